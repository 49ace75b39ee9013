// Stand-in for the host point-of-sale framework's ISystemUser, for this project; it has no members the project calls.
package dtv.xst.daocommon;

public interface ISystemUser {
}
