// Stand-in for the host point-of-sale framework's IXstEvent, for this project; it has no members the project calls.
package dtv.pos.iframework.event;

public interface IXstEvent {
}
