/*
 * Builds the title menu: a logo and three fruit buttons for high score, start and more games. They
 * sit around a draw centre at (0, -90), with the start button on it and the other two 150 units to
 * either side and 44 higher. onStart binds a fruit to each button and resets menuStatus to 0. Each
 * frame draws the background and logo before the inherited menu drawing.
 */
package com.game.fruitcut.menu;

import com.droidhen.game.ui.Frame;
import com.droidhen.game.ui.FruitButton;
import com.droidhen.game.ui.MoreButton;
import com.droidhen.game.view.GLPerspective;
import com.game.fruitcut.GameActivity;
import com.game.fruitcut.GameContext;

public class CoverMenu extends AbstractMenu {

    protected FruitButton highscore = null;
    protected FruitButton startGame = null;
    protected MoreButton moregame = null;
    protected Frame logo = null;

    private float _drawCenterx = 0;
    private float _drawCentery = -90;

    public CoverMenu(GameContext game, GameActivity gameact, int menuId) {
        super(game, menuId);
        _gameact = gameact;
        logo = new Frame(game.textures, 131);
        logo.setPosition(0, 40);

        highscore = createButton(17, 117, 128);
        highscore.appendingScale = 0.95f;
        highscore.setPosition(_drawCenterx - 150, _drawCentery + 44);
        highscore.modifyTip(0, -25, -20);
        highscore.setTouchParam(-3.0f, 20, -2.2f);
        highscore.rotateSpeed = 2f;
        startGame = createButton(18, 116, 136);
        startGame.setPosition(_drawCenterx, _drawCentery);
        startGame.modifyTip(0, -38, 0);
        startGame.setTouchParam(4.f, 25, -2.2f);
        startGame.rotateSpeed = -2f;

        moregame = createMoreButton(19, 115, 133, 134);
        moregame.appendingScale = 1.2f;
        moregame.setPosition(_drawCenterx + 150, _drawCentery + 44);
        moregame.modifyTip(0, -32, 20);
        moregame.setTouchParam(3.5f, 18, -2.2f);
        moregame.rotateSpeed = 2f;

        // The array order fixes the indices, so buttonIndex 1 refers to startGame.
        buttons = new FruitButton[]{highscore, startGame, moregame};
        buttonIndex = 1;
        menuStatus = 0;
    }

    /**
     * Declared after the constructor, but it has no initializer, so the value the constructor
     * assigns is kept.
     */
    private GameActivity _gameact;

    /**
     * Works like createButton but builds a MoreButton, which takes an extra highlighted tip
     * texture; the button starts at minScale.
     */
    private MoreButton createMoreButton(int buttonid, int background,
                                        int tip, int tipHl) {
        MoreButton bt = new MoreButton(buttonid, _context.textures,
                background, tip, tipHl);
        bt.scale = minScale;
        return bt;
    }

    @Override
    protected void menuActive() {}


    @Override
    public void onStart() {
        super.onStart();
        // The tip layer is anchored at the start button's position.
        tiplayer.bindButton(startGame.x, startGame.y);

        bindFruit(highscore, 0);
        bindFruit(startGame, 9);
        bindFruit(moregame, 3);
        showInit();
        menuStatus = 0;
    }

    @Override
    public void onDrawFrame(GLPerspective perspective) {
        background.onDrawFrame(perspective);
        logo.drawing(perspective);
        super.onDrawFrame(perspective);
    }

    @Override
    public void updateModel(GameContext context) {
        super.updateModel(context);
        // The more-games button gets its own extra update only while menuStatus is 1.
        if (menuStatus == 1) {
            moregame.update(context);
        }
    }
}
