/*
 * Masks card data in authorization log text before it is shown. One instance is built at class
 * load from the class named by a system property keyed on this class's name, and it falls back to
 * this class on any failure. mask converts the message to text and runs XML tag masking and then
 * comma-field masking. It returns an empty string on null input or on any error.
 */
package dtv.tenderauth;

import dtv.util.StringUtils;
import dtv.util.XmlUtils;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Utility methods to remove potentially sensitive data from authorization log messages.
 * 
 * 
 */
public class AuthLogMasker {

    private static final Logger logger_ = LogManager.getLogger(AuthLogMasker.class);

    public static final String SYSTEM_PROPERTY = AuthLogMasker.class.getName();

    private static AuthLogMasker INSTANCE;

    static {
        String className = System.getProperty(SYSTEM_PROPERTY);
        AuthLogMasker instance;
        try {
            // With no property set, Class.forName gets a null name and throws. That Throwable,
            // like a class that is not an AuthLogMasker, lands in the fallback; a replacement
            // class needs a public no-arg constructor.
            instance = (AuthLogMasker)Class.forName(className).newInstance();
        }
        catch (Throwable ex) {
            instance = new AuthLogMasker();
        }
        INSTANCE = instance;
    }

    public static AuthLogMasker getInstance() {
        return INSTANCE;
    }

    public String mask(Object argMessage) {
        try {
            if (argMessage == null) {
                return "";
            }

            StringBuilder sb = new StringBuilder(argMessage.toString());

            sb = maskXpay(sb);
            sb = maskAjb(sb);

            return sb.toString();
        }
        catch (Throwable ex) {
            logger_.debug("CAUGHT EXCEPTION", ex);
            return "";
        }
    }

    protected StringBuilder maskAjb(StringBuilder sb) {
        // Only text that holds three commas in a row is treated as a comma-delimited record; any
        // other text passes through unchanged.
        if (sb.indexOf(",,,") == -1) {
            return sb;
        }

        StringBuilder results = new StringBuilder(sb.length() + 1);

        String[] fields = StringUtils.split(sb.toString(), ',');
        for (int i = 0; i < fields.length; i++) {
            String field = fields[i];
            results.append(maskAjbField(i, field, sb));
            results.append(',');
        }
        // Drops the comma appended after the last field.
        results.setLength(results.length() - 1);

        return results;
    }

    protected String maskAjbField(int argIndex, String argField, StringBuilder argRequest) {
        boolean needsCleaning = false;
        switch (argIndex) {
        case 30: {
            needsCleaning = true;
            break;
        }
        case 84: {
            // PIN Block field
            needsCleaning = true;
            break;
        }
        default: {
            // Primary account number -- too long, probably needs to be masked
            for (int j = 0; j < argField.length(); j++) {
                char c = argField.charAt(j);
                if (! Character.isDigit(c)) {
                    // non-numeric field
                    break;
                }
                // j reaches 13 only after 13 digits have passed, so a field that starts with 14
                // digits, e.g. a 16-digit number, is masked, while a 13-digit field is kept.
                if (j > 12) {
                    // More than 13 leading digits... assume we need masking
                    needsCleaning = true;
                    break;
                }
            }
        }
        }

        if (needsCleaning) {
            // Every digit becomes an asterisk and non-digits stay, so the field's length and
            // separators are kept.
            return argField.replaceAll("\\d", "*");
        }

        return argField;
    }

    protected StringBuilder maskXpay(StringBuilder sb) {
        XmlUtils.maskTagContents(sb, "AccountNumber", 4);
        XmlUtils.maskTagContents(sb, "Track1", 0);
        XmlUtils.maskTagContents(sb, "Track2", 0);
        XmlUtils.maskTagContents(sb, "CID", 0);
        XmlUtils.maskTagContents(sb, "ExpiredDate", 0);
        XmlUtils.maskTagContents(sb, "EncryptedPin", 4);
        XmlUtils.maskTagContents(sb, "KeySerialNumber", 4);

        return sb;
    }
}
