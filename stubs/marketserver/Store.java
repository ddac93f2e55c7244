// Replacement for the shopping app's backend, written for runs and tests (not production code).
// Store: the in-memory state of the server, seeded from /marketserver/seed.json on the classpath,
// plus the JSON views of the entities in the shape the app's entity classes read.
package marketserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

final class Store {
    static final int PAGE_SIZE = 15;
    static final long CODE_TTL_SECONDS = 120;

    final String code;
    final long tokenTtlSeconds;

    // Seed data (catalog and reference data never change while running).
    final long configUpdatedAt;
    final String defaultRegionId;
    final JsonObject configuration;
    final JsonArray contactRegions;
    final Map<String, JsonObject> regions, pda, units, categories, filters, products, promotions, pickupPoints, files;

    // Accounts, sessions and per-account data.
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Token> accessTokens = new HashMap<>();
    final Map<String, String> refreshTokens = new HashMap<>();           // refresh token -> account id
    final Map<String, CodeSession> codeSessions = new HashMap<>();
    final Map<String, LinkedHashMap<String, Long>> favorites = new HashMap<>();   // account -> product -> added at
    final Map<String, LinkedHashMap<String, Double>> carts = new HashMap<>();     // account -> product -> quantity
    final Map<String, LinkedHashMap<String, JsonObject>> userFilters = new HashMap<>(); // account/category -> name -> filter
    final List<JsonObject> orders = new ArrayList<>();
    final List<JsonObject> transactions = new ArrayList<>();
    final List<JsonObject> questions = new ArrayList<>();
    private long nextId = 1000;
    private long nextOrderNumber = 1001;

    static final class Account {
        String id, phone, passwordHash, firstName, lastName, patronymic, email, regionId;
        boolean blocked;
        final List<JsonObject> contracts = new ArrayList<>(); // first one is the stub ("no contract")
    }

    record Token(String accountId, long expiresAt) {}

    static final class CodeSession {
        String kind, accountId;
        JsonObject payload;
        long expiresAt;
        int wrongTries;
    }

    Store(JsonObject seed, String code, long tokenTtlSeconds) {
        this.code = code;
        this.tokenTtlSeconds = tokenTtlSeconds;
        configUpdatedAt = seed.get("configUpdatedAt").getAsLong();
        defaultRegionId = str(seed, "defaultRegionId");
        configuration = seed.getAsJsonObject("configuration");
        contactRegions = seed.getAsJsonArray("contactRegions");
        regions = byId(arr(seed, "regions"));
        pda = byId(arr(seed, "pda"));
        categories = byId(arr(seed, "categories"));
        filters = byId(arr(seed, "filters"));
        products = byId(arr(seed, "products"));
        promotions = byId(arr(seed, "promotions"));
        pickupPoints = byId(arr(seed, "pickupPoints"));
        units = members(seed.getAsJsonObject("units"));
        files = members(seed.getAsJsonObject("files"));
        for (JsonElement e : arr(seed, "accounts")) {
            JsonObject s = e.getAsJsonObject();
            Account a = newAccount(str(s, "id"), str(s, "phone"), str(s, "passwordHash"), str(s, "firstName"),
                    str(s, "lastName"), str(s, "patronymic"), str(s, "regionId"));
            a.email = str(s, "email");
            for (JsonElement c : arr(s, "contracts")) {
                JsonObject contract = c.getAsJsonObject().deepCopy();
                contract.addProperty("isStub", false);
                a.contracts.add(contract);
            }
            for (JsonElement f : arr(s, "favorites")) favorites(a.id).put(f.getAsString(), 0L);
        }
        for (JsonElement e : arr(seed, "orders")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            for (JsonElement f : arr(o, "orders")) {
                JsonArray items = new JsonArray();
                for (JsonElement i : arr(f.getAsJsonObject(), "items")) {
                    JsonObject si = i.getAsJsonObject();
                    items.add(orderItem(products.get(str(si, "productId")), si.get("quantity").getAsDouble(),
                            str(si, "state"), si.get("shippingDate").getAsLong()));
                }
                f.getAsJsonObject().add("items", items);
            }
            orders.add(o);
            nextOrderNumber = Math.max(nextOrderNumber, Long.parseLong(str(o, "number")) + 1);
        }
        for (JsonElement e : arr(seed, "transactions")) transactions.add(e.getAsJsonObject().deepCopy());
    }

