// Stand-in for the host point-of-sale framework's IAddress, for this project; it has no members the project calls.
package dtv.util.address;

public interface IAddress {
}
