/*
 * Binds service entries into tiles of a VerticalGridView and styles each tile for normal, edit or
 * move mode by icon alpha, title color and background resource. onBindViewHolder stores each
 * bean's background in the root layout's tag. FocusListener later loads that tag into the tile on
 * focus and restores the mode look on blur. In edit mode without move, attached tiles shake
 * endlessly. The adapter and the listener each keep their own editMode and moveMode flags, so both
 * must be set for bound and refocused tiles to match.
 */
package app.services.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import app.util.CommonUtils;

import com.ralsadex.base.greendao.TVServicesDBBean;
import com.ralsadex.base.uicompat.TCLTextView;
import com.ralsadex.ff.component.leanbackrecyclerview.VerticalGridView;
import com.ralsadex.tvservices.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import app.log.Logger;
import app.ui.grid.FocusAnimator;
import app.ui.grid.ItemFocusListener;
import app.ui.grid.SimpleListAdapter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 全部服务列表
 */
public class ServicesAllListAdapter extends SimpleListAdapter {

    /**
     * Read on each bind and attach, so a change reaches only tiles bound or attached afterwards.
     * When both are true, the move look wins because its block runs last, and no shake starts.
     */
    public boolean editMode;
    public boolean moveMode;

    public final VerticalGridView gridView;
    /**
     * Compared by reference with the bound item. On a match, the tile loads its background image
     * at bind time instead of waiting for focus.
     */
    public Object selectedItem = null;
    /**
     * Grows by each distinct ImageView seen in onBindViewHolder. The contains check, a linear
     * scan, keeps recycled tiles from being added twice.
     */
    public List<ImageView> itemViews;

