/*
 * Robolectric cases for the shopping screens: the home pages, categories, search, goods details,
 * shops and sharing to WeChat or the photo album. Each case logs in against BackendServer through
 * TestApp, drives views by id or text, and asserts on toasts, started intents, adapter data
 * serialized with fastjson, and the backend's data JSON. The started-activity queue belongs to the
 * application, so drain empties it before a click whose screen TestApp.next should pick up. row
 * lays a list out at a fixed phone size so its view holders exist. After each case, settle lets
 * pending requests end.
 */
package com.beltario.farmerselect;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.beltario.farmerselect.activity.ClassifyActiveActivity;
import com.beltario.farmerselect.activity.ClassifyActivity;
import com.beltario.farmerselect.activity.ClassifyGoodsActivity;
import com.beltario.farmerselect.activity.GoodsDetailActivity;
import com.beltario.farmerselect.activity.HomeWebActivity;
import com.beltario.farmerselect.activity.PolicyIntroductionActivity;
import com.beltario.farmerselect.activity.SearchGoodsActivity;
import com.beltario.farmerselect.activity.GoodsDetailVipActivity;
import com.beltario.farmerselect.activity.SearchRecordActivity;
import com.beltario.farmerselect.activity.SearchShopGoodsRecordActivity;
import com.beltario.farmerselect.activity.SearchShopListActivity;
import com.beltario.farmerselect.activity.SearchShopRecordActivity;
import com.beltario.farmerselect.activity.ShopDetailActivity;
import com.beltario.farmerselect.activity.ShopGoodsListActivity;
import com.beltario.farmerselect.activity.ShopListActivity;
import com.beltario.farmerselect.activity.order.OrderConfirmActivity;
import com.beltario.farmerselect.activity.order.OrderPayActivity;
import com.beltario.farmerselect.activity.user.AddressManagerActivity;
import com.beltario.farmerselect.bean.AddressInfoBean;
import com.beltario.farmerselect.bean.HomeGoodsBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

