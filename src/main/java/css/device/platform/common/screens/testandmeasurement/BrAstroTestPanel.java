package css.device.platform.common.screens.testandmeasurement;

import css.core.screens.tools.StatusBarListener;
import css.core.service.Convert;
import css.core.service.Message;
import css.core.service.MessageIfc;
import css.core.service.Rule;
import css.core.service.SessionIfc;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.core.util.Devices;
import css.core.util.GridBagAdder;
import css.core.util.component.GenericListener;
import css.device.common.util.DeviceErrorCodes;
import css.device.platform.summit.util.ReadFromMessageHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import pnm.ui.UIInternalFrame;

/**
 * A class to control test and measurement functions. This class also contains
 * methods for retrieving the current test and measurement values and for
 * updating the screen when the test and measurement values change.
 */
public class BrAstroTestPanel extends JPanel implements CssConstants
{
    /** The serialization constant. */
    private static final long serialVersionUID = 1L;

    /** The transmitter frequency label. */
    private JLabel transmitFreqValueLabel;

    /** The transmitter pattern selection perference. */
    private JComboBox<String> selectedTxPatternComboBox;

    /** The start and stop transmission pattern button. */
    public JButton m_startPatternTransmissionBtn;

    /** The start pattern text. */
    private String startPatternTx = "Start Pattern Transmission";

    /** The stop pattern text. */
    private String stopPatternTx = "Stop Pattern Transmission";

    /** The current mode we are in. */
    private int currentMode = 0;

    /** The V.52 test pattern mode. */
    private static final int V52 = 0x01;

    /** The symbol rate test pattern mode. */
    private static final int SYMBOL_RATE = 0x02;

    /** The tone test pattern mode. */
    private static final int TEST_TONE = 0x03;

    /** The C4FM test pattern mode. */
    private static final int C4FM = 0x04;

    /** The simulcast test pattern mode. */
    private static final int SIMULCAST_TEST = 0x05;

    /** The low deviation test pattern mode. */
    private static final int LOW_DEVIATION = 0x06;

    /** The P2 test tone at 1031Hz mode. */
    private static final int P2_TEST_TONE_1031_HZ = 0x0c;

    /** The test tone 60% dev without any PL/DPL mode. */
    private static final int TONE_AT_60_DEVIATION_WITHOUT_PL_DPL = 0x0d;

    /** The test tone 60% dev with a PL/DPL mode. */
    private static final int TONE_AT_60_DEVIATION_WITH_PL_DPL = 0x0e;

    /** The V.52 test pattern text. */
    private static final String V52_TEXT = "V.52 (FDMA)";

    /** The symbol rate test pattern text. */
    private static final String SYMBOL_RATE_TEXT = "Symbol Rate (FDMA)";

    /** The tone text. */
    private static final String TEST_TONE_TEXT = "Standard Test Tone (FDMA)";

    /** The C4FM test pattern text. */
    private static final String C4FM_TEXT = "C4FM Modulation Fidelity (FDMA)";

    /** The simulcast test pattern text. */
    private static final String SIMULCAST_TEST_TEXT = "Simulcast Test Pattern (FDMA)";

    /** The low deviation text. */
    private static final String LOW_DEVIATION_TEXT = "Low Deviation (FDMA)";

    /** The 60% dev without any PL/DPL text. */
    private static final String TONE_AT_60_DEVIATION_WITHOUT_PL_DPL_TEXT = "1 kHz Tone at 60% deviation";

    /** The 60% dev with PL DPL text. */
    private static final String TONE_AT_60_DEVIATION_WITH_PL_DPL_TEXT = "1 kHz Tone at 60% deviation with PL/DPL";

    /** The P2 test tone text. */
    private static final String P2_TEST_TONE_1031_HZ_TEXT = "1031 Hz test tone (TDMA logical channel 0 and 1)";

    /** The test and measurement screen object. */
    private BrTestMeasurementScreen brTestMeasurementScreen = null;

    /** The UI internal frame. */
    private UIInternalFrame uiInternalFrame;

    /** The generic listener for the GUI components. */
    private GenericListener genericListener = new GenericListener();

    /** The Application/HW combination for this device. */
    private String appHWCombination = System.getProperty("css.core.deviceandhwtype", "UNKNOWN");

