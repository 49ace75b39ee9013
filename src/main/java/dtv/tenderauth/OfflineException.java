package dtv.tenderauth;

/**
 * Indicates that an operation failed because authorization is offline.
 */
public class OfflineException
    extends RuntimeException {
  /**
   * Fixed serial version, so serialized instances stay compatible.
   */
  private static final long serialVersionUID = -163814731387719946L;

  /**
   * Constructs a new {@code OfflineException} with <kbd>null</kbd> as its detail message.
   */
  public OfflineException() {
    // Unchecked, so callers of auth operations are not forced to catch it.
    super();
  }

  /**
   * Constructs a new {@code OfflineException} with the specified detail message.
   *
   * @param argMessage the detail message; the detail message is saved for later retrieval by the {@link #getMessage()}
   *                   method
   */
  public OfflineException(String argMessage) {
    super(argMessage);
  }

  /**
   * Constructs a new {@code OfflineException} with the specified detail message and cause.
   *
   * @param argMessage the detail message; the detail message is saved for later retrieval by the {@link #getMessage()}
   *                   method
   * @param argCause   the cause; a <kbd>null</kbd> value is permitted, and indicates that the cause is nonexistent or
   *                   unknown
   */
  public OfflineException(String argMessage, Throwable argCause) {
    super(argMessage, argCause);
  }

  /**
   * Constructs a new {@code OfflineException} with the specified cause.
   *
   * @param argCause the cause; a <kbd>null</kbd> value is permitted, and indicates that the cause is nonexistent or
   *                 unknown
   */
  public OfflineException(Throwable argCause) {
    super(argCause);
  }
}
