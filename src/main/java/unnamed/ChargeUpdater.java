package unnamed;

/**
 * The user's choice on the trial screen.
 */
interface ChargeUpdater {
    void tryOut();

    void buy();

    void leave();
}
