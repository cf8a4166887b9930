// Stand-in for the base radio device: answers the Test and Measurement screen in-process, from system properties.
package css.device.standin;

import css.core.service.MessageIfc;
import css.core.service.SessionIfc;
import css.device.platform.common.screens.testandmeasurement.AstroBerAndRssiReportPanel;
import css.device.platform.common.screens.testandmeasurement.BrTestMeasurementScreen;

import java.nio.ByteBuffer;
import java.util.function.Consumer;

/**
 * A session on a stand-in base radio. Its state comes from the system properties standin.txFrequency (Hz),
 * standin.hardwarePlatform, standin.mode (1 normal, 2 service), standin.berTestRunning and standin.txFault (a
 * code that fails every started pattern), read on each request; it keeps the running pattern itself.
 */
public class BaseRadioStandIn implements SessionIfc
{
    /** The protocol key of the hardware platform message, as the panel sends it. */
    private static final int HARDWARE_PLATFORM_KEY = 1006;

    /** The protocol key of the transmit frequency message, as the panel sends it. */
    private static final int TX_FREQUENCY_KEY = 2211;

    /** The messaging error answered to a request that can't be served. */
    private static final int MESSAGING_ERROR = -393271;

    /** The id of the running pattern, 0 when none runs. */
    private int runningPattern = 0;

    /** The receiver of the real-time test status reports. */
    private Consumer<byte[]> testStatusReceiver = bytes -> {
    };

    /** {@inheritDoc} */
    @Override
    public void setTestStatusReceiver(Consumer<byte[]> receiver)
    {
        testStatusReceiver = receiver;
    }

    /**
     * Get the running pattern.
     * 
     * @return the id of the pattern being transmitted, 0 when none runs.
     */
    public int getRunningPattern()
    {
        return runningPattern;
    }

    /** {@inheritDoc} */
    @Override
    public int sendMessage(MessageIfc message)
    {
        switch (message.getProtocolKey())
        {
            case HARDWARE_PLATFORM_KEY:
                fill(message, new Integer[] { Integer.getInteger("standin.hardwarePlatform", 1) });
                return 0;
            case BrTestMeasurementScreen.GET_DEVICE_MODE_KEY:
                fill(message, new Integer[] { Integer.getInteger("standin.mode", 2) });
                return 0;
            case AstroBerAndRssiReportPanel.GET_BER_TEST_STATE_KEY:
                fill(message, new Integer[] { Boolean.getBoolean("standin.berTestRunning") ? 1 : 0 });
                return 0;
            case TX_FREQUENCY_KEY:
            case BrTestMeasurementScreen.GET_TX_FREQUENCIES_KEY:
                return answerFrequency(message);
            case BrTestMeasurementScreen.START_PATTERN_KEY:
                // The request's pattern id stays in the message as the reply's running pattern.
                runningPattern = (Integer)message.getParameterValue(message.getParameterNames().get(0));
                int fault = Integer.getInteger("standin.txFault", 0);
                if (fault != 0)
                {
                    runningPattern = 0;
                    testStatusReceiver.accept(ByteBuffer.allocate(4).putInt(fault).array());
                }
                return 0;
            case BrTestMeasurementScreen.STOP_PATTERN_KEY:
                runningPattern = 0;
                return 0;
            default:
                return MESSAGING_ERROR;
        }
    }

    /**
     * Answer a frequency request: four big-endian bytes on the panel's key, else an Integer[] in Hz.
     * 
     * @param message
     *            the request.
     * 
     * @return 0, or the messaging error when the frequency setting is no number.
     */
    private int answerFrequency(MessageIfc message)
    {
        int hertz;
        try
        {
            hertz = Integer.parseInt(System.getProperty("standin.txFrequency", "851012500"));
        }
        catch (NumberFormatException e)
        {
            return MESSAGING_ERROR;
        }
        if (message.getProtocolKey() != TX_FREQUENCY_KEY)
        {
            fill(message, new Integer[] { hertz });
            return 0;
        }
        byte[] bytes = ByteBuffer.allocate(4).putInt(hertz).array();
        Byte[] value = new Byte[bytes.length];
        for (int i = 0; i < bytes.length; i++)
        {
            value[i] = bytes[i];
        }
        fill(message, value);
        return 0;
    }

    /**
     * Set every parameter of the message to the value.
     * 
     * @param message
     *            the message.
     * @param value
     *            the value.
     */
    private static void fill(MessageIfc message, Object value)
    {
        for (String name : message.getParameterNames())
        {
            message.setParameterValue(name, value);
        }
    }
}
