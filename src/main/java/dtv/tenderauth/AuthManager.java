/*
 * Exposes authorization processors over JMX as a dynamic MBean. Each enabled auth method code
 * becomes a boolean attribute named is_<code>_offline. Reads and writes strip the prefix and
 * suffix to get the code, look up the process in the AuthFactory singleton, and call isOffline or
 * setOffline. The single operation, viewRecentCommunications, returns recent messages masked and
 * passed through HTML conversion. MBean metadata is built lazily and cached, and a reset listener
 * registered with the factory clears the cache so the attribute list is rebuilt after a factory
 * reset.
 */
package dtv.tenderauth;

import dtv.jmx.IDtvMBean;
import dtv.util.StringUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.InvalidAttributeValueException;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanConstructorInfo;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanNotificationInfo;
import javax.management.MBeanOperationInfo;
import javax.management.ReflectionException;
import javax.management.RuntimeOperationsException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * AuthManager is an implementation of DynamicMBean which allows for runtime manipulation of authorization processors.
 * 
 * AuthManager allows for the following:
 * 
 * 1. Changing the offline status of an authorization processor through the is_[auth_code_xxx]_offline attribute.
 * 
 * 2. Viewing recent authorization request/response data through the viewRecentCommunications() operation.
 * 
 */
public class AuthManager implements DynamicMBean, IDtvMBean {

    private static final Logger logger_ = LogManager.getLogger(AuthManager.class);

    /**
     * The prefix and suffix wrap an auth method code to form an attribute name, e.g. code CC gives
     * is_CC_offline.
     */
    private static final String OFFLINE_ATTRIB_START_TAG = "is_";
    private static final String OFFLINE_ATTRIB_END_TAG = "_offline";

    private final String className_;
    /**
     * Cached metadata; null means it is rebuilt on the next getMBeanInfo call.
     */
    private MBeanInfo mbeanInfo_;
    private String name_;
    private int priority_;

    /**
     * Forwards factory resets to reset(), which drops the cached metadata.
     */
    private final IAuthFactory.ResetListener resetListener_ = new IAuthFactory.ResetListener() {

        @Override
        public void handleReset() {
            reset();
        }

    };

    public AuthManager() {
        className_ = getClass().getName();
        reset();
        
        // Registration happens in the constructor, so creating the bean needs the factory
        // singleton to be obtainable, and each later factory reset rebuilds the attribute
        // metadata.
        AuthFactory.getInstance().addResetListener(resetListener_);
    }

