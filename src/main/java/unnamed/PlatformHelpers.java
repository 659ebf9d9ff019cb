/*
 * Static bridges between app code and Android platform APIs, most of which pick a code path from
 * Build.VERSION.SDK_INT: requesting and releasing audio focus, converting bitmap configs and color
 * spaces, canvas clip-out calls, autofill values, notification channels, an HDR check and
 * installing a downloaded APK. The only mutable static state is audioManager, which the
 * synchronized getAudioManager fills. UnknownSourcesPrompt and rememberActivityLauncher are
 * composable. Each value they cache comes from a P() call and is rebuilt only when that call
 * returns ComposerCompanion.empty or when the f/h checks over the inputs it captures return true.
 * The prompt gets its launcher from rememberActivityLauncher.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.display.DisplayManager;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.StaticLayout;
import android.util.SparseArray;
import android.view.Display;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillValue;
import android.view.textclassifier.TextClassification;

import com.draneren.app.DraneRenApp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

public abstract class PlatformHelpers {
    /**
     * Written by getAudioManager while it holds the class lock.
     */
    public static AudioManager audioManager = null;

    /**
     * On API 26 and above, the prebuilt AudioFocusRequest in the params must be non-null, or
     * requireNonNull throws NullPointerException. Below 26 the legacy call is made from the
     * listener, a stream type and focusGain. In both cases AudioManager's grant code is returned
     * unchanged.
     */
    public static int requestAudioFocus(AudioManager audioManager, AudioFocusParams audioFocusParams) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 26) {
            return audioManager.requestAudioFocus(
                    (AudioFocusRequest) Objects.requireNonNull(audioFocusParams.audioFocusRequest));
        }
        AudioManager.OnAudioFocusChangeListener listener = audioFocusParams.listener;
        // audioAttributes must be non-null on this path as well; a null value throws here before
        // any focus request is made.
        AudioSessionProvider inAudioSession = Objects.requireNonNull(audioFocusParams.audioAttributes);
        int audioStream;
        if (sdkInt >= 26) {
            try {
                audioStream = inAudioSession.getPlatformAudioAttributes().getVolumeControlStream();
                if (audioStream == AudioManager.USE_DEFAULT_STREAM_TYPE) {
                    audioStream = AudioManager.STREAM_MUSIC;
                }
            } catch (RuntimeException e) {
                audioStream = AudioManager.STREAM_MUSIC;
            }
        } else {
            audioStream = AudioManager.STREAM_MUSIC;
        }
        // On this pre-26 path the stream passed is STREAM_MUSIC.
        return audioManager.requestAudioFocus(listener, audioStream, audioFocusParams.focusGain);
    }

    /**
     * Wraps the classification's intent in an immutable PendingIntent and fires it. With
     * FLAG_UPDATE_CURRENT, calls for the same text share one PendingIntent and update its extras,
     * while different texts usually get different request codes.
     */
    public static void sendClassificationIntent(Context context, TextClassification textClassification) {
        try {
            String charSequence = textClassification.getText();
            // The request code is the text's hashCode, or 0 when the classification has no text.
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    context, charSequence != null ? charSequence.hashCode() : 0,
                    textClassification.getIntent(),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );

            // API 34 and above send through Api34Helper; older versions call send() directly.
            if (Build.VERSION.SDK_INT >= 34) {
                Api34Helper.sendPendingIntent(pendingIntent);
            } else {
                pendingIntent.send();
            }
        } catch (Throwable throwable) {
            // Checked exceptions such as PendingIntent.CanceledException pass through unchanged.
            throw sneakyThrow(throwable);
        }
    }

    public static final void setJustificationMode(StaticLayout.Builder builder, int justificationMode) {
        builder.setJustificationMode(justificationMode);
    }

    /**
     * Maps ids 0 to 4 to bitmap configs. Ids 3 and 4 need API 26. For example, id 3 on API 25
     * fails both SDK checks and returns ARGB_8888, as does any unknown id such as 7.
     */
    public static final Bitmap.Config toBitmapConfig(int configId) {
        if (configId == 0) {
            return Bitmap.Config.ARGB_8888;
        } else if (configId == 1) {
            return Bitmap.Config.ALPHA_8;
        } else if (configId == 2) {
            return Bitmap.Config.RGB_565;
        } else if (Build.VERSION.SDK_INT >= 26 && configId == 3) {
            return Bitmap.Config.RGBA_F16;
        } else {
            return Build.VERSION.SDK_INT >= 26 && configId == 4 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
        }
    }

    /**
     * Inverse of toBitmapConfig. ARGB_8888 and any config not listed, such as ARGB_4444, give 0,
     * so ARGB_4444 round-trips to ARGB_8888.
     */
    public static final int fromBitmapConfig(Bitmap.Config config) {
        return config == Bitmap.Config.ALPHA_8 ? 1 : (
                config == Bitmap.Config.RGB_565) ? 2 : (
                Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.RGBA_F16) ? 3 : (
                Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE) ? 4 : 0;
    }

    /**
     * Does nothing unless mutableState1 holds a pending APK path and, on API 26 and above, the app
     * may request package installs.
     */
    public static void installPendingApk(Context context, VoidAction voidAction, MutableState mutableState1, InstallGuard installGuard) {
        String str = (String) mutableState1.getValue();
        if (str == null) return;
        if (Build.VERSION.SDK_INT >= 26 && !context.getPackageManager()
                .canRequestPackageInstalls()) return;

        // The pending path is cleared before installing, so a repeat call after this point returns
        // early at the null check.
        mutableState1.setValue(null);
        UpdateService service = UpdateService.INSTANCE;
        UpdateService.installApk(context, str);
        voidAction.invoke();
    }

    /**
     * Without install permission on API 26 and above, stores apkUrl as the pending path in apkPath
     * and opens the system unknown-sources settings page for this package through the registered
     * launcher. Otherwise it installs at once and runs voidAction. installPendingApk reads the
     * same pending state.
     */
    public static void requestUnknownSourcesInstall(Context context, VoidAction voidAction, ActivityLauncherHolder activityLauncherHolder, MutableState apkPath, String apkUrl) {
        if (Build.VERSION.SDK_INT >= 26 && !context.getPackageManager().canRequestPackageInstalls()) {
            apkPath.setValue(apkUrl);
            Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES",
                    Uri.parse("package:" + context.getPackageName()));
            RegisteredLauncher launcher = activityLauncherHolder.registryState.launcher;
            if (launcher != null) {
                LauncherRegistry registry = launcher.registry;
                LinkedHashMap keyToRequestCode = registry.keyToRequestCode;
                ArrayList launchedKeys = registry.launchedKeys;
                String key = launcher.key;
                Object requestCode = keyToRequestCode.get(key);
                ActivityContract contract = launcher.contract;
                // A launcher key with no request code in the registry throws IllegalStateException
                // and opens nothing.
                if (requestCode == null) {
                    String message = "Attempting to launch an unregistered ActivityResultLauncher with contract " + contract
                            + " and input " + intent
                            + ". You must ensure the ActivityResultLauncher is registered before calling launch().";
                    throw new IllegalStateException(message);
                }
                int intValue = ((Number) requestCode).intValue();
                // The key is marked as launched before onLaunch and unmarked if onLaunch throws,
                // so a failed launch leaves no stale key. The exception is then rethrown.
                launchedKeys.add(key);
                try {
                    registry.onLaunch(intValue, contract, intent);
                } catch (Exception e) {
                    launchedKeys.remove(key);
                    throw e;
                }
            } else {
                // With no launcher the error is only logged, but apkPath already holds apkUrl from
                // above.
                ErrorLog.error("Launcher has not been initialized");
            }
        } else {
            UpdateService service = UpdateService.INSTANCE;
            UpdateService.installApk(context, apkUrl);
            voidAction.invoke();
        }
    }

    /**
     * Renders the update prompt for a pending DownloadTask. It caches a coroutine scope, a
     * nullable task state, a boolean flag, an AnimatableFloat starting at 0 and a result action.
     * With no task it renders nothing. When the flag is true it shows AlertDialogHost with
     * PromptLambda over the float. Otherwise it shows UnknownSourcesDialog with the task's title,
     * message and mandatory flag. Each exit path sets a ScopeUpdateLambda built from changed with
     * its own second argument: 15, 16 or 17.
     */
    public static final void UnknownSourcesPrompt(int changed, Composer _composer) {
        _composer.b0(-479462404);
        // When this check is false, everything up to the else branch is bypassed and V() is called
        // instead.
        if (_composer.S(changed & 1, changed != 0)) {
            Context context = (Context) _composer.j(AndroidCompositionLocals_androidKt.b);

            Object cachedScope = _composer.P();
            SlotEmpty empty = ComposerCompanion.empty;
            if (cachedScope == empty) {
                cachedScope = ComposeKt.rememberCoroutineScope(_composer);
                _composer.k0(cachedScope);
            }
            CoroutineScope scope = (CoroutineScope) cachedScope;

            Object cachedTask = _composer.P();
            if (cachedTask == empty) {
                cachedTask = StateFactory.mutableStateOf(null);
                _composer.k0(cachedTask);
            }
            MutableState mutableState = (MutableState) cachedTask;

            Object cachedFlag = _composer.P();
            if (cachedFlag == empty) {
                cachedFlag = StateFactory.mutableStateOf(Boolean.FALSE);
                _composer.k0(cachedFlag);
            }
            MutableState mutableState2 = (MutableState) cachedFlag;

            Object cachedProgress = _composer.P();
            if (cachedProgress == empty) {
                cachedProgress = new AnimatableFloat(0.0f);
                _composer.k0(cachedProgress);
            }
            AnimatableFloat animatableFloat = (AnimatableFloat) cachedProgress;

            Object cachedResultAction = _composer.P();
            if (cachedResultAction == empty) {
                // The result action captures the task state. It is passed with changed 6 and
                // defaults 0, so rememberActivityLauncher uses it instead of its default action.
                cachedResultAction = new MutableStateLambda(mutableState, 4);
                _composer.k0(cachedResultAction);
            }
            ResultCallback launcher = rememberActivityLauncher(6, 0, _composer, (VoidAction) cachedResultAction);

            Context apk = context.getApplicationContext();
            // When the application is not a DraneRenApp, there is no initialization state to
            // observe.
            DraneRenApp draneRenApp = apk instanceof DraneRenApp ? (DraneRenApp) apk : null;

            // The initialization state is rebuilt when f reports draneRenApp or when the slot is
            // still empty.
            boolean zF = _composer.f(draneRenApp);
            Object cachedInitState = _composer.P();
            if (zF || cachedInitState == empty) {
                ProviderState providerState = draneRenApp != null ? draneRenApp.initialized : null;
                if (providerState == null) {
                    // Without a DraneRenApp, a state fixed at TRUE is used, so value below is
                    // true.
                    providerState = MutableStates.of(Boolean.TRUE);
                }
                cachedInitState = providerState;
                _composer.k0(cachedInitState);
            }

            final MutableState mutableState3 = StateFactory.collectAsState((ReadableState) cachedInitState, _composer);
            // The current initialization flag, passed as the key argument of launchedEffect.
            boolean value = ((Boolean) mutableState3.getValue()).booleanValue();

            boolean zF2 = _composer.f(mutableState3) | _composer.h(context);
            Object cachedInitEffect = _composer.P();
            if (zF2 || cachedInitEffect == empty) {
                // InitializationLambda receives the context, the collected flag and the task
                // state, and is rebuilt when the flag state or the context is flagged.
                cachedInitEffect = new InitializationLambda(context, mutableState3, mutableState, null);
                _composer.k0(cachedInitEffect);
            }
            ComposeKt.launchedEffect(_composer, (CoroutineFunction) cachedInitEffect, (Boolean) value);
            final DownloadTask downloadTask = (DownloadTask) mutableState.getValue();

            // Without a task this path sets its own ScopeUpdateLambda and returns, skipping the
            // one at the end of the method.
            if (downloadTask == null) {
                ScopeUpdateScope scopeUpdateScopeT = _composer.t();
                if (scopeUpdateScopeT != null) {
                    scopeUpdateScopeT.d = new ScopeUpdateLambda(changed, 15);
                }
                return;
            }

            // When the flag is true the progress dialog replaces the install prompt. The flag
            // state is handed to InstallHandler below.
            if (((Boolean) mutableState2.getValue()).booleanValue()) {
                _composer.a0(1398145298);

                Object cachedDismiss = _composer.P();
                if (cachedDismiss == empty) {
                    cachedDismiss = new ProviderFactory(12);
                    _composer.k0(cachedDismiss);
                }
                // The dismiss action is ProviderFactory(12), the same default action
                // rememberActivityLauncher builds.
                AlertDialogHost.show((VoidAction) cachedDismiss, null, ComposableLambdas.rememberLambda(-1289547254, new PromptLambda(animatableFloat, 0), _composer), _composer, 390, 2);
                _composer.p(false);

                ScopeUpdateScope scopeUpdateScopeT2 = _composer.t();
                if (scopeUpdateScopeT2 != null) {
                    scopeUpdateScopeT2.d = new ScopeUpdateLambda(changed, 16);
                }

                return;
            }

            _composer.a0(1398810310);
            _composer.p(false);
            final String string = downloadTask.title;
            final String string2 = downloadTask.message;
            boolean z = downloadTask.mandatory;

            // InstallHandler is rebuilt when any of the h/f checks on the scope, context, task or
            // launcher returns true. It also captures the progress float and the flag state.
            boolean zH = _composer.h(scope) | _composer.h(context) | _composer.f(downloadTask) | _composer.f(launcher);
            Object cachedInstall = _composer.P();
            if (zH || cachedInstall == empty) {
                cachedInstall = new InstallHandler(scope, context, downloadTask, launcher, animatableFloat, mutableState2);
                _composer.k0(cachedInstall);
            }

            final VoidAction installAction = (VoidAction) cachedInstall;
            boolean zH2 = _composer.h(scope) | _composer.f(downloadTask);
            Object cachedExit = _composer.P();
            if (zH2 || cachedExit == empty) {
                // The exit handler captures the scope, the task state and the current task.
                cachedExit = new ExitHandler(scope, mutableState, downloadTask, 1);
                _composer.k0(cachedExit);
            }

            UnknownSourcesDialog.render(string, string2, z, installAction, (VoidAction) cachedExit, _composer, 6);
        } else {
            _composer.V();
        }

        // Reached by both the dialog path and the else branch of the check at the top.
        ScopeUpdateScope scopeUpdateScopeT3 = _composer.t();
        if (scopeUpdateScopeT3 != null) {
            scopeUpdateScopeT3.d = new ScopeUpdateLambda(changed, 17);
        }
    }

    /**
     * Pass the same params object used for requestAudioFocus, so API 26 and above release the same
     * AudioFocusRequest and older versions the same listener.
     */
    public static void abandonAudioFocus(AudioManager audioManager, AudioFocusParams audioFocusParams) {
        if (Build.VERSION.SDK_INT >= 26) {
            audioManager.abandonAudioFocusRequest(
                    (AudioFocusRequest) Objects.requireNonNull(audioFocusParams.audioFocusRequest));
        } else {
            audioManager.abandonAudioFocus(audioFocusParams.listener);
        }
    }

    /**
     * The parameter is already a BitmapHolder, so only a null argument fails the instanceof test
     * and throws UnsupportedOperationException. Any other holder yields its bitmap field.
     */
    public static final Bitmap getBitmap(BitmapHolder imageBitmap) {
        if (!(imageBitmap instanceof BitmapHolder)) {
            throw new UnsupportedOperationException("Unable to obtain android.graphics.Bitmap");
        } else {
            return imageBitmap.bitmap;
        }
    }

    /**
     * This and the four clipOutRect overloads forward directly to Canvas, which reports whether
     * the resulting clip is non-empty.
     */
    public static boolean clipOutPath(android.graphics.Canvas canvas, Path path) {
        return canvas.clipOutPath(path);
    }

    public static boolean clipOutRect(android.graphics.Canvas canvas, float f, float f2, float f3, float f4) {
        return canvas.clipOutRect(f, f2, f3, f4);
    }

    public static boolean clipOutRect(android.graphics.Canvas canvas, int i, int i2, int i3, int i4) {
        return canvas.clipOutRect(i, i2, i3, i4);
    }

    public static boolean clipOutRect(android.graphics.Canvas canvas, Rect rect) {
        return canvas.clipOutRect(rect);
    }

    public static boolean clipOutRect(android.graphics.Canvas canvas, RectF rectF) {
        return canvas.clipOutRect(rectF);
    }

    /**
     * Creates a mutable bitmap with alpha and no DisplayMetrics, using toBitmapConfig for the
     * config. The platform ColorSpace is chosen in order: an equality match against sixteen known
     * Compose spaces, each mapped to the named platform space beside it; then Api34Helper on API
     * 34 and above; then a ColorSpace.Rgb built from a NamedRgbColorSpace; and sRGB for anything
     * else.
     */
    public static final Bitmap createBitmapWithColorSpace(int width, int height, int configInt, ColorSpaceBase colorSpace) {
        Bitmap.Config config = toBitmapConfig(configInt);
        ColorSpace cs;
        if (ComposeKt.areEqual(colorSpace, ColorSpaces.e)) {
            cs = ColorSpace.get(ColorSpace.Named.SRGB);
        } else if (ComposeKt.areEqual(colorSpace, ColorSpaces.q)) {
            cs = ColorSpace.get(ColorSpace.Named.ACES);
        } else if (ComposeKt.areEqual(colorSpace, ColorSpaces.r)) {
            cs = ColorSpace.get(ColorSpace.Named.ACESCG);
        } else if (ComposeKt.areEqual(colorSpace, ColorSpaces.o)) {
            cs = ColorSpace.get(ColorSpace.Named.ADOBE_RGB);
        } else if (ComposeKt.areEqual(colorSpace, ColorSpaces.j)) {
            cs = ColorSpace.get(ColorSpace.Named.BT2020);
        } else if (ComposeKt.areEqual(colorSpace, ColorSpaces.i)) {
            cs = ColorSpace.get(ColorSpace.Named.BT709);
        } else if (ComposeKt.areEqual(colorSpace, ColorSpaces.t)) {
            cs = ColorSpace.get(ColorSpace.Named.CIE_LAB);
        } else if (ComposeKt.areEqual(colorSpace, ColorSpaces.s)) {
            cs = ColorSpace.get(ColorSpace.Named.CIE_XYZ);
        } else if (ComposeKt.areEqual(colorSpace, ColorSpaces.k)) {
            cs = ColorSpace.get(ColorSpace.Named.DCI_P3);
        } else if (ComposeKt.areEqual(colorSpace, ColorSpaces.l)) {
            cs = ColorSpace.get(ColorSpace.Named.DISPLAY_P3);
        } else if (ComposeKt.areEqual(colorSpace, ColorSpaces.g)) {
            cs = ColorSpace.get(ColorSpace.Named.EXTENDED_SRGB);
        } else if (ComposeKt.areEqual(colorSpace, ColorSpaces.h)) {
            cs = ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB);
        } else if (ComposeKt.areEqual(colorSpace, ColorSpaces.f)) {
            cs = ColorSpace.get(ColorSpace.Named.LINEAR_SRGB);
        } else if (ComposeKt.areEqual(colorSpace, ColorSpaces.m)) {
            cs = ColorSpace.get(ColorSpace.Named.NTSC_1953);
        } else if (ComposeKt.areEqual(colorSpace, ColorSpaces.p)) {
            cs = ColorSpace.get(ColorSpace.Named.PRO_PHOTO_RGB);
        } else if (ComposeKt.areEqual(colorSpace, ColorSpaces.n)) {
            cs = ColorSpace.get(ColorSpace.Named.SMPTE_C);
        } else if (Build.VERSION.SDK_INT < 34 || (cs = Api34Helper.getPlatformColorSpace(colorSpace)) == null) {
            if (colorSpace instanceof NamedRgbColorSpace) {
                String name = colorSpace.name;
                NamedRgbColorSpace rgbColorSpace = (NamedRgbColorSpace) colorSpace;
                float[] whitePoint = rgbColorSpace.whitePoint.toXyz();
                TransferFunction transferFunction = rgbColorSpace.transferFunction;
                ColorSpace.Rgb.TransferParameters transferParameters;
                // A parametric transfer function becomes TransferParameters from coefficients A to
                // F and gamma, which selects the ColorSpace.Rgb constructor that takes parameters
                // instead of functions.
                if (transferFunction != null) {
                    transferParameters = new ColorSpace.Rgb.TransferParameters(
                            transferFunction.coefA, transferFunction.coefB, transferFunction.coefC,
                            transferFunction.coefD, transferFunction.coefE, transferFunction.coefF,
                            transferFunction.gamma);
                } else {
                    transferParameters = null;
                }
                if (transferParameters != null) {
                    float[] primaries = rgbColorSpace.primaries;
                    cs = new ColorSpace.Rgb(name, primaries, whitePoint, transferParameters);
                } else {
                    // Without parameters, the oetf and eotf are wrapped in ColorSpaceComponent (0
                    // for oetf, 1 for eotf), and the space is limited to minValue..maxValue.
                    float[] primaries = rgbColorSpace.primaries;
                    ColorSpaceComponent oetf = new ColorSpaceComponent(0, rgbColorSpace.oetf);
                    ColorSpaceComponent eotf = new ColorSpaceComponent(1, rgbColorSpace.eotf);
                    cs = new ColorSpace.Rgb(name, primaries, whitePoint, oetf, eotf,
                            rgbColorSpace.minValue, rgbColorSpace.maxValue);
                }
            } else {
                cs = ColorSpace.get(ColorSpace.Named.SRGB);
            }
        }

        return Bitmap.createBitmap(null, width, height, config, true, cs);
    }

    /**
     * Below API 26 this and toAutofillTextValue return null, so callers must handle a null
     * wrapper.
     */
    public static final AutofillValueWrapper toAutofillToggleValue(boolean value) {
        return Build.VERSION.SDK_INT >= 26 ? new AutofillValueWrapper(AutofillValue.forToggle(value)) : null;
    }

    public static final AutofillValueWrapper toAutofillTextValue(CharSequence value) {
        return Build.VERSION.SDK_INT >= 26 ? new AutofillValueWrapper(AutofillValue.forText(value)) : null;
    }

    /**
     * A no-op below API 26. channelName is a string resource id resolved through getString, and
     * the channel is created with IMPORTANCE_LOW.
     */
    public static void createNotificationChannel(
            NotifyContext notifyContext,
            String channelId,
            int channelName) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager =
                    (NotificationManager)
                            notifyContext.getSystemService(Context.NOTIFICATION_SERVICE);
            Objects.requireNonNull(notificationManager);
            String channelNameString = notifyContext.getString(channelName);
            notificationManager.createNotificationChannel(
                    new NotificationChannel(
                            channelId, channelNameString, NotificationManager.IMPORTANCE_LOW));
        }
    }

    /**
     * Returns true only when display 0 reports HDR and lists Dolby Vision among its HDR types. A
     * display that supports only HDR10, for example, returns false, as does a missing
     * DisplayManager or display.
     */
    public static boolean isHdrSupported(Context context) {
        DisplayManager displayManager =
                (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        Display defaultDisplay = displayManager != null ? displayManager.getDisplay(0) : null;
        if (defaultDisplay == null || !defaultDisplay.isHdr()) {
            return false;
        }
        Display.HdrCapabilities hdrCapabilities = defaultDisplay.getHdrCapabilities();
        if (hdrCapabilities == null) {
            return false;
        }
        for (int hdrType : hdrCapabilities.getSupportedHdrTypes()) {
            if (hdrType == Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION) {
                return true;
            }
        }
        return false;
    }

    /**
     * A recycled bitmap throws IllegalStateException whose message gives its size and config.
     * Otherwise it returns getAllocationByteCount.
     */
    public static final int getBitmapAllocationSize(Bitmap bitmap) {
        if (bitmap.isRecycled()) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            Bitmap.Config config = bitmap.getConfig();
            String message = "Cannot obtain size for recycled bitmap: " + bitmap + " [" + width + " x " + height + "] + " + config;
            throw new IllegalStateException(message);
        } else {

            try {
                return bitmap.getAllocationByteCount();
            } catch (Exception ignored) {
                // If getAllocationByteCount throws, the size is estimated as width × height ×
                // bytes per pixel: 1 for ALPHA_8, 2 for RGB_565 and ARGB_4444, 8 for RGBA_F16 on
                // API 26 and above, and 4 otherwise. A 100 × 50 RGB_565 bitmap gives 10,000.
                Bitmap.Config config = bitmap.getConfig();
                return bitmap.getWidth() * bitmap.getHeight() * (
                        config == Bitmap.Config.ALPHA_8 ? 1
                                : (config == Bitmap.Config.RGB_565) ? 2
                                : (config == Bitmap.Config.ARGB_4444) ? 2
                                : (Build.VERSION.SDK_INT >= 26
                                && config == Bitmap.Config.RGBA_F16) ? 8
                                : 4);
            }
        }
    }

    /**
     * Synchronized on the class, so concurrent callers serialize on both the cache check and the
     * lookup.
     */
    public static synchronized AudioManager getAudioManager(Context context) {
        Context appContext = context.getApplicationContext();
        if (appContext != null) {
            // The cached instance is dropped whenever an application context is available.
            audioManager = null;
        }
        if (audioManager != null) {
            return audioManager;
        }

        Looper looper = Looper.myLooper();
        // Threads with no looper, and the main thread, fetch the service directly. Other looper
        // threads hand the lookup to a background thread, which needs neither this lock nor the
        // main thread.
        if (looper == null || looper == Looper.getMainLooper()) {
            // requireNonNull throws if the platform has no audio service.
            audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
            Objects.requireNonNull(audioManager);

        } else {

            WaitLatch waitLatch = new WaitLatch();
            // Blocks this thread until the posted task has run.
            ExecutorProvider.backgroundExecutor().execute(new TaggedRunnable(2, appContext, waitLatch));
            waitLatch.block();
            // audioManager is read back once block() returns; requireNonNull throws if it is still
            // null.
            Objects.requireNonNull(audioManager);
        }
        return audioManager;
    }

    public static AutofillId getAutofillId(final View view) {
        return view.getAutofillId();
    }

    /**
     * Both scroll-factor pairs forward to ViewConfiguration's scaled factors; the outer methods
     * only delegate to the ...2 variants.
     */
    public static float getHorizontalScrollFactor(ViewConfiguration viewConfiguration) {
        return getHorizontalScrollFactor2(viewConfiguration);
    }

    public static float getHorizontalScrollFactor2(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledHorizontalScrollFactor();
    }

    public static float getVerticalScrollFactor(ViewConfiguration viewConfiguration) {
        return getVerticalScrollFactor2(viewConfiguration);
    }

    public static float getVerticalScrollFactor2(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledVerticalScrollFactor();
    }

    /**
     * Always false below API 26, whatever the config.
     */
    public static final boolean isHardwareConfig(final Bitmap.Config config) {

        return Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE;
    }

    /**
     * The view is passed as both the child and the invalidated descendant. A view with no parent
     * is skipped.
     */
    public static void notifyDescendantInvalidated(ViewWithParent view) {
        ViewParent parent = view.getParent();
        if (parent != null) {
            parent.onDescendantInvalidated(view, view);
        }
    }

    /**
     * Does nothing for an empty tree. Each text value whose id is in the tree fills that field.
     * Date, list and toggle values throw.
     */
    public static final void fillAutofillValues(
            final AutofillRequest request,
            final SparseArray autofillValues) {
        if (!request.tree.nodes.isEmpty()) {
            int size = autofillValues.size();
            for (int index = 0; index < size; index++) {
                final int id = autofillValues.keyAt(index);
                // Each entry's key is the autofill id. Its value is converted to a platform
                // AutofillValue before its type is tested.
                AutofillValue value = PlatformCasts.toAutofillValue(autofillValues.get(id));
                if (value.isText()) {
                    AutofillNodes tree = request.tree;
                    String autofillValText = value.getTextValue().toString();
                    final Object fieldTag = tree.nodes.get(id);
                    // Ids absent from the tree are skipped silently. For a known id, FillNotifier
                    // is told before the text is applied.
                    if (fieldTag != null) {
                        FillNotifier.onTextFilled();
                        tree.performAutofill(id, autofillValText);
                    }
                } else if (value.isDate()) {
                    throw new UnimplementedOperationError("An operation is not implemented: b/138604541: Add onFill() callback for date");
                } else if (value.isList()) {
                    throw new UnimplementedOperationError("An operation is not implemented: b/138604541: Add onFill() callback for list");
                } else if (value.isToggle()) {
                    throw new UnimplementedOperationError("An operation is not implemented: b/138604541:  Add onFill() callback for toggle");
                }
            }
        }
    }

    /**
     * Builds an activity-result launcher for the composition. Bit 0 of defaults replaces
     * voidAction with a cached ProviderFactory(12). The launcher key string comes from
     * rememberSaveable, the registry from the composition local or the context chain, and the
     * returned ResultCallback is the cached ActionRunner. It returns null, after logging, when no
     * ActivityResultRegistryOwner is found.
     */
    public static final ResultCallback rememberActivityLauncher(int changed, int defaults, Composer _composer, VoidAction voidAction) {
        SlotEmpty empty = ComposerCompanion.empty;
        VoidAction onResultAction;
        if ((defaults & 1) != 0) {
            Object cachedDefaultAction = _composer.P();
            if (cachedDefaultAction == empty) {
                cachedDefaultAction = new ProviderFactory(12);
                _composer.k0(cachedDefaultAction);
            }
            onResultAction = (VoidAction) cachedDefaultAction;
        } else {
            onResultAction = voidAction;
        }

        CompositionLocalKey localContext = AndroidCompositionLocals_androidKt.b;
        Context context = (Context) _composer.j(localContext);
        Object cachedState = _composer.P();
        if (cachedState == empty) {
            cachedState = StateFactory.mutableStateOf(null);
            _composer.k0(cachedState);
        }
        MutableState mutableState = (MutableState) cachedState;

        ActivityContract contract = new ActivityContract(27);
        boolean contextChanged = _composer.h(context);
        // Bits of the changed mask that describe the onResultAction argument.
        int actionBits = changed & 0xe ^ 6;
        // Worked case: changed 6 gives (6 & 0xe) ^ 6 = 0, so actionBits is not above 4 and (6 & 6)
        // == 4 is false. The ResultRegistry is then rebuilt only when the context is flagged or
        // the slot is empty.
        boolean zF = contextChanged | (actionBits > 4 && _composer.f(onResultAction) || (changed & 6) == 4);
        Object cachedResultCallback = _composer.P();
        if (zF || cachedResultCallback == empty) {
            cachedResultCallback = new ResultRegistry(context, onResultAction, mutableState);
            _composer.k0(cachedResultCallback);
        }

        final ResultCallback resultCallback = (ResultCallback) cachedResultCallback;
        // The contract and the current callback are wrapped in updated states; the callback state
        // feeds ResultCallbackFactory below.
        StateFactory.rememberUpdatedState(contract, _composer);
        MutableState mutableStateA02 = StateFactory.rememberUpdatedState(resultCallback, _composer);
        Object[] inputs = new Object[0];
        Object cachedKeyFactory = _composer.P();
        if (cachedKeyFactory == empty) {
            cachedKeyFactory = new ProviderFactory(1);
            _composer.k0(cachedKeyFactory);
        }
        // The launcher key is generated by ProviderFactory(1) and kept by rememberSaveable across
        // recreation.
        String str = (String) ComposeStrings.rememberSaveable(inputs, (VoidAction) cachedKeyFactory, _composer);

        ActivityResultRegistryOwner registryOwner = (ActivityResultRegistryOwner) _composer.j(LocalActivityResultKey.registryOwnerLocal);
        if (registryOwner == null) {
            _composer.a0(1213380307);
            Context context2 = (Context) _composer.j(localContext);
            // Walks base contexts through ContextWrapper layers and stops at the first one that is
            // an ActivityResultRegistryOwner. A context that is not a ContextWrapper ends the walk
            // with null.
            while (true) {
                if (!(context2 instanceof ContextWrapper)) {
                    context2 = null;
                    break;
                }
                if (context2 instanceof ActivityResultRegistryOwner) {
                    break;
                }
                context2 = ((ContextWrapper) context2).getBaseContext();
            }
            registryOwner = (ActivityResultRegistryOwner) context2;
        } else {
            _composer.a0(1213379439);
        }

        _composer.p(false);

        if (registryOwner != null) {
            // The owner must be an ActivityResultOwnerImpl; any other implementation throws
            // ClassCastException here.
            LauncherRegistry registry = ((ActivityResultOwnerImpl) registryOwner).registry;

            Object cachedRegistryState = _composer.P();
            if (cachedRegistryState == empty) {
                cachedRegistryState = new RegistryState();
                _composer.k0(cachedRegistryState);
            }

            RegistryState registryState = (RegistryState) cachedRegistryState;

            Object cachedHolder = _composer.P();
            if (cachedHolder == empty) {
                cachedHolder = new ActivityLauncherHolder(registryState);
                _composer.k0(cachedHolder);
            }

            final ActivityLauncherHolder activityLauncherHolder = (ActivityLauncherHolder) cachedHolder;
            boolean zH4 = _composer.h(registryState) | _composer.h(registry) | _composer.f(str)
                    | _composer.h(contract) | _composer.f(mutableStateA02);
            Object cachedFactory = _composer.P();
            if (zH4 || cachedFactory == empty) {
                cachedFactory = new ResultCallbackFactory(registryState, registry, str, contract, mutableStateA02, 0);
                _composer.k0(cachedFactory);
            }

            final ResultCallback resultCallback2 = (ResultCallback) cachedFactory;
            boolean zF3 = _composer.f(registry) | _composer.f(str) | _composer.f(contract);
            Object cachedWrapper = _composer.P();
            if (zF3 || cachedWrapper == empty) {
                cachedWrapper = new ResultWrapper(resultCallback2);
                _composer.k0(cachedWrapper);
            }

            final ResultWrapper resultWrapper = (ResultWrapper) cachedWrapper;
            boolean zH5 = _composer.h(context);
            // Uses the same action-bit test as above, together with the context and holder checks.
            boolean c6 = (actionBits > 4 && _composer.f(onResultAction) || (changed & 6) == 4) | zH5 | _composer.h(activityLauncherHolder);
            Object cachedRunner = _composer.P();
            if (c6 || cachedRunner == empty) {
                cachedRunner = new ActionRunner(context, onResultAction, activityLauncherHolder, mutableState, 8);
                _composer.k0(cachedRunner);
            }

            return (ResultCallback) cachedRunner;
        }
        // Callers get null here; UnknownSourcesPrompt passes that value into InstallHandler.
        ErrorLog.error("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner");
        return null;
    }

    /**
     * Erasure makes the cast unchecked, so a checked throwable is rethrown without being declared
     * or wrapped. The method never returns normally; its return type only lets callers write throw
     * sneakyThrow(t).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
