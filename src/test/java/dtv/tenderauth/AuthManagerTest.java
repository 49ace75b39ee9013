/*
 * Registers a new `AuthManager` under a unique name around each test and drives it through the
 * platform MBean server. The tests cover the offline attribute, the caching of the MBean info, and
 * the masked, escaped view of recent communications.
 */
package dtv.tenderauth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.management.ManagementFactory;
import java.util.Arrays;

import javax.management.Attribute;
import javax.management.AttributeNotFoundException;
import javax.management.InvalidAttributeValueException;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AuthManagerTest {

    private final MBeanServer server_ = ManagementFactory.getPlatformMBeanServer();
    private final AuthManager manager_ = new AuthManager();
    private ObjectName name_;

    @BeforeEach
    void register() throws Exception {
        // The nano-time suffix keeps each test's name distinct from other registrations in the
        // shared platform server.
        name_ = new ObjectName("dtv.tenderauth:type=AuthManager,test=" + System.nanoTime());
        server_.registerMBean(manager_, name_);
    }

    @AfterEach
    void unregister() throws Exception {
        server_.unregisterMBean(name_);
    }

    @Test
    void offlineStateThroughTheServer() throws Exception {
        // Exactly one attribute is exposed, named from the CREDIT method code.
        assertEquals("[is_CREDIT_offline]", Arrays.toString(Arrays.stream(server_.getMBeanInfo(name_).getAttributes())
                .map(MBeanAttributeInfo::getName).toArray()));
        server_.setAttribute(name_, new Attribute("is_CREDIT_offline", true));
        assertTrue((Boolean) server_.getAttribute(name_, "is_CREDIT_offline"));
        // The attribute writes through to the factory's cached CREDIT process.
        assertTrue(AuthFactory.getInstance().getAuthProcess("CREDIT").isOffline());
        server_.setAttribute(name_, new Attribute("is_CREDIT_offline", false));
        assertFalse((Boolean) server_.getAttribute(name_, "is_CREDIT_offline"));

        // A value that is not a Boolean is rejected.
        assertThrows(InvalidAttributeValueException.class, () -> server_.setAttribute(name_, new Attribute("is_CREDIT_offline", "yes")));
        // Names other than the generated attributes are unknown for both reading and writing.
        assertThrows(AttributeNotFoundException.class, () -> server_.getAttribute(name_, "status"));
        assertThrows(AttributeNotFoundException.class, () -> server_.setAttribute(name_, new Attribute("status", true)));
    }

    @Test
    void factoryResetRebuildsTheInfo() {
        // The info is built once and reused.
        assertSame(manager_.getMBeanInfo(), manager_.getMBeanInfo());
        Object before = manager_.getMBeanInfo();
        AuthFactory.getInstance().reset();
        // A factory reset causes the info to be rebuilt.
        assertNotSame(before, manager_.getMBeanInfo());
    }

    @Test
    void recentCommunicationsAreMaskedAndEscaped() throws Exception {
        AuthFactory.getInstance().addRecentCommunication("<AccountNumber>4111111111111111</AccountNumber> & more");
        String view = (String) server_.invoke(name_, "viewRecentCommunications", null, null);
        // `endsWith` because the shared factory may already hold earlier messages; the new entry
        // is masked, HTML-escaped and followed by `<br>`.
        assertTrue(view.endsWith("&lt;AccountNumber&gt;************1111&lt;/AccountNumber&gt; &amp; more<br>"), view);
    }
}
