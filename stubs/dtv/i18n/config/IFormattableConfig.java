// Stand-in for the host point-of-sale framework's IFormattableConfig, for this project: a configured message.
package dtv.i18n.config;

import dtv.util.config.IConfigObject;

public interface IFormattableConfig extends IConfigObject {
}
