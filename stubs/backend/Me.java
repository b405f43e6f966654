/*
 * Part of the backend stand-in (see BackendServer): the Me tab, help cards, rankings, enterprises, exchange cards and points.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

/**
 * Registers login-only request handlers on the BackendServer for the Me tab: the account summary,
 * help card lookup and binding, card and purchase records, platform and enterprise rankings,
 * salesperson enterprise lists, merchant card statistics, exchange cards and paged points. Every
 * handler reads and changes the shared JSON catalogue in s.data, where find hands back the live
 * row so edits persist, and select hands back copies so fields added for a reply stay out of the
 * catalogue. Date filters keep a row when the first ten characters of its CreateTime fall between
 * the request's StartTime and EndTime, compared as strings. Rankings order each ranking row by the
 * ConsumeAmount of the help card bound to its phone, largest first. An exchange places a
 * zero-price, already-paid order through Orders and stores a record linking the card to that
 * order; the card counts as used until the order is cancelled.
 */
final class Me {

    private Me() {
    }

    static void register(BackendServer s) {
        // 我的：账户、助农卡余额、累计助农、排名
        s.login("EnterpriseManage/GetUserAccountForMy", req -> {
            JSONObject account = s.user(req.phone).clone();
            JSONObject card = find(s, "cards", "Phone", req.phone);
            account.put("Balance", card == null ? 0 : card.getDoubleValue("Balance"));
            account.put("ConsumeAmount", card == null ? 0 : card.getDoubleValue("ConsumeAmount"));
            account.put("PlatformRanking", rank(ranking(s, null), req.phone));
            account.put("EnterpriseRanking", rank(ranking(s, account.getString("EnterpriseId")), req.phone));
            account.put("CumulativeOrderCount", helped(s, req.phone).size());
            return ok(account);
        });
        // 助农卡：按卡号查询，绑定或更换
        s.login("EnterpriseManage/GetFarmerCardByCode", req -> {
            // 卡号为空时查当前用户绑定的卡（下单付款前）
            String code = req.body.getString("FarmerCardCode");
            JSONObject card = code == null || code.isEmpty() ? find(s, "cards", "Phone", req.phone) : find(s, "cards", "FarmerCardCode", code);
            if (card == null) {
                return fail("助农卡不存在，请核对卡号");
            }
            if (!card.getString("Phone").isEmpty() && !card.getString("Phone").equals(req.phone)) {
                return fail("该助农卡已被绑定");
            }
            return ok(card);
        });
        s.login("EnterpriseManage/BindFarmerCard", req -> {
            JSONObject card = find(s, "cards", "FarmerCardCode", req.body.getString("FarmerCardCode"));
            if (card == null) {
                return fail("助农卡不存在，请核对卡号");
            }
            JSONObject old = find(s, "cards", "Phone", req.phone);
            if (old != null) {
                old.put("Phone", "");
            }
            card.put("Phone", req.phone);
            JSONObject user = s.user(req.phone);
            user.put("FarmerCardCode", card.getString("FarmerCardCode"));
            user.put("EnterpriseId", card.getString("EnterpriseId"));
            user.put("EnterpriseName", card.getString("EnterpriseName"));
            user.put("PhysicalCardType", card.getIntValue("PhysicalCardType"));
            user.put("FarmerType", 2);
            JSONObject result = new JSONObject();
            result.put("UserType", user.get("UserType"));
            result.put("PhysicalCardType", user.get("PhysicalCardType"));
            result.put("FarmerType", user.get("FarmerType"));
            return ok(result);
        });
        // 助农卡明细（按类型、日期），助农购买明细：用助农卡付过、未取消的订单的商品行，按付款日期
        s.login("EnterpriseManage/GetCurrFarmerCardRecords", req -> {
            JSONObject card = find(s, "cards", "Phone", req.phone);
            int type = req.body.getIntValue("FarmerCardOperationType");
            return ok(select(s, "meCardRecords", r -> card != null && card.getString("FarmerCardCode").equals(r.getString("FarmerCardCode"))
                    && (type == 0 || type == r.getIntValue("OperationType")) && within(req, r)));
        });
        s.login("EnterpriseManage/GetCurrUserOrders", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject o : helped(s, req.phone)) {
                for (JSONObject l : o.getJSONArray("Lines").toJavaList(JSONObject.class)) {
                    JSONObject row = new JSONObject().fluentPut("OrderId", o.get("OrderID")).fluentPut("CommodityName", l.get("CommodityName"))
                            .fluentPut("TotalAmount", l.get("Amount")).fluentPut("TotalPayPrice", Orders.total(List.of(l)))
                            .fluentPut("UserId", s.user(req.phone).get("Id")).fluentPut("CreateTime", o.get("PayTime"));
                    if (within(req, row)) {
                        rows.add(row);
                    }
                }
            }
            return ok(rows);
        });
        // 平台内排名、企业内排名
        s.login("EnterpriseManage/GetPlatformRanking", req -> ok(board(ranking(s, null), req.phone)));
        s.login("EnterpriseManage/GetEnterpriseRanking", req -> ok(board(ranking(s, s.user(req.phone).getString("EnterpriseId")), req.phone)));
        // 业务员：企业列表（各带其卡的合计）、业绩（所选日期内新增的企业，所管企业的卡在其内的充值与消费）、详情、新增与修改
        s.login("EnterpriseManage/GetEnterprises", req -> ok(select(s, "enterprises", e -> req.phone.equals(e.getString("SalePhone"))).stream()
                .map(e -> e.clone().fluentPutAll(cardTotals(s, e.getString("Id")))).collect(Collectors.toList())));
        s.login("EnterpriseManage/GetSaleAchievement", req -> {
            List<JSONObject> mine = select(s, "enterprises", e -> req.phone.equals(e.getString("SalePhone")));
            List<JSONObject> records = select(s, "meCardRecords", r -> within(req, r) && mine.stream().anyMatch(e -> e.getString("Id")
                    .equals(find(s, "cards", "FarmerCardCode", r.getString("FarmerCardCode")).getString("EnterpriseId"))));
            JSONObject row = new JSONObject();
            row.put("SaleUserId", s.user(req.phone).get("Id"));
            row.put("SalesPerson", s.user(req.phone).getString("UserName"));
            row.put("EnterpriseCount", mine.stream().filter(e -> within(req, e)).count());
            row.put("MainCodeRechargeCount", records.stream().filter(r -> r.getIntValue("OperationType") == 1).count());
            row.put("MainCodeTotalAmount", (int) records.stream().filter(r -> r.getIntValue("OperationType") == 1).mapToDouble(r -> r.getDoubleValue("ChangeAmount")).sum());
            row.put("UserConsumeAmount", (int) -records.stream().filter(r -> r.getIntValue("OperationType") != 1).mapToDouble(r -> r.getDoubleValue("ChangeAmount")).sum());
            List<JSONObject> rows = new ArrayList<>();
            rows.add(row);
            return ok(rows);
        });
        s.login("EnterpriseManage/GetEnterpriseDetail", req -> {
            JSONObject e = find(s, "enterprises", "Id", req.body.getString("Id"));
            return e == null ? fail("企业不存在") : ok(e.clone().fluentPutAll(cardTotals(s, e.getString("Id"))));
        });
        s.login("EnterpriseManage/AddEnterprise", req -> {
            JSONObject e = req.body;
            e.put("Id", String.valueOf(s.data.getJSONArray("enterprises").size() + 1));
            e.put("SalePhone", req.phone);
            e.put("SalesPerson", s.user(req.phone).getString("UserName"));
            e.put("CreateTime", Orders.now(0));
            regionNames(e);
            s.data.getJSONArray("enterprises").add(e);
            return ok(null);
        });
        s.login("EnterpriseManage/UpdateEnterprise", req -> {
            JSONObject e = find(s, "enterprises", "Id", req.body.getString("Id"));
            if (e == null) {
                return fail("企业不存在");
            }
            e.putAll(req.body);
            regionNames(e);
            return ok(null);
        });
        // 商户：企业卡统计（该企业各卡的余额、消费、充值之和）、发卡明细
        s.login("EnterpriseManage/GetEnterpriseStatistics", req -> {
            JSONObject totals = cardTotals(s, s.user(req.phone).getString("EnterpriseId"));
            JSONObject stats = new JSONObject();
            stats.put("Balance", totals.get("Balance"));
            stats.put("CumulativeConsumption", totals.get("ConsumePrice"));
            stats.put("CumulativeRecharge", totals.get("RechargePrice"));
            return ok(stats);
        });
        s.login("EnterpriseManage/GetCurrEnterpriseStatistics", req -> {
            String enterprise = s.user(req.phone).getString("EnterpriseId");
            int status = req.body.getIntValue("Status");
            return ok(select(s, "cards", c -> enterprise.equals(c.getString("EnterpriseId"))
                    && (status == 0 || status == c.getIntValue("Status")) && within(req, c)));
        });
        exchange(s);
        // 积分明细，分页
        s.login("UserCenter/GetScoreList", req -> {
            JSONArray all = s.data.getJSONObject("points").getJSONArray(req.phone);
            all = all == null ? new JSONArray() : all;
            JSONObject page = new JSONObject();
            page.put("TotalScore", String.valueOf(s.user(req.phone).getIntValue("AvailableScore")));
            page.put("TotalCount", all.size());
            page.put("UserScoreList", BackendServer.page(all, Integer.parseInt(req.query.getOrDefault("PageIndex", "1")),
                    Integer.parseInt(req.query.getOrDefault("PageSize", "10"))));
            return ok(page);
        });
    }

    /** 兑换卡：列表、查询与绑定、解绑、兑换专区、兑换下单、兑换记录与详情 */
    private static void exchange(BackendServer s) {
        s.login("ExchangeCardManage/GetExchangeCards", req -> ok(select(s, "exchangeCards", c -> req.phone.equals(c.getString("Phone")))));
        s.login("ExchangeCardManage/GetExchangeCard", req -> {
            JSONObject card = find(s, "exchangeCards", "ExchangeCardCode", req.body.getString("ExchangeCardCode"));
            if (card == null) {
                return fail("兑换卡不存在，请核对卡号");
            }
            return card.getString("Phone").isEmpty() ? ok(card) : fail("该兑换卡已被绑定");
        });
        s.login("ExchangeCardManage/BindExchangeCard", req -> {
            JSONObject card = find(s, "exchangeCards", "ExchangeCardCode", req.body.getString("ExchangeCardCode"));
            if (card == null || !card.getString("Phone").isEmpty()) {
                return fail("该兑换卡不可绑定");
            }
            card.put("Phone", req.phone);
            return ok(null);
        });
        s.login("ExchangeCardManage/UnBoundExchangeCard", req -> {
            JSONObject card = find(s, "exchangeCards", "ExchangeCardCode", req.body.getString("ExchangeCardCode"));
            if (card == null || !req.phone.equals(card.getString("Phone"))) {
                return fail("兑换卡不存在");
            }
            card.put("Phone", "");
            return ok(null);
        });
        s.login("ExchangeCardManage/GetExchangeZoneCommoditys", req -> {
            List<JSONObject> zone = select(s, "meExchangeZone", z -> true);
            for (JSONObject z : zone) {
                z.putAll(goods(s, z));
                z.put("ExchangeFlag", used(s, req.body.getString("ExchangeCardId")) ? 4 : 1);
            }
            return ok(zone);
        });
        s.login("ExchangeCardManage/GetExchangeZoneCommodityDetail", req -> {
            JSONObject z = find(s, "meExchangeZone", "Id", req.body.getString("Id"));
            if (z == null) {
                return fail("商品不存在");
            }
            JSONObject detail = goods(s, z);
            detail.put("ExchangeCardId", req.body.getString("ExchangeCardId"));
            detail.put("ExchangeFlag", used(s, req.body.getString("ExchangeCardId")) ? 4 : 1);
            detail.put("UserAddress", Orders.address(s, req.phone, 0));
            detail.put("DistributionFlag", Orders.deliverable(s, detail.getJSONObject("UserAddress"), List.of(z.getString("CommodityID"))));
            return ok(detail);
        });
        // 换了地址能否配送：商品详情、确认订单传 CommodityIds，兑换专区传 ComposeCommodityIds
        s.login("ExchangeCardManage/ReplaceAddress", req -> {
            List<String> ids = new ArrayList<>();
            for (Object c : req.body.getJSONArray(req.body.containsKey("CommodityIds") ? "CommodityIds" : "ComposeCommodityIds")) {
                ids.add(c instanceof JSONObject ? ((JSONObject) c).getString("CommodityId") : find(s, "meExchangeZone", "Id", String.valueOf(c)).getString("CommodityID"));
            }
            JSONObject address = Orders.address(s, req.phone, req.body.getIntValue("AddressId"));
            return ok(new JSONObject().fluentPut("DistributionFlag", Orders.deliverable(s, address, ids)));
        });
        s.login("ExchangeCardManage/SubmitComposeCommodity", req -> {
            JSONObject z = find(s, "meExchangeZone", "Id", req.body.getString("ComposeCommodityId"));
            JSONObject card = find(s, "exchangeCards", "Id", req.body.getString("ExchangeCardId"));
            if (z == null || card == null || used(s, card.getString("Id"))) {
                return fail("该兑换卡不可兑换");
            }
            JSONObject address = Orders.address(s, req.phone, req.body.getIntValue("AddressId"));
            if (req.body.getIntValue("AddressId") == 0 || address == null) {
                return fail("请选择您的收货地址");
            }
            JSONObject goods = goods(s, z);
            // 兑换单和其他订单放在一起：兑换卡已付清，待发货
            JSONObject line = Orders.line(s, find(s, "goods", "CommodityID", z.getString("CommodityID")).getJSONArray("Skus").getJSONObject(0).getIntValue("SkuID"), 1);
            line.put("BuyPrice", 0);
            JSONObject order = Orders.place(s, req.phone, List.of(line), address);
            order.put("OrderCommodityType", 1);
            order.put("OrderStatus", Orders.STATUS[1]);
            order.put("PayTime", order.get("SubmitTime"));
            String orderId = order.getString("OrderID");
            JSONObject record = new JSONObject();
            record.put("OrderIds", List.of(orderId));
            record.put("OrderId", orderId);
            record.put("Phone", req.phone);
            record.put("AddressId", req.body.getString("AddressId"));
            record.put("ExchangeCardId", card.getString("Id"));
            record.put("ExchangeCardCode", card.getString("ExchangeCardCode"));
            record.put("CommodityName", goods.getString("CommodityName"));
            record.put("Thumbnail", goods.getString("Thumbnail"));
            record.put("Amount", 1);
            record.put("SalePrice", goods.get("SalePrice"));
            record.put("TotalSalePrice", goods.get("SalePrice"));
            record.put("PayPrice", 0);
            record.put("TotalPayPrice", 0);
            record.put("CreateTime", order.get("SubmitTime"));
            s.data.getJSONArray("meExchangeRecords").add(record);
            return ok(null);
        });
        s.login("ExchangeCardManage/GetMyExchangeRecord", req -> {
            List<JSONObject> rows = exchanged(s, req.phone, r -> true);
            return ok(rows.isEmpty() ? null : rows);
        });
        s.login("ExchangeCardManage/GetExchangeCardOrderDetail", req -> ok(exchanged(s, req.phone,
                r -> req.body.getJSONArray("OrderIds").contains(r.getString("OrderId")))));
    }

    /** the user's exchange records that pass the test, with the state of their orders: 兑换中 until received, cancellable until shipped */
    private static List<JSONObject> exchanged(BackendServer s, String phone, Predicate<JSONObject> test) {
        List<JSONObject> rows = select(s, "meExchangeRecords", r -> phone.equals(r.getString("Phone")) && test.test(r));
        for (JSONObject r : rows) {
            int status = Orders.order(s, phone, r.getString("OrderId")).getIntValue("OrderStatus");
            r.put("OrderStatus", status);
            r.put("ExchangeCardOrderStatus", status == Orders.STATUS[4] ? 199 : status == Orders.STATUS[3] ? 2 : 1);
            r.put("CancelFlag", status == Orders.STATUS[1] ? 1 : 0);
        }
        return rows;
    }

    /** the exchange-zone item with its goods' name, price and picture */
    private static JSONObject goods(BackendServer s, JSONObject zone) {
        JSONObject g = find(s, "goods", "CommodityID", zone.getString("CommodityID"));
        JSONObject item = zone.clone();
        item.put("CommodityName", g.getString("CommodityName"));
        item.put("SalePrice", g.get("SalePrice"));
        item.put("MarketPrice", g.get("MarketPrice"));
        item.put("Thumbnail", g.getString("Thumb"));
        item.put("MainGraphs", g.getString("Thumb"));
        JSONArray skus = new JSONArray();
        for (Object sku : g.getJSONArray("Skus")) {
            JSONObject spec = new JSONObject();
            spec.put("CommodityName", g.getString("CommodityName"));
            spec.put("Property", ((JSONObject) sku).getString("Property"));
            skus.add(spec);
        }
        item.put("ExchangeZoneSkus", skus);
        return item;
    }

    /** whether a card has an exchange whose order is not cancelled */
    private static boolean used(BackendServer s, String exchangeCardId) {
        return !select(s, "meExchangeRecords", r -> r.getString("ExchangeCardId").equals(exchangeCardId)
                && Orders.order(s, r.getString("Phone"), r.getString("OrderId")).getIntValue("OrderStatus") != Orders.STATUS[4]).isEmpty();
    }

    /** the sums of an enterprise's cards as its list row and detail read them: their count, recharges (TotalAmount), consumption and balance */
    static JSONObject cardTotals(BackendServer s, String enterpriseId) {
        List<JSONObject> cards = select(s, "cards", c -> enterpriseId != null && enterpriseId.equals(c.getString("EnterpriseId")));
        double recharge = Orders.cents(cards.stream().mapToDouble(c -> c.getDoubleValue("TotalAmount")).sum());
        return new JSONObject().fluentPut("FarmerCardCount", cards.size()).fluentPut("TotalAmount", recharge).fluentPut("RechargePrice", recharge)
                .fluentPut("ConsumePrice", Orders.cents(cards.stream().mapToDouble(c -> c.getDoubleValue("ConsumeAmount")).sum()))
                .fluentPut("Balance", Orders.cents(cards.stream().mapToDouble(c -> c.getDoubleValue("Balance")).sum()));
    }

    /** the orders of a user paid by help card and not cancelled */
    private static List<JSONObject> helped(BackendServer s, String phone) {
        List<JSONObject> orders = Orders.mine(s, "orders", phone).toJavaList(JSONObject.class);
        orders.removeIf(o -> o.getString("FarmerCardCode") == null || o.getIntValue("OrderStatus") == Orders.STATUS[4]);
        return orders;
    }

    /** adds a record of a help card's operation (2 消费, 3 调整) of now, after the card's balance has moved */
    static void record(BackendServer s, JSONObject card, String orderId, int type, double change, String creater, String remark) {
        JSONArray records = s.data.getJSONArray("meCardRecords");
        records.add(new JSONObject().fluentPut("Id", String.valueOf(11 + records.size())).fluentPut("FarmerCardCode", card.get("FarmerCardCode"))
                .fluentPut("OrderId", orderId).fluentPut("OperationType", type).fluentPut("OperationTypeName", type == 2 ? "消费" : "调整")
                .fluentPut("ChangeAmount", change).fluentPut("Balance", card.get("Balance")).fluentPut("Creater", creater)
                .fluentPut("Remark", remark).fluentPut("CreateTime", Orders.now(0)));
    }

    /** puts the names of the region ids an enterprise form sends, looked up in the app's region list (assets/myprovincenew.json) */
    private static void regionNames(JSONObject e) {
        JSONArray level;
        try {
            level = JSON.parseArray(java.nio.file.Files.readString(java.nio.file.Path.of("src/main/assets/myprovincenew.json")));
        } catch (java.io.IOException ex) {
            throw new java.io.UncheckedIOException(ex);
        }
        for (String key : new String[]{"Province", "City", "District"}) {
            JSONObject region = null;
            for (int i = 0; level != null && i < level.size(); i++) {
                region = level.getJSONObject(i).getString("CityID").equals(e.getString(key + "IdNew")) ? level.getJSONObject(i) : region;
            }
            e.put(key + "NameNew", region == null ? null : region.getString("CityName"));
            level = region == null ? null : region.getJSONArray("Childrens");
        }
    }

    /** the ranking of a phone in a board, 0 when it is not on it */
    private static int rank(List<JSONObject> board, String phone) {
        for (int i = 0; i < board.size(); i++) {
            if (phone.equals(board.get(i).getString("Phone"))) {
                return i + 1;
            }
        }
        return 0;
    }

    /** the helpers of the whole platform (enterprise null) or of one enterprise, the largest amount first */
    private static List<JSONObject> ranking(BackendServer s, String enterprise) {
        List<JSONObject> board = select(s, "rankings", r -> enterprise == null || enterprise.equals(r.getString("EnterpriseId")));
        for (JSONObject r : board) {
            JSONObject card = find(s, "cards", "Phone", r.getString("Phone"));
            r.put("ConsumeAmount", card == null ? 0 : card.getDoubleValue("ConsumeAmount"));
        }
        board.sort(Comparator.comparingDouble((JSONObject r) -> r.getDoubleValue("ConsumeAmount")).reversed());
        for (int i = 0; i < board.size(); i++) {
            board.get(i).put("Ranking", i + 1);
        }
        return board;
    }

    private static JSONObject board(List<JSONObject> board, String phone) {
        JSONObject result = new JSONObject();
        int rank = rank(board, phone);
        result.put("CurrRankind", rank == 0 ? new JSONObject() : board.get(rank - 1).clone());
        result.put("Rankinds", board);
        return result;
    }

    /** whether a dated row (CreateTime, or DaysAgo for the catalogue's rows) lies within the request's StartTime..EndTime, compared by day */
    private static boolean within(BackendServer.Req req, JSONObject row) {
        if (!row.containsKey("CreateTime")) {
            row.put("CreateTime", LocalDate.now().minusDays(row.getIntValue("DaysAgo")) + " 10:00:00");
        }
        String day = row.getString("CreateTime").substring(0, 10);
        String start = req.body.getString("StartTime");
        String end = req.body.getString("EndTime");
        return (start == null || start.isEmpty() || day.compareTo(start.substring(0, Math.min(10, start.length()))) >= 0)
                && (end == null || end.isEmpty() || day.compareTo(end.substring(0, Math.min(10, end.length()))) <= 0);
    }

    /** copies of the rows of a catalogue list that pass a test */
    private static List<JSONObject> select(BackendServer s, String key, Predicate<JSONObject> test) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : s.data.getJSONArray(key)) {
            if (test.test((JSONObject) o)) {
                rows.add(((JSONObject) o).clone());
            }
        }
        return rows;
    }

    /** the first row of a catalogue list whose field equals the value (the row itself, not a copy) */
    static JSONObject find(BackendServer s, String key, String field, String value) {
        for (Object o : s.data.getJSONArray(key)) {
            if (value != null && value.equals(((JSONObject) o).getString(field))) {
                return (JSONObject) o;
            }
        }
        return null;
    }
}
