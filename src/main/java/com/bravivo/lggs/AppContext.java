/*
 * Application subclass that wires process-wide services once at startup: multidex loading, file
 * and crash handling, a shared HTTP client, the local greenDAO database, logging and Bugly upgrade
 * checks. It keeps itself in a static field, so other code can reach the context, the database
 * session and a few shared values without passing them around.
 */
package com.bravivo.lggs;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.bravivo.lggs.greendao.gen.DaoMaster;
import com.bravivo.lggs.greendao.gen.DaoSession;
import com.bravivo.lggs.model.BusDangerousDynamicData;
import com.bravivo.lggs.network.TokenRefreshInterceptor;
import com.bravivo.lggs.ui.activity.user.MineActivity;
import com.bravivo.lggs.utils.CrashHandler;
import com.bravivo.lggs.utils.FileUtil;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * App信息
 */
public class AppContext extends MultiDexApplication {
    private static AppContext mContext;
    public static boolean isFirstError = false;
    public static List<BusDangerousDynamicData> busDangerDataList;
    /**
     * Static and mutable, and shared by every reader in the process; it starts at
     * Constant.UPDATE_TIME_EARLY.
     */
    public static String updateTime = Constant.UPDATE_TIME_EARLY;

    private SQLiteDatabase db;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private DaoMaster.DevOpenHelper mHelper;

    private String permissionStr;

    /**
     * 获取MApplication
     *
     * @return
     */
    public static AppContext getAppContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls below, since getAppContext returns null until this line runs.
        mContext = this;
        FileUtil.init(mContext);
        CrashHandler.getInstance().init(this);
        initOkHttp();
        initGreenDAO();
        initLogger();
        initBugly();
    }

    private void initBugly() {
        // 设置是否自动初始化
        Beta.autoInit = true;
        // 设置是否自动检查升级
        Beta.autoCheckUpgrade = false;
        // 设置自动检查周期为60000（1分钟）
        Beta.upgradeCheckPeriod = 1000 * 60;
        // 设置启动延时为4秒
        Beta.initDelay = 1000 * 4;

        // 设置指定的Activity可以显示APK下载提示框
        Beta.canShowUpgradeActs.add(MineActivity.class);
        Beta.strToastYourAreTheLatestVersion = getString(R.string.is_a_new_version);
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
    }

    private void initLogger() {
        Logger.init().logLevel(LogLevel.FULL);
    }

    private void initGreenDAO() {
        // Opens or creates the database named lggs, and getWritableDatabase runs synchronously on
        // the main thread during startup. greenDAO's DevOpenHelper drops and recreates all tables
        // on a schema upgrade, so stored rows do not survive a schema version change.
        mHelper = new DaoMaster.DevOpenHelper(this, "lggs", null);
        db = mHelper.getWritableDatabase();
        mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
    }

    private void initOkHttp() {
        // Shared by every OkHttpUtils request: 5 s to connect and 30 s per read or write, and each
        // call passes through TokenRefreshInterceptor.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new TokenRefreshInterceptor())
                .connectTimeout(5 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can load once startup code
        // touches them.
        MultiDex.install(this);
    }


}
