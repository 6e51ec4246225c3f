/*
 * Splash screen that loads saved login flags from the loginPrefs preferences. On each resume it
 * starts a background thread that waits about two seconds and then opens LoginActivity. The
 * preferences and editor fields are public and static, so any class can reach the same store
 * through them.
 */
package in.aldatec;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;

import in.aldatec.login.LoginActivity;
import io.fabric.sdk.android.Fabric;

public class SplashScreenActivity extends AppCompatActivity {
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;
    Context context = this;
    public Boolean logoutStatus, saveLogin =true;
    protected boolean running = true;
    protected int splashDuration = 2000;
    /**
     * Written on the splash thread and read on the main thread, hence volatile; true while a timer
     * thread is waiting.
     */
    protected volatile boolean timerPending = false;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    private void startSplashTimer() {
        // A resume while a timer is still waiting starts no second one.
        if (timerPending) {
            return;
        }
        timerPending = true;
        Thread splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    int waited = 0;
                    // Splash screen pause time
                    while (running && (waited < splashDuration)) {
                        sleep(500);
                        if (running) {
                            waited += 500;
                        }
                    }
                } catch (Exception e) {
                } finally {
                    // The finally block opens the login screen even if sleep is interrupted. The
                    // flag is cleared first, so a later resume of this screen starts a new timer.
                    timerPending = false;
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
            }
        };

        splashThread.start();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Crash reporting is set up before the layout is loaded.
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_splash_screen);
        preferences = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        // Both flags default to false when their keys have never been written.
        saveLogin = preferences.getBoolean("saveLogin", false);
        logoutStatus = preferences.getBoolean("logoutStatus", false);
        editor = preferences.edit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startSplashTimer();
    }
}
