/*
 * A 30-pixel header row with an optional icon, a title on the left, an optional right-aligned
 * subtitle and a line along its bottom. When selected, a filled, outlined band is drawn behind it.
 * summary, detail and layer are only stored here and are not read by paint.
 */
package app.ui;

import app.ui.tvlib.controller.UiContext;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Graphics;

public final class TitleBar extends ListItem {
   public Image icon;
   public String title;
   private String subtitle;
   public String summary;
   public String detail;
   public int layer;

   public TitleBar(int layer, String title, String subtitle) {
      this.layer = layer;
      this.title = title;
      this.subtitle = subtitle;
      // Every bar starts with the shared row icon. The public field can be replaced later.
      this.icon = Resources.rowIcon;
   }

	// the layer argument is ignored; this row always uses layer 0
	public TitleBar(int layer, String title, String subtitle, String summary,
			String detail) {
		this(0, title, subtitle);
		this.summary = summary;
		this.detail = detail;
	}

   public final void measure() {
      this.height = 30;
   }

   public final void paint(Graphics painter, boolean selected) {
      int rowCenter;
      if(selected) {
         painter.setColor(10027008);
         // The band stops 41 pixels (29 + 12) short of the screen's right edge, the same inset the
         // subtitle uses.
         painter.fillRect(0, this.top, UiContext.screenWidth - 29 - 12, this.height);
         painter.setColor(3342337);
         painter.fillRect(1, this.top + 1, UiContext.screenWidth - 2 - 29 - 12, this.height - 2);
      }

      rowCenter = this.top + 15;
      if(this.icon != null) {
         // Anchor 3 is HCENTER | VCENTER, so the icon is centred at x 15 on the row's middle.
         painter.drawImage(this.icon, 15, rowCenter, 3);
      }

      // The title starts at x 29, just past the icon column.
      UiContext.titleFont().drawString(painter, this.title, 29, rowCenter, 6);
      if(this.subtitle != null) {
         UiContext.textFont().drawString(painter, this.subtitle, UiContext.screenWidth - Resources.metrics.right - 29 - 12, rowCenter, 10);
      }

      painter.setColor(5912598);
      painter.drawLine(2, this.top + 30, UiContext.screenWidth - 4 - 29 - 15, this.top + 30);
   }

   public final void paintExtra(Graphics painter, boolean selected, int index) {
   }
}
