/*
 * Tap rectangles, given as {left, top, right, bottom}, for the bottom-left and bottom-right
 * buttons.
 */
package unnamed;

final class ButtonBounds {
    public static final int[] screenBounds = new int[]{160, 280, 239, 320};

    public static final int[] agreeBounds = new int[]{0, 280, 79, 320};
}
