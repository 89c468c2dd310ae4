/*
 * handleKey routes key codes. -2 and -1 move focus to the next or previous ItemStrip row. -8 and
 * -4 first let the row move its own selection, and change rows only when the row declines. -16
 * sends a select event carrying the focused row. A row change leaves a pixel distance in
 * scrollDelta, and update then moves scrollTop by at most 20 per frame until that distance is used
 * up. current, list, scrollTop, viewHeight and maxScroll are inherited fields.
 */
package app.ui;

import app.ui.tvlib.controller.Controller;

/**
 * Vertical list of ItemStrip rows. Keys move focus between rows, wrapping at both ends, and
 * animate scrollTop toward the focused row.
 */
public class ScrollableList extends View {
   /**
    * Event name sent on -16. It is null after clears.
    */
   private static String selectEvent;
   /**
    * Pending scroll in pixels: positive scrolls down and negative scrolls up. update drains it.
    */
   private int scrollDelta;
   /**
    * Cap used while accumulating scrollDelta in handleKey. update applies its own 20-pixel cap per
    * frame.
    */
   private int scrollStep = 20;

   static {
      Static.regClass(72);
      initStatics();
   }

   public static void initStatics() {
      selectEvent = "button_list_select";
   }

   public ScrollableList(int width, int height, Handler handler) {
      super(width, height, handler);
   }

