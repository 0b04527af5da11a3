package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The calculators' choices, input boxes and numbers. A choice is its text followed by a round mark,
 * filled when selected, in the 12 px that the callers' focus borders leave after the text. Boxes are
 * white; numbers are black in a small bold font. Each method leaves the colour and font as it found
 * them.
 */
final class Indicator {
    private static final Font numberFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);

    // The sport calculator's weight frame, drawn at x 50, is centred on the 240 px screen.
    private static final int FRAME_WIDTH = 140;

    private static final int BOX_WIDTH = 80;

    static int drawOption(Graphics g, int x, int y, String text, boolean selected) {
        int width = g.getFont().stringWidth(text);
        int markY = y + (g.getFont().getHeight() - 8) / 2;
        g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
        if (selected) {
            g.fillArc(x + width + 2, markY, 9, 9, 0, 360);
        } else {
            g.drawArc(x + width + 2, markY, 8, 8, 0, 360);
        }
        return width;
    }

    /**
     * kind names the field (0 age, 1 weight, 2 height); every box has the same width.
     */
    static int drawInputBox(Graphics g, int x, int y, int height, int kind) {
        drawBox(g, x, y, BOX_WIDTH, height);
        return BOX_WIDTH;
    }

    static int drawFrame(Graphics g, int x, int y) {
        drawBox(g, x, y, FRAME_WIDTH, numberFont.getHeight() + 10);
        return FRAME_WIDTH;
    }

    static void drawNumber(Graphics g, int centreX, int y, int value) {
        int color = g.getColor();
        Font font = g.getFont();
        g.setColor(0);
        g.setFont(numberFont);
        g.drawString(String.valueOf(value), centreX, y, Graphics.TOP | Graphics.HCENTER);
        g.setFont(font);
        g.setColor(color);
    }

    private static void drawBox(Graphics g, int x, int y, int width, int height) {
        int color = g.getColor();
        g.setColor(0xffffff);
        g.fillRect(x, y, width, height);
        g.setColor(0x848484);
        g.drawRect(x, y, width - 1, height - 1);
        g.setColor(color);
    }
}
