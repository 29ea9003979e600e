/*
 * Runs once the account check reports back. On success it starts an endless shake on the gift box,
 * then posts a draw request with the stored user id. The reply passes through OpenGiftCallback and
 * GiftDrawCallback to a DrawResultCallback. That callback either loads the prize image with Glide
 * or plays the opening animation with no prize. A failed account check does nothing here.
 */
package app.giftbox.ui;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.ralsadex.dashboard.giftbox.bean.OpenGiftBoxResultBean;
import com.ralsadex.dashboard.giftbox.service.GiftService;

import e.j.b.database.AppConfigManager;
import gift.config.GiftRepository;
import gift.config.OpenGiftCallback;
import app.giftbox.service.GiftDrawCallback;
import app.giftbox.service.GiftUserInfoLoader;
import app.util.CommonUtils;

import java.util.HashMap;

public class GiftDrawListener implements GiftBoxDialog.ResultCallback {
  public final GiftBoxDialog dialog;

  public GiftDrawListener(GiftBoxDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onResult(boolean ok) {
    if(ok){
    GiftOpenAnimator giftOpenAnimator = (GiftOpenAnimator) dialog.animationHost;
    int yPosition = giftOpenAnimator.giftBoxView.getTop();
    // The top edge moves down 10 pixels and back, so a top of 200 goes 200 to 210 to 200.
    PropertyValuesHolder locTran = PropertyValuesHolder
        .ofInt("top", yPosition, yPosition + 10, yPosition);

    // Each 120 ms cycle repeats without end and reverses direction, giving a back-and-forth shake
    // until GiftOpenAnimator.play ends it.
    int duration = 120;
    PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(
        "scaleX", 1f, 1.02f, 1f);

    PropertyValuesHolder rotateVals = PropertyValuesHolder
        .ofFloat("rotation", -1, 0, 1);

    giftOpenAnimator.loopAnimator = ObjectAnimator.ofPropertyValuesHolder(
        giftOpenAnimator.giftBoxView, locTran, scaleX, rotateVals)
        .setDuration(duration);
    giftOpenAnimator.loopAnimator.addListener(new GiftLoopAnimListener(giftOpenAnimator));
    // Kept in the animator's list alongside the animators that play later adds.
    giftOpenAnimator.animators.add(giftOpenAnimator.loopAnimator);
    giftOpenAnimator.loopAnimator.setRepeatCount(ObjectAnimator.INFINITE);
    giftOpenAnimator.loopAnimator.setRepeatMode(ValueAnimator.REVERSE);
    giftOpenAnimator.loopAnimator.start();
    GiftBoxDialog.GiftServiceHost serviceHost = dialog.serviceHost;
    GiftBoxDialog.DrawResultCallback callback = new GiftBoxDialog.DrawResultCallback() {
      @Override
      public void onDrawResult(OpenGiftBoxResultBean bean) {
        GiftBoxDialog giftDialog = GiftDrawListener.this.dialog;
        if (bean != null && bean.getData() != null) {
          // Set before the image loads. GiftOpenAnimListener later needs both this flag and a
          // non-null drawable to choose the prize state.
          giftDialog.hasPrize = true;
          RequestBuilder<Drawable> requestBuilder = CommonUtils.getRequestManager(giftDialog.context).asDrawable();
          // load at original size, the listener starts the opening animation
          requestBuilder.listener(new GiftImageLoadListener(giftDialog))
              .load(bean.getData().getGiftImage())
              .submit();
        } else {
          // A null bean, which a failed request produces, or a reply without data skips the image
          // load and plays the empty opening.
          giftDialog.hasPrize = false;
          giftDialog.animationHost.play(null);
        }
      }
    };
    // serviceHost must be a GiftUserInfoLoader. Its service's userId holds the user id set
    // during the account check.
    GiftUserInfoLoader userInfoLoader = (GiftUserInfoLoader) serviceHost;
    GiftRepository repository = GiftRepository.getInstance();
    GiftService giftService = userInfoLoader.giftService;
    String userId = giftService.userId;
    GiftDrawCallback drawCallback = new GiftDrawCallback(userInfoLoader, OpenGiftBoxResultBean.class, callback);
    // The repository's config manager is created lazily from the service context before the
    // request goes out.
    if (repository.appConfigManager == null) {
      repository.appConfigManager = AppConfigManager.getInstance(giftService);
    }
    HashMap<String, Object> params = new HashMap<>();
    params.put("user", userId);
    CommonUtils.postRequest("/api/giftbox/draw", params,
        new OpenGiftCallback(repository, OpenGiftBoxResultBean.class, drawCallback));
  }
}
}
