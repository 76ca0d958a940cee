/*
 * Moves a menu fruit once it is released. fly sets a velocity and gravity, move steps the fruit
 * and reports when it has left the bottom of the screen, and contains tests cuts against its
 * scaled square.
 */
package com.game.fruitcut.view3d;

import com.droidhen.game.model3d.Textures;
import com.droidhen.game.ui.Frame;

/**
 * A fruit of a kind. Once it flies, it stops being alive when it falls below the screen.
 */
public class FruitDrawable extends Frame {
    public boolean alive = true;
    private float _vx;
    private float _vy;
    private float _gravity;

    public FruitDrawable(Textures textures, int kind) {
        super(textures, Textures.FRUIT + kind);
    }

    public void fly(float vx, float vy, float gravity) {
        _vx = vx;
        _vy = vy;
        _gravity = gravity;
    }

    /** True once the fruit is below the screen. */
    public boolean move() {
        // The velocity is updated before the position.
        x += _vx;
        _vy += _gravity;
        y += _vy;
        // Compares the bottom edge of the scaled image with the screen bottom at -160. From y 0
        // with vy 0 and gravity -1, y runs -1, -3, -6, ..., -n(n+1)/2, so a 48-high fruit at scale
        // 1 leaves after 19 moves, at -190.
        alive = y + getHeight() * scale / 2 > -160;
        return !alive;
    }

    /**
     * Uses the width for both axes and ignores degree, so a 48-wide fruit at scale 1 is hit within
     * 24 units of its centre on each axis.
     */
    public boolean contains(float px, float py) {
        float half = getWidth() * scale / 2;
        return Math.abs(px - x) < half && Math.abs(py - y) < half;
    }
}
