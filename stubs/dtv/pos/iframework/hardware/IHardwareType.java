// Stand-in for the host point-of-sale framework's IHardwareType, for this project; it has no members the project calls.
package dtv.pos.iframework.hardware;

public interface IHardwareType<T> {
}
