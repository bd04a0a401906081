/*
 * Shows the bundled help pages in a web view, starting at index.html. handleUrl watches for two
 * asset URL prefixes: the live-wallpaper link opens the system wallpaper chooser and closes this
 * page, and the debug-log link starts DebugLogPanel. Every URL, matched or not, returns NO_ACTION.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import android.os.Build;

import net.renvevan.android.libs.ComponentUtil;
import net.renvevan.android.libs.StartAction;
import net.renvevan.android.libs.gui.PageEvent;
import net.renvevan.android.libs.gui.UrlAction;
import net.renvevan.android.libs.gui.UrlRequest;
import net.renvevan.android.libs.gui.WebPage;
import net.renvevan.android.libs.gui.WebViewHandle;

public final class MainPanel extends WebPage {

    @Override
    protected void onPageEvent(PageEvent event) {
    }

    @Override
    protected UrlAction handleUrl(UrlRequest request) {
        if (request.url.startsWith("file:///android_asset/desc_html/display_live_wallpaper_setting")) {
            // The page is finished right after the chooser is started, so going back from the
            // chooser does not land on this help page.
            openWallpaperChooser();
            finish();
        } else if (request.url.startsWith("file:///android_asset/desc_html/display_debug_log")) {
            new StartAction(this, DebugLogPanel.class).startDefault();
        }

        return UrlAction.NO_ACTION;
    }

    void openWallpaperChooser() {
        StartAction startAction = new StartAction(this);
        // On API 16 and later the change intent names this app's WallpaperService as its component
        // extra; older versions open the generic live wallpaper list.
        if (Build.VERSION.SDK_INT >= 16) {
            startAction.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
            startAction.getIntent().putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", ComponentUtil.componentOf(WallpaperService.class));
        } else {
            startAction.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
        }
        startAction.startActivity();
    }

    @Override
    protected void onViewReady(WebViewHandle handle) {
        handle.webView.loadUrl("file:///android_asset/desc_html/index.html");
    }
}
