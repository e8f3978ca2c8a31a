// Part of the stand-in for the app's REST API server and Google's directions / distance-matrix API
// (see StandInServer), which cannot be had here: restaurants, their hours and wait queues, pickup
// and delivery times, the promotion, Google Pay set-up, directions and drive times.
package com.solvatra.chilis.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solvatra.chilis.standin.StandInServer.Call;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static com.solvatra.chilis.standin.StandInServer.API;
import static com.solvatra.chilis.standin.StandInServer.DAY;
import static com.solvatra.chilis.standin.StandInServer.MAPS;
import static com.solvatra.chilis.standin.StandInServer.STAMP;
import static com.solvatra.chilis.standin.StandInServer.TIME;
import static com.solvatra.chilis.standin.StandInServer.arr;
import static com.solvatra.chilis.standin.StandInServer.data;
import static com.solvatra.chilis.standin.StandInServer.digits;
import static com.solvatra.chilis.standin.StandInServer.driveSeconds;
import static com.solvatra.chilis.standin.StandInServer.error;
import static com.solvatra.chilis.standin.StandInServer.find;
import static com.solvatra.chilis.standin.StandInServer.list;
import static com.solvatra.chilis.standin.StandInServer.locate;
import static com.solvatra.chilis.standin.StandInServer.miles;
import static com.solvatra.chilis.standin.StandInServer.obj;
import static com.solvatra.chilis.standin.StandInServer.position;
import static com.solvatra.chilis.standin.StandInServer.restaurant;
import static com.solvatra.chilis.standin.StandInServer.route;
import static com.solvatra.chilis.standin.StandInServer.str;

/**
 * Answers restaurant search, hours, pickup and delivery times, wait queues and the current
 * promotion from the shared data object. It also imitates Google's directions and distance-matrix
 * answers using straight-line distances.
 */
final class RestaurantRoutes {

    private static final String[] DAYS = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
    private static final String[] INTERNAL = {"hours", "waitMinutesPerParty", "prepMinutes", "deliveryRadiusMiles", "taxRate", "tables"};

    private RestaurantRoutes() {
    }

    static void register() {
        route("GET", API + "api/restaurant/searchByGeoCoordinates", c -> search(
                new double[] {Double.parseDouble(c.query("latitude")), Double.parseDouble(c.query("longitude"))}, c));
        route("GET", API + "api/restaurant/searchByAddress", RestaurantRoutes::searchByAddress);
        route("GET", API + "api/restaurant/([^/]+)", c -> restaurantJson(restaurant(c.path(1)), null, true));
        route("GET", API + "api/restaurant/([^/]+)/pickuptimes", RestaurantRoutes::pickupTimes);
        route("POST", API + "api/restaurant/delivery/estimate", RestaurantRoutes::deliveryEstimate);
        route("GET", API + "api/patron/([^/]+)/waitStatus", RestaurantRoutes::waitStatus);
        route("POST", API + "api/patron/([^/]+)/waitQueueFallbackOnMyWay", RestaurantRoutes::joinQueue);
        route("DELETE", API + "api/patron/([^/]+)/([^/]+)/waitQueueFallbackOnMyWay", RestaurantRoutes::leaveQueue);
        route("GET", API + "api/promo/current", RestaurantRoutes::currentPromotion);
        route("GET", API + "api/payment/gpay-config", c -> data.get("gpayConfig"));
        // No API key is checked on these two Google routes, whereas Google's own services answer
        // REQUEST_DENIED when the key is missing or invalid.
        route("GET", MAPS + "directions/json", RestaurantRoutes::directions);
        route("GET", MAPS + "distancematrix/json", RestaurantRoutes::distanceMatrix);
    }

    static JsonElement searchByAddress(Call c) {
        double[] place = locate(c.query("address"));
        if (place == null) {
            throw error(400, "610", "We could not find a restaurant near that address.");
        }
        return search(place, c);
    }

