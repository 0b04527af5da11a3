/* Stand-in for the Lingate J2ME UI library (com.lingate.j2me.ui): a small working replacement. */
package com.lingate.j2me.ui;

/**
 * An input event handed from the canvas to a screen's items.
 */
public abstract class Event {
    /**
     * The event's own class, which tells a key press (z) from a pointer press (n).
     */
    public Class loadClass() {
        return getClass();
    }
}
