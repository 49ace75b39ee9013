// Stand-in for the host point-of-sale framework's UserCancelledException, for this project.
package dtv.hardware.auth;

public class UserCancelledException extends Exception {

    private static final long serialVersionUID = 1L;
}
