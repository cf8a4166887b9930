package css.device.platform.common.screens.testandmeasurement;

import css.core.screens.tools.StatusBarListener;
import css.core.service.Message;
import css.core.service.MessageIfc;
import css.core.service.Rule;
import css.core.service.SessionIfc;
import css.core.util.CssLogger;
import css.core.util.Devices;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import pnm.ui.UIInternalFrame;

/**
 * The Test and Measurement screen of a base radio. It joins the transmitter panel to the device: it runs the
 * panel's rules, sends the requests of the start-stop button and hands on the real-time test status reports.
 */
public class BrTestMeasurementScreen extends JPanel implements ActionListener
{
    /** The serialization constant. */
    private static final long serialVersionUID = 1L;

    /** The protocol key of the get device mode message. */
    public static final int GET_DEVICE_MODE_KEY = 1002;

    /** The protocol key of the start pattern transmission message. */
    public static final int START_PATTERN_KEY = 2212;

    /** The protocol key of the stop pattern transmission message. */
    public static final int STOP_PATTERN_KEY = 2213;

    /** The protocol key of the MSBR/ISR transmit frequencies message. */
    public static final int GET_TX_FREQUENCIES_KEY = 2214;

    /** The transmitter test panel. */
    BrAstroTestPanel m_brAstroTestPanel = new BrAstroTestPanel(this);

    /** The BER and RSSI report panel. */
    AstroBerAndRssiReportPanel m_astroBerAndRssiReportPanel = new AstroBerAndRssiReportPanel(this);

    /** The connection to the device. */
    private SessionIfc session;

    /** The UI internal frame, locked while a stop request is under way. */
    private UIInternalFrame uiInternalFrame;

    /** The Application/HW combination for this device. */
    private String appHWCombination = System.getProperty("css.core.deviceandhwtype", "UNKNOWN");

    /** The logger. */
    private static final CssLogger LOG = CssLogger.getCssLogger(BrTestMeasurementScreen.class);

    /**
     * Instantiate a new BrTestMeasurementScreen.
     * 
     * @param session
     *            the connection to the device.
     */
    public BrTestMeasurementScreen(SessionIfc session)
    {
        this.session = session;
    }

    /**
     * Render the screen and join the panel's button and the device's reports to it.
     * 
     * @param uiInternalFrame
     *            the UI internal frame holding the screen.
     * @param listener
     *            the status bar listener.
     */
    public void buildScreen(UIInternalFrame uiInternalFrame, StatusBarListener listener)
    {
        this.uiInternalFrame = uiInternalFrame;
        m_brAstroTestPanel.buildScreen(uiInternalFrame, listener);
        setLayout(new BorderLayout());
        add(m_brAstroTestPanel, BorderLayout.NORTH);

        // The button's clicks reach actionPerformed through the panel's generic listener.
        m_brAstroTestPanel.getGenericListener().addActionListener(this);
        m_brAstroTestPanel.m_startPatternTransmissionBtn.addActionListener(m_brAstroTestPanel.getGenericListener());

        // Reports may come from any thread, so they are handed to the panel on the event thread.
        session.setTestStatusReceiver(bytes -> SwingUtilities.invokeLater(() -> m_brAstroTestPanel
                .updateTestsStatus(bytes)));
    }

    /**
     * Populate the screen from the device. The mode comes first, because service mode enables the button that
     * the hardware platform rules may disable.
     */
    public void initialize()
    {
        m_brAstroTestPanel.initialize();
        new GetDeviceMode_Rule().execute(session);
        m_brAstroTestPanel.new Get_ConvBR_HardwarePlatform_Rule().execute(session);
        m_brAstroTestPanel.new Get_MsBR_HardwarePlatform_Rule().execute(session);
        m_brAstroTestPanel.new GetTxFrequency_Rule().execute(session);
        new GetTxFrequencies_Rule().execute(session);
        m_astroBerAndRssiReportPanel.new GetBerTestState_Rule().execute(session);
    }

    /**
     * Start or stop the pattern transmission when the start-stop button is clicked.
     * 
     * @param event
     *            the click.
     */
    @Override
    public void actionPerformed(ActionEvent event)
    {
        if (m_brAstroTestPanel.isPatternsRunning())
        {
            uiInternalFrame.lockWindow();
            new StopPattern_Rule().execute(session);
        }
        else
        {
            new StartPattern_Rule().execute(session);
        }
    }

    /**
     * Determine if the device is an MSBR or an ISR.
     * 
     * @return true if the device is an MSBR or an ISR.
     */
    public boolean isMsbrIsr()
    {
        return Devices.isMsBrApplication(appHWCombination) || Devices.isIsrApplication(appHWCombination);
    }

