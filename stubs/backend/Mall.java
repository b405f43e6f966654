/*
 * Part of the backend stand-in (see BackendServer): home pages, categories, search, goods and shops.
 * Each spec (Sku) of a goods record is offered to the app as a commodity of its own: the first Sku under the goods
 * record's CommodityID, the others under their SkuID. Member goods (CommodityTag 1) are listed nowhere: the app opens
 * them in their own detail screen from the cart and the orders, by that tag.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;

final class Mall {

    private Mall() {
    }

    static void register(BackendServer s) {
        // 用户所属企业的首页（入驻企业数、助农金额为全平台的）、轮播图（证书标题见 Shell 的系统配置）
        s.login("Home/GetEnterpriseHomePage", req -> {
            JSONArray all = s.data.getJSONArray("enterprises");
            JSONObject mine = enterprise(s, req.phone);
            JSONObject page = new JSONObject().fluentPut("TotalCount", all.size())
                    .fluentPut("AllTotalAmount", (int) all.stream().mapToDouble(e -> Me.cardTotals(s, ((JSONObject) e).getString("Id")).getDoubleValue("TotalAmount")).sum());
            return ok(mine == null ? page : page.fluentPutAll(mine).fluentPutAll(Me.cardTotals(s, mine.getString("Id"))));
        });
        s.login("Home/GetBannerList", req -> ok(s.data.getJSONObject("banners")));
        s.login("General/AppUploadImgFile", req -> {
            JSONArray urls = new JSONArray();
            req.body.getJSONArray("Imgs").forEach(img -> urls.add(s.url() + "/img/upload-" + (urls.size() + 1) + ".png"));
            return ok(urls);
        });
        s.login("Commodity/GetWxaCode", req -> {
            JSONObject e = enterprise(s, req.phone);
            return e == null ? fail("您还没有所属企业") : ok(share(s, e.getString("EnterpriseName") + s.data.getJSONObject("sysConfig").getString("CertificateTitle"),
                    req.query.get("page") + "?scene=" + e.get("Id")).fluentPut("ShareDesc", e.get("Introduce")).fluentPut("HeadImg", e.get("EnterpriseLogo"))
                    .fluentPut("EnterpriseName", e.get("EnterpriseName")));
        });
        // 心选宣传(1) / 政策导读(2)
        s.login("Home/GetPolicyOrPublicity", req -> ok(filter(s.data.getJSONArray("articles"),
                a -> a.getString("Type").equals(req.body.getString("Type")))));
        // 商城首页：入口、专区、最新商品（分页）
        s.open("Commodity/GetFarmerIndexEnter", req -> ok(new JSONObject().fluentPut("IndexEnterList", s.data.getJSONArray("entrances"))));
        s.open("Commodity/GetSpecialAreaList", req -> ok(s.data.getJSONArray("specialAreas")));
        s.open("Commodity/GetLatesCommoditys", req -> ok(page(goods(s, g -> true), req.body)));
        // 专区 / 入口商品及分享
        s.open("Commodity/IndexEnterCommodity", req -> area(s, req));
        s.open("Commodity/SpecialAreaCommodity", req -> area(s, req));
        s.login("Commodity/IndexEnterShareInfo", req -> {
            JSONObject area = findArea(s, req.query.get("indexEnterID"));
            return area == null ? fail("专区不存在") : ok(share(s, area.getString("IndexEnterName"), "pages/zone/index?id=" + area.get("IndexEnterID"))
                    .fluentPut("IndexEnterName", area.getString("IndexEnterName")).fluentPut("ShareIndexEnterID", area.get("IndexEnterID"))
                    .fluentPut("IndexEnterImg", area.get("IndexEnterImg"))
                    .fluentPut("commodityList", goods(s, g -> area.getJSONArray("CommodityIDs").contains(g.get("CommodityID")))));
        });
        // 分类及分类商品
        s.open("Commodity/GetCategoryList", req -> ok(s.data.getJSONArray("categories")));
        s.open("Commodity/CommodityList", req -> ok(page(inCategory(s, req.body), req.body)));
        s.open("Commodity/AdvertisementList", req -> ok(new JSONArray()));
        s.open("Commodity/SelCategoryCommodity", req -> ok(new JSONObject().fluentPut("CategoryCode", req.body.getString("CategoryCode"))
                .fluentPut("CommodityList", page(inCategory(s, req.body), req.body))));
        // 热搜词，按关键词搜索商品
        s.open("Commodity/GetHotSearch", req -> ok(s.data.getJSONArray("mallHotSearch")));
        s.open("Commodity/SearchCommodity", req -> {
            String word = req.body.getString("KeyWord");
            List<JSONObject> found = goods(s, g -> matches(g, word));
            return ok(new JSONObject().fluentPut("ComodityList", page(found, req.body))
                    .fluentPut("RecommendList", found.isEmpty() ? goods(s, g -> true) : new JSONArray()));
        });
        // 商品详情、组合商品、库存校验、配送地址、分享、加入购物车
        s.open("Commodity/CommodityDetail", req -> detail(s, req.query.get("commodityID"), 0, req.phone));
        s.open("MemberCommodity/GetCommodityDetail", req -> detail(s, req.query.get("commodityID"), 1, req.phone));
        s.open("Commodity/GetCombinedCommoditySpu", req -> ok(new JSONArray()));
        s.login("TradeMQ/CheckCommodityStock", req -> {
            JSONObject sku = sku(s, req.query.get("CommodityID"));
            return sku != null && sku.getIntValue("StockNum") > 0 ? ok(null) : fail("商品库存不足");
        });
        s.login("Commodity/Share", req -> {
            JSONObject sku = sku(s, req.body.getString("commodityID"));
            return sku == null ? fail("商品不存在或已下架") : ok(share(s, owner(s, sku).getString("CommodityName"),
                    "pages/goods/detail?id=" + req.body.getString("commodityID")).fluentPut("Thumb", owner(s, sku).get("Thumb")));
        });
        s.login("Trade/JoinShopCart", req -> {
            for (Object o : req.body.getJSONArray("CartList")) {
                JSONObject item = (JSONObject) o;
                JSONObject sku = sku(s, item.getString("CommodityID"));
                if (sku == null) {
                    return BackendServer.envelope(false, "商品已失效", 2, null);
                }
                addToCart(s.cart(req.phone), owner(s, sku).getIntValue("CommodityID"), sku.getIntValue("SkuID"), item.getIntValue("Amount"));
            }
            return ok(null);
        });
        // 店铺主页、服务项目、秒杀、最近店铺、分享
        s.open("Commodity/GetBusinessIndexPageV2", req -> shopPage(s, req.query.getOrDefault("ShopID", "1")));
        s.open("Commodity/SelServiceItemsV2", req -> ok(page(items(s, req.body.getString("ShopID"), req.body.getIntValue("Catgory")), req.body)));
        s.open("Commodity/ShopNotice", req -> {
            JSONObject shop = shop(s, req.query.get("ShopID"));
            return "<html><head><title>" + shop.get("NoticeTitle") + "</title></head><body><h3>" + shop.get("NoticeTitle") + "</h3><p>"
                    + shop.get("BusinessAreaTitle") + "　" + shop.get("City") + shop.get("Address") + "</p></body></html>";
        });
        s.open("Commodity/BrandSeckillList", req -> ok(new JSONObject().fluentPut("ActivityList", new JSONArray())
                .fluentPut("ActivityCommodities", new JSONArray())));
        s.open("Commodity/NearestShop", req -> {
            JSONObject shop = nearest(s, req.body.getDoubleValue("ShopLatitude"), req.body.getDoubleValue("ShopLongitude"));
            return ok(new JSONObject().fluentPut("ShopID", shop.get("ShopID")).fluentPut("BusinessID", shop.get("BusinessID"))
                    .fluentPut("BusinessAreaTitle", shop.get("BusinessAreaTitle")));
        });
        s.login("Shop/GetBusinessShareInfo", req -> {
            JSONObject shop = shop(s, req.query.getOrDefault("ShopID", "1"));
            List<JSONObject> items = items(s, shop.getString("ShopID"), 1);
            items.forEach(g -> g.put("ShopName", shop.get("BusinessAreaTitle")));
            return ok(share(s, shop.getString("BusinessAreaTitle"), "pages/shop/index?id=" + shop.get("ShopID"))
                    .fluentPut("BusinessAreaTitle", shop.get("BusinessAreaTitle")).fluentPut("MiddleImgUrl", shop.get("MiddleImgUrl"))
                    .fluentPut("ShopAddress", shop.getString("City") + shop.getString("Address")).fluentPut("GoodsList", items));
        });
        s.login("Shop/CanSharePayCode", req -> ok(null));
        s.login("Shop/QuickPayShareInfo", req -> ok(payCode(s, req.body.getString("ShopID"))));
        s.login("Shop/GetQuickPayAliShare", req -> ok(payCode(s, req.body.getString("ShopID"))));
        s.login("Commodity/BusinessAreaShare", req -> ok(null));
        // 店铺列表（距离优先 SortType 2 / 综合排序，关键词或所选的省市区；有定位时量出距离）、城市、关键词搜索店铺
        s.open("Commodity/ShopAreaList", req -> {
            List<JSONObject> shops = shops(s, req.body.getString("KeyWords"));
            double lat = req.body.getDoubleValue("ShopLatitude");
            double lng = req.body.getDoubleValue("ShopLongitude");
            for (JSONObject sh : lat == 0 && lng == 0 ? List.<JSONObject>of() : shops) {
                double km = km(lat, lng, sh.getDoubleValue("ShopLatitude"), sh.getDoubleValue("ShopLongitude"));
                sh.fluentPut("Distance", km).fluentPut("DistanceStr", km < 1 ? Math.round(km * 1000) + "m" : Math.round(km * 10) / 10.0 + "km");
            }
            if (req.body.getIntValue("SortType") == 2) {
                shops.sort(Comparator.comparingDouble(sh -> sh.getDoubleValue("Distance")));
            }
            return ok(new JSONObject().fluentPut("BusinessName", "农户心选").fluentPut("Shops", page(shops, req.body)));
        });
        s.open("Commodity/ShopAreaListSearch", req -> ok(page(shops(s, req.body.getString("KeyWords")), req.body)));
        s.open("Commodity/GetShopRegion", req -> ok(regions(s)));
        // 店内搜索商品
        s.open("Commodity/SelShopAreaCommodity", req -> ok(page(goods(s, g -> g.getString("ShopID").equals(req.body.getString("ShopID"))
                && matches(g, req.body.getString("KeyWords"))), req.body)));
    }

    /** the plain goods records (not member goods) that pass the test, each with its shop's title */
    static List<JSONObject> goods(BackendServer s, Predicate<JSONObject> test) {
        List<JSONObject> list = filter(s.data.getJSONArray("goods"), g -> g.getIntValue("CommodityTag") == 0 && test.test(g));
        list.replaceAll(g -> g.clone().fluentPut("BusinessAreaTitle", shop(s, g.getString("ShopID")).get("BusinessAreaTitle")));
        return list;
    }

    private static List<JSONObject> filter(JSONArray array, Predicate<JSONObject> test) {
        List<JSONObject> list = array.toJavaList(JSONObject.class);
        list.removeIf(test.negate());
        return list;
    }

    private static boolean matches(JSONObject goods, String word) {
        return word == null || word.isEmpty() || goods.getString("CommodityName").contains(word)
                || goods.getString("Keywords").contains(word);
    }

    /** the goods of a CategoryCode, in the SortOrder asked: 1 / 2 price up / down, 3 / 4 earnings (MaxCommission) up / down */
    private static List<JSONObject> inCategory(BackendServer s, JSONObject body) {
        String code = body.getString("CategoryCode");
        int order = body.getIntValue("SortOrder");
        List<JSONObject> ids = filter(s.data.getJSONArray("categories").getJSONObject(0).getJSONArray("ChildCategory"),
                c -> code == null || code.isEmpty() || c.getString("CategoryCode").startsWith(code));
        List<JSONObject> list = goods(s, g -> ids.stream().anyMatch(c -> c.getString("CategoryID").equals(g.getString("CategoryID"))));
        Comparator<JSONObject> by = Comparator.comparingDouble(g -> g.getDoubleValue(order > 2 ? "MaxCommission" : "BuyPrice"));
        if (order > 0) {
            list.sort(order % 2 == 0 ? by.reversed() : by);
        }
        return list;
    }

    private static JSONObject findArea(BackendServer s, String id) {
        List<JSONObject> areas = filter(s.data.getJSONArray("entrances"), a -> a.getString("IndexEnterID").equals(id));
        areas.addAll(filter(s.data.getJSONArray("specialAreas"), a -> a.getString("IndexEnterID").equals(id)));
        return areas.isEmpty() ? null : areas.get(0);
    }

    private static String area(BackendServer s, BackendServer.Req req) {
        JSONObject area = findArea(s, req.body.getString("IndexEnterID"));
        if (area == null) {
            area = s.data.getJSONArray("specialAreas").getJSONObject(0);
        }
        JSONArray ids = area.getJSONArray("CommodityIDs");
        return ok(new JSONObject().fluentPut("IndexEnterName", area.get("IndexEnterName")).fluentPut("IndexEnterImg", area.get("IndexEnterImg"))
                .fluentPut("CommodityList", page(goods(s, g -> ids.contains(g.get("CommodityID"))), req.body)));
    }

    /** the Sku a CommodityID names: the Sku of that SkuID, or the first Sku of that goods record */
    static JSONObject sku(BackendServer s, String id) {
        for (Object o : s.data.getJSONArray("goods")) {
            JSONObject g = (JSONObject) o;
            for (Object k : g.getJSONArray("Skus")) {
                JSONObject sku = (JSONObject) k;
                if (sku.getString("SkuID").equals(id) || g.getString("CommodityID").equals(id) && k == g.getJSONArray("Skus").get(0)) {
                    return sku;
                }
            }
        }
        return null;
    }

    static JSONObject owner(BackendServer s, JSONObject sku) {
        return filter(s.data.getJSONArray("goods"), g -> g.getJSONArray("Skus").contains(sku)).get(0);
    }

    /** a goods detail, with the user's default delivery address and whether the goods reaches it */
    private static String detail(BackendServer s, String id, int tag, String phone) {
        JSONObject sku = sku(s, id);
        if (sku == null || owner(s, sku).getIntValue("CommodityTag") != tag) {
            return fail("商品不存在或已下架");
        }
        JSONObject g = owner(s, sku);
        JSONObject shop = shop(s, g.getString("ShopID"));
        JSONObject address = phone == null ? null : Orders.address(s, phone, 0);
        JSONArray natures = new JSONArray();
        for (Object o : g.getJSONArray("Skus")) {
            JSONObject k = (JSONObject) o;
            natures.add(spec(g, k).fluentPut("NatureDetail", new JSONArray().fluentAdd(new JSONObject()
                    .fluentPut("NatureName", "规格").fluentPut("OptionValue", k.get("Property")))));
        }
        JSONObject reply = g.clone().fluentPutAll(spec(g, sku)).fluentPut("IsUpShelf", 1);
        reply.remove("Skus"); // the app's bean reads "Skus" as its getter of RespGoodsNature
        return ok(reply.fluentPut("RespGoodsNature", natures)
                .fluentPut("BusinessAreaTitle", shop.get("BusinessAreaTitle")).fluentPut("BusinessID", shop.get("BusinessID"))
                .fluentPut("ShopPhone", shop.get("ShopPhone")).fluentPut("ShopAddress", shop.getString("City") + shop.getString("Address"))
                .fluentPut("UserAddress", address).fluentPut("DistributionFlag", Orders.deliverable(s, address, List.of(g.getString("CommodityID")))));
    }

    /** the id the app knows a Sku by: the goods record's CommodityID for its first Sku, else its SkuID */
    static int id(JSONObject g, JSONObject sku) {
        return sku == g.getJSONArray("Skus").get(0) ? g.getIntValue("CommodityID") : sku.getIntValue("SkuID");
    }

    /** a Sku as the app's commodity */
    private static JSONObject spec(JSONObject g, JSONObject sku) {
        return new JSONObject().fluentPut("CommodityID", id(g, sku)).fluentPut("CommodityName", g.get("CommodityName"))
                .fluentPut("Property", sku.get("Property")).fluentPut("SalePrice", sku.get("SalePrice"))
                .fluentPut("BuyPrice", sku.get("SalePrice")).fluentPut("StockNum", sku.get("StockNum"))
                .fluentPut("IsUpShelf", true).fluentPut("Thumb", g.get("Thumb"));
    }

    private static void addToCart(JSONArray cart, int commodityId, int skuId, int num) {
        for (Object o : cart) {
            JSONObject line = (JSONObject) o;
            if (line.getIntValue("SkuID") == skuId) {
                line.put("Num", line.getIntValue("Num") + num);
                return;
            }
        }
        cart.add(new JSONObject().fluentPut("CommodityID", commodityId).fluentPut("SkuID", skuId).fluentPut("Num", num));
    }

    private static JSONObject shop(BackendServer s, String id) {
        List<JSONObject> list = filter(s.data.getJSONArray("shops"), sh -> sh.getString("ShopID").equals(id));
        return list.isEmpty() ? s.data.getJSONArray("shops").getJSONObject(0) : list.get(0);
    }

    /** 精品单品 (Catgory 1): the shop's own goods; 精选推荐 (2): the goods of the other shops */
    private static List<JSONObject> items(BackendServer s, String shopId, int category) {
        return goods(s, g -> g.getString("ShopID").equals(shopId) == (category == 1));
    }

    /** a shop's page: its goods, the other shops' goods recommended, its brand's goods at the brand's other shops */
    private static String shopPage(BackendServer s, String id) {
        JSONObject shop = shop(s, id);
        String shopId = shop.getString("ShopID");
        return ok(new JSONObject().fluentPut("ShopID", shop.get("ShopID")).fluentPut("ShopInfo", shop)
                .fluentPut("Notice", new JSONObject().fluentPut("AreaNoticeID", 1).fluentPut("NoticeTitle", shop.get("NoticeTitle"))
                        .fluentPut("LinkAddress", s.url() + "/Commodity/ShopNotice?ShopID=" + shopId))
                .fluentPut("BusinessHeadOffice", new JSONObject().fluentPut("BusinessAreaTitle", shop.get("BusinessAreaTitle"))
                        .fluentPut("BusinessID", shop.get("BusinessID")).fluentPut("MiddleImgUrl", shop.get("MiddleImgUrl"))
                        .fluentPut("EntyCommodities", goods(s, g -> !g.getString("ShopID").equals(shopId)
                                && shop(s, g.getString("ShopID")).getString("BusinessID").equals(shop.getString("BusinessID")))))
                .fluentPut("ServiceItems", items(s, shopId, 1)).fluentPut("SelectServiceItems", items(s, shopId, 2)));
    }

    private static JSONObject nearest(BackendServer s, double lat, double lng) {
        List<JSONObject> list = s.data.getJSONArray("shops").toJavaList(JSONObject.class);
        list.sort(Comparator.comparingDouble(sh -> km(lat, lng, sh.getDoubleValue("ShopLatitude"), sh.getDoubleValue("ShopLongitude"))));
        return list.get(0);
    }

    /** the distance in km between two places on the earth (haversine) */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    private static List<JSONObject> shops(BackendServer s, String word) {
        List<JSONObject> list = filter(s.data.getJSONArray("shops"), sh -> word == null || word.isEmpty()
                || sh.getString("BusinessAreaTitle").contains(word) || sh.getString("City").contains(word)
                || (sh.getString("Province") + sh.getString("City") + sh.getString("District")).equals(word));
        list.replaceAll(sh -> sh.clone().fluentPut("DistanceStr", "").fluentPut("Commodities",
                goods(s, g -> g.getString("ShopID").equals(sh.getString("ShopID")))));
        return list;
    }

    /** the provinces, cities and districts that have shops */
    private static JSONArray regions(BackendServer s) {
        JSONArray provinces = new JSONArray();
        for (Object o : s.data.getJSONArray("shops")) {
            JSONObject sh = (JSONObject) o;
            JSONObject district = new JSONObject().fluentPut("Name", sh.get("District"));
            JSONObject city = new JSONObject().fluentPut("Name", sh.get("City")).fluentPut("Children", new JSONArray().fluentAdd(district));
            List<JSONObject> same = filter(provinces, p -> p.getString("Name").equals(sh.getString("Province")));
            if (same.isEmpty()) {
                provinces.add(new JSONObject().fluentPut("Name", sh.get("Province")).fluentPut("Children", new JSONArray().fluentAdd(city)));
            } else {
                same.get(0).getJSONArray("Children").add(city);
            }
        }
        return provinces;
    }

    /** the pay code of a shop: its QR image, name and address */
    private static JSONObject payCode(BackendServer s, String shopId) {
        JSONObject shop = shop(s, shopId);
        return share(s, "扫码付款", "pages/pay/index?shop=" + shop.get("ShopID")).fluentPut("ShopName", shop.get("BusinessAreaTitle"))
                .fluentPut("ShopAddress", shop.getString("City") + shop.getString("Address"));
    }

    /** what WeChat's share card or poster shows: the mini-program's page of what is shared, and that page's code */
    private static JSONObject share(BackendServer s, String title, String page) {
        return new JSONObject().fluentPut("Title", title).fluentPut("APPID", "wx-stand-in").fluentPut("SmallProID", "gh_stand_in")
                .fluentPut("MiniProgramOriginalAppId", "gh_stand_in").fluentPut("ShareUrl", page)
                .fluentPut("ShareImg", s.code(page)).fluentPut("WxaCodeUrl", s.code(page));
    }

    /** the enterprise the user belongs to, or null */
    private static JSONObject enterprise(BackendServer s, String phone) {
        return Me.find(s, "enterprises", "Id", s.user(phone).getString("EnterpriseId"));
    }
}
