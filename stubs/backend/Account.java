/*
 * Part of the backend stand-in (see BackendServer): account, settings, service and messages.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static backend.BackendServer.envelope;
import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;

final class Account {

    private Account() {
    }

    static void register(BackendServer s) {
        // 登录：发送验证码（记下发给该手机的验证码），验证码登录
        s.open("User/SendCode", req -> {
            String phone = req.query.getOrDefault("phoneNo", req.body.getString("phoneNo"));
            if (phone == null || !phone.matches("1\\d{10}")) {
                return fail("手机号码格式不正确");
            }
            s.codes.put(phone, String.valueOf(100000 + s.random.nextInt(900000)));
            return ok(null);
        });
        // 手机号登录 {Phone, Code}；微信首次登录绑定手机 {Mobile, Code, AccessToken, TokenOpenid}，Data 为 key 本身
        s.open("User/LoginApp", req -> {
            String phone = req.body.containsKey("Mobile") ? req.body.getString("Mobile") : req.body.getString("Phone");
            String code = req.body.getString("Code");
            if (phone == null || code == null || !code.equals(s.codes.get(phone))) {
                return fail("验证码错误");
            }
            s.codes.remove(phone);
            String key = UUID.randomUUID().toString().replace("-", "");
            s.keys.put(key, phone);
            if (req.body.containsKey("TokenOpenid")) {
                s.user(phone).put("WeChatOpenId", req.body.getString("TokenOpenid"));
                return ok(key);
            }
            return ok(login(s, key, phone));
        });
        // 微信开放平台的替身：code 换 access_token/openid（同一 code 同一 openid），用户信息
        Map<String, String> tokens = new ConcurrentHashMap<>();
        // Any code, even a missing one, gets a token here, unlike WeChat's access_token endpoint,
        // which answers an invalid or already used code with an error. Also unlike WeChat, only
        // access_token and openid come back, with no expires_in or refresh_token.
        s.open("sns/oauth2/access_token", req -> {
            JSONObject token = new JSONObject();
            token.put("access_token", "wxtoken" + req.query.get("code"));
            token.put("openid", "wxopenid" + req.query.get("code"));
            tokens.put(token.getString("access_token"), token.getString("openid"));
            return token.toJSONString();
        });
        // The access_token argument is ignored and only openid and nickname are returned, unlike
        // WeChat's userinfo endpoint, which checks the token and also returns fields such as
        // headimgurl.
        s.open("sns/userinfo", req -> {
            JSONObject info = new JSONObject();
            info.put("openid", req.query.get("openid"));
            info.put("nickname", "微信用户" + req.query.get("openid").substring(8));
            return info.toJSONString();
        });
        // 已绑定该 openid 的账户直接登录（ResponseCode 0），否则要先绑定手机（ResponseCode 3）
        s.open("User/WechatLogin", req -> {
            String openid = req.body.getString("TokenOpenid");
            if (openid == null || !openid.equals(tokens.get(req.body.getString("AccessToken")))) {
                return fail("微信授权已失效");
            }
            for (Object user : s.data.getJSONObject("users").values()) {
                if (openid.equals(((JSONObject) user).getString("WeChatOpenId"))) {
                    String key = UUID.randomUUID().toString().replace("-", "");
                    s.keys.put(key, ((JSONObject) user).getString("Phone"));
                    return ok(login(s, key, ((JSONObject) user).getString("Phone")));
                }
            }
            return envelope(true, "请绑定手机号", 3, null);
        });
        // 退出登录：忘记该 key
        s.login("User/LoginOut", req -> {
            s.keys.values().removeIf(req.phone::equals);
            return ok(null);
        });
        // 绑定微信（昵称取自微信用户信息）、支付宝
        s.login("User/WechatBind", req -> {
            String openid = req.body.getString("TokenOpenid");
            if (openid == null || !openid.equals(tokens.get(req.body.getString("AccessToken")))) {
                return fail("微信授权已失效");
            }
            s.user(req.phone).put("WeChatOpenId", openid);
            s.user(req.phone).put("AppNickName", "微信用户" + openid.substring(8));
            return ok(null);
        });
        s.login("User/AppAliCertBind", req -> {
            s.user(req.phone).put("AliNickName", "支付宝用户");
            s.user(req.phone).put("AliAuthCode", req.body.getString("auth_code"));
            return ok(null);
        });
        // 设置页的用户信息
        s.login("User/GetShopkeeperIncomeV2", req -> {
            JSONObject user = s.user(req.phone).clone();
            user.put("ShopKeeperPhone", req.phone);
            user.put("IsBind", user.get("WeChatOpenId") != null);
            user.put("IsAliBind", user.get("AliAuthCode") != null);
            return ok(user);
        });
        // 换绑手机：验证码发到新手机，账户（和已登录的 key）随之换到新手机
        s.login("Shop/SendCode4ModifyPhone", req -> {
            String phone = req.body.getString("phoneNo");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return fail("手机号码格式不正确");
            }
            if (s.data.getJSONObject("users").containsKey(phone)) {
                return fail("该手机号已注册");
            }
            s.codes.put(phone, String.valueOf(100000 + s.random.nextInt(900000)));
            return ok(null);
        });
        s.login("Shop/ModifyShopKeeperPhone", req -> {
            String phone = req.body.getString("Phone");
            String code = req.body.getString("Code");
            if (phone == null || code == null || !code.equals(s.codes.get(phone))) {
                return fail("验证码错误");
            }
            s.codes.remove(phone);
            JSONObject user = s.data.getJSONObject("users").getJSONObject(req.phone);
            s.data.getJSONObject("users").remove(req.phone);
            user.put("Phone", phone);
            s.data.getJSONObject("users").put(phone, user);
            s.keys.replaceAll((key, old) -> old.equals(req.phone) ? phone : old);
            return ok(null);
        });
        // 客服信息
        s.open("UserCenter/GetServiceInfo", req -> ok(s.data.getJSONObject("service")));
        s.open("UserCenter/GetCustomerService", req -> ok(s.data.getJSONObject("service")));
        // 邀请记录：按加入时间排序、分页
        s.login("User/invitShopkeeperList", req -> {
            JSONArray all = s.data.getJSONObject("invites").getJSONArray(req.phone);
            JSONArray list = all == null ? new JSONArray() : (JSONArray) all.clone();
            boolean desc = req.body.getString("OrderBy").endsWith("DESC");
            list.sort((a, b) -> (desc ? -1 : 1) * ((JSONObject) a).getString("JoinTime").compareTo(((JSONObject) b).getString("JoinTime")));
            JSONObject result = new JSONObject();
            result.put("totalCount", list.size());
            result.put("DataList", page(list, req.body));
            return ok(result);
        });
        // 消息：按类别（0 为全部）新的在前分页，同年同月归为一组；读过详情即为已读
        Map<String, Set<String>> read = new ConcurrentHashMap<>();
        s.login("Msg/GetMsgList", req -> {
            Set<String> mine = read.computeIfAbsent(req.phone, p -> ConcurrentHashMap.newKeySet());
            JSONArray list = new JSONArray();
            for (Object o : s.data.getJSONArray("messages")) {
                JSONObject msg = (JSONObject) o;
                if (req.body.getIntValue("Category") == 0 || req.body.getIntValue("Category") == msg.getIntValue("Category")) {
                    list.add(msg);
                }
            }
            list.sort((a, b) -> ((JSONObject) b).getString("SendTime").compareTo(((JSONObject) a).getString("SendTime")));
            JSONArray groups = new JSONArray();
            JSONArray page = page(list, req.body);
            for (Object o : page) {
                JSONObject msg = ((JSONObject) o).clone();
                msg.put("IsRead", mine.contains(msg.getString("MsgID")));
                String year = msg.getString("SendTime").substring(0, 4);
                String month = msg.getString("SendTime").substring(5, 7);
                JSONObject group = groups.isEmpty() ? null : groups.getJSONObject(groups.size() - 1);
                if (group == null || !month.equals(group.getString("MONTH")) || !year.equals(group.getString("YEAR"))) {
                    group = new JSONObject();
                    group.put("YEAR", year);
                    group.put("MONTH", month);
                    group.put("Msgs", new JSONArray());
                    groups.add(group);
                }
                group.getJSONArray("Msgs").add(msg);
            }
            JSONObject result = new JSONObject();
            result.put("UnReadNum", list.stream().filter(m -> !mine.contains(((JSONObject) m).getString("MsgID"))).count());
            result.put("PageSize", page.size());
            result.put("list", groups);
            return ok(result);
        });
        s.login("Msg/GetMsgDetail", req -> {
            for (Object o : s.data.getJSONArray("messages")) {
                if (((JSONObject) o).getString("MsgID").equals(req.body.getString("MsgID"))) {
                    read.computeIfAbsent(req.phone, p -> ConcurrentHashMap.newKeySet()).add(req.body.getString("MsgID"));
                    return ok(o);
                }
            }
            return fail("消息不存在");
        });
    }

    /** 登录结果 LoginSucceedBean：AuthKey 与账户 */
    private static JSONObject login(BackendServer s, String key, String phone) {
        JSONObject result = new JSONObject();
        result.put("AuthKey", key);
        result.put("UserAccountDto", s.user(phone));
        return result;
    }
}
