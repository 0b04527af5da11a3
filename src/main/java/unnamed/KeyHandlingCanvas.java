/*
 * A full-screen canvas base class that turns raw key codes into empty hook methods for subclasses
 * to override. It also records the screen size and a line height based on the default font.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class KeyHandlingCanvas extends Canvas
{
	  public int width = 0;

	  public int height = 0;

	  protected Font font = ImagePaths.defaultFont;

	  /**
	   * Depends on font being set first; field initializers run in textual order.
	   */
	  protected int lineHeight = this.font.getHeight() + 2;

	  public KeyHandlingCanvas() {
	    setFullScreenMode(true);
	    // Read after the switch to full-screen mode.
	    this.width = getWidth();
	    this.height = getHeight();
	  }

	  protected void paint(Graphics graphics)
	  {
	  }

	  public void keyPressed(int keyCode)
	  {
	    // Codes 48 to 57 are the digit keys 0 to 9 and are passed on unchanged. Codes -5 and -8,
	    // and any code not listed, do nothing.
	    switch (keyCode) {
	      case -8:
	        return;
	      case 48:
	      case 49:
	      case 50:
	      case 51:
	      case 52:
	      case 53:
	      case 54:
	      case 55:
	      case 56:
	      case 57:
	        onDigitKey(keyCode);
	        return;
	      case -7:
	        onRightSoftKey();
	        break;
	      case -6:
	        onLeftSoftKey();
	        return;
	      case -5:
	        return;
	      case -4:
	  		onRightKey();
	        return;
	      case -3:
	  		onLeftKey();
	        return;
	      case -2:
	  		onDownKey();
	        return;
	      case -1:
	  		onUpKey();
	        return;
	      default:
	        break;
	    }
	  }

	  protected void onDigitKey(int keyCode)
	  {
	  }

	  protected void onLeftKey()
	  {
	  }

	  protected void onRightKey()
	  {
	  }

	  protected void onUpKey()
	  {
	  }

	  protected void onDownKey()
	  {
	  }

	  protected void onLeftSoftKey()
	  {
	  }

	  protected void onRightSoftKey()
	  {
	  }
	}
