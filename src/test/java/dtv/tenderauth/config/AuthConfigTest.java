/*
 * Checks that the example AuthConfig.xml builds processes and request maps. Padded method codes
 * are looked up by their trimmed form. Parameter dtypes become typed config objects.
 */
package dtv.tenderauth.config;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import dtv.tenderauth.AuthFailedActionType;
import dtv.tenderauth.AuthRequestType;
import dtv.tenderauth.IAuthProcess;
import dtv.util.config.IConfigObject;
import dtv.util.config.ParameterConfig;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import standin.StandInAuthProcess;
import standin.StandInAuthRequest;

/** Reads the example's AuthConfig.xml from the classpath. */
class AuthConfigTest {

    /**
     * JUnit Jupiter creates a new instance for each test method by default, so each test loads the
     * file through a new helper.
     */
    private final AuthConfig config_ = new AuthConfigHelper().getRootConfig();

    @Test
    void processesInheritParametersAndClass() {
        assertArrayEquals(new String[] {"CREDIT", "GIFT"}, config_.getAuthMethodCodes());
        // The blanks around the code are ignored in the lookup.
        IAuthProcess credit = config_.makeAuthProcess(" CREDIT ");
        assertEquals(StandInAuthProcess.class, credit.getClass());
        assertEquals("CREDIT", credit.getAuthMethodCode());
        Map<String, IConfigObject> params = credit.getParameterMap();
        // Comparing keySet().toString() also checks the order in which the parameters are kept.
        assertEquals("[Host, Timeout, DeclineActions, MerchantId, DeclineMessage, Channels]", params.keySet().toString());
        assertEquals("45", params.get("Timeout").toString());

        // GIFT is listed among the codes yet yields no process. BASE is not listed and yields
        // none, and neither does an unknown code.
        assertNull(config_.makeAuthProcess("GIFT"));
        assertNull(config_.makeAuthProcess("BASE"));
        assertNull(config_.makeAuthProcess("UNKNOWN"));
    }

    @Test
    void parameterObjectsFromTheirDtypes() {
        Map<String, IConfigObject> params = config_.makeAuthProcess("CREDIT").getParameterMap();
        // The DeclineActions element's dtype yields a config object that holds the failed-action
        // types and a data action group key.
        AuthFailedActionTypesConfig actions = (AuthFailedActionTypesConfig) params.get("DeclineActions");
        assertArrayEquals(new AuthFailedActionType[] {AuthFailedActionType.RETRY, AuthFailedActionType.MANUAL_AUTH},
                actions.getAuthFailedActionTypes());
        assertEquals("DECLINED", actions.getDataActionGroupKey().toString());
        AuthMessageConfig message = (AuthMessageConfig) params.get("DeclineMessage");
        assertEquals("CREDIT_DECLINED", message.getMessageId());
        assertEquals("The card was declined.", message.getMessageConfig().toString());
        EftLinkCommunicationChannelsConfig channels = (EftLinkCommunicationChannelsConfig) params.get("Channels");
        assertEquals("serial", channels.getChannel0());
        assertEquals("tcp", channels.getChannel1());
    }

    @Test
    void requestMapsAreInheritedAndReferencesResolved() {
        assertEquals(StandInAuthRequest.class, config_.getAuthRequestClass(" CREDIT", AuthRequestType.TENDER));
        // CREDIT has no request class for REVERSE or ISSUE, so null is returned.
        assertNull(config_.getAuthRequestClass("CREDIT", AuthRequestType.REVERSE));
        assertNull(config_.getAuthRequestClass("CREDIT", AuthRequestType.ISSUE));

        // A LinkedHashMap keeps the parameters in their returned order, so the string compare also
        // checks that order.
        Map<String, String> params = new LinkedHashMap<String, String>();
        // a padded code, as read from fixed-width columns
        for (ParameterConfig param : config_.getAuthRequestParameters("CREDIT  ", AuthRequestType.TENDER)) {
            params.put(param.getName(), param.getValue().toString());
        }
        assertEquals("{RetryCount=2, Merchant=M-1001}", params.toString());
    }
}