   public boolean handleKey(int keyCode) {
      // With no focused row, every key is consumed.
      if(this.current == null) {
         return true;
      } else {
         // Taken before focus changes, so the scroll distance below is the height of the row being
         // left.
         int itemHeight = this.current.getHeight();
         int index;
         int overflow;
         ItemStrip strip;
         if(keyCode == -2) {
            // Focus moves down only when the current row is fully visible. Otherwise the key only
            // scrolls further toward that row's bottom.
            if(this.current.getTop() + this.current.getHeight() <= this.scrollTop + this.viewHeight) {
               // onBlur deactivates the row's selected cell before focus leaves it.
               this.current.onBlur();
               if(this.current.next() != null) {
                  // The column carries over. For example, index 2 stays 2 unless the new row has
                  // fewer than 3 cells, in which case that row keeps its own selection.
                  index = ((ItemStrip)this.current).getSelectedIndex();
                  this.current = this.current.next();
                  strip = (ItemStrip)this.current;
                  if(strip.isValidIndex(index)) {
                     strip.select(index);
                  }
               } else {
                  index = ((ItemStrip)this.current).getSelectedIndex();
                  this.current = this.list.first();
                  strip = (ItemStrip)this.current;
                  if(strip.isValidIndex(index)) {
                     strip.select(index);
                  }
               }
            }

            // overflow becomes how far the row's bottom lies below the view. For example, a bottom
            // at 260 with scrollTop 0 and viewHeight 200 gives 60, capped to 20 here.
            if((overflow = this.current.getTop() + this.current.getHeight()) > this.scrollTop + this.viewHeight) {
               overflow -= this.viewHeight + this.scrollTop;
               if(overflow > scrollStep) {
                  this.scrollDelta += scrollStep;
               } else {
                  this.scrollDelta += overflow;
               }
            }

            // Any non-zero pending scroll is replaced by the full height of the row that had
            // focus, so the view moves one row at a time.
            if(this.scrollDelta != 0) {
               this.scrollDelta = itemHeight;
            }

            // After wrapping to the first row, its top is above the view, so the view jumps to the
            // top with no animation.
            if(this.current.getTop() < this.scrollTop) {
               this.scrollTop = 0;
               this.scrollDelta = 0;
            }

            return true;
         }

         if(keyCode == -1) {
            // Focus moves up only when the current row's top is visible.
            if(this.current.getTop() >= this.scrollTop) {
               this.current.onBlur();
               if(this.current.previous() != null) {
                  index = ((ItemStrip)this.current).getSelectedIndex();
                  this.current = this.current.previous();
                  strip = (ItemStrip)this.current;
                  if(strip.isValidIndex(index)) {
                     strip.select(index);
                  }
               } else {
                  index = ((ItemStrip)this.current).getSelectedIndex();
                  this.current = this.list.last();
                  strip = (ItemStrip)this.current;
                  if(strip.isValidIndex(index)) {
                     strip.select(index);
                  }
               }
            }

            // overflow is how far the row's top sits above the view.
            if(this.current.getTop() < this.scrollTop) {
               overflow = this.scrollTop - this.current.getTop();
               if(overflow > scrollStep) {
                  this.scrollDelta -= scrollStep;
               } else {
                  this.scrollDelta -= overflow;
               }
            }

            if(this.scrollDelta != 0) {
               this.scrollDelta = -itemHeight;
            }

            // After wrapping to the last row, the view jumps straight to maxScroll.
            if(this.current.getTop() + this.current.getHeight() > this.scrollTop + this.viewHeight) {
               this.scrollDelta = 0;
               this.scrollTop = this.maxScroll;
            }

            return true;
         }

         if(keyCode == -8) {
            // The strip moves its own selection first. Only when it returns false, at its last
            // cell, does focus move to another row.
            if(this.current.handleKey(keyCode)) {
               return true;
            }

            if(this.current.getTop() + this.current.getHeight() <= this.scrollTop + this.viewHeight) {
               if(this.current.next() != null) {
                  // The strip has just reset its index to 0, so column 0 is what carries into the
                  // next row.
                  index = ((ItemStrip)this.current).getSelectedIndex();
                  this.current = this.current.next();
                  strip = (ItemStrip)this.current;
                  if(strip.isValidIndex(index)) {
                     strip.select(index);
                  }
               } else {
                  index = ((ItemStrip)this.current).getSelectedIndex();
                  this.current = this.list.first();
                  strip = (ItemStrip)this.current;
                  if(strip.isValidIndex(index)) {
                     strip.select(index);
                  }
               }
            }

            if((overflow = this.current.getTop() + this.current.getHeight()) > this.scrollTop + this.viewHeight) {
               overflow -= this.viewHeight + this.scrollTop;
               if(overflow > scrollStep) {
                  this.scrollDelta += scrollStep;
               } else {
                  this.scrollDelta += overflow;
               }
            }

            if(this.scrollDelta != 0) {
               this.scrollDelta = itemHeight;
            }

            if(this.current.getTop() < this.scrollTop) {
               this.scrollTop = 0;
               this.scrollDelta = 0;
            }

            return true;
         }

         if(keyCode == -4) {
            if(this.current.handleKey(keyCode)) {
               return true;
            }

            // The carried index only decides whether to select. What gets selected is the new
            // row's last cell, not the carried column.
            if(this.current.previous() != null) {
               index = ((ItemStrip)this.current).getSelectedIndex();
               this.current = this.current.previous();
               strip = (ItemStrip)this.current;
               if(strip.isValidIndex(index)) {
                  strip.select(((ItemStrip)this.current).getCount() - 1);
               }
            } else {
               index = ((ItemStrip)this.current).getSelectedIndex();
               this.current = this.list.last();
               strip = (ItemStrip)this.current;
               if(strip.isValidIndex(index)) {
                  strip.select(((ItemStrip)this.current).getCount() - 1);
               }
            }

            if(this.current.getTop() < this.scrollTop) {
               overflow = this.scrollTop - this.current.getTop();
               if(overflow > scrollStep) {
                  this.scrollDelta -= scrollStep;
               } else {
                  this.scrollDelta -= overflow;
               }
            }

            if(this.scrollDelta != 0) {
               this.scrollDelta = -itemHeight;
            }

            if(this.current.getTop() + this.current.getHeight() > this.scrollTop + this.viewHeight) {
               this.scrollDelta = 0;
               this.scrollTop = this.maxScroll;
            }

            return true;
         }

         if(keyCode == -16) {
            // A handler given to the constructor takes precedence. Otherwise the event goes to the
            // shared Controller.
            if(this.handler != null) {
               this.handler.handle(selectEvent, new Object[]{this.current});
            } else {
               Controller.getInstance().handle(selectEvent, new Object[]{this.current});
            }

            return true;
         }
      }

      // Key codes other than the five handled fall through to false.
      return false;
   }

   /**
    * Drains scrollDelta and keeps scrollTop within 0 to maxScroll.
    */
   public void update(int elapsed) {
      if(this.scrollDelta != 0) {
        // Splits scrollDelta into a size and a sign so one cap serves both directions.
        int distance = this.scrollDelta;
        int direction = 1;
        if(this.scrollDelta < 0) {
           distance = -this.scrollDelta;
           direction = -1;
        }

        // scroll at most 20 pixels per frame
        int step;
        if(distance > 20) {
           step = 20;
        } else {
           step = distance;
        }

        // For example, a scrollDelta of -45 moves scrollTop up 20 and leaves -25, then -5, then 0
        // over three frames.
        this.scrollTop += direction * step;
        this.scrollDelta = direction * (distance - step);
        // Clamping does not zero scrollDelta, so at an edge the remaining frames keep hitting the
        // clamp until the delta runs out.
        if(this.scrollTop < 0) {
           this.scrollTop = 0;
        } else if(this.scrollTop > this.maxScroll) {
           this.scrollTop = this.maxScroll;
        }

        this.clampScroll();
      }

      // This runs every frame even without scrolling; View.update skips a list with no rows.
      super.update(elapsed);
   }

   public static void clears() {
        selectEvent = null;
   }
}
