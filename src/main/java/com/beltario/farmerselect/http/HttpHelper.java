/*
 * Builds the JSON request bodies for the app's backend and holds the relative paths they are
 * posted to, each written as Controller/Action. Almost every builder method creates a fresh
 * org.json object, fills it from its arguments and returns it as a string, and the caller pairs
 * that string with one of the path fields. Most builders and many paths are instance members,
 * reached through the lazily created singleton from getInstance. The rest are static. The builders
 * share no state, so they may be called in any order. In most of them a JSONException is printed
 * and the partly filled object is still returned.
 */
package com.beltario.farmerselect.http;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.beltario.farmerselect.bean.BulkPurchaseFiltrateBean;
import com.beltario.farmerselect.bean.CartsParamBean;
import com.beltario.farmerselect.bean.CombinedGoodsBean;
import com.beltario.farmerselect.bean.CompanyListBean;
import com.beltario.farmerselect.bean.ForSkuBean;
import com.beltario.farmerselect.bean.IntentOrderCommodityBean;
import com.beltario.farmerselect.bean.JoinShopCartBean;
import com.beltario.farmerselect.bean.SubmitGoodsListBean;
import com.beltario.farmerselect.getui.GetuiSdkHttpPost;
import com.beltario.farmerselect.sku.BulkPurchaseSkuBean;
import com.beltario.farmerselect.utils.BitmapUtil;
import com.beltario.farmerselect.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 请求工具类
 */

public class HttpHelper {
    // 保存单例对象
    private static HttpHelper mHttpHelper = null;

    private static final String KEY_PAGEINDEX = "PageIndex";
    private static final String KEY_PAGESIZE = "PageSize";

    // 快网项目的路径
    public static String FAST_MANAGER="http://manager.example";
    // 系统错误接口
    public static String ADDEXCEPTION = "System/AddException";
    /**
     * Enterprise-management paths. Like every final String path in this class they are instance
     * fields, so code must read them through getInstance(). The static paths further down can be
     * read without an instance.
     */
    public final String GET_ENTER_PRISES = "EnterpriseManage/GetEnterprises";
    public final String ADD_ENTER_PRISE = "EnterpriseManage/AddEnterprise";
    public final String GET_SALE_ACHIEVEMENT = "EnterpriseManage/GetSaleAchievement";
    public final String GET_COMPANY_DETAILS = "EnterpriseManage/GetEnterpriseDetail";
    public final String GET_UPDATE_ENTERPRISE = "EnterpriseManage/UpdateEnterprise";
    // 我的页面各订单数
    public final String GET_ORDER_STATUS_COUNT = "UserCenter/GetOrderStatusCount";
    // 入驻平台
    public final String GET_SPECIAL_AREA_ID = "Commodity/GetSpecialAreaList";
    public final String SPECIAL_AREA_COMMODITY = "Commodity/SpecialAreaCommodity";
    // 获取二维码
    public final String HOME_GET_WX_CODE = "Commodity/GetWxaCode";
    // 上传图片
    public final String UPLOAD_IMG_FILE = "General/AppUploadImgFile";
    // 政策或宣传
    public final String GET_POLICY_OR_PUBLICITY = "Home/GetPolicyOrPublicity";
    // 政策或宣传详情
    public final String GET_POLICY_OR_PUBLICITY_DETAILS = "Home/GetPolicyGuideDetail";
    // 農企页面
    public final String GET_HOME_PAGE = "Home/GetEnterpriseHomePage";
    /**
     * These are final, so their values cannot be reassigned at runtime. Editing one of these
     * strings changes the route for every caller that reads the field.
     */
    public final String GET_HOME_BANNER = "Home/GetBannerList";
    public final String GET_CURR_ENTER_PRISE_STATISTICS = "EnterpriseManage/GetCurrEnterpriseStatistics";
    public final String GET_ENTER_PRISE_STATISTICS = "EnterpriseManage/GetEnterpriseStatistics";
    public final String GET_CARD_RECORD = "EnterpriseManage/GetCurrFarmerCardRecords";
    public final String GET_CARD_BY_CODE = "EnterpriseManage/GetFarmerCardByCode";
    public final String GET_CARD_ORDERS = "EnterpriseManage/GetCurrUserOrders";
    public final String GET_PLATFORM_RANKING = "EnterpriseManage/GetPlatformRanking";
    public final String GET_ENTER_PRICE_RANKING = "EnterpriseManage/GetEnterpriseRanking";
    public final String GET_BINDING_CARD = "EnterpriseManage/BindFarmerCard";
    public final String GET_FARMER_INDEX_ENTER = "Commodity/GetFarmerIndexEnter";

    // 批发商管理
    public static String MANAGER_SHOP_LIST = "ManagerData/ManagerShopList";
    /**
     * Static and not final, like MANAGER_SHOP_LIST above, so any code may reassign these paths at
     * runtime and every later reader sees the new value.
     */
    public static String MANAGER_SHOP_DETAIL = "ManagerData/AreaOrderDetail";
    public static String MANAGER_SHOP_WRITE_DETAIL = "ManagerData/WriteOffOrderDetail";
    // 對換卡相關
    public final String EXCHANGE_REPLACE_ADDRESS = "ExchangeCardManage/ReplaceAddress";
    /**
     * Every exchange-card path shares the ExchangeCardManage controller prefix, which must match
     * the server route exactly, including its capitalisation.
     */
    public final String EXCHANGE_SUBMIT = "ExchangeCardManage/SubmitComposeCommodity";
    public final String EXCHANGE_GET_CARD_LIST = "ExchangeCardManage/GetExchangeCards";
    public final String EXCHANGE_UNBOUND = "ExchangeCardManage/UnBoundExchangeCard";
    public final String EXCHANGE_BIND_CARD = "ExchangeCardManage/BindExchangeCard";
    public final String EXCHANGE_CARD_INFO = "ExchangeCardManage/GetExchangeCard";
    public final String EXCHANGE_MY_RECORD = "ExchangeCardManage/GetMyExchangeRecord";
    public final String EXCHANGE_MY_ORDER_DETAIL = "ExchangeCardManage/GetExchangeCardOrderDetail";
    public final String EXCHANGE_ZONE_COMMODITY = "ExchangeCardManage/GetExchangeZoneCommoditys";
    public final String EXCHANGE_ZONE_COMMODITY_DETAIL = "ExchangeCardManage/GetExchangeZoneCommodityDetail";

    // 采购
    // 获取所有采购店主
    public final String PUR_GET_ALL_KEEPER = "Purchase/GetAllShopKeeper";
    // 获取意向订单
    public final String PUR_GET_INTENT_ORDER = "Purchase/SearchIntentOrderList";
    // 意向订单详情
    public final String PUR_GET_INTENT_ORDER_DETAIL = "Purchase/IntentOrderDetail";
    // 夹单改单接口
    public final String PUR_MODIFY_USER = "Purchase/ModifyPurchaseUser";
    // 获取品牌
    public final String PUR_GET_ALL_BRAND = "Purchase/GetAllBusiness";
    // 获取当前品牌的店铺
    public final String PUR_GET_BRAND_SHOP = "Purchase/GetShopByBusiness";
    // 获取当前店铺地址
    public final String PUR_GET_ADDRESS_SHOP = "Purchase/GetAddressByShopID";
    // 确认订单
    public final String PUR_CONFIRM_ORDER_INFO = "Purchase/ConfirmIntentOrder";

    /**
     * Sits under the Purchase controller, while PUR_CONFIRM_ORDER below uses the separate
     * PurchaseCommodity controller, so the field prefix PUR_ does not tell which controller a path
     * belongs to.
     */
    public final String PUR_REFRESH_CNFIRM_ORDER = "Purchase/RefreshCommodity";

    public final String PUR_SUBMIT_INTENT_ORDER = "Purchase/SubmitIntentOrder";

    public final String PUR_CONFIRM_ORDER = "PurchaseCommodity/SurePurchaseOrder";
    //清除失效商品
    public final String PUR_CLEAR_INVALID = "Purchase/ClearInvalidShopCart";
    // 获取批发商的订单列表
    public final String PUR_GET_ORDER_LIST = "PurchaseCommodity/PurchaseOrderList";
    public final String PUR_GET_ORDER_DETAIL = "PurchaseCommodity/PurchaseOrderDetail";
    /**
     * Despite its PUR_ prefix, this share path lives under the Shop controller.
     */
    public final String PUR_SHARE_INTENT_ORDER = "Shop/IntentOrderShareWx";

    public final String PUR_EDIT_INTENT_SHOP = "PurchaseCommodity/EditIntentShopCart";

    // 批量采购
    public final String BULK_PURCHASE_SEARCH = "ScalePurCom/SearPurchaseCommodity";
    /**
     * The bulk-purchase paths are mixed: the search, category and hotline routes use ScalePurCom,
     * the goods detail and add-goods routes use PurchaseCommodity, and the share route uses Shop.
     */
    public final String BULK_PURCHASE_CATEGORY = "ScalePurCom/GetKeyWordsList";
    public final String BULK_PURCHASE_HOTLINE = "ScalePurCom/GetBatchHotLine";
    public final String BULK_PURCHASE_CATEGORY_RECORD = "ScalePurCom/GetBuyPurchaseComPage";
    public final String BULK_PURCHASE_CATEGORY_GOODS = "ScalePurCom/GetKeyWordsCommodity";
    public final String BULK_PURCHASE_GOODS_DETAIL = "PurchaseCommodity/PurchaseCommodityDetail";
    public final String BULK_PURCHASE_SHARE = "Shop/IntentCommodityShareWx";
    public final String BULK_PURCHASE_ADD_GOODS = "PurchaseCommodity/AddIntentShopCart";

    /**
     * Two separate configuration routes. GET_CONFIG_KEY_NEW points at GetAppSetting, not at a
     * renamed GetSysConfigByKey.
     */
    public final String GET_CONFIG_KEY = "SysConfig/GetSysConfigByKey";
    public final String GET_CONFIG_KEY_NEW = "SysConfig/GetAppSetting";
    // 登錄相關的
    public final String GET_CODE = "User/SendCode";
    /**
     * Two login routes are kept side by side: USER_LOGING maps to LoginApp and USER_LOGING_OLD
     * maps to MobileLogin. The misspelt field names are what other code references, so they must
     * stay as written.
     */
    public final String USER_LOGING = "User/LoginApp";
    public final String USER_LOGING_OLD = "User/MobileLogin";
    /**
     * The phone-change code and the phone change itself use the Shop controller, not User like the
     * login code request above them.
     */
    public final String USER_MODIFY_GET_CODE="Shop/SendCode4ModifyPhone";
    public final String USER_MODIFY_PHONE="Shop/ModifyShopKeeperPhone";
    /**
     * Despite the GET_USER prefix, this path is under EnterpriseManage.
     */
    public final String GET_USER_Data="EnterpriseManage/GetUserAccountForMy";
    // 退出登錄
    public final String USER_LOGIN_OUT="User/LoginOut";
    // 用户收益详情明细
    public static String GET_UESR_INFO = "User/GetShopkeeperIncomeV2";
    // 提现界面的信息
    public static String GET_TAKECASH_INFO = "User/GetTakeCashPreInfoV2";
    // 查看是否能被提现
    public static String GET_USER_TAKECASH = "TakeCash/GetShopPermissions";
    // 提交提现申请
    public static String APPLY_TAKE_CASH = "User/ApplyTakeCashV2";
    // 积分推荐商品
    public static String SIGN_RECOMMEND_GOODS = "Commodity/RecomScoreCommodity";
    // 店主开通返佣
    public static String GET_SHOPKEEPER_FEE_LIST = "User/ShopKeeperFeeList";
    // 店主开通返佣 列表
    public static String GET_SHOPKEEPER_ORDER_LIST = "User/ShopKeeperOrderFeeListV1";
    // 店主开通返佣 详情列表
    public static String GET_SHOPKEEPER_INCOME = "User/ShopKeeperOrderIncomeListV1";
    // 获取客服信息
    public static String GET_CUSTOMER_INFO = "UserCenter/GetCustomerService";
    /**
     * This is a second customer-service route under UserCenter, distinct from GET_CUSTOMER_INFO:
     * GetServiceInfo versus GetCustomerService.
     */
    public static String USER_CENTER_CUSTOMER_INFO = "UserCenter/GetServiceInfo";
    // 获取指定会员信息
    public static String INTEGRAL_DETAIL = "PointsMall/GetUserScoreInfo";
    // 积分规则
    public static String INTEGRAL_DETAIL_RULE = "PointsMall/GetScoreRuleInfo";
    // 积分原因接口
    public static String INTEGRAL_DETAIL_REASON = "PointsMall/GetScoreTypeInfo";
    // 积分记录接口
    public static String INTEGRAL_DETAIL_RECORD = "PointsMall/GetPointsDetailsByPage";
    // 月收益明细
    public static String GET_MONTH_INCOME_DETAIL = "User/MonthIncomeDetail";
    // 月收益列表
    public static String GET_COMMISSION_LIST = "User/MonthIncomeListV1";
    // 签到
    public static String SIGN_TO_DAY = "Sign/SaveSignData";
    // 获取签到记录
    public static String SIGN_INTEGRAL_SHOP = "Sign/GetScoreSign";
    // 获取签到获得的数据
    public static String SIGN_TO_DAY_DATA = "Sign/GetSignData";

