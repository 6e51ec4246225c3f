/*
 * Drives the app as a person would drive a phone. main picks a free port, starts the backend
 * server and runs the single JUnit test run() under Robolectric. run() opens the launcher activity
 * and then reads one command per input line. Each command acts on the shown views through find,
 * click and pick. After that, settle runs the main looper, and follow keeps the hand-kept back
 * stack of Entry objects in step with the activities the app starts and finishes. After every
 * command, screen prints the top activity's views, its dialogs, any new toasts and any intents
 * that left the app. The static phone field lets the static click method print a screen while a
 * view is held down.
 */
package in.aldatec;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract.CommonDataKinds;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsSpinner;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import com.android.internal.telephony.GsmAlphabet;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import in.aldatec.api.transfer.MoneyTransferApi;
import in.aldatec.network.ApiService;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone (./start): starts the stand-in server, runs the app in Robolectric from the manifest's
 * launcher activity, follows the activities it starts and reads commands (USAGE) from standard
 * input, printing the screen after each. It is the screen and the finger: it checks nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {
    /**
     * Printed by step whenever command does not know the first word.
     */
    static final String USAGE = "commands: show | type ID TEXT | tap ID|TEXT|ID ROWTEXT|WORD ROWTEXT | pick ID TEXT | tab TEXT | back | up"
            + " | wait SECONDS | sms TEXT | contact NUMBER | shot FILE | quit";

    public static void main(String[] args) throws Exception {
        // A backend.port property that is unset (or 0) means a free port is found by binding a
        // socket to port 0 and reading which port it got.
        int port = Integer.getInteger("backend.port", 0);
        if (port == 0) {
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
        }
        // Set before any app class loads: userContent.ApiUrls reads it.
        System.setProperty("backend.port", String.valueOf(port));
        // The server is up before run() starts and is stopped only after the whole JUnit run has
        // finished.
        backend.BackendServer server = backend.BackendServer.start(port);
        // JUnitCore runs the class through its @RunWith runner, so the Robolectric environment,
        // the sdk and screen qualifiers and the native graphics mode all apply to run().
        Result result = new JUnitCore().run(Phone.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        server.stop();
        // The exit status is 0 only if run() finished without a failure. step catches the errors
        // of single commands, so a failure comes from the setup in run() or from its input loop.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The phone's contacts: one row, with the number that `contact` gives. */
    public static class Contacts extends ContentProvider {
        /**
         * Empty until a contact command sets it. It is static because the provider instance is
         * created by Robolectric rather than by Phone.
         */
        static String number = "";

        @Override public boolean onCreate() { return true; }
        /**
         * All the query arguments are ignored. Every query returns the same single row with _id 1,
         * which matches the row id "1" that the contact command appends to the URI it returns.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", CommonDataKinds.Phone.DISPLAY_NAME, CommonDataKinds.Phone.NUMBER});
            cursor.addRow(new Object[]{1, "Contact", number});
            return cursor;
        }
        /**
         * Every URI is reported as a single phone-number item.
         */
        @Override public String getType(Uri uri) { return CommonDataKinds.Phone.CONTENT_ITEM_TYPE; }
        /**
         * The provider is read-only: insert, delete and update change nothing.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** An activity on the back stack, with the intent and request code it was started with. */
    static class Entry {
        /**
         * Drives the lifecycle of this activity: setup, pause, resume, stop and destroy.
         */
        ActivityController<? extends Activity> controller;
        /**
         * caller is the activity that was on top when this one was launched. It receives the
         * result when this one closes.
         */
        Activity activity, caller;
        /**
         * Kept exactly as the app sent it, so close hands back the same intent that was started.
         */
        Intent intent;
        /**
         * A negative value means no result is wanted; run() launches the first activity with -1.
         */
        int requestCode;
    }

    /**
     * The last element is the activity on top.
     */
    final List<Entry> stack = new ArrayList<>();
    /**
     * Descriptions of intents aimed outside the app. screen prints them once and then clears them.
     */
    final List<String> sent = new ArrayList<>();
    android.app.Application app;
    /**
     * The latest outside intent that waits for a result, together with the activity that started
     * it; the contact command answers it.
     */
    Intent pick;
    Activity pickFrom;
    /**
     * The number of toasts already printed, so each screen lists only the new ones.
     */
    int toastsSeen;
    static Phone phone;

    @Test
    public void run() throws Exception {
        // Set first, because click needs it to print the held-down screen.
        phone = this;
        app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        String[] permissions = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        // Every permission the manifest requests is granted. requestedPermissions is null when the
        // manifest requests none.
        shadowOf(app).grantPermissions(permissions == null ? new String[0] : permissions);
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        // A fixed identifier, so that code asking TelephonyManager for the IMEI or the device id
        // gets a value.
        shadowOf(telephony).setImei("490154203237518");
        shadowOf(telephony).setDeviceId("490154203237518");
        // Registered under the contacts authority, so a query on the Phone content URI returned by
        // the contact command reaches Contacts.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The launcher activity is resolved the way the system would resolve it. Request code -1
        // means no result is wanted.
        launch(main, new ComponentName(app.getPackageName(), pm.resolveActivity(main, 0).activityInfo.name), -1);
        System.out.print(screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // The loop ends at the end of input, on "quit", or once the stack is empty because the app
        // has closed.
        for (String line; top() != null && (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            if (!line.trim().isEmpty()) {
                step(line.trim());
            }
        }
    }

    /** Runs one command, lets the app settle and prints the screen. */
    void step(String line) {
        System.out.println("> " + line);
        // The split limit of 3 keeps spaces inside the text. For example, "type txtNote a b c"
        // gives the words type, txtNote and "a b c". arg is everything after the command name,
        // here "txtNote a b c".
        String[] words = line.split(" ", 3);
        try {
            // An unknown command prints the usage and returns before the screen is printed.
            if (!command(words[0], line.substring(words[0].length()).trim(), words.length > 1 ? words[1] : "", words.length > 2 ? words[2] : "")) {
                System.out.println(USAGE);
                return;
            }
            // settle runs only after a command was understood. If it throws, the error is printed
            // with "!" and the screen is still shown.
            settle();
        } catch (Throwable t) {
            System.out.println("! " + t);
            t.printStackTrace();
        }
        try {
            // Kept in its own try, so a failure while printing is reported and the input loop goes
            // on.
            System.out.print(screen());
        } catch (RuntimeException t) {
            System.out.println("! " + t);
        }
    }

    boolean command(String name, String arg, String id, String text) throws Exception {
        View v;
        switch (name) {
            case "show":
                // Does nothing, so step just prints the screen.
                return true;
            case "type":
                // The first shown EditText whose resource entry name equals ID; dialogs are
                // searched before the activity.
                v = find(x -> x instanceof EditText && id.equals(idName(x)));
                if (v != null) {
                    // Focused before its text is set, as a real tap would do first.
                    v.requestFocus();
                    ((EditText) v).setText(text);
                    ((EditText) v).setSelection(text.length());
                }
                // say returns true, so a failed lookup still prints the screen instead of the
                // usage.
                return v != null || say("no field " + id);
            case "tap":
                // Three searches in turn. First, the whole arg is tried as an id. Next, it is
                // tried as the exact text of a view. Last, it is read as ID ROWTEXT. For example,
                // "tap btnEdit Recharge" finds no view with id or text "btnEdit Recharge", so it
                // finds the view with id or text btnEdit whose list row also shows "Recharge".
                v = find(x -> arg.equals(idName(x)));
                v = v != null ? v : find(x -> x instanceof TextView && arg.equals(((TextView) x).getText().toString()));
                // ID ROWTEXT (or WORD ROWTEXT): that view in the list row that shows ROWTEXT
                v = v != null || text.isEmpty() ? v : find(x -> (id.equals(idName(x)) || x instanceof TextView
                        && id.equals(((TextView) x).getText().toString())) && row(x).contains(text));
                // within is null, so click may climb as far as the root to find a view that takes
                // the tap.
                return v == null ? say("nothing to tap: " + arg) : click(v, null);
            case "pick":
                v = find(x -> id.equals(idName(x)));
                // pick works differently for suggestion fields, spinners, lists and other views.
                return v == null ? say("no view " + id) : pick(v, text);
            case "tab":
                // A tab is a child of a TabLayout. It matches when one of its " | "-joined texts
                // equals arg.
                v = find(x -> x.getParent() instanceof View && isTabs((View) x.getParent()) && List.of(texts(x).split(" \\| ")).contains(arg));
                return v == null ? say("no tab " + arg) : click(v, null);
            case "back":
                // Back goes to the latest open dialog if there is one, and otherwise to the top
                // activity. An activity that finishes here is closed by follow during settle.
                if (dialogs().isEmpty()) {
                    top().activity.onBackPressed();
                } else {
                    dialogs().get(0).onBackPressed();
                }
                return true;
            case "up":
                // The Toolbar's Up button when there is one, else the menu item that Up sends.
                v = find(x -> x instanceof Toolbar);
                // The Toolbar's navigation button is read from a private field by reflection.
                v = v == null ? null : ReflectionHelpers.getField(v, "mNavButtonView");
                if (v != null && v.isShown()) {
                    v.performClick();
                } else if (!top().activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home))) {
                    say("Up is not handled here");
                }
                return true;
            case "wait":
                // The app's clock moves, and real time passes for threads that sleep.
                for (long ms = (long) (Double.parseDouble(arg) * 1000); ms > 0; ms -= 100) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(ms, 100)));
                    Thread.sleep(Math.min(ms, 100));
                    follow();
                }
                return true;
            case "sms":
                // The sender is always this fixed number; only the text comes from the command.
                byte[] pdu = pdu("+919812345678", arg);
                SmsMessage sms = SmsMessage.createFromPdu(pdu, "3gpp");
                // The PDU is parsed back and printed, showing the sender and body that the app
                // will read.
                System.out.println("sms from " + sms.getDisplayOriginatingAddress() + ": " + quote(sms.getDisplayMessageBody()));
                // The broadcast carries the "pdus" and "format" extras that an SMS_RECEIVED intent
                // has.
                app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                        .putExtra("pdus", new Object[]{pdu}).putExtra("format", "3gpp"));
                return true;
            case "contact":
                // A pick is only waiting after follow saw an outside intent started for a result.
                if (pick == null) {
                    return say("no contact pick is waiting");
                }
                // Set before the result is delivered, so the app's query of the returned URI reads
                // this number.
                Contacts.number = arg;
                // The result goes to the activity that started the pick. Its data points at row 1
                // of the phone contacts.
                shadowOf(pickFrom).receiveResult(pick, Activity.RESULT_OK,
                        new Intent().setData(Uri.withAppendedPath(CommonDataKinds.Phone.CONTENT_URI, "1")));
                // Cleared, so a second contact command reports that no pick is waiting.
                pick = null;
                return true;
            case "shot":
                shot(arg);
                return true;
            default:
                // false makes step print the usage.
                return false;
        }
    }

    /**
     * Always returns true, so a command that was understood but failed still counts as handled.
     */
    static boolean say(String message) {
        System.out.println("! " + message);
        return true;
    }

    /** Runs the main looper and follows activities until no server reply is on its way and all is idle (at most 20 s). */
    void settle() throws Exception {
        // At most 2000 rounds with a 10 ms sleep each, about 20 s. When the cap is reached, settle
        // returns without saying so.
        for (int i = 0; i < 2000; i++) {
            // busy is checked before the looper idles, so a reply that has already arrived is
            // handled in this pass before settle may return.
            boolean quiet = !busy();
            shadowOf(Looper.getMainLooper()).idle();
            // The non-short-circuit & makes follow run in every round, even when the round is not
            // quiet.
            if (!follow() & quiet && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            Thread.sleep(10);
        }
    }

    /** A call to the server is on its way (OkHttp's dispatchers) or a filter thread is at work. */
    static boolean busy() {
        // Calls that are in flight on either OkHttp client.
        if (ApiService.httpClient.dispatcher().runningCallsCount() + MoneyTransferApi.client.dispatcher().runningCallsCount() > 0) {
            return true;
        }
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            boolean running = t.getState() == Thread.State.RUNNABLE || t.getState() == Thread.State.BLOCKED;
            // A runnable or blocked thread named "Filter" counts as work in progress; waiting ones
            // do not.
            if (running && t.getName().equals("Filter")) {
                return true;
            }
        }
        return false;
    }

    /** Opens the activities the app started, notes the intents it sent out, closes finished activities; true if any. */
    boolean follow() throws Exception {
        boolean moved = false;
        List<IntentForResult> started = new ArrayList<>();
        do {
            // Activities started while another one was launched are opened too, before finished ones close.
            started.clear();
            // Each started intent is put at the front of the list, so they are launched in the
            // reverse of the order they are taken out.
            for (IntentForResult r; (r = shadowOf(app).getNextStartedActivityForResult()) != null; ) {
                started.add(0, r);
            }
            for (IntentForResult r : started) {
                ComponentName cn = r.intent.getComponent();
                // An implicit intent is resolved through the package manager; an explicit one
                // keeps its component.
                ResolveInfo ri = cn != null ? null : app.getPackageManager().resolveActivity(r.intent, 0);
                cn = ri == null ? cn : new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
                // Only activities of the app's own package are opened. Any other intent, or one
                // that no activity resolves, is only recorded.
                if (cn != null && cn.getPackageName().equals(app.getPackageName())) {
                    launch(r.intent, cn, r.requestCode);
                } else {
                    // For example, a pick started with request code 3 is listed with "(waits for a
                    // result)".
                    sent.add(describe(r.intent) + (r.requestCode >= 0 ? "  (waits for a result)" : ""));
                    // Only intents started for a result replace the pending pick and the activity
                    // that will receive its answer.
                    pick = r.requestCode >= 0 ? r.intent : pick;
                    pickFrom = r.requestCode >= 0 ? top().activity : pickFrom;
                }
            }
            moved |= !started.isEmpty();
        } while (!started.isEmpty());
        // Scanned from the top down, so removing an entry does not shift the indexes still to be
        // checked.
        for (int k = stack.size() - 1; k >= 0; k--) {
            if (stack.get(k).activity.isFinishing()) {
                close(k);
                moved = true;
            }
        }
        return moved;
    }

    void launch(Intent intent, ComponentName cn, int requestCode) throws Exception {
        // below is the current top, which becomes both the caller and the activity to pause.
        Entry below = top(), e = new Entry();
        e.intent = intent;
        e.requestCode = requestCode;
        e.caller = below == null ? null : below.activity;
        // The launched intent is a copy with the resolved component set, while the Entry keeps the
        // app's own intent for close.
        e.controller = Robolectric.buildActivity(Class.forName(cn.getClassName()).asSubclass(Activity.class),
                new Intent(intent).setComponent(cn));
        // Taken before setup, so the instance exists even if setup throws.
        e.activity = e.controller.get();
        if (below != null) {
            // The activity below loses focus and pauses before the new one is created.
            below.controller.windowFocusChanged(false).pause();
        }
        // Pushed before setup, so top() already is the new entry while its onCreate runs.
        stack.add(e);
        try {
            e.controller.setup().windowFocusChanged(true);
        } catch (RuntimeException crash) {
            // An activity that fails to start is not shown: the one below comes back.
            stack.remove(e);
            if (below != null) {
                below.controller.resume().windowFocusChanged(true);
            }
            // Rethrown, so step prints the crash.
            throw crash;
        }
        if (below != null) {
            // The activity below is stopped only after the new one has been set up.
            below.controller.stop();
        }
    }

    /** Closes a finished activity: its caller gets the result, and the one below comes back. */
    void close(int k) {
        // below is the new top after the removal. k equals the new size only when the removed
        // entry was on top.
        Entry e = stack.remove(k), below = top();
        boolean wasTop = k == stack.size();
        if (wasTop) {
            // Only a finished top entry pauses and lets the one below restart. A finished entry
            // lower in the stack is only destroyed.
            e.controller.pause();
            if (below != null) {
                below.controller.restart();
            }
        }
        // A result is delivered only when one was requested and the caller is still on the stack.
        if (e.requestCode >= 0 && stack.stream().anyMatch(x -> x.activity == e.caller)) {
            // The result code and data are the ones the finished activity set with setResult,
            // paired with the intent that started it.
            shadowOf(e.caller).receiveResult(e.intent, shadowOf(e.activity).getResultCode(), shadowOf(e.activity).getResultIntent());
        }
        if (wasTop) {
            if (below != null) {
                // The activity below resumes before the finished one stops.
                below.controller.resume().windowFocusChanged(true);
            }
            e.controller.stop();
        }
        // Every closed entry is destroyed, whether or not it was on top.
        e.controller.destroy();
    }

    Entry top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** The top activity's open dialogs, the latest first. */
    List<Dialog> dialogs() {
        List<Dialog> open = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dialogs with no owner activity are included for any top activity.
            if (d.isShowing() && (d.getOwnerActivity() == null || top() != null && d.getOwnerActivity() == top().activity)) {
                open.add(0, d);
            }
        }
        return open;
    }

    /** The first shown view that matches, in open dialogs before the activity. */
    View find(Predicate<View> p) {
        // Dialogs are searched first, because they lie over the activity.
        for (Dialog d : dialogs()) {
            View v = find(d.getWindow().getDecorView(), p);
            if (v != null) {
                return v;
            }
        }
        return top() == null ? null : find(top().activity.getWindow().getDecorView(), p);
    }

    static View find(View v, Predicate<View> p) {
        // A depth-first search in which a view is tested before its children. A view that is not
        // shown is skipped together with everything below it.
        View found = v.isShown() && p.test(v) ? v : null;
        for (int i = 0; v.isShown() && found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found = find(((ViewGroup) v).getChildAt(i), p);
        }
        return found;
    }

    /** Taps v, or the nearest ancestor below `within` that takes a click or a touch; a list row by the list's item click. */
    static boolean click(View v, View within) {
        View c = v;
        // The climb stops at a view that is clickable or has a touch listener, at within, or at
        // the root.
        while (c != within && !c.isClickable() && touch(c) == null && c.getParent() instanceof View) {
            // A list row is tapped through the list's item click. Spinners are left out, so their
            // shown item is tapped as a plain view.
            if (c.getParent() instanceof AdapterView && !(c.getParent() instanceof AbsSpinner)) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int position = list.getPositionForView(c);
                return list.performItemClick(c, position, list.getItemIdAtPosition(position));
            }
            c = (View) c.getParent();
        }
        // If the climb ended at within, or at a view that takes no tap, v itself is tapped.
        c = c == within || !c.isClickable() && touch(c) == null ? v : c;
        // A view with a touch listener and no click listener gets a real down and up at its centre
        // instead of performClick.
        if (!c.hasOnClickListeners() && touch(c) != null) {
            long t = SystemClock.uptimeMillis();
            // The touch lands at the view's centre; a 48×48 view is touched at (24, 24).
            c.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c.getWidth() / 2f, c.getHeight() / 2f, 0));
            // A press-only view (e.g. hold to show a password): the screen while it is held down
            shadowOf(Looper.getMainLooper()).idle();
            System.out.print("-- held down\n" + phone.screen());
            // The up event comes 100 ms after the down event.
            c.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, c.getWidth() / 2f, c.getHeight() / 2f, 0));
        } else {
            c.performClick();
        }
        return true;
    }

    static View.OnTouchListener touch(View v) {
        return shadowOf(v).getOnTouchListener();
    }

    boolean pick(View v, String text) throws Exception {
        if (v instanceof AutoCompleteTextView) {
            // Types as much of the text as it takes, then taps the suggestion in the drop-down.
            AutoCompleteTextView a = (AutoCompleteTextView) v;
            a.requestFocus();
            // The first try has as many characters as the threshold asks for, at least 1 and at
            // most the whole text. For example, with threshold 2 and "Delhi" it tries "De", then
            // "Del", and so on, until a suggestion equals the full text.
            for (int n = Math.min(Math.max(1, a.getThreshold()), text.length()); n <= text.length(); n++) {
                a.setText(text.substring(0, n));
                a.setSelection(n);
                // Each prefix gets up to 50 settle rounds for the filter to fill the adapter.
                for (int i = 0; i < 50 && position(null, a.getAdapter(), text, true) < 0; i++) {
                    settle();
                    Thread.sleep(10);
                }
                int p = position(null, a.getAdapter(), text, true);
                if (p >= 0) {
                    a.showDropDown();
                    settle();
                    ((ListPopupWindow) ReflectionHelpers.getField(a, "mPopup")).performItemClick(p);
                    return true;
                }
            }
            return say("no suggestion " + text);
        } else if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            // A spinner needs an exact entry; a list row only needs to contain the text.
            int p = position(list, list.getAdapter(), text, v instanceof AbsSpinner);
            if (p < 0) {
                return say("no entry " + text);
            } else if (v instanceof AbsSpinner) {
                list.setSelection(p);
            } else {
                // A visible row's child index is the position minus the first visible one:
                // position 7 with row 5 first gives child 2. Otherwise the adapter builds a fresh
                // view for the click.
                View row = list.getChildAt(p - list.getFirstVisiblePosition());
                list.performItemClick(row != null ? row : list.getAdapter().getView(p, null, list), p, list.getItemIdAtPosition(p));
            }
            return true;
        }
        // For any other view, the first TextView inside it that contains the text is tapped, and
        // the climb stops at v.
        View hit = find(v, x -> x instanceof TextView && ((TextView) x).getText().toString().contains(text));
        return hit == null ? say("no row with " + text) : click(hit, v);
    }

    /** The adapter position whose text is (a spinner, a suggestion) or contains (a list row) the text. */
    static int position(ViewGroup parent, Adapter adapter, String text, boolean equal) {
        // A null adapter gives -1.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            String item = itemText(parent, adapter, i);
            // An exact match can be either the item's string form or one " | " part of the texts
            // its view shows.
            if (equal ? String.valueOf(adapter.getItem(i)).equals(text) || List.of(item.split(" \\| ")).contains(text)
                    : item.contains(text)) {
                return i;
            }
        }
        return -1;
    }

    static String itemText(ViewGroup parent, Adapter adapter, int i) {
        // The row view is built fresh for each call. If it shows no text, the item's string form
        // is used.
        String text = texts(adapter.getView(i, null, parent));
        return text.isEmpty() ? String.valueOf(adapter.getItem(i)) : text;
    }

    /** The texts in a view and its visible children, joined by " | ". */
    /** The texts of the list row that holds v ("" outside a list). */
    static String row(View v) {
        // Climbs to the child of a RecyclerView or AdapterView; that child's texts are the row.
        for (View r = v; r.getParent() instanceof View; r = (View) r.getParent()) {
            if (r.getParent() instanceof android.support.v7.widget.RecyclerView || r.getParent() instanceof AdapterView) {
                return texts(r);
            }
        }
        return "";
    }

    static String texts(View v) {
        // INVISIBLE and GONE views both add nothing, and neither do their children.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        } else if (v instanceof TextView) {
            // A checkable view starts with "[x] " or "[ ] ". Newlines are written as \n, so a row
            // stays on one line.
            return (v instanceof CompoundButton ? ((CompoundButton) v).isChecked() ? "[x] " : "[ ] " : "")
                    + ((TextView) v).getText().toString().replace("\n", "\\n");
        }
        List<String> parts = new ArrayList<>();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String s = texts(((ViewGroup) v).getChildAt(i));
            if (!s.isEmpty()) {
                parts.add(s);
            }
        }
        return String.join(" | ", parts);
    }

    static boolean isTabs(View v) {
        // The class name is matched by its suffix, so any class whose name ends in TabLayout
        // counts as tabs.
        return v.getClass().getName().endsWith("TabLayout");
    }

    static String idName(View v) {
        try {
            // Views without an id, and ids that the resources cannot name, both give null.
            return v.getId() == View.NO_ID ? null : v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return null;
        }
    }

    static String quote(CharSequence s) {
        return "\"" + String.valueOf(s).replace("\n", "\\n") + "\"";
    }

    /** What a view shows, or null if it shows nothing worth a line. */
    static String state(View v) {
        List<String> items = new ArrayList<>();
        if (isTabs(v)) {
            // Tabs are joined by two spaces, with the selected tab in brackets, for example:
            // Recharge  [Transfer]  Report.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View tab = ((ViewGroup) v).getChildAt(i);
                items.add(tab.isSelected() ? "[" + texts(tab) + "]" : texts(tab));
            }
            return String.join("  ", items);
        } else if (v instanceof AbsSpinner) {
            AbsSpinner s = (AbsSpinner) v;
            for (int i = 0; s.getAdapter() != null && i < s.getAdapter().getCount(); i++) {
                items.add(itemText(s, s.getAdapter(), i));
            }
            int at = s.getSelectedItemPosition();
            // A selection outside the items shows as "-".
            return "= " + (at >= 0 && at < items.size() ? quote(items.get(at)) : "-") + " of " + items;
        } else if (!(v instanceof TextView)) {
            return null;
        }
        TextView t = (TextView) v;
        // For a checkable view, the first four characters of texts are its "[x] " or "[ ] "
        // marker, followed by the quoted text. An EditText is quoted even when empty; any other
        // TextView only when it has text.
        String s = v instanceof CompoundButton ? texts(v).substring(0, 4) + quote(t.getText())
                : t.getText().length() > 0 || v instanceof EditText ? quote(t.getText()) : "";
        s += v instanceof EditText && t.getHint() != null ? " hint=" + quote(t.getHint()) : "";
        if (v instanceof AutoCompleteTextView && ((AutoCompleteTextView) v).isPopupShowing()) {
            Adapter a = ((AutoCompleteTextView) v).getAdapter();
            for (int i = 0; i < a.getCount(); i++) {
                items.add(itemText(null, a, i));
            }
            s += " suggestions=" + items;
        }
        s += t.getError() != null ? " error=" + quote(t.getError()) : "";
        // Only the variation bits are compared, so the text password variation is detected
        // whatever the input class bits hold.
        boolean password = (t.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD;
        s += v instanceof EditText && password ? " (password)" : "";
        // null means this view gets no line unless print finds another reason to show it.
        return s.isEmpty() ? null : s;
    }

    /** A line "ID KIND STATE" for each shown view worth one, indented by depth; plain layouts only pass their children on. */
    static void print(View v, int depth, StringBuilder b) {
        if (!v.isShown()) {
            return;
        }
        String state = state(v), kind = v.getClass().getSimpleName();
        boolean adapterList = v instanceof AdapterView && !(v instanceof AbsSpinner);
        boolean list = adapterList || v.getClass().getName().endsWith("RecyclerView");
        // The framework's ids (package 0x01) name the parts of its own windows.
        if (idName(v) != null && v.getId() >>> 24 != 1 || state != null || list) {
            b.append("  ".repeat(depth)).append(idName(v) == null ? "-" : idName(v)).append(' ')
                    .append(kind.isEmpty() ? v.getClass().getSuperclass().getSimpleName() : kind)
                    .append(state == null ? "" : " " + state).append('\n');
            // Children are indented one level more only under a line that was printed.
            depth++;
        }
        if (list) {
            // A line for each row: its texts.
            Adapter a = adapterList ? ((AdapterView<?>) v).getAdapter() : null;
            // An adapter list gets one line per adapter item, including rows that are off screen.
            // A RecyclerView gets one line per attached child.
            for (int i = 0; i < (a != null ? a.getCount() : adapterList ? 0 : ((ViewGroup) v).getChildCount()); i++) {
                b.append("  ".repeat(depth)).append("* ")
                        .append(a != null ? itemText((ViewGroup) v, a, i) : texts(((ViewGroup) v).getChildAt(i))).append('\n');
            }
        } else if (v instanceof ViewGroup && !isTabs(v) && !(v instanceof AbsSpinner)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), depth, b);
            }
        }
    }

    /** The activity and its title, its views, open dialogs, toasts since the last command, intents sent out. */
    String screen() {
        StringBuilder b = new StringBuilder();
        if (top() == null) {
            b.append("== no activity: the app has closed\n");
        } else {
            Activity a = top().activity;
            // The title comes from the action bar when there is one, and otherwise from the
            // activity.
            b.append("== ").append(a.getClass().getName()).append(' ').append(quote(a.getActionBar() != null ? a.getActionBar().getTitle() : a.getTitle()));
            // The activities below are listed from the nearest down to the bottom of the stack.
            for (int k = stack.size() - 2; k >= 0; k--) {
                b.append(k == stack.size() - 2 ? "  (back to: " : ", ").append(stack.get(k).activity.getClass().getSimpleName());
            }
            print(top().activity.getWindow().getDecorView(), 1, b.append(stack.size() > 1 ? ")\n" : "\n"));
        }
        for (Dialog d : dialogs()) {
            print(d.getWindow().getDecorView(), 1, b.append("-- dialog\n"));
        }
        List<Toast> toasts = shadowOf(app).getShownToasts();
        // Only toasts shown after the last printed screen are listed.
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            Toast toast = toasts.get(toastsSeen);
            // The text is read from the toast's shadow field. A toast with a custom view and no
            // text shows that view's texts instead.
            String text = ReflectionHelpers.getField(Shadow.extract(toast), "text");
            b.append("toast: ").append(quote(text != null ? text : toast.getView() != null ? texts(toast.getView()) : "")).append('\n');
        }
        sent.forEach(s -> b.append("sent: ").append(s).append('\n'));
        // Cleared, so each sent intent is printed once.
        sent.clear();
        // A blank line ends every screen.
        return b.append('\n').toString();
    }

    static String describe(Intent i) {
        Intent inner = i.getParcelableExtra(Intent.EXTRA_INTENT);
        // A chooser is shown by its title followed by the intent it wraps, described the same way.
        if (Intent.ACTION_CHOOSER.equals(i.getAction()) && inner != null) {
            return "chooser " + quote(i.getCharSequenceExtra(Intent.EXTRA_TITLE)) + ": " + describe(inner);
        }
        StringBuilder b = new StringBuilder(String.valueOf(i.getAction()));
        b.append(i.getCategories() != null ? " " + i.getCategories() : "").append(i.getData() != null ? " " + i.getData() : "")
                .append(i.getType() != null ? " " + i.getType() : "");
        Bundle extras = i.getExtras();
        // The TreeSet sorts the extra keys, so the same intent always prints the same way.
        for (String k : extras == null ? new TreeSet<String>() : new TreeSet<>(extras.keySet())) {
            b.append(' ').append(k).append('=').append(quote(String.valueOf(extras.get(k))));
        }
        return b.toString();
    }

    /** An SMS-DELIVER PDU: no service centre, the sender, no protocol id, GSM 7-bit text, timestamped now. */
    static byte[] pdu(String from, String text) throws Exception {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        String digits = from.replace("+", "");
        // The length byte counts digits, not bytes: "+919812345678" gives 12. The type byte
        // depends only on a leading "+".
        o.write(new byte[]{0, 0x04, (byte) digits.length(), (byte) (from.startsWith("+") ? 0x91 : 0x81)});
        o.write(semiOctets(digits));
        o.write(new byte[]{0, 0});
        // Twelve timestamp digits plus "00" make 14 digits, which fill seven octets.
        o.write(semiOctets(new SimpleDateFormat("yyMMddHHmmss").format(new Date()) + "00"));
        o.write(GsmAlphabet.stringToGsm7BitPacked(text));
        return o.toByteArray();
    }

    static byte[] semiOctets(String digits) {
        // An odd digit count is padded with F. Each pair of digits is stored with the first digit
        // in the low nibble, so "91" becomes 0x19.
        String s = digits.length() % 2 == 1 ? digits + "F" : digits;
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) (Character.digit(s.charAt(2 * i), 16) | Character.digit(s.charAt(2 * i + 1), 16) << 4);
        }
        return b;
    }

    /** Draws the top window, and open dialogs over it, into a PNG. */
    void shot(String file) throws Exception {
        View root = top().activity.getWindow().getDecorView();
        // The bitmap has the size of the laid-out top window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        List<Dialog> open = dialogs();
        // Drawn from the oldest dialog to the newest, so the latest ends up on top.
        for (int k = open.size() - 1; k >= 0; k--) {
            View d = open.get(k).getWindow().getDecorView();
            // Each dialog is centred: a 300-wide dialog on a 360-wide window is drawn at x = 30.
            float x = (root.getWidth() - d.getWidth()) / 2f, y = (root.getHeight() - d.getHeight()) / 2f;
            // A translucent black layer dims everything drawn so far, under each dialog.
            canvas.drawColor(0x99000000);
            canvas.translate(x, y);
            d.draw(canvas);
            canvas.translate(-x, -y);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("shot: " + file + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
    }
}
