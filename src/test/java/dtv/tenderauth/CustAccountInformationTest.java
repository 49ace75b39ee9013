/*
 * Wraps a deeply stubbed customer account and checks that the balance, the open-to-buy amount, the
 * holder's last name and the city are read through the account's party.
 */
package dtv.tenderauth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import dtv.xst.dao.cat.ICustomerAccount;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

class CustAccountInformationTest {

    @Test
    void reportsTheAccountsBalanceAndHolder() {
        // Deep stubs let the chained party getters return stubbed values without a mock per level.
        ICustomerAccount account = mock(ICustomerAccount.class, RETURNS_DEEP_STUBS);
        when(account.getAccountBalance()).thenReturn(new BigDecimal("42.50"));
        when(account.getParty().getLastName()).thenReturn("Rivera");
        when(account.getParty().getPrimaryLocaleInformation().getCity()).thenReturn("Atlanta");
        IAccountInformation info = new CustAccountInformation(account);

        assertEquals(new BigDecimal("42.50"), info.getAccountBalance());
        // Open-to-buy equals the balance for this account.
        assertEquals(new BigDecimal("42.50"), info.getOpenToBuy());
        assertEquals("Rivera", info.getLastName());
        assertEquals("Atlanta", ((CustAccountInformation) info).getCity());
    }
}
