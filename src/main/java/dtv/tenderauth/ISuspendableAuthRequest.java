package dtv.tenderauth;

import dtv.pos.iframework.IPersistablesBag;
import dtv.util.xmlexport.IXmlExportable;

/**
 * ISuspendableAuthRequest is an auth type that supports an asynchronous resume operation after an asynchronous initial
 * request, (suspend).
 */
public interface ISuspendableAuthRequest
    extends IAuthRequest, IXmlExportable {
  /**
   * Returns the request used to repoll the server for this suspended transaction.
   *
   * @param argProcess auth process
   *
   * @return request used to repoll the server
   */
  IAuthRequest getRepollRequest(IAuthProcess argProcess);

  /**
   * Indicates whether the suspending auth is still pending.
   *
   * @return <kbd>true</kbd> if this auth is still pending
   */
  boolean isPending();

  /**
   * Indicates whether this auth has been resumed.
   *
   * @return true only if resume has completed
   */
  boolean isResumed();

  /**
   * Indicates whether this request is in the suspending state.
   *
   * @return true while this request is suspending
   */
  boolean isSuspending();

  /**
   * Indicates that repolling is not supported for this request.
   */
  void setNoRepoll();

  /**
   * Indicates whether the suspending auth has completed.
   *
   * @param argPending whether this auth is still pending
   */
  void setPending(boolean argPending);

  /**
   * Sets whether the suspending auth started OK.
   *
   * @param argSuspending whether the suspending auth is in process
   */
  void setSuspending(boolean argSuspending);

  /**
   * Suspends this request, saving persistable information.
   *
   * @param argPersistables the persistables bag to which information will be added.
   */
  void suspend(IPersistablesBag argPersistables);
}
