/*
 * A message bubble that clears itself after a set time. setMessage measures the text, caps its
 * width at three fifths of the screen, wraps it into lines and sizes the bubble. update adds
 * elapsed time and blanks the message once it passes 3000, after which paint draws nothing.
 * initStatics reads the screen size and footer height, so it must run after those are known.
 */
package app.ui;

import app.ui.tvlib.controller.UiContext;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;

public final class Toast {
   private String message = "";
   private int x;
   private int y;
   private Vector lines;
   private TextFont font = UiContext.bubbleFont();
   private static int margin = 5;
   private static int bottomY;
   private static int centerX;
   private static int maxWidth;
   private int bubbleWidth = 0;
   private int bubbleHeight = 0;
   private int elapsed = 0;

	static {
		Static.regClass(75);
		initStatics();
	}

   public final void setMessage(String message) {
      this.message = message;
      this.elapsed = 0;

      int width = 0;
      for(int index = 0; index < this.message.length(); ++index) {
         // The width is the plain sum of character widths, measured before any wrapping.
         width += this.font.charWidth(this.message.charAt(index));
      }
      this.bubbleWidth = width;

      if(this.bubbleWidth > maxWidth) {
         this.bubbleWidth = maxWidth;
      }

      this.x = centerX - this.bubbleWidth / 2;
      this.y = bottomY;
      // The wrap width works out to bubbleWidth itself.
      this.lines = this.font.wrapLines(this.message, UiContext.screenWidth - (UiContext.screenWidth - this.bubbleWidth));
      // Height is one font height per line plus half a line of padding. For example, 2 lines of a
      // 14-pixel font give 35.
      this.bubbleHeight = this.lines.size() * this.font.getHeight() + this.font.getHeight() / 2;
      // The stored position puts the bubble's bottom on bottomY.
      this.y -= this.bubbleHeight;
   }

   public final void paint(Graphics painter, int x, int y) {
      if(!this.message.equals("")) {
         if(this.lines == null)
         	return;

         // paint places the bubble from its arguments instead. x is its centre, and its bottom
         // ends 10 pixels below y.
         this.x = x;
         this.y = y;
         this.x -= this.bubbleWidth / 2;
         this.y -= this.bubbleHeight - 10;
         painter.setColor(10000795);
         UiContext.drawFrame(painter, this.x, this.y, this.bubbleWidth + 10, this.bubbleHeight);
         painter.setColor(16777215);
         painter.fillRoundRect(this.x + 1, this.y + 1, this.bubbleWidth + 9, this.bubbleHeight - 1,5,5);
         this.font.drawLines(painter, this.lines, this.x + Resources.metrics.left, this.y + Resources.metrics.top, this.font.getHeight());
         // The arrow hangs from the bubble's bottom edge at the text's midpoint.
         painter.drawImage(Resources.bubbleArrow, this.x + this.bubbleWidth / 2, this.y + this.bubbleHeight,0);
      }
   }

   // clears the message once it has been shown long enough
   public final void update(int delta) {
      if(this.message.equals(""))
    	  return;

      // elapsed restarts at 0 whenever setMessage is called.
      this.elapsed += delta;
      if(this.elapsed > 3000) {
         this.elapsed = 0;
         this.message = "";
      }
   }

   public static void initStatics() {
	   margin = 5;
	   bottomY = UiContext.screenHeight - Resources.footerHeight - margin;
	   centerX = UiContext.screenWidth / 2;
	   maxWidth = 3 * UiContext.screenWidth / 5;
   }

   public static void clears() {
	   margin = 0;
	   bottomY = 0;
	   centerX = 0;
	   maxWidth = 0;
   }
}
