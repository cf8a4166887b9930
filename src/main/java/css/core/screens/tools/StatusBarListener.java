package css.core.screens.tools;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Shows a component's hint in the program's status bar while the mouse is over the component.
 */
public class StatusBarListener
{
    /** The status bar written to. */
    private final JLabel statusBar;

    /**
     * Instantiate a new StatusBarListener.
     * 
     * @param statusBar
     *            the status bar written to.
     */
    public StatusBarListener(JLabel statusBar)
    {
        this.statusBar = statusBar;
    }

    /**
     * Show the text in the status bar while the mouse is over the component, and clear it on exit.
     * 
     * @param component
     *            the component.
     * @param text
     *            the hint.
     */
    public void registerComponent(JComponent component, String text)
    {
        component.addMouseListener(new MouseAdapter()
        {
            /** Show the hint. */
            @Override
            public void mouseEntered(MouseEvent event)
            {
                statusBar.setText(text);
            }

            /** Clear the hint. */
            @Override
            public void mouseExited(MouseEvent event)
            {
                statusBar.setText(" ");
            }
        });
    }
}
