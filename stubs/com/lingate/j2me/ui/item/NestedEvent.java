/* Stand-in for the Lingate J2ME UI library (com.lingate.j2me.ui.item): a small working replacement. */
package com.lingate.j2me.ui.item;

import com.lingate.j2me.ui.Event;

/**
 * An event passed on by an EventDispatcher; inner is the event that the canvas raised.
 */
public class NestedEvent extends Event {
    public Event inner;

    public NestedEvent(Event inner) {
        this.inner = inner;
    }
}
