package dtv.tenderauth.binfile;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class is an entry in a BinFile. It is responsible for reading and matching binfile entries.
 */
public abstract class BinFileEntry {

    private static final Logger logger_ = LogManager.getLogger(BinFileEntry.class);
    /**
     * Captured at class load; later log-level changes are not seen here.
     */
    private static boolean isDebugEnabled_ = logger_.isDebugEnabled();

    /**
     * This is a factory method for constructing BinFileEntries. The routine is used to parse a line
     * of text from a binfile and constructs a BinFileEntry instance that it represents.
     * @param argEntryText the text of the entry as it appeared in the binfile
     * @return a fully initialized instance of <code>BinFileEntry</code>
     */
    public static BinFileEntry make(CharSequence argEntryText) {
        // A leading '-' marks a range line "-start end", where extra tokens are ignored. Any other
        // line is a PAN prefix line. Text must be non-empty.
        if (argEntryText.charAt(0) == '-') {
            String[] rangeEnds = argEntryText.subSequence(1, argEntryText.length()).toString().trim().split("\\s+");
            if (rangeEnds.length < 2) {
                throw new IllegalArgumentException("unable to process line '" + argEntryText + "'");
            }
            if (isDebugEnabled_) {
                logger_.debug("start='" + rangeEnds[0] + "', end='" + rangeEnds[1] + "'");
            }
            return new RangeBinFileEntry(rangeEnds[0], rangeEnds[1]);
        } else {
            return new PANBinFileEntry(argEntryText);
        }
    }

    /**
     * This method returns the key to use in a Map holding instances of BinFileEntries.
     * @return the map key as a String.
     */
    public abstract String getMapKey();

    /**
     * This method returns a boolean indicating whether or not the passed-in binfile entry can be
     * folded into this entry.
     * @param argOther the binfile entry that would be merged into this entry
     * @return true if the passed-in entry can be merged into this entry.
     */
    public abstract boolean isMergable(BinFileEntry argOther);

    /**
     * This method returns a boolean indicating whether or not the passed-in String value matches the
     * characteristics of the BinFile entry.
     * @return true if the passed-in String matches the entry.
     */
    public abstract boolean matches(String argAccountNumber);

    /**
     * This method merges the passed-in entry into this entry.
     * @param argOther the binfile entry to merge into this entry
     */
    public abstract void merge(BinFileEntry argOther);

    private static class PANBinFileEntry extends BinFileEntry {

        private final String binStart_;
        private boolean anyLengthOK_ = false;
        private final Set<Integer> validLens_ = new HashSet<>();

        /**
         * Creates an entry from a two-digit length (00 for any length) followed by the bin prefix.
         * @param argEntryText the CharSequence used to create this PANBinFileEntry
         */
        PANBinFileEntry(CharSequence argEntryText) {
            // "164" means length 16 with prefix "4". Fewer than 2 chars, or a non-numeric length,
            // throws.
            binStart_ = argEntryText.subSequence(2, argEntryText.length()).toString();
            Integer len = Integer.valueOf(argEntryText.subSequence(0, 2).toString());
            if (len == 0) {
                anyLengthOK_ = true;
            } else {
                validLens_.add(len);
            }
        }

        @Override
        public String getMapKey() {
            return binStart_;
        }

        @Override
        public boolean isMergable(BinFileEntry argOther) {
            if (!(argOther instanceof PANBinFileEntry)) {
                return false;
            }
            final PANBinFileEntry other = (PANBinFileEntry)argOther;
            // Only an entry whose prefix extends this one can fold in.
            if (!other.binStart_.startsWith(binStart_)) {
                return false;
            }
            // Same prefix: lengths are unioned, so the merged entry accepts either set.
            if (other.binStart_.equals(binStart_)) {
                return true;
            }
            // A longer prefix folds into a broader one only when the broader already accepts all
            // of its lengths. Dropping it then changes no match result.
            if (anyLengthOK_) {
                return true;
            }
            return !other.anyLengthOK_ && validLens_.containsAll(other.validLens_);
        }

        @Override
        public boolean matches(String argAccountNumber) {
            return argAccountNumber.startsWith(binStart_) && lengthMatches(argAccountNumber);
        }

        @Override
        public void merge(BinFileEntry argOther) {
            validLens_.addAll(((PANBinFileEntry)argOther).validLens_);
            // Once any length is allowed, it stays allowed.
            anyLengthOK_ |= ((PANBinFileEntry)argOther).anyLengthOK_;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("PANBinFileEntry[");
            sb.append("bin='");
            sb.append(binStart_);
            sb.append("';len=");
            if (anyLengthOK_) {
                sb.append("any");
            } else {
                Object[] lens = validLens_.toArray();
                Arrays.sort(lens);
                for (Object len : lens) {
                    sb.append(len).append(",");
                }
                // Trims the trailing comma. Each entry holds at least one length or allows any
                // length.
                sb.setLength(sb.length() - 1);
            }
            sb.append("]");
            return sb.toString();
        }

        /**
         * Determines if the specified account number is a valid length to be considered a match
         * @param argAccountNumber the account number to check
         * @return true if the account number is a valid length
         */
        private boolean lengthMatches(String argAccountNumber) {
            if (anyLengthOK_) {
                return true;
            }
            return validLens_.contains(argAccountNumber.length());
        }
    }

    private static class RangeBinFileEntry extends BinFileEntry {

        private final String start_;
        private String end_;

        /**
         * Creates a range entry; both ends must have the same length.
         * @param argStart the low-end of the range
         * @param argEnd the high-end of the range
         */
        RangeBinFileEntry(String argStart, String argEnd) {
            // Equal widths keep the lexicographic comparison in matches() equal to numeric order.
            if (argStart.length() == argEnd.length()) {
                start_ = argStart;
                end_ = argEnd;
            } else {
                throw new IllegalArgumentException("length mismatch '" + argStart + " " + argEnd + "'");
            }
        }

        @Override
        public String getMapKey() {
            return start_;
        }

        @Override
        public boolean isMergable(BinFileEntry argOther) {
            // Ranges never merge, so each range line stays its own map entry.
            return false;
        }

        /**
         * The account is right-padded with '0' to the range width, then cut to that width, and
         * compared inclusively at both ends. For 400000-499999, "45" becomes "450000" and matches.
         */
        @Override
        public boolean matches(String argAccountNumber) {
            int length = start_.length();
            String data = argAccountNumber;
            while (length > data.length()) {
                data += "0";
            }
            data = data.substring(0, length);
            int c1 = data.compareTo(start_);
            if (c1 < 0) {
                return false;
            }
            int c2 = end_.compareTo(data);
            if (c2 < 0) {
                return false;
            }
            return true;
        }

        @Override
        public void merge(BinFileEntry argOther) {
            // Keeps the start and extends the end to the larger of the two.
            String otherEnd = ((RangeBinFileEntry)argOther).end_;
            if (otherEnd.compareTo(end_) > 0) {
                end_ = otherEnd;
            }
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("RangeBinFileEntry[");
            sb.append(start_);
            sb.append("-");
            sb.append(end_);
            sb.append("]");
            return sb.toString();
        }
    }
}
