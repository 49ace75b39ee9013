package dtv.tenderauth;

import dtv.pos.iframework.validation.IValidationResult;
import dtv.tenderauth.event.IAuthResponse;
import dtv.util.IValueContainer;
import dtv.util.config.IConfigObject;
import dtv.util.config.IHasConfigParameters;
import dtv.util.xmlexport.SerializedXmlQueue;

import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.apache.log4j.Logger;

/**
 * {@code IAuthProcess} is implemented by integration objects that know how to manage communication with an auth process
 * or service. Implementations are responsible for ensuring that only one auth request goes out at a time, and that it is
 * sent to the proper communicator, and that any responses are delivered and handled properly.
 */

public interface IAuthProcess
    extends IHasConfigParameters {

  /**
   * Tells this communicator to add the given listener.
   *
   * @param argListener The listener to add
   */
  void addOfflineListener(IOfflineListener argListener);

  /**
   * Cancels an auth request. The response for the cancel request is sent back using the IAuthResponseListener interface
   * attached to the cancel request.
   *
   * @param argRequest The request to cancel
   */
  void cancelRequest(IAuthRequest argRequest);

  /**
   * Clears all items out of the store and forward queue.
   */
  boolean clearStoreAndForwardQueue();

  /**
   * Uses the log4j 1.x Logger type, unlike the log4j 2 logger in AuthRequestType.
   */
  Logger getAuthLog();

  /**
   * Returns the auth method code associated with this {@code IAuthProcess}.
   *
   * @return the auth method code
   */
  String getAuthMethodCode();

  /**
   * Returns the request used to enter authorization information manually for the given request.
   *
   * @param argRequest the auth request being manually authorized
   *
   * @return the manual auth request
   */
  IAuthRequest getManualAuthInfo(IAuthRequest argRequest);

  /**
   * Returns the configuration parameters for this process.
   *
   * @return a map of parameter names and values
   */
  Map<String, IConfigObject> getParameterMap();

  /**
   * Parameters as a value container; getParameterMap() gives the same parameters keyed by name.
   */
  IValueContainer getParameters();

  /**
   * Gets the pending store and forward queue (creates an empty queue if none is present).
   *
   * @return the pending store and forward queue
   */
  SerializedXmlQueue getPendingSafQueue() throws RuntimeException;

  /**
   * Gets the store and forward queue (creates an empty queue if none is present).
   *
   * @return the store and forward queue
   */
  SerializedXmlQueue getSafQueue() throws RuntimeException;

  /**
   * Gets the handler for the store and forward queue.
   *
   * @return the handler
   */
  ISafQueueProcessor getSafQueueProcessor();

  /**
   * Returns {@code true} if the request can be cancelled.
   *
   * @param argRequest The request to be checked
   */
  boolean isCancelAuthAllowed(IAuthRequest argRequest);

  /**
   * Determines if a manual authorization can be attempted after the specified response.
   *
   * @param argResponse the response for which manual auth would (or would not) be attempted
   *
   * @return true, if manual auth entry is allowed after the specified response
   */
  boolean isManualAuthAllowed(IAuthResponse argResponse);

  /**
   * Returns {@code true} if we're operating in an offline state. When operating offline all authorizations are made
   * using the offline parameters.
   *
   * @return <kbd>true</kbd> if we're in offline mode
   */
  boolean isOffline();

  /**
   * Tells whether this process requests card tokens.
   */
  boolean isTokenizationEnabled();

  /**
   * Processes an auth request. The response for the request is sent using the auth response listener associated with
   * this request.
   *
   * @param argRequest The request to process
   */
  void processRequest(IAuthRequest argRequest);

  /**
   * Tells this communicator to remove the given listener.
   *
   * @param argListener The listener to remove
   */
  void removeOfflineListener(IOfflineListener argListener);

  /**
   * Associates this {@code IAuthProcess} with the specified auth method code.
   *
   * @param argAuthMethodCode the auth method code to be associated with this {@code IAuthProcess}
   */
  void setAuthMethodCode(String argAuthMethodCode);

  /**
   * Sets the executor this auth process will use
   *
   * @param argExecutor the executor service
   */
  void setExecutor(ExecutorService argExecutor);

  /**
   * Moves to online or offline mode.
   *
   * @param argOffline The new offline state
   */
  void setOffline(boolean argOffline);

  /**
   * Shuts down the auth process and closes all auth communicator connections. Once {@code shutdown} is called, no more
   * requests can be processed by this auth process.
   */
  void shutdown();


  /**
   * Used internally to notify the communicator when a store and forward queue is empty.
   */
  void updateStoreAndForwardQueue();

  /**
   * Validates whether authorization may be entered manually for the given request.
   *
   * @param  argRequest - the auth request for which we're attempting to enter authorization manually
   *
   * @return a validation result
   */
  IValidationResult validateManualAuthAllowed(IAuthRequest argRequest);
}
