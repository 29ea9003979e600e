/*
 * Handles the gift-box availability reply and decides whether the service shows the dashboard or
 * stops itself. A positive result checks the shared GiftBoxConfigManager. If images are already
 * loaded, the callback runs at once. Otherwise the callback is queued in pendingCallbacks, and
 * when startLoading() returns true an Rx pipeline loads the images on an io thread and reports on
 * the main thread. A negative result or an HTTP failure calls stopSelf().
 */
package app.giftbox.service;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.ralsadex.dashboard.giftbox.bean.GiftBoxDropBean;
import com.ralsadex.dashboard.giftbox.service.GiftService;

import app.base.http.HttpCallback;
import gift.config.GiftBoxConfigManager;
import gift.config.GiftImageEmitter;
import gift.config.GiftImageObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

public class GiftDropCallback extends HttpCallback {
  public final GiftService giftService;

  public GiftDropCallback(GiftService giftService,Class returnType) {
    super(returnType);
    this.giftService = giftService;
  }

  @Override
  public void onSuccess(int status, Object object){
    GiftBoxDropBean response = (GiftBoxDropBean) object;
    Log.i("GiftService", "onResult: 开启" );
    if (response.getResult()) {
      GiftBoxConfigManager configManager = GiftBoxConfigManager.getInstance();
      GiftBoxConfigManager.ImagesLoadCallback initCallback = success -> {
        if (success) {
          Log.i("GiftService", "onInitFinished: success, show gift box");
          GiftService.showDashboard(giftService);
        } else {
          Log.i("GiftService", "onInitFinished: err,no gift box");
          giftService.stopSelf();
        }
      };
      if (configManager.imagesLoaded) {
        HashMap<Integer, HashMap<String, Drawable>> drawables = configManager.imageCache;
        // Cached images count as usable only when the cache map holds at least four entries. A
        // null map or fewer entries stops the service.
        initCallback.onLoadResult(drawables != null && drawables.size() >= 4);
      } else {
        if (configManager.pendingCallbacks == null) {
          configManager.pendingCallbacks = new ArrayList<>();
        }
        // The callback is queued before any load is started, so it is already in the list when the
        // loader reports. When startLoading() returns false, no new load is started here.
        configManager.pendingCallbacks.add(initCallback);
        if (configManager.startLoading()) {
          // load the images in the background, deliver the result on the main thread
          Observable.create(new GiftImageEmitter(configManager))
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new GiftImageObserver(configManager));
        }
      }
    } else {
      giftService.stopSelf();
    }
  }

  @Override
  public void onFailure(int status, String message){
    giftService.stopSelf();
  }

}
