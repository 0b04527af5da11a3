/* Stand-in for the Lingate J2ME UI library (com.lingate.j2me.unit): a small working replacement. */
package com.lingate.j2me.unit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import com.lingate.j2me.ui.Event;
import com.lingate.j2me.ui.Painter;
import com.lingate.j2me.ui.item.ItemScreen;
import com.lingate.j2me.ui.item.n;
import com.lingate.j2me.ui.item.z;

/**
 * A canvas that shows one ItemScreen: it paints the panel and hands it key presses (z) and pointer
 * presses and drags (n).
 */
public class PanelCanvas extends Canvas {
    private ItemScreen panel;

    public void setPanel(ItemScreen panel) {
        this.panel = panel;
        repaint();
    }

    protected void paint(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, getWidth(), getHeight());
        if (panel != null) {
            panel.paint(new Painter(graphics));
        }
    }

    protected void keyPressed(int keyCode) {
        send(new z(keyCode));
    }

    protected void pointerPressed(int x, int y) {
        send(new n(x, y));
    }

    protected void pointerDragged(int x, int y) {
        send(new n(x, y));
    }

    private void send(Event event) {
        if (panel != null) {
            panel.dispatch(event);
            repaint();
        }
    }
}
