/*
 * Displays the agreement text as wrapped lines, a page at a time, with a scroll thumb on a bar at
 * the right. paint draws the lines from topLine onward and places the thumb by page number.
 * handlePointer turns a tap on the bar into a page and moves topLine to that page's first line.
 */
package unnamed;

import com.lingate.j2me.ui.item.PointerHandler;
import com.lingate.j2me.ui.item.TextList;

import java.util.Vector;

import javax.microedition.lcdui.Image;

final class AgreementView extends TextList implements PointerHandler {
    /**
     * The bar runs from y 40 to 290, that is barY to barY + barLength. barSpan serves as the right
     * edge of its hit rectangle.
     */
    private int barX = 230;
    private int barY = 40;
    private Image thumb;
    private int barLength = 250;
    private int barSpan = 240;

    public AgreementView(AgreementScreen parent, Image thumb, int x, int y, int span) {
        super(220, AgreementStore.lineBreaker, 9);
        textX = 5;
        textY = 50;
        pageStep = 9;
        scrollUpKeys = new int[]{-1};
        scrollDownKeys = new int[]{-2};
        this.thumb = thumb;
        addHandler(new com.lingate.j2me.ui.item.n(this));
        String text = "";
        text += "       此无线设备（包括但不限于随设备一起提供的任何媒体，下称“设备”）包含软件，软件的所有权归其第三方供应商及许可方所有（“软件”）,并非远帆通讯提供。使用此“设备”即表示您接受此最终用户许可协议。\r\n\r\n";
        text += "       不得复制、修改、散布、反向设计、反编译、以别的方式改变或以其它任何手段来泄露该软件的源代码或任何组成部分。为避免疑虑，倘若第三方以书面方式同意遵循这些条款，您将永远有权向其转让该软件的全部权利和义务，当且仅当与收到软件的设备一起时。\r\n\r\n";
        text += "       在使用该软件前，请仔细阅读帮助说明，在详细了解该软件使用方法后开始使用。咨询该软件的使用方法，请联系该软件提供商的客户服务。\r\n\r\n";
        text += "       此软件是由独立的第三方“按原样”提供，软件的所有权归其第三方及许可方所有， 远帆通讯未作任何改动。在适用法律允许的范围内，无论在任何情况下，远帆通讯及其第三方供应商和许可方均不对任何继发性或偶然性损害，或任何利润损失及收入损失负责。";
        setText(text);
    }

    public final void paint(com.lingate.j2me.ui.Painter painter) {
        painter.setColor(0xFFFFFF);
        Vector visible = new Vector();
        // Collects at most pageLines lines starting at topLine, and stops early on a short last
        // page.
        for (int i = 0; i < pageLines && i + topLine < lines.lineCount(); ++i) {
            visible.addElement(lines.getLine(i + topLine));
        }

        for (int i = 0; i < visible.size(); ++i) {
            // Lines are spaced 25 px apart from textY, so nine lines end at y 50 + 8 * 25 = 250.
            painter.drawText((String) visible.elementAt(i), textX, textY + i * 25, 0);
        }

        // The thumb's y is barY plus the current page's share of barLength. With 45 lines at 9 per
        // page there are 5 pages, and topLine 18 gives ceilDiv(18, 9) = 2, so y = 40 + 2 * 250 / 5
        // = 140.
        painter.drawImage(thumb, barX + 1, barY + AgreementStore.ceilDiv(topLine, pageLines) * barLength / AgreementStore.ceilDiv(lines.lineCount(), pageLines), 0);
    }

    public final boolean handlePointer(int px, int py) {
        // The hit rectangle is {225, 40, 240, 290}. Taps outside it return false and leave topLine
        // unchanged.
        if (AgreementStore.inRect(px, py, new int[]{barX - 5, barY, barSpan, barY + barLength})) {
            // Turns the tap into a page start. With 5 pages each page gets 50 px. A tap at y 140
            // gives ceilDiv(100, 50) - 1 = 1, so topLine becomes pageLines; a tap on the top edge
            // gives page 0.
            topLine = Math.max(0, AgreementStore.ceilDiv(py - barY, barLength / AgreementStore.ceilDiv(lines.lineCount(), pageLines)) - 1) * pageLines;
            return true;
        } else {
            return false;
        }
    }
}
