/*
 * Tests the tender auth helper through a subclass whose settings lookup returns a fixed value. It
 * checks decoding of manual auth numbers, ceiling and floor limits in both online and offline
 * modes, and whether a response asks for more information.
 */
package dtv.tenderauth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import dtv.pos.iframework.type.TenderUsageCodeType;
import dtv.tenderauth.event.IAuthResponse;
import dtv.util.CompositeObject;
import dtv.xst.dao.tnd.ITenderUserSettings;
import dtv.xst.dao.trl.IAuthorizableLineItem;
import dtv.xst.daocommon.ISystemUser;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

class TenderAuthHelperTest {

    private static final TenderUsageCodeType USAGE = new TenderUsageCodeType();

    /** The program's helper: supplies the tender's settings. */
    private static TenderAuthHelper helperWith(ITenderUserSettings argSettings) {
        // Overrides only the settings lookup, so the limit checks see exactly the given settings;
        // null stands for a tender with no settings.
        return new TenderAuthHelper() {
            @Override
            protected ITenderUserSettings getTenderUserSettings(String argTenderId, TenderUsageCodeType argUsage, ISystemUser argUser) {
                return argSettings;
            }
        };
    }

    private static IAuthorizableLineItem item(String argAmount) {
        IAuthorizableLineItem item = mock(IAuthorizableLineItem.class);
        when(item.getAmount()).thenReturn(new BigDecimal(argAmount));
        return item;
    }

    /** The manual auth number format: two 8-digit blocks of the code and the amount in cents, each xor 1365. */
    private static String encode(int argCode1, int argCode2, int argCents) {
        // For example, 1234 cents xor 1365 is 391, which is appended unpadded after the two
        // 8-digit blocks.
        return String.format("%08d%08d%d", argCode1 ^ 1365, argCode2 ^ 1365, argCents ^ 1365);
    }

    @Test
    void decodesAuthNumberCheckedByCheckDigit() {
        TenderAuthHelper helper = helperWith(null);
        CompositeObject.TwoPiece<String, BigDecimal> valid = helper.decodeAuthNumber(encode(7992739, 8713, 1234));
        // The code is the two decoded blocks joined without padding, 7992739 and 8713, and the
        // cents become an amount with two decimals, 12.34.
        assertEquals("79927398713", valid.a());
        assertEquals(new BigDecimal("12.34"), valid.b());

        // Changing the last digit from 3 to 4 fails the check digit, so the code is null while the
        // amount still decodes.
        CompositeObject.TwoPiece<String, BigDecimal> badDigit = helper.decodeAuthNumber(encode(7992739, 8714, 1234));
        assertNull(badDigit.a());
        assertEquals(new BigDecimal("12.34"), badDigit.b());

        // With only the two 16-character blocks there is no amount, which reads as 0.00.
        CompositeObject.TwoPiece<String, BigDecimal> noAmount = helper.decodeAuthNumber(encode(7992739, 8713, 1234).substring(0, 16));
        assertEquals("79927398713", noAmount.a());
        assertEquals(new BigDecimal("0.00"), noAmount.b());

        // Input that is not digits yields no code.
        assertNull(helper.decodeAuthNumber("12AB").a());
    }

    @Test
    void ceilingLimitsOnlineAndOffline() {
        ITenderUserSettings settings = mock(ITenderUserSettings.class);
        when(settings.getOnlineCeilingApprovalAmount()).thenReturn(new BigDecimal("100"));
        when(settings.getOfflineCeilingApprovalAmount()).thenReturn(new BigDecimal("50"));
        TenderAuthHelper helper = helperWith(settings);

        // A refund of -150 is measured by size against the online ceiling of 100 and exceeds it.
        assertTrue(helper.areCeilingLimitsExceeded(item("-150"), "CREDIT", USAGE, false, null));
        assertFalse(helper.areCeilingLimitsExceeded(item("80"), "CREDIT", USAGE, false, null));
        // The same 80 is within the online ceiling of 100 but over the offline ceiling of 50.
        assertTrue(helper.areCeilingLimitsExceeded(item("80"), "CREDIT", USAGE, true, null));
        // no usage, no settings or no limit set: never exceeded
        assertFalse(helper.areCeilingLimitsExceeded(item("150"), "CREDIT", null, false, null));
        assertFalse(helperWith(null).areCeilingLimitsExceeded(item("150"), "CREDIT", USAGE, false, null));
        assertFalse(helperWith(mock(ITenderUserSettings.class)).areCeilingLimitsExceeded(item("150"), "CREDIT", USAGE, false, null));
    }

    @Test
    void floorLimitsOnlineAndOffline() {
        ITenderUserSettings settings = mock(ITenderUserSettings.class);
        when(settings.getOnlineFloorApprovalAmount()).thenReturn(new BigDecimal("20"));
        when(settings.getOfflineFloorApprovalAmount()).thenReturn(new BigDecimal("10"));
        TenderAuthHelper helper = helperWith(settings);

        // 15 is under the online floor of 20, so the floor counts as met; 25 is above it.
        assertTrue(helper.areFloorLimitsMet(item("15"), "CREDIT", USAGE, false, null));
        assertFalse(helper.areFloorLimitsMet(item("25"), "CREDIT", USAGE, false, null));
        // Offline, the floor of 10 applies, and 15 is above it.
        assertFalse(helper.areFloorLimitsMet(item("15"), "CREDIT", USAGE, true, null));
        // With no floor set, no amount meets the floor.
        assertFalse(helperWith(mock(ITenderUserSettings.class)).areFloorLimitsMet(item("5"), "CREDIT", USAGE, false, null));
    }

    @Test
    void needsMoreInfoOnlyWhenOffered() {
        IAuthResponse response = mock(IAuthResponse.class);
        when(response.getAvailableActions()).thenReturn(new AuthFailedActionType[] {AuthFailedActionType.RETRY});
        assertFalse(helperWith(null).needsMoreInfo(response));
        // `forMask` turns the combined bits into an array holding both actions; the presence of
        // `MORE_INFO_REQUIRED` is what makes the answer true.
        when(response.getAvailableActions()).thenReturn(AuthFailedActionType.forMask(AuthFailedActionType.MORE_INFO_REQUIRED_INT | AuthFailedActionType.RETRY_INT));
        assertTrue(helperWith(null).needsMoreInfo(response));
    }
}
