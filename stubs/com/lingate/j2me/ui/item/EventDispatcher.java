/* Stand-in for the Lingate J2ME UI library (com.lingate.j2me.ui.item): a small working replacement. */
package com.lingate.j2me.ui.item;

import com.lingate.j2me.ui.Component;
import com.lingate.j2me.ui.Event;

/**
 * An item that hands each event it gets to its screen's handleEvent, wrapped in a NestedEvent.
 */
public class EventDispatcher extends Component {
    private ItemScreen screen;

    public EventDispatcher(ItemScreen screen) {
        this.screen = screen;
    }

    public boolean handleEvent(Event event) {
        return screen.handleEvent(new NestedEvent(event));
    }
}
