/*
 * Robolectric tests of the dashboard's message box, using messages written through
 * MessageRepository before MainActivity is launched and broadcasts sent to the running app.
 * storeAppMessage stores type-7 messages that carry an Intent, launch builds the activity and
 * drains the main looper so the list is loaded, and item lays out the RecyclerView so a row exists
 * for a given title. The tests cover listing, click dispatch, clearing through the confirm dialog,
 * the all-messages screen, and the broadcast path that keeps only the signed-in user's messages,
 * stores and lists them, and shows a popup whose button opens the device page.
 */
package app.message.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.base.greendao.MessageBean;
import com.ralsadex.dashboard.MainActivity;
import com.ralsadex.dashboard.R;
import com.ralsadex.notify.message.AllMessageListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import account.store.AppConfig;
import app.util3.MessageBoxWindow;
import com.ralsadex.tv.dashboard_iot.bean.UserCenterBean;
import java.time.Duration;

import app.message.repository.MessageRepository;
import cloud.EmptyCloudRule;

/** The dashboard's message box: it lists the stored messages, opens one's action, and clears them all. */
@RunWith(RobolectricTestRunner.class)
public class MessageBoxTest {

    /**
     * Gives each test a cloud with no data, so launching MainActivity finds no remote content.
     */
    @Rule public EmptyCloudRule cloud = new EmptyCloudRule();

    private static MessageRepository repository() {
        // Repository singleton bound to the application; the same instance the activity reads
        // through.
        return MessageRepository.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Stores a type-7 message whose action starts the given activity of this package. */
    private static void storeAppMessage(String title, Class<?> target) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setComponent(new ComponentName(app, target));
        // Message id is "id-" plus the title, so titles must be unique in a test; item() also
        // finds rows by title.
        repository().insertMessage("com.example.sender", "id-" + title, 7, title, "body of " + title,
                System.currentTimeMillis(), 0L, "activity", intent);
    }

    private static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains queued main-looper work, so the adapter holds the stored messages before the test
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View item(MainActivity activity, String title) {
        int position = 0;
        // Linear search by title; a missing title runs past the end and throws rather than
        // returning.
        while (!activity.messageAdapter.messages.get(position).getMessageTitle().equals(title)) {
            position++;
        }
        RecyclerView list = activity.findViewById(R.id.rcv_message_box_list);
        // Without an explicit measure and layout the RecyclerView has bound no rows, and
        // findViewHolderForAdapterPosition would return null; 800 by 800 leaves room for the few
        // rows these tests use.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 800, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void messageBoxListsStoredMessagesAndClickOpensTheirAction() {
        storeAppMessage("Open main", MainActivity.class);
        storeAppMessage("Open list", AllMessageListActivity.class);
        MainActivity activity = launch();

        RecyclerView list = activity.findViewById(R.id.rcv_message_box_list);
        assertTrue(list.getAdapter() == activity.messageAdapter);
        assertEquals(2, activity.messageAdapter.getItemCount());

        Application app = RuntimeEnvironment.getApplication();
        // Empties the started-activity queue, so the next read sees only what the click started.
        shadowOf(app).clearNextStartedActivities();
        item(activity, "Open main").performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());

        // Another app's message may not reach a component the dashboard keeps private.
        item(activity, "Open list").performClick();
        // No activity is started for the AllMessageListActivity target.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void clearAllEmptiesTheMessageBoxAndTheStore() {
        storeAppMessage("One", MainActivity.class);
        storeAppMessage("Two", MainActivity.class);
        MainActivity activity = launch();
        assertEquals(2, activity.messageAdapter.getItemCount());

