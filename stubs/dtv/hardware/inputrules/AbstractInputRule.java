// Stand-in for the host point-of-sale framework's AbstractInputRule, for this project: a configurable check of
// device input.
package dtv.hardware.inputrules;

import dtv.pos.iframework.hardware.IInput;
import dtv.util.config.IConfigObject;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class AbstractInputRule {

    private static final Logger logger_ = LogManager.getLogger(AbstractInputRule.class);

    /**
     * Sets a parameter of the rule; this base knows none, so it warns.
     * @param argKey the parameter's name
     * @param argValue its value
     */
    public void setParam(String argKey, IConfigObject argValue) {
        logger_.warn("unknown parameter [" + argKey + "] for " + getClass().getName());
    }

    /**
     * Tells whether the input passes the rule.
     * @param argInput the input
     * @return true if it passes
     */
    public boolean checkRule(IInput argInput) {
        return checkRuleImpl(argInput);
    }

    protected abstract boolean checkRuleImpl(IInput argInput);
}
