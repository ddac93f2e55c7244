// Replacement for the shopping app's backend, written for runs and tests (not production code).
// Rpc: one switch over the RPC method name (and over the object type of GetObjectList).
// Every call runs under the Store's lock, so the state needs no other synchronisation.
package marketserver;

import static marketserver.Store.arr;
import static marketserver.Store.array;
import static marketserver.Store.num;
import static marketserver.Store.obj;
import static marketserver.Store.str;
import static marketserver.Store.strings;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.DoubleSummaryStatistics;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

final class Rpc {
    private static final long DAY = 24 * 3600 * 1000L;
    /** GetObjectList types that also work without a token (a token, when sent, must still be valid). */
    private static final Set<String> PUBLIC_TYPES = Set.of("Category", "Product", "Filter", "Promotion", "ProductsInPromotion", "PickupPoint");

    private final Store store;

    Rpc(Store store) { this.store = store; }

    /** The envelope's content; http is 200 except for "too many attempts" (419). */
    record Reply(int http, int statusCode, JsonElement data, String errorMessage, String userMessage) {}

    record Page(int http, String html) {}

    /** Ends a call with an error status; userMessage is what the app shows. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int http, status;
        final String userMessage;

        Fail(int status, String errorMessage, String userMessage) { this(200, status, errorMessage, userMessage); }

        Fail(int http, int status, String errorMessage, String userMessage) {
            super(errorMessage, null, false, false);
            this.http = http;
            this.status = status;
            this.userMessage = userMessage;
        }
    }

    Reply call(String method, JsonElement params, JsonObject parameters, String token, String baseUrl) {
        JsonObject p = params != null && params.isJsonObject() ? params.getAsJsonObject() : new JsonObject();
        synchronized (store) {
            try {
                return new Reply(200, 200, dispatch(method == null ? "" : method, p, parameters, token, baseUrl), null, null);
            } catch (Fail f) {
                return new Reply(f.http, f.status, null, f.getMessage(), f.userMessage);
            }
        }
    }

    private JsonElement dispatch(String method, JsonObject p, JsonObject parameters, String token, String baseUrl) {
        switch (method) { // methods without a token
            case "Authorize": return authorize(p);
            case "StartAccountRegistration": return startRegistration(p);
            case "EndAccountRegistration": return endRegistration(p);
            case "StartRestorePassword": return startRecovery(p);
            case "EndRestorePassword": return endRecovery(p);
            case "UpdateAccessTokens": return refresh(p, parameters);
            case "GetGlobalSettings": return globalSettings(p);
            case "GetPdaConfirmationText": return pda(p);
            case "GetContacts": optionalAccount(token); return one("contacts", store.contactRegions.deepCopy());
            case "GetObject": return getObject(optionalAccount(token), p);
            case "GetObjectList": return objectList(token, p);
            default: break;
        }
        Store.Account me = account(token);
        switch (method) {
            case "GetAccountData": return store.accountView(me);
            case "SaveAccountData": return saveAccount(me, p);
            case "StartChangingAccountEmail": {
                String email = trim(str(p, "email"));
                if (!validEmail(email)) throw new Fail(400, "Invalid e-mail", "Некорректный e-mail");
                return newCodeSession("email", me.id, one("email", new JsonPrimitive(email)));
            }
            case "EndChangingAccountEmail":
                me.email = str(checkCode(p, "email", me.id).payload, "email");
                return null;
            case "BlockAccount":
                me.blocked = true;
                store.revokeTokens(me.id);
                return null;
            case "FavoritesProductsIds": return favoriteIds(me);
            case "AddToFavorites":
                store.favorites(me.id).putIfAbsent(str(product(p), "id"), System.currentTimeMillis());
                return favoriteIds(me);
            case "RemoveFromFavorites":
                store.favorites(me.id).remove(str(p, "productId"));
                return favoriteIds(me);
            case "CreateFilter": return saveUserFilter(me, p, false);
            case "UpdateFilter": return saveUserFilter(me, p, true);
            case "DeleteFilter": {
                Map<String, JsonObject> saved = store.userFilters.get(me.id + "/" + str(p, "categoryId"));
                if (saved == null || saved.remove(str(p, "name")) == null) throw new Fail(404, "Unknown filter", "Фильтр не найден");
                return null;
            }
            case "GetCart": return cartView(me);
            case "UpdateCartItem": {
                String id = str(product(p), "id");
                double quantity = num(p.get("quantity"));
                if (Double.isNaN(quantity) || quantity < 0) throw new Fail(400, "Invalid quantity", "Некорректное количество");
                if (quantity == 0) store.cart(me.id).remove(id); else store.cart(me.id).put(id, quantity);
                return cartView(me);
            }
            case "RemoveCartItem":
                store.cart(me.id).remove(str(p, "productId"));
                return cartView(me);
            case "CreateOrder": return createOrder(me, p);
            case "InitPayment": {
                JsonObject[] found = fact(me, first(str(p, "orderId"), str(p, "id")));
                if (!"waitingforpayment".equals(str(found[1], "state")))
                    throw new Fail(400, "Order is not waiting for payment", "Заказ не ожидает оплаты");
                return one("formUrl", new JsonPrimitive(baseUrl + "pay/" + str(found[1], "id")));
            }
            case "RepeatOrder": return repeatOrder(me, p);
            case "SendQuestion": {
                // The order is a request or one of its fact orders; a question without one is feedback.
                String orderId = str(p, "orderId");
                JsonObject[] factFound = orderId == null ? null : fact(null, orderId);
                JsonObject order = orderId == null ? null : order(me, factFound != null ? str(factFound[0], "id") : orderId);
                String comment = trim(str(p, "comment")), email = trim(str(p, "email"));
                if (comment == null || comment.isEmpty()) throw new Fail(400, "comment is required", "Введите вопрос");
                if (email != null && !email.isEmpty() && !validEmail(email)) throw new Fail(400, "Invalid e-mail", "Некорректный e-mail");
                JsonObject q = new JsonObject();
                q.addProperty("id", store.newId("q"));
                q.addProperty("orderId", order == null ? null : str(order, "id"));
                q.addProperty("accountId", me.id);
                q.addProperty("comment", comment);
                q.addProperty("email", email == null || email.isEmpty() ? me.email : email);
                q.addProperty("date", System.currentTimeMillis());
                store.questions.add(q);
                return null;
            }
            case "RateOrder": {
                JsonObject order = order(me, str(p, "orderId"));
                double rating = num(p.get("rating"));
                if (!(rating >= 1 && rating <= 5) || rating != Math.rint(rating))
                    throw new Fail(400, "rating must be 1..5", "Оценка должна быть от 1 до 5");
                order.addProperty("rating", (int) rating);
                order.addProperty("ratingComment", first(trim(str(p, "comment")), ""));
                return null;
            }
            default: throw new Fail(404, "Unknown method: " + method, null);
        }
    }

    // ---- sign-in, sign-up, password recovery, tokens ----

    private JsonObject authorize(JsonObject p) {
        JsonObject c = first(obj(p, "credentials"), p);
        Store.Account a = store.accountByLogin(str(c, "login"));
        String hash = str(c, "password");
        if (a == null || hash == null || !a.passwordHash.equalsIgnoreCase(hash))
            throw new Fail(400, "Wrong login or password", "Неверный телефон или пароль");
        if (a.blocked) throw new Fail(400, "Account is blocked", "Учётная запись заблокирована");
        return store.issueTokens(a);
    }

    private JsonObject startRegistration(JsonObject p) {
        String phone = Store.normalizePhone(str(p, "phone"));
        if (!phone.matches("7\\d{10}")) throw new Fail(400, "Invalid phone", "Неверный номер телефона");
        if (store.accountByLogin(phone) != null) throw new Fail(409, "Phone already registered", "Этот номер уже зарегистрирован");
        String hash = passwordHash(p);
        String firstName = trim(first(str(p, "firstname"), str(p, "firstName")));
        if (firstName == null || firstName.isEmpty()) throw new Fail(400, "firstname is required", "Введите имя");
        String regionId = first(trim(str(p, "regionId")), "");
        if (regionId.isEmpty()) regionId = store.defaultRegionId;
        if (!store.regions.containsKey(regionId)) throw new Fail(400, "Unknown region", "Регион не найден");
        JsonObject d = new JsonObject();
        d.addProperty("phone", phone);
        d.addProperty("password", hash);
        d.addProperty("firstName", firstName);
        d.addProperty("lastName", first(trim(first(str(p, "lastname"), str(p, "lastName"))), ""));
        d.addProperty("patronymic", first(trim(str(p, "patronymic")), ""));
        d.addProperty("regionId", regionId);
        store.codeSessions.values().removeIf(s -> s.kind.equals("signup") && phone.equals(str(s.payload, "phone")));
        return newCodeSession("signup", null, d);
    }

    private JsonObject endRegistration(JsonObject p) {
        JsonObject d = checkCode(p, "signup", null).payload;
        if (store.accountByLogin(str(d, "phone")) != null) throw new Fail(409, "Phone already registered", "Этот номер уже зарегистрирован");
        Store.Account a = store.newAccount(store.newId("a"), str(d, "phone"), str(d, "password"), str(d, "firstName"),
                str(d, "lastName"), str(d, "patronymic"), str(d, "regionId"));
        return store.issueTokens(a);
    }

    private JsonObject startRecovery(JsonObject p) {
        Store.Account a = store.accountByLogin(str(p, "phone"));
        if (a == null) throw new Fail(400, "Unknown phone", "Пользователь с таким номером не найден");
        JsonObject d = one("password", new JsonPrimitive(passwordHash(p)));
        store.codeSessions.values().removeIf(s -> s.kind.equals("recovery") && a.id.equals(s.accountId));
        return newCodeSession("recovery", a.id, d);
    }

    private JsonElement endRecovery(JsonObject p) {
        Store.CodeSession s = checkCode(p, "recovery", null);
        store.accounts.get(s.accountId).passwordHash = str(s.payload, "password");
        return null;
    }

    private JsonObject refresh(JsonObject p, JsonObject parameters) {
        String refreshToken = first(str(p, "refreshToken"), str(parameters, "refreshToken"));
        String accountId = refreshToken == null ? null : store.refreshTokens.remove(refreshToken);
        Store.Account a = accountId == null ? null : store.accounts.get(accountId);
        if (a == null || a.blocked) throw new Fail(401, "Unknown refresh token", null);
        return store.issueTokens(a);
    }

    private Store.Account account(String token) {
        if (token == null || token.isBlank()) throw new Fail(401, "No access token", null);
        Store.Token t = store.accessTokens.get(token);
        if (t == null) throw new Fail(401, "Unknown access token", null);
        if (t.expiresAt() < System.currentTimeMillis()) {
            store.accessTokens.remove(token);
            throw new Fail(401, "Access token expired", null);
        }
        Store.Account a = store.accounts.get(t.accountId());
        if (a == null || a.blocked) throw new Fail(401, "Account is blocked", null);
        return a;
    }

    private Store.Account optionalAccount(String token) {
        return token == null || token.isBlank() ? null : account(token);
    }

    private JsonObject newCodeSession(String kind, String accountId, JsonObject payload) {
        Store.CodeSession s = new Store.CodeSession();
        s.kind = kind;
        s.accountId = accountId;
        s.payload = payload;
        s.expiresAt = System.currentTimeMillis() + Store.CODE_TTL_SECONDS * 1000;
        String id = UUID.randomUUID().toString();
        store.codeSessions.put(id, s);
        JsonObject r = new JsonObject();
        r.addProperty("sessionId", id);
        r.addProperty("ttl", Store.CODE_TTL_SECONDS);
        return r;
    }

    /**
     * Wrong codes answer 409 (400 for the e-mail change, whose screen shows the server's message only for 400 and 500);
     * once 3 wrong codes were sent, the session answers HTTP 419 until a new code is requested.
     */
    private Store.CodeSession checkCode(JsonObject p, String kind, String accountId) {
        String id = str(p, "sessionId");
        Store.CodeSession s = id == null ? null : store.codeSessions.get(id);
        if (s == null || !s.kind.equals(kind) || (accountId != null && !accountId.equals(s.accountId)))
            throw new Fail(409, "Unknown confirmation session", "Запросите код повторно");
        if (s.wrongTries >= 3) throw new Fail(419, 419, "Too many attempts", "Слишком много попыток, запросите новый код");
        if (System.currentTimeMillis() > s.expiresAt) throw new Fail(409, "Code expired", "Срок действия кода истёк, запросите новый");
        String sent = str(p, "verificationCode");
        boolean ok;
        try {
            ok = sent != null && Long.parseLong(sent.trim()) == Long.parseLong(store.code.trim());
        } catch (NumberFormatException e) {
            ok = store.code.equals(sent);
        }
        if (!ok) {
            s.wrongTries++;
            throw new Fail(kind.equals("email") ? 400 : 409, "Wrong confirmation code", "Неверный код подтверждения");
        }
        store.codeSessions.remove(id);
        return s;
    }

