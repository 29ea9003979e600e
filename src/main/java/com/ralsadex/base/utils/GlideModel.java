package com.ralsadex.base.utils;

import android.content.Context;

import app.util.p;

import e.f.a.d_2;
import e.f.a.e_2;
import e.f.a.o.b_2;
import e.f.a.o.o.c0.j_2;
import e.f.a.o.o.d0.h_2;
import e.f.a.q.a;
import e.f.a.s.g_2;

/**
 * Glide 图片加载RGB565
 */
public class GlideModel extends a {
    @Override
    public void a(Context context, d_2 builder) {
        //设置缓存大小
        builder.e = new h_2(8 * 1024 * 1024);
        builder.c = new j_2(10 * 1024 * 1024);
        //默认解码为 RGB565
        g_2 requestOptions = new g_2()
                .a(b_2.PREFER_RGB_565)
                .c();
        e_2 requestOptionsFactory = new e_2(builder, requestOptions);
        p.a(requestOptionsFactory, "Argument must not be null");
        builder.l = requestOptionsFactory;

    }
}
