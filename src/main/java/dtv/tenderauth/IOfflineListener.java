package dtv.tenderauth;

/**
 * Implemented by listeners that need to be notified when the authorization method associated with the communicator goes
 * on- or offline.
 */
public interface IOfflineListener {

  /**
   * Notification that the communicator has gone on- or offline.
   *
   * @param argCommunicator The communicator that has changed its offline status
   */
  void stateChanged(IAuthProcess argCommunicator);
}
