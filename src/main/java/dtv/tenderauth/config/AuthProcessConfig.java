/*
 * Describes one auth process definition, filled in by setConfigObject: its code, an optional
 * parent code it extends, an optional process class, abstract and enabled flags, and its own
 * parameters. Inheritance is resolved through AuthConfig lookups on each call. makeProcess
 * instantiates the nearest class in the extends chain and applies the flattened parameters
 * root-first. The parameter reference map is built from the same flattened list and then cached.
 */
package dtv.tenderauth.config;

import dtv.tenderauth.IAuthProcess;
import dtv.util.config.AbstractParentConfig;
import dtv.util.config.ClassConfig;
import dtv.util.config.ConfigUtils;
import dtv.util.config.IConfigObject;
import dtv.util.config.ParameterConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AuthProcessConfig extends AbstractParentConfig {

    private static final long serialVersionUID = -8060023347818675273L;
    private static final Logger logger_ = LogManager.getLogger(AuthProcessConfig.class);
    private final List<ParameterConfig> params_ = new ArrayList<ParameterConfig>();
    private String authMethodCode_;
    private String extendsAuthMethodCode_;
    private ClassConfig<IAuthProcess> authProcess_;
    /**
     * Cached by getParameterReferenceMap on first use and not rebuilt afterwards.
     */
    private Map<String, IConfigObject> parameterReferenceMap_ = null;
    private boolean isAbstract_;
    private boolean isEnabled_ = true;

    public AuthProcessConfig() {
    }

    public String getAuthMethodCode() {
        return authMethodCode_;
    }

    public ClassConfig<IAuthProcess> getAuthProcessClass() {
        return authProcess_;
    }

    public Map<String, IConfigObject> getParameterReferenceMap(AuthConfig argAuthConfig) {
        if (parameterReferenceMap_ == null) {
            parameterReferenceMap_ = buildParameterReferenceMap(argAuthConfig);
        }
        return parameterReferenceMap_;
    }

    public String getParentAuthMethodCode() {
        return this.extendsAuthMethodCode_;
    }

    /**
     * Only this definition's own parameters, as a read-only view; inherited ones come from the
     * walk in getParamList.
     */
    public List<ParameterConfig> getRawParameters() {
        return Collections.unmodifiableList(params_);
    }

    public boolean isAbstract() {
        return isAbstract_;
    }

    public boolean isEnabled() {
        return isEnabled_;
    }

    public IAuthProcess makeProcess(AuthConfig argAuthConfig) {
        // Abstract and disabled definitions produce no process. Any later failure, including a
        // chain with no process class, is logged and gives null.
        if (isAbstract() || !isEnabled()) {
            return null;
        }
        try {

            IAuthProcess result = getUninitializedProcess(argAuthConfig);

            List<ParameterConfig> pl = getParamList(argAuthConfig);
            // Parameters arrive root-first, so a leaf's value for a name is applied after its
            // ancestors' values.
            for (ParameterConfig pc : pl) {
                result.setParameter(pc);
            }
            result.setAuthMethodCode(authMethodCode_);
            return result;
        } catch (Throwable ex) {
            logger_.error("CAUGHT EXCEPTION", ex);
            return null;
        }
    }

    public void setConfigObject(String argKey, IConfigObject argValue) {
        if ("AuthProcessClass".equalsIgnoreCase(argKey)) {
            authProcess_ = ConfigUtils.<IAuthProcess> toClassConfig(argValue);
        } else if ("AuthMethodCode".equalsIgnoreCase(argKey) || "name".equalsIgnoreCase(argKey)) {
            authMethodCode_ = argValue.toString();
        } else if ("extends".equalsIgnoreCase(argKey)
                || "ExtendsAuthMethodCode".equalsIgnoreCase(argKey)) {
            extendsAuthMethodCode_ = argValue.toString();
        } else if (argValue instanceof ParameterConfig) {
            params_.add((ParameterConfig) argValue);
        } else if ("abstract".equalsIgnoreCase(argKey)) {
            isAbstract_ = ConfigUtils.toBoolean(argValue);
        } else if ("enabled".equalsIgnoreCase(argKey)) {
            isEnabled_ = ConfigUtils.toBoolean(argValue);
        } else {
            warnUnsupported(argKey, argValue);
        }
    }

    /**
     * Later names overwrite earlier ones, so the leaf-most declaration wins: a root with a=1 and a
     * leaf with a=2 give a=2.
     */
    private Map<String, IConfigObject> buildParameterReferenceMap(AuthConfig argAuthConfig) {
        Map<String, IConfigObject> map = new HashMap<String, IConfigObject>();
        List<ParameterConfig> pl = getParamList(argAuthConfig);
        for (ParameterConfig pc : pl) {
            map.put(pc.getName(), pc.getValue());
        }

        return map;
    }

    /**
     * Each ancestor's block is inserted at the front, giving root-first order while keeping
     * declaration order within each process. For R with [a], M extends R with [b] and L extends M
     * with [c], L gets [a, b, c].
     */
    private List<ParameterConfig> getParamList(AuthConfig argAuthConfig) {
        List<ParameterConfig> params = new ArrayList<ParameterConfig>();
        AuthProcessConfig c = this;
        while (c != null) {
            params.addAll(0, c.params_);
            c = argAuthConfig.getAuthProcessConfig(c.extendsAuthMethodCode_);
        }

        return params;
    }

    /**
     * Stops at the first definition up the chain that has a class and instantiates it through its
     * no-argument constructor. Returns null with an error log when no definition in the chain has
     * one.
     */
    private IAuthProcess getUninitializedProcess(AuthConfig argAuthConfig)
            throws IllegalAccessException, InstantiationException {
        AuthProcessConfig c = this;
        while ((c != null) && (c.authProcess_ == null)) {
            c = argAuthConfig.getAuthProcessConfig(c.extendsAuthMethodCode_);
        }
        if ((c != null) && (c.authProcess_ != null)) {
            return c.authProcess_.getValue().newInstance();
        }
        logger_.error("no authProcess class defined for " + authMethodCode_);
        return null;
    }
}
