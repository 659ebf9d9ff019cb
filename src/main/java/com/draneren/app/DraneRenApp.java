/*
 * Supplies process-wide setup for the app and the image loader it provides through
 * ImageLoaderProvider. onCreate first chains a CrashHandler in front of the previous default
 * handler. It then loads theme, player and favorite settings from SharedPreferences into the
 * static stores, clears the selected video and attaches LocalVideoStore to this application. Only
 * after all of that does it launch StartupTask on applicationScope.
 */
package com.draneren.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Set;

import com.draneren.app.data.local.LocalVideoStore;

import unnamed.CollectionUtils;
import unnamed.CommonUtils;
import unnamed.CoroutineContextUtils;
import unnamed.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import unnamed.CoroutineScopes;
import unnamed.CrashHandler;
import unnamed.DecoderEntry;
import unnamed.ImageDecoderFactory;
import unnamed.EmptySets;
import unnamed.FavoritesStore;
import unnamed.FlowState;
import unnamed.ImageLoaderBuilder;
import unnamed.ImageLoaderConfig;
import unnamed.ImageLoaderImpl;
import unnamed.ImageLoaderProvider;
import unnamed.ImageLoaderRegistry;
import unnamed.IoDispatcher;
import unnamed.LazyValue;
import unnamed.MemoryCacheProvider;
import unnamed.PlayerSettings;
import unnamed.StartupTask;
import unnamed.StateFactory;
import unnamed.StringUtils;
import unnamed.ThemeMode;
import unnamed.ThemeStore;

public final class DraneRenApp extends Application implements ImageLoaderProvider {

    public static final int $stable = 0;
    public final FlowState mutableInitialized = CommonUtils.mutableFlowOf(Boolean.FALSE);
    /**
     * initialized is the same flow object as mutableInitialized, and selectedVideoFlow is the same
     * as selectedVideo, so a value set through one name is seen through the other.
     */
    public final FlowState initialized = mutableInitialized;
    public final FlowState selectedVideo = CommonUtils.mutableFlowOf(null);
    public final FlowState selectedVideoFlow = this.selectedVideo;
    /**
     * Its context combines IoDispatcher.instance with StateFactory.createJob(); onCreate launches
     * StartupTask in this scope.
     */
    public final CoroutineScope applicationScope = CoroutineScopes.create(CoroutineContextUtils.plus(IoDispatcher.instance, StateFactory.createJob()));

    @Override
    public final ImageLoaderImpl newImageLoader(Context context) {
        ImageLoaderBuilder builder = new ImageLoaderBuilder(this);
        ArrayList interceptors = new ArrayList<>();
        ArrayList mappers = new ArrayList<>();
        ArrayList keyers = new ArrayList<>();
        ArrayList fetchers = new ArrayList<>();
        ArrayList decoders = new ArrayList<>();
        ImageDecoderFactory decoderFactory = new ImageDecoderFactory();
        decoders.add(new DecoderEntry(decoderFactory, 0));
        builder.components = new ImageLoaderRegistry(CommonUtils.toImmutableList(interceptors), CommonUtils.toImmutableList(mappers),
                CommonUtils.toImmutableList(keyers), CommonUtils.toImmutableList(fetchers), CommonUtils.toImmutableList(decoders));
        builder.defaults = ImageLoaderConfig.copy((ImageLoaderConfig) builder.defaults, null, 16351);
        MemoryCacheProvider memoryCacheProvider = new MemoryCacheProvider(this, 1);
        // The memory cache is handed to the builder as a LazyValue around a MemoryCacheProvider
        // for this application.
        builder.memoryCache = new LazyValue(memoryCacheProvider);
        return builder.build();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Context applicationContext = getApplicationContext();
        // The previous handler is read before it is replaced, so CrashHandler receives that
        // earlier handler and not itself.
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(defaultHandler, applicationContext));

        // 加载主题设置
        SharedPreferences themePreferences = ThemeStore.preferences = getApplicationContext().getSharedPreferences("draneren_settings", 0);
        ThemeMode themeMode;
        // A missing key falls back to "SYSTEM", and a stored name that matches no ThemeMode
        // constant makes valueOf throw, which the catch also maps to SYSTEM.
        try {
            String storedMode = themePreferences.getString("theme_mode", null);
            themeMode = ThemeMode.valueOf(storedMode == null ? "SYSTEM" : storedMode);
        } catch (Throwable e) {
            themeMode = ThemeMode.SYSTEM;
        }
        ThemeStore.themeMode.setValue(themeMode);

        // 加载播放器设置
        SharedPreferences playerPreferences = getApplicationContext().getSharedPreferences("draneren_settings", 0);
        PlayerSettings.preferences = playerPreferences;
        PlayerSettings.defaultSpeed.setFloatValue(playerPreferences.getFloat("default_speed", 1.0F));
        PlayerSettings.autoNext.setValue(playerPreferences.getBoolean("auto_next", true));
        PlayerSettings.autoResume.setValue(playerPreferences.getBoolean("auto_resume", true));
        PlayerSettings.downloadWifiOnly.setValue(playerPreferences.getBoolean("download_wifi_only", false));
        PlayerSettings.showContinueWatching.setValue(playerPreferences.getBoolean("show_continue_watching", false));

        // 加载收藏数据
        SharedPreferences favoritesPreferences = FavoritesStore.preferences = getApplicationContext().getSharedPreferences("draneren_favorites", 0);
        FlowState favoriteIds = FavoritesStore.favoriteIds;
        Set<String> emptySet = EmptySets.instance;
        // Favorites are stored as strings and parsed with toIntOrNull. Entries that are not
        // integers are dropped and toSet removes repeats, so {"12", "x", "7"} yields {12, 7}.
        Set<String> storedIds = favoritesPreferences.getStringSet("favorite_ids", emptySet);
        Iterable<String> idStrings = storedIds != null ? storedIds : emptySet;
        ArrayList<Integer> parsedIds = new ArrayList<>();
        for (String idString : idStrings) {
            Integer id = StringUtils.toIntOrNull(idString);
            if (id != null) {
                parsedIds.add(id);
            }
        }
        Set idSet = CollectionUtils.toSet(parsedIds);
        favoriteIds.setValue(idSet);

        selectedVideo.setValue(null);
        LocalVideoStore.INSTANCE.attach(this);

        // This runs last, once the stores above are filled and LocalVideoStore is attached.
        CoroutineLauncher.launch(
                applicationScope,
                null,
                new StartupTask(this, null, 5),
                3
        );
    }
}
