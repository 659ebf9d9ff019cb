/*
 * Runs one of three suspend bodies chosen by kind, all bound to the same Context. Kind 0 gathers
 * app and device data, builds a JSON payload with a SHA-256 hardware fingerprint, passes it to the
 * native bridge's init call and logs any warning it returns. Kind 1 collects row ids from a
 * download-index query into a set, falling back to an empty set on any failure; the default kind
 * reads every row into a list and lets failures propagate. invoke always runs a fresh copy made by
 * create, and every throwable leaves invokeSuspend through sneakyThrow.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import android.app.ActivityManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;

import com.draneren.app.data.api.RustBridge;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public final class ClientInitCoroutine extends SuspendLambdaBase implements CoroutineFunction {
    /**
     * Selects the body in invokeSuspend: 0 and 1 have their own branches, and any other value runs
     * the full row listing.
     */
    public final int kind;
    public final Context context;

    public ClientInitCoroutine(int kind, Continuation continuation, Context context) {
        super(2, continuation);
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Unit unit = UnitResult.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                ((ClientInitCoroutine) create(continuation, coroutineScope)).invokeSuspend(unit);
                return unit;
            case 1:
                return ((ClientInitCoroutine) create(continuation, coroutineScope)).invokeSuspend(unit);
            default:
                return ((ClientInitCoroutine) create(continuation, coroutineScope)).invokeSuspend(unit);
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        int i = this.kind;
        Context context = this.context;
        switch (i) {
            case 0:
                return new ClientInitCoroutine(i, continuation, context);
            case 1:
                return new ClientInitCoroutine(i, continuation, context);
            default:
                return new ClientInitCoroutine(i, continuation, context);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The outer catch sends any throwable, including checked ones such as the missing-package
        // exception getPackageInfo can throw, out unchanged through sneakyThrow.
        try {
            int i = this.kind;
            Context context = this.context;
            switch (i) {
                case 0: {
                    // Initializes the native bridge with app info and collected device signals.
                    ResultChecks.throwOnFailure(result);
                    RustBridge bridge = RustBridge.INSTANCE;
                    // Init cannot go on without the native library, so its absence fails the whole
                    // coroutine with BridgeException.
                    if (!bridge.getAvailable()) {
                        throw new BridgeException("native library unavailable", null);
                    }
                    // This id is read without a guard and passed straight to the bridge; the copy
                    // placed in raw_signals is read again below with failure handling.
                    String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                    String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                    // A missing versionName falls back to 1.0.0.
                    String appVersion = versionName == null ? "1.0.0" : versionName;
                    String filesDir = context.getFilesDir().getAbsolutePath();
                    String packageName = context.getPackageName();
                    Object idResult;
                    try {
                        // Any throwable here is kept as a FailureResult, which becomes an empty
                        // android_id in the signals instead of aborting init.
                        idResult = Settings.Secure.getString(context.getContentResolver(), "android_id");
                    } catch (Throwable e) {
                        idResult = new FailureResult(e);
                    }
                    String signalId = (String) (idResult instanceof FailureResult ? null : idResult);
                    String signalAndroidId = signalId == null ? "" : signalId;
                    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                    String[] supportedAbis = Build.SUPPORTED_ABIS;
                    String abis = ArrayText.joinToString(62, supportedAbis == null ? new String[0] : supportedAbis);
                    int cpuCores = Runtime.getRuntime().availableProcessors();
                    Object ramResult;
                    try {
                        // Total RAM is turned from bytes into MiB by integer division, e.g.
                        // 4294967296 bytes gives 4096. Any failure, such as a missing service,
                        // makes it 0 below.
                        ActivityManager manager = (ActivityManager) context.getSystemService("activity");
                        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
                        manager.getMemoryInfo(info);
                        ramResult = info.totalMem / 1048576L;
                    } catch (Throwable e) {
                        ramResult = new FailureResult(e);
                    }
                    long totalRamMb = ((Number) (ramResult instanceof FailureResult ? Long.valueOf(0L) : ramResult)).longValue();
                    String osRelease = Build.VERSION.RELEASE;
                    // Null Build strings are replaced by empty strings, so each string key in
                    // signals gets a non-null value.
                    if (osRelease == null) {
                        osRelease = "";
                    }
                    String model = Build.MODEL;
                    if (model == null) {
                        model = "";
                    }
                    JSONObject signals = new JSONObject();
                    signals.put("android_id", signalAndroidId);
                    String manufacturer = Build.MANUFACTURER;
                    signals.put("manufacturer", manufacturer == null ? "" : manufacturer);
                    String brand = Build.BRAND;
                    signals.put("brand", brand == null ? "" : brand);
                    signals.put("model", model);
                    String device = Build.DEVICE;
                    signals.put("device", device == null ? "" : device);
                    String product = Build.PRODUCT;
                    signals.put("product", product == null ? "" : product);
                    String board = Build.BOARD;
                    signals.put("board", board == null ? "" : board);
                    String hardware = Build.HARDWARE;
                    signals.put("hardware", hardware == null ? "" : hardware);
                    String fingerprint = Build.FINGERPRINT;
                    signals.put("fingerprint", fingerprint == null ? "" : fingerprint);
                    signals.put("os_release", osRelease);
                    signals.put("sdk_int", Build.VERSION.SDK_INT);
                    signals.put("screen_w", displayMetrics.widthPixels);
                    signals.put("screen_h", displayMetrics.heightPixels);
                    signals.put("density_dpi", displayMetrics.densityDpi);
                    signals.put("abis", abis);
                    signals.put("cpu_cores", cpuCores);
                    signals.put("total_ram_mb", totalRamMb);
                    // Hardware traits joined with '|' and hashed into the device fingerprint.
                    String[] traits = new String[11];
                    // The traits use the raw Build values, not the empty-string defaults written
                    // to signals. Their order is part of the hashed text, so reordering or adding
                    // entries changes the fingerprint.
                    traits[0] = manufacturer;
                    traits[1] = brand;
                    traits[2] = model;
                    traits[3] = device;
                    traits[4] = board;
                    traits[5] = hardware;
                    traits[6] = String.valueOf(displayMetrics.widthPixels);
                    traits[7] = String.valueOf(displayMetrics.heightPixels);
                    traits[8] = String.valueOf(displayMetrics.densityDpi);
                    traits[9] = abis;
                    traits[10] = String.valueOf(cpuCores);
                    String traitText = CollectionText.joinToString(KotlinSupport.listOf(traits), "|", null, null, null, 62);
                    JSONObject payload = new JSONObject();
                    Object channelResult;
                    try {
                        // The channel comes from a static getChannel(Context) looked up by
                        // reflection. A non-string result, a thrown error or a blank string all
                        // end as official.
                        Object value = ChannelSource.class.getMethod("getChannel", Context.class).invoke(null, context);
                        if (value instanceof String) {
                            channelResult = (String) value;
                        } else {
                            channelResult = null;
                        }
                    } catch (Throwable e) {
                        channelResult = new FailureResult(e);
                    }
                    String channel = (String) (channelResult instanceof FailureResult ? null : channelResult);
                    if (channel != null) {
                        if (TextChecks.isBlank(channel)) {
                            channel = null;
                        }
                        if (channel == null) {
                            channel = "official";
                        }
                    } else {
                        channel = "official";
                    }
                    payload.put("channel", channel);
                    payload.put("device_model", model);
                    payload.put("os_version", osRelease);
                    // Each digest byte becomes two lowercase hex digits, a negative byte through
                    // its unsigned value (-1 becomes ff), so the 32-byte SHA-256 gives 64
                    // characters.
                    MessageDigest digest = MessageDigest.getInstance("SHA-256");
                    byte[] hash = digest.digest(traitText.getBytes(TextCharsets.UTF_8));
                    StringBuilder builder = new StringBuilder();
                    builder.append("");
                    int count = 0;
                    for (byte b : hash) {
                        count++;
                        if (count > 1) {
                            builder.append("");
                        }
                        builder.append(String.format("%02x", Byte.valueOf(b)));
                    }
                    builder.append("");
                    payload.put("device_fingerprint", builder.toString());
                    payload.put("raw_signals", signals);
                    String payloadText = payload.toString();
                    // The bridge gets the files directory, the raw android id, platform name, app
                    // version, package name and the serialized payload. A non-empty returned
                    // string is only logged, and the body then returns Unit.
                    String warning = bridge.initWithRetry(filesDir, androidId, "android", appVersion, packageName, true,
                            payloadText, "");
                    if (warning.length() > 0) {
                        Log.w("ApiClient", "Init warning: ".concat(warning));
                    }
                    return UnitResult.INSTANCE;
                }
                case 1: {
                    // Ids of completed downloads, or an empty set on failure.
                    ResultChecks.throwOnFailure(result);
                    DownloadRegistry registry = DownloadRegistry.INSTANCE;
                    Object ids;
                    try {
                        HashSet set = new HashSet<>();
                        // Any failure in getting the manager, querying or reading rows ends in the
                        // empty set below, and duplicate ids collapse in the HashSet.
                        DownloadRows rows = registry.manager(context).index.query(3);
                        Cursor cursor = rows.cursor;
                        try {
                            // A fresh cursor sits before the first row at position -1, so stepping
                            // to position + 1 visits rows 0, 1 and so on until the move fails past
                            // the last row.
                            while (cursor.moveToPosition(cursor.getPosition() + 1)) {
                                set.add(DownloadRowReader.read(cursor).request.id);
                            }
                        } catch (Throwable e) {
                            // If a read fails, the rows are closed through closeFinally with the
                            // error and the error is rethrown to the outer catch. On success they
                            // are closed after the loop.
                            Closeables.closeFinally(rows, e);
                            throw e;
                        }
                        rows.close();
                        ids = set;
                    } catch (Throwable e) {
                        ids = new FailureResult(e);
                    }
                    return (Set) (ids instanceof FailureResult ? EmptySetValue.INSTANCE : ids);
                }
                default: {
                    ResultChecks.throwOnFailure(result);
                    DownloadRegistry registry = DownloadRegistry.INSTANCE;
                    ArrayList list = new ArrayList<>();
                    // Unlike kind 1 there is no fallback: a failure in querying or reading leaves
                    // the coroutine, though the rows are still closed when a read fails.
                    DownloadRows rows = registry.manager(context).index.query();
                    Cursor cursor = rows.cursor;
                    try {
                        while (cursor.moveToPosition(cursor.getPosition() + 1)) {
                            list.add(DownloadRowReader.read(cursor));
                        }
                    } catch (Throwable e) {
                        Closeables.closeFinally(rows, e);
                        throw e;
                    }
                    rows.close();
                    return list;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original throwable unchanged; the RuntimeException return
            // type only satisfies the throw statement.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
