// Stand-in for the host point-of-sale framework's IValueContainer, for this project; it has no members the project calls.
package dtv.util;

public interface IValueContainer {
}
