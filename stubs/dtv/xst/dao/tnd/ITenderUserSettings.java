// Stand-in for the host point-of-sale framework's ITenderUserSettings, for this project: a tender's approval
// limits for one usage and user group.
package dtv.xst.dao.tnd;

import java.math.BigDecimal;

public interface ITenderUserSettings {

    BigDecimal getOfflineCeilingApprovalAmount();

    BigDecimal getOfflineFloorApprovalAmount();

    BigDecimal getOnlineCeilingApprovalAmount();

    BigDecimal getOnlineFloorApprovalAmount();
}
