package dtv.tenderauth;

/**
 * Marker interface for auth requests to be processed offline (store and forward).
 */

public interface ISilentForwardRequest
    extends IAuthRequest {
}
