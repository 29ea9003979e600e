package com.ralsadex.dashboard.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's runner (./start): the app under Robolectric as a user would meet it. Its
 * name does not end in Test, so a plain "mvn test" leaves it out; ./start runs it with
 * -Dtest=StartRunner and passes its arguments in the system property start.args (separated by
 * the unit separator, \u001f).
 *
 * No arguments: the launcher activity. Else "activity <class> [key=value...]",
 * "service <class> [action=...] [key=value...]" or "broadcast <action> [key=value...]", then the
 * steps "click:<id name>", "key:<KEYCODE_NAME>" and "wait:<ms>". The screen is printed after the
 * start and after each step, and drawn to target/start-screen-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private Activity foreground;
    private int screens;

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
        installCastService(app);
        LocalBroker.bindMqttService(app);
        // the user center's signed-in account, if the run names one (START_ACCOUNT)
        UserAuthManager.getInstance().cachedToken = System.getProperty("start.account");

        int next = 0;
        if (args.isEmpty() || args.get(0).contains(":")) {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
            if (info == null) {
                throw new IllegalStateException("no launcher activity in the manifest");
            }
            launcher.setComponent(new ComponentName(app, info.activityInfo.name));
            launch(launcher);
        } else {
            String kind = args.get(0);
            if (args.size() < 2) {
                throw new IllegalArgumentException(kind + " needs a class or an action");
            }
            Intent intent = new Intent();
            next = 2;
            while (next < args.size() && !args.get(next).contains(":") && args.get(next).contains("=")) {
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
                    intent.setComponent(new ComponentName(app, className(app, args.get(1))));
                    launch(intent);
                    break;
                case "service":
                    intent.setComponent(new ComponentName(app, className(app, args.get(1))));
                    @SuppressWarnings("unchecked")
                    Class<? extends Service> service = (Class<? extends Service>) Class.forName(className(app, args.get(1)));
                    Robolectric.buildService(service, intent).create().startCommand(0, 1);
                    System.out.println("service started: " + service.getName());
                    break;
                case "broadcast":
                    intent.setAction(args.get(1));
                    app.sendBroadcast(intent);
                    System.out.println("broadcast sent: " + args.get(1));
                    break;
                default:
                    throw new IllegalArgumentException("unknown start: " + kind
                            + " (activity, service or broadcast)");
            }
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
                if (code == KeyEvent.KEYCODE_UNKNOWN || foreground == null) {
                    System.out.println("no key " + step.substring(4) + " or no activity");
                } else {
                    foreground.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                    foreground.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                }
            } else if (step.startsWith("wait:")) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(step.substring(5))));
            } else {
                throw new IllegalArgumentException("unknown step: " + step + " (click:, key:, wait:)");
            }
            settle(app);
            printScreen();
        }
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

    private void launch(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        if (foreground != null && !foreground.isFinishing()) {
            for (ActivityController<? extends Activity> c : started) {
                if (c.get() == foreground) {
                    c.pause().stop();
                }
            }
        }
        started.add(controller);
        foreground = controller.get();
    }

    /**
     * Runs the main looper, opens the activities that the app started (as the system would),
     * and goes back to the previous activity when the foreground one finished.
     */
    private void settle(Application app) throws ClassNotFoundException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null && foreground != null) {
                next = shadowOf(foreground).getNextStartedActivity();
            }
            if (next != null) {
                if (next.getComponent() == null) {
                    ResolveInfo info = app.getPackageManager().resolveActivity(next, 0);
                    if (info == null) {
                        System.out.println("started activity not found: " + next);
                        continue;
                    }
                    next.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
                }
                launch(next);
                continue;
            }
            if (foreground != null && foreground.isFinishing()) {
                for (int j = started.size() - 1; j >= 0; j--) {
                    ActivityController<? extends Activity> c = started.get(j);
                    if (c.get() == foreground) {
                        c.pause().stop().destroy();
                        started.remove(j);
                    }
                }
                foreground = started.isEmpty() ? null : started.get(started.size() - 1).get();
                if (foreground != null) {
                    started.get(started.size() - 1).restart().resume();
                }
                continue;
            }
            return;
        }
    }

    private View findView(String idName, Application app) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (id != 0 && dialog != null && dialog.isShowing()) {
            View v = dialog.getWindow().getDecorView().findViewById(id);
            if (v != null) {
                return v;
            }
        }
        return id == 0 || foreground == null ? null : foreground.findViewById(id);
    }

    private void printScreen() {
        screens++;
        System.out.println("=== screen " + screens + " ===");
        if (foreground == null) {
            System.out.println("(no activity in the foreground)");
        } else {
            System.out.println("activity: " + foreground.getClass().getName());
            View root = foreground.getWindow().getDecorView();
            print(root, "  ");
            png(root);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + dialog.getClass().getName());
            print(dialog.getWindow().getDecorView(), "  ");
        }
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

    private void png(View root) {
        if (root.getWidth() <= 0 || root.getHeight() <= 0) {
            return;
        }
        File file = new File(System.getProperty("user.dir"), "target/start-screen-" + screens + ".png");
        try {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen drawn: " + file);
        } catch (Throwable e) {
            System.out.println("screen not drawn here: " + e);
        }
    }

}
