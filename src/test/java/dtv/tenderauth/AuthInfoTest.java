package dtv.tenderauth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import dtv.i18n.FormatterType;
import dtv.i18n.IFormattable;

import org.junit.jupiter.api.Test;

/**
 * Builds auth info prompts with display and input fields and checks their types, the typed reading
 * of entered values, and the messages of the unsupported-type exception.
 */
class AuthInfoTest {

    /**
     * An anonymous formattable with no overrides, used wherever a message is needed.
     */
    private static final IFormattable MESSAGE = new IFormattable() {};

    @Test
    void promptsCarryTheirTypeAndReadBackEnteredValues() {
        AuthInputField zip = new AuthInputField(AuthInfoFieldKey.ZIP, MESSAGE);
        AuthInputField cid = new AuthInputField(AuthInfoFieldKey.CID, MESSAGE);
        IAuthInfoField[] infoFields = {new AuthInfoField(AuthInfoFieldKey.AMOUNT, MESSAGE, MESSAGE)};
        IAuthInfo info = AuthInfo.make(AuthInfoType.ZIP_CODE_ENTRY, MESSAGE, infoFields, new IAuthInputField[] {zip, cid});
        assertEquals(AuthInfoType.ZIP_CODE_ENTRY, info.getType());
        // An input field built without a formatter type reports the SIMPLE formatter.
        assertEquals(FormatterType.SIMPLE.toString(), zip.getFormatterType());

        zip.setValue("30301");
        // Autoboxed to an `Integer`, which is why it reads back with `Integer.class` below.
        cid.setValue(123);
        assertEquals("30301", info.getInputFieldValue(AuthInfoFieldKey.ZIP, String.class));
        assertEquals(123, info.getInputFieldValue(AuthInfoFieldKey.CID, Integer.class));
        // a value of another type, or a missing field, reads as null
        assertNull(info.getInputFieldValue(AuthInfoFieldKey.CID, String.class));
        assertNull(info.getInputFieldValue(AuthInfoFieldKey.ID, String.class));

        // The convenience factories fix the info type, so callers pass only the message and
        // fields.
        assertEquals(AuthInfoType.CID_ENTRY, AuthInfo.forCidEntry(MESSAGE, infoFields, new IAuthInputField[0]).getType());
        assertEquals(AuthInfoType.MANUAL_AUTH, AuthInfo.forManual(MESSAGE, infoFields, new IAuthInputField[0]).getType());
        assertEquals(AuthInfoType.PREAUTH_MANUAL, AuthInfo.forManualPreauth(MESSAGE, infoFields, new IAuthInputField[0]).getType());
        assertSame(MESSAGE, new AuthInfo(AuthInfoType.ID_ENTRY, MESSAGE, infoFields).getMessage());
    }

    @Test
    void unsupportedTypeNamesTheType() {
        // The message quotes the type name.
        assertEquals("unsupported type 'ID_ENTRY'",
                new UnsupportedInfoTypeException(new AuthInfo(AuthInfoType.ID_ENTRY, MESSAGE, new IAuthInfoField[0])).getMessage());
        // A null info gets its own message, not an exception.
        assertEquals("null is unsupported as a type", new UnsupportedInfoTypeException(null).getMessage());
    }
}
