/*
 * Drives the food calorie screen with simulated phone keys and checks it by reading its private
 * fields by name. Each test starts at the main menu and opens the screen with LEFT then SOFT_LEFT,
 * keeping the canvas in food. Commands go through an Options menu: SOFT_LEFT opens it, DOWN steps
 * to the next entry, and SOFT_LEFT takes that entry.
 */
package unnamed;

import static main.Phone.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import main.Calculator;

public class FoodCalculatorTest {
    /**
     * Set anew before each test, so no test sees entries typed in another.
     */
    private FoodLogCanvas food;

    @Before
    public void openFoodCalculator() throws Exception {
        toMainMenu();
        press(LEFT, SOFT_LEFT);
        food = (FoodLogCanvas) current();
    }

    /**
     * The field is looked up by a name string, so the compiler will not catch a renamed field.
     */
    private Object get(String name) throws Exception {
        return field(food, name);
    }

    /** Options -> Calculate: the message shown. */
    private String calculate() throws Exception {
        press(SOFT_LEFT, SOFT_LEFT);
        return (String) get("message");
    }

    @Test
    public void gramsOfFoodGiveTheKcalEaten() throws Exception {
        // Calculating with nothing entered gives the hint, not a result.
        assertEquals(Calculator.Labels.enterFoodGramsHint, calculate());
        type(150);
        // RIGHT then DOWN moves to another food, which the list below shows as item 19.
        press(RIGHT, DOWN);
        type(200);
        assertEquals("计算结果320千卡", calculate());

        // The second Options entry opens the list, screen 1, holding only the items with grams, in
        // index order.
        press(SOFT_LEFT, DOWN, SOFT_LEFT);
        assertEquals(1, get("screen"));
        assertArrayEquals(new int[] {0, 19}, (int[]) get("listedItems"));
        press(SOFT_LEFT);
        assertEquals(0, get("screen"));

        // Reset empties the grams and moves the column back to 0.
        press(SOFT_LEFT, DOWN, SOFT_LEFT); // the menu opens again on List: Reset is next
        assertEquals(0, ((int[]) get("grams"))[19]);
        assertEquals(0, get("column"));

        // Two DOWNs reach the third entry, which returns to the main menu.
        press(SOFT_LEFT, DOWN, DOWN, SOFT_LEFT);
        assertTrue(current() instanceof MainMenu);
    }

    @Test
    public void digitsStopAtFourAndTheRightSoftKeyDeletesOne() throws Exception {
        // A fifth digit is dropped, so typing 12345 keeps 1234.
        type(12345);
        assertEquals(1234, ((int[]) get("grams"))[0]);
        press(SOFT_RIGHT);
        assertEquals(123, ((int[]) get("grams"))[0]);
    }

    @Test
    public void categoriesAndFoodsWrapAround() throws Exception {
        // LEFT from category 0 wraps to 6, and UP from the first food wraps to 17, moving
        // firstVisible to 15 so that it stays in view.
        press(LEFT);
        assertEquals(6, get("column"));
        press(RIGHT);
        assertEquals(0, get("column"));
        press(UP);
        assertEquals(17, get("cursor"));
        assertEquals(15, get("firstVisible"));
        press(DOWN);
        assertEquals(0, get("cursor"));
        assertEquals(0, get("firstVisible"));
    }

    @Test
    public void theListWrapsAroundItsEnds() throws Exception {
        // With six entries filled, the list opens at 4; UP wraps to 5 and scrolls to 1, and DOWN
        // wraps back.
        typeEach(6, 10);
        press(SOFT_LEFT, DOWN, SOFT_LEFT);
        assertEquals(4, get("cursor"));
        press(UP);
        assertEquals(1, get("firstVisible"));
        assertEquals(5, get("cursor"));
        press(DOWN);
        assertEquals(0, get("firstVisible"));
        assertEquals(4, get("cursor"));
    }

    @Test
    public void totalsUnderOneKcalAndOverTheLimitGetTheirMessages() throws Exception {
        press(RIGHT, DOWN);
        // One gram of that food gives under one kcal, which has its own message.
        type(1);
        assertEquals(Calculator.Labels.belowOneKcalMessage, calculate());

        press(RIGHT, RIGHT);
        // Large amounts across many entries push the total past the limit.
        typeEach(24, 9999);
        press(RIGHT, RIGHT);
        typeEach(9, 9999);
        assertEquals(Calculator.Labels.overLimitMessage, calculate());
    }
}
