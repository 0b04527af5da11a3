/*
 * The deferred action that ChargeAction runs once its OK key is pressed.
 */
package unnamed;

interface ChargeTask {
    void run();
}
