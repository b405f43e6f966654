/*
 * Part of the backend stand-in (see BackendServer): cart, orders, payment, after-sales, addresses and ID cards.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.stream.Collectors;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

final class Orders {

    /** 订单状态：待付款、待发货、待收货、已完成、已取消；订单列表的 OperateType 1..4 依次对应前四个 */
    static final int[] STATUS = {100, 101, 103, 104, 199};
    static final java.util.Map<Integer, String> STATUS_NAMES = java.util.Map.of(100, "待付款", 101, "待发货", 103, "待收货", 104, "已完成", 199, "已取消");

    private Orders() {
    }

    static void register(BackendServer s) {
        // 目录里的订单（演示用户用助农卡付过的）：商品行按 SkuID 展开，下单、付款时间在 DaysAgo 天前
        s.data.getJSONObject("orders").values().forEach(list -> ((JSONArray) list).forEach(o -> {
            JSONObject order = (JSONObject) o;
            order.put("Lines", order.getJSONArray("Lines").stream()
                    .map(l -> line(s, ((JSONObject) l).getIntValue("CommodityID"), ((JSONObject) l).getIntValue("Amount"))).collect(Collectors.toList()));
            order.put("SaleOrderCode", "SO" + order.getString("OrderID"));
            order.put("TotalPayPrice", total(order.getJSONArray("Lines").toJavaList(JSONObject.class)));
            order.put("FarmerCardPayPrice", order.get("TotalPayPrice"));
            order.put("SubmitTime", now(-order.getLongValue("DaysAgo") * 24 * 3600 * 1000));
            order.put("PayTime", order.get("SubmitTime"));
        }));
        cart(s);
        confirmAndPay(s);
        submitAndPay(s);
        orders(s);
        addressesAndIdCards(s);
        detail(s);
        afterSale(s);
        logisticsAndVouchers(s);
    }

    static String now(long plusMillis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() + plusMillis));
    }

    /** a time in the form of now(), some hours after another */
    static String after(String time, int hours) {
        return now(java.sql.Timestamp.valueOf(time).getTime() + hours * 3600 * 1000L - System.currentTimeMillis());
    }

    /** an amount of money in whole cents */
    static double cents(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    static double total(List<JSONObject> lines) {
        return cents(lines.stream().mapToDouble(l -> l.getDoubleValue("BuyPrice") * l.getIntValue("Amount")).sum());
    }

    /** the user's address of the id, the default one for id 0, or null */
    static JSONObject address(BackendServer s, String phone, int id) {
        return mine(s, "addresses", phone).stream().map(o -> (JSONObject) o)
                .filter(a -> id > 0 ? a.getIntValue("AddressID") == id : a.getBooleanValue("IsDefault")).findFirst().orElse(null);
    }

    /** 1 when each goods (by CommodityID or SkuID) reaches the address's province, else 0; NoDelivery lists the provinces a goods doesn't reach */
    static int deliverable(BackendServer s, JSONObject address, List<String> ids) {
        String province = address == null ? null : address.getString("Province");
        return s.data.getJSONArray("goods").stream().map(o -> (JSONObject) o)
                .filter(g -> ids.contains(g.getString("CommodityID")) || g.getJSONArray("Skus").stream().anyMatch(k -> ids.contains(((JSONObject) k).getString("SkuID"))))
                .anyMatch(g -> g.getJSONArray("NoDelivery") != null && g.getJSONArray("NoDelivery").contains(province)) ? 0 : 1;
    }

    /** a user's list under one of this group's data keys */
    static JSONArray mine(BackendServer s, String key, String phone) {
        JSONObject all = s.data.getJSONObject(key);
        if (!all.containsKey(phone)) {
            all.put(phone, new JSONArray());
        }
        return all.getJSONArray(phone);
    }

    /** {goods, sku} of a SkuID, or of a goods record's CommodityID (its first Sku) as Mall.sku reads it, or null */
    static JSONObject[] sku(BackendServer s, int skuId) {
        JSONObject sku = Mall.sku(s, String.valueOf(skuId));
        return sku == null ? null : new JSONObject[]{Mall.owner(s, sku), sku};
    }

    static JSONObject shop(BackendServer s, int shopId) {
        return (JSONObject) s.data.getJSONArray("shops").stream()
                .filter(o -> ((JSONObject) o).getIntValue("ShopID") == shopId).findFirst().orElse(null);
    }

    /** one goods line as the cart and the confirm screen read it: ShopCartID is its SkuID, CommodityID the id the goods detail answers the spec by */
    static JSONObject line(BackendServer s, int skuId, int num) {
        JSONObject[] gs = sku(s, skuId);
        JSONObject l = new JSONObject();
        l.put("ShopCartID", gs == null ? skuId : gs[1].getIntValue("SkuID"));
        l.put("CommodityID", gs == null ? skuId : Mall.id(gs[0], gs[1]));
        l.put("Amount", num);
        l.put("BuyType", 0);
        l.put("WarehouseNatureID", 1);
        l.put("IsCanBuy", gs != null && gs[1].getIntValue("StockNum") > 0);
        if (gs != null) {
            int shopId = gs[0].getIntValue("ShopID");
            l.put("CommodityName", gs[0].getString("CommodityName"));
            l.put("CommodityTag", gs[0].getIntValue("CommodityTag"));
            l.put("Thumb", gs[0].getString("Thumb"));
            l.put("Property", gs[1].getString("Property"));
            l.put("SalePrice", gs[1].getDoubleValue("SalePrice"));
            l.put("BuyPrice", gs[1].getDoubleValue("SalePrice"));
            l.put("MarketPrice", gs[0].getDoubleValue("MarketPrice"));
            l.put("StockNum", gs[1].getIntValue("StockNum"));
            l.put("WarehouseID", shopId);
            l.put("SupplierID", shopId);
            l.put("WarehouseName", shop(s, shopId).getString("ShopName"));
            l.put("IsUpShelf", true);
            l.put("IsCanScore", true);
        }
        return l;
    }

    /** goods lines grouped by warehouse (one a shop) in the form of WarehouseBean / ConfirmOrderWarehouseBean */
    static JSONArray byWarehouse(List<JSONObject> lines) {
        JSONArray warehouses = new JSONArray();
        lines.stream().collect(Collectors.groupingBy(l -> l.getIntValue("WarehouseID"), java.util.TreeMap::new, Collectors.toList()))
                .forEach((id, list) -> {
                    JSONObject activity = new JSONObject();
                    activity.put("ActivityType", 0);
                    activity.put("IsCanBuy", true);
                    activity.put("CommodityList", list);
                    JSONObject w = new JSONObject();
                    w.put("WarehouseID", id);
                    w.put("WarehouseName", list.get(0).getString("WarehouseName"));
                    w.put("WarehouseNatureID", 1);
                    w.put("MainShopCart", List.of(activity));
                    w.put("MergeTotalPrice", list.stream().mapToDouble(l -> l.getDoubleValue("BuyPrice") * l.getIntValue("Amount")).sum());
                    warehouses.add(w);
                });
        return warehouses;
    }

    /** 购物车 */
    static void cart(BackendServer s) {
        s.login("Trade/GetShopCartCommodity", req -> {
            List<JSONObject> lines = s.cart(req.phone).stream()
                    .map(o -> line(s, ((JSONObject) o).getIntValue("SkuID"), ((JSONObject) o).getIntValue("Num")))
                    .collect(Collectors.toList());
            JSONObject data = new JSONObject();
            data.put("ShopCartList", byWarehouse(lines.stream().filter(l -> l.getBooleanValue("IsCanBuy")).collect(Collectors.toList())));
            data.put("InvalidList", lines.stream().filter(l -> !l.getBooleanValue("IsCanBuy")).collect(Collectors.toList()));
            return ok(data);
        });
        s.login("Trade/GetMayLikeCommoditys", req -> ok(Mall.goods(s, g -> true)));
        s.login("Trade/EditShopCart", req -> {
            JSONObject item = req.body.getJSONArray("CartList").getJSONObject(0);
            s.cart(req.phone).stream().map(o -> (JSONObject) o)
                    .filter(c -> c.getIntValue("SkuID") == item.getIntValue("ShopCartID"))
                    .forEach(c -> c.put("Num", item.getIntValue("Amount")));
            return ok(null);
        });
        s.login("Trade/DelShopCart", req -> {
            List<Integer> ids = req.body.getJSONArray("CartList").stream()
                    .map(o -> ((JSONObject) o).getIntValue("ShopCartID")).collect(Collectors.toList());
            s.cart(req.phone).removeIf(o -> ids.contains(((JSONObject) o).getIntValue("SkuID")));
            return ok(null);
        });
        s.login("Trade/ClearValidateCart", req -> {
            s.cart(req.phone).removeIf(o -> !line(s, ((JSONObject) o).getIntValue("SkuID"), 0).getBooleanValue("IsCanBuy"));
            return ok(null);
        });
    }

    /** 确认订单 */
    static void confirmAndPay(BackendServer s) {
        s.login("Trade/ConfirmOrder", req -> {
            // 购物车结算传 ShopCartID，立即购买传 CommodityID（SkuID；默认规格时是商品的 CommodityID）；
            // 会员商品和“更多”弹窗按加购物车的格式传 CartList
            JSONArray goods = req.body.containsKey("GoodsList") ? req.body.getJSONArray("GoodsList") : req.body.getJSONArray("CartList");
            List<JSONObject> lines = goods.stream().map(o -> (JSONObject) o)
                    .map(g -> line(s, g.containsKey("ShopCartID") && g.getIntValue("ShopCartID") > 0
                            ? g.getIntValue("ShopCartID") : g.getIntValue("CommodityID"), g.getIntValue("Amount")))
                    .collect(Collectors.toList());
            if (lines.stream().anyMatch(l -> !l.getBooleanValue("IsCanBuy"))) {
                return fail("商品已失效");
            }
            return confirmed(s, req.phone, lines, req.body.getIntValue("BuyType") == 1, req.body.getIntValue("AddressID"));
        });
        // 再次购买：按原订单的商品和数量确认
        s.login("Trade/BuyOrderAgain", req -> {
            JSONObject order = order(s, req.phone, req.query.get("orderID"));
            if (order == null) {
                return fail("订单不存在");
            }
            List<JSONObject> lines = order.getJSONArray("Lines").stream().map(o -> (JSONObject) o)
                    .map(l -> line(s, l.getIntValue("CommodityID"), l.getIntValue("Amount"))).collect(Collectors.toList());
            return confirmed(s, req.phone, lines, false, Integer.parseInt(req.query.getOrDefault("addressId", "0")));
        });
    }

    /** the confirmation (ConfirmOrderBean) of goods lines; cart lines keep their ShopCartID */
    static String confirmed(BackendServer s, String phone, List<JSONObject> lines, boolean fromCart, int addressId) {
        if (!fromCart) {
            lines.forEach(l -> l.put("ShopCartID", 0));
        }
        double total = total(lines);
        JSONObject address = address(s, phone, addressId);
        lines.forEach(l -> l.put("DistributionFlag", deliverable(s, address, List.of(l.getString("CommodityID")))));   // 每行能否送到所选地址
        JSONObject bean = new JSONObject();
        bean.put("CartList", byWarehouse(lines));
        bean.put("SubmitGoodsList", lines.stream().map(l -> l.clone()).collect(Collectors.toList()));
        bean.put("ItemTotalPrice", total);
        bean.put("TotalPayPrice", total);
        bean.put("TotalAmount", lines.stream().mapToInt(l -> l.getIntValue("Amount")).sum());
        bean.put("UserAddress", address);
        bean.put("DistributionFlag", deliverable(s, address, lines.stream().map(l -> l.getString("CommodityID")).collect(Collectors.toList())));
        // 虚拟商品（体验券）：1 全部是，2 部分是；要留手机号
        long virtual = lines.stream().filter(l -> sku(s, l.getIntValue("CommodityID"))[0].getIntValue("IsVirtual") == 1).count();
        bean.put("IsHasVirtual", virtual == 0 ? 0 : virtual == lines.size() ? 1 : 2);
        bean.put("PhoneNum", phone);
        // 跨境商品要身份证：带上默认身份证
        boolean crossBorder = lines.stream().anyMatch(l -> sku(s, l.getIntValue("CommodityID"))[0].getIntValue("IsCrossBorder") == 1);
        bean.put("IsHasNature", crossBorder ? 1 : 0);
        bean.put("UserIdCard", crossBorder ? mine(s, "idCards", phone).stream().map(o -> (JSONObject) o)
                .filter(c -> c.getBooleanValue("IsDefault")).findFirst().orElse(null) : null);
        return ok(bean);
    }

    /** 提交并支付 */
    static void submitAndPay(BackendServer s) {
        // 本人的助农卡（FarmerCardCode 为空时）及其余额
        s.login("TradeMQ/SubmitOrder", req -> {
            JSONArray goods = req.body.getJSONArray("GoodsList");
            List<JSONObject> lines = goods.stream().map(o -> (JSONObject) o)
                    .map(g -> line(s, g.getIntValue("CommodityID"), g.getIntValue("Amount"))).collect(Collectors.toList());
            JSONObject order = place(s, req.phone, lines, address(s, req.phone, req.body.getIntValue("AddressID")));
            order.put("CardID", req.body.getIntValue("CardID"));
            order.put("Memo", req.body.getString("Memo"));
            order.put("FarmerCardPayPrice", req.body.getDoubleValue("FarmerCardPayPrice"));   // 助农卡付的部分，其余用微信或支付宝
            if (req.body.getIntValue("BuyType") == 1) {
                List<Integer> skus = lines.stream().map(l -> l.getIntValue("ShopCartID")).collect(Collectors.toList());
                s.cart(req.phone).removeIf(o -> skus.contains(((JSONObject) o).getIntValue("SkuID")));
            }
            JSONObject done = new JSONObject();
            done.put("OrderCode", order.getString("OrderID"));
            done.put("TotalBuyPrice", order.getDoubleValue("TotalPayPrice"));
            return ok(done);
        });
        // 助农卡支付：下单时定的助农卡部分付得清且余额够则扣款、记一笔消费、置为待发货，虚拟商品出券；否则答复还差多少
        s.login("Trade/MergeGiftCardPay", req -> {
            JSONObject order = order(s, req.phone, req.query.get("orderCode"));
            JSONObject card = Me.find(s, "cards", "Phone", req.phone);
            if (order == null || card == null || order.getIntValue("OrderStatus") != STATUS[0]) {
                return fail("订单无法支付");
            }
            double price = order.getDoubleValue("TotalPayPrice");
            JSONObject result = new JSONObject();
            if (order.getDoubleValue("FarmerCardPayPrice") >= price && card.getDoubleValue("Balance") >= price) {
                card.put("Balance", cents(card.getDoubleValue("Balance") - price));
                card.put("ConsumeAmount", cents(card.getDoubleValue("ConsumeAmount") + price));
                Me.record(s, card, order.getString("OrderID"), 2, -price, s.user(req.phone).getString("UserName"), "助农购买");
                order.put("OrderStatus", STATUS[1]);
                order.put("PayTime", now(0));
                order.put("FarmerCardCode", card.getString("FarmerCardCode"));
                vouchers(s, req.phone, order);
                result.put("PayComplete", 1);
            } else {
                result.put("PayComplete", 0);
                result.put("ExtraPayAmount", cents(price - Math.min(order.getDoubleValue("FarmerCardPayPrice"), card.getDoubleValue("Balance"))));
            }
            return ok(result);
        });
        // 微信支付的预支付单：付款要由微信 App 确认，订单仍待付款
        s.login("Trade/MergeWxPay", req -> {
            JSONObject pay = new JSONObject();
            pay.put("AppId", "wx0000000000000000");
            pay.put("PartnerId", "1900000109");
            pay.put("PrepayId", "wx" + req.query.get("orderCode"));
            pay.put("NonceStr", Long.toHexString(s.random.nextLong()));
            pay.put("TimeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            // PaySign is a fixed "0" in this stub, whereas a real WeChat Pay prepay answer carries
            // a sign computed over these fields with the merchant key, which WeChat checks before
            // it lets the payment go ahead.
            pay.put("PaySign", "0");
            return ok(pay);
        });
        // 支付宝的订单串，交给 PayTask（其替身答复未支付）
        s.login("Trade/MergeCertAliPay", req -> ok("app_id=0&biz_content={\"out_trade_no\":\"" + req.query.get("orderCode") + "\"}"));
    }

    /** a new order of the user's for the lines, to (a copy of) the address, waiting for payment */
    static JSONObject place(BackendServer s, String phone, List<JSONObject> lines, JSONObject address) {
        String id = String.valueOf(20000 + s.data.getJSONObject("orders").values().stream().mapToInt(o -> ((JSONArray) o).size()).sum() + 1);
        JSONObject order = new JSONObject();
        order.put("OrderID", id);
        order.put("SaleOrderCode", "SO" + id);
        order.put("OrderStatus", STATUS[0]);
        order.put("Lines", lines);
        order.put("TotalPayPrice", total(lines));
        order.put("AddressID", address == null ? 0 : address.getIntValue("AddressID"));
        order.put("Address", address == null ? null : address.clone());
        order.put("SubmitTime", now(0));
        mine(s, "orders", phone).add(order);
        return order;
    }

    /** 体验券：付了款的订单里的虚拟商品每件一张券，有效期为商品的 UsingDays 天 */
    static void vouchers(BackendServer s, String phone, JSONObject order) {
        JSONArray vouchers = mine(s, "vouchers", phone);
        for (JSONObject l : order.getJSONArray("Lines").toJavaList(JSONObject.class)) {
            JSONObject g = sku(s, l.getIntValue("CommodityID"))[0];
            for (int i = 1; g.getIntValue("IsVirtual") == 1 && i <= l.getIntValue("Amount"); i++) {
                String id = order.getString("OrderID") + l.getString("CommodityID") + i;
                vouchers.add(new JSONObject().fluentPut("ExperienceVoucherID", id).fluentPut("ExperienceVoucherCode", "61" + id)
                        .fluentPut("OrderID", order.get("OrderID")).fluentPut("SaleOrderCode", order.get("SaleOrderCode"))
                        .fluentPut("CommodityID", g.get("CommodityID")).fluentPut("CommodityName", l.get("CommodityName"))
                        .fluentPut("Property", l.get("Property")).fluentPut("Thumb", l.get("Thumb")).fluentPut("SalePrice", l.get("BuyPrice"))
                        .fluentPut("BusinessAreaTitle", l.get("WarehouseName")).fluentPut("ExperienceVoucheState", 0).fluentPut("CreateTime", now(0))
                        .fluentPut("UsingTimeStr", now(0).substring(0, 10) + "至" + now(g.getLongValue("UsingDays") * 24 * 3600 * 1000).substring(0, 10)));
            }
        }
    }

    /** TimeTypeStatus of a voucher valid "from至to" (days), by today: 0 未开始, 1 进行中, 2 已结束 */
    static int timeType(String usingTime) {
        String[] days = usingTime.split("至");
        String today = now(0).substring(0, 10);
        return today.compareTo(days[0]) < 0 ? 0 : today.compareTo(days[1]) > 0 ? 2 : 1;
    }

    static JSONObject order(BackendServer s, String phone, String id) {
        return mine(s, "orders", phone).stream().map(o -> (JSONObject) o)
                .filter(o -> o.getString("OrderID").equals(id) || o.getString("SaleOrderCode").equals(id)).findFirst().orElse(null);
    }

    /** an order in the form of OrderListBean */
    static JSONObject listed(JSONObject order) {
        JSONObject o = new JSONObject();
        o.putAll(order);
        o.remove("Lines");
        List<JSONObject> lines = order.getJSONArray("Lines").toJavaList(JSONObject.class);
        o.put("DetailList", lines.stream().map(l -> {
            JSONObject d = l.clone();
            d.put("OrderDetailID", order.getString("OrderID") + "-" + l.get("ShopCartID"));
            d.put("OrderID", order.get("OrderID"));
            return d;
        }).collect(Collectors.toList()));
        o.put("TotalAmount", lines.stream().mapToInt(l -> l.getIntValue("Amount")).sum());
        o.put("CommodityName", lines.get(0).get("CommodityName"));
        o.put("TotalBuyPrice", order.getDoubleValue("TotalPayPrice"));
        o.put("OrderStatusName", STATUS_NAMES.get(order.getIntValue("OrderStatus")));
        o.put("CreateTime", order.get("SubmitTime"));
        return o;
    }

    /** 我的订单 */
    static void orders(BackendServer s) {
        s.login("Order/GetOrderList", req -> {
            int type = req.body.getIntValue("OperateType");
            int kind = req.body.getIntValue("OrderType");
            String key = req.body.getString("SearchName");
            List<JSONObject> all = mine(s, "orders", req.phone).stream().map(o -> (JSONObject) o)
                    .filter(o -> type == 0 || o.getIntValue("OrderStatus") == STATUS[type - 1]
                            || type == 2 && o.getIntValue("OrderStatus") == 102)
                    // OrderType 1 普通订单，2 快捷付款（订单的 OrderType 为 4）
                    .filter(o -> kind == 0 || kind == 2 == (o.getIntValue("OrderType") == 4))
                    .filter(o -> key == null || key.isEmpty() || o.getJSONArray("Lines").toString().contains(key))
                    .map(Orders::listed).collect(Collectors.toList());
            return ok(BackendServer.page(all, req.body));
        });
        s.login("UserCenter/GetOrderStatusCount", req -> {
            JSONArray orders = mine(s, "orders", req.phone);
            String[] names = {"NoPayCount", "DeliveryCount", "ReceiveCount"};
            JSONObject count = new JSONObject();
            for (int i = 0; i < names.length; i++) {
                int status = STATUS[i];
                count.put(names[i], orders.stream().filter(o -> ((JSONObject) o).getIntValue("OrderStatus") == status).count());
            }
            count.put("RefundCount", mine(s, "refunds", req.phone).size());
            return ok(count);
        });
        // 未付款或已付款未发货的订单可取消；用助农卡付过的把钱退回那张卡并记一笔调整，券作废
        s.login("Order/CancelOrder", req -> {
            JSONObject order = order(s, req.phone, req.query.get("orderID"));
            boolean paid = order != null && order.getIntValue("OrderStatus") == STATUS[1];
            JSONObject card = paid ? Me.find(s, "cards", "FarmerCardCode", order.getString("FarmerCardCode")) : null;
            if (card != null) {
                double price = order.getDoubleValue("FarmerCardPayPrice");
                card.put("Balance", cents(card.getDoubleValue("Balance") + price));
                card.put("ConsumeAmount", cents(card.getDoubleValue("ConsumeAmount") - price));
                Me.record(s, card, order.getString("OrderID"), 3, price, "平台", "取消订单退款");
            }
            if (paid) {
                mine(s, "vouchers", req.phone).stream().map(v -> (JSONObject) v).filter(v -> v.getString("OrderID").equals(order.getString("OrderID")))
                        .forEach(v -> v.put("ExperienceVoucheState", 3));
            }
            return move(s, req, paid ? STATUS[1] : STATUS[0], STATUS[4]);
        });
        s.login("Order/OrderConfirmReceipt", req -> move(s, req, STATUS[2], STATUS[3]));
    }

    /** moves an order from one status to the next */
    static String move(BackendServer s, BackendServer.Req req, int from, int to) {
        JSONObject order = order(s, req.phone, req.query.get("orderID"));
        if (order == null || order.getIntValue("OrderStatus") != from) {
            return fail("订单状态已改变");
        }
        order.put("OrderStatus", to);
        return ok(null);
    }

    /** 收货地址，身份证 */
    static void addressesAndIdCards(BackendServer s) {
        s.login("UserCenter/GetUserAddressList", req -> ok(mine(s, "addresses", req.phone)));
        BackendServer.Handler edit = req -> {
            JSONArray list = mine(s, "addresses", req.phone);
            int op = req.body.getIntValue("OperateType");
            int id = op == 0 ? list.stream().mapToInt(o -> ((JSONObject) o).getIntValue("AddressID")).max().orElse(0) + 1
                    : req.body.getIntValue("AddressID");
            JSONObject address = new JSONObject(req.body);
            address.remove("OperateType");
            address.put("AddressID", id);
            return edit(list, "AddressID", id, op, address);
        };
        s.login("UserCenter/EditUserAddress", edit);
        s.login("UserCenter/AddUserAddress", edit);
        s.login("UserCenter/GetUserIdCard", req -> ok(mine(s, "idCards", req.phone)));
        s.login("UserCenter/EditUserIdCard", req -> {
            JSONArray list = mine(s, "idCards", req.phone);
            int op = req.body.getIntValue("OperateType");
            int id = op == 0 ? list.stream().mapToInt(o -> ((JSONObject) o).getIntValue("CardID")).max().orElse(0) + 1
                    : req.body.getIntValue("CardID");
            String number = req.body.getString("IDCard");
            JSONObject card = new JSONObject();
            card.put("CardID", id);
            card.put("CardName", req.body.getString("CardName"));
            card.put("IDCard", number);
            card.put("EncrypIDCard", number == null || number.length() < 8 ? number
                    : number.substring(0, 4) + "**********" + number.substring(number.length() - 4));
            card.put("Status", true);
            String reply = edit(list, "CardID", id, op, card);
            return op == 0 ? ok(card) : reply;   // 确认订单页从新卡读 CardID
        });
    }

    /** OperateType 0 adds, 1 edits, 2 deletes, 3 makes default; the first record becomes the default */
    static String edit(JSONArray list, String idKey, int id, int op, JSONObject record) {
        JSONObject old = list.stream().map(o -> (JSONObject) o).filter(o -> o.getIntValue(idKey) == id).findFirst().orElse(null);
        if (op != 0 && old == null) {
            return fail("记录不存在");
        }
        if (op == 0) {
            list.add(record);
        } else if (op == 1) {
            record.put("IsDefault", old.getBooleanValue("IsDefault") || record.getBooleanValue("IsDefault"));
            list.set(list.indexOf(old), record);
        } else if (op == 2) {
            list.remove(old);
        }
        boolean makeDefault = op == 3 || op != 2 && record.getBooleanValue("IsDefault") || list.size() == 1;
        for (Object o : list) {
            JSONObject r = (JSONObject) o;
            if (makeDefault) {
                r.put("IsDefault", r.getIntValue(idKey) == id);
            }
        }
        if (!list.isEmpty() && list.stream().noneMatch(o -> ((JSONObject) o).getBooleanValue("IsDefault"))) {
            list.getJSONObject(0).put("IsDefault", true);
        }
        return ok(id);
    }

    /** the order that holds an OrderDetailID ("orderId-skuId") and that line, or null */
    static JSONObject[] orderLine(BackendServer s, String phone, String detailId) {
        String[] ids = String.valueOf(detailId).split("-");
        JSONObject order = ids.length == 2 ? order(s, phone, ids[0]) : null;
        JSONObject line = order == null ? null : order.getJSONArray("Lines").stream().map(o -> (JSONObject) o)
                .filter(l -> l.getString("ShopCartID").equals(ids[1])).findFirst().orElse(null);
        return line == null ? null : new JSONObject[]{order, line};
    }

    /** the refunds of an order line that are not cancelled (status 7) */
    static List<JSONObject> refundsOf(BackendServer s, String phone, String detailId) {
        return mine(s, "refunds", phone).stream().map(o -> (JSONObject) o)
                .filter(r -> r.getString("OrderDetailID").equals(detailId) && r.getIntValue("RefundStatus") != 7).collect(Collectors.toList());
    }

    /** how many of a line can still be refunded */
    static int refundable(BackendServer s, String phone, String detailId, JSONObject line) {
        return line.getIntValue("Amount") - refundsOf(s, phone, detailId).stream().mapToInt(r -> r.getIntValue("Amount")).sum();
    }

    /** an order in the form of OrderDetail: its address, its lines with their after-sale state, the buttons' flags */
    static JSONObject detailOf(BackendServer s, String phone, JSONObject order) {
        JSONObject d = listed(order);
        int status = order.getIntValue("OrderStatus");
        JSONObject a = order.getJSONObject("Address") == null ? new JSONObject() : order.getJSONObject("Address");
        String[][] names = {{"Consignee", "ReceiveName"}, {"ConsigneePhone", "Mobile"}, {"Province", "Province"}, {"City", "City"},
                {"District", "Distrinct"}, {"Street", "Street"}, {"ConsigneeAddress", "Address"}};
        for (String[] n : names) {
            d.put(n[0], a.getString(n[1]) == null ? "" : a.getString(n[1]));
        }
        d.put("CustomMemo", order.getString("Memo"));
        d.put("CanRefund", status == STATUS[2] || status == STATUS[3] ? 1 : 0);
        d.put("EndPayTime", now(30 * 60 * 1000));
        d.put("WareHouseName", order.getJSONArray("Lines").getJSONObject(0).getString("WarehouseName"));
        d.getJSONArray("DetailList").forEach(o -> {
            JSONObject l = (JSONObject) o;
            l.put("OrderStatus", status);
            l.put("IsRefund", refundsOf(s, phone, l.getString("OrderDetailID")).isEmpty() ? 0 : 1);
        });
        return d;
    }

    /** 订单详情 */
    static void detail(BackendServer s) {
        s.login("Order/GetOrderInfo", req -> {
            JSONObject order = order(s, req.phone, req.query.get("orderID"));
            return order == null ? fail("订单不存在") : ok(detailOf(s, req.phone, order));
        });
        s.login("Order/GetQuickPayOrderDetailInfo", req -> {
            JSONObject order = order(s, req.phone, req.query.get("orderID"));
            if (order == null) {
                return fail("订单不存在");
            }
            JSONObject q = new JSONObject();
            q.put("SaleOrderCode", order.get("SaleOrderCode"));
            q.put("PayTime", order.get("PayTime"));
            q.put("TotalPayPrice", order.get("TotalPayPrice"));
            JSONObject shop = shop(s, order.getIntValue("ShopID"));
            q.put("ShopName", shop == null ? "" : shop.get("ShopName"));
            q.put("ConsumptionItems", order.get("ConsumptionItems"));
            return ok(q);
        });
        // 再次购买前检查订单里的商品是否都还能买
        s.login("Trade/VaildOrderCommodities", req -> {
            JSONObject order = order(s, req.phone, req.query.get("orderID"));
            if (order == null) {
                return fail("订单不存在");
            }
            boolean canBuy = order.getJSONArray("Lines").stream()
                    .allMatch(l -> line(s, ((JSONObject) l).getIntValue("CommodityID"), 1).getBooleanValue("IsCanBuy"));
            return canBuy ? ok(null) : BackendServer.envelope(true, "订单内商品限购/卖光啦，您不可购买哟～", 1, null);
        });
        // 已发货或已完成的订单、还有可退数量的商品才能申请售后；可以时不带提示
        s.login("Order/RefundVaild", req -> {
            String detailId = req.query.get("OrderDetailID");
            JSONObject[] ol = orderLine(s, req.phone, detailId);
            if (ol == null || ol[0].getIntValue("OrderStatus") != STATUS[2] && ol[0].getIntValue("OrderStatus") != STATUS[3]) {
                return fail("当前订单状态不支持售后");
            }
            return refundable(s, req.phone, detailId, ol[1]) > 0 ? BackendServer.envelope(true, "", 0, null) : fail("该商品已全部申请售后");
        });
    }

    /** a refund in the form of OrderDetail / OrderDetailInfo: the order with only the refunded line */
    static JSONObject refundDetail(BackendServer s, String phone, JSONObject r) {
        JSONObject[] ol = orderLine(s, phone, r.getString("OrderDetailID"));
        JSONObject d = detailOf(s, phone, ol[0]);
        d.putAll(r);
        d.put("TotalAmont", r.getIntValue("Amount"));
        d.put("TotalBuyPrice", r.getDoubleValue("RefundMoney"));
        d.put("ImgsUrlArr", r.getString("Imgs") == null ? List.of() : java.util.Arrays.stream(r.getString("Imgs").split(","))
                .filter(i -> !i.isEmpty()).collect(Collectors.toList()));
        JSONObject l = d.getJSONArray("DetailList").stream().map(o -> (JSONObject) o)
                .filter(o -> o.getString("OrderDetailID").equals(r.getString("OrderDetailID"))).findFirst().get();
        l.put("OrderDetailAmount", l.getIntValue("Amount"));
        l.put("Amount", r.getIntValue("Amount"));
        l.put("AvailableAmount", refundable(s, phone, r.getString("OrderDetailID"), ol[1]));
        l.put("AvailableRefundMoney", l.getIntValue("AvailableAmount") * l.getDoubleValue("BuyPrice"));
        l.put("ThisTimeAmount", r.getIntValue("Amount"));
        l.put("ThisTimeMoney", r.getDoubleValue("RefundMoney"));
        l.put("OrderRefundID", r.get("OrderRefundID"));
        d.put("DetailList", List.of(l));
        return d;
    }

    static JSONObject refund(BackendServer s, String phone, String id) {
        return mine(s, "refunds", phone).stream().map(o -> (JSONObject) o)
                .filter(r -> r.getString("OrderRefundID").equals(id)).findFirst().orElse(null);
    }

    /** 售后：申请、列表、取消、详情 */
    static void afterSale(BackendServer s) {
        s.login("Order/GetRefundCommodityDetail", req -> {
            String detailId = req.query.get("OrderDetailId");
            JSONObject[] ol = orderLine(s, req.phone, detailId);
            if (ol == null) {
                return fail("商品不存在");
            }
            JSONObject c = ol[1].clone();
            c.put("OrderDetailID", detailId);
            c.put("OrderID", ol[0].get("OrderID"));
            c.put("WarehouseTypeID", 1);
            c.put("RefundPercent", 100);
            c.put("CanRefundNum", refundable(s, req.phone, detailId, ol[1]));
            c.put("CanRefundMoney", c.getIntValue("CanRefundNum") * c.getDoubleValue("BuyPrice"));
            return ok(c);
        });
        s.login("Order/CreateAfterOrder", req -> {
            String detailId = req.body.getString("OrderDetailID");
            JSONObject[] ol = orderLine(s, req.phone, detailId);
            int amount = req.body.getIntValue("Amount");
            if (ol == null || amount <= 0 || amount > refundable(s, req.phone, detailId, ol[1])) {
                return fail("超过可退数量");
            }
            JSONArray refunds = mine(s, "refunds", req.phone);
            String id = String.valueOf(50001 + refunds.size());
            JSONObject r = new JSONObject();
            r.put("OrderRefundID", id);
            r.put("OrderRefundNO", "TK" + id);
            r.put("OrderDetailID", detailId);
            r.put("Amount", amount);
            r.put("RefundMoney", amount * ol[1].getDoubleValue("BuyPrice"));
            r.put("Memo", req.body.getString("Meno"));
            r.put("Imgs", req.body.getString("Imgs"));
            r.put("RefundStatus", 1);
            r.put("RefundStatusName", "售后处理中");
            r.put("CreateTime", now(0));
            refunds.add(r);
            return ok(id);
        });
        s.login("Order/GetAfterOrderList", req -> {
            String key = req.body.getString("SearchName");
            List<JSONObject> all = mine(s, "refunds", req.phone).stream().map(o -> refundDetail(s, req.phone, (JSONObject) o))
                    .filter(r -> key == null || key.isEmpty() || r.getString("SaleOrderCode").contains(key)
                            || r.getJSONArray("DetailList").toString().contains(key))
                    .collect(Collectors.toList());
            java.util.Collections.reverse(all);
            return ok(BackendServer.page(all, req.body));
        });
        s.login("Order/CancelOrderRefund", req -> {
            JSONObject r = refund(s, req.phone, req.query.get("OrderRefundID"));
            if (r == null || r.getIntValue("RefundStatus") == 5 || r.getIntValue("RefundStatus") == 7) {
                return fail("售后状态已改变");
            }
            r.put("RefundStatus", 7);
            r.put("RefundStatusName", "退款关闭");
            return ok(null);
        });
        s.login("Order/GetAbnormalOrderInfo", req -> {
            JSONObject r = refund(s, req.phone, req.query.get("OrderRefundID"));
            return r == null ? fail("售后单不存在") : ok(refundDetail(s, req.phone, r));
        });
    }

    /** 物流：已发货的订单每个仓库（店铺）一个包裹，轨迹取自 logistics、时间为订单付款后 Hours 小时；体验券 */
    static void logisticsAndVouchers(BackendServer s) {
        s.login("Order/GetLogisticsTrackList", req -> {
            JSONObject order = order(s, req.phone, req.query.get("orderID"));
            if (order == null) {
                return fail("订单不存在");
            }
            if (order.getIntValue("OrderStatus") != STATUS[2] && order.getIntValue("OrderStatus") != STATUS[3]) {
                return ok(List.of());
            }
            return ok(order.getJSONArray("Lines").stream().map(l -> ((JSONObject) l).getString("WarehouseID")).distinct().map(w -> {
                JSONObject p = s.data.getJSONObject("logistics").getJSONObject(w).clone();
                p.put("CarryCode", p.getString("CarryCode") + order.getString("OrderID"));
                p.put("LogisticsTrackList", p.getJSONArray("LogisticsTrackList").stream().map(t -> ((JSONObject) t).clone()
                        .fluentPut("TrackTime", after(order.getString("PayTime"), ((JSONObject) t).getIntValue("Hours")))).collect(Collectors.toList()));
                return p;
            }).collect(Collectors.toList()));
        });
        // Type 0 未使用（状态 0、4），1 已使用（1），2 已过期（2、3、5）；按订单分组
        s.login("User/GetExperienceVoucherV1", req -> {
            List<Integer> states = List.of(List.of(0, 4), List.of(1), List.of(2, 3, 5)).get(req.body.getIntValue("Type"));
            List<JSONObject> groups = new java.util.ArrayList<>();
            mine(s, "vouchers", req.phone).stream().map(o -> (JSONObject) o)
                    .filter(v -> states.contains(v.getIntValue("ExperienceVoucheState")))
                    .map(v -> v.clone().fluentPut("TimeTypeStatus", timeType(v.getString("UsingTimeStr"))))
                    .collect(Collectors.groupingBy(v -> v.getString("OrderID"), java.util.LinkedHashMap::new, Collectors.toList()))
                    .forEach((id, list) -> groups.add(new JSONObject().fluentPut("OrderID", id)
                            .fluentPut("BusinessAreaTitle", list.get(0).get("BusinessAreaTitle")).fluentPut("list", list)));
            return ok(BackendServer.page(groups, req.body));
        });
        s.login("User/GetExperienceVoucherInfoV1", req -> {
            JSONObject v = mine(s, "vouchers", req.phone).stream().map(o -> (JSONObject) o)
                    .filter(o -> o.getString("ExperienceVoucherID").equals(req.query.get("ExperienceVoucherID"))).findFirst().orElse(null);
            if (v == null) {
                return fail("券码不存在");
            }
            JSONObject d = v.clone();
            d.put("Amount", 1);
            d.put("item", new JSONObject().fluentPut("TitleRemarks", "请在有效期内使用").fluentPut("TimeSpan", v.get("UsingTimeStr")));
            return ok(d);
        });
    }
}
