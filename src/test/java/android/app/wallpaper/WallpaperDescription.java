package android.app.wallpaper;

/**
 * Host fix for the tests: Robolectric's ShadowWallpaperManager names this API 36 class, which the
 * SDK 35 android-all jar lacks. Nothing uses it.
 */
public final class WallpaperDescription {
}