    static Store load(String code, long tokenTtlSeconds) {
        try (InputStream in = Store.class.getResourceAsStream("/marketserver/seed.json")) {
            if (in == null) throw new IllegalStateException("/marketserver/seed.json is not on the classpath");
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return new Store(seed, code, tokenTtlSeconds);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("Cannot read seed.json", e);
        }
    }

    // ---- ids, accounts, tokens ----

    String newId(String prefix) { return prefix + (nextId++); }

    long newOrderNumber() { return nextOrderNumber++; }

    Account newAccount(String id, String phone, String hash, String first, String last, String patronymic, String regionId) {
        Account a = new Account();
        a.id = id; a.phone = phone; a.passwordHash = hash; a.firstName = first; a.lastName = last;
        a.patronymic = patronymic; a.regionId = regionId; a.email = "";
        JsonObject stub = new JsonObject();
        stub.addProperty("id", "stub-" + id);
        stub.addProperty("number", "");
        stub.addProperty("title", "Без договора");
        stub.addProperty("isStub", true);
        a.contracts.add(stub);
        accounts.put(id, a);
        return a;
    }

    Account accountByLogin(String login) {
        String phone = normalizePhone(login);
        for (Account a : accounts.values()) {
            if (a.phone.equals(phone) || (login != null && login.contains("@") && login.equalsIgnoreCase(a.email))) return a;
        }
        return null;
    }

    JsonObject issueTokens(Account a) {
        long now = System.currentTimeMillis();
        accessTokens.values().removeIf(t -> t.expiresAt() < now);
        String access = UUID.randomUUID().toString(), refresh = UUID.randomUUID().toString();
        accessTokens.put(access, new Token(a.id, now + tokenTtlSeconds * 1000));
        refreshTokens.put(refresh, a.id);
        JsonObject r = new JsonObject();
        r.addProperty("accessToken", access);
        r.addProperty("refreshToken", refresh);
        r.addProperty("accountId", a.id);
        return r;
    }

    void revokeTokens(String accountId) {
        accessTokens.values().removeIf(t -> t.accountId().equals(accountId));
        refreshTokens.values().removeIf(accountId::equals);
    }

    String displayName(Account a) { return (a.lastName == null ? "" : a.lastName + " ") + a.firstName; }

    LinkedHashMap<String, Long> favorites(String accountId) { return favorites.computeIfAbsent(accountId, k -> new LinkedHashMap<>()); }

    LinkedHashMap<String, Double> cart(String accountId) { return carts.computeIfAbsent(accountId, k -> new LinkedHashMap<>()); }

    // ---- catalog helpers ----

    /** The category and all its ancestors, leaf first. */
    List<String> ancestry(String categoryId) {
        List<String> chain = new ArrayList<>();
        for (String id = categoryId; id != null && categories.containsKey(id); id = str(categories.get(id), "parentId")) chain.add(id);
        return chain;
    }

    List<JsonObject> children(String parentId) {
        return categories.values().stream().filter(c -> Objects.equals(str(c, "parentId"), parentId)).collect(Collectors.toList());
    }

    boolean hasChildren(String categoryId) { return !children(categoryId).isEmpty(); }

    /** Products of the category's subtree (all products for a null category). */
    List<JsonObject> productsUnder(String categoryId) {
        return products.values().stream().filter(p -> categoryId == null || ancestry(str(p, "categoryId")).contains(categoryId))
                .collect(Collectors.toList());
    }

    List<JsonObject> leavesUnder(String categoryId) {
        return categories.values().stream().filter(c -> !hasChildren(str(c, "id")))
                .filter(c -> categoryId == null || ancestry(str(c, "id")).contains(categoryId)).collect(Collectors.toList());
    }

