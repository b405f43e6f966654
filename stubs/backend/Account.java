/*
 * Part of the backend stand-in (see BackendServer): account, settings, service and messages.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

final class Account {

    private Account() {
    }

    static void register(BackendServer s) {
        // J02 登录：发送验证码（记下发给该手机的验证码），验证码登录
        s.open("User/SendCode", req -> {
            String phone = req.query.getOrDefault("phoneNo", req.body.getString("phoneNo"));
            if (phone == null || !phone.matches("1\\d{10}")) {
                return fail("手机号码格式不正确");
            }
            s.codes.put(phone, String.valueOf(100000 + s.random.nextInt(900000)));
            return ok(null);
        });
        s.open("User/LoginApp", req -> {
            String phone = req.body.getString("Phone");
            String code = req.body.getString("Code");
            if (phone == null || code == null || !code.equals(s.codes.get(phone))) {
                return fail("验证码错误");
            }
            s.codes.remove(phone);
            String key = UUID.randomUUID().toString().replace("-", "");
            s.keys.put(key, phone);
            JSONObject result = new JSONObject();
            result.put("AuthKey", key);
            result.put("UserAccountDto", s.user(phone));
            return ok(result);
        });
    }
}
