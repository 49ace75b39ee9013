package dtv.tenderauth;

import dtv.pos.iframework.type.TenderUsageCodeType;
import dtv.tenderauth.event.IAuthResponse;
import dtv.xst.dao.tnd.ITender;

import java.math.BigDecimal;

/**
 * Implemented by objects that represent auth requests for a tender.
 */

public interface ITenderAuthRequest
    extends IAuthRequest {
  /**
   * Returns a response representing an auth that was not performed online, but is done at time of tender.
   *
   * @param argAuthProcess the auth process handling this request
   * @param argAmount the amount of the request
   * @param argAuthNum the auth number (or a blank string)
   * @param argAuthCd the approval or entry code
   *
   * @return a response representing the auth
   */
  IAuthResponse getSuccessfulManualAuthResponse(IAuthProcess argAuthProcess, BigDecimal argAmount, String argAuthNum,
                                                String argAuthCd);

  /**
   * Returns the tender type for this object.
   */
  ITender getTender();

  /**
   * Returns the tender description for this tender type.
   */
  String getTenderDescription();

  /**
   * Returns this tender's TenderUsageCodeType.
   */
  TenderUsageCodeType getTenderUsageCode();
}