import static com.beltario.farmerselect.TestApp.texts;
import static com.beltario.farmerselect.TestApp.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** home pages, categories, search, goods and shops */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest {

    @After
    public void settle() {
        TestApp.settle();
    }

    @Test
    public void theEnterpriseHomePageShowsItsCertificateAndOpensItsItems() throws Exception {
        MainActivity main = TestApp.mainLoggedIn();
        assertEquals("绿源农业合作社", ((TextView) main.findViewById(R.id.home_honor_business_name)).getText().toString());
        assertEquals("消费帮扶荣誉证书", ((TextView) main.findViewById(R.id.mine_honor_body_company)).getText().toString());

        // Empties the queue so TestApp.next returns the screen this click opens, not one started
        // during login.
        drain(main);
        TestApp.click(main, R.id.home_one_bar_layout);
        HomeWebActivity web = TestApp.next(main);
        // The "url" extra carries the HTML fragment the backend holds for the item, not an
        // address.
        assertEquals("<p>政府授权书</p>", web.getIntent().getStringExtra("url"));
        // Logs in a second number in one expression, takes the main screen that follows the login
        // screen, and expects an empty business name.
        assertEquals("", TestApp.text(TestApp.next(TestApp.logIn("13800000131")), R.id.home_honor_business_name)); // 新用户没有所属企业
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // 存下的海报要画出来读回
    public void theCertificateSharedToMomentsOrAFriendReachesWeChat() throws Exception {
        // Makes the WeChat package present so the share can start an activity in it.
        TestApp.installWeChat();
        MainActivity main = TestApp.mainLoggedIn();
        drain(main);
        TestApp.click(main, R.id.home_honor_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_friend_circle).performClick();
        // Runs main-looper work posted up to one second ahead, so the share's intent is queued
        // before it is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Intent weChat = shadowOf(main).getNextStartedActivity();
        assertEquals("com.tencent.mm", weChat.getComponent().getPackageName());
        // The default of -1 makes a missing scene extra fail the assertion instead of passing as
        // 0.
        assertEquals(1, weChat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1)); // 朋友圈

        for (int n = 0; n < 2; n++) {   // 第二次分享也取新的截图
            TestApp.click(main, R.id.home_share);
            ShadowDialog.getLatestDialog().findViewById(R.id.share_wx).performClick();
            weChat = null;
            // Stops at the first queued intent. If none comes within 200 settles, weChat stays
            // null and the next line fails with a NullPointerException.
            for (int i = 0; i < 200 && (weChat = shadowOf(main).getNextStartedActivity()) == null; i++) {
                TestApp.settle(); // 企业的小程序卡片，封面是证书截图
            }
            assertEquals(0, weChat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1)); // 微信好友
        }

        // 保存图片：海报连同企业名写进相册
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // Obtained before the save click. The stream is checked after the save through
        // assertSavedOnWhite.
        java.io.ByteArrayOutputStream saved = TestApp.nextSavedPicture(main);
        TestApp.click(main, R.id.home_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_save).performClick();
        // Lets the poster dialog show, so getLatestDialog returns it and not the share dialog.
        TestApp.settle();
        android.app.Dialog poster = ShadowDialog.getLatestDialog();
        poster.findViewById(R.id.dialog_save).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("图片已保存", TestApp.toast());
        TextView title = poster.findViewById(R.id.dialog_title);
        assertEquals("绿源农业合作社", title.getText().toString());
        // The title must be laid out at least one line tall, so the business name is not squeezed
        // to nothing.
        assertTrue(title.getHeight() >= title.getLineHeight());
        // The saved picture must be wider than the code view alone, so the whole poster was
        // captured.
        assertTrue(TestApp.assertSavedOnWhite(saved).getWidth() > poster.findViewById(R.id.dialog_code).getWidth());
    }

    @Test
    public void publicityArticlesListAndOpen() throws Exception {
        MainActivity main = TestApp.mainLoggedIn();
        drain(main);
        TestApp.click(main, R.id.home_three_bar_layout);
        PolicyIntroductionActivity policy = TestApp.next(main);
        // items reads the adapter data as JSON, so titles are found whether or not their rows are
        // laid out.
        String articles = items(policy, R.id.recyclerView);
        assertTrue(articles, articles.contains("心选助农宣传一") && articles.contains("心选助农宣传二"));
        assertTrue(articles, !articles.contains("消费帮扶政策解读"));

        // Position 1 is the second article, so the page must carry the second article's HTML.
        row(policy.findViewById(R.id.recyclerView), 1).performClick();
        HomeWebActivity web = TestApp.next(policy);
        assertEquals("<p>宣传二</p>", web.getIntent().getStringExtra("url"));
    }

    @Test
    public void anEntranceListsItsGoodsAndQuickAddsOne() throws Exception {
        BackendServer server = TestApp.backend();
        TestApp.logIn(TestApp.PHONE);
        // IndexId "22" selects the entrance. The share case later expects the same id as the
        // record's RelationID.
        ClassifyActiveActivity area = TestApp.start(ClassifyActiveActivity.class,
                new Intent().putExtra("IndexId", "22").putExtra("IndexTitle", "新鲜水果"));
        String goods = items(area, R.id.recycler_view);
        assertTrue(goods, goods.contains("赣南脐橙 5斤装") && !goods.contains("有机五常大米"));

        // The status icon on the first row opens the spec dialog. Settling between the clicks lets
        // the dialog show before bt_buy is looked up.
        row(area.findViewById(R.id.recycler_view), 0).findViewById(R.id.iv_goods_status).performClick();
        TestApp.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_buy).performClick();
        TestApp.settle();
        JSONArray cart = server.data.getJSONObject("carts").getJSONArray(TestApp.PHONE);
        // The newest cart entry is the last one. 100301 is 1003 × 100 + 1, a spec of goods 1003.
        assertEquals(100301, cart.getJSONObject(cart.size() - 1).getIntValue("SkuID"));
    }

    @Test
    public void theMallTabShowsEntrancesAndTheLatestGoods() throws Exception {
        MainActivity main = TestApp.mainLoggedIn();
        TestApp.click(main, R.id.navigation_home);

        String entrances = items(main, R.id.rv_entrance);
        assertTrue(entrances, entrances.contains("粮油米面") && entrances.contains("新鲜水果") && entrances.contains("更多类目"));
        View entrance = row(main.findViewById(R.id.rv_entrance), 1);
        assertSame(entrance.findViewById(R.id.rl_entrance), entrance.findViewById(R.id.tv_name).getParent());   // 名字在入口那五分之一宽的框里
        String goods = items(main, R.id.rv_goods);
        assertTrue(goods, goods.contains("有机五常大米 5kg") && goods.contains("赣南脐橙 5斤装"));

        // 已到最后一页时下拉刷新：列表重新载入一次
        View refresh = main.findViewById(R.id.rv_goods);
        // Walks up from the list to the SmartRefreshLayout that wraps it.
        while (!(refresh instanceof SmartRefreshLayout)) {
            refresh = (View) refresh.getParent();
        }
        ((SmartRefreshLayout) refresh).autoRefresh();
        TestApp.settle();
        // Equal data after the refresh means the list was reloaded in place, not appended to or
        // emptied.
        assertEquals(goods, items(main, R.id.rv_goods));

        // Cleared first, so a size of 1 afterwards proves this click added exactly one entry.
        JSONArray cart = TestApp.backend().cart(TestApp.PHONE);
        cart.clear();
        row(main.findViewById(R.id.rv_goods), 2).findViewById(R.id.iv_goods_status).performClick();   // 第一张商品卡上的加入购物车
        TestApp.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_buy).performClick();
        TestApp.settle();
        // Reads the CommodityID of adapter item 2, the row whose icon was tapped.
        int first = ((HomeGoodsBean) ((BaseQuickAdapter<?, ?>) ((RecyclerView) main.findViewById(R.id.rv_goods)).getAdapter()).getItem(2)).CommodityID;
        assertEquals(1, cart.size());
        // Integer division drops the two spec digits, e.g. 100301 / 100 = 1003.
        assertEquals(first, cart.getJSONObject(0).getIntValue("SkuID") / 100);   // 规格号 = 商品号 + 两位
    }

    @Test
    public void moreCategoriesOpensTheCategoriesAndACategorysGoods() throws Exception {
        MainActivity main = TestApp.mainLoggedIn();
        TestApp.click(main, R.id.navigation_home);
        drain(main);
        // Clicks the third entrance and picks up the category screen it opens.
        row(main.findViewById(R.id.rv_entrance), 2).performClick();
        ClassifyActivity classify = TestApp.next(main);
        String categories = items(classify, R.id.recyclerView);
        assertTrue(categories, categories.contains("米面粮油") && categories.contains("水果"));

        View firstGroup = row(classify.findViewById(R.id.recyclerView), 0);
        // Taps the third subcategory of the first group. The goods pager must then open on index
        // 2, matching that position.
        row(firstGroup.findViewById(R.id.recyclerView), 2).performClick();
        ClassifyGoodsActivity goods = TestApp.next(classify);
        androidx.viewpager.widget.ViewPager pager = goods.findViewById(R.id.view_pager);
        assertEquals(2, pager.getCurrentItem());
        View fruit = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
        // Serializes the adapter data of the page at index 2, so goods are checked even if their
        // rows are not laid out.
        String shown = JSON.toJSONString(((BaseQuickAdapter<?, ?>) ((RecyclerView) fruit.findViewById(R.id.recyclerView)).getAdapter()).getData());
        assertTrue(shown, shown.contains("赣南脐橙 5斤装") && !shown.contains("高山土鸡蛋"));
    }

    @Test
    public void aKeywordFindsTheGoodsThatMatchIt() throws Exception {
        TestApp.logIn(TestApp.PHONE);
        SearchRecordActivity record = TestApp.start(SearchRecordActivity.class, new Intent());
        drain(record);
        // An empty keyword must start no result screen.
        search(record, "");
        assertNull(shadowOf(record).getNextStartedActivity());

        search(record, "橙");
        SearchGoodsActivity result = TestApp.next(record);
        // texts reads the text the result list's views show, not the adapter data.
        String shown = texts(result.findViewById(R.id.goods_recyclerView));
        assertTrue(shown, shown.contains("赣南脐橙 5斤装"));
        assertTrue(shown, !shown.contains("有机五常大米"));
    }

    @Test
    public void aSpecPickedInTheDialogGoesIntoTheCart() throws Exception {
        BackendServer server = TestApp.backend();
        TestApp.logIn(TestApp.PHONE);
        GoodsDetailActivity detail = TestApp.start(GoodsDetailActivity.class, new Intent().putExtra("CommodityID", 1001));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("有机五常大米 5kg"));

        TestApp.click(detail, R.id.ll_add_shopping);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestApp.assertContentHasBackground(dialog);   // 透明窗口上的字要有底
        // withText finds the spec by its label. The cart check below expects spec 100102, i.e.
        // 1001 × 100 + 2.
        withText(dialog.getWindow().getDecorView(), "10kg").performClick();
        ((EditText) dialog.findViewById(R.id.et_good_num)).setText("99999999999");   // 超出 int 的数量截到库存以内
        // The plus button runs after the oversized quantity, so bt_buy submits whatever the dialog
        // kept.
        dialog.findViewById(R.id.ll_add_number).performClick();
        dialog.findViewById(R.id.bt_buy).performClick();
        TestApp.settle();

        JSONArray cart = server.data.getJSONObject("carts").getJSONArray(TestApp.PHONE);
        assertEquals(1001, cart.getJSONObject(cart.size() - 1).getIntValue("CommodityID"));
        assertEquals(100102, cart.getJSONObject(cart.size() - 1).getIntValue("SkuID"));
    }

    @Test
    public void anEntranceSharedAsAPictureShowsItsGoodsAndSaves() throws Exception {
        BackendServer server = TestApp.backend();
        TestApp.mainLoggedIn(); // 主界面量出屏幕尺寸，分享海报按它定大小
        ClassifyActiveActivity area = TestApp.start(ClassifyActiveActivity.class,
                new Intent().putExtra("IndexId", "22").putExtra("IndexTitle", "新鲜水果"));
        TestApp.click(area, R.id.default_right_image);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_photo).performClick();
        TestApp.settle();
        // The poster is a PopupWindow, which ShadowDialog does not track, so it is read from the
        // private field by reflection.
        android.widget.PopupWindow poster = org.robolectric.util.ReflectionHelpers.getField(area, "mPopupWindow");
        assertTrue(poster.isShowing());
        String shown = texts(poster.getContentView());
        assertTrue(shown, shown.contains("新鲜水果") && shown.contains("赣南脐橙 5斤装"));

        // The count before saving is the index where the new share record must appear.
        int records = server.data.getJSONArray("shareRecords").size();
        poster.getContentView().findViewById(R.id.save_photo_btn).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        TestApp.settle();
        assertEquals("保存成功!", TestApp.toast());
        assertEquals("22", server.data.getJSONArray("shareRecords").getJSONObject(records).getString("RelationID"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // 存下的海报要画出来读回
    public void goodsSharedToMomentsOrAFriendReachWeChat() throws Exception {
        BackendServer server = TestApp.backend();
        TestApp.installWeChat();
        TestApp.mainLoggedIn(); // 主界面量出屏幕尺寸，分享海报按它定大小
        GoodsDetailActivity detail = TestApp.start(GoodsDetailActivity.class, new Intent().putExtra("CommodityID", 1001));
        drain(detail);
        TestApp.click(detail, R.id.tv_goods_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat_moments).performClick();
        TestApp.settle();
        // The last received request must be Commodity/Share, with the id sent as the string "1001"
        // in its JSON.
        assertTrue(server.received.get(server.received.size() - 1).matches("Commodity/Share .*\"commodityID\":\"1001\".*"));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        TestApp.settle();
        Intent weChat = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.tencent.mm", weChat.getComponent().getPackageName());
        assertEquals(1, weChat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1)); // 朋友圈

        TestApp.click(detail, R.id.tv_goods_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat).performClick();
        // weChat is reassigned on every try; the moments intent from before was already taken off
        // the queue.
        for (int i = 0; i < 200 && (weChat = shadowOf(detail).getNextStartedActivity()) == null; i++) {
            TestApp.settle(); // 小程序卡片的封面是商品图，Glide 在自己的线程里取
        }
        assertEquals(0, weChat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1)); // 微信好友

        // 保存图片：海报存进相册，字在白底上
        java.io.ByteArrayOutputStream saved = TestApp.nextSavedPicture(detail);
        // The share dialog is opened again for the save, after both WeChat shares.
        TestApp.click(detail, R.id.tv_goods_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_photo).performClick();
        TestApp.settle();
        android.widget.PopupWindow poster = org.robolectric.util.ReflectionHelpers.getField(detail, "mPopupWindow");
        poster.getContentView().findViewById(R.id.save_photo_btn).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("保存成功!", TestApp.toast());
        TestApp.assertSavedOnWhite(saved);
    }

    /** forgets the screens started before (the started-screens queue is the application's) */
    private static void drain(android.app.Activity activity) {
        // Each call removes one queued intent, so the empty loop ends once the queue is empty.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // 之前打开的页面
        }
    }

    @Test
    public void buyNowWithAnAddressOpensTheOrderConfirmation() throws Exception {
        BackendServer server = TestApp.backend();
        TestApp.logIn("13800000131"); // 还没有收货地址
        GoodsDetailActivity detail = TestApp.start(GoodsDetailActivity.class, new Intent().putExtra("CommodityID", 1003));
        TestApp.click(detail, R.id.tv_goods_buy);
        // Without an address, buying shows a toast instead of opening the confirmation.
        assertEquals("请选择配送地址", TestApp.toast());

        // Drained so the next queued intent is the address picker.
        drain(detail);
        TestApp.click(detail, R.id.tv_delivery_address);
        Intent pick = shadowOf(detail).getNextStartedActivity();
        assertEquals(AddressManagerActivity.class.getName(), pick.getComponent().getClassName());
        AddressInfoBean address = new AddressInfoBean();
        address.AddressID = 7;
        address.Province = "江西省";
        address.City = "南昌市";
        address.Distrinct = "东湖区";
        address.Address = "八一大道9号";
        // 地址管理页选中一个地址返回
        shadowOf(detail).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().putExtra("address", address));
        TestApp.settle();
        TestApp.click(detail, R.id.tv_goods_buy);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_buy).performClick();
        TestApp.settle();

        Intent confirm = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        // The confirmation must carry goods 1003 and the address picked above.
        assertEquals(1003, confirm.getIntExtra("commodityId", 0));
        assertEquals(7, confirm.getIntExtra("addressId", 0));
        OrderConfirmActivity order = TestApp.start(OrderConfirmActivity.class, confirm); // 默认规格按商品 ID 下单
        // Formats 29.9 with the same string resource, so the check does not depend on the format
        // itself.
        assertEquals(order.getString(R.string.order_detail_price, 29.9), TestApp.text(order, R.id.pay_price_tv));
        assertFalse(TestApp.shown(row(order.findViewById(R.id.recyclerView), 0).findViewById(R.id.item_distribute)));   // 一行的订单不标“暂不支持配送”
        assertFalse(TestApp.shown(order.findViewById(R.id.empty_view)));   // 结算成功不显示空页（去逛逛）

        CartOrderTest.address(server, "13800000131"); // 存下的默认地址，详情页直接带出
        detail = TestApp.start(GoodsDetailActivity.class, new Intent().putExtra("CommodityID", 1003));
        assertEquals("江西省南昌市红谷滩区沙井街道", TestApp.text(detail, R.id.tv_delivery_address));
        // Changes the stored default address in place. Only the detail screen started next sees
        // the new province.
        server.data.getJSONObject("addresses").getJSONArray("13800000131").getJSONObject(0).put("Province", "北京市");
        detail = TestApp.start(GoodsDetailActivity.class, new Intent().putExtra("CommodityID", 1003)); // 脐橙送不到默认地址（北京），详情页就不让买
        TestApp.click(detail, R.id.tv_goods_buy);
        assertEquals("此商品不支持在当前地区销售,请更换地址", TestApp.toast());
        // Besides the toast, the bottom bar for changing the address must be visible.
        assertTrue(TestApp.shown(detail.findViewById(R.id.goods_area_bottom_layout)));
        assertEquals("更换地址", TestApp.text(detail, R.id.goods_area_bottom_exchange));
    }

    @Test
    public void memberGoodsDetailAddsToTheCart() throws Exception {
        BackendServer server = TestApp.backend();
        MainActivity main = TestApp.mainLoggedIn();
        android.app.Activity order = OrderAfterSaleTest.detail("10001", null);   // 已完成的订单 10001 里的会员商品行
        drain(order);
        // Taps a row of the order screen's list and picks up the member goods detail that opens.
        OrderAfterSaleTest.tapRow(order.findViewById(R.id.recyclerView), 1, 0);
        GoodsDetailVipActivity detail = TestApp.next(order);
        assertEquals("会员专享 野山茶油 5L", ((TextView) detail.findViewById(R.id.tv_goods_title)).getText().toString());

        TestApp.click(detail, R.id.ll_add_shopping);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestApp.assertContentHasBackground(dialog);   // 透明窗口上的字要有底
        assertEquals("库存50件", ((TextView) dialog.findViewById(R.id.tv_goods_inventory)).getText().toString());   // 订单行与详情同一个规格 ID：规格选中、有货
        assertTrue(dialog.findViewById(R.id.bt_buy).isEnabled());
        dialog.findViewById(R.id.ll_add_number).performClick();   // 从 1 件加到 2 件
        dialog.findViewById(R.id.bt_buy).performClick();
        TestApp.settle();
        JSONArray cart = server.data.getJSONObject("carts").getJSONArray(TestApp.PHONE);
        assertEquals(100401, cart.getJSONObject(cart.size() - 1).getIntValue("SkuID"));
        // Num is 2 because the plus button ran once before buying.
        assertEquals(2, cart.getJSONObject(cart.size() - 1).getIntValue("Num"));

        TestApp.click(main, R.id.navigation_shop_cart); // 购物车里的会员商品按其标记打开会员商品详情
        drain(main);
        // Picks the cart row whose text mentions the oil. get() throws if the row is missing.
        View line = CartOrderTest.views(main.getWindow().getDecorView(), R.id.sample1).stream().filter(v -> texts(v).contains("野山茶油")).findFirst().get();
        ((com.daimajia.swipe.SwipeLayout) line).getSurfaceView().performClick();
        GoodsDetailVipActivity again = TestApp.next(main);
        TestApp.click(again, R.id.tv_goods_buy);   // 立即购买
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_buy).performClick();
        TestApp.settle();
        CartOrderTest.address(server, TestApp.PHONE);
        server.data.getJSONObject("idCards").put(TestApp.PHONE, JSON.parseArray("[{\"CardID\":1,\"CardName\":\"张三\",\"IDCard\":\"360102199003071236\",\"IsDefault\":true}]"));   // 茶油是跨境商品
        // The buy click queued an intent; starting it shows the confirmation the backend priced.
        OrderConfirmActivity confirm = TestApp.start(OrderConfirmActivity.class, shadowOf(again).getNextStartedActivity());   // 会员商品按加购物车的格式下单
        assertEquals(confirm.getString(R.string.order_detail_price, 168.0), TestApp.text(confirm, R.id.pay_price_tv));
        assertTrue(texts(confirm.getWindow().getDecorView()), texts(confirm.getWindow().getDecorView()).contains("5L"));
        TestApp.click(confirm, R.id.submit_order_tv);
        // Submitting must open the pay screen.
        assertEquals(OrderPayActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theGoodsShopPageShowsTheShopAndItsGoods() throws Exception {
        TestApp.logIn(TestApp.PHONE);
        GoodsDetailActivity detail = TestApp.start(GoodsDetailActivity.class, new Intent().putExtra("CommodityID", 1003));
        drain(detail);
        TestApp.click(detail, R.id.ll_shop_name);
        ShopDetailActivity shop = TestApp.next(detail);
        String shown = texts(shop.getWindow().getDecorView());
        assertTrue(shown, shown.contains("赣南果业") && shown.contains("红旗大道8号") && shown.contains("赣南脐橙 5斤装"));
        // split gives two parts only when the name occurs once with text after it, so a second
        // listing of the goods fails.
        assertEquals(shown, 2, shown.split("赣南脐橙 5斤装").length);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // 存下的收款码要画出来读回
    public void theShopPageFollowsTheLocationCallsNavigatesAndSharesItsPayCode() throws Exception {
        BackendServer server = TestApp.backend();
        TestApp.logIn(TestApp.PHONE);
        // Sets a location fix of latitude, longitude and city. The finally block clears it so
        // later cases do not inherit it.
        System.setProperty("farmerselect.location", "25.85,114.95,赣州市");
        ShopDetailActivity shop;
        try {
            shop = TestApp.start(ShopDetailActivity.class, new Intent().putExtra("shopId", 1));
            ((SmartRefreshLayout) shop.findViewById(R.id.refreshLayout)).autoRefresh();
            locate();
            Dialog nearest = ShadowDialog.getLatestDialog();
            assertTrue(texts(nearest.getWindow().getDecorView()).contains("当前店铺为：赣南果业"));
            drain(shop);
            nearest.findViewById(R.id.confirm_tv).performClick();
            shop = TestApp.next(shop);
            // Confirming opens the nearest shop, id 2, in a new screen.
            assertEquals(2, shop.getIntent().getIntExtra("shopId", 0));
        } finally {
            System.clearProperty("farmerselect.location");
        }
        // 导航：地图应用不在，提示未安装
        TestApp.click(shop, R.id.address_ll);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "高德地图").performClick();
        assertEquals("您还没有安装高德地图", TestApp.toast());
        android.content.pm.PackageInfo map = new android.content.pm.PackageInfo();
        map.packageName = "com.autonavi.minimap";
        // Installing the map package makes the second try start an activity in it instead of
        // showing the toast.
        shadowOf(shop.getPackageManager()).installPackage(map);
        TestApp.click(shop, R.id.address_ll);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "高德地图").performClick();
        assertEquals("com.autonavi.minimap", shadowOf(shop).getNextStartedActivity().getPackage());
        // 打电话：授权后拨号
        shadowOf(shop.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        TestApp.click(shop, R.id.phone_iv);
        Intent call = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0797-66660002", call.getDataString());
        // 分享收款码：可分享时显示微信收款码，点开即门店的收款码海报
        TestApp.click(shop, R.id.share_shop_iv);
        Dialog share = ShadowDialog.getLatestDialog();
        TestApp.assertContentHasBackground(share);   // 透明窗口上的字要有底
        assertTrue(TestApp.shown(share.findViewById(R.id.share_wechat_qrcode)));
        share.findViewById(R.id.share_wechat_qrcode).performClick();
        TestApp.settle();
        // Read from the private field by reflection, since a PopupWindow is not tracked by
        // ShadowDialog.
        android.widget.PopupWindow code = org.robolectric.util.ReflectionHelpers.getField(shop, "codePopupWindow");
        assertTrue(code.isShowing());
        assertEquals("赣南果业", ((TextView) code.getContentView().findViewById(R.id.title_tv)).getText().toString());
        // The share-info request must name shop 2, the shop now shown.
        assertTrue(server.received.get(server.received.size() - 1).matches("Shop/QuickPayShareInfo .*\"ShopID\":2.*"));
        java.io.ByteArrayOutputStream saved = TestApp.nextSavedPicture(shop);
        code.getContentView().findViewById(R.id.save_photo_btn).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("保存成功!", TestApp.toast());
        TestApp.assertSavedOnWhite(saved);   // 收款码连同二维码写进相册
        // 分享给微信好友两次：每次都是新的截图
        TestApp.installWeChat();
        // Drained so each share below finds only the intent it started.
        drain(shop);
        for (int i = 0; i < 2; i++) {
            TestApp.click(shop, R.id.share_shop_iv);
            ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat).performClick();
            TestApp.settle();
            assertEquals("com.tencent.mm", shadowOf(shop).getNextStartedActivity().getComponent().getPackageName());
        }
    }

    @Test
    public void shopsAreListedAndFoundByKeyword() throws Exception {
        TestApp.logIn(TestApp.PHONE);
        ShopDetailActivity shop = TestApp.start(ShopDetailActivity.class, new Intent().putExtra("shopId", 1));
        drain(shop);
        TestApp.click(shop, R.id.switch_shop_tv);
        shadowOf(shop.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        System.setProperty("farmerselect.location", "25.85,114.95,赣州市");
        ShopListActivity list;
        try {
            list = TestApp.next(shop);
            locate();
        } finally {
            System.clearProperty("farmerselect.location");
        }
        // get(1) is the overall list and get(0) the nearby list, by the order the fragment manager
        // holds them.
        View overall = list.getSupportFragmentManager().getFragments().get(1).getView();
        String shops = JSON.toJSONString(((BaseQuickAdapter<?, ?>) ((RecyclerView) overall.findViewById(R.id.rv_shop)).getAdapter()).getData());
        assertTrue(shops, shops.contains("绿源农业合作社") && shops.contains("赣南果业"));
        // 距离优先：定位后列出附近的店铺，量出离门店多远
        View nearby = list.getSupportFragmentManager().getFragments().get(0).getView();
        shops = JSON.toJSONString(((BaseQuickAdapter<?, ?>) ((RecyclerView) nearby.findViewById(R.id.rv_shop)).getAdapter()).getData());
        // The distance string is computed from the location fix set above.
        assertTrue(shops, shops.contains("\"DistanceStr\":\"3.0km\""));

        TestApp.click(list, R.id.default_right_image);
        SearchShopRecordActivity record = TestApp.next(list);
        search(record, "赣南");
        SearchShopListActivity found = TestApp.next(record);
        shops = items(found, R.id.rv_shop);
        assertTrue(shops, shops.contains("赣南果业") && !shops.contains("绿源农业合作社"));
    }

    @Test
    public void aChosenCityNarrowsTheShopList() throws Exception {
        TestApp.logIn(TestApp.PHONE);
        ShopDetailActivity shop = TestApp.start(ShopDetailActivity.class, new Intent().putExtra("shopId", 1));
        drain(shop);
        TestApp.click(shop, R.id.switch_shop_tv);
        ShopListActivity list = TestApp.next(shop);
        drain(list);
        // Read through the field because rows in the shop list also use tv_address, so
        // findViewById could return a row's view.
        TextView address = org.robolectric.util.ReflectionHelpers.getField(list, "mAddressTv"); // 店铺行里也有 tv_address
        address.performClick();
        TestApp.settle();
        // peek leaves the intent queued, so TestApp.next can still start the city screen, and pick
        // is reused to deliver its result.
        Intent pick = shadowOf(list).peekNextStartedActivity();
        com.beltario.farmerselect.activity.ChooseCityActivity city = TestApp.next(list);
        View province = row(city.findViewById(R.id.recyclerView), 0);
        // Province row 0, then city row 1 inside it, then district row 0 inside that.
        View ganzhou = row(province.findViewById(R.id.rv_city), 1);
        row(ganzhou.findViewById(R.id.rv_city), 0).performClick();
        // Hands the list screen the result code and intent the city screen set, as if it had
        // finished.
        shadowOf(list).receiveResult(pick, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        TestApp.settle();

        assertEquals("江西省赣州市章贡区", address.getText().toString());
        View overall = list.getSupportFragmentManager().getFragments().get(1).getView();
        String shops = JSON.toJSONString(((BaseQuickAdapter<?, ?>) ((RecyclerView) overall.findViewById(R.id.rv_shop)).getAdapter()).getData());
        assertTrue(shops, shops.contains("赣南果业") && !shops.contains("绿源农业合作社"));
    }

    @Test
    public void aKeywordFindsTheGoodsOfOneShop() throws Exception {
        TestApp.logIn(TestApp.PHONE);
        ShopDetailActivity shop = TestApp.start(ShopDetailActivity.class, new Intent().putExtra("shopId", 1));
        drain(shop);
        TestApp.click(shop, R.id.shop_search_iv);
        SearchShopGoodsRecordActivity record = TestApp.next(shop);
        search(record, "蛋");
        ShopGoodsListActivity found = TestApp.next(record);
        String goods = items(found, R.id.rv_shop);
        assertTrue(goods, goods.contains("高山土鸡蛋 30枚") && !goods.contains("有机五常大米"));
    }

    /** the AMap stand-in's fix comes about a second after the location starts */
    private static void locate() {
        // The first settle lets the location start, the one-second idle delivers the fix, and the
        // last settle runs the requests that follow it.
        TestApp.settle();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        TestApp.settle();
    }

    private static void search(android.app.Activity record, String word) {
        EditText field = record.findViewById(R.id.et_keyword);
        field.setText(word);
        // Fires the editor action the search key would, so the screen's listener runs the search.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.settle();
    }

    /** the items a list's adapter holds, as JSON */
    private static String items(android.app.Activity activity, int list) {
        RecyclerView view = activity.findViewById(list);
        // Works only for lists backed by a BaseQuickAdapter; any other adapter fails the cast.
        return JSON.toJSONString(((BaseQuickAdapter<?, ?>) view.getAdapter()).getData());
    }

    /** a row of a list, the list laid out at a phone's size first */
    private static View row(View list, int position) {
        RecyclerView view = (RecyclerView) list;
        // Without an exact size the list binds no rows, and findViewHolderForAdapterPosition would
        // return null here.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view.findViewHolderForAdapterPosition(position).itemView;
    }
}
