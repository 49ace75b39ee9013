// Stand-in for the host point-of-sale framework's ICommCallback, for this project; it has no members the project calls.
package dtv.hardware.auth;

public interface ICommCallback {
}
