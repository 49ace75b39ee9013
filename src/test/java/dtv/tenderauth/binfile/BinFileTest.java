/*
 * Writes BIN files and looks up card numbers in them, covering entries tied to a card length,
 * entries for any length, number ranges, overlapping prefixes, the three places a file is searched
 * for, and the rule that accepts only listed cards.
 */
package dtv.tenderauth.binfile;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import dtv.pos.iframework.hardware.IInput;
import dtv.util.config.StringConfig;
import dtv.util.crypto.EncString;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BinFileTest {

    /**
     * In the layout the assertions rely on, the first two digits of an entry give the card length,
     * with 00 for any length, and the rest give the prefix; "-low high" lines give a range of
     * leading digits.
     */
    private static final List<String> LINES = List.of("# comment", "16545454", "19545454", "00402241", "-300000 399999");

    @TempDir
    Path dir_;

    private static void assertFindsCard(String argName) throws Exception {
        // A 16-digit number with prefix 545454, listed for length 16.
        assertNotNull(BinFile.get(argName).getEntry("5454541234567890"), argName);
    }

    @Test
    void panEntriesWithLengthAnyLengthAndRanges() throws Exception {
        BinFile binFile = BinFile.get(Files.write(dir_.resolve("cards.bin"), LINES).toFile());
        assertNotNull(binFile.getEntry("5454541234567890"));
        // the two lengths of 545454 are merged into one entry
        assertNotNull(binFile.getEntry("5454541234567890123"));
        // The same prefix at 15 digits matches neither listed length.
        assertNull(binFile.getEntry("545454123456789"));
        assertNotNull(binFile.getEntry("4022419"));
        // 350000 falls in the range from 300000 to 399999, while 400000 does not.
        assertNotNull(binFile.getEntry("3500001234567"));
        assertNull(binFile.getEntry("4000001234567"));
        // A number too short to match any entry gives null.
        assertNull(binFile.getEntry("1234"));
    }

    @Test
    void overlappingEntriesKeepEachLength() throws Exception {
        BinFile binFile = BinFile.get(Files.write(dir_.resolve("overlap.bin"),
                List.of("1641", "13411", "1655", "0055", "1660", "006011")).toFile());
        // a longer prefix with another length does not hide the shorter one
        assertNotNull(binFile.getEntry("4111111111111111"));
        // the any-length line of the same prefix adds any length
        assertNotNull(binFile.getEntry("5500000000000"));
        // a longer any-length prefix keeps any length without widening the shorter one
        assertNotNull(binFile.getEntry("6011000000000"));
        // 6020 matches neither the prefix 6011 nor 60, so nothing matches.
        assertNull(binFile.getEntry("6020000000000"));
    }

    @Test
    void foundOnExternalPathInWorkingDirAndOnClasspath() throws Exception {
        Files.write(dir_.resolve("external.bin"), LINES);
        // The external path is static, so it is reset in `finally` to keep it from affecting other
        // lookups.
        BinFile.setExternalConfigPath(dir_.toString());
        try {
            assertFindsCard("external.bin");
        } finally {
            BinFile.setExternalConfigPath(null);
        }
        // A relative path resolved against the working directory, with a unique name so no earlier
        // file of that name is found instead.
        Path workingDirFile = Files.write(Paths.get("target", "working-dir-" + System.nanoTime() + ".bin"), LINES);
        assertFindsCard(workingDirFile.toString());
        // The test classes directory is on the classpath, so a file written there is found by bare
        // name.
        Path classes = Paths.get(BinFileTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        String classpathName = "classpath-" + System.nanoTime() + ".bin";
        Files.write(classes.resolve(classpathName), LINES);
        assertFindsCard(classpathName);
        // A missing file gives a BIN file whose lookups return null rather than an exception.
        assertNull(BinFile.get("no-such-" + System.nanoTime() + ".bin").getEntry("5454541234567890"));
    }

    @Test
    void ruleAcceptsListedCardsOnly() throws Exception {
        BinFileRule rule = new BinFileRule();
        IInput input = mock(IInput.class);
        when(input.getData()).thenReturn(EncString.valueOf("5454541234567890"));
        // Checking before any `binFile` parameter is set throws `IllegalStateException`.
        assertThrows(IllegalStateException.class, () -> rule.checkRule(input));

        rule.setParam("binFile", new StringConfig(Files.write(dir_.resolve("rule.bin"), LINES).toString()));
        assertTrue(rule.checkRule(input));
        when(input.getData()).thenReturn(EncString.valueOf("6011000000000004"));
        // A card whose prefix is in no entry is rejected.
        assertFalse(rule.checkRule(input));
    }
}
