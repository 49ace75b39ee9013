/*
 * Holds one authorization message: its id, taken from the MessageId entry, and its formattable
 * text, taken from any value that is an IFormattableConfig whatever its key. A later value of
 * either kind replaces the earlier one, and anything else is reported as unsupported.
 */
package dtv.tenderauth.config;

import dtv.i18n.config.IFormattableConfig;
import dtv.util.config.AbstractParentConfig;
import dtv.util.config.IConfigObject;

public class AuthMessageConfig extends AbstractParentConfig {

    private static final long serialVersionUID = 4057893274705307572L;
    private String messageId_;
    private IFormattableConfig messageConfig_;

    public IFormattableConfig getMessageConfig() {
        return messageConfig_;
    }

    public String getMessageId() {
        return messageId_;
    }

    public void setConfigObject(String argKey, IConfigObject argValue) {
        if ("MessageId".equalsIgnoreCase(argKey)) {
            messageId_ = argValue.toString();
        } else if (argValue instanceof IFormattableConfig) {
            messageConfig_ = (IFormattableConfig) argValue;
        } else {
            warnUnsupported(argKey, argValue);
        }
    }

}
