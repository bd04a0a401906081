/*
 * Shows the images of one media group as a list of thumbnails. onStartAction reads the group id,
 * name and volume flag from the extras and posts the ThumbnailLoader as an isolated task; the
 * loader's position serves as the row count. Each bindView puts a loading placeholder in the row's
 * FrameLayout and queues a ThumbnailSlot. takePendingLoad hands those slots out, skipping a slot
 * while a later request for the same frame still waits, so a recycled row loads only its newest
 * position. runBulkAction selects or deselects the group's images in a background task behind a
 * progress dialog.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import java.util.LinkedList;

import net.renvevan.android.libs.ContentQuery;
import net.renvevan.android.libs.DisplayUtil;
import net.renvevan.android.libs.ExecutionMode;
import net.renvevan.android.libs.LifecycleRegistry;
import net.renvevan.android.libs.LocalizedText;
import net.renvevan.android.libs.Throttle;
import net.renvevan.android.libs.ValueMonitor;
import net.renvevan.android.libs.VariantArray;
import net.renvevan.android.libs.VariantObject;
import net.renvevan.android.libs.ads.AdUtils;
import net.renvevan.android.libs.geometry.MathUtils;
import net.renvevan.android.libs.geometry.SizeI;
import net.renvevan.android.libs.gui.ProgressPanelBase;
import net.renvevan.android.libs.gui.DialogFactory;
import net.renvevan.android.libs.gui.GuiDialog;
import net.renvevan.android.libs.gui.ItemProvider;
import net.renvevan.android.libs.gui.LayoutUtils;
import net.renvevan.android.libs.gui.ListEntry;
import net.renvevan.android.libs.gui.ListViewHandler;
import net.renvevan.android.libs.gui.WebPageBase;

public final class ImageListPanel extends WebPageBase implements ItemProvider, ListViewHandler {

    /**
     * MediaStore columns read for each image: row id, display name, date taken and file path.
     */
    static final String[] projection = new String[]{"_id", "_display_name", "datetaken", "_data"};
    String groupId;
    String groupName;

    ThumbnailLoader imageLoader;

    /**
     * Guarded by its own monitor rather than by the panel, because bindView adds to it while
     * takePendingLoad removes from it.
     */
    final LinkedList<ThumbnailSlot> pendingQueue = new LinkedList<>();
    final ValueMonitor resumeFlag = new ValueMonitor(true);
    Boolean groupExternal;


    @Override
    public int getCount() {
        return this.imageLoader.getPosition();
    }

    @Override
    public View createView(Context ctx, AbsListView.LayoutParams params) {
        FrameLayout frame = new FrameLayout(ctx);
        frame.setLayoutParams(params);
        return frame;
    }

    synchronized VariantArray queryImages(LifecycleRegistry owner, VariantArray extras) {
        // Selects rows whose bucket_display_name equals groupName, passed as a bound selection
        // argument; groupExternal is unboxed here, so it must be non-null.
        return new ContentQuery(owner, WallpaperList.imagesUri(this.groupExternal.booleanValue())).query(extras, null, projection, new LocalizedText("bucket_display_name=?", new String[]{this.groupName}));
    }

    @Override
    public ListEntry getItem(int position, int listId) {
        // Rows carry no ListEntry; bindView works from the position alone.
        return null;
    }

    @Override
    public void onScrollState(int s) {
    }

    @Override
    public void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void bindView(View view, int position, ListEntry item) {
        FrameLayout frame = (FrameLayout) view;
        // A recycled frame may still hold an earlier thumbnail or placeholder, so it is cleared
        // before the loading view goes in.
        frame.removeAllViews();
        frame.addView(LayoutUtils.inflateOrNull(this, R.layout.image_list_loading));
        loadThumbnail(frame, position);
    }

    void loadThumbnail(FrameLayout frame, int position) {
        synchronized (this.pendingQueue) {
            // Slots are only appended here; duplicate requests for the same frame are sorted out
            // when they are taken.
            this.pendingQueue.add(new ThumbnailSlot(this, frame, position));
        }
    }


    @Override
    protected void onStartAction(VariantObject newExtras, VariantObject extras) {
        this.imageLoader = new ThumbnailLoader(this);
        setContentLayout(R.layout.image_list_panel);
        AdUtils.showBanner(views(), R.string.app_ads_uid);
        views().findListView(R.id.image_list_item).setup(this, this);
        views().findView(R.id.image_list_select_all).setOnClickListener(new SelectAllClickListener(this));
        views().findView(R.id.image_list_remove_all).setOnClickListener(new DeselectAllClickListener(this));
        views().findView(R.id.panel_close).setOnClickListener(new ImageListFinishListener(this));
        this.groupId = extras.getString("group_id");
        if (this.groupId == null) {
            finish();
        }
        this.groupName = extras.getString("group_name");
        if (this.groupName == null) {
            finish();
        }
        this.groupExternal = extras.getBoolean("group_external");
        if (this.groupExternal == null) {
            finish();
        }
        WallpaperState.log("group id : " + this.groupId);
        WallpaperState.log("group name : " + this.groupName);
        WallpaperState.log("group extra : " + this.groupExternal);
        forMode(ExecutionMode.ISOLATED).postTask(this.imageLoader).enqueue();
    }

    void runBulkAction(boolean selecting) {
        ValueMonitor running = new ValueMonitor(true);
        // The same running monitor goes to the dialog's check listener and to the task, so both
        // see one shared flag; the title depends on whether images are being selected or removed.
        GuiDialog dialog = DialogFactory.createCheckDialogById(new ImageListCheckListener(this, running), this, selecting ? R.string.image_list_selecting : R.string.image_list_removing, true, false);
        ProgressPanelBase panel = dialog.getPanel();
        Throttle throttle = new Throttle(500L);
        dialog.show();
        // The dialog is shown before the task is posted, and the task receives the dialog, its
        // panel and the throttle.
        postTask(new ImageSelectionTask(this, throttle, selecting, running, panel, dialog)).enqueue();
    }

    // Returns the next queued slot, or null when a later request for the same layout is still waiting.
    ThumbnailSlot takePendingLoad() {
        synchronized (this.pendingQueue) {
            ThumbnailSlot item = this.pendingQueue.poll();
            if (item != null) {
                // Example: queue [A(frame X, pos 3), B(frame Y, pos 5), C(frame X, pos 9)];
                // polling A finds C on the same frame, so A is dropped and null returned, and the
                // next call yields B.
                for (ThumbnailSlot slot : this.pendingQueue) {
                    if (slot.layout == item.layout) {
                        return null;
                    }
                }
                // currentIfValid may also yield null, so a null result does not mean the queue is
                // empty.
                return item.currentIfValid();
            }
            return null;
        }
    }

    public SizeI getThumbnailSize() {
        // The square side comes from the dimension resource, rounded to whole pixels.
        int sizePx = MathUtils.round(DisplayUtil.getPixelSize(this, R.dimen.image_thumbnail_size));
        return new SizeI(sizePx, sizePx);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming sets the shared flag back to true.
        this.resumeFlag.set(true);
    }
}
