/*
 * Sets Glide's in-memory caches to fixed sizes and makes images decode as RGB_565 by default, with
 * hardware bitmaps not allowed.
 */
package com.ralsadex.base.utils;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 图片加载RGB565
 */
public class GlideModel extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //设置缓存大小
        builder.setMemoryCache(new LruResourceCache(8 * 1024 * 1024));
        // Sizes are in bytes: 8 MiB (8,388,608) for decoded resources, and 10 MiB for reusable
        // bitmaps.
        builder.setBitmapPool(new LruBitmapPool(10 * 1024 * 1024));
        //默认解码为 RGB565
        RequestOptions requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .disallowHardwareConfig();
        // These options are the defaults for each request, and a request can override them.
        builder.setDefaultRequestOptions(requestOptions);

    }
}