    private static String passwordHash(JsonObject p) {
        String hash = str(p, "password");
        if (hash == null || !hash.matches("[0-9a-fA-F]{64}"))
            throw new Fail(400, "password must be the hex SHA-256 of the text", "Некорректный пароль");
        return hash.toLowerCase(Locale.ROOT);
    }

    // ---- settings and account ----

    private JsonObject globalSettings(JsonObject p) {
        double lastSync = num(p.get("lastSyncDate"));
        if (!Double.isNaN(lastSync) && lastSync >= store.configUpdatedAt) throw new Fail(304, null, null);
        JsonObject configuration = store.configuration.deepCopy();
        configuration.add("availableRegions", array(store.regions.values().stream().map(store::regionResponse).collect(Collectors.toList())));
        return one("configuration", configuration);
    }

    private JsonObject pda(JsonObject p) {
        JsonObject pda = store.pda.get(first(str(p, "pdaId"), str(store.configuration, "pdaId")));
        if (pda == null) throw new Fail(404, "Unknown pdaId", "Текст согласия не найден");
        return pda.deepCopy();
    }

    private JsonObject saveAccount(Store.Account me, JsonObject p) {
        String firstName = trim(str(p, "firstName")), lastName = trim(str(p, "lastName"));
        String patronymic = trim(str(p, "patronymic")), regionId = str(p, "regionId");
        if (firstName != null && firstName.isEmpty()) throw new Fail(400, "firstName is blank", "Введите имя");
        if (lastName != null && lastName.isEmpty()) throw new Fail(400, "lastName is blank", "Введите фамилию");
        if (regionId != null && !store.regions.containsKey(regionId)) throw new Fail(400, "Unknown region", "Регион не найден");
        if (firstName != null) me.firstName = firstName;
        if (lastName != null) me.lastName = lastName;
        if (patronymic != null) me.patronymic = patronymic;
        if (regionId != null) me.regionId = regionId;
        return store.accountView(me);
    }

