package unnamed;

import com.moopark.lingate.softcharge.ChargeListener;

/**
 * A paid product goes straight to the listener's finish; an unpaid one, with SMS still to send,
 * opens the trial screen.
 */
final class ChargeScreenFlow extends ChargeFlow {
    private ChargeScreen chargeScreen;
    private ChargeListener listener;

    ChargeScreenFlow(ChargeScreen chargeScreen, ChargeListener listener) {
        this.chargeScreen = chargeScreen;
        this.listener = listener;
    }

    public final void start() {
        if (chargeScreen.hasCredits()) {
            chargeScreen.show();
        } else {
            listener.finish();
        }
    }
}
