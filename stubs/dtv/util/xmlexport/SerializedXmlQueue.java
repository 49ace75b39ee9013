// Stand-in for the host point-of-sale framework's SerializedXmlQueue, for this project; it has no members the project calls.
package dtv.util.xmlexport;

public class SerializedXmlQueue {

    /** Stand-in for one element of the queue. */
    public static class Element {
    }
}
