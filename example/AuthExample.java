/*
 * Gets the single auth factory, registers an `AuthManager` MBean in the platform MBean server, and
 * then drives it through JMX. It lists the MBean's attributes and turns the CREDIT offline
 * attribute on, printing it before and after. It adds one communication and reads it back through
 * the MBean's view operation. It builds a CREDIT tender request from a hand-made line item and
 * prints the configuration report.
 */
import dtv.tenderauth.AuthFactory;
import dtv.tenderauth.AuthManager;
import dtv.tenderauth.AuthRequestType;
import dtv.tenderauth.IAuthFactory;
import dtv.xst.dao.trl.IAuthorizableLineItem;

import java.lang.management.ManagementFactory;
import java.math.BigDecimal;

import javax.management.Attribute;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * Runs the auth factory on the AuthConfig.xml beside this file, and manages its processors over JMX
 * the way the point-of-sale does.
 */
public class AuthExample {

    public static void main(String[] args) throws Exception {
        IAuthFactory factory = AuthFactory.getInstance();

        // the point-of-sale's part: register the manager in the platform MBeanServer
        MBeanServer server = ManagementFactory.getPlatformMBeanServer();
        // The platform server holds one MBean per name, so registering this name a second time in
        // the same JVM throws `InstanceAlreadyExistsException`.
        ObjectName name = new ObjectName("dtv.tenderauth:type=AuthManager");
        server.registerMBean(new AuthManager(), name);

        for (MBeanAttributeInfo attribute : server.getMBeanInfo(name).getAttributes()) {
            System.out.println("attribute: " + attribute.getName());
        }
        // The attribute name is built from the auth method code, here CREDIT.
        System.out.println("is_CREDIT_offline = " + server.getAttribute(name, "is_CREDIT_offline"));
        server.setAttribute(name, new Attribute("is_CREDIT_offline", Boolean.TRUE));
        System.out.println("is_CREDIT_offline = " + server.getAttribute(name, "is_CREDIT_offline"));

        factory.addRecentCommunication("<Request><AccountNumber>4111111111111111</AccountNumber><Amount>12.50</Amount></Request>");
        // The operation takes no arguments, so both the parameter array and the signature are
        // passed as null.
        System.out.println("recent communications: " + server.invoke(name, "viewRecentCommunications", null, null));

        // The line item supplies only the two values the request path reads: the amount and the
        // method code.
        IAuthorizableLineItem lineItem = new IAuthorizableLineItem() {
            @Override
            public BigDecimal getAmount() {
                return new BigDecimal("12.50");
            }

            @Override
            public String getAuthMethodCode() {
                return "CREDIT";
            }
        };
        // Prints "request: null" when no request class is mapped for CREDIT and TENDER, or when no
        // public constructor accepts the three arguments.
        System.out.println("request: " + factory.makeAuthRequest("CREDIT", AuthRequestType.TENDER, lineItem, false));

        System.out.println(factory.getConfigurationInformation());
    }
}
