/*
 * A horizontal row of MenuCell items that tracks one selected index. Key codes -8 and -4 move the
 * selection forward and back through select, which deactivates the old cell and activates the new
 * one. At either end, handleKey wraps the index and returns false, so the owner can move focus to
 * another row. Spacing lives in static fields that initStatics sets and clears zeroes. Cell
 * geometry comes from MenuCell's statics, so both classes must be initialised before measure or
 * paint.
 */
package app.ui;

import app.ui.tvlib.controller.UiContext;
import javax.microedition.lcdui.Graphics;

public class ItemStrip extends ListItem {
   protected int selectedIndex = 0;
   protected MenuCell[] items;
   public static int itemSpacing;
   public static int edgePadding;
   public static int labelGap;
   protected static int topInset;
   public boolean highlighted = false;
   public TextFont font = UiContext.textFont();

   static {
      Static.regClass(73);
      initStatics();
   }

   public final MenuCell getSelectedItem() {
      return this.items[this.selectedIndex];
   }

   public void measure() {
      // The height is one cell's icon square (itemWidth is used as the icon height too), plus the
      // label offset, the label font height and edgePadding.
      this.height = MenuCell.itemWidth + MenuCell.labelOffsetY + MenuCell.fontHeight + edgePadding;
   }

   /**
    * Each cell is measured here, so its scrolling flag and text width are ready before paint or
    * update run.
    */
   public final void setItems(MenuCell[] items) {
      this.items = items;

      for(int index = 0; index < items.length; ++index) {
    	  items[index].measure();
      }
   }

   public final boolean isValidIndex(int index) {
      // A null items array gives false rather than throwing. With 3 items, only 0, 1 and 2 pass.
      return this.items != null && index <= this.items.length - 1 && index >= 0;
   }

   public void paint(Graphics painter, boolean selected) {
      int rowY = this.top + topInset;

      for(int index = 0; index < this.items.length; ++index) {
         // Cells are placed from left at a pitch of itemWidth + itemSpacing, which is 66 pixels
         // with the initStatics values.
         int itemX = this.left + index * (MenuCell.itemWidth + itemSpacing);
         // Only the selected cell gets the focus highlight, and only while the strip itself is
         // painted as selected.
         this.items[index].paint(painter, itemX, rowY + 2, selected && index == this.selectedIndex);
      }
   }

   public final int getSelectedIndex() {
      return this.selectedIndex;
   }

   public boolean handleKey(int keyCode) {
      switch(keyCode) {
         case -8:
            // Past the last cell, the index is set straight to 0 without activate or deactivate,
            // and false hands the key back to the caller.
            if(!this.isValidIndex(this.selectedIndex + 1)) {
               this.selectedIndex = 0;
               return false;
            }

            this.select(this.selectedIndex + 1);
            return true;
         case -4:
            // Before the first cell, the index jumps to the last one, and the key is likewise
            // handed back.
            if(!this.isValidIndex(this.selectedIndex - 1)) {
               this.selectedIndex = this.items.length - 1;
               return false;
            }

            this.select(this.selectedIndex - 1);
            return true;
         case -16:
        	MenuCell.warmUp();
            return true;
         default:
            return false;
      }
   }

   public final void onBlur() {
      super.onBlur();
      this.items[this.selectedIndex].deactivate();
   }

   public final void select(int index) {
      this.items[this.selectedIndex].deactivate();
      this.selectedIndex = index;
      this.items[this.selectedIndex].activate();
   }

   public MenuCell getFocusedItem() {
      return this.items[this.selectedIndex];
   }

   public final int getCount() {
      return this.items.length;
   }

   // centers the given number of cells horizontally
   public void layoutItems(int count) {
      // For example, 3 cells take 3*40 + 2*26 = 172 pixels, so on a 240-pixel screen left becomes
      // 34.
      this.left = (UiContext.screenWidth - (count * MenuCell.itemWidth + (count - 1) * itemSpacing)) / 2;
   }

   public final void paintExtra(Graphics painter, boolean selected, int index) {
   }

   /**
    * Only the focused cell advances its label animation.
    */
   public final void update(int elapsed) {
      this.getFocusedItem().update(elapsed);
   }

   public static void initStatics() {
      itemSpacing = 26;
      edgePadding = 12;
      labelGap = 5;
      topInset = 8;
   }

   public static void clears() {
	   itemSpacing = 0;
	   edgePadding = 0;
	   labelGap = 0;
	   topInset = 0;
   }
}
