/*
 * Draws a one-line text entry box near the bottom of the screen, above the soft-key area. A mode
 * hint sits above the box's right end, and the caret is drawn when it is not hidden. paint reads
 * the text, cursor, mode, fonts and caret flag kept by InputField. It shifts the text horizontally
 * so the caret stays in view.
 */
package app.ui;

import app.ui.tvlib.controller.UiContext;
import javax.microedition.lcdui.Graphics;

public final class TextInputField extends InputField {
   /**
    * Fixed when the field is built, so it uses the screen size and soft-key height at that moment.
    */
   private int fieldY = UiContext.screenHeight - Resources.softKeyHeight - 25;

   public TextInputField(String initialText) {
      super(initialText);
   }

   public final void paint(Graphics painter, boolean selected) {
      int boxWidth = UiContext.screenWidth - 55;
      int boxY = this.fieldY;
      int hintY = this.fieldY - this.hintFont.getHeight() - 2 - 3;
      String modeLabel = "a";
      if(this.mode == 2) {
         modeLabel = "A";
      } else if(this.mode == 1) {
         modeLabel = "0-9";
      }

      this.hintFont.drawString(painter, modeLabel, UiContext.screenWidth - 5, hintY + 3, 24);
      painter.setColor(6513507);
      painter.drawRect(25, boxY, boxWidth, 20);
      painter.setColor(1118481);
      painter.fillRect(26, boxY + 1, boxWidth - 2, 18);
      int visibleWidth = boxWidth - 9;
      int textX = 28;
      String content = this.text.toString();
      int caretIndex = this.cursor;
      // A cursor past the end is treated as the end, so substring cannot throw.
      if(this.cursor > content.length()) {
         caretIndex = content.length();
      }

      String beforeCaret = content.substring(0, caretIndex);
      int caretOffset;
      // shift the text left so the caret stays visible
      if((caretOffset = this.font.stringWidth(beforeCaret)) >= visibleWidth) {
         // For example, with visibleWidth 176 and 200 pixels before the caret, textX becomes 28 -
         // 24 = 4. The caret then lands at 204, which is 28 + visibleWidth.
         textX = 28 + (visibleWidth - caretOffset);
      }

      boxY += 2;
      if(content.length() > 0) {
         // The clip keeps shifted text inside the box and is reset to the full screen at the end.
         painter.setClip(25, boxY, boxWidth, 20);
         this.font.drawText(painter, content, textX, boxY);
      }

      textX += caretOffset;
      if(!this.hideCaret) {
         painter.setColor(16777215);
         this.drawCaret(painter, textX, boxY, this.font.getHeight());
      }

      painter.setClip(0, 0, UiContext.screenWidth, UiContext.screenHeight);
   }
}
