/*
 * Runs a calorie calculator screen: the user types a body weight, then enters minutes for
 * exercises grouped into sport categories, and the screen computes and shows a kilocalorie total.
 * paint dispatches on the state field, and the key handlers change state, the cursor and window
 * indices and the amounts arrays, then call repaint. Category i covers exercise indices from
 * UserProfile.sportCategoryStarts[i] up to, but not including, sportCategoryStarts[i + 1]. Text
 * wider than its area is drawn through clipText from a per-field scroll offset. The first overflow
 * starts an AnimationTask thread, which can reach those offsets through the static accessors at
 * the end.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Calculator;

public final class CalorieCanvas extends KeyHandlingCanvas {
	/**
	 * Screen states held in state: weight entry, browsing one category, the selection popup, the
	 * summary list of chosen exercises, and the confirm/back popup shown from weight entry.
	 */
	private static final int NORMAL = 0;
	private static final int SELECT = 1;
	private static final int LIST = 2;
	private static final int MENU = 3;
	private static final int MAIN = 4;

	private static int sequence;

	private static int instanceCounter = 0;

	// 0 = calorie background, 1 = list background
	private int imageMode = 0;

	private static final String IMG_CALORIE = "/res/ui/calorie.png";
	private static final String IMG_LIST = "/res/ui/list.png";

	/**
	 * Weight typed in NORMAL. appendDigit caps it at three digits, and the right soft key removes
	 * the last digit.
	 */
	private int amount;
	private Image calorieImage = null;
	private Image listImage = null;
	private Image selectionImage = null;
	/**
	 * One icon per sport category, filled by the constructor and drawn left to right in SELECT.
	 */
	private Image[] categoryImages = new Image[UserProfile.sportCategoryCount];

	private int state;
	private int selectedIndex;
	/**
	 * In SELECT, firstVisible is the category offset of the top shown row and lastVisible is the
	 * highlighted cursor row. In LIST the two are the first and last positions of the five-row
	 * window into selectedItems.
	 */
	private int firstVisible;
	private int lastVisible;

	/**
	 * Each scroll field is the character index where clipText starts drawing its text. paint sets
	 * it back to 0 once it reaches the text length, so the text loops.
	 */
	private int titleScroll = 0;
	private int messageScroll = 0;
	private int itemScroll = 0;
	private int totalScroll = 0;
	private int unitScroll = 0;
	/**
	 * One offset per visible LIST row, indexed by screen row and not by item; the up and down keys
	 * shift it so each offset stays with its item.
	 */
	private int[] rowScroll = new int[5];
	/**
	 * Leaves a 10 px margin on each side, which matches the x of 10 used for most text.
	 */
	private int textWidth = width - 20;

	/**
	 * Highlighted row of whichever popup is open: exerciseMenu in MENU, or okBackOptions in MAIN.
	 */
	private int menuIndex = 0;
	/**
	 * Set together with state MENU. While it is true, paint draws the popup instead of the
	 * category list.
	 */
	private boolean editing = false;
	/**
	 * Set before a scroll thread starts, so repeated paint calls don't start more threads.
	 * exitList clears it.
	 */
	private boolean scrolling = false;

	private String title;
	private String message;
	/**
	 * Minutes per exercise, indexed in parallel with exerciseNames and UserProfile.sportCalories.
	 */
	private int[] amounts = new int[Calculator.Labels.exerciseNames.length];
	/**
	 * Ascending indices of exercises with positive minutes, built by enterList and set to null
	 * when LIST is left.
	 */
	private int[] selectedItems;

	static {
		instanceCounter++;
		sequence = instanceCounter++;
	}

	public CalorieCanvas() {
		// All three UI images share one try, so a failed load skips the images after it and leaves
		// them null. paint then fills a plain background instead.
		try {
			selectionImage = Image.createImage("/res/ui/selball.png");
			calorieImage = Image.createImage(IMG_CALORIE);
			listImage = Image.createImage(IMG_LIST);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// A separate try, so a bad category icon doesn't prevent the UI images from loading. A
		// failure still stops the icons after it.
		try {
			for (int i = 0; i < UserProfile.sportCategoryCount; i++) {
				categoryImages[i] = Image.createImage(ImagePaths.sportPaths[i]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		for (int i = 0; i < amounts.length; i++) {
			amounts[i] = 0;
		}

		for (int i = 0; i < rowScroll.length; i++) {
			rowScroll[i] = 0;
		}
		// Starts on the weight-entry background, imageMode 0.
		setImagePath(IMG_CALORIE);
	}

	/**
	 * Draws the background for imageMode, then the content for the current state. Most text is
	 * clipped and scrolled, and every branch except the background restores the Graphics color it
	 * changed.
	 */
	protected final void paint(Graphics g) {
		g.setFont(font);
		if (imageMode == 0 && calorieImage != null) {
			// Centers the image and clamps negative offsets to 0, so an image larger than the
			// canvas is anchored at the top-left. For example, a 240 px canvas and a 200 px image
			// give x = 20.
			int w = getWidth() - calorieImage.getWidth();
			int h = getHeight() - calorieImage.getHeight();
			w = w / 2;
			h = h / 2;
			int x = w > 0 ? w : 0;
			int y = h > 0 ? h : 0;
			g.drawImage(calorieImage, x, y, 0);
		} else if (imageMode == 1 && listImage != null) {
			int w = getWidth() - listImage.getWidth();
			int h = getHeight() - listImage.getHeight();
			w = w / 2;
			h = h / 2;
			int x = w > 0 ? w : 0;
			int y = h > 0 ? h : 0;
			g.drawImage(listImage, x, y, 0);
		} else {
			// Neither image is usable, so the canvas is filled with color 0 and the previous color
			// is restored.
			int savedColor = g.getColor();
			g.setColor(0);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.setColor(savedColor);
		}

		switch (state) {
		case NORMAL: {
			Graphics g3 = g;
			CalorieCanvas that = this;
			int previousColor = g3.getColor();
			String prompt = Calculator.Labels.enterWeightPrompt;
			g3.setColor(16777215);
			int availableWidth = that.textWidth;
			// Starts the scroll thread only for an overflowing prompt that isn't already
			// scrolling.
			if (that.font.stringWidth(prompt) > availableWidth && !that.scrolling) {
				that.startScrollThread();
			}
			if (that.titleScroll >= prompt.length()) {
				that.titleScroll = 0;
			}
			g3.drawString(clipText(prompt, that.titleScroll, that.font, availableWidth), 10, 30, 0);
			g3.setColor(previousColor);

			int x = 50;
			// drawFrame returns the frame width, which is used to center the number. A weight of 0
			// leaves the frame empty.
			int indicatorWidth = Indicator.drawFrame(g3, x, 152);
			if (that.amount > 0) {
				int indicatorCenterX = x + indicatorWidth / 2;
				Indicator.drawNumber(g3, indicatorCenterX, 157, that.amount);
			}
			drawFooter(g);
			break;
		}
		// MENU is entered with editing set to true, so it takes the popup branch. SELECT falls
		// through to the category list.
		case SELECT:
		case MENU: {
			if (editing) {
				Graphics g4 = g;
				CalorieCanvas that = this;
				int originalColor = g4.getColor();
				int screenWidth = that.width;
				int screenHeight = that.height;
				g4.setColor(0);
				g4.fillRect(0, 0, screenWidth, screenHeight);
				// Popup rows are centered horizontally. The row at menuIndex gets a filled bar
				// with its text in color 0.
				int itemCount = Calculator.Labels.exerciseMenu.length;
				int itemHeight = that.lineHeight;
				// Centers the menu vertically. height is the 320 px screen, so 5 items of 20
				// pixels start at 160 - 50 = 110.
				int startY = that.height / 2 - (itemCount * itemHeight) / 2;
				for (int rowIndex = 0; rowIndex < itemCount; rowIndex++) {
					g4.setColor(8684676);
					if (rowIndex == that.menuIndex) {
						g4.setColor(16777028);
						g4.fillRect(5, startY, that.width - 10, that.lineHeight);
						g4.setColor(0);
					}
					String currentText = Calculator.Labels.exerciseMenu[rowIndex];
					g4.drawString(currentText, (that.width - that.font.stringWidth(currentText)) / 2, startY, 0);
					startY += itemHeight;
				}
				g4.setColor(originalColor);
				drawFooter(g);
				break;
			}
			Graphics g5 = g;
			CalorieCanvas that = this;
			// Icons start at x 30, and each one advances x by its own width plus 15. The selection
			// image is drawn first, so it sits behind the selected icon.
			int iconX = 30;
			int iconY = 238;
			int availableHeight = that.selectionImage.getHeight();
			for (int i = 0; i < UserProfile.sportCategoryCount; i++) {
				if (i == that.selectedIndex) {
					// Shifts the selection image left by half of the width difference so it
					// centers on the icon. For a 40 px image and a 30 px icon it starts 5 px left
					// of the icon.
					int iconOffset = (that.selectionImage.getWidth() - that.categoryImages[i].getWidth()) / 2;
					if (iconOffset < 0) {
						iconOffset = 0;
					}
					g5.drawImage(that.selectionImage, iconX - iconOffset, iconY, 0);
				}
				g5.drawImage(that.categoryImages[i], iconX, 240 + (availableHeight - that.categoryImages[i].getHeight()) / 2, 0);
				iconX = iconX + that.categoryImages[i].getWidth() + 15;
			}
			Graphics g6 = g;
			CalorieCanvas that2 = this;
			int savedColor = g6.getColor();
			// translucent highlight behind the selected row
			int[] overlayRgb = new int[that2.lineHeight * that2.getWidth()];
			// Every pixel of the band gets the same ARGB value, and drawRGB is called with
			// processAlpha true so the value's alpha is applied.
			for (int i = 0; i < overlayRgb.length; i++) {
				overlayRgb[i] = 1611964082;
			}
			g6.setColor(16777215);
			int rowHeight = that2.lineHeight;
			int startY = 70;
			// Converts the window's top offset within the category into an absolute exercise
			// index. Up to three rows are drawn from there.
			int currentIndex = UserProfile.sportCategoryStarts[that2.selectedIndex] + that2.firstVisible;
			int availableWidth = that2.textWidth;
			for (int visibleRow = 0; visibleRow < 3 && currentIndex < Calculator.Labels.exerciseNames.length; visibleRow++) {
				String clipped;
				int x = 10;
				// Each row uses two lines, the name and then the minutes, plus a 3 px gap. The box
				// frames the minutes line.
				int boxY = startY + rowHeight - 2;
				int boxWidth = that2.width - 10 - x - 1;
				int boxHeight = that2.lineHeight + 2;
				if (currentIndex == UserProfile.sportCategoryStarts[that2.selectedIndex] + that2.lastVisible) {
					g6.drawRGB(overlayRgb, 0, that2.getWidth(), x, startY - 2, that2.getWidth() - 20, rowHeight, true);
					int previousColor = g6.getColor();
					g6.setColor(16777028);
					g6.drawRect(x, boxY + 1, boxWidth, boxHeight);
					g6.setColor(previousColor);
					clipped = Calculator.Labels.exerciseNames[currentIndex];
					if (that2.font.stringWidth(clipped) > availableWidth && !that2.scrolling) {
						that2.startScrollThread();
					}
					if (that2.itemScroll >= clipped.length()) {
						that2.itemScroll = 0;
					}
					g6.drawString(clipText(clipped, that2.itemScroll, that2.font, availableWidth), x + 2, startY, 0);
				} else {
					int previousColor = g6.getColor();
					g6.setColor(4605510);
					g6.drawRect(x, boxY + 1, boxWidth, boxHeight);
					g6.setColor(previousColor);
					clipped = Calculator.Labels.exerciseNames[currentIndex];
					g6.drawString(clipText(clipped, 0, that2.font, availableWidth), x + 2, startY, 0);
				}
				startY += that2.lineHeight;
				// Positive minutes show as the number followed by the unit. A row at zero shows
				// the bare unit only when it is the cursor row, and otherwise shows nothing.
				if (that2.amounts[currentIndex] > 0) {
					StringBuffer buffer = new StringBuffer(32);
					buffer.append(that2.amounts[currentIndex]);
					buffer.append(Calculator.Labels.minutesUnit);
					clipped = buffer.toString();
					int textX = that2.width - 10 - that2.font.stringWidth(clipped);
					g6.drawString(clipped, textX, startY, 0);
				} else if (currentIndex == UserProfile.sportCategoryStarts[that2.selectedIndex] + that2.lastVisible) {
					clipped = Calculator.Labels.minutesUnit;
					int textX = that2.width - 10 - that2.font.stringWidth(clipped);
					g6.drawString(clipped, textX, startY, 0);
				}
				currentIndex++;
				startY += that2.lineHeight + 3;
			}
			int totalTextWidth = that2.font.stringWidth(Calculator.Labels.environmentNames[that2.selectedIndex]);
			int totalLabelX = (that2.width - totalTextWidth) / 2;
			// The category name sits two lines above the bottom. If it is wider than textWidth, it
			// is left-aligned at 10 and scrolled with totalScroll.
			int totalLabelY = that2.height - 2 * that2.lineHeight;
			g6.setColor(16121730);
			if (that2.font.stringWidth(Calculator.Labels.environmentNames[that2.selectedIndex]) > availableWidth) {
				totalLabelX = 10;
				if (!that2.scrolling) {
					that2.startScrollThread();
				}
			}

			if (that2.totalScroll >= Calculator.Labels.environmentNames[that2.selectedIndex].length()) {
				that2.totalScroll = 0;
			}

			g6.drawString(clipText(Calculator.Labels.environmentNames[that2.selectedIndex], that2.totalScroll, that2.font, availableWidth), totalLabelX, totalLabelY, 0);
			g6.setColor(savedColor);

			Graphics g7 = g6;
			CalorieCanvas that3 = that2;
			// The category size comes from the next category's start, so sportCategoryStarts needs
			// one more entry than there are categories. The bar appears only when there are more
			// than three items, with itemCount2 - 3 as the largest top offset.
			int itemCount2 = UserProfile.sportCategoryStarts[that3.selectedIndex + 1] - UserProfile.sportCategoryStarts[that3.selectedIndex];
			if (itemCount2 > 3) {
				ProgressBarPainter.drawBar(g7, 230, 70, 148, itemCount2 - 3, that3.firstVisible);
			}

			drawFooter(g);
			// The message and the title share position (10, 26). The title is painted second, so
			// it covers the message when both are set.
			Graphics g8 = g;
			CalorieCanvas that4 = this;
			if (message != null) {
				int originalColor2 = g8.getColor();
				g8.setColor(16777215);
				int availableWidth3 = that4.textWidth;
				if (that4.font.stringWidth(that4.message) > availableWidth3 && !that4.scrolling) {
					that4.startScrollThread();
				}
				if (that4.messageScroll >= that4.message.length()) {
					that4.messageScroll = 0;
				}
				String clippedText = clipText(that4.message, that4.messageScroll, that4.font, availableWidth3);
				g8.drawString(clippedText, 10, 26, 0);
				g8.setColor(originalColor2);
			}

			Graphics g9 = g;
			CalorieCanvas that5 = this;
			if (title != null) {
				int originalColor3 = g9.getColor();
				g9.setColor(16777215);
				int availableWidth4 = that5.textWidth;
				if (that5.font.stringWidth(that5.title) > availableWidth4 && !that5.scrolling) {
					that5.startScrollThread();
				}
				if (that5.titleScroll >= that5.title.length()) {
					that5.titleScroll = 0;
				}
				String clippedTitle = clipText(that5.title, that5.titleScroll, that5.font, availableWidth4);
				g9.drawString(clippedTitle, 10, 26, 0);
				g9.setColor(originalColor3);
			}
			break;
		} case LIST:
			drawList(g);
			drawFooter(g);
			break;
		case MAIN:
			drawMenu(g);
			drawFooter(g);
			break;
		}
	}

	/**
	 * Returns text unchanged when it is narrower than maxWidth or startIndex is past its end.
	 * Otherwise it builds the text one character at a time from startIndex and stops before the
	 * first character that would exceed maxWidth.
	 */
	private static String clipText(String text, int startIndex, Font font, int maxWidth) {
		String result = "";
		String seg = null;

		// The >= means text exactly maxWidth wide still goes through the loop. From index 0 that
		// loop returns the whole text.
		if (startIndex <= text.length() && font.stringWidth(text) >= maxWidth) {
			for (int i = startIndex; i < text.length(); i++) {
				seg = text.substring(i, i + 1);
				if (font.stringWidth(result + seg) > maxWidth) {
					return result;
				}
				result = result + seg;
			}

			return result;
		} else {
			return text;
		}
	}

	/**
	 * Draws the confirm/back popup over a cleared screen, with the same layout as the editing
	 * popup but using okBackOptions.
	 */
	private void drawMenu(Graphics g) {
		int original = g.getColor();
		int screenWidth = width;
		int screenHeight = height;
		g.setColor(0);
		g.fillRect(0, 0, screenWidth, screenHeight);
		int itemHeight = lineHeight;
		int itemCount = Calculator.Labels.okBackOptions.length;
		// Centers the block of rows vertically. For example, two 20 px rows on a 320 px screen
		// start at y 140.
		int startY = height / 2 - (itemCount * itemHeight) / 2;

		for (int rowIndex = 0; rowIndex < itemCount; rowIndex++) {
			g.setColor(8684676);
			if (rowIndex == menuIndex) {
				g.setColor(16777028);
				g.fillRect(5, startY, width - 10, lineHeight);
				g.setColor(0);
			}

			String labelText = Calculator.Labels.okBackOptions[rowIndex];
			g.drawString(labelText, (width - font.stringWidth(labelText)) / 2, startY, 0);
			startY += itemHeight;
		}

		g.setColor(original);
	}

	/**
	 * Lists up to five chosen exercises from firstVisible, each as a name line and then a
	 * right-aligned minutes line, with a scroll bar and a title at the bottom.
	 */
	private void drawList(Graphics g) {
		int savedColor = g.getColor();
		g.setColor(16777215);
		int startY = 18;
		int currentIndex = firstVisible;
		int availableWidth = textWidth;

		// The row count stops at the array end, so an empty selectedItems draws only the title.
		for (int rowIndex = 0; rowIndex < 5 && currentIndex < selectedItems.length; rowIndex++) {
			if (rowIndex % 2 == 0) {
				g.setColor(4605510);
				g.fillRect(6, startY - 2, availableWidth + 8, 2 * lineHeight + 2);
				g.setColor(12698049);
			} else {
				g.setColor(16777215);
			}

			g.setColor(16777215);
			String itemName = Calculator.Labels.exerciseNames[selectedItems[currentIndex]];
			if (font.stringWidth(itemName) > availableWidth && !scrolling) {
				startScrollThread();
			}

			// The offset belongs to the screen row, so it is wrapped against the name currently
			// shown in that row.
			if (rowScroll[rowIndex] >= itemName.length()) {
				rowScroll[rowIndex] = 0;
			}

			g.drawString(clipText(itemName, rowScroll[rowIndex], font, availableWidth), 12, startY, 0);
			startY += lineHeight;
			StringBuffer buffer = new StringBuffer(32);
			buffer.append(amounts[selectedItems[currentIndex]]);
			buffer.append(Calculator.Labels.minutesUnit);
			String amountText = buffer.toString();
			int amountX = width - 12 - font.stringWidth(amountText);
			g.drawString(amountText, amountX, startY, 0);
			startY += lineHeight;
			++currentIndex;
		}

		String totalText = Calculator.Labels.exerciseListTitle;
		int totalWidth = font.stringWidth(totalText);
		int x = (width - totalWidth) / 2;
		// Places the title one and a half lines above the bottom edge.
		int y = height - 3 * lineHeight / 2;
		if (font.stringWidth(Calculator.Labels.exerciseListTitle) > availableWidth) {
			x = 10;
			if (!scrolling) {
				startScrollThread();
			}
		}

		if (totalScroll >= Calculator.Labels.exerciseListTitle.length()) {
			totalScroll = 0;
		}

		g.setColor(16121730);
		g.drawString(clipText(totalText, totalScroll, font, availableWidth), x, y, 0);
		g.setColor(savedColor);

		Graphics g10 = g;
		CalorieCanvas that = this;
		// The bar appears only with more than five items, and itemCount - 5 is the largest top
		// offset.
		int maxVisible = that.selectedItems.length < 5 ? that.selectedItems.length : 5;
		int itemCount = that.selectedItems.length;
		if (itemCount > maxVisible) {
			ProgressBarPainter.drawBar(g10, 230, 18, 238, itemCount - 5, that.firstVisible);
		}
	}

	/**
	 * Draws the soft key labels for the state: the left label at x 4, and the right label
	 * right-aligned 4 px from the edge.
	 */
	private void drawFooter(Graphics g) {
		int savedColor = g.getColor();
		g.setColor(16777215);
		String rightCode = "";
		String leftCode = "";
		int y = height - lineHeight;
		int rightX = 0;
		switch (state) {
		case NORMAL:
		case SELECT:
			leftCode = Calculator.Labels.options;
			rightCode = Calculator.Labels.delete;
			break;
		case LIST:
			leftCode = Calculator.Labels.back;
			rightCode = Calculator.Labels.reset;
			break;
		case MENU:
		case MAIN:
			leftCode = Calculator.Labels.select;
			rightCode = Calculator.Labels.back;
			break;
		}

		rightX = width - 4 - font.stringWidth(rightCode) - 1;
		g.drawString(leftCode, 4, y, 0);
		int fullWidth = width;
		// both labels plus a small margin must fit, otherwise the right label scrolls in the space
		// after the left one
		String combinedText = leftCode + rightCode + 16;
		if (font.stringWidth(combinedText) > width) {
			// The right label gets the space after the left label minus a margin. For a width of
			// 240 and a 60 px left label, fullWidth is 168 and rightX is 68, which is 8 px after
			// the left label ends.
			fullWidth = width - 12 - font.stringWidth(leftCode);
			rightX = width - 4 - fullWidth;
			if (!scrolling) {
				startScrollThread();
			}
		}

		if (unitScroll >= rightCode.length()) {
			unitScroll = 0;
		}

		String clippedText = clipText(rightCode, unitScroll, font, fullWidth);
		g.drawString(clippedText, rightX, y, 0);
		g.setColor(savedColor);
	}

	/**
	 * Only NORMAL and SELECT accept digits. Other states ignore them.
	 */
	protected final void onDigitKey(int digit) {
		// Key codes for the number keys are the character codes of '0' to '9', so subtracting 48
		// gives 0 to 9.
		int value = digit - 48;
		switch (state) {
		case NORMAL:
			appendDigit(value);
			break;
		case SELECT:
			appendDigit(value);
			break;
		}

	}

	/**
	 * NORMAL ignores the key. Each other state changes its own index and then repaints.
	 */
	protected final void onUpKey() {
		switch (state) {
		case NORMAL:
			return;
		case SELECT:
		case LIST:
		case MENU:
		case MAIN:
			CalorieCanvas that = this;
			switch (state) {
			case SELECT:
				// Moving up from the first row wraps to the last item and shows the last three
				// rows. For a category of 7 items that sets lastVisible to 6 and firstVisible to
				// 4.
				if (that.lastVisible <= 0) {
					that.lastVisible = UserProfile.sportCategoryStarts[that.selectedIndex + 1 ] - UserProfile.sportCategoryStarts[that.selectedIndex] - 1;
					that.firstVisible = that.lastVisible - 3 + 1;
				} else {
					--that.lastVisible;
					if (that.lastVisible < that.firstVisible) {
						that.firstVisible = that.lastVisible;
					}

					that.itemScroll = 0;
				}
				break;
			// In LIST the keys scroll the window and there is no separate cursor. An empty or
			// missing list returns before the repaint.
			case LIST:
				if (that.selectedItems == null || that.selectedItems.length <= 0) {
					return;
				}

				int maxVisible = that.selectedItems.length < 5 ? that.selectedItems.length : 5;
				// Wrapping above the top shows the last maxVisible items. With 8 items,
				// firstVisible becomes 3 and lastVisible becomes 7.
				--that.firstVisible;
				if (that.firstVisible < 0) {
					that.firstVisible = that.selectedItems.length - maxVisible;

					for(int i = 0; i < that.rowScroll.length; i++) {
						that.rowScroll[i] = 0;
					}

					that.lastVisible = that.firstVisible + maxVisible - 1;
				} else {
					// Moves each row's offset down one row so it stays with its item. The new top
					// row starts at 0.
					for (int i = that.rowScroll.length - 1; i > 0; --i) {
						that.rowScroll[i] = that.rowScroll[ i - 1];
					}

					that.rowScroll[0] = 0;
					that.lastVisible = that.firstVisible + maxVisible - 1;
				}
				break;
			case MENU:
			case MAIN:
				// Popup selection stops at the first row and does not wrap.
				if (that.menuIndex > 0) {
					--that.menuIndex;
				}
				break;
			}

			that.repaint();
		}

	}

	/**
	 * The mirror of onUpKey. Wrapping at the end returns to the top, and the popups clamp at their
	 * last row.
	 */
	protected final void onDownKey() {
		switch (state) {
		case NORMAL:
			return;
		case SELECT:
		case LIST:
		case MENU:
		case MAIN:
			CalorieCanvas that = this;
			switch (state) {
			case SELECT:
				// From the last item the cursor wraps to the first row of the category.
				if (that.lastVisible >= UserProfile.sportCategoryStarts[that.selectedIndex + 1] - UserProfile.sportCategoryStarts[that.selectedIndex] - 1) {
					that.firstVisible = 0;
					that.lastVisible = 0;
				} else {
					++that.lastVisible;
					// The window follows the cursor once it passes the third visible row. For
					// example, with firstVisible 0, moving lastVisible from 2 to 3 makes
					// firstVisible 1.
					if (that.lastVisible >= that.firstVisible + 3) {
						++that.firstVisible;
					}

					that.itemScroll = 0;
				}
				break;
			case LIST:
				if (that.selectedItems == null || that.selectedItems.length <= 0) {
					return;
				}

				int maxVisible = that.selectedItems.length < 5 ? that.selectedItems.length : 5;
				// At the last window, both bounds return to the start and every row offset is
				// cleared.
				if (that.lastVisible >= that.selectedItems.length - 1) {
					that.firstVisible = 0;
					that.lastVisible = maxVisible - 1;

					for(int i = 0; i < that.rowScroll.length; i++) {
						that.rowScroll[i] = 0;
					}
				} else {
					// lastVisible is firstVisible + maxVisible - 1 here, so the increment always
					// crosses the bound below and the window advances by one.
					++that.lastVisible;

					for(int i = 0; i < that.rowScroll.length - 1; i++) {
						that.rowScroll[i] = that.rowScroll[i + 1];
					}

					that.rowScroll[that.rowScroll.length - 1] = 0;
					if (that.lastVisible >= that.firstVisible + maxVisible) {
						++that.firstVisible;
					}
				}
				break;
			case MENU:
				if (that.menuIndex < Calculator.Labels.exerciseMenu.length - 1) {
					++that.menuIndex;
				}
				break;
			case MAIN:
				if (that.menuIndex < Calculator.Labels.okBackOptions.length - 1) {
					++that.menuIndex;
				}
				break;
			}

			that.repaint();
		}

	}

	/**
	 * Switches category in every state, wrapping from the first category to the last. The window
	 * is reset to the top.
	 */
	protected final void onLeftKey() {
		CalorieCanvas that = this;
		that.selectedIndex--;
		if (that.selectedIndex < 0) {
			that.selectedIndex = UserProfile.sportCategoryCount - 1;
		}

		that.firstVisible = 0;
		that.lastVisible = 0;
		that.repaint();
	}

	/**
	 * The modulo wraps the last category back to 0.
	 */
	protected final void onRightKey() {
		CalorieCanvas that = this;
		++that.selectedIndex;
		that.selectedIndex %= UserProfile.sportCategoryCount;
		that.firstVisible = 0;
		that.lastVisible = 0;
		that.repaint();
	}

	/**
	 * The left soft key advances or confirms: it opens a popup, leaves the list, or runs the
	 * chosen popup entry.
	 */
	protected final void onLeftSoftKey() {
		CalorieCanvas that;
		switch (state) {
		case NORMAL:
			// From weight entry it opens the confirm/back popup.
			state = MAIN;
			break;
		case SELECT:
			editing = true;
			state = MENU;
			break;
		// Leaves the summary for category browsing on the calorie background and drops the built
		// selection.
		case LIST:
			that = this;
			selectedItems = null;
			that.state = SELECT;
			that.lastVisible = 0;
			that.firstVisible = 0;
			that.setImagePath(IMG_CALORIE);
			that.repaint();
			break;
		case MENU:
			// Entries 0 to 3 are calculate, show list, clear all and help. Any other index leaves
			// the screen.
			switch (menuIndex) {
			case 0:
				CalorieCanvas that2 = this;
				that2.message = null;
				long total = 0;
				// Each item contributes amounts[i] * itemCalories[i] * amount. For example, 30 *
				// 50 * 70 = 105000, which shows as 105 after the division below. The sum is a long,
				// so many large amounts can't wrap past the limit.
				for (int i = 0; i < that2.amounts.length; i++) {
					total = total + (long) that2.amounts[i] * UserProfile.sportCalories[i] * that2.amount;
				}

				StringBuffer totalBuf = new StringBuffer(64);
				// Totals under 1000 show the below-one-kcal message, and totals over 1000000000
				// show the over-limit message. Otherwise the total is divided by 1000, so 1500
				// shows as 1.
				if (total < 1000) {
					totalBuf.append(Calculator.Labels.belowOneKcalMessage);
				} else if (total > 1000000000) {
					totalBuf.append(Calculator.Labels.overLimitMessage);
				} else {
					totalBuf.append(Calculator.Labels.resultTitle);
					int kCal = (int) (total / 1000);
					totalBuf.append(kCal);
					totalBuf.append(Calculator.Labels.kcalUnit);
				}
				that2.message = totalBuf.toString();
				that2.repaint();
				resetEditing();
				break;
			case 1:
				enterList();
				editing = false;
				break;
			// Clears the stored weight and all minutes. reset then reads the cleared weight back
			// into amount.
			case 2:
				UserProfile.setWeight(0);

				for (int i = 0; i < amounts.length; i++) {
					amounts[i] = 0;
				}
				reset();
				break;
			case 3:
				resetEditing();
				Calculator.controller.navigate("help", "sportcal");
				break;
			default:
				exitList();
				Calculator.controller.navigate("return", "main");
			}
			break;
		case MAIN:
			switch (menuIndex) {
			// A positive weight is stored and browsing starts with the duration hint. A weight of
			// 0 stays in weight entry with the prompt as title.
			case 0:
				CalorieCanvas that3 = this;
				if (amount > 0) {
					UserProfile.setWeight(that3.amount);
					that3.message = Calculator.Labels.enterExerciseDurationHint;
					that3.state = SELECT;
					that3.repaint();
				} else {
					that3.title = Calculator.Labels.enterWeightPrompt;
					that3.state = NORMAL;
					that3.repaint();
				}
				break;
			case 1:
				Calculator.controller.navigate("return", "main");
				exitList();
			}
		}

		repaint();
	}

	/**
	 * The right soft key deletes or goes back: it drops a digit, clears everything in LIST, closes
	 * MENU, or returns from MAIN to weight entry.
	 */
	protected final void onRightSoftKey() {
		switch (state) {
		case NORMAL:
		case SELECT:
			CalorieCanvas that = this;
			switch (state) {
			case NORMAL:
				if (that.amount != 0) {
					// Integer division drops the last digit, so 123 becomes 12.
					that.amount /= 10;
					that.repaint();
				}

				that.repaint();
				return;
			case SELECT:
				// Applies the same digit removal to the minutes of the cursor row in the current
				// category.
				int itemIndex = UserProfile.sportCategoryStarts[that.selectedIndex] + that.lastVisible;
				that.amounts[itemIndex] = that.amounts[itemIndex] / 10;
				that.clearInput();
				that.repaint();
				return;
			default:
				that.repaint();
				return;
			}
		// Same clearing as the popup's third entry: the weight and all minutes go to 0 and the
		// screen returns to weight entry.
		case LIST:
			UserProfile.setWeight(0);

			for (int i = 0; i < amounts.length; i++) {
				amounts[i] = 0;
			}
			reset();
			break;
		case MENU:
			editing = false;
			state = SELECT;
			resetEditing();
			break;
		case MAIN:
			state = NORMAL;
		}

		repaint();
	}

	/**
	 * Hides the hint message and the title once the user edits a value.
	 */
	private void clearInput() {
		message = null;
		title = null;
		repaint();
	}

	/**
	 * Adds one decimal digit to the weight in NORMAL or to the cursor row's minutes in SELECT,
	 * then hides the hint.
	 */
	private void appendDigit(int digit) {
		switch (state) {
		case NORMAL:
			// Values of 100 or more reject further digits, so 99 followed by 9 gives 999, while
			// 100 stays 100.
			if (amount >= 100) {
				return;
			}
			amount = amount * 10 + digit;
			break;
		case SELECT:
			int itemIndex = UserProfile.sportCategoryStarts[selectedIndex] + lastVisible;
			if (amounts[itemIndex] >= 100) {
				return;
			}
			amounts[itemIndex] = amounts[itemIndex] * 10 + digit;
			break;
		case LIST:
			return;
		}
		clearInput();
	}

	/**
	 * Closes the popup, returns to browsing, and puts the popup cursor back on the first entry.
	 */
	private void resetEditing() {
		menuIndex = 0;
		editing = false;
		state = SELECT;
	}

	/**
	 * Returns to weight entry with the first category and an empty window selected.
	 */
	public final void reset() {
		selectedIndex = 0;
		firstVisible = 0;
		lastVisible = 0;
		// Set here so the hint appears once browsing starts, unless typing clears it first.
		message = Calculator.Labels.enterExerciseDurationHint;
		title = null;
		// Restores the amount from UserProfile.weight, so a stored value survives a reset.
		amount = UserProfile.weight;
		state = NORMAL;
		menuIndex = 0;
		editing = false;
		setImagePath(IMG_CALORIE);
	}

	/**
	 * Counts the positive amounts, then fills an exactly sized array in ascending index order.
	 * Amounts of 0, 30, 0 and 15 give selectedItems 1 and 3, with lastVisible 1.
	 */
	private void enterList() {
		int count = 0;
		int i;
		for (i = 0; i < amounts.length; i++) {
			if (amounts[i] > 0) {
				++count;
			}
		}
		selectedItems = null;
		selectedItems = new int[count];
		int idx = 0;

		for (i = 0; i < amounts.length; i++) {
			if (amounts[i] > 0) {
				selectedItems[idx++] = i;
			}
		}
		firstVisible = 0;
		// With no chosen exercises, lastVisible becomes -1 and the list draws no rows.
		lastVisible = (selectedItems.length < 5 ? selectedItems.length : 5) - 1;
		state = LIST;
		setImagePath(IMG_LIST);
		repaint();
	}

	/**
	 * Compares references, so only the two path constants switch the background. Any other string
	 * leaves imageMode unchanged.
	 */
	private void setImagePath(String path) {
		if (path == IMG_CALORIE) {
			imageMode = 0;
		} else if (path == IMG_LIST) {
			imageMode = 1;
		}
	}

	/**
	 * Clears scrolling so a later paint can start a new scroll thread, closes the popup, and asks
	 * the VM to collect garbage.
	 */
	private void exitList() {
		scrolling = false;
		message = "";
		resetEditing();
		System.gc();
	}

	/**
	 * The flag is set before the thread starts, so paints that run while it starts don't start a
	 * second one.
	 */
	private void startScrollThread() {
		scrolling = true;
		Thread worker = new Thread(new AnimationTask(this));
		worker.start();
	}

	/**
	 * Package-level static accessors that give other classes in the package the private scroll
	 * state of a given canvas.
	 */
	static boolean isScrolling(CalorieCanvas canvas) {
		return canvas.scrolling;
	}

	static int getTitleScroll(CalorieCanvas canvas) {
		return canvas.titleScroll;
	}

	static void setTitleScroll(CalorieCanvas canvas, int scroll) {
		canvas.titleScroll = scroll;
	}

	static int getItemScroll(CalorieCanvas canvas) {
		return canvas.itemScroll;
	}

	static void setItemScroll(CalorieCanvas canvas, int scroll) {
		canvas.itemScroll = scroll;
	}

	static int getMessageScroll(CalorieCanvas canvas) {
		return canvas.messageScroll;
	}

	static void setMessageScroll(CalorieCanvas canvas, int scroll) {
		canvas.messageScroll = scroll;
	}

	static int getTotalScroll(CalorieCanvas canvas) {
		return canvas.totalScroll;
	}

	static void setTotalScroll(CalorieCanvas canvas, int scroll) {
		canvas.totalScroll = scroll;
	}

	static int getUnitScroll(CalorieCanvas canvas) {
		return canvas.unitScroll;
	}

	static void setUnitScroll(CalorieCanvas canvas, int scroll) {
		canvas.unitScroll = scroll;
	}

	/**
	 * Returns the canvas's own array rather than a copy, so writes through it change the offsets
	 * drawList uses.
	 */
	static int[] getRowScroll(CalorieCanvas canvas) {
		return canvas.rowScroll;
	}
}