    // 用户积分流水明细接口
    public static String USER_INTEGRAL_LIST = "UserCenter/GetScoreList";
    // 用户卡记录
    public static String USER_HELP_CARD_RECORD = "UserCenter/UserCardRecord";
    // 卡兑换现金
    public static String USER_HELP_CARD_EXCHANGE = "UserCenter/CardForCash";
    // 二维码用户登录
    public static String USER_CARD_REGISTER = "GiftCard/GiftCardLogin";
    // 发送验证码-二维码登录
    public static String USER_CARD_GET_CODE = "GiftCard/SendCode";
    // 获取商品分类
    public static String HOME_GOODS_CATEGORY = "Commodity/GetCategoryList";
    // 首页品牌空间
    public static String HOME_BRAND_SPACE = "Commodity/GetBrandSpaceData";
    // 主页面的数据
    public static String HOME_INDEX = "Commodity/GetPageIndexV3";
    public static String HOME_INDEX_DETAIL = "Commodity/IndexEnterCommodity";
    public static String HOME_GOODS_LIST = "Commodity/CommodityList";
    // 获取秒殺列表
    public static String HOME_SECKILL_LIST = "Commodity/SeckillList";
    // 获取商品详情
    public static String GOODS_DETAIL = "Commodity/CommodityDetail";

    /**
     * Combined-commodity SPU lookup. It is a static, reassignable path like the rest of this
     * block.
     */
    public static String GOODS_COMBINED_COMMODITY_SPU = "Commodity/GetCombinedCommoditySpu";

    /**
     * Stock verification uses the TradeMQ controller, the same one as ORDER_SUBMIT and
     * ORDER_SUBMIT_QUERY, rather than Commodity.
     */
    public static String GOODS_DETAIL_VERIFY_STOCK = "TradeMQ/CheckCommodityStock";
    // 获取可能喜欢列表
    public static String GET_SALE_COMMODITY = "Trade/GetMayLikeCommoditys";
    // 获取最新商品列表
    public static String HOME_NEW_GOODS = "Commodity/GetLatesCommoditys";
    // 获取购物车产品
    public static String GET_SHOPCART_LIST = "Trade/GetShopCartCommodity";
    // 获取购物车产品数量
    public static String GET_SHOPCART_AMOUNT = "Trade/GetShopCartNum";
    // 加入购物车
    public static String SHOPPING_CART_ADD = "Trade/JoinShopCart";
    // 编辑购物车
    public static String OPERAT_SHOPCART = "Trade/EditShopCart";

    /**
     * Reading combined cart items goes through Commodity, while MODIFY_COMBINED below goes through
     * Trade, so the two halves of the combined-goods flow hit different controllers.
     */
    public static String GET_COMBINED = "Commodity/GetCombinedCommodityShopCart";

    public static String MODIFY_COMBINED = "Trade/CheckCommodity";
    // 查询用户商品购买数量
    public static String VERIFY_COMMODITY = "Commodity/UserCommoditySumQuery";
    // 删除并加入关注操作购物车产品
    public static String DELETE_SHOPCART_GOODS = "Trade/DelShopCart";
    // 清除无效商品
    public static String CLEAR_SHOPCART_GOODS = "Trade/ClearValidateCart";
    // 验证该结算的商品是否都没库存
    public static String ORDER_VALID = "Trade/VaildOrderCommodities";
    // 确认订单
    public static String ORDER_CONFIRM_COMBINED = "Trade/ConfirmOrder";
    // 重新购买
    public static String ORDER_CONFIRM_AGAIN = "Trade/BuyOrderAgain";
    // 订单提交
    public static String ORDER_SUBMIT = "TradeMQ/SubmitOrder";
    //  验证订单是否提交成功
    public static String ORDER_SUBMIT_QUERY = "TradeMQ/CheckOrderReuslt";
    // 获取支付凭证
    public static String ORDER_GET_PAY_VOUCHER = "Trade/GetPaySuccessVoucher";
    // 查询支付结果
    public static String ORDER_QUERY_PAY_RESULT = "Trade/QueryPayResult";
    // 品牌列表
    public static String BRAND_LIST = "Commodity/SelBrandBrandPromotion";
    // 根据品牌id查询商品
    public static String BRAND_GOODS_LIST = "Commodity/CommodityByBrand";
    // 根据主题活动查询商品
    public static String THEMATIC_GOODS_LIST = "Commodity/CommodityByThemeActivity";
    // 根据分类id查询商品
    public static String CLASSIFY_GOODS_LIST = "Commodity/SelCategoryCommodity";
    // 根据搜索关键字搜索商品
    public static String SEARCH_GOODS_LIST = "Commodity/SearchCommodity";

    public static String QUERY_SALES_ORDERS = "Order/QuerySaleOrders";
    public static String MESSAGE_LIST = "Msg/GetMsgList";
    public static String SHARE_STATISTICS = "Commodity/BusinessAreaShare";
    public static String SHOP_NEAREST = "Commodity/NearestShop";
    public static String SHOP_CITY_LIST = "Commodity/GetShopRegion";
    public static String SHOP_LIST = "Commodity/ShopAreaList";
    public static String SHOP_SEARCH_LIST = "Commodity/ShopAreaListSearch";
    public static String SHOP_GET_INFO = "Shop/GetShopInfoById";
    public static String SHOP_GET_NOTICE_DETAIL = "Commodity/GetNoticeDetail";
    public static String SHOP_GET_INDEX = "Commodity/GetBusinessIndexPageV2";
    public static String SHOP_GET_INDEX_MORE = "Commodity/SelServiceItemsV2";
    public static String SHOP_UPDATE_INFO = "Shop/SaveShop";
    public static String SHOP_GOODS_LIST = "Commodity/SelShopAreaCommodity";
    public static String SHOP_GOODS_SAVE = "Shop/SaveShopCommodity";
    public static String SHOP_GOODS_DELETE = "Shop/DeleteShopCommodity";
    public static String SHOP_COMMODITY_LIST = "Shop/GetCommodityIndex";
    public static String SHOP_GOODS_INFO = "Shop/GetShopCommodity";
    public static String SHOP_GOODS_SORT = "Shop/SetCommoditySort";
    public static String SHOP_GOODS_UP_DOWN = "Shop/ShopUpOrDown";
    /**
     * Cancel, cancel-refund and order-detail routes share the Order controller. Their bodies from
     * cancelOrder, cancelOrderRefund and getOrderDetailInfo all use the single key OrderID.
     */
    public static String ORDER_CANCEL = "Order/CancelOrder";
    public static String ORDER_CANCEL_REFUND = "Order/CancelOrderRefund";
    public static String ORDER_DETAIL_INFO = "Order/GetOrderInfo";
    public static String ORDER_DETAIL_QUICK_INFO = "Order/GetQuickPayOrderDetailInfo";
    public static String ORDER_REFUND_VAILD = "Order/RefundVaild";
    /**
     * ORDER_REFUND_V3 maps to CreateAfterOrder. The V3 suffix exists only in the field name, not
     * in the route.
     */
    public static String ORDER_REFUND_V3 = "Order/CreateAfterOrder";
    public static String ORDER_GET_REFUND_INFO = "Order/GetRefundCommodityDetail";
    public static String REFUND_ORDERS_LIST = "Order/GetAbnormalOrdersForAPP";
    public static String REFUND_ORDERS_DETAIL = "Order/GetAbnormalOrderInfo";
    /**
     * The field name keeps the DELIVEY spelling, so any reference to it must use that exact name.
     */
    public static String ORDER_CONFIRM_DELIVEY = "Order/OrderConfirmReceipt";
    public static String GET_ORDER_LIST = "Order/GetOrderList";
    public static String GET_AFTER_ORDER_LIST = "Order/GetAfterOrderList";
    public static String GET_SHOPS_INCOME = "Order/GetShopsIncomming";

    public static String GOODS_TOP_SEARCH = "Commodity/GetHotSearch";
    public static String GOODS_SALE_LIST = "Commodity/GetSaleCommodity";
    public static String GOODS_ADVERTISEMENT = "Commodity/AdvertisementList";
    // 获取广告主题
    public static String GOODS_ACTIVITY_THEMES = "Commodity/GetAdvertisementThemes";
    // 获取品牌秒杀列表
    public static String GOODS_BRAND_SECKILL_LIST = "Commodity/BrandSeckillList";
    /**
     * Logistics routes: a single track, a track list, and a purchase-order search that lives under
     * Purchase instead of Order.
     */
    public static String ORDER_LOGISTICS = "Order/GetLogisticsTrack";
    public static String ORDER_LOGISTICS_v2 = "Order/GetLogisticsTrackList";
    public static String ORDER_LOGISTICS_PURCHASE = "Purchase/SearchPurchaseLogistics";
    /**
     * Payment routes are split by method. There are single-order Alipay, merged Alipay, gift-card
     * and WeChat variants, plus intent-order variants under Purchase.
     */
    public static String ORDER_PAY_ALI = "Trade/AliCertPayOrder";
    // 合并支付
    public static String ORDER_MERGE_PAY_ALI = "Trade/MergeCertAliPay";
    /**
     * Merged card and WeChat payment routes under Trade, alongside ORDER_MERGE_PAY_ALI.
     */
    public static String ORDER_MERGE_PAY_CARD = "Trade/MergeGiftCardPay";
    public static String ORDER_MERGE_PAY_WECHAT = "Trade/MergeWxPay";
    // 意向订单支付
    public static String ORDER_PAY_ALI_PURCHASE = "Purchase/AliCertPayIntentOrder";
    public static String ORDER_PAY_PAY_CARD="Trade/GiftCardPayOrder";
    /**
     * The WeChat intent-order payment route sits under Purchase, like the Alipay one above it. The
     * gift-card order payment just above uses Trade.
     */
    public static String ORDER_PAY_WECHAT_PURCHASE = "Purchase/WxPayIntentOrder";
    // 意向订单为支付成功后，回调查询
    public static String ORDER_QUERY_PURCHASE_PAY = "Purchase/GetIntentOrderInfo";