    /** The FDMA type patterns available. */
    private String[] fdmaTypePatterns =
        { V52_TEXT, SYMBOL_RATE_TEXT, TEST_TONE_TEXT, C4FM_TEXT, SIMULCAST_TEST_TEXT, LOW_DEVIATION_TEXT };

    /** The patterns that can be transmitted for msbr. */
    private String[] msbrPatternSelection =
        { V52_TEXT, SYMBOL_RATE_TEXT, TEST_TONE_TEXT, C4FM_TEXT, SIMULCAST_TEST_TEXT, LOW_DEVIATION_TEXT,
                P2_TEST_TONE_1031_HZ_TEXT };

    /** The patterns that can be transmitted for Site Repeater. */
    private String[] siteRptrPatternSelection =
        { V52_TEXT, SYMBOL_RATE_TEXT, TEST_TONE_TEXT, C4FM_TEXT, LOW_DEVIATION_TEXT, P2_TEST_TONE_1031_HZ_TEXT };

    /** The patterns that can be transmitted for Conv BR. */
    private String[] convBRPatternSelection =
        { V52_TEXT, SYMBOL_RATE_TEXT, TEST_TONE_TEXT, C4FM_TEXT, SIMULCAST_TEST_TEXT, LOW_DEVIATION_TEXT,
                TONE_AT_60_DEVIATION_WITHOUT_PL_DPL_TEXT, TONE_AT_60_DEVIATION_WITH_PL_DPL_TEXT };

    /** The patterns that can be transmitted for MSBR3600. */
    private String[] msBR3600PatternSelection =
        { V52_TEXT, SYMBOL_RATE_TEXT, TEST_TONE_TEXT, C4FM_TEXT, SIMULCAST_TEST_TEXT, LOW_DEVIATION_TEXT,
                TONE_AT_60_DEVIATION_WITHOUT_PL_DPL_TEXT };

    /** The patterns that can be transmitted for IR3600. */
    private String[] irBR3600PatternSelection =
        { V52_TEXT, SYMBOL_RATE_TEXT, TEST_TONE_TEXT, C4FM_TEXT, LOW_DEVIATION_TEXT, TONE_AT_60_DEVIATION_WITHOUT_PL_DPL_TEXT };
    
    /** The normal mode constant. */
    static final int NORMAL_MODE = 1;

    /** The service mode constant. */
    static final int SERVICE_MODE = 2;

    /** The TX Problem occurs on device. */
    private final String TX_PROBLEM_ON_BER = "Transmitter problem ocurred on the device. Currently running BER Measurement Test will be stopped.";

    /** The logger. */
    private static final CssLogger LOG = CssLogger.getCssLogger(BrAstroTestPanel.class);

    /**
     * Instantiate a new BrAstroTestPanel.
     * 
     * @param brTestMeasurementScreen
     *            the test and measurement screen.
     */
    BrAstroTestPanel(BrTestMeasurementScreen brTestMeasurementScreen)
    {
        // The screen is used for error popups and for the BER report panel state, so it must be
        // set before any update method runs.
        this.brTestMeasurementScreen = brTestMeasurementScreen;
    }

    /**
     * Get the generic listener for the GUI components.
     * 
     * @return the generic listener.
     */
    public GenericListener getGenericListener()
    {
        return this.genericListener;
    }

