// Part of the stand-in for the app's REST API server (see StandInServer), which cannot be had
// here: orders, curbside arrival and feedback, and dine-in orders (table, device, flow status,
// joining the line).
package com.solvatra.chilis.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solvatra.chilis.standin.StandInServer.Call;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.solvatra.chilis.standin.StandInServer.API;
import static com.solvatra.chilis.standin.StandInServer.STAMP;
import static com.solvatra.chilis.standin.StandInServer.digits;
import static com.solvatra.chilis.standin.StandInServer.error;
import static com.solvatra.chilis.standin.StandInServer.find;
import static com.solvatra.chilis.standin.StandInServer.list;
import static com.solvatra.chilis.standin.StandInServer.obj;
import static com.solvatra.chilis.standin.StandInServer.restaurant;
import static com.solvatra.chilis.standin.StandInServer.round2;
import static com.solvatra.chilis.standin.StandInServer.route;
import static com.solvatra.chilis.standin.StandInServer.started;
import static com.solvatra.chilis.standin.StandInServer.str;

final class OrderRoutes {

    private static final String CURBSIDE = API + "api/patron/([^/]+)/curbside/orders";

    private OrderRoutes() {
    }

    static void register() {
        route("GET", CURBSIDE, c -> {
            JsonArray out = new JsonArray();
            curbsideOrders(c.path(1)).forEach(o -> out.add(orderJson(o)));
            return out;
        });
        route("GET", CURBSIDE + "/active", c -> orderJson(activeCurbsideOrder(c.path(1))));
        route("GET", CURBSIDE + "/latest", c -> orderJson(curbsideOrders(c.path(1)).stream().findFirst().orElseThrow(OrderRoutes::noOrder)));
        route("GET", CURBSIDE + "/([^/]+)", c -> orderJson(curbsideOrder(c.path(1), c.path(2))));
        route("POST", API + "api/patron/curbside/arrival", OrderRoutes::arrival);
        route("POST", API + "api/patron/feedback/rating", OrderRoutes::rating);
        route("GET", API + "api/dinein/order/([^/]+)", c -> dineInJson(dineInOrder(c.path(1))));
        route("POST", API + "api/dinein/order/([^/]+)/associateTable", OrderRoutes::associateTable);
        route("POST", API + "api/dinein/order/([^/]+)/device/", c -> {
            dineInOrder(c.path(1)).add("device", c.body);
            return null;
        });
        route("POST", API + "api/dinein/order/([^/]+)/mobileOrderFlowStatus", c -> {
            dineInOrder(c.path(1)).addProperty("mobileOrderFlowStatus", c.body("mobileOrderFlowStatus"));
            return null;
        });
        route("POST", API + "api/dinein/order/([^/]+)/joinLine", OrderRoutes::joinLine);
    }

