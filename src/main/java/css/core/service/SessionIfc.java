package css.core.service;

import java.util.function.Consumer;

/**
 * The connection to the device.
 */
public interface SessionIfc
{
    /**
     * Send the message to the device and fill the reply into it.
     * 
     * @param message
     *            the message.
     * 
     * @return the messaging error code, 0 on success.
     */
    int sendMessage(MessageIfc message);

    /**
     * Set the receiver of the device's real-time test status reports.
     * 
     * @param receiver
     *            the receiver of each report's bytes.
     */
    void setTestStatusReceiver(Consumer<byte[]> receiver);
}