        // The clear button only opens a confirm dialog; the clear happens when its confirm button,
        // from the notify module's resources, is clicked.
        activity.findViewById(R.id.but_clear_messages).performClick();
        AppCompatDialog dialog = (AppCompatDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(com.ralsadex.notify.R.id.tv_message_confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, activity.messageAdapter.getItemCount());
        // Checks the stored rows as well as the adapter, so a clear that only empties the screen
        // fails.
        assertEquals(0, repository().dao.queryAllMessages().size());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void allMessagesScreenListsEveryMessage() {
        for (int i = 0; i < 6; i++) {
            storeAppMessage("Message " + i, MainActivity.class);
        }
        MainActivity activity = launch();
        activity.findViewById(R.id.but_all_messages).performClick();
        // Builds the all-messages screen from the intent the button produced, as the system would.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AllMessageListActivity all = Robolectric.buildActivity(AllMessageListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, all.binding.gridView.getAdapter().getItemCount());
    }

    @Test
    public void broadcastMessageForTheSignedInUserIsStoredListedAndShown() {
        MainActivity activity = launch();
        UserCenterBean user = new UserCenterBean();
        user.setUserId("sso-1");
        // Static sign-in state read when a broadcast arrives; reset in finally so a failing
        // assertion does not leak it.
        AppConfig.userCenter = user;
        try {
            // Two %s slots take the ssoId and msgId; isDisplay 1 asks for a popup and
            // isPersistence 1 for storage.
            String json = "{\"ssoId\":\"%s\",\"msgId\":\"%s\",\"deviceName\":\"Front door\",\"messageType\":\"fault\","
                    + "\"isDisplay\":1,\"isPersistence\":1,\"timestamp\":" + System.currentTimeMillis()
                    + ",\"content\":{\"text\":\"The door is open\"}}";
            Application app = RuntimeEnvironment.getApplication();
            // The other user's message is sent first, so a filter that kept the first arrival
            // would store m-other.
            for (String[] message : new String[][]{{"sso-2", "m-other"}, {"sso-1", "m-1"}}) {
                app.sendBroadcast(new Intent("com.ralsadex.messagebox.messageforThird")
                        .putExtra("appdata", String.format(json, message[0], message[1])));
            }
            // Advances the looper 300 ms so delayed handling of both broadcasts completes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

            // only the signed-in user's message is kept
            assertEquals(1, repository().dao.queryAllMessages().size());
            MessageBean stored = repository().dao.queryAllMessages().get(0);
            // Broadcast messages are stored with type 9, unlike the type 7 of storeAppMessage, and
            // are titled by deviceName.
            assertEquals(9, (int) stored.getType());
            assertEquals("m-1", stored.getMessageId());
            assertEquals("Front door", activity.messageAdapter.messages.get(0).getMessageTitle());
            assertEquals(1, activity.messageAdapter.getItemCount());
            // and it shows as a popup over the screen
            View popup = MessageBoxWindow.getInstance().contentView;
            assertTrue(popup != null && popup.isAttachedToWindow());
            assertEquals("The door is open", ((TextView) popup.findViewById(com.ralsadex.tv.dashboard_iot.R.id.txt_content)).getText().toString());
            // The popup window is a singleton, so it is dismissed to keep it out of later tests.
            MessageBoxWindow.getInstance().dismiss();
        } finally {
            AppConfig.userCenter = null;
        }
    }
    @Test
    public void lookingAtADevicesBroadcastMessageOpensItsPage() {
        launch();
        com.ralsadex.tv.dashboard_iot.bean.IOTDevice door = new com.ralsadex.tv.dashboard_iot.bean.IOTDevice();
        door.setDeviceId("door-1");
        door.setNickName("Front door");
        com.ralsadex.tv.dashboard_iot.bean.UIBean card = new com.ralsadex.tv.dashboard_iot.bean.UIBean();
        card.setIotDevice(door);
        // Caches a card for door-1, so the broadcast's deviceId resolves to a known device.
        device.cache.DeviceCache.getInstance().cacheIotDevice(card);
        UserCenterBean user = new UserCenterBean();
        user.setUserId("sso-1");
        AppConfig.userCenter = user;
        try {
            Application app = RuntimeEnvironment.getApplication();
            // isPersistence 0 keeps this message out of the store; confirm and cancel supply the
            // popup's button texts.
            app.sendBroadcast(new Intent("com.ralsadex.messagebox.messageforThird").putExtra("appdata",
                    "{\"ssoId\":\"sso-1\",\"msgId\":\"m-2\",\"deviceId\":\"door-1\",\"deviceName\":\"Front door\","
                    + "\"messageType\":\"fault\",\"isDisplay\":1,\"isPersistence\":0,\"timestamp\":" + System.currentTimeMillis()
                    + ",\"content\":{\"text\":\"The door is open\",\"confirm\":\"Look\",\"cancel\":\"Later\"}}"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            shadowOf(app).clearNextStartedActivities();
            // Pressing the popup's look button must start the device's detail page.
            MessageBoxWindow.getInstance().contentView.findViewById(com.ralsadex.tv.dashboard_iot.R.id.btn_msg_look_out).performClick();

            Intent page = shadowOf(app).getNextStartedActivity();
            assertEquals(com.ralsadex.tv.dashboard_iot.detail.DeviceDetailH5Activity.class.getName(), page.getComponent().getClassName());
            assertEquals("door-1", ((com.ralsadex.tv.dashboard_iot.bean.IOTDevice) page.getSerializableExtra("device")).getDeviceId());
        } finally {
            AppConfig.userCenter = null;
            // The device cache is static, so it is cleared along with the user.
            device.cache.DeviceCache.instance = null;
        }
    }
}
