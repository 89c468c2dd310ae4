/*
 * A 50-pixel list row that shows an icon centred in a framed 48x48 box on the left. To the right
 * it shows a title in a rounded strip, with a formatted amount below it. The constructor builds
 * the icon and the amount text once, and paint only draws from those fields.
 */
package app.ui;

import app.ui.tvlib.controller.UiContext;
import javax.microedition.lcdui.Graphics;

public final class IconTextRow extends ListItem {
   private String title;
   private String subtitle;
   private Widget icon;

   public IconTextRow(ItemSpec spec, String title, int amount) {
      this.icon = ItemFactory.createIcon(spec.kind, spec.id);
      this.title = title;
      this.subtitle = Money.format(amount, true);
   }

   public final void measure() {
      height = 50;
   }

   public final void paint(Graphics painter, boolean selected) {
      // The label strip starts at x 60, and this width leaves room for the box and its margins. On
      // a 240-pixel screen it comes to 177.
      int labelWidth = UiContext.screenWidth - (50 + 10 + 3);
      // The title's top sits one title-font height above the row's middle (top + 25), and the
      // amount is drawn 21 pixels lower.
      int labelY = this.top + 25 - UiContext.titleFont().getHeight();
      painter.setColor(4474437);
      painter.drawRect(3, this.top + 3, 48, 48);
      painter.setColor(0);
      painter.fillRect(4, this.top + 4, 46, 46);
      // center the icon inside the 48x48 frame
      this.icon.paint(painter, 4 + (48 - Widget.width) / 2, this.top + 4 + (48 - Widget.height) / 2);
      painter.setColor(10027008);
      UiContext.drawFrame(painter, 60, labelY - 2, labelWidth, 20);
      painter.setColor(3342337);
      painter.fillRoundRect(61, labelY - 1, labelWidth - 2, 18, 2, 2);
      UiContext.titleFont().drawText(painter, this.title, 65, labelY);
      UiContext.textFont().drawText(painter, this.subtitle, 60, labelY + 20 + 1);
   }

   public final void paintExtra(Graphics painter, boolean selected, int index) {
   }
}
