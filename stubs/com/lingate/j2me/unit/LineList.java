/* Stand-in for the Lingate J2ME UI library (com.lingate.j2me.unit): a small working replacement. */
package com.lingate.j2me.unit;

import java.util.Vector;

/**
 * The lines of a wrapped text, first to last.
 */
public final class LineList {
    private Vector lines = new Vector();

    void addLine(String line) {
        lines.addElement(line);
    }

    public int lineCount() {
        return lines.size();
    }

    public String getLine(int index) {
        return (String) lines.elementAt(index);
    }
}
