package com.ralsadex.dashboard.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ralsadex.cast.framework.TCLCastManagerService;
import com.ralsadex.cast.framework.device.BaseDevice;

import org.robolectric.RuntimeEnvironment;

import app.emq.LocalBroker;
import app.usercenter.sdk.client.auth.UserAuthManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The start command's runner (./start): the app under Robolectric as a user would meet it. Its
 * name does not end in Test, so a plain "mvn test" leaves it out; ./start runs it with
 * -Dtest=StartRunner and passes its arguments in the system property start.args (separated by
 * the unit separator, \u001f).
 *
 * No arguments: the launcher activity. Else "activity <class> [key=value...]",
 * "service <class> [action=...] [key=value...]" or "broadcast <action> [key=value...]", then the
 * steps "click:<id name>", "key:<KEYCODE_NAME>", "wait:<ms>" and, as other programs send them
 * while the app runs, "activity:<class>", "service:<class>" and "broadcast:<action>" with the same
 * key=value extras (a value may hold ':'). The screen is printed after the start and after each
 * step, and drawn to target/start-screen-N.png.
 *
 * It plays the TV's part as the system would: a 1920x1080 screen, no touch mode, the window in
 * front (an application overlay that the app added, a dialog, the foreground activity) has the
 * window focus and gets the keys as D-pad keys; the services and activities that the app starts
 * are started, a finished activity's result reaches the one that asked for it, and a screen under
 * a translucent one stays started.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi",
        shadows = StartRunner.TelevisionResources.class)
public class StartRunner {

    private static final int STOPPED = 0, PAUSED = 1, RESUMED = 2;

    /** An activity the run started, who started it and for which request, and its state. */
    private static final class Screen {
        ActivityController<? extends Activity> controller;
        Activity starter;
        Intent intent;
        int requestCode;
        boolean translucent;
        int state = RESUMED;
    }

    private final List<Screen> started = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private Activity foreground;
    private ViewRootImpl focusedWindow;
    private int screens;
    private int startIds;

