// Stand-in for the host point-of-sale framework's TenderUsageCodeType, for this project; it has no members the project calls.
package dtv.pos.iframework.type;

public class TenderUsageCodeType {
}
