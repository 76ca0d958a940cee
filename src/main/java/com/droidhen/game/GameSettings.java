/*
 * GameActivity.onCreate writes the display's pixel size here; touch mapping and BackgroundLayer
 * read it.
 */
package com.droidhen.game;

/**
 * The screen size in pixels, set at the start.
 */
public class GameSettings {
    public static int screenWidth;
    public static int screenHeight;
}
