/*
 * Shows the purchase's report with an OK soft key and runs the given ChargeTask, such as
 * ChargeHandler ending the app. It stays hidden until setVisible(true), and while hidden it
 * neither paints nor takes keys.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import com.lingate.j2me.ui.Event;
import com.lingate.j2me.ui.Painter;
import com.lingate.j2me.ui.item.KeyEvent;
import com.lingate.j2me.ui.item.TextList;

/**
 * A message with an OK soft key: the left soft key or select runs the task while it is shown.
 */
final class ChargeAction extends TextList {
    private ChargeTask task;
    private boolean visible = true;

    ChargeAction(ChargeTask task) {
        super(220, AgreementStore.lineBreaker, 9);
        this.task = task;
        textX = 10;
        textY = 180;
    }

    final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final void paint(Painter painter) {
        if (!visible) {
            return;
        }
        // Each wrapped line is drawn 25 px below the one before, from y 180.
        painter.setColor(16777028);
        for (int i = 0; i < lines.lineCount(); i++) {
            painter.drawText(lines.getLine(i), textX, textY + i * 25, 0);
        }
        painter.drawText("确定", 4, 316, Graphics.BOTTOM | Graphics.LEFT);
    }

    public final boolean handleEvent(Event event) {
        // Only the left soft key (-6) or select (-5) counts; other keys, or any key while hidden,
        // return false and pass on.
        if (visible && event instanceof KeyEvent
                && (((KeyEvent) event).keyCode == -6 || ((KeyEvent) event).keyCode == -5)) {
            task.run();
            return true;
        }
        return false;
    }
}
