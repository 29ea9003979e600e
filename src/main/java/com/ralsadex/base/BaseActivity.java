/*
 * Base activity that sets FLAG_SECURE on its window, which keeps the content out of screenshots
 * and non-secure displays. It logs each lifecycle callback under logTag, and when destroyed it
 * releases memory held by Glide and by a shared toast.
 */
package com.ralsadex.base;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.log.Logger;
import app.util2.CommonUtils;
import com.bumptech.glide.Glide;

import me.jessyan.autosize.AutoSizeCompat;

public class BaseActivity extends AppCompatActivity {

    public String logTag = "BaseActivity";

    @Override
    public Resources getResources() {
        // Runs the AutoSize global density conversion on every call, so the resources returned
        // here always use the adapted metrics.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        return super.getResources();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        Logger.info(logTag, "onCreate is:" + this.getLocalClassName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info(logTag, "onDestroy is:" + this.getLocalClassName());
        Glide.get(this).clearMemory();
        Glide.get(getApplicationContext()).clearMemory();
        CommonUtils.ToastDelegate toastDelegate = CommonUtils.toastDelegate;
        // The delegate is a shared static field that may be unset, so it is checked for null
        // before it is cancelled.
        if (toastDelegate != null)
            toastDelegate.cancel();
        System.gc();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.info(logTag, "onPause is:" + this.getLocalClassName());
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.info(logTag, "onResume is:" + this.getLocalClassName());
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.info(logTag, "onStop is:" + this.getLocalClassName());
    }
}
