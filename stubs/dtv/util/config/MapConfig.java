// Stand-in for the host point-of-sale framework's MapConfig, for this project; the project only tests for the type.
package dtv.util.config;

public abstract class MapConfig extends AbstractParentConfig {

    private static final long serialVersionUID = 1L;
}
