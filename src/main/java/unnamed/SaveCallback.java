/*
 * Carries out the trial screen's three choices on a ChargeScreen: trying counts a use and opens
 * the app, buying opens the payment screen, leaving ends the app.
 */
package unnamed;

final class SaveCallback implements ChargeUpdater {
    private ChargeScreen chargeScreen;

    SaveCallback(ChargeScreen chargeScreen) {
        this.chargeScreen = chargeScreen;
    }

    /**
     * One more use is counted and saved before the app opens.
     */
    public final void tryOut() {
        ChargeScreen.setState(chargeScreen, ChargeScreen.getState(chargeScreen) + 1);
        // Saved before finish, so the next start reads the new count back through ChargeCallback.
        ChargeScreen.saveState(chargeScreen);
        ChargeScreen.getChargeListener(chargeScreen).finish();
    }

    public final void buy() {
        ChargeScreen.showPaymentScreen(chargeScreen);
    }

    public final void leave() {
        ChargeScreen.destroyApp(chargeScreen);
    }
}
