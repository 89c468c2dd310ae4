/*
 * A timed bubble with a pointer arrow on one side. layout measures the text, caps its width, wraps
 * it and places the bubble for one of four positions. It uses static anchors that initStatics
 * computes from the screen size, footer height and pointer image. paint draws the frame, the lines
 * and an arrow rotated to match the position. update sets the public done flag once more than 3000
 * units have passed, and paint itself does not check that flag.
 */
package app.ui;

import app.ui.tvlib.controller.UiContext;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class Tooltip {
   private String text;
   private int position;
   private int x;
   private int y;
   private Vector lines;
   private TextFont font = UiContext.bubbleFont();
   private static int margin = 5;
   private static int arrowSpace;
   private static int centerYTop;
   private static int bottomY;
   private static int centerX;
   private static int rightX;
   private static int topY;
   private static int maxWidth;
   private static int maxHeight;
   private int textWidth = 0;
   private int textHeight = 0;
   private int elapsed = 0;
   public boolean done = false;

   static {
   	Static.regClass(76);
   	initStatics();
   }
   
   // position 0, 3, 6 and 9 place the bubble above, left of, below and right of its anchor
   public final void layout(String text, int position) {
      this.text = text;
      this.position = position;
      this.elapsed = 0;
      this.done = false;

      int width = 0;
      for(int index = 0; index < this.text.length(); ++index) {
         // The width is the plain sum of character widths, before wrapping.
         width += this.font.charWidth(this.text.charAt(index));
      }
      this.textWidth = width;

      // Position 6 sets the bubble's bottom on bottomY, centred horizontally. Any position other
      // than the four handled leaves x, y, lines and textHeight from the previous call.
      if(this.position == 6) {
         if(this.textWidth > maxWidth) {
            this.textWidth = maxWidth;
         }

         this.x = centerX - this.textWidth / 2;
         this.y = bottomY;
         // The wrap width works out to textWidth itself.
         this.lines = this.font.wrapLines(this.text, UiContext.screenWidth - (UiContext.screenWidth - this.textWidth));
         // One font height per line plus half a line of padding.
         this.textHeight = this.lines.size() * this.font.getHeight() + this.font.getHeight() / 2;
         this.y -= this.textHeight;
      } else if(this.position == 0) {
         if(this.textWidth > maxWidth) {
            this.textWidth = maxWidth;
         }

         this.x = centerX - this.textWidth / 2;
         // Position 0 uses a fixed top of 45 and is not raised by its own height.
         this.y = 45;
         this.lines = this.font.wrapLines(this.text, UiContext.screenWidth - (UiContext.screenWidth - this.textWidth));
         this.textHeight = this.lines.size() * this.font.getHeight() + this.font.getHeight() / 2;
      } else if(this.position == 3) {
         // The side positions cap the width at two fifths of the screen height instead of three
         // fifths of its width.
         if(this.textWidth > maxHeight) {
            this.textWidth = maxHeight;
         }

         this.lines = this.font.wrapLines(this.text, UiContext.screenWidth - (UiContext.screenWidth - this.textWidth));
         this.textHeight = this.lines.size() * this.font.getHeight() + this.font.getHeight() / 2;
         // The frame is 10 wider than the text, so it ends the pointer image's width short of the
         // right screen edge. It is centred vertically on topY.
         this.x = rightX - this.textWidth;
         this.y = topY - this.textHeight / 2;
      } else if(this.position == 9) {
         if(this.textWidth > maxHeight) {
            this.textWidth = maxHeight;
         }

         this.lines = this.font.wrapLines(this.text, UiContext.screenWidth - (UiContext.screenWidth - this.textWidth));
         this.textHeight = this.lines.size() * this.font.getHeight() + this.font.getHeight() / 2;
         // Position 9 starts one pointer-image width plus 5 from the left edge and is centred
         // vertically on centerYTop.
         this.x = arrowSpace;
         this.y = centerYTop - this.textHeight / 2;
      }
   }

   public final void paint(Graphics painter) {
      painter.setColor(10000795);
      // The frame is 10 pixels wider than the wrapped text width.
      UiContext.drawFrame(painter, this.x, this.y, this.textWidth + 10, this.textHeight);
      painter.setColor(16777215);
      painter.fillRoundRect(this.x + 1, this.y + 1, this.textWidth + 9, this.textHeight - 1,5,5);
      this.font.drawLines(painter, this.lines, this.x + Resources.metrics.left, this.y + Resources.metrics.top, this.font.getHeight());
      switch(this.position) {
         case 0:
            // Rotated 180 degrees, the arrow sits above the top edge, overlapping it by one pixel.
            painter.drawRegion(Resources.bubbleArrow,0,0,Resources.bubbleArrow.getWidth(),Resources.bubbleArrow.getHeight(),Sprite.TRANS_ROT180, this.x + this.textWidth / 2, this.y - Resources.bubbleArrow.getHeight() + 1, 0);
            break;
         case 3:
        	// Rotated 270 degrees, the arrow's top-left corner sits at the frame's right edge at
        	// mid-height.
        	painter.drawRegion(Resources.bubbleArrow,0,0,Resources.bubbleArrow.getWidth(),Resources.bubbleArrow.getHeight(),Sprite.TRANS_ROT270, this.x + this.textWidth + 10, this.y + this.textHeight / 2, 0);
            break;
         case 6:
        	// Unrotated, the arrow hangs below the bottom edge at the text's midpoint.
        	painter.drawImage(Resources.bubbleArrow, this.x + this.textWidth / 2, this.y + this.textHeight, 0);
            break;
         case 9:
         	// Mirrored and rotated, the arrow sits left of the frame, overlapping by one pixel.
         	// Its height gives the horizontal offset because the rotation swaps width and height.
         	painter.drawRegion(Resources.bubbleArrow,0,0,Resources.bubbleArrow.getWidth(),Resources.bubbleArrow.getHeight(),Sprite.TRANS_MIRROR_ROT90,this.x - Resources.bubbleArrow.getHeight() + 1, this.y + this.textHeight / 2, 0);
            break;
      }
   }

   public final void update(int delta) {
      // layout starts the 3000 units again.
      if(!this.done) {
         this.elapsed += delta;
         // Once done is set, further calls do nothing until layout clears it.
         if(this.elapsed > 3000) {
            this.elapsed = 0;
            this.done = true;
         }
      }
   }

   public final void setY(int y) {
      this.y = y;
   }

   public static void initStatics() {
	   margin = 5;
	   arrowSpace = Resources.pointerImage.getWidth() + 5;
	   // centerYTop and topY are computed the same way: the screen's middle less centerOffset.
	   centerYTop = UiContext.screenHeight / 2 - Resources.centerOffset;
	   bottomY = UiContext.screenHeight - Resources.footerHeight - Resources.pointerImage.getWidth() - margin;
	   centerX = UiContext.screenWidth / 2;
	   rightX = UiContext.screenWidth - Resources.pointerImage.getWidth() - 10;
	   topY = UiContext.screenHeight / 2 - Resources.centerOffset;
	   maxWidth = 3 * UiContext.screenWidth / 5;
	   maxHeight = 2 * UiContext.screenHeight / 5;
	   
   }

	public static void clears() {
		margin = 0;
		arrowSpace = 0;
		centerYTop = 0;
		bottomY = 0;
		centerX = 0;
		rightX = 0;
		topY = 0;
		maxWidth = 0;
		maxHeight = 0;
	}
}
