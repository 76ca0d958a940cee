/*
 * Tests GameoverMenu on its own, with a main-looper handler that records each message as what,
 * arg1 and arg2, so the tests can assert on the exact messages its buttons send.
 */
package com.game.fruitcut.menu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import com.game.fruitcut.GameContext;
import com.game.fruitcut.layer.TouchPoint;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameoverMenuTest {
    private final List<String> _sent = new ArrayList<>();
    /**
     * 82 matches GameActivity's GAMEOVER id.
     */
    private final GameoverMenu _menu = new GameoverMenu(new GameContext(new Handler(Looper.getMainLooper(), msg -> {
        _sent.add(msg.what + "," + msg.arg1 + "," + msg.arg2);
        return true;
    })), 82);

    /** Lets the buttons grow in, cuts at (x, y) and lets the fruits fall out; returns what was sent. */
    private List<String> cut(float x, float y) {
        _sent.clear();
        // 100 updates with the touch after the 50th: growth finishes first, and the remaining
        // updates let the fruits fall out.
        for (int i = 0; i < 100; i++) {
            if (i == 50) {
                _menu.onTouch(new TouchPoint(x, y, true));
            }
            // Passes a null context; the AbstractMenu.updateModel shown reads _context, not its
            // argument.
            _menu.updateModel(null);
        }
        // Delivers the queued messages to the recording handler.
        shadowOf(Looper.getMainLooper()).idle();
        return _sent;
    }

    @Test
    public void highScoreCarriesScoreAndPreviousMenuAfterTouchMessage() {
        _menu.setScore(7);
        _menu.setPreviousMenu(81);
        _menu.onStart();
        // Cutting this fruit sends message 10, then 65 with the score in arg1 and the previous
        // menu in arg2.
        assertEquals(Arrays.asList("10,0,0", "65,7,81"), cut(-140, -70));
    }

    @Test
    public void hiddenSubmitCannotBeCutNorHoldsBackAnotherButton() {
        _menu.setPreviousMenu(79);
        for (int i = 0; i < 2; i++) {
            _menu.onStart();
            // With submit hidden, nothing here can be cut, so no message is sent and the menu
            // keeps waiting.
            assertEquals(Arrays.asList(), cut(-180, 45));
            // The other fruit still completes the cycle, because the hidden submit's fruit is
            // skipped when checking that all fruits fell.
            assertEquals(Arrays.asList("10,0,0", "66,0,0"), cut(0, -100));
            // The second pass repeats after onStart, with submit hidden explicitly.
            _menu.setPreviousMenu(81);
            _menu.hideSubmit();
        }
    }
}
