/*
 * Keeps one factory per class loader, which loads the tender auth configuration when the class is
 * first used. It makes each auth process on first request per trimmed method code and caches it
 * until `reset`. It builds requests by reflection from the class the configuration maps to a
 * method code and request type. It keeps a bounded, oldest-first list of recent communications
 * under its own lock, and the process cache and reset listeners under the factory's lock. `reset`
 * shuts the cached processes down, reloads the configuration, empties the cache and only then
 * calls the listeners.
 */
package dtv.tenderauth;

import dtv.pos.iframework.type.TenderUsageCodeType;
import dtv.tenderauth.config.AuthConfig;
import dtv.tenderauth.config.AuthConfigHelper;
import dtv.tenderauth.config.AuthConfigReporter;
import dtv.tenderauth.config.AuthProcessConfig;
import dtv.util.config.IHasConfigParameters;
import dtv.util.config.ParameterConfig;
import dtv.xst.dao.trl.IAuthorizableLineItem;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The auth factory: holds the tender auth configuration read from <code>AuthConfig.xml</code>, makes
 * each configured auth process once, and builds auth requests of the classes the configuration maps.
 */
public class AuthFactory implements IAuthFactory {

    private static final Logger logger_ = LogManager.getLogger(AuthFactory.class);

    /** How many recent communications are kept. */
    public static final int MAX_RECENT_COMMUNICATIONS = 20;

    /**
     * Created eagerly at class initialisation, so the configuration is read the first time
     * anything touches this class; the private constructor allows no second factory.
     */
    private static final AuthFactory INSTANCE = new AuthFactory();

    /**
     * Keyed by the trimmed method code and guarded by `this`; a value can be null when the
     * configuration makes no process for that code.
     */
    private final Map<String, IAuthProcess> processes_ = new HashMap<String, IAuthProcess>();
    /**
     * Guarded by locking this list itself rather than the factory, so recording a message never
     * waits on `getAuthProcess` or `reset`.
     */
    private final LinkedList<Object> recentCommunications_ = new LinkedList<Object>();
    private final List<ResetListener> resetListeners_ = new ArrayList<ResetListener>();
    /**
     * Volatile because `reset` swaps in a whole new configuration while unsynchronised readers
     * such as `getAuthMethodCodes` must see the latest one.
     */
    private volatile AuthConfig config_;

    /**
     * Returns the one auth factory.
     * @return the factory
     */
    public static IAuthFactory getInstance() {
        return INSTANCE;
    }

    private AuthFactory() {
        config_ = loadConfig();
    }

    private static AuthConfig loadConfig() {
        AuthConfig config = new AuthConfigHelper().getRootConfig();
        // A missing configuration is replaced by an empty one, so later calls find no methods
        // rather than hitting null.
        if (config == null) {
            logger_.error("no tender auth configuration loaded; no auth methods are available");
            return new AuthConfig();
        }
        return config;
    }

    @Override
    public void addRecentCommunication(Object argCommunication) {
        synchronized (recentCommunications_) {
            recentCommunications_.add(argCommunication);
            // Keeps at most 20 entries, newest last; for example, after 23 adds, messages 0 to 2
            // have been dropped and message 3 is first.
            if (recentCommunications_.size() > MAX_RECENT_COMMUNICATIONS) {
                recentCommunications_.removeFirst();
            }
        }
    }

    @Override
    public synchronized void addResetListener(ResetListener argListener) {
        resetListeners_.add(argListener);
    }

    @Override
    public void addRoutingListener(IAuthRequest argRequest) {
        // Each response the request later receives is appended to the recent communications, like
        // any other message.
        argRequest.addResponseListener(response -> addRecentCommunication(response));
    }

    @Override
    public String[] getAuthMethodCodes() {
        return config_.getAuthMethodCodes();
    }

    @Override
    public synchronized IAuthProcess getAuthProcess(String argAuthMethod) {
        // Trimming makes " CREDIT " and "CREDIT" share one cached process; a null code throws
        // `NullPointerException` here.
        String code = argAuthMethod.trim();
        // `containsKey` rather than a null check, so a null result is cached too and
        // `makeAuthProcess` is not asked again for that code until `reset`.
        if (!processes_.containsKey(code)) {
            processes_.put(code, config_.makeAuthProcess(code));
        }
        return processes_.get(code);
    }

