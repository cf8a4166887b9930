package css.device.platform.common.screens.testandmeasurement;

import css.core.screens.tools.StatusBarListener;
import css.device.standin.BaseRadioStandIn;

import java.awt.BorderLayout;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import pnm.ui.UIInternalFrame;

/**
 * The start: opens the Test and Measurement screen on the base radio stand-in. The device type comes from the
 * system property css.core.deviceandhwtype.
 */
public final class BrTestMeasurementMain
{
    /** No instances: the class only holds the start. */
    private BrTestMeasurementMain()
    {
    }

    /**
     * Open the main window.
     * 
     * @param args
     *            not used.
     */
    public static void main(String[] args)
    {
        SwingUtilities.invokeLater(() -> {
            JLabel statusBar = new JLabel(" ");
            UIInternalFrame uiInternalFrame = new UIInternalFrame("Test and Measurement");
            BrTestMeasurementScreen screen = new BrTestMeasurementScreen(new BaseRadioStandIn());
            screen.buildScreen(uiInternalFrame, new StatusBarListener(statusBar));
            screen.initialize();
            uiInternalFrame.add(screen);
            uiInternalFrame.pack();
            uiInternalFrame.setVisible(true);

            JDesktopPane desktop = new JDesktopPane();
            desktop.add(uiInternalFrame);
            JFrame frame = new JFrame("Device Service");
            frame.add(desktop, BorderLayout.CENTER);
            frame.add(statusBar, BorderLayout.SOUTH);
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.setSize(700, 400);
            frame.setVisible(true);
        });
    }
}
