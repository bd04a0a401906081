/*
 * Builds the settings screen and keeps its status line current. On start it makes a fresh
 * WallpaperState, inflates the config layout and binds each preference item to its view. It also
 * wires the close, change-now, status and privacy controls, then registers this page as a change
 * listener on the page's registry. Later preference changes come back through accept, which
 * redraws the status title only for STATUS_SUMMARY. On every resume the group loader reloads from
 * a new WallpaperState, so it relies on groupLoader having been set in onStartAction.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.Callback;
import net.renvevan.android.libs.ValueMonitor;
import net.renvevan.android.libs.VariantObject;
import net.renvevan.android.libs.ads.AdUtils;
import net.renvevan.android.libs.gui.ClickItem;
import net.renvevan.android.libs.gui.ItemEventListener;
import net.renvevan.android.libs.gui.WebPageBase;

public final class ConfigPanel extends WebPageBase implements Callback {

    ImageGroupLoader groupLoader;

    final ItemEventListener clickListener = new GroupClickListener(this);

    final ValueMonitor groups = new ValueMonitor();

    /**
     * The status click item, whose title holds the status summary text.
     */
    ClickItem getStatusItem() {
        return views().findClickItem(R.id.cfg_status_show);
    }

    @Override
    public void accept(String key) {
        try {
            // Enum.valueOf throws IllegalArgumentException for a name that is not a PrefKey
            // constant and NullPointerException for null; the catch below swallows both, so such
            // keys do nothing.
            switch (PrefKey.valueOf(key)) {
                case STATUS_SUMMARY:
                    // A new WallpaperState is built on the application context for each change, so
                    // the summary reflects the values stored at that moment.
                    bindStatus(new WallpaperState(getApplicationContext()));
                    return;
                default:
                    return;
            }
        } catch (Throwable th) {
            // keys that are not preference keys are ignored
        }
    }

    void bindStatus(WallpaperState wallpaperState) {
        getStatusItem().setTitle(wallpaperState.getStatus().summaryText(this));
    }

    @Override
    protected void onStartAction(VariantObject newExtras, VariantObject extras) {
        // onResume dereferences this loader, so it must be created before the page resumes.
        groupLoader = new ImageGroupLoader(this);
        WallpaperState wallpaperState = new WallpaperState(this);
        setContentLayout(R.layout.config_panel);
        AdUtils.showBanner(views(), R.string.app_ads_uid);
        wallpaperState.getCountSelectedItem(new ConfigToggleListener(this));
        ClickItem.bindItem(views(), wallpaperState.getLowResolutionItem());
        ClickItem.bindItem(views(), wallpaperState.getChangeItem());
        ClickItem.bindItem(views(), wallpaperState.getBackgroundColorItem());
        ClickItem.bindItem(views(), wallpaperState.getFittingItem());
        ClickItem.bindItem(views(), wallpaperState.getOrderItem());
        ClickItem.bindItem(views(), wallpaperState.getChangeOffScreenItem());
        ClickItem.bindItem(views(), wallpaperState.getIntervalExpandItem());
        ClickItem.bindItem(views(), wallpaperState.getIntervalItem(new IntervalListener(this)));
        ClickItem.bindItem(views(), wallpaperState.getCountSelectedItem());
        views().findView(R.id.panel_close).setOnClickListener(new FinishClickListener(this));
        views().findView(R.id.cfg_change_now).setOnClickListener(new CounterClickListener(this, wallpaperState));
        getStatusItem().setListener(new StatusClickListener(this));
        views().setOnClickListener(new PrivacyClickListener(this), R.id.cfg_privacy_policy);
        // Filling the status once here shows the current summary right away instead of waiting for
        // the first change callback.
        bindStatus(wallpaperState);
        // From here on, accept is called with the key of each changed preference.
        wallpaperState.addChangeListener(getRegistry(), this);
        // The interval popup is enabled only when the selected interval is not "none".
        views().findClickItem(R.id.cfg_interval_popup).setEnabled(!((Interval) wallpaperState.getIntervalItem().getSelectedValue()).isNone());
    }

    @Override
    public void onResume() {
        super.onResume();
        this.groupLoader.loadFrom(new WallpaperState(this));
    }
}
