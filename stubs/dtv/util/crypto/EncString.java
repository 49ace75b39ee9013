// Stand-in for the host point-of-sale framework's EncString, for this project. The host keeps
// sensitive data encrypted; this stand-in is a plain holder of the text, with no encryption.
package dtv.util.crypto;

public final class EncString {

    private final String data_;

    /**
     * Wraps the given text.
     * @param argData the sensitive text
     * @return the holder
     */
    public static EncString valueOf(String argData) {
        return new EncString(argData);
    }

    /**
     * Returns the text held, or null for a null holder.
     * @param argEncString the holder
     * @return the text
     */
    public static String getSensitiveData(EncString argEncString) {
        return (argEncString == null) ? null : argEncString.data_;
    }

    private EncString(String argData) {
        data_ = argData;
    }
}
