package dtv.tenderauth;

import dtv.tenderauth.event.IAuthResponse;

/**
 * IRepollableRequest indicates that the request implements meaningful
 * {@link #getRepollResponse(IAuthProcess, IAuthResponse)} functionality.
 */
public interface IRepollableRequest
    extends IAuthRequest {

  /**
   * Converts the repolled authorization status response into an appropriate information response.
   *
   * @param argAuthProcess auth process
   * @param argResponse authorization status response
   *
   * @return the corresponding information response
   */
  IAuthResponse getRepollResponse(IAuthProcess argAuthProcess, IAuthResponse argResponse);
}