    /**
     * Show an error popup.
     * 
     * @param message
     *            the error text.
     */
    public void popupError(String message)
    {
        JOptionPane.showMessageDialog(this, message, "Error", JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Show an error popup for a device error code.
     * 
     * @param errorCode
     *            the device error code.
     */
    public void popupError(int errorCode)
    {
        popupError("The device reported error " + errorCode + ".");
    }

    /**
     * Use the get device mode message to switch the GUI to normal or service mode.
     * 
     */
    public class GetDeviceMode_Rule extends Rule
    {
        /** The parameter name of the device mode. */
        final private String sDeviceMode = "sDeviceMode";

        /**
         * Get the device mode message.
         * 
         * @param session
         *            the session.
         * 
         * @return the device mode message.
         */
        @Override
        public MessageIfc getMessage(SessionIfc session)
        {
            Message message = new Message();
            message.addParameter(sDeviceMode, Integer[].class);
            message.setProtocolKey(GET_DEVICE_MODE_KEY);
            return message;
        }

        /**
         * Update the GUI to the device mode.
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
                LOG.warn("update - error getting Device Mode");
            }
            else
            {
                int mode = ((Integer[])message.getParameterValue(sDeviceMode))[0];
                if (mode == BrAstroTestPanel.NORMAL_MODE)
                {
                    m_brAstroTestPanel.updateGuiToNormalMode();
                }
                else if (mode == BrAstroTestPanel.SERVICE_MODE)
                {
                    m_brAstroTestPanel.updateGuiToServiceMode();
                }
            }
            return true;
        }
    }

    /**
     * Use the get transmit frequencies message to show an MSBR/ISR's transmit frequency.
     * 
     */
    public class GetTxFrequencies_Rule extends Rule
    {
        /** The parameter name of the transmit frequencies in Hz. */
        final private String sTxFrequencies = "sTxFrequencies";

        /**
         * Get the transmit frequencies message.
         * 
         * @param session
         *            the session.
         * 
         * @return the transmit frequencies message.
         */
        @Override
        public MessageIfc getMessage(SessionIfc session)
        {
            Message message = new Message();
            message.addParameter(sTxFrequencies, Integer[].class);
            message.setProtocolKey(GET_TX_FREQUENCIES_KEY);
            return message;
        }

        /**
         * This rule only applies to MSBR/ISR devices.
         * 
         * @param session
         *            the session.
         * 
         * @return true if the device is an MSBR/ISR.
         */
        @Override
        public boolean condition(SessionIfc session)
        {
            return isMsbrIsr();
        }

        /**
         * Update the transmitter frequency.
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
            m_brAstroTestPanel.updateTxFreq(errorCode, (Integer[])message.getParameterValue(sTxFrequencies));
            return true;
        }
    }

    /**
     * Use the start pattern message to transmit the selected pattern.
     * 
     */
    public class StartPattern_Rule extends Rule
    {
        /** The parameter name of the pattern id: the one to start, and in the reply the running one. */
        final private String sPatternId = "sPatternId";

        /**
         * Get the start pattern message, which locks the window.
         * 
         * @param session
         *            the session.
         * 
         * @return the start pattern message.
         */
        @Override
        public MessageIfc getMessage(SessionIfc session)
        {
            Message message = new Message();
            message.addParameter(sPatternId, Integer.class);
            message.setParameterValue(sPatternId, m_brAstroTestPanel.getTransmitPatternSelection()[0]);
            message.setProtocolKey(START_PATTERN_KEY);
            return message;
        }

        /**
         * Update the screen to the running pattern.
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
            m_brAstroTestPanel.updatePatternSelection(errorCode, (Integer)message.getParameterValue(sPatternId));
            return true;
        }
    }

    /**
     * Use the stop pattern message to end the pattern transmission.
     * 
     */
    public class StopPattern_Rule extends Rule
    {
        /** The parameter name of the error data the device replies with. */
        final private String sErrorData = "sErrorData";

        /**
         * Get the stop pattern message.
         * 
         * @param session
         *            the session.
         * 
         * @return the stop pattern message.
         */
        @Override
        public MessageIfc getMessage(SessionIfc session)
        {
            Message message = new Message();
            message.addParameter(sErrorData, Integer.class);
            message.setProtocolKey(STOP_PATTERN_KEY);
            return message;
        }

        /**
         * Update the screen to the stopped pattern.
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
            m_brAstroTestPanel.stopRunningPattern(errorCode, (Integer)message.getParameterValue(sErrorData));
            return true;
        }
    }
}
