package dtv.tenderauth.event;

import dtv.i18n.IFormattable;
import dtv.pos.iframework.action.DataActionGroupKey;
import dtv.pos.iframework.event.IXstEvent;
import dtv.tenderauth.AuthFailedActionType;
import dtv.tenderauth.IAuthInfo;
import dtv.tenderauth.IAuthProcess;
import dtv.tenderauth.IAuthRequest;
import dtv.xst.dao.ttr.ITenderAuthLog;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Response event for tender authorization operations.
 *
 */
public interface IAuthResponse
    extends IXstEvent {

    /**
     * Gets the amount of the authorization.
     *
     * @return the amount
     */
    BigDecimal getAmount();

    /**
     * Contains the authorization code when an authorization occurs.
     *
     * @return the authorization code
     */
    String getAuthorizationCode();

    /**
     * Used to return a token used for future transactions. The format and content of this token is not specified, as it is
     * supplier-dependent.
     *
     * @return the token
     */
    String getAuthorizationToken();

    /**
     * Gets the authentication process for this response.
     *
     * @return the auth process
     */
    IAuthProcess getAuthProcess();

    /**
     * Gets the actions available when the authentication failed.
     *
     * @return the authentication failed actions
     */
    AuthFailedActionType[] getAvailableActions();

    /**
     * Gets the balance remaining on this account. The balance is only returned by the card supplier for cards that
     * support balance lookup (e.g. gift cards, EBT).
     *
     * @return the remaining balance
     */
    BigDecimal getBalance();

    /**
     * Gets the transaction reference number set by the card supplier.
     *
     * @return the bank reference number
     */
    String getBankReferenceNumber();

    /**
     * Gets the data action group that will process the response.
     *
     * @return the data action group
     */
    DataActionGroupKey getDataActionGroup();

    /**
     * Gets the time this action is completed.
     *
     * @return the end time
     */
    Date getEndTimestamp();

    /**
     * Returns the expiration date of the card, if available.
     *
     * @return the expiration date, or null if no date available
     */
    String getExpirationDate();

    /**
     * Gets the message to show to the user if the response was not successful.
     *
     * @return the user message
     */
    IFormattable getMessage();

    /**
     * Get the original request for this response.
     *
     * @return the request
     */
    IAuthRequest getRequest();

    /**
     * Get the required authentication information object for reentry to local AuthRequest.
     *
     * @return the required auth info
     */
    IAuthInfo getRequiredInfo();

    /**
     * Returns the response code for the request.
     *
     * @return the response code
     */
    String getResponseCode();

    /**
     * Gets the time when the operation is initiated.
     *
     * @return the start time
     */
    Date getStartTimestamp();

    /**
     * Gets the flag indicating if the CID should be collected again.
     *
     * @return true if ready for re-entry
     */
    boolean isReenteringCID();

    /**
     * Flag indicating if the operation completed successfully.
     *
     * @return true if successful
     */
    boolean isSuccess();

    /**
     * Marks the authorization log entry with the data received from the request.
     *
     * @param argAuthLog
     *     the auth log entry
     */
    void markAuthLogEntry(ITenderAuthLog argAuthLog);

    /**
     * Sets the authentication process for this response.
     *
     * @param argAuthProcess
     *     the auth process.
     */
    void setAuthProcess(IAuthProcess argAuthProcess);

    /**
     * Sets the actions available when the authentication failed.
     *
     * @param argAvailableActions
     *     the authentication failed actions
     */
    void setAvailableActions(AuthFailedActionType[] argAvailableActions);

    /**
     * Sets the data action group that should handle this response.
     *
     * @param argActionGroup
     *     the data action group
     */
    void setDataActionGroup(DataActionGroupKey argActionGroup);

    /**
     * Sets the time this action is completed.
     *
     * @param argEndTimestamp
     *     the end time stamp
     */
    void setEndTimestamp(Date argEndTimestamp);

    /**
     * Sets the message to show to the user if the response was not successful or when additional clarification is needed
     * from the user.
     *
     * @param argUserMessage
     *     the user message
     */
    void setMessage(IFormattable argUserMessage);

    /**
     * Sets the time when the operation is initiated.
     *
     * @param argStartTimestamp
     *     the start time stamp
     */
    void setStartTimestamp(Date argStartTimestamp);
}
