package dtv.tenderauth;

import dtv.util.address.IAddress;

import java.math.BigDecimal;
import java.util.Date;

/**
 * {@code IAccountInformation} provides account or credit card holder profile and payment information to be used
 * locally and/or displayed on credit card receipts.
 */

public interface IAccountInformation
    extends IAddress {

  /**
   * Current balance of the account.
   */
  BigDecimal getAccountBalance();

  /**
   * Returns the account number. If the account is a payment card, this is the PAN.
   */
  String getAccountNumber();

  String getAuthorizedBuyer();

  /**
   * Implementations may report the same figure as getOpenToBuy().
   */
  BigDecimal getCreditLimit();

  String getFirstName();

  String getJointFirstName();

  String getJointLastName();

  String getLastName();

  BigDecimal getLastPaymentAmount();

  Date getLastPaymentDate();

  String getMiddleInitial();

  BigDecimal getMinimumPaymentDue();

  /**
   * Amount still available for purchases on the account.
   */
  BigDecimal getOpenToBuy();

  Date getPaymentDueDate();

  String getSocialSecurityNumber();

  /**
   * Returns <kbd>true</kbd> only if the account is open and available for use.
   */
  boolean isAvailable();

  /**
   * Returns <kbd>true</kbd> if the account is frozen or otherwise unusable.
   */
  boolean isBlocked();
}
