/*
 * Part of the stand-in for the app's backend server (see BackendServer): the home page, areas and
 * communities, categories and their shops (operators), goods types, goods lists, search and detail,
 * the flash sale, comments, messages and the about-us page.
 */
package com.beltetix.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static com.beltetix.backend.BackendServer.fail;
import static com.beltetix.backend.BackendServer.money;
import static com.beltetix.backend.BackendServer.n;
import static com.beltetix.backend.BackendServer.num;
import static com.beltetix.backend.BackendServer.obj;
import static com.beltetix.backend.BackendServer.ok;
import static com.beltetix.backend.BackendServer.page;
import static com.beltetix.backend.BackendServer.rows;
import static com.beltetix.backend.BackendServer.s;

final class Catalog {
    private Catalog() {
    }

    static void routes(BackendServer b) {
        // with an area: its goods sections; without one only the categories are of use (ClassificationFragment)
        b.on("indexFace/homePage", r -> {
            String area = r.p("areaid");
            List<JsonObject> carousel = new ArrayList<>();
            for (JsonElement e : b.setting().getAsJsonArray("carousel")) {
                JsonObject c = e.getAsJsonObject();
                if (area.equals(areaOf(b, b.byId("goods", s(c, "goodsid"))))) {
                    carousel.add(obj("imgurl", r.img(s(c, "img")), "linkurl", s(c, "goodsid")));
                }
            }
            return ok("", "carouselImgUrl", carousel, "advertisementImgUrl", r.img(s(b.setting(), "advertisementImg")),
                    "flashSaleArray", goods(b, r, area, g -> n(g, "ispurchase") == 1),
                    "salesVolumeArray", bySales(goods(b, r, area, g -> true)),
                    "hotSnacksArray", goods(b, r, area, g -> n(g, "hotsnack") == 1),
                    "hotRecommendArray", goods(b, r, area, g -> n(g, "recommend") == 1),
                    "categoryArray", b.all("categories").stream().map(c -> obj("id", s(c, "id"), "name", s(c, "name"),
                            "imgurl", r.img(s(c, "img")))).collect(Collectors.toList()));
        });
        // the shops of a category in an area (all areas when none is chosen); none: "400" with an empty list
        b.on("indexFace/operatorList", r -> {
            List<JsonObject> data = b.where("operators", o -> s(o, "categoryid").equals(r.p("operatorTypeId"))
                    && (r.p("areaId").isEmpty() || s(o, "areaid").equals(r.p("areaId")))).stream()
                    .map(o -> obj("id", s(o, "id"), "name", s(o, "name"), "imgurl", r.img(s(o, "img")),
                            "status", s(o, "status"), "areaid", s(o, "areaid"))).collect(Collectors.toList());
            return data.isEmpty() ? fail("400", "该地区暂无店铺", "data", data) : ok("", "data", data);
        });
        b.on("settingSelectDataFace/bigGoodsTypeList", r -> {
            Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
            for (JsonObject t : b.all("bigGoodsTypes")) {
                groups.computeIfAbsent(s(t, "group"), k -> new ArrayList<>())
                        .add(obj("id", s(t, "id"), "name", s(t, "name"), "imgurl", r.img(s(t, "img"))));
            }
            return ok("", "data", groups.entrySet().stream().map(e -> obj("name", e.getKey(), "bigGoodsTypeArray", e.getValue()))
                    .collect(Collectors.toList()));
        });
        b.on("settingSelectDataFace/goodsTypeList", r -> ok("", "data", b.where("goodsTypes", "bigtypeid", r.p("bigTypeId")).stream()
                .map(t -> obj("id", s(t, "id"), "name", s(t, "name"))).collect(Collectors.toList())));
        b.on("settingSelectDataFace/communityList", r -> ok("", "data", b.all("communities")));
        // operatorStyle "0": typeId is a goods type; "1": typeId is a shop (operator)
        b.on("goodsFace/goodsByTypeId", r -> {
            String key = r.p("operatorStyle").equals("0") ? "typeid" : r.p("operatorStyle").equals("1") ? "operatorid" : null;
            if (key == null) {
                return fail("400", "operatorStyle 只能是 0 或 1", "data", new ArrayList<>());
            }
            List<JsonObject> data = page(b.where("goods", key, r.p("typeId")), r.p("pageNo"), 20).stream()
                    .map(g -> goodsRow(b, r, g)).collect(Collectors.toList());
            return ok(data.isEmpty() ? "暂无商品" : "", "data", data);
        });
        b.on("goodsFace/goodsSearch", r -> ok("", "data", b.where("goods", g -> s(g, "goodsname").toLowerCase(Locale.ROOT)
                .contains(r.p("goodsName").toLowerCase(Locale.ROOT))).stream().map(g -> goodsRow(b, r, g)).collect(Collectors.toList())));
        b.on("goodsFace/goodsDetail", r -> {
            JsonObject g = b.byId("goods", r.p("id"));
            if (g == null) {
                return fail("400", "商品不存在");
            }
            JsonObject data = goodsRow(b, r, g);
            data.addProperty("guaranteePeriod", s(g, "guaranteePeriod"));
            data.addProperty("goodsdetail", r.img("detail-" + s(g, "id") + ".png"));
            data.add("imgs", BackendServer.json(java.util.Arrays.asList(r.img(s(g, "img")), r.img("goods-" + s(g, "id") + "-2.png"))));
            List<JsonObject> comments = comments(b, s(g, "id"));
            JsonObject latest = comments.isEmpty() ? null : comment(b, r, comments.get(0));
            return ok("", "data", data, "goodsCommentResult", latest == null ? "400" : "000", "goodsCommentData", latest == null ? null
                    : obj("userName", s(latest, "userName"), "commenttime", s(latest, "commenttime"), "comment", s(latest, "comment"),
                    "imgUrl", s(latest, "userImgUtl")));
        });
        b.on("indexFace/flashSaleArray", r -> list(r, goods(b, r, r.p("areaid"), g -> n(g, "ispurchase") == 1)));
        b.on("indexFace/salesVolumeArray", r -> list(r, bySales(goods(b, r, r.p("areaid"), g -> true))));
        b.on("indexFace/hotSnacksArray", r -> list(r, goods(b, r, r.p("areaid"), g -> n(g, "hotsnack") == 1)));
        // today's session ("Sunday".."Saturday") and the milliseconds left until it ends
        b.on("indexFace/purchaseSeting", r -> {
            String[] end = s(b.setting(), "flashSaleEnds").split(":");
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(end[0]));
            c.set(Calendar.MINUTE, Integer.parseInt(end[1]));
            c.set(Calendar.SECOND, Integer.parseInt(end[2]));
            c.set(Calendar.MILLISECOND, 0);
            long remain = Math.max(0, c.getTimeInMillis() - System.currentTimeMillis());
            return ok("", "purchaseSeting", obj("weekDay", new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date()),
                    "timeRemain", remain, "endTime", s(b.setting(), "flashSaleEnds")));
        });

        // bodyData: [{"userid", "comment", "goodsid"}, ...]; the app toasts "dataArray"
        b.on("indexFace/insertGoodsComment", r -> {
            List<JsonObject> posted = rows(r.p("bodyData"));
            for (JsonObject c : posted) {
                String user = s(c, "userid").isEmpty() ? r.p("userid") : s(c, "userid");
                if (b.byId("accounts", user) == null) {
                    return fail("400", "请先登录", "dataArray", "请先登录");
                } else if (s(c, "comment").trim().isEmpty() || b.byId("goods", s(c, "goodsid")) == null) {
                    return fail("401", "请输入评价内容", "dataArray", "请输入评价内容");
                }
            }
            if (posted.isEmpty()) {
                return fail("401", "请输入评价内容", "dataArray", "请输入评价内容");
            }
            for (JsonObject c : posted) {
                b.insert("comments", obj("goodsid", s(c, "goodsid"), "userid", s(c, "userid").isEmpty() ? r.p("userid") : s(c, "userid"),
                        "comment", s(c, "comment").trim(), "commenttime", BackendServer.now()));
            }
            return ok("评价成功", "dataArray", "评价成功");
        });
        b.on("indexFace/getGoodsCommentByGoodsId", r -> ok("", "dataArray", page(comments(b, r.p("goodsid")), r.p("currentPage"), 10)
                .stream().map(c -> comment(b, r, c)).collect(Collectors.toList())));
        b.on("shopping/historyMassageArray", r -> ok("", "data", page(newestFirst(b.all("messages"), "addtime"), r.p("pageNo"), size(r))));
        b.on("indexFace/getAboutUs", r -> ok("", "abouUsImgUrl", r.img(s(b.setting(), "aboutUsImg"))));
    }

    /** A goods item with every key the app's goods beans read (lower-case names, as most beans have them). */
    static JsonObject goodsRow(BackendServer b, BackendServer.Req r, JsonObject g) {
        return obj("id", s(g, "id"), "goodsname", s(g, "goodsname"), "content", s(g, "content"),
                "price", money(BackendServer.d(g, "price")), "rushprice", money(BackendServer.d(g, "rushprice")),
                "goodsnum", String.valueOf(n(g, "goodsnum")), "sale", String.valueOf(n(g, "sale")), "imgurl", r.img(s(g, "img")),
                "ismoneyoff", n(g, "ismoneyoff"), "ispurchase", n(g, "ispurchase"), "areaid", areaOf(b, g));
    }

    /** The area of a goods item: its shop's. */
    static String areaOf(BackendServer b, JsonObject g) {
        return g == null ? "" : s(b.byId("operators", s(g, "operatorid")), "areaid");
    }

    private static List<JsonObject> goods(BackendServer b, BackendServer.Req r, String area, Predicate<JsonObject> test) {
        return b.where("goods", g -> !area.isEmpty() && area.equals(areaOf(b, g)) && test.test(g)).stream()
                .map(g -> goodsRow(b, r, g)).collect(Collectors.toList());
    }

    private static List<JsonObject> bySales(List<JsonObject> goods) {
        goods.sort(Comparator.comparingDouble((JsonObject g) -> num(s(g, "sale"))).reversed());
        return goods;
    }

    private static int size(BackendServer.Req r) {
        int size = (int) num(r.p("pageSize"));
        return size > 0 ? size : 20;
    }

    /** A page (pageNo, pageSize) of a goods list. */
    private static JsonObject list(BackendServer.Req r, List<JsonObject> goods) {
        List<JsonObject> data = page(goods, r.p("pageNo"), size(r));
        return ok(data.isEmpty() ? "没有更多了" : "", "data", data);
    }

    private static List<JsonObject> comments(BackendServer b, String goodsid) {
        return newestFirst(b.where("comments", "goodsid", goodsid), "commenttime");
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows, String time) {
        rows.sort(Comparator.comparing((JsonObject c) -> s(c, time)).thenComparingLong(c -> Long.parseLong(s(c, "id"))).reversed());
        return rows;
    }

    /** A comment as CommentBean reads it ("userImgUtl", sic). */
    private static JsonObject comment(BackendServer b, BackendServer.Req r, JsonObject c) {
        JsonObject user = b.byId("accounts", s(c, "userid"));
        return obj("id", s(c, "id"), "goodsid", s(c, "goodsid"), "userName", s(user, "username"),
                "userImgUtl", r.img(s(user, "img")), "commenttime", s(c, "commenttime"), "comment", s(c, "comment"));
    }
}
