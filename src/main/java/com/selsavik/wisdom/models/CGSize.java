/*
 * A mutable pair of float width and height with a toString for logs; this code fixes no unit for
 * them.
 */
package com.selsavik.wisdom.models;

/**
 * Width and height of an image.
 */
public class CGSize {

    public float width;

    public float height;

    public CGSize(float width, float height)
    {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "CGSize{" +
                "width=" + width +
                ", height=" + height +
                '}';
    }
}
