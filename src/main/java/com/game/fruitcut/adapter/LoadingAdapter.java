/*
 * Shows the loading screen on GL: a background, a logo, and below them a spinner circle beside one
 * of four text images that cycle over time. The constructor lays out one LoadingFrame per TEXTURES
 * entry. onGLCreate uploads the matching images into GL texture ids kept in _textureid under the
 * same index. onDrawFrame draws them each frame and picks the text image from elapsed time. Once
 * the activity's loadingGL() returns true, a draw hands off through the inherited callback, and
 * onStop deletes the textures.
 */
package com.game.fruitcut.adapter;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.droidhen.game.GameSettings;
import com.droidhen.game.model3d.Texture;
import com.droidhen.game.ui.LoadingFrame;
import com.droidhen.game.view.GLPerspective;
import com.game.fruitcut.GameActivity;

import java.io.BufferedInputStream;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

public class LoadingAdapter extends AdapterWrapper {
    /**
     * FRAME_ANIMA is a count, not an index: entries 0 to 3 of TEXTURES are the animated text
     * images, which is why it shares its value with FRAME_CIRCLE, the index just after them.
     */
    private static final int FRAME_ANIMA = 4;
    private static final int FRAME_CIRCLE = 4;
    private static final int FRAME_BG = 5;
    private static final int FRAME_LOGO = 6;

    /**
     * Order matters: each index here is also the index into _frames and _textureid, and the FRAME_
     * constants point into this array.
     */
    private static Texture[] TEXTURES = {
            new Texture("loading/loading_0.png", 227.3331f, 60.666603f, 341.33298f, 85.333244f),
            new Texture("loading/loading_1.png", 227.3331f, 60.666603f, 341.33298f, 85.333244f),
            new Texture("loading/loading_2.png", 227.3331f, 60.666603f, 341.33298f, 85.333244f),
            new Texture("loading/loading_3.png", 227.3331f, 60.666603f, 341.33298f, 85.333244f),
            new Texture("loading/loading_c.png", 60.666603f, 60.666603f, 85.333244f, 85.333244f),
            new Texture("imgs_480_320/game_background.jpg", 480, 320, 512f, 512f),
            new Texture("imgs_480_320/logo.png", 252, 150, 256f, 256f)};

    /**
     * _indexf is a running float frame counter; the text image drawn is its rounded value modulo
     * FRAME_ANIMA.
     */
    private float _indexf = 0;
    private float _degree = 0;
    private long _lastnano = 0;
    /**
     * Makes the next updateFrameIndex reset the clock instead of adding the time since the last
     * draw, so time spent creating textures does not jump the animation forward.
     */
    private boolean _firstdraw;
    private int[] _textureid;
    private LoadingFrame[] _frames;

    public LoadingAdapter(GameActivity activity) {
        super(activity, 78, activity);
        _textureid = new int[TEXTURES.length];

        _frames = new LoadingFrame[TEXTURES.length];
        for (int i = 0; i < TEXTURES.length; i++) {
            _frames[i] = new LoadingFrame(TEXTURES[i]);
        }

        _frames[FRAME_LOGO].setPosition(0, 40);

        // The background width follows the screen height ratio but is never below the screen
        // width; the height passed to setSize stays the frame's own. Example: with a 480 by 320
        // texture on an 800 by 480 screen, rate is 1.5 and width 720, which is then raised to 800.
        float rate = GameSettings.screenHeight / TEXTURES[FRAME_BG].height;
        float width = TEXTURES[FRAME_BG].width * rate;
        if (width < GameSettings.screenWidth) {
            width = GameSettings.screenWidth;
        }

        _frames[FRAME_BG].setSize(width, _frames[FRAME_BG].getHeight());
        _frames[FRAME_BG].update();
        _frames[FRAME_BG].alignCenter();

        // The circle, a 5-unit gap and the text are centred as one row. Example: with a circle 60
        // wide and text 227 wide, rowWidth = 292, the circle centre sits at -146+30 = -116, and the
        // text starts at -146+60+5 = -81.
        float space = 5;
        float rowWidth = _frames[FRAME_CIRCLE].getWidth()
                + _frames[0].getWidth() + space;

        _frames[FRAME_CIRCLE].x = -rowWidth / 2 + _frames[FRAME_CIRCLE].getWidth()/ 2;
        float anima_x = -rowWidth / 2 + _frames[FRAME_CIRCLE].getWidth() + space;

        for (int i = 0; i < FRAME_ANIMA; i++) {
            // All four text frames share one position, so swapping which one is drawn does not
            // move the text.
            _frames[i].setPosition(anima_x, 0);
            _frames[i].align(0, -0.5f);
        }
    }

