// Stand-in for the host point-of-sale framework's EventEnum, for this project: a named event.
package dtv.event;

public class EventEnum {

    private final String name_;

    public EventEnum(String argName) {
        name_ = argName;
    }

    @Override
    public String toString() {
        return name_;
    }
}