    @Test
    public void run() throws Exception {
        String raw = System.getProperty("start.args", "");
        List<String> args = new ArrayList<>();
        for (String a : raw.split("\u001f")) {
            if (!a.isEmpty()) {
                args.add(a);
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        installCastService(app);
        LocalBroker.bindMqttService(app);
        // the user center's signed-in account, if the run names one (START_ACCOUNT)
        UserAuthManager.getInstance().cachedToken = System.getProperty("start.account");

        int next = 0;
        if (args.isEmpty() || isStep(args.get(0))) {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
            if (info == null) {
                throw new IllegalStateException("no launcher activity in the manifest");
            }
            launcher.setComponent(new ComponentName(app, info.activityInfo.name));
            launch(launcher, null, launcher, -1);
        } else {
            next = send(app, args.get(0), args.size() > 1 ? args.get(1) : "", args, 2);
        }
        settle(app);
        printScreen();

        for (; next < args.size(); next++) {
            String step = args.get(next);
            System.out.println("> " + step);
            if (step.startsWith("click:")) {
                View view = findView(step.substring(6), app);
                if (view == null) {
                    System.out.println("no visible view with id " + step.substring(6));
                } else {
                    view.performClick();
                }
            } else if (step.startsWith("key:")) {
                int code = KeyEvent.keyCodeFromString(step.substring(4));
                if (code == KeyEvent.KEYCODE_UNKNOWN || focusedWindow == null) {
                    System.out.println("no key " + step.substring(4) + " or no window");
                } else {
                    // through the window's view root, as the remote's key comes: focus search and all
                    for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                        long now = SystemClock.uptimeMillis();
                        focusedWindow.dispatchInputEvent(new KeyEvent(now, now, action, code, 0, 0, -1, 0, 0,
                                InputDevice.SOURCE_DPAD));
                        shadowOf(Looper.getMainLooper()).idle();
                    }
                }
            } else if (step.startsWith("wait:")) {
                // real time passes (the cloud's and the broker's answers come in on their own
                // threads) while the main looper runs, its clock kept at the same pace
                long end = System.currentTimeMillis() + Long.parseLong(step.substring(5));
                for (long left; (left = end - System.currentTimeMillis()) > 0; ) {
                    Thread.sleep(Math.min(left, 50));
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(left, 50)));
                    settle(app);
                }
            } else if (isStep(step)) {
                // another program sends an intent while the app runs, as a start would
                int colon = step.indexOf(':');
                next = send(app, step.substring(0, colon), step.substring(colon + 1), args, next + 1) - 1;
            } else {
                throw new IllegalArgumentException("unknown step: " + step
                        + " (click:, key:, wait:, activity:, service:, broadcast:)");
            }
            settle(app);
            printScreen();
        }
    }

    private static boolean isStep(String arg) {
        return arg.matches("(click|key|wait|activity|service|broadcast):.*");
    }

    /**
     * Sends the intent of a start ("activity <class>") or of a step ("activity:<class>"), with the
     * key=value extras from {@code args[next]} on, as the system or another program would; returns
     * the index after the extras.
     */
    private int send(Application app, String kind, String target, List<String> args, int next)
            throws ClassNotFoundException {
        if (target.isEmpty()) {
            throw new IllegalArgumentException(kind + " needs a class or an action");
        }
        Intent intent = new Intent();
        while (next < args.size() && !isStep(args.get(next)) && args.get(next).contains("=")) {
            String kv = args.get(next++);
            String key = kv.substring(0, kv.indexOf('='));
            String value = kv.substring(kv.indexOf('=') + 1);
            if (key.equals("action") && !kind.equals("broadcast")) {
                intent.setAction(value);
            } else {
                intent.putExtra(key, value);
            }
        }
        switch (kind) {
            case "activity":
                intent.setComponent(new ComponentName(app, className(app, target)));
                launch(intent, null, intent, -1);
                break;
            case "service":
                intent.setComponent(new ComponentName(app, className(app, target)));
                app.startService(intent);
                break;
            case "broadcast":
                intent.setAction(target);
                app.sendBroadcast(intent);
                System.out.println("broadcast sent: " + target);
                break;
            default:
                throw new IllegalArgumentException("unknown start: " + kind
                        + " (activity, service or broadcast)");
        }
        return next;
    }

    /**
     * The device's cast framework (another program) is the stand-in service of stubs/, installed
     * and bound under its own component, holding one pair of earbuds.
     */
    private static void installCastService(Application app) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.ralsadex.cast.framework";
        info.versionName = "1.0";
        shadowOf(app.getPackageManager()).installPackage(info);
        TCLCastManagerService cast = Robolectric.setupService(TCLCastManagerService.class);
        BaseDevice buds = new BaseDevice("AA:BB:CC:00:11:22", "Earbuds");
        buds.btInfo.status = 2;
        buds.btInfo.isActive = true;
        buds.btInfo.batteryLevel = 80;
        buds.ipAddress = cast.self.deviceId; // paired with this TV
        cast.devices.add(buds);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(info.packageName,
                info.packageName + ".TCLCastManagerService"), cast.onBind(null));
    }

    private static String className(Application app, String name) {
        return name.startsWith(".") ? app.getPackageName() + name : name;
    }

    /** Starts an activity in front; {@code request} is the intent as its starter sent it. */
    private void launch(Intent intent, Activity starter, Intent request, int requestCode) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Screen screen = new Screen();
        screen.controller = Robolectric.buildActivity(cls, intent).setup();
        screen.starter = starter;
        screen.intent = request;
        screen.requestCode = requestCode;
        TypedArray theme = screen.controller.get().obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent});
        screen.translucent = theme.getBoolean(0, false);
        theme.recycle();
        started.add(screen);
        arrange();
    }

    /**
     * As the system does: the top activity resumed, those that show through translucent ones
     * above them paused but started, the others stopped.
     */
    private void arrange() {
        boolean visible = true;
        for (int i = started.size() - 1; i >= 0; i--) {
            Screen s = started.get(i);
            int state = i == started.size() - 1 ? RESUMED : visible ? PAUSED : STOPPED;
            if (s.state == RESUMED && state != RESUMED) {
                s.controller.pause();
            }
            if (s.state != STOPPED && state == STOPPED) {
                s.controller.stop();
            }
            if (s.state == STOPPED && state != STOPPED) {
                s.controller.restart();
            }
            if (s.state != RESUMED && state == RESUMED) {
                s.controller.resume();
            }
            s.state = state;
            visible &= s.translucent;
        }
        foreground = started.isEmpty() ? null : started.get(started.size() - 1).controller.get();
    }

    /**
     * Runs the main looper, starts the services and opens the activities that the app started (as
     * the system would), and when an activity finished, hands its result to the one that asked for
     * it and shows what is below. Last, the window in front gets the window focus.
     */
    private void settle(Application app) throws ClassNotFoundException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            startServices(app);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                int requestCode = -1;
                for (ShadowActivity.IntentForResult r; foreground != null
                        && (r = shadowOf(foreground).getNextStartedActivityForResult()) != null; ) {
                    if (r.intent == next) {
                        requestCode = r.requestCode;
                        break;
                    }
                }
                Intent target = new Intent(next);
                if (target.getComponent() == null) {
                    ResolveInfo info = app.getPackageManager().resolveActivity(target, 0);
                    if (info == null) {
                        System.out.println("started activity not found: " + next);
                        continue;
                    }
                    target.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
                }
                launch(target, foreground, next, requestCode);
                continue;
            }
            Screen done = null;
            for (Screen s : started) {
                if (s.controller.get().isFinishing()) {
                    done = s;
                }
            }
            if (done != null) {
                started.remove(done);
                if (done.state == RESUMED) {
                    done.controller.pause();
                }
                if (done.requestCode >= 0 && !done.starter.isDestroyed()) {
                    ShadowActivity result = shadowOf(done.controller.get());
                    shadowOf(done.starter).receiveResult(done.intent, result.getResultCode(), result.getResultIntent());
                }
                arrange();
                if (done.state != STOPPED) {
                    done.controller.stop();
                }
                done.controller.destroy();
                continue;
            }
            break;
        }
        // the window in front that takes keys (an overlay, a showing dialog, the foreground
        // activity's) has the focus
        View front = null;
        for (View view : windows().keySet()) {
            if ((((WindowManager.LayoutParams) view.getLayoutParams()).flags
                    & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                front = view;
            }
        }
        ViewRootImpl window = front == null ? null : front.getViewRootImpl();
        if (window != focusedWindow) {
            if (focusedWindow != null) {
                ((ShadowViewRootImpl) Shadow.extract(focusedWindow)).callWindowFocusChanged(false);
            }
            if (window != null) {
                ((ShadowViewRootImpl) Shadow.extract(window)).callWindowFocusChanged(true);
            }
            focusedWindow = window;
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Creates (once) and starts each service of this app that the app asked to start. */
    private void startServices(Application app) throws ClassNotFoundException {
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            if (info == null || !info.serviceInfo.packageName.equals(app.getPackageName())) {
                System.out.println("started service not of this app: " + intent);
                continue;
            }
            ServiceController<? extends Service> service = services.get(info.serviceInfo.name);
            if (service == null) {
                @SuppressWarnings("unchecked")
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(info.serviceInfo.name);
                service = Robolectric.buildService(cls, intent).create();
                services.put(info.serviceInfo.name, service);
            }
            service.withIntent(intent).startCommand(0, ++startIds);
            System.out.println("service started: " + info.serviceInfo.name);
        }
    }

    private static Dialog showingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * The windows on the screen, back to front, each with its name: the foreground activity's, a
     * showing dialog's and those that the app added as application overlays.
     */
    private Map<View, String> windows() {
        Map<View, String> windows = new LinkedHashMap<>();
        if (foreground != null) {
            windows.put(foreground.getWindow().getDecorView(), "activity: " + foreground.getClass().getName());
        }
        Dialog dialog = showingDialog();
        if (dialog != null) {
            windows.put(dialog.getWindow().getDecorView(), "dialog: " + dialog.getClass().getName());
        }
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type
                    == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                windows.put(view, "overlay window: " + view.getClass().getName());
            }
        }
        return windows;
    }

    private View findView(String idName, Application app) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        View found = null;
        for (View window : windows().keySet()) {
            View v = id == 0 ? null : window.findViewById(id);
            found = v != null ? v : found;
        }
        return found;
    }

    private void printScreen() {
        screens++;
        System.out.println("=== screen " + screens + " ===");
        View root = foreground == null ? null : foreground.getWindow().getDecorView();
        if (root == null) {
            System.out.println("(no activity in the foreground)");
        }
        Map<View, Rect> places = new LinkedHashMap<>();
        for (Map.Entry<View, String> window : windows().entrySet()) {
            // where the window manager puts it: by its gravity and offsets on the screen
            View view = window.getKey();
            WindowManager.LayoutParams attributes = (WindowManager.LayoutParams) view.getLayoutParams();
            DisplayMetrics screen = view.getResources().getDisplayMetrics();
            Rect place = new Rect();
            Gravity.apply(attributes.gravity, view.getWidth(), view.getHeight(),
                    new Rect(0, 0, screen.widthPixels, screen.heightPixels), attributes.x, attributes.y, place);
            System.out.println(window.getValue() + (view == root ? "" : " at " + place.toShortString()
                    + " on a " + screen.widthPixels + "x" + screen.heightPixels + " screen"));
            print(view, "  ");
            places.put(view, place);
        }
        png(root, places);
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            System.out.println("last toast: " + toast);
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof WebView) {
            line.append(" url: ").append(((WebView) view).getUrl());
        }
        if (view.isFocused()) {
            line.append(" [focused]");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    /** Draws the activity's window and the windows over it, each at its place on the screen. */
    private void png(View root, Map<View, Rect> windows) {
        if (root == null || root.getWidth() <= 0 || root.getHeight() <= 0) {
            return;
        }
        File file = new File(System.getProperty("user.dir"), "target/start-screen-" + screens + ".png");
        try {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
            for (Map.Entry<View, Rect> window : windows.entrySet()) {
                canvas.save();
                canvas.translate(window.getValue().left, window.getValue().top);
                window.getKey().draw(canvas);
                canvas.restore();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen drawn: " + file);
        } catch (Throwable e) {
            System.out.println("screen not drawn here: " + e);
        }
    }

    /**
     * The TV's framework config: its default is no touch mode (config_defaultInTouchMode), so a
     * view is out of touch mode even before its window shows it, and the focus that a new
     * window's code asks for at once (a popup's button) holds, as on the TV.
     */
    @Implements(Resources.class)
    public static class TelevisionResources extends ShadowResources {
        @RealObject
        private Resources resources;

        @Implementation
        protected boolean getBoolean(int id) {
            return id != com.android.internal.R.bool.config_defaultInTouchMode
                    && reflector(ResourcesReflector.class, resources).getBoolean(id);
        }

        @ForType(Resources.class)
        interface ResourcesReflector {
            @Direct
            boolean getBoolean(int id);
        }
    }
}
