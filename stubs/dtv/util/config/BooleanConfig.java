// Stand-in for the host point-of-sale framework's BooleanConfig, for this project: a true/false value.
package dtv.util.config;

public class BooleanConfig extends AbstractConfigObject {

    private static final long serialVersionUID = 1L;
    private final boolean value_;

    public BooleanConfig(boolean argValue) {
        value_ = argValue;
    }

    @Override
    public String toString() {
        return String.valueOf(value_);
    }
}
