/*
 * A FileProvider that initializes the Utils library with the application context as soon as the
 * provider is created.
 */
package com.ralsadex.ff.component.utils.common;

import android.app.Application;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.Utils;

public class UtilsFileProvider extends FileProvider {

    @Override
    public boolean onCreate() {
        Utils.init((Application) getContext().getApplicationContext());
        // Returning true reports that the provider started.
        return true;
    }
}
