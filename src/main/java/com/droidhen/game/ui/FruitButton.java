/*
 * Groups a button's three drawn parts: the inherited background frame, a tip frame and a bound
 * FruitDrawable. They are drawn in that order, so the tip lies on top. AbstractMenu grows the
 * button through scale and appendingScale, spins the fruit by rotateSpeed and calls release on
 * every button once any fruit is cut.
 */
package com.droidhen.game.ui;

import com.droidhen.game.model3d.Textures;
import com.droidhen.game.view.GLPerspective;
import com.game.fruitcut.view3d.FruitDrawable;

/**
 * A menu button: a background, a tip and the fruit that is cut to press it.
 */
public class FruitButton extends Frame {
    public final int id;
    /**
     * Target of the grow-in; AbstractMenu stops growing the button when scale reaches it.
     */
    public float appendingScale = 1;
    /**
     * Degrees added to the fruit's rotation on every update.
     */
    public float rotateSpeed;
    public boolean visible = true;
    public boolean disabled;
    public FruitDrawable fruit;
    protected final Frame _tip;
    private float _vx;
    private float _vy;
    private float _gravity;

    public FruitButton(int id, Textures textures, int background, int tip) {
        super(textures, background);
        this.id = id;
        _tip = new Frame(textures, tip);
    }

    /**
     * Offsets are taken from the button's current position, so call this after positioning the
     * button.
     */
    public void modifyTip(float dx, float dy, float degree) {
        _tip.setPosition(x + dx, y + dy);
        _tip.degree = degree;
    }

    /** Units per frame; gravity is added to vy each frame. */
    public void setTouchParam(float vx, float vy, float gravity) {
        _vx = vx;
        _vy = vy;
        _gravity = gravity;
    }

    /** The fruit flies when cut, else drops. */
    public void release(boolean cut) {
        // Uncut fruits keep the gravity but get no speed, so they fall straight down; gravity must
        // be negative for any fruit to leave the screen.
        fruit.fly(cut ? _vx : 0, cut ? _vy : 0, _gravity);
    }

    @Override
    public void drawing(GLPerspective perspective) {
        // fruit must be bound before the first draw.
        super.drawing(perspective);
        fruit.drawing(perspective);
        _tip.drawing(perspective);
    }
}
