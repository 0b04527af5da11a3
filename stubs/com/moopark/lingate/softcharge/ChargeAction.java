/* Stand-in for the softcharge billing library's interfaces (com.moopark.lingate.softcharge). */
package com.moopark.lingate.softcharge;

public interface ChargeAction {
    void perform();
}
