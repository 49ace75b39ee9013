/*
 * Checks parsing of failed-action names, the array add and remove helpers, `equivalent`, and
 * `forMask`.
 */
package dtv.tenderauth;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import static dtv.tenderauth.AuthFailedActionType.AUTO_MANUAL;
import static dtv.tenderauth.AuthFailedActionType.CANCEL;
import static dtv.tenderauth.AuthFailedActionType.RETRY;

import dtv.util.config.StringConfig;

import java.time.Duration;

import org.junit.jupiter.api.Test;

class AuthFailedActionTypeTest {

    @Test
    void parseCombineAndRemove() {
        // Parsing ignores case and surrounding spaces and accepts a config wrapper as well as a
        // string; unknown names give null.
        assertEquals(RETRY, AuthFailedActionType.forName(" retry "));
        assertEquals(RETRY, AuthFailedActionType.forName(new StringConfig("Retry")));
        assertNull(AuthFailedActionType.forName("NO_SUCH_ACTION"));

        // `add` returns the actions in a fixed order, not the order given, here `CANCEL`, `RETRY`,
        // `AUTO_MANUAL`.
        AuthFailedActionType[] types = AuthFailedActionType.add(new AuthFailedActionType[] {AUTO_MANUAL, RETRY}, CANCEL);
        // Adding an action that is already present leaves the array as it was.
        assertArrayEquals(new AuthFailedActionType[] {CANCEL, RETRY, AUTO_MANUAL}, AuthFailedActionType.add(types, RETRY));
        assertArrayEquals(new AuthFailedActionType[] {CANCEL, AUTO_MANUAL}, AuthFailedActionType.remove(types, RETRY));
        // An empty array is a valid start.
        assertArrayEquals(new AuthFailedActionType[] {RETRY}, AuthFailedActionType.add(new AuthFailedActionType[0], RETRY));

        assertTrue(RETRY.equivalent(" Retry"));
        assertFalse(RETRY.equivalent(CANCEL));
    }

    @Test
    void forMaskSkipsBitsWithoutConstantAndEndsOnBit31() {
        // Bit 128 has no constant and is left out, giving an empty array.
        assertArrayEquals(new AuthFailedActionType[0], AuthFailedActionType.forMask(128));
        assertArrayEquals(AuthFailedActionType.values(),
                assertTimeoutPreemptively(Duration.ofSeconds(5), () -> AuthFailedActionType.forMask(-1)));
    }
}
