package net.renvevan.android.libs.wallpaper;

/**
 * The options an engine is created with; the defaults serve.
 */
public class EngineSettings {
}
