package pnm.ui;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;

import javax.swing.JInternalFrame;

/**
 * An internal frame that can be locked while a request to the device is under way: locked, it shows a wait
 * cursor and takes no mouse input.
 */
public class UIInternalFrame extends JInternalFrame
{
    /** The serialization constant. */
    private static final long serialVersionUID = 1L;

    /**
     * Instantiate a new UIInternalFrame.
     * 
     * @param title
     *            the frame title.
     */
    public UIInternalFrame(String title)
    {
        super(title, true, false, true, true);
        // The glass pane covers the frame's content; shown, it takes the mouse events.
        getGlassPane().addMouseListener(new MouseAdapter()
        {
        });
        getGlassPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    /**
     * Lock the window.
     */
    public void lockWindow()
    {
        getGlassPane().setVisible(true);
    }

    /**
     * Unlock the window.
     */
    public void unlockWindow()
    {
        getGlassPane().setVisible(false);
    }
}
