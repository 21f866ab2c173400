/*
 * Part of the stand-in for the app's backend server (see BackendServer): the cart, orders, payment
 * (a billing stand-in: it answers the payment parameters, but no order ever becomes paid) and the
 * courier's order lists, taking and delivering orders.
 *
 * Order status: "1" to pay, "2" paid and to receive (waiting for a courier while it has none, then
 * being delivered), "3" finished, "4" refund asked for.
 */
package com.beltetix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static com.beltetix.backend.BackendServer.d;
import static com.beltetix.backend.BackendServer.fail;
import static com.beltetix.backend.BackendServer.money;
import static com.beltetix.backend.BackendServer.num;
import static com.beltetix.backend.BackendServer.obj;
import static com.beltetix.backend.BackendServer.ok;
import static com.beltetix.backend.BackendServer.page;
import static com.beltetix.backend.BackendServer.rows;
import static com.beltetix.backend.BackendServer.s;

final class Orders {
    private Orders() {
    }

    static void routes(BackendServer b) {
        b.on("shopping/addShoppingCart", r -> {
            JsonObject g = b.byId("goods", r.p("goodsid"));
            if (b.byId("accounts", r.p("userid")) == null) {
                return fail("400", "请先登录");
            } else if (g == null) {
                return fail("401", "商品不存在");
            }
            JsonObject row = b.where("cart", c -> s(c, "userid").equals(r.p("userid")) && s(c, "goodsid").equals(r.p("goodsid")))
                    .stream().findFirst().orElse(null);
            double wanted = Math.max(1, num(r.p("goodsNum"))) + (row == null ? 0 : d(row, "num"));
            if (wanted > d(g, "goodsnum")) {
                return fail("402", "库存不足");
            }
            if (row == null) {
                row = b.insert("cart", obj("userid", r.p("userid"), "goodsid", r.p("goodsid")));
            }
            row.addProperty("num", wanted);
            return ok("添加成功");
        });
        b.on("shopping/shoppingCartList", r -> ok("", "data", b.where("cart", "userid", r.p("userid")).stream().map(c -> {
            JsonObject g = b.byId("goods", s(c, "goodsid"));
            return obj("id", s(c, "id"), "goodsid", s(c, "goodsid"), "userid", s(c, "userid"), "areaId", Catalog.areaOf(b, g),
                    "goodsNum", d(c, "num"), "rushPrice", d(g, "rushprice"), "goodsName", s(g, "goodsname"), "content", s(g, "content"),
                    "imgUrl", r.img(s(g, "img")), "isMoneyOff", BackendServer.n(g, "ismoneyoff"), "isPurchase", BackendServer.n(g, "ispurchase"));
        }).collect(Collectors.toList())));
        b.on("shopping/delShoppingCart", r -> {
            JsonObject row = b.byId("cart", r.p("id"));
            return row != null && s(row, "userid").equals(r.p("userid")) && b.delete("cart", row) ? ok("删除成功") : fail("400", "删除失败");
        });
        // bodyData: the checked cart rows [{"userid","goodsid","num","id" (cart row),"areaid"}] become one order to pay
        b.on("shopping/addOrderGoods", r -> {
            if (b.byId("accounts", r.p("userId")) == null) {
                return fail("400", "请先登录");
            }
            Map<String, Double> wanted = new LinkedHashMap<>();
            for (JsonObject line : rows(r.p("bodyData"))) {
                wanted.merge(s(line, "goodsid"), d(line, "num"), Double::sum);
            }
            if (wanted.isEmpty()) {
                return fail("401", "请选择商品");
            }
            List<JsonObject> lines = new ArrayList<>();
            for (Map.Entry<String, Double> w : wanted.entrySet()) {
                JsonObject g = b.byId("goods", w.getKey());
                if (g == null || w.getValue() <= 0) {
                    return fail("402", "商品不存在");
                } else if (w.getValue() > d(g, "goodsnum")) {
                    return fail("403", s(g, "goodsname") + "库存不足");
                }
                lines.add(obj("goodsid", w.getKey(), "num", w.getValue(), "price", d(g, "rushprice")));
            }
            for (JsonObject line : lines) {
                stock(b, line, -1);
            }
            for (JsonObject line : rows(r.p("bodyData"))) {
                JsonObject row = b.byId("cart", s(line, "id"));
                if (row != null && s(row, "userid").equals(r.p("userId"))) {
                    b.delete("cart", row);
                }
            }
            JsonObject order = b.insert("orders", obj("userid", r.p("userId"), "status", "1", "addressid", "", "courierid", "",
                    "pickupcode", String.format("%04d", b.random.nextInt(10000)), "remark", "", "lines", lines, "addtime", BackendServer.now()));
            price(b, order);
            return ok("下单成功", "orderid", s(order, "id"));
        });
        b.on("shopping/orderList", r -> {
            List<JsonObject> orders = b.where("orders", o -> s(o, "userid").equals(r.p("userId"))
                    && (r.p("status").equals("-1") || s(o, "status").equals(r.p("status"))));
            orders.sort(Comparator.comparingLong((JsonObject o) -> Long.parseLong(s(o, "id"))).reversed());
            return ok("", "data", page(orders, r.p("currentPage"), 10).stream().map(o -> {
                JsonObject first = b.byId("goods", s(o.getAsJsonArray("lines").get(0).getAsJsonObject(), "goodsid"));
                int kinds = o.getAsJsonArray("lines").size();
                return obj("id", s(o, "id"), "orderno", s(o, "orderno"), "orderName", s(first, "goodsname") + (kinds > 1 ? "等" + kinds + "种商品" : ""),
                        "orderprice", s(o, "payprice"), "countNum", amount(count(o)), "addtime", s(o, "addtime"), "status", s(o, "status"),
                        "orderimg", r.img(s(first, "img")));
            }).collect(Collectors.toList()));
        });
        b.on("shopping/orderDetail", r -> {
            JsonObject o = b.byId("orders", r.p("orderId"));
            if (o == null) {
                return fail("400", "订单不存在");
            }
            JsonObject data = obj("status", s(o, "status"), "paytype", s(o, "paytype"));
            for (String key : new String[]{"id", "orderno", "orderprice", "postage", "moneyoffMoney", "payprice", "point", "isNewUserOrder",
                    "pickupcode", "remark", "addtime", "paytime", "taketime", "predicdeliverytime", "successtime"}) {
                data.addProperty(key, s(o, key));
            }
            List<JsonObject> goods = new ArrayList<>();
            List<JsonObject> nums = new ArrayList<>();
            for (JsonObject line : lines(o)) {
                JsonObject g = b.byId("goods", s(line, "goodsid"));
                goods.add(obj("id", s(g, "id"), "goodsname", s(g, "goodsname"), "content", s(g, "content"),
                        "rushprice", money(d(line, "price")), "imgurl", r.img(s(g, "img"))));
                nums.add(obj("goodsid", s(g, "id"), "num", amount(d(line, "num"))));
            }
            JsonObject courier = b.byId("accounts", s(o, "courierid"));
            JsonObject address = address(b, o);
            return ok("", "orderData", data, "goodsList", goods, "orderGoodsArray", nums,
                    "defaultUserAddress", obj("id", s(address, "id"), "consignee", s(address, "consignee"), "phone", s(address, "phone"),
                            "address", address == null ? "" : s(address, "community") + s(address, "address")),
                    "courier", courier == null ? null : obj("username", s(courier, "username"), "phone", s(courier, "phone"),
                            "headportrait", r.img(s(courier, "img"))));
        });
        b.on("shopping/cancelOrder", r -> {
            JsonObject o = b.byId("orders", r.p("orderId"));
            if (o == null || !s(o, "status").equals("1")) {
                return fail("400", "只能取消待付款的订单");
            }
            drop(b, o);
            return ok("订单已取消");
        });
        b.on("shopping/orderStatus", r -> {
            JsonObject o = b.byId("orders", r.p("orderId"));
            if (!r.p("status").equals("4")) {
                return fail("401", "不支持的订单状态");
            } else if (o == null || !s(o, "status").equals("2")) {
                return fail("400", "该订单不能申请退款");
            }
            o.addProperty("status", "4");
            return ok("已申请退款，请等待审核");
        });
        b.on("shopping/delOrder", r -> {
            JsonObject o = b.byId("orders", r.p("orderId"));
            if (o == null) {
                return fail("400", "订单不存在");
            } else if (s(o, "status").equals("2")) {
                return fail("401", "配送中的订单不能删除");
            }
            drop(b, o);
            return ok("删除成功");
        });
        // paytype "1" Alipay (an order string), "2" WeChat (a JSON string): answered, never paid
        b.on("shopping/pay", r -> {
            JsonObject o = b.byId("orders", r.p("orderId"));
            JsonObject a = b.byId("addresses", r.p("addressId"));
            if (o == null || !s(o, "status").equals("1")) {
                return fail("400", "订单不存在或已支付");
            } else if (a == null || !s(a, "userid").equals(s(o, "userid"))) {
                return fail("401", "请选择收货地址");
            } else if (!r.p("paytype").matches("[12]")) {
                return fail("500", "不支持的支付方式");
            }
            o.addProperty("addressid", s(a, "id"));
            o.addProperty("remark", r.p("remark"));
            o.addProperty("paytype", r.p("paytype"));
            String nonce = Long.toHexString(b.random.nextLong());
            String stamp = String.valueOf(System.currentTimeMillis() / 1000);
            String sign = Integer.toHexString((s(o, "orderno") + nonce + stamp).hashCode()).toUpperCase();
            String param = r.p("paytype").equals("1")
                    ? "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&sign_type=RSA2&version=1.0&timestamp=" + stamp
                    + "&biz_content=" + obj("out_trade_no", s(o, "orderno"), "total_amount", s(o, "payprice"), "subject", "订单" + s(o, "orderno"),
                    "product_code", "QUICK_MSECURITY_PAY") + "&sign=" + sign
                    : obj("appid", "wx0000000000000000", "partnerid", "1900000109", "prepayid", "wx" + s(o, "orderno") + nonce,
                    "noncestr", nonce, "timestamp", stamp, "package", "Sign=WXPay", "sign", sign).toString();
            return ok("", "param", param);
        });

        // courier side; an empty list answers "401" with an empty orderArray
        b.on("courierFace/notReadyOrder", r -> courierList(b, r, o -> s(o, "status").equals("2") && s(o, "courierid").isEmpty()));
        b.on("courierFace/toBeCompletedOrderByCourierId", r -> courierList(b, r, o -> s(o, "status").equals("2")
                && !r.p("courierId").isEmpty() && s(o, "courierid").equals(r.p("courierId"))));
        b.on("courierFace/completedOrderByCourierId", r -> courierList(b, r, o -> s(o, "status").equals("3")
                && !r.p("courierId").isEmpty() && s(o, "courierid").equals(r.p("courierId"))));
        // finished orders of the courier on the day addDate (yyyy-MM-dd)
        b.on("courierFace/readyOrderByCourierId", r -> courierList(b, r, o -> s(o, "status").equals("3")
                && !r.p("courierId").isEmpty() && s(o, "courierid").equals(r.p("courierId"))
                && !r.p("addDate").isEmpty() && s(o, "successtime").startsWith(r.p("addDate"))));
        b.on("courierFace/carryOrder", r -> {
            JsonObject o = b.byId("orders", r.p("orderId"));
            if (Accounts.courier(b, r.p("courierId")) == null) {
                return fail("400", "骑手不存在");
            } else if (o == null || !s(o, "status").equals("2") || !s(o, "courierid").isEmpty()) {
                return fail("401", "该订单已被接单");
            }
            o.addProperty("courierid", r.p("courierId"));
            o.addProperty("taketime", BackendServer.now());
            o.addProperty("predicdeliverytime", BackendServer.minutesAgo(-30));
            return ok("接单成功");
        });
        b.on("courierFace/successOrder", r -> {
            JsonObject o = b.byId("orders", r.p("orderId"));
            if (o == null || !s(o, "status").equals("2") || s(o, "courierid").isEmpty()) {
                return fail("400", "该订单不在配送中");
            } else if (!s(o, "pickupcode").equals(r.p("pickUpCode"))) {
                return fail("401", "提货码错误");
            }
            o.addProperty("status", "3");
            o.addProperty("successtime", BackendServer.now());
            return ok("送达成功");
        });
        // the goods of an order grouped by the area (station) they are taken from
        b.on("courierFace/orderDetail", r -> {
            JsonObject o = b.byId("orders", r.p("orderId"));
            if (o == null) {
                return fail("400", "订单不存在", "areaGoodsArray", new ArrayList<>());
            }
            Map<String, List<JsonObject>> byArea = new LinkedHashMap<>();
            for (JsonObject line : lines(o)) {
                JsonObject g = b.byId("goods", s(line, "goodsid"));
                byArea.computeIfAbsent(Catalog.areaOf(b, g), k -> new ArrayList<>()).add(obj("goodsName", s(g, "goodsname"),
                        "content", s(g, "content"), "num", amount(d(line, "num")), "rushPrice", money(d(line, "price")), "imgUrl", r.img(s(g, "img"))));
            }
            return ok("", "areaGoodsArray", byArea.entrySet().stream().map(e -> {
                JsonObject area = b.byId("areas", e.getKey());
                return obj("areaName", s(area, "name"), "areaAddress", s(area, "address"), "areaImgUrl", r.img(s(area, "img")),
                        "areaPhone", s(area, "phone"), "goodsArray", e.getValue());
            }).collect(Collectors.toList()));
        });
    }

