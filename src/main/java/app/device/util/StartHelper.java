/*
 * Launches other apps from a described target: startWithActionPool turns an ActionPool's behavior,
 * action, package, activity, data and key/value lists into an Intent, then starts an activity,
 * sends a broadcast or falls back to the package's launcher activity. The shared intent field is
 * rebuilt at the start of each startWithActionPool call and filled by setValues, so setValues only
 * makes sense after that reset. startIntent and launchPackage check that the target package is
 * installed and open its store page through openMarket when it is not, reporting that as success.
 * Launcher lookup tries the standard launcher category first and the leanback one second.
 */
package app.device.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralsadex.base.ActionPool;

import app.log.Logger;

import java.util.List;

/**
 * 启动辅助类
 */
public class StartHelper {

    public String logTag = "TStartHelper";

    /**
     * startIntent and the broadcast and service helpers return false when this is null, while
     * launchPackage uses it without a check.
     */
    public Context context;
    /**
     * Working intent that setValues writes extras into; startWithActionPool replaces it on each
     * call, so values from a previous call do not carry over.
     */
    public Intent intent;

    public StartHelper(Context context) {
        this.context = context;
        if (intent == null) {
            intent = new Intent();
        }
    }

    /**
     * Sends the given intent, not the field; returns false when context is null or sending throws.
     */
    public boolean sendBroadcastIntent(Intent intent) {
        try {
            if (context != null) {
                context.sendBroadcast(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Starts a service in the foreground; false when context is null or the start throws.
     */
    public boolean startServiceForeground(Intent intent) {
        try {
            if (context != null) {
                context.startForegroundService(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 跳转界面
     */
    public boolean startIntent(Intent intent) {
        String packageName;
        if (context != null) {
            // 检测应用是否安装
            packageName = intent.getPackage();
            if (TextUtils.isEmpty(packageName) && intent.getComponent() != null) {
                packageName = intent.getComponent().getPackageName();
            }

            if (!TextUtils.isEmpty(packageName)) {
                boolean isExisted = false;
                try {
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                    isExisted = packageInfo != null;
                } catch (PackageManager.NameNotFoundException e) {
                }

                // A missing package counts as handled: the store page is opened and true returned
                // even though the target never ran, so callers' fallbacks such as launchPackage
                // only run when startActivity throws.
                if (!isExisted) {
                    try {
                        // 跳到市场
                        openMarket(context, packageName);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }
            }

            try {
                // Exceptions such as ActivityNotFoundException when nothing resolves are caught
                // and turned into false.
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        return false;
    }

    public boolean startWithActionPool(ActionPool pool) {
        if (pool == null) {
            return false;
        }

        try {
            // setValues writes into this field, so it must run after this reset;
            // FLAG_ACTIVITY_NEW_TASK lets the start work from a non-activity context.
            intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            final String behavior = pool.behavior;
            final String action = pool.action;
            final String packageName = pool.packageName;
            final String actName = pool.activityName;
            final String actionData = pool.actionData;
            final List<ActionPool.MapT> bundleMap = pool.bundleMap;
            final List<ActionPool.MapT> extraMap = pool.extraMap;

            // Bundle entries are added together as one Bundle, extra entries one by one; a failure
            // in either list is caught inside setValues and the launch still goes ahead.
            setValues(bundleMap, true);
            setValues(extraMap, false);

            Logger.info(logTag, "startWithActionPool behavior:" + behavior);
            Logger.info(logTag, "startWithActionPool action:" + action);
            Logger.info(logTag, "startWithActionPool package:" + packageName);
            Logger.info(logTag, "startWithActionPool actName:" + actName);

            if ("action".equals(behavior)) {
                Logger.debug(logTag, "startWithActionPool BEHAVIOR_TYPE_ACTION action:" + action);

                intent.setAction(action);
                // The package is restricted only together with data; an action without data is
                // resolved as a plain implicit intent.
                if (!TextUtils.isEmpty(actionData)) {
                    intent.setData(Uri.parse(actionData));
                    if (!TextUtils.isEmpty(packageName)) {
                        intent.setPackage(packageName);
                    }
                }

                // If starting fails, the package's launcher activity is tried; launchPackage
                // returns false when packageName is empty.
                if (!startIntent(intent)) {
                    return launchPackage(packageName);
                }

                return true;
            } else if ("activity".equals(behavior)) {
                intent.setPackage(packageName);

                // 有action走隐式，没有走显示
                if (!TextUtils.isEmpty(action)) {
                    intent.setAction(action);
                    // On failure the action is cleared in the caller's pool and the method
                    // recurses, which rebuilds the intent and, with the action now empty, takes
                    // the explicit-component path below; an unresolvable action in an installed
                    // package thus ends up launching actName or the launcher activity.
                    if (!startIntent(intent)) {
                        pool.action = "";
                        return startWithActionPool(pool);
                    }

                    return true;
                }

                ComponentName cn;
                if (!TextUtils.isEmpty(actName)) {
                    cn = new ComponentName(packageName, actName);
                    Logger.debug(logTag, "startWithActionPool BEHAVIOR_TYPE_ACTIVITY ComponentName : "
                            + packageName + " : " + actName);
                    intent.setComponent(cn);
                } else {
                    // Without an activity name the package's launcher activity is used; if none is
                    // found the method returns false rather than calling launchPackage.
                    String launcherActivity = getLauncherActivity(context, packageName);
                    if (!TextUtils.isEmpty(launcherActivity)) {
                        cn = new ComponentName(packageName, launcherActivity);
                        Logger.debug(logTag, "startWithActionPool BEHAVIOR_TYPE_ACTIVITY ComponentName : "
                                + packageName + " : " + launcherActivity);
                        intent.setComponent(cn);
                    } else {
                        return false;
                    }
                }

                if (!startIntent(intent)) {
                    return launchPackage(packageName);
                }

                return true;
            } else if ("broadcast".equals(behavior)) {
                Logger.debug(logTag, "startWithActionPool BEHAVIOR_TYPE_BROADCAST action:" + action);

                intent.setAction(action);
                // Broadcasts skip the install check and the data, and carry only the action plus
                // any values added by setValues.
                return sendBroadcastIntent(intent);
            }

            // Any other behavior, including null, just launches the package.
            return launchPackage(packageName);
        } catch (Exception e) {
            // Exceptions from building the intent, or from openMarket reached through
            // launchPackage, end up here and yield false.
            Logger.debug(logTag, "startWithActionPool Exception:" + e);
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Opens the store listing for packageName in the store app; empty names are ignored, and a
     * throw from startActivity, such as when that store app is absent, propagates to the caller.
     */
    public static void openMarket(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        Logger.info("TStartHelper", "open market :[" + packageName + "]");

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        intent.setPackage("com.android.vending");
        // Needed because the context passed in need not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Copies typed entries into the intent field, either collected into one Bundle when bundle is
     * true or as individual extras. Each value must already be the boxed type its type string
     * names: a Double under "float" throws ClassCastException, which is caught and ends the loop,
     * leaving earlier individual extras set but adding no Bundle entries at all, since putExtras
     * runs only after the loop. A null type string throws at the switch the same way.
     */
    public final void setValues(List<ActionPool.MapT> valueList, boolean bundle) {
        if (null == valueList) {
            return;
        }

        try {
            String key;
            String type;
            Object value;
            Bundle b = new Bundle();
            for (ActionPool.MapT mapt : valueList) {
                if (null == mapt) {
                    continue;
                }

                type = mapt.type;
                key = mapt.key;
                value = mapt.value;

                switch (type) {
                case "int":
                    if (bundle) {
                        b.putInt(key, (Integer) value);
                    } else {
                        intent.putExtra(key, (Integer) value);
                    }
                    break;
                case "float":
                    if (bundle) {
                        b.putFloat(key, (Float) value);
                    } else {
                        intent.putExtra(key, (Float) value);
                    }
                    break;
                case "long":
                    if (bundle) {
                        b.putLong(key, (Long) value);
                    } else {
                        intent.putExtra(key, (Long) value);
                    }
                    break;
                case "boolean":
                    if (bundle) {
                        b.putBoolean(key, (Boolean) value);
                    } else {
                        intent.putExtra(key, (Boolean) value);
                    }
                    break;
                case "json":
                    // A null json value is skipped; any other value is serialized to a JSON string
                    // with Gson.
                    if (null != value) {
                        Gson gson = new Gson();
                        if (bundle) {
                            b.putString(key, gson.toJson(value));
                        } else {
                            intent.putExtra(key, gson.toJson(value));
                        }
                    }
                    break;
                case "string":
                // Unknown type names are handled as strings, so a non-String value under them
                // throws ClassCastException.
                default:
                    if (bundle) {
                        b.putString(key, (String) value);
                    } else {
                        intent.putExtra(key, (String) value);
                    }
                    break;
                }
            }

            if (bundle) {
                intent.putExtras(b);
            }
        } catch (Exception e) {
            Logger.debug(logTag, "setValues Exception:" + e);
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the store page is opened for a missing package, false for an empty name or
     * when no launcher activity exists, and otherwise the result of startIntent; requires a
     * non-null context field.
     */
    public boolean launchPackage(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        boolean isExisted = false;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            isExisted = packageInfo != null;
        } catch (PackageManager.NameNotFoundException e) {
        }

        if (!isExisted) {
            // 跳到市场
            openMarket(context, packageName);
            return true;
        }

        final String launcherActivity = getLauncherActivity(context, packageName);
        Logger.info(logTag, "launcherActivity: " + launcherActivity);
        if (!TextUtils.isEmpty(launcherActivity)) {
            ComponentName cn = new ComponentName(packageName, launcherActivity);
            // A local intent is used here, so extras built into the field by setValues are not
            // passed to the launched activity.
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage(packageName);
            intent.setComponent(cn);
            return startIntent(intent);
        }

        return false;
    }

    /**
     * Resolves the first activity for ACTION_MAIN with the standard launcher category, then, if
     * that yields nothing, with the leanback launcher category used by TV apps; returns "" when
     * neither matches or packageName is empty.
     */
    public String getLauncherActivity(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return "";
        }

        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(packageName);
        PackageManager pManager = context.getPackageManager();
        List<ResolveInfo> apps = pManager.queryIntentActivities(intent, 0);

        String launcherActivity = "";
        if (null != apps && apps.size() != 0) {
            // When several activities match, only the first in the package manager's list is
            // taken.
            ResolveInfo ri = apps.get(0);
            launcherActivity = ri.activityInfo.name;
        }

        if (TextUtils.isEmpty(launcherActivity)) {
            intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER);
            intent.setPackage(packageName);
            apps = pManager.queryIntentActivities(intent, 0);
            if (null != apps && apps.size() != 0) {
                ResolveInfo ri = apps.get(0);
                launcherActivity = ri.activityInfo.name;
            } else {
                launcherActivity = "";
            }
        }

        return launcherActivity;
    }
}
