/* Stand-in for the Lingate J2ME UI library (com.lingate.j2me.unit): a small working replacement. */
package com.lingate.j2me.unit;

import javax.microedition.lcdui.Font;

/**
 * Breaks text by the widths of its characters in a font. "\n" ends a line and "\r" is dropped, so
 * "\r\n\r\n" leaves an empty line between paragraphs.
 */
public class FontLineBreaker implements LineBreaker {
    private Font font;

    public FontLineBreaker(Font font) {
        this.font = font;
    }

    public LineList breakLines(String text, int width) {
        LineList lines = new LineList();
        StringBuffer line = new StringBuffer();
        int lineWidth = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\r') {
                continue;
            }
            if (c == '\n') {
                lines.addLine(line.toString());
                line.setLength(0);
                lineWidth = 0;
                continue;
            }
            int charWidth = font.charWidth(c);
            if (lineWidth + charWidth > width && line.length() > 0) {
                lines.addLine(line.toString());
                line.setLength(0);
                lineWidth = 0;
            }
            line.append(c);
            lineWidth += charWidth;
        }
        if (line.length() > 0) {
            lines.addLine(line.toString());
        }
        return lines;
    }
}
