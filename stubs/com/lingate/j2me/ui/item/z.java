/* Stand-in for the Lingate J2ME UI library (com.lingate.j2me.ui.item): a small working replacement. */
package com.lingate.j2me.ui.item;

/**
 * A key press.
 */
public class z extends KeyEvent {
    public z(int keyCode) {
        this.keyCode = keyCode;
    }
}
