// Test-only stand-in of the app's backend: work orders, their status steps, parts, settlement, payment and supervision.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import static backend.FsmServer.*;

/**
 * Status: 20 to grab, 25 to accept, 30 to book, 35 to depart, 40 to arrive, 45 to finish, 50 to pay, 55 to sign,
 * 90 declined (back to the dispatcher), 95 returned, 99 done.
 */
class Orders {
    private static final List<Integer> PENDING = Arrays.asList(25, 30, 35, 40, 45, 50, 55);
    private static final List<Integer> FINISHED = Arrays.asList(95, 99, 100);
    private static final String[] LISTS = {"imagelist1", "imagelist2", "imagelist3", "imagelist4", "partsapplist", "partsalllist",
            "partslist", "positionlist", "services"};
    private final FsmServer s;

    Orders(FsmServer server) {
        s = server;
        for (JsonObject o : rows(s.t("orders"))) {
            for (String k : LISTS) if (!o.has(k)) o.add(k, new JsonArray());
            partFlags(o);
        }

        s.route("AppEngineerWoList", r -> list(mine(r, PENDING, o -> true)));
        s.route("AppFinishEngineerWoList", r -> list(mine(r, FINISHED, o -> true)));
        s.route("AppAllEngineerWoList", r -> list(mine(r, null,
                o -> r.p("prduid").isEmpty() || r.p("prduid").equals(s(o, "prduid")) || r.p("prduid").equals(s(o, "prdentityuid")))));
        s.route("AppAllCustomerWoList", r -> list(mine(r, null, o -> r.p("cstmuid").equals(s(o, "cstmuid")))));
        s.route("AppProviderWoList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : rows(s.t("orders"))) {
                if (i(o, "wostatus") == 20 && s(o, "enguid").isEmpty() && s(o, "prvduid").equals(s(r.user, "prvduid"))) out.add(view(o));
            }
            return list(out);
        });
        s.route("AppEngineerWoListCount", r -> list(Collections.singletonList(obj("allcount", mine(r, null, o -> true).size(),
                "dbcount", mine(r, PENDING, o -> true).size(), "ybcount", mine(r, FINISHED, o -> true).size()))));
        s.route("AppFirstPageNumbers", r -> {
            int unread = 0;
            for (JsonObject m : rows(s.t("messages"))) if (i(m, "isread") == 0) unread++;
            return list(Collections.singletonList(obj("ouid", r.user.get("ouid"), "msgcount", unread, "wocount", mine(r, PENDING, o -> true).size(),
                    "wospcount", supervises(r, 0).size(), "totalcount", mine(r, null, o -> true).size())));
        });
        s.route("AppWoRefreshCurrent", r -> {
            JsonObject o = s.find("orders", r.p("ouid"));
            boolean visible = o != null && (s(o, "enguid").equals(s(r.user, "ouid")) || (i(o, "wostatus") == 20 && s(o, "enguid").isEmpty()));
            return list(visible ? Collections.singletonList(view(o)) : Collections.<JsonObject>emptyList());
        });

        s.route("AppSelSnatchWo", r -> {
            JsonObject o = s.need("orders", r.p("ouid"), "工单不存在");
            check(flag("FP0202-0001") == 1, "抢单功能未开启");
            check(i(o, "wostatus") == 20 && s(o, "enguid").isEmpty() && s(o, "prvduid").equals(s(r.user, "prvduid")), "该工单已被抢或不可抢");
            o.add("enguid", r.user.get("ouid"));
            o.addProperty("wostatus", 25);
            o.addProperty("snatchtime", now());
            return done(view(o), "抢单成功");
        });
        s.route("AppSelReceiveWo", r -> step(at(r, "ouid", 25), 30, "receivetime", "接单成功"));
        s.route("AppSelRefuseWo", r -> {
            JsonObject o = at(r, "ouid", 25);
            check(!r.p("operatedesc").isEmpty(), "请填写拒单原因");
            o.addProperty("enguid", "");
            o.addProperty("refusedesc", r.p("operatedesc"));
            return step(o, 90, "refusetime", "拒单成功");
        });
        s.route("AppSelWoSubscribe", r -> {
            JsonObject o = at(r, "ouid", 30, 35);
            check(!r.p("expectdate").isEmpty(), "请选择预约日期");
            String fault = faultType(r.p("faulttype"));
            check(fault != null, "请选择故障类型");
            for (String k : new String[]{"expectdate", "expecttime", "expectnotes", "faulttype"}) o.addProperty(k, r.p(k));
            o.addProperty("faulttypedesc", fault);
            return step(o, 35, "subscribetime", "预约成功");
        });
        s.route("AppSelWoSetout", r -> {
            JsonObject o = at(r, "ouid", 35);
            check(i(o, "ispartsappfinished") == 1, "备件申请未完成");
            check(!r.p("operatedesc").isEmpty(), "请选择预计到达时间");
            o.addProperty("setoutdesc", r.p("operatedesc"));
            return step(o, 40, "setouttime", "出发成功");
        });
        s.route("AppUploadFile", r -> {
            JsonObject o = own(r, "ouid");
            check(r.p("biztype").matches("[123]"), "业务类型不正确");
            check(!r.files.isEmpty(), "请选择上传文件");
            JsonArray paths = new JsonArray();
            for (Upload u : r.files) {
                String path = s.store("wo/" + s(o, "ouid"), u);
                paths.add(path);
                boolean video = u.type.startsWith("video") || u.filename.toLowerCase().endsWith(".mp4");
                o.getAsJsonArray("imagelist" + r.p("biztype")).add(obj("ouid", s.id("img"), "wouid", o.get("ouid"),
                        "biztype", Integer.parseInt(r.p("biztype")), "filetype", video ? 2 : 1, "img_url", path, "ctime", now()));
            }
            return done(obj("filepath", paths.get(0), "filelist", paths), "上传成功");
        });
        s.route("AppSelWoArraive", r -> {
            JsonObject o = at(r, "ouid", 40);
            check(o.getAsJsonArray("imagelist1").size() > 0, "请先上传现场环境照片");
            boolean verified = false;
            for (JsonObject v : rows(s.t("verifies"))) verified |= s(v, "wouid").equals(s(o, "ouid")) && i(v, "verifystatus") == 1;
            check(verified || flag("FP0203-0001") != 1, "请先完成身份核验");
            return step(o, 45, "arrivetime", "签到成功");
        });
        s.route("AppSelWoReport", r -> {
            JsonObject o = at(r, "ouid", 45);
            check(o.getAsJsonArray("imagelist2").size() > 0, "请先上传故障照片");
            o.addProperty("servicenotes", r.p("servicenotes"));
            return step(o, 45, "reporttime", "上报成功");
        });
        s.route("AppSelWoHangup", r -> {
            JsonObject o = at(r, "ouid", 45);
            check(!r.p("operatedesc").isEmpty(), "请填写挂起原因");
            o.addProperty("hangupdesc", r.p("operatedesc"));
            return step(o, 45, "hanguptime", "挂起成功");
        });
        s.route("AppReturnBack", r -> {
            JsonObject o = at(r, "ouid", 30, 35, 40, 45);
            check(i(o, "ispartsappfinished") == 1, "备件申请中，请完成后再退回！");
            check(!r.p("operatedesc").isEmpty(), "请填写退回原因");
            o.addProperty("returndesc", r.p("operatedesc"));
            return step(o, 95, "returntime", "退回成功");
        });

        s.route("AppSelWoPartApplyConfirm", r -> {
            JsonObject o = at(r, "ouid", 30, 35);
            List<JsonObject> wanted = rows(data(r));
            check(!wanted.isEmpty(), "请选择备件");
            for (JsonObject w : wanted) {
                s.need("parts", s(w, "partsuid"), "备件不存在");
                check(num(s(w, "partscount")) >= 1, "申请数量不正确");
            }
            for (JsonObject w : wanted) {
                JsonObject p = s.find("parts", s(w, "partsuid"));
                JsonObject rec = obj("ouid", s.id("pa"), "kind", "apply", "applyno", "SQ" + System.currentTimeMillis() % 1000000000, "wouid", o.get("ouid"),
                        "partsuid", p.get("ouid"), "partscount", (int) num(s(w, "partscount")), "applystatus", 1, "applytime", now(), "partsnotes", "", "approvenotes", "");
                s.t("partrecords").add(rec);
                o.getAsJsonArray("partsapplist").add(obj("ouid", rec.get("ouid"), "wouid", o.get("ouid"), "partsuid", p.get("ouid"),
                        "partsname", p.get("partsname"), "partscode", p.get("partscode"), "partsspecs", p.get("partsspecs"),
                        "partscount", rec.get("partscount"), "price", s(p, "price"), "status", 1, "statusdesc", "申请中", "ctime", now()));
            }
            partFlags(o);
            return done(obj("ouid", o.get("ouid"), "retrows", wanted.size()), "申请成功");
        });
        s.route("AppSelPartsReturn", r -> {
            useParts(own(r, "ouid"), data(r), false);
            return done(obj("ouid", r.p("ouid")), "备件归还成功");
        });
        s.route("AppHeXiao", r -> {
            useParts(at(r, "ouid", 45), data(r), true);
            return done(obj("ouid", r.p("ouid")), "备件核销成功");
        });
        s.route("AppEngineerApply", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : records("apply")) {
                if ((r.p("applystatus").isEmpty() || r.p("applystatus").equals(s(p, "applystatus")))
                        && (r.p("partsuid").isEmpty() || r.p("partsuid").equals(s(p, "partsuid")))
                        && has(s(p, "partsname") + s(p, "partscode") + s(p, "wocode") + s(p, "applyno"), r.p("partsname"))) out.add(p);
            }
            return list(out);
        });
        s.route("AppPartsListApply", r -> list(applies(1)));
        s.route("AppPartsListOut", r -> list(applies(2)));
        s.route("AppPartsListReturn", r -> list(records("return")));
        s.route("AppPartsListRecover", r -> list(records("recover")));
        s.route("AppPartsListCountAll", r -> list(Collections.singletonList(obj("ouid", r.user.get("ouid"), "sqcount", applies(1).size(),
                "lqcount", applies(2).size(), "ghcount", records("return").size(), "hscount", records("recover").size()))));

        s.route("AppCostdetailsList", r -> {
            JsonObject o = own(r, "ouid");
            JsonObject reply = list(o.has("costdetails") ? rows(o.getAsJsonArray("costdetails")) : costs(o));
            reply.getAsJsonObject("data").add("settletype", o.get("settletype"));
            return reply;
        });
        s.route("AppOrderSettlement", r -> {
            JsonObject o = at(r, "ouid", 45);
            check(i(o, "settletype") != 3, "该工单按工时结算");
            check(i(o, "ispartshexiaofinished") == 1, "备件核销未完成，请完成后继续！");
            check(r.p("settlementtype").matches("[123]"), "结算方式不正确");
            check(num(r.p("settleamount")) >= 0, "结算金额不能小于零");
            JsonArray costs = data(r);
            for (String k : new String[]{"woamount", "payamount", "settleamount", "discountamount", "amountdesc"}) o.addProperty(k, r.p(k));
            o.add("costdetails", costs);
            if (r.p("settlementtype").equals("3")) {
                step(o, 55, "settletime", "");
                return done(obj("wouid", o.get("ouid"), "payamount", num(r.p("settleamount")), "status", 3), "结算成功");
            }
            s.t("payments").remove(payment(o));
            String tradeno = "T" + System.currentTimeMillis();
            JsonObject pay = obj("ouid", s.id("pay"), "wouid", o.get("ouid"), "tradeno", tradeno, "qrcode", "upload/pay/" + tradeno + ".png",
                    "payamount", num(r.p("settleamount")), "paytype", Integer.parseInt(r.p("settlementtype")), "status", 1,
                    "seller", s.db.getAsJsonObject("syspara").get("fsm_app_company_name"), "buyer", view(o).get("cstmname"), "ctime", now());
            s.t("payments").add(pay);
            o.addProperty("paystatus", 1);
            o.add("paytype", pay.get("paytype"));
            step(o, 50, "settletime", "");
            return done(pay.deepCopy(), "订单生成成功");
        });
        s.route("AppGetPayResult", r -> {
            JsonObject pay = payment(own(r, "wouid"));
            check(pay != null, "未找到支付订单");
            return done(pay.deepCopy(), i(pay, "status") == 3 ? "支付成功" : "等待支付");
        });
        s.route("AppWorkOrderCancelPay", r -> {
            JsonObject o = at(r, "ouid", 50);
            s.t("payments").remove(payment(o));
            for (String k : new String[]{"paystatus", "paytype", "costdetails", "woamount", "payamount", "settleamount", "discountamount", "amountdesc"}) {
                o.remove(k);
            }
            return step(o, 45, "canceltime", "取消成功");
        });
        s.route("AppSetWorkhours", r -> {
            JsonObject o = at(r, "ouid", 45);
            check(i(o, "settletype") == 3, "该工单不是工时结算");
            check(i(o, "ispartshexiaofinished") == 1, "备件核销未完成，请完成后继续！");
            check(num(r.p("workhours")) > 0, "请填写正确的工时");
            o.addProperty("workhours", r.p("workhours"));
            step(o, 55, "settletime", "");
            return done(view(o), "结算成功");
        });
        s.route("AppSelWoSign", r -> {
            JsonObject o = at(r, "ouid", 55);
            check(!r.files.isEmpty(), "请先签字");
            o.addProperty("signimg", s.store("wo/" + s(o, "ouid"), r.files.get(0)));
            return step(o, 99, "finishtime", "签字成功");
        });

        s.route("AppEngineerSupervise", r -> list(supervises(r, 0)));
        s.route("AppEngineerSuperviseReplay", r -> list(supervises(r, 1)));
        s.route("AppEngineerSuperviseCount", r -> list(Collections.singletonList(obj("dhfcount", supervises(r, 0).size(),
                "yhfcount", supervises(r, 1).size()))));
        s.route("AppSuperviseReplay", r -> {
            JsonObject v = s.need("supervises", r.p("ouid"), "督办不存在");
            check(i(v, "status") == 0, "该督办已回复");
            check(!r.p("replydesc").isEmpty(), "请填写回复内容");
            v.addProperty("status", 1);
            v.addProperty("replydesc", r.p("replydesc"));
            v.addProperty("replytime", now());
            return done(obj("ouid", v.get("ouid"), "status", 1), "回复成功");
        });
    }

    boolean markPaid(String ouid) {
        JsonObject o = s.find("orders", ouid);
        JsonObject pay = o == null ? null : payment(o);
        if (pay == null || i(o, "wostatus") != 50) return false;
        pay.addProperty("status", 3);
        o.addProperty("paystatus", 3);
        o.addProperty("paytime", now());
        step(o, 55, "paidtime", "");
        return true;
    }

    boolean approveParts(String ouid) {
        JsonObject o = s.find("orders", ouid);
        List<JsonObject> pending = new ArrayList<>();
        for (JsonObject p : rows(s.t("partrecords"))) {
            if (s(p, "kind").equals("apply") && s(p, "wouid").equals(ouid) && i(p, "applystatus") == 1) pending.add(p);
        }
        if (o == null || pending.isEmpty()) return false;
        for (JsonObject rec : pending) {
            JsonObject p = s.find("parts", s(rec, "partsuid"));
            int n = i(rec, "partscount");
            String sn = "SN-" + s(p, "partscode") + "-" + s.id("x");
            rec.addProperty("applystatus", 2);
            rec.addProperty("approvenotes", "同意");
            for (JsonObject a : rows(o.getAsJsonArray("partsapplist"))) {
                if (s(a, "ouid").equals(s(rec, "ouid"))) {
                    a.addProperty("status", 2);
                    a.addProperty("statusdesc", "已领取");
                }
            }
            o.getAsJsonArray("partslist").add(obj("ouid", s.id("pl"), "wouid", ouid, "partsuid", p.get("ouid"), "partsname", p.get("partsname"),
                    "partscode", p.get("partscode"), "partssn", sn, "partscount", n, "status", 1, "isretrieve", 0, "ctime", now()));
            o.getAsJsonArray("partsalllist").add(obj("ouid", s.id("pal"), "wouid", ouid, "partsuid", p.get("ouid"), "partsname", p.get("partsname"),
                    "partscode", p.get("partscode"), "partsspecs", p.get("partsspecs"), "partssn", sn, "partscount", n, "price", s(p, "price"),
                    "needreturn", s(p, "needreturn"), "needreturndesc", i(p, "needreturn") == 1 ? "需返还" : "无需返还", "usecount", "0", "returncount", "0"));
            for (JsonObject st : rows(s.t("stock"))) {
                if (s(st, "partsuid").equals(s(p, "ouid")) && i(st, "partscount") >= n) {
                    st.addProperty("partscount", i(st, "partscount") - n);
                    st.addProperty("partsoutcount", i(st, "partsoutcount") + n);
                    break;
                }
            }
        }
        partFlags(o);
        return true;
    }

    /** The order of the key's id if it is the engineer's, else refused. */
    private JsonObject own(Req r, String key) {
        JsonObject o = s.find("orders", r.p(key));
        check(o != null && s(o, "enguid").equals(s(r.user, "ouid")), "工单不存在");
        return o;
    }

    private JsonObject at(Req r, String key, Integer... statuses) {
        JsonObject o = own(r, key);
        check(Arrays.asList(statuses).contains(i(o, "wostatus")), "工单当前为" + s.label("wostatus", s(o, "wostatus")) + "，不能进行此操作");
        return o;
    }

    /** Moves the order to the status, stamps the time field and answers the step as done. */
    private JsonObject step(JsonObject o, int status, String timeField, String message) {
        o.addProperty("wostatus", status);
        o.addProperty(timeField, now());
        return done(obj("ouid", o.get("ouid"), "wostatus", status, "wostatusdesc", s.label("wostatus", status)), message);
    }

    private List<JsonObject> mine(Req r, List<Integer> statuses, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows(s.t("orders"))) {
            if (!s(o, "enguid").equals(s(r.user, "ouid")) || (statuses != null && !statuses.contains(i(o, "wostatus")))) continue;
            JsonObject v = view(o);
            if (filter.test(v)) out.add(v);
        }
        out.sort((a, b) -> s(b, "ctime").compareTo(s(a, "ctime")));
        return out;
    }

    /** The order as the app reads it: customer, contact, address, product and engineers joined in. */
    JsonObject view(JsonObject o) {
        JsonObject v = o.deepCopy();
        v.remove("services");
        v.remove("costdetails");
        copy(s.find("customers", s(o, "cstmuid")), v, "cstmname", "contactname", "mobile", "contactuid", "contactuseruid");
        JsonObject a = s.find("addresses", s(o, "addruid"));
        if (a != null) {
            v.add("address", a.get("adaddress"));
            v.add("address_street", a.get("street"));
            v.add("addrlongitude", a.get("lng"));
            v.add("addrlatitude", a.get("lat"));
        }
        JsonObject pe = s.find("prdentities", s(o, "prdentityuid"));
        copy(pe, v, "prduid", "prdsn");
        copy(s.find("products", s(pe, "prduid")), v, "prdcode", "prdname", "prdspecs");
        v.addProperty("wostatusdesc", s.label("wostatus", s(o, "wostatus")));
        v.addProperty("wotypedesc", s.label("wotype", s(o, "wotype")));
        v.addProperty("servicetypedesc", s.label("servicetype", s(o, "servicetype")));
        JsonArray engineers = new JsonArray();
        List<String> uids = new ArrayList<>(Collections.singletonList(s(o, "enguid")));
        if (o.has("assist")) for (JsonElement e : o.getAsJsonArray("assist")) uids.add(e.getAsString());
        for (String uid : uids) {
            JsonObject e = s.find("engineers", uid);
            if (e != null) engineers.add(obj("ouid", "we-" + s(o, "ouid") + "-" + uid, "wouid", o.get("ouid"), "engineeruid", uid,
                    "name", e.get("name"), "mobile", e.get("mobile"), "worktype", uid.equals(s(o, "enguid")) ? 1 : 2, "status", 1, "ctime", o.get("ctime")));
        }
        v.add("engineerlist", engineers);
        return v;
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        if (from != null) for (String k : keys) if (from.has(k)) to.add(k, from.get(k));
    }

    private JsonArray data(Req r) {
        try {
            return r.p("data").isEmpty() ? new JsonArray() : JsonParser.parseString(r.p("data")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Refused("数据格式错误");
        }
    }

    /** Gives parts back (write-off false) or writes them off (used and returned counts) from the order's held parts. */
    private void useParts(JsonObject o, JsonArray data, boolean writeOff) {
        JsonArray held = o.getAsJsonArray("partslist");
        int total = 0;
        for (JsonObject d : rows(data)) {
            JsonObject h = null;
            for (JsonObject x : rows(held)) if (s(x, "ouid").equals(s(d, "ouid"))) h = x;
            check(h != null, "备件不存在");
            int use = writeOff ? (int) num(s(d, "currentusecount")) : 0, back = (int) num(s(d, "currentreturncount"));
            check(use >= 0 && back >= 0 && use + back <= i(h, "partscount"), "数量不能超过可用数量");
            total += use + back;
        }
        check(total > 0, writeOff ? "请填写使用或归还数量" : "请填写归还数量");
        for (JsonObject d : rows(data)) {
            int use = writeOff ? (int) num(s(d, "currentusecount")) : 0, back = (int) num(s(d, "currentreturncount"));
            for (JsonObject h : rows(held)) {
                if (!s(h, "ouid").equals(s(d, "ouid"))) continue;
                h.addProperty("partscount", i(h, "partscount") - use - back);
                for (JsonObject a : rows(o.getAsJsonArray("partsalllist"))) {
                    if (!s(a, "partssn").equals(s(h, "partssn"))) continue;
                    a.addProperty("usecount", String.valueOf(i(a, "usecount") + use));
                    a.addProperty("returncount", String.valueOf(i(a, "returncount") + back));
                }
                if (back > 0) record("return", "GH", o, h, back);
                if (use > 0 && i(s.find("parts", s(h, "partsuid")), "needreturn") == 1) record("recover", "HS", o, h, use);
                if (i(h, "partscount") == 0) held.remove(h);
            }
        }
        partFlags(o);
    }

    /** Parts applied are finished when none waits for approval; written off when the engineer holds none for the order. */
    private static void partFlags(JsonObject o) {
        int pending = 0;
        for (JsonObject a : rows(o.getAsJsonArray("partsapplist"))) if (i(a, "status") == 1) pending++;
        o.addProperty("ispartsappfinished", pending == 0 ? 1 : 0);
        o.addProperty("ispartshexiaofinished", o.getAsJsonArray("partslist").size() == 0 ? 1 : 0);
    }

    private void record(String kind, String prefix, JsonObject o, JsonObject part, int count) {
        s.t("partrecords").add(obj("ouid", s.id(kind), "kind", kind, "applyno", prefix + System.currentTimeMillis() % 1000000000,
                "wouid", o.get("ouid"), "partsuid", part.get("partsuid"), "partscount", count, "applystatus", 1, "applytime", now()));
    }

    /** Part records of a kind (apply, return, recover) with the part and the order joined in. */
    private List<JsonObject> records(String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : rows(s.t("partrecords"))) {
            if (!s(p, "kind").equals(kind)) continue;
            JsonObject v = p.deepCopy();
            copy(s.find("parts", s(p, "partsuid")), v, "partsname", "partscode", "partsspecs");
            JsonObject o = s.find("orders", s(p, "wouid"));
            if (o != null) copy(view(o), v, "wocode", "cstmname");
            v.add("partsapplyuid", p.get("ouid"));
            v.addProperty("applystatusdesc", s.label("applystatus", s(p, "applystatus")));
            out.add(v);
        }
        out.sort((a, b) -> s(b, "applytime").compareTo(s(a, "applytime")));
        return out;
    }

    private List<JsonObject> applies(int status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : records("apply")) if (i(p, "applystatus") == status) out.add(p);
        return out;
    }

    /** The cost rows of an unsettled order: the parts used and the order's service items. */
    private List<JsonObject> costs(JsonObject o) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : rows(o.getAsJsonArray("partsalllist"))) {
            int n = i(a, "usecount");
            if (n > 0) out.add(obj("ouid", "cd-" + s(a, "ouid"), "wouid", o.get("ouid"), "costtype", "2", "name", a.get("partsname"),
                    "partscode", a.get("partscode"), "partssn", a.get("partssn"), "num", n, "standprice", i(a, "price"),
                    "realprice", num(s(a, "price")), "woamount", n * num(s(a, "price")), "payamount", n * num(s(a, "price"))));
        }
        for (JsonElement uid : o.getAsJsonArray("services")) {
            JsonObject v = s.find("services", uid.getAsString());
            if (v != null) out.add(obj("ouid", "cd-" + s(o, "ouid") + "-" + s(v, "ouid"), "wouid", o.get("ouid"), "costtype", "1",
                    "serviceuid", v.get("ouid"), "name", v.get("name"), "num", 1, "standprice", v.get("standprice"),
                    "realprice", v.get("realprice"), "woamount", v.get("realprice"), "payamount", v.get("realprice")));
        }
        return out;
    }

    private JsonObject payment(JsonObject o) {
        for (JsonObject p : rows(s.t("payments"))) if (s(p, "wouid").equals(s(o, "ouid"))) return p;
        return null;
    }

    private List<JsonObject> supervises(Req r, int status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : rows(s.t("supervises"))) {
            if (i(v, "status") != status || !s(v, "engineeruid").equals(s(r.user, "ouid"))) continue;
            JsonObject x = v.deepCopy();
            JsonObject o = s.find("orders", s(v, "wouid"));
            if (o != null) copy(view(o), x, "wocode", "cstmname", "contactname", "mobile", "servicetypedesc", "prdname", "prdsn", "wodesc", "wostatusdesc");
            x.add("useruid", r.user.get("useruid"));
            out.add(x);
        }
        out.sort((a, b) -> s(b, "spvstime").compareTo(s(a, "spvstime")));
        return out;
    }

    private int flag(String fpno) {
        for (JsonObject f : rows(s.t("fpset"))) if (fpno.equals(s(f, "fpno"))) return i(f, "isvisible");
        return 0;
    }

    /** The label of a faulttype dictionary item of either level, or null. */
    private String faultType(String value) {
        for (JsonObject p : rows(s.db.getAsJsonObject("dict").getAsJsonArray("faulttype"))) {
            if (s(p, "itemvalue").equals(value)) return s(p, "itemlable");
            for (JsonObject c : rows(p.getAsJsonArray("children"))) if (s(c, "itemvalue").equals(value)) return s(c, "itemlable");
        }
        return null;
    }
}
