/*
 * Static helpers built on a Context: package name, package info and version code, default display
 * metrics and screen size, and logging through one shared Logger. Instances also act as a value
 * store over the package's private SharedPreferences file, named after the package with a .conf
 * suffix. The constructor opens those preferences once. asObject wraps them in a new
 * PreferencesStore on each call, edit goes through that wrapper, and addChangeListener registers a
 * PrefListener on the same preferences.
 */
package net.renvevan.android.libs;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public abstract class Package implements ContextProvider {

    public abstract static class System {

        /**
         * Empty subclass that makes ActivityManager.MemoryInfo available under this name.
         */
        public static final class MemoryInfo extends ActivityManager.MemoryInfo {}

        public static final WindowManager getWindowManager(final Context context) {
            return (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        }

        public static final Display getDefaultDisplay(final Context context) {
            return getWindowManager(context).getDefaultDisplay();
        }

        public static final DisplayMetrics getDisplayMetrics(final Context context) {
            final DisplayMetrics metrics = new DisplayMetrics();
            // Fills a new DisplayMetrics from the default display of the window manager.
            getDefaultDisplay(context).getMetrics(metrics);
            return metrics;
        }

        public static final int[] getScreenSize(final Context context) {
            final DisplayMetrics metrics = getDisplayMetrics(context);
            // Element 0 is the width and element 1 the height, in pixels.
            return new int[] {
                   metrics.widthPixels, metrics.heightPixels
            };
        }
    }

    public static final String packageNameOf(final Context context) {
        return context.getPackageName();
    }

    public static final void logMessage(final Context context, final String message) {
        logger.log(context, message);
    }

    public static final void log(final String message) {
        logger.debug(message);
    }

    public static final String getConfName(final Context context) {
        // Example: package a.b gives a.b.conf as the preferences file name.
        return new StringBuilder().append(packageNameOf(context)).append(".conf").toString();
    }

    public static final SharedPreferences openPrefs(final Context context) {
        return context.getSharedPreferences(getConfName(context), Context.MODE_PRIVATE);
    }

    public static final PackageManager packageManagerOf(final Context context) {
        return context.getPackageManager();
    }

    public static final PackageInfo packageInfoOf(final Context context) {
        PackageInfo info = null;
        try {
            // Flags 0 requests no extra details. A missing package or any other error leaves info
            // null.
            info = packageManagerOf(context).getPackageInfo(packageNameOf(context), 0);
        } catch (final Throwable error) {
            // not found: null is returned
        }
        return info;
    }

    public static final int versionCodeOf(final Context context){
        final PackageInfo info = packageInfoOf(context);
        // 0 stands for package info that could not be read.
        return (info == null) ? 0 : info.versionCode;
    }

    @Override
    public final ValueEditor edit() {
        return asObject().edit();
    }

    /**
     * The preferences are opened once here and shared by every later asObject and listener.
     */
    public Package(final Context context) {
        contextHolder = new ContextHolder(context);
        prefs = openPrefs(contextHolder.getContext());
    }

    public final void addChangeListener(final LifecycleRegistry registry, final Callback action) {
        // Each call registers a new PrefListener, so calling twice registers two.
        prefs.registerOnSharedPreferenceChangeListener(new PrefListener(this, registry, action));
    }

    @Override
    public final VariantObject asObject() {
        return new PreferencesStore(prefs);
    }

    @Override
    public final Context getContext() {
        return contextHolder.getContext();
    }

    private final ContextHolder contextHolder;
    final SharedPreferences prefs;

    /**
     * Shared by every instance; log and logMessage both go through it.
     */
    private static final Logger logger = new Logger("examplelib");
}
