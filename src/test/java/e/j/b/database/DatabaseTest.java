/*
 * Checks the app's greenDAO storage: saving and reading back the app config, messages, TV
 * services, banners and users, and opening a database file left at an older schema version. Each
 * test begins and ends with FreshDatabase.reset, which closes the open database and clears the
 * static instances, so every test opens the same file afresh. Several tests read rows back through
 * a reopened manager or a new session, so the values they see come from the stored rows and not
 * from objects held in memory.
 */
package e.j.b.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import app.dashboard.base.json.ActionPoolJsonConverter;

import com.ralsadex.base.ActionPool;
import com.ralsadex.base.greendao.MessageBean;
import com.ralsadex.base.greendao.TVServicesDBBean;
import com.ralsadex.base.greendao.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The greenDAO database "T_Dashboard" through DaoManager, DaoSession and the DaoUtils helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs both before and after each test, so a test neither finds nor leaves an open database.
     */
    @Before
    @After
    public void freshDatabase() {
        FreshDatabase.reset();
    }

    /**
     * Builds an ActionPool that holds only a package name by parsing a one-field JSON object. The
     * name goes in unescaped, so it must contain no double quote.
     */
    private static ActionPool pool(String packageName) {
        return ActionPoolJsonConverter.fromJson("{\"package_name\":\"" + packageName + "\"}", ActionPool.class);
    }

    @Test
    public void configSavedAndReadBackAcrossNewSession() {
        AppConfigManager manager = AppConfigManager.create(context);
        assertTrue(manager.saveTvServicesJsonCache("[{\"id\":1}]"));
        assertTrue(manager.setTvServicesLastUpdateTime(1234L));
        assertTrue(manager.saveDnum("D-1"));

        // Closing the database and clearing the manager makes getInstance open a new one, so the
        // values below are read back from the stored row.
        FreshDatabase.reset();
        AppConfigManager.instance = null;
        AppConfigManager reopened = AppConfigManager.getInstance(context);
        assertEquals("[{\"id\":1}]", reopened.getTvServicesJsonCache());
        assertEquals(1234L, reopened.config.getTvServicesLastUpdateTime());
        // the single row was replaced on every save, never added to
        assertEquals(1, reopened.daoSession.applicationConfigBeanDao.count());
    }

    @Test
    public void messagesListNewestFirstAndDelete() {
        MessageDaoUtils utils = new MessageDaoUtils(context);
        Intent intent = new Intent("com.example.OPEN").putExtra("id", 7);
        // Both messages pass a null id, so the database assigns one. Only the second message
        // carries an intent, with an action and an int extra.
        assertTrue(utils.insertMessage(new MessageBean(null, "com.example", "m1", "old", "d", 1L, 100L, 900L, 1, "activity", null)));
        assertTrue(utils.insertMessage(new MessageBean(null, "com.example", "m2", "new", "d", 2L, 200L, 900L, 1, "activity", intent)));

        // The message titled new comes back first even though it was inserted second.
        List<MessageBean> messages = utils.queryAllMessages();
        assertEquals("new", messages.get(0).getMessageTitle());
        assertEquals("old", messages.get(1).getMessageTitle());
        // The intent stored with the newer message returns with both its action and its extra.
        assertEquals("com.example.OPEN", messages.get(0).getIntent().getAction());
        assertEquals(7, messages.get(0).getIntent().getIntExtra("id", 0));

        // Deleting by the loaded bean removes only that row, leaving the older message.
        assertTrue(utils.deleteMessage(messages.get(0)));
        messages = utils.queryAllMessages();
        assertEquals(1, messages.size());
        assertEquals("old", messages.get(0).getMessageTitle());
    }

    @Test
    public void servicesListBySortAndKeyedByServiceId() {
        TvServicesDaoUtils utils = TvServicesDaoUtils.getInstance(context);
        // The rows are inserted out of sort order (3, 1, 2), and only s3 carries an ActionPool.
        utils.insertTvService(new TVServicesDBBean("s3", "C", "c", null, null, null, null, 3, 1, null, null, pool("com.c")));
        utils.insertTvService(new TVServicesDBBean("s1", "A", "a", null, null, null, null, 1, 1, null, null, null));
        utils.insertTvService(new TVServicesDBBean("s2", "B", "b", null, null, null, null, 2, 1, null, null, null));
        // the same serviceId again replaces the row
        utils.insertTvService(new TVServicesDBBean("s1", "A2", "a", null, null, null, null, 1, 1, null, null, null));

        // Listed by ascending sort, so s1 comes first with its replaced name, A2. There are three
        // rows because the second s1 replaced the first one instead of adding a row.
        List<TVServicesDBBean> services = utils.queryAllTvServices();
        assertEquals(3, utils.countTvServices());
        assertEquals("A2", services.get(0).getAppName());
        assertEquals("s2", services.get(1).getServiceId());
        assertEquals("s3", services.get(2).getServiceId());
        // The biggest sort is the largest stored value, 3. Once the table is emptied it is 0.
        assertEquals(3, utils.getBiggestTvServicesSort());
        // s3's ActionPool is read back from its stored form with its package name intact.
        assertEquals("com.c", utils.queryTvServiceById("s3").getActionUrl().packageName);

        assertTrue(utils.deleteTVServicesDBBean(services.get(2)));
        assertNull(utils.queryTvServiceById("s3"));
        assertTrue(utils.deleteAllTvServices());
        assertEquals(0, utils.getBiggestTvServicesSort());
    }

    @Test
    public void bannersAndUserSavedThenBannersCleared() {
        // Rows are inserted through the shared session. The reads below use a new session from the
        // helper, so they load from the database and not from the first session's identity scope.
        DaoSession session = DaoManager.getInstance().getDaoSession(context);
        session.insert(new BannerBean(null, pool("com.banner"), "b1", 1, "p", "u"));
        session.insert(new BannerBean(null, null, "b2", 1, "p", "u"));
        // session.insert returns the new row id, which is used to load the user.
        long userId = session.insert(new UserBean(null, "a@b.c", "Ann", "logo", pool("com.user")));

        UserBean user = DaoManager.helper.newSession().load(UserBean.class, userId);
        assertEquals("Ann", user.getName());
        assertEquals("com.user", user.getActionPool().packageName);
        BannerBean banner = DaoManager.helper.newSession().bannersBeanDao.loadAll().get(0);
        assertEquals("com.banner", banner.actionPool.packageName);

        BannerDaoUtils utils = new BannerDaoUtils(context);
        // Both banners are counted, including the one stored with no ActionPool.
        assertEquals(2, utils.countBanners());
        assertTrue(utils.deleteAllBanners());
        assertEquals(0, utils.countBanners());
    }

    @Test
    public void olderSchemaIsDroppedAndCreatedAgain() {
        // Creates the database file before the app does, at version 5, with a MESSAGE_BEAN table
        // that has only two columns.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("T_Dashboard"), null);
        old.execSQL("CREATE TABLE \"MESSAGE_BEAN\" (\"_id\" INTEGER PRIMARY KEY, \"MESSAGE_TITLE\" TEXT)");
        old.setVersion(5);
        old.close();

        // Opening through the app's helper finds the older version. The insert, which fills every
        // column, then succeeds only because the table was dropped and created again in its
        // current form.
        MessageDaoUtils utils = new MessageDaoUtils(context);
        assertTrue(utils.insertMessage(new MessageBean(null, "p", "m", "t", "d", 1L, 1L, 1L, 1, "a", null)));
        assertEquals("p", utils.queryAllMessages().get(0).getMessageProviderPackageName());
    }
}
