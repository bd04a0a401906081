/*
 * Immutable integer width and height with rounding conversions from SizeF and helpers to fit,
 * center, clamp and swap sizes.
 */
package net.renvevan.android.libs.geometry;

import android.graphics.Rect;

public final class SizeI {
    
    public final int height;
    public final int width;
    
    public SizeI(int width, int height) {
        this.width = width;
        this.height = height;
    }
    
    public SizeI(SizeF source) {
        this.width = MathUtils.round(source.width);
        this.height = MathUtils.round(source.height);
    }

    public float aspectRatio() {
        return (float)width / (float)height;
    }
    
    public SizeI atLeast(int minimum) {
        return new SizeI(width < minimum ? minimum : width, height < minimum ? minimum : height);
    }
    
    public SizeI max(int width, int height) {
        return new SizeI(Math.max(this.width, width), Math.max(this.height, height));
    }
    
    public SizeI scaleToWidth(int width) {
        // Adding half the old width before dividing rounds to nearest, e.g. 300x200 to width 100
        // gives (20000 + 150) / 300 = 67.
        return new SizeI(width, (int)(((float)width * this.height + (this.width >> 1)) / (float)this.width));
    }
    
    public SizeI scaleToWidth(SizeI bounds) {
        return scaleToWidth(bounds.width);
    }

    public SizeI scaleToHeight(int height) {
        return new SizeI((int)((float)(this.width * height + (this.height >> 1)) / (float)this.height), height);
    }
    
    public SizeI fitInside(SizeI bounds) {
        // A source with a smaller ratio than the bound takes its height: 4000x3000 in 1000x500
        // compares 1.33 with 2 and gives 667x500.
        return aspectRatio() < bounds.aspectRatio()
            ? fitHeightOf(bounds) : scaleToWidth(bounds);
    }
    public SizeI fitHeightOf(SizeI bounds) {
        return scaleToHeight(bounds.height);
    }

    public Rect centerIn(SizeI bounds) {
        return centerIn(bounds.width, bounds.height);
    }
    public Rect centerIn(int width, int height) {
        // The shift floors odd differences and goes negative when this size is larger, e.g. 100x50
        // in 300x300 gives the rectangle 100, 125, 200, 175.
        int left = (width - this.width) >> 1;
        int top  = (height - this.height) >> 1;
        return new Rect(left, top, this.width + left, this.height + top);
    }

    public SizeI clampHeight(int bounds) {
        return new SizeI(this.width, Math.min(this.height, bounds));
    }

    public SizeI transposed() {
        return new SizeI(this.height, this.width);
    }

    @Override
    public final boolean equals(Object object) {
        return SizeI.class.isInstance(object)
            && this.width == ((SizeI)object).width
            && this.height == ((SizeI)object).height;
    }

}
