/*
 * Tests the PaymenTech BIN file converter. A header line, two ranges, a trailer and a record after
 * the trailer are written to a file whose name holds a space. The test checks that the header and
 * trailer come out as "#" lines around sorted length-plus-BIN entries, and that the record after
 * the trailer is not written.
 */
package dtv.tenderauth.binfile.create.paymentech;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PaymenTechBinParserTest {

    @TempDir
    Path dir_;

    /** A record: BIN length at column 8, the BIN from 10, min PAN length at 29, max at 31. */
    private static String record(String argBin, int argMin, int argMax) {
        // For example, record("3782", 15, 15) gives "00000001", "04", "3782" padded to 19
        // characters, then "1515".
        return String.format("00000001%02d%-19s%02d%02d", argBin.length(), argBin, argMin, argMax);
    }

    @Test
    void headerAndTrailerBecomeCommentsAroundSortedEntries() throws Throwable {
        Files.write(dir_.resolve("bin file.txt"), List.of("HEADER 20261212", record("601100", 16, 17), record("3782", 15, 15),
                "99999999 TRAILER 2", record("999999", 16, 16)));
        Path out = dir_.resolve("out.bin");
        PaymenTechBinParser.main(new String[] {"-i", "\"" + dir_ + "/bin", "file.txt\"", "-o", out.toString()});

        List<String> lines = Files.readAllLines(out);
        // Only the last six lines are compared, skipping the generated header. The 16 to 17 range
        // yields two entries, and "16999999" would have sorted inside this list had it been
        // written.
        assertEquals(List.of("#HEADER 20261212", "#", "153782", "16601100", "17601100", "#99999999 TRAILER 2"),
                lines.subList(lines.size() - 6, lines.size()));
    }
}
