/*
 * Rounds half away from zero: 2.5 gives 3, -2.5 gives -3.
 */
package net.renvevan.android.libs.geometry;

public abstract class MathUtils {
    
    public static final int round(float number) {
        return (int)((Math.abs(number) + 0.5f) * Math.signum(number));
    }
}
