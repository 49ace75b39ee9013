package dtv.tenderauth;

import dtv.pos.iframework.type.TenderUsageCodeType;
import dtv.tenderauth.binfile.BinFileEntry;
import dtv.tenderauth.event.IAuthResponse;
import dtv.util.CompositeObject;
import dtv.xst.dao.trl.IAuthorizableLineItem;
import dtv.xst.daocommon.ISystemUser;

import java.io.IOException;
import java.math.BigDecimal;

/**
 * Functionality shared by the tender authority and auth process implementations.
 */

public interface ITenderAuthHelper {

  /**
   * Compares the authorization amount to the ceiling limit for this tender type.
   *
   * @param argLineItem line item to be tendered / authorized
   * @param argAuthMethod auth method code
   * @param argTenderUsageCode tender usage code
   * @param argOffline <kbd>false</kbd> indicates online auth; <kbd>true</kbd>, offline auth
   * @param argSysUser system user
   *
   * @return <kbd>true</kbd> if the line item exceeds the ceiling limit for this tender
   */
  public boolean areCeilingLimitsExceeded(IAuthorizableLineItem argLineItem, String argAuthMethod,
                                          TenderUsageCodeType argTenderUsageCode, boolean argOffline,
                                          ISystemUser argSysUser);

  /**
   * Compares the authorization amount to the floor limit for this tender type.
   *
   * @param argLineItem line item to be tendered / authorized
   * @param argAuthMethod auth method code
   * @param argTenderUsageCode tender usage code
   * @param argOffline <kbd>false</kbd> indicates online auth; <kbd>true</kbd>, offline auth
   * @param argSysUser system user
   *
   * @return <kbd>true</kbd> if the balance for this transaction falls within the allowable limits
   */
  public boolean areFloorLimitsMet(IAuthorizableLineItem argLineItem, String argAuthMethod,
                                   TenderUsageCodeType argTenderUsageCode, boolean argOffline,
                                   ISystemUser argSysUser);

  /**
   * DecodeAuthNumber takes an encoded auth number and splits it up into the auth number and the approved
   * amount. Approved amount may be zero if no amount is contained in the encoded auth number.
   *
   * @param argEncodedAuthNumber The auth number
   *
   * @return The two parts of the auth number. The first piece is the decoded auth number. The second piece is the
   * amount of the auth (if available). If no amount is available, the second piece of the returned object will have
   * a value of 0.
   */
  public CompositeObject.TwoPiece<String, BigDecimal> decodeAuthNumber(String argEncodedAuthNumber);

  /**
   * Returns the entry for the account number from the named BIN file. Throws IOException
   * when the file cannot be read.
   *
   * @param argBinFile the name of the BIN file
   * @param argAccountNumber the card's account number
   */
  BinFileEntry getBinFileEntry(String argBinFile, String argAccountNumber) throws IOException;

  /**
   * Returns {@code true} if the account number matches the BIN file with the given name.
   *
   * @param argBinFile the name of the BIN file
   * @param argAccountNumber the card's account number
   */
  boolean matchesBinFile(String argBinFile, String argAccountNumber)
      throws IOException;

  /**
   * Determines whether more information is needed for the given response.
   *
   * @param argResponse the response we do or don't need more info for
   *
   * @return <kbd>true</kbd> if more info is needed or <kbd>false</kbd> if the auth is OK
   */
  public boolean needsMoreInfo(IAuthResponse argResponse);
}
