/*
 * Stands in for the app's REST backend (see LocalBackend): practice tests drawn from the question bank
 * (questions.json), grading, stats, progress, timeline, past tests, workouts, question DNA and rating,
 * and tutoring (tutor cards, session requests and ratings, tutor requests).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import backend.LocalBackend.Account;
import backend.LocalBackend.Fail;
import backend.LocalBackend.Req;

import static backend.LocalBackend.SETTINGS;
import static backend.LocalBackend.card;
import static backend.LocalBackend.obj;
import static backend.LocalBackend.ok;
import static backend.LocalBackend.str;
import static backend.LocalBackend.text;

final class Practice {
    static final JsonObject BANK = LocalBackend.load("questions.json").getAsJsonObject();
    static final Map<String, JsonObject> QUESTIONS = new LinkedHashMap<>();
    /** "test:math:algebra" → "Algebra", "test:math" → "Math" */
    static final Map<String, String> NAMES = new LinkedHashMap<>();
    static final Map<String, TestRec> TESTS = new LinkedHashMap<>();
    static final List<JsonObject> RATINGS = new ArrayList<>();
    static final Random RANDOM = new Random();
    private static final String[] COLORS = {"#E53935", "#FB8C00", "#FDD835", "#7CB342", "#2E7D32"};

    static {
        for (JsonElement e : BANK.getAsJsonArray("questions")) QUESTIONS.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement c : BANK.getAsJsonArray("categories")) {
            String cat = "test:" + str(c.getAsJsonObject(), "slug");
            NAMES.put(cat, str(c.getAsJsonObject(), "name"));
            for (JsonElement s : c.getAsJsonObject().getAsJsonArray("subjects"))
                NAMES.put(cat + ":" + str(s.getAsJsonObject(), "slug"), str(s.getAsJsonObject(), "name"));
        }
    }

    private Practice() {
    }

    static final class TestRec {
        final String id = LocalBackend.nextId("t");
        final String userId, title;
        final List<String> questions;
        final Map<String, JsonObject> answers = new LinkedHashMap<>();
        String workoutId;
        long finished;
        int correct, wrong, skipped, time;

        TestRec(String userId, String title, List<String> questions) {
            this.userId = userId;
            this.title = title;
            this.questions = questions;
            TESTS.put(id, this);
        }
    }

    record Entry(long time, JsonObject card) {
    }

    static Object route(Account a, Req r, String k, List<String> rest) {
        if (k.equals("GET test/categories")) return ok(BANK.get("categories"));
        if (k.equals("POST test/start")) return start(a, r.json());
        if (k.startsWith("GET test/usertest/")) return ok(content(test(a, rest.get(2))));
        if (k.startsWith("POST test/finish/")) return finish(a, test(a, rest.get(2)), r.json());
        if (k.startsWith("GET test/get/") && k.endsWith("/stats")) return stats(test(a, rest.get(2)));
        if (k.equals("GET test/alltests")) return ok(pastTests(a));
        if (k.startsWith("POST test/question/dna/")) return ok(questionDna(rest.get(3), r.json()));
        if (k.equals("POST content/rate/question")) return rate(r.json());
        if (k.equals("GET progress")) return ok(progress(a));
        if (k.equals("GET timeline")) return timeline(a, r);
        if (k.equals("GET tutor")) return ok(tutor(a));
        if (k.equals("GET workout/full")) return ok(fullWorkout(a));
        if (k.equals("GET workout/new")) return newWorkout(a);
        if (k.startsWith("GET workout/content/")) return questContent(a, rest.get(2), rest.get(3), r);
        if (k.startsWith("POST workout/complete/")) return completeQuest(a, rest.get(2), rest.get(3), r.json());
        return null;
    }

    // ---- tests

    private static Object start(Account a, JsonObject body) {
        int length = body.has("length") ? body.get("length").getAsInt() : 10;
        if (length < 1) throw new Fail(400, "A test needs at least one question");
        if (!a.subscribed) {
            JsonObject q = LocalBackend.quota(a);
            int left = q.get("quota").getAsInt() - q.get("solved").getAsInt();
            if (left <= 0) throw new Fail(403, "You have used all your free questions");
            length = Math.min(length, left);
        }
        List<String> paths = strings(body.get("paths"));
        List<String> picked = pick(a, paths, length, body.has("difficulty") ? body.get("difficulty").getAsInt() : 0);
        if (picked.isEmpty()) throw new Fail(404, "No questions match " + paths);
        return ok(content(new TestRec(a.id, "Practice test", picked)));
    }

    /**
     * Questions under any of the paths (all when none), the ones the user has not answered first,
     * then by the design screen's difficulty slider: easiest first below 10 ("Easier"), hardest
     * first from 30 ("Harder"); 0 (none chosen) and "My Level" keep a random order.
     */
    static List<String> pick(Account a, List<String> paths, int length, int difficulty) {
        Set<String> seen = new HashSet<>();
        for (TestRec t : tests(a)) seen.addAll(t.answers.keySet());
        List<String> ids = new ArrayList<>();
        for (JsonObject q : QUESTIONS.values())
            if (paths.isEmpty() || paths.stream().anyMatch(p -> (str(q, "path") + ":").startsWith(p + ":"))) ids.add(str(q, "id"));
        Collections.shuffle(ids, RANDOM);
        int order = difficulty >= 30 ? -1 : difficulty > 0 && difficulty < 10 ? 1 : 0;
        ids.sort(Comparator.comparing(seen::contains).thenComparingInt(id -> order * QUESTIONS.get(id).get("difficulty").getAsInt()));
        return new ArrayList<>(ids.subList(0, Math.min(length, ids.size())));
    }

    static JsonObject content(TestRec t) {
        JsonArray questions = new JsonArray();
        JsonObject passages = new JsonObject();
        for (String id : t.questions) {
            JsonObject q = QUESTIONS.get(id);
            questions.add(q);
            String pid = str(q, "passage_id");
            if (pid != null) passages.add(pid, BANK.getAsJsonObject("passages").get(pid));
        }
        String type = t.workoutId == null ? "practice" : "workout";
        JsonObject test = obj("completed", t.finished > 0, "id", t.id, "type", type,
                "time_given", t.questions.size() * SETTINGS.get("seconds_per_question").getAsInt());
        return obj("description", t.title, "type", type, "content", obj("test", test, "questions", questions, "passages", passages));
    }

    private static TestRec test(Account a, String id) {
        TestRec t = TESTS.get(id);
        if (t == null || !t.userId.equals(a.id)) throw new Fail(404, "No test " + id);
        return t;
    }

    static List<TestRec> tests(Account a) {
        List<TestRec> list = new ArrayList<>();
        for (TestRec t : TESTS.values()) if (t.userId.equals(a.id) && t.finished > 0) list.add(t);
        return list;
    }

    /**
     * Grades the submitted answers against the bank: a multiple-choice answer by its id; a grid-in
     * answer travels as the key's id with the device's numeric check in "result".
     */
    static Object finish(Account a, TestRec t, JsonObject body) {
        if (t.finished > 0) throw new Fail(409, "This test is already finished");
        if (!body.has("results")) throw new Fail(400, "No results were sent");
        Map<String, JsonObject> sent = new HashMap<>();
        for (JsonElement e : body.getAsJsonArray("results")) sent.put(str(e.getAsJsonObject(), "question_id"), e.getAsJsonObject());
        for (String qid : t.questions) {
            JsonObject res = sent.get(qid), q = QUESTIONS.get(qid);
            List<String> answer = res == null ? List.of() : strings(res.get("answer"));
            int time = res == null || !res.has("time_spent") ? 0 : Math.max(0, res.get("time_spent").getAsInt());
            int result = 0;
            if (!answer.isEmpty()) {
                boolean keyed = answer.get(0).equals(correctAnswer(q));
                result = keyed && (!"grid-in".equals(str(q, "type")) || res.has("result") && res.get("result").getAsInt() > 0) ? 1 : -1;
            }
            if (result > 0) t.correct++;
            else if (result < 0) t.wrong++;
            else t.skipped++;
            t.time += time;
            t.answers.put(qid, obj("question_id", qid, "answer", answer, "result", result, "time_spent", time));
        }
        t.finished = System.currentTimeMillis();
        a.solved += t.correct + t.wrong;
        return obj("status", 200, "content", obj("cards", resultCards(t)));
    }

    static String correctAnswer(JsonObject q) {
        for (JsonElement e : q.getAsJsonArray("answers"))
            if (e.getAsJsonObject().get("correct").getAsBoolean()) return str(e.getAsJsonObject(), "id");
        return null;
    }

    private static Object stats(TestRec t) {
        if (t.finished == 0) throw new Fail(409, "This test is not finished yet");
        List<JsonObject> questions = new ArrayList<>();
        for (String id : t.questions) questions.add(QUESTIONS.get(id));
        return ok(obj("cards", resultCards(t), "questions", questions));
    }

    /** A workout's test ends with a button to celebrate the effort with the parents. */
    static List<JsonObject> resultCards(TestRec t) {
        List<JsonObject> cards = new ArrayList<>(List.of(card("score", "title", text(t.title), "score", fraction(t.correct, t.questions.size()),
                        "inner", t.correct + "/" + t.questions.size()),
                card("basic_results", "title", text("Results"), "stats", stat(t)),
                card("mastery_updates", "title", text("By subject"), "updates", subjectUpdates(t))));
        if (t.workoutId != null)
            cards.add(card("button", "text", "Celebrate your effort", "action", obj("type", "celebrate_effort")));
        return cards;
    }

    private static JsonObject stat(TestRec t) {
        return obj("text", percent(t.correct, t.questions.size()) + "% correct", "timespent", String.format("%d:%02d", t.time / 60, t.time % 60),
                "correct", t.correct, "wrong", t.wrong, "skipped", t.skipped);
    }

    private static List<JsonObject> subjectUpdates(TestRec t) {
        Map<String, int[]> m = new LinkedHashMap<>();
        for (JsonObject ans : t.answers.values()) {
            int[] c = m.computeIfAbsent(str(QUESTIONS.get(str(ans, "question_id")), "path"), p -> new int[2]);
            c[1]++;
            if (ans.get("result").getAsInt() > 0) c[0]++;
        }
        List<JsonObject> updates = new ArrayList<>();
        m.forEach((path, c) -> updates.add(obj("type", "subject", "subject", NAMES.get(path), "detail", c[0] + " of " + c[1] + " correct",
                "percentile", percent(c[0], c[1]) + "%", "color", color(percent(c[0], c[1])), "background", "#FFFFFF")));
        return updates;
    }

    static float fraction(int part, int whole) {
        return whole == 0 ? 0 : (float) part / whole;
    }

    static int percent(int part, int whole) {
        return whole == 0 ? 0 : Math.round(100f * part / whole);
    }

    static String color(int percent) {
        return COLORS[Math.min(4, percent / 20)];
    }

    private static JsonObject pastEffort(TestRec t) {
        List<String> answers = new ArrayList<>();
        for (String qid : t.questions) {
            JsonObject ans = t.answers.get(qid);
            List<String> given = strings(ans.get("answer"));
            // A grid-in's only answer id is its key: a wrong or empty one goes as none, which reviews as skipped.
            boolean gridInMissed = "grid-in".equals(str(QUESTIONS.get(qid), "type")) && ans.get("result").getAsInt() <= 0;
            answers.add(given.isEmpty() || gridInMissed ? "" : given.get(0));
        }
        Set<String> subjects = new java.util.LinkedHashSet<>();
        for (String qid : t.questions) subjects.add(NAMES.get(str(QUESTIONS.get(qid), "path")));
        return card("past_effort", "header", obj("subject", text(String.join(", ", subjects)), "category", text(t.title),
                        "icon", obj("src", "ic_stats"), "time", new SimpleDateFormat("MMM d, yyyy").format(new Date(t.finished))),
                "stats", stat(t), "updates", subjectUpdates(t),
                "past_test_action", obj("type", "past_test", "test_id", t.id, "answers", answers, "cta", "Review"));
    }

    private static List<JsonObject> pastTests(Account a) {
        List<JsonObject> cards = new ArrayList<>();
        for (TestRec t : tests(a)) cards.add(0, pastEffort(t));
        return cards;
    }

    // ---- question DNA and rating

    private static List<JsonObject> questionDna(String qid, JsonObject body) {
        JsonObject q = QUESTIONS.get(qid);
        if (q == null) throw new Fail(404, "No question " + qid);
        Map<String, String> texts = new LinkedHashMap<>();
        for (JsonElement e : q.getAsJsonArray("answers")) texts.put(str(e.getAsJsonObject(), "id"), str(e.getAsJsonObject(), "text"));
        List<String> order = body.has("answers") ? strings(body.get("answers")) : new ArrayList<>(texts.keySet());
        Map<String, Integer> picks = new HashMap<>();
        int answered = 0, correct = 0;
        for (TestRec t : TESTS.values()) {
            JsonObject ans = t.answers.get(qid);
            if (ans == null || strings(ans.get("answer")).isEmpty()) continue;
            answered++;
            picks.merge(strings(ans.get("answer")).get(0), 1, Integer::sum);
            if (ans.get("result").getAsInt() > 0) correct++;
        }
        List<JsonObject> bars = new ArrayList<>();
        for (int i = 0; i < order.size(); i++) {
            int n = picks.getOrDefault(order.get(i), 0);
            bars.add(obj("value", fraction(n, answered), "percentage", fraction(n, answered), "score", text(String.valueOf((char) ('A' + i))),
                    "text", text(texts.get(order.get(i)))));
        }
        String yours = "";
        TestRec t = TESTS.get(str(body, "test_id"));
        if (t != null && t.answers.containsKey(qid)) {
            int result = t.answers.get(qid).get("result").getAsInt();
            yours = result > 0 ? " You answered it correctly." : result < 0 ? " You answered it wrongly." : " You skipped it.";
        }
        return List.of(card("difficulty", "title", text("Difficulty"), "rank", q.get("difficulty").getAsInt()),
                card("bar", "title", text("How students answered"), "bars", bars),
                card("text", "title", text("Question DNA"), "text",
                        text(percent(correct, answered) + "% of " + answered + " answers were correct." + yours)),
                card("button", "text", "Rate this question", "action", obj("type", "rate_question")));
    }

    private static Object rate(JsonObject body) {
        JsonObject rate = body.getAsJsonObject("rate");
        if (rate == null || !QUESTIONS.containsKey(str(rate, "question_id"))) throw new Fail(404, "No such question");
        int rating = rate.get("rating").getAsInt();
        if (rating < 1 || rating > 5) throw new Fail(400, "A rating is from 1 to 5 stars");
        RATINGS.add(rate);
        int n = 0, sum = 0;
        for (JsonObject r : RATINGS)
            if (str(r, "question_id").equals(str(rate, "question_id"))) {
                n++;
                sum += r.get("rating").getAsInt();
            }
        return ok(obj("ratings", n, "average", (float) sum / n));
    }

    // ---- progress, timeline

    /** Per subject path: {correct, answered}, over the user's finished tests (all but one when skip is set). */
    static Map<String, int[]> mastery(Account a, TestRec skip) {
        Map<String, int[]> m = new LinkedHashMap<>();
        for (String path : NAMES.keySet()) if (path.split(":").length == 3) m.put(path, new int[2]);
        for (TestRec t : tests(a)) {
            if (t == skip) continue;
            for (JsonObject ans : t.answers.values()) {
                int result = ans.get("result").getAsInt();
                if (result == 0) continue;
                int[] c = m.get(str(QUESTIONS.get(str(ans, "question_id")), "path"));
                c[1]++;
                if (result > 0) c[0]++;
            }
        }
        return m;
    }

    private static List<JsonObject> progress(Account a) {
        List<TestRec> done = tests(a);
        Map<String, int[]> now = mastery(a, null), before = mastery(a, done.isEmpty() ? null : done.get(done.size() - 1));
        int correct = 0, answered = 0;
        List<JsonObject> subjects = new ArrayList<>();
        for (Map.Entry<String, int[]> e : now.entrySet()) {
            int[] c = e.getValue(), b = before.get(e.getKey());
            correct += c[0];
            answered += c[1];
            float mastery = c[1] == 0 ? 0 : (float) c[0] / c[1];
            float change = mastery - (b[1] == 0 ? 0 : (float) b[0] / b[1]);
            subjects.add(obj("name", NAMES.get(e.getKey()), "level", c[1] == 0 ? "Not started" : mastery < 0.5 ? "Beginner" : mastery < 0.8 ? "Intermediate" : "Advanced",
                    "mastery", mastery, "change", change, "detail", c[0] + " of " + c[1] + " correct"));
        }
        int min = SETTINGS.get("score_min").getAsInt(), max = SETTINGS.get("score_max").getAsInt();
        String score = answered == 0 ? "-" : String.valueOf(Math.round((min + (max - min) * (float) correct / answered) / 10) * 10);
        JsonElement target = a.profile.get("target_score");
        return List.of(card("progress", "title", text("Estimated score"), "score", score,
                "target_score", target != null && target.isJsonPrimitive() ? target.getAsInt() : 0,
                "detail", text(answered + " questions answered"), "subjects", subjects, "action", obj("type", "customize_test")));
    }

    /** Newest first, a page of entries older than the timestamp; the first page opens with the workout. */
    private static Object timeline(Account a, Req r) {
        String ts = r.query.get("timestamp");
        long before = ts == null ? Long.MAX_VALUE : Long.parseLong(ts);
        List<Entry> entries = new ArrayList<>(Vocab.entries(a));
        for (TestRec t : tests(a)) entries.add(new Entry(t.finished, pastEffort(t)));
        entries.removeIf(e -> e.time() >= before);
        entries.sort(Comparator.comparingLong(Entry::time).reversed());
        int size = SETTINGS.get("page_size").getAsInt();
        List<JsonObject> cards = new ArrayList<>();
        if (ts == null) {
            ensureWorkout(a);
            cards.add(workoutCard(a, a.workouts.size() - 1));
            if (entries.isEmpty()) cards.add(card("new_user", "text", text("Welcome, " + a.username + "! Your results will show here.")));
        }
        List<Entry> page = entries.subList(0, Math.min(size, entries.size()));
        for (Entry e : page) cards.add(e.card());
        long last = page.isEmpty() ? 0 : page.get(page.size() - 1).time();
        return ok(obj("cards", cards, "has_more", entries.size() > size, "last_timestamp", last));
    }

    // ---- workouts

    private static void ensureWorkout(Account a) {
        if (a.workouts.isEmpty()) a.workouts.add(workout(a));
    }

    /** The first workout is a diagnostic over every category; later ones target the two weakest subjects. */
    private static JsonObject workout(Account a) {
        List<String> paths = new ArrayList<>();
        boolean first = a.workouts.isEmpty();
        if (first) {
            for (String p : NAMES.keySet()) if (p.split(":").length == 2) paths.add(p);
        } else {
            Map<String, int[]> m = mastery(a, null);
            paths.addAll(m.keySet());
            paths.sort(Comparator.comparingDouble(p -> m.get(p)[1] == 0 ? -1 : (double) m.get(p)[0] / m.get(p)[1]));
            paths = paths.subList(0, 2);
        }
        JsonArray quests = new JsonArray();
        for (String p : paths) {
            String name = NAMES.get(p);
            quests.add(obj("id", LocalBackend.nextId("q"), "type", "test", "paths", List.of(p), "title", name,
                    "element", name.substring(0, 1), "color", "#1E88E5", "mastery", obj("color", "#1E88E5"), "description", SETTINGS.get("workout_length").getAsInt() + " questions",
                    "completed", false, "locked", false, "show_lock_icon", false, "subject", text(name)));
        }
        quests.add(obj("id", LocalBackend.nextId("q"), "type", "vocab_game", "title", "Word game", "element", "V", "color", "#8E24AA", "mastery", obj("color", "#8E24AA"),
                "description", "Match words with their synonyms", "completed", false, "locked", false, "show_lock_icon", false, "subject", text("Vocabulary")));
        return obj("id", LocalBackend.nextId("w"), "completed", false, "expiry", 7, "type", first ? "diagnostic" : "daily",
                "instruction", first ? "Find your level in every section" : "Work on your weakest subjects", "quests", quests);
    }

    private static JsonObject workoutCard(Account a, int index) {
        JsonObject w = a.workouts.get(index);
        boolean completed = w.get("completed").getAsBoolean();
        int done = 0;
        for (JsonElement q : w.getAsJsonArray("quests")) if (q.getAsJsonObject().get("completed").getAsBoolean()) done++;
        return card("workout", "title", text("Workout " + (index + 1)), "quests", w.get("quests"), "welcome", text("Hi " + a.username + "! " + str(w, "instruction")),
                "detail", text(done + " of " + w.getAsJsonArray("quests").size() + " done"),
                "cta", obj("text", completed ? "Completed" : "Continue"),
                "action", completed ? obj("type", "request_next_workout") : obj("type", "continue_workout", "workout_index", index),
                "detail_action", obj("type", "customize_test"),
                "multiple_workouts_enabled", true, "multiple_workouts_locked", !a.subscribed);
    }

    private static JsonObject fullWorkout(Account a) {
        ensureWorkout(a);
        List<JsonObject> cards = new ArrayList<>();
        for (int i = a.workouts.size() - 1; i >= 0; i--) cards.add(workoutCard(a, i));
        return obj("cards", cards, "workout_data", a.workouts);
    }

    private static Object newWorkout(Account a) {
        ensureWorkout(a);
        if (!a.workouts.get(a.workouts.size() - 1).get("completed").getAsBoolean())
            throw new Fail(409, "Finish your current workout first");
        a.workouts.add(workout(a));
        return ok(a.workouts.get(a.workouts.size() - 1));
    }

    private static JsonObject quest(Account a, String workoutId, String questId) {
        for (JsonObject w : a.workouts)
            if (str(w, "id").equals(workoutId))
                for (JsonElement q : w.getAsJsonArray("quests"))
                    if (str(q.getAsJsonObject(), "id").equals(questId)) return q.getAsJsonObject();
        throw new Fail(404, "No quest " + questId + " in workout " + workoutId);
    }

    /** A test quest with card=true (the test, reused until finished), a word-game quest without it. */
    private static Object questContent(Account a, String workoutId, String questId, Req r) {
        JsonObject q = quest(a, workoutId, questId);
        boolean test = "test".equals(str(q, "type"));
        if (test != r.query.containsKey("card")) throw new Fail(400, "Quest " + questId + " is a " + str(q, "type"));
        if (!test) {
            JsonObject game = Vocab.newGame(a);
            q.add("game_id", game.get("id"));
            return ok(obj("game", game));
        }
        TestRec t = TESTS.get(str(q, "test_id"));
        if (t == null || t.finished > 0) {
            t = new TestRec(a.id, str(q, "title"), pick(a, strings(q.get("paths")), SETTINGS.get("workout_length").getAsInt(), 0));
            t.workoutId = workoutId;
            q.addProperty("test_id", t.id);
        }
        return ok(content(t));
    }

    private static Object completeQuest(Account a, String workoutId, String questId, JsonObject body) {
        JsonObject q = quest(a, workoutId, questId);
        Object out;
        if ("test".equals(str(q, "type"))) {
            TestRec t = TESTS.get(str(q, "test_id"));
            if (t == null) throw new Fail(409, "This quest was not started");
            out = finish(a, t, body);
        } else {
            if (!body.has("results") || !body.get("results").isJsonObject()) throw new Fail(400, "No game result was sent");
            out = Vocab.record(a, Vocab.game(a, str(q, "game_id")), body.getAsJsonObject("results"));
        }
        q.addProperty("completed", true);
        for (JsonObject w : a.workouts)
            if (str(w, "id").equals(workoutId)) {
                boolean all = true;
                for (JsonElement e : w.getAsJsonArray("quests")) all &= e.getAsJsonObject().get("completed").getAsBoolean();
                w.addProperty("completed", all);
            }
        return out;
    }

    // ---- tutoring

    private static List<JsonObject> tutor(Account a) {
        List<JsonObject> cards = new ArrayList<>();
        JsonObject tutor = SETTINGS.getAsJsonObject("tutor");
        long now = System.currentTimeMillis() / 1000;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (JsonObject s : a.sessions) {
            String date = format.format(new Date(s.get("start_time").getAsLong() * 1000));
            if (s.get("end_time").getAsLong() < now && !s.has("rate"))
                cards.add(card("rate_session", "action", obj("type", "rate_session", "rating_config", obj("call_type", "POST",
                        "base_url", LocalBackend.baseUrl, "url", "tutoring/session/rate", "headers", obj("X-Auth-Token", a.token),
                        "queries", obj("user_id", a.id), "parameters", obj("session_id", str(s, "id")),
                        "session_data", obj("tutor_name", str(tutor, "name"), "session_time_title", date)))));
            else if (s.get("start_time").getAsLong() > now)
                cards.add(card("tutor", "tutor_name", text(str(tutor, "name")), "tutor_experience", text(str(tutor, "experience")),
                        "tutor_star_count", tutor.get("stars"), "session_detail", text("Next session: " + date),
                        "change_session", obj("type", "change_session", "session_id", str(s, "id"), "session_date", date),
                        "btm_message", text("You can move the session until it starts.")));
        }
        Map<String, int[]> m = mastery(a, null);
        List<String> weakest = new ArrayList<>(m.keySet());
        weakest.removeIf(p -> m.get(p)[1] == 0);
        weakest.sort(Comparator.comparingDouble(p -> (double) m.get(p)[0] / m.get(p)[1]));
        List<JsonObject> weaknesses = new ArrayList<>();
        for (String p : weakest.subList(0, Math.min(3, weakest.size()))) {
            int pct = percent(m.get(p)[0], m.get(p)[1]);
            weaknesses.add(obj("subject", text(NAMES.get(p)), "mastery", obj("percentile", pct + "%", "color", color(pct))));
        }
        JsonObject schedule = obj("type", "change_session");
        cards.add(card("tutor_weakness_session", "cta_label", text(weaknesses.isEmpty() ? "Take a test to find your weak spots" : "Work on these with a tutor"),
                "cta", obj("text", "Schedule a session", "action", schedule, "locked", !a.subscribed),
                "session_label", text(a.sessions.size() + " sessions requested"),
                "session", obj("text", "Schedule", "action", schedule, "locked", !a.subscribed), "weaknesses", weaknesses));
        return cards;
    }

    /** TutorOps: a session request (or a move of one, with session_id) for a student. */
    static Object sessionRequest(Req r) {
        if (!SETTINGS.get("tutorops_token").getAsString().equals(r.headers.getFirst("SB-Token"))) throw new Fail(401, "Bad SB-Token");
        JsonObject b = r.json();
        Account a = LocalBackend.ACCOUNTS.get(str(b, "student_id"));
        if (a == null) throw new Fail(404, "No student " + str(b, "student_id"));
        long start = b.get("start_time").getAsLong(), end = b.get("end_time").getAsLong();
        if (start * 1000 < System.currentTimeMillis()) throw new Fail(400, "Please pick a time in the future");
        if (end <= start) throw new Fail(400, "The session must end after it starts");
        JsonObject s = null;
        for (JsonObject x : a.sessions) if (str(x, "id").equals(str(b, "session_id"))) s = x;
        if (s == null && b.has("session_id")) throw new Fail(404, "No session " + str(b, "session_id"));
        if (s == null) a.sessions.add(s = obj("id", LocalBackend.nextId("s")));
        s.addProperty("start_time", start);
        s.addProperty("end_time", end);
        return ok(s);
    }

    /** Generic call from a rate_session card's rating_config. */
    static Object rateSession(Account a, Req r) {
        JsonObject b = r.json();
        for (JsonObject s : a.sessions)
            if (str(s, "id").equals(str(b, "session_id"))) {
                if (s.get("end_time").getAsLong() * 1000 > System.currentTimeMillis()) throw new Fail(409, "This session has not taken place yet");
                int rate = b.get("rate").getAsInt();
                if (rate < 1 || rate > 5) throw new Fail(400, "A rating is from 1 to 5 stars");
                s.addProperty("rate", rate);
                s.add("comment", b.get("comment"));
                return ok(s);
            }
        throw new Fail(404, "No session " + str(b, "session_id"));
    }

    /** HiddenRestAdapter: a question sent to the tutors; answers with an action that confirms it. */
    static Object tutorRequest(Req r, String userId) {
        Account a = LocalBackend.ACCOUNTS.get(userId);
        if (a == null) throw new Fail(404, "No user " + userId);
        a.tutorRequests.add(r.json());
        return obj("action", obj("type", "detail_cards", "title", "Tutor request", "cards", List.of(card("text", "text",
                text("Request " + a.tutorRequests.size() + " was sent: a tutor will answer by email.")))), "can_switch", false, "features", List.of());
    }

    static List<String> strings(JsonElement e) {
        List<String> list = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) list.add(x.isJsonNull() ? "" : x.getAsString());
        return list;
    }
}
