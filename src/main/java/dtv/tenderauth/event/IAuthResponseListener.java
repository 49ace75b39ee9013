package dtv.tenderauth.event;

import java.util.EventListener;

/**
 * Listener for when a response event is ready to be processed.
 *
 */
public interface IAuthResponseListener
    extends EventListener {

    /**
     * Called to indicate that the response occurred.
     *
     * @param argEvent
     *     the response that occurred
     */
    void responseOccurred(IAuthResponse argEvent);
}