    /** The restaurants nearest to the place first (only those ordering online if asked), at most maxResults. */
    private static JsonElement search(double[] place, Call c) {
        boolean waits = Boolean.parseBoolean(c.query("includeWaitTimes"));
        List<JsonObject> found = new ArrayList<>();
        boolean onlineOnly = Boolean.parseBoolean(c.query("onlineOrderingOnly"));
        for (JsonElement item : list("restaurants")) {
            if (!onlineOnly || item.getAsJsonObject().get("webEnabled").getAsBoolean()) {
                found.add(restaurantJson(item.getAsJsonObject(), place, waits));
            }
        }
        found.sort(Comparator.comparingDouble(r -> r.get("distance").getAsDouble()));
        JsonArray out = new JsonArray();
        found.stream().limit(c.query("maxResults") == null ? 10 : Integer.parseInt(c.query("maxResults"))).forEach(out::add);
        return out;
    }

    /** A restaurant as the app reads it: its distance from a place, this week's hours, its waits. */
    static JsonObject restaurantJson(JsonObject restaurant, double[] from, boolean waits) {
        JsonObject out = restaurant.deepCopy();
        for (String key : INTERNAL) {
            out.remove(key);
        }
        if (from != null) {
            out.addProperty("distance", String.format(Locale.US, "%.1f", miles(from, position(restaurant))));
        }
        // Monday first, each weekday on its next date from today, as the app indexes and parses them.
        JsonArray week = new JsonArray();
        LocalDate today = LocalDate.now();
        for (int day = 0; day < 7; day++) {
            LocalDate date = today.plusDays(Math.floorMod(day - today.getDayOfWeek().ordinal(), 7));
            String[] hours = hours(restaurant, date);
            week.add(obj("day", DAYS[day], "closed", hours == null,
                    "openTime", DAY.format(date) + " " + (hours == null ? "00:00" : hours[0]),
                    "closeTime", DAY.format(date) + " " + (hours == null ? "00:00" : hours[1])));
        }
        out.add("businessHours", week);
        if (waits) {
            out.add("waitEstimates", waitEstimates(restaurant));
        }
        return out;
    }

    /** The opening and closing time (HH:mm) on that date, or null when closed. */
    static String[] hours(JsonObject restaurant, LocalDate date) {
        String hours = str(restaurant.getAsJsonObject("hours"), DAYS[date.getDayOfWeek().ordinal()]);
        return hours == null || !hours.contains("-") ? null : hours.split("-");
    }

    static boolean openNow(JsonObject restaurant) {
        LocalDateTime now = LocalDateTime.now();
        String[] hours = hours(restaurant, now.toLocalDate());
        return hours != null && now.toLocalTime().isAfter(LocalTime.parse(hours[0]))
                && now.toLocalTime().isBefore(LocalTime.parse(hours[1]));
    }

    /** Every quarter hour within the opening hours of that date, from earliest on. */
    static JsonArray slots(JsonObject restaurant, LocalDate date, LocalDateTime earliest) {
        JsonArray out = new JsonArray();
        String[] hours = hours(restaurant, date);
        if (hours == null) {
            return out;
        }
        LocalDateTime last = date.atTime(LocalTime.parse(hours[1])).minusMinutes(15);
        for (LocalDateTime time = date.atTime(LocalTime.parse(hours[0])).plusMinutes(15); !time.isAfter(last); time = time.plusMinutes(15)) {
            if (!time.isBefore(earliest)) {
                out.add(TIME.format(time));
            }
        }
        return out;
    }

