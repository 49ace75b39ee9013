/*
 * Adapts a customer account record to the account-information contract by reading each value from
 * the wrapped account and its party on every call, with nothing cached. Address values come from
 * the party's primary locale information. Several payment and joint-holder values are always null,
 * and the account is always reported as available and not blocked.
 */
package dtv.tenderauth;

import dtv.xst.dao.cat.ICustomerAccount;

import java.math.BigDecimal;
import java.util.Date;

/**
 * {@code IAccountInformation} implementation for customer accounts.
 */
public class CustAccountInformation
    implements IAccountInformation {
  /**
   * Set once in the constructor. Every getter that reads it dereferences it with no null check, so
   * a null account makes those getters throw NullPointerException.
   */
  private final ICustomerAccount account_;

  /**
   * Creates a wrapper for the given customer account.
   *
   * @param argAccount the account to wrap
   */
  public CustAccountInformation(ICustomerAccount argAccount) {
    account_ = argAccount;
  }

  @Override
  public BigDecimal getAccountBalance() {
    return account_.getAccountBalance();
  }

  @Override
  public String getAccountNumber() {
    return account_.getCustAccountId();
  }

  public String getAddress1() {
    // Chains through getParty() and getPrimaryLocaleInformation() with no null checks, so an
    // account with no party or locale information throws here instead of returning null.
    return account_.getParty().getPrimaryLocaleInformation().getAddress1();
  }

  public String getAddress2() {
    return account_.getParty().getPrimaryLocaleInformation().getAddress2();
  }

  public String getAddress3() {
    return account_.getParty().getPrimaryLocaleInformation().getAddress3();
  }

  public String getAddress4() {
    return account_.getParty().getPrimaryLocaleInformation().getAddress4();
  }

  public String getApartment() {
    return account_.getParty().getPrimaryLocaleInformation().getApartment();
  }

  @Override
  public String getAuthorizedBuyer() {
    return null;
  }

  public String getCity() {
    return account_.getParty().getPrimaryLocaleInformation().getCity();
  }

  public String getCountry() {
    return account_.getParty().getPrimaryLocaleInformation().getCountry();
  }

  public String getCounty() {
    return null;
  }

  @Override
  public BigDecimal getCreditLimit() {
    // Returns the account balance, as getOpenToBuy does, so a balance of 50.00 yields 50.00 for
    // the credit limit, the open-to-buy amount and the balance.
    return account_.getAccountBalance();
  }

  @Override
  public String getFirstName() {
    return account_.getParty().getFirstName();
  }

  @Override
  public String getJointFirstName() {
    return null;
  }

  @Override
  public String getJointLastName() {
    return null;
  }

  @Override
  public String getLastName() {
    return account_.getParty().getLastName();
  }

  @Override
  public BigDecimal getLastPaymentAmount() {
    return null;
  }

  @Override
  public Date getLastPaymentDate() {
    return null;
  }

  @Override
  public String getMiddleInitial() {
    // Returns the party's middle name exactly as stored, with no cut to a single letter.
    return account_.getParty().getMiddleName();
  }

  @Override
  public BigDecimal getMinimumPaymentDue() {
    return null;
  }

  public String getNeighborhood() {
    return null;
  }

  @Override
  public BigDecimal getOpenToBuy() {
    return account_.getAccountBalance();
  }

  @Override
  public Date getPaymentDueDate() {
    return null;
  }

  public String getPostalCode() {
    return account_.getParty().getPrimaryLocaleInformation().getPostalCode();
  }

  @Override
  public String getSocialSecurityNumber() {
    return account_.getParty().getSocialSecurityNbr();
  }

  public String getState() {
    return account_.getParty().getPrimaryLocaleInformation().getState();
  }

  public String getTelephone1() {
    return account_.getParty().getTelephone1();
  }

  public String getTelephone2() {
    return account_.getParty().getTelephone2();
  }

  public String getTelephone3() {
    return account_.getParty().getTelephone3();
  }

  public String getTelephone4() {
    return account_.getParty().getTelephone4();
  }

  @Override
  public boolean isAvailable() {
    // Constant true whatever the account's state; isBlocked below is likewise always false.
    return true;
  }

  @Override
  public boolean isBlocked() {
    return false;
  }
}
