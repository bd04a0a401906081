/*
 * RESIZE returns the bound exactly; FIT_INNER keeps the source aspect ratio.
 */
package net.renvevan.android.libs.bitmap;

public enum ScaleMode { RESIZE, FIT_INNER }
