/*
 * Robolectric tests for the cart, order confirmation, paying, and the order lists, run against
 * BackendServer through TestApp. Helpers write carts, addresses and orders straight into the
 * server's data before a screen opens; fillCart and address replace the user's earlier entries,
 * and orders replaces the user's orders. The tests click through the screens and check shown
 * totals, started intents, and the server's cards, orders and carts. The asserted totals fix the
 * unit prices: SKU 100101 at 59.90, 100201 at 36.80 and 100301 at 29.90.
 */
package com.beltario.farmerselect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beltario.farmerselect.activity.order.AllOrderActivity;
import com.beltario.farmerselect.activity.order.OrderConfirmActivity;
import com.beltario.farmerselect.activity.order.OrderPayActivity;
import com.beltario.farmerselect.activity.order.OrderPaySuccessActivity;
import com.beltario.farmerselect.fragment.OrderFragment;
import com.beltario.farmerselect.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.valravex.library.recyclerview.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

import static com.beltario.farmerselect.TestApp.text;
import static com.beltario.farmerselect.TestApp.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 购物车，确认订单，提交并用助农卡支付，我的订单 */
@RunWith(RobolectricTestRunner.class)
public class CartOrderTest {

    /** lets the requests still under way end before the next test */
    @After
    public void settle() {
        TestApp.settle();
    }

    /** puts {SkuID, Num} pairs into the user's cart as the goods detail's add-to-cart would */
    static void fillCart(BackendServer server, String phone, int... skuAndNum) {
        // Reuses the user's cart array if there is one, else creates and stores it; clear() then
        // drops lines from any earlier call.
        JSONArray cart = server.data.getJSONObject("carts").getJSONArray(phone);
        if (cart == null) {
            cart = new JSONArray();
            server.data.getJSONObject("carts").put(phone, cart);
        }
        cart.clear();
        for (int i = 0; i < skuAndNum.length; i += 2) {
            // CommodityID is the SkuID divided by 100 in integer arithmetic, so 100101 gives 1001.
            // An odd count of numbers throws on the missing Num.
            cart.add(JSON.parseObject("{\"CommodityID\":" + skuAndNum[i] / 100 + ",\"SkuID\":" + skuAndNum[i]
                    + ",\"Num\":" + skuAndNum[i + 1] + "}"));
        }
    }

    /** gives the user one (default) delivery address */
    static void address(BackendServer server, String phone) {
        // Replaces any addresses the user had with this single default one.
        server.data.getJSONObject("addresses").put(phone, new JSONArray().fluentAdd(JSON.parseObject("{\"AddressID\":1,"
                + "\"ReceiveName\":\"张三\",\"Mobile\":\"13800000001\",\"Province\":\"江西省\",\"ProvinceId\":36,\"City\":\"南昌市\",\"CityId\":3601,"
                + "\"Distrinct\":\"红谷滩区\",\"DistrinctId\":360113,\"Street\":\"沙井街道\",\"StreetId\":360113001,\"Address\":\"1号\",\"IsDefault\":true}")));
    }

    /** the confirmation of {SkuID, Num} cart lines, opened as the cart's 结算 opens it, for a user with an address */
    static OrderConfirmActivity confirm(BackendServer server, String phone, int... skuAndNum) {
        // Cart and address go in before the screen starts, so its first requests find them.
        fillCart(server, phone, skuAndNum);
        address(server, phone);
        JSONArray ids = new JSONArray();
        for (int i = 0; i < skuAndNum.length; i += 2) {
            // Each line goes out as its SkuID for ShopCartID plus the amount; the pair 100201, 2
            // becomes ShopCartID 100201, Amount 2.
            ids.add(new JSONObject().fluentPut("ShopCartID", skuAndNum[i]).fluentPut("Amount", skuAndNum[i + 1]));
        }
        return TestApp.start(OrderConfirmActivity.class, new Intent().putExtra("ShopCartIds", ids.toJSONString()));
    }

