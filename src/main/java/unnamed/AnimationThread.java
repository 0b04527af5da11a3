/*
 * Runs as a background loop that animates a FoodLogCanvas for as long as that canvas reports its
 * marquee as active. On each pass it adds one to the canvas's marquee delay, the general scroll
 * offset, the message, total and soft-key scroll counters, and every entry of the scroll-offset
 * array. It then sleeps and asks the canvas to repaint.
 */
package unnamed;

// 动画线程。
final class AnimationThread implements Runnable {
    private FoodLogCanvas foodLogCanvas;

    // 构造函数：持有父画布引用。
    AnimationThread(FoodLogCanvas foodLogCanvas) {
        this.foodLogCanvas = foodLogCanvas;
    }

    // 主动画循环：更新滚动/马奎因参数并重绘。
    public final void run() {
        // The flag is checked only at the top of each pass, so once it clears, the thread still
        // finishes the current pass and one more sleep before it ends.
        while (FoodLogCanvas.isMarqueeActive(this.foodLogCanvas)) {
            
            // 推进分隔线马奎因延迟。
            FoodLogCanvas.setMarqueeDelay(this.foodLogCanvas, 
                FoodLogCanvas.getMarqueeDelay(this.foodLogCanvas) + 1);
            
            // 通用滚动偏移。
            FoodLogCanvas.setScrollOffset(this.foodLogCanvas, 
                FoodLogCanvas.getScrollOffset(this.foodLogCanvas) + 1);
            
            // 分别推进名称/总计/单位滚动偏移。
            FoodLogCanvas.setMessageScroll(this.foodLogCanvas, 
                FoodLogCanvas.getMessageScroll(this.foodLogCanvas) + 1);
            
            FoodLogCanvas.setTotalScroll(this.foodLogCanvas, 
                FoodLogCanvas.getTotalScroll(this.foodLogCanvas) + 1);
            
            FoodLogCanvas.setSoftKeyScroll(this.foodLogCanvas, 
                FoodLogCanvas.getSoftKeyScroll(this.foodLogCanvas) + 1);
            
            // 推进所有数据类型的滚动偏移数组。
            int type = 0;
            // Every element moves by one per tick, so {3, 7} becomes {4, 8}; an empty array is
            // simply skipped.
            while (type < FoodLogCanvas.getScrollOffsets(this.foodLogCanvas).length) {
                
                int[] offsets = FoodLogCanvas.getScrollOffsets(this.foodLogCanvas);
                
                offsets[type] = offsets[type] + 1;
                type++;
                
            }
            
            try {
                // The 200 ms pause sets the pace at about five ticks per second; an interrupt only
                // cuts the pause short, and the loop goes on.
                Thread.sleep(200L);
            } catch (Exception exc) {
                // 忽略中断。
            }
            
            // Repaint is queued only after all counters for this tick have moved.
            this.foodLogCanvas.repaint();
        }

    }
}
