/* Stand-in for the Lingate J2ME UI library (com.lingate.j2me.ui.item): a small working replacement. */
package com.lingate.j2me.ui.item;

/**
 * A pointer press or drag at (x, y). Made with a PointerHandler, it registers that handler for
 * pointer events on a TextList (TextList.addHandler).
 */
public class n extends PointerEvent {
    PointerHandler handler;

    public n(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public n(PointerHandler handler) {
        this.handler = handler;
    }
}
