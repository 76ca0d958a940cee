/*
 * Sizes the background for the menus: the width is the image width scaled by screen height over
 * image height, or the screen width if that is larger; the height stays 320.
 */
package com.game.fruitcut.layer;

import com.droidhen.game.GameSettings;
import com.droidhen.game.model3d.Textures;
import com.droidhen.game.ui.Frame;
import com.droidhen.game.view.GLPerspective;

/**
 * The menu background, sized as the loading screen's: scaled by the screen-to-image height ratio,
 * never narrower than the screen.
 */
public class BackgroundLayer extends Frame {

    public BackgroundLayer(Textures textures) {
        super(textures, Textures.BACKGROUND);
        setSize(Math.max(getWidth() * GameSettings.screenHeight / getHeight(),
                GameSettings.screenWidth), getHeight());
        // update rebuilds the vertices for the new size, and the full image stretches to fit; on
        // 800x480, max(720, 800) gives 800.
        update();
    }

    public void onDrawFrame(GLPerspective perspective) {
        drawing(perspective);
    }
}
