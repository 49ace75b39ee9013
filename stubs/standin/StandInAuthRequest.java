// Stand-in for a payment processor integration, for this project: the auth requests that a
// configuration names are built for a payment processor, which can't be had here. This one keeps
// its type, line item, parameters, retry count, host list, listeners and responses for real; any
// member that would reach the processor throws UnsupportedOperationException.
package standin;

import dtv.i18n.IFormattable;
import dtv.pos.iframework.type.TenderUsageCodeType;
import dtv.tenderauth.AuthRequestType;
import dtv.tenderauth.HostList;
import dtv.tenderauth.IAuthInfo;
import dtv.tenderauth.IAuthRequest;
import dtv.tenderauth.event.IAuthResponse;
import dtv.tenderauth.event.IAuthResponseListener;
import dtv.tenderauth.event.IAuthStatus;
import dtv.tenderauth.event.IAuthStatusListener;
import dtv.util.config.IConfigObject;
import dtv.util.config.IHasConfigParameters;
import dtv.util.config.ParameterConfig;
import dtv.util.crypto.EncString;
import dtv.xst.dao.trl.IAuthorizableLineItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandInAuthRequest implements IAuthRequest, IHasConfigParameters {

    private final AuthRequestType requestType_;
    private final IAuthorizableLineItem lineItem_;
    private final Map<String, IConfigObject> parameters_ = new LinkedHashMap<String, IConfigObject>();
    private final List<IAuthResponse> responses_ = new ArrayList<IAuthResponse>();
    private final List<IAuthResponseListener> responseListeners_ = new ArrayList<IAuthResponseListener>();
    private final List<IAuthStatusListener> statusListeners_ = new ArrayList<IAuthStatusListener>();
    private int retryCount_;
    private HostList hostList_;

    public StandInAuthRequest(AuthRequestType argRequestType, IAuthorizableLineItem argLineItem, boolean argManualEntry) {
        requestType_ = argRequestType;
        lineItem_ = argLineItem;
    }

    public StandInAuthRequest(AuthRequestType argRequestType, IAuthorizableLineItem argLineItem,
            TenderUsageCodeType argTenderUsage, boolean argManualEntry) {
        this(argRequestType, argLineItem, argManualEntry);
    }

    @Override
    public void setParameter(ParameterConfig argParameter) {
        parameters_.put(argParameter.getName(), argParameter.getValue());
    }

    public Map<String, IConfigObject> getParameterMap() {
        return parameters_;
    }

    @Override
    public AuthRequestType getRequestType() {
        return requestType_;
    }

    @Override
    public IAuthorizableLineItem getLineItem() {
        return lineItem_;
    }

    @Override
    public BigDecimal getAmount() {
        return lineItem_.getAmount();
    }

    @Override
    public int getRetryCount() {
        return retryCount_;
    }

    @Override
    public void setRetryCount(int argRetryCount) {
        retryCount_ = argRetryCount;
    }

    @Override
    public HostList getHostList() {
        return hostList_;
    }

    @Override
    public void setHostList(HostList argHostList) {
        hostList_ = argHostList;
    }

    @Override
    public void addResponse(IAuthResponse argResponse) {
        addResponse(argResponse, true);
    }

    @Override
    public void addResponse(IAuthResponse argResponse, boolean argNotify) {
        responses_.add(argResponse);
        if (argNotify) {
            for (IAuthResponseListener listener : new ArrayList<IAuthResponseListener>(responseListeners_)) {
                listener.responseOccurred(argResponse);
            }
        }
    }

    @Override
    public IAuthResponse[] getResponses() {
        return responses_.toArray(new IAuthResponse[responses_.size()]);
    }

    @Override
    public void addResponseListener(IAuthResponseListener argListener) {
        responseListeners_.add(argListener);
    }

    @Override
    public void removeResponseListener(IAuthResponseListener argListener) {
        responseListeners_.remove(argListener);
    }

    @Override
    public void addStatusListener(IAuthStatusListener argListener) {
        statusListeners_.add(argListener);
    }

    @Override
    public void removeStatusListener(IAuthStatusListener argListener) {
        statusListeners_.remove(argListener);
    }

    @Override
    public void notifyStatusListeners(IAuthStatus argAuthStatus) {
        for (IAuthStatusListener listener : new ArrayList<IAuthStatusListener>(statusListeners_)) {
            listener.statusChanged(argAuthStatus);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + requestType_ + ", amount=" + getAmount() + ", parameters=" + parameters_ + "]";
    }

    @Override
    public IFormattable getMessage(String argMessageKey) {
        throw StandInAuthProcess.notConnected();
    }

    @Override
    public String[] getMessageKeys(IAuthResponse argResponse) {
        throw StandInAuthProcess.notConnected();
    }

    @Override
    public IAuthInfo getMoreAuthInfo() {
        throw StandInAuthProcess.notConnected();
    }

    @Override
    public void setMoreAuthInfo(IAuthInfo argMessage) {
        throw StandInAuthProcess.notConnected();
    }

    @Override
    public boolean isCancelAllowed() {
        throw StandInAuthProcess.notConnected();
    }

    @Override
    public void setCancelAllowed(boolean argCancelAllowed) {
        throw StandInAuthProcess.notConnected();
    }

    @Override
    public boolean isCidRetryAllowed() {
        throw StandInAuthProcess.notConnected();
    }

    @Override
    public void loadSensitiveData() {
        throw StandInAuthProcess.notConnected();
    }

    @Override
    public void unloadSensitiveData() {
        throw StandInAuthProcess.notConnected();
    }

    @Override
    public void prepRequest() {
        throw StandInAuthProcess.notConnected();
    }

    @Override
    public void processReenteredCid(EncString argCid) {
        throw StandInAuthProcess.notConnected();
    }
}
