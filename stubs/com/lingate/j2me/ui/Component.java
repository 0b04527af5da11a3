/* Stand-in for the Lingate J2ME UI library (com.lingate.j2me.ui): a small working replacement. */
package com.lingate.j2me.ui;

/**
 * What a screen holds: it paints itself and may take an event, returning true when it did.
 */
public abstract class Component {
    public void paint(Painter painter) {
    }

    public boolean handleEvent(Event event) {
        return false;
    }
}
