/*
 * A text label centred on the screen inside a frame whose outline and optional fill change with
 * focus. measure must run before paint. It sets the frame width from the text, centres the frame
 * and derives the row height from the static insets.
 */
package app.ui;

import app.ui.tvlib.controller.UiContext;
import javax.microedition.lcdui.Graphics;

public final class SelectableLabel extends ListItem {
   private static Insets smallInsets;
   private static Insets largeInsets;
   private String text;
   private int pos = 0;
   public int style;
   private int contentHeight;
   private int textX;
   private int textWidth;
   private TextFont font = UiContext.textFont();
   /**
    * -1 means no fill. paint tests only focusBg, so idleBg is drawn only when focusBg is also set.
    */
   private int focusBg = -1;
   private int idleBg = -1;

   static {
      // The insets exist only between initStatics and clears. After clears, layout and paint throw
      // NullPointerException until initStatics runs again.
      Static.regClass(71);
      initStatics();
   }

   public SelectableLabel(String text) {
      this.text = text;
   }

   public SelectableLabel(int style, String text) {
      this.text = text;
      this.style = style;
   }

   public final void paint(Graphics painter, boolean selected) {
      // The frame is drawn below the row's top inset.
      int frameY = this.top + largeInsets.top;
      if(this.focused) {
         if(this.focusBg != -1) {
            painter.setColor(this.focusBg);
            UiContext.fillFrame(painter, this.textX, frameY, this.textWidth, this.contentHeight);
         }

         painter.setColor(16724736);
         UiContext.drawFrame(painter, this.textX, frameY, this.textWidth, this.contentHeight);
      } else {
         if(this.focusBg != -1) {
            painter.setColor(this.idleBg);
            UiContext.fillFrame(painter, this.textX, frameY, this.textWidth, this.contentHeight);
         }

         painter.setColor(14211288);
         UiContext.drawFrame(painter, this.textX, frameY, this.textWidth, this.contentHeight);
      }

      painter.setColor(0);
      // The text is centred horizontally at mid-screen, twice smallInsets.top below the frame's
      // top.
      this.font.drawString(painter, this.text, UiContext.screenWidth / 2, frameY + (smallInsets.top << 1), 17);
   }

   public final void measure() {
      // With four times smallInsets.top added, and text drawn at twice that inset, the space left
      // below the text equals the space above it.
      this.contentHeight = (smallInsets.top << 2) + this.font.getHeight();
      // Large insets add 5 above and 5 below, so a 12-pixel font gives contentHeight 20 and
      // height 30.
      this.height = this.contentHeight + largeInsets.top + largeInsets.bottom;
      // Width pads the text by twice smallInsets.left on each side. For example, an 80-pixel
      // string with a left inset of 3 gives 92.
      this.textWidth = (smallInsets.left << 2) + this.font.stringWidth(this.text);
      // Centres the frame. A frame wider than the screen gives a negative x.
      this.textX = (UiContext.screenWidth - this.textWidth) / 2;
   }

   public final void paintExtra(Graphics painter, boolean selected, int index) {
      // Draws exactly as paint does.
      this.paint(painter, selected);
   }

   public static void initStatics() {
      smallInsets = new Insets(2, 3, 2, 3);
      largeInsets = new Insets(5, 3, 5, 3);
   }

   public static void clears() {
	   smallInsets = null;
	   largeInsets = null;
   }
}
