package css.device.platform.common.screens.testandmeasurement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import css.core.screens.tools.StatusBarListener;
import css.device.standin.BaseRadioStandIn;

import java.awt.Component;
import java.awt.Container;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import pnm.ui.UIInternalFrame;

/**
 * The jobs of the transmitter panel, run through a BrTestMeasurementScreen on the base radio stand-in.
 */
class BrTestMeasurementScreenTest
{
    /** The start button text. */
    private static final String START = "Start Pattern Transmission";

    /** The stop button text. */
    private static final String STOP = "Stop Pattern Transmission";

    /** The 1031 Hz tone's pattern text. */
    private static final String P2_1031_HZ = "1031 Hz test tone (TDMA logical channel 0 and 1)";

    /** The popups the screen would have shown: codes and texts. */
    private final List<Object> popups = new ArrayList<>();

    /** The frame holding the screen. */
    private final UIInternalFrame frame = new UIInternalFrame("Test and Measurement");

    /** The stand-in device. */
    private BaseRadioStandIn standIn;

    /** The screen under test. */
    private BrTestMeasurementScreen screen;

    /** Clear the device type and the stand-in settings. */
    @AfterEach
    void clearSettings()
    {
        System.getProperties().stringPropertyNames().stream()
                .filter(name -> name.startsWith("standin.") || name.startsWith("css.core."))
                .forEach(System::clearProperty);
    }

    /**
     * Build and initialize a screen on a new stand-in.
     * 
     * @param device
     *            the Application/HW combination.
     * @param settings
     *            stand-in settings as name=value, without the standin. prefix.
     */
    private void open(String device, String... settings)
    {
        System.setProperty("css.core.deviceandhwtype", device);
        for (String setting : settings)
        {
            String[] pair = setting.split("=");
            System.setProperty("standin." + pair[0], pair[1]);
        }
        popups.clear();
        standIn = new BaseRadioStandIn();
        screen = new BrTestMeasurementScreen(standIn)
        {
            /** The serialization constant. */
            private static final long serialVersionUID = 1L;

            /** Record the text instead of showing it. */
            @Override
            public void popupError(String message)
            {
                popups.add(message);
            }

            /** Record the code instead of showing it. */
            @Override
            public void popupError(int errorCode)
            {
                popups.add(errorCode);
            }
        };
        screen.buildScreen(frame, new StatusBarListener(new JLabel()));
        screen.initialize();
    }