    /**
     * Render the screen.
     * 
     * @param uiInternalFrame
     *            the UI internal frame. must be locked before action and then unlocked after action is performed.
     * @param listener
     *            the status bar listener.
     * 
     * @return screen building success.
     */
    public int buildScreen(UIInternalFrame uiInternalFrame, StatusBarListener listener)
    {
        // Save a local copy of the UIInternalframe to lock and unlock the
        // window later.
        this.uiInternalFrame = uiInternalFrame;

        // Populate the transmitter panel with the transmit frequency, the
        // transmit pattern combo box, and the pattern transmit start-stop
        // button.
        // This starts with the current TX frequency value in MHz.
        setLayout(new GridBagLayout());
        JPanel transmitPanel = new JPanel();
        transmitPanel.setLayout(new GridBagLayout());
        // Lable for TX frequency
        JLabel transmitFreqLabel = new JLabel("Transmit Frequency (MHz)");
        transmitFreqLabel.setName("Transmit Frequency (MHz) label");

        GridBagAdder.add(transmitPanel, transmitFreqLabel, 0, 0, // x, y
                0.0, 0.0, 1, 1, // weightx, weighty, gridwidth, gridheight
                GridBagConstraints.WEST, GridBagConstraints.NONE, // anchor, fill
                10, 3, 1, // top, left, bottom
                3, 0); // right

        transmitFreqValueLabel = new JLabel("N/A");
        transmitFreqValueLabel.setName("Transmit Frequency (MHz)");

        // The larger weightx lets the value column take up extra width while the caption column
        // keeps its natural size.
        GridBagAdder.add(transmitPanel, transmitFreqValueLabel, 1, 0, // x, y
                50.0, 0.0, 1, 1, // weightx, weighty, gridwidth, gridheight
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, // anchor, fill
                10, 50, 1, // top, left, bottom
                10, 0); // right

        // Have a combobox to select the pattern to be transmitted

        // Label for combobox
        JLabel selectPatternLabel = new JLabel("Select Pattern to Transmit");

        GridBagAdder.add(transmitPanel, selectPatternLabel, 0, 1, // x, y
                0.0, 0.0, 1, 1, // weightx, weighty, gridwidth, gridheight
                GridBagConstraints.WEST, GridBagConstraints.NONE, // anchor, fill
                10, 3, 1, // top, left, bottom
                3, 0); // right

        // Depending on the hardware, choose the correct pattern.
        if (Devices.isMsBrApplication(this.appHWCombination))
        {
            // The first matching device check decides the list. Each list holds only the patterns
            // that device type offers, and every list starts with V52.
            selectedTxPatternComboBox = new JComboBox<String>(msbrPatternSelection);
        }
        else if (Devices.isIsrApplication(this.appHWCombination))
        {
            selectedTxPatternComboBox = new JComboBox<String>(siteRptrPatternSelection);
        }
        else if (Devices.isConvBrApplication(this.appHWCombination))
        {
            selectedTxPatternComboBox = new JComboBox<String>(convBRPatternSelection);
        }
        else if (Devices.isMsBR3600Application(this.appHWCombination))
        {
            selectedTxPatternComboBox = new JComboBox<String>(msBR3600PatternSelection);
        }
        else if (Devices.isIR3600Application(this.appHWCombination))
        {
            selectedTxPatternComboBox = new JComboBox<String>(irBR3600PatternSelection);
        }
        
        // The combo box is named after its label text, "Select Pattern to Transmit".
        selectedTxPatternComboBox.setName(selectPatternLabel.getText());
        GridBagAdder.add(transmitPanel, selectedTxPatternComboBox, 1, 1, // x, y
                70.0, 0.0, 1, 1, // weightx, weighty, gridwidth, gridheight
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, // anchor, fill
                10, 50, 1, // top, left, bottom
                10, 0); // right

        // Add the transmitter panel to the master container.

        GridBagAdder.add(this, transmitPanel, 0, 0, // x, y
                0.0, 0.0, 1, 1, // weightx, weighty, gridwidth, gridheight
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, // anchor, fill
                10, 3, 1, // top, left, bottom
                10, 0); // right

        // Render the start-stop transmission button

        // Build the start-stop button panel.
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridBagLayout());

        // Build the start-stop button.
        m_startPatternTransmissionBtn = new JButton(startPatternTx);

        // Register the button with the GUI.
        GridBagAdder.add(buttonPanel, m_startPatternTransmissionBtn, 0, 0, // x, y
                0.0, 0.0, 1, 1, // weightx, weighty, gridwidth, gridheight
                GridBagConstraints.CENTER, GridBagConstraints.NONE, // anchor,
                                                                    // fill
                20, 0, 20, // top, left, bottom
                0, 0); // right

        // Add the button panel to the master container.
        GridBagAdder.add(this, buttonPanel, 0, 1, // x, y
                0.0, 0.0, 1, 1, // weightx, weighty, gridwidth, gridheight
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, // anchor, fill
                10, 3, 1, // top, left, bottom
                3, 0); // right

        // Set the tool tips.

        // Let users know that the TX frequency of the device is being
        // displayed.
        transmitFreqLabel.setToolTipText("Transmit frequency value.");

