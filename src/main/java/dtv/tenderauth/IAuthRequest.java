package dtv.tenderauth;

import dtv.i18n.IFormattable;
import dtv.tenderauth.event.IAuthResponse;
import dtv.tenderauth.event.IAuthResponseListener;
import dtv.tenderauth.event.IAuthStatus;
import dtv.tenderauth.event.IAuthStatusListener;
import dtv.util.crypto.EncString;
import dtv.xst.dao.trl.IAuthorizableLineItem;

import java.math.BigDecimal;

/**
 * Implemented by objects that represent auth requests.
 */

public interface IAuthRequest {
  /**
   * Constant for the 'connecting' status. This constant is used as the base key when getting status messages.
   */
  String CONNECTING = "CONNECTING";

  /**
   * Constant for the 'sending' status. This constant is used as the base key when getting status messages.
   */
  String SENDING = "SENDING";

  /**
   * Constant for the 'waiting' status. This constant is used as the base key when getting status messages.
   */
  String WAITING = "WAITING";

  /**
   * Adds a response for this request. This method will notify any listeners.
   *
   * @param argResponse The response
   */
  void addResponse(IAuthResponse argResponse);

  /**
   * Adds a response for this request.
   *
   * @param argResponse The response
   * @param argNotify   <kbd>true</kbd> to notify registered listeners
   */
  void addResponse(IAuthResponse argResponse, boolean argNotify);

  /**
   * Adds another listener for this request.
   *
   * @param argListener The listener to add
   */
  void addResponseListener(IAuthResponseListener argListener);

  /**
   * Adds another listener for this request.
   *
   * @param argListener The listener to add
   */
  void addStatusListener(IAuthStatusListener argListener);

  /**
   * Returns the amount for this Auth request.
   */
  BigDecimal getAmount();

  /**
   * Returns the host list for this request.
   */
  HostList getHostList();

  /**
   * Returns a line item that represents the balance to be authed with this request.
   */
  IAuthorizableLineItem getLineItem();

  /**
   * Gets the message for the given key. If {@code argMessageKey} is {@code null}, use this request's {@code
   * AuthRequestType}.
   *
   * @param argMessageKey The key to use when looking up the message we want
   *
   * @return The formattable message
   */
  IFormattable getMessage(String argMessageKey);

  /**
   * Gets the array of message keys that are potentially useful when composing speed messages for an auth.
   *
   * @param argResponse may be null, but if not null, potential additional keys to attempt based on the response code
   *
   * @return the array of message keys
   */
  String[] getMessageKeys(IAuthResponse argResponse);

  /**
   * Returns the additional info needed to process this request. May be null.
   */
  IAuthInfo getMoreAuthInfo();

  /**
   * Returns the request type.
   */
  AuthRequestType getRequestType();

  /**
   * Returns the responses received for this request.
   */
  IAuthResponse[] getResponses();

  /**
   * Gets the retry count for this request. The retry count indicates how many times the auth process should attempt to
   * send this request before giving up on receiving a response.
   */
  int getRetryCount();

  /**
   * Returns a true value if the request can be cancelled.
   */
  boolean isCancelAllowed();

  /**
   * Returns true if this request can prompt for a new cid on cid failures.
   */
  boolean isCidRetryAllowed();

  /**
   * Loads any sensitive data associated with this request.
   */
  void loadSensitiveData();

  /**
   * Tells any registered status listeners the auth status has changed. The auth process is <i>required</i> to use this
   * method to signal status changes instead of directly notifying a status listener (or else the UI won't update).
   *
   * @param argAuthStatus The auth status
   */
  void notifyStatusListeners(IAuthStatus argAuthStatus);

  /**
   * Tells this request to prepare to be sent.
   */
  void prepRequest();

  /**
   * Looks up info about this CID and continue the auth with the CID data.
   *
   * @param argCid the reentered CID
   */
  void processReenteredCid(EncString argCid);

  /**
   * Removes a listener for this request.
   *
   * @param argListener The listener to remove
   */
  void removeResponseListener(IAuthResponseListener argListener);

  /**
   * Removes a listener for this request.
   *
   * @param argListener The listener to remove
   */
  void removeStatusListener(IAuthStatusListener argListener);

  /**
   * Sets whether this request can be cancelled.
   */
  void setCancelAllowed(boolean argCancelAllowed);

  /**
   * Sets the host list for this request.
   */
  void setHostList(HostList argHostList);

  /**
   * Sets the additional info needed to process this request.
   */
  void setMoreAuthInfo(IAuthInfo argMessage);

  /**
   * Sets the retry count for this request.
   */
  void setRetryCount(int argRetryCount);

  /**
   * Unloads any sensitive data associated with this request.
   */
  void unloadSensitiveData();
}
