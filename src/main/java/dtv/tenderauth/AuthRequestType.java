package dtv.tenderauth;

import dtv.pos.iframework.type.AbstractCodeEnum;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A {@code AuthRequestType} is a unique single-instance object for a specific type of Auth Request (Tender, Inquire
 * Balance, Reverse, ...).
 */
public class AuthRequestType
    extends AbstractCodeEnum<AuthRequestType> {
  /**
   * Used only by get() when it has to create an instance for an unknown name.
   */
  private static final Logger logger_ = LogManager.getLogger(AuthRequestType.class);

  /**
   * Instance for stored value tender auths.
   */
  public static final AuthRequestType TENDER = new AuthRequestType("TENDER");

  /**
   * Instance for stored value refund tender auths.
   */
  public static final AuthRequestType REFUND_TENDER = new AuthRequestType("REFUND_TENDER");

  /**
   * Instance for stored value balance inquiries.
   */
  public static final AuthRequestType INQUIRE_BALANCE = new AuthRequestType("INQUIRE_BALANCE");

  /**
   * Instance for stored value reversals.
   */
  public static final AuthRequestType REVERSE = new AuthRequestType("REVERSE");

  /**
   * Instance for voiding stored value card activations.
   */
  public static final AuthRequestType VOID_ACTIVATE = new AuthRequestType("VOID_ACTIVATE");

  /**
   * Instance for voiding stored value tenders.
   */
  public static final AuthRequestType VOID_TENDER = new AuthRequestType("VOID_TENDER");

  /**
   * Instance for voiding stored value refund tenders.
   */
  public static final AuthRequestType VOID_REFUND_TENDER = new AuthRequestType("VOID_REFUND_TENDER");

  /**
   * Instance for stored value tokens.
   */
  public static final AuthRequestType TOKEN_REQUEST = new AuthRequestType("TOKEN_REQUEST");

  /**
   * Instance for voiding stored value cashout auths.
   */
  public static final AuthRequestType VOID_CASH_OUT = new AuthRequestType("VOID_CASH_OUT");

  /**
   * Instance for voiding stored value reload auths.
   */
  public static final AuthRequestType VOID_RELOAD = new AuthRequestType("VOID_RELOAD");

  /**
   * Instance for stored value cashout auths.
   */
  public static final AuthRequestType CASH_OUT = new AuthRequestType("CASH_OUT");

  /**
   * Instance for stored value issue auths.
   */
  public static final AuthRequestType ISSUE = new AuthRequestType("ISSUE");

  /**
   * Instance for stored value reload auths.
   */
  public static final AuthRequestType RELOAD = new AuthRequestType("RELOAD");

  /**
   * Instance for stored value activation auths.
   */
  public static final AuthRequestType ACTIVATE = new AuthRequestType("ACTIVATE");

  /**
   * Instance for point card balance inquiries.
   */
  public static final AuthRequestType INQUIRE_POINT_BALANCE = new AuthRequestType("INQUIRE_POINT_BALANCE");

  /**
   * Instance for point card issue/reward auths.
   */
  public static final AuthRequestType POINT_ISSUE = new AuthRequestType("POINT_ISSUE");

  /**
   * Instance for stored value balance transfer auths.
   */
  public static final AuthRequestType BALANCE_TRANSFER = new AuthRequestType("BALANCE_TRANSFER");

  /**
   * Instance for status auths.
   */
  public static final AuthRequestType AUTH_STATUS = new AuthRequestType("AUTH_STATUS");

  /**
   * Instance for credit application auths.
   */
  public static final AuthRequestType CREDIT_APP = new AuthRequestType("CREDIT_APP");

  /**
   * Instance for credit application status auths.
   */
  public static final AuthRequestType CREDIT_APP_STATUS = new AuthRequestType("CREDIT_APP_STATUS");

  /**
   * Instance for account lookup auths.
   */
  public static final AuthRequestType ACCOUNT_LOOKUP = new AuthRequestType("ACCOUNT_LOOKUP");

  /**
   * Instance for capturing a credit authorization.
   */
  public static final AuthRequestType CAPTURE_TENDER = new AuthRequestType("CAPTURE_TENDER");

  /**
   * Instance for stored value refund tender auths that need to be captured.
   */
  public static final AuthRequestType CAPTURE_REFUND_TENDER = new AuthRequestType("CAPTURE_REFUND_TENDER");

  /**
   * Instance for voiding stored value tenders that need to be captured.
   */
  public static final AuthRequestType CAPTURE_VOID_TENDER = new AuthRequestType("CAPTURE_VOID_TENDER");

  /**
   * Instance for voiding stored value refund tenders that need to be captured.
   */
  public static final AuthRequestType CAPTURE_VOID_REFUND_TENDER = new AuthRequestType("CAPTURE_VOID_REFUND_TENDER");

  /**
   * Instance for Account (Customer) payment auths.
   */
  public static final AuthRequestType ACCOUNT_PAYMENT = new AuthRequestType("ACCOUNT_PAYMENT");

  /**
   * Instance for Accounts Receivable payment auths.
   */
  public static final AuthRequestType AR_PAYMENT = new AuthRequestType("AR_PAYMENT");

  /**
   * Instance for Void Accounts Receivable payment auths.
   */
  public static final AuthRequestType VOID_AR_PAYMENT = new AuthRequestType("VOID_AR_PAYMENT");

  /**
   * Instance for a BINsmart lookup auth request.
   */
  public static final AuthRequestType BINSMART_LOOKUP = new AuthRequestType("BINSMART_LOOKUP");

  /**
   * Instance for a batch close request for gift cards.
   */
  public static final AuthRequestType XPAY_CLOSE_BATCH_MERCHANTLINK = new AuthRequestType("XPAY_CLOSE_BATCH_MERCHANTLINK");

  /**
   * No initializer on purpose: the constants above are built before this line runs, and their
   * constructors create and fill the map. An initializer here would replace that map and lose
   * every constant.
   */
  private static Map<String, AuthRequestType> values_;

  /**
   * Returns the instance of {@code AuthRequestType} with the given name; same as {@code get}.
   */
  public static AuthRequestType forName(String argName) {
    // Plain alias for get(), with the same null and create-on-miss behavior.
    return get(argName);
  }

  /**
   * Gets the instance of {@code AuthRequestType} with the given name.
   *
   * @return the appropriate instance of {@code AuthRequestType}, a newly created instance if there is none with that
   * name, or <kbd>null</kbd> if the name is <kbd>null</kbd>
   */
  public static AuthRequestType get(String argName) {
    // A null name gives null and creates nothing.
    if (argName == null) {
      return null;
    } else {
      // The lookup key is trimmed and upper-cased, so " tender " finds TENDER as long as the
      // stored name is in that form.
      AuthRequestType found = values_.get(argName.trim().toUpperCase());
      if (found == null) {
        // The Throwable is logged only for its stack trace, which shows which caller asked for an
        // unlisted name.
        logger_.debug("There is no instance of [" + AuthRequestType.class.getName() +
                      "] named [" + argName + "]; creating now.", new Throwable("STACK TRACE"));
        // The new instance registers itself in the constructor, so later lookups can find it and
        // no other instance is made for that key.
        found = new AuthRequestType(argName);
      }
      return found;
    }
  }

  /**
   * Constructor prevents outside instantiation. Stores the new instance in a map (making it accessible via {@code
   * get()}).
   *
   * @param argName the name of this instance
   */
  protected AuthRequestType(String argName) {
    super(AuthRequestType.class, argName);
    // The map is created on first construction, because constants are built during static
    // initialization before any field initializer below them would run.
    if (values_ == null) {
      values_ = new HashMap<String, AuthRequestType>();
    }
    // Only exact AuthRequestType instances are registered, so get() never returns a subclass
    // instance.
    if (getClass() == AuthRequestType.class) {
      values_.put(getName(), this);
    }
  }
}
