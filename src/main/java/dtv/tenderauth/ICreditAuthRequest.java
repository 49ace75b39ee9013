package dtv.tenderauth;

/**
 * Marker interface for credit card auth requests.
 */
public interface ICreditAuthRequest
    extends ITenderAuthRequest {
}
