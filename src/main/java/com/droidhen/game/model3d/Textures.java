/*
 * Registers every image with its sizes at construction, then uploads them to GL one per loadNext
 * call so the loading screen can spread the work over frames. Ids key a SparseArray and load in
 * ascending id order. Frames and fruits look their Texture up by id and read glId once it is
 * uploaded.
 */
package com.droidhen.game.model3d;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.opengl.GLUtils;
import android.util.SparseArray;

import com.game.fruitcut.adapter.LoadingAdapter;

import javax.microedition.khronos.opengles.GL10;

/**
 * The texture registry: id to Texture, uploaded to GL one per loadNext. Images are textures/ID.png.
 */
public class Textures {
    public static final int BACKGROUND = 150;
    public static final int HINT = 151;
    public static final int RECORD = 152;
    /** A fruit is FRUIT + its kind. */
    public static final int FRUIT = 160;
    /** A digit is DIGIT + its value. */
    public static final int DIGIT = 170;

    /**
     * Sorted by key, so valueAt walks ids in ascending order; _next counts the textures uploaded
     * so far.
     */
    private final SparseArray<Texture> _textures = new SparseArray<Texture>();
    private int _next;

    public Textures() {
        // The background and the logo have their own paths; every other id loads textures/ID.png
        // through add.
        _textures.put(BACKGROUND,
                new Texture("imgs_480_320/game_background.jpg", 480, 320, 512, 512));
        _textures.put(131, new Texture("imgs_480_320/logo.png", 252, 150, 256, 256));
        for (int id : new int[]{115, 117, 118, HINT}) {
            add(id, 64, 64, 64, 64);
        }
        add(116, 96, 96, 128, 128);
        for (int id : new int[]{128, 133, 134, 136, 145, 146, RECORD}) {
            add(id, 96, 24, 128, 32);
        }
        // Only these kinds have textures, and get returns null for any other kind. Kinds stay
        // below 10, so FRUIT ids never reach DIGIT's 170.
        for (int kind : new int[]{0, 2, 3, 5, 9}) {
            add(FRUIT + kind, 48, 48, 64, 64);
        }
        // Ids 170 to 179, one per decimal digit, which is what GameoverScore maps characters onto.
        for (int i = 0; i < 10; i++) {
            add(DIGIT + i, 24, 32, 32, 32);
        }
    }

    private void add(int id, float width, float height, float texWidth, float texHeight) {
        _textures.put(id, new Texture("textures/" + id + ".png", width, height, texWidth, texHeight));
    }

    /**
     * Returns null for an id that was never registered.
     */
    public Texture get(int id) {
        return _textures.get(id);
    }

    /** Uploads one texture; true once all are in. */
    public boolean loadNext(GL10 gl, AssetManager am) {
        // 29 textures are registered, so loading takes 29 calls; later calls upload nothing and
        // keep returning true.
        if (_next < _textures.size()) {
            Texture texture = _textures.valueAt(_next++);
            int[] glId = new int[1];
            // One GL name per texture, kept in glId so it can be bound at draw time.
            gl.glGenTextures(1, glId, 0);
            texture.glId = glId[0];
            gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.glId);
            gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
            gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
            Bitmap bitmap = LoadingAdapter.loadBitmap(am, texture.name);
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
            // GL keeps its own copy after the upload, so the bitmap's memory is released at once.
            bitmap.recycle();
        }
        return _next == _textures.size();
    }
}
