package dtv.tenderauth;

import java.io.IOException;

/**
 * Indicates that we timed out waiting for a response from the server.
 */

public class ReceiveTimeoutException
    extends IOException {
  /**
   * Fixed serial version, so serialized instances stay compatible.
   */
  private static final long serialVersionUID = 308239906507855408L;

  /**
   * Constructs a new {@code ReceiveTimeoutException} with <kbd>null</kbd> as its detail message.
   */
  public ReceiveTimeoutException() {
    super();
  }

  /**
   * Constructs a new {@code ReceiveTimeoutException} with the specified detail message.
   *
   * @param argMessage the detail message; the detail message is saved for later retrieval by the {@link #getMessage()}
   *                   method
   */
  public ReceiveTimeoutException(String argMessage) {
    super(argMessage);
  }

  /**
   * Constructs a new {@code ReceiveTimeoutException} with the specified detail message and cause.
   *
   * @param argMessage the detail message; the detail message is saved for later retrieval by the {@link #getMessage()}
   *                   method
   * @param argCause   the cause; a <kbd>null</kbd> value is permitted, and indicates that the cause is nonexistent or
   *                   unknown
   */
  public ReceiveTimeoutException(String argMessage, Throwable argCause) {
    // The cause is attached with initCause(), which may be called only once for this exception.
    super(argMessage);
    initCause(argCause);
  }

  /**
   * Constructs a new {@code ReceiveTimeoutException} with the specified cause, using its message as the detail message.
   *
   * @param argCause the cause
   */
  public ReceiveTimeoutException(Throwable argCause) {
    // The cause's message becomes the detail message. A null cause throws NullPointerException
    // here.
    super(argCause.getMessage());
    initCause(argCause);
  }
}
