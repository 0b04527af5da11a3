/*
 * Draws a framed horizontal bar whose fill bounces between empty and full. start launches a thread
 * that runs until stop clears the running flag. Each tick moves the fill five pixels, reverses it
 * at either end and repaints the canvas, which calls paint.
 */
package unnamed;

import com.lingate.j2me.ui.Painter;
import javax.microedition.lcdui.Canvas;

public final class AnimatedProgressBar extends StartStopPanel implements Runnable {
	private int barX;
	private int barY;
	private int progress;
	private int step = 5;
	private Canvas canvas;
	private boolean running;

	public AnimatedProgressBar(Canvas canvas)
	{
		this.canvas = canvas;
		// Centers the 190-pixel bar; on a 240-pixel-wide canvas it starts at x 25.
		this.barX = ((canvas.getWidth() - 190) / 2);
		this.barY = 270;
	}

	public final void paint(Painter painter)
	{
		painter.setRgbColor(255, 255, 255);
		painter.fillRect(this.barX, this.barY, 190, 18);
		painter.setRgbColor(7, 144, 136);
		painter.fillRect(this.barX + 1, this.barY + 1, 188, 16);
		painter.setRgbColor(2, 253, 238);
		painter.fillRect(this.barX + 1, this.barY + 1, this.progress, 16);
	}

	public final void run()
	{
		while (this.running) {
			// With step 5, a fill of 185 becomes 190, is clamped to the 188-pixel inner width, and
			// then shrinks by five each tick.
			this.progress += this.step;
			if ((this.step > 0) && (this.progress >= 188)) {
				this.progress = 188;
				this.step = -5;
			}
			if ((this.step < 0) && (this.progress <= 0)) {
				this.progress = 0;
				this.step = 5;
			}
			this.canvas.repaint();
			try {
				Thread.sleep(200L);
			}
			catch (Exception ignored) {
			}
		}
	}

	public final void stop() {
		// Only clears the flag; the thread exits after finishing its current 200 ms sleep.
		this.running = false;
	}

	public final void start() {
		this.running = true;
		new Thread(this).start();
	}
}
