package app.ui;

import app.ui.tvlib.controller.AppController;

/**
 * Vertical list of ItemStrip rows. Keys move focus between rows, wrapping at both ends, and
 * animate viewTop toward the focused row.
 */
public class ScrollableList extends View {
   private static String selectEvent;

   static {
      Static.regClass(72);
      cinitclone();
   }

   public static void cinitclone() {
      selectEvent = "button_list_select";
   }

   public ScrollableList(int width, int height, Handler handler) {
      super(width, height, handler);
   }

   /**
    * Every row is cast to ItemStrip, so any other row type throws ClassCastException. With no
    * current row, every key is consumed.
    */
   public boolean handleKey(int keyCode) {
      if(this.current == null) {
         return true;
      } else {
         int itemHeight = this.current.getHeight();
         int index;
         int overflow;
         ItemStrip strip;
         // -2 goes to the next row and -1 to the previous one. -8 and -4 first let the strip move
         // its own selection.
         if(keyCode == -2) {
            this.current.onBlur();
            // Focus moves only when the row's bottom is already visible. Otherwise the key only
            // scrolls further down.
            if(this.current.getY() + this.current.getHeight() <= this.viewTop + this.viewHeight) {
               if(this.current.getNext() != null) {
                  // The old column stays selected in the new row when that row has enough cells.
                  index = ((ItemStrip)this.current).getSelectedIndex();
                  this.current = (ListItem)this.current.getNext();
                  strip = (ItemStrip)this.current;
                  if(strip.isValidIndex(index)) {
                     strip.select(index);
                  }
               } else {
                  index = ((ItemStrip)this.current).getSelectedIndex();
                  // Past the last row, focus wraps to the first.
                  this.current = (ListItem)this.handler.first();
                  strip = (ItemStrip)this.current;
                  if(strip.isValidIndex(index)) {
                     strip.select(index);
                  }
               }
            }

            // The scroll needed to show the row's bottom is capped at scrollStep per key press.
            if((overflow = this.current.getY() + this.current.getHeight()) > this.viewTop + this.viewHeight) {
               overflow -= this.viewHeight + this.viewTop;
               if(overflow > scrollStep) {
                  this.scrollDelta += scrollStep;
               } else {
                  this.scrollDelta += overflow;
               }
            }

            // Any non-zero scroll is replaced by one height of the row focused before the key.
            // That height was read before focus moved.
            if(this.scrollDelta != 0) {
               this.scrollDelta = itemHeight;
            }

            // After wrapping to the top, the view jumps there without animation.
            if(this.current.getY() < this.viewTop) {
               this.viewTop = 0;
               this.scrollDelta = 0;
            }

            return true;
         }

         if(keyCode == -1) {
            if(this.current.getY() >= this.viewTop) {
               this.current.onBlur();
               if(this.current.getPrevious() != null) {
                  index = ((ItemStrip)this.current).getSelectedIndex();
                  this.current = (ListItem)this.current.getPrevious();
                  strip = (ItemStrip)this.current;
                  if(strip.isValidIndex(index)) {
                     strip.select(index);
                  }
               } else {
                  index = ((ItemStrip)this.current).getSelectedIndex();
                  this.current = (ListItem)this.handler.last();
                  strip = (ItemStrip)this.current;
                  if(strip.isValidIndex(index)) {
                     strip.select(index);
                  }
               }
            }

            if(this.current.getY() < this.viewTop) {
               overflow = this.viewTop - this.current.getY();
               if(overflow > scrollStep) {
                  this.scrollDelta -= scrollStep;
               } else {
                  this.scrollDelta -= overflow;
               }
            }

            if(this.scrollDelta != 0) {
               this.scrollDelta = -itemHeight;
            }

            // After wrapping to the last row, the view jumps straight to maxTop.
            if((overflow = this.current.getY() + this.current.getHeight()) > this.viewTop + this.viewHeight) {
               this.scrollDelta = 0;
               this.viewTop = this.maxTop;
            }

            return true;
         }

         if(keyCode == -8) {
            // Focus changes rows only when the strip declines the key at its end.
            if(this.current.handleKey(keyCode)) {
               return true;
            }

            if(this.current.getY() + this.current.getHeight() <= this.viewTop + this.viewHeight) {
               if(this.current.getNext() != null) {
                  index = ((ItemStrip)this.current).getSelectedIndex();
                  this.current = (ListItem)this.current.getNext();
                  strip = (ItemStrip)this.current;
                  if(strip.isValidIndex(index)) {
                     strip.select(index);
                  }
               } else {
                  index = ((ItemStrip)this.current).getSelectedIndex();
                  this.current = (ListItem)this.handler.first();
                  strip = (ItemStrip)this.current;
                  if(strip.isValidIndex(index)) {
                     strip.select(index);
                  }
               }
            }

            if((overflow = this.current.getY() + this.current.getHeight()) > this.viewTop + this.viewHeight) {
               overflow -= this.viewHeight + this.viewTop;
               if(overflow > scrollStep) {
                  this.scrollDelta += scrollStep;
               } else {
                  this.scrollDelta += overflow;
               }
            }

            if(this.scrollDelta != 0) {
               this.scrollDelta = itemHeight;
            }

            if(this.current.getY() < this.viewTop) {
               this.viewTop = 0;
               this.scrollDelta = 0;
            }

            return true;
         }

         if(keyCode == -4) {
            if(this.current.handleKey(keyCode)) {
               return true;
            }

            if(this.current.getPrevious() != null) {
               index = ((ItemStrip)this.current).getSelectedIndex();
               this.current = (ListItem)this.current.getPrevious();
               strip = (ItemStrip)this.current;
               if(strip.isValidIndex(index)) {
                  // Moving back into a row selects that row's last cell.
                  strip.select(((ItemStrip)this.current).getCount() - 1);
               }
            } else {
               index = ((ItemStrip)this.current).getSelectedIndex();
               this.current = (ListItem)this.handler.last();
               strip = (ItemStrip)this.current;
               if(strip.isValidIndex(index)) {
                  strip.select(((ItemStrip)this.current).getCount() - 1);
               }
            }

            if(this.current.getY() < this.viewTop) {
               overflow = this.viewTop - this.current.getY();
               if(overflow > scrollStep) {
                  this.scrollDelta -= scrollStep;
               } else {
                  this.scrollDelta -= overflow;
               }
            }

            if(this.scrollDelta != 0) {
               this.scrollDelta = -itemHeight;
            }

            if((overflow = this.current.getY() + this.current.getHeight()) > this.viewTop + this.viewHeight) {
               this.scrollDelta = 0;
               this.viewTop = this.maxTop;
            }

            return true;
         }

         if(keyCode == -16) {
            // The focused row is the single event argument. It goes to the listener if one is set,
            // otherwise to the application controller.
            if(this.listener != null) {
               this.listener.handleEvent(selectEvent, new Object[]{this.current});
            } else {
               AppController.getInstance().handleEvent(selectEvent, new Object[]{this.current});
            }

            return true;
         }
      }

      return false;
   }

   /**
    * Drains scrollDelta and keeps viewTop within 0 to maxTop.
    */
   public void animate(int elapsed) {
      if(this.scrollDelta != 0) {
        int distance = this.scrollDelta;
        int direction = 1;
        if(this.scrollDelta < 0) {
           distance = -this.scrollDelta;
           direction = -1;
        }

        // scroll at most 20 pixels per frame
        int step;
        if((step = distance - 20) > 0) {
           step = 20;
        } else {
           step = distance;
        }

        // The sign is kept while the distance shrinks, so a delta of 50 moves 20, 20, then 10.
        this.viewTop += direction * step;
        this.scrollDelta = direction * (distance - step);
        if(this.viewTop < 0) {
           this.viewTop = 0;
        } else if(this.viewTop > this.maxTop) {
           this.viewTop = this.maxTop;
        }

        this.refresh();
      }

      // This runs every frame even without scrolling, so current must be non-null here.
      this.current.tick(elapsed);
   }

   public static void clears() {
        selectEvent = null;
   }
}
