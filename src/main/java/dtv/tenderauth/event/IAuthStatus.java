package dtv.tenderauth.event;

import dtv.i18n.IFormattable;
import dtv.pos.iframework.event.IXstEvent;

/**
 * Status event for receiving updates during the auth process.
 *
 */
public interface IAuthStatus
    extends IXstEvent {

    /**
     * Gets the message for the status update.
     *
     * @return the user message
     */
    IFormattable getMessage();

    /**
     * Gets the estimated percent complete of the process.
     *
     * @return the percent complete
     */
    int getPercentComplete();
}
