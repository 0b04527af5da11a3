/* Stand-in for the Lingate J2ME UI library (com.lingate.j2me.ui.item): a small working replacement. */
package com.lingate.j2me.ui.item;

import java.util.Vector;

import com.lingate.j2me.ui.Component;
import com.lingate.j2me.ui.Event;
import com.lingate.j2me.unit.LineBreaker;
import com.lingate.j2me.unit.LineList;

/**
 * Text wrapped to a pixel width. The keys in scrollUpKeys and scrollDownKeys move topLine by
 * pageStep, never above the first line nor past the last; pointer events go to the handlers added
 * with addHandler. Subclasses paint the lines.
 */
public class TextList extends Component {
    public int textX;
    public int textY;
    public int topLine;
    public int pageLines;
    public int pageStep = 1;
    public int[] scrollUpKeys = new int[0];
    public int[] scrollDownKeys = new int[0];
    public int[] values;
    public LineList lines = new LineList();
    private int width;
    private LineBreaker breaker;
    private Vector handlers = new Vector();

    public TextList(int width, LineBreaker breaker, int pageLines) {
        this.width = width;
        this.breaker = breaker;
        this.pageLines = pageLines;
    }

    public void setText(String text) {
        lines = breaker.breakLines(text, width);
        topLine = 0;
    }

    public void addHandler(n handler) {
        handlers.addElement(handler);
    }

    public boolean handleEvent(Event event) {
        if (event instanceof KeyEvent) {
            int keyCode = ((KeyEvent) event).keyCode;
            if (contains(scrollUpKeys, keyCode)) {
                topLine = Math.max(0, topLine - pageStep);
                return true;
            }
            if (contains(scrollDownKeys, keyCode)) {
                if (topLine + pageStep < lines.lineCount()) {
                    topLine += pageStep;
                }
                return true;
            }
        }
        for (int i = 0; i < handlers.size(); i++) {
            n handler = (n) handlers.elementAt(i);
            PointerEvent pointer;
            if (event.loadClass().equals(handler.loadClass())
                    && handler.handler.handlePointer((pointer = (PointerEvent) event).x, pointer.y)) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(int[] keys, int keyCode) {
        for (int i = 0; i < keys.length; i++) {
            if (keys[i] == keyCode) {
                return true;
            }
        }
        return false;
    }
}
