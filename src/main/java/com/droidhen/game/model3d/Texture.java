/*
 * Describes one image for drawing: its drawn size in units and the larger size it is stored in.
 * LoadingFrame turns their ratio into texture coordinates, and loadNext fills glId.
 */
package com.droidhen.game.model3d;

/**
 * An image: drawn width x height units, it samples width/texWidth by height/texHeight of the image
 * from its top-left.
 */
public class Texture {
    public final String name;
    public final float width;
    public final float height;
    public final float texWidth;
    public final float texHeight;
    /**
     * Stays 0 until the image is uploaded; frames read it at each draw, so they can be built
     * before loading.
     */
    public int glId;

    public Texture(String name, float width, float height, float texWidth, float texHeight) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.texWidth = texWidth;
        this.texHeight = texHeight;
    }
}
