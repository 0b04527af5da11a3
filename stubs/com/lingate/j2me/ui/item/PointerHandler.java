/* Stand-in for the Lingate J2ME UI library (com.lingate.j2me.ui.item): a small working replacement. */
package com.lingate.j2me.ui.item;

public interface PointerHandler {
    /**
     * Returns true when the handler took the pointer event at (x, y).
     */
    boolean handlePointer(int x, int y);
}
