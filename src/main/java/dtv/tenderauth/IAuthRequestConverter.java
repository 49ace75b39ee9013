package dtv.tenderauth;

/**
 * {@code IAuthRequestConverter} is implemented by objects capable of converting {@code IAuthRequests} into some kind of
 * authorization request that is understood by an underlying auth communicator. The communicator can use this interface
 * to find out how to create an auth request and use it to communicate with an auth server.
 */

public interface IAuthRequestConverter {

  /**
   * Converts an IAuthRequest into another type of request object.
   *
   * @param argAuthRequest The auth request to convert
   *
   * @return the converted object
   */
  Object convertRequest(IAuthRequest argAuthRequest);
}
