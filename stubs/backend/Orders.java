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

    private Orders() {
    }

    static void register(BackendServer s) {
        cart(s);
        confirmAndPay(s);
        orders(s);
        addressesAndIdCards(s);
    }

    /** a user's list under one of this group's data keys */
    static JSONArray mine(BackendServer s, String key, String phone) {
        JSONObject all = s.data.getJSONObject(key);
        if (!all.containsKey(phone)) {
            all.put(phone, new JSONArray());
        }
        return all.getJSONArray(phone);
    }

    /** {goods, sku} of a SkuID, or null */
    static JSONObject[] sku(BackendServer s, int skuId) {
        for (Object g : s.data.getJSONArray("goods")) {
            for (Object k : ((JSONObject) g).getJSONArray("Skus")) {
                if (((JSONObject) k).getIntValue("SkuID") == skuId) {
                    return new JSONObject[]{(JSONObject) g, (JSONObject) k};
                }
            }
        }
        return null;
    }

    static JSONObject shop(BackendServer s, int shopId) {
        return (JSONObject) s.data.getJSONArray("shops").stream()
                .filter(o -> ((JSONObject) o).getIntValue("ShopID") == shopId).findFirst().orElse(null);
    }

    /** one goods line as the cart and the confirm screen read it (the cart line's id is its SkuID) */
    static JSONObject line(BackendServer s, int skuId, int num) {
        JSONObject[] gs = sku(s, skuId);
        JSONObject l = new JSONObject();
        l.put("ShopCartID", skuId);
        l.put("CommodityID", skuId);
        l.put("Amount", num);
        l.put("BuyType", 0);
        l.put("WarehouseNatureID", 1);
        l.put("IsCanBuy", gs != null && gs[1].getIntValue("StockNum") > 0);
        if (gs != null) {
            int shopId = gs[0].getIntValue("ShopID");
            l.put("CommodityName", gs[0].getString("CommodityName"));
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

    /** J22 购物车 */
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
        s.login("Trade/GetMayLikeCommoditys", req -> ok(s.data.getJSONArray("goods").stream().map(o -> {
            JSONObject g = (JSONObject) o;
            JSONObject h = new JSONObject();
            h.put("CommodityID", g.getJSONArray("Skus").getJSONObject(0).get("SkuID"));
            h.put("SPUID", g.get("CommodityID"));
            for (String k : new String[]{"CommodityName", "Thumb", "SalePrice", "MarketPrice", "StockNum"}) {
                h.put(k, g.get(k));
            }
            h.put("IsUpShelf", 1);
            return h;
        }).collect(Collectors.toList())));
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

    /** J23 确认订单，J24 提交并支付 */
    static void confirmAndPay(BackendServer s) {
        s.login("Trade/ConfirmOrder", req -> {
            // 购物车结算传 ShopCartID，立即购买传 CommodityID（都是 SkuID）
            List<JSONObject> lines = req.body.getJSONArray("GoodsList").stream().map(o -> (JSONObject) o)
                    .map(g -> line(s, g.containsKey("ShopCartID") && g.getIntValue("ShopCartID") > 0
                            ? g.getIntValue("ShopCartID") : g.getIntValue("CommodityID"), g.getIntValue("Amount")))
                    .collect(Collectors.toList());
            if (lines.stream().anyMatch(l -> !l.getBooleanValue("IsCanBuy"))) {
                return fail("商品已失效");
            }
            if (req.body.getIntValue("BuyType") != 1) {
                lines.forEach(l -> l.put("ShopCartID", 0));
            }
            double total = lines.stream().mapToDouble(l -> l.getDoubleValue("BuyPrice") * l.getIntValue("Amount")).sum();
            JSONObject bean = new JSONObject();
            bean.put("CartList", byWarehouse(lines));
            bean.put("SubmitGoodsList", lines.stream().map(l -> (JSONObject) l.clone()).collect(Collectors.toList()));
            bean.put("ItemTotalPrice", total);
            bean.put("TotalPayPrice", total);
            bean.put("TotalAmount", lines.stream().mapToInt(l -> l.getIntValue("Amount")).sum());
            bean.put("DistributionFlag", 1);
            JSONArray addresses = mine(s, "addresses", req.phone);
            bean.put("UserAddress", addresses.stream().map(o -> (JSONObject) o)
                    .filter(a -> a.getIntValue("AddressID") == req.body.getIntValue("AddressID") || a.getBooleanValue("IsDefault"))
                    .findFirst().orElse(addresses.isEmpty() ? null : addresses.getJSONObject(0)));
            return ok(bean);
        });
        // 本人的助农卡（FarmerCardCode 为空时）及其余额
        s.login("TradeMQ/SubmitOrder", req -> {
            JSONArray goods = req.body.getJSONArray("GoodsList");
            List<JSONObject> lines = goods.stream().map(o -> (JSONObject) o)
                    .map(g -> line(s, g.getIntValue("CommodityID"), g.getIntValue("Amount"))).collect(Collectors.toList());
            JSONArray orders = mine(s, "orders", req.phone);
            String id = String.valueOf(20000 + s.data.getJSONObject("orders").values().stream().mapToInt(o -> ((JSONArray) o).size()).sum() + 1);
            JSONObject order = new JSONObject();
            order.put("OrderID", id);
            order.put("SaleOrderCode", "SO" + id);
            order.put("OrderStatus", STATUS[0]);
            order.put("Lines", lines);
            order.put("TotalPayPrice", lines.stream().mapToDouble(l -> l.getDoubleValue("BuyPrice") * l.getIntValue("Amount")).sum());
            order.put("AddressID", req.body.getIntValue("AddressID"));
            order.put("Memo", req.body.getString("Memo"));
            orders.add(order);
            if (req.body.getIntValue("BuyType") == 1) {
                List<Integer> skus = lines.stream().map(l -> l.getIntValue("CommodityID")).collect(Collectors.toList());
                s.cart(req.phone).removeIf(o -> skus.contains(((JSONObject) o).getIntValue("SkuID")));
            }
            JSONObject done = new JSONObject();
            done.put("OrderCode", id);
            done.put("TotalBuyPrice", order.getDoubleValue("TotalPayPrice"));
            return ok(done);
        });
        // 助农卡支付：余额够则扣款并置为待发货，否则答复还差多少
        s.login("Trade/MergeGiftCardPay", req -> {
            JSONObject order = order(s, req.phone, req.query.get("orderCode"));
            JSONObject card = Me.find(s, "cards", "Phone", req.phone);
            if (order == null || card == null || order.getIntValue("OrderStatus") != STATUS[0]) {
                return fail("订单无法支付");
            }
            double price = order.getDoubleValue("TotalPayPrice");
            JSONObject result = new JSONObject();
            if (card.getDoubleValue("Balance") >= price) {
                card.put("Balance", card.getDoubleValue("Balance") - price);
                card.put("ConsumeAmount", card.getDoubleValue("ConsumeAmount") + price);
                order.put("OrderStatus", STATUS[1]);
                result.put("PayComplete", 1);
            } else {
                result.put("PayComplete", 0);
                result.put("ExtraPayAmount", price - card.getDoubleValue("Balance"));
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
            pay.put("PaySign", "0");
            return ok(pay);
        });
        // 支付宝的订单串，交给 PayTask（其替身答复未支付）
        s.login("Trade/MergeCertAliPay", req -> ok("app_id=0&biz_content={\"out_trade_no\":\"" + req.query.get("orderCode") + "\"}"));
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
            JSONObject d = (JSONObject) l.clone();
            d.put("OrderDetailID", order.getString("OrderID") + "-" + l.get("CommodityID"));
            d.put("OrderID", order.get("OrderID"));
            return d;
        }).collect(Collectors.toList()));
        o.put("TotalAmount", lines.stream().mapToInt(l -> l.getIntValue("Amount")).sum());
        o.put("CommodityName", lines.get(0).get("CommodityName"));
        return o;
    }

    /** J25 我的订单 */
    static void orders(BackendServer s) {
        s.login("Order/GetOrderList", req -> {
            int type = req.body.getIntValue("OperateType");
            String key = req.body.getString("SearchName");
            int size = Math.max(1, req.body.getIntValue("PageSize"));
            int page = Math.max(1, req.body.getIntValue("PageIndex"));
            List<JSONObject> all = mine(s, "orders", req.phone).stream().map(o -> (JSONObject) o)
                    .filter(o -> type == 0 || o.getIntValue("OrderStatus") == STATUS[type - 1]
                            || type == 2 && o.getIntValue("OrderStatus") == 102)
                    .filter(o -> key == null || key.isEmpty() || o.getJSONArray("Lines").toString().contains(key))
                    .map(Orders::listed).collect(Collectors.toList());
            return ok(all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)));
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
        s.login("Order/CancelOrder", req -> move(s, req, STATUS[0], STATUS[4]));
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

    /** J29 收货地址，J30 身份证 */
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
            return edit(list, "CardID", id, op, card);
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
}
