package dtv.tenderauth.event;

import dtv.event.EventEnum;

import java.util.EventListener;

/**
 * Listener for when a status event is ready to be processed.
 *
 */
public interface IAuthStatusListener
    extends EventListener {

    /** Event raised when the status changes. */
    static final EventEnum STATUS_CHANGED = new EventEnum("statusChanged");

    /**
     * Called to indicate that the status was updated.
     *
     * @param argEvent
     *     the status that occurred
     */
    void statusChanged(IAuthStatus argEvent);
}
