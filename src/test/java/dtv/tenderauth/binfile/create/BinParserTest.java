/*
 * Tests the command-line BIN file builder end to end. Each test writes fixed-width range records
 * into a temporary directory and runs BinParser.main with -i and -o. It then reads the output
 * back, skipping lines that start with "#". The checks cover the sorted entries, lookups through
 * BinFile and TenderAuthHelper, how quoted arguments are joined, and the failures for a missing or
 * existing output file.
 */
package dtv.tenderauth.binfile.create;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dtv.tenderauth.ITenderAuthHelper;
import dtv.tenderauth.TenderAuthHelper;
import dtv.tenderauth.binfile.BinFile;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BinParserTest {

    @TempDir
    Path dir_;

    /** A fixed-width record: BIN from column 2, its length at 27, PAN length at 47, min at 49, max at 51. */
    static String record(String argBin, int argPanLen, int argMin, int argMax) {
        // For example, record("545454", 16, 0, 0) gives "AA545454", 19 blanks, "06", 18 blanks and
        // "160000".
        return String.format("AA%-25s%02d%-18s%02d%02d%02d", argBin, argBin.length(), "", argPanLen, argMin, argMax);
    }

    static List<String> entries(Path argBinFile) throws IOException {
        // Comment lines are dropped, so the assertions see only data lines and not the generated
        // header.
        return Files.readAllLines(argBinFile).stream().filter(l -> !l.startsWith("#")).collect(Collectors.toList());
    }

    private Path input(String argName) throws IOException {
        return Files.write(dir_.resolve(argName),
                List.of(record("545454", 16, 0, 0), record("402241", 99, 13, 16), record("4022411", 16, 0, 0)));
    }

    @Test
    void toolWritesSortedBinfileThatLookupsFind() throws Throwable {
        Path in = input("ranges.txt");
        Path out = dir_.resolve("out.bin");
        BinParser.main(new String[] {"-i", in.toString(), "-o", out.toString()});

        // The header names only the input file's name, not its full path.
        assertTrue(Files.readAllLines(out).get(1).startsWith("# generated from ranges.txt"));
        // PAN length 99 takes the min-max range; 4022411 is covered by 402241 and left out
        assertEquals(List.of("13402241", "14402241", "15402241", "16402241", "16545454"), entries(out));

        BinFile binFile = BinFile.get(out.toFile());
        // The 13-digit PAN finds the 13402241 entry; no entry has length 12, so the 12-digit one
        // finds nothing.
        assertNotNull(binFile.getEntry("4022411234567"));
        assertNull(binFile.getEntry("402241123456"));
        ITenderAuthHelper helper = new TenderAuthHelper() {};
        assertNotNull(helper.getBinFileEntry(out.toString(), "5454541234567890"));
        assertTrue(helper.matchesBinFile(out.toString(), "5454541234567890"));
        // 545454 appears only with length 16, so a 15-digit PAN does not match.
        assertFalse(helper.matchesBinFile(out.toString(), "545454123456789"));
    }

    @Test
    void quotedValueSplitOverArgumentsKeepsItsSpaceAndTheNextOption() throws Throwable {
        input("my ranges.txt");
        Path out = dir_.resolve("out.bin");
        // The opening quote is on one argument and the closing quote on the next; the test expects
        // them joined with a space and "-o" still read as an option.
        BinParser.main(new String[] {"-i", "\"" + dir_ + "/my", "ranges.txt\"", "-o", out.toString()});
        assertEquals(5, entries(out).size());

        Path out2 = dir_.resolve("out2.bin");
        BinParser.main(new String[] {"-i", "\"" + dir_ + "/my ranges.txt\"", "-o", out2.toString()});
        assertEquals(5, entries(out2).size());
    }

    @Test
    void missingOutputOrExistingOutputFails() throws Throwable {
        String in = input("ranges.txt").toString();
        // With no -o, BadArgException is expected.
        assertThrows(BadArgException.class, () -> BinParser.main(new String[] {"-i", in}));
        String existing = Files.createFile(dir_.resolve("exists.bin")).toString();
        // An output file that already exists makes the run fail with IOException.
        assertThrows(IOException.class, () -> BinParser.main(new String[] {"-i", in, "-o", existing}));
    }
}
