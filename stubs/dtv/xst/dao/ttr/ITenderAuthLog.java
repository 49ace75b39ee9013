// Stand-in for the host point-of-sale framework's ITenderAuthLog, for this project; it has no members the project calls.
package dtv.xst.dao.ttr;

public interface ITenderAuthLog {
}
