package net.renvevan.android.libs.wallpaper;

import net.renvevan.android.libs.geometry.SizeI;

/**
 * The visible screen, the size the launcher asks the wallpaper to be, and the scroll offsets
 * (0 to 1) that say which part of a larger image is on screen.
 */
public final class CropLayout {
    public final boolean offsetChanged;
    public final boolean sizeChanged;
    private final SizeI screenSize;
    private final SizeI targetSize;
    private final float xOffset;
    private final float yOffset;

    CropLayout(SizeI screenSize, SizeI targetSize, float xOffset, float yOffset,
               boolean offsetChanged, boolean sizeChanged) {
        this.screenSize = screenSize;
        this.targetSize = targetSize;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.offsetChanged = offsetChanged;
        this.sizeChanged = sizeChanged;
    }

    public SizeI getScreenSize() {
        return screenSize;
    }

    public SizeI getTargetSize() {
        return targetSize;
    }

    /**
     * Where an image of the given size is drawn: a side larger than the screen scrolls with its
     * offset, a smaller one is centred. For a 1000 wide image on a 500 wide screen at offset 0.5
     * the left edge is -250.
     */
    public SizeI getCropOffset(int width, int height) {
        return new SizeI(position(screenSize.width - width, xOffset),
                         position(screenSize.height - height, yOffset));
    }

    private static int position(int room, float offset) {
        // Negative room means the image is larger: offset 0 shows its left edge and 1 its right,
        // so 1000 on 500 at offset 1 gives -500. A 300 wide image on 500 gets 100 at any offset.
        return room < 0 ? Math.round(room * offset) : room / 2;
    }
}
