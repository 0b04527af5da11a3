/*
 * Persists a single agreement flag in a record store and also holds small shared helpers: a
 * rectangle hit test, a rounding-up division and a line breaker built on the default font.
 * loadAgreement creates the store, so it must run before saveAgreement writes to it.
 */
package unnamed;

import com.lingate.j2me.unit.FontLineBreaker;
import com.lingate.j2me.unit.RmsStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Font;

public final class AgreementStore {
    private static int recordId = 1;
    private static Font font = Font.getDefaultFont();
    public static com.lingate.j2me.unit.LineBreaker lineBreaker = new FontLineBreaker(font);
    private static RmsStore agreementStore;

    /**
     * rect is {left, top, right, bottom}. All four edges count as inside.
     */
    public static boolean inRect(int x, int y, int[] rect) {
        return x >= rect[0] && x <= rect[2] && y >= rect[1] && y <= rect[3];
    }

    /**
     * Rounds up for positive inputs: ceilDiv(7, 3) is 2 + 1 = 3, and ceilDiv(6, 3) is 2. A b of
     * zero throws ArithmeticException.
     */
    public static int ceilDiv(int a, int b) {
        return a / b + (a % b > 0 ? 1 : 0);
    }

    public static boolean loadAgreement(String prefix) {
        boolean agreed = false;
        // The store name is the caller's prefix plus a fixed suffix, so each prefix gets its own
        // flag.
        agreementStore = new RmsStore(prefix + "AgreementRms");
        byte[] data = agreementStore.read(recordId);
        ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
        DataInputStream dataStream = new DataInputStream(byteStream);

        // If readBoolean fails on the stored bytes, the exception is swallowed and agreed stays
        // false.
        try {
            agreed = dataStream.readBoolean();
            dataStream.close();
            byteStream.close();
        } catch (Exception e) {
        }

        return agreed;
    }

    public static void saveAgreement() {
        byte[] data = null;
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        DataOutputStream dataStream = new DataOutputStream(byteStream);

        try {
            dataStream.writeBoolean(true);
            // The bytes are copied before the streams close. A single writeBoolean gives a
            // one-byte record that always holds true.
            data = byteStream.toByteArray();
            dataStream.close();
            byteStream.close();
        } catch (Exception e) {
        }

        agreementStore.write(recordId, data);
    }
}
