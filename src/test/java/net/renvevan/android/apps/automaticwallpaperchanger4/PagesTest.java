/*
 * Checks the help, privacy policy and debug log screens. Each WebView page is the only child of
 * the content frame. follow resolves a relative link under the help asset folder and hands it to
 * the page's WebViewClient, as a tap would; its boolean result tells whether the app took over the
 * link. The help test checks that the bundled page carries both special links and that each link
 * starts the expected screen. The log test writes 53 messages and expects only the newest 50 to be
 * kept and shown.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import static net.renvevan.android.apps.automaticwallpaperchanger4.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.util.Scanner;

import net.renvevan.android.libs.LoggingStore;
import net.renvevan.android.libs.Package;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The help, privacy policy and debug log screens. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    private static WebView webView(android.app.Activity page) {
        return (WebView) ((FrameLayout) page.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static String asset(String name) throws Exception {
        try (InputStream in = app().getAssets().open(name); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // asset as one token.
            return scanner.useDelimiter("\\A").next();
        }
    }

    /** A tap on a link, as the page's WebView hands it over. */
    private static boolean follow(WebView view, String href) {
        // A true result means the app handled the link itself instead of letting the WebView load
        // it.
        return shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "file:///android_asset/desc_html/" + href);
    }

    @Test
    public void helpPageLinksOpenThePreviewAndTheDebugLog() throws Exception {
        MainPanel page = Robolectric.buildActivity(MainPanel.class).setup().get();
        final WebView view = webView(page);
        assertEquals("file:///android_asset/desc_html/index.html", shadowOf(view).getLastLoadedUrl());
        final String help = asset("desc_html/index.html");
        assertTrue(help.contains("href=\"display_live_wallpaper_setting\"") && help.contains("href=\"display_debug_log\""));

        assertTrue(follow(view, "display_debug_log"));
        assertEquals(DebugLogPanel.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // The second link opens the system live wallpaper preview for this app's service, after
        // which the help page finishes itself.
        assertTrue(follow(view, "display_live_wallpaper_setting"));
        final Intent preview = shadowOf(page).getNextStartedActivity();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", preview.getAction());
        assertEquals(new ComponentName(app(), WallpaperService.class),
                preview.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void privacyPolicyIsTheBundledPage() throws Exception {
        final PrivacyPolicyPanel page = Robolectric.buildActivity(PrivacyPolicyPanel.class).setup().get();
        assertEquals("file:///android_asset/app-policy-automaticwallpaperchanger4.html",
                shadowOf(webView(page)).getLastLoadedUrl());
        assertTrue(asset("app-policy-automaticwallpaperchanger4.html").contains("Privacy policy"));
        // Any other link is left to the WebView, so the override returns false.
        assertTrue(!follow(webView(page), "other.html"));
    }

    @Test
    public void debugLogListsTheStoredRecordsAndKeepsTheNewestFifty() throws Exception {
        for (int i = 1; i <= 53; i++) {
            Package.logMessage(app(), "message " + i);
            // The 2 ms pause keeps timestamps apart, so ordering records by time is unambiguous.
            Thread.sleep(2);
        }
        // 53 writes leave 50 records: messages 1 to 3 are dropped.
        assertEquals(50, new LoggingStore(app()).select("time", null, null, false).size());
        final DebugLogPanel panel = Robolectric.buildActivity(DebugLogPanel.class).setup().get();
        final String text = ((TextView) panel.findViewById(R.id.debug_log_text)).getText().toString();
        assertTrue(text.startsWith("["));
        // Each record reads as a bracketed header ending in [D], with its message on the next
        // line.
        assertTrue(text.contains("][D]\nmessage 53\n"));
        assertTrue(text.contains("][D]\nmessage 4\n"));
        // The trailing newline keeps messages 30 to 39 from matching, so this checks message 3
        // alone.
        assertTrue(!text.contains("message 3\n"));
    }
}
