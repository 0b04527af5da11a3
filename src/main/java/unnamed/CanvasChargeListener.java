package unnamed;

import com.moopark.lingate.softcharge.ChargeListener;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Once the gate is passed the canvas handed to ChargeLauncher.launch is shown; a rejection ends the
 * MIDlet.
 */
final class CanvasChargeListener implements ChargeListener {
    private MIDlet midlet;
    private Canvas canvas;

    CanvasChargeListener(MIDlet midlet, Canvas canvas) {
        this.midlet = midlet;
        this.canvas = canvas;
    }

    public final void finish() {
        Display.getDisplay(midlet).setCurrent(canvas);
    }

    public final void onRejected() {
        midlet.notifyDestroyed();
    }
}
