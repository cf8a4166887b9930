package css.core.util.component;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

/**
 * The action listener hung on a panel's components: it passes each event on to the listeners added to it.
 */
public class GenericListener implements ActionListener
{
    /** The listeners that receive the events. */
    private final List<ActionListener> listeners = new ArrayList<>();

    /**
     * Add a listener that receives the events.
     * 
     * @param listener
     *            the listener.
     */
    public void addActionListener(ActionListener listener)
    {
        listeners.add(listener);
    }

    /**
     * Pass the event on to every added listener.
     * 
     * @param event
     *            the event.
     */
    @Override
    public void actionPerformed(ActionEvent event)
    {
        for (ActionListener listener : listeners)
        {
            listener.actionPerformed(event);
        }
    }
}
