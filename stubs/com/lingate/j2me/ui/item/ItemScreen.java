/* Stand-in for the Lingate J2ME UI library (com.lingate.j2me.ui.item): a small working replacement. */
package com.lingate.j2me.ui.item;

import java.util.Vector;

import com.lingate.j2me.ui.Component;
import com.lingate.j2me.ui.Event;
import com.lingate.j2me.ui.Painter;

/**
 * A panel of items, painted in the order added. An event goes to the focused item first, then to
 * the others in order, until one takes it.
 */
public class ItemScreen {
    public int[] bounds;
    private Vector items = new Vector();
    private Component focused;

    public void addItem(Component item) {
        items.addElement(item);
    }

    public void focusItem(Component item) {
        focused = item;
    }

    /**
     * Subclasses take the events that an EventDispatcher item hands on.
     */
    public boolean handleEvent(Event event) {
        return false;
    }

    public void paint(Painter painter) {
        for (int i = 0; i < items.size(); i++) {
            ((Component) items.elementAt(i)).paint(painter);
        }
    }

    public boolean dispatch(Event event) {
        if (focused != null && focused.handleEvent(event)) {
            return true;
        }
        for (int i = 0; i < items.size(); i++) {
            Component item = (Component) items.elementAt(i);
            if (item != focused && item.handleEvent(event)) {
                return true;
            }
        }
        return false;
    }
}
