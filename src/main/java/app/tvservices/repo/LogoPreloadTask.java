/*
 * Fills the image cache with the logos of the first count beans, waiting for each download in
 * turn, and then passes the whole list to the callback.
 */
package app.tvservices.repo;

import android.content.Context;

import app.util.CommonUtils;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralsadex.base.greendao.TVServicesDBBean;

import java.util.List;

public class LogoPreloadTask implements Runnable {

    public final int count;
    public final List beans;
    public final Context context;
    public final TVServicesRepo.RepoCallback callback;

    public LogoPreloadTask(TVServicesRepo repo, int count, List beans, Context context, TVServicesRepo.RepoCallback callback) {
        this.count = count;
        this.beans = beans;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        // loadLogos passes min(size, 5), so at most the first five logos are fetched here.
        for (int i = 0; i < count; i++) {
            try {
                TVServicesDBBean tvServicesDBBean = (TVServicesDBBean) beans.get(i);
                String logo = tvServicesDBBean.getLogo();

                RequestOptions optionsBg = new RequestOptions()
                        .format(DecodeFormat.PREFER_RGB_565)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

                // get() blocks this pool thread until the 100x100 decode finishes or fails, so the
                // logos load one after another.
                CommonUtils.getRequestManager(
                        context)
                        .load(logo).apply(optionsBg).submit(
                        100, 100
                ).get();
            } catch (Exception e) {
                // A failed logo is only printed, and the loop goes on to the next one.
                e.printStackTrace();
            }
        }
        // This runs on the pool thread and receives the full list, not only the preloaded part.
        callback.onSuccess(beans);
    }
}
