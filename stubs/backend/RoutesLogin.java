/**
 * Paths of the login and account jobs of the backend replacement (see MWBackend): the SMS key and
 * code (the code is kept per phone and scene and printed, standing in for the SMS gateway; it
 * expires when used), login with a code, a password or a third-party identity, binding login,
 * password reset, the third-party bindings and the phone number of an account.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class RoutesLogin {

    /** the answer WeChatLoginFragment and LoginFragment check for an identity that no user has */
    static final String NOT_BOUND = "该快速登录类型未绑定用户信息";
    private static final SecureRandom RANDOM = new SecureRandom();

    private RoutesLogin() {
    }

    static void addTo(MWBackend b) {
        b.route("/app/getMobileKey", RoutesLogin::mobileKey);
        b.route("/app/sendMobileMessage", RoutesLogin::sendCode);
        b.route("/app/registerorlogin", RoutesLogin::loginWithCode);
        b.route("/app/login", RoutesLogin::loginWithPassword);
        b.route("/app/appLoginReturn", RoutesLogin::loginWithIdentity);
        b.route("/app/loginBinding3", RoutesLogin::bindingLogin);
        b.route("/app/retrievePwd", RoutesLogin::resetPassword);
        b.route("/app/queryUserBundling", RoutesLogin::bindings);
        b.route("/app/addBundling", RoutesLogin::addBinding);
        b.route("/app/unBundling", RoutesLogin::removeBinding);
        b.route("/app/uc/delMobile", RoutesLogin::deleteMobile);
        b.route("/app/uc/updateMobile", RoutesLogin::updateMobile);
    }

    private static String mobile(Request r, String name) {
        String mobile = r.str(name, "").trim();
        if (mobile.isEmpty()) {
            throw new MWBackend.Fail(1, "请输入手机号");
        }
        return mobile;
    }

    /** The key that the next SMS request for this phone must carry. */
    private static JsonElement mobileKey(Request r, Store s) {
        String mobile = mobile(r, "mobile");
        s.table("smsKeys").remove(s.find("smsKeys", "mobile", mobile));
        JsonObject key = new JsonObject();
        key.addProperty("mobile", mobile);
        key.addProperty("sign", Long.toHexString(RANDOM.nextLong()));
        s.insert("smsKeys", null, key);
        return key.get("sign");
    }

    /**
     * Sends a code for a scene (sendType): checks and uses up the phone's key, checks that the
     * phone fits the scene, keeps the code (replacing the one sent before for that phone and
     * scene) and prints it in place of the SMS.
     */
    private static JsonElement sendCode(Request r, Store s) {
        String mobile = mobile(r, "mobile");
        String scene = r.str("sendType", "");
        JsonObject key = s.find("smsKeys", "mobile", mobile);
        if (key == null || !key.get("sign").getAsString().equals(r.str("sgin"))) {
            throw new MWBackend.Fail(1, "签名错误，请重新获取验证码");
        }
        s.table("smsKeys").remove(key);
        JsonObject owner = s.find("users", "mobile", mobile);
        if (("retrieve".equals(scene) || "unwrap".equals(scene)) && owner == null) {
            throw new MWBackend.Fail(1, "该手机号未注册");
        }
        if ("phoneBound".equals(scene) && owner != null) {
            throw new MWBackend.Fail(1, "该手机号已被其他账号绑定");
        }
        JsonObject old = code(s, mobile, scene);
        if (old != null) {
            s.table("smsCodes").remove(old);
        }
        JsonObject code = new JsonObject();
        code.addProperty("mobile", mobile);
        code.addProperty("scene", scene);
        code.addProperty("code", String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000)));
        s.insert("smsCodes", null, code);
        System.out.println("[SMS] " + mobile + " (" + scene + "): " + code.get("code").getAsString());
        return new JsonPrimitive("验证码已发送");
    }

    private static JsonObject code(Store s, String mobile, String scene) {
        for (JsonObject c : s.where("smsCodes", "mobile", mobile)) {
            if (c.get("scene").getAsString().equals(scene)) {
                return c;
            }
        }
        return null;
    }

    /** Checks the code sent to the phone for the scene and uses it up. */
    private static void useCode(Store s, String mobile, String scene, String given) {
        JsonObject code = code(s, mobile, scene);
        if (code == null || given == null || !code.get("code").getAsString().equals(given.trim())) {
            throw new MWBackend.Fail(1, "验证码错误");
        }
        s.table("smsCodes").remove(code);
    }

    /** The user with this phone, registered when there is none. */
    private static JsonObject userOrNew(Store s, String mobile, String name, String avatar) {
        JsonObject user = s.find("users", "mobile", mobile);
        if (user != null) {
            return user;
        }
        user = new JsonObject();
        String nickname = name != null && !name.isEmpty() ? name : "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        user.addProperty("nickname", nickname);
        user.addProperty("showname", nickname);
        user.addProperty("avatar", avatar != null ? avatar : "");
        user.addProperty("mobile", mobile);
        for (String text : new String[]{"birthday", "idNumber", "realname", "userInfo", "memberMessage", "customerkey",
                "target_complete_time", "target_title"}) {
            user.addProperty(text, "");
        }
        for (String number : new String[]{"gender", "height", "weight", "target_calorie", "target_weight", "is_user_focus",
                "_balance", "_balance_cz"}) {
            user.addProperty(number, 0);
        }
        user.addProperty("userType", 1);
        for (String count : new String[]{"fans_count_format", "focus_count_format", "praise_count_format"}) {
            user.addProperty(count, "0");
        }
        return s.insert("users", "id", user);
    }

    /** A login's answer (DataUserInfoEntity): the user as user.userExpandDto and its balances. */
    private static JsonElement loggedIn(JsonObject user) {
        JsonObject wrapper = new JsonObject();
        wrapper.add("userExpandDto", user);
        JsonObject data = new JsonObject();
        data.add("user", wrapper);
        data.add("balance", user.get("_balance"));
        data.add("balance_cz", user.get("_balance_cz"));
        data.addProperty("lastLoginTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        return data;
    }

    private static JsonElement loginWithCode(Request r, Store s) {
        String mobile = mobile(r, "mobile");
        useCode(s, mobile, "registerorlogin", r.str("code"));
        return loggedIn(userOrNew(s, mobile, null, null));
    }

    private static JsonElement loginWithPassword(Request r, Store s) {
        JsonObject user = s.find("users", "mobile", mobile(r, "account"));
        JsonObject password = user == null ? null : s.find("passwords", "userId", user.get("id").getAsInt());
        if (password == null || !password.get("password").getAsString().equals(r.str("userPassword"))) {
            throw new MWBackend.Fail(1, "账号或密码错误");
        }
        return loggedIn(user);
    }

    /** The binding of a third-party identity (platform and id), or null. */
    private static JsonObject identity(Store s, String type, String appId) {
        for (JsonObject b : s.where("bindings", "profiletype", type)) {
            if (b.get("_appId").getAsString().equals(appId)) {
                return b;
            }
        }
        return null;
    }

    /** Login with a third-party identity: its bound user, else the "not bound" answer. */
    private static JsonElement loginWithIdentity(Request r, Store s) {
        String type = r.str("appType", "");
        String appId = r.str("appId", "");
        JsonObject binding = appId.isEmpty() ? null : identity(s, type, appId);
        if (binding == null) {
            throw new MWBackend.Fail(1, NOT_BOUND);
        }
        JsonObject user = Routes.user(s, binding.get("_userId").getAsInt());
        if (r.str("device_token") != null) {
            user.addProperty("_device_token", r.str("device_token"));
        }
        return loggedIn(user);
    }

    /** Binds the identity to the user whose phone and code are given (registering it if new), and logs in. */
    private static JsonElement bindingLogin(Request r, Store s) {
        String mobile = mobile(r, "mobile");
        String type = r.str("appType", "");
        String appId = r.str("appId", "");
        if (type.isEmpty() || appId.isEmpty()) {
            throw new MWBackend.Fail(1, "缺少第三方账号信息");
        }
        if (identity(s, type, appId) != null) {
            throw new MWBackend.Fail(1, "该第三方账号已绑定其他用户");
        }
        useCode(s, mobile, "bound", r.str("mobileCode"));
        JsonObject user = userOrNew(s, mobile, r.str("cusName"), r.str("photo"));
        bind(s, user, type, appId, r);
        if (r.str("device_token") != null) {
            user.addProperty("_device_token", r.str("device_token"));
        }
        return loggedIn(user);
    }

    private static void bind(Store s, JsonObject user, String type, String appId, Request r) {
        int userId = user.get("id").getAsInt();
        for (JsonObject b : s.where("bindings", "_userId", userId)) {
            if (b.get("profiletype").getAsString().equals(type)) {
                throw new MWBackend.Fail(1, "该账号已绑定其他" + type + "账号");
            }
        }
        JsonObject binding = new JsonObject();
        binding.addProperty("profiletype", type);
        binding.addProperty("_userId", userId);
        binding.addProperty("_appId", appId);
        binding.addProperty("_unionid", r.str("unionid", ""));
        binding.addProperty("_cusName", r.str("cusName", ""));
        binding.addProperty("_photo", r.str("photo", ""));
        s.insert("bindings", "id", binding);
    }

    /** Sets the password of the phone's user, with the code sent for "retrieve". */
    private static JsonElement resetPassword(Request r, Store s) {
        String mobile = mobile(r, "mobileOrEmail");
        String password = r.str("newPwd", "");
        if (password.length() < 6) {
            throw new MWBackend.Fail(1, "密码不能少于6位");
        }
        if (!password.equals(r.str("confirmPwd"))) {
            throw new MWBackend.Fail(1, "两次密码输入不一致");
        }
        JsonObject user = s.find("users", "mobile", mobile);
        if (user == null) {
            throw new MWBackend.Fail(1, "该手机号未注册");
        }
        useCode(s, mobile, "retrieve", r.str("code"));
        int userId = user.get("id").getAsInt();
        JsonObject row = s.find("passwords", "userId", userId);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("userId", userId);
            s.insert("passwords", null, row);
        }
        row.addProperty("password", password);
        return new JsonPrimitive("重置密码成功");
    }

    private static JsonElement bindings(Request r, Store s) {
        return Store.array(s.where("bindings", "_userId", Routes.user(s, r.required("userId")).get("id").getAsInt()));
    }

    private static JsonElement addBinding(Request r, Store s) {
        JsonObject user = Routes.user(s, r.required("userId"));
        String type = r.str("appType", "");
        String appId = r.str("appId", "");
        if (type.isEmpty() || appId.isEmpty()) {
            throw new MWBackend.Fail(1, "缺少第三方账号信息");
        }
        if (identity(s, type, appId) != null) {
            throw new MWBackend.Fail(1, "该第三方账号已绑定其他用户");
        }
        bind(s, user, type, appId, r);
        return new JsonPrimitive("绑定成功");
    }

    /** Removes one of the user's bindings, if the user's password is given. */
    private static JsonElement removeBinding(Request r, Store s) {
        int userId = Routes.user(s, r.required("userId")).get("id").getAsInt();
        JsonObject binding = s.find("bindings", "id", r.required("id"));
        if (binding == null || binding.get("_userId").getAsInt() != userId) {
            throw new MWBackend.Fail(1, "没有这个绑定");
        }
        JsonObject password = s.find("passwords", "userId", userId);
        if (password == null) {
            throw new MWBackend.Fail(1, "请先设置登录密码");
        }
        if (!password.get("password").getAsString().equals(r.str("userPassword"))) {
            throw new MWBackend.Fail(1, "密码错误");
        }
        s.table("bindings").remove(binding);
        return new JsonPrimitive("解除绑定成功");
    }

    /** Takes the phone off its user, with the code sent to it for "unwrap". */
    private static JsonElement deleteMobile(Request r, Store s) {
        String mobile = mobile(r, "mobile");
        JsonObject user = s.find("users", "mobile", mobile);
        if (user == null) {
            throw new MWBackend.Fail(1, "该手机号未注册");
        }
        useCode(s, mobile, "unwrap", r.str("code"));
        user.addProperty("mobile", "");
        return new JsonPrimitive("解绑成功");
    }

    /** Gives the user a new phone, with the code sent to it for "phoneBound"; answers the user. */
    private static JsonElement updateMobile(Request r, Store s) {
        JsonObject user = Routes.user(s, r.required("userId"));
        String mobile = mobile(r, "mobile");
        JsonObject owner = s.find("users", "mobile", mobile);
        if (owner != null && owner != user) {
            throw new MWBackend.Fail(1, "该手机号已被其他账号绑定");
        }
        useCode(s, mobile, "phoneBound", r.str("code"));
        user.addProperty("mobile", mobile);
        return user;
    }
}
