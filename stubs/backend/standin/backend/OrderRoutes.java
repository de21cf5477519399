/*
 * Registers HTTP handlers on the given backend with s.on(method, path, handler) for orders,
 * refunds, carts, coupons and channel subscriptions, and offers grant methods that write paid
 * orders, entitlements, subscriptions and tickets straight into an Account. Handlers read and
 * change the requesting account's orders, claimed coupon codes, subscriptions and titles, build
 * replies with J.o and J.a, and report failures by throwing HttpError with a status and an error
 * code. Refund eligibility for an order needs status PAID, a creation time inside REFUND_WINDOW
 * and no profile with progress on the title; a subscription refund instead checks its start time
 * and progress on any top-level title of its channel. A coupon's status is worked out on each
 * read, from its end time and whether any PAID order covers one of its titles. register reads
 * s.render once when it is called, so the backend's render must be set before then.
 */
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import standin.backend.Catalog.Channel;
import standin.backend.Catalog.Coupon;
import standin.backend.Catalog.Title;
import standin.backend.StandInBackend.HttpError;
import standin.backend.StandInBackend.Raw;
import standin.backend.StandInBackend.Req;
import standin.backend.State.Account;
import standin.backend.State.Entitlement;
import standin.backend.State.Order;
import standin.backend.State.Subscription;

/**
 * Orders, coupons and channel subscriptions of the stand-in backend (OrderApi, SubscriptionService).
 * Nothing here takes a payment: orders and carts wait unpaid at the checkout page, and rights come
 * only from the test-only grant calls of {@link StandInBackend}.
 */
final class OrderRoutes {
    static final Duration REFUND_WINDOW = Duration.ofDays(7);

    private OrderRoutes() {
    }

    static void register(StandInBackend s) {
        Render render = s.render;

        s.on("POST", "order/v1/orders", r -> {
            JsonObject d = r.data();
            List<JsonElement> items = new ArrayList<>();
            J.arr(d, "orderItems").forEach(items::add);
            if (items.isEmpty()) {
                throw new HttpError(400, "ORD-2700", "an order needs an item");
            }
            JsonObject item = items.get(0).getAsJsonObject();
            Title t = s.title(J.str(item, "titleId")).top();
            if (t.tvod == null) {
                throw new HttpError(400, "ORD-2701", t.title + " is not for sale");
            }
            String code = J.str(item, "couponCode");
            int price = t.tvod.price();
            if (code != null && !code.isEmpty()) {
                Coupon c = usableCoupon(s, r.account, code, t.id, false);
                price = Math.max(0, price - c.value());
            }
            Order o = new Order();
            o.id = s.state.nextId("ord");
            o.shortId = o.id.substring(4);
            o.status = "PENDING_PAYMENT";
            o.createdAt = Instant.now();
            o.titleId = t.id;
            o.sku = t.tvod.sku();
            o.type = t.tvod.purchaseType();
            o.price = price;
            r.account.orders.add(o);
            return StandInBackend.data(J.o("data", J.o("orderId", o.id, "processType", "WEB_CHECKOUT",
                    "checkoutId", "chk-" + o.id, "oneTouchPayment", false, "isCompleted", false),
                    "meta", J.o("sortOrder", "DESC")));
        });
        s.on("GET", "order/v1/orders", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (int i = r.account.orders.size() - 1; i >= 0; i--) {
                Order o = r.account.orders.get(i);
                boolean expired = o.expiresAt != null && o.expiresAt.isBefore(Instant.now());
                if (!o.hidden && !"PENDING_PAYMENT".equals(o.status) && (!expired || !"false".equals(r.q("includeExpired")))) {
                    list.add(order(s, r, o));
                }
            }
            JsonObject out = StandInBackend.pagedList(list, r.qi("page", 1), r.qi("perPage", 20));
            out.add("meta", J.o("pagination", out.get("pagination")));
            return out;
        });
        s.on("GET", "order/v1/orders/{order_id}/refund-eligibility", r ->
                StandInBackend.data(eligibility(s, r.account, orderOf(r))));
        s.on("POST", "order/v1/orders/{order_id}/refunds", r -> {
            Order o = orderOf(r);
            JsonObject eligibility = eligibility(s, r.account, o);
            if (!Boolean.TRUE.equals(J.bool(eligibility, "eligible"))) {
                throw new HttpError(409, "ORD-2710", J.str(eligibility, "reason"));
            }
            o.status = "REFUND_REQUESTED";
            o.refundReason = J.str(r.data(), "reason");
            o.refundRequestedAt = Instant.now();
            r.account.titles.remove(o.titleId);
            return J.o("data", J.o("id", "rf-" + o.id, "accountId", r.account.id, "profileId", r.profile.id, "orderId", o.id,
                    "orderItemId", o.id + "-1", "reason", o.refundReason, "status", "REQUESTED", "order", order(s, r, o)),
                    "meta", J.o());
        });
        s.on("PUT", "order/v1/delete-orders", r -> {
            List<String> done = new ArrayList<>();
            for (JsonElement e : J.arr(r.data(), "orderIds")) {
                for (Order o : r.account.orders) {
                    if (o.id.equals(e.getAsString())) {
                        o.hidden = true;
                        done.add(o.id);
                    }
                }
            }
            return StandInBackend.data(J.o("success", !done.isEmpty(), "message", done.size() + " orders hidden", "orderIds", done));
        });
        s.on("POST", "order/v1/carts", r -> {
            s.title(J.str(r.data(), "titleId"));
            return Raw.empty(204);
        });
        s.on("GET", "order/v1/refund-reasons", r -> {
            List<JsonObject> list = new ArrayList<>();
            int i = 1;
            for (JsonElement e : J.arr(s.catalog.raw, "refundReasons")) {
                list.add(J.o("id", "reason-" + i++, "text", e.getAsString()));
            }
            return StandInBackend.data(J.a(list));
        });

