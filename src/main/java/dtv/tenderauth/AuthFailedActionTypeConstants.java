package dtv.tenderauth;

/**
 * Constants relating to the {@link AuthFailedActionType enum}
 * 
 */
public interface AuthFailedActionTypeConstants {

    /** authorization is canceled */
    public static final int CANCEL_INT = 1 << 0;
    /** manual authorization must be submitted */
    public static final int MANUAL_AUTH_INT = 1 << 1;
    /** <code>cid</code> values must be submitted before authorization proceeds */
    public static final int MORE_INFO_REQUIRED_INT = 1 << 2;
    /** authorization can be retried, possibly with new data */
    public static final int RETRY_INT = 1 << 3;
    /** authorization is retried as an offline processing */
    public static final int AUTO_REPROCESS_OFFLINE_INT = 1 << 4;
    /** the next authorization host should be attempted automatically */
    public static final int AUTO_NEXT_HOST_INT = 1 << 5;
    /** authorization is ignored and the sales transaction continues */
    public static final int CONTINUE_INT = 1 << 6;
    /** the next authorization repoll should be attempted automatically */
    public static final int AUTO_REPOLL_INT = 1 << 8;
    /** manual authorization must be submitted automatically */
    public static final int AUTO_MANUAL_INT = 1 << 9;
}
