// Stand-in for the host point-of-sale framework's ICustomerAccount, for this project: a customer account record.
package dtv.xst.dao.cat;

import dtv.xst.dao.crm.IParty;

import java.math.BigDecimal;

public interface ICustomerAccount {

    BigDecimal getAccountBalance();

    String getCustAccountId();

    IParty getParty();
}
