/*
 * Shows the splash, a disclaimer and an animated progress bar while a ChargeSession runs inside an
 * SmsTimeoutWaiter on its own thread. The waiter gets this screen as its ProgressListener.
 * onProgress stores and saves the new credit count on the host, stops the bar, and then either
 * calls the charge listener's finish at zero credits or shows the hidden action with the message
 * and focuses it.
 */
package unnamed;

import com.lingate.j2me.ui.item.ItemScreen;

import javax.microedition.lcdui.Canvas;

final class LoadingScreen extends ItemScreen implements ProgressListener {
    private ChargeSession loader;
    final ChargeScreen host;

    public LoadingScreen(ChargeScreen host, Canvas animator) {
        this.host = host;

        addItem(ChargeScreen.createSplash());
        addItem(new DisclaimerItem(this));

        // The progress bar is set as the current view before the view is added and started.
        ChargeScreen.setCurrentView(host, new AnimatedProgressBar(animator));

        addItem(ChargeScreen.getCurrentView(host));
        // The action starts hidden and is shown only when onProgress has a message and credits are
        // left.
        ChargeScreen.setPendingAction(host, new ChargeAction(ChargeScreen.createHandler(host)));
        ChargeScreen.getPendingAction(host).setVisible(false);
        addItem(ChargeScreen.getPendingAction(host));

        loader = new ChargeSession(ChargeScreen.getChargeInfo(host));

        // The bar is started before the waiter thread, so it animates during the wait.
        ChargeScreen.getCurrentView(host).start();

        ChargeSession session;
        SmsTimeoutWaiter waiter = new SmsTimeoutWaiter(session = loader, ChargeScreen.getCredits(host), this);

        (new Thread(waiter)).start();
    }

    public final void onProgress(int credits, String message) {
        ChargeScreen.setCredits(host, credits);
        ChargeScreen.getCurrentView(host).stop();
        ChargeScreen.saveState(host);

        // The count is read back from the host after setCredits, so the same value decides which
        // branch runs.
        if (ChargeScreen.getCredits(host) == 0) {
            ChargeScreen.getChargeListener(host).finish();
        } else {
            ChargeScreen.getPendingAction(host).setText(message);
            ChargeScreen.getPendingAction(host).setVisible(true);
            focusItem(ChargeScreen.getPendingAction(host));
        }

        ((Canvas) host).repaint();
    }

    static void setBuffer(LoadingScreen which, int[] setTo) {
        which.bounds = setTo;
    }
}
