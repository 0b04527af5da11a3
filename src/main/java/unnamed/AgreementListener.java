package unnamed;

public interface AgreementListener {
    /**
     * Called once the agreement has been stored.
     */
    void onAccepted();
}
