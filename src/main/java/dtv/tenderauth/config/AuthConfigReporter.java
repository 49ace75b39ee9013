/*
 * Renders the auth configuration as an HTML table, one block per non-abstract auth method code.
 * getReport lists enabled processes in sorted code order and then the disabled ones. For each
 * process, appendAuthProcess writes a header row, and appendEnabled walks the extends chain to
 * gather the effective parameters. renderParameter then writes one row per parameter, showing its
 * value, the code that set it and its source location. ParameterEntry ties each parameter to the
 * code it came from and supplies the sort order and the display value.
 */
package dtv.tenderauth.config;

import dtv.jmx.HtmlReportHelper;
import dtv.tenderauth.IAuthProcess;
import dtv.util.StringUtils;
import dtv.util.config.BooleanConfig;
import dtv.util.config.ClassConfig;
import dtv.util.config.IHasSourceDescription;
import dtv.util.config.IReflectionParameterCapable;
import dtv.util.config.MapConfig;
import dtv.util.config.ParameterConfig;
import dtv.util.config.StringConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AuthConfigReporter {

    private static final Logger logger_ = LogManager.getLogger(AuthConfigReporter.class);

    /**
     * Alternating row backgrounds, indexed by the 0/1 counter in appendEnabled.
     */
    private static final String[] COLORS = new String[] {"#F0F0FF", "#FFFFFF"};

    /**
     * Placed after each code in the inheritance cell: a line break plus a box-drawing corner, so
     * the ancestors read as a downward path.
     */
    private static final String EXTENDS_SEPARATOR = "<br>&#x2514;&nbsp;";

    private final AuthConfig rootConfig_;

    /**
     * Escapes angle brackets and turns line breaks into <br>. Paired spaces become " &nbsp;" so
     * runs of spaces survive HTML whitespace collapsing, and each tab becomes two non-breaking
     * spaces.
     */
    private static String toHtml(Object o) {
        StringBuilder sb = new StringBuilder(String.valueOf(o));
        StringUtils.replaceAll(sb, "<", "&lt;");
        StringUtils.replaceAll(sb, ">", "&gt;");
        // CRLF is replaced before lone CR and LF so that a Windows line break becomes one <br>,
        // not two.
        StringUtils.replaceAll(sb, "\r\n", "<br>");
        StringUtils.replaceAll(sb, "\r", "<br>");
        StringUtils.replaceAll(sb, "\n", "<br>");
        StringUtils.replaceAll(sb, "  ", " &nbsp;");
        StringUtils.replaceAll(sb, "\t", "&nbsp;&nbsp;");
        return sb.toString();
    }

    public AuthConfigReporter(AuthConfig argConfig) {
        rootConfig_ = argConfig;
    }

    public String getReport() {
        HtmlReportHelper html = new HtmlReportHelper();
        html.append("\n<table width=\"100%\" style=\"font-family: Lucida\">\n");
        List<AuthProcessConfig> disabled = new ArrayList<AuthProcessConfig>();

        // getAuthMethodCodes returns AuthConfig's own array, so this sort also reorders it inside
        // the config.
        String[] authMethodCodes = rootConfig_.getAuthMethodCodes();
        Arrays.sort(authMethodCodes);
        // render enabled configs in authMethodCode order; disabled ones go last
        for (String authMethodCode : authMethodCodes) {
            // Every code here was indexed from a definition, so pc is never null.
            AuthProcessConfig pc = rootConfig_.getAuthProcessConfig(authMethodCode);
            if (pc.isEnabled()) {
                appendAuthProcess(rootConfig_, pc, html);
            } else {
                disabled.add(pc);
            }
        }

        for (AuthProcessConfig pc : disabled) {
            appendAuthProcess(rootConfig_, pc, html);
        }

        html.append("</table>\n");

        return html.toString();
    }

    /**
     * Writes a header row followed by the process's own rows, so the single table repeats the
     * column headings for every process.
     */
    private void appendAuthProcess(AuthConfig rootConfig, AuthProcessConfig pc, HtmlReportHelper html) {
        html.append("<theader>" + "<tr style=\"color: white; background-color: black;\">"
                + "<th>auth_mthd_code</th>" + "<th>parameter name</th>" + "<th>parameter value</th>"
                + "<th>configured on...</th>" + "<th>configuration source</th>" + "</tr>"
                + "</theader>\n");

        appendEnabled(rootConfig, pc, html);
        html.append("</tbody>\n");
    }

    /**
     * Despite its name, this also handles disabled processes. Those get one synthetic
     * enabled=false row carrying the definition's source location, while enabled ones show their
     * effective, inherited parameters.
     */
    private void appendEnabled(AuthConfig rootConfig, AuthProcessConfig pc, HtmlReportHelper html) {
        LinkedList<ParameterEntry> paramList = new LinkedList<ParameterEntry>();
        ParameterEntry authProcessEntry = null;
        StringBuilder inheritence = new StringBuilder();

        // If authProcess is disabled, show it as a single parameter
        if (!pc.isEnabled()) {
            StringConfig key = new StringConfig("enabled");
            BooleanConfig value = new BooleanConfig(false);
            ParameterConfig param = new ParameterConfig(key, value);

            // The synthetic key, value and parameter all take the process element's location, so
            // the source column points at the disabled definition.
            key.setSourceInfo(pc.getSourceUrl(), pc.getSourceLineNumber());
            value.setSourceInfo(pc.getSourceUrl(), pc.getSourceLineNumber());
            param.setSourceInfo(pc.getSourceUrl(), pc.getSourceLineNumber());

            paramList.add(new ParameterEntry(pc.getAuthMethodCode(), param));

            // build a list of parameters (in reverse order) along with the
            // 'inherits from' information
        } else {
            // Walks from the leaf up through its ancestors, pushing each parameter onto the front.
            // Ancestors' parameters therefore end up before the leaf's, and the later map pass
            // lets the leaf win. Within one process the order is reversed, so of two same-named
            // entries on one process, the first declared is the one reported.
            AuthProcessConfig c = pc;
            while (c != null) {
                String authMethodCode = c.getAuthMethodCode();
                inheritence.append(authMethodCode);
                inheritence.append(EXTENDS_SEPARATOR);
                List<ParameterConfig> pl = c.getRawParameters();
                for (ParameterConfig config : pl) {
                    paramList.addFirst(new ParameterEntry(authMethodCode, config));
                }

                // extract the leaf-most authProcessClass
                if (authProcessEntry == null) {
                    ClassConfig<IAuthProcess> clz = c.getAuthProcessClass();
                    if (clz != null) {
                        ParameterConfig paramConfig = new ParameterConfig(
                                new StringConfig("AuthProcessClass"), clz);
                        paramConfig.setSourceInfo(clz.getSourceUrl(),
                                clz.getSourceLineNumber());
                        authProcessEntry = new ParameterEntry(authMethodCode, paramConfig);
                    }
                }

                // A null parent code finds no definition, which ends the loop.
                c = rootConfig.getAuthProcessConfig(c.getParentAuthMethodCode());
            }
            // chop off the last "inheritance separator" string
            inheritence.setLength(inheritence.length() - EXTENDS_SEPARATOR.length());
        }

        Map<String, ParameterEntry> paramMap = new HashMap<String, ParameterEntry>();

        // iterate through the list of parameters, and save results into a map.
        // This will overwrite previous values, as required for the final
        // reported value.
        for (ParameterEntry entry : paramList) {
            // For example, a parent's timeout=10 followed by the leaf's timeout=30 leaves
            // timeout=30, attributed to the leaf.
            paramMap.put(entry.getName(), entry);
        }
        // if no class was found, show it as not defined
        if (authProcessEntry == null) {
            StringConfig name = new StringConfig("AuthProcessClass");
            StringConfig value = new StringConfig("(not defined)");
            ParameterConfig param = new ParameterConfig(name, value);
            // For this placeholder row the code column also reads (not defined).
            authProcessEntry = new ParameterEntry("(not defined)", param);
        }

        // create the table
        html.append("<tr width=\"100%\">\n");
        // used rowspan so that the inheritance path appears as a vertical list.
        html.append(
                "<td rowspan=\"" + (paramMap.size() + 1) + "\" "
                        + "style=\"font-size: 10px; text-align: left; vertical-align: top; background-color: white;\">")
                .append(inheritence)
                .append("</td>\n");
        // The AuthProcessClass row shares the open row with the inheritance cell and always uses
        // the first colour. The rowspan counts this row plus one row per distinct parameter name,
        // so 3 parameters give a rowspan of 4.
        int colorIdx = 0;
        this.renderParameter(html, colorIdx, authProcessEntry);
        // The TreeSet orders rows by parameter name; since the map already holds one entry per
        // name, no entry is lost when compareTo returns 0.
        Set<ParameterEntry> sortedParams = new TreeSet<ParameterEntry>(paramMap.values());

        for (ParameterEntry entry : sortedParams) {
            // alternate row background color
            if (++colorIdx > 1) {
                colorIdx = 0;
            }
            html.append("<tr>\n");
            this.renderParameter(html, colorIdx, entry);
        }
    }

    /**
     * Writes the name, display value, contributing code and source location cells; only the value
     * is escaped through toHtml.
     */
    private void renderParameter(HtmlReportHelper html, int colorIdx, ParameterEntry entry) {
        html.append(
                "<td style=\"font-size: 9px; text-align: left; vertical-align: top; background-color: "
                        + COLORS[colorIdx] + "\">")
                .append(entry.getName())
                .append("</td>\n");

        html.append(
                "<td width=\"10%\" style=\"text-align: left; vertical-align: top; background-color: "
                        + COLORS[colorIdx]
                        + "; font-family: Lucida Console, Lucidatypewriter, Lucida Typewriter, monospace; font-size: 10px;\">")
                .append(AuthConfigReporter.toHtml(entry.getValue())).append("</td>\n");

        html.append(
                "<td style=\"font-size: 9px; text-align: left; vertical-align: top; background-color: "
                        + COLORS[colorIdx] + "\">")
                .append(entry.getAuthMthdCode()).append("</td>\n");

        html.append(
                "<td style=\"font-size: 9px; text-align: left; vertical-align: top; background-color: "
                        + COLORS[colorIdx] + "\">")
                .append(entry.getSourceDescription()).append("</td>\n");

        html.closeTableRow();
    }

    /**
     * Pairs a parameter with the code of the process that declared it. The ordering and name come
     * from the parameter, and getValue gives the text shown in the value column.
     */
    private static class ParameterEntry
            implements Comparable<ParameterEntry>, IHasSourceDescription {
        private final ParameterConfig config_;
        private final String authMthdCode_;

        ParameterEntry(String argAuthMthdCode, ParameterConfig c) {
            authMthdCode_ = argAuthMthdCode;
            config_ = c;
        }

        @Override
        public int compareTo(ParameterEntry argO) {
            return config_.getName().compareTo(argO.getName());
        }

        public String getSourceDescription() {
            return config_.getSourceDescription();
        }

        String getAuthMthdCode() {
            return authMthdCode_;
        }

        String getName() {
            return config_.getName();
        }

        /**
         * Map values are shown as (map), and reflection-capable values by their config value. Any
         * throwable while reading a value is logged and shown as (ERROR!), so one bad parameter
         * does not abort the report.
         */
        String getValue() {
            Object v = config_.getValue();
            if (v instanceof MapConfig) {
                v = "(map)";
            } else if (v instanceof IReflectionParameterCapable) {
                try {
                    v = ((IReflectionParameterCapable) v).getConfigValue();
                } catch (Throwable ex) {
                    logger_.error("CAUGHT EXCEPTION", ex);
                    v = "(ERROR!)";
                }
            }
            return String.valueOf(v);
        }
    }
}
