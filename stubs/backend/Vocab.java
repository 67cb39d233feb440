/*
 * Stands in for the app's REST backend (see LocalBackend): the word list (words.json), flash cards
 * (random words, or the user's trouble words: those missed in word games), the synonym match game and
 * word DNA.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.LocalBackend.Account;
import backend.LocalBackend.Fail;
import backend.LocalBackend.Req;
import backend.Practice.Entry;

import static backend.LocalBackend.SETTINGS;
import static backend.LocalBackend.card;
import static backend.LocalBackend.obj;
import static backend.LocalBackend.ok;
import static backend.LocalBackend.str;
import static backend.LocalBackend.text;

final class Vocab {
    static final Map<String, JsonObject> WORDS = new LinkedHashMap<>();
    static final Map<String, Game> GAMES = new LinkedHashMap<>();

    static {
        for (JsonElement e : LocalBackend.load("words.json").getAsJsonArray()) WORDS.put(str(e.getAsJsonObject(), "name"), e.getAsJsonObject());
    }

    private Vocab() {
    }

    static final class Game {
        final String id = LocalBackend.nextId("g");
        final String userId;
        final List<String> words;
        final List<String> missed = new ArrayList<>();
        long finished;
        int score, time;

        Game(String userId, List<String> words) {
            this.userId = userId;
            this.words = words;
            GAMES.put(id, this);
        }
    }

    static Object route(Account a, Req r, String k, List<String> rest) {
        if (k.equals("POST vocab/flashcard")) return flashCards(a, r.json());
        if (k.equals("POST vocab/matchgame")) return ok(newGame(a));
        if (k.startsWith("POST vocab/matchgame/")) return record(a, game(a, rest.get(2)), r.json());
        if (k.startsWith("GET vocab/matchgame/") && k.endsWith("/stats")) return ok(gameCards(game(a, rest.get(2))));
        if (k.startsWith("GET vocab/dna/")) return ok(wordDna(a, rest.get(2)));
        return null;
    }

    private static JsonObject item(String word) {
        return obj("name", word, "synonyms", WORDS.get(word).get("synonyms"));
    }

    /** Body {count, mode}: "trouble" gives the most-missed words, any other mode random ones. */
    private static Object flashCards(Account a, JsonObject body) {
        int count = body.has("count") ? body.get("count").getAsInt() : 10;
        List<String> words = new ArrayList<>(WORDS.keySet());
        if ("trouble".equals(str(body, "mode"))) {
            words = new ArrayList<>(a.missedWords.keySet());
            words.sort((x, y) -> a.missedWords.get(y) - a.missedWords.get(x));
            if (words.isEmpty()) throw new Fail(404, "No trouble words yet: play the word game first");
        } else Collections.shuffle(words, Practice.RANDOM);
        List<JsonObject> items = new ArrayList<>();
        for (String w : words.subList(0, Math.min(Math.max(count, 1), words.size()))) items.add(item(w));
        return ok(items);
    }

    /** A match game over random words, the user's trouble words first. */
    static JsonObject newGame(Account a) {
        List<String> words = new ArrayList<>(WORDS.keySet());
        Collections.shuffle(words, Practice.RANDOM);
        words.sort((x, y) -> a.missedWords.getOrDefault(y, 0) - a.missedWords.getOrDefault(x, 0));
        Game g = new Game(a.id, new ArrayList<>(words.subList(0, SETTINGS.get("match_game_size").getAsInt())));
        List<JsonObject> items = new ArrayList<>();
        for (String w : g.words) items.add(item(w));
        return obj("id", g.id, "words", items);
    }

    static Game game(Account a, String id) {
        Game g = GAMES.get(id);
        if (g == null || !g.userId.equals(a.id)) throw new Fail(404, "No game " + id);
        return g;
    }

    /**
     * A game result {results:[{name, correct}], score, totalTime}: per-word results (absent in workouts)
     * give the score and move words in and out of the trouble list.
     */
    static Object record(Account a, Game g, JsonObject result) {
        if (g.finished > 0) throw new Fail(409, "This game is already finished");
        g.time = result.has("totalTime") ? Math.max(0, result.get("totalTime").getAsInt()) : 0;
        g.score = result.has("score") ? result.get("score").getAsInt() : 0;
        if (result.has("results") && result.get("results").isJsonArray()) {
            g.score = 0;
            for (JsonElement e : result.getAsJsonArray("results")) {
                String w = str(e.getAsJsonObject(), "name");
                if (!g.words.contains(w)) throw new Fail(400, "The word " + w + " is not in this game");
                if (e.getAsJsonObject().get("correct").getAsBoolean()) {
                    g.score++;
                    a.missedWords.computeIfPresent(w, (x, n) -> n > 1 ? n - 1 : null);
                } else {
                    g.missed.add(w);
                    a.missedWords.merge(w, 1, Integer::sum);
                }
            }
        }
        g.finished = System.currentTimeMillis();
        return ok(obj("score", g.score, "totalTime", g.time));
    }

    private static List<JsonObject> gameCards(Game g) {
        if (g.finished == 0) throw new Fail(409, "This game is not finished yet");
        int total = 0, n = 0;
        for (Game x : GAMES.values())
            if (x.finished > 0) {
                total += x.time;
                n++;
            }
        return List.of(card("score", "title", text("Word game"), "score", Practice.fraction(g.score, g.words.size()), "inner", g.score + "/" + g.words.size()),
                card("compare_time", "title", text("Your time against everyone's average"), "you", g.time, "them", total / n),
                card("text", "title", text("Words to review"), "text", text(g.missed.isEmpty() ? "None: well done!" : String.join(", ", g.missed))));
    }

    static List<Entry> entries(Account a) {
        List<Entry> list = new ArrayList<>();
        for (Game g : GAMES.values())
            if (g.userId.equals(a.id) && g.finished > 0) list.add(new Entry(g.finished, gameCards(g).get(0)));
        return list;
    }

    private static List<JsonObject> wordDna(Account a, String word) {
        JsonObject w = WORDS.get(word.toLowerCase());
        if (w == null) throw new Fail(404, "No word " + word);
        List<JsonObject> boxes = new ArrayList<>();
        for (String s : Practice.strings(w.get("synonyms"))) boxes.add(obj("title", text(s), "subtitle", text("synonym")));
        int missed = a.missedWords.getOrDefault(str(w, "name"), 0);
        return List.of(card("text", "title", text(str(w, "name")), "text", text(str(w, "definition"))),
                card("box", "title", text("Synonyms"), "boxes", boxes),
                card("text", "title", text("Your record"), "text", text(missed == 0 ? "Not in your trouble words" : "Missed " + missed + " times lately")));
    }
}