    @Test
    public void theCheckedCartLinesAreSummedAndSettled() throws Exception {
        BackendServer server = TestApp.backend();
        fillCart(server, "13800000021", 100101, 2, 100301, 1);
        MainActivity main = TestApp.next(TestApp.logIn("13800000021"));
        TestApp.click(main, R.id.navigation_shop_cart);
        TestApp.click(main, R.id.check_all);

        // Two of 100101 and one of 100301: 2 × 59.90 + 29.90 = 149.70.
        assertEquals("149.70", text(main, R.id.shop_total_price_tv));
        assertTrue(views(main.getWindow().getDecorView(), R.id.tv_goods_price).stream() // 猜你喜欢的价格
                .anyMatch(v -> ((TextView) v).getText().toString().equals(main.getString(R.string.order_detail_price, 36.8))));
        TestApp.click(main, R.id.pay_foy_btn);
        Intent settle = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), settle.getComponent().getClassName());
        // Both checked lines are passed to the confirm screen.
        assertEquals(2, JSON.parseArray(settle.getStringExtra("ShopCartIds")).size());
    }

    @Test
    public void aCartQuantityIsRaisedAndALineDeletedAndTheTotalFollows() throws Exception {
        BackendServer server = TestApp.backend();
        fillCart(server, "13800000022", 100101, 2, 100301, 1);
        MainActivity main = TestApp.next(TestApp.logIn("13800000022"));
        TestApp.click(main, R.id.navigation_shop_cart);
        TestApp.click(main, R.id.check_all);
        // Searching only the cart fragment's view keeps the same ids on other tabs out of the
        // results.
        View cart = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.beltario.farmerselect.fragment.ShoppingCartFragment).findFirst().get().getView();
        views(cart, R.id.ll_add_number).get(0).performClick();
        TestApp.settle();
        assertEquals("209.60", text(main, R.id.shop_total_price_tv));

        // Reducing the line with one unit asks to delete it; after confirming, 3 × 59.90 = 179.70
        // is left.
        views(cart, R.id.ll_reduce_number).get(1).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        TestApp.settle();
        assertEquals("179.70", text(main, R.id.shop_total_price_tv));
        JSONArray left = server.cart("13800000022");
        assertEquals(1, left.size());
        // The server keeps only the raised line, now at 3.
        assertEquals(3, left.getJSONObject(0).getIntValue("Num"));
    }

    /** the views with an id under root, laid out at a tall size first so that every list row exists */
    static java.util.List<View> views(View root, int id) {
        // Laid out at 1080×6000 first so list rows exist to be found.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        java.util.List<View> found = new java.util.ArrayList<>();
        // Breadth first with a queue, so matches, root included, come in level order.
        java.util.ArrayDeque<View> left = new java.util.ArrayDeque<>(java.util.List.of(root));
        while (!left.isEmpty()) {
            View v = left.poll();
            if (v.getId() == id) {
                found.add(v);
            }
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                left.add(((ViewGroup) v).getChildAt(i));
            }
        }
        return found;
    }

    @Test
    public void aConfirmedCartOrderIsPaidWithTheHelpCard() throws Exception {
        BackendServer server = TestApp.backend();
        TestApp.logIn(TestApp.PHONE);
        // Two of 100201 and one of 100301: 2 × 36.80 + 29.90 = 103.50.
        OrderConfirmActivity confirm = confirm(server, TestApp.PHONE, 100201, 2, 100301, 1);
        assertEquals(confirm.getString(R.string.order_detail_price, 103.5), text(confirm, R.id.pay_price_tv));
        java.util.List<View> flags = views(confirm.getWindow().getDecorView(), R.id.item_distribute);   // 两行都送得到江西，都不标暂不支持配送
        // The size check makes sure both rows were found, since noneMatch on an empty list would
        // pass on its own.
        assertTrue(flags.size() == 2 && flags.stream().noneMatch(View::isShown));

        TestApp.click(confirm, R.id.submit_order_tv);
        OrderPayActivity pay = TestApp.next(confirm);
        // Read before paying, to check the deduction afterwards.
        double balance = card(server).getDoubleValue("Balance");
        TestApp.click(pay, R.id.ll_pay_help);   // 一个支付方式也没选：提示选择，按钮仍可用
        TestApp.click(pay, R.id.bt_confirm);
        assertEquals(pay.getString(R.string.hint_choose_payment), TestApp.toast());
        assertTrue(pay.findViewById(R.id.bt_confirm).isEnabled());
        // The second click selects the help card again, and confirming now pays.
        TestApp.click(pay, R.id.ll_pay_help);
        TestApp.click(pay, R.id.bt_confirm);

        assertEquals(OrderPaySuccessActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        // Compared within 0.001 because the balance is a double.
        assertEquals(balance - 103.5, card(server).getDoubleValue("Balance"), 0.001);
        JSONArray orders = server.data.getJSONObject("orders").getJSONArray(TestApp.PHONE);
        JSONObject order = orders.getJSONObject(orders.size() - 1);
        // 101 is the paid status, which the list below shows as awaiting shipment.
        assertEquals(101, order.getIntValue("OrderStatus"));
        assertEquals(2, order.getJSONArray("Lines").size());
        // The bought lines are gone from the cart.
        assertTrue(server.data.getJSONObject("carts").getJSONArray(TestApp.PHONE).isEmpty());
        // Tab 2 lists paid orders; the new order is its last row.
        RecyclerView paid = shownList(TestApp.start(AllOrderActivity.class, new Intent().putExtra("CurrentIndex", 2)));
        View row = OrderAfterSaleTest.row(paid, paid.getAdapter().getItemCount() - 1);
        assertEquals("待发货", ((TextView) row.findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals("¥103.50", ((TextView) row.findViewById(R.id.order_total_price)).getText().toString());
    }

    @Test
    public void theUnpaidTabListsUnpaidOrdersAndOneIsCancelled() throws Exception {
        BackendServer server = TestApp.backend();
        String phone = "13800000025";
        TestApp.logIn(phone);
        // Two orders have status 100 and one has 103; only the two with 100 show on tab 1.
        JSONArray orders = orders(server, phone, new int[]{30001, 100, 1, 100101, 1}, new int[]{30002, 103, 1, 100201, 1},
                new int[]{30003, 100, 1, 100301, 1});
        AllOrderActivity screen = TestApp.start(AllOrderActivity.class, new Intent().putExtra("CurrentIndex", 1));
        RecyclerView list = shownList(screen);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());

        // The left button cancels the first order once its dialog is confirmed.
        clickRow(list, 0, R.id.order_left_btn);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        TestApp.settle();
        // The stored order now has status 199, and its row has left the list.
        assertEquals(199, orders.getJSONObject(0).getIntValue("OrderStatus"));
        assertEquals(1, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    /** the list of the order tab shown */
    static RecyclerView shownList(AllOrderActivity screen) {
        // The shown tab is the fragment that is both resumed and user-visible; get() throws if
        // none is.
        OrderFragment shown = (OrderFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.isResumed() && f.getUserVisibleHint()).findFirst().get();
        return shown.getView().findViewById(R.id.recyclerView);
    }

    /** clicks a button of a row of a list */
    static void clickRow(RecyclerView list, int position, int button) {
        // Laid out at a fixed size first so the row's view holder exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(button).performClick();
        TestApp.settle();
    }

    /** puts orders {OrderID, OrderStatus, OrderType, SkuID, Amount[, SkuID, Amount...]} in the stand-in */
    static JSONArray orders(BackendServer server, String phone, int[]... made) {
        // Each int[] reads OrderID, OrderStatus, OrderType, then SkuID and Amount pairs from index
        // 3. For example, 30101, 199, 1, 100201, 2, 100301, 1 gives order SO30101 with status 199,
        // type 1 and two lines. CommodityID holds the SkuID, and TotalPayPrice is 10 for every
        // order.
        JSONArray orders = new JSONArray();
        for (int[] o : made) {
            JSONArray lines = new JSONArray();
            for (int i = 3; i < o.length; i += 2) {
                lines.add(new JSONObject().fluentPut("CommodityID", o[i]).fluentPut("CommodityName", "商品" + o[i]).fluentPut("Amount", o[i + 1]));
            }
            orders.add(new JSONObject().fluentPut("OrderID", String.valueOf(o[0])).fluentPut("SaleOrderCode", "SO" + o[0])
                    .fluentPut("OrderStatus", o[1]).fluentPut("OrderType", o[2]).fluentPut("TotalPayPrice", 10).fluentPut("Lines", lines));
        }
        server.data.getJSONObject("orders").put(phone, orders);
        return orders;
    }

    @Test
    public void aShortHelpCardBalanceIsMadeUpWithWeChatPayOrAlipayAndTheOrdersStayUnpaid() throws Exception {
        BackendServer server = TestApp.backend();
        String phone = "13800000024";
        // A card with balance 50, less than the order below.
        server.data.getJSONArray("cards").add(JSON.parseObject("{\"FarmerCardCode\":\"FC124\",\"Balance\":50,\"Phone\":\"" + phone + "\"}"));
        installPayApps();
        TestApp.logIn(phone);
        OrderConfirmActivity confirm = confirm(server, phone, 100201, 2);
        TestApp.click(confirm, R.id.submit_order_tv);
        OrderPayActivity pay = TestApp.next(confirm);
        // With the card short, confirming opens the dialog for the rest.
        TestApp.click(pay, R.id.bt_confirm);
        Dialog rest = ShadowDialog.getLatestDialog();
        // Two of 100201 cost 73.60, and 73.60 − 50 = 23.60 is still owed.
        assertEquals("还需支付¥23.60", ((TextView) rest.findViewById(R.id.title_tv)).getText().toString());
        rest.findViewById(R.id.ll_pay_wx).performClick();
        // Counted before confirming, so only this payment's requests are searched.
        int sent = server.received.size();
        rest.findViewById(R.id.bt_confirm).performClick();
        TestApp.settle();
        assertTrue(server.received.subList(sent, server.received.size()).stream().anyMatch(r -> r.startsWith("Trade/MergeWxPay")));
        Intent toWeChat = shadowOf(pay).getNextStartedActivity();   // 支付请求带着 MergeWxPay 的 prepayid 到了微信
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // The check needs only the prefix of the prepay id.
        assertTrue(toWeChat.getStringExtra("_wxapi_payreq_prepayid").startsWith("wx"));
        weChatPaid();
        assertEquals(OrderPaySuccessActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());

        // A second order, paid with Alipay this time.
        confirm = confirm(server, phone, 100301, 2);
        TestApp.click(confirm, R.id.submit_order_tv);
        pay = TestApp.next(confirm);
        TestApp.click(pay, R.id.bt_confirm);
        rest = ShadowDialog.getLatestDialog();
        rest.findViewById(R.id.ll_pay_ali).performClick();
        rest.findViewById(R.id.bt_confirm).performClick();
        // Settles up to 50 times until the reply's toast shows.
        for (int i = 0; i < 50 && !"取消支付".equals(TestApp.toast()); i++) {
            TestApp.settle();   // PayTask 在自己的线程里答复
        }
        assertEquals("取消支付", TestApp.toast());
        // After the cancelled payment the app opens the order list.
        assertEquals(AllOrderActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        JSONArray orders = server.data.getJSONObject("orders").getJSONArray(phone);
        assertEquals(2, orders.size());
        // Both orders keep status 100: the WeChat reply changed nothing on the server, and the
        // Alipay payment was cancelled.
        assertTrue(orders.stream().allMatch(o -> ((JSONObject) o).getIntValue("OrderStatus") == 100));
    }

    @Test
    public void crossBorderGoodsAskForAnIdCardBeforePaying() throws Exception {
        BackendServer server = TestApp.backend();
        String phone = "13800000123";
        // A zero balance, so paying cannot go through before the ID card step.
        server.data.getJSONArray("cards").add(JSON.parseObject("{\"FarmerCardCode\":\"FC123\",\"Balance\":0,\"Phone\":\"" + phone + "\"}"));
        TestApp.logIn(phone);
        OrderConfirmActivity confirm = confirm(server, phone, 100101, 1, 100201, 1);
        TestApp.click(confirm, R.id.submit_order_tv);
        // Confirming the prompt opens the dialog for adding an ID card.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_name)).setText("李四");
        ((EditText) add.findViewById(R.id.et_id)).setText("360102199003071235");
        add.findViewById(R.id.btn_ok).performClick();
        // The first number is rejected and the dialog stays open for the second try.
        assertEquals(confirm.getString(R.string.hint_input_idcard_err), TestApp.toast());
        ((EditText) add.findViewById(R.id.et_id)).setText("360102199003071236");
        add.findViewById(R.id.btn_ok).performClick();
        TestApp.settle();

        // The added card fills the confirm screen as the name, two tabs, then the number.
        assertEquals("李四\t\t360102199003071236", text(confirm, R.id.idcard_tv));
        TestApp.click(confirm, R.id.submit_order_tv);
        int card = server.data.getJSONObject("idCards").getJSONArray(phone).getJSONObject(0).getIntValue("CardID");
        // Submitting again passes the new card's CardID to the next screen under "careId".
        assertEquals(card, shadowOf(confirm).getNextStartedActivity().getIntExtra("careId", 0));
    }

    @Test
    public void aCancelledOrderIsBoughtAgainFromTheList() throws Exception {
        BackendServer server = TestApp.backend();
        String phone = "13800000125";
        TestApp.logIn(phone);
        address(server, phone);
        // One cancelled order with two of 100201 and one of 100301.
        orders(server, phone, new int[]{30101, 199, 1, 100201, 2, 100301, 1});
        AllOrderActivity screen = TestApp.start(AllOrderActivity.class, new Intent().putExtra("CurrentIndex", 0));
        int sent = server.received.size();
        // The right button of a cancelled order buys it again.
        clickRow(shownList(screen), 0, R.id.order_right_btn);

        OrderConfirmActivity again = TestApp.next(screen);
        // The same lines give the same 103.50 total.
        assertEquals(again.getString(R.string.order_detail_price, 103.5), text(again, R.id.pay_price_tv));
        assertTrue(server.received.subList(sent, server.received.size()).stream().anyMatch(r -> r.startsWith("Trade/BuyOrderAgain")));

        // 选一个不是默认的地址（北京）：确认页答复所选的地址，脐橙送不到北京
        server.data.getJSONObject("addresses").getJSONArray(phone).add(JSON.parseObject("{\"AddressID\":2,\"ReceiveName\":\"张三\",\"Mobile\":\"13800000001\","
                + "\"Province\":\"北京市\",\"ProvinceId\":11,\"City\":\"北京市\",\"CityId\":1101,\"Distrinct\":\"海淀区\",\"DistrinctId\":110108,"
                + "\"Street\":\"中关村街道\",\"StreetId\":110108001,\"Address\":\"中关村大街5号\"}"));
        TestApp.click(again, R.id.address_info_ll);
        Activity pick = TestApp.next(again);
        OrderAfterSaleTest.tapRow(pick.findViewById(R.id.recyclerView), 1, 0);
        // Hands the picker's result back by hand, with the intent that started it, its result code
        // and data.
        shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivityForResult().intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        TestApp.settle();
        assertEquals("北京市北京市海淀区中关村街道中关村大街5号", text(again, R.id.address_info_tv));
        TestApp.click(again, R.id.submit_order_tv);
        // The order is refused for this region, and the bottom banner shows.
        assertEquals("此商品不支持在当前地区销售,请更换地址", TestApp.toast());
        assertTrue(TestApp.shown(again.findViewById(R.id.bottom_hint)));

        TestApp.click(again, R.id.address_info_ll);   // 换回送得到的默认地址，提示随横幅一起收起
        pick = TestApp.next(again);
        // Row 0 is the default address, which the goods can reach.
        OrderAfterSaleTest.tapRow(pick.findViewById(R.id.recyclerView), 0, 0);
        shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivityForResult().intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        TestApp.settle();
        assertFalse(TestApp.shown(again.findViewById(R.id.bottom_hint)));
    }

    @Test
    public void theMeTabCountsTheOrdersAndTheQuickPayListHoldsQuickPayOrdersOnly() throws Exception {
        BackendServer server = TestApp.backend();
        String phone = "13800000225";
        // Two orders with status 100 and type 1, one with 101, and two with 104 and type 4.
        orders(server, phone, new int[]{30201, 100, 1, 100101, 1}, new int[]{30202, 100, 1, 100201, 1},
                new int[]{30203, 101, 1, 100301, 1}, new int[]{30204, 104, 4, 100101, 1}, new int[]{30205, 104, 4, 100201, 1});
        MainActivity main = TestApp.next(TestApp.logIn(phone));
        TestApp.click(main, R.id.navigation_me);
        // Tab 1 counts the two status-100 orders and tab 2 the one with 101; tab 3's badge is
        // hidden.
        assertEquals("2", badge(main, R.id.iv_user_centre_tab_1).getText().toString());
        assertEquals("1", badge(main, R.id.iv_user_centre_tab_2).getText().toString());
        assertFalse(badge(main, R.id.iv_user_centre_tab_3).isShown());

        TestApp.click(main, R.id.ll_user_centre_tab_1);
        AllOrderActivity screen = TestApp.next(main);
        // Tab 1's list holds the two status-100 orders.
        assertEquals(2, ((BaseQuickAdapter<?, ?>) shownList(screen).getAdapter()).getData().size());
        // The title opens a popup whose payment button switches to the quick pay list.
        TestApp.click(screen, R.id.default_title_text);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.payment_rb).performClick();
        TestApp.settle();
        ViewGroup page = (ViewGroup) screen.findViewById(R.id.all_order_ll).getParent();   // 快捷付款的列表在分页之后
        RecyclerView quick = page.getChildAt(page.indexOfChild(screen.findViewById(R.id.all_order_ll)) + 1).findViewById(R.id.recyclerView);
        // Only the two type-4 orders are listed, in the order they were stored.
        assertEquals("[30204, 30205]", ((BaseQuickAdapter<?, ?>) quick.getAdapter()).getData().stream()
                .map(o -> ((com.beltario.farmerselect.bean.OrderListBean) o).OrderID).collect(java.util.stream.Collectors.toList()).toString());
    }

    /** the badge the Me tab lays over a status tile's icon */
    private static TextView badge(MainActivity main, int icon) {
        // The badge is the second child of the icon's parent.
        return (TextView) ((ViewGroup) main.findViewById(icon).getParent()).getChildAt(1);
    }

    /** the WeChat and Alipay apps are present: their answers are played by the test and by the PayTask stand-in */
    private static void installPayApps() throws Exception {
        TestApp.installWeChat();
        PackageInfo alipay = new PackageInfo();
        // The app detects Alipay by this package being installed.
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
    }

    /** plays the WeChat app's answer to the pay request: the user paid (only WeChat's server would tell the backend) */
    private static void weChatPaid() {
        PayResp resp = new PayResp();
        // An OK pay response delivered to WXPayEntryActivity.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        TestApp.weChatAnswers(resp, WXPayEntryActivity.class);
    }

    /** the help card the stand-in holds for the test user */
    private static JSONObject card(BackendServer server) {
        // The first card whose Phone is the default test phone; get() throws if the server has
        // none.
        return server.data.getJSONArray("cards").stream().map(o -> (JSONObject) o)
                .filter(c -> TestApp.PHONE.equals(c.getString("Phone"))).findFirst().get();
    }
}
