/*
 * Robolectric tests that drive the account screens through their views against BackendServer. They
 * cover WeChat login with phone binding, an expired key, logging out, binding WeChat and Alipay in
 * Settings, changing the phone, the Settings rows, customer service, invite records and messages.
 * Each test starts the backend through TestApp, logs in or sets HttpUtils.header, then opens a
 * screen and clicks through it. It settles pending work before asserting on views, toasts, started
 * intents, or the server's data, keys, codes and received requests.
 */
package com.beltario.farmerselect;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.beltario.farmerselect.activity.PrivacyAgreementActivity;
import com.beltario.farmerselect.activity.order.OrderContactServiceActivity;
import com.beltario.farmerselect.activity.user.BindPhoneActivity;
import com.beltario.farmerselect.activity.user.CustomerServiceActivity;
import com.beltario.farmerselect.activity.user.InviteRecordActivity;
import com.beltario.farmerselect.activity.user.InviteShopkeeperActivity;
import com.beltario.farmerselect.activity.user.LoginActivity;
import com.beltario.farmerselect.activity.user.MessageDetailActivity;
import com.beltario.farmerselect.activity.user.MessageListActivity;
import com.beltario.farmerselect.activity.user.ModifyPhoneActivity;
import com.beltario.farmerselect.activity.user.SettingActivity;
import com.beltario.farmerselect.activity.user.UserFailureActivity;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.AppStatus;
import com.beltario.farmerselect.utils.AppStatusManager;
import com.beltario.farmerselect.view.TimeButton;
import com.beltario.farmerselect.wxapi.WXEntryActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

