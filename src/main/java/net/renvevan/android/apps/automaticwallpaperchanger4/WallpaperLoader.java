/*
 * Loads wallpaper images and decides when they change. Preference keys arriving through accept,
 * visibility changes and the change timer all lead to enqueueLoad, whose task runs processLoadTask
 * on an isolated executor. processLoadTask calls loadImageSet, which walks the rotator's items,
 * drops records of missing files and tries each image through loadImageWithFallback,
 * loadImageAtScale and decodeAndFit at shrinking scales, then hands the result to the drawer.
 * After an applied load the change timer is rearmed unless the file was missing or the host is
 * inactive. A timer firing while inactive sets changeQueued so onShown loads later, and a separate
 * clear timer clears the drawing a minute after hiding.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import android.graphics.Bitmap;
import android.text.format.DateUtils;

import net.renvevan.android.libs.AbstractTaskContext;
import net.renvevan.android.libs.Callback;
import net.renvevan.android.libs.ExecutionMode;
import net.renvevan.android.libs.TaskExecutor;
import net.renvevan.android.libs.TaskScheduler;
import net.renvevan.android.libs.ValueMonitor;
import net.renvevan.android.libs.bitmap.BitmapUtils;
import net.renvevan.android.libs.bitmap.CropTransform;
import net.renvevan.android.libs.bitmap.ImageSource;
import net.renvevan.android.libs.bitmap.Resizer;
import net.renvevan.android.libs.bitmap.ScaleMode;
import net.renvevan.android.libs.bitmap.ScaleTransform;
import net.renvevan.android.libs.geometry.SizeF;
import net.renvevan.android.libs.geometry.SizeI;

class WallpaperLoader implements Callback {

  final WallpaperEngine host;
  /**
   * Set when the change timer fires while the host is inactive; onShown takes and clears it in one
   * set(false) call, whose return value it tests.
   */
  final ValueMonitor changeQueued;
  /**
   * While true, startTimer schedules nothing.
   */
  final ValueMonitor loadDisabled;
  final TaskScheduler changeTimer;
  final TaskScheduler clearTimer;
  /**
   * LOADING while processLoadTask runs loadImageSet, NONE otherwise.
   */
  final ValueMonitor loadState;
  final WallpaperDrawer drawer;
  final TaskExecutor taskRunner;

  /**
   * True only while changeTimer holds a scheduled change, so ensureTimerRunning does not reschedule
   * it.
   */
  volatile boolean changeScheduled;

  WallpaperLoader(WallpaperEngine host) {
    this.host = host;
    changeQueued = new ValueMonitor(false);
    loadDisabled = new ValueMonitor(false);
    changeTimer = new TaskScheduler(host.getRegistry(), new ChangeTimerCallback(this));
    clearTimer = new TaskScheduler(host.getRegistry(), new ClearCallback(this));
    loadState = new ValueMonitor(LoadState.NONE);
    drawer = new WallpaperDrawer(this, host.executorFor(ExecutionMode.ISOLATED));
    taskRunner = host.executorFor(ExecutionMode.ISOLATED);
    // Registers this loader for preference changes; each changed key arrives in accept.
    new WallpaperState(host.service).addChangeListener(host.getRegistry(), this);
  }

  /**
   * Retries at a lower scale while the result is missing or PENDING_IMAGE: 1, 0.7, 0.49 and so on,
   * stopping once scale drops below 0.1 (after about seven tries). Without the low resolution
   * setting only the full scale is tried.
   */
  BitmapHolder loadImageWithFallback(ImageItem entry) {
    WallpaperState state = new WallpaperState(host.getContext());
    // 正常状態でロード出来なかった場合は、解像度を下げてロードする
    BitmapHolder holder = null;
    float scale = 1;
    // NO_FILE and OK end the loop at once; a null result (no usable fitting mode) keeps retrying
    // just like PENDING_IMAGE.
    while (holder == null || BitmapStatus.PENDING_IMAGE.equals(holder.status)) {
      holder = loadImageAtScale(entry, scale);
      if (!state.getLowResolutionItem().isSaved()) break;
      scale = scale * 0.7f;
      if (scale < .1f) break;
    }
    // Only an OK load settles the status itself, so a failed one drops UPDATING here.
    if (holder != null && !holder.isOk()) state.refreshStatus(Boolean.FALSE);
    return holder;
  }

  /**
   * Returns null when no fitting mode is selected or it is none of the three handled ones;
   * otherwise a holder whose status is set by the open step or decodeAndFit.
   */
  BitmapHolder loadImageAtScale(ImageItem entry, float scale) {
    WallpaperState state = new WallpaperState(host.getContext());

    WallpaperState.log("===== load_bitmap enter");

    BitmapHolder bitmapHolder = null;

    final FittingMode imageFitting = (FittingMode) new WallpaperState(host.getContext())
            .getFittingItem().getSelectedValue();
    if (imageFitting == null) return null;

    // The target size comes from the drawer for the chosen fitting mode.
    final SizeI desiredSize = drawer.getSourceRect(imageFitting);

    WallpaperState.log( "===== load_bitmap enter ok");

    final FileState fileState = entry.checkFileStatus();
    WallpaperState.log("file existance : " + fileState);

    ImageSource input;
    SizeF bitmapSize;
    try {
      input = new ImageSource(entry.path);

      state.markLoadStart(input.toUriFile().file.getAbsolutePath(), scale);

      bitmapSize = new SizeF(input.size());
      // A zero or negative source size is handled like an unreadable source by jumping to the
      // catch.
      if ((bitmapSize.width <= 0) || (bitmapSize.height <= 0)) {
        throw new Throwable();
      }
    } catch (Throwable e) {
      WallpaperState.log("!!! ContentInput Error !!!");
      // NO_FILE only when the earlier file check found the file absent; PENDING_IMAGE makes
      // loadImageWithFallback try again at a smaller scale.
      return new BitmapHolder(FileState.NO.equals(fileState) ? BitmapStatus.NO_FILE : BitmapStatus.PENDING_IMAGE);
    }

    final SizeF displaySize = new SizeF(desiredSize);

    WallpaperState.log("!! load_bitmap display size : " + drawer.getWidth() + " , " + drawer.getHeight());
    WallpaperState.log("!! load_bitmap desired size : " + desiredSize.width + " , " + desiredSize.height);
    WallpaperState.log("!! load_bitmap bitmap size : " + bitmapSize.width + " , " + bitmapSize.height);
    WallpaperState.log("!! load_bitmap scrren w aspect : " + desiredSize.aspectRatio());
    WallpaperState.log("!! load_bitmap bitmap w aspect : " + bitmapSize.aspectRatio());
    WallpaperState.log("!! load_bitmap fitting type : " + imageFitting.name());

    SizeF loadSize;
    // NO_RESIZE keeps the source size; the other two modes derive the fitted size from the display
    // size.
    if (FittingMode.NO_RESIZE.equals(imageFitting)) {
      loadSize = bitmapSize;
    } else if (FittingMode.FILL_OUT.equals(imageFitting)) {
      loadSize = bitmapSize.fillTo(displaySize);
    } else if (FittingMode.ALL_IN.equals(imageFitting)) {
      loadSize = bitmapSize.fitInside(displaySize);
    } else {
      return null;
    }
    WallpaperState.log("!! load_bitmap load size : " + loadSize.width + " , " + loadSize.height);

    SizeF laodSizeDisplay = loadSize.clampTo(displaySize);

    // The fitted size goes in as decodeAndFit's screenSize and the clamped size as its loadSize.
    bitmapHolder = decodeAndFit(input, bitmapSize, loadSize, laodSizeDisplay, scale, fileState);
    WallpaperState.log("!! load_bitmap result : " + bitmapHolder.status.name());

    WallpaperState.log("load_image : " + (bitmapHolder != null));
    WallpaperState.log("===== load_bitmap leave");
    if (BitmapStatus.OK.equals(bitmapHolder.status)) state.markLoadOk();

    return bitmapHolder;
  }

  /**
   * Builds a bitmap of the clamped size times scale: each size is multiplied by scale and floored
   * at 1×1 integer pixels, and the source-to-fitted width ratio chooses between crop-then-upscale
   * and resize-then-crop.
   */
  BitmapHolder decodeAndFit(ImageSource input, SizeF bitmapSize, SizeF screenSize, SizeF loadSize, float scale, FileState fileState) {
    Bitmap bitmap = null;
    float bitmapWidthAspect = bitmapSize.width / screenSize.width;

    SizeI bitmapIntSize = new SizeI(bitmapSize.scale(scale)).max(1,1);
    SizeI screenIntSize = new SizeI(screenSize.scale(scale)).max(1,1);
    SizeI loadIntSize = new SizeI(loadSize.scale(scale)).max(1,1);

    // Ratio below 1 means the fitted size is larger than the source, so the source, resized by
    // scale, is cropped in its own pixels and then scaled up. For example a 500 wide source fitted
    // to 1000 gives 0.5, and a 1000 wide target becomes a 500 wide crop before scaling.
    if (bitmapWidthAspect < 1) {
      WallpaperState.log( "!-!-! syukusyo");
      SizeI loadBeforeScaled = new SizeI(loadSize.scale(bitmapWidthAspect * scale)).max( 1, 1);
      // At full scale the source is decoded at its own size, with no Resizer.
      bitmap = BitmapUtils.decode(input,
          scale < 1 ? new Resizer(bitmapIntSize, ScaleMode.RESIZE) : null,
          new CropTransform(loadBeforeScaled.centerIn(bitmapIntSize)),
          new ScaleTransform(loadIntSize)
      );
    } else {
      WallpaperState.log("!-!-! sonomama");
      // Ratio of 1 or more: the source is resized to the fitted size, then center-cropped to the
      // clamped size, and the crop is skipped when both integer sizes match.
      CropTransform crop =
          loadIntSize.equals(screenIntSize) ?
              null
              : new CropTransform(loadIntSize.centerIn(screenIntSize));
      bitmap = BitmapUtils.decode(input,
          new Resizer(screenIntSize, ScaleMode.RESIZE),
          crop);
    }
    WallpaperState.log("!-!-! laod bitmap result : " + (bitmap != null));
    // A null bitmap is classed NO_FILE or PENDING_IMAGE by the same file check used when opening
    // fails.
    return new BitmapHolder(bitmap != null ?
        BitmapStatus.OK :
                              (
                                  FileState.NO.equals(fileState) ?
                                      BitmapStatus.NO_FILE
                                      : BitmapStatus.PENDING_IMAGE
                              ),
        bitmap, scale);
  }

  /**
   * Always cancels the change timer; a rotating load is queued only if the change-off-screen
   * setting is saved, and that load may rearm the timer.
   */
  void refreshIfConfigured() {
    cancelTimer();
    boolean changeEnabled = new WallpaperState(host.getContext()).getChangeOffScreenItem().isSaved();
    if (changeEnabled) enqueueLoad(true);
  }

  @Override
  public void accept(String key) {
    // A key that names no PrefKey constant makes valueOf throw.
    PrefKey type = PrefKey.valueOf(key);
    handleAction(type);
  }

  void handleAction(PrefKey kind) {
    // Keys without a case here are ignored.
    switch (kind) {
      case IMAGE_FITTING:
        // With rotation off, loadImageSet never calls advance, so the current image is reloaded in
        // the new fitting.
        enqueueLoad(false);
        break;
      case SCREEN_OFF_COUNTER_RECEIVER:
        refreshIfConfigured();
        break;
      case SCREEN_ON_COUNTER:
        drawCurrentImage();
        break;
    case INTERVAL_TIME:
      resetOrStart();
      break;
    case INTERVAL_TIME_EXPAND:
      startTimer();
      break;
      case COUNTER_TO_CHANGE_WALLPAPER:
        cancelTimer();
        // Setting the service flag makes processLoadTask show the finished toast after this load.
        host.service.changeQueued.set(true);
        enqueueLoad(true);
        break;
    }
  }

  void processLoadTask(AbstractTaskContext ctx, boolean allowRotation) {
    if (ctx.isRunning()) {
      // Takes and clears the service flag in one call; its old value decides the toast.
      Boolean showFeedback = (Boolean) host.service.changeQueued.set(false);
      loadState.set(LoadState.LOADING);
      drawer.handleChange(RenderMode.DRAW_ONLY);
      BitmapHolder result = loadImageSet(ctx, allowRotation);
      loadState.set(LoadState.NONE);
      // The result is applied only if the task is still running and no other load task waits, so a
      // newer request supersedes this one.
      if (ctx.isRunning() && ctx.getQueueSize() <= 0) {
        // The result travels in fields of the shared NEW_BITMAP_AND_CHANGING constant, set just
        // before handleChange reads them.
        RenderMode.NEW_BITMAP_AND_CHANGING.newBitmap = result;
        RenderMode.NEW_BITMAP_AND_CHANGING.animate = allowRotation && host.isActive();
        drawer.handleChange(RenderMode.NEW_BITMAP_AND_CHANGING);
        // A missing file or an inactive host leaves no timer; otherwise the next change is
        // scheduled.
        if (BitmapStatus.NO_FILE.equals(result.status) || !host.isActive()) {
          cancelTimer();
        } else {
          startTimer();
        }
        if (showFeedback) {
          ctx.scheduleTask(new ToastFinishListener(this)).enqueue();
        }
      }
    }
  }

  void enqueueLoad(boolean allowRotation) {
    WallpaperState.log("*** add load task ***");
    // Each call queues its own task; processLoadTask drops the results of all but the last one
    // queued.
    taskRunner.postTask(new LoadTaskListener(this, allowRotation)).enqueue();
  }

  /**
   * Returns the first OK holder, EMPTY when the task stops, or a PENDING_IMAGE or NO_FILE holder
   * once items run out or rotation cannot move on. For example, with three items where the first
   * is pending and the second loads, the second is returned.
   */
  BitmapHolder loadImageSet(AbstractTaskContext ctx, boolean allowRotation) {
    BitmapHolder result = null;
    boolean hasCachedContent = drawer.hasBitmap();
    boolean rotationInProgress = allowRotation;

    WallpaperRotator rotator = new WallpaperRotator(ctx.getContext());
    rotator.reloadCursor();
    boolean loadAttempted = false;
    boolean foundExistingFile = false;

    while (ctx.isRunning()) {
      // With rotation on, advance moves the cursor; a false return marks the rotation as skipped.
      boolean rotationSkipped = rotationInProgress && !rotator.advance();
      ImageItem item = rotator.currentImage();
      // An empty image list ends the walk at once.
      if (item == null) break;

      // Stops instead of reloading the same item when something is already drawn or an item was
      // already tried; with neither, the current item is still loaded once.
      if (rotationSkipped  && (hasCachedContent || loadAttempted)) break;

      result = loadImageWithFallback(item);

      if (!ctx.isRunning()) {
        return BitmapHolder.EMPTY;
      }
      WallpaperState.log("@@@ load result : " + (result != null));
      if (result != null) {
        // Records that some item did exist but did not load.
        foundExistingFile |= !BitmapStatus.NO_FILE.equals(result.status);
        WallpaperState.log("@@@ load result string : " + result.status.toString());
        if (BitmapStatus.OK.equals(result.status)) {
          return result;
        }
        if (BitmapStatus.NO_FILE.equals(result.status)) {
          // A missing file drops its record and reloads the cursor; the next item then stands at
          // the current index, so rotation advances again only when the dropped item was last.
          item.removeFromDatabase(rotator.getDatabase());
          loadAttempted = true;
          rotationInProgress = !rotator.reloadAfterRemoval();
          continue;
        }
      }
      // Any other failure (PENDING_IMAGE or null) moves on to the next item.
      loadAttempted = true;
      rotationInProgress = true;
    }

    if (!ctx.isRunning()) {
      return BitmapHolder.EMPTY;
    }
    WallpaperState.log("@@@ load_bitmap_main finish");

    // Only when no item existed and nothing was drawn before is the display cleared.
    if (!foundExistingFile && !hasCachedContent) {
      drawer.handleChange(RenderMode.CLEAR);
    }
    result = new BitmapHolder(foundExistingFile ? BitmapStatus.PENDING_IMAGE : BitmapStatus.NO_FILE);
    return result;
  }

  /**
   * Redraws the current bitmap and starts the change timer only if none is scheduled.
   */
  void drawCurrentImage() {
      drawer.handleChange(RenderMode.DRAW_ONLY);
    ensureTimerRunning();
  }

  void onVisibilityChanged(boolean visible) {
    if (visible) {
      onShown();
    } else {
      scheduleClear();
    }
  }

  void scheduleClear() {
    // The clear waits one minute.
    clearTimer.scheduleOnce(DateUtils.MINUTE_IN_MILLIS);
  }

  /**
   * Cancels a pending clear before redrawing so it cannot wipe the restored image, then runs any
   * change queued while hidden.
   */
  void onShown() {
    clearTimer.cancelTask();
    drawer.handleChange(RenderMode.REDRAW_BITMAP);

    if ((Boolean) changeQueued.set(false)) {
      enqueueLoad(true);
    }
    ensureTimerRunning();
  }

  /**
   * The change timer has fired. An inactive host just queues the change, which onShown
   * later runs.
   */
  synchronized void onChangeTimer() {
    changeScheduled = false;
    if (host.isActive()) {
      enqueueLoad(true);
    } else {
      changeQueued.set(true);
    }
    new WallpaperState(host.getContext()).stopTimer();
  }

  /**
   * These timer methods share the object lock, so changeScheduled and the scheduler are updated
   * together.
   */
  synchronized void cancelTimer() {
    changeScheduled = false;
    changeTimer.cancelTask();
    new WallpaperState(host.getContext()).stopTimer();
  }

  /**
   * Schedules one change after the delay the state computes, unless loading is disabled or the
   * interval is none; resetTimer stores that delay and its adjusted flag.
   */
  synchronized void startTimer() {
    boolean loadingAllowed = !(Boolean) loadDisabled.get();
    if (loadingAllowed) {
      WallpaperState state = new WallpaperState(host.getContext());
      boolean enabled = ! ((Interval) state.getIntervalItem().getSelectedValue()).isNone();

      if (enabled) {
        DelayCalc delay = state.getChangeDelay();
        changeTimer.scheduleOnce(delay.delayMillis);
        changeScheduled = true;
        state.resetTimer(delay.delayMillis, delay.adjusted);
      }
    }
  }

  synchronized void ensureTimerRunning() {
    if (!changeScheduled) {
      startTimer();
    }
  }

  /**
   * Interval NONE cancels; any other value reschedules through startTimer even if a change is
   * already scheduled, unlike ensureTimerRunning.
   */
  void resetOrStart() {
    boolean isOff = ((Interval) new WallpaperState(host.getContext())
                                 .getIntervalItem().getSelectedValue())
        .equals(Interval.NONE);
    if (isOff) {
      cancelTimer();
    } else {
      startTimer();
    }
  }

  /**
   * Builds a fresh rotator and reloads its cursor, so the answer reflects the stored list at its
   * current position rather than the loader's state.
   */
  boolean hasPendingImage() {
    WallpaperRotator rotator = new WallpaperRotator(host.service);
    rotator.reloadCursor();
    ImageItem current = rotator.currentImage();
    return current != null;
  }
}
