// The start: boots the app in Robolectric (its host here) with the backend stand-in and the native core.
package com.draneren.stubs;

import com.draneren.app.DraneRenApp;
import com.draneren.app.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import unnamed.UiRecords;

public final class AppStart {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Boot.class);
        result.getFailures().forEach(failure -> System.out.println("start failed: " + failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** DraneRenApp.onCreate and its startup work, then MainActivity through resume. */
    @RunWith(RobolectricTestRunner.class)
    @Config(sdk = 35)
    public static final class Boot {
        @Test
        public void start() throws Exception {
            System.out.println("backend: " + BackendStub.start());
            try {
                DraneRenApp app = (DraneRenApp) RuntimeEnvironment.getApplication();
                Robolectric.buildActivity(MainActivity.class).setup();
                long deadline = System.currentTimeMillis() + 15_000;
                while (!Boolean.TRUE.equals(app.initialized.getValue()) && System.currentTimeMillis() < deadline) {
                    ShadowLooper.idleMainLooper();
                    Thread.sleep(50);
                }
                ShadowLooper.idleMainLooper();
                System.out.println("startup: initialized=" + app.initialized.getValue()
                        + ", device registrations at the backend=" + BackendStub.registrations().size()
                        + ", active reports=" + BackendStub.reports("active").size());
                System.out.println("main screen:");
                for (UiRecords.Entry entry : UiRecords.all()) {
                    System.out.println("  " + entry);
                }
            } finally {
                BackendStub.stop();
            }
        }
    }
}
