// Stand-in for the host point-of-sale framework's AbstractParentConfig, for this project: a configured object
// that is handed each of its child elements.
package dtv.util.config;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class AbstractParentConfig extends AbstractConfigObject {

    private static final long serialVersionUID = 1L;
    private static final Logger logger_ = LogManager.getLogger(AbstractParentConfig.class);

    /**
     * Takes one child element.
     * @param argKey the child's tag
     * @param argValue the child's value
     */
    public abstract void setConfigObject(String argKey, IConfigObject argValue);

    /**
     * Warns that a child is not supported here.
     * @param argKey the child's tag
     * @param argValue the child's value
     */
    protected void warnUnsupported(String argKey, IConfigObject argValue) {
        logger_.warn("unsupported config [" + argKey + "]=[" + argValue + "] in " + getClass().getName()
                + " @@ " + ((argValue == null) ? getSourceDescription() : argValue.getSourceDescription()));
    }
}