    /**
     * Find a component of the screen by name.
     * 
     * @param container
     *            where to look.
     * @param name
     *            the component's name.
     * 
     * @return the component, or null.
     */
    private static Component find(Container container, String name)
    {
        for (Component component : container.getComponents())
        {
            Component found = name.equals(component.getName()) ? component
                    : component instanceof Container ? find((Container)component, name) : null;
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }

    /** @return the pattern list. */
    private JComboBox<?> patterns()
    {
        return (JComboBox<?>)find(screen, "Select Pattern to Transmit");
    }

    /** @return the start-stop button. */
    private JButton button()
    {
        return screen.m_brAstroTestPanel.m_startPatternTransmissionBtn;
    }

    /** @return the frequency shown. */
    private String frequency()
    {
        return ((JLabel)find(screen, "Transmit Frequency (MHz)")).getText();
    }

    /**
     * A real-time report of a code, as the device sends it.
     * 
     * @param code
     *            the code.
     * 
     * @return four big-endian bytes.
     */
    private static byte[] report(int code)
    {
        return ByteBuffer.allocate(4).putInt(code).array();
    }

    /** Each device type lists its own patterns, with V.52 selected. */
    @Test
    void patternListPerDeviceType()
    {
        List<String> fdma = List.of("V.52 (FDMA)", "Symbol Rate (FDMA)", "Standard Test Tone (FDMA)",
                "C4FM Modulation Fidelity (FDMA)", "Simulcast Test Pattern (FDMA)", "Low Deviation (FDMA)");
        List<String> noSimulcast = new ArrayList<>(fdma);
        noSimulcast.remove(4);
        String tone60 = "1 kHz Tone at 60% deviation";
        Map<String, List<String>> lists = Map.of("MSBR", concat(fdma, P2_1031_HZ), "ISR_HW1",
                concat(noSimulcast, P2_1031_HZ), "CONVBR", concat(fdma, tone60, tone60 + " with PL/DPL"), "MSBR3600",
                concat(fdma, tone60), "IR3600", concat(noSimulcast, tone60));
        lists.forEach((device, expected) -> {
            open(device);
            List<Object> items = new ArrayList<>();
            for (int i = 0; i < patterns().getItemCount(); i++)
            {
                items.add(patterns().getItemAt(i));
            }
            assertEquals(expected, items, device);
            assertEquals("V.52 (FDMA)", patterns().getSelectedItem(), device);
        });
    }

    /**
     * A list with more items at its end.
     * 
     * @param list
     *            the list.
     * @param more
     *            the items.
     * 
     * @return a new list.
     */
    private static List<String> concat(List<String> list, String... more)
    {
        List<String> result = new ArrayList<>(list);
        result.addAll(List.of(more));
        return result;
    }

    /** The transmit frequency shows in MHz, by either rule, and a failed request shows as an error. */
    @Test
    void transmitFrequency()
    {
        open("CONVBR", "txFrequency=851012500");
        assertEquals("851.0125", frequency());
        open("MSBR", "txFrequency=770006250");
        assertEquals("770.00625", frequency());
        open("MSBR", "txFrequency=unset");
        assertEquals("Error!", frequency());
    }

    /** Hardware platform 2 keeps the button disabled, even in service mode. */
    @Test
    void hardwarePlatformTwoDisablesTheButton()
    {
        for (String device : List.of("CONVBR", "MSBR"))
        {
            open(device, "hardwarePlatform=2", "mode=2");
            assertFalse(button().isEnabled(), device);
        }
    }

    /** Normal mode disables the list and the button, service mode enables them, but not the list while running. */
    @Test
    void deviceMode()
    {
        open("MSBR", "mode=1");
        assertFalse(patterns().isEnabled());
        assertFalse(button().isEnabled());
        open("MSBR", "mode=2");
        assertTrue(patterns().isEnabled());
        assertTrue(button().isEnabled());
        button().doClick();
        screen.m_brAstroTestPanel.updateGuiToServiceMode();
        assertFalse(patterns().isEnabled());
        assertTrue(button().isEnabled());
    }

    /** A click starts the selected pattern; failed starts give their popups. */
    @Test
    void startPattern()
    {
        open("CONVBR");
        patterns().setSelectedItem("C4FM Modulation Fidelity (FDMA)");
        button().doClick();
        assertEquals(4, standIn.getRunningPattern());
        assertEquals(STOP, button().getText());
        assertFalse(frame.getGlassPane().isVisible());
        screen.m_brAstroTestPanel.updatePatternSelection(0, 7);
        screen.m_brAstroTestPanel.updatePatternSelection(-393271, 0);
        screen.m_brAstroTestPanel.updatePatternSelection(-1, 0);
        assertEquals(List.of(-327845, -327846, -327847), popups);
    }

    /** A second click stops the pattern; failed stops give their popups. */
    @Test
    void stopPattern()
    {
        open("CONVBR");
        button().doClick();
        button().doClick();
        assertEquals(0, standIn.getRunningPattern());
        assertEquals(START, button().getText());
        assertFalse(frame.getGlassPane().isVisible());
        screen.m_brAstroTestPanel.stopRunningPattern(-1, -327700);
        screen.m_brAstroTestPanel.stopRunningPattern(-1, 5);
        assertEquals(List.of(-327700, -327849), popups);
    }

    /** Real-time reports give their popups and stop the pattern, unless a BER test runs on the 1031 Hz tone. */
    @Test
    void realTimeTestStatus() throws Exception
    {
        open("MSBR", "txFault=1");
        // Clicked on the event thread, as a user clicks, so the report is handled after the start's reply.
        SwingUtilities.invokeAndWait(button()::doClick);
        SwingUtilities.invokeAndWait(() -> {
        });
        assertEquals(List.of(-327850), popups);
        assertEquals(START, button().getText());
        for (int code : new int[] { 2, 3, 4, -327700, 99 })
        {
            screen.m_brAstroTestPanel.updateTestsStatus(report(code));
        }
        assertEquals(List.of(-327850, -327851, -327852, -327853, -327700,
                "Error occurred during Start/Stop Pattern Transmission."), popups);

        open("MSBR", "berTestRunning=true");
        patterns().setSelectedItem(P2_1031_HZ);
        screen.m_brAstroTestPanel.updateTestsStatus(report(1));
        assertEquals(List.of("Transmitter problem ocurred on the device. Currently running BER Measurement Test will"
                + " be stopped."), popups);
    }

    /** The FDMA and 1031 Hz checks follow the selected pattern. */
    @Test
    void patternTypes()
    {
        open("MSBR");
        assertTrue(screen.m_brAstroTestPanel.isFdmaTypeTransmitted());
        assertFalse(screen.m_brAstroTestPanel.is1031HzTypeTransmitted());
        patterns().setSelectedItem(P2_1031_HZ);
        assertFalse(screen.m_brAstroTestPanel.isFdmaTypeTransmitted());
        assertTrue(screen.m_brAstroTestPanel.is1031HzTypeTransmitted());
    }
}
