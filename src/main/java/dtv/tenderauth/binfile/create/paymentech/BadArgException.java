package dtv.tenderauth.binfile.create.paymentech;

/**
 * Unchecked, so it passes through main's catch like any other failure.
 */
public class BadArgException extends RuntimeException {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /** Creates a new instance of BadArgException */
    BadArgException(String message) {
        super(message);
    }

}
