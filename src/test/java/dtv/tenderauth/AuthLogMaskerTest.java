/*
 * Checks the log masker on XML tag values and on comma-separated fixed-position fields, and that a
 * system property can name a subclass to use instead.
 */
package dtv.tenderauth;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;

import org.apache.logging.log4j.LogManager;
import org.junit.jupiter.api.Test;

class AuthLogMaskerTest {

    /** A replacement masker, named by the system property. */
    public static class TaggingMasker extends AuthLogMasker {
        @Override
        public String mask(Object argMessage) {
            // The prefix proves the replacement class, not the default, produced the output.
            return "tagged:" + super.mask(argMessage);
        }
    }

    @Test
    void masksCardDataInXmlTags() {
        // The 16-digit account number keeps its last four digits behind 12 stars, while track data
        // and CID are fully starred with their lengths kept.
        assertEquals("<Req><AccountNumber>************1111</AccountNumber><Track2>**********</Track2><CID>***</CID></Req>",
                AuthLogMasker.getInstance().mask(
                        "<Req><AccountNumber>4111111111111111</AccountNumber><Track2>;4111=2512</Track2><CID>123</CID></Req>"));
        // Null masks to an empty string, not "null".
        assertEquals("", AuthLogMasker.getInstance().mask(null));
    }

    @Test
    void masksLongNumbersAndFixedFieldsInCommaMessages() {
        // 86 empty fields so indexes 84 and 85 exist; only the fields set below carry data.
        String[] fields = new String[86];
        Arrays.fill(fields, "");
        fields[3] = "4111111111111111";
        fields[4] = "1234567890123";
        fields[5] = "12345678901234X";
        fields[30] = "A12";
        fields[84] = "PIN99";
        String[] expected = fields.clone();
        // The 13-digit field at index 4 is left as is, while runs of 14 and 16 digits are starred
        // and a trailing letter is kept.
        expected[3] = "****************";
        expected[5] = "**************X";
        // Fields 30 and 84 keep a leading part, one and three characters, and star the rest.
        expected[30] = "A**";
        expected[84] = "PIN**";
        assertEquals(String.join(",", expected), AuthLogMasker.getInstance().mask(String.join(",", fields)));
    }

    @Test
    void systemPropertyNamesReplacementMasker() throws Exception {
        // Code sources for the masker, this test, and the log4j API and core, so the fresh loader
        // can find everything the masker needs without the application loader.
        URL[] urls = {AuthLogMasker.class.getProtectionDomain().getCodeSource().getLocation(),
            AuthLogMaskerTest.class.getProtectionDomain().getCodeSource().getLocation(),
            LogManager.class.getProtectionDomain().getCodeSource().getLocation(),
            org.apache.logging.log4j.core.Logger.class.getProtectionDomain().getCodeSource().getLocation()};
        // Set before the new loader initialises the class, because the property is read during
        // static set-up.
        System.setProperty(AuthLogMasker.SYSTEM_PROPERTY, TaggingMasker.class.getName());
        // a fresh class loader runs AuthLogMasker's static set-up again
        try (URLClassLoader loader = new URLClassLoader(urls, ClassLoader.getPlatformClassLoader())) {
            // Reflection is needed because the class from the new loader is a different `Class`
            // from the one this test compiles against.
            Object masker = loader.loadClass(AuthLogMasker.class.getName()).getMethod("getInstance").invoke(null);
            assertEquals("tagged:x", masker.getClass().getMethod("mask", Object.class).invoke(masker, "x"));
        } finally {
            // Cleared so later tests in this JVM keep the default masker.
            System.clearProperty(AuthLogMasker.SYSTEM_PROPERTY);
        }
    }
}
