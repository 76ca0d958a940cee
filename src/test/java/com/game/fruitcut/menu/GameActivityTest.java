/*
 * Drives the whole activity as the GL thread and the touch screen would. Each test starts from the
 * cover menu after 50 frames, cuts buttons by touching game-unit points, and checks what the
 * activity opened, stored or showed.
 */
package com.game.fruitcut.menu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import com.game.fruitcut.GameActivity;
import java.lang.reflect.*;
import javax.microedition.khronos.opengles.GL10;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * GameActivity from its start on a 480x320 screen, where a unit is a pixel. The GL10 stands in for
 * the device's renderer: a Proxy whose calls do nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp")
public class GameActivityTest {
    /**
     * Every GL call does nothing: int-returning calls give 0, and glGenTextures leaves each id at
     * 0.
     */
    private final GL10 _gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[]{GL10.class}, (p, m, a) -> m.getReturnType() == int.class ? 0 : null);
    /**
     * setupActivity runs onCreate, so the menus and the loading screen exist before start.
     */
    private final GameActivity _activity = Robolectric.setupActivity(GameActivity.class);

    @Before
    public void start() {
        // Same call order as GLSurfaceView: created, then changed to the screen size, then frames.
        _activity.onSurfaceCreated(_gl, null);
        _activity.onSurfaceChanged(_gl, 480, 320);
        play(50);
    }

    /** Plays frames as the GL thread would, then runs what they sent to the main thread. */
    private void play(int frames) {
        for (int i = 0; i < frames; i++) {
            _activity.onDrawFrame(_gl);
        }
        // Messages the frames posted to the main looper wait there until idle hands them to
        // handleMessage.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void touch(float x, float y) {
        // Inverts onTouchEvent's mapping on this screen: game point (150, -46) becomes pixel (390,
        // 206); action 0 is ACTION_DOWN.
        _activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, 240 + x, 160 - y, 0));
    }

    /** Lets the buttons grow in, cuts at (x, y) and lets the fruits fall out. */
    private void cut(float x, float y) {
        // With default scales, buttons need 18 updates to grow, so 50 leaves room; the second 50
        // let the fruits fall below the screen so the menu sends its message.
        play(50);
        touch(x, y);
        play(50);
    }

    @Test
    public void moreGamesOpensTheStorePage() {
        // The asserted page is the one PublisherTypeTest expects from PublisherType.Google's
        // getMoreUrl.
        cut(150, -46);
        assertEquals("http://127.0.0.1/more.php", shadowOf(_activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void roundsEndInGameOverWhoseSubmitKeepsTheHighScore() throws Exception {
        // _gameover is private, so reflection reads it to check the score the activity gave it.
        Field field = GameActivity.class.getDeclaredField("_gameover");
        field.setAccessible(true);
        GameoverMenu gameover = (GameoverMenu) field.get(_activity);
        // Cutting this cover fruit starts a round.
        cut(0, -90);
        // Two rounds: scoring 2 sets a record against a best of 0, then scoring 1 does not beat
        // the 2 that submit saved.
        for (int touches = 2; touches > 0; touches--) {
            for (int i = 0; i < touches; i++) {
                touch(0, 0);
            }
            // GameRound ends on its 300th frame, and idle then delivers its message, which shows
            // game over.
            play(300);
            assertEquals(touches, gameover.getScore());
            assertEquals(touches == 2, gameover.newRecord);
            // Submit saves the score if it beats the best, so the high-score cut that follows must
            // toast 2 in both rounds.
            cut(-180, 45);
            cut(-140, -70);
            assertEquals("High score: 2", ShadowToast.getTextOfLatestToast());
            // Starts the next round from game over.
            cut(0, -100);
        }
    }
}