    /** Fills in an order's sums from its lines: goods total, postage (as the cart screen shows it), new-user discount. */
    static void price(BackendServer b, JsonObject o) {
        double total = 0;
        for (JsonObject line : lines(o)) {
            if (!line.has("price")) {
                line.addProperty("price", d(b.byId("goods", s(line, "goodsid")), "rushprice"));
            }
            total += d(line, "num") * d(line, "price");
        }
        double postage = total == 0 ? 0 : total < 10 ? 6 : total < 20 ? 5 : total < 30 ? 4 : total < 50 ? 3 : 2;
        boolean first = b.where("orders", other -> s(other, "userid").equals(s(o, "userid"))
                && Long.parseLong(s(other, "id")) < Long.parseLong(s(o, "id"))).isEmpty();
        double off = first ? Math.min(5, total) : 0;
        o.addProperty("orderprice", money(total));
        o.addProperty("postage", money(postage));
        o.addProperty("isNewUserOrder", first ? "1" : "0");
        o.addProperty("moneyoffMoney", money(off));
        o.addProperty("payprice", money(total + postage - off));
        o.addProperty("point", String.valueOf((int) (total + postage - off)));
        if (!o.has("orderno")) {
            o.addProperty("orderno", s(o, "addtime").replaceAll("\\D", "").substring(0, 12) + String.format("%04d", Long.parseLong(s(o, "id"))));
        }
    }

