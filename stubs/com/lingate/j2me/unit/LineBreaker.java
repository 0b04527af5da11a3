/* Stand-in for the Lingate J2ME UI library (com.lingate.j2me.unit): a small working replacement. */
package com.lingate.j2me.unit;

public interface LineBreaker {
    /**
     * Splits text into lines no wider than width pixels, breaking also at each line break in it.
     */
    LineList breakLines(String text, int width);
}
