/*
 * Immutable float width and height with aspect-ratio helpers for scaling a size to fit inside or
 * fill a bounding size.
 */
package net.renvevan.android.libs.geometry;

public final class SizeF {
    
    public final float height;
    public final float width;
    
    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }
    
    public SizeF(SizeI source) {
        this.width = source.width;
        this.height = source.height;
    }
    
    public float aspectRatio() {
        // A zero height gives infinity or NaN under float division.
        return width / height;
    }
    
    public SizeF scale(float factor) {
        return new SizeF(width * factor, height * factor);
    }

    public SizeF clampTo(SizeF bounds) {
        // Only the height is capped; the width is kept.
        return new SizeF(width, Math.min(height, bounds.height));
    }
    
    public SizeF scaleToWidth(float width) {
        return new SizeF(width, this.height * width / this.width);
    }

    public SizeF scaleToWidth(SizeF bounds) {
        return scaleToWidth(bounds.width);
    }

    public SizeF scaleToHeight(float height) {
        return new SizeF(this.width * height / this.height, height);
    }
    
    public SizeF scaleToHeight(SizeF bounds) {
        return scaleToHeight(bounds.height);
    }
    
    public SizeF fitInside(SizeF bounds) {
        // Matches the bound's height when this size is relatively taller, otherwise its width,
        // e.g. 100x200 into 300x300 gives 150x300.
        return aspectRatio() < bounds.aspectRatio()
            ? scaleToHeight(bounds) : scaleToWidth(bounds);
    }
    
    public SizeF fillTo(SizeF bounds) {
        // The opposite choice, so the result covers the bound: 100x200 into 300x300 gives 300x600.
        return bounds.aspectRatio() < aspectRatio()
            ? scaleToHeight(bounds) : scaleToWidth(bounds);
    }
    
    @Override
    public final boolean equals(Object object) {
        return SizeF.class.isInstance(object)
        && this.width == ((SizeF)object).width
        && this.height == ((SizeF)object).height;
    }
}
