/*
 * Holds the parsed tender authorization configuration: process definitions and request maps arrive
 * through setConfigObject, and on the first lookup buildMaps indexes them by auth method code,
 * resolving each request map through the extends chain of process definitions. Lookups then give
 * the non-abstract codes, the process definition for a code, the request class and parameters for
 * a code and request type, and new process instances built by the matching AuthProcessConfig.
 * Every public lookup except getParentConfig runs buildMaps first. Because buildMaps discards the
 * raw lists, all configuration objects must be added before the first lookup.
 */
package dtv.tenderauth.config;

import dtv.tenderauth.AuthFactory;
import dtv.tenderauth.AuthRequestType;
import dtv.tenderauth.IAuthProcess;
import dtv.util.config.AbstractParentConfig;
import dtv.util.config.IConfigObject;
import dtv.util.config.ParameterConfig;
import dtv.util.config.ReferenceConfig;
import dtv.util.config.StringConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AuthConfig extends AbstractParentConfig {

    private static final long serialVersionUID = 5885028318476691287L;

    private static final Logger logger_ = LogManager.getLogger(AuthConfigHelper.class);

    /**
     * Returns a new array in which each ReferenceConfig value is replaced by what it resolves to
     * in the value map. A reference that resolves to null drops its parameter, and other
     * parameters pass through unchanged; for example, [a=ref(x), b=1] with no entry for x gives
     * just [b=1].
     */
    private static ParameterConfig[] dereference(
            ParameterConfig[] params,
            Map<String, IConfigObject> valueMap) {
        List<ParameterConfig> l = new ArrayList<ParameterConfig>();
        for (ParameterConfig param : params) {
            IConfigObject value = param.getValue();
            if (value instanceof ReferenceConfig) {
                value = ((ReferenceConfig) value).dereference(valueMap);
                if (value != null) {
                    // The resolved value is wrapped under the original name in a new
                    // ParameterConfig, so the stored parameter array keeps its references for
                    // later calls.
                    l.add(new ParameterConfig(new StringConfig(param.getName()), value));
                }
            } else {
                l.add(param);
            }
        }
        return l.toArray(new ParameterConfig[l.size()]);
    }

    /**
     * Raw objects gathered by setConfigObject; buildMaps sets both lists to null once it has
     * indexed them.
     */
    private List<AuthProcessConfig> configList_ = new ArrayList<AuthProcessConfig>();
    private List<AuthRequestMapConfig> requestConfigList_ =
            new ArrayList<AuthRequestMapConfig>();

    // indexes/map built afterwards.
    private String[] authMethodCodes_;
    /**
     * Built lazily by buildMaps and null until the first lookup.
     */
    private Map<String, AuthProcessConfig> configMap_;
    /**
     * Keyed by auth method code, then by request type name. Only non-abstract codes whose request
     * map was found on themselves or an ancestor have an entry.
     */
    private Map<String, Map<String, Class<?>>> requestConfigMap_;
    /**
     * Same keys as requestConfigMap_, holding each request type's parameter array with its
     * references still unresolved.
     */
    private Map<String, Map<String, ParameterConfig[]>> paramMap_;

    public String[] getAuthMethodCodes() {
        buildMaps();
        return authMethodCodes_;
    }

    public AuthProcessConfig getAuthProcessConfig(String argAuthMethodCode) {
        buildMaps();
        return configMap_.get(argAuthMethodCode);
    }

    public Class<?> getAuthRequestClass(String argAuthMethodCode, AuthRequestType argType) {
        buildMaps();
        // get the map for this authMethodCode
        String code = argAuthMethodCode.trim();
        // The trimmed code is the key; a code with no request map anywhere in its chain yields a
        // warning and null.
        Map<String, Class<?>> classMap = requestConfigMap_.get(code);
        if (classMap == null) {
            logger_.warn("No map found for authMethodCode [" + argAuthMethodCode + "] @@ "
                    + getSourceDescription());
            return null;
        }
        // get the class
        Class<?> clazz = classMap.get(argType.getName());
        if (clazz == null) {
            logger_.warn(
                    "No request class found for authMethodCode [" + argAuthMethodCode
                            + "], requestType [" + argType.getName() + "] @@ "
                            + getSourceDescription());
            return null;
        }
        return clazz;
    }

    public ParameterConfig[] getAuthRequestParameters(String argAuthMethodCode,
            AuthRequestType argType) {

        buildMaps();
        // The code is trimmed, as in getAuthRequestClass, so padded codes still match.
        Map<String, ParameterConfig[]> map = paramMap_.get(argAuthMethodCode.trim());

        if (map != null) {
            ParameterConfig[] params = map.get(argType.getName());
            if (params != null) {
                // Reference values are resolved against the parameter map of the process that
                // AuthFactory returns for the code as passed, untrimmed.
                return dereference(params,
                        AuthFactory.getInstance().getAuthProcess(argAuthMethodCode)
                                .getParameterMap());
            }
        }

        logger_.warn("No params mapped to [" + argType + "] for authMethodCode ["
                + argAuthMethodCode + "] @@ " + getSourceDescription());
        // Returns an empty array rather than null when the code or request type has no mapping, so
        // callers can iterate without a check.
        return new ParameterConfig[0];
    }

    /**
     * Reads configMap_ directly without calling buildMaps, so it relies on an earlier lookup
     * having built the index. getFirstMatch uses it to step one level up the extends chain; an
     * unknown code logs a warning with a stack trace and returns null, which ends that walk.
     */
    public String getParentConfig(String argAuthMethodCode) {
        AuthProcessConfig authProcessConfig = configMap_.get(argAuthMethodCode);
        if (authProcessConfig != null) {
            return authProcessConfig.getParentAuthMethodCode();
        }
        logger_.warn("Auth method [" + argAuthMethodCode + "] not found @@ "
                + getSourceDescription(), new Throwable("STACK TRACE"));
        return null;
    }

    public IAuthProcess makeAuthProcess(String argAuthMethodCode) {

        // The code is trimmed before lookup, and makeProcess returns null for abstract or disabled
        // definitions.
        AuthProcessConfig config = getAuthProcessConfig(argAuthMethodCode.trim());
        if (config == null) {
            logger_.warn("No auth process configured for [" + argAuthMethodCode + "] @@ "
                    + getSourceDescription());
            return null;
        }
        return config.makeProcess(this);
    }

    public void setConfigObject(String argKey, IConfigObject argValue) {
        // Objects are sorted by their type, not by their key; anything else is reported as
        // unsupported.
        if (argValue instanceof AuthProcessConfig) {
            configList_.add((AuthProcessConfig) argValue);
        } else if (argValue instanceof AuthRequestMapConfig) {
            requestConfigList_.add((AuthRequestMapConfig) argValue);
        } else {
            warnUnsupported(argKey, argValue);
        }
    }

    private void buildMaps() {

        // First phase: index every process definition by code. A later definition with the same
        // code replaces an earlier one in the map, and only non-abstract codes go into
        // authMethodCodes_.
        if (configMap_ == null) {
            configMap_ = new HashMap<String, AuthProcessConfig>();
            List<String> authProcessCodes = new ArrayList<String>();

            // Map the method codes with configs and set of non-abstract
            // authentication Codes
            for (AuthProcessConfig config : configList_) {
                String code = config.getAuthMethodCode();
                configMap_.put(code, config);
                if (!config.isAbstract()) {
                    authProcessCodes.add(code);
                }
            }
            this.authMethodCodes_ = authProcessCodes.toArray(new String[0]);
            // Once the raw list is dropped, no process definition can be added after the first
            // lookup.
            configList_ = null;

        }
        // Second phase, which depends on the first: request maps are keyed by their own code, with
        // a later duplicate replacing an earlier one, and are then resolved for each non-abstract
        // code.
        if (requestConfigMap_ == null) {
            requestConfigMap_ = new HashMap<String, Map<String, Class<?>>>();
            paramMap_ = new HashMap<String, Map<String, ParameterConfig[]>>();
            // init the unrefined map
            Map<String, AuthRequestMapConfig> unrefinedRequestConfigMap =
                    new HashMap<String, AuthRequestMapConfig>();
            for (int i = 0; i < requestConfigList_.size(); i++) {
                AuthRequestMapConfig c = requestConfigList_.get(i);
                unrefinedRequestConfigMap.put(c.getAuthMethodCode(), c);
            }

            // for each auth code, the map may be defined on an ancestor. So,
            // loop to find first ancestor which defines the map
            for (String authMethodCode : this.authMethodCodes_) {
                // A concrete code inherits the nearest map up its extends chain. For example, if
                // VISA extends CREDIT and only CREDIT has a request map, VISA is given a clone of
                // CREDIT's map.
                AuthRequestMapConfig config =
                        getFirstMatch(unrefinedRequestConfigMap, authMethodCode);
                if (config == null) {
                    // The missing-map warning is limited to enabled codes.
                    if (isEnabled(authMethodCode)) {
                        logger_.warn("No request map for [" + authMethodCode + "] @@ "
                                + getSourceDescription());
                    }
                } else {
                    // The class map and the parameter map for this code both come from the same
                    // cloned request map, which is also given this config and the full unrefined
                    // map.
                    requestConfigMap_.put(authMethodCode,
                            config.getClassMap(this, unrefinedRequestConfigMap));

                    paramMap_.put(authMethodCode, config.getParamMap(this, unrefinedRequestConfigMap));
                }
            }
            requestConfigList_ = null;
        }
    }

    /**
     * Walks from the code up through its parents until one has a request map and returns a clone
     * of that map. Returns null when no code in the chain has one.
     */
    private AuthRequestMapConfig getFirstMatch(Map<String, AuthRequestMapConfig> argConfigMap,
            String argAuthMethodCode) {
        String name = argAuthMethodCode;
        while (name != null) {
            AuthRequestMapConfig config = argConfigMap.get(name);
            if (config != null) {
                // Clone it to preserve the original.
                return (AuthRequestMapConfig) config.clone();
            }
            name = getParentConfig(name);
        }
        return null;
    }

    /**
     * Unknown codes count as disabled.
     */
    private boolean isEnabled(String argAuthMethodCode) {
        AuthProcessConfig authProcessConfig = configMap_.get(argAuthMethodCode);
        if (authProcessConfig != null) {
            return authProcessConfig.isEnabled();
        }
        return false;
    }
}
