/*
 * Builds a text list holding a billing notice, with the message count and unit price taken from
 * ChargeScreen for the LoadingScreen's host, and paints each wrapped line in white.
 */
package unnamed;

import javax.microedition.lcdui.Font;

import com.lingate.j2me.ui.item.TextList;

// 营销声明
final class DisclaimerItem extends TextList {

    /**
     * 创建 <code>DisclaimerItem</code> 实例.
     */
    public DisclaimerItem(LoadingScreen canvas) {
        super(210, new com.lingate.j2me.unit.FontLineBreaker(Font.getDefaultFont()), 10);
        values = new int[0];
        LoadingScreen.setBuffer(canvas, new int[0]);
        String infoText = "    本软件一次计费成功后可以终身无限次免费使用。" +
                "使用过程中不再产生任何费用。将发送" + ChargeScreen.getCredits(canvas.host) + "条短信计费，每条"
                + ChargeScreen.getChargeInfo(canvas.host).unitPrice + "元，绝无包月费用。";
        setText(infoText);
        textX = 20;
    }

    public final void paint(com.lingate.j2me.ui.Painter painter) {
        painter.setRgbColor(0xff, 0xff, 0xff);
        for (int i = 0; i < lines.lineCount(); i++) {
            String line = lines.getLine(i);
            painter.drawText(line, this.textX, 30 * (i + 1) + textY, 0);
        }
    }
}
