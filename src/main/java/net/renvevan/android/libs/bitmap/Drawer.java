/*
 * Contract for objects that paint themselves onto a canvas passed in.
 */
package net.renvevan.android.libs.bitmap;

import android.graphics.Canvas;

public interface Drawer {
    
    public void draw(Canvas canvas);
}
