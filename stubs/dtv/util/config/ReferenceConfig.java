// Stand-in for the host point-of-sale framework's ReferenceConfig, for this project: a value that names another
// parameter, whose value it stands for.
package dtv.util.config;

import java.util.Map;

public class ReferenceConfig extends AbstractConfigObject {

    private static final long serialVersionUID = 1L;
    private final String reference_;

    public ReferenceConfig(String argReference) {
        reference_ = argReference;
    }

    /**
     * Looks the named parameter up.
     * @param argValues parameter values by name
     * @return the value named, or null when there is none
     */
    public IConfigObject dereference(Map<String, IConfigObject> argValues) {
        return argValues.get(reference_);
    }

    @Override
    public String toString() {
        return reference_;
    }
}
