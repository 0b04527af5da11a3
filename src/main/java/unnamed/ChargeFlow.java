package unnamed;

/**
 * What follows the agreement: accepting it starts the flow.
 */
abstract class ChargeFlow implements AgreementListener {
    public abstract void start();

    public final void onAccepted() {
        start();
    }
}
