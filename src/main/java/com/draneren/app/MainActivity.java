/*
 * Hosts the app's compose UI and handles picture-in-picture for the player. onCreate installs an
 * SDK-specific helper and locks portrait orientation. It sets up insets through a per-process
 * cached applier and a hidden probe view, then asks for light system bars and mounts MainContent
 * in a ComposeView. The static isInPipMode flag is written when picture-in-picture mode changes
 * and read by onUserLeaveHint, which enters picture-in-picture on API 26 through 30 while a video
 * plays.
 */
package com.draneren.app;

import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Rational;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import unnamed.ActivityResultOwnerImpl;
import unnamed.ArrayPool;
import unnamed.ComposableLambdaImpl;
import unnamed.ComposeDefaults;
import unnamed.ComposeView;
import unnamed.ImageSize;
import unnamed.InsetsApplier;
import unnamed.InsetsApplyTask;
import unnamed.InsetsControllerApi31;
import unnamed.InsetsControllerCompat;
import unnamed.SplashScreenCompat;
import unnamed.InsetsDefaults;
import unnamed.InsetsHelperApi26;
import unnamed.InsetsHelperApi28;
import unnamed.InsetsHelperApi29;
import unnamed.InsetsHelperApi30;
import unnamed.InsetsHelperApi35;
import unnamed.InsetsHelperBase;
import unnamed.InsetsProbeView;
import unnamed.MainContent;
import unnamed.MutableState;
import unnamed.PlayerController;
import unnamed.StateFactory;
import unnamed.SystemBarsController;
import unnamed.SystemBarsControllerApi26;
import unnamed.SystemBarsControllerApi30;
import unnamed.SystemBarsControllerApi35;
import unnamed.SystemBarsControllerBase;
import unnamed.TraversalUtils;
import unnamed.ViewTreeSavedStateRegistryOwner;
import unnamed.ViewTreeViewModelStoreOwner;

public final class MainActivity extends ActivityResultOwnerImpl {

