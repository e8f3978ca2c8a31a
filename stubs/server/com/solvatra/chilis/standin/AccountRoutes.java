// Part of the stand-in for the app's REST API server (see StandInServer), which cannot be had
// here: log in, join rewards, profile, favorites, recent orders, rewards and offers, visit claims,
// feedback, device registration, beacon events and the app version.
package com.solvatra.chilis.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solvatra.chilis.standin.StandInServer.Call;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.UUID;

import javax.imageio.ImageIO;

import static com.solvatra.chilis.standin.StandInServer.API;
import static com.solvatra.chilis.standin.StandInServer.data;
import static com.solvatra.chilis.standin.StandInServer.digits;
import static com.solvatra.chilis.standin.StandInServer.error;
import static com.solvatra.chilis.standin.StandInServer.find;
import static com.solvatra.chilis.standin.StandInServer.issueAccountToken;
import static com.solvatra.chilis.standin.StandInServer.list;
import static com.solvatra.chilis.standin.StandInServer.obj;
import static com.solvatra.chilis.standin.StandInServer.route;
import static com.solvatra.chilis.standin.StandInServer.str;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register() {
        route("POST", API + "api/account/login", AccountRoutes::login);
        route("GET", API + "api/account/profile", c -> profile(member(c.query("solvatraMemberID"))));
        route("GET", API + "api/account/orders", c -> {
            JsonArray out = new JsonArray();
            OrderRoutes.orders(str(c.account().getAsJsonObject("profile"), "phone")).forEach(o -> out.add(OrderRoutes.orderJson(o)));
            return out;
        });
        route("GET", API + "api/account/favorites", c -> obj("success", true, "favoriteType", "My Favorites", "products", c.account().get("favorites")));
        route("GET", API + "api/chilis/favorites", c -> obj("success", true, "favoriteType", "Popular Favorites", "products", data.get("chilisFavorites")));
        route("GET", API + "api/account/mcr/offers", AccountRoutes::offers);
        route("GET", API + "api/account/mcr/offers/dashboard", AccountRoutes::offerCounts);
        route("POST", API + "api/account/mvr/claim", AccountRoutes::addMyVisit);
        route("GET", API + "api/account/mcr/rewards", c -> c.account().get("rewards"));
        route("POST", API + "api/account/mcr/offers/claim", AccountRoutes::claim);
        route("POST", API + "api/account/join", AccountRoutes::joinRewards);
        route("POST", API + "api/account/verify/phone", AccountRoutes::availability);
        route("POST", API + "api/account/verify/phoneEmail", AccountRoutes::availability);
        route("POST", API + "api/device/register", AccountRoutes::registerDevice);
        route("POST", API + "api/app/feedback", c -> store(c, "feedback"));
        route("POST", API + "api/patron/geolocation", c -> {
            store(c, "beaconEvents");
            return obj("callBackTimeInMin", data.get("beaconCallBackMinutes"));
        });
        route("GET", API + "api/app/version", c -> data.get("appVersion"));
    }

    /** Push registration: one entry per device, the latest one kept. */
    private static JsonElement registerDevice(Call c) {
        JsonObject device = find(list("devices"), "deviceUniqueId", c.body("deviceUniqueId"));
        if (device != null) {
            list("devices").remove(device);
        }
        list("devices").add(c.body);
        return obj("success", true, "solvatraMemberID", c.body("solvatraMemberId"));
    }

    /** Stores a posted body in a list of the data (feedback, beacon events); answers with no body. */
    private static JsonElement store(Call c, String listName) {
        list(listName).add(c.body);
        return null;
    }

    /** The account whose profile has that value under the key, or null. */
    private static JsonObject account(String key, String value) {
        for (JsonElement item : list("accounts")) {
            if (value != null && value.equalsIgnoreCase(str(item.getAsJsonObject().getAsJsonObject("profile"), key))) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject member(String memberId) {
        JsonObject account = account("memberId", memberId);
        if (account == null) {
            throw error(404, "LOY-01100", "We could not find that member.");
        }
        return account;
    }

    /** The account as LoyaltyAccount reads it, without a token. */
    private static JsonObject profile(JsonObject account) {
        return obj("userState", account.get("userState"), "mcaProfile", account.get("profile"));
    }

    /** Checks the phone and password and hands out a new account token. */
    private static JsonElement login(Call c) {
        JsonObject account = account("phone", digits(c.body("phone")));
        if (account == null) {
            throw error(400, "LOY-01100", "We could not find an account with that phone number.");
        }
        if (!str(account, "password").equals(c.body("password"))) {
            throw error(400, "LOY-01220", "The phone number or password is incorrect.");
        }
        String token = UUID.randomUUID().toString();
        JsonObject out = profile(account);
        out.addProperty("token", token);
        out.addProperty("tokenExpiration", DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(issueAccountToken(account, token)));
        return out;
    }

    /** Joins rewards: a new account with the next member id, unless the phone or email is taken. */
    private static JsonElement joinRewards(Call c) {
        String phone = digits(c.body("phoneNumber"));
        if (account("phone", phone) != null) {
            throw error(400, "LOY-01010", "An account with this phone number already exists.");
        }
        if (account("emailAddress", c.body("email")) != null) {
            throw error(400, "LOY-01020", "An account with this email address already exists.");
        }
        long memberId = 0;
        for (JsonElement item : list("accounts")) {
            memberId = Math.max(memberId, Long.parseLong(str(item.getAsJsonObject().getAsJsonObject("profile"), "memberId")));
        }
        JsonObject address = c.body.has("address") ? c.body.getAsJsonObject("address") : new JsonObject();
        list("accounts").add(obj("password", c.body("password"), "userState", c.body.has("userState") ? c.body.get("userState").getAsInt() : 1,
                "profile", obj("memberId", String.valueOf(memberId + 1), "phone", phone, "firstName", c.body("firstName"),
                        "lastName", c.body("lastName"), "emailAddress", c.body("email"), "dob", c.body("dob"),
                        "storeCode", c.body("storeCode"), "points", 0, "address", address),
                "favorites", new JsonArray(), "rewards", new JsonArray(), "offers", new JsonArray()));
        return null;
    }

    /** 1 where the phone (and the email) is free to join with, 0 where an account has it. */
    private static JsonElement availability(Call c) {
        int phone = account("phone", digits(c.body("phoneNumber"))) == null ? 1 : 0;
        int email = account("emailAddress", c.body("email")) == null ? 1 : 0;
        return obj("mcaPhoneStatus", phone, "mcaEmailStatus", email, "aliasVerificationResult", phone & email);
    }

    private static JsonElement offers(Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement offer : c.account().getAsJsonArray("offers")) {
            if (c.query("type") == null || c.query("type").equals(str(offer.getAsJsonObject(), "type"))) {
                out.add(offer);
            }
        }
        return out;
    }

    private static JsonElement offerCounts(Call c) {
        JsonObject account = c.account();
        int claimed = 0;
        for (JsonElement reward : account.getAsJsonArray("rewards")) {
            claimed += "active".equals(str(reward.getAsJsonObject(), "status")) ? 1 : 0;
        }
        int challenges = 0;
        for (JsonElement offer : account.getAsJsonArray("offers")) {
            challenges += "challenge".equals(str(offer.getAsJsonObject(), "type")) ? 1 : 0;
        }
        int rewards = account.getAsJsonArray("rewards").size();
        return obj("rewardsCount", String.valueOf(rewards), "claimedRewardsCount", String.valueOf(claimed),
                "unClaimedRewardsCount", String.valueOf(rewards - claimed), "challengesCount", String.valueOf(challenges),
                "totalOfferCount", rewards + account.getAsJsonArray("offers").size());
    }

    /**
     * Claims a reward (paid with points; it gets its redemption codes) or activates an offer, by its
     * token. The answer carries code 00000001 on success, another code with the reason otherwise.
     */
    private static JsonElement claim(Call c) {
        JsonObject account = c.account();
        JsonObject profile = account.getAsJsonObject("profile");
        JsonObject reward = find(account.getAsJsonArray("rewards"), "token", c.body("token"));
        JsonObject item = reward != null ? reward : find(account.getAsJsonArray("offers"), "token", c.body("token"));
        String code;
        String message;
        if (item == null) {
            code = "00000004";
            message = "This reward is not available.";
        } else if ("active".equals(str(item, "status"))) {
            code = "00000002";
            message = "This reward has been claimed already.";
        } else if (reward != null && profile.get("points").getAsInt() < reward.get("points").getAsInt()) {
            code = "00000003";
            message = "You do not have enough points for this reward.";
        } else {
            if (reward != null) {
                int claims = data.has("lastCouponId") ? data.get("lastCouponId").getAsInt() + 1 : 1;
                data.addProperty("lastCouponId", claims);
                profile.addProperty("points", profile.get("points").getAsInt() - reward.get("points").getAsInt());
                reward.addProperty("couponId", String.valueOf(claims));
                String fullCode = str(profile, "memberId") + String.format("%06d", claims);
                reward.addProperty("shortCode", String.format("%014d", claims * 7919L % 100_000_000_000_000L));
                reward.addProperty("fullCode", fullCode);
                reward.addProperty("barcodeImage", barcode(fullCode));
            }
            item.addProperty("status", "active");
            code = "00000001";
            message = "Claimed.";
        }
        return obj("code", code, "message", message, "statusCode", code, "statusMessage", message);
    }

    /**
     * The reward's code as the picture the app shows at the till, a base64 PNG: the code's bits as
     * dark and light squares of 4 pixels inside a solid left and bottom edge. A plain pattern of
     * the code, not a symbol that a scanner reads.
     */
    private static String barcode(String code) {
        byte[] bits = code.getBytes(StandardCharsets.US_ASCII);
        int side = 2 + (int) Math.ceil(Math.sqrt(bits.length * 8));
        BufferedImage image = new BufferedImage(side * 4, side * 4, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                int bit = (y - 1) * (side - 2) + x - 1;
                boolean inside = x > 0 && y > 0 && x < side - 1 && y < side - 1 && bit < bits.length * 8;
                boolean dark = x == 0 || y == side - 1 || (y == 0 || x == side - 1 ? (x + y) % 2 == 0
                        : inside && (bits[bit / 8] >> (7 - bit % 8) & 1) == 1);
                for (int i = 0; i < 16; i++) {
                    image.setRGB(x * 4 + i % 4, y * 4 + i / 4, dark ? 0x000000 : 0xFFFFFF);
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }

    /** A receipt claim for a visit: stored once per restaurant and check number. */
    private static JsonElement addMyVisit(Call c) {
        JsonObject account = c.account();
        if (find(list("restaurants"), "id", c.body("storeNumber")) == null) {
            throw error(400, "MVR-00001", "We could not find that restaurant.");
        }
        for (JsonElement item : list("visitClaims")) {
            JsonObject claim = item.getAsJsonObject();
            if (c.body("storeNumber").equals(str(claim, "storeNumber")) && String.valueOf(c.body("checkNumber")).equals(str(claim, "checkNumber"))) {
                throw error(400, "MVR-00002", "This receipt has already been submitted.");
            }
        }
        JsonObject claim = c.body.deepCopy();
        claim.add("memberId", account.getAsJsonObject("profile").get("memberId"));
        list("visitClaims").add(claim);
        return obj("statusCode", "00000001", "statusMessage", "Visit request received.");
    }
}