    /*
     * (non-Javadoc)
     * 
     * @see dtv.jmx.IDtvMBean#compareTo(dtv.jmx.IDtvMBean )
     */
    @Override
    public final int compareTo(IDtvMBean argOther) {
        // Orders beans by ascending priority alone; equal priorities compare as 0 regardless of
        // name.
        if (getPriority() == argOther.getPriority()) {
            return 0;
        } else if (getPriority() < argOther.getPriority()) {
            return -1;
        }

        return 1;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.management.DynamicMBean#getAttribute(java.lang.String)
     */
    @Override
    public Object getAttribute(String argAttributeName) throws AttributeNotFoundException, MBeanException, ReflectionException {
        if (argAttributeName == null) {
            throw new RuntimeOperationsException(new IllegalArgumentException("Attribute name cannot be null"), "Cannot invoke a getter of " + className_
                    + " with null attribute name");
        }

        // A name matches only when it both begins with is_ and ends with _offline; the code is the
        // text between them, e.g. is_CC_offline gives CC.
        if (argAttributeName.startsWith(OFFLINE_ATTRIB_START_TAG) && argAttributeName.endsWith(OFFLINE_ATTRIB_END_TAG)) {
            String authMethodCode = argAttributeName.substring(OFFLINE_ATTRIB_START_TAG.length(), argAttributeName.length() - OFFLINE_ATTRIB_END_TAG.length());
            // The value is the process's current offline flag, boxed as a Boolean to match the
            // declared boolean type.
            IAuthProcess authProcess = AuthFactory.getInstance().getAuthProcess(authMethodCode);
            return authProcess.isOffline();
        }

        // Any other name, including one with only the prefix or only the suffix, is reported as
        // not found.
        throw new AttributeNotFoundException("Cannot find " + argAttributeName + " attribute in " + className_);
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.management.DynamicMBean#getAttributes(java.lang.String[])
     */
    @Override
    public AttributeList getAttributes(String[] argAttributeNames) {
        if (argAttributeNames == null) {
            throw new RuntimeOperationsException(new IllegalArgumentException("argAttributeNames[] cannot be null"), "Cannot invoke a getter of "
                    + className_);
        }
        AttributeList resultList = new AttributeList();
        for (String argAttributeName : argAttributeNames) {
            // Each name is read on its own; a name that fails is logged and left out, so the
            // result may hold fewer entries than were requested.
            try {
                Object value = getAttribute(argAttributeName);
                resultList.add(new Attribute(argAttributeName, value));
            }
            catch (Exception ex) {
                logger_.error("CAUGHT EXCEPTION", ex);
            }
        }
        return resultList;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.management.DynamicMBean#getMBeanInfo()
     */
    @Override
    public MBeanInfo getMBeanInfo() {
        // Built on the first request and reused until reset clears it, so codes enabled later show
        // up only after a factory reset.
        if (mbeanInfo_ == null) {
            String description = "Use this MBean to view and manage the status of authorization processors.";

            IAuthFactory authFactory = AuthFactory.getInstance();
            String[] authMethodCodes = authFactory.getAuthMethodCodes();

            List<MBeanAttributeInfo> attribList = new ArrayList<MBeanAttributeInfo>();
            // Only codes the factory reports as enabled get an attribute; a null code array yields
            // no attributes.
            if (authMethodCodes != null) {
                for (String code : authMethodCodes) {
                    if (authFactory.isAuthProcessEnabled(code)) {
                        // Each flag is readable, writable and uses the is-getter style.
                        attribList.add(new MBeanAttributeInfo(OFFLINE_ATTRIB_START_TAG + code + OFFLINE_ATTRIB_END_TAG, "boolean", "state of the " + code
                                + " authorization processor", true, true, true));
                    }
                }
            }

            MBeanAttributeInfo[] attribs = attribList.toArray(new MBeanAttributeInfo[attribList.size()]);
            MBeanConstructorInfo[] ctors = new MBeanConstructorInfo[1];
            Constructor<?>[] constructors = getClass().getConstructors();
            // Uses the first public constructor that reflection returns; the class declares only
            // the no-arg one.
            ctors[0] = new MBeanConstructorInfo("AuthManager(): No-parameter constructor", constructors[0]);
            MBeanOperationInfo[] ops = new MBeanOperationInfo[1];
            try {
                // Reflection finds the method by name with no parameters, so it must stay public
                // and parameterless for the metadata to describe it.
                Method viewLastMessagesMethod = this.getClass().getMethod("viewRecentCommunications");
                ops[0] = new MBeanOperationInfo("view recent communications with the server", viewLastMessagesMethod);
            }
            catch (Exception ex) {
                logger_.error("CAUGHT EXCEPTION", ex);
            }

            // No notifications are emitted, hence the empty notification array.
            mbeanInfo_ = new MBeanInfo(className_, description, attribs, ctors, ops, new MBeanNotificationInfo[0]);
        }
        return mbeanInfo_;
    }

    public String getName() {
        return name_;
    }

    /*
     * (non-Javadoc)
     * 
     * @see dtv.jmx.IDtvMBean#getPriority()
     */
    @Override
    public int getPriority() {
        return priority_;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.management.DynamicMBean#invoke(java.lang.String, java.lang.Object[], java.lang.String[])
     */
    @Override
    public Object invoke(String argOperationName, Object[] argParams, String[] argSignature) throws MBeanException, ReflectionException {
        if (argOperationName == null) {
            throw new RuntimeOperationsException(new IllegalArgumentException("Operation name cannot be null"), "Cannot invoke a null operation in "
                    + className_);
        }
        // Only viewRecentCommunications is dispatched, and its parameters and signature are
        // ignored; any other name raises a ReflectionException that wraps a NoSuchMethodException.
        if (argOperationName.equals("viewRecentCommunications")) {
            return viewRecentCommunications();
        }

        throw new ReflectionException(new NoSuchMethodException(argOperationName), "Cannot find the operation " + argOperationName + " in " + className_);
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.management.DynamicMBean#setAttribute(javax.management.Attribute)
     */
    @Override
    public void setAttribute(Attribute argAttribute) throws AttributeNotFoundException, InvalidAttributeValueException, MBeanException, ReflectionException {
        if (argAttribute == null) {
            throw new RuntimeOperationsException(new IllegalArgumentException("Attribute cannot be null"), "Cannot invoke a setter of " + className_
                    + " with null argAttribute");
        }

        String name = argAttribute.getName();
        Object value = argAttribute.getValue();

        // Uses the same is_..._offline naming as getAttribute to find the process before the value
        // type is checked.
        if (name.startsWith(OFFLINE_ATTRIB_START_TAG) && name.endsWith(OFFLINE_ATTRIB_END_TAG)) {
            try {
                String authMethodCode = name.substring(OFFLINE_ATTRIB_START_TAG.length(), name.length() - OFFLINE_ATTRIB_END_TAG.length());
                IAuthProcess authProcess = AuthFactory.getInstance().getAuthProcess(authMethodCode);

                // A non-Boolean value is rejected only after the process lookup, so a bad code
                // fails first.
                if (! (value instanceof Boolean)) {
                    throw new InvalidAttributeValueException("Cannot set attribute " + name + " to a " + value.getClass().getName() + " object, Boolean expected");
                }
                authProcess.setOffline((Boolean)value);
                return;
            }
            catch (InvalidAttributeValueException ex) {
                // Rethrown unchanged so callers see the JMX type-mismatch exception instead of the
                // generic ReflectionException below.
                throw ex;
            }
            catch (Exception ex) {
                // Any other failure, such as the process lookup or setOffline throwing, is wrapped
                // together with the attempted value.
                throw new ReflectionException(ex, "Cannot set attribute " + name + " to a value of [" + value + "] in " + className_);
            }
        }

        throw new AttributeNotFoundException("Attribute " + name + " not found in " + getClass().getName());
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.management.DynamicMBean#setAttributes(javax.management.AttributeList)
     */
    @Override
    public AttributeList setAttributes(AttributeList argAttributes) {
        if (argAttributes == null) {
            throw new RuntimeOperationsException(new IllegalArgumentException("AttributeList argAttributes cannot be null"), "Cannot invoke a setter of "
                        + className_);
        }
        AttributeList resultList = new AttributeList();
        if (argAttributes.isEmpty()) {
            return resultList;
        }
        // Each attribute is set and then read back, so the result reports the value now in effect;
        // a failure at either step is logged and that attribute is left out.
        for (Object obj : argAttributes) {
            Attribute attr = (Attribute)obj;
            try {
                setAttribute(attr);
                String name = attr.getName();
                Object value = getAttribute(name);
                resultList.add(new Attribute(name, value));
            }
            catch (Exception ex) {
                logger_.error("CAUGHT EXCEPTION", ex);
            }
        }
        return resultList;
    }

    public void setName(String argName) {
        name_ = argName;
    }

    public void setPriority(int argPriority) {
        priority_ = argPriority;
    }

    /**
     * Does nothing; all setup happens in the constructor.
     */
    public void startMBean() {
    }

    public String viewRecentCommunications() {
        StringBuilder sb = new StringBuilder(1024);
        // Each message is masked by the configured AuthLogMasker and written on its own line, so a
        // null message becomes an empty line.
        Object[] messages = AuthFactory.getInstance().getRecentCommunications();
        AuthLogMasker masker = AuthLogMasker.getInstance();
        for (Object message : messages) {
            sb.append(masker.mask(message));
            sb.append("\n");
        }
        // Applied to the whole buffer after masking and line joining, so the masker sees the
        // unconverted message text.
        StringUtils.toHtml(sb);

        return sb.toString();
    }

    /**
     * Package-private; called by the constructor and the reset listener, it drops only the cached
     * metadata and leaves name and priority as they are.
     */
    void reset() {
        mbeanInfo_ = null;
    }
}
