package css.device.platform.common.screens.testandmeasurement;

import css.core.service.Message;
import css.core.service.MessageIfc;
import css.core.service.Rule;
import css.core.service.SessionIfc;
import css.core.util.CssLogger;

/**
 * The BER and RSSI report of the Test and Measurement screen, as far as the transmitter panel asks it: whether
 * the BER test runs on the 1031 Hz P2 pattern.
 */
public class AstroBerAndRssiReportPanel
{
    /** The protocol key of the get BER test state message. */
    public static final int GET_BER_TEST_STATE_KEY = 2215;

    /** The test and measurement screen object. */
    private BrTestMeasurementScreen brTestMeasurementScreen;

    /** Whether the device reports a running BER test. */
    private boolean berTestRunning = false;

    /** The logger. */
    private static final CssLogger LOG = CssLogger.getCssLogger(AstroBerAndRssiReportPanel.class);

    /**
     * Instantiate a new AstroBerAndRssiReportPanel.
     * 
     * @param brTestMeasurementScreen
     *            the test and measurement screen.
     */
    AstroBerAndRssiReportPanel(BrTestMeasurementScreen brTestMeasurementScreen)
    {
        this.brTestMeasurementScreen = brTestMeasurementScreen;
    }

    /**
     * Determine if the BER test's pattern is the 1031 Hz tone, which is the P2 pattern.
     * 
     * @return true if the transmitter panel's selected pattern is the 1031 Hz tone.
     */
    public boolean isBer1031andP2()
    {
        return brTestMeasurementScreen.m_brAstroTestPanel.is1031HzTypeTransmitted();
    }

    /**
     * Determine if a BER test is running.
     * 
     * @return true if the device reported a running BER test.
     */
    public boolean isBerTestRunning()
    {
        return berTestRunning;
    }

    /**
     * Use the get BER test state message to learn whether a BER test runs.
     * 
     */
    public class GetBerTestState_Rule extends Rule
    {
        /** The parameter name of the BER test state, 1 while the test runs. */
        final private String sBerTestState = "sBerTestState";

        /**
         * Get the BER test state message.
         * 
         * @param session
         *            the session.
         * 
         * @return the BER test state message.
         */
        @Override
        public MessageIfc getMessage(SessionIfc session)
        {
            Message message = new Message();
            message.addParameter(sBerTestState, Integer[].class);
            message.setProtocolKey(GET_BER_TEST_STATE_KEY);
            return message;
        }

        /**
         * Update the BER test state.
         * 
         * @param session
         *            the session.
         * @param errorCode
         *            The error code.
         * @param message
         *            The message object.
         * 
         * @return true
         */
        @Override
        public boolean update(SessionIfc session, int errorCode, MessageIfc message)
        {
            if (errorCode != 0)
            {
                LOG.warn("update - error getting BER Test State");
            }
            else
            {
                berTestRunning = ((Integer[])message.getParameterValue(sBerTestState))[0] == 1;
            }
            return true;
        }
    }
}
