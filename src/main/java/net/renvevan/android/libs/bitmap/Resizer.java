/*
 * Computes a decode target size from a source size, a bound and a scale mode.
 */
package net.renvevan.android.libs.bitmap;

import net.renvevan.android.libs.geometry.SizeI;

public final class Resizer {

    boolean filter = true;
    private final SizeI bound;
    private final ScaleMode mode;
    
    public Resizer(SizeI bound, ScaleMode mode) {
        this.mode = mode;
        // Each side is raised to at least 1, e.g. 0x200 becomes 1x200.
        this.bound = bound.atLeast(1);
    }
    
    public SizeI resize(SizeI source) {
        SizeI result;
        switch (mode) {
        case FIT_INNER:
            result = source.fitInside(bound); break;
        case RESIZE:
        default:
            result = bound; break;
        }
        return result;
    }
}
