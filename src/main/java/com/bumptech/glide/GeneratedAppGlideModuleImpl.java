/*
 * Hands Glide's option and component setup to GlideModel and makes every request manager Glide
 * creates an ImageRequestManager. Manifest module lookup is off, and no library module is
 * excluded.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.ralsadex.base.utils.GlideModel;

import java.util.Collections;
import java.util.Set;

import app.device.util.ImageRequestManager;

/**
 * What Glide's annotation processor generates for the app's module (not served to this build):
 * Glide loads this class by name, applies GlideModel's options and hands out the app's own
 * request managers (ImageRequestManager), which CommonUtils.getRequestManager casts to.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final GlideModel appGlideModule = new GlideModel();

    /**
     * The context is not read; GlideModel is already built when the field is initialised.
     */
    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // This hook and registerComponents forward unchanged, so option and registry changes
        // belong in GlideModel.
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // False stops Glide from scanning the manifest for modules, so only GlideModel's setup
        // applies.
        return false;
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set keeps every library module Glide finds.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                        @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                // A fresh manager is built for each lifecycle Glide passes in, so every manager
                // the retriever returns is an ImageRequestManager.
                return new ImageRequestManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
