package unnamed;

import javax.microedition.lcdui.Graphics;

import com.lingate.j2me.ui.Event;
import com.lingate.j2me.ui.Painter;
import com.lingate.j2me.ui.item.KeyEvent;
import com.lingate.j2me.ui.item.TextList;

/**
 * The trial screen's text and soft keys. The left soft key buys; the right one tries once more
 * while uses are left, and leaves the app once they are used up.
 */
final class TrialDialog extends TextList {
    private ChargeUpdater updater;
    private boolean usedUp;

    TrialDialog(ChargeUpdater updater, boolean usedUp) {
        super(220, AgreementStore.lineBreaker, 9);
        this.updater = updater;
        this.usedUp = usedUp;
        textX = 10;
        textY = 50;
    }

    public final void paint(Painter painter) {
        painter.setColor(0xFFFFFF);
        for (int i = 0; i < lines.lineCount(); i++) {
            painter.drawText(lines.getLine(i), textX, textY + i * 25, 0);
        }
        painter.drawText("购买", 4, 316, Graphics.BOTTOM | Graphics.LEFT);
        painter.drawText(usedUp ? "退出" : "试用", 236, 316, Graphics.BOTTOM | Graphics.RIGHT);
    }

    public final boolean handleEvent(Event event) {
        if (!(event instanceof KeyEvent)) {
            return false;
        }
        int keyCode = ((KeyEvent) event).keyCode;
        if (keyCode == -6) {
            updater.buy();
        } else if (keyCode == -7 && usedUp) {
            updater.leave();
        } else if (keyCode == -7) {
            updater.tryOut();
        } else {
            return false;
        }
        return true;
    }
}
