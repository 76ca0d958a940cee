/*
 * Draws an integer score with one reused digit frame: for each decimal character it sets the
 * frame's id and position, then draws it. The record frame sits at a fixed offset and is drawn
 * only when asked.
 */
package com.droidhen.game.ui;

import com.droidhen.game.model3d.Textures;
import com.droidhen.game.view.GLPerspective;

/**
 * A score in digits from its position rightwards, with the new-record mark beside it.
 */
public class GameoverScore {
    private final Frame _digit;
    private final Frame _record;
    private int _score;
    private float _x;
    private float _y;

    public GameoverScore(Textures textures) {
        _digit = new Frame(textures, Textures.DIGIT);
        _record = new Frame(textures, Textures.RECORD);
    }

    public void setScore(int score) {
        _score = score;
    }

    public void setPosition(float x, float y) {
        _x = x;
        _y = y;
        // The record mark follows the score's position, 190 units right and 30 up.
        _record.setPosition(x + 190, y + 30);
    }

    /** previousMenu is not used here. */
    public void drawing(GLPerspective perspective, boolean newRecord, int previousMenu) {
        String digits = String.valueOf(_score);
        for (int i = 0; i < digits.length(); i++) {
            // Maps a character to its digit id: score 305 draws ids 173, 170 and 175. Only
            // non-negative scores give a digit id for every character.
            _digit._id = Textures.DIGIT + digits.charAt(i) - '0';
            // Digits are 24 wide and centred, so the first centre sits at _x and each next one 24
            // units on.
            _digit.setPosition(_x + i * _digit.getWidth(), _y);
            _digit.drawing(perspective);
        }
        if (newRecord) {
            _record.drawing(perspective);
        }
    }
}
