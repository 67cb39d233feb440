/*
 * Stands in for the app's REST backend (RestAdapterV2, UpdateCheckerService, HiddenRestAdapter,
 * TutorOpsRestAdapter, GenericRestAdapter and the React Native bundle host), which can't be had here:
 * a small local server on the JDK's HTTP server with Gson. The app is pointed at it by the system
 * property satup.server.url. This file holds the server, accounts, profile, quota and update check;
 * Practice.java and Vocab.java hold the rest. All state lives in memory for the life of the process.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class LocalBackend {
    static final Gson GSON = new Gson();
    static final JsonObject SETTINGS = load("settings.json").getAsJsonObject();
    static final Map<String, Account> ACCOUNTS = new LinkedHashMap<>();
    // the app's own lists (src/main/assets), by id
    static final Map<String, String> HIGH_SCHOOLS = names("highschool.json"), COLLEGES = names("college.json");
    static final Map<String, String> GRADES = new LinkedHashMap<>();
    static {
        String[] names = {"5th grade", "6th grade", "7th grade", "8th grade", "Freshman", "Sophomore", "Junior", "Senior"};
        for (int i = 0; i < names.length; i++) GRADES.put(String.valueOf(i + 5), names[i]);
        GRADES.put("666", "Other");
    }
    private static final Pattern EMAIL = Pattern.compile("[^@\\s\"]+@[^@\\s\"]+\\.[^@\\s\"]+");
    private static final AtomicInteger IDS = new AtomicInteger(1000);
    static String baseUrl;

    private LocalBackend() {
    }

    /** Starts the server once, on a free loopback port, and returns its base URL. */
    public static synchronized String start() {
        if (baseUrl != null) return baseUrl;
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", LocalBackend::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "local-backend");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
            return baseUrl;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Billing is unpaid here; only a test's own call may make an account premium. */
    public static void setSubscribed(String userId, boolean subscribed) {
        synchronized (ACCOUNTS) {
            ACCOUNTS.get(userId).subscribed = subscribed;
        }
    }

    static final class Account {
        final String id = nextId("u");
        final String token = UUID.randomUUID().toString();
        String email, username, password, fbId, invitedBy;
        int loginSource, solved;
        boolean subscribed;
        JsonElement metadata;
        final JsonObject profile = new JsonObject();
        final Set<String> incentives = new LinkedHashSet<>();
        final List<String> invited = new ArrayList<>();
        final List<JsonObject> workouts = new ArrayList<>();
        final List<JsonObject> sessions = new ArrayList<>();
        final List<JsonObject> tutorRequests = new ArrayList<>();
        final Map<String, Integer> missedWords = new HashMap<>();

        JsonObject user() {
            return obj("user_id", id, "security_token", token, "email", email, "username", username,
                    "login_source", loginSource, "subscribed", subscribed);
        }
    }

    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String reason) {
            super(reason);
            this.status = status;
        }
    }

    static final class Req {
        final String method;
        final List<String> path = new ArrayList<>();
        final Map<String, String> query = new HashMap<>();
        final Headers headers;
        final JsonElement body;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            headers = ex.getRequestHeaders();
            // getPath() decodes %2F too, so a method name sent as one segment splits like a plain path
            for (String s : ex.getRequestURI().getPath().split("/")) if (!s.isEmpty()) path.add(s);
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                query.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
            String text = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            body = text.isBlank() ? JsonNull.INSTANCE : JsonParser.parseString(text);
        }

        JsonObject json() {
            return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        String str(String key) {
            return LocalBackend.str(json(), key);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        try {
            Req r = new Req(ex);
            synchronized (ACCOUNTS) {
                out = route(r);
            }
        } catch (Fail f) {
            status = f.status;
            out = obj("status", f.status, "error", obj("Reason", f.getMessage()));
        } catch (RuntimeException e) {   // a body that is not JSON, or lacks a field or has it in another type
            status = 400;
            out = obj("status", 400, "error", obj("Reason", "Malformed request: " + e.getMessage()));
        }
        boolean js = out instanceof String;
        byte[] bytes = (js ? (String) out : GSON.toJson(out)).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", js ? "application/javascript" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static Object route(Req r) {
        List<String> p = r.path;
        String all = String.join("/", p);
        if (all.endsWith("index.android.bundle.js")) return bundle();
        if (p.size() > 2 && p.get(1).equals("account")) return account(r, p.get(2), p);
        if (all.equals("tutoring/session/request")) return Practice.sessionRequest(r);
        if (all.equals("tutoring/session/rate")) return Practice.rateSession(auth(r), r);
        if (p.size() == 3 && p.get(0).equals("tutor_request")) return Practice.tutorRequest(r, p.get(2));
        if (p.size() < 3 || !p.get(0).matches("v\\d+")) throw new Fail(404, "Unknown path /" + all);
        List<String> rest = p.subList(2, p.size());
        String k = r.method + " " + String.join("/", rest);
        Account a = auth(r);
        if (k.equals("GET profile/get"))
            return "true".equals(r.query.get("card")) ? ok(profileCards(a)) : ok(profile(a));
        if (k.equals("POST profile/update")) return updateProfile(a, r.json());
        if (k.equals("POST profile/addphone")) return addPhone(a, r);
        if (k.endsWith("/purchase")) throw new Fail(402, "Purchases can't be verified: billing is not available");
        if (k.equals("GET profile/android/updatecheck")) return ok(obj("flag", SETTINGS.get("update_check")));
        if (k.equals("GET test/quota")) return ok(quota(a));
        if (k.equals("POST test/quota")) return earn(a, r);
        Object out = Practice.route(a, r, k, rest);
        if (out == null) out = Vocab.route(a, r, k, rest);
        if (out == null) throw new Fail(404, "Unknown endpoint " + k);
        return out;
    }

    static Account auth(Req r) {
        Account a = ACCOUNTS.get(r.query.get("user_id"));
        if (a == null || !a.token.equals(r.headers.getFirst("X-Auth-Token")))
            throw new Fail(401, "Your session has expired, please log in again");
        return a;
    }

    private static Object account(Req r, String op, List<String> p) {
        switch (op) {
            case "register": {
                String email = r.str("email"), password = r.str("password");
                if (email == null || !EMAIL.matcher(email).matches()) throw new Fail(400, "Please enter a valid email address");
                if (password == null || password.isEmpty()) throw new Fail(400, "Please enter a password");
                if (byEmail(email) != null) throw new Fail(409, "An account with this email already exists");
                Account a = create(email, r.str("username"), 0);
                a.password = password;
                return ok(a.user());
            }
            case "login": {
                Account a = byEmail(r.str("email"));
                if (a == null || a.password == null || !a.password.equals(r.str("password")))
                    throw new Fail(401, "Wrong email or password");
                return ok(a.user());
            }
            case "reset": {
                Account a = byEmail(r.str("email"));
                if (a == null) throw new Fail(404, "No account uses this email address");
                return ok(obj("email", a.email));
            }
            case "gpluslogin": {
                String email = r.str("email");
                if (isBlank(r.str("access_token"))) throw new Fail(401, "Google sign-in failed: no access token");
                if (email == null || !EMAIL.matcher(email).matches()) throw new Fail(400, "Google sign-in failed: no email address");
                Account a = byEmail(email);
                return ok((a != null ? a : create(email, null, 2)).user());
            }
            case "fblogin": {
                String fbId = r.str("fb_id");
                if (isBlank(r.str("access_token")) || isBlank(fbId)) throw new Fail(401, "Facebook sign-in failed: no access token");
                for (Account a : ACCOUNTS.values()) if (fbId.equals(a.fbId)) return ok(a.user());
                Account a = create(null, "Facebook user " + fbId, 1);
                a.fbId = fbId;
                return ok(a.user());
            }
            case "invitation": {
                Account a = auth(r);
                if (p.size() > 3) {
                    a.invitedBy = p.get(3);
                    return ok(obj("invited_by", a.invitedBy));
                }
                Matcher m = EMAIL.matcher(r.body.toString());
                List<String> found = new ArrayList<>();
                while (m.find()) if (!m.group().equalsIgnoreCase(a.email)) found.add(m.group());
                if (found.isEmpty()) throw new Fail(400, "Please enter an email address other than your own");
                a.invited.addAll(found);
                a.profile.addProperty("parent_email", found.get(0));
                return ok(obj("invited", a.invited));
            }
            case "join": {
                Account a = auth(r);
                a.metadata = r.json().get("metadata");
                return ok(obj("metadata", a.metadata));
            }
            default:
                throw new Fail(404, "Unknown account call " + op);
        }
    }

    private static Account create(String email, String username, int loginSource) {
        Account a = new Account();
        a.email = email;
        a.username = !isBlank(username) ? username : email != null ? email.substring(0, email.indexOf('@')) : "Student";
        a.loginSource = loginSource;
        ACCOUNTS.put(a.id, a);
        return a;
    }

    private static Account byEmail(String email) {
        for (Account a : ACCOUNTS.values()) if (a.email != null && a.email.equalsIgnoreCase(email)) return a;
        return null;
    }

    static JsonObject profile(Account a) {
        JsonObject p = a.profile.deepCopy();
        p.addProperty("email", a.email);
        p.addProperty("username", a.username);
        // the next test dates: the first Saturday of each test month, for a year ahead
        JsonArray dates = new JsonArray();
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        for (int i = 0; i < 12; i++) {
            YearMonth ym = YearMonth.from(today).plusMonths(i);
            LocalDate d = ym.atDay(1).with(TemporalAdjusters.firstInMonth(DayOfWeek.SATURDAY));
            if (SETTINGS.getAsJsonArray("test_months").contains(GSON.toJsonTree(ym.getMonthValue())) && !d.isBefore(today))
                dates.add(d.toString());
        }
        p.add("upcoming_test_dates", dates);
        return p;
    }

    private static Object updateProfile(Account a, JsonObject body) {
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (e.getKey().equals("highschool")) {
                String id = e.getValue().isJsonNull() ? "" : e.getValue().getAsString();
                a.profile.add("highschool", id.isEmpty() ? JsonNull.INSTANCE : obj("id", id, "name", HIGH_SCHOOLS.get(id)));
            } else a.profile.add(e.getKey(), e.getValue());
        }
        return ok(profile(a));
    }

    private static Object addPhone(Account a, Req r) {
        String phone = r.str("phone");
        if (isBlank(phone)) throw new Fail(400, "Please enter a phone number");
        a.profile.addProperty("parent".equals(r.str("type")) ? "parent_phone" : "phone", phone);
        return ok(profile(a));
    }

    /** The profile page: a card a row, each with the action that changes it. */
    private static List<JsonObject> profileCards(Account a) {
        JsonObject p = profile(a), q = quota(a);
        List<String> chosen = Practice.strings(p.get("target_dates"));
        JsonArray dates = new JsonArray(), grades = new JsonArray();
        for (String d : Practice.strings(p.get("upcoming_test_dates"))) dates.add(obj("id", d, "name", d, "selected", chosen.contains(d)));
        String grade = p.has("grade") ? p.get("grade").getAsString() : null;
        for (Map.Entry<String, String> g : GRADES.entrySet())
            grades.add(obj("id", Integer.parseInt(g.getKey()), "name", g.getValue(), "selected", g.getKey().equals(grade)));
        List<String> colleges = new ArrayList<>(), parent = new ArrayList<>();
        for (String id : Practice.strings(p.get("target_colleges"))) colleges.add(COLLEGES.get(id));
        for (String key : new String[]{"parent_email", "parent_phone"}) if (p.has(key)) parent.add(str(p, key));
        JsonElement school = p.get("highschool"), reminder = p.get("reminder");
        int used = q.get("solved").getAsInt(), quota = q.get("quota").getAsInt();
        String link = "http://share.example/app?invite_id=" + a.id;
        return List.of(card("text", "title", text(a.username), "text", text(a.email != null ? a.email : "Signed in with Facebook")),
                row("Target score", str(p, "target_score"), obj("type", "target_score", "target_score", p.has("target_score") ? p.get("target_score") : 0)),
                row("Test dates", chosen.isEmpty() ? null : String.join(", ", chosen),
                        obj("type", "test_dates", "title", "When will you take the test?", "cta", "Save", "dates", dates)),
                row("Grade", GRADES.get(grade), obj("type", "grade", "title", "What grade are you in?", "cta", "Save", "grades", grades)),
                row("High school", school == null || school.isJsonNull() ? null : str(school.getAsJsonObject(), "name"), obj("type", "highschool")),
                row("Target colleges", colleges.isEmpty() ? null : String.join(", ", colleges), obj("type", "target_colleges")),
                row("Parent", parent.isEmpty() ? null : String.join(", ", parent), obj("type", "parent_info", "pick_phone", true)),
                row("Invite code", str(p, "invite_code"), obj("type", "invite_code")),
                row("Daily reminder", reminder == null ? null : String.format("%d:%02d", reminder.getAsInt() / 60, reminder.getAsInt() % 60),
                        obj("type", "reminder")),
                row(a.subscribed ? "Premium" : "Free plan", used + " of " + quota + " questions used", obj("type", "dialog",
                        "title", a.subscribed ? "Premium" : "Free plan", "sections", List.of(a.subscribed
                                ? obj("text", "Questions are unlimited.", "button", obj("text", "Manage subscription", "action", obj("type", "gotoappstore")))
                                : obj("text", "You have used " + used + " of your " + quota + " free questions. Premium has no limit.",
                                        "button", obj("text", "Go Premium", "action", obj("type", "subscribe")))))),
                row("Refer a friend", "Share your link", obj("type", "refer", "title", "Refer a friend",
                        "text", "Send a friend your link to study together.", "cta", "Share", "url", link, "share_text", "Study for the SAT with me: " + link)),
                row("Settings", "Sign out, share, support and legal pages", obj("type", "settings")));
    }

    private static JsonObject row(String title, String value, JsonObject action) {
        return card("text", "title", text(title), "text", text(value != null ? value : "Not set"), "action", action);
    }

    static JsonObject quota(Account a) {
        int quota = SETTINGS.get("free_quota").getAsInt();
        JsonArray incentives = new JsonArray();
        for (JsonElement e : SETTINGS.getAsJsonArray("incentives")) {
            String type = str(e.getAsJsonObject(), "type");
            int bonus = e.getAsJsonObject().get("bonus").getAsInt();
            boolean done = a.incentives.contains(type);
            if (done) quota += bonus;
            incentives.add(obj("type", type, "bonus", bonus, "completed", done));
        }
        return obj("quota", quota, "solved", a.solved, "incentives", incentives, "subscribed", a.subscribed);
    }

    /** Body: a bare array of incentive types. Each is marked done once, which adds its bonus to the quota. */
    private static Object earn(Account a, Req r) {
        if (!r.body.isJsonArray()) throw new Fail(400, "Expected a list of incentives");
        for (String type : Practice.strings(r.body)) {
            boolean known = false;
            for (JsonElement e : SETTINGS.getAsJsonArray("incentives")) known |= type.equals(str(e.getAsJsonObject(), "type"));
            if (!known) throw new Fail(400, "Unknown incentive " + type);
            a.incentives.add(type);
        }
        return ok(quota(a));
    }

    /** A bundle that registers the card component the app starts. */
    private static String bundle() {
        return "// React Native bundle served by the local backend\n"
                + "require('react-native').AppRegistry.registerComponent('SBRNCard', function () { return function (props) { return null; }; });\n";
    }

    // ---- JSON helpers shared by the other files

    static JsonElement load(String name) {
        try (Reader in = new InputStreamReader(LocalBackend.class.getResourceAsStream(name), UTF_8)) {
            return JsonParser.parseReader(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Map<String, String> names(String file) {
        Map<String, String> names = new HashMap<>();
        for (JsonElement e : load(file).getAsJsonArray()) names.put(str(e.getAsJsonObject(), "id"), str(e.getAsJsonObject(), "name"));
        return names;
    }

    static String nextId(String prefix) {
        return prefix + IDS.incrementAndGet();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonObject card(String type, Object... kv) {
        JsonObject c = obj(kv);
        c.addProperty("type", type);
        return c;
    }

    static JsonObject text(String s) {
        return obj("text", s);
    }

    static JsonObject ok(Object result) {
        return obj("status", 200, "result", result);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean isBlank(String s) {
        return s == null || s.isBlank();
    }
}