    /**
     * Decodes an asset into a Bitmap through an 8 KiB buffer; on any exception it prints the stack
     * trace and returns null.
     */
    public static Bitmap loadBitmap(AssetManager am, String name) {
        Bitmap bitmap = null;
        try {
            InputStream is = am.open(name);
            BufferedInputStream bis = new BufferedInputStream(is, 8 * 1024);
            bitmap = BitmapFactory.decodeStream(bis);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Needs a current GL context and must run before drawing: it generates one texture id per
     * TEXTURES entry and uploads each image with linear filtering, recycling each Bitmap after
     * GLUtils has copied it into GL.
     */
    public void onGLCreate(GL10 gl, Resources res) {
        AssetManager am = res.getAssets();
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glGenTextures(TEXTURES.length, _textureid, 0);
        for (int i = 0; i < TEXTURES.length; i++) {
            Bitmap bitmap = loadBitmap(am, TEXTURES[i].name);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, _textureid[i]);
            gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
            gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
            bitmap.recycle();
        }
        // Reads, and so clears, any pending GL error flag left by the uploads.
        gl.glGetError();
        // Restarts the animation clock on the first draw after each call.
        _firstdraw = true;
        _indexf = 0;

    }

    @Override
    public void onDrawFrame(GLPerspective perspective) {
        updateFrameIndex();
        _frames[FRAME_BG].drawing(perspective.gl, _textureid[FRAME_BG]);
        _frames[FRAME_LOGO].drawing(perspective.gl, _textureid[FRAME_LOGO]);
        GL10 gl = perspective.gl;
        gl.glPushMatrix();
        // The spinner row is drawn 80 units below the origin; the push and pop keep this shift
        // from reaching later draws.
        gl.glTranslatef(0, -80.0f, 0.0f);
        _frames[FRAME_CIRCLE].drawing(perspective.gl, _textureid[FRAME_CIRCLE]);
        // Rounding, then clamping at zero, keeps the modulo result in 0 to 3. Example: _indexf 5.6
        // rounds to 6, and 6 % 4 draws text frame 2.
        int dindex = Math.round(_indexf);
        if (dindex < 0) {
            dindex = 0;
        }
        dindex = dindex % FRAME_ANIMA;
        _frames[dindex].drawing(perspective.gl, _textureid[dindex]);
        gl.glPopMatrix();
        // Polled once per drawn frame; when loadingGL() returns true, the inherited callback
        // receives this adapter and _next.
        if (_activity.loadingGL()) {
            _callback.finishLoading(this, _next);
        }
    }


    /**
     * Advances by wall time rather than frame count, so the speed does not depend on frame rate:
     * _indexf gains 0.15 per 50 ms, which is 3 per second, so the text image changes about every
     * third of a second. Example: a 100 ms gap adds 0.3.
     */
    public void updateFrameIndex() {
        if (_firstdraw) {
            _indexf = 0;
            _degree = 0;
            _lastnano = System.nanoTime();
            _firstdraw = false;
        } else {
            long nano = System.nanoTime();
            long pass = nano - _lastnano;
            _indexf += 0.150f * pass / 50000000;
            _degree += 15 * pass / 50000000.0f;
            // Same as setting _lastnano to nano; the next call measures from this frame.
            _lastnano += pass;
        }
    }

    /**
     * Frees the ids created in onGLCreate, so it has to run in the same GL context that created
     * them.
     */
    public void onStop(GL10 gl) {
        gl.glDeleteTextures(TEXTURES.length, _textureid, 0);
    }

}
