// Stand-in for the host point-of-sale framework's IHasConfigParameters, for this project: takes configured
// parameters.
package dtv.util.config;

public interface IHasConfigParameters {

    /**
     * Sets one configured parameter.
     * @param argParameter the parameter
     */
    void setParameter(ParameterConfig argParameter);
}
