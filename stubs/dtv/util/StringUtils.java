// Stand-in for the host point-of-sale framework's StringUtils, for this project: string splitting, replacing and
// HTML escaping.
package dtv.util;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {

    /**
     * Splits the text at every separator, keeping empty and trailing fields.
     * @param argText the text
     * @param argSeparator the separator
     * @return the fields, one more than there are separators
     */
    public static String[] split(String argText, char argSeparator) {
        List<String> fields = new ArrayList<String>();
        int start = 0;
        for (int end = argText.indexOf(argSeparator); end >= 0; end = argText.indexOf(argSeparator, start)) {
            fields.add(argText.substring(start, end));
            start = end + 1;
        }
        fields.add(argText.substring(start));
        return fields.toArray(new String[fields.size()]);
    }

    /**
     * Replaces every occurrence of the target in place, in one left-to-right pass; replaced text is
     * not searched again.
     * @param argText the text to change
     * @param argTarget the text to find
     * @param argReplacement the text to put in its place
     */
    public static void replaceAll(StringBuilder argText, String argTarget, String argReplacement) {
        for (int i = argText.indexOf(argTarget); i >= 0; i = argText.indexOf(argTarget, i + argReplacement.length())) {
            argText.replace(i, i + argTarget.length(), argReplacement);
        }
    }

    /**
     * Escapes &amp;, &lt; and &gt; in place and turns line breaks into &lt;br&gt;.
     * @param argText the text to change
     */
    public static void toHtml(StringBuilder argText) {
        replaceAll(argText, "&", "&amp;");
        replaceAll(argText, "<", "&lt;");
        replaceAll(argText, ">", "&gt;");
        replaceAll(argText, "\r\n", "<br>");
        replaceAll(argText, "\r", "<br>");
        replaceAll(argText, "\n", "<br>");
    }
}
