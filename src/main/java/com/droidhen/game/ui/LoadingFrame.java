/*
 * Draws a textured rectangle with GL ES 1 vertex arrays. The constructor fills fixed texture
 * coordinates for the used part of the image, and update rebuilds the corner positions from size
 * and alignment. drawing binds a texture id and applies position, rotation and scale around a
 * single draw call.
 */
package com.droidhen.game.ui;

import com.droidhen.game.model3d.Texture;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A textured quad at (x, y), turned and scaled about it; centred until align.
 */
public class LoadingFrame {
    public float x;
    public float y;
    public float scale = 1;
    public float degree;

    private float _width;
    private float _height;
    private float _alignx = -0.5f;
    private float _aligny = -0.5f;
    /**
     * Eight floats, two per corner, in a direct buffer in native byte order as GL reads it.
     */
    private final FloatBuffer _vertices =
            ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
    private final FloatBuffer _coords =
            ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();

    public LoadingFrame(Texture texture) {
        setSize(texture.width, texture.height);
        float u = texture.width / texture.texWidth;
        float v = texture.height / texture.texHeight;
        // The first bitmap row sits at v 0, so the quad's top gets 0 and its bottom gets v. The
        // logo, 252x150 in 256x256, samples u from 0 to about 0.984 and v from 0 to about 0.586.
        _coords.put(new float[]{0, v, u, v, 0, 0, u, 0}).position(0);
        update();
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Vertices change only in update, so call it after this.
     */
    public void setSize(float width, float height) {
        _width = width;
        _height = height;
    }

    public float getWidth() {
        return _width;
    }

    public float getHeight() {
        return _height;
    }

    public void update() {
        // The default -0.5 centres the quad: a 64-wide frame spans -32 to 32 around x, while
        // align(0, 0) makes it span 0 to 64.
        float left = _alignx * _width;
        float bottom = _aligny * _height;
        // The corner order bottom-left, bottom-right, top-left, top-right makes two triangles as a
        // strip and matches the order of _coords.
        _vertices.put(new float[]{left, bottom, left + _width, bottom, left, bottom + _height,
                left + _width, bottom + _height}).position(0);
    }

    /** Puts the bottom-left corner ax widths and ay heights from (x, y). */
    public void align(float ax, float ay) {
        _alignx = ax;
        _aligny = ay;
        update();
    }

    public void alignCenter() {
        align(-0.5f, -0.5f);
    }

    public void drawing(GL10 gl, int textureId) {
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
        // Push and pop keep this frame's transform from leaking into the next draw.
        gl.glPushMatrix();
        gl.glTranslatef(x, y, 0);
        // The transforms apply in reverse order: the quad is scaled, then turned counter-clockwise
        // by degree about its anchor, then moved to (x, y).
        gl.glRotatef(degree, 0, 0, 1);
        gl.glScalef(scale, scale, 1);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, _vertices);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, _coords);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
        gl.glPopMatrix();
    }
}
