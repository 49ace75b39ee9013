package dtv.tenderauth;

/**
 * Holds common IAuthInfo type codes for reference by IAuthProcess
 * implementations, to describe events needing user interaction
 * 
 */
public class AuthInfoType {
	/**
	 * Type codes carried by AuthInfo.getType; CID_ENTRY's string value is "CID_REENTRY", so
	 * compare against the constant, not the field name.
	 */
	public static final String PREAUTH_MANUAL = "PREAUTH_MANUAL";
	public static final String MANUAL_AUTH = "MANUAL_AUTH";
	public static final String CID_ENTRY = "CID_REENTRY";
	public static final String ZIP_CODE_ENTRY = "ZIP_CODE_ENTRY";
	public static final String ID_ENTRY = "ID_ENTRY";
}
