/*
 * Keeps one cached ApplicationConfigBean in step with the greenDAO table it is stored in. Each
 * field getter and setter first fills the cache from loadConfig when it is null. Setters then fall
 * back to a new bean if loading gave nothing, change one field and write the whole bean back
 * through saveConfig. The constructor takes the shared DaoSession from DaoManager and runs
 * initConfig, which refreshes client type, country code, system version and dnum from the device.
 * buildPlatformParams reads the same cache to build request parameters, detecting and saving any
 * stored value that is still empty.
 */
package e.j.b.database;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ralsadex.base.greendao.ApplicationConfigBean;
import com.ralsadex.base.greendao.ApplicationConfigBeanDao;

import app.log.Logger;
import app.device.util.DeviceInfoUtil;
import app.device.util.PlatformUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class AppConfigManager {

    /**
     * Held weakly; loadConfig reads it to rebuild a missing config, and by then it may yield null
     * if the context was collected.
     */
    public WeakReference<Context> contextRef;
    public final String packageName;
    public String tag = AppConfigManager.class.getSimpleName();
    /**
     * Cache shared by all accessors; null until the first load, afterwards replaced by a loaded
     * row or, when loading gives nothing, by a fresh bean from a setter.
     */
    public ApplicationConfigBean config;

    /**
     * Set once by getInstance under double-checked locking; volatile so other threads never see a
     * half-built instance.
     */
    public static volatile AppConfigManager instance = null;
    public DaoSession daoSession;


    public AppConfigManager(Context context) {
        contextRef = new WeakReference<>(context);
        // The session has to exist before initConfig below, since every load and save goes through
        // it.
        if (daoSession == null) {
            daoSession = DaoManager.getInstance().getDaoSession(contextRef.get());
        }
        packageName = context.getPackageName();
        // Errors while filling the config are printed and swallowed, so construction still yields
        // an instance, possibly with an unfilled cache.
        try {
            initConfig(context.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first caller's context is used; later calls get the existing instance whatever
     * context they pass.
     */
    public static AppConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AppConfigManager.class) {
                if (instance == null) {
                    instance = new AppConfigManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * The name DashboardApp starts the manager under; the same single instance as getInstance.
     */
    public static AppConfigManager create(Context context) {
        return getInstance(context);
    }

    /**
     * Returns six entries: clientType, language, zone, appVersion, sysVersion and dnum. Client
     * type, zone and dnum come from the stored config and are detected and saved only when empty
     * or null; language, app version and system version are read fresh on every call.
     */
    public HashMap<String, String> buildPlatformParams(Context context) {
        String clientType, appVersion, sysVersion, countryCode, language, dnum;
        HashMap<String, String> params = new HashMap<>();
        if (config == null) {
            config = loadConfig();
        }
        if (config != null) {
            clientType = config.getClientType();
        } else {
            clientType = "";
        }
        // A detected value is saved, so the next call finds it in the config instead of asking the
        // device again.
        if (TextUtils.isEmpty(clientType)) {
            clientType = DeviceInfoUtil.getClientType(context);
            saveClientType(clientType);
        }
        language = PlatformUtil.getLanguage(context);
        countryCode = getCountryCode();
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = PlatformUtil.getCountryCode(context);
            saveCountryCode(countryCode);
        }
        // Stays 0 when the package lookup fails, so appVersion becomes "0".
        int vernum = 0;
        try {
            vernum = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Logger.i("PlatformUtil", "versionCode=" + vernum);
        appVersion = String.valueOf(vernum);
        sysVersion = DeviceInfoUtil.getSoftwareVersion();
        dnum = getDnum();
        if (TextUtils.isEmpty(dnum)) {
            dnum = DeviceInfoUtil.getDum(context);
            saveDnum(dnum);
        }
        params.put("clientType", clientType);
        params.put("language", language);
        // The country code is sent under the key zone, not countryCode.
        params.put("zone", countryCode);
        params.put("appVersion", appVersion);
        params.put("sysVersion", sysVersion);
        params.put("dnum", dnum);
        return params;
    }

    /**
     * Overwrites client type, country code, system version and dnum with current device values,
     * whatever was stored. The bean is written four times here, once per step, plus once more if
     * loadConfig had to build it.
     */
    public final void initConfig(Context context) {
        // Local reference that shadows the field and is cleared at the end; it only wraps the
        // application context handed in by the constructor.
        WeakReference<Context> contextRef = new WeakReference<>(context);
        String clientType = DeviceInfoUtil.getClientType(context);
        saveClientType(clientType);
        String countryCode = PlatformUtil.getCountryCode(contextRef.get());
        saveCountryCode(countryCode);
        String sysVersion = DeviceInfoUtil.getSoftwareVersion();
        if (config == null) {
            config = loadConfig();
        }
        if (config == null) {
            config = new ApplicationConfigBean();
        }
        config.setSysVersion(sysVersion);
        saveConfig(config);
        String dnum = DeviceInfoUtil.getDum(contextRef.get());
        saveDnum(dnum);
        contextRef.clear();
    }

    /**
     * All setters follow this shape and return saveConfig's result: true unless insertOrReplace
     * reported -1.
     */
    public boolean saveCountryCode(String countryCode) {
        if (config == null) {
            config = loadConfig();
        }
        if (config == null) {
            config = new ApplicationConfigBean();
        }
        config.setCountryCode(countryCode);
        return saveConfig(config);
    }

    public boolean saveDnum(String dnum) {
        if (config == null) {
            config = loadConfig();
        }
        if (config == null) {
            config = new ApplicationConfigBean();
        }
        config.setDnum(dnum);
        return saveConfig(config);
    }

    public boolean saveClientType(String clientType) {
        if (config == null) {
            config = loadConfig();
        }
        if (config == null) {
            config = new ApplicationConfigBean();
        }
        config.setClientType(clientType);
        return saveConfig(config);
    }

    /**
     * Returns 0 when no config can be loaded; the string getters below return an empty string in
     * that case and otherwise return a loaded bean's value as it is.
     */
    public int getEditFlag() {
        if (config == null) {
            config = loadConfig();
        }
        if (config != null){
            return config.getIsEdit();
        }
        return 0;
    }

    public String getVideoProvider() {
        if (config == null) {
            config = loadConfig();
        }
        if (config != null) {
            return config.getVideoProvider();
        }
        return "";
    }

    public String getDnum() {
        if (config == null) {
            config = loadConfig();
        }
        if (config != null) {
            return config.getDnum();
        }
        return "";
    }

    public String getCountryCode() {
        if (config == null) {
            config = loadConfig();
        }
        if (config != null) {
            return config.getCountryCode();
        }
        return "";
    }

    public boolean saveTvServicesJsonCache(String tvServicesJsonCache) {
        if (config == null) {
            config = loadConfig();
        }
        if (config == null) {
            config = new ApplicationConfigBean();
        }
        config.setTvServicesJsonCache(tvServicesJsonCache);
        return saveConfig(config);
    }

    /**
     * 保存 config 信息
     */
    public boolean saveConfig(ApplicationConfigBean config) {
        // insertOrReplace returns the row id, so any value other than -1 counts as saved.
        long ret = daoSession.applicationConfigBeanDao.insertOrReplace(config);
        if (ret != -1) {
            return true;
        }
        return false;
    }

    public String getTvServicesJsonCache() {
        if (config == null) {
            config = loadConfig();
        }
        if (config != null) {
            return config.getTvServicesJsonCache();
        }
        return "";
    }

    public boolean setTvServicesLastUpdateTime(long tvServicesLastUpdateTime) {
        if (config == null) {
            config = loadConfig();
        }
        if (config == null) {
            config = new ApplicationConfigBean();
        }
        config.setTvServicesLastUpdateTime(tvServicesLastUpdateTime);
        return saveConfig(config);
    }

    public boolean setTvServicesLastUpdateErrCount(int tvServicesLastUpdateErrCount) {
        if (config == null) {
            config = loadConfig();
        }
        if (config == null) {
            config = new ApplicationConfigBean();
        }
        config.setTvServicesLastUpdateErrCount(tvServicesLastUpdateErrCount);
        return saveConfig(config);
    }

    public boolean saveBannerJsonCache(String bannerJsonCache) {
        if (config == null) {
            config = loadConfig();
        }
        if (config == null) {
            config = new ApplicationConfigBean();
        }
        config.setBannerJsonCache(bannerJsonCache);
        return saveConfig(config);
    }

    /**
     * 从数据库中  加载config配置 信息
     */
    public final ApplicationConfigBean loadConfig() {
        ApplicationConfigBean appConfigBean = null;
        try {
            ApplicationConfigBeanDao configDao = daoSession.applicationConfigBeanDao;
            // An empty table makes get(0) throw, which sends control to the catch that builds a
            // bean from device values and saves it.
            appConfigBean = configDao.loadAll().get(0);
        } catch (Exception e) {
            // A failure in any device lookup below is caught and leaves appConfigBean null.
            Context context = contextRef.get();
            ApplicationConfigBean config = new ApplicationConfigBean();
            try {
                String clientType = DeviceInfoUtil.getClientType(context);
                String language = PlatformUtil.getLanguage(context);
                String countryCode = PlatformUtil.getCountryCode(context);
                String sysVersion = DeviceInfoUtil.getSoftwareVersion();
                String dnum = DeviceInfoUtil.getDum(context);
                config.setClientType(clientType);
                config.setCountryCode(countryCode);
                config.setDnum(dnum);
                config.setSysVersion(sysVersion);
                config.setLanguage(language);
                saveConfig(config);
                appConfigBean = config;
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            Logger.d(tag, "开始新建 Config 信息,是否成功： " + (appConfigBean != null));
        }
        // When both the load and the rebuild fail, the field keeps its previous value, which may
        // be null, and that value is returned.
        if (appConfigBean != null) {
            config = appConfigBean;
        }
        return config;
    }


}
