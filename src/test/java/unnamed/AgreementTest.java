/*
 * Checks the agreement screen shown before the trial gate: its text wraps to 220 px lines paged
 * nine at a time by arrow keys and by tapping the scroll bar, accepting is stored and leads to the
 * trial screen, and declining ends the app, so the next start asks again.
 */
package unnamed;

import static main.Phone.*;
import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Font;

import org.junit.Test;

public class AgreementTest {
    private static final int THUMB = 0xffff44;

    private static Object panel() throws Exception {
        return field(current(), "panel");
    }

    @Test
    public void agreementTextIsWrappedAndPagedByKeysAndTheBar() throws Exception {
        start();
        AgreementView view = null;
        for (Object item : (Vector) field(panel(), "items")) {
            view = item instanceof AgreementView ? (AgreementView) item : view;
        }
        // How many lines and pages depends on the fonts installed: expect what the font measures.
        Font font = Font.getDefaultFont();
        int count = view.lines.lineCount();
        // For example, 20 lines make 3 pages.
        int pages = AgreementStore.ceilDiv(count, 9);
        assertTrue(pages > 1);
        boolean paragraphBreak = false;
        for (int i = 0; i < count; i++) {
            String line = view.lines.getLine(i);
            assertTrue(font.stringWidth(line) <= 220);
            // A full line is as long as it can be: adding the next line's first character would
            // pass 220 px; empty paragraph lines skip this check.
            if (line.length() > 0 && i + 1 < count && view.lines.getLine(i + 1).length() > 0) {
                assertTrue(font.stringWidth(line + view.lines.getLine(i + 1).charAt(0)) > 220);
            }
            paragraphBreak |= line.length() == 0;
        }
        assertTrue(paragraphBreak);
        assertEquals(THUMB, pixel(233, 41));

        press(DOWN);
        assertEquals(9, view.topLine);
        // The thumb moves by 250/pages px per page, e.g. 83 px with 3 pages, so 2 px above its new
        // top is no longer thumb colour.
        assertEquals(THUMB, pixel(233, 41 + 250 / pages));
        assertNotEquals(THUMB, pixel(233, 39 + 250 / pages));
        // Paging stops at the first page going up, and pages + 1 presses down stop at the last
        // page's top line.
        press(UP, UP);
        assertEquals(0, view.topLine);
        for (int i = 0; i <= pages; i++) {
            press(DOWN);
        }
        assertEquals((pages - 1) * 9, view.topLine);

        // A tap on the bar selects the page under it, e.g. y 45 + 83 = 128 is page 1 with 3 pages;
        // y 35 is outside the bar and changes nothing.
        tap(232, 41);
        assertEquals(0, view.topLine);
        tap(232, 45 + 250 / pages);
        assertEquals(9, view.topLine);
        tap(232, 35);
        assertEquals(9, view.topLine);
        tap(232, 40);
        assertEquals(0, view.topLine);
        assertEquals(THUMB, pixel(233, 41));
    }

    @Test
    public void acceptingStoresItAndGoesOnToTheTrialScreen() throws Exception {
        start();
        assertFalse(AgreementStore.loadAgreement("HealthCalculator"));
        press(SOFT_LEFT);
        assertTrue(panel() instanceof TrialScreen);
        assertTrue(AgreementStore.loadAgreement("HealthCalculator"));
        // Once stored, the agreement is skipped on the next start.
        restart();
        assertTrue(panel() instanceof TrialScreen);
    }

    @Test
    public void tappingTheLeftButtonAccepts() throws Exception {
        start();
        tap(40, 300);
        assertTrue(panel() instanceof TrialScreen);
    }

    @Test
    public void decliningEndsTheAppAndItAsksAgainNextStart() throws Exception {
        start();
        // Select neither accepts nor declines.
        press(SELECT);
        assertTrue(panel() instanceof AgreementScreen);
        press(SOFT_RIGHT);
        assertFalse(running());
        restart();
        assertTrue(panel() instanceof AgreementScreen);
        // Tapping the right button declines just as its soft key does.
        tap(200, 300);
        assertFalse(running());
    }
}
