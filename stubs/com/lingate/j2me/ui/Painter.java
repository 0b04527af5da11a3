/* Stand-in for the Lingate J2ME UI library (com.lingate.j2me.ui): a small working replacement. */
package com.lingate.j2me.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws on the lcdui Graphics that it wraps.
 */
public final class Painter {
    private Graphics graphics;

    public Painter(Graphics graphics) {
        this.graphics = graphics;
    }

    public void setColor(int rgb) {
        graphics.setColor(rgb);
    }

    public void setRgbColor(int red, int green, int blue) {
        graphics.setColor(red, green, blue);
    }

    public void fillRect(int x, int y, int width, int height) {
        graphics.fillRect(x, y, width, height);
    }

    public void drawText(String text, int x, int y, int anchor) {
        graphics.drawString(text, x, y, anchor);
    }

    public void drawImage(Image image, int x, int y, int anchor) {
        graphics.drawImage(image, x, y, anchor);
    }
}
