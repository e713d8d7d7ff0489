// Test-only stand-in of the app's backend: accounts, start-up data, the engineer's pages, messages and schedule.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static backend.FsmServer.*;

class Accounts {
    private final FsmServer s;
    private final SecureRandom random = new SecureRandom();

    Accounts(FsmServer server) {
        s = server;
        s.route("AppSysPara", r -> list(Collections.singletonList(s.db.getAsJsonObject("syspara"))));
        s.route("AppStartImages", r -> list(rows(s.t("startimages"))));
        s.route("AppCheckUserCodeExist", r -> done(obj("mobile", account(r.p("name")).get("mobile")), "账号存在"));
        s.route("AppUserLogin", r -> {
            JsonObject e = account(r.p("name"));
            check(!r.p("password").isEmpty(), "请输入密码");
            check(r.p("password").equals(s(e, "password")), "密码错误");
            return login(e, r);
        });
        s.route("AppUserMobileLogin", r -> login(account(r.p("name")), r));
        s.route("AppSendVercode", r -> {
            String phone = r.p("cellphone");
            check(phone.matches("1[3-9]\\d{9}"), "手机号格式不正确");
            account(phone);
            String code = String.format("%06d", random.nextInt(1000000));
            s.codes.put(phone, code);
            return done(obj("ouid", s.id("vc"), "cellphone", phone, "vercode", code, "createtime", System.currentTimeMillis(),
                    "isavail", 1, "retrows", 1), "验证码已发送");
        });
        s.route("AppUserUpdatePwd", r -> {
            JsonObject e = account(r.p("name"));
            check(!r.p("password").isEmpty(), "请输入新密码");
            e.addProperty("password", r.p("password"));
            return done(obj("mobile", e.get("mobile")), "密码修改成功");
        });
        s.route("AppUserLogout", r -> {
            s.revoke(r.token);
            return done(obj(), "退出成功");
        });
        s.route("AppEngineer", r -> list(Collections.singletonList(profile(r.user))));
        s.route("AppUploadEngineerHeadImage", r -> {
            check(!r.files.isEmpty(), "请选择头像图片");
            String path = s.store("head", r.files.get(0));
            r.user.addProperty("headimage", path);
            return done(obj("filepath", path), "上传成功");
        });
        s.route("AppUploadOnlyFile", r -> {
            check(!r.files.isEmpty(), "请选择文件");
            JsonArray paths = new JsonArray();
            for (Upload u : r.files) paths.add(s.store("file", u));
            return done(obj("filepath", paths.get(0), "filelist", paths), "上传成功");
        });
        s.route("AppFpSet", r -> list(rows(s.t("fpset"))));
        s.route("AppCurProvider", r -> list(Collections.singletonList(s.db.getAsJsonObject("provider"))));
        s.route("AppVersion", r -> list(rows(s.t("versions"))));
        s.route("AppNewVersion", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : rows(s.t("versions"))) if (i(v, "isnew") == 1) out.add(v);
            return list(out);
        });
        // The identity check itself runs at an outside service: here it is recorded as passed.
        s.route("AppVerify", r -> {
            r.user.addProperty("isrealcert", 1);
            return list(Collections.singletonList(verify(r, "", "", 1)));
        });
        s.route("AppEngineerVerify", r -> {
            JsonObject o = s.find("orders", r.p("wouid"));
            check(o != null && s(o, "enguid").equals(s(r.user, "ouid")), "工单不存在");
            return list(Collections.singletonList(verify(r, s(o, "ouid"), s(o, "wocode"), 2)));
        });
        s.route("AppEngineerUploadPosition", r -> {
            JsonArray data;
            try {
                data = JsonParser.parseString(r.p("data")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new Refused("位置数据格式错误");
            }
            for (JsonObject p : rows(data)) {
                p.addProperty("useruid", s(r.user, "useruid"));
                s.positions.add(p);
                if (!s(p, "lng").matches("-?\\d+(\\.\\d+)?") || !s(p, "lat").matches("-?\\d+(\\.\\d+)?")) continue;
                for (JsonObject o : rows(s.t("orders"))) {
                    if (i(o, "wostatus") == 40 && s(o, "enguid").equals(s(r.user, "ouid"))) {
                        o.getAsJsonArray("positionlist").add(obj("ouid", s.id("pos"), "wouid", o.get("ouid"), "useruid", p.get("useruid"),
                                "lng", num(s(p, "lng")), "lat", num(s(p, "lat")), "machineid", p.get("machineid"), "sdesc", p.get("posaddress"),
                                "positiontime", p.get("positiontime"), "setouttime", o.get("setouttime"), "ctime", now()));
                    }
                }
            }
            return done(obj("retrows", data.size()), "上传成功");
        });
        s.route("AppAsTotalAll", r -> {
            JsonObject figures = s.db.getAsJsonObject("overview").getAsJsonObject(r.p("astype"));
            return list(figures == null ? Collections.<JsonObject>emptyList() : Collections.singletonList(figures));
        });

        s.route("AppEngineerMessage", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : rows(s.t("messages"))) {
                if ((r.p("mstype").isEmpty() || r.p("mstype").equals(s(m, "mstype"))) && has(s(m, "mstitle") + s(m, "mscontent"), r.p("mstitle"))) {
                    out.add(message(m));
                }
            }
            out.sort((a, b) -> s(b, "ctime").compareTo(s(a, "ctime")));
            return list(out);
        });
        s.route("AppEngineerMessageCount", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (int type = 1; type <= 5; type++) {
                JsonObject c = obj("mstype", type, "mstypedesc", s.label("mstype", type), "msgcount", 0, "totalcount", 0, "mstitle", "", "ctime", "");
                for (JsonObject m : rows(s.t("messages"))) {
                    if (i(m, "mstype") != type) continue;
                    c.addProperty("totalcount", i(c, "totalcount") + 1);
                    if (i(m, "isread") == 0) c.addProperty("msgcount", i(c, "msgcount") + 1);
                    if (s(m, "ctime").compareTo(s(c, "ctime")) > 0) {
                        c.add("mstitle", m.get("mstitle"));
                        c.add("ctime", m.get("ctime"));
                    }
                }
                out.add(c);
            }
            return list(out);
        });
        s.route("AppUpdateMessageIsread", r -> {
            s.need("messages", r.p("msuid"), "消息不存在").addProperty("isread", 1);
            return done(obj("ouid", r.p("msuid"), "isread", 1), "已读");
        });
        s.route("AppDelUserMessage", r -> {
            JsonArray kept = new JsonArray();
            int removed = 0;
            for (JsonObject m : rows(s.t("messages"))) {
                if (r.p("mstype").isEmpty() || r.p("mstype").equals(s(m, "mstype"))) removed++;
                else kept.add(m);
            }
            s.db.add("messages", kept);
            return done(obj("retrows", removed), "清除成功");
        });
        s.route("AppSelNotice", r -> {
            JsonObject n = s.find("notices", r.p("ouid"));
            return list(n == null ? Collections.<JsonObject>emptyList() : Collections.singletonList(n));
        });

        s.route("AppTaskDateList", r -> {
            List<JsonObject> out = new ArrayList<>();
            List<String> days = new ArrayList<>();
            for (JsonObject t : rows(s.t("tasks"))) {
                String day = s(t, "begintime").length() >= 10 ? s(t, "begintime").substring(0, 10) : s(t, "begintime");
                if (days.contains(day)) continue;
                days.add(day);
                out.add(obj("ouid", t.get("ouid"), "taskdate", day, "useruid", r.user.get("useruid")));
            }
            return list(out);
        });
        s.route("AppDateTaskList", r -> {
            check(!r.p("begintime").isEmpty(), "请选择日期");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : rows(s.t("tasks"))) if (s(t, "begintime").startsWith(r.p("begintime"))) out.add(task(t, r));
            out.sort((a, b) -> s(a, "begintime").compareTo(s(b, "begintime")));
            return list(out);
        });
        s.route("AppCalendarTask", r -> {
            JsonObject t = obj("ouid", s.id("task"), "ctime", now());
            fill(t, r);
            s.t("tasks").add(t);
            return done(task(t, r), "日程添加成功");
        });
        s.route("AppCalendarTaskUpdate", r -> {
            JsonObject t = s.need("tasks", r.p("ouid"), "日程不存在");
            fill(t, r);
            return done(task(t, r), "日程修改成功");
        });
        s.route("AppCalendarTaskDel", r -> {
            JsonObject t = s.need("tasks", r.p("ouid"), "日程不存在");
            s.t("tasks").remove(t);
            return done(task(t, r), "删除成功");
        });
    }

    private JsonObject account(String phone) {
        check(!phone.isEmpty(), "请输入手机号");
        for (JsonObject e : rows(s.t("engineers"))) if (phone.equals(s(e, "mobile")) && e.has("password")) return e;
        throw new Refused("该手机号未注册");
    }

    private JsonObject login(JsonObject e, Req r) {
        String[] session = s.issue(e);
        e.add("lastlogin", obj("lng", r.p("lng"), "lat", r.p("lat"), "posaddress", r.p("posaddress"), "machineid", r.p("machineid"),
                "pushtoken", r.p("pushtoken"), "mobiletype", r.p("mobiletype"), "time", now()));
        return done(obj("access_token", session[0], "jsessionid", session[1], "name", e.get("name"), "objuid", e.get("useruid"),
                "linkuid", e.get("ouid"), "usersig", "usersig-" + s(e, "useruid"), "headimg", e.get("headimage"), "mobile", e.get("mobile")), "登录成功");
    }

    private static JsonObject profile(JsonObject e) {
        JsonObject p = e.deepCopy();
        p.remove("password");
        p.remove("lastlogin");
        return p;
    }

    private JsonObject verify(Req r, String wouid, String orderno, int usetype) {
        JsonObject v = obj("ouid", s.id("vf"), "enguid", r.user.get("ouid"), "wouid", wouid, "orderno", orderno, "verifytype", usetype,
                "verifystatus", 1, "status", 1, "retrows", 1, "content", "身份核验已通过", "ctime", now());
        s.t("verifies").add(v);
        return v;
    }

    private JsonObject message(JsonObject m) {
        JsonObject v = m.deepCopy();
        v.addProperty("mstypedesc", s.label("mstype", s(m, "mstype")));
        v.add("mstime", m.get("ctime"));
        return v;
    }

    private void fill(JsonObject t, Req r) {
        check(!r.p("tasktitle").isEmpty(), "请输入日程标题");
        check(r.p("begintime").length() >= 10, "请选择开始时间");
        for (String k : new String[]{"tasktitle", "taskaddress", "begintime", "finishtime", "taskdesc"}) t.addProperty(k, r.p(k));
        t.addProperty("repeattype", r.p("repeattype").isEmpty() ? 1 : (int) num(r.p("repeattype")));
        t.addProperty("remindtype", r.p("remindtype").isEmpty() ? 1 : (int) num(r.p("remindtype")));
    }

    private JsonObject task(JsonObject t, Req r) {
        JsonObject v = t.deepCopy();
        v.addProperty("useruid", s(r.user, "useruid"));
        v.addProperty("repeattypedesc", s.label("repeattype", s(t, "repeattype")));
        v.addProperty("remindtypedesc", s.label("remindtype", s(t, "remindtype")));
        return v;
    }
}
