/*
 * Web page that loads the bundled privacy policy HTML from assets and lets every link load in the
 * same view, since handleUrl answers LOAD_PAGE for all URLs.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.gui.PageEvent;
import net.renvevan.android.libs.gui.UrlAction;
import net.renvevan.android.libs.gui.UrlRequest;
import net.renvevan.android.libs.gui.WebPage;
import net.renvevan.android.libs.gui.WebViewHandle;

public final class PrivacyPolicyPanel extends WebPage {

    @Override
    protected void onPageEvent(PageEvent event) {
    }

    @Override
    protected UrlAction handleUrl(UrlRequest request) {
        return UrlAction.LOAD_PAGE;
    }

    @Override
    protected void onViewReady(WebViewHandle handle) {
        handle.load("file:///android_asset/app-policy-automaticwallpaperchanger4.html");
    }
}