        // Let users know that they should choose a pattern to be transmitted.
        listener.registerComponent(selectedTxPatternComboBox, "Choose one of the patterns from the given choices.");
        selectPatternLabel.setToolTipText("Select a pattern to be transmitted.");

        // Let users know that they need to push the button to begin
        // transmitting the pattern.
        listener.registerComponent(m_startPatternTransmissionBtn,
                "Click the button to initiate/terminate the pattern transmission.");
        m_startPatternTransmissionBtn.setToolTipText("Initiates/terminates the pattern transmission.");

        /**
         * The name of the button stays fixed while its text switches between
         * Start and Stop Pattern Transmission.
         */
        m_startPatternTransmissionBtn.setName(startPatternTx);

        // The method always reports 1; no failure path returns anything else.
        return 1;
    }

    /**
     * Populate the components of the screen.
     * 
     */
    public void initialize()
    {
        // Every pattern list starts with V52_TEXT, so index 0 always selects V52.
        selectedTxPatternComboBox.setSelectedIndex(0);
    }

    /**
     * Switch the GUI to service mode so that it now allows selection of the
     * pattern to transmit as well enabling
     * transmission of the pattern.
     * 
     */
    void updateGuiToServiceMode()
    {
        // If we are starting.
        if (m_startPatternTransmissionBtn.getText().equals(startPatternTx))
        {
            // Enable the pattern selection combo box.
            selectedTxPatternComboBox.setEnabled(true);
        }

        // If we are stopping.
        else
        {
            // Disable the pattern selection combo box.
            selectedTxPatternComboBox.setEnabled(false);
        }

        // Enable the start-stop pattern transmission button.
        m_startPatternTransmissionBtn.setEnabled(true);

        // Set the mode to service mode.
        currentMode = SERVICE_MODE;
    }

    /**
     * Switch the GUI to normal mode so that it now DOES NOT allow selection of
     * the pattern to transmit as well disabling
     * transmission of the pattern.
     * 
     */
    void updateGuiToNormalMode()
    {
        // Set the mode to normal mode.
        currentMode = NORMAL_MODE;

        // Disable the pattern selection combo box.
        selectedTxPatternComboBox.setEnabled(false);

        // Disable the start-stop pattern transmission button.
        m_startPatternTransmissionBtn.setEnabled(false);
    }

    /**
     * Update the transmit frequency label.
     * 
     * @param errorCode
     *            the messaging error value.
     * @param frequencies
     *            the frequencies.
     */
    public void updateTxFreq(int errorCode, Integer[] frequencies)
    {
        // The label is reset first, so it shows N/A unless the conversion below completes.
        transmitFreqValueLabel.setText("N/A");
        if (errorCode == 0)
        {
            try
            {
                // The first element holds the frequency in hertz, for example 770006250 / 1E06 =
                // 770.00625 MHz. Any further elements are ignored.
                double frequencyMhz = frequencies[0] / 1E06;
                transmitFreqValueLabel.setText(String.valueOf(frequencyMhz));
            }
            catch (NumberFormatException e)
            {
                LOG.warn("Floating point conversion Exception in method updateTxFreq", e);
            }
        }
        else
        {
            LOG.warn("Got Error " + "error = " + errorCode);
            // A messaging error replaces the N/A that was just set, so the user can tell a failure
            // from a missing value.
            transmitFreqValueLabel.setText("Error!");
        }
    }

    /**
     * Update the pattern being transmitted.
     * 
     * @param errorCode
     *            the messaging error value.
     * @param patternId
     *            the pattern id.
     */
    public void updatePatternSelection(int errorCode, int patternId)
    {
        // Unlock the screen.
        uiInternalFrame.unlockWindow();

        // If the setting was successfully receive.
        if (errorCode == 0)
        {
            // A pattern id of 0 means nothing is transmitting, so the button returns to Start.
            // Negative ids are handled like unsupported ones.
            if (patternId == 0)
            {
                LOG.warn("No Pattern Currently Running");
                patternStopUpdate();
            }
            else if (patternId > 0)
            {
                switch (patternId)
                {
                    // A reported pattern whose text is not in this device's list leaves the
                    // current selection unchanged, because the combo box is not editable, but the
                    // button still switches to Stop.
                    case V52:
                        selectedTxPatternComboBox.setSelectedItem(V52_TEXT);
                        patternStartedUpdate();
                        break;
                    case SYMBOL_RATE:
                        selectedTxPatternComboBox.setSelectedItem(SYMBOL_RATE_TEXT);
                        patternStartedUpdate();
                        break;
                    case TEST_TONE:
                        selectedTxPatternComboBox.setSelectedItem(TEST_TONE_TEXT);
                        patternStartedUpdate();
                        break;
                    case C4FM:
                        selectedTxPatternComboBox.setSelectedItem(C4FM_TEXT);
                        patternStartedUpdate();
                        break;
                    case SIMULCAST_TEST:
                        selectedTxPatternComboBox.setSelectedItem(SIMULCAST_TEST_TEXT);
                        patternStartedUpdate();
                        break;
                    case LOW_DEVIATION:
                        selectedTxPatternComboBox.setSelectedItem(LOW_DEVIATION_TEXT);
                        patternStartedUpdate();
                        break;
                    case P2_TEST_TONE_1031_HZ:
                        selectedTxPatternComboBox.setSelectedItem(P2_TEST_TONE_1031_HZ_TEXT);
                        patternStartedUpdate();
                        break;
                    case TONE_AT_60_DEVIATION_WITHOUT_PL_DPL:
                        selectedTxPatternComboBox.setSelectedItem(TONE_AT_60_DEVIATION_WITHOUT_PL_DPL_TEXT);
                        patternStartedUpdate();
                        break;
                    case TONE_AT_60_DEVIATION_WITH_PL_DPL:
                        selectedTxPatternComboBox.setSelectedItem(TONE_AT_60_DEVIATION_WITH_PL_DPL_TEXT);
                        patternStartedUpdate();
                        break;
                    default:
                        LOG.warn("Pattern test not supported");
                        // Ids with no entry in this switch, such as 0x07 to 0x0b or anything above
                        // 0x0e, get the unsupported-pattern popup, and the button state is left
                        // untouched.
                        brTestMeasurementScreen.popupError(-327845);
                }
            }
            else
            {
                LOG.warn("Pattern test not supported");
                brTestMeasurementScreen.popupError(-327845);
            }
        }
        // If it failed.
        else if (errorCode == -393271)
        {
            // Only this one messaging error code gets its own popup; every other non-zero code
            // falls through to the generic popup below.
            brTestMeasurementScreen.popupError(-327846);
        }
        else
        {
            brTestMeasurementScreen.popupError(-327847);
        }
    }

    /**
     * Determine if there are any pattern test currently running.
     * 
     * @return true if there is a test currently running.
     */
    public boolean isPatternsRunning()
    {
        // The button text is the only record of whether a pattern is running. It reads Stop only
        // between patternStartedUpdate and patternStopUpdate.
        return m_startPatternTransmissionBtn.getText().equals(stopPatternTx);
    }

    /**
     * Get the transmit pattern selection.
     * 
     * @return the transmit pattern selection.
     */
    public Object[] getTransmitPatternSelection()
    {
        // We only have one parameter here for the data to be sent.
        Object[] result = new Object[1];

        // Lock the window.
        uiInternalFrame.lockWindow();

        // V52 is the fallback id, so a selected text that matches none of the names below is sent
        // as V52.
        int patternId = V52;
        // Names are compared ignoring case against the same text constants the pattern lists are
        // built from. Renaming a constant changes both sides together.
        String patternName = selectedTxPatternComboBox.getSelectedItem().toString();

        // Map the selected pattern name to its pattern id.
        if (patternName.equalsIgnoreCase(V52_TEXT))
        {
            patternId = V52;
        }
        else if (patternName.equalsIgnoreCase(SYMBOL_RATE_TEXT))
        {
            patternId = SYMBOL_RATE;
        }
        else if (patternName.equalsIgnoreCase(TEST_TONE_TEXT))
        {
            patternId = TEST_TONE;
        }
        else if (patternName.equalsIgnoreCase(C4FM_TEXT))
        {
            patternId = C4FM;
        }
        else if (patternName.equalsIgnoreCase(SIMULCAST_TEST_TEXT))
        {
            patternId = SIMULCAST_TEST;
        }
        else if (patternName.equalsIgnoreCase(LOW_DEVIATION_TEXT))
        {
            patternId = LOW_DEVIATION;
        }
        else if (patternName.equalsIgnoreCase(P2_TEST_TONE_1031_HZ_TEXT))
        {
            patternId = P2_TEST_TONE_1031_HZ;
        }
        else if (patternName.equalsIgnoreCase(TONE_AT_60_DEVIATION_WITHOUT_PL_DPL_TEXT))
        {
            patternId = TONE_AT_60_DEVIATION_WITHOUT_PL_DPL;
        }
        else if (patternName.equalsIgnoreCase(TONE_AT_60_DEVIATION_WITH_PL_DPL_TEXT))
        {
            patternId = TONE_AT_60_DEVIATION_WITH_PL_DPL;
        }

        // Wrap the pattern id in the parameter array.
        result[0] = patternId;

        return result;
    }

    /**
     * Update the screen for stop.
     * 
     * @param errorCode
     *            the messaging error value.
     * @param errorData
     *            the error data.
     */
    public void stopRunningPattern(int errorCode, Integer errorData)
    {
        // Unlock the screen.
        uiInternalFrame.unlockWindow();

        // If we successfully stopped it.
        if (errorCode == 0)
        {
            // Update the GUI.
            patternStopUpdate();
        }

        // If we got an general error.
        else if (DeviceErrorCodes.isInGeneralErrorRange(errorData))
        {
            // In this branch the check and the popup use errorData, not errorCode, so the
            // device-supplied value is shown as the error.
            LOG.error("stopRunningPattern - Error data: " + errorData);
            brTestMeasurementScreen.popupError(errorData.intValue());
        }

        // If we have no idea what happened.
        else
        {
            // Any failure whose data is outside the general error range gets this fixed popup, and
            // the button keeps its Stop text.
            brTestMeasurementScreen.popupError(-327849);
        }
    }

    /**
     * Update the start-stop pattern transmission button when a pattern is being
     * transmitted.
     * 
     */
    public void patternStartedUpdate()
    {

        // Disable the panel.
        selectedTxPatternComboBox.setEnabled(false);

        // Change the name of the button to stop.
        m_startPatternTransmissionBtn.setText(stopPatternTx);
    }

    /**
     * Update the start-stop pattern transmission button when a pattern is not
     * being transmitted.
     * 
     */
    public void patternStopUpdate()
    {
        // Update the button text
        m_startPatternTransmissionBtn.setText(startPatternTx);

        // If we are in service mode.
        if (currentMode == SERVICE_MODE && m_startPatternTransmissionBtn.getText().equals(startPatternTx))
        {
            // Reenable the panel.
            selectedTxPatternComboBox.setEnabled(true);
        }
        // If not, render the pattern selecton screen inactive.
        else
        {
            // currentMode starts at 0, which is neither normal nor service mode, so a stop that
            // arrives before either mode switch also leaves the pattern list disabled.
            selectedTxPatternComboBox.setEnabled(false);
        }
    }

    /**
     * Handle the update.
     * 
     * @param bytes
     *            the real time report information. These will be bytes of
     *            enumerations, integer values or Strings.
     */
    public void updateTestsStatus(byte[] bytes)
    {
        // The whole report is read as one integer error code. Boxing it for
        // showErrorForTestPattern means the null branch there is never reached from here.
        int errorCode = Convert.toInteger(bytes);

        // While a BER test on the 1031 Hz P2 pattern is running, any report here is shown as the
        // transmitter-problem message instead of a pattern error code, and the start-stop button
        // is left as it is.
        if (brTestMeasurementScreen.m_astroBerAndRssiReportPanel.isBer1031andP2()
                && brTestMeasurementScreen.m_astroBerAndRssiReportPanel.isBerTestRunning())
        {
            // Show the error popup.
            brTestMeasurementScreen.popupError(TX_PROBLEM_ON_BER);
        }
        else
        {
            showErrorForTestPattern(errorCode);
        }
    }

    /**
     * Show error for the start/stop test pattern realtime update.
     * 
     * @param errorCode
     *            the Integer error code.
     */
    public void showErrorForTestPattern(Integer errorCode)
    {
        // If we don't know what happened.
        if (null == errorCode)
        {
            // Show the error popup.
            brTestMeasurementScreen.popupError("Error occurred during Start/Stop Pattern Transmission.");
            // Resetting the button before returning keeps the GUI consistent, and returning early
            // avoids unboxing a null code in the switch.
            patternStopUpdate();
            return;
        }

        // Process the received error code.
        switch (errorCode.intValue())
        {
            // Codes 1 to 4 each map to their own popup. Every path through the switch then ends
            // with patternStopUpdate.
            case 1:
                brTestMeasurementScreen.popupError(-327850);
                break;
            case 2:
                brTestMeasurementScreen.popupError(-327851);
                break;
            case 3:
                brTestMeasurementScreen.popupError(-327852);
                break;
            case 4:
                brTestMeasurementScreen.popupError(-327853);
                break;
            default:
                // If we got an general error.
                if (DeviceErrorCodes.isInGeneralErrorRange(errorCode))
                {
                    // A code in the general error range is shown as its own popup, and the break
                    // skips the generic text popup below.
                    LOG.error("realTimeUpdate - Error data: " + errorCode);
                    brTestMeasurementScreen.popupError(errorCode.intValue());
                    break;
                }

                // Show the error popup.
                brTestMeasurementScreen.popupError("Error occurred during Start/Stop Pattern Transmission.");
        }

        // Stop the pattern.
        patternStopUpdate();
    }

    /**
     * Determine if a FDMA pattern is being transmitted.
     * 
     * @return true if the pattern is FDMA and false otherwise.
     */
    public boolean isFdmaTypeTransmitted()
    {
        boolean found = false;
        String selectedPattern = selectedTxPatternComboBox.getSelectedItem().toString();

        for (String pattern : fdmaTypePatterns)
        {
            // The test is whether a list entry contains the selected text. Because the selection
            // is always a full entry, only the six FDMA names match; the 1031 Hz and 60% deviation
            // tones return false.
            if (pattern.contains(selectedPattern))
            {
                found = true;
                break;
            }
        }

        return found;
    }

    /**
     * Determine if a 1031Hz pattern is being transmitted.
     * 
     * @return true if the pattern is 1031Hz and false otherwise.
     */
    public boolean is1031HzTypeTransmitted()
    {
        boolean found = false;
        String selectedPattern = selectedTxPatternComboBox.getSelectedItem().toString();

        // Only an exact match counts, so a 1031 Hz text with any other wording or case returns
        // false.
        if (P2_TEST_TONE_1031_HZ_TEXT.equals(selectedPattern))
        {
            found = true;
        }

        return found;
    }

    /**
     * Use diagnostic tool message to get the hardware platform type.
     * 
     */
    public class Get_ConvBR_HardwarePlatform_Rule extends Rule
    {
        /** The parameter name of hardware platform type. */
        final private String sConvBRHardwarePlatform = "sConvBRHardwarePlatform";

        /** Constructor to add building message. */
        public Get_ConvBR_HardwarePlatform_Rule()
        {
        }

        /**
         * Get the hardware platform type message.
         * 
         * @param session
         *            the session.
         * 
         * @return The hardware platform type message.
         */
        @Override
        public MessageIfc getMessage(SessionIfc session)
        {
            Message message = new Message();
            message.addParameter(sConvBRHardwarePlatform, Integer[].class);
            // Both hardware platform rules send this same protocol key and differ only in the
            // parameter name and in the device check in condition.
            message.setProtocolKey(1006);
            return message;
        }

        /**
         * This rule only applies to conventional BR devices.
         * 
         * @param session
         *            the session.
         * 
         * @return if this rule should be executed.
         */
        @Override
        public boolean condition(SessionIfc session)
        {
            // The device type is fixed when the panel is created, so this condition gives the same
            // answer on every run.
            return Devices.isConvBrApplication(appHWCombination);
        }

        /**
         * Update the Hardware Platform type.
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
                LOG.warn("update - error getting Hardware Platform Type");
            }

            else
            {
                if (null != message)
                {

                    // Get the hardware Platform Type
                    Integer[] platformTypeArray = (Integer[])message.getParameterValue(sConvBRHardwarePlatform);
                    // The reply is read as an array, and its first element is taken as the
                    // platform type. The array must therefore carry at least one element.
                    Integer platformType = platformTypeArray[0];

                    // If this is hardware platform type 2, disable the pattern transmission button.
                    if (platformType == 2)
                    {
                        // Nothing here re-enables the button, but updateGuiToServiceMode enables
                        // it unconditionally, so a later switch to service mode undoes this.
                        m_startPatternTransmissionBtn.setEnabled(false);
                    }
                }
            }
            // The rule reports true whether or not the device returned an error.
            return true;
        }
    }

    /**
     * Use diagnostic tool message to get the hardware platform type.
     * 
     */
    public class Get_MsBR_HardwarePlatform_Rule extends Rule
    {
        /** The parameter name of hardware platform type. */
        final private String sHardwarePlatform = "sHardwarePlatform";

        /** Constructor to add building message. */
        public Get_MsBR_HardwarePlatform_Rule()
        {
        }

        /**
         * Get the hardware platform type message.
         * 
         * @param session
         *            the session.
         * 
         * @return The hardware platform type message.
         */
        @Override
        public MessageIfc getMessage(SessionIfc session)
        {
            Message message = new Message();
            // The parameter name here differs from the one in the conventional BR rule, even
            // though the protocol key is the same.
            message.addParameter(sHardwarePlatform, Integer[].class);
            message.setProtocolKey(1006);
            return message;
        }

        /**
         * This rule only applies to MSBR devices.
         * 
         * @param session
         *            the session.
         * 
         * @return if this rule should be executed.
         */
        @Override
        public boolean condition(SessionIfc session)
        {
            // Like the other rules, this one reads the device type from the enclosing panel's
            // system property, not from the session.
            return Devices.isMsBrApplication(appHWCombination);
        }

        /**
         * Update the Hardware Platform type.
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
                LOG.warn("update - error getting Hardware Platform Type");
            }

            else
            {
                if (null != message)
                {

                    // Get the hardware Platform Type
                    Integer[] platformTypeArray = (Integer[])message.getParameterValue(sHardwarePlatform);
                    Integer platformType = platformTypeArray[0];

                    // If this is hardware platform type 2, disable the pattern transmission button.
                    if (platformType == 2)
                    {
                        m_startPatternTransmissionBtn.setEnabled(false);
                    }
                }
            }
            return true;
        }
    }

    /**
     * Use the get Transmitter Frequency message to get the setting.
     * 
     */
    public class GetTxFrequency_Rule extends Rule
    {
        /** The parameter names of Transmitter Frequency message. */
        final private String sTxFrequency = "sTxFrequency";

        /**
         * Construct the rule.
         * 
         */
        public GetTxFrequency_Rule()
        {
        }

        /**
         * Get the Transmitter Frequency message.
         * 
         * @param session
         *            the session.
         * 
         * @return the Transmitter Frequency message.
         */
        @Override
        public MessageIfc getMessage(SessionIfc session)
        {
            Message message = new Message();
            // The frequency comes back as raw bytes, which are turned into an integer number of
            // hertz below.
            message.addParameter(sTxFrequency, Byte[].class);
            message.setProtocolKey(2211);
            return message;
        }

        /**
         * This rule only applies to devices that are not MSBR/ISR.
         * 
         * @param session
         *            the session.
         * 
         * @return true if the device is not an MSBR/ISR.
         */
        @Override
        public boolean condition(SessionIfc session)
        {
            // On MSBR and ISR devices this rule is skipped, so the label keeps whatever
            // updateTxFreq last wrote.
            return !brTestMeasurementScreen.isMsbrIsr();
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
            if (errorCode != 0)
            {
                LOG.warn("update - error getting Current Transmitter Frequency");
            }

            else
            {
                if (null != message)
                {
                    byte[] freq = ReadFromMessageHelper.getByteParameterValueFromMessage(message, sTxFrequency);
                    // With a null byte parameter the label keeps its previous text.
                    if (null != freq)
                    {
                        // The value is converted from hertz to MHz, for example 851012500 / 1E06 =
                        // 851.0125, which the label shows as "851.0125".
                        double frequencyMhz = Convert.toInteger(freq) / 1E06;
                        transmitFreqValueLabel.setText(Double.toString(frequencyMhz));
                    }
                }
            }

            return true;
        }
    }
}
