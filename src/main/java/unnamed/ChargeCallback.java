package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import com.lingate.j2me.unit.RecordReader;

/**
 * Reads the stored charge data (trials used, then SMS still to send) into the screen. With no
 * record yet nothing is used and every SMS of the purchase is still to send: unpaid.
 */
final class ChargeCallback implements RecordReader {
    private ChargeScreen chargeScreen;

    ChargeCallback(ChargeScreen chargeScreen) {
        this.chargeScreen = chargeScreen;
    }

    public final void read(DataInputStream in) {
        try {
            ChargeScreen.setState(chargeScreen, in.readInt());
            ChargeScreen.setCredits(chargeScreen, in.readInt());
        } catch (IOException e) {
            ChargeScreen.setState(chargeScreen, 0);
            ChargeScreen.setCredits(chargeScreen, ChargeScreen.getChargeInfo(chargeScreen).priceMultiplier);
        }
    }
}
