package dtv.tenderauth;

import dtv.util.xmlexport.SerializedXmlQueue;

/**
 * An ISafQueueProcessor processes a whole or single element SAF queue.
 */
public interface ISafQueueProcessor {
  /**
   * Called when a piped SAF queue is empty.
   */
  void notifyEmpty();

  /**
   * Processes an entire SAF queue from scratch. It is the caller's responsibility to <i>not</i> pass in a queue that is
   * being processed by another thread elsewhere.
   *
   * @param argQueue the SAF queue to process.
   */
  void process(SerializedXmlQueue argQueue)
      throws Exception;

  /**
   * Processes a single element from the SAF queue.
   *
   * @param argQueueElement the element to process.
   */
  void process(SerializedXmlQueue.Element argQueueElement)
      throws Exception;
}
