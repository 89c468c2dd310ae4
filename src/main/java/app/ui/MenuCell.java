/*
 * Draws one icon with a label below it. The label is centred, or it is clipped and slides sideways
 * when measure finds it too wide. update drives the slide as a small state machine: it waits while
 * pauseTicks builds past 500, then shifts scrollX two pixels per call until the text passes a
 * bound, flips the direction and waits again. activate and deactivate both return the cell to the
 * unscrolled, waiting state.
 */
package app.ui;

import app.ui.tvlib.controller.UiContext;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Graphics;

/**
 * Icon cell with a label underneath. The static layout values hold only between initStatics and
 * clears.
 */
public class MenuCell {
   public String label;
   public Image icon;
   public int code;
   private static TextFont font;
   public static int itemWidth;
   public static int labelOffsetY;
   public static int fontHeight;
   protected boolean scrolling = false;
   protected int textWidth;
   protected int scrollX = 0;
   protected boolean reversing = false;
   int pauseTicks;
   protected int scrollSpeed = -1;
   public boolean selected = false;
   boolean flag = false;

   static {
      Static.regClass(74);
      initStatics();
   }
   
   public static void warmUp(){}

   public MenuCell() {
   }

   public MenuCell(Image image, String label, int code) {
      this.label = label;
      this.icon = image;
      this.code = code;
   }

   // labels wider than the cell scroll back and forth
   public void measure() {
      this.textWidth = font.stringWidth(this.label);
      this.scrolling = false;
      // For example, with metrics left and right of 2, the limit is 40 + 4 + 2 - 4 = 42, so a
      // 43-pixel label scrolls.
      if(this.textWidth > itemWidth + 2 * Resources.metrics.left + Resources.metrics.right - 4) {
         this.scrolling = true;
      }
   }

   public void paint(Graphics g, int x, int y, boolean focused) {
      if (focused) {
    	 g.setColor(13174016);
         // The highlight square starts 5 pixels up and left of the icon and is 48 wide. It
         // overhangs the 40-pixel icon by 5 on the left and 3 on the right.
         g.fillRect(x - 5,y - 5,48,48);
      }
      if (icon != null) g.drawImage(icon, x, y, 0);

      // The caller's clip is saved so it can be restored after the label is drawn.
      int clipX = g.getClipX();
      int clipY = g.getClipY();
      int clipWidth = g.getClipWidth();
      int clipHeight = g.getClipHeight();
      // Clips to the label band under the icon, widened by the metrics margins, so a sliding label
      // cannot draw outside it.
      g.clipRect(x - Resources.metrics.left, y + itemWidth, itemWidth + Resources.metrics.left + Resources.metrics.right, font.getHeight() + Resources.metrics.top + Resources.metrics.bottom);
      if(scrolling) {
         // scrollX offsets the text from the band's left edge.
         font.drawString(g, label, this.scrollX + x - Resources.metrics.left, y + itemWidth + labelOffsetY, 20);
      } else {
         font.drawString(g, label, x + (itemWidth - this.textWidth) / 2, y + itemWidth + labelOffsetY , 20);
      }
      g.setClip(clipX, clipY, clipWidth, clipHeight);
   }

   public void update(int ticks) {
      if(!this.scrolling) {
         return;
      }

      if(this.reversing) {
         // scrollSpeed is either -1 or 1, so each call moves the text two pixels.
         this.scrollX += this.scrollSpeed << 1;
         int textRight = this.scrollX + this.textWidth + Resources.metrics.left;
         // The direction turns once the text's right end comes inside itemWidth + metrics.right,
         // or once its start moves past metrics.right. After turning, the wait restarts.
         if(textRight < itemWidth + Resources.metrics.right || this.scrollX > Resources.metrics.right) {
            this.scrollSpeed = -this.scrollSpeed;
            this.reversing = false;
            this.pauseTicks = 0;
         }
      } else {
         this.pauseTicks += ticks;
         // pauseTicks sums the time passed to update, so the label holds still for just over 500
         // of those units before moving.
         if(this.pauseTicks > 500) {
            this.reversing = true;
         }
      }
   }

   private void reset() {
      this.pauseTicks = 0;
      this.scrollSpeed = -1;
      this.reversing = false;
      this.flag = false;
      this.scrollX = 0;
   }

   public final void activate() {
      this.reset();
   }

   public final void deactivate() {
      this.reset();
   }

   public final int getCode() {
      return this.code;
   }

   public static void initStatics() {
	   font = UiContext.titleFont();
	   itemWidth = 40;
	   labelOffsetY = 4;
	   fontHeight = font.getHeight();
   }

   public static void clears() {
	   font = null;
	   itemWidth = 0;
	   labelOffsetY = 0;
	   fontHeight = 0;
   }
}
