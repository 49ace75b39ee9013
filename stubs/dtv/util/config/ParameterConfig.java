// Stand-in for the host point-of-sale framework's ParameterConfig, for this project: a named parameter value.
package dtv.util.config;

public class ParameterConfig extends AbstractConfigObject {

    private static final long serialVersionUID = 1L;
    private final IConfigObject name_;
    private final IConfigObject value_;

    public ParameterConfig(IConfigObject argName, IConfigObject argValue) {
        name_ = argName;
        value_ = argValue;
    }

    public String getName() {
        return name_.toString();
    }

    public IConfigObject getValue() {
        return value_;
    }

    @Override
    public String toString() {
        return String.valueOf(value_);
    }
}
