package dtv.tenderauth.event;

/** Adds credit card specific response information. */
public interface ICreditAuthResponse
    extends IAuthResponse {

    /**
     * Gets the POS data code.
     *
     * @return the POS data code
     */
    String getPosDataCode();

    /**
     * Gets the PS2000 response data.
     *
     * @return the data
     */
    String getPs2000();
}