    JsonObject activePromotionOf(String productId) {
        long now = System.currentTimeMillis() / 1000;
        for (JsonObject pr : promotions.values()) {
            if (pr.get("endDate").getAsLong() > now && strings(arr(pr, "productIds")).contains(productId)) return pr;
        }
        return null;
    }

    boolean availableInRegion(JsonObject p, String regionId) {
        return !p.has("regions") || strings(arr(p, "regions")).contains(regionId);
    }

    // ---- views (JSON keys as the app's entities read them) ----

    JsonObject categoryView(JsonObject c) {
        JsonObject v = new JsonObject();
        v.addProperty("id", str(c, "id"));
        v.addProperty("title", str(c, "title"));
        v.addProperty("hasChilds", hasChildren(str(c, "id")));
        if (c.has("image")) v.addProperty("image", str(c, "image"));
        return v;
    }

    JsonObject productShort(JsonObject p, Account me) {
        String id = str(p, "id");
        JsonObject v = new JsonObject();
        v.addProperty("id", id);
        v.addProperty("title", str(p, "title"));
        v.addProperty("image", str(p, "image"));
        v.addProperty("price", p.get("price").getAsLong());
        v.add("measureUnit", units.get(str(p, "unit")).deepCopy());
        JsonObject promo = activePromotionOf(id);
        if (promo != null && p.has("oldPrice")) {
            JsonObject pp = new JsonObject();
            pp.addProperty("oldPrice", p.get("oldPrice").getAsLong());
            pp.addProperty("endDate", promo.get("endDate").getAsLong()); // epoch seconds, as ProductPromotion reads it
            v.add("promotion", pp);
        }
        v.addProperty("promotional", promo != null);
        if (p.has("label")) v.add("label", p.get("label").deepCopy());
        v.addProperty("isFavorite", me != null && favorites(me.id).containsKey(id));
        Double inCart = me == null ? null : cart(me.id).get(id);
        if (inCart != null) v.addProperty("quantity", inCart);
        return v;
    }

    JsonObject productFull(JsonObject p, Account me) {
        JsonObject v = productShort(p, me);
        v.addProperty("description", p.has("description") ? str(p, "description") : "");
        JsonArray images = p.has("images") ? arr(p, "images").deepCopy() : new JsonArray();
        if (images.isEmpty()) images.add(str(p, "image"));
        v.add("images", images);
        v.add("properties", p.has("properties") ? arr(p, "properties").deepCopy() : new JsonArray());
        JsonArray suggestions = new JsonArray();
        products.values().stream().filter(o -> o != p && Objects.equals(str(o, "categoryId"), str(p, "categoryId")))
                .filter(o -> o.get("price").getAsLong() > 0).limit(4).forEach(o -> suggestions.add(productShort(o, me)));
        v.add("suggestions", suggestions);
        JsonArray extraUnits = new JsonArray();
        for (String u : strings(arr(p, "units"))) extraUnits.add(units.get(u).deepCopy());
        v.add("additionalMeasureUnits", extraUnits);
        if (p.has("certificate")) v.add("certificate", p.get("certificate").deepCopy());
        v.addProperty("regionRestrictions", p.has("regionRestrictions") ? str(p, "regionRestrictions") : "");
        v.addProperty("measureRestrictions", p.has("measureRestrictions") ? str(p, "measureRestrictions") : "");
        return v;
    }

    JsonObject promotionView(JsonObject pr) {
        JsonObject v = new JsonObject();
        for (String k : List.of("id", "title", "shortDescription", "description", "image")) v.addProperty(k, str(pr, k));
        v.addProperty("endDate", formatDate(pr.get("endDate").getAsLong() * 1000)); // Promotion.endDate is a String
        v.add("images", arr(pr, "images").deepCopy());
        return v;
    }

    JsonObject regionView(String regionId) {
        JsonObject r = regions.getOrDefault(regionId, regions.get(defaultRegionId));
        return r.deepCopy();
    }

