/*
 * Part of the stand-in for the app's backend server (see BackendServer): accounts (login,
 * registration with SMS codes, passwords, profile), couriers' duty and info, delivery addresses,
 * favourites and coupons.
 */
package com.beltetix.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static com.beltetix.backend.BackendServer.d;
import static com.beltetix.backend.BackendServer.fail;
import static com.beltetix.backend.BackendServer.obj;
import static com.beltetix.backend.BackendServer.ok;
import static com.beltetix.backend.BackendServer.page;
import static com.beltetix.backend.BackendServer.rows;
import static com.beltetix.backend.BackendServer.s;

final class Accounts {
    private Accounts() {
    }

    static void routes(BackendServer b) {
        b.on("face/login", r -> {
            JsonObject a = b.first("accounts", "phone", r.p("phone"));
            if (a == null) {
                return fail("401", "该手机号未注册");
            } else if (!s(a, "password").equals(r.p("pass"))) {
                return fail("400", "密码错误");
            }
            a.addProperty("registrationid", r.p("registrationID"));
            return ok("登录成功", "type", s(a, "type"), "data", obj("id", s(a, "id"), "phone", s(a, "phone"),
                    "password", s(a, "password"), "img", r.img(s(a, "img")), "username", s(a, "username"), "type", s(a, "type")));
        });
        b.on("face/registeredCodeSend", r -> {
            if (!r.p("phone").matches("1\\d{10}")) {
                return fail("400", "请输入正确的手机号");
            } else if (b.first("accounts", "phone", r.p("phone")) != null) {
                return fail("400", "该手机号已注册");
            }
            b.sendCode(r.p("phone"));
            return ok("验证码已发送");
        });
        b.on("face/registered", r -> {
            if (b.first("accounts", "phone", r.p("phone")) != null) {
                return fail("400", "该手机号已注册");
            } else if (r.p("pass").isEmpty()) {
                return fail("401", "请输入密码");
            } else if (!b.useCode(r.p("phone"), r.p("code"))) {
                return fail("402", "验证码错误");
            }
            String phone = r.p("phone");
            b.insert("accounts", obj("phone", phone, "password", r.p("pass"), "type", "1",
                    "username", "用户" + phone.substring(phone.length() - 4), "img", "head-new.png", "title", "普通会员",
                    "point", 0, "status", "1", "addtime", BackendServer.now()));
            return ok("恭喜您，");
        });
        b.on("face/forgotPassCodeSend", r -> {
            if (b.first("accounts", "phone", r.p("phone")) == null) {
                return fail("400", "该手机号未注册");
            }
            b.sendCode(r.p("phone"));
            return ok("验证码已发送");
        });
        b.on("face/updateUser", r -> {
            JsonObject a = b.first("accounts", "phone", r.p("phone"));
            if (a == null) {
                return fail("400", "该手机号未注册");
            } else if (r.p("newPassWord").isEmpty()) {
                return fail("401", "请输入新密码");
            } else if (!b.useCode(r.p("phone"), r.p("code"))) {
                return fail("402", "验证码错误");
            }
            a.addProperty("password", r.p("newPassWord"));
            return ok("密码修改成功");
        });
        b.on("userSetingFace/userDetail", r -> {
            JsonObject a = b.byId("accounts", r.p("userId"));
            return a == null ? fail("400", "用户不存在") : ok("", "usetData", detail(b, r, a));
        });
        // the customer's and the courier's settings: name, phone and password of the account "id"
        b.on("userSetingFace/userSetingsInfo", r -> update(b, r));
        b.on("courierFace/updatePass", r -> update(b, r));
        b.on("courierFace/getCourierInfo", r -> {
            JsonObject a = courier(b, r.p("courierId"));
            return a == null ? fail("400", "骑手不存在") : ok("", "data", obj("id", s(a, "id"), "phone", s(a, "phone"),
                    "username", s(a, "username"), "headportrait", r.img(s(a, "img")), "status", s(a, "status")));
        });
        // status "2" on duty, "1" off duty
        b.on("courierFace/updateStatus", r -> {
            JsonObject a = courier(b, r.p("courierId"));
            if (a == null) {
                return fail("400", "骑手不存在");
            } else if (!r.p("status").matches("[12]")) {
                return fail("401", "状态不正确");
            }
            a.addProperty("status", r.p("status"));
            return ok(r.p("status").equals("2") ? "开工啦，祝您配送顺利" : "收工啦，辛苦了");
        });

        b.on("userSetingFace/userAddressList", r -> ok("", "data", page(b.where("addresses", "userid", r.p("userid")), r.p("currentPage"), 20)
                .stream().map(a -> address(b, a)).collect(Collectors.toList())));
        b.on("userSetingFace/addUserAddress", r -> {
            if (b.byId("accounts", r.p("userid")) == null) {
                return fail("400", "请先登录");
            }
            String error = checkAddress(b, r);
            if (error != null) {
                return fail("401", error);
            }
            JsonObject a = b.insert("addresses", obj("userid", r.p("userid")));
            setAddress(b, r, a);
            return ok("添加成功");
        });
        b.on("userSetingFace/updateUserAddress", r -> {
            JsonObject a = b.byId("addresses", r.p("id"));
            if (a == null || !s(a, "userid").equals(r.p("userid"))) {
                return fail("400", "地址不存在");
            }
            String error = checkAddress(b, r);
            if (error != null) {
                return fail("401", error);
            }
            setAddress(b, r, a);
            return ok("修改成功");
        });
        b.on("userSetingFace/delUserAddress", r -> b.delete("addresses", b.byId("addresses", r.p("id")))
                ? ok("删除成功") : fail("400", "地址不存在"));

        b.on("userSetingFace/collection", r -> {
            JsonObject goods = b.byId("goods", r.p("goodsId"));
            if (b.byId("accounts", r.p("userId")) == null) {
                return fail("400", "请先登录");
            } else if (goods == null) {
                return fail("401", "商品不存在");
            } else if (!b.where("collections", c -> s(c, "userid").equals(r.p("userId")) && s(c, "goodsid").equals(r.p("goodsId"))).isEmpty()) {
                return fail("402", "已经收藏过了");
            }
            b.insert("collections", obj("userid", r.p("userId"), "goodsid", r.p("goodsId")));
            return ok("收藏成功");
        });
        b.on("userSetingFace/userCollection", r -> {
            List<JsonObject> data = new ArrayList<>();
            for (JsonObject c : b.where("collections", "userid", r.p("id"))) {
                JsonObject g = Catalog.goodsRow(b, r, b.byId("goods", s(c, "goodsid")));
                g.addProperty("userCollectionId", s(c, "id"));
                data.add(g);
            }
            return ok("", "data", data);
        });
        // bodyData: [{"id": userCollectionId}, ...]
        b.on("userSetingFace/delCollection", r -> {
            int removed = 0;
            for (JsonObject row : rows(r.p("bodyData"))) {
                removed += b.delete("collections", b.byId("collections", s(row, "id"))) ? 1 : 0;
            }
            return removed > 0 ? ok("删除成功") : fail("400", "请选择要删除的收藏");
        });
        b.on("shopping/getUserCoupon", r -> ok("", "data", b.where("coupons", "userid", r.p("userId"))));
    }