    /**
     * From here on the paths are final instance fields again, so they are reached only through
     * getInstance().
     */
    public final String USER_ADDRESS_LIST = "UserCenter/GetUserAddressList";
    // 地址选择
    public final String ALL_ADDRESS_LIST = "Home/GetRegions";
    // 二级地址选择
    public final String USER_CITY_LIST = "UserCenter/GetAllThirdCity";
    // 修改地址
    public final String USER_EDIT_ADDRESS = "UserCenter/EditUserAddress";
    /**
     * Adding and editing an address are separate routes, although editAddress also sends an
     * OperateType field.
     */
    public final String USER_ADD_ADDRESS = "UserCenter/AddUserAddress";
    // 用户绑定微信
    public final String USER_BIND_WECHAT = "User/WechatBind";
    // 用户绑定支付宝
    public final String USER_BIND_ALIPAY = "User/AppAliCertBind";
    // 微信登录
    public final String USER_WECHAT_LOGIN = "User/WechatLogin";
    // 五证相关参数
    public final String USER_VALIDINFO = "User/ValidInfo";
    // 邀请同伴列表
    public final String USER_INVIT_SHOPKEEPER = "User/invitShopkeeperList";
    // 分享裳品   邀请
    public final String USER_SHARE_INVITE = "Shop/ShareInvite";
    // 邀请支付宝或微信
    public final String USER_SHARE_INVITE_QR = "Shop/InviteShopKeeperQRCode";
    // 身份证相关查询或修改
    public final String USER_SELUSERIDCARD = "UserCenter/GetUserIdCard";
    /**
     * Reading and editing ID-card data use separate routes. The edit body comes from editIDCard,
     * which stringifies its numeric fields.
     */
    public final String USER_EDITUSERIDCARD = "UserCenter/EditUserIdCard";
    // 分享接口
    public final String SHARE_GOODS_SHOP = "Commodity/Share";
    /**
     * Share-info routes are spread over Commodity and Shop. SHARE_CAN_SHARE is a permission check
     * under Shop.
     */
    public final String SHARE_SHOP = "Shop/GetBusinessShareInfo";
    public final String SHARE_INDEX = "Commodity/IndexEnterShareInfo";
    public final String SHARE_CAN_SHARE = "Shop/CanSharePayCode";
    // 分享支付码
    public final String SHARE_PAY_WECHAT_CODE = "Shop/QuickPayShareInfo";
    /**
     * Alipay share route for the quick-pay code, the counterpart of SHARE_PAY_WECHAT_CODE above.
     */
    public final String SHARE_PAY_ALI_CODE = "Shop/GetQuickPayAliShare";
    // 个人店铺设置
    public final String SHOP_GET_BACKGROUD = "Shop/GetBusinessImgs";
    /**
     * Reads and writes of shop background images use Shop/GetBusinessImgs and
     * Shop/SaveBackGroundImg. The write body comes from saveBackground.
     */
    public final String SHOP_SAVE_BACKGROUD="Shop/SaveBackGroundImg";
    // 微官网会员
    public final String MEMBER_GET_MEMBER_PRICE = "Member/GetBuyMemberPrice";
    /**
     * Member purchase routes live under Member, except GET_MEMBER_LIST, which uses the User
     * controller.
     */
    public final String MEMBER_SUBMIT_MEMBER_ORDER = "Member/SubmitMemberOrderV1";
    public final String MEMBER_WX_PAY_MEMBER = "Member/WxpayMember";
    public final String MEMBER_ALI_PAY_MEMBER = "Member/AlipayCertMember";
    public final String GET_MEMBER_LIST = "User/MemberList";
    // 消息推送相关
    public final String MSG_SET_DEVICE = "Msg/SetDeviceToken";
    /**
     * Message detail route under Msg, next to MSG_SET_DEVICE. The device body from setDevice
     * always carries DeviceType 1.
     */
    public final String MSG_GET_DETAIL = "Msg/GetMsgDetail";
    // 会员专享列表
    public final String VIP_CATEGORY_LIST = "MemberCommodity/GetMemberCategoryList";
    // 会员专享商品列表
    public final String VIP_CATEGORY_GOODS = "MemberCommodity/MemberCommodityList";
    /**
     * Member-commodity detail and search routes, under MemberCommodity like the category routes
     * above.
     */
    public final String VIP_GOODS_DETAIL = "MemberCommodity/GetCommodityDetail";
    public final String VIP_SEARCH_GOODS = "MemberCommodity/SearchMemberCommodity";
    /**
     * Voucher routes carry a V1 suffix inside the route string itself, so the suffix is part of
     * the server path.
     */
    public final String GET_VOUCHER = "User/GetExperienceVoucherV1";
    public final String GET_VOUCHER_DETAIL = "User/GetExperienceVoucherInfoV1";

    /**
     * Manager order lists under ManagerData, instance fields unlike the static MANAGER_SHOP_*
     * paths earlier.
     */
    public final String MANAGER_SALES_ORDER_LIST = "ManagerData/AreaDataOrderList";
    public final String MANAGER_WRITE_OFF_LIST = "ManagerData/WriteOffOrderList";
    // 系統版本
    public final String SYSTEM_SYTEMVERSION = "Home/GetApiInfo";
    // 分享統計
    public final String SHARE_RECORD = "Shop/SaveShareRecord";
    // 代理商升级相关
    public final String AGENT_BUSINESS_LIST = "AgentShop/BusinessListQuery";
    // 获取品牌商下的店铺列表
    public final String AGENT_SHOP_LIST = "AgentShop/ShopListQuery";
    /**
     * Agent subsidy list, order, business, shop and order-info routes, all under the AgentShop
     * controller.
     */
    public final String AGENT_SHOP_SUBSIDY_LIST = "AgentShop/QueryMyAgentSubsidyList";
    public final String AGENT_SHOP_SUBSIDY_ORDER = "AgentShop/AgentSubsidyOrder";
    public final String AGENT_SHOP_QUERY_BUSINESS = "AgentShop/QueryMyAgentBusiness";
    public final String AGENT_SHOP_QUERY_SHOP = "AgentShop/QueryMyAgentShop";
    public final String AGENT_SHOP_ORDER_INFO = "AgentShop/AgentSubsidyOrderInfos";
    // 区分店铺列表
    public final String AGENT_SHOP_LIST_BYORDER = "AgentShop/AgentShopByOrder";
    /**
     * Agent shop list grouped by shop, the counterpart of AGENT_SHOP_LIST_BYORDER.
     */
    public final String AGENT_SHOP_LIST_BYSHOP = "AgentShop/AgentShopByShop";
    // 搜索特约代理
    public final String AGENT_PEOPLE_LIST = "AgentShop/QueryMyAgentVisible";
    // 特约代理商详情
    public final String AGENT_PEOPLE_DETAIL = "AgentShop/MyAgentOrder";
    // 每一个订单详情
    public final String AGENT_PEOPLE_DETAIL_INFO = "AgentShop/MyAgentOrderInfos";
    // 代理补助相关
    public final String AGENT_SUBSIDY_INFO = "TakeCash/AgentTakeTotal";
    // 今日代理的订单的接口
    public final String AGENT_SUBSIDY_CAN_TAKE = "TakeCash/AgentCanTake";
    /**
     * Agent take-cash routes. Their New suffix and the ByOrder and ByShop suffixes are part of the
     * route strings.
     */
    public final String AGENT_SUBSIDY_TAKE = "TakeCash/AgentTakeNew";
    public final String AGENT_SUBSIDY_HAS_TAKE = "TakeCash/AgentHasTakeNew";
    public final String AGENT_SUBSIDY_DAY_DETAIL = "TakeCash/AgentTakeByOrder";
    public final String AGENT_SUBSIDY_SHOP_DAY_DETAIL = "TakeCash/AgentTakeByShop";
    /**
     * Single-record agent take detail under TakeCash.
     */
    public final String AGENT_SUBSIDY_DETAIL = "TakeCash/AgentTakeInfo";
    //提取服务补助
    public final String SUBSIDY_EXTRACT_AGENT_INFO = "TakeCash/GetAgentCashPre";
    // 提取红包补助
    public final String SUBSIDY_EXTRACT_RED_INFO = "TakeCash/GetRedSubsidyPre";
    // 提交申请
    public final String SUBSIDY_EXTRACT_AGENT_APPLY = "TakeCash/ApplyAgentTakeCash";
    /**
     * Red-subsidy cash application route, the counterpart of SUBSIDY_EXTRACT_AGENT_APPLY.
     */
    public final String SUBSIDY_EXTRACT_RED_APPLY = "TakeCash/ApplyRedSubsidyTakeCash";
    // 品牌选择列表
    public final String SUBSIDY_EXTRACT_BRAN_LIST = "TakeCash/BusinessListTake";
    // 品牌对应的店铺
    public final String SUBSIDY_EXTRACT_SHOP_LIST = "TakeCash/ShopListTake";

    // 是否具备红包补助申请银行卡的权限
    public final String RED_PACKET_SUBSIDY_INFO = "TakeCash/IsHasBusinessAuth";
    // 红包补助(可提取 当天 合计)
    public final String RED_PACKET_SUBSIDY_CAN_TAKE = "TakeCash/RedCanTake";
    // 红包补助审核有效订单
    public final String RED_PACKET_SUBSIDY_TAKE = "TakeCash/RedTakeAudit";
    // 查询申请补助的记录
    public final String RED_PACKET_SUBSIDY_HAS_TAKE = "TakeCash/RedTakeHasNew";
    // 该补助明细
    public final String RED_PACKET_SUBSIDY_TAKE_DETAIL = "TakeCash/RedTakeDetail";
    // 我的对账红包清单
    public final String RED_PACKET_CHECK_MY_LIST = "TakeCash/RedTakeShow";
    // 我的对账红包清单根据店铺区分
    public final String RED_PACKET_CHECK_SHOP_LIST = "TakeCash/RedShowByShop";
    // 品牌列表
    public final String RED_PACKET_BRAND_LIST = "TakeCash/RedShowBusinessList";
    // 店铺列表
    public final String RED_PACKET_SHOP_LIST = "TakeCash/RedShowShopList";
    /**
     * Red-packet check detail by order. It is the last path field, and the builder methods follow.
     */
    public final String RED_PACKET_CHECK_DETAIL = "TakeCash/RedShowByOrder";


    /**
     * Private, so the only instance comes from getInstance. Without one, the instance builders and
     * final path fields cannot be reached.
     */
    private HttpHelper() {
    }

