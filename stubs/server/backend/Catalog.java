// Test-only stand-in of the app's backend: products, customers, part stock, faults and knowledge, favourites, rooms, dictionaries.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static backend.FsmServer.*;

class Catalog {
    private final FsmServer s;

    Catalog(FsmServer server) {
        s = server;
        s.route("AppProduct", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : rows(s.t("prdentities"))) {
                JsonObject v = entity(e);
                if (has(s(v, "prdcode") + s(v, "prdname") + s(v, "prdsn"), r.p("prdcode"))) out.add(v);
            }
            return list(out);
        });
        s.route("AppCrProductList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : rows(s.t("prdentities"))) if (s(e, "cstmuid").equals(r.p("cstmuid"))) out.add(entity(e));
            return list(out);
        });
        s.route("AppProductList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : rows(s.t("products"))) if (has(s(p, "prdname") + s(p, "prdcode"), r.p("prdname"))) out.add(p);
            return list(out);
        });
        s.route("AppProductParts", r -> list(bom(r.p("prduid"))));
        s.route("AppEngineerCustomer", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : rows(s.t("customers"))) if (has(s(c, "cstmname") + s(c, "simplename"), r.p("cstmname"))) out.add(c);
            return list(out);
        });
        s.route("AppCustomerAddressList", r -> list(addresses(r.p("cstmuid"))));
        s.route("AppSetAddressDefault", r -> {
            JsonObject a = s.find("addresses", r.p("ouid"));
            check(a != null && s(a, "cstmuid").equals(r.p("cstmuid")), "地址不存在");
            for (JsonObject x : addresses(r.p("cstmuid"))) s.find("addresses", s(x, "ouid")).addProperty("isdefault", 0);
            a.addProperty("isdefault", 1);
            return done(obj("ouid", a.get("ouid"), "cstmuid", a.get("cstmuid")), "设置成功");
        });

        s.route("AppQueryParts", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : parts(r.p("partsname"))) {
                int stock = 0;
                for (JsonObject st : rows(s.t("stock"))) if (s(st, "partsuid").equals(s(p, "ouid"))) stock += i(st, "partscount");
                p.addProperty("partscount", stock);
                out.add(p);
            }
            return list(out);
        });
        s.route("AppQueryPartsNew", r -> {
            JsonObject o = s.find("orders", r.p("ouid"));
            JsonObject pe = o == null ? null : s.find("prdentities", s(o, "prdentityuid"));
            List<JsonObject> fit = bom(s(pe, "prduid"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : fit.isEmpty() ? parts("") : fit) if (has(s(p, "partsname") + s(p, "partscode"), r.p("partsname"))) out.add(p);
            return list(out);
        });
        s.route("AppQueryPartsAll", r -> {
            List<JsonObject> out = parts(r.p("partsname"));
            for (JsonObject p : out) p.add("partsuid", p.get("ouid"));
            return list(out);
        });
        s.route("AppQueryWhParts", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject st : rows(s.t("stock"))) {
                JsonObject p = s.find("parts", s(st, "partsuid")), w = s.find("warehouses", s(st, "whuid"));
                if (!r.p("partsuid").isEmpty() && !r.p("partsuid").equals(s(st, "partsuid"))) continue;
                if (!has(s(p, "partsname") + s(p, "partscode"), r.p("partsname"))) continue;
                out.add(obj("ouid", st.get("ouid"), "whuid", w.get("ouid"), "whname", w.get("whname"), "address", w.get("address"),
                        "prvduid", r.user.get("prvduid"), "partscode", p.get("partscode"), "partsname", p.get("partsname"),
                        "partsspecs", p.get("partsspecs"), "price", s(p, "price"), "partscount", s(st, "partscount"),
                        "partsincount", s(st, "partsincount"), "partsoutcount", s(st, "partsoutcount")));
            }
            return list(out);
        });

        s.route("AppKmFaultList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : rows(s.t("faults"))) {
                if ((r.p("relproduct").isEmpty() || r.p("relproduct").equals(s(f, "relproduct")))
                        && has(s(f, "faultname") + s(f, "faultdesc"), r.p("faultname"))) out.add(km(f, 1));
            }
            return list(out);
        });
        s.route("AppKmFaultDetail", r -> {
            JsonObject f = s.find("faults", r.p("ouid"));
            return list(f == null ? Collections.<JsonObject>emptyList() : Collections.singletonList(km(f, 1)));
        });
        s.route("AppKmKnowledgeList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : rows(s.t("products"))) {
                if (!r.p("ouid").isEmpty() && !r.p("ouid").equals(s(p, "ouid"))) continue;
                JsonArray classes = new JsonArray();
                boolean match = has(s(p, "prdname"), r.p("prdname"));
                for (JsonObject c : rows(s.t("kwclasses"))) {
                    int n = 0;
                    for (JsonObject k : rows(s.t("knowledge"))) {
                        if (!s(k, "relproduct").equals(s(p, "ouid")) || !s(k, "kwclass").equals(s(c, "kwclass")) || i(k, "ishistory") != 0) continue;
                        n++;
                        match |= has(s(k, "kwname"), r.p("prdname"));
                    }
                    if (n > 0) {
                        JsonObject x = c.deepCopy();
                        x.addProperty("kwcount", n);
                        classes.add(x);
                    }
                }
                if (match && classes.size() > 0) out.add(obj("ouid", p.get("ouid"), "prdcode", p.get("prdcode"), "prdname", p.get("prdname"),
                        "prdspecs", p.get("prdspecs"), "prdimage", p.get("prdimage"), "kwclasslist", classes));
            }
            return list(out);
        });
        s.route("AppKmKnowledgeDetail", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject k : rows(s.t("knowledge"))) {
                boolean hit = r.q.containsKey("relproduct") ? r.p("relproduct").equals(s(k, "relproduct"))
                        && (r.p("kwclass").isEmpty() || r.p("kwclass").equals(s(k, "kwclass"))) && r.p("ishistory").equals(s(k, "ishistory"))
                        : r.p("ouid").equals(s(k, "ouid"));
                if (hit) out.add(km(k, 2));
            }
            return list(out);
        });
        s.route("AppUserFaultCollect", r -> mark(r, "collects"));
        s.route("AppUserFaultGreat", r -> mark(r, "greats"));
        s.route("AppUserCollect", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : rows(s.t("collects"))) {
                JsonObject item = linked(s(c, "linkuid"), i(c, "linktype"));
                if (item != null) out.add(obj("ouid", c.get("linkuid"), "linktype", c.get("linktype"), "linktime", c.get("linktime"),
                        "linkname", item.get(i(c, "linktype") == 1 ? "faultname" : "kwname")));
            }
            out.sort((a, b) -> s(b, "linktime").compareTo(s(a, "linktime")));
            return list(out);
        });

        s.route("AppDicItem", r -> {
            JsonArray items = s.db.getAsJsonObject("dict").getAsJsonArray(r.p("dictcode"));
            return list(items == null ? Collections.<JsonObject>emptyList() : rows(items));
        });
        s.route("AppGetServiceList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : rows(s.t("services"))) {
                out.add(obj("ouid", v.get("ouid"), "serviceuid", v.get("ouid"), "name", v.get("name"), "costtype", "1", "num", 1,
                        "standprice", v.get("standprice"), "realprice", v.get("realprice"), "woamount", v.get("realprice"), "payamount", v.get("realprice")));
            }
            return list(out);
        });
        s.route("AppEngineerRoom", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : rows(s.t("rooms"))) {
                JsonObject v = m.deepCopy();
                JsonObject o = s.find("orders", s(m, "wouid"));
                if (o != null) {
                    v.add("wocode", o.get("wocode"));
                    v.add("cstmname", s.need("customers", s(o, "cstmuid"), "客户不存在").get("cstmname"));
                }
                out.add(v);
            }
            return list(out);
        });
    }

    private JsonObject entity(JsonObject e) {
        JsonObject v = e.deepCopy();
        JsonObject p = s.find("products", s(e, "prduid"));
        for (String k : new String[]{"prdcode", "prdname", "prdspecs", "prdimage"}) v.add(k, p.get(k));
        v.add("cstmname", s.need("customers", s(e, "cstmuid"), "客户不存在").get("cstmname"));
        return v;
    }

    /** The parts of a product (or of a customer's product entity), with the count each unit holds. */
    private List<JsonObject> bom(String prduid) {
        JsonObject pe = s.find("prdentities", prduid);
        if (pe != null) prduid = s(pe, "prduid");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : rows(s.t("bom"))) {
            if (!s(b, "prduid").equals(prduid)) continue;
            JsonObject p = s.find("parts", s(b, "partsuid")).deepCopy();
            p.add("partscount", b.get("partscount"));
            out.add(p);
        }
        return out;
    }

    private List<JsonObject> parts(String text) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : rows(s.t("parts"))) if (has(s(p, "partsname") + s(p, "partscode"), text)) out.add(p.deepCopy());
        return out;
    }

    private List<JsonObject> addresses(String cstmuid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : rows(s.t("addresses"))) if (s(a, "cstmuid").equals(cstmuid)) out.add(a);
        return out;
    }

    /** A fault (linktype 1) or knowledge item (2) with the product name and the engineer's favourite and like flags. */
    private JsonObject km(JsonObject item, int linktype) {
        JsonObject v = item.deepCopy();
        v.add("prdname", s.find("products", s(item, "relproduct")).get("prdname"));
        v.addProperty("iscollect", marked("collects", s(item, "ouid"), linktype) == null ? 0 : 1);
        v.addProperty("isgreat", marked("greats", s(item, "ouid"), linktype) == null ? 0 : 1);
        return v;
    }

    private JsonObject linked(String ouid, int linktype) {
        return linktype == 1 ? s.find("faults", ouid) : linktype == 2 ? s.find("knowledge", ouid) : null;
    }

    private JsonObject marked(String table, String linkuid, int linktype) {
        for (JsonObject m : rows(s.t(table))) if (s(m, "linkuid").equals(linkuid) && i(m, "linktype") == linktype) return m;
        return null;
    }

    /** Sets (status 1) or clears (0) a favourite or like of a fault or knowledge item. */
    private JsonObject mark(Req r, String table) {
        int linktype = (int) num(r.p("linktype")), status = (int) num(r.p("status"));
        check(linked(r.p("linkuid"), linktype) != null, linktype == 1 ? "故障不存在" : "知识不存在");
        check(status == 0 || status == 1, "状态不正确");
        JsonElement old = marked(table, r.p("linkuid"), linktype);
        if (old != null) s.t(table).remove(old);
        String time = now();
        if (status == 1) s.t(table).add(obj("linkuid", r.p("linkuid"), "linktype", linktype, "linktime", time));
        return done(obj("ouid", s.id(table), "linkuid", r.p("linkuid"), "linktype", linktype, "reltype", linktype, "status", status,
                "linktime", time, "useruid", r.user.get("useruid"), "retrows", 1), status == 1 ? "操作成功" : "已取消");
    }
}
