/*
 * Runs the gift-box popup through one shared instance. When the dialog shows, a box view slides
 * down and fades in inside the animator host's container. refreshResultText and layoutButtons then
 * stack a result line and the buttons for the current state below the box, using nextTop and
 * buttonTop as running vertical cursors. state chooses both the result text and which PrizeButton
 * entries appear, and each button click goes through ButtonClickListener to the service host. On
 * dismiss, animators are cancelled, views and per-show references are dropped, state goes back to
 * -1 and the hosting service is stopped.
 */
package app.giftbox.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.ralsadex.dashboard.giftbox.R;
import com.ralsadex.dashboard.giftbox.bean.OpenGiftBoxResultBean;
import com.ralsadex.dashboard.giftbox.service.GiftService;

import app.giftbox.service.GiftUserInfoLoader;
import app.device.util.FocusHelper;
import app.util.CommonUtils;
import gift.config.GiftBoxConfigManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 通用弹窗类
 *
 */
public class GiftBoxDialog implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener {
    /**
     * Read by getInstance and by ButtonClickListener at click time. It is volatile so the
     * double-checked locking in getInstance hands other threads a fully built object.
     */
    public static volatile GiftBoxDialog instance;
    public AppCompatDialog dialog;
    public GiftServiceHost serviceHost;
    public GiftAnimatorBase animationHost;
    public Context context;
    public ViewGroup container;
    public List<PrizeButton> prizeButtons;
    /**
     * -1 after a dismiss. In refreshResultText, 1, 2 and 3 pick the drop, won and empty text, and
     * layoutButtons shows only the PrizeButton entries whose state equals this value.
     */
    public int state = -1;
    public ArrayList<String> buttonLabels;
    public List<View> buttonViews;
    public boolean dialogShown;
    public TextView resultText;
    /**
     * Running top offset in pixels inside the container. refreshResultText places its text 20pt
     * above it and then moves it down by the text height, and layoutButtons starts stacking from
     * it.
     */
    public int nextTop;
    /**
     * Cursor for the button stack. It is reset to nextTop on each layoutButtons call, so repeated
     * calls stack from the same point instead of drifting down.
     */
    public int buttonTop;
    public boolean cancelled = false;
    /** Whether the draw returned a prize. */
    public boolean hasPrize;
    /** True while the box drops in; the buttons appear when it has landed. */
    public boolean animating;
    /** A draw reply that came while the box was still dropping; it is opened once it lands. */
    public OpenGiftBoxResultBean pendingResult;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Calls that buttons and the draw flow make on the hosting service: status reporting and an
     * account fetch whose boolean reaches a ResultCallback.
     */
    public interface GiftServiceHost {
        void trackStatus(String status, boolean success);

        void fetchAccountInfo(ResultCallback callback);
    }

    /**
     * Gets the draw reply: a bean with data holds the prize, otherwise the box is empty.
     */
    public interface DrawResultCallback {
        void onDrawResult(OpenGiftBoxResultBean bean);
    }

    public interface GiftDialogListener {
    }

    /**
     * 带布尔结果的回调接口
     */
    public interface ResultCallback {
        void onResult(boolean success);
    }

    /**
     * 单例模式
     */
    public static GiftBoxDialog getInstance() {
        // Double-checked locking: the unsynchronized check skips the lock once the instance
        // exists, and the second check stops two threads that both passed the first from each
        // building one.
        if (instance == null) {
            synchronized (GiftBoxDialog.class) {
                if (instance == null) {
                    instance = new GiftBoxDialog();
                }
            }
        }
        return instance;
    }

