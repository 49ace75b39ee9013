/*
 * Turns a fixed-column BIN range file into a sorted list of entries, each a two-digit PAN length
 * followed by a BIN. main reads the -i and -o options into a parser through setInput and
 * setOutput, then calls process, which needs both files set. process expands each input line into
 * one entry per allowed PAN length and collects them in a sorted set. It then writes a comment
 * header and the entries, dropping any entry that starts with an earlier written one.
 */
package dtv.tenderauth.binfile.create;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Set;
import java.util.TreeSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Converts a BIN range file into a list of BIN numbers prefixed by their PAN length.
 */
public class BinParser {

    public static void main(String[] args) throws Throwable {
        if (args.length == 0) {
            showUsage();
            return;
        }
        Logger logger = LogManager.getLogger(BinParser.class);
        if (logger.isInfoEnabled()) {
            StringBuffer sb = new StringBuffer();
            sb.append("BinParser started with arguments:");
            for (String arg : args) {
                sb.append("\n\t").append(arg);
            }
            logger.info(sb);
        }
        try {

            BinParser parser = new BinParser();
            // Arguments that do not begin with '-' are passed over. Only the second character of
            // an option is checked, so '-input' acts like '-i'.
            for (int indexOfArgs = 0; indexOfArgs < args.length; indexOfArgs++) {
                String arg = args[indexOfArgs];
                if (arg.startsWith("-")) {
                    switch (arg.charAt(1)) {
                    case 'i':
                        // The pre-increment moves to the value after the option. ArgInfo may join
                        // several quoted pieces, and assigning next_ back makes the loop's own
                        // increment step past the last piece used.
                        ArgInfo ai = ArgInfo.make(args, ++indexOfArgs);
                        indexOfArgs = ai.next_;
                        parser.setInput(ai.arg_);
                        break;
                    case 'o':
                        ai = ArgInfo.make(args, ++indexOfArgs);
                        indexOfArgs = ai.next_;
                        parser.setOutput(ai.arg_);
                        break;
                    default:
                        throw new BadArgException("unexpected argument " + args[indexOfArgs]);
                    }
                }
            }
            parser.process();
        } catch (Throwable ex) {
            logger.error("CAUGHT EXCEPTION", ex);
            showUsage();
            throw ex;
        }
    }

    protected static void showUsage() {
        System.err.println("options:");
        System.err.println("\t-i {filename}     input file");
        System.err.println("\t-o {filename}     output file");
    }

    private static final Logger logger_ = LogManager.getLogger(BinParser.class);

    protected File inputFile_;
    protected File outputFile_;

    public void process() throws IOException, BadArgException {
        initialize();
        NumberFormat format = new DecimalFormat("00");
        StringBuffer sb = new StringBuffer(20);
        logger_.info("Reading '" + inputFile_.getAbsolutePath() + "'");
        // A TreeSet drops duplicate entries and keeps them in string order. A shorter BIN
        // therefore sorts just before every longer BIN that extends it under the same PAN length.
        Set<String> binSet = new TreeSet<String>();
        try (BufferedReader br = new BufferedReader(new FileReader(inputFile_))) {
            for (String line = br.readLine(); line != null; line = br.readLine()) {
               BinRecord record = new BinRecord(line);
               sb.setLength(0);
               // Two placeholder characters reserve the PAN length slot, which the loop overwrites
               // for each length. For example, BIN 4111 with lengths 13 to 16 yields 134111,
               // 144111, 154111 and 164111, while a minimum above the maximum adds nothing.
               sb.append("  ");
               sb.append(record.getBin());
               for (int i = record.getMinPanLen(); i <= record.getMaxPanLen(); i++) {
                  sb.replace(0, 2, format.format(i));
                  binSet.add(sb.toString());
               }
            }
        }
        logger_.info("Processing " + binSet.size() + " records...");
        try (Writer writer = new BufferedWriter(new FileWriter(outputFile_, false))) {
            writer.write("#\n");
            writer.write("# generated from ");
            writer.write(inputFile_.getName());
            writer.write(" on ");
            writer.write(new Date().toString());
            writer.write("\n");
            writer.write("# using ");
            writer.write(BinParser.class.getName());
            writer.write("\n");
            writer.write("#\n");
            writer.write("# The format of this file is a 2-digit number indicating the PAN length, followed\n");
            writer.write("#  by a BIN number.  A PAN length of \"00\" indicates any length is allowed.\n");
            writer.write("#  (e.g. \"16545454\" indicates 16-digits starting with \"545454\".\n");
            writer.write("#  \"00402241\" indicates any length starting with \"402241\".)\n");
            writer.write("# A comment line is any line that starts with #.\n");
            // A single NUL character means the first entry is written unless it begins with NUL.
            // prev changes only when an entry is written, and sorting keeps every extension of it
            // right behind it, so 164111 is written and 1641112 after it is skipped.
            String prev = "\0";
            for (String record : binSet) {
                // skip entries already covered by a shorter BIN with the same PAN length
                if (record.startsWith(prev)) {
                    continue;
                }
                writer.write(record);
                writer.write("\n");
                prev = record;
            }
        }
        logger_.info("Finished.");
    }

    public void setInput(File argFile) throws FileNotFoundException {
        if (!argFile.exists()) {
            throw new FileNotFoundException("input file " + argFile.getAbsoluteFile() + " does not exists");
        }
        inputFile_ = argFile;
    }

    public void setInput(String argFileName) throws FileNotFoundException {
        setInput(new File(argFileName));
    }

    /**
     * Rejects a path that already exists at the time of this call.
     */
    public void setOutput(File argFile) throws IOException {
        if (argFile.exists()) {
            throw new IOException("output file " + argFile.getAbsolutePath() + " already exists");
        }
        outputFile_ = argFile;
    }

    public void setOutput(String argFileName) throws IOException {
        setOutput(new File(argFileName));
    }

    /**
     * Both paths must be set. Missing parent directories of the output file are created so the
     * later FileWriter can open it.
     */
    protected void initialize() throws BadArgException {
        if (inputFile_ == null) {
            throw new BadArgException("no input file specified");
        }
        if (outputFile_ == null) {
            throw new BadArgException("no output file specified");
        }
        File parentDir = outputFile_.getParentFile();
        if (parentDir != null) {
            parentDir.mkdirs();
        }
    }

}