    @Override
    public String getConfigurationInformation() {
        return new AuthConfigReporter(config_).getReport();
    }

    @Override
    public Object getProperty(String argName) {
        return System.getProperty(argName);
    }

    @Override
    public Object[] getRecentCommunications() {
        synchronized (recentCommunications_) {
            // `toArray` under the lock returns a snapshot, oldest first, that later adds do not
            // change.
            return recentCommunications_.toArray();
        }
    }

    @Override
    public boolean isAuthProcessEnabled(String argAuthMethod) {
        AuthProcessConfig processConfig = config_.getAuthProcessConfig(argAuthMethod.trim());
        // An unknown code has no process config and counts as disabled rather than failing.
        return (processConfig != null) && processConfig.isEnabled();
    }

    @Override
    public IAuthRequest makeAuthRequest(AuthRequestType argRequestType, IAuthorizableLineItem argBalance,
            TenderUsageCodeType argTenderType, boolean argManualEntry) {
        // The method code comes from the line item, and the constructor is sought with four
        // arguments, including the tender type.
        return makeAuthRequest(argBalance.getAuthMethodCode(), argRequestType,
                new Object[] {argRequestType, argBalance, argTenderType, argManualEntry});
    }

    @Override
    public IAuthRequest makeAuthRequest(String argAuthMethod, AuthRequestType argRequestType,
            IAuthorizableLineItem argBalance, boolean argManualEntry) {
        return makeAuthRequest(argAuthMethod, argRequestType, new Object[] {argRequestType, argBalance, argManualEntry});
    }

    @Override
    public IAuthRequest makeAuthRequest(String argAuthMethod, AuthRequestType argRequestType, Object[] argArgs) {
        // Read once into a local so a concurrent `reset` cannot pair the request class from one
        // configuration with parameters from another.
        AuthConfig config = config_;
        Class<?> requestClass = config.getAuthRequestClass(argAuthMethod, argRequestType);
        if (requestClass == null) {
            logger_.warn("no request class mapped for [" + argAuthMethod + "], [" + argRequestType + "]");
            return null;
        }
        IAuthRequest request = null;
        // Tries each public constructor whose parameter count matches; the first that builds wins,
        // and `getConstructors` does not fix the order among several with the same count.
        for (Constructor<?> constructor : requestClass.getConstructors()) {
            if (constructor.getParameterCount() == argArgs.length) {
                try {
                    request = (IAuthRequest) constructor.newInstance(argArgs);
                    break;
                }
                catch (IllegalArgumentException ex) {
                    // the arguments don't fit this constructor; try the next one
                }
                catch (Exception ex) {
                    // Any failure other than a type mismatch, such as the constructor itself
                    // throwing, gives up at once instead of trying the rest.
                    logger_.warn("cannot build " + requestClass.getName(), ex);
                    return null;
                }
            }
        }
        // Reached when no constructor had the right count or every one rejected the argument
        // types, for example three Strings.
        if (request == null) {
            logger_.warn("no public constructor of " + requestClass.getName() + " takes the given arguments");
            return null;
        }
        // Configured parameters are applied after construction, and only to requests that accept
        // them.
        if (request instanceof IHasConfigParameters) {
            for (ParameterConfig param : config.getAuthRequestParameters(argAuthMethod, argRequestType)) {
                ((IHasConfigParameters) request).setParameter(param);
            }
        }
        return request;
    }

    @Override
    public synchronized void removeResetListener(ResetListener argListener) {
        resetListeners_.remove(argListener);
    }

    @Override
    public void reset() {
        List<ResetListener> listeners;
        // Shutdown, reload, cache clearing and copying the listener list happen under one lock, so
        // no `getAuthProcess` call can cache a process from the old configuration after the
        // reload.
        synchronized (this) {
            for (IAuthProcess process : processes_.values()) {
                // Skips the null entries cached for codes that have no process.
                if (process != null) {
                    process.shutdown();
                }
            }
            config_ = loadConfig();
            processes_.clear();
            listeners = new ArrayList<ResetListener>(resetListeners_);
        }
        // Listeners run on a copy after the lock is released, so a listener may remove itself or
        // add others without disturbing this loop, and other threads are not held up while they
        // run.
        for (ResetListener listener : listeners) {
            listener.handleReset();
        }
    }
}
