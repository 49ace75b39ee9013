// Stand-in for the host point-of-sale framework's ConfigUtils, for this project: converts configured values.
package dtv.util.config;

public class ConfigUtils {

    /**
     * Returns the value as a class configuration, naming the class by its text.
     * @param argValue the value
     * @return the class configuration
     */
    @SuppressWarnings("unchecked")
    public static <T> ClassConfig<T> toClassConfig(IConfigObject argValue) {
        if (argValue instanceof ClassConfig) {
            return (ClassConfig<T>) argValue;
        }
        AbstractConfigObject source = (AbstractConfigObject) argValue;
        ClassConfig<T> result = new ClassConfig<T>(source.toString());
        result.setSourceInfo(source.getSourceUrl(), source.getSourceLineNumber());
        return result;
    }

    /**
     * Reads the value's text as a boolean.
     * @param argValue the value
     * @return true for the text "true", ignoring case and blanks
     */
    public static boolean toBoolean(IConfigObject argValue) {
        return Boolean.parseBoolean(argValue.toString().trim());
    }
}
