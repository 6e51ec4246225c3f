/*
 * Checks that the splash screen starts the login screen exactly once after its wait, both on first
 * launch and again when the activity returns from the background, and that a pause and resume
 * during the wait does not start it twice.
 */
package in.aldatec;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import in.aldatec.login.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SplashScreenTest extends AppTestBase {

    @Test
    public void opensTheLoginScreenOnceAndAgainWhenBackInFront() throws Exception {
        ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        SplashScreenActivity splash = controller.get();
        // The sleep is real time; if the splash waits longer than three seconds, no activity has
        // been started yet and next is null.
        Thread.sleep(3000);
        settle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // getNextStartedActivity removes each intent it returns, so this null check proves the
        // login launch happened only once.
        assertNull(shadowOf(splash).getNextStartedActivity());

        controller.pause().stop().restart().start().resume();
        Thread.sleep(3000);
        settle();
        next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aResumeWhileWaitingOpensTheLoginScreenOnlyOnce() throws Exception {
        ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // The pause and resume come while the first wait is still pending, which is the case that
        // could queue a second login launch.
        controller.pause().resume();
        Thread.sleep(3000);
        settle();
        SplashScreenActivity splash = controller.get();
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