    JsonObject regionResponse(JsonObject r) {
        JsonObject objectId = new JsonObject();
        objectId.addProperty("id", str(r, "id"));
        objectId.addProperty("title", str(r, "title"));
        objectId.addProperty("type", str(r, "type"));
        JsonObject v = new JsonObject();
        v.add("objectId", objectId);
        v.addProperty("phone", str(r, "phone"));
        v.addProperty("timeOffset", r.get("timeOffset").getAsInt());
        return v;
    }

    JsonObject accountView(Account a) {
        JsonObject v = new JsonObject();
        v.addProperty("id", a.id);
        v.addProperty("firstName", a.firstName == null ? "" : a.firstName);
        v.addProperty("lastName", a.lastName == null ? "" : a.lastName);
        v.addProperty("patronymic", a.patronymic == null ? "" : a.patronymic);
        v.addProperty("login", a.phone);
        v.addProperty("phone", a.phone);
        v.addProperty("email", a.email == null ? "" : a.email);
        v.add("region", regionView(a.regionId));
        return v;
    }

    JsonObject contractView(JsonObject c) {
        JsonObject v = c.deepCopy();
        v.remove("accounts");
        return v;
    }

    JsonObject pickupPointView(JsonObject pp) {
        JsonObject v = pp.deepCopy();
        v.addProperty("lon", pp.get("lng").getAsDouble()); // the PickupPoint entity is not written yet: send both spellings
        v.addProperty("isSelected", false);
        return v;
    }

    /** An order line as stored: product data is copied so later price changes do not alter old orders. */
    JsonObject orderItem(JsonObject product, double quantity, String state, long shippingDate) {
        JsonObject i = new JsonObject();
        i.addProperty("productId", str(product, "id"));
        i.addProperty("title", str(product, "title"));
        i.addProperty("quantity", quantity);
        i.add("measureUnit", units.get(str(product, "unit")).deepCopy());
        i.addProperty("price", product.get("price").getAsLong());
        i.addProperty("state", state);
        i.addProperty("shippingDate", shippingDate);
        return i;
    }

    static long lineTotal(JsonObject item) {
        return Math.round(item.get("price").getAsLong() * item.get("quantity").getAsDouble());
    }

    static long factTotal(JsonObject fact) {
        long total = 0;
        for (JsonElement i : arr(fact, "items")) total += lineTotal(i.getAsJsonObject());
        return total;
    }

    /** The stored order decorated with what the app shows: colours, state keys, totals, formatted dates. */
    JsonObject orderView(JsonObject order) {
        JsonObject v = order.deepCopy();
        String[] colors = statusColors(str(v, "status"));
        v.addProperty("statusTextColor", colors[0]);
        v.addProperty("statusBackgroundColor", colors[1]);
        if (!v.has("agent")) v.addProperty("agent", agentName(str(v, "accountId")));
        // An order under the stub contract has no contract for the app (paid by card).
        if (String.valueOf(str(v, "contractId")).startsWith("stub-")) v.addProperty("contractId", "");
        JsonArray allItems = new JsonArray();
        long total = 0;
        for (JsonElement fe : arr(v, "orders")) {
            JsonObject f = fe.getAsJsonObject();
            long toPay = factTotal(f);
            total += toPay;
            for (JsonElement ie : arr(f, "items")) {
                JsonObject i = ie.getAsJsonObject();
                i.addProperty("stateName", stateName(str(i, "state")));
                i.addProperty("shippingDate", formatDate(i.get("shippingDate").getAsLong()));
                allItems.add(i.deepCopy());
            }
            f.addProperty("stateName", stateName(str(f, "state")));
            f.addProperty("toPay", formatPrice(toPay));
            long due = f.has("paymentDue") ? f.remove("paymentDue").getAsLong() : 0;
            f.addProperty("paymentDate", "waitingforpayment".equals(str(f, "state")) && due > 0 ? formatDate(due) : "");
        }
        v.add("items", allItems);
        v.addProperty("total", total);
        return v;
    }

