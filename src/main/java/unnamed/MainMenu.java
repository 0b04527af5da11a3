/*
 * Draws a three-item main menu and turns key presses into navigation. Each paint draws the
 * background, the title of the selected item, a large icon for it, and the three option icons,
 * with the selected one drawn raised. The soft-key labels go along the bottom. Up and left, and
 * down and right, step the selection around 0 to 2 with wrap-around. The left soft key navigates
 * to the chosen calculator and the right soft key exits. A title wider than maxTextWidth is
 * clipped starting at scrollOffset and starts a BlinkTimer thread once. Static accessors expose
 * the scroll flag and offset to other classes in the package.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Calculator;

public final class MainMenu extends KeyHandlingCanvas {
    /**
     * Selection starts at index 2, which the left soft key maps to "bodycal".
     */
    private int selectedIndex = 2;
    private Image backgroundImage = null;
    /**
     * Never reset here, so each menu starts at most one marquee thread.
     */
    private boolean scrollStarted = false;
    /**
     * This is the character index where the clipped title begins; paint resets it to 0 once it
     * reaches the title length.
     */
    private int scrollOffset = 0;
    /**
     * This is set once from this.width when the menu is built. Later size changes do not update
     * it.
     */
    private int maxTextWidth = this.width - 20;

    public MainMenu() {
        try {
            this.backgroundImage = Image.createImage("/res/ui/mainback.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void paint(Graphics g) {
        // 绘制背景图片（居中）
        int x = (this.getWidth() - this.backgroundImage.getWidth()) / 2;
        int y = (this.getHeight() - this.backgroundImage.getHeight()) / 2;
        if (x <= 0) {
            x = 0;
        }
        if (y <= 0) {
            y = 0;
        }
        g.drawImage(this.backgroundImage, x, y, 0);

        // 设置标题颜色。
        int originalColor = g.getColor();
        g.setColor(0xffffff);
        // 设置标题将要显示的文本。
        String currentTitle = Calculator.Labels.calculatorNames[selectedIndex];

        // The title is centered by default; a title wider than maxTextWidth is pinned at x = 10
        // and starts the marquee instead.
        x = (this.width - this.font.stringWidth(currentTitle)) / 2;
        if (this.font.stringWidth(currentTitle) > maxTextWidth) {
            x = 10;
            if (!scrollStarted) {
                scrollStarted = true;
                Thread marqueeThread = new Thread(new BlinkTimer(this));
                marqueeThread.start();
            }
        }
        // For a 12-character title, an offset of 12 or more goes back to 0, so the marquee loops.
        if (scrollOffset >= currentTitle.length()) {
            scrollOffset = 0;
        }
        
        // 按滚动偏移截取标题文本并绘制
        g.drawString(MainMenu.clipText(currentTitle, scrollOffset, this.font, maxTextWidth), x, 20, 0);
        g.setColor(originalColor);

        drawOptionIcons(g);

        // 设置白色并绘制底部软键标签。
        g.setColor(0xffffff);
        // The labels sit one line height above the bottom: OK is left-aligned, and Exit is
        // right-aligned with a 4 px margin plus 1.
        y = this.height - this.lineHeight;
        g.drawString(Calculator.Labels.ok, 4, y, 0);
        g.drawString(Calculator.Labels.exit, (this.width - 4) - this.font.stringWidth(Calculator.Labels.exit) - 1, y, 0);

        // 恢复画笔颜色
        g.setColor(originalColor);
    }

    private void drawOptionIcons(Graphics g) {
        Image mainIcon = null;
        try
        {
            // uiImagePaths is indexed by selection: entries 0 to 2 are the large icons, 3 plus idx
            // the raised option icons, and 6 plus idx the normal ones. With selectedIndex 1, paths
            // 1 and 4 are used for the selected item, and paths 6 and 8 for the others.
            mainIcon = Image.createImage(UserProfile.uiImagePaths[selectedIndex]);
            
            int mainIconX = (this.getWidth() - mainIcon.getWidth()) / 2;
            int mainIconY = 42;
            if (mainIconX <= 0) {
                mainIconX = 0;
            }
            
            g.drawImage(mainIcon, mainIconX, mainIconY, 0);
            
            // The option x positions are fixed: option 2 at 40, 0 at 100 and 1 at 160. The
            // selected one is drawn at y 230, the others at y 240.
            for (int idx = 0; idx < 3; idx++) {
                int iconX = 0;
                switch (idx) {
                    case 0:
                        iconX = 100;
                        break;
                    case 1:
                        iconX = 160;
                        break;
                    case 2:
                        iconX = 40;
                        break;
                    default:
                        return;
                }
                
                int iconY;
                Image selectionIcon = null;
                if (idx == selectedIndex) {
                    iconY = 230;
                    selectionIcon = Image.createImage(UserProfile.uiImagePaths[3 + idx]);
                } else {
                    iconY = 240;
                    selectionIcon = Image.createImage(UserProfile.uiImagePaths[6 + idx]);
                }
                
                g.drawImage(selectionIcon, iconX, iconY, 0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void selectNext()
    {
        // 计算并应用下一个选中索引（循环遍历菜单项数量为 3）。
        selectedIndex = (selectedIndex + 1) % 3;
        repaint();
    }

    private void selectPrevious() {
        // 计算并应用前一个选中索引（负数回绕到 2）。
        // Example: index 0 wraps to 2.
        selectedIndex = selectedIndex > 0 ? selectedIndex - 1 : 2;
        repaint();
    }

    // 键盘事件处理（菜单项切换）。
    protected final void onUpKey() {
        selectPrevious();
    }

    protected final void onDownKey() {
        // 向下切换选项（下一个）。
        selectNext();
    }

    protected final void onLeftKey() {
        selectPrevious();
    }

    protected final void onRightKey() {
        selectNext();
    }

    public final void onLeftSoftKey() {
        // Indexes 0, 1 and 2 open "sportcal", "foodcal" and "bodycal", all from "main".
        switch (selectedIndex) {
            case 0:
                Calculator.controller.navigate("main", "sportcal");
                break;
            case 1:
                Calculator.controller.navigate("main", "foodcal");
                break;
            case 2:
                Calculator.controller.navigate("main", "bodycal");
                break;
        }
    }

    public final void onRightSoftKey() {
        Calculator.controller.navigate("exit", "system");
    }

    // 根据最大宽度和偏移量裁剪字符串。
    private static String clipText(String src, int offset, Font font, int maxWidth) {
        String sx = "";
        int i = 0;
        
        // 如果有必要，从给定偏移量开始逐字符裁剪。
        if (offset <= src.length() && font.stringWidth(src) >= maxWidth) {
            for (i = offset; i < src.length(); i++) {
                String chr = src.substring(i, i + 1);
                
                if (font.stringWidth(sx + chr) <= maxWidth) {
                    
                    sx = sx + chr;
                    
                } else {

                    break;

                }
                
            }
            
            return sx;
            
        } else {
            return src;
        }
    }

    /**
     * Reports whether the marquee thread has already been started for this menu.
     */
    static boolean isScrollStarted(MainMenu mainMenu) {
        return mainMenu.scrollStarted;
    }

    static int getScrollOffset(MainMenu mainMenu) {
        return mainMenu.scrollOffset;
    }

    static void setScrollOffset(MainMenu mainMenu, int value) {
        mainMenu.scrollOffset = value;
    }
}