    public ServicesAllListAdapter(VerticalGridView gridView) {
        this.gridView = gridView;
        itemViews = new ArrayList<>();
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because the grid adds the returned item view to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_services_list,
                parent, false);
        return new ListViewHolder(itemView);
    }

    @Override
    public void onUnbindViewHolder(ListViewHolder holder) {

    }

    /**
     * 数据绑定
     *
     * @param holder ListViewHolder
     * @param item   Bean
     */
    @Override
    public void onBindViewHolder(ListViewHolder holder, Object item) {
        ViewGroup rootLayout = holder.itemView.findViewById(R.id.cl_item_service_root);
        ImageView itemBackground = holder.itemView.findViewById(R.id.iv_item_background);
        ImageView cornerIcon = holder.itemView.findViewById(R.id.iv_item_corner_icon);
        ImageView serviceIcon = holder.itemView.findViewById(R.id.iv_item_service_icon);
        TCLTextView title = holder.itemView.findViewById(R.id.tv_item_service_title);
        ImageView editLeft = holder.itemView.findViewById(R.id.iv_item_service_edit_left);
        ImageView editTop = holder.itemView.findViewById(R.id.iv_item_service_edit_top);
        ImageView editRight = holder.itemView.findViewById(R.id.iv_item_service_edit_right);
        ImageView editBottom = holder.itemView.findViewById(R.id.iv_item_service_edit_bottom);

        Context context = rootLayout.getContext();
        // Recycled holders keep the previous item's visibility, so everything starts invisible.
        // Only the corner icon is shown again, and only when the bean has one.
        editLeft.setVisibility(View.INVISIBLE);
        editRight.setVisibility(View.INVISIBLE);
        editTop.setVisibility(View.INVISIBLE);
        editBottom.setVisibility(View.INVISIBLE);
        cornerIcon.setVisibility(View.INVISIBLE);

        // Normal-mode baseline first. The edit and move blocks below overwrite it, so with both
        // flags set the tile gets the move values.
        itemBackground.setImageResource(R.drawable.tv_service_list_item_background);
        serviceIcon.setImageAlpha(76);// 30% opacity
        cornerIcon.setImageAlpha(76);// 30% opacity
        title.setTextColor(context.getResources().getColor(R.color.white_alpha_50));

        if (editMode) {
            serviceIcon.setImageAlpha(153);// 60% opacity
            cornerIcon.setImageAlpha(153);// 60% opacity
            title.setTextColor(context.getResources().getColor(R.color.white_alpha_50));// 50% opacity
            itemBackground.setImageResource(R.drawable.tv_service_list_item_background_edit);
        }

        if (moveMode) {
            serviceIcon.setImageAlpha(31);// 12% opacity
            cornerIcon.setImageAlpha(31);// 12% opacity
            title.setTextColor(context.getResources().getColor(R.color.white_alpha_30));// 30% opacity
            itemBackground.setImageResource(R.drawable.tv_service_list_item_background_move);
        }

        if (item instanceof TVServicesDBBean) {
            TVServicesDBBean bean = (TVServicesDBBean) item;
            // Decodes the logo at 100 by 100 and caches only that resized result on disk.
            RequestOptions options = new RequestOptions().override(100, 100).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(serviceIcon.getContext().getApplicationContext())
                    .load(bean.getLogo()).apply(options).into(serviceIcon);

            if (bean.getCornerIcon() != null) {
                cornerIcon.setVisibility(View.VISIBLE);
                RequestOptions cornerOptions = new RequestOptions().override(60, 28).format(DecodeFormat.PREFER_RGB_565).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                CommonUtils.getRequestManager(cornerIcon.getContext().getApplicationContext())
                        .load(bean.getCornerIcon()).apply(cornerOptions).into(cornerIcon);
            }
            title.setText(bean.getAppName());
            // 保存数据的背景图片
            rootLayout.setTag(bean.getBackGround());

            // The tag written above is the image FocusListener loads on focus. Here only the
            // selected item loads it at once, with a 22 pt corner radius converted to pixels.
            if (selectedItem == item) {
                loadImage(itemBackground.getContext(), bean.getBackGround(),
                        AutoSizeUtils.pt2px(rootLayout.getContext(), 22), itemBackground);
            }
        }

        if (!itemViews.contains(cornerIcon)) itemViews.add(cornerIcon);
        if (!itemViews.contains(serviceIcon)) itemViews.add(serviceIcon);
        if (!itemViews.contains(itemBackground)) itemViews.add(itemBackground);
    }

    @Override
    public void onViewAttachedToWindow(ListViewHolder holder) {
        if (holder == null || holder.itemView == null) {
            return;
        }

        // Cleared on every attach so that a tile recycled from an earlier edit session does not
        // keep shaking after the mode changes.
        holder.itemView.clearAnimation();

        if (!editMode || moveMode) {
            return;
        }

        int position = -1;
        if (gridView != null) {
            // This is not the adapter position, so the shake direction follows on-screen order. A
            // result of -1, for a view that is not a direct child, skips the shake below.
            try {
                // position among the grid's attached children
                position = gridView.indexOfChild(holder.itemView);
            } catch (Exception e) {
                e.printStackTrace();
                position = gridView.getChildCount();
            }
        }

        if (position < 0) {
            return;
        }

        // Example: indices 0 to 7 give number 0,1,2,3,0,1,2,3 and value
        // +1.3,-1.3,-1.3,+1.3,+1.3,-1.3,-1.3,+1.3, so the starting direction flips in pairs.
        int number = position % 4;

        float value = -1.3f;
        if (number == 0 || number == 3) {
            value = 1.3f;
        }

        // Rotates between -value and +value degrees about the tile's centre. REVERSE with 120 ms
        // per leg makes a continuous wobble of 1.3 degrees either way.
        RotateAnimation shakeRotate = new RotateAnimation(-value, value, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        shakeRotate.setRepeatCount(RotateAnimation.INFINITE);//设置重复次数
        shakeRotate.setRepeatMode(Animation.REVERSE);
        shakeRotate.setDuration(120);
        shakeRotate.setInterpolator(new AccelerateDecelerateInterpolator());
        holder.itemView.startAnimation(shakeRotate);
    }

    @Override
    public void onViewDetachedFromWindow(ListViewHolder holder) {
        SimpleListAdapter.releaseView(holder.itemView);

        if (holder.itemView == null) {
            return;
        }

        // Stops the infinite shake so it does not keep running on a tile that has left the window.
        holder.itemView.clearAnimation();
    }

    /**
     * Maps an adapter position to a row-major row and column. Example: spanCount 4, itemCount 10
     * and position 6 give row 1 and column 6 - 4 = 2. rowCount is 10 / 4 + 1 = 3, because the
     * remainder 2 starts a partial row. spanCount must be above zero or the division throws.
     */
    public static class GridPosition {
        public int row;
        public int column;
        public int rowCount;
        public int spanCount;
        public boolean reverse;


        public GridPosition(boolean reverseLayout, int itemCount, int spanCount, int adapterPosition) {
            this.reverse = reverseLayout;
            this.spanCount = spanCount;
            this.row = adapterPosition / spanCount;
            this.column = adapterPosition - this.row * spanCount;

            this.rowCount = itemCount / spanCount + (itemCount % spanCount == 0 ? 0 : 1);
        }

        /**
         * When not reversed, the start column is the last index and the end column is index 0;
         * reverse swaps the two. With spanCount 4, column 2 is neither.
         */
        public boolean isStartColumn() {
            return reverse ? column == 0 : column == spanCount - 1;
        }

        public boolean isEndColumn() {
            return reverse ? column == spanCount - 1 : column == 0;
        }

        /**
         * In the example above rowCount is 3, so positions 8 and 9, in row 2, make up the last
         * row.
         */
        public boolean isLastRow() {
            Logger.log("ServicesAllListPres", "isEndBottom: " + row + " " + rowCount);
            return row == rowCount - 1;
        }
    }

    /**
     * 焦点改变的监听
     */
    public static class FocusListener implements ItemFocusListener {
        /**
         * size is the corner radius in pixels handed to loadImage when a tile gains focus.
         */
        public int size;
        public boolean editMode;
        public boolean moveMode;

        public FocusListener(int size) {
            this.size = size;
        }

        @Override
        public void onItemClick(View itemView) {

        }

        @Override
        public void onFocusChanged(View itemView, boolean focus) {
            if (itemView == null) {

                return;
            }

            itemView.setSelected(focus);

            FocusAnimator animator;
            // One FocusAnimator is kept per tile in a tag under a fixed id and reused. The first
            // focus change creates it with 1.05F.
            Object tag = itemView.getTag(com.ralsadex.base.R.id.lbrv_focus_animator_tag);

            if (tag instanceof FocusAnimator) {
                animator = (FocusAnimator) tag;
            } else {
                animator = new FocusAnimator(itemView, -1, 1.05F);
                itemView.setTag(com.ralsadex.base.R.id.lbrv_focus_animator_tag, animator);

            }

            animator.animateFocus(focus, false);

            ViewGroup rootLayout = itemView.findViewById(R.id.cl_item_service_root);
            ImageView background = itemView.findViewById(R.id.iv_item_background);
            ImageView serviceIcon = itemView.findViewById(R.id.iv_item_service_icon);
            ImageView cornerIcon = itemView.findViewById(R.id.iv_item_corner_icon);
            TCLTextView title = itemView.findViewById(R.id.tv_item_service_title);
            // Selection and animateFocus above still run when these views are missing; only the
            // restyling is skipped.
            if (background == null) {

                return;
            }
            if (rootLayout == null) {

                return;
            }
            Context context = rootLayout.getContext();
            // Focused tiles use 229 of 255 alpha and load the background recorded in the root tag
            // at bind time.
            if (focus) {
                serviceIcon.setImageAlpha(229);
                cornerIcon.setImageAlpha(229);
                title.setTextColor(context.getResources().getColor(R.color.white_alpha_90));
                loadImage(background.getContext(), rootLayout.getTag(), size, background);
            } else {
                // Cancelling the pending focus load first keeps a late image from replacing the
                // resource set just below.
                Glide.with(background.getContext()).clear(background);
                serviceIcon.setImageAlpha(76);// 30% opacity
                cornerIcon.setImageAlpha(76);// 30% opacity
                title.setTextColor(context.getResources().getColor(R.color.white_alpha_50));
                background.setImageResource(R.drawable.tv_service_list_item_background);

                // Same mode precedence as onBindViewHolder, using this listener's own flags.
                if (editMode) {
                    serviceIcon.setImageAlpha(153);// 60% opacity
                    cornerIcon.setImageAlpha(153);// 60% opacity
                    title.setTextColor(context.getResources().getColor(R.color.white_alpha_50));// 50% opacity
                    background.setImageResource(R.drawable.tv_service_list_item_background_edit);
                }

                if (moveMode) {
                    serviceIcon.setImageAlpha(31);// 12% opacity
                    cornerIcon.setImageAlpha(31);// 12% opacity
                    title.setTextColor(context.getResources().getColor(R.color.white_alpha_30));// 30% opacity
                    background.setImageResource(R.drawable.tv_service_list_item_background_move);
                }
            }
        }
    }

    /**
     * Crops to the 184 by 124 target first, then rounds the corners with radius size in pixels.
     * One default drawable serves as both placeholder and error image.
     */
    public static void loadImage(Context context, Object data, int size, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .transform(new MultiTransformation<>(new CenterCrop(),
                        new RoundedCorners(size)))
                .override(184, 124)// 设置图片大小
                .format(DecodeFormat.PREFER_RGB_565)// 设置图片解码格式 ( Set Image Decoding Format )
                .error(R.drawable.bg_tv_service_def_focused)
                .placeholder(R.drawable.bg_tv_service_def_focused);// 设置下载中和下载错误时显示的图片

        requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        Glide.with(context.getApplicationContext())
                .load(data).apply(requestOptions).into(imageView);
    }
}