    private JsonObject favoriteIds(Store.Account me) {
        return one("productIds", array(store.favorites(me.id).keySet().stream().map(JsonPrimitive::new).collect(Collectors.toList())));
    }

    private JsonObject saveUserFilter(Store.Account me, JsonObject p, boolean update) {
        String categoryId = str(p, "categoryId");
        if (!store.categories.containsKey(categoryId)) throw new Fail(404, "Unknown category", "Категория не найдена");
        LinkedHashMap<String, JsonObject> saved = store.userFilters.computeIfAbsent(me.id + "/" + categoryId, k -> new LinkedHashMap<>());
        String name = trim(str(p, "name"));
        String newName = update ? trim(first(str(p, "newName"), name)) : name;
        if (newName == null || newName.isEmpty()) throw new Fail(400, "name is required", "Введите название фильтра");
        if (update && !saved.containsKey(name)) throw new Fail(404, "Unknown filter", "Фильтр не найден");
        if (!newName.equals(update ? name : null) && saved.containsKey(newName))
            throw new Fail(400, "Filter name already used", "Фильтр с таким названием уже существует");
        JsonObject f = new JsonObject();
        f.addProperty("name", newName);
        f.addProperty("categoryId", categoryId);
        JsonArray values = arr(p, "values").deepCopy();
        for (JsonElement fe : values) { // saved values come back as strings: the app reads them with `as String`
            for (JsonElement ve : arr(fe.getAsJsonObject(), "values")) {
                JsonElement v = ve.isJsonObject() ? ve.getAsJsonObject().get("value") : null;
                if (v != null && v.isJsonPrimitive()) ve.getAsJsonObject().addProperty("value", v.getAsString());
            }
        }
        f.add("values", values);
        f.addProperty("selected", false);
        if (update) {
            Map<String, JsonObject> old = new LinkedHashMap<>(saved);
            saved.clear();
            old.forEach((k, v) -> saved.put(k.equals(name) ? newName : k, k.equals(name) ? f : v));
        } else {
            saved.put(newName, f);
        }
        return f.deepCopy();
    }

