package dtv.tenderauth;

import dtv.pos.framework.scope.ValueKey;
import dtv.pos.iframework.IModel;
import dtv.pos.iframework.type.TenderUsageCodeType;
import dtv.xst.dao.trl.IAuthorizableLineItem;

import java.util.Set;

/**
 * IAuthFactory provides methods for creating auth requests and for accessing IAuthProcess instances.
 */
public interface IAuthFactory
    extends IModel {
  /**
   * ValueKey name for auth requests.
   */
  ValueKey<Set<IAuthRequest>> AUTH_REQUESTS = new ValueKey(Set.class, "AUTH_REQUESTS");

  /**
   * Sequence type name for auth request sequences (like tender authorization numbers).
   */
  String SEQ_TYPE_AUTH = "AUTH";

  /**
   * Kept so it can later be returned by getRecentCommunications().
   */
  void addRecentCommunication(Object argCommunication);

  /**
   * Listeners are called through handleReset() when reset() runs.
   */
  void addResetListener(ResetListener argListener);

  void addRoutingListener(IAuthRequest argRequest);

  String[] getAuthMethodCodes();

  /**
   * Looks up the process registered for the given auth method code.
   */
  IAuthProcess getAuthProcess(String argAuthMethod);

  String getConfigurationInformation();

  Object getProperty(String argName);

  Object[] getRecentCommunications();

  /**
   * Tells whether the process for this auth method is enabled.
   */
  boolean isAuthProcessEnabled(String argAuthMethod);

  /**
   * Creates a new IAuthRequest of the specified type to use for the remainder of the auth process.
   *
   * @param argRequestType the request type
   * @param argBalance the line item to be authorized
   * @param argTenderType the tender usage code
   * @param argManualEntry whether this is a manual entry or not
   */
  IAuthRequest makeAuthRequest(AuthRequestType argRequestType,
                               IAuthorizableLineItem argBalance,
                               TenderUsageCodeType argTenderType,
                               boolean argManualEntry);

  /**
   * Creates a new IAuthRequest of the specified type to use for the remainder of the auth process.
   *
   * @param argAuthMethod the auth method code
   * @param argRequestType the request type
   * @param argBalance the line item to be authorized
   * @param argManualEntry whether this is a manual entry or not
   */
  IAuthRequest makeAuthRequest(String argAuthMethod,
                               AuthRequestType argRequestType,
                               IAuthorizableLineItem argBalance,
                               boolean argManualEntry);

  /**
   * Generic form: the meaning and order of argArgs depend on the request type being built.
   */
  IAuthRequest makeAuthRequest(String argAuthMethod, AuthRequestType argRequestType, Object[] argArgs);

  void removeResetListener(ResetListener argListener);

  /**
   * Reinitializes the factory.
   */
  void reset();

  /**
   * This interface allows for implementing the <i>observer pattern</i> for listeners of the reset method.
   */
  interface ResetListener {
    /**
     * Called when the factory is reset.
     */
    void handleReset();
  }
}
