/*
 * Plugs the tender authorization types into the generic config loader. It names the AuthConfig
 * file and maps each element's dtype, compared case-insensitively, to the config object that will
 * receive its content; unrecognized dtypes go to the base ConfigHelper.
 */
package dtv.tenderauth.config;

import dtv.util.config.ClassKeyPairConfig;
import dtv.util.config.ConfigHelper;
import dtv.util.config.IConfigObject;

public class AuthConfigHelper extends ConfigHelper<AuthConfig> {

    protected String getConfigFileName() {
        return "AuthConfig";
    }

    @Override
    protected IConfigObject getConfigObject(String argTagName, String argDtype,
            String argSourceDescription) {
        if ("AuthConfig".equalsIgnoreCase(argDtype)) {
            return new AuthConfig();
        }
        if ("AuthProcess".equalsIgnoreCase(argDtype)) {
            return new AuthProcessConfig();
        }
        if ("AuthRequestMap".equalsIgnoreCase(argDtype)) {
            return new AuthRequestMapConfig();
        }
        // AuthRequest entries use the generic class/key pair config rather than a type from this
        // package.
        if ("AuthRequest".equalsIgnoreCase(argDtype)) {
            return new ClassKeyPairConfig();
        }
        if ("AuthMessage".equalsIgnoreCase(argDtype)) {
            return new AuthMessageConfig();
        }
        if ("AuthFailedActionTypes".equalsIgnoreCase(argDtype)) {
            return new AuthFailedActionTypesConfig();
        }
        if ("EFTLinkCommunicationChannels".equalsIgnoreCase(argDtype)) {
            return new EftLinkCommunicationChannelsConfig();
        }

        return super.getConfigObject(argTagName,
                argDtype,
                argSourceDescription);
    }
}
