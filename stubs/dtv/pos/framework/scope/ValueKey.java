// Stand-in for the host point-of-sale framework's ValueKey, for this project: a typed, named key for a scoped value.
package dtv.pos.framework.scope;

public class ValueKey<T> {

    private final Class<T> type_;
    private final String name_;

    public ValueKey(Class<T> argType, String argName) {
        type_ = argType;
        name_ = argName;
    }
}