    static JsonObject courier(BackendServer b, String id) {
        JsonObject a = b.byId("accounts", id);
        return a != null && s(a, "type").equals("2") ? a : null;
    }

    private static JsonObject update(BackendServer b, BackendServer.Req r) {
        JsonObject a = b.byId("accounts", r.p("id"));
        if (a == null) {
            return fail("400", "用户不存在");
        }
        JsonObject other = b.first("accounts", "phone", r.p("phone"));
        if (other != null && other != a) {
            return fail("401", "该手机号已被使用");
        }
        for (String[] field : new String[][]{{"userName", "username"}, {"phone", "phone"}, {"password", "password"}}) {
            if (!r.p(field[0]).isEmpty()) {
                a.addProperty(field[1], r.p(field[0]));
            }
        }
        return ok("修改成功");
    }

    /** The account with its purchase figures: orders (lv), money spent (orderTotal), averages, rank. */
    private static JsonObject detail(BackendServer b, BackendServer.Req r, JsonObject a) {
        List<JsonObject> paid = Orders.paid(b, s(a, "id"));
        double total = paid.stream().mapToDouble(o -> d(o, "payprice")).sum();
        double items = paid.stream().mapToDouble(Orders::count).sum();
        long recent = paid.stream().filter(o -> s(o, "paytime").compareTo(BackendServer.minutesAgo(30 * 24 * 60)) >= 0).count();
        long better = b.where("accounts", "type", "1").stream().filter(c -> Orders.paid(b, s(c, "id")).stream()
                .mapToDouble(o -> d(o, "payprice")).sum() > total).count();
        double points = d(a, "point") + Orders.paid(b, s(a, "id")).stream().filter(o -> s(o, "status").equals("3")).mapToDouble(o -> d(o, "point")).sum();
        return obj("id", s(a, "id"), "phone", s(a, "phone"), "username", s(a, "username"), "img", r.img(s(a, "img")),
                "headportrait", r.img(s(a, "img")), "clienttype", s(a, "type"), "title", s(a, "title"), "addtime", s(a, "addtime"),
                "lv", paid.size(), "orderTotal", round(total), "avgxf", paid.isEmpty() ? 0 : round(total / paid.size()),
                "avgorder", paid.isEmpty() ? 0 : round(items / paid.size()), "pl", recent, "pm", better + 1, "point", points);
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String checkAddress(BackendServer b, BackendServer.Req r) {
        if (r.p("consignee").isEmpty()) {
            return "请输入收货人";
        } else if (!r.p("phone").matches("1\\d{10}")) {
            return "请输入11位手机号";
        } else if (b.byId("communities", r.p("communityId")) == null) {
            return "请选择社区";
        } else if (r.p("address").isEmpty()) {
            return "请输入详细地址";
        }
        return null;
    }

    /** Sets the posted fields; a default address ("1") makes the user's others not default ("2"). */
    private static void setAddress(BackendServer b, BackendServer.Req r, JsonObject a) {
        String isDefault = r.p("isDefault").equals("1") ? "1" : "2";
        if (isDefault.equals("1")) {
            for (JsonObject other : b.where("addresses", "userid", s(a, "userid"))) {
                other.addProperty("isDefault", "2");
            }
        }
        a.addProperty("consignee", r.p("consignee"));
        a.addProperty("phone", r.p("phone"));
        a.addProperty("address", r.p("address"));
        a.addProperty("communityid", r.p("communityId"));
        a.addProperty("isDefault", isDefault);
    }

    /** An address as the app reads it (UserAddressList): community name and its area ("aeraid", sic). */
    static JsonObject address(BackendServer b, JsonObject a) {
        JsonObject c = b.byId("communities", s(a, "communityid"));
        return obj("id", s(a, "id"), "userid", s(a, "userid"), "consignee", s(a, "consignee"), "phone", s(a, "phone"),
                "community", s(c, "name"), "address", s(a, "address"), "isDefault", s(a, "isDefault"),
                "communityid", s(a, "communityid"), "aeraid", s(c, "areaid"));
    }

    /** The user's default address, or null. */
    static JsonObject defaultAddress(BackendServer b, String userid) {
        return b.where("addresses", "userid", userid).stream().filter(a -> s(a, "isDefault").equals("1"))
                .findFirst().orElse(null);
    }
}
