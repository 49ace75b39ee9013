/*
 * Checks that request types are looked up by trimmed, case-insensitive name, that an unknown name
 * creates and registers a new upper-case type, and that a null name gives null.
 */
package dtv.tenderauth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class AuthRequestTypeTest {

    @Test
    void oneInstancePerName() {
        assertSame(AuthRequestType.TENDER, AuthRequestType.get(" tender "));
        assertSame(AuthRequestType.REVERSE, AuthRequestType.forName("REVERSE"));
        AuthRequestType made = AuthRequestType.get("custom_lookup");
        assertEquals("CUSTOM_LOOKUP", made.getName());
        assertSame(made, AuthRequestType.forName("Custom_Lookup"));
        assertNull(AuthRequestType.get(null));
    }
}
