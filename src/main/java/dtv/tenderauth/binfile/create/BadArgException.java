package dtv.tenderauth.binfile.create;

/**
 * Unchecked, so argument and setup errors reach the catch in main without throws clauses.
 */
public class BadArgException extends RuntimeException {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 7374424158319581137L;

    /** Creates a new instance of BadArgException */
    public BadArgException(String message) {
        super(message);
    }

}
