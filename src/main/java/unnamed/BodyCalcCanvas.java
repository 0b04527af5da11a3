/*
 * Body energy calculator screen: the user picks a sex, keys in age, height and weight as digits,
 * and picks one of three activity levels. The left soft key opens an options menu whose entries
 * compute the basal rate and daily calories, reset the form, open help, or save and return to the
 * main screen. paint draws either the menu or the form, then the soft-key bar, then any prompt or
 * result text. One shared focus index (0 to 7) drives the key handlers and the highlight borders.
 * Text wider than its area starts a ScrollTask thread, and the static accessors expose the scroll
 * flag and offsets to code outside the instance.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Calculator;

public final class BodyCalcCanvas extends KeyHandlingCanvas {
    /**
     * Incremented once per focus id in the static block, so it ends at 8 and serves as the
     * wrap-around modulus for focus moves.
     */
    private static int focusCount;
    private int focus;
    /**
     * Focus ids in screen order, as set by the static block: sex options 0 and 1, number fields 2
     * to 4, activity options 5 to 7.
     */
    private static int FOCUS_SEX_FIRST;
    private static int FOCUS_SEX_SECOND;

    private static int FOCUS_VALUE_FIRST;
    private static int FOCUS_VALUE_SECOND;
    private static int FOCUS_VALUE_THIRD;

    private static int FOCUS_UNIT_FIRST;
    private static int FOCUS_UNIT_SECOND;
    private static int FOCUS_UNIT_THIRD;

    private Image backgroundImage = null;
    private Image dividerImage = null;

    private boolean isMale = true;

    private int age;
    private int stature;
    private int weight;
    private int basalRate;
    private int dailyCalories;

    /**
     * Holds one of the FOCUS_UNIT ids (5 to 7), not 0 to 2. Static initialization runs before this
     * instance initializer, so the start value is 5.
     */
    private int unitIndex = FOCUS_UNIT_FIRST;

    private int highlightColor = 0xffc56b;

    /**
     * A prompt that, when non-null, is drawn alone in place of the two result lines.
     */
    private String messageText;
    private String lineOne;
    private String lineTwo;

    private int menuIndex = 0;
    private boolean menuOpen = false;

    private int subFocus = 0;

    /**
     * One flag for every scrolling text. It is set when a scroll thread is started and cleared by
     * paint once nothing overflows, or on leaving the screen.
     */
    private boolean scrolling = false;
    /**
     * Character offsets for scrolled text: A for lineOne, B for lineTwo, C for messageText, E for
     * the right soft-key label. D is only reset to 0 on focus moves.
     */
    private int scrollOffsetA = 0;
    private int scrollOffsetB = 0;
    private int scrollOffsetC = 0;
    private int scrollOffsetD = 0;
    private int scrollOffsetE = 0;

    static {
        // Counting up from zero gives each id a distinct value and leaves focusCount equal to the
        // number of ids.
        focusCount = 0;
        FOCUS_SEX_FIRST = focusCount++;
        FOCUS_SEX_SECOND = focusCount++;
        FOCUS_VALUE_FIRST = focusCount++;
        FOCUS_VALUE_SECOND = focusCount++;
        FOCUS_VALUE_THIRD = focusCount++;
        FOCUS_UNIT_FIRST = focusCount++;
        FOCUS_UNIT_SECOND = focusCount++;
        FOCUS_UNIT_THIRD = focusCount++;
    }

    public BodyCalcCanvas() {
        // Besides loading images, this resets the menu and focus state.
        loadImages();
    }

    /**
     * Returns the text unchanged if it already fits or gap is past its end. Otherwise it takes
     * characters from gap onward while the total width stays within viewWidth. Example: "ABCDEF"
     * at 10 px per character, viewWidth 35, gap 2 gives "CDE" (30 px), because adding F would make
     * 40.
     */
    private static String visibleText(String text, int gap, Font font, int viewWidth) {
        String content = "";
        String ch = null;
        if (gap > text.length() || font.stringWidth(text) < viewWidth) {
            return text;
        }
        for (int i = gap; i < text.length(); i++) {
            ch = text.substring(i, i + 1);
            if (font.stringWidth(content + ch) > viewWidth) {
                break;
            }
            content = content + ch;
        }
        return content;
    }

    protected final void paint(Graphics graphics) {
        int posX;
        int posY;
        graphics.setFont(super.font);
        Graphics graphics3 = graphics;
        BodyCalcCanvas canvas3 = this;
        // Centers the background and clamps negative offsets to 0 when the image is larger than
        // the screen.
        if (canvas3.backgroundImage != null) {
            posX = (canvas3.getWidth() - canvas3.backgroundImage.getWidth()) / 2;
            posY = (canvas3.getHeight() - canvas3.backgroundImage.getHeight()) / 2;
            graphics3.drawImage(canvas3.backgroundImage, posX > 0 ? posX : 0, posY > 0 ? posY : 0, 0);
        }
        // In menu mode the form is hidden: the screen is blacked out, the menu rows are drawn, and
        // the method returns after the bottom bar, so no prompt or result text is drawn.
        if (canvas3.menuOpen) {
            int color = graphics.getColor();
            graphics.setColor(0x0);
            graphics.fillRect(0, 0, width, height);

            // Centers the block of rows vertically. Example: height 208, 4 entries, lineHeight 20
            // gives 104 - 40 = 64.
            int yPoint = height / 2 - Calculator.Labels.homeMenu.length * lineHeight / 2;
            for (int x = 0; x < Calculator.Labels.homeMenu.length; ++x) {
                graphics.setColor(0x848484);
                if (x == menuIndex) {
                    graphics.setColor(0xffff44);
                    graphics.fillRect(5, yPoint, width - 10, lineHeight);
                    graphics.setColor(0x0);
                }
                int xPoint = (width - font.stringWidth(Calculator.Labels.homeMenu[x])) / 2;
                graphics.drawString(Calculator.Labels.homeMenu[x], xPoint, yPoint, Graphics.TOP | Graphics.LEFT);
                yPoint += lineHeight;
            }
            graphics.setColor(color);
            drawBottomBar(graphics);
            return;
        }
        graphics3.setColor(0xffffff);
        graphics3.drawString(Calculator.Labels.genderLabel, 15, 85, Graphics.TOP | Graphics.LEFT);
        // drawOption's return value is used as the option's width, both for the focus border and
        // for placing the next option 15 px further on.
        posX = 15 + (canvas3.font.stringWidth(Calculator.Labels.genderLabel) + 15);
        posY = Indicator.drawOption(graphics3, posX, 85, Calculator.Labels.male, canvas3.isMale);
        if (canvas3.focus == FOCUS_SEX_FIRST) {
            canvas3.drawFocusBorder(graphics3, posX - 4, 84, posY + 16, canvas3.lineHeight);
        }
        posX += posY + 15;
        posY = Indicator.drawOption(graphics3, posX, 85, Calculator.Labels.female, !canvas3.isMale);
        if (canvas3.focus == FOCUS_SEX_SECOND) {
            canvas3.drawFocusBorder(graphics3, posX - 4, 84, posY + 16, canvas3.lineHeight);
        }
        // posX is reused here as the y coordinate of the first divider.
        posX = 87 + canvas3.lineHeight + 2;
        graphics3.drawImage(canvas3.dividerImage, (canvas3.width - canvas3.dividerImage.getWidth()) / 2, posX, Graphics.TOP | Graphics.LEFT);
        posY = posX + canvas3.dividerImage.getHeight();
        graphics3.setColor(0xffffff);
        graphics3.drawString(Calculator.Labels.ageLabel, 17, posY, Graphics.TOP | Graphics.LEFT);
        posX = canvas3.font.stringWidth(Calculator.Labels.ageLabel) + 15;
        // The return value is taken as the box width. It sizes the focus border and centers the
        // number inside the box.
        int stringWidth2 = Indicator.drawInputBox(graphics3, posX + 17 - 2, posY, canvas3.lineHeight + 2, 0);
        if (canvas3.focus == FOCUS_VALUE_FIRST) {
            canvas3.drawFocusBorder(graphics3, 14, posY - 1, posX + stringWidth2 + 8, canvas3.lineHeight + 2);
        }
        // Zero is drawn as an empty box, so a field reads as blank until a digit is entered.
        if (canvas3.age > 0) {
            Indicator.drawNumber(graphics3, posX + 17 + stringWidth2 / 2, posY + 5, canvas3.age);
        }
        graphics3.setColor(0xffffff);
        // Each number row sits one lineHeight lower plus a growing 2 px gap: 0, 2 and 4 past the
        // divider.
        graphics3.drawString(Calculator.Labels.heightLabel, 17, (posY = 87 + 2 * canvas3.lineHeight + canvas3.dividerImage.getHeight() + 2), Graphics.TOP | Graphics.LEFT);
        posX = canvas3.font.stringWidth(Calculator.Labels.heightLabel) + 15;
        stringWidth2 = Indicator.drawInputBox(graphics3, posX + 17 - 2, posY, canvas3.lineHeight + 2, 2);
        if (canvas3.focus == FOCUS_VALUE_SECOND) {
            canvas3.drawFocusBorder(graphics3, 14, posY - 1, posX + stringWidth2 + 8, canvas3.lineHeight + 2);
        }
        if (canvas3.stature > 0) {
            Indicator.drawNumber(graphics3, posX + 17 + stringWidth2 / 2, posY + 5, canvas3.stature);
        }
        graphics3.setColor(0xffffff);
        graphics3.drawString(Calculator.Labels.weightLabel, 17, (posY = 87 + 3 * canvas3.lineHeight + canvas3.dividerImage.getHeight() + 4), Graphics.TOP | Graphics.LEFT);
        posX = canvas3.font.stringWidth(Calculator.Labels.weightLabel) + 15;
        stringWidth2 = Indicator.drawInputBox(graphics3, posX + 17 - 2, posY, canvas3.lineHeight + 2, 1);
        if (canvas3.focus == FOCUS_VALUE_THIRD) {
            canvas3.drawFocusBorder(graphics3, 14, posY - 1, posX + stringWidth2 + 8, canvas3.lineHeight + 2);
        }
        if (canvas3.weight > 0) {
            Indicator.drawNumber(graphics3, posX + 17 + stringWidth2 / 2, posY + 5, canvas3.weight);
        }
        posX = 0;
        posY = 87 + 4 * canvas3.lineHeight + canvas3.dividerImage.getHeight() + 5;
        graphics3.drawImage(canvas3.dividerImage, (canvas3.width - canvas3.dividerImage.getWidth()) / 2, posY, Graphics.TOP | Graphics.LEFT);
        stringWidth2 = posY + canvas3.dividerImage.getHeight();
        // Exactly one activity option is shown as selected, chosen from unitIndex. An unitIndex
        // outside 5 to 7 leaves all three unmarked.
        boolean b = false;
        boolean b2 = false;
        boolean b3 = false;
        if (canvas3.unitIndex == FOCUS_UNIT_FIRST) {
            b = true;
        } else if (canvas3.unitIndex == FOCUS_UNIT_SECOND) {
            b2 = true;
        } else if (canvas3.unitIndex == FOCUS_UNIT_THIRD) {
            b3 = true;
        }
        // All three activity options share the x that centers the light-activity label.
        int stringWidth4 = (canvas3.width - canvas3.font.stringWidth(Calculator.Labels.lightActivityLabel)) / 2;
        posX = Indicator.drawOption(graphics3, stringWidth4, stringWidth2, Calculator.Labels.lightActivityLabel, b);
        if (canvas3.focus == FOCUS_UNIT_FIRST) {
            canvas3.drawFocusBorder(graphics3, stringWidth4 - 4, stringWidth2 - 1, posX + 16, canvas3.lineHeight);
        }
        posY = Indicator.drawOption(graphics3, stringWidth4, (stringWidth2 += canvas3.lineHeight), Calculator.Labels.moderateActivityLabel, b2);
        if (canvas3.focus == FOCUS_UNIT_SECOND) {
            canvas3.drawFocusBorder(graphics3, stringWidth4 - 4, stringWidth2 - 1, posY + 16, canvas3.lineHeight);
        }
        // Kept separately because stringWidth2 is overwritten next with the option's width, yet
        // the border still needs this row's y.
        int unitThirdY = stringWidth2 + canvas3.lineHeight;
        stringWidth2 = Indicator.drawOption(graphics3, stringWidth4, unitThirdY, Calculator.Labels.heavyActivityLabel, b3);
        if (canvas3.focus == FOCUS_UNIT_THIRD) {
            canvas3.drawFocusBorder(graphics3, stringWidth4 - 4, unitThirdY - 1, stringWidth2 + 16, canvas3.lineHeight);
        }
        // The bar is drawn before the messages. Its return value keeps the scroll flag from being
        // cleared while the bar label still scrolls.
        boolean barScrolls = drawBottomBar(graphics);

        Graphics g = graphics;
        BodyCalcCanvas canvas = this;

        int oldcolor = g.getColor();
        g.setColor(0xffffff);
        int beginx = 10;
        int beginy = 18;
        int liney = 43;
        int allwidth = canvas.width - 20;
        // A prompt takes precedence over the result lines. With neither present, nothing more is
        // drawn.
        if (canvas.messageText == null) {
            if (canvas.lineOne == null || canvas.lineTwo == null) {
                return;
            }
            // Scrolling starts only if it is not already running, because each startScroll spawns
            // a thread. It stops only when both lines are strictly narrower than the area and the
            // bottom bar's label does not scroll, so a width exactly equal leaves the state
            // unchanged.
            if ((canvas.font.stringWidth(canvas.lineOne) > allwidth || canvas.font.stringWidth(canvas.lineTwo) > allwidth) && !canvas.scrolling) {
                canvas.startScroll();
            } else if (!barScrolls && canvas.font.stringWidth(canvas.lineOne) < allwidth && canvas.font.stringWidth(canvas.lineTwo) < allwidth) {
                canvas.scrolling = false;
            }
            // An offset that has reached the end of its line restarts at 0, so the text loops from
            // its first character.
            if (canvas.scrollOffsetB >= canvas.lineTwo.length()) {
                canvas.scrollOffsetB = 0;
            }
            if (canvas.scrollOffsetA >= canvas.lineOne.length()) {
                canvas.scrollOffsetA = 0;
            }
            g.drawString(visibleText(canvas.lineOne, canvas.scrollOffsetA, canvas.font, allwidth), beginx, beginy, Graphics.TOP | Graphics.LEFT);
            g.drawString(visibleText(canvas.lineTwo, canvas.scrollOffsetB, canvas.font, allwidth), beginx, liney, Graphics.TOP | Graphics.LEFT);
        } else {
            // Same start/stop rule as for the two result lines, applied to the single prompt.
            if (canvas.font.stringWidth(canvas.messageText) > allwidth && !canvas.scrolling) {
                canvas.startScroll();
            } else if (!barScrolls && canvas.font.stringWidth(canvas.messageText) < allwidth) {
                canvas.scrolling = false;
            }
            if (canvas.scrollOffsetC >= canvas.messageText.length()) {
                canvas.scrollOffsetC = 0;
            }
            g.drawString(visibleText(canvas.messageText, canvas.scrollOffsetC, canvas.font, allwidth), beginx, beginy, Graphics.TOP | Graphics.LEFT);
        }
        g.setColor(oldcolor);
    }

    /**
     * Returns whether the right label is too wide and scrolls, which keeps the shared scroll flag
     * set.
     */
    private boolean drawBottomBar(Graphics graphics) {
        String leftLabel;
        String rightLabel;
        int color = graphics.getColor();
        int rightMargin = 0;
        int pressx = 4;
        int pressy = super.height - super.lineHeight;
        String pressback = null;
        String presscancel = null;
        graphics.setColor(0xffffff);
        // In menu mode the keys read select/back. On the form, the right key reads delete on the
        // number fields and select elsewhere.
        if (menuOpen) {
            leftLabel = Calculator.Labels.select;
            rightLabel = Calculator.Labels.back;
        } else {
            leftLabel = Calculator.Labels.options;
            rightLabel = Calculator.Labels.select;
            if (focus == FOCUS_VALUE_FIRST || focus == FOCUS_VALUE_SECOND || focus == FOCUS_VALUE_THIRD) {
                rightLabel = Calculator.Labels.delete;
            }
        }

        graphics.drawString(leftLabel, pressx, pressy, Graphics.TOP | Graphics.LEFT);
        rightMargin = 4;
        // Without overflow, the right label is right-aligned with a 4 px margin.
        int textMaxW = width - rightMargin - super.font.stringWidth(rightLabel);
        int maxWidth = width;
        boolean labelScrolls = super.font.stringWidth(leftLabel + rightLabel + 16) > maxWidth;
        // On overflow, the right label gets the width left after the left label and an 8 px gap
        // and starts just past that gap. Example: width 176, left label 40 px gives maxWidth 124
        // and x = 48.
        if (labelScrolls) {
            maxWidth = width - rightMargin - super.font.stringWidth(leftLabel) - 8;
            textMaxW = width - rightMargin - maxWidth;
            if (!scrolling) {
                startScroll();
            }
        }
        // Wraps the right label's offset, as paint does for the message lines.
        if (scrollOffsetE >= rightLabel.length()) {
            scrollOffsetE = 0;
        }
        graphics.drawString(visibleText(rightLabel, scrollOffsetE, super.font, maxWidth), textMaxW, pressy,
                Graphics.TOP | Graphics.LEFT);
        graphics.setColor(color);
        return labelScrolls;
    }

    /**
     * Outlines a focused control in highlightColor and restores the previous color.
     */
    private void drawFocusBorder(Graphics g, int x, int y, int width, int height) {
        int color = g.getColor();
        g.setColor(highlightColor);
        g.drawRect(x, y, width, height);
        g.setColor(color);
    }

    /**
     * Up and left both step backward, down and right forward. In menu mode they move the menu
     * selection instead.
     */
    protected final void onUpKey() {
        moveFocusUp();
    }

    protected final void onDownKey() {
        moveFocusDown();
    }

    protected final void onLeftKey() {
        moveFocusUp();
    }

    protected final void onRightKey() {
        moveFocusDown();
    }

    public final void onLeftSoftKey() {
        // The first press only opens the menu. A second press runs the selected entry and closes
        // the menu.
        if (!menuOpen) {
            menuOpen = true;
        } else {
            StringBuffer sb = null;
            switch (menuIndex) {
                case 0:
                    // Fields are checked in the order age, height, weight. The first empty one
                    // gets a prompt and takes focus, and nothing is computed.
                    if (age <= 0) {
                        messageText = Calculator.Labels.enterAgePrompt;
                        focus = FOCUS_VALUE_FIRST;
                        subFocus = 1;
                    } else if (stature <= 0) {
                        messageText = Calculator.Labels.enterHeightPrompt;
                        focus = FOCUS_VALUE_SECOND;
                        subFocus = 2;
                    } else if (weight <= 0) {
                        messageText = Calculator.Labels.enterWeightPrompt;
                        focus = FOCUS_VALUE_THIRD;
                        subFocus = 3;
                    } else {
                        // Integer arithmetic truncates. Male, age 30, stature 180,
                        // weight 70: (9590 + 9000 - 2040) / 10 = 1655, plus 665 = 2320.
                        basalRate = (isMale ?
                                665 + (weight * 137 + stature * 50 - age * 68) / 10 :
                                655 + (weight * 96 + stature * 18 - age * 47) / 10);
                        // Gives 0, 1 or 2 for light, moderate or heavy, so the multiplier
                        // (unitOffset + 11) / 10 works out to about 1.1, 1.2 or 1.3. Male, 30,
                        // 180, 70, moderate: (7980 + 16620 * 12 / 10) / 10 = (7980 + 19944) / 10 =
                        // 2792.
                        int unitOffset = unitIndex - FOCUS_UNIT_FIRST;
                        dailyCalories = (isMale ?
                                665 * (unitOffset + 11) + ((weight * 138 + stature * 50 - age * 68) * (unitOffset + 11) / 10) :
                                655 * (unitOffset + 11) + ((weight * 96 + stature * 19 - age * 47) * (unitOffset + 11) / 10)) / 10;
                        sb = new StringBuffer(64);
                        sb.append(Calculator.Labels.basalRateLabel);
                        sb.append(basalRate);
                        sb.append(Calculator.Labels.kcalUnit);
                        lineOne = sb.toString();
                        sb.setLength(0);
                        sb.append(Calculator.Labels.dailyCaloriesLabel);
                        sb.append(dailyCalories);
                        sb.append(Calculator.Labels.kcalUnit);
                        lineTwo = sb.toString();
                        // New results start scrolling from their first character.
                        scrollOffsetA = 0;
                        scrollOffsetB = 0;
                    }
                    repaint();
                    break;
                case 1:
                    // Restores every field to its start value and stores those defaults through
                    // UserProfile.
                    focus = FOCUS_SEX_FIRST;
                    subFocus = 0;
                    isMale = true;
                    age = 0;
                    stature = 0;
                    weight = 0;
                    unitIndex = FOCUS_UNIT_FIRST;
                    basalRate = 0;
                    dailyCalories = 0;
                    messageText = null;
                    lineOne = null;
                    lineTwo = null;
                    UserProfile.save(isMale, age, stature, weight, unitIndex);
                    repaint();
                    break;
                case 2:
                    Calculator.controller.navigate("help", "bodycal");
                    break;
                case 3:
                    // Clears the scroll flag and texts and stores the current values before
                    // navigating back to the main screen.
                    scrolling = false;
                    lineOne = null;
                    lineTwo = null;
                    messageText = null;
                    UserProfile.save(isMale, age, stature, weight, unitIndex);
                    System.gc();
                    Calculator.controller.navigate("return", "main");
                    break;
            }
            // After any entry runs, the menu closes and its selection returns to the first entry.
            menuIndex = 0;
            menuOpen = false;
        }
        repaint();
    }

    public final void onRightSoftKey() {
        // In the menu this acts as back. loadImages also resets focus to the first sex option and
        // reloads both images.
        if (menuOpen) {
            menuOpen = false;
            loadImages();
            repaint();
            return;
        }
        // Re-choosing the option that is already selected returns early and keeps any results
        // shown. A real change falls through to clearMessages.
        if (focus == FOCUS_SEX_FIRST) {
            if (isMale) {
                return;
            }
            clearMessages();
            isMale = true;
        } else if (focus == FOCUS_SEX_SECOND) {
            if (!isMale) {
                return;
            }
            clearMessages();
            isMale = false;
        } else if (focus == FOCUS_UNIT_FIRST) {
            if (unitIndex == FOCUS_UNIT_FIRST) {
                return;
            }
            unitIndex = FOCUS_UNIT_FIRST;
        } else if (focus == FOCUS_UNIT_SECOND) {
            if (unitIndex == FOCUS_UNIT_SECOND) {
                return;
            }
            unitIndex = FOCUS_UNIT_SECOND;
        } else if (focus == FOCUS_UNIT_THIRD) {
            if (unitIndex == FOCUS_UNIT_THIRD) {
                return;
            }
            unitIndex = FOCUS_UNIT_THIRD;
        } else if (focus == FOCUS_VALUE_FIRST) {
            // removes the last entered digit
            age /= 10;
        } else if (focus == FOCUS_VALUE_SECOND) {
            stature /= 10;
        } else if (focus == FOCUS_VALUE_THIRD) {
            weight /= 10;
        } else {
            return;
        }
        clearMessages();
    }

    public final void onDigitKey(int keyCode) {
        // Takes the key code as a character code for '0' to '9'.
        int digit = keyCode - '0';
        if (focus == FOCUS_VALUE_FIRST) {
            // A digit is accepted only while the value is below 100, so at most three digits fit:
            // 99 can become 990 to 999, and 100 or more takes no further digits.
            if (age < 100) {
                age = digit + age * 10;
                clearMessages();
            }
        } else if ((focus == FOCUS_VALUE_SECOND) && (stature < 100)) {
            stature = digit + stature * 10;
            clearMessages();
        } else if ((focus == FOCUS_VALUE_THIRD) && (weight < 100)) {
            weight = digit + weight * 10;
            clearMessages();
        }
    }

    private void moveFocusUp() {
        if (!menuOpen) {
            // Adding focusCount before the modulus keeps the result non-negative: focus 0 becomes
            // (8 - 1) % 8 = 7.
            focus = (focusCount + (--focus)) % focusCount;
            // subFocus steps with focus across the number fields (2 to 4) and is forced back into
            // 0 to 3 at the ends of the cycle.
            if ((focus > 1) && (focus < 5)) {
                subFocus--;
            } else if ((focus == 1) && (subFocus == 1)) {
                subFocus = 0;
            }
            if ((subFocus < 0) || (focus == 7)) {
                subFocus = 3;
            }
            if ((unitIndex == FOCUS_UNIT_FIRST) || (unitIndex == FOCUS_UNIT_SECOND) || (unitIndex == FOCUS_UNIT_THIRD)) {
                scrollOffsetD = 0;
            }
        } else if (menuIndex > 0) {
            menuIndex -= 1;
        }
        repaint();
    }

    private void moveFocusDown() {
        if (!menuOpen) {
            // Wraps forward: focus 7 becomes 0.
            focus = ++focus % focusCount;
            if ((focus > 1) && (focus < 5)) {
                subFocus++;
            } else if ((focus == 5) && (subFocus == 2)) {
                subFocus = 3;
            }
            if ((subFocus > 3) || (focus == 0)) {
                subFocus = 0;
            }
            if ((unitIndex == FOCUS_UNIT_FIRST) || (unitIndex == FOCUS_UNIT_SECOND) || (unitIndex == FOCUS_UNIT_THIRD)) {
                scrollOffsetD = 0;
            }
        } else if (menuIndex < Calculator.Labels.homeMenu.length - 1) {
            menuIndex += 1;
        }
        repaint();
    }

    private void clearMessages() {
        // Dropping the texts makes paint show no prompt or result until the next calculation.
        lineOne = null;
        lineTwo = null;
        messageText = null;
        repaint();
    }

    /**
     * Besides loading the images, this resets the menu and focus state. On a load failure the
     * stack trace is printed and the field keeps its previous value.
     */
    private void loadImages() {
        menuIndex = 0;
        menuOpen = false;
        focus = FOCUS_SEX_FIRST;
        subFocus = 0;
        try {
            backgroundImage = Image.createImage("/res/ui/bodycal.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            dividerImage = Image.createImage("/res/ui/splitline.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void loadFromSettings() {
        // Copies UserProfile's fields as they stand, without calling UserProfile.load, and clears
        // old results.
        focus = FOCUS_SEX_FIRST;
        isMale = UserProfile.isMan;
        age = UserProfile.age;
        stature = UserProfile.stature;
        weight = UserProfile.avoirdupois;
        unitIndex = UserProfile.degree;
        // A stored degree of 0 would equal FOCUS_SEX_FIRST rather than an activity id, so it is
        // mapped to the first activity option.
        if (unitIndex == 0) {
            unitIndex = FOCUS_UNIT_FIRST;
        }
        basalRate = 0;
        dailyCalories = 0;
        messageText = null;
        lineOne = null;
        lineTwo = null;
    }

    /**
     * Reloads the stored body data through UserProfile first, then copies it into this canvas.
     */
    public final void saveToSettings() {
        UserProfile.load();
        isMale = UserProfile.isMan;
        age = UserProfile.age;
        stature = UserProfile.stature;
        weight = UserProfile.avoirdupois;
        // Unlike loadFromSettings, a degree of 0 is copied unchanged and existing results are
        // kept.
        unitIndex = UserProfile.degree;
    }

    private void startScroll() {
        // The flag is set before the thread starts, so later paints see it and start no second
        // thread.
        scrolling = true;
        new Thread((new ScrollTask(this))).start();
    }

    /**
     * Package-level static accessors that read and write a given canvas's scroll flag and offsets
     * from other classes in the package.
     */
    static boolean isScrolling(BodyCalcCanvas canvas) {
        return canvas.scrolling;
    }

    static int getScrollOffsetA(BodyCalcCanvas canvas) {
        return canvas.scrollOffsetA;
    }

    static void setScrollOffsetA(BodyCalcCanvas canvas, int offset) {
        canvas.scrollOffsetA = offset;
    }

    static int getScrollOffsetB(BodyCalcCanvas canvas) {
        return canvas.scrollOffsetB;
    }

    static void setScrollOffsetB(BodyCalcCanvas canvas, int offset) {
        canvas.scrollOffsetB = offset;
    }

    static int getScrollOffsetC(BodyCalcCanvas canvas) {
        return canvas.scrollOffsetC;
    }

    static void setScrollOffsetC(BodyCalcCanvas canvas, int offset) {
        canvas.scrollOffsetC = offset;
    }

    static int getScrollOffsetD(BodyCalcCanvas canvas) {
        return canvas.scrollOffsetD;
    }

    static void setScrollOffsetD(BodyCalcCanvas canvas, int offset) {
        canvas.scrollOffsetD = offset;
    }

    static int getScrollOffsetE(BodyCalcCanvas canvas) {
        return canvas.scrollOffsetE;
    }

    static void setScrollOffsetE(BodyCalcCanvas canvas, int offset) {
        canvas.scrollOffsetE = offset;
    }
}
