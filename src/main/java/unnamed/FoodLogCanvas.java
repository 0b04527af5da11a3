/*
 * Runs a gram-entry food log on a canvas. Key callbacks change a small set of fields (screen,
 * column, cursor, firstVisible, menu state, grams) and then ask for a repaint, and paint draws
 * whichever screen those fields select. The grams array, indexed like Calculator.Labels.foodNames,
 * is the shared record. Digit keys build a value for the food under the cursor, the menu turns the
 * whole array into a calorie total or a list of non-zero foods, and reset clears it. Text wider
 * than its slot is clipped by clipToWidth, and the first such text starts a marquee thread that
 * works on the scroll offsets through the package accessors. The category highlight appears only
 * after reset has run, because highlightMarker starts at 0 while baseId becomes 1.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Calculator;

/**
 * Food log with three screens: 0 enters gram amounts per food, 1 lists the foods that have
 * amounts, 2 is the menu drawn over screen 0. Foods of category c are indices
 * foodCategoryStarts[c] up to foodCategoryStarts[c + 1] - 1.
 */
public final class FoodLogCanvas extends KeyHandlingCanvas {
   /**
    * Selected category. It indexes foodCategoryStarts, images and foodCategoryNames, and onLeftKey
    * and onRightKey wrap it between 0 and foodCategoryCount - 1.
    */
   private int column;
   /**
    * First shown row. On screen 0 it is an offset within the category; on screen 1 it is an index
    * into listedItems.
    */
   private int firstVisible;
   /**
    * On screen 0, the selected food as an offset from foodCategoryStarts[column]. On screen 1, a
    * position in listedItems that onDownKey advances.
    */
   private int cursor;
   /**
    * The selection ball is drawn only while this equals baseId; it starts at 0 and only reset sets
    * it.
    */
   private int highlightMarker;
   /**
    * Both counters are set by the static initializer at the end of the class: idCounter ends at 2
    * and baseId at 1.
    */
   private static int idCounter = 0;
   private static int baseId = 0;
   /**
    * 0 is gram entry, 1 is the list of foods with amounts, and 2 is the menu; paint, drawStatusBar
    * and every key handler branch on it.
    */
   private int screen;
   /**
    * Food indices with a positive gram amount, in food order. enterListMode builds it, and leaving
    * screen 1 sets it to null.
    */
   private int[] listedItems;
   /**
    * One amount per food, at the same index as its name and as its entry in
    * UserProfile.foodCalories.
    */
   private int[] grams = new int[Calculator.Labels.foodNames.length];
   /**
    * Line drawn near the top of screen 0. Null hides it, and the digit and delete keys clear it.
    */
   private String message;
   private int menuCursor = 0;
   private boolean menuOpen = false;
   private boolean marqueeActive = false;
   /**
    * Read and written only through the static accessors below.
    */
   private int marqueeDelay = 0;
   /**
    * Character offsets at which clipped text starts: the result message, the selected row name,
    * the title and the right soft key label. paint sets each back to 0 once it reaches the text
    * length.
    */
   private int messageScroll = 0;
   private int scrollOffset = 0;
   private int totalScroll = 0;
   private int softKeyScroll = 0;
   /**
    * Name offsets for the five rows of screen 1. They follow screen rows rather than foods, so
    * onUpKey and onDownKey shift them when the list moves.
    */
   private int[] itemScrollOffsets = new int[5];
   /**
    * Width for row names, titles and messages, fixed at construction from the base class width,
    * leaving a 10-pixel margin on each side.
    */
   private int textWidth = super.width - 20;
   private Image calorieImage = null;
   private Image listImage = null;
   /**
    * 0 draws calorieImage and 1 draws listImage; setImageMode sets it.
    */
   private int backgroundMode = 0;
   private Image selectionImage = null;
   /**
    * One tab icon per food category, loaded from ImagePaths.foodPaths.
    */
   private Image[] images = new Image[UserProfile.foodCategoryCount];

