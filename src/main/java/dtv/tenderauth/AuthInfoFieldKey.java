/*
 * Collects string keys that identify authorization fields, such as account number, amount or cid,
 * so code that builds fields and code that reads them use the same spellings.
 */
package dtv.tenderauth;

/**
 * Defines some common auth field keys.
 * 
 * 
 */
public final class AuthInfoFieldKey {
    /* Visible fields */
    public static final String MERCHANT_NUMBER = "merchantNumber";
    public static final String ACCT_NUMBER = "accountNumber";
    public static final String TRANS_TYPE = "transactionType";
    public static final String STAN = "stan";
    public static final String AMOUNT = "amount";
    public static final String EXP_DATE = "expirationDate";
    public static final String AUTH_NUMBER = "authNumber";
    /**
     * AuthInfo.getInputFieldValue matches keys with equals, so these values are case-sensitive.
     */
    public static final String CID = "cid";
    public static final String TRANSIT_NUMBER = "transitNumber";
    public static final String SERIAL_NUMBER = "serialNumber";
    public static final String ZIP = "zip";
    public static final String ID = "id";
}