    /** The phone's orders, newest first. */
    static List<JsonObject> orders(String phone) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement item : list("orders")) {
            if (digits(phone).equals(str(item.getAsJsonObject(), "phone"))) {
                out.add(item.getAsJsonObject());
            }
        }
        out.sort(Comparator.comparingLong((JsonObject o) -> o.get("placedMinutes").getAsLong()).reversed());
        return out;
    }

    /** An order as the app reads it: its times, sums with the restaurant's tax, and the restaurant's place. */
    static JsonObject orderJson(JsonObject order) {
        JsonObject out = order.deepCopy();
        JsonObject restaurant = restaurant(str(order, "restaurantId"));
        out.remove("placedMinutes");
        out.remove("readyMinutes");
        out.addProperty("timePlaced", STAMP.format(started.plusMinutes(order.get("placedMinutes").getAsLong())));
        out.addProperty("readyTime", STAMP.format(readyTime(order)));
        double subtotal = 0;
        for (JsonElement product : order.getAsJsonArray("products")) {
            subtotal += product.getAsJsonObject().get("totalCost").getAsDouble();
        }
        double tax = round2(subtotal * restaurant.get("taxRate").getAsDouble());
        out.addProperty("subtotal", round2(subtotal));
        out.addProperty("salesTax", tax);
        out.addProperty("total", round2(subtotal + tax + order.get("tip").getAsDouble()));
        out.addProperty("vendorId", str(restaurant, "id"));
        out.addProperty("vendorExternalReference", str(restaurant, "id"));
        out.addProperty("vendorName", str(restaurant, "name"));
        out.addProperty("restaurantLatitude", Double.parseDouble(str(restaurant, "latitude")));
        out.addProperty("restaurantLongitude", Double.parseDouble(str(restaurant, "longitude")));
        out.addProperty("restaurantPhone", str(restaurant, "phone"));
        return out;
    }

    private static LocalDateTime readyTime(JsonObject order) {
        return started.plusMinutes(order.get("readyMinutes").getAsLong());
    }

    private static StandInServer.Fail noOrder() {
        return error(404, "CUR-00054", "This curbside order cannot be found.");
    }

    private static List<JsonObject> curbsideOrders(String phone) {
        List<JsonObject> out = orders(phone);
        out.removeIf(o -> !"curbside".equals(str(o, "mode")));
        return out;
    }

    private static JsonObject curbsideOrder(String phone, String orderId) {
        return curbsideOrders(phone).stream().filter(o -> orderId.equals(str(o, "id"))).findFirst().orElseThrow(OrderRoutes::noOrder);
    }

    /**
     * Today's curbside order, the soonest ready first, in any status: the app shows a placed order
     * to check in, a completed (checked-in) one as arrived and to rate, a cancelled or failed one
     * as an error.
     */
    private static JsonObject activeCurbsideOrder(String phone) {
        return curbsideOrders(phone).stream()
                .filter(o -> readyTime(o).toLocalDate().equals(LocalDateTime.now().toLocalDate()))
                .min(Comparator.comparing(OrderRoutes::readyTime)).orElseThrow(OrderRoutes::noOrder);
    }

    /** "I'm here": checks the order in, unless it is closed or more than an hour early. */
    private static JsonElement arrival(Call c) {
        JsonObject order = curbsideOrder(c.body("phone"), c.body("orderId"));
        String status = str(order, "checkInStatus");
        if ("CANCELLED".equals(status)) {
            throw error(400, "CUR-00055", "This curbside order has been cancelled.");
        }
        if ("COMPLETED".equals(status) || "FULFILLED".equals(status)) {
            throw error(400, "CUR-00058", "This curbside order has already been completed.");
        }
        if (LocalDateTime.now().isBefore(readyTime(order).minusHours(1))) {
            throw error(400, "CUR-00064", "It looks like you've arrived early.");
        }
        // The app reads COMPLETED as checked in (its arrived card); CHECKEDIN shows no card.
        order.addProperty("checkInStatus", "COMPLETED");
        order.addProperty("arrivalStatus", "ARRIVED");
        order.addProperty("arrivalTime", STAMP.format(LocalDateTime.now()));
        return null;
    }

    private static JsonElement rating(Call c) {
        int rating = c.body.has("rating") ? c.body.get("rating").getAsInt() : 0;
        if (rating < 1 || rating > 5) {
            throw error(400, "CUR-00052", "Please rate your curbside experience from 1 to 5 stars.");
        }
        JsonObject order = curbsideOrder(c.body("phone"), c.body("orderId"));
        if (order.has("feedback")) {
            throw error(400, "CUR-00057", "Feedback was already given for this order.");
        }
        order.add("feedback", obj("rating", rating, "comments", c.body("comments")));
        return null;
    }

    /** The dine-in order; 15134 (which closes the app's dine-in flow) when it is unknown or closed. */
    private static JsonObject dineInOrder(String orderId) {
        JsonObject order = find(list("dineInOrders"), "orderId", orderId);
        if (order == null || "COMPLETED".equals(str(order, "orderStatus")) || "CANCELLED".equals(str(order, "orderStatus"))) {
            throw error(404, "15134", "This dine-in order is no longer open.");
        }
        return order;
    }

    private static JsonObject dineInJson(JsonObject order) {
        JsonObject out = order.deepCopy();
        JsonObject restaurant = restaurant(str(order, "restaurantId"));
        int items = 0;
        double subtotal = 0;
        for (JsonElement item : order.getAsJsonArray("cartItems")) {
            items += item.getAsJsonObject().get("quantity").getAsInt();
            subtotal += item.getAsJsonObject().get("totalCost").getAsDouble();
        }
        out.addProperty("itemCount", items);
        out.addProperty("total", round2(subtotal * (1 + restaurant.get("taxRate").getAsDouble())));
        out.addProperty("hasJoinedTheLine", order.has("hasJoinedTheLine") && order.get("hasJoinedTheLine").getAsBoolean());
        out.add("restaurant", obj("latitude", str(restaurant, "latitude"), "longitude", str(restaurant, "longitude"),
                "address", restaurant.get("address")));
        return out;
    }

    /** Seats the order at a table of its restaurant, by number or by the number a QR code holds. */
    private static JsonElement associateTable(Call c) {
        JsonObject order = dineInOrder(c.path(1));
        String table = c.body("tableNumber") != null ? c.body("tableNumber") : digits(c.body("qrCodeScannedTableNumber"));
        int number = table == null || table.isEmpty() ? 0 : Integer.parseInt(table);
        if (number < 1 || number > restaurant(str(order, "restaurantId")).get("tables").getAsInt()) {
            throw error(400, "15118", "We couldn't find that table. Please check the number and try again.");
        }
        order.addProperty("tableNumber", number);
        order.addProperty("orderStatus", "CHECKEDIN");
        JsonObject details = dineInJson(order);
        return obj("orderID", str(order, "orderId"), "orderStatus", str(order, "orderStatus"), "tableNumber", number,
                "itemCount", details.get("itemCount").getAsInt(), "storeId", str(order, "restaurantId"),
                "posTicketNumber", str(order, "posTicketNumber"), "paymentActivationTime", order.get("paymentActivationTime").getAsInt(),
                "paymentUrl", str(order, "paymentUrl"), "mobileOrderFlowStatus", str(order, "mobileOrderFlowStatus"),
                "rewardRedemptionFailure", false);
    }

    /** Puts the order's party in its restaurant's line, under the customer's phone. */
    private static JsonElement joinLine(Call c) {
        JsonObject order = dineInOrder(c.path(1));
        String name = (c.body("firstName") + " " + c.body("lastName")).trim();
        RestaurantRoutes.enqueue(restaurant(str(order, "restaurantId")),
                digits(str(order.getAsJsonObject("customer"), "customerPhoneNumber")), name, c.body.get("partySize").getAsInt(), false);
        order.addProperty("hasJoinedTheLine", true);
        return obj("hasJoinedLine", true, "orderStatus", str(order, "orderStatus"));
    }
}
