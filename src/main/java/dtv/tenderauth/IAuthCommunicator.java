package dtv.tenderauth;

import dtv.hardware.auth.ICommCallback;
import dtv.hardware.auth.UserCancelledException;
import dtv.tenderauth.event.IAuthResponse;

/**
 * {@code IAuthCommunicator} is implemented by integration objects that know how to communicate with an auth server or
 * service.
 */

public interface IAuthCommunicator {

  /**
   * Aborts any communications in progress.
   */
  void abortCommunications();

  /**
   * Returns the communication callback to be used by underlying devices.
   *
   * @return the communication callback
   */
  ICommCallback getCommCallback();

  /**
   * Sends the given auth request.
   *
   * @param argRequest The request to send
   *
   * @return The response from the auth
   */
  IAuthResponse sendRequest(IAuthRequest argRequest) throws UserCancelledException, ReceiveTimeoutException;

  /**
   * Sets the current {@code IAuthProcess}.
   *
   * @param argProcess the new auth process to use
   */
  void setAuthProcess(IAuthProcess argProcess);

  /**
   * Sets the current {@code IAuthRequestConverter}.
   *
   * @param argConverter the new request converter to use
   */
  void setRequestConverter(IAuthRequestConverter argConverter);

  /**
   * Sets the current {@code IAuthResponseConverter}.
   *
   * @param argConverter the new response converter to use
   */
  void setResponseConverter(IAuthResponseConverter argConverter);
}
