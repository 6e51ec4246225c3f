/*
 * Writes an Android info log entry only when enabled is true and both title and message contain
 * non-whitespace text.
 */
package in.aldatec.h;

import android.util.Log;

public class DebugLogger {

    boolean enabled = true;

    private boolean isValid(String title, String message) {
        return title.trim().length() > 0 && message != null && message.trim().length() > 0;
    }

    public void log(String title, String message) {
        if (enabled && isValid(title, message)) {
            Log.i(title, message);
        }
    }
}