    /**
     * This is static, so it is one value for the whole process.
     */
    public static final MutableState isInPipMode = StateFactory.stateOf(Boolean.FALSE);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int version = Build.VERSION.SDK_INT;
        (version >= 31 ? new InsetsControllerApi31(this) : new SplashScreenCompat(this)).install();
        super.onCreate(savedInstanceState);
        // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT.
        setRequestedOrientation(1);
        ImageSize statusBarStyle = new ImageSize(0, 0, new ArrayPool(16));
        ImageSize navigationBarStyle = new ImageSize(InsetsDefaults.lightScrim, InsetsDefaults.darkScrim, new ArrayPool(16));
        View windowDecorView = getWindow().getDecorView();
        InsetsApplier insetsApplier = InsetsDefaults.applier;
        if (insetsApplier == null) {
            // The applier is chosen once per process by SDK level and cached in
            // InsetsDefaults.applier; for example, SDK 33 gets InsetsHelperApi30 and SDK 27 gets
            // InsetsHelperApi26.
            insetsApplier = version >= 35 ? new InsetsHelperApi35() : version >= 30 ? new InsetsHelperApi30() : version >= 29 ? new InsetsHelperApi29() : version >= 28 ? new InsetsHelperApi28() : version >= 26 ? new InsetsHelperApi26() : new InsetsHelperBase();
            InsetsDefaults.applier = insetsApplier;
        }
        InsetsApplyTask applyTask = new InsetsApplyTask(insetsApplier, statusBarStyle, navigationBarStyle, this, windowDecorView, 1);
        // Add a hidden view tagged with the applier unless the decor view already has one
        ViewGroup windowGroup = (ViewGroup) windowDecorView;
        // A child whose tag is already an InsetsApplier ends the scan with nothing added.
        // Otherwise an InsetsProbeView carrying applyTask is appended, tagged with the applier,
        // set GONE (8) and not drawn, so later scans find it and no second one is added.
        int index = 0;
        while (true) {
            if (index >= windowGroup.getChildCount()) {
                Context context = windowGroup.getContext();
                View probeView = new InsetsProbeView(applyTask, context);
                probeView.setTag(insetsApplier);
                probeView.setVisibility(8);
                probeView.setWillNotDraw(true);
                windowGroup.addView(probeView);
                break;
            }
            View existing = windowGroup.getChildAt(index);
            if (existing == null) {
                throw new IndexOutOfBoundsException();
            }
            if (existing.getTag() instanceof InsetsApplier) {
                break;
            }
            index++;
        }
        // applyTask is run directly here as well as being handed to the probe view.
        applyTask.run();
        Window insetsWindow = getWindow();
        // getClass() throws NullPointerException if getWindow() returned null, before apply is
        // reached.
        insetsWindow.getClass();
        insetsApplier.apply(insetsWindow);
        Window systemBarsWindow = getWindow();
        InsetsControllerCompat systemBarsCompat = new InsetsControllerCompat(getWindow().getDecorView());
        int sdkVersion = Build.VERSION.SDK_INT;
        // This ladder has no 28 or 29 step, so SDK 29 gets SystemBarsControllerApi26.
        SystemBarsController systemBarsController = sdkVersion >= 35 ? new SystemBarsControllerApi35(systemBarsWindow, systemBarsCompat) : sdkVersion >= 30 ? new SystemBarsControllerApi30(systemBarsWindow, systemBarsCompat) : sdkVersion >= 26 ? new SystemBarsControllerApi26(systemBarsWindow, systemBarsCompat) : new SystemBarsControllerBase(systemBarsWindow, systemBarsCompat);
        systemBarsController.setLightStatusBars(true);
        systemBarsController.setLightNavigationBars(true);
        MainContent content = new MainContent(this, 0);
        ComposableLambdaImpl lambda = new ComposableLambdaImpl(-1886548216, content, true);
        // If the content root's first child is already a ComposeView, it is reused and only its
        // content is replaced; otherwise a new one is created and set as the content view.
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        View child = decorView.getChildAt(0);
        ComposeView composeView = child instanceof ComposeView ? (ComposeView) child : null;
        if (composeView == null) {
            ComposeView root = new ComposeView(this);
            root.setParentCompositionContext(null);
            root.setContent(lambda);
            View decor = getWindow().getDecorView();
            // Each decor tag is set to this activity only when the matching lookup returns null,
            // so an owner already attached is kept.
            if (TraversalUtils.get(decor) == null) decor.setTag(2131165370, this);
            if (ViewTreeViewModelStoreOwner.get(decor) == null) decor.setTag(2131165374, this);
            if (ViewTreeSavedStateRegistryOwner.get(decor) == null) decor.setTag(2131165373, this);
            setContentView(root, ComposeDefaults.layoutParams);
        } else {
            composeView.setParentCompositionContext(null);
            composeView.setContent(lambda);
        }
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        // getClass() makes a null newConfig fail with NullPointerException before the super call.
        newConfig.getClass();
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        isInPipMode.setValue(isInPictureInPictureMode);
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Automatic entry happens only on API 26 through 30. The player must be playing, the
        // activity must not already be in picture-in-picture, and the device must declare the
        // picture-in-picture feature.
        if (26 <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < 31
                && ((Boolean) PlayerController.isPlaying.getValue()).booleanValue()
                && !((Boolean) isInPipMode.getValue()).booleanValue()
                && getPackageManager().hasSystemFeature("android.software.picture_in_picture")) {
            // Any failure while building the params or entering picture-in-picture is swallowed,
            // and the activity stays as it is.
            try {
                int videoWidth = ((Number) PlayerController.videoWidth.getValue()).intValue();
                int videoHeight = ((Number) PlayerController.videoHeight.getValue()).intValue();
                // The video's own ratio is used only when both sides are positive and width/height
                // lies in [0.42, 2.39]. 1920x1080 gives 1.78 and keeps 1920:1080. 1080x2700 gives
                // 0.40, and 0x0 fails the size check; both fall back to 16:9.
                Rational aspectRatio = videoWidth > 0 && videoHeight > 0 && ((float) videoWidth / videoHeight) >= 0.42f && ((float) videoWidth / videoHeight) <= 2.39f
                        ? new Rational(videoWidth, videoHeight)
                        : new Rational(16, 9);
                PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder().setAspectRatio(aspectRatio);
                enterPictureInPictureMode(builder.build());
            } catch (Throwable ignored) {}
        }
    }
}