    private static JsonElement pickupTimes(Call c) {
        JsonObject restaurant = restaurant(c.path(1));
        LocalDateTime now = LocalDateTime.now();
        JsonObject times = new JsonObject();
        for (int day = 0; day < 3; day++) {
            LocalDate date = now.toLocalDate().plusDays(day);
            JsonArray slots = slots(restaurant, date, now.plusMinutes(restaurant.get("prepMinutes").getAsLong()));
            if (slots.size() > 0) {
                times.add(DAY.format(date), slots);
            }
        }
        String[] today = hours(restaurant, now.toLocalDate());
        boolean open = openNow(restaurant);
        return obj("asapEnabled", open, "duringRestaurantHours", open,
                "afterClose", today == null || now.toLocalTime().isAfter(LocalTime.parse(today[1])),
                "timesAvailableForToday", times.has(DAY.format(now)),
                "pickupTimes", times,
                "curbsidePickupTimes", restaurant.get("curbsideEnabled").getAsBoolean() ? times : new JsonObject(),
                "orderGovernorBlockedTimes", new JsonObject());
    }

    /** Delivery from the restaurant to the address, within its radius, prepared and driven at the set speed. */
    private static JsonElement deliveryEstimate(Call c) {
        JsonObject restaurant = find(list("restaurants"), "id", c.body("restaurantId"));
        double[] place = locate(c.body("deliveryAddress"));
        LocalDateTime now = LocalDateTime.now();
        long minutes = 0;
        JsonArray times = new JsonArray();
        String problem;
        if (restaurant == null) {
            problem = "Please send a restaurant ID.";
        } else if (place == null) {
            problem = "Looks like there's a problem with that address. Try another one!";
        } else if (!restaurant.get("digitalDeliveryEnabled").getAsBoolean()) {
            problem = "Delivery is currently unavailable to this address. Please change your order type to continue.";
        } else if (miles(position(restaurant), place) > restaurant.get("deliveryRadiusMiles").getAsDouble()) {
            problem = "Unfortunately, that address is outside our delivery area. Please change your order type to continue.";
        } else {
            minutes = restaurant.get("prepMinutes").getAsLong() + Math.round(driveSeconds(miles(position(restaurant), place)) / 60.0);
            times = slots(restaurant, now.toLocalDate(), now.plusMinutes(minutes));
            problem = times.size() == 0 ? "Oops, delivery is unavailable at this time!  Please change your order type to continue." : null;
        }
        JsonObject info = obj("displayAddressFieldError", restaurant != null && place == null, "errorMessage", problem);
        if (problem == null) {
            info.addProperty("delivery_time", String.valueOf(minutes));
            info.addProperty("minutesMessage", minutes + " minutes");
            info.addProperty("estTimeMessage", "Estimated delivery at " + TIME.format(now.plusMinutes(minutes)));
        }
        boolean open = restaurant != null && openNow(restaurant);
        return obj("additionalDeliveryInfo", info, "deliveryTimes", times, "orderGovernorBlockedTimes", new JsonArray(),
                "duringRestaurantHours", open, "asapEnabled", open && problem == null, "governorBlocksAllTimesForToday", false);
    }

    /** The parties waiting at a restaurant, first in line first. */
    static JsonArray queue(String restaurantId) {
        if (!data.has("queues")) {
            data.add("queues", new JsonObject());
        }
        JsonObject queues = data.getAsJsonObject("queues");
        if (!queues.has(restaurantId)) {
            queues.add(restaurantId, new JsonArray());
        }
        return queues.getAsJsonArray(restaurantId);
    }

    /** The party of that phone in any line, or null. */
    static JsonObject queued(String phone) {
        if (data.has("queues")) {
            for (String restaurantId : data.getAsJsonObject("queues").keySet()) {
                JsonObject party = find(queue(restaurantId), "phone", phone);
                if (party != null) {
                    return party;
                }
            }
        }
        return null;
    }

    static int partiesAhead(JsonObject party) {
        JsonArray line = queue(str(party, "restaurantId"));
        for (int i = 0; i < line.size(); i++) {
            if (line.get(i) == party) {
                return i;
            }
        }
        return -1;
    }

    static int waitMinutes(JsonObject party) {
        return partiesAhead(party) * restaurant(str(party, "restaurantId")).get("waitMinutesPerParty").getAsInt();
    }

