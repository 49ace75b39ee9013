// Stand-in for the host point-of-sale framework's XmlUtils, for this project: masks the contents of XML tags.
package dtv.util;

public class XmlUtils {

    /**
     * Replaces the content of every &lt;tag&gt;...&lt;/tag&gt; with '*', all but its last characters.
     * @param argXml the text to change in place
     * @param argTag the tag's name
     * @param argKeep how many characters at the end of the content stay
     */
    public static void maskTagContents(StringBuilder argXml, String argTag, int argKeep) {
        String open = "<" + argTag + ">";
        String close = "</" + argTag + ">";
        for (int start = argXml.indexOf(open); start >= 0; start = argXml.indexOf(open, start)) {
            start += open.length();
            int end = argXml.indexOf(close, start);
            if (end < 0) {
                return;
            }
            for (int i = start; i < end - argKeep; i++) {
                argXml.setCharAt(i, '*');
            }
        }
    }
}