import static com.beltario.farmerselect.TestApp.text;
import static com.beltario.farmerselect.TestApp.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** account, settings, customer service, invitations, messages */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /** lets the requests still under way end before the next test */
    @After
    public void settle() {
        TestApp.settle();
    }

    @Test
    public void weChatLoginOfANewWeChatUserBindsAPhoneAndLogsIn() throws Exception {
        // As used here, codes holds the verification code sent to each phone, and keys maps each
        // key the app sends in HttpUtils.header to its phone.
        BackendServer server = TestApp.backend();
        TestApp.installWeChat();
        LoginActivity login = TestApp.start(LoginActivity.class, new Intent());
        TestApp.click(login, R.id.cb_login);
        TestApp.click(login, R.id.wechat_login);
        // WeChat answers with code "login". For a WeChat user with no account the app goes on to
        // the phone binding screen rather than the main screen.
        weChatAnswers("login");

        BindPhoneActivity bind = TestApp.next(login);
        TestApp.type(bind, R.id.phone_num, " ");   // 号码按 3-4-4 分组，单独的空格被去掉
        assertEquals("", text(bind, R.id.phone_num));
        TestApp.type(bind, R.id.phone_num, "13800000031");
        TestApp.click(bind, R.id.send_vcode);
        TestApp.type(bind, R.id.vcode, server.codes.get("13800000031"));
        TestApp.click(bind, R.id.login);

        assertEquals("绑定成功", TestApp.toast());
        // The key the app now sends belongs to the bound phone, so binding also logged the user
        // in.
        assertEquals("13800000031", server.keys.get(HttpUtils.header));
        MainActivity main = TestApp.next(bind);
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        // Leaving for Me and coming back to Home must bring the pager back to item 1.
        navigation.setSelectedItemId(R.id.navigation_me);
        navigation.setSelectedItemId(R.id.navigation_home);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        // Lets the home page's requests finish so the goods rows exist before one is clicked.
        TestApp.settle();
        OrderAfterSaleTest.row(main.findViewById(R.id.rv_goods), 2).performClick();   // 商城的第一件商品（前两项是专区）
        assertEquals("有机五常大米 5kg", text(TestApp.next(main), R.id.tv_goods_title));
        ((TimeButton) bind.findViewById(R.id.send_vcode)).onDestroy();   // 页面销毁时停掉倒计时的 Timer 线程，免得它在后面的测试里还往主线程发消息
    }

    @Test
    public void anExpiredKeyLeadsThroughTheNoticeToTheLoginScreen() throws Exception {
        TestApp.backend();
        HttpUtils.header = "expired";
        TestApp.start(InviteRecordActivity.class, new Intent());

        // The rejected request makes the app start the notice screen by itself; it is the
        // application's next started intent.
        Intent notice = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserFailureActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(notice.getComponent(), 0).launchMode);   // 几个请求同时被拒也只叠一层提示
        // The rejected key is dropped as soon as the rejection arrives.
        assertFalse("expired".equals(HttpUtils.header));
        // The notice is built from the captured intent, because Robolectric only records started
        // activities; its dialog holds the button that leads to login.
        Activity failure = Robolectric.buildActivity(UserFailureActivity.class, notice).setup().get();
        tap(ShadowDialog.getLatestDialog(), "去登录");
        assertEquals(LoginActivity.class.getName(), shadowOf(failure).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logOutForgetsTheKeyAndOpensTheLoginScreen() throws Exception {
        BackendServer server = TestApp.backend();
        SettingActivity settings = settings(TestApp.PHONE);
        // Kept before logging out, so the test can check afterwards that the server no longer
        // knows it.
        String key = HttpUtils.header;
        TestApp.click(settings, R.id.tv_exit);
        tap(ShadowDialog.getLatestDialog(), "确定");

        // The server forgot the key, the login screen was started, and Settings closed itself.
        assertNull(server.keys.get(key));
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void bindWeChatInSettingsThenSettingsShowsItBound() throws Exception {
        BackendServer server = TestApp.backend();
        TestApp.installWeChat();
        TestApp.logIn("13800000071");
        AppStatusManager.getInstance().setAppStatus(AppStatus.STATUS_NORMAL);
        // Built through a controller so the test can pause and resume Settings around the trip to
        // WeChat.
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class,
                new Intent().putExtra("identityId", 4)).setup();
        // Lets the account info arrive, so the WeChat row shows its starting state.
        TestApp.settle();
        SettingActivity settings = controller.get();
        assertEquals("未绑定", text(settings, R.id.tv_wechat_nickname));

        TestApp.click(settings, R.id.ll_wechat);
        // Paused as if the user had switched to WeChat. The answer is played while paused, and
        // only after resume and settle does the row read bound.
        controller.pause();
        weChatAnswers("bind");
        assertEquals(settings.getString(R.string.bind_success_hint), TestApp.toast());
        controller.resume();
        TestApp.settle();
        assertEquals("已绑定", text(settings, R.id.tv_wechat_nickname));
        // The server now holds the WeChat id of this bind under the user's record.
        assertEquals("wxopenidbind", server.data.getJSONObject("users").getJSONObject("13800000071").getString("WeChatOpenId"));

        // 支付宝授权由其替身答复“用户取消”
        TestApp.click(settings, R.id.ll_ali);
        assertEquals("授权失败", TestApp.toast());
    }

    @Test
    public void changeThePhoneAndLogInWithTheNewOne() throws Exception {
        BackendServer server = TestApp.backend();
        TestApp.logIn("13800000081");
        // Nothing listens on port 1 of the loopback address, so every request of the next screen
        // fails.
        System.setProperty("farmerselect.base.url", "http://127.0.0.1:1");   // 账户信息没有到，也能去换手机号
        SettingActivity offline = TestApp.start(SettingActivity.class, new Intent().putExtra("identityId", 4));
        TestApp.click(offline, R.id.ll_phone);
        // The phone row still opens the change screen with no account info loaded.
        assertEquals(ModifyPhoneActivity.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
        SettingActivity settings = settings("13800000081");
        // Taken before the change, to show below that the new phone logs into the same record
        // rather than a new one.
        int id = server.data.getJSONObject("users").getJSONObject("13800000081").getIntValue("Id");
        TestApp.click(settings, R.id.ll_phone);
        ModifyPhoneActivity modify = TestApp.next(settings);
        // Before any phone or code is entered, confirm is disabled.
        assertFalse(modify.findViewById(R.id.confirm_tv).isEnabled());
        TestApp.type(modify, R.id.phone_num, "13800000082");
        TestApp.click(modify, R.id.send_vcode);
        TestApp.type(modify, R.id.vcode, server.codes.get("13800000082"));
        TestApp.click(modify, R.id.confirm_tv);
        assertEquals("手机号修改成功！", TestApp.toast());
        TestApp.click(settings, R.id.ll_phone);
        // Reopening the change screen shows the new number as the current one.
        assertEquals("13800000082", text(TestApp.next(settings), R.id.old_phone_tv));

        TestApp.logIn("13800000082");
        assertEquals("登录成功", TestApp.toast());
        // The account under the new phone keeps the Id it had under the old phone.
        assertEquals(id, server.data.getJSONObject("users").getJSONObject("13800000082").getIntValue("Id"));
        ((TimeButton) modify.findViewById(R.id.send_vcode)).onDestroy();   // 页面销毁时停掉倒计时的 Timer 线程，免得它在后面的测试里还往主线程发消息
    }

    @Test
    public void settingsShowsTheAccountAndItsRowsOpenTheirScreens() throws Exception {
        TestApp.backend();
        SettingActivity settings = settings(TestApp.PHONE);
        assertEquals("未绑定", text(settings, R.id.tv_ali_nickname));
        // The invite row is visible for this user, so its entry below can be clicked.
        assertTrue(TestApp.shown(settings.findViewById(R.id.ll_invite)));

        // Where a screen's content is checked, TestApp.next hands back the started screen; for the
        // others only the started intent's class is compared.
        TestApp.click(settings, R.id.ll_phone);
        ModifyPhoneActivity modify = TestApp.next(settings);
        assertEquals(TestApp.PHONE, text(modify, R.id.old_phone_tv));
        TestApp.click(settings, R.id.tv_invite_shopkeeper);
        InviteShopkeeperActivity invite = TestApp.next(settings);
        assertEquals("张三便民店", text(invite, R.id.invite_name_tv));
        TestApp.click(settings, R.id.tv_privacy);
        assertEquals(PrivacyAgreementActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        TestApp.click(settings, R.id.tv_customer_service);
        assertEquals(CustomerServiceActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMainScreensServiceButtonStartsTheOnlineChat() throws Exception {
        MainActivity main = TestApp.mainLoggedIn();
        withText(main.getWindow().getDecorView(), "客服").performClick();
        TestApp.settle();

        // The online chat is not available, so the button ends in this toast once the click's work
        // has settled.
        assertEquals("在线客服暂不可用", TestApp.toast());
    }

    @Test
    public void customerServiceShowsTheContactsAndCopiesMailsAndCalls() throws Exception {
        TestApp.mainLoggedIn();
        OrderContactServiceActivity contact = TestApp.start(OrderContactServiceActivity.class, new Intent());
        assertEquals("fqxd_kefu", text(contact, R.id.tv_wechat_number));
        assertEquals("kefu@farmerselect.example", text(contact, R.id.tv_time));

        // Granted up front so that no permission request stands between the call row and its
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        CustomerServiceActivity service = TestApp.start(CustomerServiceActivity.class, new Intent());
        assertEquals("400-800-1234", text(service, R.id.phone_num));
        // Copy puts the WeChat number shown on the contact screen on the clipboard.
        TestApp.click(service, R.id.copy_btn);
        ClipboardManager clipboard = service.getSystemService(ClipboardManager.class);
        assertEquals("fqxd_kefu", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        TestApp.click(service, R.id.email_ll);
        assertEquals("mailto:kefu@farmerselect.example", shadowOf(service).getNextStartedActivity().getDataString());
        TestApp.click(service, R.id.call_up_ll);
        TestApp.assertContentHasBackground(ShadowDialog.getLatestDialog());   // 透明窗口上的字要有底
        // Confirming the dialog dials the number shown on the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("tel:400-800-1234", shadowOf(service).getNextStartedActivity().getDataString());
        TestApp.click(service, R.id.ll_online_msg);
        assertEquals("在线客服暂不可用", TestApp.toast());
    }

    @Test
    public void invitedShopkeepersAreListedNewestFirstAndTheSortToggles() throws Exception {
        TestApp.backend();
        TestApp.logIn(TestApp.PHONE);
        InviteRecordActivity records = TestApp.start(InviteRecordActivity.class, new Intent());
        // The count row shows the two invited shopkeepers.
        assertEquals("2", text(records, R.id.tv_count));
        String texts = texts(records.findViewById(R.id.recyclerView));
        // The check needs the first name to be present. If the second name were missing, indexOf
        // would give -1 and the comparison would fail. On failure the message shows all the texts.
        assertTrue(texts, texts.indexOf("王五") >= 0 && texts.indexOf("王五") < texts.indexOf("李四"));

        // Toggling the sort reverses the order.
        TestApp.click(records, R.id.ll_sort);
        texts = texts(records.findViewById(R.id.recyclerView));
        assertTrue(texts, texts.indexOf("李四") >= 0 && texts.indexOf("李四") < texts.indexOf("王五"));
    }

    @Test
    public void messagesAreListedByMonthAndOneOpensItsDetail() throws Exception {
        BackendServer server = TestApp.backend();
        TestApp.logIn(TestApp.PHONE);
        MessageListActivity list = TestApp.start(MessageListActivity.class, new Intent());
        // Everything the message list shows, month headers and rows alike, joined by texts.
        String texts = texts(list.getWindow().getDecorView());
        assertTrue(texts, texts.contains("2024年05月") && texts.contains("发货提醒") && texts.contains("到货提醒")
                && texts.contains("2024年04月") && texts.contains("开团提醒"));
        // The bars around the text make it match only a TextView whose whole text is that
        // sentence, so any markup must already be stripped.
        assertTrue(texts, texts.contains("|您的订单已发货，请注意查收。|"));   // 列表显示的是纯文本

        // Climbs from the title to the list's direct child, the row view that takes the click.
        View item = withText(list.getWindow().getDecorView(), "发货提醒");
        while (!(item.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            item = (View) item.getParent();
        }
        // Counted before the click, so only requests caused by the click are searched below.
        int sent = server.received.size();
        item.performClick();
        TestApp.settle();
        MessageDetailActivity detail = TestApp.next(list);
        // Not finishing means the detail screen loaded instead of closing itself.
        assertFalse(detail.isFinishing());
        assertTrue(server.received.subList(sent, server.received.size()).stream().anyMatch(r -> r.startsWith("Msg/GetMsgDetail")));
    }

    /** opens Settings as the Me tab's settings icon does, logged in as the given phone */
    private static SettingActivity settings(String phone) throws Exception {
        // Logs in first so the key is set before Settings sends its requests.
        TestApp.logIn(phone);
        return TestApp.start(SettingActivity.class, new Intent().putExtra("identityId", 4));
    }

    /** plays the WeChat app's answer to the auth request: the user agreed, WeChat hands over a code */
    private static void weChatAnswers(String code) {
        // An OK auth response carrying the given code, delivered to WXEntryActivity by TestApp as
        // the WeChat app would deliver it.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "wechat_fqxd";
        TestApp.weChatAnswers(resp, WXEntryActivity.class);
    }

    /**
     * Finds the button by its text in the dialog's window, clicks it, then settles so the click's
     * requests finish.
     */
    private static void tap(Dialog dialog, String text) {
        withText(dialog.getWindow().getDecorView(), text).performClick();
        TestApp.settle();
    }

    /**
     * Collects the text of every TextView under view, depth first in child order, each followed by
     * a bar. For example, a row with texts A and B gives "A|B|". A search for a text between bars
     * therefore matches a whole TextView text that follows another TextView.
     */
    private static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
