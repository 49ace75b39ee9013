// Stand-in for the host point-of-sale framework's IReflectionParameterCapable, for this project.
package dtv.util.config;

public interface IReflectionParameterCapable {

    /**
     * Returns the value this configuration stands for.
     * @return the value
     */
    Object getConfigValue();
}
