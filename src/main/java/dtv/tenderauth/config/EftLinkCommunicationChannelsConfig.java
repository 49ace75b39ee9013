package dtv.tenderauth.config;

import dtv.util.config.AbstractParentConfig;
import dtv.util.config.IConfigObject;

/** Parent object used to select the EFTLink communication channels used. */
public class EftLinkCommunicationChannelsConfig extends AbstractParentConfig {

    private static final long serialVersionUID = 8055443700018824231L;

    private String _channel0;
    private String _channel1;


    /**
     * Gets the first communication channel.
     *
     * @return the communication channel
     */
    public String getChannel0() {
        return _channel0;
    }

    /**
     * Gets the second communication channel.
     *
     * @return the communication channel
     */
    public String getChannel1() {
        return _channel1;
    }

    /**
     * Keys match ignoring case, and a repeated key keeps the last value. Any other key is warned
     * about and ignored, and a channel that is never set stays null.
     */
    @Override
    public void setConfigObject(String argKey, IConfigObject argValue) {
        if ("Channel0".equalsIgnoreCase(argKey)) {
            _channel0 = argValue.toString();
        } else if ("Channel1".equalsIgnoreCase(argKey)) {
            _channel1 = argValue.toString();
        } else {
            warnUnsupported(argKey, argValue);
        }
    }

}
