// Stand-in for the host point-of-sale framework's IGenericQueryResult, for this project; it has no members the project calls.
package dtv.data2.access;

public interface IGenericQueryResult {
}