    /**
     * Tears down one showing so the next can rebuild from scratch. It assumes animationHost is a
     * GiftOpenAnimator and serviceHost a GiftUserInfoLoader, because any other implementation
     * fails the cast with a ClassCastException.
     */
    public void onDismiss(DialogInterface dialogInterface) {

        if (animationHost != null) {
            GiftOpenAnimator host = (GiftOpenAnimator) animationHost;
            if (host.animators != null) {
                Iterator<Animator> iterator = host.animators.iterator();
                while (iterator.hasNext()) {
                    Animator next = iterator.next();
                    if (next != null) {
                        // Listeners are removed before cancel, so the cancel and end callbacks
                        // that cancel fires never reach the drop-in or button listeners, and
                        // nothing rebuilds views after the dialog is gone.
                        next.removeAllListeners();
                        next.cancel();
                    }
                    // Removing through the iterator empties the list while walking it, without a
                    // ConcurrentModificationException.
                    iterator.remove();
                }
            }
        }
        // container must still be set here; the views the dialog added are removed so a later show
        // starts empty.
        container.removeAllViews();
        context = null;
        dialog = null;
        // The next drop builds its own container: views and animator of this one go with it.
        animationHost = null;
        resultText = null;
        buttonViews = null;
        state = -1;
        if (serviceHost != null) {
            GiftUserInfoLoader loader = (GiftUserInfoLoader) serviceHost;
            loader.giftService.stopSelf();
        }
    }

