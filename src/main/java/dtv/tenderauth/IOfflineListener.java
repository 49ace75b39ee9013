package dtv.tenderauth;

/**
 * Implemented by listeners that need to be notified when the authorization method of the auth process goes on- or
 * offline.
 */
public interface IOfflineListener {

  /**
   * Notification that the auth process has gone on- or offline.
   *
   * @param argAuthProcess The auth process that has changed its offline status
   */
  void stateChanged(IAuthProcess argAuthProcess);
}
