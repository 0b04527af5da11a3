/*
 * Starts a charge flow for a named item. If no agreement is stored for that name, an agreement
 * screen is shown first; otherwise the flow starts at once.
 */
package unnamed;

import com.moopark.lingate.softcharge.ChargeAction;
import com.moopark.lingate.softcharge.ChargeCheck;
import com.moopark.lingate.softcharge.ChargeListener;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class ChargeLauncher {

	/**
	 * Runs the action when the check allows it; otherwise it only tells the listener about the
	 * rejection.
	 */
	public static void runIfAllowed(ChargeCheck check, ChargeAction action, ChargeListener listener) {
		if (check.isAllowed())
			action.perform();
		else
			listener.onRejected();
	}

	public static void launch(String name, MIDlet midlet, Canvas canvas)
	{
		CanvasChargeListener chargeListener = new CanvasChargeListener(midlet, canvas);
		ChargeScreen chargeScreen = new ChargeScreen(name, midlet, chargeListener);
		// Both branches build the flow from the same screen and listener. Only the agreement
		// branch makes the screen current here.
		if (!AgreementStore.loadAgreement(name)) {
			chargeScreen.setPanel(new AgreementScreen(midlet, createFlow(chargeScreen, chargeListener)));
			Display.getDisplay(midlet).setCurrent(chargeScreen);
		}
		else {
			createFlow(chargeScreen, chargeListener).start();
		}
	}

	private static ChargeFlow createFlow(ChargeScreen chargeScreen, ChargeListener chargeListener)
	{
		return new ChargeScreenFlow(chargeScreen, chargeListener);
	}
}
