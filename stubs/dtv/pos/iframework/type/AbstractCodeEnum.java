// Stand-in for the host point-of-sale framework's AbstractCodeEnum, for this project: a named code whose name is
// kept trimmed and upper-cased, so lookups by name ignore case and blanks.
package dtv.pos.iframework.type;

public abstract class AbstractCodeEnum<T> {

    private final Class<T> type_;
    private final String name_;

    protected AbstractCodeEnum(Class<T> argType, String argName) {
        type_ = argType;
        name_ = argName.trim().toUpperCase();
    }

    /**
     * Returns the code's name, trimmed and upper-cased.
     * @return the name
     */
    public String getName() {
        return name_;
    }

    @Override
    public String toString() {
        return name_;
    }
}
