/*
 * Moves a point from a start to a target over time, driven by the elapsed time given to update.
 * The constructor divides each axis's distance by speed in FixedPoint numbers, so both axes reach
 * their targets when elapsed equals speed. update recomputes the position from the start, passes
 * it to moveTo and calls onArrive once both axes have reached their targets. Subclasses supply
 * paint, moveTo and onArrive.
 */
package app.ui;

import javax.microedition.lcdui.Graphics;

public abstract class Tween {
   private int startX;
   private int startY;
   private int curX;
   private int curY;
   private int prevX;
   private int prevY;
   private int stepX;
   private int stepY;
   private int targetX;
   private int targetY;
   private final int xSpeed;
   private final int ySpeed;
   private int elapsed = 0;
   private boolean reachedX = false;
   private boolean reachedY = false;
   public boolean done = false;

   public Tween(int startX, int startY, int targetX, int targetY, int speed) {
      this.startX = startX;
      this.startY = startY;
      this.targetX = targetX;
      this.targetY = targetY;
      this.curX = startX;
      this.curY = startY;
      int dx = FixedPoint.toFixed(targetX - startX);
      int dy = FixedPoint.toFixed(targetY - startY);
      int moveSpeed = FixedPoint.toFixed(speed);
      // For example, a 100-pixel move with speed 500 gives 0.2 per unit, so after 250 units curX
      // is start + 50.
      this.xSpeed = FixedPoint.divide(dx, moveSpeed);
      this.ySpeed = FixedPoint.divide(dy, moveSpeed);
      this.done = false;
   }

   public abstract void paint(Graphics g);

   public void paintWithOffset(Graphics g, int offset) {

   }

   public void paintWithOffsets(Graphics g, int offsetX, int offsetY) {

   }

   public final void update(int deltaTime) {
      // The position is computed from the start and the total elapsed time, not from the last
      // frame, so rounding errors do not build up.
      elapsed += deltaTime;
      if(!done) {
         if(!this.reachedX) {
            this.prevX = curX;
            this.stepX = FixedPoint.toInt(FixedPoint.multiply(FixedPoint.toFixed(elapsed), this.xSpeed));
            this.curX = this.startX + this.stepX;

            // An axis counts as reached when the target lies between the previous and current
            // positions in either direction, so overshooting within one frame still counts. A
            // zero-length axis is reached on the first update.
            if(targetX >= prevX && targetX <= curX || (targetX >= curX && targetX <= prevX)) {
               this.reachedX = true;
            }
         }

         if(!this.reachedY) {
            this.prevY = curY;
            this.stepY = FixedPoint.toInt(FixedPoint.multiply(FixedPoint.toFixed(elapsed), this.ySpeed));
            this.curY = this.startY + this.stepY;

            if(targetY >= prevY && targetY <= curY
                    || (targetY >= curY && targetY <= prevY)) {
               this.reachedY = true;
            }
         }
         // moveTo gets the computed position, which may be past the target on the arriving frame.
         // An axis that has been reached stops changing.
         this.moveTo(curX, curY);

         // done is set right after onArrive, so onArrive runs only once.
         if(this.reachedX && this.reachedY) {
            this.onArrive();
            this.done = true;
         }
      }
   }

   protected abstract void moveTo(int x, int y);

   protected abstract void onArrive();

   public final int getTargetX() {
      return this.targetX;
   }

   public final int getTargetY() {
      return this.targetY;
   }
}
