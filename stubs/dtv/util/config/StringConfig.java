// Stand-in for the host point-of-sale framework's StringConfig, for this project: a text value.
package dtv.util.config;

public class StringConfig extends AbstractConfigObject {

    private static final long serialVersionUID = 1L;
    private final String value_;

    public StringConfig(String argValue) {
        value_ = argValue;
    }

    @Override
    public String toString() {
        return value_;
    }
}
