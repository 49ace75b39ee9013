// Stand-in for the host point-of-sale framework's IAuthorizableLineItem, for this project: a line item to be
// authorized.
package dtv.xst.dao.trl;

import java.math.BigDecimal;

public interface IAuthorizableLineItem {

    BigDecimal getAmount();

    /**
     * Returns the code of the auth method that authorizes this line item.
     * @return the auth method code
     */
    String getAuthMethodCode();
}
