/*
 * Holds, as a process-wide singleton, the gift-box configuration from the server, the four decoded
 * box images, the task buttons and the user details, all as public fields that other classes read
 * and write directly. Image loading runs in one pass. startLoading admits a single starter, and
 * loadImage asks Glide for each image. GiftImageRequestListener turns each result into an
 * ImageLoadResult on the emitter, and GiftImageObserver files the drawables into imageCache, sets
 * imagesLoaded and runs pendingCallbacks. release recycles the bitmaps and resets both loading
 * flags, so a later pass starts over.
 */
package gift.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import app.giftbox.ui.GiftBoxDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralsadex.dashboard.giftbox.bean.GiftBoxConfig;

import io.reactivex.ObservableEmitter;

import java.util.HashMap;
import java.util.List;

public class GiftBoxConfigManager {

    /**
     * Volatile, so the double-checked lock in getInstance sees a fully built object.
     */
    public static volatile GiftBoxConfigManager instance;

    /**
     * 礼盒图片
     */
    public Drawable giftBoxImage;
    public Drawable backgroundImage;
    public Drawable bottomImage;
    public Drawable topImage;
    public GiftBoxConfig.DataBean config;
    public List<GiftBoxDialog.PrizeButton> tasks;
    public Context context;

    /**
     * Maps an image position to a one-entry map from that image's URL to its drawable. Positions
     * are 0 box, 1 background, 2 bottom and 3 top, as GiftImageEmitter numbers them.
     */
    public HashMap<Integer, HashMap<String, Drawable>> imageCache;
    public String avatarUrl;
    public String userEmail;
    public String userNickName;
    public String userId;

    /**
     * Set by GiftImageObserver when the pass ends, whether it succeeded or failed; release sets it
     * back to false.
     */
    public boolean imagesLoaded;
    /**
     * Callbacks waiting for the image pass; the observer calls each one with the result and then
     * removes it, so each callback runs once.
     */
    public List<ImagesLoadCallback> pendingCallbacks;
    /** Set once the image load has been started, so it starts only once. */
    public boolean imagesLoading;


    /**
     * The first read skips the lock once the instance exists; the second read inside the lock
     * stops two threads that both saw null from creating two instances.
     */
    public static GiftBoxConfigManager getInstance() {
        GiftBoxConfigManager in = instance;
        if (in == null) {
            synchronized (GiftBoxConfigManager.class) {
                in = instance;
                if (in == null) {
                    instance = in = new GiftBoxConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * True for the first caller, who then starts loading the images; false once a load is under
     * way or done.
     */
    public synchronized boolean startLoading() {
        if (imagesLoading) {
            return false;
        }
        imagesLoading = true;
        return true;
    }

    public boolean hasConfig() {
        return config != null;
    }

    /**
     * Returns {start color, end color} for the page background, or null without a config. Both
     * start gray, and a plain background color sets both to that color. A gradient string "a/b"
     * then overrides them with a and b, so "#FF0000/#0000FF" yields red, then blue. A parse
     * failure is logged and keeps whatever was assigned up to that point. For example, a gradient
     * with no slash sets the start color from its only part before the missing second part throws.
     */
    public int[] parseBackgroundColors() {
        if (config == null) {
            return null;
        }

        int bgColor = Color.GRAY;
        int bgGradientColor = Color.GRAY;
        String pageBackgroundColor = config.getBackgroundColor();
        String pageBackgroundGradientColor = config.getBackgroundGradientColor();
        try {
            if (!TextUtils.isEmpty(pageBackgroundColor)) {
                bgColor = bgGradientColor = Color.parseColor(pageBackgroundColor);
            }

            if (!TextUtils.isEmpty(pageBackgroundGradientColor)) {
                String[] colors = pageBackgroundGradientColor.split("/");
                bgColor = Color.parseColor(colors[0]);
                bgGradientColor = Color.parseColor(colors[1]);
            }
        } catch (Exception e) {
            Log.w("GiftBoxConfigManager", "page bg color parse err.");
        }
        return new int[]{bgColor, bgGradientColor};
    }

    /**
     * Recycles the image bitmaps, so callers must stop showing these images first. A recycled
     * bitmap cannot be drawn, so the images are dropped and the next show loads them anew.
     */
    public void release() {
        recycleDrawable(giftBoxImage);
        recycleDrawable(backgroundImage);
        recycleDrawable(bottomImage);
        recycleDrawable(topImage);
        giftBoxImage = null;
        backgroundImage = null;
        bottomImage = null;
        topImage = null;
        if (imageCache != null) {
            imageCache.clear();
        }
        // The flags are reset under the same lock as startLoading, so the next startLoading call
        // returns true and a fresh load begins.
        synchronized (this) {
            imagesLoaded = false;
            imagesLoading = false;
        }

        if (tasks != null) {
            tasks.clear();
            tasks = null;
        }
    }

    public String getRulesImageUrl() {
        if (config != null && config.getRulesImg() != null) {
            return config.getRulesImg();
        }
        return null;
    }

    /**
     * Detaches the drawable's callback, then recycles the bitmap behind a BitmapDrawable unless it
     * is already recycled. Other drawable types are only detached, and null is ignored.
     */
    public final void recycleDrawable(Drawable drawable) {
        if (drawable != null) {
            drawable.setCallback(null);
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
    }

    /**
     * Starts one asynchronous Glide request for imageKey, decoded to width by height. The listener
     * pushes the drawable or the error to emitter, tagged with position. The future returned by
     * submit is not kept, so the listener is the only path by which the result arrives.
     */
    public static void loadImage(GiftBoxConfigManager manager, Context context, final int position, String imageKey, ObservableEmitter<ImageLoadResult> emitter, int width, int height) {

        // release() recycles these bitmaps, so Glide's memory cache must not hand them out again.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(true);
        Glide.with(context)
                .asDrawable()
                .listener(new GiftImageRequestListener(manager, emitter, imageKey, position))
                .load(imageKey).apply(options).submit(width, height);
    }

    /**
     * Told once whether the image pass ended in success (true) or error (false).
     */
    public interface ImagesLoadCallback {
        void onLoadResult(boolean loadOk);
    }

    /**
     * One loaded image: its URL, its position from 0 to 3 and the decoded drawable.
     */
    public static class ImageLoadResult {
        public Drawable drawable;
        public String url;
        public int index;

        public ImageLoadResult(String url, int index, Drawable drawable) {
            this.url = url;
            this.index = index;
            this.drawable = drawable;
        }
    }
}
