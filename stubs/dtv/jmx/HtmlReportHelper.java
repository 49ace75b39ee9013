// Stand-in for the host point-of-sale framework's HtmlReportHelper, for this project: collects an HTML report.
package dtv.jmx;

public class HtmlReportHelper {

    private final StringBuilder html_ = new StringBuilder();

    /**
     * Appends the text of the given object.
     * @param argText the text
     * @return this helper, for chaining
     */
    public HtmlReportHelper append(Object argText) {
        html_.append(argText);
        return this;
    }

    /** Ends the current table row. */
    public void closeTableRow() {
        html_.append("</tr>\n");
    }

    @Override
    public String toString() {
        return html_.toString();
    }
}
