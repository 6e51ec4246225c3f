package in.aldatec;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;

import backend.BackendServer;
import in.aldatec.api.transfer.MoneyTransferApi;
import in.aldatec.network.ApiService;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against a fresh stand-in server on this machine for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static final int PORT;

    static {
        // The app reads its base URL once, so every test of this JVM uses the same port
        if (Integer.getInteger("backend.port") == null) {
            // Port 0 lets the system pick a free port; the socket closes at once so the server can
            // bind that port.
            try (ServerSocket socket = new ServerSocket(0)) {
                System.setProperty("backend.port", String.valueOf(socket.getLocalPort()));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // A backend.port given to the JVM beforehand is used as it is.
        PORT = Integer.getInteger("backend.port");
    }

    protected BackendServer server;

    @Before
    public void startServer() {
        // Each test binds the same port again, so stopServer must release it before the next test
        // starts.
        server = BackendServer.start(PORT);
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so the app's runtime permission checks pass without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECEIVE_SMS,
                Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the app's requests have been answered and nothing is left to do. */
    protected void settle() {
        // At most 20 s; returns early only after five quiet passes in a row, about 100 ms without
        // a running call.
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        while (quiet < 5 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Only calls on these two OkHttp clients are waited for.
            int running = ApiService.httpClient.dispatcher().runningCallsCount()
                    + MoneyTransferApi.client.dispatcher().runningCallsCount();
            quiet = running == 0 ? quiet + 1 : 0;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag; later sleeps then return at once, and the loop runs on
                // until it is quiet or time is up.
                Thread.currentThread().interrupt();
            }
        }
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and making it visible before
        // the looper is settled.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The activity the given one started last, launched with its intent. */
    protected Activity follow(Activity from) throws ClassNotFoundException {
        // Null when nothing was started, and getComponent is null for an implicit intent; either
        // throws on the next line.
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return launch(type, next);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
