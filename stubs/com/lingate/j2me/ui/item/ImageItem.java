/* Stand-in for the Lingate J2ME UI library (com.lingate.j2me.ui.item): a small working replacement. */
package com.lingate.j2me.ui.item;

import javax.microedition.lcdui.Image;

import com.lingate.j2me.ui.Component;
import com.lingate.j2me.ui.Painter;
import com.lingate.j2me.unit.ImageLoader;

/**
 * An image at a fixed place, its top-left corner at (x, y).
 */
public class ImageItem extends Component {
    private Image image;
    private int x;
    private int y;

    public ImageItem(Image image, int x, int y) {
        this.image = image;
        this.x = x;
        this.y = y;
    }

    public ImageItem(String resourcePath, int x, int y) {
        this(ImageLoader.load(resourcePath), x, y);
    }

    public void paint(Painter painter) {
        if (image != null) {
            painter.drawImage(image, x, y, 0);
        }
    }
}