   /**
    * Loads the three interface images in one try, then each category icon in its own try, so a
    * missing icon leaves only that slot null. Load failures are printed and construction goes on.
    */
   public FoodLogCanvas() {
      super();

      int index;
      for(index = 0; index < this.grams.length; ++index) {
         this.grams[index] = 0;
      }

      for(index = 0; index < this.itemScrollOffsets.length; ++index) {
         this.itemScrollOffsets[index] = 0;
      }

      try {
         this.selectionImage = Image.createImage("/res/ui/selball.png");
         this.calorieImage = Image.createImage("/res/ui/calorie.png");
         this.listImage = Image.createImage("/res/ui/list.png");
      } catch (IOException e) {
         e.printStackTrace();
      }

      for(index = 0; index < UserProfile.foodCategoryCount; ++index) {
         try {
            this.images[index] = Image.createImage(ImagePaths.foodPaths[index]);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      // Selects the calorie background for the first screen.
      this.setImageMode("/res/ui/calorie.png");
   }

   /**
    * Draws a background chosen by backgroundMode, then the content of the current screen. Screens
    * 0 and 2 share one branch, and whenever menuOpen is set the menu is painted instead of the
    * entry screen.
    */
   protected final void paint(Graphics graphics) {
      graphics.setFont(super.font);
      int left;
      int top;
      if (this.backgroundMode == 0 && this.calorieImage != null) {
         // Centers the image. A negative offset, which comes from an image larger than the canvas,
         // is clamped to 0 so the image is anchored at the top left.
         left = (this.getWidth() - this.calorieImage.getWidth()) / 2;
         top = (this.getHeight() - this.calorieImage.getHeight()) / 2;
         left = left > 0 ? left : 0;
         top = top > 0 ? top : 0;
         graphics.drawImage(this.calorieImage, left, top, 0);
      } else if (this.backgroundMode == 1 && this.listImage != null) {
         left = (this.getWidth() - this.listImage.getWidth()) / 2;
         top = (this.getHeight() - this.listImage.getHeight()) / 2;
         left = left > 0 ? left : 0;
         top = top > 0 ? top : 0;
         graphics.drawImage(this.listImage, left, top, 0);
      } else {
         // Neither image is usable, so the canvas is filled with black and the previous color is
         // restored so later drawing is unaffected.
         int backgroundColor = graphics.getColor();
         graphics.setColor(0);
         graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
         graphics.setColor(backgroundColor);
      }

      switch(this.screen) {
         case 0:
         case 2:
            if (this.menuOpen) {
               int menuColor = graphics.getColor();
               graphics.setColor(0);
               graphics.fillRect(0, 0, super.width, super.height);
               int menuCount = Calculator.Labels.foodMenu.length;
               // Starts one line above the centered block because the loop adds lineHeight before
               // each item. With height 320, lineHeight 20 and 5 entries, menuY starts at 90 and
               // the first entry lands at 110, so the block spans 110 to 210.
               int menuY = super.height / 2 - menuCount * super.lineHeight / 2 - super.lineHeight;

               for(int menuItem = 0; menuItem < menuCount; ++menuItem) {
                  menuY += super.lineHeight;
                  graphics.setColor(8684676);
                  // The entry at menuCursor gets a filled bar and dark text.
                  if (menuItem == this.menuCursor) {
                     graphics.setColor(16777028);
                     graphics.fillRect(5, menuY, super.width - 10, super.lineHeight);
                     graphics.setColor(0);
                  }

                  graphics.drawString(Calculator.Labels.foodMenu[menuItem], (super.width - super.font.stringWidth(Calculator.Labels.foodMenu[menuItem])) / 2, menuY, 0);
               }

               graphics.setColor(menuColor);
               this.drawStatusBar(graphics);
               // The menu replaces the entry screen entirely, so nothing below it is drawn.
               break;
            }

            // category tabs along the bottom, the selected one marked with the selection ball
            int tabX = 23;
            int ballHeight = this.selectionImage.getHeight();

            for(int tab = 0; tab < UserProfile.foodCategoryCount; ++tab) {
               // The ball is drawn before the icon so the icon lands on top. inset shifts the ball
               // left by half the width difference, centering it on the icon.
               if (this.highlightMarker == baseId && tab == this.column) {
                  int inset = (this.selectionImage.getWidth() - this.images[tab].getWidth()) / 2;
                  if (inset < 0) {
                     inset = 0;
                  }

                  graphics.drawImage(this.selectionImage, tabX - inset, 237, 0);
               }

               // Icons are centered vertically against the ball height, and each next tab starts
               // 10 pixels after the previous icon.
               graphics.drawImage(this.images[tab], tabX, 240 + (ballHeight - this.images[tab].getHeight()) / 2, 0);
               tabX += this.images[tab].getWidth() + 10;
            }

            int color = graphics.getColor();
            // Sized to line height times canvas width and passed to drawRGB with alpha processing
            // on.
            int[] highlight = new int[super.lineHeight * this.getWidth()];

            // translucent fill behind the selected row
            for(int pixel = 0; pixel < highlight.length; ++pixel) {
               highlight[pixel] = 1611964082;
            }

            graphics.setColor(16777215);
            int rowY = 70;
            // Absolute food index of the first visible row.
            int item = UserProfile.foodCategoryStarts[this.column] + this.firstVisible;
            int maxWidth = this.textWidth;

            // At most three entries, each taking a name line, a gram line and a 3-pixel gap. The
            // loop also stops at the end of all foods.
            for(int row = 0; row < 3 && item < Calculator.Labels.foodNames.length; ++row) {
               int boxTop = rowY + super.lineHeight - 2;
               int boxWidth = super.width - 10 - 10 - 1;
               // Only the row under the cursor is highlighted and uses scrollOffset; the other
               // rows are always clipped from their first character.
               if (item == UserProfile.foodCategoryStarts[this.column] + this.cursor) {
                  graphics.drawRGB(highlight, 0, this.getWidth(), 10, rowY - 2, this.getWidth() - 20, super.lineHeight, true);
                  int frameColor = graphics.getColor();
                  graphics.setColor(16777028);
                  graphics.drawRect(10, boxTop + 1, boxWidth, super.lineHeight + 2);
                  graphics.setColor(frameColor);
                  // startMarquee is called only when no marquee runs, so repeated paints of a long
                  // name start a single thread.
                  if (super.font.stringWidth(Calculator.Labels.foodNames[item]) > maxWidth && !this.marqueeActive) {
                     this.startMarquee();
                  }

                  // Wraps the offset once it passes the last character, so scrolling repeats from
                  // the start.
                  if (this.scrollOffset >= Calculator.Labels.foodNames[item].length()) {
                     this.scrollOffset = 0;
                  }

                  graphics.drawString(clipToWidth(Calculator.Labels.foodNames[item], this.scrollOffset, super.font, maxWidth), 12, rowY, 0);
               } else {
                  int frameColor = graphics.getColor();
                  graphics.setColor(4605510);
                  graphics.drawRect(10, boxTop + 1, boxWidth, super.lineHeight + 2);
                  graphics.setColor(frameColor);
                  graphics.drawString(clipToWidth(Calculator.Labels.foodNames[item], 0, super.font, maxWidth), 12, rowY, 0);
               }

               int gramsY = rowY + super.lineHeight;
               // A positive amount is shown right-aligned with a trailing g. An empty amount shows
               // just the g, and only on the cursor row, as an entry prompt.
               if (this.grams[item] > 0) {
                  StringBuffer text = new StringBuffer(32);
                  text.append(this.grams[item]);
                  text.append("g");
                  int gramsX = super.width - 20 - super.font.stringWidth(text.toString());
                  graphics.drawString(text.toString(), gramsX, gramsY, 0);
               } else if (item == UserProfile.foodCategoryStarts[this.column] + this.cursor) {
                  graphics.drawString("g", super.width - 20 - super.font.stringWidth("g"), gramsY, 0);
               }

               ++item;
               rowY = gramsY + super.lineHeight + 3;
            }

            int titleWidth = super.font.stringWidth(Calculator.Labels.foodCategoryNames[this.column]);
            int titleX = (super.width - titleWidth) / 2;
            int titleY = super.height - 2 * super.lineHeight;
            graphics.setColor(16121730);
            // A title too wide for textWidth is left-aligned at x 10 instead of centered, and it
            // scrolls through totalScroll.
            if (super.font.stringWidth(Calculator.Labels.foodCategoryNames[this.column]) > maxWidth) {
               titleX = 10;
               if (!this.marqueeActive) {
                  this.startMarquee();
               }
            }

            if (this.totalScroll >= Calculator.Labels.foodCategoryNames[this.column].length()) {
               this.totalScroll = 0;
            }

            graphics.drawString(clipToWidth(Calculator.Labels.foodCategoryNames[this.column], this.totalScroll, super.font, maxWidth), titleX, titleY, 0);
            graphics.setColor(color);
            // Number of foods in the current category, taken from consecutive category starts.
            int itemCount = UserProfile.foodCategoryStarts[this.column + 1] - UserProfile.foodCategoryStarts[this.column];
            if (itemCount > 3) {
               // The bar appears only when the category has more than three foods. itemCount - 3
               // is the largest firstVisible, so a category of 7 foods gives 4.
               ProgressBarPainter.drawBar(graphics, 230, 70, 148, itemCount - 3, this.firstVisible);
            }

            this.drawStatusBar(graphics);
            // The message line at y 26 scrolls through messageScroll when it is wider than
            // textWidth.
            if (this.message != null) {
               int messageColor = graphics.getColor();
               graphics.setColor(16777215);
               int messageWidth = this.textWidth;
               if (super.font.stringWidth(this.message) > messageWidth && !this.marqueeActive) {
                  this.startMarquee();
               }

               if (this.messageScroll >= this.message.length()) {
                  this.messageScroll = 0;
               }

               graphics.drawString(clipToWidth(this.message, this.messageScroll, super.font, messageWidth), 10, 26, 0);
               graphics.setColor(messageColor);
            }
            break;
         case 1:
            this.drawListScreen(graphics);
            this.drawStatusBar(graphics);
      }

   }

   /**
    * Draws the soft key labels for the current screen on the bottom line: the left one at x 4, and
    * the right one ending 4 pixels from the edge.
    */
   private void drawStatusBar(Graphics graphics) {
      int color = graphics.getColor();
      graphics.setColor(16777215);
      String right = "";
      String left = "";
      int y = super.height - super.lineHeight;
      switch(this.screen) {
         case 0:
            left = Calculator.Labels.options;
            right = Calculator.Labels.delete;
            break;
         case 1:
            left = Calculator.Labels.back;
            right = Calculator.Labels.reset;
            break;
         case 2:
            left = Calculator.Labels.select;
            right = Calculator.Labels.back;
            break;
         default:
            left = "";
            right = "";
      }

      int rightX = super.width - 4 - super.font.stringWidth(right);
      graphics.drawString(left, 4, y, 0);
      int maxWidth = super.width;
      // The joined string is left, right and the characters "16". When it is wider than the
      // screen, the right label is moved and narrowed to the space after the left label and then
      // scrolled.
      if (super.font.stringWidth(left + right + 16) > maxWidth) {
         // Example: with width 240 and a left label 60 pixels wide, maxWidth is 168 and rightX is
         // 68, so the clipped right label starts 4 pixels after the left one ends at 64.
         maxWidth = super.width - 12 - super.font.stringWidth(left);
         rightX = super.width - 4 - maxWidth;
         if (!this.marqueeActive) {
            this.startMarquee();
         }
      }

      // softKeyScroll wraps at the label length. A label that fits is returned whole by
      // clipToWidth, whatever the offset.
      if (this.softKeyScroll >= right.length()) {
         this.softKeyScroll = 0;
      }

      graphics.drawString(clipToWidth(right, this.softKeyScroll, super.font, maxWidth), rightX, y, 0);
      graphics.setColor(color);
   }

   /**
    * Lists up to five foods from listedItems starting at firstVisible, each as a name line and a
    * gram line, followed by a title and a scroll bar. listedItems must already be set, which
    * enterListMode does before it switches to screen 1.
    */
   private void drawListScreen(Graphics graphics) {
      int color = graphics.getColor();
      graphics.setColor(16777215);
      int row = 0;
      int rowY = 18;

      for(int index = this.firstVisible; row < 5 && index < this.listedItems.length; ++row) {
         // Even rows get a shaded band covering both of their lines and a different text color, so
         // neighbouring entries are told apart.
         if (row % 2 == 0) {
            graphics.setColor(4605510);
            graphics.fillRect(6, rowY - 2, this.textWidth + 8, 2 * super.lineHeight + 2);
            graphics.setColor(12698049);
         } else {
            graphics.setColor(16777215);
         }

         if (super.font.stringWidth(Calculator.Labels.foodNames[this.listedItems[index]]) > this.textWidth && !this.marqueeActive) {
            this.startMarquee();
         }

         // Offsets are kept per screen row, not per food, and wrap at the name length.
         if (this.itemScrollOffsets[row] >= Calculator.Labels.foodNames[this.listedItems[index]].length()) {
            this.itemScrollOffsets[row] = 0;
         }

         graphics.drawString(clipToWidth(Calculator.Labels.foodNames[this.listedItems[index]], this.itemScrollOffsets[row], super.font, this.textWidth), 12, rowY, 0);
         int gramsY = rowY + super.lineHeight;
         StringBuffer text = new StringBuffer(32);
         text.append(this.grams[this.listedItems[index]]);
         text.append("g");
         int gramsX = super.width - 12 - super.font.stringWidth(text.toString());
         graphics.drawString(text.toString(), gramsX, gramsY, 0);
         ++index;
         rowY = gramsY + super.lineHeight;
      }

      int titleX = super.font.stringWidth(Calculator.Labels.foodListTitle);
      titleX = (super.width - titleX) / 2;
      // The title sits one and a half lines above the bottom, just above the soft key line.
      int titleY = super.height - 3 * super.lineHeight / 2;
      graphics.setColor(16121730);
      if (super.font.stringWidth(Calculator.Labels.foodListTitle) > this.textWidth) {
         titleX = 10;
         if (!this.marqueeActive) {
            this.startMarquee();
         }
      }

      if (this.totalScroll >= Calculator.Labels.foodListTitle.length()) {
         this.totalScroll = 0;
      }

      graphics.drawString(clipToWidth(Calculator.Labels.foodListTitle, this.totalScroll, super.font, this.textWidth), titleX, titleY, 0);
      graphics.setColor(color);
      // The bar appears only when more than five foods are listed; length - 5 is the largest
      // firstVisible.
      int count = this.listedItems.length < 5 ? this.listedItems.length : 5;
      int length = this.listedItems.length;
      if (length > count) {
         ProgressBarPainter.drawBar(graphics, 230, 18, 238, length - 5, this.firstVisible);
      }

   }

   // Returns the part of text from offset that fits into maxWidth; text that already fits is returned whole.
   private static String clipToWidth(String text, int offset, Font font, int maxWidth) {
      String clipped = "";
      // Clipping happens only when the offset is within the text and the whole text is at least
      // maxWidth wide; otherwise the text comes back unchanged. Characters are added one at a time
      // from the offset until the next one would exceed maxWidth. The result can therefore be
      // empty, for example when the offset equals the length.
      if (offset <= text.length() && font.stringWidth(text) >= maxWidth) {
         for(int index = offset; index < text.length(); ++index) {
            String character = text.substring(index, index + 1);
            if (font.stringWidth(clipped + character) > maxWidth) {
               break;
            }

            clipped = clipped + character;
         }

         return clipped;
      }

      return text;
   }

   /**
    * Appends a digit to the selected food's amount, on screen 0 only. keyCode - 48 maps the MIDP
    * number key codes to 0 to 9. Digits are accepted while the amount is below 1000, so the
    * largest amount is 9999: 999 followed by 9 gives 9999, while 123 becomes 1234 and then takes
    * no more digits.
    */
   protected final void onDigitKey(int keyCode) {
      int digit = keyCode - 48;
      if (this.screen == 0) {
         int item = UserProfile.foodCategoryStarts[this.column] + this.cursor;
         if (this.grams[item] < 1000) {
            this.grams[item] = this.grams[item] * 10 + digit;
            this.clearMessage();
         }
      }

   }

   protected final void onUpKey() {
      switch(this.screen) {
         case 0:
            if (this.cursor <= 0) {
               // From the first food, the cursor wraps to the last and the view scrolls so it is
               // the bottom of three rows. A category of 7 foods gives cursor 6 and firstVisible
               // 4.
               this.cursor = UserProfile.foodCategoryStarts[this.column + 1] - UserProfile.foodCategoryStarts[this.column] - 1;
               this.firstVisible = this.cursor - 3 + 1;
               this.scrollOffset = 0;
               break;
            }

            --this.cursor;
            if (this.cursor < this.firstVisible) {
               this.firstVisible = this.cursor;
            }

            this.scrollOffset = 0;
            break;
         // On the list screen the up key scrolls the window by one, and cursor is kept on the last
         // visible row.
         case 1:
            if (this.listedItems != null && this.listedItems.length > 0) {
               int visible = this.listedItems.length < 5 ? this.listedItems.length : 5;
               --this.firstVisible;
               int index;
               if (this.firstVisible < 0) {
                  // Wraps from the top to the last full window. For example, 8 entries with 5
                  // visible gives firstVisible 3 and cursor 7.
                  this.firstVisible = this.listedItems.length - visible;

                  for(index = 0; index < this.itemScrollOffsets.length; ++index) {
                     this.itemScrollOffsets[index] = 0;
                  }

                  this.cursor = this.firstVisible + visible - 1;
               } else {
                  // The window moved up one, so each row takes the offset of the row above and the
                  // new top row starts at 0.
                  for(index = this.itemScrollOffsets.length - 1; index > 0; --index) {
                     this.itemScrollOffsets[index] = this.itemScrollOffsets[index - 1];
                  }

                  this.itemScrollOffsets[0] = 0;
                  this.cursor = this.firstVisible + visible - 1;
               }
               break;
            }

            // With an empty or missing list nothing changes, so there is no repaint.
            return;
         case 2:
            // The menu cursor stops at the first entry rather than wrapping.
            if (this.menuCursor > 0) {
               --this.menuCursor;
            }
      }

      this.repaint();
   }

   protected final void onDownKey() {
      int index;
      switch(this.screen) {
         case 0:
            int itemCount = UserProfile.foodCategoryStarts[this.column + 1] - UserProfile.foodCategoryStarts[this.column];
            // From the last food, the cursor wraps to the first food and the view returns to the
            // top of the category.
            if (this.cursor >= itemCount - 1) {
               this.firstVisible = 0;
               this.cursor = 0;
               break;
            }

            ++this.cursor;
            // Scrolls once the cursor moves past the third visible row.
            if (this.cursor >= this.firstVisible + 3) {
               ++this.firstVisible;
            }

            this.scrollOffset = 0;
            break;
         case 1:
            if (this.listedItems == null || this.listedItems.length <= 0) {
               return;
            }

            int visible = this.listedItems.length < 5 ? this.listedItems.length : 5;
            // From the last entry, goes back to the first window with the cursor on its bottom row
            // and clears all row offsets.
            if (this.cursor >= this.listedItems.length - 1) {
               this.firstVisible = 0;
               this.cursor = visible - 1;

               for(index = 0; index < this.itemScrollOffsets.length; ++index) {
                  this.itemScrollOffsets[index] = 0;
               }

               break;
            }

            ++this.cursor;

            // Offsets shift toward row 0 and the last row restarts at 0. This happens on every
            // step, before the check for whether the window scrolls.
            for(index = 0; index < this.itemScrollOffsets.length - 1; ++index) {
               this.itemScrollOffsets[index] = this.itemScrollOffsets[index + 1];
            }

            this.itemScrollOffsets[this.itemScrollOffsets.length - 1] = 0;
            // Scrolls once the cursor passes the bottom of the window. With 8 entries and 5
            // visible, moving the cursor to 5 sets firstVisible to 1.
            if (this.cursor >= this.firstVisible + visible) {
               ++this.firstVisible;
            }
            break;
         case 2:
            // Stops at the last menu entry.
            if (this.menuCursor < Calculator.Labels.foodMenu.length - 1) {
               ++this.menuCursor;
            }
      }

      this.repaint();
   }

   /**
    * Moves to the previous category, wrapping from 0 to the last, and starts at its first food. It
    * is ignored while the menu is open.
    */
   protected final void onLeftKey() {
      if (!this.menuOpen) {
         --this.column;
         this.column = this.column >= 0 ? this.column : UserProfile.foodCategoryCount - 1;
         this.firstVisible = 0;
         this.cursor = 0;
         this.repaint();
      }

   }

   /**
    * Moves to the next category, wrapping to 0 through the modulo, and starts at its first food.
    * It is ignored while the menu is open.
    */
   protected final void onRightKey() {
      if (!this.menuOpen) {
         ++this.column;
         this.column %= UserProfile.foodCategoryCount;
         this.firstVisible = 0;
         this.cursor = 0;
         this.repaint();
      }

   }

   /**
    * On screen 0 this opens the menu, on the list screen it goes back to entry, and on the menu it
    * runs the entry under menuCursor.
    */
   protected final void onLeftSoftKey() {
      switch(this.screen) {
         case 0:
            this.menuOpen = true;
            this.screen = 2;
            break;
         case 1:
            this.listedItems = null;
            this.screen = 0;
            this.cursor = 0;
            this.firstVisible = 0;
            this.setImageMode("/res/ui/calorie.png");
            this.repaint();
            break;
         case 2:
            switch(this.menuCursor) {
               case 0:
                  this.message = null;
                  int total = 0;

                  for(int index = 0; index < this.grams.length; ++index) {
                     // Each amount is multiplied by its food's value and the products are summed;
                     // the total is divided by 100 for display. Example: 150 g of a food with
                     // value 52 gives 7800, shown as 78.
                     total += this.grams[index] * UserProfile.foodCalories[index];
                  }

                  StringBuffer result = new StringBuffer(64);
                  // Zero means nothing was entered. Totals below 100 would show as 0 after the
                  // division, and totals above 100000000 get the limit message instead of a
                  // number.
                  if (total == 0) {
                     result.append(Calculator.Labels.enterFoodGramsHint);
                  } else if (total < 100) {
                     result.append(Calculator.Labels.belowOneKcalMessage);
                  } else if (total > 100000000) {
                     result.append(Calculator.Labels.overLimitMessage);
                  } else {
                     result.append(Calculator.Labels.resultTitle);
                     result.append(total / 100);
                     result.append(Calculator.Labels.kcalUnit);
                  }

                  // closeMenu runs after the message is set and returns to screen 0, where the
                  // message is drawn.
                  this.message = result.toString();
                  this.repaint();
                  this.closeMenu();
                  break;
               case 1:
                  // Builds the list from the current amounts and switches to screen 1; menuCursor
                  // keeps its value.
                  this.enterListMode();
                  this.menuOpen = false;
                  break;
               case 2:
                  for(int index = 0; index < this.grams.length; ++index) {
                     this.grams[index] = 0;
                  }

                  // reset also zeros every amount and restores the hint message.
                  this.reset();
                  break;
               case 3:
                  this.closeMenu();
                  // The menu is closed before navigating, so the canvas is back on screen 0 when
                  // it is shown again.
                  Calculator.controller.navigate("help", "foodcal");
                  break;
               default:
                  // Any later entry leaves the calculator: the marquee flag is cleared and the
                  // message emptied before returning to the main screen.
                  this.marqueeActive = false;
                  this.message = "";
                  this.closeMenu();
                  System.gc();
                  Calculator.controller.navigate("return", "main");
            }
      }

      this.repaint();
   }

   /**
    * On screen 0 this drops the last digit of the selected amount, on screen 1 it clears all
    * amounts and resets, and on the menu it closes the menu.
    */
   protected final void onRightSoftKey() {
      int index;
      switch(this.screen) {
         case 0:
            switch(this.screen) {
               case 0:
                  index = UserProfile.foodCategoryStarts[this.column] + this.cursor;
                  // Integer division drops the last digit: 1234 becomes 123, and 0 stays 0.
                  this.grams[index] = this.grams[index] / 10;
                  this.clearMessage();
                  this.repaint();
                  return;
               default:
                  this.repaint();
                  return;
            }
         case 1:
            for(index = 0; index < this.grams.length; ++index) {
               this.grams[index] = 0;
            }

            this.reset();
            break;
         case 2:
            this.menuOpen = false;
            this.screen = 0;
            this.closeMenu();
      }

      this.repaint();
   }

   /**
    * Builds listedItems in two passes. The first counts the positive amounts so the array has
    * exactly that length; the second fills it in food order.
    */
   private void enterListMode() {
      int count = 0;

      int index;
      for(index = 0; index < this.grams.length; ++index) {
         if (this.grams[index] > 0) {
            ++count;
         }
      }

      this.listedItems = null;
      this.listedItems = new int[count];
      int next = 0;

      for(index = 0; index < this.grams.length; ++index) {
         if (this.grams[index] > 0) {
            this.listedItems[next++] = index;
         }
      }

      this.firstVisible = 0;
      // The cursor starts on the last visible row. With no entries it is -1, and the list screen
      // draws no rows.
      this.cursor = (this.listedItems.length < 5 ? this.listedItems.length : 5) - 1;
      this.screen = 1;
      this.setImageMode("/res/ui/list.png");
      this.repaint();
   }

   private void clearMessage() {
      this.message = null;
      this.repaint();
   }

   /**
    * Maps the two known background paths to backgroundMode; any other path leaves the mode
    * unchanged.
    */
   private void setImageMode(String path) {
      if (path == "/res/ui/calorie.png") {
         this.backgroundMode = 0;
      } else if (path == "/res/ui/list.png") {
         this.backgroundMode = 1;
      }

   }

   /**
    * Returns to a fresh entry screen: first category and food, hint message, calorie background
    * and every amount at zero. It also sets highlightMarker to baseId, which lets paint draw the
    * selection ball.
    */
   public final void reset() {
      this.menuOpen = false;
      this.highlightMarker = baseId;
      this.column = 0;
      this.firstVisible = 0;
      this.cursor = 0;
      this.message = Calculator.Labels.enterFoodGramsHint;
      this.screen = 0;
      this.setImageMode("/res/ui/calorie.png");

      for(int index = 0; index < this.grams.length; ++index) {
         this.grams[index] = 0;
      }

   }

   /**
    * Closes the menu and puts its cursor back on the first entry for the next opening.
    */
   private void closeMenu() {
      this.menuCursor = 0;
      this.menuOpen = false;
      this.screen = 0;
   }

   /**
    * The flag is set before the thread starts, and every caller checks it first, so only one
    * marquee thread is started while it stays set.
    */
   private void startMarquee() {
      this.marqueeActive = true;
      (new Thread(new AnimationThread(this))).start();
   }

   /**
    * Static accessors give the marquee thread in this package access to the private scroll state.
    */
   static boolean isMarqueeActive(FoodLogCanvas canvas) {
      return canvas.marqueeActive;
   }

   static int getMarqueeDelay(FoodLogCanvas canvas) {
      return canvas.marqueeDelay;
   }

   static void setMarqueeDelay(FoodLogCanvas canvas, int delay) {
      canvas.marqueeDelay = delay;
   }

   static int getScrollOffset(FoodLogCanvas canvas) {
      return canvas.scrollOffset;
   }

   static void setScrollOffset(FoodLogCanvas canvas, int offset) {
      canvas.scrollOffset = offset;
   }

   static int getMessageScroll(FoodLogCanvas canvas) {
      return canvas.messageScroll;
   }

   static void setMessageScroll(FoodLogCanvas canvas, int scroll) {
      canvas.messageScroll = scroll;
   }

   static int getTotalScroll(FoodLogCanvas canvas) {
      return canvas.totalScroll;
   }

   static void setTotalScroll(FoodLogCanvas canvas, int scroll) {
      canvas.totalScroll = scroll;
   }

   static int getSoftKeyScroll(FoodLogCanvas canvas) {
      return canvas.softKeyScroll;
   }

   static void setSoftKeyScroll(FoodLogCanvas canvas, int scroll) {
      canvas.softKeyScroll = scroll;
   }

   /**
    * Returns the array itself, so the thread's changes reach the rows drawn by drawListScreen.
    */
   static int[] getScrollOffsets(FoodLogCanvas canvas) {
      return canvas.itemScrollOffsets;
   }

   static {
      // Leaves idCounter at 2 and baseId at 1, so the first value reset writes into
      // highlightMarker is 1.
      idCounter = 0;
      int first = idCounter + 1;
      idCounter = first;
      idCounter = first + 1;
      baseId = first;
   }
}
