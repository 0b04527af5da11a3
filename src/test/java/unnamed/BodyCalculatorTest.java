/*
 * Exercises the body calculator, which the main menu opens from its starting item: its basal rate
 * and daily need for typed values and options, the prompt and focus for the first missing value,
 * the three-digit limit and deletion, a too-wide bar label's scrolling, and values kept in
 * UserProfile across visits and restarts.
 */
package unnamed;

import static main.Phone.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import main.Calculator;

public class BodyCalculatorTest {
    private BodyCalcCanvas body;

    @Before
    public void openBodyCalculator() throws Exception {
        toMainMenu();
        // The menu starts on item 2, the body calculator.
        press(SOFT_LEFT);
        body = (BodyCalcCanvas) current();
    }

    private Object get(String name) throws Exception {
        return field(body, name);
    }

    /** Types age, height and weight into their boxes, from the first gender option. */
    private void enter(int age, int height, int weight) {
        press(DOWN, DOWN);
        type(age);
        press(DOWN);
        type(height);
        press(DOWN);
        type(weight);
    }

    private void calculate() {
        // Two left soft key presses run the calculation.
        press(SOFT_LEFT, SOFT_LEFT);
    }

    @Test
    public void valuesGiveTheBasalRateAndTheDailyNeed() throws Exception {
        enter(30, 180, 70);
        calculate();
        assertEquals("基本代谢率：2320千卡", get("lineOne"));
        assertEquals("日热量需要：2792千卡", get("lineTwo"));

        // Another option below changes the daily need but is checked only there, at 2559.
        press(DOWN, SOFT_RIGHT);
        calculate();
        assertEquals("日热量需要：2559千卡", get("lineTwo"));
        // An option four rows up changes both lines.
        press(UP, UP, UP, UP, SOFT_RIGHT);
        calculate();
        assertEquals("基本代谢率：1510千卡", get("lineOne"));
        assertEquals("日热量需要：1680千卡", get("lineTwo"));
    }

    @Test
    public void aMissingValueGetsItsPromptAndTheFocus() throws Exception {
        // With nothing typed, age is named first and its box (focus 2) takes the focus; each value
        // typed moves the prompt on, height at 3, then weight at 4.
        calculate();
        assertEquals(Calculator.Labels.enterAgePrompt, get("messageText"));
        assertEquals(2, get("focus"));
        type(30);
        calculate();
        assertEquals(Calculator.Labels.enterHeightPrompt, get("messageText"));
        assertEquals(3, get("focus"));
        type(180);
        calculate();
        assertEquals(Calculator.Labels.enterWeightPrompt, get("messageText"));
        assertEquals(4, get("focus"));
    }

    @Test
    public void aBarLabelTooWideKeepsScrollingBesideAPromptThatFits() throws Exception {
        Calculator.Labels.options = "Options for the basal rate and the daily need of calories";
        calculate();
        assertEquals(Calculator.Labels.enterAgePrompt, get("messageText"));
        // pixel paints the canvas once, which is where the too-wide label starts scrolling.
        pixel(0, 0);
        assertEquals(true, get("scrolling"));
    }

    @Test
    public void digitsStopAtThreeTheRightSoftKeyDeletesOneAndFocusWraps() throws Exception {
        // UP from the first focus wraps to the last, 7.
        press(UP);
        assertEquals(7, get("focus"));
        press(DOWN, DOWN, DOWN);
        // Typing 1234 keeps 123, since a fourth digit is ignored; the right soft key then removes
        // the last digit, giving 12.
        type(1234);
        assertEquals(123, get("age"));
        press(SOFT_RIGHT);
        assertEquals(12, get("age"));
    }

    @Test
    public void valuesComeBackOnTheNextVisitAndAfterARestartAndResetClearsThem() throws Exception {
        enter(30, 180, 70);
        press(DOWN, DOWN, DOWN, SOFT_RIGHT);
        press(SOFT_LEFT, DOWN, DOWN, DOWN, SOFT_LEFT);
        assertTrue(current() instanceof MainMenu);
        press(SOFT_LEFT);
        // navigate("main") reloads the body calculator from the saved settings, so the height
        // comes back.
        assertEquals(180, get("stature"));

        restart();
        // On the trial screen the right soft key tries again before the splash.
        press(SOFT_RIGHT);
        await(MainMenu.class, 6);
        press(SOFT_LEFT);
        body = (BodyCalcCanvas) current();
        assertEquals(30, get("age"));
        assertEquals(180, get("stature"));
        assertEquals(70, get("weight"));
        assertEquals(7, get("unitIndex"));

        // Reset clears the values, and a restart loads the cleared ones into UserProfile.
        press(SOFT_LEFT, DOWN, SOFT_LEFT);
        assertEquals(0, get("age"));
        restart();
        assertEquals(0, UserProfile.age);
        assertEquals(5, UserProfile.degree);
    }
}
