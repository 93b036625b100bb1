/*
 * Sets up process-wide state at startup: onCreate stores the instance for getInstance, starts
 * crash reporting when the user setting allows it, configures the shared image loader, then
 * requests the analytics tracker. Crash reporting is set up with whatever key getCrashReportKey
 * returns before useReleaseKey is forced to true, so that order decides which key reports use.
 */
package com.drabenia.relaypix;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import com.drabenia.android.common.acra.NateCrashSender;
import com.drabenia.relaypix.common.Analytics;
import com.drabenia.relaypix.common.LogUtil;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.IOException;

/**
 * ACRA's configuration annotation with no attributes given, so each of its settings keeps the
 * default.
 */
@org.acra.annotation.ReportsCrashes
public class App extends Application {
    
    private static App instance = null;
    /**
     * Public and mutable, so any code may change which key getCrashReportKey returns.
     */
    public static boolean useReleaseKey = true;
    private static final String RELEASE_CRASH_KEY = "relaypix_android";
    private static final String DEBUG_CRASH_KEY = "relaypix_android_debug";
    
    @Override
    public void onCreate() {
        super.onCreate();
        
        instance = this;
        
        // The key is read here, before useReleaseKey is reassigned further down, so a value set
        // beforehand still affects this call. Reports are sent only while the crash report
        // setting is on.
        if (Analytics.isCrashReportEnabled(this)) {
            NateCrashSender.init(this, App.getCrashReportKey());
        }
        
        // Every later getCrashReportKey call now returns the release key.
        useReleaseKey = true;
        
        initImageLoader(getApplicationContext());
        
        Analytics.getTracker(this);
        
        if (android.os.Build.VERSION.SDK_INT <= 16) {
            try {
                // loads AsyncTask on the main thread on older Android versions
                Class.forName("android.os.AsyncTask");
            } catch (Exception e) {
                LogUtil.infoWithCause("Relaypix", "App, onCreate(), ", e);
            }
        }
    }
    
    /**
     * Returns null until onCreate has run.
     */
    public static synchronized App getInstance() {
        return instance;
    }
    
    public static void initImageLoader(Context context) {
        // RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4, and IN_SAMPLE_INT decodes
        // images shrunk by a whole-number factor, both cutting memory use.
        DisplayImageOptions config = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.color.transparent)
            .showImageForEmptyUri(R.drawable.ic_empty)
            .showImageOnFail(R.drawable.ic_error)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();
        
        ImageLoaderConfiguration configuration;
        File cacheDir = StorageUtils.getCacheDirectory(context);
        try {
            // Sizes are bytes: 2097152 = 2 × 1024 × 1024 in memory and 52428800 = 50 × 1024 × 1024
            // on disk under cacheDir; LIFO loads the most recently queued image first.
            configuration = new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(config)
                .memoryCache(new LruMemoryCache(2097152))
                .memoryCacheSize(2097152)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCache(new LruDiskCache(cacheDir, new Md5FileNameGenerator(), 52428800L))
                .diskCacheSize(52428800)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        } catch (IOException e) {
            // Runs when LruDiskCache throws IOException; the fallback keeps the memory cache but
            // drops the display defaults, the LIFO order and the cache directory, setting only a
            // disk limit of 25165824 = 24 × 1024 × 1024 bytes.
            e.printStackTrace();
            configuration = new ImageLoaderConfiguration.Builder(context)
                .memoryCache(new LruMemoryCache(2097152))
                .memoryCacheSize(2097152)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(25165824)
                .build();
        }
        // Must run before images are requested through ImageLoader.getInstance(); onCreate does
        // this at startup.
        ImageLoader.getInstance().init(configuration);
    }
    
    public static String getCrashReportKey() {
        return useReleaseKey ? RELEASE_CRASH_KEY : DEBUG_CRASH_KEY;
    }
}