    // ---- catalog ----

    private JsonObject product(JsonObject p) {
        JsonObject product = store.products.get(first(str(p, "productId"), str(p, "id")));
        if (product == null) throw new Fail(404, "Unknown product", "Товар не найден");
        return product;
    }

    private JsonObject getObject(Store.Account me, JsonObject p) {
        String type = first(str(p, "type"), "Product");
        if (!type.equals("Product")) throw new Fail(400, "Unsupported object type: " + type, null);
        return store.productFull(product(p), me);
    }

    private JsonObject objectList(String token, JsonObject p) {
        String type = first(str(p, "type"), "");
        JsonObject q = first(obj(p, "query"), new JsonObject());
        Store.Account me = PUBLIC_TYPES.contains(type) ? optionalAccount(token) : account(token);
        switch (type) {
            case "Contract":
                return items(me.contracts.stream().map(store::contractView).collect(Collectors.toList()));
            case "Account": return accountList(me, q);
            case "Category": return categoryList(q);
            case "Product":
            case "ProductsInPromotion":
                return productPage(me, p, q, store.products.values(), null);
            case "Favorites": {
                Map<String, Long> favorites = store.favorites(me.id);
                List<JsonObject> list = favorites.keySet().stream().map(store.products::get).filter(Objects::nonNull).collect(Collectors.toList());
                return productPage(me, p, q, list, favorites);
            }
            case "Filter": return filterList(q);
            case "UserFilter": {
                Map<String, JsonObject> saved = store.userFilters.getOrDefault(me.id + "/" + condition(q, "categoryId"), new LinkedHashMap<>());
                return items(saved.values().stream().map(JsonObject::deepCopy).collect(Collectors.toList()));
            }
            case "Promotion": {
                long now = System.currentTimeMillis() / 1000;
                List<JsonObject> list = store.promotions.values().stream().filter(pr -> pr.get("endDate").getAsLong() > now)
                        .filter(pr -> matches(q, f -> field(pr, f))).collect(Collectors.toList());
                return page(list, p, q, store::promotionView);
            }
            case "PickupPoint": {
                String regionId = first(condition(q, "regionId"), me == null ? null : me.regionId);
                return items(store.pickupPoints.values().stream().filter(pp -> regionId == null || regionId.equals(str(pp, "regionId")))
                        .map(store::pickupPointView).collect(Collectors.toList()));
            }
            case "Order": {
                List<JsonObject> list = store.orders.stream().filter(o -> visible(me, o)).filter(o -> matches(q, f -> field(o, f)))
                        .sorted(order(q, "DATE", "DESC", o -> o.get("date").getAsLong(),
                                o -> arr(o, "orders").asList().stream().mapToLong(f -> Store.factTotal(f.getAsJsonObject())).sum(), o -> str(o, "number")))
                        .collect(Collectors.toList());
                return page(list, p, q, store::orderView);
            }
            case "Transaction": {
                List<JsonObject> list = store.transactions.stream().filter(t -> visible(me, t)).filter(t -> matches(q, f -> field(t, f)))
                        .sorted(order(q, "DATE", "DESC", t -> t.get("date").getAsLong(), t -> t.get("total").getAsLong(), t -> str(t, "number")))
                        .collect(Collectors.toList());
                return page(list, p, q, t -> t.deepCopy());
            }
            default: throw new Fail(400, "Unknown object type: " + type, null);
        }
    }

    private JsonObject accountList(Store.Account me, JsonObject q) {
        String contractId = condition(q, "contractId");
        JsonObject contract = me.contracts.stream().filter(c -> contractId == null || contractId.equals(str(c, "id"))).findFirst()
                .orElseThrow(() -> new Fail(404, "Unknown contract", "Договор не найден"));
        List<JsonObject> list = new ArrayList<>();
        list.add(accountValue(me.id, store.displayName(me), true));
        for (JsonElement e : arr(contract, "accounts")) list.add(accountValue(str(e.getAsJsonObject(), "id"), str(e.getAsJsonObject(), "title"), false));
        return items(list);
    }

    private JsonObject categoryList(JsonObject q) {
        String parentId = condition(q, "parentId");
        JsonObject r = new JsonObject();
        if (q.has("filters") && q.get("filters").isJsonArray()) { // the leaf categories holding products that match
            JsonArray chosen = arr(q, "filters");
            List<JsonObject> hits = store.productsUnder(parentId).stream().filter(x -> matchesFilters(x, chosen, null)).collect(Collectors.toList());
            Set<String> categories = hits.stream().map(x -> str(x, "categoryId")).collect(Collectors.toSet());
            r.add("items", array(store.leavesUnder(parentId).stream().filter(c -> categories.contains(str(c, "id")))
                    .map(store::categoryView).collect(Collectors.toList())));
            r.addProperty("productsCount", hits.size());
        } else {
            r.add("items", array(store.children(parentId).stream().map(store::categoryView).collect(Collectors.toList())));
            r.addProperty("productsCount", store.productsUnder(parentId).size());
        }
        return r;
    }

