/* Stand-in for the Lingate J2ME UI library (com.lingate.j2me.ui.item): a small working replacement. */
package com.lingate.j2me.ui.item;

import com.lingate.j2me.ui.Event;

public class PointerEvent extends Event {
    public int x;
    public int y;
}
