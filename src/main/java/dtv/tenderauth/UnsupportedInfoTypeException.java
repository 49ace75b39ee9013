package dtv.tenderauth;

/**
 * This Exception is thrown to indicate that an unsupported type was attempted to be used with one of
 * the <code>IAuthInfo</code> constructors.
 */
public class UnsupportedInfoTypeException extends RuntimeException {

    private static final long serialVersionUID = -8632536336204680036L;

    /**
     * Handles a null info and an info with a null type alike, e.g. "null is unsupported as a
     * type".
     */
    private static String makeMessage(IAuthInfo argAuthInfo) {
        String type;
        if (argAuthInfo == null) {
            type = null;
        } else {
            type = argAuthInfo.getType();
        }
        if (type == null) {
            return "null is unsupported as a type";
        } else {
            return "unsupported type '" + type + "'";
        }
    }

    /**
     * normal constructor
     * @param argAuthInfo the IAuthInfo that is the source of the exception
     */
    public UnsupportedInfoTypeException(IAuthInfo argAuthInfo) {
        this(argAuthInfo, null);
    }

    /**
     * Constructor with a cause.
     * @param argAuthInfo the IAuthInfo that is the source of the exception
     * @param argCause a Throwable that caused this exception. may be null
     */
    public UnsupportedInfoTypeException(IAuthInfo argAuthInfo, Throwable argCause) {
        super(makeMessage(argAuthInfo), argCause);
    }

}
