/*
 * Built once by GameActivity and handed to every menu. Menus reach textures through it and report
 * results with sendMessage, which queues a what and two int arguments on the handler given here.
 */
package com.game.fruitcut;

import android.os.Handler;

import com.droidhen.game.model3d.Textures;

/**
 * What the menus share: the texture registry, and messages to GameActivity's main thread.
 */
public class GameContext {
    public final Textures textures = new Textures();
    private final Handler _handler;

    public GameContext(Handler handler) {
        _handler = handler;
    }

    public void sendMessage(int what) {
        sendMessage(what, 0, 0);
    }

    public void sendMessage(int what, int arg1, int arg2) {
        // obtainMessage takes a message from the pool and sendToTarget queues it, so the handler
        // runs later on its own looper, never inside this call.
        _handler.obtainMessage(what, arg1, arg2).sendToTarget();
    }
}
