// Stand-in for a payment processor integration, for this project: the auth processes that a
// configuration names talk to a payment processor, which can't be had here. This one keeps its
// parameters, method code and offline state for real; any member that would reach the processor
// throws UnsupportedOperationException.
package standin;

import dtv.pos.iframework.validation.IValidationResult;
import dtv.tenderauth.IAuthProcess;
import dtv.tenderauth.IAuthRequest;
import dtv.tenderauth.IOfflineListener;
import dtv.tenderauth.ISafQueueProcessor;
import dtv.tenderauth.event.IAuthResponse;
import dtv.util.IValueContainer;
import dtv.util.config.IConfigObject;
import dtv.util.config.ParameterConfig;
import dtv.util.xmlexport.SerializedXmlQueue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.apache.log4j.Logger;

public class StandInAuthProcess implements IAuthProcess {

    private final Map<String, IConfigObject> parameters_ = new LinkedHashMap<String, IConfigObject>();
    private final List<IOfflineListener> offlineListeners_ = new ArrayList<IOfflineListener>();
    private String authMethodCode_;
    private boolean offline_;
    private boolean shutdown_;

    static UnsupportedOperationException notConnected() {
        return new UnsupportedOperationException("no payment processor is connected");
    }

    @Override
    public void setParameter(ParameterConfig argParameter) {
        parameters_.put(argParameter.getName(), argParameter.getValue());
    }

    @Override
    public Map<String, IConfigObject> getParameterMap() {
        return parameters_;
    }

    @Override
    public String getAuthMethodCode() {
        return authMethodCode_;
    }

    @Override
    public void setAuthMethodCode(String argAuthMethodCode) {
        authMethodCode_ = argAuthMethodCode;
    }

    @Override
    public boolean isOffline() {
        return offline_;
    }

    @Override
    public void setOffline(boolean argOffline) {
        if (offline_ != argOffline) {
            offline_ = argOffline;
            for (IOfflineListener listener : new ArrayList<IOfflineListener>(offlineListeners_)) {
                listener.stateChanged(this);
            }
        }
    }

    @Override
    public void addOfflineListener(IOfflineListener argListener) {
        offlineListeners_.add(argListener);
    }

    @Override
    public void removeOfflineListener(IOfflineListener argListener) {
        offlineListeners_.remove(argListener);
    }

    @Override
    public void shutdown() {
        shutdown_ = true;
    }

    public boolean isShutdown() {
        return shutdown_;
    }

    @Override
    public void cancelRequest(IAuthRequest argRequest) {
        throw notConnected();
    }

    @Override
    public boolean clearStoreAndForwardQueue() {
        throw notConnected();
    }

    @Override
    public Logger getAuthLog() {
        throw notConnected();
    }

    @Override
    public IAuthRequest getManualAuthInfo(IAuthRequest argRequest) {
        throw notConnected();
    }

    @Override
    public IValueContainer getParameters() {
        throw notConnected();
    }

    @Override
    public SerializedXmlQueue getPendingSafQueue() {
        throw notConnected();
    }

    @Override
    public SerializedXmlQueue getSafQueue() {
        throw notConnected();
    }

    @Override
    public ISafQueueProcessor getSafQueueProcessor() {
        throw notConnected();
    }

    @Override
    public boolean isCancelAuthAllowed(IAuthRequest argRequest) {
        throw notConnected();
    }

    @Override
    public boolean isManualAuthAllowed(IAuthResponse argResponse) {
        throw notConnected();
    }

    @Override
    public boolean isTokenizationEnabled() {
        throw notConnected();
    }

    @Override
    public void processRequest(IAuthRequest argRequest) {
        throw notConnected();
    }

    @Override
    public void setExecutor(ExecutorService argExecutor) {
        throw notConnected();
    }

    @Override
    public void updateStoreAndForwardQueue() {
        throw notConnected();
    }

    @Override
    public IValidationResult validateManualAuthAllowed(IAuthRequest argRequest) {
        throw notConnected();
    }
}
