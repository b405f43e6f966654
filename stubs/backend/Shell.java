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
        // 主界面：购物车数量，是否绑定微信
        s.login("Trade/GetShopCartNum", req -> {
            int num = 0;
            for (Object item : s.cart(req.phone)) {
                num += ((JSONObject) item).getIntValue("Num");
            }
            return ok(num);
        });
        s.login("User/ValidInfo", req -> {
            JSONObject user = s.user(req.phone);
            JSONObject valid = new JSONObject();
            valid.put("UserID", user.get("Id"));
            valid.put("IsBindWx", user.get("WeChatOpenId") == null ? 0 : 1);
            valid.put("AvailableScore", user.getIntValue("AvailableScore"));
            return ok(valid);
        });
        // 系统配置：按 key 取值（证书标题、地区数据来源、兑换专区横幅、企业默认 logo）
        s.open("SysConfig/GetSysConfigByKey", req -> ok(s.data.getJSONObject("sysConfig").getString(req.query.get("key"))));
        // 检查更新：最新版本信息
        s.open("Home/GetApiInfo", req -> ok(s.data.getJSONObject("appVersion")));
        // 后台上报：崩溃日志，分享记录
        s.open("System/AddException", req -> {
            s.data.getJSONArray("exceptions").add(req.body);
            return ok(null);
        });
        s.login("Shop/SaveShareRecord", req -> {
            req.body.put("Phone", req.phone);
            s.data.getJSONArray("shareRecords").add(req.body);
            return ok(null);
        });
    }
}
