// Stand-in for the host point-of-sale framework's IHasSourceDescription, for this project.
package dtv.util.config;

public interface IHasSourceDescription {

    /**
     * Tells where this was configured.
     * @return the source as file and line
     */
    String getSourceDescription();
}
