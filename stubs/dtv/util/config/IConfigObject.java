// Stand-in for the host point-of-sale framework's IConfigObject, for this project: a configured value that knows
// its source; toString() gives the value's text.
package dtv.util.config;

public interface IConfigObject extends IHasSourceDescription {

    /**
     * Records where this value was configured.
     * @param argSourceUrl the file
     * @param argSourceLineNumber the line
     */
    void setSourceInfo(String argSourceUrl, int argSourceLineNumber);
}
