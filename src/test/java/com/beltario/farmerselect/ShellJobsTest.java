package com.beltario.farmerselect;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.beltario.farmerselect.activity.ShopDetailActivity;
import com.beltario.farmerselect.activity.user.LoginActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valravex.library.util.ACache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

import static com.beltario.farmerselect.TestApp.texts;
import static com.beltario.farmerselect.TestApp.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** the main screen's shell, the update check, background reports */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {

    /** lets the requests still under way end before the next test */
    @After
    public void settle() {
        // settle idles the main looper until OkHttp has had no running or queued calls for five
        // passes in a row, giving up after 2000 passes, with a 5 ms sleep between passes.
        TestApp.settle();
    }

    @Test
    public void tabsSwitchPagesAndTheCartBadgeCountsTheCart() throws Exception {
        BackendServer server = TestApp.backend();
        // The phone's cart may still hold rows from earlier tests, so it is emptied before the two
        // rows go in; their Num values 1 and 2 add up to the 3 that the badge must show.
        server.cart(TestApp.PHONE).clear();
        server.cart(TestApp.PHONE).add(JSONObject.parseObject("{\"CommodityID\":1001,\"SkuID\":100101,\"Num\":1}"));
        server.cart(TestApp.PHONE).add(JSONObject.parseObject("{\"CommodityID\":1002,\"SkuID\":100201,\"Num\":2}"));
        // Logs in through LoginActivity and starts the MainActivity that the login started.
        MainActivity main = TestApp.mainLoggedIn();
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        ViewPager pager = main.findViewById(R.id.view_pager);

        navigation.setSelectedItemId(R.id.navigation_me);
        // Tab item ids map to pager indices here: me is 3 and home is 1.
        assertEquals(3, pager.getCurrentItem());
        navigation.setSelectedItemId(R.id.navigation_home);
        assertEquals(1, pager.getCurrentItem());
        // texts joins the shown texts with '|', so contains("3") checks the badge's total quantity
        // of 1 + 2, not the row count, which would be 2.
        assertTrue(texts(navigation.findViewById(R.id.navigation_shop_cart)).contains("3"));
        assertTrue(texts(main.getWindow().getDecorView()).contains("去绑定"));

        // The first back press only shows the app_exit toast; a second press right after it
        // finishes the activity.
        main.onBackPressed();
        assertEquals(main.getString(R.string.app_exit), TestApp.toast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void withoutLoginTheCartTabAsksForTheLogin() throws Exception {
        // No login happens in this test; only the backend URL is set.
        TestApp.backend();
        MainActivity main = TestApp.start(MainActivity.class, new Intent());
        // Forgets the activities started during setup, so the null check below sees only what the
        // three bar clicks start.
        shadowOf(main).clearNextStartedActivities();
        for (int bar : new int[]{R.id.home_one_bar_layout, R.id.home_two_bar_layout, R.id.home_business_layout}) {
            TestApp.click(main, bar);   // 首页没有数据时，这几栏不打开什么
        }
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        BottomNavigationView navigation = main.findViewById(R.id.navigation);

        // Choosing the cart tab without a login shows a dialog instead of switching, so the pager
        // stays on item 0.
        navigation.setSelectedItemId(R.id.navigation_shop_cart);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TestApp.assertContentHasBackground(dialog);   // 透明窗口上的字要有底
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("您没有登录，请登录"));
        assertEquals(0, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        // withText returns the first text view showing 确认; clicking it must start LoginActivity.
        withText(dialog.getWindow().getDecorView(), "确认").performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewerVersionOffersTheUpdateAndDownloadsIt() throws Exception {
        TestApp.backend();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        TestApp.start(MainActivity.class, new Intent());
        // Advancing the main looper's clock by 2 seconds runs work posted with a delay up to then;
        // settle afterwards waits for the requests that work starts.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        TestApp.settle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("修复已知问题"));
        TestApp.assertContentHasBackground(dialog);   // 透明窗口上的字要有底
        dialog.findViewById(R.id.bt_update).performClick();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The shadow DownloadManager only records enqueued requests, so the count of 1 shows that
        // the update button queued exactly one download.
        assertEquals(1, shadowOf(downloads).getRequestCount());
    }

    @Test
    public void aCrashLogIsSentAndCleared() throws Exception {
        BackendServer server = TestApp.backend();
        Application app = RuntimeEnvironment.getApplication();
        // 每个测试都新建应用，其处理器串在同一进程里；像新进程那样从平台的空处理器起步
        Thread.setDefaultUncaughtExceptionHandler(null);
        // Robolectric already ran onCreate; running it again here installs the app's handler on
        // top of the null default set just above, otherwise the next line would fail on a null
        // handler.
        app.onCreate();
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(new Thread(), new IllegalStateException("boom"));
        TestApp.start(MainActivity.class, new Intent());

        assertTrue(server.data.getJSONArray("exceptions").toString().contains("IllegalStateException: boom"));
        // Both a missing key (null, which String.valueOf turns into "null") and an empty value
        // reduce to "" after the replace, so either one counts as the errorPath being cleared.
        assertEquals("", String.valueOf(ACache.get(app).getAsString("errorPath")).replace("null", ""));
    }

    @Test
    public void aSharedShopPageIsRecorded() throws Exception {
        BackendServer server = TestApp.backend();
        TestApp.logIn(TestApp.PHONE);
        ShopDetailActivity shop = TestApp.start(ShopDetailActivity.class, new Intent().putExtra("shopId", 1));
        // The count is taken before sharing, so the new record is the one at index records,
        // whatever earlier tests left behind.
        int records = server.data.getJSONArray("shareRecords").size();
        TestApp.click(shop, R.id.share_shop_iv);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat_moments).performClick();
        // The first settle finishes the requests from the click, the one-second idle runs any
        // delayed posts up to then, and the last settle waits for the requests those posts start.
        TestApp.settle();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        TestApp.settle();

        assertEquals(records + 1, server.data.getJSONArray("shareRecords").size());
        JSONObject record = server.data.getJSONArray("shareRecords").getJSONObject(records);
        // RelationID carries the shopId extra 1 as a string, and Phone carries the logged-in
        // number.
        assertEquals("1", record.getString("RelationID"));
        assertEquals(TestApp.PHONE, record.getString("Phone"));
    }
}
