/*
 * Glide request listener for a list item's image. On success and on failure alike, it hides the
 * item's placeholder. Unless the item is focused, it also resets the image view to the plain
 * list-item background.
 */
package app.tvservices.list;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.ralsadex.tvservices.R;
import com.ralsadex.tvservices.view.TVServicesView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.broccoli.PlaceholderUtils;

public class ItemImageLoadListener implements RequestListener<Drawable> {
    public final View itemView;
    public final ImageView imageView;

    public ItemImageLoadListener(TVServicesView serviceView,
                                 View itemView,
                                 ImageView imageView) {
        this.itemView = itemView;
        this.imageView = imageView;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        PlaceholderUtils.hide(itemView);
        // A focused item keeps whatever image it has; only unfocused items get the default
        // background here.
        if (!itemView.hasFocus()) {
            imageView.setImageResource(R.drawable.tv_service_list_item_background);
        }
        // Returning false lets Glide continue and deliver the result or error to its target as
        // usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        PlaceholderUtils.hide(itemView);
        if (!itemView.hasFocus()) {
            imageView.setImageResource(R.drawable.tv_service_list_item_background);
        }
        return false;
    }
}
