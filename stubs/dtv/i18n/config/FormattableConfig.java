// Stand-in for the host point-of-sale framework's formattable message configuration, for this project: the
// message's text, read by the config loader for the dtype Formattable.
package dtv.i18n.config;

import dtv.util.config.StringConfig;

public class FormattableConfig extends StringConfig implements IFormattableConfig {

    private static final long serialVersionUID = 1L;

    public FormattableConfig(String argText) {
        super(argText);
    }
}
