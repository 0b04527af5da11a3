/*
 * Holds a medium plain system font and the resource paths for three menu icons, five sport
 * category images and seven food category images.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public final class ImagePaths {
    public static Font defaultFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

    public static final String[] uiPaths = new String[]{
        "/res/ui/sport.png",
        "/res/ui/food.png",
        "/res/ui/body.png"
    };

    /**
     * Five sport paths, matching sportCategoryCount in UserProfile.
     */
    public static final String[] sportPaths = new String[]{
        "/res/sport/outdoors.png",
        "/res/sport/palaestra.png",
        "/res/sport/ball.png",
        "/res/sport/indoors.png",
        "/res/sport/fallow.png"
    };

    /**
     * Seven food paths, matching foodCategoryCount in UserProfile.
     */
    public static final String[] foodPaths = new String[]{
        "/res/food/staple.png",
        "/res/food/vegetable.png",
        "/res/food/fruit.png",
        "/res/food/egg.png",
        "/res/food/seafood.png",
        "/res/food/meat.png",
        "/res/food/drink.png"
    };


    public ImagePaths() {
    }
}
