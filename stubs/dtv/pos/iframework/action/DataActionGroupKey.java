// Stand-in for the host point-of-sale framework's DataActionGroupKey, for this project: names the action group that handles a response.
package dtv.pos.iframework.action;

public class DataActionGroupKey {

    /** The group used when none is configured. */
    public static final DataActionGroupKey DEFAULT = new DataActionGroupKey("DEFAULT");

    private final String name_;

    /**
     * Returns the key for the given group name.
     * @param argName the group name
     * @return the key
     */
    public static DataActionGroupKey createForName(String argName) {
        return new DataActionGroupKey(argName);
    }

    private DataActionGroupKey(String argName) {
        name_ = argName;
    }

    @Override
    public String toString() {
        return name_;
    }
}
