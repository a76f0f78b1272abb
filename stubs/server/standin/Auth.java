// Stand-in of the API server: sign-in, sms code, password reset and profile endpoints.
package standin;

import com.google.gson.JsonObject;
import standin.StandInServer.ApiError;

import java.time.LocalDateTime;

final class Auth {
    private Auth() {}

    static void register(StandInServer s) {
        State st = s.state();
        s.post("system/auth/login", r -> {
            String user = r.str("username"), pass = r.str("password");
            if (user.isEmpty() || pass.isEmpty()) throw new ApiError(400, "账号和密码不能为空");
            JsonObject u = st.userByMobile(user);
            if (u == null || !u.get("password").getAsString().equals(pass))
                throw new ApiError(1002000000, "账号或密码不正确");
            return signIn(s, r, u);
        });
        s.post("system/auth/send-sms-code", r -> {
            String mobile = r.str("mobile");
            if (mobile.isEmpty()) throw new ApiError(400, "手机号不能为空");
            if (st.userByMobile(mobile) == null) throw new ApiError(1002000001, "手机号未注册");
            String code = s.newSmsCode();
            st.smsCodes.put(mobile, code);
            st.lastSms.put(mobile, code);
            System.out.println("[sms] " + mobile + " 验证码 " + code);
            return true;
        });
        s.post("system/auth/sms-login", r -> signIn(s, r, checkSms(st, r)));
        s.post("system/auth/reset-password", r -> {
            String pass = r.str("password");
            if (pass.isEmpty()) throw new ApiError(400, "新密码不能为空");
            checkSms(st, r).addProperty("password", pass);
            return true;
        });
        s.get("system/user/profile/get", r -> {
            JsonObject u = s.currentUser(r), p = new JsonObject();
            for (String k : new String[]{"id", "username", "nickname", "email", "sex", "avatar", "loginIp", "loginDate",
                    "createTime", "roles", "dept", "posts"}) p.add(k, u.get(k));
            p.add("mobile", u.get("username"));
            return p;
        });
    }

    /** Checks and uses up the sms code of body fields mobile + code; returns the user. */
    private static JsonObject checkSms(State st, StandInServer.Req r) {
        String mobile = r.str("mobile"), code = r.str("code");
        if (mobile.isEmpty() || code.isEmpty()) throw new ApiError(400, "手机号和验证码不能为空");
        JsonObject u = st.userByMobile(mobile);
        if (u == null) throw new ApiError(1002000001, "手机号未注册");
        if (!code.equals(st.smsCodes.get(mobile))) throw new ApiError(1002000002, "验证码不正确或已失效");
        st.smsCodes.remove(mobile);
        return u;
    }

    private static JsonObject signIn(StandInServer s, StandInServer.Req r, JsonObject u) {
        String token = s.newToken(), refresh = s.newToken();
        long id = u.get("id").getAsLong();
        s.state().tokens.put(token, id);
        LocalDateTime now = LocalDateTime.now();
        u.addProperty("loginDate", now.format(StandInServer.TIME));
        u.addProperty("loginIp", r.ex.getRemoteAddress().getAddress().getHostAddress());
        JsonObject o = new JsonObject();
        o.addProperty("userId", id);
        o.addProperty("accessToken", token);
        o.addProperty("refreshToken", refresh);
        o.addProperty("expiresTime", now.plusDays(1).format(StandInServer.TIME));
        return o;
    }
}