    static List<JsonObject> lines(JsonObject o) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("lines")) {
            lines.add(e.getAsJsonObject());
        }
        return lines;
    }

    /** Number of goods in an order. */
    static double count(JsonObject o) {
        return lines(o).stream().mapToDouble(l -> d(l, "num")).sum();
    }

    /** The user's paid orders (to receive, finished, refund asked for). */
    static List<JsonObject> paid(BackendServer b, String userid) {
        return b.where("orders", o -> s(o, "userid").equals(userid) && s(o, "status").matches("[234]"));
    }

    private static String amount(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    /** Takes the goods of an order from stock (sign -1) or puts them back (+1). */
    private static void stock(BackendServer b, JsonObject line, int sign) {
        JsonObject g = b.byId("goods", s(line, "goodsid"));
        if (g != null) {
            g.addProperty("goodsnum", d(g, "goodsnum") + sign * d(line, "num"));
            g.addProperty("sale", d(g, "sale") - sign * d(line, "num"));
        }
    }

    /** Removes an order; an unpaid one gives its goods back to stock. */
    private static void drop(BackendServer b, JsonObject o) {
        if (s(o, "status").equals("1")) {
            for (JsonObject line : lines(o)) {
                stock(b, line, 1);
            }
        }
        b.delete("orders", o);
    }

    /** The order's delivery address, else (before payment) the user's default one, as UserAddressList rows; or null. */
    private static JsonObject address(BackendServer b, JsonObject o) {
        JsonObject a = b.byId("addresses", s(o, "addressid"));
        if (a == null) {
            a = Accounts.defaultAddress(b, s(o, "userid"));
        }
        return a == null ? null : Accounts.address(b, a);
    }

    /** A page of orders for the courier screens (NotReadyOrderBean / ReadyOrderBean), oldest first. */
    private static JsonObject courierList(BackendServer b, BackendServer.Req r, java.util.function.Predicate<JsonObject> test) {
        List<JsonObject> orders = b.where("orders", test);
        orders.sort(Comparator.comparingLong((JsonObject o) -> Long.parseLong(s(o, "id"))));
        List<JsonObject> rows = page(orders, r.p("currentPage"), 10).stream().map(o -> {
            JsonObject a = address(b, o);
            JsonObject user = b.byId("accounts", s(o, "userid"));
            JsonObject row = obj("consignee", s(a, "consignee"), "phone", s(a, "phone"), "address", s(a, "community") + s(a, "address"),
                    "user", obj("username", s(user, "username"), "phone", s(user, "phone")));
            for (String key : new String[]{"id", "orderno", "isNewUserOrder", "payprice", "postage", "paytime", "remark", "taketime",
                    "predicdeliverytime", "successtime", "status"}) {
                row.addProperty(key, s(o, key));
            }
            return row;
        }).collect(Collectors.toList());
        return rows.isEmpty() ? fail("401", "暂无订单", "orderArray", new JsonArray()) : ok("", "orderArray", rows);
    }
}
