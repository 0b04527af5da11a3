/*
 * Drives the canvas's scrolling text: while CalorieCanvas reports scrolling, each pass adds one to
 * every scroll offset, sleeps 400 ms and repaints. The loop ends on the first check after
 * isScrolling turns false.
 */
package unnamed;

final class AnimationTask implements Runnable {
    private CalorieCanvas canvas;

    AnimationTask(CalorieCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        while (CalorieCanvas.isScrolling(canvas)) {
            CalorieCanvas.setTitleScroll(canvas, CalorieCanvas.getTitleScroll(canvas) + 1);
            CalorieCanvas.setItemScroll(canvas, CalorieCanvas.getItemScroll(canvas) + 1);
            CalorieCanvas.setMessageScroll(canvas, CalorieCanvas.getMessageScroll(canvas) + 1);
            CalorieCanvas.setTotalScroll(canvas, CalorieCanvas.getTotalScroll(canvas) + 1);
            CalorieCanvas.setUnitScroll(canvas, CalorieCanvas.getUnitScroll(canvas) + 1);

            // Each row offset is incremented in place, inside the array the canvas returns.
            for (int i = 0; i < CalorieCanvas.getRowScroll(canvas).length; ++i) {
                int[] rows = CalorieCanvas.getRowScroll(canvas);
                ++rows[i];
            }

            // An interrupted sleep is ignored, and the loop carries on to the repaint.
            try {
                Thread.sleep(400L);
            } catch (Exception e) {
            }

            canvas.repaint();
        }
    }
}
