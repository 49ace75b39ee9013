/*
 * Parses one Paymentech detail line by zero-based offset: a two-digit BIN length at 8-9, the BIN
 * starting at 10, and minimum and maximum PAN lengths at 29-30 and 31-32.
 */
package dtv.tenderauth.binfile.create.paymentech;

class PaymenTechBinRecord {

   private final String bin_;
   private final int minPanLen_;
   private final int maxPanLen_;

   public PaymenTechBinRecord(String argString) {
        String binLen = argString.substring(8, 10);
        bin_ = argString.substring(10, 10 + Integer.parseInt(binLen));
        minPanLen_ = Integer.parseInt(argString.substring(29, 31));
        maxPanLen_ = Integer.parseInt(argString.substring(31, 33));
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
