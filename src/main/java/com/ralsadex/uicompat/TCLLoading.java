/*
 * A Lottie spinner that picks one of six looping JSON assets by a type code, read from
 * ElementLoadingType with a default of 3, and starts playing as soon as it is built. Codes 1 to 3
 * choose white assets and -1 to -3 black ones; any other value falls back to the type 3 asset.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

/**
 * 菊花加载组件
 */
public class TCLLoading extends LottieAnimationView {

    public TCLLoading(Context context) {
        super(context);
        // With null attributes, obtainStyledAttributes yields only defaults, so this view starts
        // as type 3.
        initAttributes(null);
    }

    public TCLLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public TCLLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    public final void initAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TCLLoading);
        int type = a.getInt(R.styleable.TCLLoading_ElementLoadingType, 3);
        a.recycle();

        applyLoadingType(type);
    }

    public final void applyLoadingType(int type) {
        // Set before setAnimation so any images the animation references are loaded from this
        // assets folder.
        setImageAssetsFolder("animation/loading");
        String lottieAssetName;
        switch (type) {
            case 1:
                lottieAssetName = "animation/loading/loading_white_40.json";
                break;
            case 2:
                lottieAssetName = "animation/loading/loading_white_64.json";
                break;
            case 3:
                lottieAssetName = "animation/loading/loading_white_96.json";
                break;
            case -1:
                lottieAssetName = "animation/loading/loading_black_40.json";
                break;
            case -2:
                lottieAssetName = "animation/loading/loading_black_64.json";
                break;
            case -3:
                lottieAssetName = "animation/loading/loading_black_96.json";
                break;
            default:
                lottieAssetName = "animation/loading/loading_white_96.json";
        }
        setAnimation(lottieAssetName);
        setRepeatCount(LottieDrawable.INFINITE);
        playAnimation();
    }

    /**
     * Stops the current playback before loading and looping the new asset.
     */
    public void setElementType(int type) {
        cancelAnimation();
        applyLoadingType(type);
    }

}
