/*
 * Sets up the 2D projection and blend state when the surface size changes and keeps the GL for all
 * other code. Drawing and texture loading both read gl, so onSurfaceChanged must run first.
 */
package com.droidhen.game.view;

import javax.microedition.khronos.opengles.GL10;

/**
 * The GL that draws, in game units: (0, 0) is the screen centre, y grows upwards and the screen is
 * 320 units high.
 */
public class GLPerspective {
    public GL10 gl;

    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.gl = gl;
        // Width follows the aspect ratio: a 480x320 surface spans -240 to 240, and an 800x480 one
        // about -266.7 to 266.7.
        float halfWidth = 160f * width / height;
        gl.glViewport(0, 0, width, height);
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        gl.glOrthof(-halfWidth, halfWidth, -160, 160, -1, 1);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        gl.glEnable(GL10.GL_BLEND);
        // The source colour is added whole and source alpha dims what is behind, which fits
        // colours already multiplied by their alpha.
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
        // Turned on once here; LoadingFrame.drawing relies on both arrays being on.
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
    }
}