        // coupons
        s.on("GET", "order/v1/titles/{contentId}/coupons", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (String code : r.account.claimedCoupons) {
                Coupon c = s.catalog.coupons.get(code);
                if (c != null && c.titles().contains(r.p("contentId"))) {
                    list.add(coupon(s, r.account, c));
                }
            }
            return StandInBackend.data(J.a(list));
        });
        s.on("GET", "order/v1/titles/{titleId}/claimable-coupons", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (Coupon c : s.catalog.coupons.values()) {
                if (c.titles().contains(r.p("titleId")) && !r.account.claimedCoupons.contains(c.code())
                        && c.to().isAfter(Instant.now()) && c.value() <= r.qi("valueLimit", Integer.MAX_VALUE)) {
                    list.add(coupon(s, r.account, c));
                }
            }
            return couponList(list, 1, 0);
        });
        s.on("PUT", "order/v1/coupon-claim", r -> {
            String code = J.str(r.data(), "couponCode", "claimCode");
            Coupon c = usableCoupon(s, r.account, code, null, true);
            r.account.claimedCoupons.add(c.code());
            return StandInBackend.data(coupon(s, r.account, c));
        });
        s.on("GET", "order/v1/coupons", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (String code : r.account.claimedCoupons) {
                Coupon c = s.catalog.coupons.get(code);
                JsonObject json = coupon(s, r.account, c);
                String status = J.str(json, "status");
                String asked = r.q("status");
                // INACTIVE asks for the used and the expired ones.
                if (asked == null || asked.equalsIgnoreCase(status) || "INACTIVE".equalsIgnoreCase(asked) && !"ACTIVE".equals(status)) {
                    list.add(json);
                }
            }
            return couponList(list, r.qi("page", 1), r.qi("perPage", 20));
        });
        s.on("GET", "order/v1/coupons/{couponId}", r -> {
            for (String code : r.account.claimedCoupons) {
                Coupon c = s.catalog.coupons.get(code);
                if (c.code().equals(r.p("couponId")) || ("cp-" + c.code()).equals(r.p("couponId"))) {
                    return StandInBackend.data(coupon(s, r.account, c));
                }
            }
            throw new HttpError(404, "ORD-2709", "no coupon " + r.p("couponId"));
        });

        // channel subscriptions
        s.on("GET", "order/v1/subscriptions", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (Subscription sub : r.account.subscriptions.values()) {
                boolean expired = sub.expiresAt.isBefore(Instant.now());
                if (!expired || !"false".equals(r.q("includeExpired"))) {
                    list.add(subscription(s, r, sub));
                }
            }
            return StandInBackend.pagedList(list, r.qi("page", 1), r.qi("perPage", 20));
        });
        s.on("GET", "order/v1/subscriptions/{subscription_id}", r -> StandInBackend.data(subscription(s, r, subscriptionOf(r))));
        s.on("GET", "order/v1/subscriptions/{subscription_id}/billing", r ->
                StandInBackend.pagedList(List.of(payment(s, subscriptionOf(r))), r.qi("page", 1), r.qi("perPage", 20)));
        s.on("GET", "order/v1/subscriptions/{subscription_id}/refund-eligibility", r -> {
            Subscription sub = subscriptionOf(r);
            boolean recent = sub.startedAt.plus(REFUND_WINDOW).isAfter(Instant.now());
            boolean watched = watchedChannel(s, r.account, sub.channelId);
            return StandInBackend.data(J.o("eligible", recent && !watched && sub.cancelledAt == null,
                    "reason", !recent ? "more than 7 days since payment" : watched ? "already watched" : null));
        });
        s.on("POST", "order/v1/subscriptions/{subscription_id}/cancel", r -> {
            Subscription sub = subscriptionOf(r);
            sub.cancelledAt = Instant.now();
            sub.status = "CANCELED";
            return StandInBackend.data(J.o("success", true, "expiresAt", sub.expiresAt));
        });
        s.on("POST", "order/v1/subscriptions/{subscription_id}/refunds", r -> {
            Subscription sub = subscriptionOf(r);
            if (sub.startedAt.plus(REFUND_WINDOW).isBefore(Instant.now()) || watchedChannel(s, r.account, sub.channelId)) {
                throw new HttpError(409, "ORD-2710", "this subscription cannot be refunded");
            }
            sub.cancelledAt = Instant.now();
            sub.status = "CANCELED";
            sub.expiresAt = Instant.now();
            return StandInBackend.data(J.o("success", true, "expiresAt", sub.expiresAt));
        });
        s.on("POST", "order/v1/carts/channels", r -> {
            JsonObject d = r.data();
            Channel c = s.catalog.channels.get(J.str(d, "channelID", "channelId"));
            if (c == null) {
                throw new HttpError(404, "DI-4045", "no channel " + J.str(d, "channelID", "channelId"));
            }
            return StandInBackend.data(null);
        });
        s.on("GET", "order/v1/channels/eligibility", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (String id : StandInBackend.list(r.q("channelIds"))) {
                Channel c = s.catalog.channels.get(id);
                if (c != null) {
                    JsonObject json = render.channel(c);
                    boolean hadOne = r.account.subscriptions.containsKey(id);
                    if (hadOne) {
                        json.remove("introductionWithFreeTrial");
                        J.obj(json.getAsJsonArray("priceInformations").get(0).getAsJsonObject(), "pricePlan").remove("freeTrialPeriod");
                    }
                    list.add(json);
                }
            }
            return StandInBackend.pagedList(list, 1, 0);
        });
    }

    /** CouponListResult: {"coupons": [...], "pagination", "meta"}. */
    private static JsonObject couponList(List<JsonObject> all, int page, int perPage) {
        return J.o("coupons", J.a(StandInBackend.page(all, page, perPage)),
                "pagination", StandInBackend.pagination(page, perPage, all.size()), "meta", J.o());
    }

    private static Order orderOf(Req r) {
        for (Order o : r.account.orders) {
            if (o.id.equals(r.p("order_id"))) {
                return o;
            }
        }
        throw new HttpError(404, "ORD-2704", "no order " + r.p("order_id"));
    }

    private static Subscription subscriptionOf(Req r) {
        for (Subscription sub : r.account.subscriptions.values()) {
            if (sub.id.equals(r.p("subscription_id"))) {
                return sub;
            }
        }
        throw new HttpError(404, "ORD-2705", "no subscription " + r.p("subscription_id"));
    }

    private static JsonObject eligibility(StandInBackend s, Account a, Order o) {
        String reason = null;
        if (!"PAID".equals(o.status)) {
            reason = "the order is " + o.status;
        } else if (o.createdAt.plus(REFUND_WINDOW).isBefore(Instant.now())) {
            reason = "more than 7 days since payment";
        } else if (watched(s, a, o.titleId)) {
            reason = "already watched";
        }
        return J.o("eligible", reason == null, "reason", reason);
    }

    private static boolean watched(StandInBackend s, Account a, String titleId) {
        Title t = s.catalog.titles.get(titleId);
        return a.profiles.stream().anyMatch(p -> s.render.progress(p, t) != null);
    }

    private static boolean watchedChannel(StandInBackend s, Account a, String channelId) {
        for (Title t : s.catalog.topLevel) {
            if (channelId.equals(t.channel) && watched(s, a, t.id)) {
                return true;
            }
        }
        return false;
    }

    /** A catalogue coupon the account may claim (claiming) or use on the title (ordering), else the app's coupon error codes. */
    private static Coupon usableCoupon(StandInBackend s, Account a, String code, String titleId, boolean claiming) {
        Coupon c = code == null ? null : s.catalog.coupons.get(code.trim().toUpperCase());
        if (c == null) {
            throw new HttpError(404, "ORD-2709", "no coupon " + code);
        }
        if (claiming && a.claimedCoupons.contains(c.code())) {
            throw new HttpError(409, "ORD-2706", "the coupon is already redeemed");
        }
        if (c.to().isBefore(Instant.now()) || c.from().isAfter(Instant.now())) {
            throw new HttpError(410, "ORD-2707", "the coupon is not valid now");
        }
        if (titleId != null && !c.titles().contains(titleId)) {
            throw new HttpError(400, "ORD-2709", "the coupon is not for this title");
        }
        return c;
    }

    private static JsonObject coupon(StandInBackend s, Account a, Coupon c) {
        boolean expired = c.to().isBefore(Instant.now());
        Order paid = a.orders.stream().filter(o -> "PAID".equals(o.status) && c.titles().contains(o.titleId)).findFirst().orElse(null);
        boolean used = paid != null;
        List<JsonObject> titles = new ArrayList<>();
        for (String id : c.titles()) {
            Title t = s.catalog.titles.get(id);
            if (t != null) {
                titles.add(s.render.content(a, null, t));
            }
        }
        return J.o("id", "cp-" + c.code(), "licensorId", "lic-standin", "couponCode", c.code(), "appliedPricePlanType", "ALL",
                "startAt", c.from(), "endAt", c.to(), "couponValue", c.value(), "usageLimit", 1, "owner", a.id, "vat", 0,
                "supplyPrice", c.value(), "status", expired ? "EXPIRED" : used ? "USED" : "ACTIVE", "createdAt", c.from(),
                "updatedAt", c.from(), "isUserTargeted", false, "type", c.type(), "usageLimitPerUser", 1,
                "isRedeemed", used, "redeemedAt", used ? paid.createdAt : null, "titles", titles);
    }

    private static JsonObject order(StandInBackend s, Req r, Order o) {
        Title t = s.catalog.titles.get(o.titleId);
        List<JsonObject> refunds = new ArrayList<>();
        if (o.refundRequestedAt != null) {
            refunds.add(J.o("note", null, "status", "REQUESTED", "reason", o.refundReason, "createdAt", o.refundRequestedAt,
                    "refundStatus", "Refund requested"));
        }
        return J.o("id", o.id, "shortId", o.shortId, "status", o.status, "totalPrice", o.price, "currency", "KRW",
                "currencyUnitName", "won", "createdAt", o.createdAt,
                "orderItems", J.a(J.o("id", o.id + "-1", "titleId", o.titleId, "content", s.render.content(r.account, r.profile, t),
                        "skuId", o.sku, "type", o.type, "price", o.price, "status", o.status, "expiresAt", o.expiresAt)),
                "refundRequests", refunds, "promotionType", null);
    }

    private static JsonObject subscription(StandInBackend s, Req r, Subscription sub) {
        Channel c = s.catalog.channels.get(sub.channelId);
        JsonObject item = J.o("id", sub.id + "-1", "orderId", sub.id, "skuId", "sku-" + c.id(), "price", c.price(),
                "retailPrice", c.price(), "priceDeduction", 0, "status", sub.status, "currency", "KRW", "currencyUnitName", "won",
                "createdAt", J.iso(sub.startedAt), "updatedAt", J.iso(sub.cancelledAt != null ? sub.cancelledAt : sub.startedAt),
                "subscriptionEndAt", sub.expiresAt, "payAt", sub.startedAt, "cancelAt", sub.cancelledAt, "expiresAt", sub.expiresAt,
                "channel", s.render.channel(c), "isFreeTrial", false);
        return J.o("order", J.o("id", sub.id, "shortId", sub.id.substring(4), "profileName", r.account.master().name,
                "totalPrice", c.price(), "retailPrice", c.price(), "priceDeduction", 0, "currency", "KRW", "currencyUnitName", "won",
                "isHidden", false, "status", sub.status, "channelId", c.id(), "orderItems", J.a(item),
                "payments", J.a(payment(s, sub)), "refundRequests", J.a()),
                "subscriptionPeriodInMonth", 1, "payMonthly", c.price(), "gracePeriod", false, "resubscribed", false);
    }

    private static JsonObject payment(StandInBackend s, Subscription sub) {
        Channel c = s.catalog.channels.get(sub.channelId);
        return J.o("id", "pay-" + sub.id, "orderId", sub.id, "price", c.price(), "currency", "KRW", "currencyUnitName", "won",
                "providerType", "TEST_GRANT", "status", "PAID", "createdAt", sub.startedAt, "updatedAt", sub.startedAt,
                "payAt", sub.startedAt, "paymentPlan", "MONTHLY");
    }

    // ---- test-only grants (called through StandInBackend's public methods, never over HTTP) ----

    static void grantTitle(StandInBackend s, Account a, String titleId) {
        Title t = s.title(titleId).top();
        Entitlement e = new Entitlement();
        e.titleId = t.id;
        e.sku = t.tvod == null ? "grant-" + t.id : t.tvod.sku();
        e.type = t.tvod == null || t.tvod.days() == 0 ? "BUY" : "RENT";
        e.expiresAt = "RENT".equals(e.type) ? Instant.now().plus(Duration.ofDays(t.tvod.days())) : null;
        Order o = new Order();
        o.id = s.state.nextId("ord");
        o.shortId = o.id.substring(4);
        o.status = "PAID";
        o.createdAt = Instant.now();
        o.titleId = t.id;
        o.sku = e.sku;
        o.type = e.type;
        o.price = t.tvod == null ? 0 : t.tvod.price();
        o.expiresAt = e.expiresAt;
        e.orderId = o.id;
        a.orders.add(o);
        a.titles.put(t.id, e);
    }

    static void grantChannel(StandInBackend s, Account a, String channelId) {
        if (!s.catalog.channels.containsKey(channelId)) {
            throw new IllegalArgumentException("no channel " + channelId);
        }
        Subscription sub = new Subscription();
        sub.id = s.state.nextId("sub");
        sub.channelId = channelId;
        sub.status = "COMPLETED";
        sub.startedAt = Instant.now();
        sub.expiresAt = Instant.now().plus(Duration.ofDays(30));
        a.subscriptions.put(channelId, sub);
    }

    static void grantTicket(StandInBackend s, Account a, String eventId) {
        Catalog.Event e = s.event(eventId);
        String id = s.state.nextId("tk");
        JsonObject ticket = J.o("id", id, "eventId", "mkt-" + e.id, "contentType", "LIVE",
                "content", J.o("id", e.id, "title", e.title, "images", s.render.images(e.id), "startAt", e.start),
                "ticketDetails", J.o("eventName", e.title, "venue", e.venue, "purchasedAt", Instant.now(), "purchaseId", "pur-" + id,
                        "status", "ACTIVE", "reserveTicketCnt", 1, "scheduleId", "sch-" + e.id, "downloaded", 0,
                        "toDownload", 1, "matchTitle", e.title,
                        "myPageUrl", s.baseUrl() + "/web/tickets/" + id, "reservationUrl", s.baseUrl() + "/web/tickets/" + id));
        a.tickets.add(J.o("ticket", ticket, "eventId", e.id, "ticketNo", String.format("%08d", Integer.parseInt(id.substring(3))), "downloaded", false));
    }
}
