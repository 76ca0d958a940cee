/*
 * Runs a round of fixed length. onStart zeroes the score and the frame count, each touch-down adds
 * one, and the score is drawn every frame near the top. On the 300th updateModel the round sends
 * its own id with the score in arg1, and GameActivity answers by showing game over.
 */
package com.game.fruitcut;

import com.droidhen.game.ui.GameoverScore;
import com.droidhen.game.view.GLPerspective;
import com.game.fruitcut.layer.TouchPoint;
import com.game.fruitcut.menu.AbstractMenu;

/**
 * Stand-in for the round, whose play (fruits thrown, cut and missed) is not part of this code: each
 * touch-down scores one, and after 300 frames it sends its id with the score.
 */
public class GameRound extends AbstractMenu {
    private final GameoverScore _scoreLabel;
    private int _score;
    private int _frames;

    public GameRound(GameContext game, int menuId) {
        super(game, menuId);
        _scoreLabel = new GameoverScore(game.textures);
        _scoreLabel.setPosition(-20, 120);
    }

    @Override
    public void onStart() {
        _score = 0;
        _frames = 0;
    }

    /**
     * All of AbstractMenu's button handling is overridden and buttons is never set, so the base
     * class's loops never run here.
     */
    @Override
    public void updateModel(GameContext context) {
        // The equality fires once per round; later frames keep counting until the menu changes.
        if (++_frames == 300) {
            _context.sendMessage(_menuId, _score, 0);
        }
    }

    @Override
    public void onDrawFrame(GLPerspective perspective) {
        background.onDrawFrame(perspective);
        _scoreLabel.setScore(_score);
        _scoreLabel.drawing(perspective, false, _menuId);
    }

    @Override
    public void onTouch(TouchPoint tp) {
        if (tp.down) {
            _score++;
        }
    }
}
