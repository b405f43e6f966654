/*
 * Robolectric tests that log into the app against the local BackendServer fixture and drive the Me
 * tab and the screens it opens, asserting on view texts and on the server's stored data or
 * received requests. Each test enters through meTab, follows started activities with TestApp.next,
 * and reaches tabbed screens through page and lists through rows, layOut and clickRow. names turns
 * adapter items into a printed list of one field, so expected values read like "[a, b]". Some
 * tests change server data, and the enterprise test removes what it added so that the other tests
 * still see the two fixture enterprises.
 */
package com.beltario.farmerselect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.activity.order.OrderConfirmActivity;
import com.beltario.farmerselect.bean.AddressInfoBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static com.beltario.farmerselect.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** the Me tab, help cards, rankings, enterprises, exchange cards and points */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {

    @After
    public void idle() {
        // Runs after every test, including failed ones, so that work one test starts cannot spill
        // into the next.
        TestApp.settle();
    }

    /** logs in and opens the Me tab */
    private static MainActivity meTab(String phone) throws Exception {
        // TestApp.next takes the MainActivity that logging in starts, and clicking the
        // bottom-navigation item switches it to the Me tab before callers read its views.
        MainActivity main = TestApp.next(TestApp.logIn(phone));
        TestApp.click(main, R.id.navigation_me);
        return main;
    }

    /** the texts of the shown views under a view */
    private static List<String> texts(View view) {
        // Walks the tree depth-first and adds a view's own text before its children's, so the list
        // follows on-screen order.
        List<String> all = new ArrayList<>();
        // isShown also checks the ancestors, so text inside a hidden group is skipped even though
        // its children are still visited.
        if (view instanceof TextView && view.isShown()) {
            all.add(((TextView) view).getText().toString());
        }
        // The instanceof test in the loop condition ends the loop at once for leaf views, so only
        // groups recurse.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all;
    }

    @Test
    public void theMeTabShowsTheAccountAndOnlyTheEntriesItsFlagsAllow() throws Exception {
        // The default fixture account has values shown here that later tests reuse, such as the
        // balance that the card-payment test reads back.
        MainActivity main = meTab(TestApp.PHONE);

        assertEquals("张三", text(main, R.id.mine_nick_name));
        assertEquals("FC100001", text(main, R.id.mine_card));
        assertEquals("322.4", text(main, R.id.mine_balance_number));
        assertEquals("377.6", text(main, R.id.mine_help_number));
        assertEquals("2", text(main, R.id.mine_add_up_number));
        assertEquals("3", text(main, R.id.mine_ranking_platform));
        assertEquals("2", text(main, R.id.mine_ranking_inside));
        // These three rows stay hidden because this account's flags do not allow them; the
        // salesperson account opens them in later tests.
        assertFalse(TestApp.shown(main.findViewById(R.id.mine_company)));
        assertFalse(TestApp.shown(main.findViewById(R.id.mine_add_business_layout)));
        assertFalse(TestApp.shown(main.findViewById(R.id.mine_my_business_layout)));

        // Pointing the base URL at a closed local port means the account request fails, which sets
        // up the checks below for rows that depend on it.
        System.setProperty("farmerselect.base.url", "http://127.0.0.1:1");   // 账户信息没有到：要用它的几栏不打开什么
        // A fresh MainActivity is started because the one opened above already has its account
        // data loaded.
        MainActivity offline = TestApp.start(MainActivity.class, new Intent());
        TestApp.click(offline, R.id.navigation_me);
        // Clearing the queue of started activities leaves only what the three clicks below might
        // start.
        shadowOf(offline).clearNextStartedActivities();
        for (int row : new int[]{R.id.mine_card_change, R.id.mine_ranking_platform_layout, R.id.mine_company}) {
            TestApp.click(offline, row);
        }
        // A null here means none of the three rows started anything while the account was missing.
        assertNull(shadowOf(offline).getNextStartedActivity());
        TestApp.backend();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // 存下的证书要画出来读回
    public void theCertificateSharedToAFriendReachesWeChat() throws Exception {
        TestApp.installWeChat();
        // Granting both storage permissions up front lets saving the certificate go ahead with no
        // permission prompt.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = meTab(TestApp.PHONE);
        // Drains every activity started so far, so the next read returns only what the share
        // button sends.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // 之前打开的页面
        }
        TestApp.click(main, R.id.mine_honor_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wx).performClick();
        // Idles the main looper for a second so that delayed work before the intent goes out gets
        // to run.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        // The -1 default makes the check fail if the scene extra is missing, rather than matching
        // by chance.
        assertEquals(0, sent.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1)); // 微信好友

        // The output stream is taken before saving so that it receives the picture the save button
        // writes.
        java.io.ByteArrayOutputStream saved = TestApp.nextSavedPicture(main);
        TestApp.click(main, R.id.mine_honor_save);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("图片已保存", TestApp.toast());
        // Settling lets layout finish, so the certificate layout reports a real height to compare
        // against.
        TestApp.settle();
        int certificate = main.findViewById(R.id.mine_certificate_layout).getHeight();
        assertTrue(TestApp.assertSavedOnWhite(saved).getHeight() < certificate);   // 证书连同名字，分享/保存那一行不在图里
    }

    @Test
    public void bindingAFreeCardMovesTheAccountToIt() throws Exception {
        BackendServer server = TestApp.backend();
        // This account gets no card from the fixture, so its help screen offers binding rather
        // than changing.
        MainActivity main = meTab("13800000002");
        TestApp.click(main, R.id.mine_help_binding_card);
        Activity bind = TestApp.next(main);
        assertFalse(TestApp.shown(bind.findViewById(R.id.binding_text_hint)));   // 温馨提示只在更换时出现
        // An unknown card number has to be refused with a toast before any confirmation dialog
        // appears.
        TestApp.type(bind, R.id.binding_number, "FC999999");
        TestApp.click(bind, R.id.binding_confirm);
        assertEquals("助农卡不存在，请核对卡号", TestApp.toast());

        TestApp.type(bind, R.id.binding_number, "FC100002");
        TestApp.click(bind, R.id.binding_confirm);
        // For a free card, the dialog names the enterprise that owns it and waits for confirmation
        // before binding.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("赣南果业", ((TextView) confirm.findViewById(R.id.dialog_name)).getText().toString());
        confirm.findViewById(R.id.dialog_confirm).performClick();
        // Settling lets the bind request complete before the screen is checked for finishing.
        TestApp.settle();

        assertTrue(bind.isFinishing());
        // The user record is still keyed by phone after binding, so moving to the card did not
        // rename the account.
        assertEquals("13800000002", server.data.getJSONObject("users").getJSONObject("13800000002").getString("Phone"));
        // Logging in again reloads the account, so the Me tab shows the new card and its balance
        // rather than the cached ones.
        MainActivity again = meTab("13800000002");
        assertEquals("FC100002", text(again, R.id.mine_card));
        assertEquals("200.0", text(again, R.id.mine_balance_number));
        TestApp.click(again, R.id.mine_card_change);
        Activity change = TestApp.next(again);
        assertTrue(TestApp.shown(change.findViewById(R.id.binding_text_hint)));
        assertTrue(text(change, R.id.binding_help_text).startsWith("更换助农卡后"));
    }

    @Test
    public void payingByCardAddsARecordAndAHelpPurchaseAndCancellingTheOrderGivesTheMoneyBack() throws Exception {
        BackendServer server = TestApp.backend();
        // The balance before the order is read from the Me tab and becomes the baseline for both
        // the charge and the refund.
        double balance = Double.parseDouble(text(meTab(TestApp.PHONE), R.id.mine_balance_number));
        // CartOrderTest.confirm opens order confirmation for commodity 100201, quantity 1.
        OrderConfirmActivity confirm = CartOrderTest.confirm(server, TestApp.PHONE, 100201, 1);
        TestApp.click(confirm, R.id.submit_order_tv);
        TestApp.click(TestApp.next(confirm), R.id.bt_confirm);   // 助农卡付 36.8
        MainActivity main = meTab(TestApp.PHONE);
        // A tolerance is used because the balance goes through double arithmetic; with the
        // fixture's 322.4, the expected value is 322.4 − 36.8 = 285.6.
        assertEquals(balance - 36.8, Double.parseDouble(text(main, R.id.mine_balance_number)), 0.001);
        TestApp.click(main, R.id.mine_help_normal_all_details);
        // The newest help purchase is the last row, so only that row is compared.
        List<?> bought = rows(TestApp.next(main).getWindow().getDecorView());   // 今天的助农购买
        assertEquals("[高山土鸡蛋 30枚]", names(bought.subList(bought.size() - 1, bought.size()), "CommodityName"));

        TestApp.click(main, R.id.mine_balance_layout);
        Activity records = TestApp.next(main);
        // With both ends set to today, equal texts show that both dates use the same format.
        assertEquals(text(records, R.id.details_end_time), text(records, R.id.details_start_time));   // 都是今天，同一格式
        assertEquals("全部", text(records, R.id.details_select_text));
        List<?> today = rows(records.getWindow().getDecorView());
        assertEquals("[-36.8]", names(today.subList(today.size() - 1, today.size()), "ChangeAmount"));
        // Clicking the card record of the charge opens the order it paid for.
        clickRow(records.getWindow().getDecorView(), today.size() - 1);
        Activity order = TestApp.next(records);
        assertEquals("待发货", text(order, R.id.tv_pay_status));
        TestApp.click(order, R.id.bt_left);   // 取消订单
        // Confirms the cancel dialog through the helper that clicks the dialog's confirm text.
        OrderAfterSaleTest.confirmDialog();
        // The exact text is compared, so the refund has to bring the balance back to the same
        // printed value, for example "322.4".
        assertEquals(String.valueOf(balance), text(meTab(TestApp.PHONE), R.id.mine_balance_number));
    }

    @Test
    public void theRankingTabsShowThePlatformAndTheEnterpriseBoards() throws Exception {
        MainActivity main = meTab(TestApp.PHONE);
        // The platform and enterprise rows open the same ranking screen, but on different pages of
        // its pager: 0 for the platform and 1 for the enterprise.
        TestApp.click(main, R.id.mine_ranking_platform_layout);
        Activity ranking = TestApp.next(main);
        assertEquals("王五", text(ranking, R.id.ranking_first_name));
        // The rank shown equals this account's rank on the Me tab, 3 on the platform and 2 in its
        // enterprise.
        assertEquals("3", text(ranking, R.id.ranking_text));
        // Rows follow rank order, and the first row's name matches the top name shown above the
        // list.
        assertEquals("[王五, 赵六, 张三, 李四]", names(rows(page(ranking, 0)), "UserName"));

        TestApp.click(main, R.id.mine_ranking_inside_layout);
        ranking = TestApp.next(main);
        assertEquals("赵六", text(ranking, R.id.ranking_first_name));
        assertEquals("2", text(ranking, R.id.ranking_text));
        assertEquals("[赵六, 张三, 李四]", names(rows(page(ranking, 1)), "UserName"));
    }

    @Test
    public void aSalespersonSeesAndEditsTheirEnterprises() throws Exception {
        BackendServer server = TestApp.backend();
        // This fixture account is a salesperson and merchant, so the enterprise rows hidden for
        // the default account are shown.
        MainActivity main = meTab("13800000003");
        TestApp.click(main, R.id.mine_company);
        Activity list = TestApp.next(main);
        assertEquals("[绿源农业合作社, 赣南果业]", names(rows(page(list, 0)), "EnterpriseName"));
        assertEquals("[1800, 2200]", names(rows(page(list, 0)), "TotalAmount"));   // 各企业卡的充值合计
        assertEquals("[3, 2]", names(rows(page(list, 0)), "FarmerCardCount"));
        assertEquals("[0]", names(rows(page(list, 1)), "EnterpriseCount"));   // 两家都不是今天新增的
        assertEquals("[200]", names(rows(page(list, 1)), "MainCodeTotalAmount"));   // 今天只有一笔充值
        View range = page(list, 1);   // 业绩页开在今日：只有一个范围标记，开始日期在结束日期之前
        // The three visibility flags are printed as one list, so a failure shows which range
        // markers were visible.
        assertEquals("[true, false, false]", List.of(range.findViewById(R.id.two_today_view).isShown(),
                range.findViewById(R.id.two_week_view).isShown(), range.findViewById(R.id.two_month_view).isShown()).toString());
        // Both dates share a parent, so their child indexes show the on-screen order.
        ViewGroup dates = (ViewGroup) range.findViewById(R.id.two_start_time).getParent();
        assertTrue(dates.indexOfChild(range.findViewById(R.id.two_start_time)) < dates.indexOfChild(range.findViewById(R.id.two_end_time)));

        // Row 1 is the second enterprise in the list order asserted above.
        clickRow(page(list, 0), 1);
        Activity details = TestApp.next(list);
        assertTrue(texts(details.getWindow().getDecorView()).contains("赣南果业"));
        assertEquals("[2200.0, 1600.0, 600.0]", List.of(text(details, R.id.company_buy), text(details, R.id.company_expense),
                text(details, R.id.company_balance)).toString());   // 充值、消费、余额：其卡的合计，同企业卡统计
        TestApp.click(details, R.id.company_update);
        Activity edit = TestApp.next(details);
        TestApp.type(edit, R.id.bus_company_name_brief_et, "赣南脐橙");
        // Requests received so far are counted, so only those sent by the confirm click are
        // searched.
        int sent = server.received.size();
        TestApp.click(edit, R.id.company_confirm);

        assertTrue(edit.isFinishing());
        // The update has to reach the server as an UpdateEnterprise request, matched by prefix
        // because the received entries may carry more after the path.
        assertTrue(server.received.subList(sent, server.received.size()).stream().anyMatch(r -> r.startsWith("EnterpriseManage/UpdateEnterprise")));
        TestApp.click(main, R.id.mine_company);
        // Reopening the list reloads it from the server, so the new short name shows that the edit
        // was stored.
        assertEquals("[绿源, 赣南脐橙]", names(rows(page(TestApp.next(main), 0)), "EnterpriseShort"));
    }

    @Test
    public void aSalespersonAddsAnEnterprise() throws Exception {
        BackendServer server = TestApp.backend();
        MainActivity main = meTab("13800000003");
        TestApp.click(main, R.id.mine_company);
        Activity list = TestApp.next(main);
        TestApp.click(list, R.id.business_add_layout);
        Activity add = TestApp.next(list);
        TestApp.type(add, R.id.bus_link_name_et, "周经理");
        TestApp.type(add, R.id.bus_link_phone_et, "13900000005");
        TestApp.type(add, R.id.bus_company_name_et, "井冈山茶业");
        TestApp.type(add, R.id.bus_company_name_brief_et, "井冈茶");
        TestApp.type(add, R.id.bus_company_details_address_et, "茨坪路2号");
        TestApp.click(add, R.id.company_confirm);
        // All typed fields are filled but no region is chosen, so the screen stops with a toast
        // asking for the region.
        assertEquals("请输入所在地区", TestApp.toast());

        TestApp.click(add, R.id.bus_company_address_image);   // 区域数据未载入时先载入，再点一次弹出选择器
        TestApp.click(add, R.id.bus_company_address_image);
        // Finishing the picker without scrolling accepts its first choices, which the checks below
        // show as city 3601 and its province and district names.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        TestApp.click(add, R.id.bus_company_type_img);
        // The enterprise type is chosen by its text in the dialog; the stored type code is checked
        // below.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "国营企业");
        TestApp.click(add, R.id.company_confirm);

        assertTrue(add.isFinishing());
        // Index 2 is the enterprise just added, after the two from the fixture.
        com.alibaba.fastjson.JSONObject added = server.data.getJSONArray("enterprises").getJSONObject(2);
        assertEquals(3601L, added.getLongValue("CityIdNew"));
        assertEquals(3, added.getIntValue("EnterpriseType"));
        // The introduction and logo were never typed in, so the stored values come from the app or
        // the server and not from the test's input.
        assertEquals("天下一家，爱心无价", added.getString("Introduce"));
        assertEquals(server.url() + "/img/logo.png", added.getString("EnterpriseLogo"));
        assertEquals("江西省南昌市红谷滩区", added.getString("ProvinceNameNew") + added.getString("CityNameNew") + added.getString("DistrictNameNew"));
        TestApp.click(main, R.id.mine_company);
        Activity again = TestApp.next(main);
        assertEquals("[绿源农业合作社, 赣南果业, 井冈山茶业]", names(rows(page(again, 0)), "EnterpriseName"));
        assertEquals("[1]", names(rows(page(again, 1)), "EnterpriseCount"));   // 今天新增的只有这一家
        server.data.getJSONArray("enterprises").remove(added);   // 其余用例按原有两家企业断言
    }

    @Test
    public void aMerchantSeesTheEnterpriseTotalsAndItsCards() throws Exception {
        // The same account also opens the merchant view of its enterprise.
        MainActivity main = meTab("13800000003");
        TestApp.click(main, R.id.mine_my_business_layout);
        Activity business = TestApp.next(main);
        assertEquals("1800.0", text(business, R.id.data_top_up));
        // Balance plus expense must equal the top-up of 1800; the parts are summed with a
        // tolerance, as they are parsed from display text.
        assertEquals(1800, Double.parseDouble(text(business, R.id.data_balance)) + Double.parseDouble(text(business, R.id.data_expense)), 0.001);
        assertEquals("[FC100001, FC100003, FC100006]", names(rows(page(business, 1)), "FarmerCardCode"));
        View inventory = page(business, 1);   // 起止日期都是今天，同一格式
        assertEquals(((TextView) inventory.findViewById(R.id.business_end_time)).getText().toString(),
                ((TextView) inventory.findViewById(R.id.business_start_time)).getText().toString());
        // The record filter starts on the all option.
        assertEquals("全部", ((TextView) inventory.findViewById(R.id.details_select_text)).getText().toString());
    }

    @Test
    public void anExchangeCardIsBoundAndRedeemedToAnAddress() throws Exception {
        MainActivity main = meTab(TestApp.PHONE);
        CartOrderTest.address(TestApp.backend(), TestApp.PHONE);   // 默认地址 1
        TestApp.click(main, R.id.mine_exchange_layout);
        Activity exchange = TestApp.next(main);
        // The list is laid out first so that its empty view exists and counts as shown for texts.
        assertTrue(texts(layOut(page(exchange, 1))).contains("暂无订单"));   // 还没有兑换记录
        page(exchange, 0).findViewById(R.id.add_exchange_card).performClick();
        Activity bind = TestApp.next(exchange);
        // EC0003 is a card the account does not yet hold, so binding it adds a third row below.
        TestApp.type(bind, R.id.binding_number, "EC0003");
        TestApp.click(bind, R.id.binding_confirm);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        TestApp.settle();
        assertTrue(bind.isFinishing());
        TestApp.click(main, R.id.mine_exchange_layout);
        exchange = TestApp.next(main);
        // The cards are listed in code order with the new one last.
        assertEquals("[EC0001, EC0002, EC0003]", names(rows(page(exchange, 0)), "ExchangeCardCode"));
        clickRow(page(exchange, 0), 0);
        Activity zone = TestApp.next(exchange);
        // The first card's zone lists two goods; row 1 opens the second.
        assertEquals("[有机五常大米 5kg, 赣南脐橙 5斤装]", names(rows(zone.getWindow().getDecorView()), "CommodityName"));
        clickRow(zone.getWindow().getDecorView(), 1);
        Activity goods = TestApp.next(zone);
        assertEquals("江西省南昌市红谷滩区沙井街道1号", text(goods, R.id.tv_delivery_address));   // 默认地址
        redeemTo(goods, 7);   // 别人的地址
        assertEquals("请选择您的收货地址", TestApp.toast());
        // Address 1 is the account's own default address, so this redemption is accepted and the
        // goods screen finishes.
        redeemTo(goods, 1);
        assertTrue(goods.isFinishing());
        TestApp.click(main, R.id.mine_exchange_layout);
        Activity again = TestApp.next(main);
        assertEquals("[赣南脐橙 5斤装]", names(rows(page(again, 1)), "CommodityName"));
        assertEquals("[1]", names(rows(page(again, 1)), "CancelFlag"));   // 发货前可取消
        clickRow(page(again, 1), 0);
        Activity detail = TestApp.next(again);
        assertEquals("[赣南脐橙 5斤装]", names(rows(detail.getWindow().getDecorView()), "CommodityName"));
        clickRow(detail.getWindow().getDecorView(), 0);
        assertTrue(text(TestApp.next(detail), R.id.tv_order_nub).startsWith("SO"));   // 兑换单在订单里
        TestApp.click(main, R.id.mine_exchange_layout);
        View records = page(TestApp.next(main), 1);
        // The first record's left button cancels the redemption.
        layOut(records).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.order_left_btn).performClick();
        TestApp.settle();
        assertEquals("取消兑换成功", TestApp.toast());
        // After cancelling, the row is bound again and the cancel button is hidden, as the record
        // can no longer be cancelled.
        assertFalse(TestApp.shown(layOut(records).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.order_left_btn)));
    }

    @Test
    public void thePointsListShowsTheTotalAndPagesOn() throws Exception {
        MainActivity main = meTab(TestApp.PHONE);
        // The points list is reached through the settings screen rather than from the Me tab
        // itself.
        TestApp.click(main, R.id.iv_setting_list);
        Activity settings = TestApp.next(main);
        TestApp.click(settings, R.id.tv_integral);
        Activity points = TestApp.next(settings);
        // The total of 120 is found anywhere in the shown texts, not in one fixed view.
        assertTrue(texts(points.getWindow().getDecorView()).contains("120"));
        // The first page holds 10 records.
        assertEquals(10, rows(points.getWindow().getDecorView()).size());

        RecyclerView list = layOut(points.getWindow().getDecorView());
        // Scrolling far past the end triggers load-more; afterwards 12 rows are listed, so the
        // next page added 2.
        list.scrollBy(0, 100000);
        TestApp.settle();
        assertEquals(12, rows(points.getWindow().getDecorView()).size());
    }

    /** picks the address of the id (as the address list in select mode returns it) and redeems the card to it */
    private static void redeemTo(Activity goods, int addressId) {
        // The click starts the address list for a result, and the intent is needed below to answer
        // it.
        TestApp.click(goods, R.id.tv_delivery_address);
        // Only the id and province are filled in, and the id alone decides whether the address is
        // accepted.
        AddressInfoBean address = new AddressInfoBean();
        address.AddressID = addressId;
        address.Province = "江西省";
        // The result is delivered as if the address list had returned it, under the "address"
        // extra.
        shadowOf(goods).receiveResult(shadowOf(goods).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("address", address));
        TestApp.settle();
        TestApp.click(goods, R.id.tv_goods_buy);
        // The buy click opens a dialog, and the redemption goes ahead only once its confirm text
        // is clicked.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
    }

    /** the view of a ViewPager's page */
    private static View page(Activity activity, int index) {
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.view_pager);
        // This relies on getItem giving back the fragment already attached; a newly made fragment
        // would have no view yet and this would return null.
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** the items of the first list under a view */
    private static List<?> rows(View root) {
        // findViewById returns the first recyclerView in a depth-first search, and getData holds
        // only the data items, not headers or the empty view.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(R.id.recyclerView)).getAdapter()).getData();
    }

    /** one field of each item (beans with getters give it in camel case) */
    private static String names(List<?> rows, String field) {
        List<String> names = new ArrayList<>();
        for (Object row : rows) {
            // A round trip through fastjson gives each item as a JSON object, whether its values
            // sit in public fields or behind getters.
            for (java.util.Map.Entry<String, Object> e : JSON.parseObject(JSON.toJSONString(row)).entrySet()) {
                // Comparing keys case-insensitively lets "CommodityName" match a getter's
                // "commodityName"; an item lacking the field adds nothing, so the list can be
                // shorter than the rows, and an item with both spellings adds two entries.
                if (e.getKey().equalsIgnoreCase(field)) {
                    names.add(String.valueOf(e.getValue()));
                }
            }
        }
        // List.toString gives the bracketed, comma-separated form that the tests compare against.
        return names.toString();
    }

    /** measures and lays out the first list under a view, as a screen of 480x800 would */
    private static RecyclerView layOut(View root) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // Exact 480x800 specs force a real measure and layout; only rows inside the 800 pixels get
        // view holders, so further rows would give null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static void clickRow(View root, int position) {
        RecyclerView list = layOut(root);
        // Positions count data items only; with one header, position 0 is adapter position 1.
        int header = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        list.findViewHolderForAdapterPosition(position + header).itemView.performClick();
        TestApp.settle();
    }

    private static void clickText(View root, String text) {
        // contentEquals compares the text as a CharSequence, so styled text still matches; every
        // matching view is clicked, and the search still goes into the children.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
            TestApp.settle();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            clickText(((ViewGroup) root).getChildAt(i), text);
        }
    }
}
