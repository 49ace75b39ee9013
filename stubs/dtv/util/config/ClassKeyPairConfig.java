// Stand-in for the host point-of-sale framework's ClassKeyPairConfig, for this project: a key mapped to a class,
// with an enabled flag and parameters, from the children key, class, enabled and Parameter.
package dtv.util.config;

import java.util.ArrayList;
import java.util.List;

public class ClassKeyPairConfig<T> extends AbstractParentConfig {

    private static final long serialVersionUID = 1L;
    private String key_;
    private ClassConfig<T> class_;
    private boolean enabled_ = true;
    private final List<ParameterConfig> parameters_ = new ArrayList<ParameterConfig>();

    public String getKey() {
        return key_;
    }

    /**
     * Loads the mapped class.
     * @return the class
     */
    public Class<? extends T> getValue() {
        return class_.getValue();
    }

    public boolean isEnabled() {
        return enabled_;
    }

    public ParameterConfig[] getParameters() {
        return parameters_.toArray(new ParameterConfig[parameters_.size()]);
    }

    @Override
    public void setConfigObject(String argKey, IConfigObject argValue) {
        if ("key".equalsIgnoreCase(argKey)) {
            key_ = argValue.toString().trim();
        } else if ("class".equalsIgnoreCase(argKey)) {
            class_ = ConfigUtils.<T> toClassConfig(argValue);
        } else if ("enabled".equalsIgnoreCase(argKey)) {
            enabled_ = ConfigUtils.toBoolean(argValue);
        } else if (argValue instanceof ParameterConfig) {
            parameters_.add((ParameterConfig) argValue);
        } else {
            warnUnsupported(argKey, argValue);
        }
    }
}
