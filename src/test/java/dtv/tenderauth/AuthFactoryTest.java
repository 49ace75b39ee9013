/*
 * Tests the auth factory singleton against the configuration on the test classpath, which must
 * list CREDIT and GIFT with only CREDIT enabled and map CREDIT/TENDER to `StandInAuthRequest` with
 * a Merchant parameter. Every test shares the one factory, so recent communications and cached
 * processes carry over between tests whose order is not fixed.
 */
package dtv.tenderauth;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import dtv.pos.iframework.type.TenderUsageCodeType;
import dtv.tenderauth.event.IAuthResponse;
import dtv.xst.dao.trl.IAuthorizableLineItem;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

import standin.StandInAuthProcess;
import standin.StandInAuthRequest;

class AuthFactoryTest {

    /**
     * The same instance for every test; the tests assert only things that hold whatever ran
     * before.
     */
    private final IAuthFactory factory_ = AuthFactory.getInstance();

    /**
     * A mock line item that reports 12.50 for CREDIT; the amount shows up in the built request.
     */
    private static IAuthorizableLineItem creditItem() {
        IAuthorizableLineItem item = mock(IAuthorizableLineItem.class);
        when(item.getAmount()).thenReturn(new BigDecimal("12.50"));
        when(item.getAuthMethodCode()).thenReturn("CREDIT");
        return item;
    }

    @Test
    void processesByMethodCode() {
        assertArrayEquals(new String[] {"CREDIT", "GIFT"}, factory_.getAuthMethodCodes());
        // Surrounding spaces are trimmed, and a listed but disabled method, like an unlisted one,
        // reads as disabled.
        assertTrue(factory_.isAuthProcessEnabled(" CREDIT"));
        assertFalse(factory_.isAuthProcessEnabled("GIFT"));
        assertFalse(factory_.isAuthProcessEnabled("UNKNOWN"));
        // Codes that differ only by spaces share one cached process.
        assertSame(factory_.getAuthProcess("CREDIT"), factory_.getAuthProcess(" CREDIT "));
        // GIFT is disabled and yields no process.
        assertNull(factory_.getAuthProcess("GIFT"));
    }

    @Test
    void requestsOfTheMappedClassWithTheirParameters() {
        // This overload takes CREDIT from the item's method code, not from an argument.
        StandInAuthRequest request = (StandInAuthRequest) factory_.makeAuthRequest(AuthRequestType.TENDER, creditItem(),
                new TenderUsageCodeType(), false);
        assertEquals(AuthRequestType.TENDER, request.getRequestType());
        assertEquals(new BigDecimal("12.50"), request.getAmount());
        // Set from the configuration after construction.
        assertEquals("M-1001", request.getParameterMap().get("Merchant").toString());
        assertEquals(StandInAuthRequest.class, factory_.makeAuthRequest("CREDIT", AuthRequestType.TENDER, creditItem(), true).getClass());

        // A matching count but wrong argument types gives null rather than an exception.
        assertNull(factory_.makeAuthRequest("CREDIT", AuthRequestType.TENDER, new Object[] {"no", "such", "constructor"}));
        // No request class is mapped for REVERSE.
        assertNull(factory_.makeAuthRequest("CREDIT", AuthRequestType.REVERSE, creditItem(), false));
    }

    @Test
    void keepsTheLastCommunicationsAndRoutedResponses() {
        // Adds 23 messages, so the first three fall off the 20-entry list.
        for (int i = 0; i < AuthFactory.MAX_RECENT_COMMUNICATIONS + 3; i++) {
            factory_.addRecentCommunication("message " + i);
        }
        Object[] recent = factory_.getRecentCommunications();
        assertEquals(AuthFactory.MAX_RECENT_COMMUNICATIONS, recent.length);
        assertEquals("message 3", recent[0]);

        IAuthRequest request = factory_.makeAuthRequest("CREDIT", AuthRequestType.TENDER, creditItem(), false);
        factory_.addRoutingListener(request);
        IAuthResponse response = mock(IAuthResponse.class);
        request.addResponse(response);
        Object[] after = factory_.getRecentCommunications();
        // The routed response is the newest entry.
        assertSame(response, after[after.length - 1]);
    }

    @Test
    void resetShutsProcessesDownAndTellsListeners() {
        StandInAuthProcess before = (StandInAuthProcess) factory_.getAuthProcess("CREDIT");
        int[] calls = {0};
        IAuthFactory.ResetListener listener = () -> calls[0]++;
        factory_.addResetListener(listener);
        factory_.reset();
        factory_.removeResetListener(listener);
        // The listener was removed before this second reset, so it counts only the first.
        factory_.reset();

        assertEquals(1, calls[0]);
        assertTrue(before.isShutdown());
        // After a reset the next lookup builds a new process from the reloaded configuration.
        assertNotSame(before, factory_.getAuthProcess("CREDIT"));
        assertArrayEquals(new String[] {"CREDIT", "GIFT"}, factory_.getAuthMethodCodes());
    }
}
