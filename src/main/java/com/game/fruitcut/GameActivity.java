/*
 * Sets up the game at start-up: it records the screen size, builds the shared GameContext, the
 * loading screen and three menus, then renders through a GLSurfaceView with itself as the
 * renderer. Each GL frame draws the loading screen until finishLoading picks a menu, and after
 * that updates and draws that menu. Touches are converted to game units and passed to the shown
 * menu. Menus report results as messages, and handleMessage switches menus, stores the high score
 * or opens the more-games page.
 */
package com.game.fruitcut;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.widget.Toast;

import com.dornelio.util.PublisherType;
import com.droidhen.game.GameSettings;
import com.droidhen.game.view.GLPerspective;
import com.game.fruitcut.adapter.AdapterWrapper;
import com.game.fruitcut.adapter.LoadingAdapter;
import com.game.fruitcut.layer.TouchPoint;
import com.game.fruitcut.menu.AbstractMenu;
import com.game.fruitcut.menu.CoverMenu;
import com.game.fruitcut.menu.GameoverMenu;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The start: the loading screen, then the menus, drawn on the GL thread. Touches and the menus'
 * messages arrive on the main thread; both threads hold the activity's lock.
 */
public class GameActivity extends Activity
        implements GLSurfaceView.Renderer, Handler.Callback, AdapterWrapper.Callback {
    /**
     * Menu ids that key _menus; ROUND is also the message GameRound sends when a round ends.
     */
    private static final int COVER = 80;
    private static final int ROUND = 81;
    private static final int GAMEOVER = 82;
    /**
     * Preference key for the best score, kept in this activity's private preferences.
     */
    private static final String HIGH_SCORE = "highScore";

    private final GLPerspective _perspective = new GLPerspective();
    private final SparseArray<AbstractMenu> _menus = new SparseArray<AbstractMenu>();
    private GameContext _context;
    private LoadingAdapter _loading;
    private GameoverMenu _gameover;
    private AbstractMenu _shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        GameSettings.screenWidth = metrics.widthPixels;
        GameSettings.screenHeight = metrics.heightPixels;
        // The handler is tied to the main looper, so messages the menus send from the GL thread
        // are handled on the main thread, one at a time.
        _context = new GameContext(new Handler(Looper.getMainLooper(), this));
        _loading = new LoadingAdapter(this);
        // The loading screen hands over to the cover menu when it is done.
        _loading.setNext(COVER);
        // Also kept in its own field, because handleMessage fills in its scores before showing it.
        _gameover = new GameoverMenu(_context, GAMEOVER);
        _menus.put(COVER, new CoverMenu(_context, this, COVER));
        _menus.put(ROUND, new GameRound(_context, ROUND));
        _menus.put(GAMEOVER, _gameover);
        // GLSurfaceView calls onSurfaceCreated, onSurfaceChanged and onDrawFrame on its own GL
        // thread, in that order for a new surface.
        GLSurfaceView view = new GLSurfaceView(this);
        view.setRenderer(this);
        setContentView(view);
    }

    /**
     * Uploads one more texture per call and reports whether all are in; it needs onSurfaceChanged
     * to have stored the GL in _perspective.
     */
    public boolean loadingGL() {
        return _context.textures.loadNext(_perspective.gl, getAssets());
    }

    /**
     * Gives the finished screen the GL before the next menu is shown; once _shown is set,
     * onDrawFrame stops drawing the loading screen.
     */
    public synchronized void finishLoading(AdapterWrapper adapter, int next) {
        adapter.onStop(_perspective.gl);
        show(next);
    }

    /**
     * onStart lets the menu reset itself each time it is shown.
     */
    private void show(int menuId) {
        _shown = _menus.get(menuId);
        _shown.onStart();
    }

    /**
     * The loading screen gets the GL as soon as the surface exists, before the projection is set.
     */
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        _loading.onGLCreate(gl, getResources());
    }

    /**
     * Sets the projection and stores the GL for all later drawing and loading.
     */
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        _perspective.onSurfaceChanged(gl, width, height);
    }

    public synchronized void onDrawFrame(GL10 gl) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        // _shown stays null until finishLoading, so no menu receives touches or updates while
        // loading.
        if (_shown == null) {
            _loading.onDrawFrame(_perspective);
        } else {
            // The model is updated first, so the frame shows this frame's state.
            _shown.updateModel(_context);
            _shown.onDrawFrame(_perspective);
        }
    }

    @Override
    public synchronized boolean onTouchEvent(MotionEvent event) {
        if (_shown != null) {
            // On a 480x320 screen the rate is 1, so pixel (390, 206) becomes (150, -46). On
            // 1920x1080 the rate is about 0.296, and the centre pixel (960, 540) becomes (0, 0).
            // Only ACTION_DOWN sets down; moves arrive with down false.
            float rate = 320f / GameSettings.screenHeight;
            _shown.onTouch(new TouchPoint((event.getX() - GameSettings.screenWidth / 2f) * rate,
                    (GameSettings.screenHeight / 2f - event.getY()) * rate,
                    event.getAction() == MotionEvent.ACTION_DOWN));
        }
        // Every event is consumed, including those that arrive while loading.
        return true;
    }

    /** Message 10 is left unhandled. */
    public synchronized boolean handleMessage(Message msg) {
        // The best score is read before the switch, so every case compares against the value
        // stored before this message.
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        int best = prefs.getInt(HIGH_SCORE, 0);
        switch (msg.what) {
            // These start a round; show already calls onStart, so they return before the restart
            // at the end.
            case 18:
            case 66:
                show(ROUND);
                return true;
            // GameRound's end-of-round message, with the score in arg1. A record needs a score
            // strictly above the stored best, so equalling it does not count.
            case ROUND:
                _gameover.setScore(msg.arg1);
                _gameover.setBestScore(best);
                _gameover.setNewRecord(msg.arg1 > best);
                _gameover.setPreviousMenu(ROUND);
                _gameover.showSubmit();
                show(GAMEOVER);
                return true;
            // Shows the stored best, then falls through to restarting the shown menu.
            case 17:
            case 65:
                Toast.makeText(this, "High score: " + best, Toast.LENGTH_SHORT).show();
                break;
            // Saves the game-over score only if it beats the stored best, then hides submit so it
            // cannot be cut again.
            case 68:
                if (_gameover.getScore() > best) {
                    prefs.edit().putInt(HIGH_SCORE, _gameover.getScore()).apply();
                }
                _gameover.hideSubmit();
                break;
            // Opens the current publisher's more-games page in another activity.
            case 19:
            case 67:
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(PublisherType.CURRENT.getMoreUrl())));
                break;
            // Other ids return false without restarting the shown menu.
            default:
                return false;
        }
        // The menu left status -1 after sending, so restarting it lets its buttons grow back in.
        _shown.onStart();
        return true;
    }
}