    /**
     * 保存店铺商品
     *
     * @return
     */
    public static String saveShopGoods(int productID, int saleStatus, List<ForSkuBean> forSkuBeanList) {
        // Builds the shelf-save body. Each ForSkuBean becomes a {ShopkeeperPrice, CommodityID}
        // object in the ForSku array, productID is written under Sort, and saleStatus is sent both
        // raw as IsUpShelf and mapped into UpShelfWay.
        JSONObject jsonObject = new JSONObject();

        try {
            int upShelfWay;
            JSONArray jsonArray = new JSONArray();
            // A null forSkuBeanList throws NullPointerException here, which the JSONException
            // catch does not handle. An empty list sends ForSku as [].
            for (ForSkuBean forSkuBean : forSkuBeanList) {
                JSONObject object = new JSONObject();
                object.put("ShopkeeperPrice", forSkuBean.ShopkeeperPrice);
                object.put("CommodityID", forSkuBean.CommodityID);
                jsonArray.put(object);
            }
            // UpShelfWay is 1 only when saleStatus is exactly 1, and any other value gives 2.
            // Example: saleStatus 0 sends IsUpShelf 0 with UpShelfWay 2, while saleStatus 1 sends
            // 1 and 1.
            if (saleStatus == 1) {
                upShelfWay = 1;
            } else {
                upShelfWay = 2;
            }
            jsonObject.put("Sort", productID);
            jsonObject.put("IsUpShelf", saleStatus);
            jsonObject.put("UpShelfWay", upShelfWay);
            jsonObject.put("ForSku", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    /**
     * 微信登录参数
     *
     * @param AccessToken
     * @param TokenOpenid
     * @return
     */
    public final String loginWeChat(String AccessToken, String TokenOpenid) {
        // Writes both tokens under the same keys bindWeChat uses, so the login and bind bodies are
        // identical and only the path they are posted to tells them apart. A null token leaves its
        // key out, because org.json's put removes a mapping when given null.
        JSONObject json = new JSONObject();
        try {
            json.put("AccessToken", AccessToken);
            json.put("TokenOpenid", TokenOpenid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 微信绑定
    public final String bindWeChat(String AccessToken, String TokenOpenid) {
        // Same two-key body as loginWeChat. Keep the keys identical in both methods if either
        // changes.
        JSONObject json = new JSONObject();
        try {
            json.put("AccessToken", AccessToken);
            json.put("TokenOpenid", TokenOpenid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 支付宝授权码
    public final String bindAliPay(String auth_code) {
        // The key is the lowercase auth_code, unlike the PascalCase keys most builders write.
        // Renaming it changes what is sent on the wire.
        JSONObject json = new JSONObject();
        try {
            json.put("auth_code", auth_code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 商品列表参数
    public final String goodsListParam(int type, int pageIndex, int pageSize) {
        // Paged list body. PageIndex and PageSize are not checked, so zero or negative values
        // reach the server unchanged.
        JSONObject json = new JSONObject();
        try {
            json.put("SaleActivityType", type);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public final String zoneListParam(String BusinessAreaID, int pageIndex, int pageSize) {
        // BusinessAreaID is put as given, so a null ID drops the key instead of sending an empty
        // string. The builders that guard with TextUtils.isEmpty behave differently.
        JSONObject json = new JSONObject();
        try {
            json.put("BusinessAreaID", BusinessAreaID);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public final String getUserMsgParam(int Category, int pageIndex, int pageSize) {
        // 1:开团提醒,2:成团提醒,3:到货提醒,4:发货提醒,5:到底提醒
        JSONObject json = new JSONObject();
        // Category is a bare int with no range check, so a code outside the list above goes out
        // unchanged.
        try {
            json.put("Category", Category);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public final String searchVipGoodsParam(int CategoryId, String MemberActivityID, int pageIndex, int pageSize) {
        JSONObject json = new JSONObject();
        // MemberActivityID passes through TextUtils.isEmpty, so both null and "" send "". The key
        // is therefore always present, while CategoryId is sent raw.
        try {
            json.put("CategoryId", CategoryId);
            json.put("MemberActivityID", TextUtils.isEmpty(MemberActivityID) ? "" : MemberActivityID);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public final String searchBulkPurchaseGoodsParam(String KeyWordsID, List<BulkPurchaseFiltrateBean> selected,
                                                String Province, String City, int pageIndex, int pageSize) {
        // Assembles the bulk-purchase search body in a fixed order: keyword ID, region, the array
        // of selected filter pairs, then paging.
        JSONObject json = new JSONObject();
        try {
            json.put("KeyWordsID", KeyWordsID);

            // Province and City become "" when null or empty, so both keys are always present.
            json.put("Province", TextUtils.isEmpty(Province) ? "" : Province);
            json.put("City", TextUtils.isEmpty(City) ? "" : City);

            JSONArray jsonArray = new JSONArray();
            // With no selection, whether the list is null or empty, selectItems is still written
            // as an empty array [] rather than left out.
            if (selected != null && selected.size() > 0) {
                // This inner try swallows any exception while reading beans, so the pairs added so
                // far are kept and the outer body still gets selectItems and paging. Example: for
                // the list [A, null, C], reading the null bean throws, the loop stops, and
                // selectItems holds only A's pair.
                try {
                    for (BulkPurchaseFiltrateBean bean : selected) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("KeyWordsDetailID", bean.detailId);
                        jsonObject.put("KeyWordsDetailValueID", bean.detailValueId);
                        jsonArray.put(jsonObject);
                    }
                } catch (Exception e) {
                }
            }
            json.put("selectItems", jsonArray);

            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public final String bulkPurchaseGoodsDetailParam(int commodityId, String Province, String City) {
        // Detail body: CommodityID goes out as an int, and the region fields default to "" so
        // Province and City are always present.
        JSONObject json = new JSONObject();
        try {
            json.put("CommodityID", commodityId);

            json.put("Province", TextUtils.isEmpty(Province) ? "" : Province);
            json.put("City", TextUtils.isEmpty(City) ? "" : City);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }


    public final String searchGoodsParam(String CategoryCode, String keyWord, int pageIndex, int pageSize) {
        // One of three searchGoodsParam overloads that differ only in parameter types. This one
        // takes two strings, fixes SortOrder at 0, and blanks a null or empty CategoryCode or
        // KeyWord to "".
        JSONObject json = new JSONObject();
        try {
            json.put("CategoryCode", TextUtils.isEmpty(CategoryCode) ? "" : CategoryCode);
            json.put("KeyWord", TextUtils.isEmpty(keyWord) ? "" : keyWord);
            json.put("SortOrder", 0);

            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }


    // 关键字搜索商品
    public final String searchGoodsParams(String keyWord, int pageIndex, int pageSize) {
        // Keyword-only variant, named with a trailing s. Unlike searchGoodsParam it sends no
        // CategoryCode or SortOrder.
        JSONObject json = new JSONObject();
        try {
            json.put("KeyWord", TextUtils.isEmpty(keyWord) ? "" : keyWord);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();

    }

    public final String searchPurchaseGoodsParams(String Province, String City, String SearchKeyWords, int pageIndex, int pageSize) {
        // All three text filters default to "", so the body always has five keys. Example: (null,
        // "X", null, 1, 20) gives Province "", City "X", SearchKeyWords "", PageIndex 1, PageSize
        // 20.
        JSONObject json = new JSONObject();
        try {
            json.put("Province", TextUtils.isEmpty(Province) ? "" : Province);
            json.put("City", TextUtils.isEmpty(City) ? "" : City);
            json.put("SearchKeyWords", TextUtils.isEmpty(SearchKeyWords) ? "" : SearchKeyWords);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();

    }

    public final String bulkPurchaseCategoryParams(String Province, String City) {
        // Region-only body. Both keys are always written, as "" when the input is null or empty.
        JSONObject json = new JSONObject();
        try {
            json.put("Province", TextUtils.isEmpty(Province) ? "" : Province);
            json.put("City", TextUtils.isEmpty(City) ? "" : City);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();

    }


    public final String searchGoodsParam(String brandPromotionID, int pageIndex, int pageSize) {
        // This three-argument overload treats its single string as BrandPromotionID. A category
        // code passed here would still be sent under that key, so check the argument count when
        // choosing an overload.
        JSONObject json = new JSONObject();
        try {
            json.put("BrandPromotionID", TextUtils.isEmpty(brandPromotionID) ? "" : brandPromotionID);

            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public final String thematicGoodsParam(String advertisementInfoID, int pageIndex, int pageSize) {
        // AdvertisementInfoID defaults to "" when null or empty, then paging follows.
        JSONObject json = new JSONObject();
        try {
            json.put("AdvertisementInfoID", TextUtils.isEmpty(advertisementInfoID) ? "" : advertisementInfoID);

            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public final String getBusinessRecord(String start, String end, int status) {
        // The date bounds are sent verbatim, with no format check and no time-of-day suffix,
        // unlike getMoreShopsIncomeList.
        JSONObject json = new JSONObject();
        try {
            json.put("StartTime", start);

            json.put("EndTime", end);
            json.put("Status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public final String getFarmerSelect(String start, String end, int type) {
        // Same shape as getBusinessRecord, but the int goes out as FarmerCardOperationType instead
        // of Status.
        JSONObject json = new JSONObject();
        try {
            json.put("StartTime", start);

            json.put("EndTime", end);
            json.put("FarmerCardOperationType", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 首页参数
    public final String searchGoodsParam(String CategoryCode, int Type, int pageIndex, int pageSize) {
        // In this four-argument overload the second parameter is an int, so Type becomes
        // SortOrder. No KeyWord key is written at all.
        JSONObject json = new JSONObject();
        try {
            json.put("CategoryCode", TextUtils.isEmpty(CategoryCode) ? "" : CategoryCode);
            json.put("SortOrder", Type);

            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 分类搜索
    public final String getClassifyGoodsList(String searchContent, String CategoryCode, int SortOrder, int pageIndex, int pageSize) {

        // Category search body. CategoryCode is blanked to "" when missing, and SortOrder and
        // paging are always sent.
        JSONObject json = new JSONObject();
        try {

            json.put("CategoryCode", TextUtils.isEmpty(CategoryCode) ? "" : CategoryCode);
            // KeyWord is added for any non-null searchContent, so an empty string still goes out
            // as "". categoryGoods, by contrast, skips empty text too.
            if (searchContent != null) {
                json.put("KeyWord", searchContent);
            }
            json.put("SortOrder", SortOrder);

            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    //广告参数
    public final String categoryAdvertisement(int type) {
        // Only InfoPlace varies. ProductID is always 1, whatever the caller passes.
        JSONObject json = new JSONObject();
        try {
            json.put("InfoPlace", type);
            json.put("ProductID", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 首页参数
    public final String categoryGoods(String searchContent, String CategoryCode, int SortOrder, int pageIndex, int pageSize) {
        // Same keys as getClassifyGoodsList but with different defaults.
        JSONObject json = new JSONObject();
        try {
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
            json.put("SortOrder", SortOrder);
            // KeyWord is written only for non-empty text, so both null and "" leave the key out.
            if (!TextUtils.isEmpty(searchContent)) {
                json.put("KeyWord", searchContent);
            }
            // CategoryCode is put without defaulting, so a null code removes the key instead of
            // sending "".
            json.put("CategoryCode", CategoryCode);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 商品详情
    public final String getGoodsDetail(int ID) {
        // The key starts with a lowercase c, unlike CommodityID elsewhere. Example: ID 42 produces
        // {"commodityID":"42"}.
        JSONObject json = new JSONObject();
        try {
            // 使用静态传递int ，网络传递string
            json.put("commodityID", String.valueOf(ID));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 获取订单详情
    public final String getOrderDetailInfo(String ID) {
        // Single-key body with OrderID. A null ID yields "{}", because put drops null values.
        JSONObject json = new JSONObject();
        try {
            json.put("OrderID", ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 获取物流信息
    public final String getLogisticsInfo(String ID) {
        // The key here is lowercase orderID, unlike the OrderID used by getOrderDetailInfo and
        // cancelOrder.
        JSONObject json = new JSONObject();
        try {
            json.put("orderID", ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 获取帮买卡时间查询
    public final String getHelpSelectDetails(String start, String end) {
        // Only the two time bounds are sent, verbatim and without a day suffix.
        JSONObject json = new JSONObject();
        try {
            json.put("StartTime", start);
            json.put("EndTime", end);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 提交售后申请
    public final String submitRefundInfo(String detailID, int amount, StringBuilder imgs, String text) {
        // All four values are put without defaults, so a null detailID or text drops its key. Meno
        // is written with exactly this spelling, and renaming it changes the wire format.
        JSONObject json = new JSONObject();
        try {
            json.put("OrderDetailID", detailID);
            json.put("Amount", amount);
            json.put("Imgs", imgs);
            json.put("Meno", text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 更新店铺信息
    public final String updateShopInfo(int ID, String ShopImgUrl, String ShopName, String ShopIntroduction) {
        // ShopkeeperID is always sent. ShopName and ShopIntroduction are put raw, so null drops
        // them.
        JSONObject json = new JSONObject();
        try {
            json.put("ShopkeeperID", ID);
            // ShopImgUrl is sent only when non-empty, so passing null or "" omits the image key
            // entirely.
            if (!TextUtils.isEmpty(ShopImgUrl)) {
                json.put("ShopImgUrl", ShopImgUrl);
            }
            json.put("ShopName", ShopName);
            json.put("ShopIntroduction", ShopIntroduction);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 修改背景图片和LOGO
    public final String saveBackground(int optionType, String backGroundImg) {

        // OptionType is always sent. BackGroundImg is written only when non-empty.
        JSONObject json = new JSONObject();
        try {
            json.put("OptionType", optionType);
            if (!TextUtils.isEmpty(backGroundImg))
                json.put("BackGroundImg", backGroundImg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }


    // 修改地址
    public final String editAddress(String ReceiveName, String Mobile, boolean Sex, String Province, String City,
                               String Distrinct, String Street, long ProvinceId, long CityId, long DistrinctId,
                               long StreetId, String Address, int AddressID, boolean IsDefault,
                               int OperateType) {
        // Copies all fifteen parameters one-to-one into keys of the same names. ID fields stay
        // longs, and Sex and IsDefault stay booleans. The Distrinct keys keep that spelling, and a
        // null string argument drops its key.
        JSONObject json = new JSONObject();
        try {
            json.put("ReceiveName", ReceiveName);
            json.put("Mobile", Mobile);
            json.put("Sex", Sex);
            json.put("Province", Province);
            json.put("ProvinceId", ProvinceId);
            json.put("City", City);
            json.put("CityId", CityId);
            json.put("DistrinctId", DistrinctId);
            json.put("Distrinct", Distrinct);
            json.put("Street", Street);
            json.put("StreetId", StreetId);
            json.put("Address", Address);
            json.put("AddressID", AddressID);
            json.put("IsDefault", IsDefault);
            json.put("OperateType", OperateType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 身份证相关信息
    public final String editIDCard(int ID, String IDCard, String CardName, int OperateType) {
        // CardID and OperateType are converted with String.valueOf before being put, so the server
        // sees strings. Example: (5, ..., 1) yields CardID "5" and OperateType "1".
        JSONObject json = new JSONObject();
        try {
            json.put("CardID", String.valueOf(ID));
            json.put("IDCard", IDCard);
            json.put("CardName", CardName);
            json.put("OperateType", String.valueOf(OperateType));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 获取短信内容
    public final String getVCode(String phone) {
        // smsTemplateEnum is fixed at 1, so every code request sent through this builder uses the
        // same template value. The phone key is camelCase phoneNo.
        JSONObject json = new JSONObject();
        try {
            json.put("phoneNo", phone);
            json.put("smsTemplateEnum", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 获取秒殺列表參數
    public final String getSeckillList(String ID, int ShopID, int pageIndex, int pageSize) {
        // SaleActivityID defaults to "" when missing, and paging is always sent.
        JSONObject json = new JSONObject();
        try {
            json.put("SaleActivityID", TextUtils.isEmpty(ID) ? "" : ID);
            // ShopID is written for any value of 0 or more, so a negative ID leaves it out.
            // Example: -1 omits ShopID, while 0 sends ShopID 0.
            if (ShopID >= 0) {
                json.put("ShopID", ShopID);
            }
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 登录绑定手机号
    public final String loginBindPhone(String Mobile, String Code, int OperaType, String AccessToken, String TokenOpenid) {
        // Carries the phone, code and both WeChat tokens in one body. Null tokens drop their keys.
        JSONObject json = new JSONObject();
        try {
            json.put("Mobile", Mobile);
            json.put("Code", Code);
            json.put("OperaType", OperaType);
            json.put("AccessToken", AccessToken);
            json.put("TokenOpenid", TokenOpenid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 绑定农卡
    public final String getBindCard(int ActionType, String FarmerCardCode) {
        // ActionType and FarmerCardCode are sent as given, with no defaulting.
        JSONObject json = new JSONObject();
        try {
            json.put("ActionType", ActionType);
            json.put("FarmerCardCode", FarmerCardCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 配置地址参数
    public final String getReplaceAddress(String ComposeCommodityId, String AddressId) {
        // The single ComposeCommodityId is wrapped in a one-element array under the plural key
        // ComposeCommodityIds.
        JSONObject json = new JSONObject();
        try {
            JSONArray jsonArr = new JSONArray();
            jsonArr.put(ComposeCommodityId);
            json.put("AddressId", AddressId);
            json.put("ComposeCommodityIds", jsonArr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 对换卡地址选择
    public final String getReplaceCheck(String addressId, int CommodityId, int WarehouseId, int SupplierId) {
        // Wraps one commodity, supplier and warehouse triple in a one-element CommodityIds array.
        // getReplaceCheckNew builds the same shape from a list.
        JSONObject json = new JSONObject();
        try {
            JSONObject jsonParam = new JSONObject();
            JSONArray jsonArr = new JSONArray();
            jsonParam.put("CommodityId", CommodityId);
            jsonParam.put("SupplierId", SupplierId);
            jsonParam.put("WarehouseId", WarehouseId);
            jsonArr.put(jsonParam);
            json.put("CommodityIds", jsonArr);
            json.put("AddressId", addressId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 对换卡地址选择
    public final String getReplaceCheckNew(String addressId, List<SubmitGoodsListBean> listData) {
        // Each SubmitGoodsListBean adds one {CommodityId, SupplierId, WarehouseId} object, keyed
        // with a lowercase d unlike submitOrder's CommodityID. An empty list sends CommodityIds as
        // [].
        JSONObject json = new JSONObject();
        try {
            JSONArray jsonArr = new JSONArray();
            for (SubmitGoodsListBean bean : listData) {
                JSONObject jsonParam = new JSONObject();
                jsonParam.put("CommodityId", bean.CommodityID);
                jsonParam.put("SupplierId", bean.SupplierID);
                jsonParam.put("WarehouseId", bean.WarehouseID);
                jsonArr.put(jsonParam);
            }
            json.put("CommodityIds", jsonArr);
            json.put("AddressId", addressId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 对换卡提交数据
    public final String getExchangeSubmit(String ComposeCommodityId, String ExchangeCardId, String AddressId) {
        // Three string IDs, each put raw, so a null one drops its key.
        JSONObject json = new JSONObject();
        try {
            json.put("ComposeCommodityId", ComposeCommodityId);
            json.put("ExchangeCardId", ExchangeCardId);
            json.put("AddressId", AddressId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 对换卡详情
    public final String getExchangeCardDetail(String id, String ExchangeCardId) {
        // Sends both the record Id and the ExchangeCardId.
        JSONObject json = new JSONObject();
        try {
            json.put("Id", id);
            json.put("ExchangeCardId", ExchangeCardId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 对换卡添加订单
    public final String getOrderIds(List<String> listData) {
        // The array is filled before the try, so a null listData throws before any JSON object
        // exists. Strings are added in list order, and duplicates are kept.
        JSONArray jsonArray = new JSONArray();
        for (String str : listData) {
            jsonArray.put(str);
        }
        JSONObject json = new JSONObject();
        try {
            json.put("OrderIds", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 对换卡根据id删除
    public final String getExchangeCardId(String ExchangeCardId) {
        // Single-key body with ExchangeCardId.
        JSONObject json = new JSONObject();
        try {
            json.put("ExchangeCardId", ExchangeCardId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 保存对换卡code
    public final String getExchangeBindCard(String ExchangeCardCode) {
        // Single-key body with ExchangeCardCode, put raw.
        JSONObject json = new JSONObject();
        try {
            json.put("ExchangeCardCode", ExchangeCardCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public final String getCheckBindCard(String FarmerCardCode) {
        // Same FarmerCardCode key as getBindCard, but without an ActionType.
        JSONObject json = new JSONObject();
        try {
            json.put("FarmerCardCode", FarmerCardCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 自媒体注册登录
    public final String gotoLogin(String Phone, String Code) {
        // Phone and code are sent as plain values under Phone and Code.
        JSONObject json = new JSONObject();
        try {
            json.put("Phone", Phone);
            json.put("Code", Code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 注册参数
    public final String getRegisterParam(String code, String ShopKeeperOldPhone, String ShopKeeperNewPhone, String ValidateCode) {
        // The code argument goes out unchanged as CardNo. ShopKeeperOldPhone passes through
        // Utils.encryptPhone and is sent as CardPassword, ShopKeeperNewPhone passes through the
        // same helper as ShopKeeperPhone, and ValidateCode is replaced by
        // GetuiSdkHttpPost.getMD5Str's result under Code.
        JSONObject json = new JSONObject();
        try {
            json.put("CardNo", code);
            json.put("CardPassword", Utils.encryptPhone(ShopKeeperOldPhone));
            json.put("ShopKeeperPhone", Utils.encryptPhone(ShopKeeperNewPhone));
            json.put("Code", GetuiSdkHttpPost.getMD5Str(ValidateCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 修改手机的接口修改参数
    public final String modifyPhone(String newPhone, String code) {
        // Sends the new phone and code raw, unlike getRegisterParam, which transforms its phone
        // values first.
        JSONObject json = new JSONObject();
        try {
            json.put("Phone", newPhone);
            json.put("Code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * 获取请求工具类单例
     */
    public static HttpHelper getInstance() {
        // Creates the instance on the first call and returns the same object on every later call.
        // All instance builders and final path fields are reached through this method.
        if (mHttpHelper == null) {
            mHttpHelper = new HttpHelper();
        }
        return mHttpHelper;
    }

    // 获取分享链接

    /**
     * analyticsType  OperaType(0:购物车页进入   1：首页进入，2：猜你喜欢进入 3：品牌空间进入,4:店铺入口进入 )
     */
    public final String getGoodsShareInfo(int ID, int analyticsType) {
        // Both values are stringified before being put. Example: (12, 1) gives
        // {"commodityID":"12","OperaType":"1"}.
        JSONObject json = new JSONObject();
        try {
            // An ID of 0 leaves out commodityID, so the body then holds only OperaType.
            if (ID != 0) {
                json.put("commodityID", String.valueOf(ID));
            }
            json.put("OperaType", String.valueOf(analyticsType));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Static builder, callable without getInstance. SearchName is always present and holds "" when
     * PhoneNo is null or empty.
     */
    public static String getAfterOrderList(int AfterOrderStatus, String PhoneNo, int pageIndex, int pageSize) {
        JSONObject json = new JSONObject();
        try {
            if (!TextUtils.isEmpty(PhoneNo))
                json.put("SearchName", PhoneNo);
            else {
                json.put("SearchName", "");
            }
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public static String getOrderList(int SortOrder, String PhoneNo, int AfterOrderStatus, int OrderStatus, int pageIndex, int pageSize) {
        // AfterOrderStatus is written as OperateType and OrderStatus as OrderType, so the
        // parameter names do not match the wire keys. SearchName falls back to "".
        JSONObject json = new JSONObject();
        try {
            json.put("SortOrder", SortOrder);
            if (!TextUtils.isEmpty(PhoneNo))
                json.put("SearchName", PhoneNo);
            else {
                json.put("SearchName", "");
            }
            json.put("OperateType", AfterOrderStatus);
            json.put("OrderType", OrderStatus);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }


    /**
     * 政策或宣传的資訊
     *
     * @param Type
     * @return
     */
    public final String getPolicyOrPulicity(int Type) {
        // Single int Type, sent as given.
        JSONObject json = new JSONObject();
        try {
            json.put("Type", Type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 服務補助
    public final String getSubsidyList(String orderBy, int pageIndex, int pageSize) {
        // OrderBy defaults to "", so the key is always present.
        JSONObject json = new JSONObject();
        try {
            json.put("OrderBy", TextUtils.isEmpty(orderBy) ? "" : orderBy);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 申请提现的参数
    public final String applySubsidyTakeCash(double TakeCashAmount, int TakeCashType) {
        // 1:服务补助,2:今日补助,3:其它,4:红包补助
        JSONObject json = new JSONObject();
        // TakeCashAmount is a double, and org.json's put throws JSONException for NaN or infinity.
        // That is caught here, and the body comes back as "{}" because the amount is the first
        // key.
        try {
            json.put("TakeCashAmount", TakeCashAmount);
            json.put("TakeCashType", TakeCashType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 详细的服务补助明细
    public final String getSubsidyDetailParam(int BusinessID, int ShopID, int IsCanTake, String Date, String orderBy, int pageIndex, int pageSize) {
        // The seven-argument overload of getSubsidyDetailParam. Date goes out as DateTime without
        // defaulting, so null drops it, while OrderBy defaults to "".
        JSONObject json = new JSONObject();
        try {
            json.put("BusinessID", BusinessID);
            json.put("ShopID", ShopID);
            json.put("IsCanTake", IsCanTake);
            json.put("OrderBy", TextUtils.isEmpty(orderBy) ? "" : orderBy);
            json.put("DateTime", Date);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 提现记录
    public final String getSubsidyDetailParam(String AgentTakeCashID, String orderBy, int pageIndex, int pageSize) {
        // The four-argument overload looks up one take-cash record by AgentTakeCashID. OrderBy
        // still defaults to "".
        JSONObject json = new JSONObject();
        try {
            json.put("AgentTakeCashID", AgentTakeCashID);
            json.put("OrderBy", TextUtils.isEmpty(orderBy) ? "" : orderBy);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 查询红包补助
    public final String getRedDetailParam(int IsCanTake, String Date, String orderBy, int pageIndex, int pageSize) {
        // Like the seven-argument subsidy detail, but with no BusinessID or ShopID. DateTime is
        // put raw.
        JSONObject json = new JSONObject();
        try {
            json.put("IsCanTake", IsCanTake);
            json.put("OrderBy", TextUtils.isEmpty(orderBy) ? "" : orderBy);
            json.put("DateTime", Date);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 更多店铺列表
    public final String getShopList(int SortType, String KeyWords, int pageIndex, int pageSize, double latitude, double longitude) {
        // KeyWords is put raw, so null drops it, and SortType and paging are always sent.
        JSONObject json = new JSONObject();
        try {
            json.put("SortType", SortType);
            json.put("KeyWords", KeyWords);
            // Coordinates are added only when both are strictly positive. A zero or negative value
            // for either sends neither: (0.0, 120.5) omits both keys.
            if (longitude > 0 && latitude > 0) {
                json.put("ShopLongitude", longitude);
                json.put("ShopLatitude", latitude);
            }
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 店铺商品列表
    public final String getShopGoodsList(int ShopID, String KeyWords, int pageIndex, int pageSize) {
        // ShopID is always sent. KeyWords is written only when non-empty.
        JSONObject json = new JSONObject();
        try {
            json.put("ShopID", ShopID);
            if (!TextUtils.isEmpty(KeyWords)) {
                json.put("KeyWords", KeyWords);
            }
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 取消订单
    public final String cancelOrder(String ID) {
        // Body {OrderID}, identical in shape to confirmDelivery, cancelOrderRefund and
        // payOrderInfo. Only the path posted to tells them apart.
        JSONObject json = new JSONObject();
        try {
            json.put("OrderID", ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 确认收货
    public final String confirmDelivery(String ID) {
        // Same single OrderID body as cancelOrder.
        JSONObject json = new JSONObject();
        try {
            json.put("OrderID", ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 取消售后
    public final String cancelOrderRefund(String ID) {
        // Same single OrderID body as cancelOrder.
        JSONObject json = new JSONObject();
        try {
            json.put("OrderID", ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }


    /**
     * @param AddressID
     * @param CardID
     * @param listData
     * @param province   收货人電話
     * @param hint       備註
     * @param BuyType    0 普通訂單
     * @return
     */
    public final String submitOrder(int AddressID, int CardID, List<SubmitGoodsListBean> listData, String province, String
            hint, int BuyType, double FarmerCardPayPrice) {
        // Builds the order submission: a GoodsList array with one object per cart line, followed
        // by the order-level address, card, buy type, phone, memo and farmer-card amount.
        JSONObject json = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonParam;
            // Each bean contributes ten fields in this fixed set. A null listData throws
            // NullPointerException, which the JSONException catch does not handle.
            for (SubmitGoodsListBean bean : listData) {
                jsonParam = new JSONObject();
                jsonParam.put("ShopCartID", bean.ShopCartID);
                jsonParam.put("CommodityID", bean.CommodityID);
                jsonParam.put("Amount", bean.Amount);
                jsonParam.put("IsMain", bean.IsMain);// 2主商品，1附属商品
                jsonParam.put("MainCommodityID", bean.MainCommodityID);
                jsonParam.put("SaleActivityType", bean.SaleActivityType);
                jsonParam.put("WarehouseID", bean.WarehouseID);
                jsonParam.put("SupplierID", bean.SupplierID);
                jsonParam.put("CommodityTag", bean.CommodityTag);
                jsonParam.put("BuyType", bean.BuyType);
                jsonArray.put(jsonParam);
            }
            json.put("GoodsList", jsonArray);
            json.put("AddressID", AddressID);
            json.put("CardID", CardID);
            // BuyType appears twice: per line from each bean, and at the top level from the
            // argument. The two are not reconciled here.
            json.put("BuyType", BuyType);
            // The province argument is what goes out as ConsigneePhone, and only when it is
            // non-empty.
            if (!TextUtils.isEmpty(province))
                json.put("ConsigneePhone", province);
            json.put("Memo", hint);
            // FarmerCardPayPrice is a double. A NaN or infinite value makes put throw, the catch
            // prints it, and the body returns without that key.
            json.put("FarmerCardPayPrice", FarmerCardPayPrice);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public final String payOrderInfo(String ID) {
        // Same single OrderID body as cancelOrder.
        JSONObject json = new JSONObject();
        try {
            json.put("OrderID", ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 添加異常
    public static String getExceptionData(String ExceptionTxt, String EqmentType, String APPVersion) {
        // Static, so it can be called without getInstance. All three strings are put raw, and a
        // null one drops its key.
        JSONObject json = new JSONObject();
        try {
            json.put("ExceptionTxt", ExceptionTxt);
            json.put("EqmentType", EqmentType);
            json.put("APPVersion", APPVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 获取用户收益明细的参数 （IdentityID 分店店主1，管理员2，6，7）
    public final String getUserIncomeList(int IdentityID, String OrderBy, int DataCategory, int pageIndex, int pageSize) {
        // OrderBy is put raw, so null drops it, and DataCategory is passed through as an int.
        JSONObject json = new JSONObject();
        try {
            json.put("IdentityID", IdentityID);
            json.put("OrderBy", OrderBy);
            json.put("DataCategory", DataCategory);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public final String getMonthDateList(int IdentityID, int pageIndex, int pageSize) {
        // IdentityID plus paging, all ints sent as given.
        JSONObject json = new JSONObject();
        try {
            json.put("IdentityID", IdentityID);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);

        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 积分流水明细参数
    public final String getRecordList(int CurrentPage, int PageSize) {
        // Pages with CurrentPage rather than PageIndex, as getAllBrand and getShopByBrand also do.
        JSONObject json = new JSONObject();
        try {
            json.put("CurrentPage", CurrentPage);
            json.put("PageSize", PageSize);

        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 对換的相關參數
    public final String getExchangeParam(String cardNo, String password) {
        // The password passes through Utils.encryptPhone before being put as CardPassword, the
        // same treatment getRegisterParam gives to the old phone.
        JSONObject json = new JSONObject();
        try {
            json.put("CardNo", cardNo);
            json.put("CardPassword", Utils.encryptPhone(password));

        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    //相应的查看明细的参数（ IdentityID 分店店主1，管理员2，6，7）
    // 用户收益明细列表
    public final String getMonthIncomeDetail(int IdentityID, int Year, int Month, String OrderBy, int pageIndex, int pageSize) {
        // Year and Month are sent as separate ints, with no range check.
        JSONObject json = new JSONObject();
        try {
            json.put("IdentityID", IdentityID);
            json.put("Year", Year);
            json.put("Month", Month);
            json.put("OrderBy", OrderBy);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);

        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 其他店铺收益
    public final String getMoreShopsIncome(int Role, int OrderingCondition, String QueryTimeBegin, String QueryTimeEnd, int pageIndex, int pageSize) {

        // The role goes out under Role here but under IdentityID in getMoreShopsIncomeList and
        // getShopIncome. The time bounds are sent as given under the QueryTime keys.
        JSONObject json = new JSONObject();
        try {
            json.put("Role", Role);
            json.put("OrderingCondition", OrderingCondition);
            json.put("QueryTimeBegin", QueryTimeBegin);
            json.put("QueryTimeEnd", QueryTimeEnd);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);

        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 其他店铺的列表
    public final String getMoreShopsIncomeList(int Role, int ShopID, String OrderingCondition, String QueryTimeBegin, String QueryTimeEnd, int pageIndex, int pageSize) {
        // Sends the role as IdentityID, with ShopID and the ordering string, then widened time
        // bounds and paging.
        JSONObject json = new JSONObject();
        try {
            json.put("IdentityID", Role);
            json.put("ShopID", ShopID);
            json.put("OrderingCondition", OrderingCondition);
            // The bounds are widened to whole days by string concatenation. A begin of D becomes
            // "D 00:00:00", and an end of E becomes "E 23:59:59". A null argument turns into the
            // text "null 00:00:00", because Java concatenation renders null as null.
            json.put("TimeRangeBegin", QueryTimeBegin + " 00:00:00");
            json.put("TimeRangeEnd", QueryTimeEnd + " 23:59:59");
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);

        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 其他店铺
    public final String getShopIncome(int Role, int ShopID, String OrderingCondition, String QueryTimeBegin, String QueryTimeEnd, int pageIndex, int pageSize) {
        JSONObject json = new JSONObject();
        try {
            json.put("IdentityID", Role);
            json.put("ShopID", ShopID);
            json.put("OrderingCondition", OrderingCondition);
            // Same keys as getMoreShopsIncomeList, but the time bounds are sent without the
            // day-boundary suffixes.
            json.put("TimeRangeBegin", QueryTimeBegin);
            json.put("TimeRangeEnd", QueryTimeEnd);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);

        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 店主返佣
    public final String getShopkeeperOrders(int Role, int ShopKeeperID, int ShopID, String OrderingCondition, String QueryTimeBegin, String QueryTimeEnd, int pageIndex, int pageSize, int OrderType) {
        JSONObject json = new JSONObject();
        try {

            json.put("IdentityID", Role);
            // Both IDs use a greater-than-zero guard, so 0 or a negative value omits the key.
            // Example: ShopKeeperID 0 and ShopID 7 send only ShopID 7.
            if (ShopKeeperID > 0) {
                json.put("ShopKeeperID", ShopKeeperID);
            }
            if (ShopID > 0) {
                json.put("ShopID", ShopID);
            }
            json.put("OrderingCondition", OrderingCondition);
            // Same whole-day suffixing as getMoreShopsIncomeList.
            json.put("TimeRangeBegin", QueryTimeBegin + " 00:00:00");
            json.put("TimeRangeEnd", QueryTimeEnd + " 23:59:59");
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
            json.put("OrderType", OrderType);

        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 验收单详情
    public final String getMyOrders(int ShopkeeperIdentity, int ShopkeeperUnderReview, String OrderingCondition, String QueryTimeBegin, String QueryTimeEnd, int pageIndex, int pageSize) {
        JSONObject json = new JSONObject();
        try {

            // The time bounds go under CalcTimeRange keys, and both ints are sent as given.
            json.put("ShopkeeperIdentity", ShopkeeperIdentity);
            json.put("ShopkeeperUnderReview", ShopkeeperUnderReview);
            json.put("OrderingCondition", OrderingCondition);
            json.put("CalcTimeRangeBegin", QueryTimeBegin);
            json.put("CalcTimeRangeEnd", QueryTimeEnd);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);

        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * 复杂查询订单
     *
     * @param SearchKeyword
     * @param OrderStatus
     * @param OrderingCondition
     * @param SubmitTimeRangeBegin
     * @param SubmitTimeRangeEnd
     * @param pageIndex
     * @param pageSize
     * @return
     */
    public final String onQueryOrders(String SearchKeyword, int OrderStatus, String OrderingCondition, String SubmitTimeRangeBegin, String SubmitTimeRangeEnd, int pageIndex, int pageSize) {
        // All seven values are put raw, so a null string drops its key rather than becoming "".
        JSONObject json = new JSONObject();
        try {

            json.put("SearchKeyword", SearchKeyword);
            json.put("OrderStatus", OrderStatus);
            json.put("OrderingCondition", OrderingCondition);
            json.put("SubmitTimeRangeBegin", SubmitTimeRangeBegin);
            json.put("SubmitTimeRangeEnd", SubmitTimeRangeEnd);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);

        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public final String onQueryRefundOrders(String SearchKeyword, String SubmitTimeRangeBegin, String SubmitTimeRangeEnd, int pageIndex, int pageSize) {
        // Like onQueryOrders, but with no OrderStatus or OrderingCondition.
        JSONObject json = new JSONObject();
        try {

            json.put("SearchKeyword", SearchKeyword);
            json.put("SubmitTimeRangeBegin", SubmitTimeRangeBegin);
            json.put("SubmitTimeRangeEnd", SubmitTimeRangeEnd);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);

        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }


    // 验证商品是否有库存
    public final String verifyCommodity(String SaleActivityID, int mainCommodityID, int place, int buyCount) {
        // SaleActivityID is put raw, with no "" default, unlike getSeckillList.
        JSONObject json = new JSONObject();
        try {
            json.put("SaleActivityID", SaleActivityID);
            json.put("CommodityID", mainCommodityID);
            json.put("Place", place);
            json.put("BuyCount", buyCount);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 加入购物车操作
    public final String addShoppingCart(int CommodityID, int Amount) {
        // Two ints for a plain cart add, with no accessory lines.
        JSONObject json = new JSONObject();
        try {
            json.put("CommodityID", CommodityID);
            json.put("Amount", Amount);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 修改套装或组合信息
    public final String modifyPackage(int mainproductID, List<JoinShopCartBean> listData) {

        // Each JoinShopCartBean becomes one CommodityList entry. The top-level MainCommodityID
        // comes from the argument, not from the beans.
        JSONObject json = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonParam;
            for (JoinShopCartBean bean : listData) {
                jsonParam = new JSONObject();
                jsonParam.put("CommodityID", bean.CommodityID);
                jsonParam.put("Amount", bean.Amount);
                jsonParam.put("IsMain", bean.IsMain);// 2主商品，1附属商品
                jsonParam.put("MainCommodityID", bean.MainCommodityID);
                jsonParam.put("MainShopCartID", bean.MainShopCartID);
                jsonArray.put(jsonParam);
            }
            json.put("MainCommodityID", mainproductID);
            json.put("CommodityList", jsonArray);

        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public String modifyShopCart(int mainCommodityId, int Amount, List<CombinedGoodsBean> listDatum, int shopCartId, int buyType) {
        int isMain;

        // Builds the cart edit body. One main line comes first, then a line for each optional
        // accessory that is checked, all under CartList, with the raw buyType as Type.
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject jsonParam;
            jsonParam = new JSONObject();
            jsonParam.put("CommodityID", mainCommodityId);
            // The main line's IsMain is 2 when listDatum has at least one element, and 0
            // otherwise. A null or empty list gives 0, while a three-item list gives 2 even if
            // none of those items is sent.
            isMain = listDatum != null && listDatum.size() > 0 ? 2 : 0;
            jsonParam.put("IsMain", isMain);// 2主商品，1附属商品
            jsonParam.put("Amount", Amount);
            jsonParam.put("MainCommodityID", mainCommodityId);
            jsonParam.put("ShopCartID", shopCartId);
            // BuyType is normalised per line: 1 stays 1 and any other value becomes 0. The
            // top-level Type still gets the raw buyType.
            jsonParam.put("BuyType", buyType == 1 ? 1 : 0);
            jsonArray.put(jsonParam);

            if (listDatum != null) {
                for (CombinedGoodsBean bean : listDatum) {
                    // Only items with NecessaryStatus other than 1 and isCheck true are appended.
                    // Items with status 1 never get their own line.
                    if (bean.NecessaryStatus != 1) {
                        if (bean.isCheck) {
                            jsonParam = new JSONObject();
                            jsonParam.put("CommodityID", bean.CommodityID);
                            jsonParam.put("IsMain", 1);// 2主商品，1附属商品
                            jsonParam.put("Amount", bean.Count);
                            jsonParam.put("MainCommodityID", bean.MainCommodityID);
                            // Accessory lines reuse shopCartId under ShopCartID, whereas
                            // addShopNew and BugGoods write MainShopCartID for them.
                            jsonParam.put("ShopCartID", shopCartId);
                            jsonParam.put("BuyType", buyType == 1 ? 1 : 0);
                            jsonArray.put(jsonParam);
                        }
                    }
                }
            }
            json.put("Type", buyType);
            json.put("CartList", jsonArray);
        } catch (
                Exception e) {

        }
        // Any exception is swallowed without output. If one occurs before the final two puts, the
        // result is "{}".
        return json.toString();
    }


    // 上傳圖片
    public final String upLoadingImage(ArrayList<Bitmap> mBitmaps) {
        // Each bitmap becomes one string entry in the Imgs array, in list order.
        JSONArray jsonArray = new JSONArray();
        for (Bitmap bitmap : mBitmaps) {
            // Every bitmap is scaled with filtering to exactly 480x600, whatever its aspect ratio,
            // before BitmapUtil.bitmapToString encodes it. For example, a 1000x1000 image is
            // stretched to 480x600.
            Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, 480, 600, true);
            jsonArray.put(BitmapUtil.bitmapToString(newBitmap));
        }
        JSONObject json = new JSONObject();
        try {
            json.put("Imgs", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    //提现信息
    public final String getTakeCashInfo(int identId, int year, int month) {
        // Identity plus year and month ints, sent as given.
        JSONObject json = new JSONObject();
        try {
            json.put("IdentityID", identId);
            json.put("Year", year);
            json.put("Month", month);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    //提现申请
    public final String applyTakeCash(int identId, int year, int month, int type, double amount) {
        // Like getTakeCashInfo, with TakeCashType and a double amount added. A NaN or infinite
        // amount makes put throw, leaving the body without it.
        JSONObject json = new JSONObject();
        try {
            json.put("IdentityID", identId);
            json.put("Year", year);
            json.put("Month", month);

            json.put("TakeCashType", type);
            json.put("TakeCashAmount", amount);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    //会员详情
    public final String getMemberList(int type, int pageIndex, int pageSize) {
        // Type plus paging, all sent as given.
        JSONObject json = new JSONObject();
        try {
            json.put("Type", type);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 设置推送token
    public final String setDevice(String DeviceToken) {
        // DeviceType is fixed at 1 for every registration. A null token drops DeviceToken.
        JSONObject json = new JSONObject();
        try {

            json.put("DeviceType", 1);
            json.put("DeviceToken", DeviceToken);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 緊急需求數據接口
    public final String validUserInfo() {
        // Takes no arguments, and ValidType is always 1.
        JSONObject json = new JSONObject();
        try {
            json.put("ValidType", 1);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    //确认订单
    public final String getOrderConfirmV2(int productID, int amount, String shopcartid, int typeID) {
        // The keys productID, amount, shopcartid and typeID use mixed casing that differs from
        // other builders. shopcartid is a string.
        JSONObject json = new JSONObject();
        try {
            json.put("productID", productID);
            json.put("amount", amount);
            json.put("shopcartid", shopcartid);
            json.put("typeID", typeID);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 获取套装跳转的数据
    public final String getOrderConfirmCombined(String shopCartChecked, String productInfo, int buyType, int typeID, int addressID) {
        // A non-empty shopCartChecked short-circuits: it is returned unchanged, and productInfo,
        // buyType, typeID and addressID are ignored.
        if (!TextUtils.isEmpty(shopCartChecked)) {
            return shopCartChecked.toString();
        }
        JSONObject json = new JSONObject();
        try {
            if (!TextUtils.isEmpty(productInfo)) {
                // productInfo is parsed with fastjson into CartsParamBean objects, and each is
                // re-emitted with only ShopCartID and Amount. A fastjson parse failure is not an
                // org.json JSONException, so the catch here does not handle it.
                List<CartsParamBean> jsonArray = com.alibaba.fastjson.JSONObject.parseArray(productInfo, CartsParamBean.class);
                JSONArray paramsArray = new JSONArray();
                for (CartsParamBean bean : jsonArray) {
                    JSONObject object = new JSONObject();
                    object.put("ShopCartID", bean.ShopCartID);
                    object.put("Amount", bean.Amount);
                    paramsArray.put(object);
                }
                json.put("GoodsList", paramsArray);
            }

            // BuyType, typeID and AddressID are written whether or not GoodsList was added.
            json.put("BuyType", buyType);
            json.put("typeID", typeID);
            json.put("AddressID", addressID);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 邀请同伴
    public final String inviteShopper(int type, int pageIndex, int pageSize) {
        JSONObject json = new JSONObject();
        try {
            // Type 0 sends "JoinTime DESC" for descending order. Any other value sends plain
            // "JoinTime".
            json.put("OrderBy", type == 0 ? "JoinTime DESC" : "JoinTime");
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 优惠券列表
    public final String getVoucherList(int type, int pageIndex, int pageSize) {
        JSONObject json = new JSONObject();
        try {
            // 0：查询可用优惠券，1：查询已用和已过期优惠券
            json.put("Type", type);
            // Paging follows the Type flag, and both are sent as given.
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }


    /*******************************套装相关***********************************/


    /**
     * 加入购物车参数
     *
     * @param mainCommodityId
     * @param Amount
     * @param listDatum
     * @param mainShopCartID
     * @return
     */
    public String addShopNew(int mainCommodityId, int Amount, List<CombinedGoodsBean> listDatum, int mainShopCartID, int buyType) {
        // Differs from modifyShopCart in two ways. Accessory lines carry MainShopCartID instead of
        // ShopCartID, and the top-level Type is always 1, whatever buyType is.
        int isMain;
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject jsonParam;
            jsonParam = new JSONObject();
            jsonParam.put("CommodityID", mainCommodityId);
            isMain = listDatum != null && listDatum.size() > 0 ? 2 : 0;
            jsonParam.put("IsMain", isMain);// 2主商品，1附属商品
            jsonParam.put("Amount", Amount);
            jsonParam.put("MainCommodityID", mainCommodityId);
            jsonParam.put("ShopCartID", mainShopCartID);
            jsonParam.put("BuyType", buyType == 1 ? 1 : 0);
            jsonArray.put(jsonParam);

            if (listDatum != null) {
                for (CombinedGoodsBean bean : listDatum) {
                    if (bean.NecessaryStatus != 1) {
                        if (bean.isCheck) {
                            jsonParam = new JSONObject();
                            jsonParam.put("CommodityID", bean.CommodityID);
                            jsonParam.put("IsMain", 1);// 2主商品，1附属商品
                            jsonParam.put("Amount", bean.Count);
                            jsonParam.put("MainCommodityID", bean.MainCommodityID);
                            jsonParam.put("MainShopCartID", mainShopCartID);
                            jsonParam.put("BuyType", buyType == 1 ? 1 : 0);
                            jsonArray.put(jsonParam);
                        }
                    }
                }
            }
            // Type is fixed at 1 here, while the per-line BuyType still reflects the buyType
            // argument.
            json.put("Type", 1);
            json.put("CartList", jsonArray);
        } catch (
                Exception e) {

        }
        // Exceptions are swallowed. A failure before the last two puts returns "{}".
        return json.toString();
    }

    /**
     * 立即购买参数
     *
     * @param mainCommodityId
     * @param Amount
     * @param listDatum
     * @param mainShopCartID
     * @return
     */
    public String BugGoods(int mainCommodityId, int Amount, List<CombinedGoodsBean> listDatum, int mainShopCartID,
                           int buyType, int addressID) {
        // Builds the same lines as addShopNew, but puts the array under GoodsList instead of
        // CartList and can add an address.
        int isMain;
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        try {
            JSONObject jsonParam;
            jsonParam = new JSONObject();
            jsonParam.put("CommodityID", mainCommodityId);
            isMain = listDatum != null && listDatum.size() > 0 ? 2 : 0;
            jsonParam.put("IsMain", isMain);// 2主商品，1附属商品
            jsonParam.put("Amount", Amount);
            jsonParam.put("MainCommodityID", mainCommodityId);
            jsonParam.put("ShopCartID", mainShopCartID);
            jsonParam.put("BuyType", buyType == 1 ? 1 : 0);
            jsonArray.put(jsonParam);

            if (listDatum != null) {
                for (CombinedGoodsBean bean : listDatum) {
                    if (bean.NecessaryStatus != 1) {
                        if (bean.isCheck) {
                            jsonParam = new JSONObject();
                            jsonParam.put("CommodityID", bean.CommodityID);
                            jsonParam.put("IsMain", 1);// 2主商品，1附属商品
                            jsonParam.put("Amount", bean.Count);
                            jsonParam.put("MainCommodityID", bean.MainCommodityID);
                            jsonParam.put("MainShopCartID", mainShopCartID);
                            jsonParam.put("BuyType", buyType == 1 ? 1 : 0);
                            jsonArray.put(jsonParam);
                        }
                    }
                }
            }
            // AddressID is included only when it is nonzero, so 0 means no address key is sent.
            if (addressID != 0) {
                json.put("AddressID", addressID);
            }
            json.put("Type", 1);
            json.put("GoodsList", jsonArray);
        } catch (
                Exception e) {

        }
        return json.toString();
    }

    /**
     * 获取品牌更多
     *
     * @param ShopID    店铺id
     * @param category  0：品牌列表，1特部优惠列表 2 活动 3秒杀 4二维码
     * @param pageIndex 页
     * @param pageSize  一页多少个
     * @return
     */
    public final String getBrandMore(int ShopID, int category, int pageIndex, int pageSize) {
        // The category goes out under the key Catgory, spelled exactly that way.
        JSONObject json = new JSONObject();
        try {
            json.put("ShopID", ShopID);
            json.put("Catgory", category);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);

        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * 获取店主分享信息
     *
     * @param shopID 店铺id
     * @return
     */
    public final String shareStatistics(int shopID) {
        // Single ShopID int.
        JSONObject json = new JSONObject();
        try {
            json.put("ShopID", shopID);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * 获取最近的店铺
     *
     * @param Latitude  当前纬度
     * @param Longitude 当前经度
     * @return
     */
    public final String getNearestShop(double Latitude, double Longitude) {
        // Coordinates are sent unconditionally, unlike getShopList, which drops non-positive ones.
        // A NaN latitude makes put throw and returns "{}".
        JSONObject json = new JSONObject();
        try {
            json.put("ShopLatitude", Latitude);
            json.put("ShopLongitude", Longitude);

        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 首页详情
    public final String getHomeIndexDetail(String ID, int pageIndex, int pageSize) {
        JSONObject json = new JSONObject();
        try {
            // IndexEnterID is sent only when non-empty. Paging is always sent.
            if (!TextUtils.isEmpty(ID)) {
                json.put("IndexEnterID", ID);
            }
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);

        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * 获取店主分享信息
     *
     * @param shareType 分享类型 //4:品牌店铺  6:购物码 9:品牌专区 10:会员宣传单
     * @param shopID    店铺id
     * @return
     */
    public final String checkShare(int shareType, int shopID) {
        // ShareType and ShopID are both always sent, with no negative check, unlike sharePayCode.
        JSONObject json = new JSONObject();
        try {
            json.put("ShareType", shareType);
            json.put("ShopID", shopID);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 更多分享支付码
    public final String sharePayCode(int shareType, int shopID, int businessID) {
        JSONObject json = new JSONObject();
        try {
            // Example: (6, -1, 3) produces ShareType 6 and BusinessID 3 with no ShopID.
            json.put("ShareType", shareType);
            // id 小于0则不传
            if (shopID >= 0) {
                json.put("ShopID", shopID);
            }
            if (businessID >= 0) {
                json.put("BusinessID", businessID);
            }
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 我的批发购订单列表获取
    public final String getManageList(int ShopKeeperID, String TimeBegin, String TimeEnd,
                                 String SearchKeyWords, int PageIndex, int PageSize) {
        // ShopKeeperID goes out under ShopId and SearchKeyWords under orderSort, so the parameter
        // names do not match the keys.
        JSONObject json = new JSONObject();
        try {
            json.put("ShopId", ShopKeeperID);
            json.put("TimeBegin", TimeBegin);
            json.put("TimeEnd", TimeEnd);
            json.put("PageIndex", PageIndex);
            json.put("orderSort", SearchKeyWords);
            json.put("PageSize", PageSize);
            json.put("PageSize", PageSize);

        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
    /**
     * 服务补助的明细
     */

    // 获取下级服务商补助
    public final String getAgentSubList(int ShopID, int BusinessID, String BeginTime, String End, String OrderBy, int PageIndex, int PageSize) {
        // The BeginTime parameter maps to BeginTime and End maps to EndTime. OrderBy is put raw.
        JSONObject json = new JSONObject();
        try {
            json.put("ShopID", ShopID);
            json.put("BusinessID", BusinessID);
            json.put("BeginTime", BeginTime);
            json.put("EndTime", End);
            json.put("OrderBy", OrderBy);

            json.put("PageIndex", PageIndex);
            json.put("PageSize", PageSize);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 补助具体数据
    public final String getAgentDetail(int ShopId, String StartDate, String EndDate, String OrderBy, int PageIndex, int PageSize) {
        // Uses StartDate and EndDate keys, unlike the BeginTime and TimeBegin keys of the
        // neighbouring agent builders.
        JSONObject json = new JSONObject();
        try {
            json.put("ShopId", ShopId);
            json.put("StartDate", StartDate);
            json.put("EndDate", EndDate);
            json.put("OrderBy", OrderBy);

            json.put("PageIndex", PageIndex);
            json.put("PageSize", PageSize);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 单日详情下的订单
    public final String getAgentOrderList(int ShopID, int BusinessID, String TimeBegin, String TimeEnd,
                                     String OrderBy, int PageIndex, int PageSize) {
        // Time bounds go under TimeBegin and TimeEnd.
        JSONObject json = new JSONObject();
        try {
            json.put("ShopID", ShopID);
            json.put("BusinessID", BusinessID);
            json.put("TimeBegin", TimeBegin);
            json.put("TimeEnd", TimeEnd);
            json.put("OrderBy", OrderBy);

            json.put("PageIndex", PageIndex);
            json.put("PageSize", PageSize);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 查询下级店铺啦
    public final String getAgentPeoPleList(String KeyWords, String TimeBegin, String TimeEnd,
                                      String OrderBy, int PageIndex, int PageSize) {
        // The TimeBegin and TimeEnd parameters are sent as BeginTime and EndTime.
        JSONObject json = new JSONObject();
        try {
            json.put("KeyWords", KeyWords);
            json.put("BeginTime", TimeBegin);
            json.put("EndTime", TimeEnd);
            json.put("OrderBy", OrderBy);

            json.put("PageIndex", PageIndex);
            json.put("PageSize", PageSize);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public final String getAgentPeoPleDetail(int AgentID, String TimeBegin, String TimeEnd,
                                        String OrderBy, int PageIndex, int PageSize) {
        // One agent's detail, with TimeBegin and TimeEnd sent under those same names.
        JSONObject json = new JSONObject();
        try {
            json.put("AgentID", AgentID);
            json.put("TimeBegin", TimeBegin);
            json.put("TimeEnd", TimeEnd);
            json.put("OrderBy", OrderBy);

            json.put("PageIndex", PageIndex);
            json.put("PageSize", PageSize);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public final String getAgentOrderInfo(String AgentCode, int OrderCategory) {
        // AgentCode is put raw, and OrderCategory is an int.
        JSONObject json = new JSONObject();
        try {
            json.put("AgentCode", AgentCode);
            json.put("OrderCategory", OrderCategory);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 我的红包清单信息
    public final String getRedPacketList(String TimeBegin, String EndTime, String OrderBy, int PageIndex, int PageSize) {
        // The EndTime parameter goes out under TimeEnd. OrderBy is written last but is an ordinary
        // key.
        JSONObject json = new JSONObject();
        try {
            json.put("TimeBegin", TimeBegin);
            json.put("TimeEnd", EndTime);
            json.put("PageIndex", PageIndex);
            json.put("PageSize", PageSize);
            json.put("OrderBy", OrderBy);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 品牌对账
    public final String getRedPacketList(int BusinessID, int ShopID, int OrderCategory, String TimeBegin, String EndTime, String OrderBy, int PageIndex, int PageSize) {
        // The eight-argument overload adds BusinessID, ShopID and OrderCategory to the
        // five-argument one's keys.
        JSONObject json = new JSONObject();
        try {
            json.put("BusinessID", BusinessID);
            json.put("ShopID", ShopID);
            json.put("OrderCategory", OrderCategory);
            json.put("TimeBegin", TimeBegin);
            json.put("TimeEnd", EndTime);
            json.put("PageIndex", PageIndex);
            json.put("PageSize", PageSize);
            json.put("OrderBy", OrderBy);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }


    // 品牌对账
    public final String getCheckRedDetailList(int ShopID, int BusinessID, String TimeBegin, String EndTime, String OrderBy, int PageIndex, int PageSize) {
        // Same keys as the eight-argument getRedPacketList, minus OrderCategory.
        JSONObject json = new JSONObject();
        try {
            json.put("ShopID", ShopID);
            json.put("BusinessID", BusinessID);
            json.put("TimeBegin", TimeBegin);
            json.put("TimeEnd", EndTime);
            json.put("OrderBy", OrderBy);
            json.put("PageIndex", PageIndex);
            json.put("PageSize", PageSize);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * 获取意向订单的信息 返回具体的订单
     */
    public final String getIntentOrderList(int intentOrderStatus, String SearchKeys, int pageIndex, int pageSize) {
        // SearchKeys is put raw, so null drops it.
        JSONObject json = new JSONObject();
        try {
            json.put("IntentOrderStatus", intentOrderStatus);
            json.put("SearchKeys", SearchKeys);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public final String getAllBrand(String keyWords, int currentPage, int pageSize) {
        // The keyWords parameter becomes the singular key Keyword. Pages use CurrentPage.
        JSONObject json = new JSONObject();
        try {
            json.put("Keyword", keyWords);
            json.put("CurrentPage", currentPage);
            json.put("PageSize", pageSize);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public final String getShopByBrand(int keyWords, String Keyword, int CurrentPage, int PageSize) {
        JSONObject json = new JSONObject();
        try {
            // The int parameter named keyWords is sent as BusinessID, and the String Keyword is
            // the text filter.
            json.put("BusinessID", keyWords);

            json.put("Keyword", Keyword);
            json.put("CurrentPage", CurrentPage);
            json.put("PageSize", PageSize);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public final String addIntentionCart(List<BulkPurchaseSkuBean> listData) {
        // Returns a bare JSON array, not an object. Lines with amount 0 or less are skipped, so
        // amounts 2, 0, 1 yield two entries and an all-zero list yields "[]".
        JSONArray jsonArray = new JSONArray();
        try {
            for (BulkPurchaseSkuBean bean : listData) {
                if (bean.amount > 0) {
                    JSONObject json = new JSONObject();
                    json.put("CommodityID", bean.CommodityID);
                    json.put("Amount", bean.amount);
                    jsonArray.put(json);
                }
            }
        } catch (
                Exception e) {

        }
        return jsonArray.toString();
    }


    public final String addIntentionCart(int CommodityID, int Amount) {
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject json = new JSONObject();
            json.put("CommodityID", CommodityID);
            // Non-positive amounts are raised to 1, so 0 or -3 becomes 1. The result is a
            // one-element array.
            Amount = Amount > 0 ? Amount : 1;
            json.put("Amount", Amount);
            jsonArray.put(json);
        } catch (
                Exception e) {

        }
        return jsonArray.toString();
    }

    // 提交意向订单
    public final String submitIntentOrder(int shopID, int PurchaseShopKeeperID, int addressID, String province, String city, String customerMemo, List<IntentOrderCommodityBean> listData) {
        JSONObject json = new JSONObject();
        try {
            json.put("ShopID", shopID);
            // PurchaseShopKeeperID is written only when positive. Province, City and CustomerMemo
            // are put raw.
            if (PurchaseShopKeeperID > 0) {
                json.put("PurchaseShopKeeperID", PurchaseShopKeeperID);
            }
            json.put("AddressID", addressID);
            json.put("CustomerMemo", customerMemo);
            json.put("Province", province);
            json.put("City", city);

            JSONObject jsonParam;
            JSONArray jsonArray = new JSONArray();
            // Each ListGoods line carries CommodityID, Amount and SalePrice from the bean. A null
            // listData throws NullPointerException, which the JSONException catch does not handle.
            for (IntentOrderCommodityBean bean : listData) {
                jsonParam = new JSONObject();
                jsonParam.put("CommodityID", bean.CommodityID);
                jsonParam.put("Amount", bean.Amount);
                jsonParam.put("SalePrice", bean.SalePrice);
                jsonArray.put(jsonParam);
            }
            json.put("ListGoods", jsonArray);

        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public final String editIntentCart(int IntentShopCartID, int Amount, int Type) {
        // Three ints, IntentShopCartID, Amount and Type, sent as given.
        JSONObject json = new JSONObject();
        try {
            json.put("IntentShopCartID", IntentShopCartID);
            json.put("Amount", Amount);
            json.put("Type", Type);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public final String getCompanyId(String Id) {
        // Single string Id, put raw.
        JSONObject json = new JSONObject();
        try {
            json.put("Id", Id);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 新增分享统计
    public final String shareRecord(int ShareAreaID, String RelationID, int ShareType) {
        // RelationID is a string, and the other two values are ints.
        JSONObject json = new JSONObject();
        try {
            json.put("ShareAreaID", ShareAreaID);
            json.put("RelationID", RelationID);
            json.put("ShareType", ShareType);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 积分推荐商品
    public final String integralRecommendGoods(String Keywords, int PageIndex, int PageSize, int sortType) {
        JSONObject json = new JSONObject();
        try {
            // Keywords is written only when non-empty.
            if (!TextUtils.isEmpty(Keywords))
                json.put("Keywords", Keywords);
            json.put("PageIndex", PageIndex);
            json.put("PageSize", PageSize);
            // sortType 1 sends "CanUseScore ASC" and 2 sends "CanUseScore DESC". Any other value
            // sends no OrderBy key.
            if (sortType == 1) {
                json.put("OrderBy", "CanUseScore ASC");
            } else if (sortType == 2) {
                json.put("OrderBy", "CanUseScore DESC");
            }
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * 积分详情记录
     */
    public final String integralDetailRecord(int ScreenYear, int ScreenMonth, int ScoreType, int PageIndex, int PageSize, int DataType) {
        JSONObject json = new JSONObject();
        try {
            // Zero means no filter for year, month and score type. Example: (0, 5, 0, 1, 20, 2)
            // sends ScreenMonth 5, PageIndex 1, PageSize 20 and DataType 2.
            if (ScreenYear != 0) {
                json.put("ScreenYear", ScreenYear);
            }
            if (ScreenMonth != 0) {
                json.put("ScreenMonth", ScreenMonth);
            }
            json.put("PageIndex", PageIndex);
            json.put("PageSize", PageSize);
            if (ScoreType != 0) {
                json.put("ScoreType", ScoreType);
            }
            json.put("DataType", DataType);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }


    // 农企的新增和修改
    public final String getAddCompany(CompanyListBean companyListBean, boolean isUpdate) {
        JSONObject json = new JSONObject();
        try {
            // On update only Id identifies the record and the contact fields are not sent. On
            // create, Contacts and ContactPhone are sent with no Id.
            if (isUpdate) {
                json.put("Id", companyListBean.getId());
            } else {
                json.put("Contacts", companyListBean.getContacts());
                json.put("ContactPhone", companyListBean.getContactPhone());
            }
            // Several keys differ from the getter names: getLogoPath feeds EnterpriseLogo,
            // getCompanyNumber feeds ContractNo, getCompanyPeople feeds PersonCount,
            // getCompanyIntro feeds Introduce and getCompanyPosition feeds EnterpriseType.
            json.put("EnterpriseName", companyListBean.getEnterpriseName());
            json.put("EnterpriseShort", companyListBean.getEnterpriseShort());
            json.put("EnterpriseLogo", companyListBean.getLogoPath());
            json.put("Address", companyListBean.getAddress());
            json.put("ProvinceIdNew", companyListBean.getProvinceIdNew());
            json.put("CityIdNew", companyListBean.getCityIdNew());
            json.put("DistrictIdNew", companyListBean.getDistrictIdNew());
            json.put("ContractNo", companyListBean.getCompanyNumber());
            json.put("PersonCount", companyListBean.getCompanyPeople());
            json.put("Introduce", companyListBean.getCompanyIntro());
            json.put("EnterpriseType", companyListBean.getCompanyPosition());
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public final String getDistrict(String districtName) {
        // Single DistrictName string, put raw.
        JSONObject json = new JSONObject();
        try {

            json.put("DistrictName", districtName);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 获取地區id
    public final String getRegions(long provinceId, long cityId, long districtId, long streetId) {
        // Four long region IDs, always sent, including zeros.
        JSONObject json = new JSONObject();
        try {
            json.put("ProvinceId", provinceId);
            json.put("CityId", cityId);
            json.put("DistrictId", districtId);
            json.put("StreetId", streetId);

        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
