/*
 * Plays the gift box opening. The looping shake is ended and the box fades out, while new base and
 * lid views built from cached config images animate apart. When a drawable is given, a prize plate
 * also grows in the middle. All views are added to the shared container, and the final AnimatorSet
 * hands cleanup and the result state to GiftOpenAnimListener. play expects giftBoxView,
 * loopAnimator and animators to be set beforehand.
 */
package app.giftbox.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import gift.config.GiftBoxConfigManager;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class GiftOpenAnimator extends GiftAnimatorBase {
  public int topPadding;
  public View giftBoxView;
  public List<Animator> animators;
  public ObjectAnimator loopAnimator;
  /**
   * centerY places the prize plate vertically, and startX is where the base and lid x animations
   * begin; both stay 0 unless assigned.
   */
  public float centerY = 0f;
  public float startX = 0f;

  public GiftOpenAnimator(Context context, ViewGroup container) {
    super(context, container);
  }

  @Override
  public void play(Drawable prizeDrawable) {
    // 停止动画
    loopAnimator.end();

    // 包装view淡出动画
    ObjectAnimator boxFadeOut = ObjectAnimator
        .ofFloat(giftBoxView, "alpha", 1f, 0f)
        .setDuration(200);

    // 礼物盒子底座
    View baseLayer = new View(context);
    FrameLayout.LayoutParams baseParams = new FrameLayout.LayoutParams(
        AutoSizeUtils.pt2px(context, 214),
        AutoSizeUtils.pt2px(context, 140));
    // Aligns the base with the box bottom. A box at y 300 with height 400 and a base height of 140
    // px gives 300 + 400 - 140 = 560.
    int baseTop = (int) (giftBoxView.getY() + giftBoxView.getHeight() - baseParams.height);
    baseParams.topMargin = baseTop;
    baseParams.gravity = Gravity.CENTER_HORIZONTAL;
    baseLayer.setLayoutParams(baseParams);
    GiftBoxConfigManager configManager = GiftBoxConfigManager.getInstance();
    // The base drawable comes from cache slot 2 under the configured bottom-image key and is also
    // saved on the config manager as bottomImage.
    Drawable baseDrawable = configManager.bottomImage =
        configManager.imageCache.get(2).get(configManager.config.getGiftBoxBottomImage());
    baseLayer.setBackground(baseDrawable);
    baseLayer.setAlpha(0f);
    container.addView(baseLayer);
    ObjectAnimator baseAnimation;
    // With a prize, the base drifts 40 px right and 180 px down while fading in and back out.
    // Without one, it settles 12 px into place, narrows from 1.2 to 1 and stays visible.
    if (prizeDrawable != null) {
      baseAnimation = ObjectAnimator.ofPropertyValuesHolder(
          baseLayer,
          PropertyValuesHolder.ofFloat("x",  startX - 1, startX - 1 + 40),
          PropertyValuesHolder.ofFloat("y", baseParams.topMargin, baseParams.topMargin + 180),
          PropertyValuesHolder.ofFloat("alpha", 0, 1, 0)
      );
    } else {
      baseAnimation = ObjectAnimator.ofPropertyValuesHolder(
          baseLayer,
          PropertyValuesHolder.ofInt("top", baseTop - 12, baseTop),
          PropertyValuesHolder.ofFloat("scaleX", 1.2f, 1f),
          PropertyValuesHolder.ofFloat("alpha", 0, 1)
      );
    }
    baseAnimation.setDuration(300);

    // 礼物盒子顶部盖子动画
    final View lidLayer = new View(context);
    FrameLayout.LayoutParams lidParams = new FrameLayout.LayoutParams(
        AutoSizeUtils.pt2px(context, 156),
        AutoSizeUtils.pt2px(context, 109));
    // The lid starts 2 px below the box's current y.
    lidParams.topMargin = (int) giftBoxView.getY() + 2;
    lidParams.gravity = Gravity.CENTER_HORIZONTAL;
    lidLayer.setLayoutParams(lidParams);
    GiftBoxConfigManager topConfigManager = GiftBoxConfigManager.getInstance();
    Drawable lidDrawable = topConfigManager.topImage =
        topConfigManager.imageCache.get(3).get(topConfigManager.config.getGiftBoxTopImage());
    lidLayer.setBackground(lidDrawable);
    lidLayer.setAlpha(0f);
    container.addView(lidLayer);
    PropertyValuesHolder alphaHolder;
    PropertyValuesHolder xHolder;
    PropertyValuesHolder yHolder;
    int duration;
    // With a prize, the lid flies further (40 left, 180 up, 500 ms) and fades back out. Without a
    // prize it moves 30 left and 100 up in 300 ms and stays visible.
    if (prizeDrawable != null) {
      alphaHolder = PropertyValuesHolder.ofFloat("alpha", 0, 1, 0);
      xHolder = PropertyValuesHolder.ofFloat("x", startX - 1,
          startX - 1 - 40);
      yHolder = PropertyValuesHolder.ofFloat("y", lidParams.topMargin,
          lidParams.topMargin - 180);
      duration = 500;
    } else {
      alphaHolder = PropertyValuesHolder.ofFloat("alpha", 0, 1);
      xHolder = PropertyValuesHolder.ofFloat("x", startX - 1,
          startX - 1 - 30);
      yHolder = PropertyValuesHolder.ofFloat("y", lidParams.topMargin,
          lidParams.topMargin - 100);
      duration = 300;
    }
    ObjectAnimator topLayerAnimator = ObjectAnimator.ofPropertyValuesHolder(
        lidLayer,
        PropertyValuesHolder.ofFloat("rotation", 0, -40),
        xHolder,
        yHolder,
        alphaHolder,
        PropertyValuesHolder.ofFloat("scaleX", 1.2f, 1f),
        PropertyValuesHolder.ofFloat("scaleY", 1.2f, 1f));
    topLayerAnimator.setDuration(duration);

    // 礼物动画
    if (prizeDrawable != null) {
      int plateWidth = AutoSizeUtils.pt2px(context, 370);
      int plateHeight = AutoSizeUtils.pt2px(context, 270);
      View plateView = new View(context);
      FrameLayout.LayoutParams plateLayoutParams = new FrameLayout.LayoutParams(
          plateWidth,
          plateHeight);
      // Centres the plate on centerY: with centerY 540 and a plate height of 270 px, the top
      // margin is 540 - 135 = 405.
      plateLayoutParams.topMargin = (int) (centerY - plateLayoutParams.height / 2f);

      plateLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
      plateView.setLayoutParams(plateLayoutParams);
      plateView.setBackground(prizeDrawable);
      plateView.setAlpha(0f);
      container.addView(plateView, plateLayoutParams);
      ObjectAnimator scaleX = ObjectAnimator.ofFloat(plateView, "scaleX", 0f, 1f);
      ObjectAnimator scaleY = ObjectAnimator.ofFloat(plateView, "scaleY", 0f, 1f);
      ObjectAnimator alpha = ObjectAnimator.ofFloat(plateView, "alpha", 0f, 1f);
      AnimatorSet plateAnimatorSet = new AnimatorSet();
      plateAnimatorSet.setDuration(300);
      plateAnimatorSet.playTogether(scaleX, scaleY, alpha);
      plateAnimatorSet.setStartDelay(10);
      animators.add(plateAnimatorSet);
      // The plate set starts on its own, 10 ms late, alongside the main set; only the main set
      // carries the cleanup listener.
      plateAnimatorSet.start();
    }

    AnimatorSet animatorSet = new AnimatorSet();
    animators.add(animatorSet);

    // The three run together, so the set ends with the longest: 500 ms with a prize, 300 ms
    // without.
    animatorSet.playTogether(boxFadeOut, topLayerAnimator, baseAnimation);
    animatorSet.addListener(new GiftOpenAnimListener(this, prizeDrawable, baseLayer,
        lidLayer));
    animatorSet.start();

  }
}
