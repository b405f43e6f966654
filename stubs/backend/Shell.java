/*
 * Part of the backend stand-in (see BackendServer): the main screen's shell, update check and background reports.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import static backend.BackendServer.ok;

final class Shell {

    private Shell() {
    }

    static void register(BackendServer s) {
        // J01 主界面：购物车数量，是否绑定微信
        s.login("Trade/GetShopCartNum", req -> ok(s.cart(req.phone).size()));
        s.login("User/ValidInfo", req -> {
            JSONObject user = s.user(req.phone);
            JSONObject valid = new JSONObject();
            valid.put("UserID", user.get("Id"));
            valid.put("IsBindWx", user.get("WeChatOpenId") == null ? 0 : 1);
            valid.put("AvailableScore", user.getIntValue("AvailableScore"));
            return ok(valid);
        });
    }
}
