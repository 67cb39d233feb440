package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LocalBackendTest {
    private static final HttpClient HTTP = HttpClient.newHttpClient();
    private int status;

    private JsonObject call(String method, String path, String token, String body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(LocalBackend.start() + path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (token != null) b.header("X-Auth-Token", token);
        HttpResponse<String> r = HTTP.send(b.build(), HttpResponse.BodyHandlers.ofString());
        status = r.statusCode();
        return JsonParser.parseString(r.body()).getAsJsonObject();
    }

    private JsonObject register(String email) throws Exception {
        return call("POST", "/v1/account/register", null,
                "{\"username\":\"sam\",\"email\":\"" + email + "\",\"password\":\"secret1\"}").getAsJsonObject("result");
    }

    @Test
    public void registerThenLoginAndFailures() throws Exception {
        JsonObject user = register("login@example.com");
        JsonObject login = call("POST", "/v1/account/login", null, "{\"email\":\"LOGIN@example.com\",\"password\":\"secret1\"}");
        assertEquals(200, status);
        assertEquals(user.get("user_id"), login.getAsJsonObject("result").get("user_id"));
        assertEquals(user.get("security_token"), login.getAsJsonObject("result").get("security_token"));

        JsonObject wrong = call("POST", "/v1/account/login", null, "{\"email\":\"login@example.com\",\"password\":\"nope\"}");
        assertEquals(401, status);
        assertEquals("Wrong email or password", wrong.getAsJsonObject("error").get("Reason").getAsString());
        call("POST", "/v1/account/register", null, "{\"email\":\"login@example.com\",\"password\":\"x\"}");
        assertEquals(409, status);
        call("GET", "/v1/sat/test/quota?user_id=" + user.get("user_id").getAsString(), "not-the-token", null);
        assertEquals(401, status);
    }

    @Test
    public void finishGradesAgainstTheBankNotTheClaimedResult() throws Exception {
        JsonObject user = register("grade@example.com");
        String auth = "?user_id=" + user.get("user_id").getAsString(), token = user.get("security_token").getAsString();
        JsonObject content = call("POST", "/v2/sat/test/start" + auth, token,
                "{\"length\":3,\"paths\":[\"test:writing:conventions\"],\"difficulty\":0}").getAsJsonObject("result").getAsJsonObject("content");
        String testId = content.getAsJsonObject("test").get("id").getAsString();
        JsonArray questions = content.getAsJsonArray("questions");
        assertEquals(3, questions.size());
        StringBuilder results = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            JsonObject q = questions.get(i).getAsJsonObject();
            String answer = "";
            for (JsonElement a : q.getAsJsonArray("answers"))   // 0: the correct answer, 1: a wrong one claimed correct, 2: skipped
                if (i < 2 && a.getAsJsonObject().get("correct").getAsBoolean() == (i == 0)) answer = "\"" + a.getAsJsonObject().get("id").getAsString() + "\"";
            results.append(i > 0 ? "," : "").append("{\"question_id\":\"").append(q.get("id").getAsString())
                    .append("\",\"answer\":[").append(answer).append("],\"time_spent\":20,\"result\":").append(i < 2 ? 1 : 0).append("}");
        }
        String body = "{\"test_completed\":true,\"results\":[" + results + "]}";
        JsonObject finish = call("POST", "/v1/sat/test/finish/" + testId + auth, token, body);
        JsonObject stats = finish.getAsJsonObject("content").getAsJsonArray("cards").get(1).getAsJsonObject().getAsJsonObject("stats");
        assertEquals("1:00", stats.get("timespent").getAsString());
        assertEquals(1, stats.get("correct").getAsInt());
        assertEquals(1, stats.get("wrong").getAsInt());
        assertEquals(1, stats.get("skipped").getAsInt());
        assertEquals(2, call("GET", "/v1/sat/test/quota" + auth, token, null).getAsJsonObject("result").get("solved").getAsInt());
        assertEquals(3, call("GET", "/v1/sat/test/get/" + testId + "/stats" + auth + "&card=true", token, null)
                .getAsJsonObject("result").getAsJsonArray("questions").size());
        call("POST", "/v1/sat/test/finish/" + testId + auth, token, body);
        assertEquals(409, status);
    }

    @Test
    public void incentiveAddsItsBonusOnce() throws Exception {
        JsonObject user = register("earn@example.com");
        String path = "/v1/sat/test/quota?user_id=" + user.get("user_id").getAsString(), token = user.get("security_token").getAsString();
        int before = call("GET", path, token, null).getAsJsonObject("result").get("quota").getAsInt();
        call("POST", path, token, "[\"earn_family_email\"]");
        call("POST", path, token, "[\"earn_family_email\"]");
        JsonObject quota = call("GET", path, token, null).getAsJsonObject("result");
        assertEquals(before + 15, quota.get("quota").getAsInt());
        boolean completed = false;
        for (JsonElement e : quota.getAsJsonArray("incentives"))
            completed |= e.getAsJsonObject().get("type").getAsString().equals("earn_family_email") && e.getAsJsonObject().get("completed").getAsBoolean();
        assertTrue(completed);
        call("POST", path, token, "[\"earn_nothing\"]");
        assertEquals(400, status);
    }
}