    /** Puts a party at the end of the line; -105 if the phone is in a line already, -110 if the restaurant is closed. */
    static JsonObject enqueue(JsonObject restaurant, String phone, String name, int partySize, boolean onMyWay) {
        if (queued(phone) != null) {
            throw error(400, "-105", "You are already in line.");
        }
        if (!openNow(restaurant)) {
            throw error(400, "-110", str(restaurant, "name") + " is not taking names right now.");
        }
        JsonArray line = queue(str(restaurant, "id"));
        int visit = data.has("lastVisitId") ? data.get("lastVisitId").getAsInt() + 1 : 1;
        data.addProperty("lastVisitId", visit);
        JsonObject party = obj("visitId", String.valueOf(visit), "restaurantId", str(restaurant, "id"), "phone", phone,
                "name", name, "partySize", partySize, "joinTime", STAMP.format(LocalDateTime.now()), "onMyWay", onMyWay);
        line.add(party);
        return party;
    }

    /** For each party size, the wait behind everyone now in line; larger parties wait one turn more. */
    private static JsonObject waitEstimates(JsonObject restaurant) {
        int perParty = restaurant.get("waitMinutesPerParty").getAsInt();
        int waiting = queue(str(restaurant, "id")).size() * perParty;
        JsonArray parties = new JsonArray();
        for (int size = 1; size <= 8; size++) {
            int min = waiting + (size > 4 ? perParty : 0);
            parties.add(obj("partySize", String.valueOf(size), "minWaitEstimate", String.valueOf(min),
                    "maxWaitEstimate", String.valueOf(min == 0 ? 0 : min + perParty)));
        }
        return obj("generalEstimate", waiting == 0 ? "0" : waiting + "-" + (waiting + perParty), "partyEstimates", parties);
    }

    private static JsonElement joinQueue(Call c) {
        JsonObject party = enqueue(restaurant(c.body("restaurantId")), digits(c.path(1)), c.body("name"),
                c.body.get("partySize").getAsInt(), true);
        // queueTime: the second of the day (UTC) the party joined, as the app formats it.
        return obj("visitId", str(party, "visitId"), "partiesAhead", partiesAhead(party),
                "estimatedWaitRemaining", waitMinutes(party), "queueTime", LocalTime.now(ZoneOffset.UTC).toSecondOfDay());
    }

    private static JsonElement waitStatus(Call c) {
        JsonObject party = queued(digits(c.path(1)));
        if (party == null) {
            return obj("inLine", false, "isOnMyWay", false);
        }
        boolean onMyWay = party.get("onMyWay").getAsBoolean();
        return obj("inLine", !onMyWay, "isOnMyWay", onMyWay, "queueStatus", obj(
                "restaurantId", str(party, "restaurantId"), "visitId", str(party, "visitId"),
                "joinTime", str(party, "joinTime"), "quotedWait", String.valueOf(waitMinutes(party)),
                "partySize", party.get("partySize").getAsInt(), "partiesAhead", partiesAhead(party)));
    }

    /** Takes the party out of the restaurant's line, named by its phone or its visit id. */
    private static JsonElement leaveQueue(Call c) {
        String who = c.path(1);
        JsonArray line = queue(c.path(2));
        for (JsonElement item : line) {
            if (who.equals(str(item.getAsJsonObject(), "visitId")) || digits(who).equals(str(item.getAsJsonObject(), "phone"))) {
                line.remove(item);
                return null;
            }
        }
        throw error(404, "404", "This party is not in line.");
    }

    /** The promotion whose dates hold today, else the default one. */
    private static JsonElement currentPromotion(Call c) {
        String today = DAY.format(LocalDate.now());
        JsonObject fallback = null;
        for (JsonElement item : list("promotions")) {
            JsonObject promotion = item.getAsJsonObject();
            if (promotion.get("defaultContent").getAsBoolean()) {
                fallback = promotion;
            } else if (today.compareTo(str(promotion, "startDate")) >= 0 && today.compareTo(str(promotion, "endDate")) <= 0) {
                return promotion;
            }
        }
        return fallback;
    }

