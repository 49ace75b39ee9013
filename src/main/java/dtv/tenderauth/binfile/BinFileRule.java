/*
 * Input rule that passes when the input's data matches an entry in the binfile named by the
 * 'binFile' parameter, using the shared BinFile cache.
 */
package dtv.tenderauth.binfile;

import dtv.hardware.inputrules.AbstractInputRule;
import dtv.pos.iframework.hardware.IInput;
import dtv.util.config.IConfigObject;
import dtv.util.crypto.EncString;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A rule that does a binfile lookup
 * 
 */
public class BinFileRule extends AbstractInputRule {

    private static final Logger logger_ = LogManager.getLogger(BinFileRule.class);

    private String binFile_;

    @Override
    public void setParam(String argKey, IConfigObject argValue) {
        // The key is matched ignoring case, and other keys are passed on to the base rule.
        if ("binFile".equalsIgnoreCase(argKey)) {
            binFile_ = argValue.toString();
        } else {
            super.setParam(argKey, argValue);
        }
    }

    @Override
    protected boolean checkRuleImpl(IInput argData) {
        boolean result = false;
        // A missing parameter throws before the try block, so it is not swallowed. Load or lookup
        // exceptions are logged and make the rule fail.
        if (binFile_ == null) {
            throw new IllegalStateException("missing 'binFile' parameter");
        }
        try {
            result = (BinFile.get(binFile_).getEntry(EncString.getSensitiveData(argData.getData())) != null);
        } catch (Exception ex) {
            logger_.error("CAUGHT EXCEPTION", ex);
        }
        return result;
    }
}
