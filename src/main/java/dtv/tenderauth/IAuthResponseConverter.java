package dtv.tenderauth;

import dtv.tenderauth.event.IAuthResponse;

/**
 * {@code IAuthResponseConverter} is implemented by objects capable of processing a raw response from a remote auth
 * server and converting it into an IAuthResponse. The communicator can use this to find out how to create an auth
 * response that it can hand off to the auth process.
 */

public interface IAuthResponseConverter {

  /**
   * Converts the raw data of the auth response into an IAuthResponse event.
   *
   * @param argResponse  The raw data from the auth server
   * @param argAuthRequest The original auth request
   *
   * @return The converted response
   */
  IAuthResponse convertResponse(Object argResponse, IAuthRequest argAuthRequest);
}
