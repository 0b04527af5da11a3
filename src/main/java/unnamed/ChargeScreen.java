/*
 * Provides a full-screen charging panel that ties a product's charge record to a persistent store
 * and a ChargeListener. The constructor finds the ChargeRecord for the product code, opens a store
 * named after that code, and loads record 1 through a ChargeCallback. show() then puts up a
 * TrialScreen. Helper panels and callbacks read and change this screen's credits, state, current
 * view and pending action through the static accessors. saveState writes the data back into the
 * same record 1 by way of SaveTask.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import com.lingate.j2me.ui.Component;
import com.lingate.j2me.unit.PanelCanvas;
import com.lingate.j2me.unit.RecordWriter;
import com.moopark.lingate.softcharge.ChargeListener;
import com.moopark.lingate.softcharge.ChargeStatus;

public final class ChargeScreen extends PanelCanvas
        implements com.moopark.lingate.softcharge.ChargeUi, ChargeStatus {
    private MIDlet midlet;
    private ChargeListener chargeListener;
    private ChargeRecord chargeInfo;
    /**
     * The charge state is stored here, but only the static setState and getState accessors read or
     * change it.
     */
    private int state;
    /**
     * hasCredits treats only a strictly positive count as having credits: 0 gives false and 1
     * gives true.
     */
    private int credits;
    private com.lingate.j2me.unit.DataStore recordStore;
    private StartStopPanel currentView;
    private ChargeAction pendingAction;

    /** 
     * 创建 闪屏 对象
     * @return 返回 闪屏 对象 
     * */
    public static Component createSplash() {
        // Builds the splash as a single image item placed at the origin.
        return new com.lingate.j2me.ui.item.ImageItem("/splash/splashBack.png", 0, 0);
    }
        
    public ChargeScreen(String productCode, MIDlet midlet, ChargeListener chargeListener) {
        this.midlet = midlet;
        this.chargeListener = chargeListener;
        
        // A product code that has no entry in the shared records table gets a fresh default record
        // instead of null.
        this.chargeInfo = (ChargeRecord) ChargeRecord.records.get(productCode);
        if (this.chargeInfo == null) {
            this.chargeInfo = new ChargeRecord(0, 0, 2, "");
        }

        // The store name includes the product code, so each product keeps its own charge data;
        // record 1 is the one that saveState later writes.
        this.recordStore = new com.lingate.j2me.unit.DataStore(productCode + "ChargeInfo");
        this.recordStore.load(1, new ChargeCallback(this));
        
        this.setFullScreenMode(true);
    }

    public final void show() {        
        // Each call replaces whatever panel is showing with a new TrialScreen before the canvas
        // becomes current.
        this.setPanel(new TrialScreen(this));        
        
        Display.getDisplay(this.midlet).setCurrent(this);
    }

    public final boolean hasCredits() {
        if (this.credits <= 0) {                    
            return false;
        }

        return true;
    }

    static int getCredits(ChargeScreen chargeScreen) {
        return chargeScreen.credits;
    }

    static ChargeRecord getChargeInfo(ChargeScreen chargeScreen) {
        return chargeScreen.chargeInfo;
    }

    static void setCurrentView(ChargeScreen chargeScreen, StartStopPanel panel) {
        chargeScreen.currentView = panel;
    }

    static StartStopPanel getCurrentView(ChargeScreen chargeScreen) {
        return chargeScreen.currentView;
    }

    /**
     * Wraps the screen in a ChargeHandler and hands it back as a ChargeTask.
     */
    static ChargeTask createHandler(ChargeScreen chargeScreen) {
        return new ChargeHandler(chargeScreen);
    }

    static void setPendingAction(ChargeScreen chargeScreen, ChargeAction action) {
        chargeScreen.pendingAction = action;
    }

    static ChargeAction getPendingAction(ChargeScreen chargeScreen) {
        return chargeScreen.pendingAction;
    }

    static void setCredits(ChargeScreen chargeScreen, int credits) {
        chargeScreen.credits = credits;
    }

    /**
     * SaveTask serializes into an in-memory DataOutputStream, and the resulting bytes are stored
     * as record 1, the same record id the constructor loads.
     */
    static void saveState(ChargeScreen chargeScreen) {
        RecordWriter saveTask = new SaveTask(chargeScreen);
        com.lingate.j2me.unit.DataStore rs = chargeScreen.recordStore;
        byte[] buffer = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);

        try {
            saveTask.write(dos);

            buffer = bos.toByteArray();

            rs.save(1, buffer);

            dos.close();
            bos.close();
        } catch (Exception e) {
        }

        rs.save(1, buffer);
    }

    static ChargeListener getChargeListener(ChargeScreen chargeScreen) {
        return chargeScreen.chargeListener;
    }

    /**
     * Returns a SaveCallback bound to this screen, typed as ChargeUpdater.
     */
    static ChargeUpdater createCallback(ChargeScreen chargeScreen) {
        return new SaveCallback(chargeScreen);
    }

    static int getState(ChargeScreen chargeScreen) {
        return chargeScreen.state;
    }

    static void destroyApp(ChargeScreen chargeScreen) {
        // Ends the whole MIDlet, not just this screen.
        chargeScreen.midlet.notifyDestroyed();
    }

    static void showPaymentScreen(ChargeScreen chargeScreen) {
        // The new LoadingScreen gets this screen in both constructor arguments.
        chargeScreen.setPanel(new LoadingScreen(chargeScreen, chargeScreen));
    }

    static void setState(ChargeScreen chargeScreen, int state) {
        chargeScreen.state = state;
    }
}
