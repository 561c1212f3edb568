// Stands in for the app's back-end servers (see ChirpNewsServer): the login server's endpoints (LoginRepository, LoginConstants).
package com.quaveza.chirpnews.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * The login server ("passport/..."). A request body is {qdata, app_id, dec_group?}: qdata is the
 * base64 of the (secure-core encoded; here passed through) JSON of the parameters plus
 * public_params {app_id, time, sign, ...}. The sign is checked against the app's secret (seed
 * "login.apps"): MD5 of every parameter's value in case-insensitive key order, each followed by
 * "#", then appId#secret#time.
 *
 * <p>Users are seeded in "login.users" ({member_id, telephone, password, nickname, avatar}). An SMS
 * code is made here and written to the log as an SMS gateway would send it
 * ({@link ServerState#lastSmsCode(String)} reads it). Tokens, codes, image captchas and the login
 * history live in the state until the next reset.
 */
final class LoginHandlers {
    private static final Random RANDOM = new Random();
    /** SMS codes a number may ask for before an image captcha is needed. */
    private static final int SMS_WITHOUT_IMAGE = 3;

    private LoginHandlers() {
    }

    static void register(Map<String, Handler> r) {
        r.put("POST passport/captcha/sms", signed(LoginHandlers::smsCaptcha));
        r.put("POST passport/captcha/image", signed(LoginHandlers::imageCaptcha));
        r.put("POST passport/login/captcha", signed(LoginHandlers::loginByCaptcha));
        r.put("POST passport/login/password", signed(LoginHandlers::loginByPassword));
        r.put("POST passport/login/logout", signed(LoginHandlers::logout));
        r.put("POST passport/login/history", signed(LoginHandlers::history));
        r.put("POST passport/member/getInfo", signed(LoginHandlers::userInfo));
        r.put("POST passport/member/modifyPassword", signed(LoginHandlers::modifyPassword));
        r.put("POST passport/member/bindTelephone", signed(LoginHandlers::bindPhone));
        r.put("POST passport/member/changeTelephone", signed(LoginHandlers::changePhone));
    }

    private interface Work {
        JsonElement handle(JsonObject params, ServerState state) throws Exception;
    }

    /** Opens the envelope, checks the sign, then does the work with the parameters. */
    private static Handler signed(Work work) {
        return (call, state) -> {
            JsonObject body = call.bodyObject();
            if (!body.has("qdata")) {
                return Replies.fail(40001, "参数错误");
            }
            String json = new String(Base64.getDecoder().decode(body.get("qdata").getAsString()), StandardCharsets.UTF_8);
            JsonObject params = JsonParser.parseString(json).getAsJsonObject();
            JsonObject pub = params.has("public_params") ? params.remove("public_params").getAsJsonObject() : new JsonObject();
            String appId = body.has("app_id") ? body.get("app_id").getAsString() : "";
            JsonObject apps = login(state).getAsJsonObject("apps");
            if (!apps.has(appId) || !pub.has("sign") || !pub.has("time")) {
                return Replies.fail(40002, "非法请求");
            }
            String expected = sign(params, appId, apps.get(appId).getAsString(), pub.get("time").getAsString());
            if (!expected.equals(pub.get("sign").getAsString())) {
                return Replies.fail(40003, "签名错误");
            }
            return work.handle(params, state);
        };
    }

    static String sign(JsonObject params, String appId, String secret, String time) throws Exception {
        List<String> keys = new ArrayList<>(params.keySet());
        keys.sort((a, b) -> a.toLowerCase().compareTo(b.toLowerCase()));
        StringBuilder src = new StringBuilder();
        for (String key : keys) {
            JsonElement v = params.get(key);
            if (v.isJsonNull()) {
                src.append("null");
            } else if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isBoolean()) {
                src.append(v.getAsBoolean() ? 1 : 0);
            } else if (v.isJsonPrimitive()) {
                src.append(v.getAsString());
            } else {
                src.append(v);
            }
            src.append('#');
        }
        src.append(appId).append('#').append(secret).append('#').append(time);
        byte[] digest = MessageDigest.getInstance("MD5").digest(src.toString().getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    //----- data -----

    private static JsonObject login(ServerState state) {
        return state.section("login");
    }

    private static JsonArray users(ServerState state) {
        JsonObject login = login(state);
        if (!login.has("users")) {
            login.add("users", new JsonArray());
        }
        return login.getAsJsonArray("users");
    }

    private static JsonObject userByTel(ServerState state, String tel) {
        for (JsonElement e : users(state)) {
            JsonObject u = e.getAsJsonObject();
            if (u.has("telephone") && tel != null && tel.equals(u.get("telephone").getAsString())) {
                return u;
            }
        }
        return null;
    }

    private static JsonObject userById(ServerState state, String memberId) {
        for (JsonElement e : users(state)) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("member_id").getAsString().equals(memberId)) {
                return u;
            }
        }
        return null;
    }

    /** The user the token belongs to; null when it is unknown or logged out. */
    private static JsonObject userByToken(ServerState state, JsonObject params) {
        String token = str(params, "token");
        JsonObject tokens = state.section("login_tokens");
        if (token.isEmpty() || !tokens.has(token)) {
            return null;
        }
        return userById(state, tokens.get(token).getAsString());
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int integer(JsonObject o, String key) {
        try {
            return o.has(key) ? o.get(key).getAsInt() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static boolean isMobile(String tel) {
        return tel.matches("1[3-9]\\d{9}");
    }

    /** The user as the app's UserModel reads it, with a new token. */
    private static JsonObject session(ServerState state, JsonObject user, String way) {
        String token = UUID.randomUUID().toString().replace("-", "");
        state.section("login_tokens").addProperty(token, user.get("member_id").getAsString());
        JsonObject history = state.section("login_history");
        history.addProperty(user.get("member_id").getAsString(), way);
        JsonObject data = userModel(user);
        data.addProperty("token", token);
        return data;
    }

    private static JsonObject userModel(JsonObject user) {
        JsonObject data = new JsonObject();
        data.addProperty("member_id", user.get("member_id").getAsString());
        data.addProperty("nickname", str(user, "nickname"));
        data.addProperty("avatar", str(user, "avatar"));
        data.addProperty("telephone", str(user, "telephone"));
        data.addProperty("is_bind_tel", str(user, "telephone").isEmpty() ? 0 : 1);
        return data;
    }

    /** Checks and uses up the latest SMS code sent to the number (the id too when given). */
    private static boolean useSmsCode(ServerState state, String tel, String code, int id) {
        JsonObject codes = state.section("login_sms");
        if (!codes.has(tel)) {
            return false;
        }
        JsonObject sent = codes.getAsJsonObject(tel);
        boolean ok = sent.get("code").getAsString().equals(code) && (id == 0 || sent.get("id").getAsInt() == id);
        if (ok) {
            codes.remove(tel);
        }
        return ok;
    }

    //----- endpoints -----

    private static JsonElement smsCaptcha(JsonObject p, ServerState state) {
        String tel = str(p, "telephone");
        if (!isMobile(tel)) {
            return Replies.fail(40101, "请输入正确的手机号");
        }
        int way = integer(p, "use_way");
        if ((way == 6 || way == 9) && userByTel(state, tel) != null) {
            return Replies.fail(40502, "该手机号已绑定其他账号");
        }
        JsonObject counts = state.section("login_sms_count");
        int count = counts.has(tel) ? counts.get(tel).getAsInt() : 0;
        if (count >= SMS_WITHOUT_IMAGE) {
            JsonObject images = state.section("login_images");
            String imgId = String.valueOf(integer(p, "img_id"));
            if (!images.has(imgId) || !images.get(imgId).getAsString().equalsIgnoreCase(str(p, "img_code"))) {
                return Replies.fail(40171, "请输入图形验证码");
            }
            images.remove(imgId);
        }
        counts.addProperty(tel, count + 1);
        JsonObject login = login(state);
        int id = (login.has("next_sms_id") ? login.get("next_sms_id").getAsInt() : 1);
        login.addProperty("next_sms_id", id + 1);
        String code = String.format("%04d", RANDOM.nextInt(10000));
        JsonObject sent = new JsonObject();
        sent.addProperty("code", code);
        sent.addProperty("id", id);
        sent.addProperty("use_way", way);
        state.section("login_sms").add(tel, sent);
        System.out.println("[sms gateway] to " + tel + ": 您的验证码是 " + code + " (use_way " + way + ", id " + id + ")");
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        return Replies.ok(data);
    }

    private static JsonElement imageCaptcha(JsonObject p, ServerState state) throws Exception {
        String text = String.format("%04d", RANDOM.nextInt(10000));
        JsonObject login = login(state);
        int id = (login.has("next_image_id") ? login.get("next_image_id").getAsInt() : 1);
        login.addProperty("next_image_id", id + 1);
        state.section("login_images").addProperty(String.valueOf(id), text);
        BufferedImage image = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 40);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
        g.drawString(text, 22, 30);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        JsonObject data = new JsonObject();
        data.addProperty("base64", Base64.getEncoder().encodeToString(png.toByteArray()));
        data.addProperty("id", id);
        return Replies.ok(data);
    }

    /** Logs in with an SMS code; an unknown number is registered on the way. */
    private static JsonElement loginByCaptcha(JsonObject p, ServerState state) {
        String tel = str(p, "telephone");
        if (!useSmsCode(state, tel, str(p, "captcha"), integer(p, "captcha_id"))) {
            return Replies.fail(40104, "验证码错误或已过期");
        }
        JsonObject user = userByTel(state, tel);
        if (user == null) {
            JsonObject login = login(state);
            int next = login.has("next_member_id") ? login.get("next_member_id").getAsInt() : 20000;
            login.addProperty("next_member_id", next + 1);
            user = new JsonObject();
            user.addProperty("member_id", String.valueOf(next));
            user.addProperty("telephone", tel);
            user.addProperty("nickname", "用户" + tel.substring(7));
            user.addProperty("avatar", "");
            users(state).add(user);
        }
        return Replies.ok(session(state, user, "phone_login"));
    }

    private static JsonElement loginByPassword(JsonObject p, ServerState state) {
        JsonObject user = userByTel(state, str(p, "telephone"));
        if (user == null) {
            return Replies.fail(40121, "该账号不存在，可使用验证码登录");
        }
        if (!user.has("password") || !user.get("password").getAsString().equals(str(p, "password"))) {
            return Replies.fail(40105, "账号或密码错误");
        }
        return Replies.ok(session(state, user, "account_login"));
    }

    private static JsonElement logout(JsonObject p, ServerState state) {
        state.section("login_tokens").remove(str(p, "token"));
        return Replies.ok(null);
    }

    private static JsonElement userInfo(JsonObject p, ServerState state) {
        JsonObject user = userByToken(state, p);
        if (user == null) {
            return Replies.fail(-126, "登录已失效，请重新登录");
        }
        JsonObject data = userModel(user);
        data.addProperty("token", str(p, "token"));
        return Replies.ok(data);
    }

    /** The accounts that logged in here before, newest last, each with the way to log in again. */
    private static JsonElement history(JsonObject p, ServerState state) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> e : state.section("login_history").entrySet()) {
            JsonObject user = userById(state, e.getKey());
            if (user == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("avatar", str(user, "avatar"));
            item.addProperty("nickname", str(user, "nickname"));
            item.addProperty("telephone", str(user, "telephone"));
            item.addProperty("tip", "上次登录");
            item.addProperty("recommend_way", "account_login".equals(e.getValue().getAsString()) ? "phone_login" : e.getValue().getAsString());
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Replies.ok(data);
    }

    /** Without a token: finds the password by SMS code; with one: changes the user's own. */
    private static JsonElement modifyPassword(JsonObject p, ServerState state) {
        String tel = str(p, "telephone");
        JsonObject user = userByTel(state, tel);
        if (user == null) {
            return Replies.fail(40121, "该手机号尚未注册");
        }
        if (!str(p, "token").isEmpty()) {
            JsonObject owner = userByToken(state, p);
            if (owner == null) {
                return Replies.fail(-126, "登录已失效，请重新登录");
            }
            if (owner != user) {
                return Replies.fail(40106, "手机号与当前账号不符");
            }
        }
        String pwd = str(p, "password");
        if (pwd.length() < 6) {
            return Replies.fail(40107, "密码长度太短，至少6位");
        }
        if (!useSmsCode(state, tel, str(p, "captcha"), integer(p, "captcha_id"))) {
            return Replies.fail(40104, "验证码错误或已过期");
        }
        user.addProperty("password", pwd);
        return Replies.ok(null);
    }

    private static JsonElement bindPhone(JsonObject p, ServerState state) {
        return setPhone(p, state, false);
    }

    private static JsonElement changePhone(JsonObject p, ServerState state) {
        return setPhone(p, state, true);
    }

    private static JsonElement setPhone(JsonObject p, ServerState state, boolean change) {
        JsonObject user = userByToken(state, p);
        if (user == null) {
            return Replies.fail(-126, "登录已失效，请重新登录");
        }
        String tel = str(p, "telephone");
        if (!isMobile(tel)) {
            return Replies.fail(40101, "请输入正确的手机号");
        }
        if (!change && !str(user, "telephone").isEmpty()) {
            return Replies.fail(40503, "该账号已绑定手机号");
        }
        JsonObject other = userByTel(state, tel);
        if (other != null && other != user) {
            return Replies.fail(40502, "该手机号已绑定其他账号");
        }
        if (!useSmsCode(state, tel, str(p, "captcha"), integer(p, "captcha_id"))) {
            return Replies.fail(40104, "验证码错误或已过期");
        }
        user.addProperty("telephone", tel);
        return Replies.ok(userModel(user));
    }
}
