/*
 * Collects failure action types from the configuration, one per FailedActionType entry in arrival
 * order, plus an optional action group key that defaults to DataActionGroupKey.DEFAULT.
 * getAuthFailedActionTypes turns the list into an array once and keeps returning that same array.
 */
package dtv.tenderauth.config;

import dtv.pos.iframework.action.DataActionGroupKey;
import dtv.tenderauth.AuthFailedActionType;
import dtv.util.config.AbstractParentConfig;
import dtv.util.config.IConfigObject;

import java.util.ArrayList;
import java.util.List;

/**
 * AuthFailedActionTypesConfig generates an AuthFailedActionType[] which instructs the authentication
 * process to take certain actions when certain tenders fail.
 *
 * @see AuthFailedActionType
 */
public class AuthFailedActionTypesConfig extends AbstractParentConfig {

    private static final long serialVersionUID = -4567154865200938193L;
    private List<AuthFailedActionType> failedActionTypes_ = new ArrayList<AuthFailedActionType>();

    private AuthFailedActionType[] types_;
    private DataActionGroupKey actionGroup_ = DataActionGroupKey.DEFAULT;

    public AuthFailedActionTypesConfig() {
    }

    public AuthFailedActionType[] getAuthFailedActionTypes() {
        // After the first call the list is gone, so all FailedActionType entries must be set
        // before then.
        if (types_ == null) {
            types_ = failedActionTypes_.toArray(new AuthFailedActionType[failedActionTypes_.size()]);
            failedActionTypes_ = null; // frees memory
        }
        return types_;
    }

    public DataActionGroupKey getDataActionGroupKey() {
        return actionGroup_;
    }

    public void setConfigObject(String argKey, IConfigObject argValue) {
        if ("FailedActionType".equalsIgnoreCase(argKey)) {
            failedActionTypes_.add(AuthFailedActionType.forName(argValue));
        } else if ("actionGroup".equalsIgnoreCase(argKey)) {
            // A repeated actionGroup entry replaces the earlier one.
            actionGroup_ = DataActionGroupKey.createForName(argValue.toString());
        } else {
            warnUnsupported(argKey, argValue);
        }
    }

}
