/*
 * Gives callers one INSTANCE whose methods, except getAvailable, are native and implemented in the
 * draneren_core library. The library is loaded once when the class initializes, and the outcome is
 * kept in available. Most calls return a String result from the native side; a few return nothing
 * or an int, such as getSkippedVersion.
 */
package com.draneren.app.data.api;

import android.util.Log;

/**
 * JNI 桥接到 Rust 核心库
 *
 * 所有方法声明为 native，由 Rust 实现。
 */
public final class RustBridge {

    public static final int $stable = 0;
    public static final RustBridge INSTANCE = new RustBridge();
    private static final boolean available;

    static {
        boolean loaded = false;
        try {
            System.loadLibrary("draneren_core");
            loaded = true;
        } catch (Throwable t) {
            Log.e("RustBridge", "Failed to load native lib draneren_core", t);
        }
        available = loaded;
    }

    /**
     * Private, so INSTANCE is the only object created through code.
     */
    private RustBridge() {}

    public final native String addFavorite(int videoId);

    public final native void addSearchKeyword(String keyword);

    public final native String checkVersion(int currentVersionCode);

    public final native String clearHistory();

    public final native void clearSearchHistory();

    public final native String deleteHistory(int videoId);

    public final native String getAnnouncements();

    public final native String getAppConfigAndCache();

    public final native String getCategories();

    public final native String getFavoriteIds();

    public final native String getFavorites(int page, int pageSize, String status);

    public final native String getHistory(int page, int pageSize, String date);

    public final native String getHomeData();

    public final native String getRanking(String type, int limit);

    public final native String getSearchHistory();

    public final native String getSearchSuggestions();

    public final native int getSkippedVersion();

    public final native String getVideoDetail(int videoId);

    public final native String getVideos(int categoryId, int page, int pageSize, String sort, int filterType, String filterValue);

    public final native String initWithRetry(String deviceId, String appVersion, String packageName, String environment, String apiBase, boolean isDebug, String productionDomains, String grayDomains);

    public final native String registerDevice(String deviceInfoJson);

    public final native String removeFavorite(int videoId);

    public final native String reportActive(int userId, boolean silent);

    public final native String reportPlayback(long positionMs, long durationMs, String sessionId, int videoId, String detail, int status);

    public final native String reportResolution(int width, int height);

    public final native String reportVideo(int videoId, String reason, String detail);

    public final native String resolveFallback(int videoId, int retryCount);

    public final native String resolvePlay(int videoId);

    public final native String searchVideos(String keyword, int page, int pageSize);

    public final native void setSkippedVersion(int version);

    public final native String updateHistory(int videoId, int episode, int position, int duration, int speed, int completed);

    /**
     * Check this before a native call, because a native method whose library failed to load throws
     * UnsatisfiedLinkError when invoked.
     */
    public final boolean getAvailable() {
        return available;
    }
}
