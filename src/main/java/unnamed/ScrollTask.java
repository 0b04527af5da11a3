/*
 * Runs while a BodyCalcCanvas reports that it is scrolling, moving five scroll offsets on by one
 * every 400 ms and repainting after each step. The flag is checked only before a step, so a step
 * already begun still finishes and repaints.
 */
package unnamed;

final class ScrollTask implements Runnable {
    private BodyCalcCanvas canvas;

    ScrollTask(BodyCalcCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        while (BodyCalcCanvas.isScrolling(canvas)) {
            BodyCalcCanvas.setScrollOffsetA(canvas, BodyCalcCanvas.getScrollOffsetA(canvas) + 1);
            BodyCalcCanvas.setScrollOffsetB(canvas, BodyCalcCanvas.getScrollOffsetB(canvas) + 1);
            BodyCalcCanvas.setScrollOffsetC(canvas, BodyCalcCanvas.getScrollOffsetC(canvas) + 1);
            BodyCalcCanvas.setScrollOffsetD(canvas, BodyCalcCanvas.getScrollOffsetD(canvas) + 1);
            BodyCalcCanvas.setScrollOffsetE(canvas, BodyCalcCanvas.getScrollOffsetE(canvas) + 1);

            try {
                // An interruption is swallowed, which cuts short only this pause and does not end
                // the loop.
                Thread.sleep(400L);
            } catch (Exception e) {
            }

            canvas.repaint();
        }
    }
}
