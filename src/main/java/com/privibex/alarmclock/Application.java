/*
 * Application subclass that turns on StatService analytics, keeps a static reference to the first
 * instance, sets up the Album library with the Glide-backed MediaLoader, stores the global context
 * and initialises the ad SDK. It then forces the app language. It reads the system locale: the
 * first entry of the default LocaleList on Android N and later, otherwise Locale.getDefault().
 * Chinese is used when the language code is "zh" and English otherwise, and that locale is written
 * into the app resources. onConfigurationChanged repeats this so that a change of system language
 * is followed.
 */
package com.privibex.alarmclock;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.RequiresApi;

import com.baidu.mobstat.StatService;
import com.privibex.alarmclock.ad.TTAdManagerHolder;
import com.privibex.alarmclock.utils.ContextUtils;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

import java.util.Locale;

public class Application extends android.app.Application {

    private static Application instance;

    @Override
    public void onCreate() {
        // 禁用DEBUG日志
        StatService.setDebugOn(false);

        // 设置key
        StatService.setAppKey("YOUR_BAIDU_STAT_APP_KEY");

        // 设置启动方式
        StatService.setStartType(true);

        // 开启自动统计
        StatService.autoTrace(this);

        super.onCreate();

        // The guard keeps instance pointing at the first Application and runs Album.initialize
        // only once for it.
        if (instance == null) {
            instance = this;
            Album.initialize(AlbumConfig.newBuilder(this)
                    .setAlbumLoader(new MediaLoader())
                    .setLocale(Locale.getDefault())
                    .build()
            );
        }

        //全局Context上下文
        ContextUtils.setApplicationContext(this.getApplicationContext());

        // 穿山甲广告
        TTAdManagerHolder.init(this);

        // Applies the language mapping at startup; the returned Locale is not used here.
        getSystemLocale(this);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Application getInstance() {
        return instance;
    }

    /**
     * Returns the locale read before the mapping is applied. For example, a device set to French
     * returns fr while the resources are switched to en.
     */
    public Locale getSystemLocale(Context context) {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        String lang=locale.getLanguage();
        initAppLanguage(context,lang);
        return locale;
    }

    /**
     * Any language other than "zh", null included, falls back to English. N and later go through
     * createConfiguration, which also sets the default LocaleList; older versions go through
     * updateConfiguration, which sets Locale.setDefault instead.
     */
    public static void initAppLanguage(Context mContext, String lang) {
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.N) {
            if("zh".equals(lang)){
                createConfiguration(mContext, "zh");

            }else{
                createConfiguration(mContext, "en");

            }
        } else {
            if("zh".equals(lang)){
                updateConfiguration(mContext, "zh");

            }else{
                updateConfiguration(mContext, "en");

            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //系统配置变化后按系统语言重新设置应用语言
        getSystemLocale(this);
    }

    /**
     * Sets the default LocaleList and updates the app's resources to the language.
     * initAppLanguage ignores the returned context, so the effect comes only from that update.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private static Context createConfiguration(Context context, String language) {
        Resources resources = context.getResources();
        // new Locale(language) carries only the language, so a system region such as zh_TW becomes
        // plain zh here.
        Locale locale = new Locale(language);
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        LocaleList localeList = new LocaleList(locale);
        LocaleList.setDefault(localeList);
        configuration.setLocales(localeList);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context.createConfigurationContext(configuration);
    }

    /**
     * Pre-N path: sets the JVM default Locale and the resource locale to the bare language, with
     * no region.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static void updateConfiguration(Context context, String language) {
        Resources resources = context.getResources();
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
