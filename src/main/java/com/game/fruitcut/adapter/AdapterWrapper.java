/*
 * Base for the screen drawn before any menu. GameActivity draws it each frame until it calls
 * Callback.finishLoading with itself and the id from setNext; GameActivity then calls onStop with
 * the GL and shows that menu.
 */
package com.game.fruitcut.adapter;

import com.droidhen.game.view.GLPerspective;
import com.game.fruitcut.GameActivity;

import javax.microedition.khronos.opengles.GL10;

/**
 * A screen shown before the menus; it tells its callback when it is done and which menu is next.
 */
public abstract class AdapterWrapper {

    public interface Callback {
        void finishLoading(AdapterWrapper adapter, int next);
    }

    protected GameActivity _activity;
    protected Callback _callback;
    protected int _next;

    public AdapterWrapper(GameActivity activity, int id, Callback callback) {
        _activity = activity;
        _callback = callback;
    }

    public void setNext(int next) {
        _next = next;
    }

    public abstract void onDrawFrame(GLPerspective perspective);

    public abstract void onStop(GL10 gl);
}
