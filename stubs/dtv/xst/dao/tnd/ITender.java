// Stand-in for the host point-of-sale framework's ITender, for this project; it has no members the project calls.
package dtv.xst.dao.tnd;

public interface ITender {
}
