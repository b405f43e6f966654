package com.beltario.farmerselect;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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
import com.valravex.library.recyclerview.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J22 购物车，J23 确认订单，J24 提交并用助农卡支付，J25 我的订单 */
@RunWith(RobolectricTestRunner.class)
public class CartOrderTest {

    /** lets the requests still under way end before the next test */
    @After
    public void settle() {
        TestApp.settle();
    }

    /** puts {SkuID, Num} pairs into the user's cart as the goods detail's add-to-cart would */
    static void fillCart(BackendServer server, String phone, int... skuAndNum) {
        JSONArray cart = server.data.getJSONObject("carts").getJSONArray(phone);
        if (cart == null) {
            cart = new JSONArray();
            server.data.getJSONObject("carts").put(phone, cart);
        }
        cart.clear();
        for (int i = 0; i < skuAndNum.length; i += 2) {
            cart.add(JSON.parseObject("{\"CommodityID\":" + skuAndNum[i] / 100 + ",\"SkuID\":" + skuAndNum[i]
                    + ",\"Num\":" + skuAndNum[i + 1] + "}"));
        }
    }

    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theCheckedCartLinesAreSummedAndSettled() throws Exception {
        BackendServer server = TestApp.backend();
        fillCart(server, "13800000021", 100101, 2, 100301, 1);
        MainActivity main = TestApp.next(TestApp.logIn("13800000021"));
        TestApp.click(main, R.id.navigation_shop_cart);
        TestApp.click(main, R.id.check_all);

        assertEquals("149.70", text(main, R.id.shop_total_price_tv));
        TestApp.click(main, R.id.pay_foy_btn);
        Intent settle = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), settle.getComponent().getClassName());
        assertEquals(2, JSON.parseArray(settle.getStringExtra("ShopCartIds")).size());
    }

    @Test
    public void aConfirmedCartOrderIsPaidWithTheHelpCard() throws Exception {
        BackendServer server = TestApp.backend();
        fillCart(server, TestApp.PHONE, 100201, 2, 100301, 1);
        TestApp.logIn(TestApp.PHONE);
        JSONObject address = JSON.parseObject("{\"AddressID\":1,\"ReceiveName\":\"张三\",\"Mobile\":\"13800000001\","
                + "\"Province\":\"江西省\",\"City\":\"南昌市\",\"Distrinct\":\"红谷滩区\",\"Street\":\"沙井街道\",\"Address\":\"1号\",\"IsDefault\":true}");
        server.data.getJSONObject("addresses").put(TestApp.PHONE, new JSONArray(java.util.List.of(address)));
        Intent intent = new Intent().putExtra("isShopCart", true)
                .putExtra("ShopCartIds", "[{\"ShopCartID\":100201,\"Amount\":2},{\"ShopCartID\":100301,\"Amount\":1}]");
        OrderConfirmActivity confirm = TestApp.start(OrderConfirmActivity.class, intent);
        assertEquals(confirm.getString(R.string.order_detail_price, 103.5), text(confirm, R.id.pay_price_tv));

        TestApp.click(confirm, R.id.submit_order_tv);
        OrderPayActivity pay = TestApp.next(confirm);
        double balance = card(server).getDoubleValue("Balance");
        TestApp.click(pay, R.id.bt_confirm);

        assertEquals(OrderPaySuccessActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertEquals(balance - 103.5, card(server).getDoubleValue("Balance"), 0.001);
        JSONObject order = server.data.getJSONObject("orders").getJSONArray(TestApp.PHONE).getJSONObject(0);
        assertEquals(101, order.getIntValue("OrderStatus"));
        assertEquals(2, order.getJSONArray("Lines").size());
        assertTrue(server.data.getJSONObject("carts").getJSONArray(TestApp.PHONE).isEmpty());
    }

    /** the view showing the text under root, or null */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theUnpaidTabListsUnpaidOrdersAndOneIsCancelled() throws Exception {
        BackendServer server = TestApp.backend();
        String phone = "13800000025";
        TestApp.logIn(phone);
        JSONArray orders = new JSONArray();
        int[][] made = {{30001, 100, 100101}, {30002, 103, 100201}, {30003, 100, 100301}};
        for (int[] o : made) {
            orders.add(JSON.parseObject("{\"OrderID\":\"" + o[0] + "\",\"SaleOrderCode\":\"SO" + o[0] + "\",\"OrderStatus\":" + o[1]
                    + ",\"TotalPayPrice\":10,\"Lines\":[{\"CommodityID\":" + o[2] + ",\"CommodityName\":\"商品" + o[0] + "\",\"Amount\":1}]}"));
        }
        server.data.getJSONObject("orders").put(phone, orders);
        AllOrderActivity screen = TestApp.start(AllOrderActivity.class, new Intent().putExtra("CurrentIndex", 1));
        OrderFragment unpaid = (OrderFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.isResumed() && f.getUserVisibleHint()).findFirst().get();
        RecyclerView list = unpaid.getView().findViewById(R.id.recyclerView);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.order_left_btn).performClick();
        TestApp.settle();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        TestApp.settle();
        assertEquals(199, orders.getJSONObject(0).getIntValue("OrderStatus"));
        assertEquals(1, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    /** the help card the stand-in holds for the test user */
    private static JSONObject card(BackendServer server) {
        return server.data.getJSONArray("cards").stream().map(o -> (JSONObject) o)
                .filter(c -> TestApp.PHONE.equals(c.getString("Phone"))).findFirst().get();
    }
}
