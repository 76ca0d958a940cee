/*
 * Adds a frame counter that swaps the tip frame's id between two textures.
 */
package com.droidhen.game.ui;

import com.droidhen.game.model3d.Textures;
import com.game.fruitcut.GameContext;

/**
 * The more-games button, whose tip blinks between plain and lit.
 */
public class MoreButton extends FruitButton {
    private final int _tipPlain;
    private final int _tipHl;
    private int _frames;

    public MoreButton(int id, Textures textures, int background, int tip, int tipHl) {
        super(id, textures, background, tip);
        _tipPlain = tip;
        _tipHl = tipHl;
    }

    /** Called each frame; the tip changes every 15 frames. */
    public void update(GameContext context) {
        // Frames 1 to 14 show the plain tip, 15 to 29 the lit one, 30 to 44 plain again, and so
        // on.
        _tip._id = ++_frames / 15 % 2 == 0 ? _tipPlain : _tipHl;
    }
}
