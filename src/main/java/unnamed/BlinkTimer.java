/*
 * Advances MainMenu's scroll offset by one every 200 milliseconds and repaints the canvas, looping
 * on its own thread until MainMenu reports that scrolling has stopped.
 */
package unnamed;

final class BlinkTimer implements Runnable {
    private MainMenu canvas;

    BlinkTimer(MainMenu canvas) {
        this.canvas = canvas;
    }

    public final void run() {

        while (MainMenu.isScrollStarted(canvas)) {

            // 滚动
            MainMenu.setScrollOffset(canvas, MainMenu.getScrollOffset(canvas) + 1);

            // 休息200毫秒
            try {
                Thread.sleep(200);
            } catch (Exception e) {
            }

            canvas.repaint();
        }
    }
}