    /**
     * 弹窗显示时播放礼物盒入场动画
     *
     */
    public void onShow(DialogInterface dialogInterface) {
        // The entry animation is built only when an animator host was set before showing; without
        // one nothing is drawn.
        if (animationHost != null) {
            GiftOpenAnimator host = (GiftOpenAnimator) animationHost;
            if (host.animators == null) {
                host.animators = new ArrayList<>();
            }
            // Read at show time, so the container must already be laid out; a height of 0 puts
            // centerY at 0 and the box lands above the top edge.
            int height = host.container.getHeight();

            final View view = new View(host.context);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    AutoSizeUtils.pt2px(host.context, 214F), AutoSizeUtils.pt2px(host.context, 195F));
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            view.setLayoutParams(layoutParams);
            GiftBoxConfigManager configManager = GiftBoxConfigManager.getInstance();
            // The assignment also caches the chosen drawable in giftBoxImage. It is looked up in
            // the first imageCache map by the configured box image key.
            view.setBackground(configManager.giftBoxImage = configManager.imageCache.get(0).get(configManager.config.getGiftBoxImage()));
            view.setTranslationY(-200.0F);
            view.setAlpha(0.0F);
            host.container.addView(view);
            host.giftBoxView = view;
            // Worked numbers: with a 1000 px container and a box 300 px tall, centerY is 400, endY
            // is 400 - 150 = 250, and topPadding is 250 + 300 = 550, the box's bottom edge.
            host.centerY = height * 0.4F;
            host.startX = layoutParams.width / 2.0F;

            float startY = -200.0F;
            float endY = host.centerY - layoutParams.height / 2.0F;
            host.topPadding = (int) (endY + layoutParams.height);
            // Over 600 ms the box moves from 200 px above its slot to endY, while alpha steps
            // through 0, 0.5, 0.8 and 1.
            ObjectAnimator dropInAnimator = ObjectAnimator.ofPropertyValuesHolder(
                            view,
                            PropertyValuesHolder.ofFloat("translationY", startY, endY),
                            PropertyValuesHolder.ofFloat("alpha", 0.0F, 0.5F, 0.8F, 1.0F))
                    .setDuration(600L);
            dropInAnimator.addListener(new GiftBoxShowListener(host, view));
            // Set before start, so a draw reply that arrives during the drop is parked in
            // pendingResult instead of opening the box at once.
            animating = true;
            // Kept in animators so that onDismiss can cancel it if the dialog closes mid-drop.
            host.animators.add(dropInAnimator);
            dropInAnimator.start();
        }
        if (serviceHost != null) {
            GiftUserInfoLoader loader = (GiftUserInfoLoader) serviceHost;
            if (loader == null) {
                throw null;
            }
        }
    }

    /**
     * Maps a button's action id to what it does: 1 draws, 2 opens the rules page, 3 and 4 open the
     * main activity with true or false and close, 5 closes. Any other id only reports an empty
     * label.
     */
    public static class ButtonClickListener implements View.OnClickListener {
        public int action;

        public ButtonClickListener(int action) {
            this.action = action;
        }

        public void onClick(View view) {
            // Takes the shared instance at click time instead of holding a dialog reference in the
            // listener.
            GiftBoxDialog dialog = instance;
            if (dialog == null) {
                throw null;
            }
            GiftBoxDialog.GiftServiceHost serviceHost = dialog.serviceHost;
            int action = this.action;
            String label;
            GiftUserInfoLoader loader = (GiftUserInfoLoader) serviceHost;
            if (loader == null) {
                throw null;
            }
           switch (action) {
               case 1:
                   // The draw waits for the account fetch; GiftDrawListener gets the dialog so it
                   // can act on the result.
                   GiftDrawListener giftDrawListener = new GiftDrawListener(dialog);
                   loader.fetchAccountInfo(giftDrawListener);
                   label = "Open";
                   break;
               case 2:
                   CommonUtils.openWebPage(loader.giftService.getApplicationContext(), false,
                           GiftBoxConfigManager.getInstance().config.getRules());
                   label = "Rules";
                   break;
               case 3:
                   GiftService.startMainActivity(loader.giftService, true);
                   // Closing runs onDismiss, which stops the service after the activity start has
                   // already been requested from it.
                   dialog.dismissDialog();
                   label = "Check details";
                   break;
               case 4:
                   GiftService.startMainActivity(loader.giftService, false);
                   dialog.dismissDialog();
                   label = "Get more gift boxes";
                   break;
               case 5:
                   dialog.dismissDialog();
                   label = "Close";
                   break;
               default:
                   label = "";
                   break;
           }

            // Every click reports its label, with the account fetch result as the success flag.
            // label is assigned exactly once in every branch, so the lambda can capture it.
            loader.fetchAccountInfo(success -> loader.trackStatus(label, success));

        }
    }

    /**
     * Creates the result TextView lazily. Because onDismiss sets it to null, this happens once per
     * showing, and later calls only change its text.
     */
    public static void refreshResultText(GiftBoxDialog dialog) {
        if (dialog.resultText == null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    AutoSizeUtils.pt2px(dialog.context, 300F), AutoSizeUtils.pt2px(dialog.context, 70F));
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            // Worked numbers: if nextTop is 550, 20pt is 30 px and 70pt is 105 px, the text's top
            // margin is 520 and nextTop becomes 655.
            layoutParams.topMargin = dialog.nextTop - AutoSizeUtils.pt2px(dialog.context, 20F);
            dialog.nextTop = layoutParams.height + dialog.nextTop;
            dialog.resultText = new TextView(dialog.context);
            dialog.resultText.setTextColor(Color.parseColor("#FFFF6E45"));
            dialog.resultText.setTextSize(TypedValue.COMPLEX_UNIT_PT, 24F);
            dialog.resultText.setGravity(Gravity.CENTER_HORIZONTAL);
            dialog.resultText.setLineSpacing(0F, 1.2F);
            dialog.container.addView(dialog.resultText, layoutParams);
        }
        switch (dialog.state) {
            case 1:
                dialog.resultText.setText(GiftBoxConfigManager.getInstance().config.getDropText());
                break;
            case 2:
                dialog.resultText.setText(GiftBoxConfigManager.getInstance().context.getResources().getString(R.string.gift_wined_text));
                break;
            case 3:
                dialog.resultText.setText(GiftBoxConfigManager.getInstance().config.getEmptyText());
                break;
            default:
                dialog.resultText.setText("");
                break;
        }
    }

    /**
     * Rebuilds the button column for the current state. Old button views are removed first, so
     * calling it again after a state change leaves no stale buttons.
     */
    public static void layoutButtons(GiftBoxDialog dialog) {
        dialog.buttonTop = dialog.nextTop;
        if (dialog.buttonViews != null) {
            Iterator<View> iterator = dialog.buttonViews.iterator();
            while (iterator.hasNext()) {
                View next = iterator.next();
                dialog.container.removeView(next);
                iterator.remove();
            }
        }
        if (dialog.buttonLabels == null) {
            dialog.buttonLabels = new ArrayList<>();
        }
        // Cleared so that its size counts only the buttons shown in this call, which sets each new
        // button's index.
        dialog.buttonLabels.clear();

        for (int i = 0; i < dialog.prizeButtons.size(); i++) {
            PrizeButton prizeButton = dialog.prizeButtons.get(i);
            if (prizeButton.state == dialog.state) {
                final TextView buttonText = new TextView(dialog.context);

                buttonText.setBackground(CommonUtils.createGradientDrawable(prizeButton.backgrounds[0], prizeButton.shapeType));
                buttonText.setGravity(Gravity.CENTER);
                buttonText.setText(prizeButton.label);
                buttonText.setTextColor(prizeButton.textColors[0]);
                buttonText.setTextSize(TypedValue.COMPLEX_UNIT_PT, 28F);
                buttonText.setOnClickListener(new ButtonClickListener(prizeButton.actionId));
                buttonText.setTag("button");
                FocusHelper.attachTo(buttonText).focusListener = new TextFocusListener(dialog, buttonText, prizeButton);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        AutoSizeUtils.pt2px(dialog.context, 356F),
                        AutoSizeUtils.pt2px(dialog.context, 64F));
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                // Worked numbers: with buttonTop 655, a 30 px gap and 96 px buttons, the first
                // button's top is 685 and the cursor moves to 781. The second button's top is then
                // 811.
                dialog.buttonTop = AutoSizeUtils.pt2px(dialog.context, 20F) + dialog.buttonTop;
                layoutParams.topMargin = dialog.buttonTop;
                dialog.buttonTop = layoutParams.height + dialog.buttonTop;
                buttonText.setLayoutParams(layoutParams);
                dialog.container.addView(buttonText);
                if (dialog.buttonViews == null) {
                    dialog.buttonViews = new ArrayList<>();
                }
                dialog.buttonViews.add(buttonText);
                // shown indexes the shown buttons, not prizeButtons. Only the first shown button
                // stays focusable and takes the focus once it is shown; the start delay also grows
                // with this index.
                int shown = dialog.buttonLabels.size();
                if (shown != 0) {
                    buttonText.setFocusable(false);
                    buttonText.clearFocus();
                }
                buttonText.setAlpha(0.0F);
                ObjectAnimator alpha = ObjectAnimator.ofFloat(buttonText, "alpha", 0.0F, 1.0F);
                float startScale = 0.0F;
                ObjectAnimator zoomInX = ObjectAnimator.ofFloat(buttonText, "scaleX", startScale, 1.0F);
                ObjectAnimator zoomInY = ObjectAnimator.ofFloat(buttonText, "scaleY", startScale, 1.0F);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setDuration(100L);
                animatorSet.playTogether(alpha, zoomInX, zoomInY);
                // Staggers the pop-in: the shown buttons start 0, 20 and 40 ms after one another.
                animatorSet.setStartDelay(shown * 20);
                animatorSet.start();
                // FocusAnimListener gets the shown index, which decides which button takes focus
                // when its animation ends.
                animatorSet.addListener(new FocusAnimListener(dialog, shown, buttonText));
                dialog.buttonLabels.add(prizeButton.label);
            }
        }
    }

    /**
     * Opens the box for a draw reply that was held back while the box was dropping: with prize
     * data the box is marked as holding a prize, and the opening animation plays.
     */
    public static void showPendingResult(GiftBoxDialog dialog) {
        // Read and cleared together, so a parked reply is opened only once.
        OpenGiftBoxResultBean result = dialog.pendingResult;
        dialog.pendingResult = null;
        dialog.hasPrize = result != null && result.getData() != null;
        // animationHost must be set, which onShow's drop has ensured; the opening animation starts
        // with no callback.
        dialog.animationHost.play(null);
    }

    public void dismissDialog() {
        // dialog is null after a dismiss, so repeated calls do nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * One configured button. Only index 0 of backgrounds and textColors is read in layoutButtons,
     * state picks the dialog state it appears in, and actionId feeds ButtonClickListener.
     */
    public static class PrizeButton {
        public String label;
        public int[] backgrounds;
        public int[] textColors;
        public int shapeType;
        public int actionId;
        public int state;

        public PrizeButton(String label, int[] backgrounds, int[] textColors, int shapeType, int actionId, int state) {
            this.label = label;
            this.backgrounds = backgrounds;
            this.textColors = textColors;
            this.shapeType = shapeType;
            this.actionId = actionId;
            this.state = state;
        }

    }
}
