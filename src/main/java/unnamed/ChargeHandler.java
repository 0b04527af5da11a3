package unnamed;

/**
 * What a failed purchase asks of the user: restart the app to complete the charge, so it ends the
 * app.
 */
final class ChargeHandler implements ChargeTask {
    private ChargeScreen chargeScreen;

    ChargeHandler(ChargeScreen chargeScreen) {
        this.chargeScreen = chargeScreen;
    }

    public final void run() {
        ChargeScreen.destroyApp(chargeScreen);
    }
}
