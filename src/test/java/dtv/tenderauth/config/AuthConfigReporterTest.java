/*
 * Checks the HTML configuration report from the AuthFactory singleton. The text before the first
 * </tbody> is taken as the CREDIT table and the rest as the GIFT table.
 */
package dtv.tenderauth.config;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dtv.tenderauth.AuthFactory;

import org.junit.jupiter.api.Test;

class AuthConfigReporterTest {

    /**
     * This is the tail of a value cell's opening tag, so appending "45<" matches a cell whose
     * whole text is 45.
     */
    private static final String VALUE_CELL = "font-size: 10px;\">";

    @Test
    void reportsEnabledProcessesFirstThenDisabled() {
        String report = AuthFactory.getInstance().getConfigurationInformation();
        String credit = report.substring(0, report.indexOf("</tbody>"));
        String gift = report.substring(report.indexOf("</tbody>"));

        // The entity &#x2514; draws the tree line showing that CREDIT sits over BASE.
        assertTrue(credit.contains("CREDIT<br>&#x2514;&nbsp;BASE"));
        assertTrue(credit.contains(VALUE_CELL + "standin.StandInAuthProcess<"));
        // the leaf's value, with where it was configured
        assertTrue(credit.contains(VALUE_CELL + "45<"));
        // Only the value that applies shows up; the value 30 must not appear as a cell.
        assertFalse(credit.contains(VALUE_CELL + "30<"));
        assertTrue(credit.contains("AuthConfig.xml:19<"));

        assertTrue(gift.contains(">enabled<"));
        // GIFT's table shows enabled as false and marks an unset value as "(not defined)".
        assertTrue(gift.contains(VALUE_CELL + "false<"));
        assertTrue(gift.contains(VALUE_CELL + "(not defined)<"));
    }
}
