/*
 * Draws a four-pixel vertical track with a thumb that marks which of maxIndex + 1 equal segments
 * is current.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ProgressBarPainter
{
	  public static void drawBar(Graphics graphics, int x, int y, int height, int maxIndex, int index)
	  {
	    int segments = maxIndex + 1;
	    int thumbHeight = height / segments;
	    int segmentHeight = height / segments;
	    // pixels left over by the division are added to the thumb
	    if (height != segments * segmentHeight) {
	      thumbHeight += height - segments * thumbHeight;
	    }
	    graphics.setColor(5658198);
	    graphics.fillRect(x, y, 4, height);
	    graphics.setColor(16777028);
	    graphics.fillRect(x + 1, y + segmentHeight * index, 2, thumbHeight);
	  }
	}
