/*
 * Parses one fixed-column line of a BIN range file by zero-based offset: a two-digit BIN length at
 * 27-28 sets how many characters of BIN are taken from offset 2.
 */
package dtv.tenderauth.binfile.create;

class BinRecord {

    private final String bin_;
    private int minPanLen_;
    private int maxPanLen_;

    public BinRecord(String argString) {
        String binLen = argString.substring(27, 29);
        bin_ = argString.substring(2, 2 + Integer.parseInt(binLen));
        // All three lengths are parsed even when PAN length is not 99, so every line needs digits
        // there; a short line or a non-digit field throws.
        int panLen = Integer.parseInt(argString.substring(47, 49));
        int minPanLen = Integer.parseInt(argString.substring(49, 51));
        int maxPanLen = Integer.parseInt(argString.substring(51, 53));
        // a PAN length of 99 means the min/max range applies
        if (panLen != 99) {
           maxPanLen_ = panLen;
           minPanLen_ = panLen;
        } else {
           minPanLen_ = minPanLen;
           maxPanLen_ = maxPanLen;
        }
    }

    public String getBin() {
       return bin_;
    }

    public int getMaxPanLen() {
       return maxPanLen_;
    }

    public int getMinPanLen() {
       return minPanLen_;
    }

}
