package com.melrivik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PermissionGroupInfo;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.firebase.provider.FirebaseInitProvider;
import com.melrivik.stubserver.StubServer;
import com.melrivik.utils.GpscPrefManager;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/**
 * What the device does for the app under Robolectric: one stub server for the run (on a copy of
 * stubs/data, so a test may change a file), the app pointed at it, the manifest's providers
 * created, and a fresh preference holder for each test's application.
 */
public final class AppTestSupport {

    private static StubServer server;
    private static Path dataDir;

    private AppTestSupport() {
    }

    /** Starts the stub server once per run and points the app's base URLs at it. */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                dataDir = Files.createTempDirectory("stubdata");
                try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get("stubs/data"))) {
                    for (Path f : files) {
                        Files.copy(f, dataDir.resolve(f.getFileName()));
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            server = StubServer.start(0, dataDir);
            System.setProperty("melrivik.baseUrl", server.url("main"));
            System.setProperty("melrivik.newsBaseUrl", server.url("news"));
            System.setProperty("melrivik.commonBaseUrl", server.url("common"));
            System.setProperty("melrivik.feedBaseUrl", server.url("feed"));
        }
        return server;
    }

    /** The server's copy of a data file, for a test that changes what the server answers. */
    public static Path dataFile(String name) {
        server();
        return dataDir.resolve(name);
    }

    /** Prepares a launch as the device does: server up, fresh preferences, process provider. */
    public static void launch() {
        server();
        try {
            Field instance = GpscPrefManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        freshProcess();
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.melrivik.lifecycle-process");
        Robolectric.setupContentProvider(PicassoProvider.class, "com.melrivik.com.squareup.picasso");
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.melrivik.firebaseinitprovider");
        // PermissionX's reason dialog names the permission's group, which a device has.
        PermissionGroupInfo group = new PermissionGroupInfo();
        group.name = "android.permission-group.NOTIFICATIONS";
        group.labelRes = R.string.notificate;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPermissionGroupInfo(group);
    }

    /**
     * Each test is a new process on a device, but ProcessLifecycleOwner is a static of the shared
     * sandbox: it gets a new process's state (no started activity, a new registry), observed by this
     * application's AppOpenManager, so that manager hears the splash's start.
     */
    private static void freshProcess() {
        LifecycleOwner owner = ProcessLifecycleOwner.get();
        Object[][] fresh = {{"mStartedCounter", 0}, {"mResumedCounter", 0}, {"mPauseSent", true},
                {"mStopSent", true}, {"mRegistry", new LifecycleRegistry(owner)}};
        try {
            for (Object[] f : fresh) {
                Field field = ProcessLifecycleOwner.class.getDeclaredField((String) f[0]);
                field.setAccessible(true);
                field.set(owner, f[1]);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        owner.getLifecycle().addObserver(((GPSC) RuntimeEnvironment.getApplication()).getAppOpenManager());
    }

    /** The controller of the screen follow() built last, for a test that leaves it and comes back. */
    public static ActivityController<? extends Activity> shown;

    /** Waits for the app to start an activity and builds it from that intent, as the system does. */
    public static Activity follow() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        try {
            Class<? extends Activity> type = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
            shown = Robolectric.buildActivity(type, next[0]).setup();
            return shown.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds, for up to 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