    private JsonObject productPage(Store.Account me, JsonObject p, JsonObject q, Iterable<JsonObject> candidates, Map<String, Long> addedAt) {
        JsonArray chosen = arr(q, "filters");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject x : candidates) if (matches(q, f -> productField(x, f)) && matchesFilters(x, chosen, null)) list.add(x);
        list.sort(order(q, "TITLE", "ASC",
                x -> addedAt != null ? addedAt.getOrDefault(str(x, "id"), 0L) : x.get("date").getAsLong(),
                x -> x.get("price").getAsLong(), x -> str(x, "title")));
        return page(list, p, q, x -> store.productShort(x, me));
    }

    /** Filter definitions of the category's leaves, with options and bounds taken from its products. */
    private JsonObject filterList(JsonObject q) {
        String categoryId = first(condition(q, "parentId"), condition(q, "categoryId"));
        List<JsonObject> pool = store.productsUnder(categoryId);
        JsonArray chosen = arr(q, "filters");
        Set<String> ids = new LinkedHashSet<>();
        store.leavesUnder(categoryId).forEach(c -> ids.addAll(strings(arr(c, "filters"))));
        JsonArray filters = new JsonArray(), unavailable = new JsonArray();
        for (String id : ids) {
            JsonObject def = store.filters.get(id);
            if (def == null) continue;
            JsonObject view = def.deepCopy();
            String type = str(def, "type");
            boolean options = !arr(def, "values").isEmpty();
            List<JsonObject> others = pool.stream().filter(x -> matchesFilters(x, chosen, id)).collect(Collectors.toList());
            if (options) {
                Set<String> present = valuesOf(pool, id), reachable = valuesOf(others, id);
                JsonArray shown = new JsonArray(), missing = new JsonArray();
                for (JsonElement o : arr(def, "values")) {
                    String value = str(o.getAsJsonObject(), "value");
                    if (present.contains(value)) shown.add(o.deepCopy());
                    if (present.contains(value) && !reachable.contains(value)) missing.add(value);
                }
                view.add("values", shown);
                if (!missing.isEmpty()) unavailable.add(unavailable(id, missing));
            } else {
                if ("range".equals(type) || "value".equals(type)) {
                    DoubleSummaryStatistics st = pool.stream().mapToDouble(x -> num(filterValue(x, id))).filter(d -> !Double.isNaN(d)).summaryStatistics();
                    if (st.getCount() > 0) {
                        view.addProperty("min", (float) st.getMin());
                        view.addProperty("max", (float) st.getMax());
                    }
                }
                boolean reachable = others.stream().anyMatch(x -> "toggle".equals(type) ? truthy(filterValue(x, id)) : filterValue(x, id) != null);
                if (!reachable) unavailable.add(unavailable(id, null));
            }
            filters.add(view);
        }
        JsonObject r = new JsonObject();
        r.add("filters", filters);
        r.add("unavailableFilters", unavailable);
        return r;
    }

    private static JsonObject unavailable(String id, JsonArray values) {
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        if (values != null) u.add("values", values);
        return u;
    }

    private static Set<String> valuesOf(List<JsonObject> products, String filterId) {
        return products.stream().flatMap(x -> valueStrings(filterValue(x, filterId)).stream()).collect(Collectors.toSet());
    }

    private static JsonElement filterValue(JsonObject product, String filterId) {
        JsonElement v = obj(product, "filterValues") == null ? null : obj(product, "filterValues").get(filterId);
        return v == null || v.isJsonNull() ? null : v;
    }

    /** All chosen filters (except skipId) must hold; within one filter any chosen value may match. */
    private boolean matchesFilters(JsonObject product, JsonArray chosen, String skipId) {
        for (JsonElement fe : chosen) {
            if (!fe.isJsonObject()) continue;
            String id = str(fe.getAsJsonObject(), "id");
            JsonObject def = store.filters.get(id);
            JsonArray values = arr(fe.getAsJsonObject(), "values");
            if (def == null || id.equals(skipId) || values.isEmpty()) continue;
            if (!matchesFilter(def, filterValue(product, id), values)) return false;
        }
        return true;
    }

    private static boolean matchesFilter(JsonObject def, JsonElement actual, JsonArray values) {
        if (actual == null) return false;
        String type = first(str(def, "type"), "checkbox");
        for (JsonElement ve : values) {
            JsonObject v = ve.isJsonObject() ? ve.getAsJsonObject() : one("value", ve);
            JsonElement value = v.get("value");
            switch (type) {
                case "range": { // LsrFilterValue(min, max), both inclusive
                    double x = num(actual), min = num(v.get("min")), max = num(v.get("max"));
                    if (!Double.isNaN(x) && (Double.isNaN(min) || x >= min - 1e-6) && (Double.isNaN(max) || x <= max + 1e-6)) return true;
                    break;
                }
                case "value": // one number picked on a slider: the product value must equal it
                    if (Math.abs(num(actual) - num(value)) < 1e-6) return true;
                    break;
                case "toggle":
                    if (truthy(actual)) return true;
                    break;
                default: // checkbox, radiogroup: option values; a checkbox without options sends `true`
                    if (arr(def, "values").isEmpty() ? truthy(actual)
                            : value != null && value.isJsonPrimitive() && valueStrings(actual).contains(value.getAsString())) return true;
            }
        }
        return false;
    }

    private static boolean truthy(JsonElement e) {
        if (e == null || !e.isJsonPrimitive()) return false;
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isBoolean() ? p.getAsBoolean() : p.isNumber() ? p.getAsDouble() != 0 : p.getAsString().equalsIgnoreCase("true");
    }

    private static List<String> valueStrings(JsonElement e) {
        if (e == null) return List.of();
        return e.isJsonArray() ? strings(e.getAsJsonArray()) : e.isJsonPrimitive() ? List.of(e.getAsString()) : List.of();
    }

    private List<String> productField(JsonObject product, String field) {
        String id = str(product, "id");
        switch (field == null ? "" : field) {
            case "categoryId": return store.ancestry(str(product, "categoryId")); // a category matches its whole subtree
            case "promotionId":
                return store.promotions.values().stream().filter(pr -> strings(arr(pr, "productIds")).contains(id))
                        .map(pr -> str(pr, "id")).collect(Collectors.toList());
            default: return field(product, field);
        }
    }

    // ---- cart and orders ----

    private boolean orderable(Store.Account me, JsonObject product) {
        return product.get("price").getAsLong() > 0 && store.availableInRegion(product, me.regionId);
    }

    private JsonObject cartView(Store.Account me) {
        Map<String, Double> cart = store.cart(me.id);
        JsonArray items = new JsonArray();
        Set<String> categories = new LinkedHashSet<>();
        long total = 0;
        for (Map.Entry<String, Double> e : cart.entrySet()) {
            JsonObject product = store.products.get(e.getKey());
            if (product == null) continue;
            JsonObject i = new JsonObject();
            i.add("product", store.productShort(product, me));
            i.addProperty("quantity", e.getValue());
            i.addProperty("isAvailable", product.get("price").getAsLong() > 0);
            i.addProperty("isAvailableInRegion", store.availableInRegion(product, me.regionId));
            i.addProperty("hasContract", false);
            if (orderable(me, product)) total += Math.round(product.get("price").getAsLong() * e.getValue());
            categories.add(str(product, "categoryId"));
            items.add(i);
        }
        JsonArray suggestions = new JsonArray();
        store.products.values().stream().filter(x -> !cart.containsKey(str(x, "id")) && orderable(me, x))
                .filter(x -> categories.isEmpty() ? store.activePromotionOf(str(x, "id")) != null : categories.contains(str(x, "categoryId")))
                .limit(4).forEach(x -> suggestions.add(store.productShort(x, me)));
        JsonObject r = new JsonObject();
        r.add("items", items);
        r.add("suggestions", suggestions);
        r.addProperty("hasContract", false);
        r.addProperty("total", total);
        return r;
    }

    private JsonObject createOrder(Store.Account me, JsonObject p) {
        String address = trim(str(p, "address")), pickupPointId = str(p, "pickupPointId");
        JsonObject pickup = null;
        if (pickupPointId != null && !pickupPointId.isEmpty()) {
            pickup = store.pickupPoints.get(pickupPointId);
            if (pickup == null) throw new Fail(404, "Unknown pickup point", "Пункт выдачи не найден");
            address = "Самовывоз: " + str(pickup, "title") + ", " + str(pickup, "address");
        } else if (address == null || address.isEmpty()) {
            throw new Fail(400, "address or pickupPointId is required", "Укажите адрес доставки или пункт выдачи");
        }
        Map<String, Double> cart = store.cart(me.id);
        List<JsonObject> lines = new ArrayList<>();
        long shipping = System.currentTimeMillis() + 3 * DAY;
        cart.forEach((id, quantity) -> {
            JsonObject product = store.products.get(id);
            if (product != null && orderable(me, product)) lines.add(store.orderItem(product, quantity, "created", shipping));
        });
        if (lines.isEmpty()) throw new Fail(400, "No orderable items in the cart", "В корзине нет товаров, доступных для заказа");
        lines.forEach(l -> cart.remove(str(l, "productId")));
        JsonObject order = newOrder(me, lines, address, first(trim(str(p, "comment")), ""), contractFor(me, str(p, "contractId")));
        if (pickup != null) order.addProperty("pickupPointId", pickupPointId);
        return store.orderView(order);
    }

    private JsonObject repeatOrder(Store.Account me, JsonObject p) {
        JsonObject source = order(me, str(p, "orderId"));
        List<JsonObject> lines = new ArrayList<>();
        long shipping = System.currentTimeMillis() + 3 * DAY;
        for (JsonElement f : arr(source, "orders")) {
            for (JsonElement ie : arr(f.getAsJsonObject(), "items")) {
                JsonObject product = store.products.get(str(ie.getAsJsonObject(), "productId"));
                if (product != null && orderable(me, product))
                    lines.add(store.orderItem(product, ie.getAsJsonObject().get("quantity").getAsDouble(), "created", shipping));
            }
        }
        if (lines.isEmpty()) throw new Fail(400, "Nothing left to order", "Товары из заявки больше недоступны");
        JsonObject order = newOrder(me, lines, first(str(source, "deliveryAddress"), ""), first(str(source, "deliveryComment"), ""),
                contractFor(me, str(source, "contractId")));
        if (source.has("pickupPointId")) order.addProperty("pickupPointId", str(source, "pickupPointId"));
        return store.orderView(order);
    }

    /** A new order with one fact order waiting for payment, a history entry and an invoice file. */
    private JsonObject newOrder(Store.Account me, List<JsonObject> lines, String address, String comment, String contractId) {
        long now = System.currentTimeMillis(), number = store.newOrderNumber();
        String factNumber = number + "-1", fileId = "invoice-" + factNumber;
        JsonObject fact = new JsonObject();
        fact.addProperty("id", store.newId("fo"));
        fact.addProperty("number", factNumber);
        fact.addProperty("state", "waitingforpayment");
        fact.addProperty("paymentDue", now + 3 * DAY);
        fact.add("items", array(lines));
        JsonObject created = new JsonObject();
        created.addProperty("changes", "Заказ создан");
        created.addProperty("date", now);
        fact.add("history", array(List.of(created)));
        JsonObject file = new JsonObject();
        file.addProperty("id", store.newId("of"));
        file.addProperty("title", "Счёт № " + factNumber);
        file.addProperty("value", fileId);
        fact.add("files", array(List.of(file)));
        store.files.put(fileId, invoice(me, factNumber, now, lines));

        JsonObject order = new JsonObject();
        order.addProperty("id", store.newId("o"));
        order.addProperty("number", String.valueOf(number));
        order.addProperty("title", "Заявка № " + number);
        order.addProperty("status", "created");
        order.addProperty("date", now);
        order.addProperty("accountId", me.id);
        order.addProperty("contractId", contractId);
        order.addProperty("regionId", me.regionId);
        order.addProperty("agent", store.displayName(me));
        order.addProperty("deliveryAddress", address);
        order.addProperty("deliveryComment", comment);
        order.add("orders", array(List.of(fact)));
        store.orders.add(order);
        return order;
    }

    private JsonObject invoice(Store.Account me, String factNumber, long now, List<JsonObject> lines) {
        StringBuilder text = new StringBuilder("СЧЁТ № " + factNumber + " от " + Store.formatDate(now) + "\nПокупатель: "
                + store.displayName(me) + "\n\n");
        long total = 0;
        for (int n = 0; n < lines.size(); n++) {
            JsonObject l = lines.get(n);
            long sum = Store.lineTotal(l);
            total += sum;
            text.append(n + 1).append(". ").append(str(l, "title")).append(" — ").append(Store.formatQuantity(l.get("quantity").getAsDouble())).append(' ')
                    .append(str(obj(l, "measureUnit"), "shortTitle")).append(" × ").append(Store.formatPrice(l.get("price").getAsLong()))
                    .append(" = ").append(Store.formatPrice(sum)).append('\n');
        }
        text.append("\nИтого к оплате: ").append(Store.formatPrice(total)).append(" руб.\n");
        JsonObject blob = new JsonObject();
        blob.addProperty("title", "Счёт № " + factNumber + ".txt");
        blob.addProperty("contentType", "text/plain");
        blob.addProperty("text", text.toString());
        return blob;
    }

    private String contractFor(Store.Account me, String contractId) {
        return me.contracts.stream().map(c -> str(c, "id")).filter(id -> id.equals(contractId)).findFirst()
                .orElse(str(me.contracts.get(0), "id"));
    }

    /** Own orders and transactions, plus those of the account's real contracts. */
    private static boolean visible(Store.Account me, JsonObject o) {
        return me.id.equals(str(o, "accountId")) || me.contracts.stream()
                .anyMatch(c -> !c.get("isStub").getAsBoolean() && Objects.equals(str(c, "id"), str(o, "contractId")));
    }

    private JsonObject order(Store.Account me, String orderId) {
        return store.orders.stream().filter(o -> Objects.equals(str(o, "id"), orderId) && visible(me, o)).findFirst()
                .orElseThrow(() -> new Fail(404, "Unknown order", "Заявка не найдена"));
    }

    /** {order, fact order} for a fact order id, or null; me == null skips the visibility check. */
    private JsonObject[] fact(Store.Account me, String factId) {
        for (JsonObject o : store.orders) {
            for (JsonElement f : arr(o, "orders")) {
                if (Objects.equals(str(f.getAsJsonObject(), "id"), factId) && (me == null || visible(me, o)))
                    return new JsonObject[]{o, f.getAsJsonObject()};
            }
        }
        if (me == null) return null;
        throw new Fail(404, "Unknown order", "Заказ не найден");
    }

    /** GET /pay/{factOrderId}: the payment form; opening it pays the fact order. */
    Page pay(String factId) {
        synchronized (store) {
            JsonObject[] found = fact(null, factId);
            if (found == null) return new Page(404, html("Заказ не найден", "Нет заказа " + factId + "."));
            JsonObject order = found[0], f = found[1];
            String amount = Store.formatPrice(Store.factTotal(f)) + " ₽";
            if ("payed".equals(str(f, "state"))) return new Page(200, html("Заказ уже оплачен", "Заказ " + str(f, "number") + ", " + amount + "."));
            if (!"waitingforpayment".equals(str(f, "state"))) return new Page(409, html("Заказ не ожидает оплаты", "Заказ " + str(f, "number") + "."));
            long now = System.currentTimeMillis();
            f.addProperty("state", "payed");
            JsonObject entry = new JsonObject();
            entry.addProperty("changes", "Заказ оплачен");
            entry.addProperty("date", now);
            if (!f.has("history")) f.add("history", new JsonArray());
            f.getAsJsonArray("history").add(entry);
            JsonObject t = new JsonObject();
            t.addProperty("id", store.newId("t"));
            t.addProperty("number", String.format("П-%04d", store.transactions.size() + 1));
            t.addProperty("requestNumber", str(order, "number"));
            t.addProperty("orderNumber", str(f, "number"));
            t.addProperty("date", now);
            t.addProperty("total", Store.factTotal(f));
            t.addProperty("accountId", str(order, "accountId"));
            t.addProperty("contractId", str(order, "contractId"));
            store.transactions.add(t);
            if (arr(order, "orders").asList().stream().allMatch(x -> "payed".equals(str(x.getAsJsonObject(), "state"))))
                order.addProperty("status", "payed");
            return new Page(200, html("Оплата прошла успешно", "Заказ " + str(f, "number") + ", " + amount + "."));
        }
    }

    JsonObject file(String id) {
        synchronized (store) {
            JsonObject f = store.files.get(id);
            return f == null ? null : f.deepCopy();
        }
    }

    private static String html(String title, String text) {
        return "<!doctype html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text.replace("<", "&lt;") + "</p></body></html>";
    }

    // ---- query helpers: conditions, sorting, paging ----

    /** The first value of the first condition on the field, or null. */
    private static String condition(JsonObject q, String field) {
        for (JsonElement c : arr(q, "conditions")) {
            if (c.isJsonObject() && field.equals(str(c.getAsJsonObject(), "field"))) {
                List<String> v = conditionValues(c.getAsJsonObject());
                if (!v.isEmpty()) return v.get(0);
            }
        }
        return null;
    }

    private static List<String> conditionValues(JsonObject c) {
        JsonElement value = c.get("value");
        List<String> out = new ArrayList<>();
        for (JsonElement v : value == null ? new JsonArray() : value.isJsonArray() ? value.getAsJsonArray() : array(List.of(value))) {
            String s = v.isJsonObject() ? str(v.getAsJsonObject(), "value") : v.isJsonPrimitive() ? v.getAsString() : null;
            if (s != null) out.add(s);
        }
        return out;
    }

    /** Conditions: "=" / "in" (any value), "!=" / "not in", "like" (case-insensitive substring). Unknown fields are ignored. */
    private static boolean matches(JsonObject q, Function<String, List<String>> field) {
        for (JsonElement ce : arr(q, "conditions")) {
            if (!ce.isJsonObject()) continue;
            JsonObject c = ce.getAsJsonObject();
            List<String> actual = field.apply(str(c, "field")), wanted = conditionValues(c);
            if (actual == null || wanted.isEmpty()) continue;
            String op = first(str(c, "operation"), "=").trim().toLowerCase(Locale.ROOT);
            boolean hit = op.equals("like") || op.equals("contains")
                    ? actual.stream().anyMatch(a -> wanted.stream().anyMatch(w -> a.toLowerCase(Locale.ROOT).contains(w.toLowerCase(Locale.ROOT))))
                    : actual.stream().anyMatch(wanted::contains);
            if (op.equals("!=") || op.equals("<>") || op.equals("not in")) hit = !hit;
            if (!hit) return false;
        }
        return true;
    }

    private static List<String> field(JsonObject o, String field) {
        JsonElement e = field == null ? null : o.get(field);
        return e != null && e.isJsonPrimitive() ? List.of(e.getAsString()) : null;
    }

    /** Sort by sorts[0] = {key: TITLE|PRICE|DATE, direction: ASC|DESC}; ties broken by id so paging is stable. */
    private static Comparator<JsonObject> order(JsonObject q, String defaultKey, String defaultDirection,
                                                Function<JsonObject, Long> date, Function<JsonObject, Long> price, Function<JsonObject, String> title) {
        JsonArray sorts = arr(q, "sorts");
        JsonObject sort = !sorts.isEmpty() && sorts.get(0).isJsonObject() ? sorts.get(0).getAsJsonObject() : new JsonObject();
        String key = first(str(sort, "key"), defaultKey).toUpperCase(Locale.ROOT);
        String direction = first(str(sort, "direction"), defaultDirection).toUpperCase(Locale.ROOT);
        Comparator<JsonObject> c = key.equals("PRICE") ? Comparator.comparing(price)
                : key.equals("DATE") ? Comparator.comparing(date)
                : Comparator.comparing(title, Collator.getInstance(Locale.forLanguageTag("ru")));
        c = c.thenComparing(o -> str(o, "id"));
        return direction.equals("DESC") ? c.reversed() : c;
    }

    /** 15 items after pageQuery.offsetId (exclusive); "items" is left out when the page is empty. */
    private static JsonObject page(List<JsonObject> sorted, JsonObject p, JsonObject q, Function<JsonObject, JsonObject> view) {
        JsonObject pageQuery = first(obj(p, "pageQuery"), obj(q, "pageQuery"));
        String offset = str(obj(pageQuery, "offsetId"), "value");
        int start = 0;
        if (offset != null) {
            start = sorted.size(); // an unknown offset gives an empty last page
            for (int i = 0; i < sorted.size(); i++) if (offset.equals(str(sorted.get(i), "id"))) start = i + 1;
        }
        List<JsonObject> slice = sorted.subList(start, Math.min(start + Store.PAGE_SIZE, sorted.size()));
        JsonObject r = new JsonObject();
        if (!slice.isEmpty()) r.add("items", array(slice.stream().map(view).collect(Collectors.toList())));
        r.addProperty("isLastPage", start + slice.size() >= sorted.size());
        r.addProperty("total", sorted.size());
        return r;
    }

    // ---- tiny helpers ----

    private static JsonObject items(List<JsonObject> list) { return one("items", array(list)); }

    private static JsonObject one(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonObject accountValue(String id, String title, boolean loggedUser) {
        JsonObject v = new JsonObject();
        v.addProperty("id", id);
        v.addProperty("title", title);
        v.addProperty("isLoggedUser", loggedUser);
        return v;
    }

    private static <T> T first(T a, T b) { return a != null ? a : b; }

    private static String trim(String s) { return s == null ? null : s.trim(); }

    private static boolean validEmail(String email) { return email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"); }
}
