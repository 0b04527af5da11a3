/*
 * Drives Calculator through Phone's emulator from a new phone: the agreement gate it opens first,
 * the splash that follows a trial, the main menu's wrapping selection and soft keys, and the help
 * view's return to the calculator it came from.
 */
package main;

import static main.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Form;

import org.junit.Test;

import unnamed.AgreementScreen;
import unnamed.BodyCalcCanvas;
import unnamed.CalorieCanvas;
import unnamed.ChargeScreen;
import unnamed.FlashScreen;
import unnamed.FoodLogCanvas;
import unnamed.MainMenu;

public class CalculatorTest {
    @Test
    public void startShowsTheAgreementGate() throws Exception {
        start();
        assertTrue(current() instanceof ChargeScreen);
        // On a new phone the gate's panel is the agreement.
        assertTrue(field(current(), "panel") instanceof AgreementScreen);
    }

    @Test
    public void splashPlaysItsFramesThenShowsTheMainMenu() throws Exception {
        start();
        // The left soft key accepts the agreement and the right one then tries once, which opens
        // the splash.
        press(SOFT_LEFT, SOFT_RIGHT);
        FlashScreen splash = (FlashScreen) current();
        for (Object frame : (Object[]) field(splash, "frames")) {
            assertNotNull(frame);
        }
        // After 1.5 s of the 3000 ms splash at least one frame has passed; the menu follows within
        // 4 s, with the splash left on frame 3.
        Thread.sleep(1500);
        assertTrue((Integer) field(splash, "frameIndex") >= 1);
        assertNotNull(await(MainMenu.class, 4));
        assertEquals(3, field(splash, "frameIndex"));
    }

    @Test
    public void mainMenuArrowsWrapAndSoftKeysOpenOrExit() throws Exception {
        MainMenu menu = toMainMenu();
        // The menu opens on item 2; DOWN wraps to 0, UP back to 2, and LEFT twice goes from 2 to
        // 0.
        assertEquals(2, field(menu, "selectedIndex"));
        press(DOWN);
        assertEquals(0, field(menu, "selectedIndex"));
        press(UP);
        assertEquals(2, field(menu, "selectedIndex"));
        press(LEFT, LEFT);
        assertEquals(0, field(menu, "selectedIndex"));
        assertEquals(0xffc56b, pixel(110, 235)); // item 0's bottom icon is the raised one
        assertNotEquals(0xffc56b, pixel(50, 235));
        press(SOFT_LEFT);
        assertTrue(current() instanceof CalorieCanvas);

        // Returning shows the same menu with its selection kept, so RIGHT from item 0 selects item
        // 1.
        Calculator.controller.navigate("return", "main");
        press(RIGHT, SOFT_LEFT);
        assertTrue(current() instanceof FoodLogCanvas);
        Calculator.controller.navigate("return", "main");
        press(RIGHT, SOFT_LEFT);
        assertTrue(current() instanceof BodyCalcCanvas);

        Calculator.controller.navigate("return", "main");
        assertSame(menu, current());
        // The right soft key ends the MIDlet.
        press(SOFT_RIGHT);
        assertFalse(running());
    }

    @Test
    public void helpViewGoesBackToTheCalculatorAsItWasLeft() throws Exception {
        toMainMenu();
        // RIGHT from the starting item 2 wraps to item 0, the sport calculator.
        press(RIGHT, SOFT_LEFT);
        CalorieCanvas sport = (CalorieCanvas) current();
        type(70);
        press(SOFT_LEFT, SOFT_LEFT);
        type(30);
        press(SOFT_LEFT, DOWN, DOWN, DOWN, SOFT_LEFT);

        Form help = (Form) current();
        assertEquals(Calculator.Labels.helpTitle, help.getTitle());
        press(SOFT_LEFT);
        // navigate("help") keeps the canvas and does not reset it, so back finds the typed amount
        // and state as they were.
        assertSame(sport, current());
        assertEquals(30, ((int[]) field(sport, "amounts"))[0]);
        assertEquals(1, field(sport, "state"));
    }
}
