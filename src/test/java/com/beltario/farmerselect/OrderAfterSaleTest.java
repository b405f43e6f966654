/*
 * Robolectric tests for order detail, logistics, after-sale refunds and experience vouchers, run
 * against the BackendServer fixture with the demo user or a newly created user. Tests start the
 * screens directly with intents or reach them through TestApp.next, then check view texts together
 * with the server's stored orders, refunds and vouchers. The static helpers are shared with other
 * tests: MeJobsTest confirms order cancelling with confirmDialog.
 */
package com.beltario.farmerselect;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beltario.farmerselect.activity.order.LogisticsDetailsActivity;
import com.beltario.farmerselect.activity.order.OrderConfirmActivity;
import com.beltario.farmerselect.activity.order.OrderDetailActivity;
import com.beltario.farmerselect.activity.order.OrderPayActivity;
import com.beltario.farmerselect.activity.order.OrderPaySuccessActivity;
import com.beltario.farmerselect.activity.order.RefundActivity;
import com.beltario.farmerselect.activity.order.SaleAfterActivity;
import com.beltario.farmerselect.activity.voucher.VoucherActivity;
import com.beltario.farmerselect.activity.voucher.VoucherDetailActivity;
import com.beltario.farmerselect.bean.LogisticsBean;
import com.beltario.farmerselect.bean.OrderListBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendServer;

import static com.beltario.farmerselect.TestApp.text;
import static com.beltario.farmerselect.TestApp.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 订单详情，物流，售后，体验券 */
@RunWith(RobolectricTestRunner.class)
public class OrderAfterSaleTest {

    /** lets the requests still under way end before the next test */
    @After
    public void settle() {
        TestApp.settle();
    }

    /** logs the demo user in: its catalogue orders are 10001 (已完成: 100101 x2, 100401) and 10002 (待收货: 100101, 100301) */
    static BackendServer demo() throws Exception {
        // The server is returned so that tests can read and change its data, which the app reads
        // and writes through requests.
        BackendServer server = TestApp.backend();
        TestApp.logIn(TestApp.PHONE);
        return server;
    }

    /**
     * Both extras are always set; isRefund is true only when a refund id is given, and the refund
     * id extra may be null.
     */
    static Activity detail(String orderId, String refundId) {
        return TestApp.start(OrderDetailActivity.class, new Intent().putExtra("orderId", orderId)
                .putExtra("refundOrderId", refundId).putExtra("isRefund", refundId != null));
    }

