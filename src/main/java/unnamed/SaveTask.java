package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

import com.lingate.j2me.unit.RecordWriter;

/**
 * Writes what ChargeCallback reads: the trials used, then the SMS still to send.
 */
final class SaveTask implements RecordWriter {
    private ChargeScreen chargeScreen;

    SaveTask(ChargeScreen chargeScreen) {
        this.chargeScreen = chargeScreen;
    }

    public final void write(DataOutputStream out) throws IOException {
        out.writeInt(ChargeScreen.getState(chargeScreen));
        out.writeInt(ChargeScreen.getCredits(chargeScreen));
    }
}
