/*
 * Tests the charge gate end to end: trials counted and saved across restarts, the try key replaced
 * by leave once five uses are spent, and SMS purchases through a fake "sms" connection registered
 * with MicroEmulator that accepts a set number of messages. A purchase that sends all its SMS is
 * saved as paid, so the next start goes straight to the splash; one cut short keeps the count
 * still owed. runIfAllowed is checked on its own with stubbed checks.
 */
package unnamed;

import static main.Phone.*;
import static org.junit.Assert.*;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.wireless.messaging.MessageConnection;

import org.junit.After;
import org.junit.Test;
import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.io.ConnectorDelegate;

import com.moopark.lingate.softcharge.ChargeListener;


public class ChargeGateTest {
    /** SMS addresses that the test-only sms connection accepted. */
    private final List<String> sent = new ArrayList<String>();

    /**
     * Kept so removeSms can unregister it after each test; left registered, it would carry over to
     * later tests.
     */
    private Object sms;

    @After
    public void removeSms() {
        if (sms != null) {
            ImplFactory.unregistedGCF("sms", sms);
        }
    }

    /** Registers a test-only "sms" connection with MicroEmulator that accepts this many messages. */
    private void smsAccepting(final int accepted) {
        removeSms();
        // open returns a proxy connection whose send records the address given to open, or throws
        // IOException once the accepted count is reached; every other method returns null.
        ImplFactory.registerGCF("sms", sms = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {ConnectorDelegate.class}, (delegate, open, openArgs) -> Proxy.newProxyInstance(
                        getClass().getClassLoader(), new Class[] {MessageConnection.class}, (connection, method, args) -> {
                            if (method.getName().equals("send")) {
                                if (sent.size() == accepted) {
                                    throw new IOException("no signal");
                                }
                                sent.add((String) openArgs[0]);
                            }
                            return null;
                        })));
    }

    private static ChargeScreen gate() {
        return (ChargeScreen) current();
    }

    /**
     * Joins the wrapped lines, so checks on the text do not depend on where it breaks.
     */
    private static String text(Object list) throws Exception {
        StringBuffer text = new StringBuffer();
        com.lingate.j2me.unit.LineList lines = (com.lingate.j2me.unit.LineList) field(list, "lines");
        for (int i = 0; i < lines.lineCount(); i++) {
            text.append(lines.getLine(i));
        }
        return text.toString();
    }

    /**
     * The trial dialog is the panel's last item.
     */
    private static TrialDialog trialDialog() throws Exception {
        Object dialog = null;
        for (Object item : (java.util.Vector) field(field(current(), "panel"), "items")) {
            dialog = item;
        }
        return (TrialDialog) dialog;
    }

    /** Buys on the trial screen and waits for the purchase's report: a message, or the app opened. */
    private static ChargeAction buy() throws Exception {
        press(SOFT_LEFT);
        ChargeScreen gate = gate();
        assertTrue(field(gate, "panel") instanceof LoadingScreen);
        assertTrue((Boolean) field(ChargeScreen.getCurrentView(gate), "running"));
        // Waits up to 10 s (200 × 50 ms) until the report's message is visible or the gate has
        // left the screen because the app opened.
        for (int i = 0; i < 200 && current() == gate && !(Boolean) field(ChargeScreen.getPendingAction(gate), "visible"); i++) {
            Thread.sleep(50);
        }
        return ChargeScreen.getPendingAction(gate);
    }

    @Test
    public void tryingCountsAUseKeptAcrossRestartsAndOpensTheApp() throws Exception {
        start();
        press(SOFT_LEFT);
        // 4 yuan is the two SMS at 2 yuan each from the registered ChargeRecord, with 5 trials.
        assertTrue(text(trialDialog()).contains("您已经试用了0次，还可以试用5次。本产品价格为4元"));
        press(SOFT_RIGHT);
        assertNotNull(await(MainMenu.class, 6));

        restart();
        assertEquals(1, ChargeScreen.getState(gate()));
        assertTrue(text(trialDialog()).contains("您已经试用了1次，还可以试用4次"));
    }

    @Test
    public void whenTheUsesAreSpentTryingIsGone() throws Exception {
        start();
        press(SOFT_LEFT);
        // With 4 of 5 used one try is left; that try makes 5, so the next start shows leave
        // instead of try.
        ChargeScreen.setState(gate(), 4);
        ChargeScreen.saveState(gate());
        restart();
        assertFalse((Boolean) field(trialDialog(), "usedUp"));
        press(SOFT_RIGHT);
        await(MainMenu.class, 6);

        restart();
        assertEquals(5, ChargeScreen.getState(gate()));
        assertTrue((Boolean) field(trialDialog(), "usedUp"));
        press(SOFT_RIGHT);
        assertFalse(running());
    }

    @Test
    public void purchaseWithoutSmsFailsAndTheAppStaysShut() throws Exception {
        start();
        press(SOFT_LEFT);
        ChargeScreen gate = gate();
        ChargeAction action = buy();
        // The panel's second item states the purchase terms.
        assertTrue(text(((java.util.Vector) field(field(gate, "panel"), "items")).elementAt(1))
                .contains("将发送2条短信计费，每条2元"));
        // With no sms connection registered the first SMS fails, so loading stops and both SMS are
        // still owed.
        assertTrue(text(action).startsWith("短信发送失败"));
        assertFalse((Boolean) field(ChargeScreen.getCurrentView(gate), "running"));
        assertEquals(2, ChargeScreen.getCredits(gate));
        assertSame(gate, current());

        // OK on the message ends the app; unpaid, the next start shows the trial screen again.
        press(SOFT_LEFT);
        // The message's OK may end the MIDlet after the key press has returned.
        for (int i = 0; i < 100 && running(); i++) {
            Thread.sleep(50);
        }
        assertFalse(running());
        restart();
        assertTrue(gate().hasCredits());
        assertTrue(field(gate(), "panel") instanceof TrialScreen);
    }

    @Test
    public void purchaseThatSendsItsSmsIsSavedAsPaid() throws Exception {
        start();
        smsAccepting(2);
        press(SOFT_LEFT);
        buy();
        assertEquals(2, sent.size());
        assertEquals("sms://1065800888", sent.get(0));
        assertNotNull(await(MainMenu.class, 6));

        restart();
        // Paid, the next start skips the gate and shows the splash.
        assertTrue(current() instanceof FlashScreen);
    }

    @Test
    public void aPurchaseCutShortSendsOnlyTheSmsStillOwedNextTime() throws Exception {
        start();
        smsAccepting(1);
        press(SOFT_LEFT);
        assertTrue(text(buy()).startsWith("短信发送失败"));
        // One SMS of two went out, so one is still owed.
        assertEquals(1, ChargeScreen.getCredits(gate()));

        restart();
        smsAccepting(2);
        buy();
        // Only the one still owed is sent, leaving two in sent in all.
        assertEquals(2, sent.size());
        assertTrue(current() instanceof FlashScreen);
    }

    @Test
    public void runIfAllowedRunsTheActionOnlyWhenTheCheckAllows() {
        final StringBuffer calls = new StringBuffer();
        ChargeListener listener = new ChargeListener() {
            public void finish() {
            }

            public void onRejected() {
                calls.append("rejected ");
            }
        };
        // A true check performs the action; a false one calls onRejected instead, in that order.
        ChargeLauncher.runIfAllowed(() -> true, () -> calls.append("performed "), listener);
        ChargeLauncher.runIfAllowed(() -> false, () -> calls.append("performed "), listener);
        assertEquals("performed rejected ", calls.toString());
    }
}