    /** the list's row pos, laid out */
    static View row(RecyclerView list, int pos) {
        // The tall 1080x4000 layout lets every row of these short lists get a view holder before
        // it is looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** clicks view id of row pos of the list (the row itself for 0) */
    static void tapRow(RecyclerView list, int pos, int id) {
        View row = row(list, pos);
        (id == 0 ? row : row.findViewById(id)).performClick();
        TestApp.settle();
    }

    static void confirmDialog() {
        // Clicks the view showing the confirm text in the most recent dialog, then settles so the
        // request it sends completes.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        TestApp.settle();
    }

    static int rows(RecyclerView list) {
        // Counts data items only, so headers or an empty view do not change the result.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void aShippedOrderIsReceivedAndThenALineIsTakenToAfterSale() throws Exception {
        BackendServer server = demo();
        Activity screen = detail("10002", null);
        assertEquals("SO10002", text(screen, R.id.tv_order_nub));
        assertEquals(2, rows(screen.findViewById(R.id.recyclerView)));
        assertEquals("确认收货", text(screen, R.id.bt_right));

        TestApp.click(screen, R.id.bt_right);
        confirmDialog();
        // Index 1 of the demo user's orders is order 10002, and 104 is its stored status once
        // receipt is confirmed.
        assertEquals(104, server.data.getJSONObject("orders").getJSONArray(TestApp.PHONE).getJSONObject(1).getIntValue("OrderStatus"));
        assertEquals("已完成", text(screen, R.id.tv_pay_status));

        // Row 1 is the order's second line, commodity 100301, and its bottom button starts
        // after-sale for that line.
        tapRow(screen.findViewById(R.id.recyclerView), 1, R.id.bottom_btn);
        Intent refund = shadowOf(screen).getNextStartedActivity();
        assertEquals(RefundActivity.class.getName(), refund.getComponent().getClassName());
        // The detail id joins order and commodity, for example 10002 and 100301 give 10002-100301.
        assertEquals("10002-100301", refund.getStringExtra("orderDetailId"));
    }

    @Test
    public void logisticsShowOnePackagePerShop() throws Exception {
        demo();
        Activity screen = detail("10002", null);
        // The payment time is kept so the track time can be derived from it; Timestamp.valueOf
        // needs the yyyy-mm-dd hh:mm:ss form.
        String paid = text(screen, R.id.tv_order_pay_time);
        TestApp.click(screen, R.id.bt_left);
        LogisticsDetailsActivity logistics = TestApp.next(screen);

        List<?> packages = ((BaseQuickAdapter<?, ?>) ((RecyclerView) logistics.findViewById(R.id.recyclerView)).getAdapter()).getData();
        // The two packages match the order's two shops.
        assertEquals(2, packages.size());
        assertEquals("顺丰速运", ((LogisticsBean) packages.get(0)).TransCompanyName);
        assertEquals("SF1010002", ((LogisticsBean) packages.get(0)).CarryCode);
        assertEquals(2, ((LogisticsBean) packages.get(1)).LogisticsTrackList.size());
        // Six hours is 6 × 3600 × 1000 = 21,600,000 ms after payment.
        assertEquals(java.sql.Timestamp.valueOf(paid).getTime() + 6 * 3600 * 1000,   // 付款后 6 小时商家发货
                java.sql.Timestamp.valueOf(((LogisticsBean) packages.get(1)).LogisticsTrackList.get(1).TrackTime).getTime());
    }

    @Test
    public void aRefundIsAppliedWithinTheRefundableQuantityListedAndCancelled() throws Exception {
        BackendServer server = demo();
        RefundActivity refund = TestApp.start(RefundActivity.class, new Intent().putExtra("orderDetailId", "10001-100101"));
        assertEquals("2件", text(refund, R.id.can_refund_num_tv));
        TestApp.type(refund, R.id.et_good_num, "");   // 清空的数量按 1 件加减
        TestApp.click(refund, R.id.ll_add_number);
        assertEquals("2", text(refund, R.id.et_good_num));
        // From 2, each further increase would give 3, so both clicks are refused and leave the
        // toast.
        TestApp.click(refund, R.id.ll_add_number);
        TestApp.click(refund, R.id.ll_add_number);
        assertEquals("超过最大可选数量了哦～", TestApp.toast());
        // Submitting without a description is refused with a toast.
        TestApp.click(refund, R.id.submit);
        assertEquals("请填写售后说明！", TestApp.toast());

        TestApp.type(refund, R.id.et_input_content, "大米受潮");
        TestApp.click(refund, R.id.submit);
        JSONArray refunds = server.data.getJSONObject("refunds").getJSONArray(TestApp.PHONE);
        // The newest refund is last in the user's list, so it is the one just submitted.
        JSONObject made = refunds.getJSONObject(refunds.size() - 1);
        assertEquals(2, made.getIntValue("Amount"));
        assertEquals("大米受潮", made.getString("Memo"));
        Activity afterSale = TestApp.next(refund);
        RecyclerView list = afterSale.findViewById(R.id.recyclerView);
        assertEquals(1, rows(list));

        // The record screen is opened straight from the stored refund id to check what was saved.
        SaleAfterActivity record = TestApp.start(SaleAfterActivity.class, new Intent().putExtra("OrderRefundID", made.getString("OrderRefundID")));
        assertEquals("2件", text(record, R.id.tv_this_apply_number));
        assertEquals("大米受潮", text(record, R.id.tv_memo));

        tapRow(list, 0, 0);   // 售后详情里取消，返回列表
        Activity detail = TestApp.next(afterSale);
        TestApp.click(detail, R.id.bt_left);
        confirmDialog();
        // made is the object held in the server's data, so it shows the status the cancel request
        // wrote; 7 is the closed status.
        assertEquals(7, made.getIntValue("RefundStatus"));
        TestApp.click(detail, R.id.default_title_back);
        // Going back refreshes the list, whose first bean now carries the same status 7.
        assertEquals(7, ((OrderListBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)).RefundStatus);
        assertTrue(TestApp.texts(list).contains("退款关闭"));   // 列表与详情同名
    }

    @Test
    public void vouchersOfAPaidVirtualOrderAreListedByTabAndShown() throws Exception {
        BackendServer server = TestApp.backend();
        String phone = "13800000042";
        TestApp.logIn(phone);
        // A card with a balance of 100 is created for this new user so that the card payment can
        // succeed.
        server.data.getJSONArray("cards").add(JSON.parseObject("{\"FarmerCardCode\":\"FC142\",\"Balance\":100,\"Phone\":\"" + phone + "\"}"));
        OrderConfirmActivity confirm = CartOrderTest.confirm(server, phone, 100501, 2);   // 两张草莓采摘体验券
        TestApp.click(confirm, R.id.submit_order_tv);
        OrderPayActivity pay = TestApp.next(confirm);
        TestApp.click(pay, R.id.bt_confirm);
        OrderPaySuccessActivity success = TestApp.next(pay);
        // The voucher link is shown only because the order is for a virtual product.
        assertTrue(TestApp.shown(success.findViewById(R.id.order_voucher_tv)));
        TestApp.click(success, R.id.order_voucher_tv);
        VoucherActivity screen = TestApp.next(success);

        // Tab 0 holds the unused vouchers and tab 1 the used ones, so the new order shows up only
        // in tab 0.
        List<Fragment> tabs = screen.getSupportFragmentManager().getFragments();
        RecyclerView unused = tabs.get(0).getView().findViewById(R.id.recyclerView);
        assertEquals(1, rows(unused));
        assertEquals(0, rows(tabs.get(1).getView().findViewById(R.id.recyclerView)));
        // Each voucher row holds its own nested list of codes, one per bought voucher, 2 here.
        RecyclerView codes = row(unused, 0).findViewById(R.id.recyclerView);
        assertEquals(2, rows(codes));
        String code = TestApp.texts(row(codes, 0));   // 今天起有效：去使用，不是未开始
        assertTrue(code, code.contains("去使用") && !code.contains("未开始"));
        // Tapping the second code opens its detail, which has to show the code stored at index 1
        // for this user.
        tapRow(codes, 1, 0);
        VoucherDetailActivity detail = TestApp.next(screen);
        assertEquals(server.data.getJSONObject("vouchers").getJSONArray(phone).getJSONObject(1).getString("ExperienceVoucherCode"),
                text(detail, R.id.voucher_code_tv));
        assertTrue(text(detail, R.id.voucher_status_tv).contains("未使用"));
    }
}