    /** The account's name, or the title a contract gives one of its sub-accounts. */
    String agentName(String accountId) {
        Account a = accounts.get(accountId);
        if (a != null) return displayName(a);
        for (Account owner : accounts.values())
            for (JsonObject c : owner.contracts)
                for (JsonElement e : arr(c, "accounts"))
                    if (Objects.equals(str(e.getAsJsonObject(), "id"), accountId)) return str(e.getAsJsonObject(), "title");
        return "";
    }

    static String stateName(String state) {
        switch (state == null ? "" : state.toLowerCase(Locale.ROOT)) {
            case "created": return "requestStatus_created_title";
            case "processing": return "requestStatus_processing_title";
            case "cancelled": return "requestStatus_cancelled_title";
            case "waitingforpayment": return "requestStatus_waitingForPayment_title";
            case "payed": return "requestStatus_payed_title";
            case "completed": return "requestStatus_completed_title";
            case "shipped": return "orderItem_shipped_title";
            case "shipping": return "orderItem_shipping_title";
            case "expired": return "orderItem_expired_title";
            default: return "Уточняется";
        }
    }

    static String[] statusColors(String status) {
        switch (status == null ? "" : status) {
            case "created": return new String[]{"#1E88E5", "#E3F2FD"};
            case "processing": return new String[]{"#FB8C00", "#FFF3E0"};
            case "waitingforpayment": return new String[]{"#F4511E", "#FBE9E7"};
            case "payed": return new String[]{"#43A047", "#E8F5E9"};
            case "completed": return new String[]{"#2E7D32", "#C8E6C9"};
            case "shipping": case "shipped": return new String[]{"#00897B", "#E0F2F1"};
            case "expired": return new String[]{"#E53935", "#FFEBEE"};
            default: return new String[]{"#757575", "#EEEEEE"};
        }
    }

    // ---- small JSON and formatting helpers ----

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** A number from a JSON number or numeric string; NaN otherwise. */
    static double num(JsonElement e) {
        if (e == null || !e.isJsonPrimitive()) return Double.NaN;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isNumber()) return p.getAsDouble();
        try { return Double.parseDouble(p.getAsString().trim()); } catch (NumberFormatException x) { return Double.NaN; }
    }

    static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonPrimitive()) out.add(e.getAsString());
        return out;
    }

    static JsonArray array(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static Map<String, JsonObject> byId(JsonArray a) {
        Map<String, JsonObject> m = new LinkedHashMap<>();
        for (JsonElement e : a) m.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        return m;
    }

    static Map<String, JsonObject> members(JsonObject o) {
        Map<String, JsonObject> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) m.put(e.getKey(), e.getValue().getAsJsonObject());
        return m;
    }

    /** Digits only; a leading 8 becomes 7 and a 10-digit number gets the 7 prefix. */
    static String normalizePhone(String phone) {
        String d = phone == null ? "" : phone.replaceAll("\\D", "");
        if (d.length() == 11 && d.startsWith("8")) d = "7" + d.substring(1);
        if (d.length() == 10) d = "7" + d;
        return d;
    }

    /** Kopecks to text the way the app's formatPrice does it: 123456 -> "1 234.56". */
    static String formatPrice(long kopecks) {
        DecimalFormatSymbols s = new DecimalFormatSymbols(Locale.ROOT);
        s.setDecimalSeparator('.');
        s.setGroupingSeparator(' ');
        DecimalFormat f = new DecimalFormat("#,##0.##", s);
        f.setRoundingMode(RoundingMode.DOWN);
        return f.format(kopecks / 100.0);
    }

    static String formatQuantity(double quantity) {
        return new DecimalFormat("0.####", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(quantity);
    }

    static String formatDate(long epochMillis) {
        return DateTimeFormatter.ofPattern("dd.MM.yyyy").format(Instant.ofEpochMilli(epochMillis).atOffset(ZoneOffset.ofHours(3)));
    }
}
