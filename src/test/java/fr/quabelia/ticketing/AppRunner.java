package fr.quabelia.ticketing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Runs the app under Robolectric as a device would: the backend stand-in on this machine, Retrofit
 * answering on the main looper, and each activity that the app starts launched in turn.
 */
public final class AppRunner {

    /** The controller of the activity launched last. */
    public static ActivityController<? extends Activity> controller;

    private AppRunner() {
    }

    /** Starts the backend stand-in once (on a free port) and points Remote Config's settings at it. */
    public static synchronized BackendServer backend() {
        try {
            BackendServer server = BackendServer.current();
            if (server == null) {
                server = BackendServer.start(0);
            }
            useMainThreadCallbacks();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // Retrofit hands its answers to the main looper only on a device (it looks at java.vm.name).
    private static void useMainThreadCallbacks() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AppRunner.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /**
     * Ends what the app keeps in static state for the next test of the JVM: the signed-in
     * session, the broadcast receivers and the Koin context. Every test class calls it in @After.
     */
    public static void reset() {
        app.network.AppSession.INSTANCE.clearSession(RuntimeEnvironment.getApplication());
        try {
            java.lang.reflect.Field instance = androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    /** Idles the main looper until the condition holds, or fails after the timeout. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The next activity that the app started, or null. */
    public static Intent nextStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Launches the activity of an intent that the app started, through its whole start. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> launched = Robolectric.buildActivity(type, intent);
            controller = launched;
            return launched.setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the activity that the app starts next, launches it and returns it. */
    public static Activity follow(String what) {
        Intent[] next = new Intent[1];
        waitUntil(what, () -> (next[0] = nextStarted()) != null);
        return launch(next[0]);
    }

    /**
     * Starts the app from MainActivity, as the launcher does, and follows the screens that it
     * opens until one stays.
     */
    public static Activity start() {
        backend();
        // Robolectric installs no content provider of the manifest: Picasso's gets its context here.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        controller = Robolectric.buildActivity(MainActivity.class);
        Activity screen = controller.setup().get();
        while (true) {
            Intent[] next = new Intent[1];
            Activity current = screen;
            try {
                waitUntil("the next screen", () -> (next[0] = nextStarted()) != null
                        || (!current.isFinishing() && !(current instanceof MainActivity)
                        && !current.getClass().getSimpleName().equals("SplashActivity")));
            } catch (AssertionError e) {
                return screen;
            }
            if (next[0] == null) {
                return screen;
            }
            screen = launch(next[0]);
        }
    }

    /**
     * Signs in as a person would: from the start to the sign-in screen, its button to the web
     * sign-in page (whose form this answers with the account), and the redirect handed back to
     * the sign-in screen. Returns the screen that follows (the match list, or the sign-in screen
     * when the sign-in is refused).
     */
    public static Activity signIn(String email, String password) throws IOException {
        Activity login = start();
        login.findViewById(R.id.submit_button).performClick();
        Intent web = nextStarted();
        String url = web.getStringExtra("EXTRA_URL") + "&email=" + URLEncoder.encode(email, "UTF-8")
                + "&password=" + URLEncoder.encode(password, "UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(false);
        String redirect = connection.getHeaderField("Location");
        connection.disconnect();
        Intent back = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(redirect));
        ActivityController<? extends Activity> loginController = controller;
        loginController.newIntent(back);
        Intent[] next = new Intent[1];
        try {
            waitUntil("the screen after sign-in", () -> (next[0] = nextStarted()) != null);
        } catch (AssertionError e) {
            return login;
        }
        return launch(next[0]);
    }

    /** Draws the activity's window into a PNG. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
