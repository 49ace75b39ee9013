/*
 * Turns a Paymentech BIN file into a sorted list of entries, each a two-digit PAN length followed
 * by a BIN. main reads the -i and -o options into a parser through setInput and setOutput, then
 * calls process, which needs both files set. process takes the first line as a header and reads
 * detail lines until a trailer line. It expands each detail line into one entry per allowed PAN
 * length and collects them in a sorted set. It then writes the header, the entries and the
 * trailer, the header and trailer as comment lines, and drops any entry that starts with an
 * earlier written one.
 */
package dtv.tenderauth.binfile.create.paymentech;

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
 * Converts a Paymentech BIN file into a list of BIN numbers prefixed by their PAN length.
 */
public class PaymenTechBinParser {

   public static void main(String[] args) throws Throwable {
      if (args.length == 0) {
         showUsage();
         return;
      }
      Logger logger = LogManager.getLogger(PaymenTechBinParser.class);
      if (logger.isInfoEnabled()) {
         StringBuffer sb = new StringBuffer();
         sb.append("BinParser started with arguments:");
         for (String arg : args) {
            sb.append("\n\t").append(arg);
         }
         logger.info(sb);
      }
      try {

         PaymenTechBinParser parser = new PaymenTechBinParser();
         // Arguments that do not begin with '-' are passed over, and only the second character of
         // an option is checked. After ArgInfo.make, assigning next_ lets the loop's increment
         // step past every quoted piece that was joined.
         for (int indexOfArgs = 0; indexOfArgs < args.length; indexOfArgs++) {
            String arg = args[indexOfArgs];
            if (arg.startsWith("-")) {
               switch (arg.charAt(1)) {
               case 'i':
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

   private static void showUsage() {
      System.err.println("options:");
      System.err.println("\t-i {filename}     input file");
      System.err.println("\t-o {filename}     output file");
   }

   private static final Logger logger_ = LogManager.getLogger(PaymenTechBinParser.class);

   private File inputFile_;
   private File outputFile_;

   public void process() throws IOException, BadArgException {
      initialize();
      NumberFormat format = new DecimalFormat("00");
      StringBuffer sb = new StringBuffer(20);
      logger_.info("Reading '" + inputFile_.getAbsolutePath() + "'");
      Set<String> binSet = new TreeSet<String>();
      BufferedReader br = new BufferedReader(new FileReader(inputFile_));
      // The first line is always treated as the header and is never parsed as a BIN record.
      String header = br.readLine();
      if (header == null) {
         br.close();
         throw new BadArgException("input file " + inputFile_.getAbsolutePath() + " is empty");
      }
      String footer = "";
      // Reading stops at the trailer, so any lines after it are ignored. With no trailer, every
      // remaining line must parse as a record, and footer stays empty.
      for (String line = br.readLine(); line != null; line = br.readLine()) {

         // the trailer record starts with 99999999
         if (line.startsWith("99999999")) {
            footer = line;
            break;
         }
         PaymenTechBinRecord record = new PaymenTechBinRecord(line);
         sb.setLength(0);
         sb.append("  ");
         sb.append(record.getBin());
         // The two placeholder characters are overwritten per length. For example, BIN 5454 with
         // lengths 16 to 16 yields the single entry 165454, while a minimum above the maximum adds
         // nothing.
         for (int i = record.getMinPanLen(); i <= record.getMaxPanLen(); i++) {
            sb.replace(0, 2, format.format(i));
            binSet.add(sb.toString());
         }
      }
      br.close();
      logger_.info("Processing " + binSet.size() + " records...");
      Writer writer = new BufferedWriter(new FileWriter(outputFile_, false));
      writer.write("#\n");
      writer.write("# generated from ");
      writer.write(inputFile_.getName());
      writer.write(" on ");
      writer.write(new Date().toString());
      writer.write("\n");
      writer.write("# using ");
      writer.write(PaymenTechBinParser.class.getName());
      writer.write("\n");
      writer.write("#\n");
      writer.write("# The format of this file is a 2-digit number indicating the PAN length, followed\n");
      writer.write("#  by a BIN number.  A PAN length of \"00\" indicates any length is allowed.\n");
      writer.write("#  (e.g. \"16545454\" indicates 16-digits starting with \"545454\".\n");
      writer.write("#  \"00402241\" indicates any length starting with \"402241\".)\n");
      writer.write("# A comment line is any line that starts with #.\n");
      writer.write("#\n");
      // The header is echoed behind '#' so readers treat it as a comment line.
      writer.write("#");
      writer.write(header);
      writer.write("\n");
      writer.write("#\n");
      // A single NUL character means the first entry is written unless it begins with NUL. prev
      // changes only when an entry is written, and sorted order places every extension of it
      // directly behind it, so all of them are skipped.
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
      // The trailer is echoed as a comment. When none was found, this writes a line holding only
      // '#'.
      writer.write("#");
      writer.write(footer);
      writer.write("\n");
      writer.close();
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
    * Both paths must be set. Missing parent directories of the output file are created before the
    * FileWriter opens it.
    */
   private void initialize() throws BadArgException {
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
