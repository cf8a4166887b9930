package css.core.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
 * Adds components to a container that uses a GridBagLayout.
 */
public final class GridBagAdder
{
    /** No instances: the class only holds the add method. */
    private GridBagAdder()
    {
    }

    /**
     * Add the component to the container with the given grid bag constraints.
     * 
     * @param container
     *            the container, laid out by a GridBagLayout.
     * @param component
     *            the component added.
     * @param x
     *            the grid column.
     * @param y
     *            the grid row.
     * @param weightx
     *            the share of extra width.
     * @param weighty
     *            the share of extra height.
     * @param gridwidth
     *            the columns taken.
     * @param gridheight
     *            the rows taken.
     * @param anchor
     *            where the component sits in its cell.
     * @param fill
     *            how the component fills its cell.
     * @param top
     *            the top inset.
     * @param left
     *            the left inset.
     * @param bottom
     *            the bottom inset.
     * @param right
     *            the right inset.
     * @param ipad
     *            the internal padding, across and down.
     */
    public static void add(Container container, Component component, int x, int y, double weightx, double weighty,
            int gridwidth, int gridheight, int anchor, int fill, int top, int left, int bottom, int right, int ipad)
    {
        container.add(component, new GridBagConstraints(x, y, gridwidth, gridheight, weightx, weighty, anchor, fill,
                new Insets(top, left, bottom, right), ipad, ipad));
    }
}
