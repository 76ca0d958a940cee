/*
 * GameActivity.onTouchEvent builds one per event for the shown menu; it never changes afterwards.
 */
package com.game.fruitcut.layer;

/**
 * A touch in game units; down is true for the touch-down.
 */
public class TouchPoint {
    public final float x;
    public final float y;
    public final boolean down;

    public TouchPoint(float x, float y, boolean down) {
        this.x = x;
        this.y = y;
        this.down = down;
    }
}
