/*
 * Runs the licence agreement screen, built from a background, agree and disagree images, a
 * scrolling text view and an EventDispatcher that routes events back to handleEvent. Keys or taps
 * on the agree side save acceptance through AgreementStore and then tell the listener. The decline
 * side ends the MIDlet. Recognised input is consumed by returning true, and anything else returns
 * false.
 */
package unnamed;

import com.lingate.j2me.ui.Event;
import com.lingate.j2me.ui.item.EventDispatcher;
import com.lingate.j2me.ui.item.ImageItem;
import com.lingate.j2me.ui.item.ItemScreen;
import com.lingate.j2me.ui.item.KeyEvent;
import com.lingate.j2me.ui.item.NestedEvent;
import com.lingate.j2me.ui.item.PointerEvent;
import com.lingate.j2me.unit.ImageLoader;

import javax.microedition.midlet.MIDlet;

public final class AgreementScreen extends ItemScreen {
    /**
     * Each rectangle is {left, top, right, bottom}, as AgreementStore.inRect reads it. The accept
     * and decline fields point at the same arrays held in ButtonBounds.
     */
    private int[] acceptBounds;
    private int[] touchBounds;
    private int[] declineBounds;
    private MIDlet midlet;
    private AgreementListener listener;

    public AgreementScreen(MIDlet midlet, AgreementListener listener) {
        this.listener = listener;
        this.midlet = midlet;
        acceptBounds = ButtonBounds.agreeBounds;
        touchBounds = new int[4];
        declineBounds = ButtonBounds.screenBounds;
        addItem(new ImageItem(ImageLoader.load("/res/agreementback.png"), 0, 0));
        // The agree image at x 5 and the disagree image at x 170 sit inside the tap rectangles
        // that start at x 0 and x 160.
        addItem(new ImageItem(ImageLoader.load("/res/agree.png"), 5, 290));
        addItem(new ImageItem(ImageLoader.load("/res/disagree.png"), 170, 290));
        addItem(new AgreementView(this, ImageLoader.load("/res/agreementbar.png"), 9, 220, 240));
        addItem(new EventDispatcher(this));
    }

    public final boolean handleEvent(Event event) {
        NestedEvent nested;
        // Every incoming event is cast to NestedEvent. When the inner event's class is z, the
        // inner event is read as a KeyEvent.
        if ((nested = (NestedEvent) event).inner.loadClass().equals(com.lingate.j2me.ui.item.z.class)) {
            KeyEvent keyEvent;
            // Key -6 accepts, -7 exits and -5 is swallowed with no action. Other keys fall through
            // to the pointer check, fail its class test and return false.
            if ((keyEvent = (KeyEvent) nested.inner).keyCode == -6) {
                return acceptAgreement();
            }

            if (keyEvent.keyCode == -7) {
                return exitApp();
            }

            if (keyEvent.keyCode == -5) {
                return true;
            }
        }

        PointerEvent pointer;
        if (nested.inner.loadClass().equals(com.lingate.j2me.ui.item.n.class)) {
            pointer = (PointerEvent) nested.inner;
            // For example, a tap at (40, 300) lies inside {0, 280, 79, 320} and accepts. A tap at
            // (200, 300) lies inside {160, 280, 239, 320} and exits.
            if (isInside(pointer, acceptBounds)) {
                return acceptAgreement();
            }

            if (isInside(pointer, declineBounds)) {
                return exitApp();
            }

            if (isInside(pointer, touchBounds)) {
                return true;
            }
        }

        return false;
    }

    private static boolean isInside(PointerEvent pointer, int[] bounds) {
        return AgreementStore.inRect(pointer.x, pointer.y, bounds);
    }

    /**
     * Any exception from notifyDestroyed is ignored, and the event still counts as handled.
     */
    private boolean exitApp() {
        try {
            midlet.notifyDestroyed();
        } catch (Exception e) {
        }

        return true;
    }

    /**
     * Acceptance is saved before the listener is told. A null listener only skips the
     * notification.
     */
    private boolean acceptAgreement() {
        AgreementStore.saveAgreement();
        if (listener != null) {
            listener.onAccepted();
        }

        return true;
    }
}
