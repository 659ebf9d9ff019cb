// Stands in for the app's backend server that the native core draneren_core calls (data set: stubs/server-data/draneren-stub/catalog.json).
package com.draneren.stubs;

/*
 * The paths are the PATH_* constants at the top of core/src/lib.rs: change both together.
 * BackendStub.start() binds 127.0.0.1 on the port of DRANEREN_API_BASE when that variable is set (the core reads the
 * same variable), else on a free port, and returns the base URL; BackendStub.stop() ends it. Each request names its
 * device in the X-Device-Id header: favourites and play history are kept per device.
 *
 * Video  = {id, title, cover, description, category_id, area, year, score, hits, status, remarks,
 *           sources: [{id, video_id, source_registry_id, name, display_name, priority, resolution,
 *                      episodes: [{id, source_id, title, play_url, sort}]}]}
 * Page   = {items: [...], page, page_size, total, has_more}   (the last page is short)
 * OK     = {success: true, code: 0, message: "ok"}; failures answer status >= 400 with {success: false, code, message}
 *
 * POST /api/device/register {device_id, ...}         -> {success, code, device_id, token}
 * GET  /api/home                                     -> {tabs: [{id, name}], tab_content: {"<tab id>": {blocks:
 *                                                       [{name, type ("banner" | "grid"), items: [Video], more_link, theme}]}}}
 * GET  /api/categories                               -> [{id, name}]
 * GET  /api/videos?category_id&page&page_size&sort&filter_type&filter_value -> Page of Video
 *        category_id 0 = all; filter_type 0 none, 1 area, 2 year, 3 both as "area,year"; "全部" or empty = no filter;
 *        sort: latest | new | time (year, newest first), hot | hits | popular, score | rating; else by id
 * GET  /api/search?keyword&page&page_size            -> Page of Video whose title contains the keyword
 * GET  /api/search/suggestions                       -> ["..."]
 * GET  /api/videos/{id}                              -> {video: Video, recommended_playlist: [{sort, title, episode_id,
 *                                                       source_id}], source_mode, source_lines: [{source_registry_id, name,
 *                                                       display_name, priority}], related_videos: [{id, title, cover,
 *                                                       remarks}], play_history: PlayHistory | null, is_favorite}
 * GET  /api/play/{episode id}                        -> {episode_id, source_id, video_id, url, play_url}
 * GET  /api/fallback?episode_id&source_id           -> the same shape, naming the episode with the same sort on the
 *                                                       next source (by priority); 404 if there is none
 * GET  /api/ranking?type&limit                       -> [{rank, video: Video, score}]  (type hot | score | new, or a
 *                                                       category id or name: that category by hits)
 * GET  /api/announcements                            -> [{id, title, content, created_at}]
 * GET  /api/config                                   -> {share_text, feedback_enabled, report_reasons, search_placeholder}
 * GET  /api/favorites?page&page_size&status          -> Page of Video, newest favourite first (status ongoing | completed)
 * GET  /api/favorites/ids                            -> [id, ...]
 * POST /api/favorites/add | /api/favorites/remove {video_id} -> OK + is_favorite
 * GET  /api/history?page&page_size&date              -> Page of PlayHistory {video_id, source_id, episode_id, episode_num,
 *                                                       progress, duration, title, cover, updated_at (s), speed, completed},
 *                                                       newest first; date "yyyy-MM-dd" or "today"
 * POST /api/history/update {video_id, episode (an episode id of the video, else its number), position, duration, speed,
 *                           completed} -> OK;  POST /api/history/delete {video_id} -> OK;  POST /api/history/clear -> OK
 * GET  /api/version?version_code                     -> {has_update, version_code, force, version, change_log,
 *                                                       download_url, file_sha256, file_size}
 * POST /api/report/{active | playback | resolution | video} -> OK; kept for BackendStub.reports(kind)
 * GET  /download/draneren.apk, /media/{episode id}.mp4, /covers/{video id}.png -> bytes; Range gives 206 + Content-Range
 *        (media of a source marked "offline" in the data set: 404)
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.util.concurrent.locks.LockSupport;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class BackendStub {
    public static final String APK_PATH = "/download/draneren.apk";
    private static final String ALL = "\u5168\u90e8";
    private static final byte[] COVER_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private static final byte[] APK = buildApk();

    private static HttpServer server;
    private static ExecutorService executor;
    private static String baseUrl;
    private static Map<String, Object> catalog;
    private static Map<String, Object> version;
    private static final List<Map<String, Object>> videos = new ArrayList<>();
    private static final Map<Integer, Map<String, Object>> videosById = new HashMap<>();
    /** episode id -> {episode, source, video} */
    private static final Map<Integer, Map<String, Object>[]> episodes = new HashMap<>();
    private static final Map<String, Device> devices = new HashMap<>();
    private static final Map<String, List<Map<String, Object>>> reports = new HashMap<>();
    private static final List<Map<String, Object>> registrations = new ArrayList<>();
    private static volatile long answerDelayMillis;

    private static final class Device {
        final List<Integer> favorites = new ArrayList<>();
        final List<Map<String, Object>> history = new ArrayList<>();
    }

    private static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private BackendStub() {}

    /** Starts on the port of DRANEREN_API_BASE when set, else on a free one; returns the base URL. */
    public static synchronized String start() {
        String configured = System.getenv("DRANEREN_API_BASE");
        int port = configured == null || configured.isBlank() ? 0 : Math.max(URI.create(configured.trim()).getPort(), 0);
        return start(port);
    }

    public static synchronized String start(int port) {
        if (server != null) return baseUrl;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("backend stub cannot bind port " + port, e);
        }
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        devices.clear();
        reports.clear();
        registrations.clear();
        load();
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stub");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", BackendStub::handle);
        server.start();
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    /** Makes every answer wait this long, so a test can see what an app shows while a call runs. */
    public static void setAnswerDelay(long millis) {
        answerDelayMillis = millis;
    }

    public static synchronized String baseUrl() {
        return baseUrl;
    }

    /** The reports received under kind (active, playback, resolution, video), oldest first, each with its device_id. */
    public static synchronized List<Map<String, Object>> reports(String kind) {
        return new ArrayList<>(reports.getOrDefault(kind, List.of()));
    }

    /** The register bodies received, oldest first. */
    public static synchronized List<Map<String, Object>> registrations() {
        return new ArrayList<>(registrations);
    }

    public static synchronized void setLatestVersion(int versionCode, String versionName, boolean force) {
        version.put("version_code", (long) versionCode);
        version.put("version", versionName);
        version.put("force", force);
    }

    /** Adds count copies of video 1 (ids 1001 on, titles "<its title> n") until the next start. */
    public static synchronized void addVideos(int count) {
        Map<String, Object> first = videosById.get(1);
        for (int n = 1; n <= count; n++) {
            Map<String, Object> copy = new LinkedHashMap<>(first);
            copy.put("id", 1000 + n);
            copy.put("title", first.get("title") + " " + n);
            videos.add(copy);
            videosById.put(1000 + n, copy);
        }
    }

    public static byte[] apkBytes() {
        return APK.clone();
    }

    public static String apkSha256() {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(APK)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ----------------------------------------------------------------------------------------- data

    @SuppressWarnings("unchecked")
    private static void load() {
        String text;
        try (InputStream in = BackendStub.class.getResourceAsStream("/draneren-stub/catalog.json")) {
            text = in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    : Files.readString(Paths.get("stubs/server-data/draneren-stub/catalog.json"));
        } catch (IOException e) {
            throw new IllegalStateException("backend stub data set missing", e);
        }
        catalog = (Map<String, Object>) Json.parse(text);
        version = new LinkedHashMap<>((Map<String, Object>) catalog.get("version"));
        videos.clear();
        videosById.clear();
        episodes.clear();
        for (Object raw : (List<Object>) catalog.get("videos")) {
            Map<String, Object> video = new LinkedHashMap<>((Map<String, Object>) raw);
            int videoId = number(video.get("id"));
            video.put("cover", baseUrl + "/covers/" + videoId + ".png");
            List<Map<String, Object>> sources = new ArrayList<>();
            for (Object line : (List<Object>) video.get("sources")) {
                Map<String, Object> source = new LinkedHashMap<>((Map<String, Object>) line);
                int sourceId = videoId * 10 + number(source.get("source_registry_id"));
                int count = number(source.remove("episodes"));
                List<Map<String, Object>> list = new ArrayList<>();
                for (int n = 1; n <= count; n++) {
                    Map<String, Object> episode = new LinkedHashMap<>();
                    int episodeId = sourceId * 100 + n;
                    episode.put("id", episodeId);
                    episode.put("source_id", sourceId);
                    episode.put("title", count == 1 ? "\u6b63\u7247" : "\u7b2c" + n + "\u96c6");
                    episode.put("play_url", baseUrl + "/media/" + episodeId + ".mp4");
                    episode.put("sort", n);
                    list.add(episode);
                    episodes.put(episodeId, new Map[] {episode, source, video});
                }
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("id", sourceId);
                out.put("video_id", videoId);
                out.putAll(source);
                out.remove("offline");
                out.put("episodes", list);
                sources.add(out);
            }
            sources.sort(Comparator.comparingInt(s -> number(s.get("priority"))));
            video.put("sources", sources);
            videos.add(video);
            videosById.put(videoId, video);
        }
    }

    private static int number(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : value == null ? 0 : Integer.parseInt(value.toString());
    }

    private static Map<String, Object> video(int id) {
        Map<String, Object> video = videosById.get(id);
        if (video == null) throw new HttpError(404, "no video " + id);
        return video;
    }

    private static Device device(String id) {
        return devices.computeIfAbsent(id, k -> new Device());
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> sourcesOf(Map<String, Object> video) {
        return (List<Map<String, Object>>) video.get("sources");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> episodesOf(Map<String, Object> source) {
        return (List<Map<String, Object>>) source.get("episodes");
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) out.put((String) pairs[i], pairs[i + 1]);
        return out;
    }

    private static Map<String, Object> ok(Object... more) {
        Map<String, Object> out = map("success", true, "code", 0, "message", "ok");
        out.putAll(map(more));
        return out;
    }

    private static Map<String, Object> page(List<?> all, Map<String, String> query) {
        int page = Math.max(1, intParam(query, "page", 1));
        int size = intParam(query, "page_size", 20);
        if (size < 1) size = 20;
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        return map("items", new ArrayList<>(all.subList(from, to)), "page", page, "page_size", size, "total", all.size(),
                "has_more", to < all.size());
    }

    private static int intParam(Map<String, String> query, String name, int fallback) {
        try {
            return Integer.parseInt(query.getOrDefault(name, "").trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static boolean unset(String value) {
        return value == null || value.isBlank() || value.equals(ALL) || value.equalsIgnoreCase("all");
    }

    private static Map<String, Object> playAnswer(Map<String, Object>[] found) {
        Object url = found[0].get("play_url");
        return map("episode_id", found[0].get("id"), "source_id", found[0].get("source_id"), "video_id", found[2].get("id"),
                "url", url, "play_url", url);
    }

    // ----------------------------------------------------------------------------------------- routes

    @SuppressWarnings("unchecked")
    private static Object route(String method, String path, Map<String, String> query, Map<String, Object> body,
            String deviceId) {
        Device device = device(deviceId);
        switch (path) {
            case "/api/device/register": {
                Map<String, Object> registration = new LinkedHashMap<>(body);
                registration.putIfAbsent("device_id", deviceId);
                registrations.add(registration);
                String id = String.valueOf(registration.get("device_id"));
                return ok("device_id", id, "token", "token-" + Integer.toHexString(id.hashCode()));
            }
            case "/api/home": {
                List<Object> tabs = new ArrayList<>();
                Map<String, Object> content = new LinkedHashMap<>();
                for (Object raw : (List<Object>) catalog.get("tabs")) {
                    Map<String, Object> tab = (Map<String, Object>) raw;
                    tabs.add(map("id", tab.get("id"), "name", tab.get("name")));
                    List<Object> blocks = new ArrayList<>();
                    for (Object rawBlock : (List<Object>) tab.get("blocks")) {
                        Map<String, Object> block = (Map<String, Object>) rawBlock;
                        List<Object> items = new ArrayList<>();
                        for (Object id : (List<Object>) block.get("video_ids")) items.add(video(number(id)));
                        blocks.add(map("name", block.get("name"), "type", block.get("type"), "items", items,
                                "more_link", block.get("more_link"), "theme", block.get("theme")));
                    }
                    content.put(String.valueOf(tab.get("id")), map("blocks", blocks));
                }
                return map("tabs", tabs, "tab_content", content);
            }
            case "/api/categories":
                return catalog.get("categories");
            case "/api/videos":
                return page(browse(query), query);
            case "/api/search": {
                String keyword = query.getOrDefault("keyword", "").trim().toLowerCase();
                List<Object> found = new ArrayList<>();
                for (Map<String, Object> video : videos) {
                    if (!keyword.isEmpty() && video.get("title").toString().toLowerCase().contains(keyword)) found.add(video);
                }
                return page(found, query);
            }
            case "/api/search/suggestions":
                return catalog.get("suggestions");
            case "/api/fallback": {
                Map<String, Object>[] failed = episodes.get(intParam(query, "episode_id", 0));
                if (failed == null) throw new HttpError(404, "no such episode");
                List<Map<String, Object>> sources = sourcesOf(failed[2]);
                if (sources.size() < 2) throw new HttpError(404, "no other source");
                int at = 0;
                while (at < sources.size() && number(sources.get(at).get("id")) != intParam(query, "source_id", 0)) at++;
                Map<String, Object> source = sources.get((at + 1) % sources.size());
                for (Map<String, Object> episode : episodesOf(source)) {
                    if (number(episode.get("sort")) == number(failed[0].get("sort"))) {
                        return playAnswer(episodes.get(number(episode.get("id"))));
                    }
                }
                throw new HttpError(404, "no such episode on another source");
            }
            case "/api/ranking": {
                String type = query.getOrDefault("type", "hot");
                List<Map<String, Object>> sorted = new ArrayList<>(videos);
                String key = type.equals("score") ? "score" : type.equals("new") ? "year" : "hits";
                for (Object raw : (List<Object>) catalog.get("categories")) {
                    Map<String, Object> category = (Map<String, Object>) raw;
                    if (type.equals(String.valueOf(category.get("id"))) || type.equals(category.get("name"))) {
                        sorted.removeIf(v -> !v.get("category_id").equals(category.get("id")));
                    }
                }
                sorted.sort(Comparator.comparingDouble((Map<String, Object> v) -> ((Number) v.get(key)).doubleValue()).reversed());
                int limit = intParam(query, "limit", 10);
                List<Object> out = new ArrayList<>();
                for (int i = 0; i < sorted.size() && (limit <= 0 || i < limit); i++) {
                    out.add(map("rank", i + 1, "video", sorted.get(i), "score", sorted.get(i).get("score")));
                }
                return out;
            }
            case "/api/announcements":
                return catalog.get("announcements");
            case "/api/config":
                return catalog.get("config");
            case "/api/favorites": {
                String status = query.get("status");
                List<Object> out = new ArrayList<>();
                for (int id : device.favorites) {
                    Map<String, Object> video = video(id);
                    if (unset(status) || status.equals(video.get("status"))) out.add(video);
                }
                return page(out, query);
            }
            case "/api/favorites/ids":
                return new ArrayList<>(device.favorites);
            case "/api/favorites/add": {
                int id = number(video(number(body.get("video_id"))).get("id"));
                device.favorites.remove((Integer) id);
                device.favorites.add(0, id);
                return ok("video_id", id, "is_favorite", true);
            }
            case "/api/favorites/remove": {
                Integer id = number(body.get("video_id"));
                device.favorites.remove(id);
                return ok("video_id", id, "is_favorite", false);
            }
            case "/api/history": {
                String date = query.get("date");
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> entry : device.history) {
                    if (unset(date)) {
                        out.add(entry);
                        continue;
                    }
                    LocalDate day = Instant.ofEpochSecond(((Number) entry.get("updated_at")).longValue())
                            .atZone(ZoneId.systemDefault()).toLocalDate();
                    if (day.toString().equals(date) || (date.equals("today") && day.equals(LocalDate.now()))) out.add(entry);
                }
                return page(out, query);
            }
            case "/api/history/update":
                return updateHistory(device, body);
            case "/api/history/delete": {
                int id = number(body.get("video_id"));
                device.history.removeIf(entry -> number(entry.get("video_id")) == id);
                return ok("video_id", id);
            }
            case "/api/history/clear":
                device.history.clear();
                return ok();
            case "/api/version": {
                int latest = number(version.get("version_code"));
                boolean hasUpdate = latest > intParam(query, "version_code", 0);
                return map("has_update", hasUpdate, "version_code", latest,
                        "force", hasUpdate && Boolean.TRUE.equals(version.get("force")), "version", version.get("version"),
                        "change_log", version.get("change_log"), "download_url", baseUrl + APK_PATH,
                        "file_sha256", apkSha256(), "file_size", APK.length);
            }
            default:
        }
        if (path.startsWith("/api/report/")) {
            String kind = path.substring("/api/report/".length());
            if (!List.of("active", "playback", "resolution", "video").contains(kind)) throw new HttpError(404, "no report " + kind);
            Map<String, Object> report = new LinkedHashMap<>(body);
            report.put("device_id", deviceId);
            reports.computeIfAbsent(kind, k -> new ArrayList<>()).add(report);
            return ok();
        }
        if (path.startsWith("/api/videos/")) return detail(device, intOf(path.substring("/api/videos/".length())));
        if (path.startsWith("/api/play/")) {
            Map<String, Object>[] found = episodes.get(intOf(path.substring("/api/play/".length())));
            if (found == null) throw new HttpError(404, "no episode " + path);
            return playAnswer(found);
        }
        throw new HttpError(404, "no such path " + method + " " + path);
    }

    private static int intOf(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new HttpError(400, "not a number: " + text);
        }
    }

    private static List<Object> browse(Map<String, String> query) {
        int category = intParam(query, "category_id", 0);
        int filterType = intParam(query, "filter_type", 0);
        String value = query.getOrDefault("filter_value", "");
        String area = filterType == 1 ? value : filterType == 3 ? value.split(",", -1)[0] : null;
        String year = filterType == 2 ? value : filterType == 3 && value.contains(",") ? value.split(",", -1)[1] : null;
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> video : videos) {
            if (category > 0 && number(video.get("category_id")) != category) continue;
            if (!unset(area) && !area.equals(video.get("area"))) continue;
            if (!unset(year) && !year.equals("0") && !year.equals(String.valueOf(video.get("year")))) continue;
            found.add(video);
        }
        String sort = query.getOrDefault("sort", "");
        String key = List.of("latest", "new", "time").contains(sort) ? "year"
                : List.of("hot", "hits", "popular").contains(sort) ? "hits"
                : List.of("score", "rating").contains(sort) ? "score" : null;
        if (key != null) {
            found.sort(Comparator.comparingDouble((Map<String, Object> v) -> ((Number) v.get(key)).doubleValue()).reversed());
        }
        return new ArrayList<>(found);
    }

    private static Map<String, Object> detail(Device device, int id) {
        Map<String, Object> video = video(id);
        List<Object> playlist = new ArrayList<>();
        List<Object> lines = new ArrayList<>();
        for (Map<String, Object> source : sourcesOf(video)) {
            lines.add(map("source_registry_id", source.get("source_registry_id"), "name", source.get("name"),
                    "display_name", source.get("display_name"), "priority", source.get("priority")));
        }
        for (Map<String, Object> episode : episodesOf(sourcesOf(video).get(0))) {
            playlist.add(map("sort", episode.get("sort"), "title", episode.get("title"), "episode_id", episode.get("id"),
                    "source_id", episode.get("source_id")));
        }
        List<Object> related = new ArrayList<>();
        for (Map<String, Object> other : videos) {
            if (other != video && other.get("category_id").equals(video.get("category_id")) && related.size() < 6) {
                related.add(map("id", other.get("id"), "title", other.get("title"), "cover", other.get("cover"),
                        "remarks", other.get("remarks")));
            }
        }
        Map<String, Object> history = null;
        for (Map<String, Object> entry : device.history) {
            if (number(entry.get("video_id")) == id) history = entry;
        }
        return map("video", video, "recommended_playlist", playlist, "source_mode", "auto", "source_lines", lines,
                "related_videos", related, "play_history", history, "is_favorite", device.favorites.contains(id));
    }

    private static Map<String, Object> updateHistory(Device device, Map<String, Object> body) {
        int videoId = number(body.get("video_id"));
        Map<String, Object> video = video(videoId);
        int episode = number(body.get("episode"));
        Map<String, Object>[] found = episodes.get(episode);
        if (found == null || found[2] != video) {
            List<Map<String, Object>> list = episodesOf(sourcesOf(video).get(0));
            found = episodes.get(number(list.get(Math.min(Math.max(episode, 1), list.size()) - 1).get("id")));
        }
        device.history.removeIf(entry -> number(entry.get("video_id")) == videoId);
        device.history.add(0, map("video_id", videoId, "source_id", found[0].get("source_id"), "episode_id", found[0].get("id"),
                "episode_num", found[0].get("sort"), "progress", (double) number(body.get("position")),
                "duration", number(body.get("duration")), "title", video.get("title"), "cover", video.get("cover"),
                "updated_at", System.currentTimeMillis() / 1000, "speed", number(body.get("speed")),
                "completed", number(body.get("completed"))));
        return ok("video_id", videoId);
    }

    // ----------------------------------------------------------------------------------------- HTTP

    @SuppressWarnings("unchecked")
    private static void handle(HttpExchange exchange) throws IOException {
        try {
            if (answerDelayMillis > 0) LockSupport.parkNanos(answerDelayMillis * 1_000_000L);
            URI uri = exchange.getRequestURI();
            String path = uri.getPath();
            byte[] raw = exchange.getRequestBody().readAllBytes();
            if (path.equals(APK_PATH)) {
                sendBytes(exchange, APK, "application/vnd.android.package-archive");
            } else if (path.startsWith("/media/") && path.endsWith(".mp4")) {
                Map<String, Object>[] found;
                synchronized (BackendStub.class) {
                    found = episodes.get(intOf(path.substring(7, path.length() - 4)));
                }
                if (found == null || Boolean.TRUE.equals(found[1].get("offline"))) throw new HttpError(404, "no media " + path);
                sendBytes(exchange, media(path), "video/mp4");
            } else if (path.startsWith("/covers/")) {
                sendBytes(exchange, COVER_PNG, "image/png");
            } else {
                Map<String, String> query = new HashMap<>();
                if (uri.getRawQuery() != null) {
                    for (String pair : uri.getRawQuery().split("&")) {
                        int eq = pair.indexOf('=');
                        if (eq > 0) {
                            query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                        }
                    }
                }
                String text = new String(raw, StandardCharsets.UTF_8).trim();
                Map<String, Object> body = new LinkedHashMap<>();
                if (!text.isEmpty()) {
                    try {
                        body = (Map<String, Object>) Json.parse(text);
                    } catch (RuntimeException e) {
                        throw new HttpError(400, "bad JSON body: " + e.getMessage());
                    }
                }
                String deviceId = exchange.getRequestHeaders().getFirst("X-Device-Id");
                if (deviceId == null || deviceId.isBlank()) deviceId = "anonymous";
                Object answer;
                synchronized (BackendStub.class) {
                    answer = route(exchange.getRequestMethod(), path, query, body, deviceId);
                }
                send(exchange, 200, Json.write(answer));
            }
        } catch (HttpError e) {
            send(exchange, e.status, Json.write(map("success", false, "code", e.status, "message", e.getMessage())));
        } catch (RuntimeException e) {
            send(exchange, 500, Json.write(map("success", false, "code", 500, "message", String.valueOf(e))));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The whole file, or with a Range header "bytes=a-b", "bytes=a-" or "bytes=-n" the part as 206. */
    private static void sendBytes(HttpExchange exchange, byte[] data, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = exchange.getRequestHeaders().getFirst("Range");
        int start = 0;
        int end = data.length - 1;
        int status = 200;
        if (range != null && range.startsWith("bytes=")) {
            String spec = range.substring(6).split(",")[0].trim();
            int dash = spec.indexOf('-');
            try {
                if (dash == 0) {
                    start = Math.max(0, data.length - Integer.parseInt(spec.substring(1)));
                } else {
                    start = Integer.parseInt(spec.substring(0, dash));
                    if (dash < spec.length() - 1) end = Math.min(end, Integer.parseInt(spec.substring(dash + 1)));
                }
            } catch (RuntimeException e) {
                start = -1;
            }
            if (start < 0 || start >= data.length || start > end) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                exchange.sendResponseHeaders(416, -1);
                return;
            }
            status = 206;
            exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + data.length);
        }
        exchange.sendResponseHeaders(status, end - start + 1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data, start, end - start + 1);
        }
    }

    /** A small MP4-headed payload per episode. */
    private static byte[] media(String path) {
        byte[] data = new byte[4096];
        new Random(path.hashCode()).nextBytes(data);
        byte[] head = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        System.arraycopy(head, 0, data, 0, head.length);
        return data;
    }

    /** The served APK: a zip with the same bytes on every run. */
    private static byte[] buildApk() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                byte[] dex = new byte[48 * 1024];
                new Random(7).nextBytes(dex);
                String[] names = {"AndroidManifest.xml", "classes.dex"};
                byte[][] contents = {"<manifest package=\"com.draneren.app\"/>".getBytes(StandardCharsets.UTF_8), dex};
                for (int i = 0; i < names.length; i++) {
                    ZipEntry entry = new ZipEntry(names[i]);
                    entry.setTime(946684800000L);
                    zip.putNextEntry(entry);
                    zip.write(contents[i]);
                    zip.closeEntry();
                }
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
