/*
 * Looks its texture up by _id at every draw. A frame built before loading therefore draws
 * correctly once loadNext has set glId, and GameoverScore and MoreButton can switch _id between
 * draws.
 */
package com.droidhen.game.ui;

import com.droidhen.game.model3d.Textures;
import com.droidhen.game.view.GLPerspective;

/**
 * A LoadingFrame that draws a registry texture; the id may change between draws to one of the
 * same size.
 */
public class Frame extends LoadingFrame {
    private final Textures _textures;
    /**
     * Package-visible so GameoverScore and MoreButton can switch the texture.
     */
    int _id;

    public Frame(Textures textures, int id) {
        super(textures.get(id));
        _textures = textures;
        _id = id;
    }

    public void drawing(GLPerspective perspective) {
        drawing(perspective.gl, _textures.get(_id).glId);
    }
}
