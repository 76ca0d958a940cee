/*
 * Wraps the 64x64 hint frame; bindButton moves its centre onto a button, and AbstractMenu draws it
 * only while buttons wait for a cut.
 */
package com.game.fruitcut.layer;

import com.droidhen.game.model3d.Textures;
import com.droidhen.game.ui.Frame;

/**
 * The hint drawn over the fruit to cut first.
 */
public class TipLayer extends Frame {

    public TipLayer(Textures textures) {
        super(textures, Textures.HINT);
    }

    public void bindButton(float x, float y) {
        setPosition(x, y);
    }
}
