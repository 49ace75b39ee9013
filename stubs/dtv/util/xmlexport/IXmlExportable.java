// Stand-in for the host point-of-sale framework's IXmlExportable, for this project; it has no members the project calls.
package dtv.util.xmlexport;

public interface IXmlExportable {
}
