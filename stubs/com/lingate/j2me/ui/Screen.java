/* Stand-in for the Lingate J2ME UI library (com.lingate.j2me.ui): a small working replacement. */
package com.lingate.j2me.ui;

/**
 * A component that paints the whole of itself.
 */
public abstract class Screen extends Component {
    public abstract void paint(Painter painter);
}
