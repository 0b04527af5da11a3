/* Stand-in for the Lingate J2ME UI library (com.lingate.j2me.unit): a small working replacement. */
package com.lingate.j2me.unit;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ImageLoader {
    /**
     * The image at a resource path, or null when it can't be read.
     */
    public static Image load(String path) {
        try {
            return Image.createImage(path);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
