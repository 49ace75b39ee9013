package dtv.tenderauth.config;

import dtv.util.config.AbstractParentConfig;
import dtv.util.config.ClassKeyPairConfig;
import dtv.util.config.IConfigObject;
import dtv.util.config.ParameterConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** The map of authentication methods to the request classes to be used. */
public class AuthRequestMapConfig extends AbstractParentConfig implements Cloneable {

    private static final Logger logger_ = LogManager.getLogger(AuthRequestMapConfig.class);
    private static final long serialVersionUID = 7784815196486246273L;
    private String authMethodCode_;
    private List<ClassKeyPairConfig<?>> list_ = new ArrayList<ClassKeyPairConfig<?>>();
    private volatile Map<String, Class<?>> classMap_;
    private Map<String, ParameterConfig[]> paramMap_;

    /**
     * Copies the list and maps shallowly, so their entries are shared with this object. Once the
     * maps are built, list_ is null and the copy gets null too.
     */
    @Override
    public Object clone() {
        AuthRequestMapConfig copy = new AuthRequestMapConfig();
        copy.authMethodCode_ = this.authMethodCode_;
        if (this.list_ == null) {
            copy.list_ = null;
        } else {
            copy.list_ = new ArrayList<ClassKeyPairConfig<?>>(this.list_);
        }
        if (this.classMap_ == null) {
            copy.classMap_ = null;
        } else {
            copy.classMap_ = new HashMap<String, Class<?>>(this.classMap_);
        }
        if (this.paramMap_ == null) {
            copy.paramMap_ = null;
        } else {
            copy.paramMap_ = new HashMap<String, ParameterConfig[]>(this.paramMap_);
        }
        return copy;
    }

    /**
     * Gets the authentication method code.
     *
     * @return the auth method code
     */
    public String getAuthMethodCode() {
        return this.authMethodCode_;
    }

    /**
     * Gets the request map for this config object and its parents.
     *
     * @param argAuthConfig
     *     the config object
     * @param argConfigMap
     *     the map of config objects so we can locate its parent
     * @return a map of class names keyed by request method
     */
    public Map<String, Class<?>> getClassMap(
            AuthConfig argAuthConfig,
            Map<String, AuthRequestMapConfig> argConfigMap) {
        buildMaps(argAuthConfig, argConfigMap);
        return this.classMap_;
    }

    /**
     * Gets the request parameter map for this config object and its parents.
     *
     * @param argAuthConfig
     *     the config object
     * @param argConfigMap
     *     the map of config objects so we can locate its parent
     * @return a map of parameter names keyed by request method
     */
    public Map<String, ParameterConfig[]> getParamMap(
            AuthConfig argAuthConfig,
            Map<String, AuthRequestMapConfig> argConfigMap) {
        buildMaps(argAuthConfig, argConfigMap);
        return this.paramMap_;
    }

    @Override
    public void setConfigObject(String argKey, IConfigObject argValue) {
        // Either key, matched ignoring case, names the auth method. Any other value must be a
        // class pair, or it is only warned about.
        if ("AuthMethodCode".equalsIgnoreCase(argKey)
                || "name".equalsIgnoreCase(argKey)) {
            this.authMethodCode_ = argValue.toString();
        } else if (argValue instanceof ClassKeyPairConfig<?>) {
            this.list_.add((ClassKeyPairConfig<?>)argValue);
        } else {
            warnUnsupported(argKey, argValue);
        }
    }

    private void buildMaps(
            AuthConfig argAuthConfig,
            Map<String, AuthRequestMapConfig> argConfigMap) {
        // The maps are built only once. The volatile classMap_ shows whether they exist: it is set
        // only when both maps are complete, and the lock keeps two threads from building them at
        // the same time.
        if (this.classMap_ == null) {
            synchronized (this) {
                if (this.classMap_ == null) {
                    Map<String, Class<?>> classMap = new HashMap<String, Class<?>>();
                    this.paramMap_ = new HashMap<String, ParameterConfig[]>();
                    // Resolving the parent builds the parent's maps first, so inherited entries
                    // pass down every level of the chain.
                    AuthRequestMapConfig parent = getParent(argAuthConfig, argConfigMap);

                    if (parent != null) {
                        classMap.putAll(parent.getClassMap(argAuthConfig, argConfigMap));
                        this.paramMap_.putAll(parent.getParamMap(argAuthConfig, argConfigMap));
                    }

                    // This object's own pairs go in after the parent's, so a repeated key
                    // overrides the inherited one. A disabled pair maps its key to null.
                    for (ClassKeyPairConfig<?> c : this.list_) {
                        try {
                            classMap.put(c.getKey(), c.isEnabled() ? c.getValue() : null);
                        } catch (Exception ex) {
                            logger_.error("CAUGHT EXCEPTION", ex);
                        }
                        this.paramMap_.put(c.getKey(), c.getParameters());
                    }

                    // The pairs are not read after this point, so every pair must be set before
                    // the first map lookup.
                    this.list_ = null;
                    this.classMap_ = classMap;
                }
            }
        }
    }

    private AuthRequestMapConfig getParent(
            AuthConfig argAuthConfig,
            Map<String, AuthRequestMapConfig> argConfigMap) {
        String parentName = argAuthConfig.getParentConfig(this.authMethodCode_);

        // Parent names that have no config entry are skipped, so this returns the nearest
        // configured ancestor, or null if there is none.
        while (parentName != null) {
            AuthRequestMapConfig parent = argConfigMap.get(parentName);

            if (parent != null) {
                return parent;
            }

            parentName = argAuthConfig.getParentConfig(parentName);
        }
        return null;
    }
}