    /** A straight route from origin to destination, driven at the set speed. */
    private static JsonElement directions(Call c) {
        // Google follows roads and returns many steps, with drive times that account for the road
        // network. Here the route is a single straight step between the two points, and its time
        // comes from the straight-line miles at the data file's fixed speed. The units, mode and
        // waypoints parameters are ignored, and the distance text is always in miles.
        double[] from = locate(c.query("origin"));
        double[] to = locate(c.query("destination"));
        if (from == null || to == null) {
            return obj("status", "NOT_FOUND", "routes", new JsonArray());
        }
        double miles = miles(from, to);
        JsonObject start = obj("lat", from[0], "lng", from[1]);
        JsonObject end = obj("lat", to[0], "lng", to[1]);
        JsonObject step = obj("start_location", start, "end_location", end, "travel_mode", "DRIVING",
                "html_instructions", "Drive to the destination", "distance", distance(miles, true), "duration", duration(miles));
        JsonObject leg = obj("distance", distance(miles, true), "duration", duration(miles),
                "start_address", c.query("origin"), "end_address", c.query("destination"),
                "start_location", start, "end_location", end, "steps", arr(step));
        return obj("status", "OK", "routes", arr(obj("summary", "Direct", "legs", arr(leg),
                "overview_polyline", obj("points", polyline(from, to)), "warnings", new JsonArray(), "copyrights", "")));
    }

    /** Distance and drive time from each origin to each destination ("|" between several). */
    private static JsonElement distanceMatrix(Call c) {
        boolean imperial = "imperial".equals(c.query("units"));
        JsonArray rows = new JsonArray();
        for (String origin : String.valueOf(c.query("origins")).split("\\|")) {
            JsonArray elements = new JsonArray();
            for (String destination : String.valueOf(c.query("destinations")).split("\\|")) {
                double[] from = locate(origin);
                double[] to = locate(destination);
                elements.add(from == null || to == null ? obj("status", "NOT_FOUND")
                        : obj("status", "OK", "distance", distance(miles(from, to), imperial), "duration", duration(miles(from, to))));
            }
            rows.add(obj("elements", elements));
        }
        // Google lists the addresses it resolved, in its own formatted form; here the origins and
        // destinations are echoed back exactly as they were sent.
        return obj("status", "OK", "origin_addresses", arr((Object[]) String.valueOf(c.query("origins")).split("\\|")),
                "destination_addresses", arr((Object[]) String.valueOf(c.query("destinations")).split("\\|")), "rows", rows);
    }

    private static JsonObject distance(double miles, boolean imperial) {
        return obj("value", Math.round(miles * 1609.344),
                "text", imperial ? String.format(Locale.US, "%.1f mi", miles) : String.format(Locale.US, "%.1f km", miles * 1.609344));
    }

    private static JsonObject duration(double miles) {
        long seconds = driveSeconds(miles);
        // Google writes durations such as "1 min" or "1 hour 5 mins". Here the text is always
        // whole minutes followed by "mins", so 65 minutes reads "65 mins" and one minute reads "1
        // mins".
        return obj("value", seconds, "text", Math.max(1, Math.round(seconds / 60.0)) + " mins");
    }

    /** The encoded polyline format of Google's answers (5 decimals, zig-zag, 5-bit chunks). */
    private static String polyline(double[]... points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5);
            long lng = Math.round(point[1] * 1e5);
            for (long delta : new long[] {lat - lastLat, lng - lastLng}) {
                long value = delta < 0 ? ~(delta << 1) : delta << 1;
                while (value >= 0x20) {
                    out.append((char) ((0x20 | (value & 0x1f)) + 63));
                    value >>= 5;
                }
                out.append((char) (value + 63));
            }
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }
}
