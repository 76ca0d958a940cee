/*
 * Builds the game over menu: a score label and up to four fruit buttons, for high score, retry,
 * more games and submit. onStart shows submit only when the previous menu id is not 79 and
 * hideSubmit has not been called since the last showSubmit. While menuStatus is 2, fruitFallOut
 * waits until every visible button's fruit is gone. It then sends the clicked button id through
 * the game context once and sets menuStatus to -1. The setters store the score, previous menu,
 * record flag and record key for the next draw or start.
 */
package com.game.fruitcut.menu;

import com.droidhen.game.ui.FruitButton;
import com.droidhen.game.ui.GameoverScore;
import com.droidhen.game.view.GLPerspective;
import com.game.fruitcut.GameContext;
import com.game.fruitcut.layer.TouchPoint;
import com.game.fruitcut.view3d.FruitDrawable;

public class GameoverMenu extends AbstractMenu {
    private GameoverScore scoreLabel = null;
    private FruitButton highscore = null;

    private FruitButton retryButton = null;
    private FruitButton moregames = null;
    private FruitButton submit = null;
    private int score = 0;
    private int bestscore = 0;
    /**
     * Stays -1 until setPreviousMenu is called; it goes out with the high score message and to the
     * score label.
     */
    protected int previousMenu = -1;
    protected boolean newRecord = false;
    /**
     * line1 and line2 are the y rows: high score and more games on -70, retry lower on -100. As
     * field initializers, they are set before the constructor body reads them.
     */
    protected float line1 = -70;
    protected float line2 = -100;
    /**
     * volatile, so a value written by one thread is seen by any thread that reads it.
     */
    private volatile long recordKey;

    /**
     * Set and cleared through the synchronized methods below; onStart reads it to decide whether
     * to hide submit.
     */
    private boolean _hidesubmit;


    public GameoverMenu(GameContext game, int menuId) {
        super(game, menuId);
        scoreLabel = new GameoverScore(_context.textures);
        scoreLabel.setScore(score);
        scoreLabel.setPosition(-110, -25);

        submit = createButton(68, 115, 146);
        submit.appendingScale = 1.2f;
        submit.setPosition(-180, 45);
        submit.modifyTip(0, -25, -8);
        submit.setTouchParam(3.5f, 18, -2.2f);
        submit.rotateSpeed = 2f;

        highscore = createButton(65, 118, 128);
        highscore.appendingScale = 1.2f;
        highscore.setPosition(-140, line1);
        highscore.modifyTip(0, -30, -20);
        highscore.setTouchParam(-3.0f, 20, -2.2f);
        highscore.rotateSpeed = 2f;

        retryButton = createButton(66, 116, 145);
        retryButton.setPosition(0, line2);
        retryButton.modifyTip(0, -36, 0);
        retryButton.setTouchParam(4.f, 25, -2.2f);
        retryButton.rotateSpeed = -2f;

        moregames = createButton(67, 115, 133);
        moregames.appendingScale = 1.2f;
        moregames.setPosition(150, line1);
        moregames.modifyTip(0, -32, 17);
        moregames.setTouchParam(3.5f, 18, -2.2f);
        moregames.rotateSpeed = 2f;

        buttonIndex = 1;
        // Submit comes last, so buttonIndex 1 still refers to retryButton.
        buttons = new FruitButton[]{highscore, retryButton, moregames, submit};
    }


    @Override
    public void onStart() {
        super.onStart();
        tiplayer.bindButton(retryButton.x, retryButton.y);

        // When hidden, submit is also disabled and gets no fruit; fruitFallOut skips invisible
        // buttons, so submit cannot hold up the count.
        if (previousMenu == 79 || _hidesubmit){
            bindFruit(highscore, 0);
            bindFruit(retryButton, 5);
            bindFruit(moregames, 3);
            submit.visible = false;
            submit.disabled = true;


        } else {
            bindFruit(highscore, 0);
            bindFruit(retryButton, 5);
            bindFruit(moregames, 3);
            bindFruit(submit, 2);

            submit.visible = true;
            submit.disabled = false;
        }

        showInit();
        menuStatus = 0;
    }

    @Override
    public void onDrawFrame(GLPerspective perspective) {
        background.onDrawFrame(perspective);
        // Pushed to the label every frame, so a setScore call shows on the next draw.
        scoreLabel.setScore(score);
        scoreLabel.drawing(perspective, newRecord, previousMenu);
        super.onDrawFrame(perspective);
    }

    @Override
    public void fruitFallOut(FruitDrawable fruit) {
        if (menuStatus == 2) {
            int unDone = 0;
            // Counts visible buttons whose fruit is still alive. Example: after retry is sliced
            // while the more games fruit is still alive, unDone is 1 and nothing is sent; the last
            // fall brings it to 0.
            for (int i = 0; i < buttons.length; i++) {
                FruitButton bt = buttons[i];
                if (bt.visible && bt.fruit.alive) {
                    unDone++;
                }
            }
            if (unDone == 0) {
                // Button 65 is the high score button, and its message also carries the score and
                // previousMenu.
                if (buttonClicked == 65) {
                    _context.sendMessage(buttonClicked, score, previousMenu);
                } else {
                    _context.sendMessage(buttonClicked);
                }
                // Leaving status 2 stops later falls from sending the message again.
                menuStatus = -1;
            }
        }
    }

    @Override
    public void doFruitTouch(FruitDrawable fruit, TouchPoint tp) {
        super.doFruitTouch(fruit, tp);
        // Every fruit touch on this menu also sends message 10, after the inherited handling.
        _context.sendMessage(10);
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getPreviousMenu() {
        return previousMenu;
    }

    public void setPreviousMenu(int previousMenu) {
        this.previousMenu = previousMenu;
    }

    public void setNewRecord(boolean newRecord) {
        this.newRecord = newRecord;
    }

    public void setBestScore(int score) {
        bestscore = score;
    }

    public long getRecordKey() {
        return recordKey;
    }

    public void setRecordKey(long recordKey) {
        this.recordKey = recordKey;
    }

    /**
     * Takes effect at the next onStart, not on a menu already showing.
     */
    public synchronized void hideSubmit() {
        _hidesubmit = true;
    }

    public synchronized void showSubmit() {
        _hidesubmit = false;
    }

}
