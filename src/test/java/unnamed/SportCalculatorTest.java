/*
 * Drives the exercise calorie screen with simulated keys, opening it from the main menu with RIGHT
 * then SOFT_LEFT before each test. The screen moves between states: NORMAL asks for a weight,
 * SELECT_STATE takes minutes for each exercise, and LIST shows the chosen ones. The tests read the
 * state and other private fields by name. An accepted weight is kept in UserProfile.weight, static
 * state that outlives a test, so each test that calculates enters its own weight first.
 */
package unnamed;

import static main.Phone.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import main.Calculator;

public class SportCalculatorTest {
    /**
     * These must match the canvas's own state values, or the state checks fail.
     */
    private static final int NORMAL = 0, SELECT_STATE = 1, LIST = 2;

    private CalorieCanvas sport;

    @Before
    public void openSportCalculator() throws Exception {
        toMainMenu();
        press(RIGHT, SOFT_LEFT);
        sport = (CalorieCanvas) current();
    }

    private Object get(String name) throws Exception {
        return field(sport, name);
    }

    /** Types the weight and takes Options -> OK. */
    private void enterWeight(int weight) {
        // SOFT_LEFT twice opens Options and takes its first entry, OK.
        type(weight);
        press(SOFT_LEFT, SOFT_LEFT);
    }

    /** Options -> Calculate: the message shown. */
    private String calculate() throws Exception {
        press(SOFT_LEFT, SOFT_LEFT);
        return (String) get("message");
    }

    @Test
    public void minutesOfExerciseGiveTheKcalBurned() throws Exception {
        enterWeight(70);
        assertEquals(SELECT_STATE, get("state"));
        assertEquals(70, UserProfile.weight);
        type(30);
        press(DOWN);
        type(20);
        // 30 and 20 minutes on the first two exercises at 70 kg give 256 kcal.
        assertEquals("计算结果256千卡", calculate());

        press(SOFT_LEFT, DOWN, SOFT_LEFT);
        assertEquals(LIST, get("state"));
        assertArrayEquals(new int[] {0, 1}, (int[]) get("selectedItems"));
        press(SOFT_LEFT);
        assertEquals(SELECT_STATE, get("state"));

        // Reset goes back to the weight prompt and clears the typed weight and the minutes.
        press(SOFT_LEFT, DOWN, SOFT_LEFT); // the menu opens again on List: Reset is next
        assertEquals(NORMAL, get("state"));
        assertEquals(0, get("amount"));
        assertEquals(0, ((int[]) get("amounts"))[0]);

        // From the weight prompt, one DOWN in Options reaches the entry that returns to the main
        // menu.
        press(SOFT_LEFT, DOWN, SOFT_LEFT);
        assertTrue(current() instanceof MainMenu);
    }

    @Test
    public void aWeightOfZeroStaysOnThePrompt() throws Exception {
        // A zero weight is refused: the state stays NORMAL and the title keeps the prompt.
        enterWeight(0);
        assertEquals(NORMAL, get("state"));
        assertEquals(Calculator.Labels.enterWeightPrompt, get("title"));
    }

    @Test
    public void digitsStopAtThreeAndTheRightSoftKeyDeletesOne() throws Exception {
        // A weight keeps at most three digits, and so do minutes once OK is taken, so typing 9999
        // keeps 999.
        type(1234);
        assertEquals(123, get("amount"));
        press(SOFT_RIGHT);
        assertEquals(12, get("amount"));
        press(SOFT_LEFT, SOFT_LEFT);
        type(9999);
        assertEquals(999, ((int[]) get("amounts"))[0]);
        press(SOFT_RIGHT);
        assertEquals(99, ((int[]) get("amounts"))[0]);
    }

    @Test
    public void categoriesAndExercisesWrapAround() throws Exception {
        enterWeight(60);
        // LEFT from category 0 wraps to 4; UP from the first exercise wraps to 13, and typed
        // minutes then go to amounts[13].
        press(LEFT);
        assertEquals(4, get("selectedIndex"));
        press(RIGHT);
        assertEquals(0, get("selectedIndex"));
        press(UP);
        assertEquals(13, get("lastVisible"));
        assertEquals(11, get("firstVisible"));
        type(5);
        assertEquals(5, ((int[]) get("amounts"))[13]);
        press(DOWN);
        assertEquals(0, get("lastVisible"));
        assertEquals(0, get("firstVisible"));
    }

    @Test
    public void resultsUnderOneKcalAndOverTheLimitGetTheirMessages() throws Exception {
        // At 1 kg, one minute of exercise burns under one kcal.
        enterWeight(1);
        type(1);
        assertEquals(Calculator.Labels.belowOneKcalMessage, calculate());

        // Leaving and reopening the screen asks for the weight again.
        press(SOFT_LEFT, DOWN, DOWN, SOFT_LEFT);
        enterWeight(999);
        // 999 minutes on each of 14 exercises at 999 kg exceed the limit.
        typeEach(14, 999);
        assertEquals(Calculator.Labels.overLimitMessage, calculate());
    }
}
