/*
 * Runs the button cycle behind the menus from GameActivity's frame and touch calls. updateModel
 * grows the visible buttons to their target scale and then activates the menu. onTouch finds the
 * fruit under a touch and hands it to doFruitTouch, which releases every visible fruit.
 * updateModel then moves the fruits until fruitFallOut finds them all gone and sends the cut
 * button's id through GameContext.
 */
package com.game.fruitcut.menu;

import com.droidhen.game.ui.FruitButton;
import com.droidhen.game.view.GLPerspective;
import com.game.fruitcut.GameContext;
import com.game.fruitcut.layer.BackgroundLayer;
import com.game.fruitcut.layer.TipLayer;
import com.game.fruitcut.layer.TouchPoint;
import com.game.fruitcut.view3d.FruitDrawable;

/**
 * Buttons pressed by cutting their fruits. Status 0: they grow in; 1: a cut calls doFruitTouch;
 * 2: the fruits fly out. Hidden buttons take no part.
 */
public abstract class AbstractMenu {
    /**
     * Scale added per frame while growing; going from minScale 0.1 to an appendingScale of 1 takes
     * 18 frames.
     */
    private static final float GROW = 0.05f;

    protected final GameContext _context;
    protected final int _menuId;
    /**
     * Set by subclasses; the loops below need it non-null, and every visible button needs a bound
     * fruit.
     */
    protected FruitButton[] buttons;
    protected int buttonIndex;
    /**
     * Beyond 0, 1 and 2, status -1 follows the sent message: fruits only spin and touches are
     * ignored until the status is set again.
     */
    protected int menuStatus;
    /**
     * Id of the button whose fruit was cut; it is sent as the message once all fruits are gone.
     */
    protected int buttonClicked;
    protected float minScale = 0.1f;
    protected TipLayer tiplayer;
    protected BackgroundLayer background;

    public AbstractMenu(GameContext game, int menuId) {
        _context = game;
        _menuId = menuId;
        tiplayer = new TipLayer(game.textures);
        background = new BackgroundLayer(game.textures);
    }

    /**
     * Starts at minScale so updateModel can grow it; its fruit comes separately from bindFruit.
     */
    protected FruitButton createButton(int buttonid, int background, int tip) {
        FruitButton bt = new FruitButton(buttonid, _context.textures, background, tip);
        bt.scale = minScale;
        return bt;
    }

    /**
     * Copies the button's current position, so position the button first.
     */
    protected void bindFruit(FruitButton button, int kind) {
        button.fruit = new FruitDrawable(_context.textures, kind);
        button.fruit.setPosition(button.x, button.y);
    }

    protected void showInit() {
        for (FruitButton bt : buttons) {
            if (bt.visible) {
                bt.scale = minScale;
                bt.fruit.scale = minScale;
            }
        }
    }

    public void onStart() {
    }

    protected void menuActive() {
    }

    public void onDrawFrame(GLPerspective perspective) {
        for (FruitButton bt : buttons) {
            if (bt.visible) {
                bt.drawing(perspective);
            }
        }
        if (menuStatus == 1) {
            tiplayer.drawing(perspective);
        }
    }

    public void updateModel(GameContext context) {
        boolean grown = true;
        for (FruitButton bt : buttons) {
            if (!bt.visible) {
                continue;
            }
            FruitDrawable fruit = bt.fruit;
            fruit.degree += bt.rotateSpeed;
            if (menuStatus == 0) {
                // Math.min clamps to exactly appendingScale, so the equality test below becomes
                // true instead of the scale overshooting.
                bt.scale = Math.min(bt.scale + GROW, bt.appendingScale);
                fruit.scale = bt.scale;
                // Any visible button still short of its target keeps the menu growing; with no
                // visible buttons the menu activates on the first update.
                grown &= bt.scale == bt.appendingScale;
            } else if (menuStatus == 2 && fruit.alive && fruit.move()) {
                fruitFallOut(fruit);
            }
        }
        if (menuStatus == 0 && grown) {
            menuStatus = 1;
            menuActive();
        }
    }

    /**
     * Moves count as well as touch-downs, so dragging across a fruit cuts it; when fruits overlap,
     * the first match in array order wins.
     */
    public void onTouch(TouchPoint tp) {
        if (menuStatus != 1) {
            return;
        }
        for (FruitButton bt : buttons) {
            // Disabled buttons cannot be cut, but doFruitTouch still releases their fruits.
            if (bt.visible && !bt.disabled && bt.fruit.contains(tp.x, tp.y)) {
                doFruitTouch(bt.fruit, tp);
                return;
            }
        }
    }

    public void doFruitTouch(FruitDrawable fruit, TouchPoint tp) {
        for (FruitButton bt : buttons) {
            if (bt.visible) {
                if (bt.fruit == fruit) {
                    buttonClicked = bt.id;
                }
                // The cut fruit flies with its button's velocity; the others drop straight down.
                bt.release(bt.fruit == fruit);
            }
        }
        // Leaves the active state, so further touches are ignored.
        menuStatus = 2;
    }

    public void fruitFallOut(FruitDrawable fruit) {
        if (menuStatus != 2) {
            return;
        }
        // Any visible fruit still on screen holds the message back; hidden buttons never do.
        for (FruitButton bt : buttons) {
            if (bt.visible && bt.fruit.alive) {
                return;
            }
        }
        _context.sendMessage(buttonClicked);
        // Set after sending so later falls cannot send a second message.
        menuStatus = -1;
    }
}
