package app.tvservices.list;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.ralsadex.tvservices.R;
import com.ralsadex.tvservices.view.TVServicesView;

import e.f.a.o.o.r;
import e.f.a.s.f_2;
import e.f.a.s.j.j_2;

import app.broccoli.PlaceholderUtils;

/**
 * Both callbacks do the same thing: remove the placeholder and, if the item is not focused, show
 * the unfocused background.
 */
public class ItemImageLoadListener implements f_2<Drawable> {
    public final View itemView;
    public final ImageView imageView;

    public ItemImageLoadListener(TVServicesView serviceView,
                                 View itemView,
                                 ImageView imageView) {
        this.itemView = itemView;
        this.imageView = imageView;
    }

    @Override
    public boolean a(Drawable resource, Object model, j_2<Drawable> target, e.f.a.o.a dataSource, boolean isFirstResource) {
        PlaceholderUtils.hide(itemView);
        // A focused item keeps the image it already shows and is not reset here.
        if (!itemView.hasFocus()) {
            imageView.setImageResource(R.drawable.tv_service_list_item_background);
        }
        return false;
    }

    @Override
    public boolean a(r e, Object model, j_2<Drawable> target, boolean isFirstResource) {
        PlaceholderUtils.hide(itemView);
        if (!itemView.hasFocus()) {
            imageView.setImageResource(R.drawable.tv_service_list_item_background);
        }
        return false;
    }
}
