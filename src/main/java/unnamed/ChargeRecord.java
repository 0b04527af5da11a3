package unnamed;

import java.util.Hashtable;

/**
 * A product's charge terms: the trials allowed, and a purchase of priceMultiplier SMS to smsNumber
 * at unitPrice yuan each. The program registers its own in records under its product code.
 */
public final class ChargeRecord {
    public static final Hashtable records = new Hashtable();

    final int maxTrials;
    final int unitPrice;
    final int priceMultiplier;
    final String smsNumber;

    public ChargeRecord(int maxTrials, int unitPrice, int priceMultiplier, String smsNumber) {
        this.maxTrials = maxTrials;
        this.unitPrice = unitPrice;
        this.priceMultiplier = priceMultiplier;
        this.smsNumber = smsNumber;
    }
}
