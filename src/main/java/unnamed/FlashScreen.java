/*
 * Shows a timed splash animation. The constructor loads a background and one frame image per path
 * in ImagePaths.uiPaths. It then splits the total duration evenly across the frames. The first
 * paint starts a worker thread, which repaints, sleeps one frame delay and advances frameIndex
 * until it passes the last frame. It then calls finish, which tells Calculator.controller that the
 * splash is done. Each paint draws the background and then the current frame, both centered and
 * clamped so they never start at a negative coordinate.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Calculator;

public final class FlashScreen extends KeyHandlingCanvas implements Runnable {
    /**
     * This stays 0 when there are no frame paths, so the thread would not pause between repaints.
     */
    private long frameDelay = 0L;
    private long totalDuration = 0L;
    private int frameIndex = 0;
    /**
     * It starts as true and is cleared only when paint launches the thread; finish sets it again.
     */
    private boolean stopped = true;
    private Image backgroundImage = null;
    private Image [] frames = null;
    /**
     * Created lazily on the first paint; because it is never reset, later paints do not start a
     * second thread.
     */
    private Thread thread;

    public FlashScreen(long duration) {
        this.totalDuration = duration;

        try {
            this.backgroundImage = Image.createImage("/res/flash/flashback.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        // There is one slot per path; a frame that fails to load stays null, and paint skips it.
        this.frames = new Image[ImagePaths.uiPaths.length];
        
        for (int i=0; i<this.frames.length; i++) {        
            try {
                this.frames[i] = Image.createImage(ImagePaths.uiPaths[i]);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // compute delay between frames
        if (ImagePaths.uiPaths != null && ImagePaths.uiPaths.length > 0) {
            // With 3000 ms and 6 paths, each frame lasts 500 ms; integer division drops any
            // remainder, so 1000 ms over 3 paths gives 333 ms.
            this.frameDelay = this.totalDuration / ImagePaths.uiPaths.length;
        }
    }

    protected final void paint(Graphics g) {
        if (thread == null)
        {
            thread = new Thread(this);
            this.stopped = false;
            thread.start();
        }

        if (this.backgroundImage != null) {
            // When the image is wider or taller than the screen, the negative offset is clamped to
            // 0, so the image is anchored top-left.
            int x = (this.getWidth() - this.backgroundImage.getWidth()) / 2;
            int y = (this.getHeight() - this.backgroundImage.getHeight()) / 2;
            
            if (x <= 0) {
                x = 0;
            }
            
            if (y <= 0) {
                y = 0;
            }

            g.drawImage(this.backgroundImage, x, y, 0);
        }
        
        // frameIndex ends at frames.length, so this bounds check keeps a late repaint from
        // indexing past the array. It is read once, as the animation thread moves it on.
        int index = this.frameIndex;
        if (index < 0 || index >= this.frames.length) {            
            return;
        }
        
        if (this.frames[index] == null) {
            return;
        }

        int x2 = (this.getWidth() - this.frames[index].getWidth()) / 2;
        int y2 = (this.getHeight() - this.frames[index].getHeight()) / 2;
        
        if (x2 <= 0) {
            x2 = 0;
        }
        
        if (y2 <= 0) {
            y2 = 0;
        }
        
        g.drawImage(this.frames[index], x2, y2, 0);
    }

    public final void run() {
        // With no frames, finish is still called right away, so the controller moves on.
        if (this.frames == null || this.frames.length <= 0) {
            finish();
            return;
        }

        for (;;) {
            // Repaint runs before the first sleep, so frame 0 stays on screen for a full delay.
            this.repaint();
            
            try {
                Thread.sleep(this.frameDelay);
            } catch (Exception e) {
                // An interrupted sleep ends the animation early, but finish still notifies the
                // controller.
                finish();
                
                return;
            }
            
            // With 4 frames, indexes 0 to 3 are painted, then the index reaches 4 and the loop
            // ends.
            frameIndex++;
            
            if (this.stopped) {
                break;
            }

            if (this.frameIndex >= this.frames.length) {
                break;
            }
        }
        
        // 播放完成
        finish();
    }

    private void finish() {
        this.stopped = true;
        System.gc();
        
        // 通知 Calculator 闪屏已完成，转到下一个逻辑步骤
        Calculator.controller.flashFinished();
    }
}
