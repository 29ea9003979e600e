/*
 * Collects the images emitted by GiftImageEmitter into the manager's imageCache. Once four
 * distinct positions hold a drawable it ends the pass itself, because the emitter never signals
 * completion. Either ending sets imagesLoaded and hands the result to every pending callback, each
 * of which is then removed.
 */
package gift.config;

import android.graphics.drawable.Drawable;
import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Iterator;

public class GiftImageObserver implements Observer<GiftBoxConfigManager.ImageLoadResult> {

    public final GiftBoxConfigManager manager;

    public GiftImageObserver(GiftBoxConfigManager manager) {
        this.manager = manager;
    }

    /**
     * One failed image fails the whole pass: the callbacks receive false, although imagesLoaded is
     * still set.
     */
    @Override
    public void onError(Throwable t) {
        Log.i("GiftBoxConfigManager", "onError: config images load error: " + t.getMessage());
        t.printStackTrace();
        manager.imagesLoaded = true;
        if (manager.pendingCallbacks != null && manager.pendingCallbacks.size() > 0) {
            // Removing through the iterator lets each callback run once without a
            // ConcurrentModificationException.
            Iterator<GiftBoxConfigManager.ImagesLoadCallback> iterator = manager.pendingCallbacks.iterator();
            while (iterator.hasNext()) {
                iterator.next()
                        .onLoadResult(false);
                iterator.remove();
            }
        }
    }

    @Override
    public void onComplete() {
        manager.imagesLoaded = true;
        Log.i("GiftBoxConfigManager", "onComplete: 图片处理");
        if (manager.pendingCallbacks != null && manager.pendingCallbacks.size() > 0) {
            Iterator<GiftBoxConfigManager.ImagesLoadCallback> iterator = manager.pendingCallbacks.iterator();
            while (iterator.hasNext()) {
                iterator.next()
                        .onLoadResult(true);
                iterator.remove();
            }
        }
    }

    @Override
    public void onNext(GiftBoxConfigManager.ImageLoadResult result) {
        Log.i("GiftBoxConfigManager", "onNext: load finished");
        // The cache map is created on the first result, so it stays null until an image arrives.
        if (manager.imageCache == null) {
            manager.imageCache = new HashMap<>();
        }

        Log.d("GiftBoxConfigManager", "mImageCacheMap: " + result.drawable);
        // Only the first drawable per position is kept, so a null drawable or a repeated position
        // does not count towards the four. For example, results for positions 0, 1, 1 and 2 leave
        // three entries, so completion waits for position 3.
        if (result.drawable != null && !manager.imageCache.containsKey(result.index)) {
            HashMap<String, Drawable> map = new HashMap<>();
            map.put(result.url, result.drawable);
            manager.imageCache.put(result.index, map);
        }

        Log.d("GiftBoxConfigManager", "mImageCacheMap: " + manager.imageCache.size());
        // Four is the number of images GiftImageEmitter requests.
        if (manager.imageCache.size() >= 4) {
            onComplete();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
    }
}
