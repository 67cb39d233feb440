/*
 * Retrofit service for the main account, profile, workout, test, vocabulary, tutoring and
 * invitation endpoints. Most calls take a subdomain path segment, the user's token in the
 * X-Auth-Token header and user_id as a query parameter. The account calls differ: login, register
 * and reset send only a body, the two social logins add a subdomain, and invitation and join send
 * a token without a subdomain. Several paths are declared twice with different bodies or return
 * types, so the caller picks the method whose type matches the reply it expects. Each path starts
 * with a slash, so Retrofit resolves it against the host root of the base URL, and the version
 * prefix is part of the path.
 */
package com.valrevan.satup.webservice.common;

import com.valrevan.satup.webservice.datamodel.cards.SBCardWrapperCallBackResult;
import com.valrevan.satup.webservice.datamodel.cards.SBFullWorkoutCallBackResult;
import com.valrevan.satup.webservice.datamodel.cards.SBNewCardCallBackResult;
import com.valrevan.satup.webservice.datamodel.flashcardgame.SBFlashCardsCallBackResult;
import com.valrevan.satup.webservice.datamodel.quota.SBQuotaCallBackResult;
import com.valrevan.satup.webservice.datamodel.test.QDNARequest;
import com.valrevan.satup.webservice.datamodel.test.QuestionResultList;
import com.valrevan.satup.webservice.datamodel.test.SBNewTestCallBackResult;
import com.valrevan.satup.webservice.datamodel.test.SBPracticeStatResult;
import com.valrevan.satup.webservice.datamodel.test.SBTestCallBackResult;
import com.valrevan.satup.webservice.datamodel.test.SBWorkoutQuestResult;
import com.valrevan.satup.webservice.datamodel.testcategory.SBTestCategoryResult;
import com.valrevan.satup.webservice.datamodel.userrelated.LoginRequest;
import com.valrevan.satup.webservice.datamodel.userrelated.RegisterRequest;
import com.valrevan.satup.webservice.datamodel.userrelated.SBLoginCallBackResult;
import com.valrevan.satup.webservice.datamodel.userrelated.SBProfileCallBackResult;
import com.valrevan.satup.webservice.datamodel.vocabularygame.SBVocabularyGameCallBackResult;
import com.valrevan.satup.webservice.datamodel.vocabularygame.SBVocabularyGameQuestCallBackResult;
import com.valrevan.satup.webservice.datamodel.vocabularygame.VocabularyGameResult;
import com.valrevan.satup.webservice.datamodel.vocabularygame.VocabularyGameSpecModel;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface RestAdapterV2 {

    /**
     * Retrofit never reads this constant; it takes effect only where it is passed to a builder as
     * the base URL. UpdateCheckerService declares the same value.
     */
    String API_URL = "https://api2.testprep.example";


    /**
     * Typed overload of register. Retrofit tells the overloads apart, so this one and the map-body
     * version below post to the same path and share a reply type, but differ in how the body is
     * built.
     */
    @POST("/v1/account/register")
    Call<SBLoginCallBackResult> register(@Body RegisterRequest registerRequest);

    /**
     * Posts a free-form map to the addphone endpoint. The reply stays a raw ResponseBody, which
     * the caller parses and closes.
     */
    @POST("/v1/{subdomain}/profile/addphone")
    Call<ResponseBody> addPhone(@Path("subdomain") String subDomainName,
                                @Header("X-Auth-Token") String userToken,
                                @Query("user_id") String userId,
                                @Body HashMap<String, Object> bodyMap
    );

    /**
     * Social login that sends no token or user_id, only the subdomain and a string map. The reply
     * converts to the same SBLoginCallBackResult that login and register use.
     */
    @POST("/v1/account/gpluslogin/{subdomain}")
    Call<SBLoginCallBackResult> googlePlusLogin(
            @Path("subdomain") String subDomainName,
            @Body HashMap<String, String> bodyMap
    );

    /**
     * Same shape as googlePlusLogin, but the body map allows values other than strings.
     */
    @POST("/v1/account/fblogin/{subdomain}")
    Call<SBLoginCallBackResult> fbLogin(
            @Path("subdomain") String subDomainName,
            @Body HashMap<String, Object> bodyMap
    );

    /**
     * Map-body overload of register. Its field names are whatever keys the caller puts in the map,
     * unlike the RegisterRequest version.
     */
    @POST("/v1/account/register")
    Call<SBLoginCallBackResult> register(@Body HashMap<String, String> bodyMap);


    /**
     * Same endpoint as getProfileList. This form sends no card flag and converts the reply to
     * SBProfileCallBackResult.
     */
    @GET("/v1/{subdomain}/profile/get")
    Call<SBProfileCallBackResult> getProfile(@Path("subdomain") String subDomainName,
                                              @Header("X-Auth-Token") String userToken,
                                              @Query("user_id") String userId
    );

    /**
     * Adds the card query flag, sent as "true" or "false", and converts the same profile reply to
     * SBNewCardCallBackResult instead.
     */
    @GET("/v1/{subdomain}/profile/get")
    Call<SBNewCardCallBackResult> getProfileList(@Path("subdomain") String subDomainName,
                                             @Header("X-Auth-Token") String userToken,
                                             @Query("user_id") String userId,
                                             @Query("card") boolean card
    );

    /**
     * Reaches any endpoint under a subdomain by name. methodName is percent-encoded, so a slash
     * inside it stays within one segment. user_id has no parameter of its own and must go into
     * queryParams. Every map entry needs a non-null key and value or Retrofit throws, and each
     * value is sent through toString.
     */
    @GET("/v1/{subdomain}/{method_name}")
    Call<SBNewCardCallBackResult> genericGet(@Path("subdomain") String subDomainName,
                                    @Path("method_name") String methodName,
                                    @Header("X-Auth-Token") String userToken,
                                    @QueryMap Map<String, Object> queryParams
                                    );


    /**
     * Although it only reads a new workout, the reply is kept as a raw body that the caller must
     * decode and close.
     */
    @GET("/v1/{subdomain}/workout/new")
    Call<ResponseBody> requestNewWorkout(@Path("subdomain") String subDomainName,
                                  @Header("X-Auth-Token") String userToken,
                                  @Query("user_id") String userId
    );

    /**
     * Fetches the full workout and converts it to SBFullWorkoutCallBackResult. card is sent as a
     * boolean query flag.
     */
    @GET("/v1/{subdomain}/workout/full")
    Call<SBFullWorkoutCallBackResult> getFullWorkout(@Path("subdomain") String subDomainName,
                                   @Header("X-Auth-Token") String userToken,
                                   @Query("user_id") String userId, @Query("card") boolean card
    );




    /**
     * Timeline page chosen by time_offset. Query parameters follow the parameter order, so user
     * "42", offset 20 and card true give timeline?user_id=42&time_offset=20&card=true under the
     * subdomain.
     */
    @GET("/v3/{subdomain}/timeline")
    Call<SBCardWrapperCallBackResult> getTimelineResult(@Path("subdomain") String subDomainName,
                                                                   @Header("X-Auth-Token") String userToken,
                                                                   @Query("user_id") String userId,
                                                                   @Query("time_offset") int time_offset,
                                                                   @Query("card") boolean card
    );


    /**
     * Same v3 path plus timestamp, written as a decimal long. Because it is a primitive it is
     * always sent, so a caller with no timestamp uses getTimelineResult instead.
     */
    @GET("/v3/{subdomain}/timeline")
    Call<SBCardWrapperCallBackResult> getTimelineWithTimestampResult(@Path("subdomain") String subDomainName,
                                                    @Header("X-Auth-Token") String userToken,
                                                    @Query("user_id") String userId,
                                                    @Query("time_offset") int time_offset,
                                                    @Query("timestamp") long timestamp,
                                                    @Query("card") boolean card
    );


    /**
     * Category list converted to SBTestCategoryResult. Unlike the list calls below, it sends no
     * card flag.
     */
    @GET("/v1/{subdomain}/test/categories")
    Call<SBTestCategoryResult> getTestCategory(@Path("subdomain") String subDomainName,
                                              @Header("X-Auth-Token") String userToken,
                                              @Query("user_id") String userId
    );

    /**
     * Like getProgressList and getTutor, this list call carries the card flag and converts to the
     * shared SBNewCardCallBackResult type.
     */
    @GET("/v1/{subdomain}/test/alltests")
    Call<SBNewCardCallBackResult> getPastTestList(@Path("subdomain") String subDomainName,
                                             @Header("X-Auth-Token") String userToken,
                                             @Query("user_id") String userId,
                                             @Query("card") boolean card
    );

    /**
     * Progress lives directly under the subdomain, outside the test path used by its neighbours.
     */
    @GET("/v1/{subdomain}/progress")
    Call<SBNewCardCallBackResult> getProgressList(@Path("subdomain") String subDomainName,
                                             @Header("X-Auth-Token") String userToken,
                                             @Query("user_id") String userId,
                                             @Query("card") boolean card
    );


    /**
     * test_id is a path segment, so a null testId makes Retrofit throw instead of sending a
     * request. The reply converts to the same type that startTest and getWorkoutTest return.
     */
    @GET("/v1/{subdomain}/test/usertest/{test_id}")
    Call<SBNewTestCallBackResult> getTestWithID(@Path("subdomain") String subDomainName,
                                               @Header("X-Auth-Token") String userToken,
                                               @Path("test_id") String testId,
                                               @Query("user_id") String userId
    );

    /**
     * The stats segment follows the test id, and the reply converts to SBPracticeStatResult. card
     * is sent as a query flag.
     */
    @GET("/v1/{subdomain}/test/get/{test_id}/stats")
    Call<SBPracticeStatResult> getTestStat(@Path("subdomain") String subDomainName,
                                               @Header("X-Auth-Token") String userToken,
                                               @Path("test_id") String testId,
                                               @Query("user_id") String userId,
                                               @Query("card") boolean card
    );


    /**
     * Same content path as getWorkoutVocabularyGame. The reply is converted by the declared type,
     * not by what the server returns, so the caller must pick the method that matches the quest's
     * content. This form adds card and yields SBNewTestCallBackResult.
     */
    @GET("/v1/{subdomain}/workout/content/{workout_id}/{quest_id}")
    Call<SBNewTestCallBackResult> getWorkoutTest(@Path("subdomain") String subDomainName,
                                               @Header("X-Auth-Token") String userToken,
                                               @Path("workout_id") String workoutId,
                                               @Path("quest_id") String questId,
                                               @Query("user_id") String userId,
                                              @Query("card") boolean card
    );

    /**
     * Vocabulary-game form of the workout content call. It sends no card flag and converts to
     * SBVocabularyGameQuestCallBackResult.
     */
    @GET("/v1/{subdomain}/workout/content/{workout_id}/{quest_id}")
    Call<SBVocabularyGameQuestCallBackResult> getWorkoutVocabularyGame(@Path("subdomain") String subDomainName,
                                                 @Header("X-Auth-Token") String userToken,
                                                 @Path("workout_id") String workoutId,
                                                 @Path("quest_id") String questId,
                                                 @Query("user_id") String userId
    );

    /**
     * Reads the quota. updateQuota posts to this same path with a POST.
     */
    @GET("/v1/{subdomain}/test/quota")
    Call<SBQuotaCallBackResult> getQuota(@Path("subdomain") String subDomainName,
                                         @Header("X-Auth-Token") String userToken,
                                         @Query("user_id") String userId
    );


    /**
     * Posts to the same completion path as sendWorkoutQuestResult, but with a free-form map body
     * and a raw reply the caller must close.
     */
    @POST("/v1/{subdomain}/workout/complete/{workout_id}/{quest_id}")
    Call<ResponseBody> sendVocabularyGameQuestResult(@Path("subdomain") String subDomainName,
                                         @Header("X-Auth-Token") String userToken,
                                         @Path("workout_id") String workoutId,
                                         @Path("quest_id") String questId,
                                         @Query("user_id") String userId,
                                         @Body HashMap<String, Object> resultMap
    );


    /**
     * Typed completion call. The QuestionResultList body is serialized by the converter and the
     * reply is converted to SBWorkoutQuestResult.
     */
    @POST("/v1/{subdomain}/workout/complete/{workout_id}/{quest_id}")
    Call<SBWorkoutQuestResult> sendWorkoutQuestResult(@Path("subdomain") String subDomainName,
                                              @Header("X-Auth-Token") String userToken,
                                              @Path("workout_id") String workoutId,
                                              @Path("quest_id") String questId,
                                              @Query("user_id") String userId,
                                              @Body QuestionResultList quResultList
    );

    /**
     * Tutor listing under the v2 prefix, with the card flag. The reply converts to
     * SBNewCardCallBackResult.
     */
    @GET("/v2/{subdomain}/tutor")
    Call<SBNewCardCallBackResult> getTutor(@Path("subdomain") String subDomainName,
                                                   @Header("X-Auth-Token") String userToken,
                                                   @Query("user_id") String userId,
                                                   @Query("card") boolean card
    );

    /**
     * POST under v2 whose map body is serialized as given. The reply converts to
     * SBNewTestCallBackResult, like getTestWithID.
     */
    @POST("/v2/{subdomain}/test/start")
    Call<SBNewTestCallBackResult> startTest(@Path("subdomain") String subDomainName,
                                      @Header("X-Auth-Token") String userToken,
                                      @Query("user_id") String userId,
                                      @Body Map<String, Object> bodyMap
    );


    /**
     * A POST despite its get prefix. The QDNARequest goes in the body, question_id in the path,
     * and card stays a query flag.
     */
    @POST("/v1/{subdomain}/test/question/dna/{question_id}")
    Call<SBNewCardCallBackResult> getQDNA(@Path("subdomain") String subDomainName,
                                          @Header("X-Auth-Token") String userToken,
                                          @Path("question_id") String questionId,
                                          @Query("user_id") String userId,
                                          @Body QDNARequest body,
                                             @Query("card") boolean card
    );


    /**
     * The word is placed in the path and percent-encoded, so a space or slash in it stays inside
     * that one segment.
     */
    @GET("/v1/{subdomain}/vocab/dna/{word}")
    Call<SBNewCardCallBackResult> getDNAForWord(@Path("subdomain") String subDomainName,
                                          @Header("X-Auth-Token") String userToken,
                                          @Path("word") String word,
                                          @Query("user_id") String userId,
                                                @Query("card") boolean card
    );

    /**
     * A POST despite its get prefix. It sends the map body and returns the raw reply.
     */
    @POST("/v1/{subdomain}/content/rate/question")
    Call<ResponseBody> getQuestionRate(@Path("subdomain") String subDomainName,
                                     @Header("X-Auth-Token") String userToken,
                                     @Query("user_id") String userId,
                                     @Body HashMap<String, Object> bodyMap
    );


    /**
     * Finishes a test by id with the same QuestionResultList body type that sendWorkoutQuestResult
     * uses, converting the reply to SBTestCallBackResult.
     */
    @POST("/v1/{subdomain}/test/finish/{test_id}")
    Call<SBTestCallBackResult> sendTestResult(@Path("subdomain") String subDomainName,
                                       @Header("X-Auth-Token") String userToken,
                                       @Path("test_id") String testId,
                                       @Query("user_id") String userId,
                                       @Body QuestionResultList quResultList
    );


    /**
     * A POST that sends a VocabularyGameSpecModel as the body and converts the reply to
     * SBVocabularyGameCallBackResult.
     */
    @POST("/v1/{subdomain}/vocab/matchgame")
    Call<SBVocabularyGameCallBackResult> getVocabularyGame(@Path("subdomain") String subDomainName,
                                  @Header("X-Auth-Token") String userToken,
                                  @Query("user_id") String userId,
                                  @Body VocabularyGameSpecModel vocabGameSpec
    );

    /**
     * Stats for one match game, chosen by game_id in the path. It carries the card flag.
     */
    @GET("/v1/{subdomain}/vocab/matchgame/{game_id}/stats")
    Call<SBNewCardCallBackResult> getVocabGameStat(@Path("subdomain") String subDomainName,
                                                   @Header("X-Auth-Token") String userToken,
                                                   @Path("game_id") String gameId,
                                                   @Query("user_id") String userId,
                                                   @Query("card") boolean card
    );



    /**
     * The Java parameter testId fills the game_id placeholder; binding follows the annotation, not
     * the parameter name.
     */
    @POST("/v1/{subdomain}/vocab/matchgame/{game_id}")
    Call<ResponseBody> sendVocabularyGameResult(@Path("subdomain") String subDomainName,
                                    @Header("X-Auth-Token") String userToken,
                                    @Path("game_id") String testId,
                                    @Query("user_id") String userId,
                                    @Body VocabularyGameResult vocabularyResult
    );

    /**
     * A POST with a free-form map body whose reply converts to SBFlashCardsCallBackResult.
     */
    @POST("/v1/{subdomain}/vocab/flashcard")
    Call<SBFlashCardsCallBackResult> getFlashCards(@Path("subdomain") String subDomainName,
                                           @Header("X-Auth-Token") String userToken,
                                           @Query("user_id") String userId,
                                           @Body HashMap<String, Object> bodyMap
    );


    /**
     * The two postInvitation overloads hit different paths. This one posts a map body to the
     * collection path, and the next sends the id in the path with no body.
     */
    @POST("/v1/account/invitation")
    Call<ResponseBody> postInvitation(@Header("X-Auth-Token") String userToken,
                                         @Query("user_id") String userId,
                                         @Body HashMap<String, Object> emailList
    );

    @POST("/v1/account/invitation/{invitation_id}")
    Call<ResponseBody> postInvitation(@Path("invitation_id") String invitation_id,
                                      @Header("X-Auth-Token") String userToken,
                                      @Query("user_id") String userId
    );

    /**
     * Sent as a POST despite the put in its name. It targets tutoring/purchase, whereas
     * verifyPurchase targets profile/purchase.
     */
    @POST("/v1/{subdomain}/tutoring/purchase")
    Call<ResponseBody> putPaymentRequest(@Path("subdomain") String subDomainName,
                                     @Header("X-Auth-Token") String userToken,
                                     @Query("user_id") String userId,
                                     @Body HashMap<String, Object> bodyMap
    );


    /**
     * Account-level like postInvitation: it sends the token and user_id but no subdomain.
     */
    @POST("/v1/account/join")
    Call<ResponseBody> join(@Header("X-Auth-Token") String userToken,
                                         @Query("user_id") String userId,
                                         @Body HashMap<String, Object> bodyMap
    );

    /**
     * Sends the profile changes as a free-form map and returns the raw reply.
     */
    @POST("/v1/{subdomain}/profile/update")
    Call<ResponseBody> updateProfile(@Path("subdomain") String subDomainName,
                                     @Header("X-Auth-Token") String userToken,
                                     @Query("user_id") String userId,
                                     @Body HashMap<String, Object> bodyMap
    );


    /**
     * Same path as getQuota, but sent as a POST. The String array body is serialized by the
     * converter, so with a JSON converter {"a","b"} goes out as ["a","b"].
     */
    @POST("/v1/{subdomain}/test/quota")
    Call<ResponseBody> updateQuota(@Path("subdomain") String subDomainName,
                                     @Header("X-Auth-Token") String userToken,
                                     @Query("user_id") String userId,
                                     @Body String[] bodyList
    );

    /**
     * Typed login with no subdomain or token. The reply type matches register and the social
     * logins.
     */
    @POST("/v1/account/login")
    Call<SBLoginCallBackResult> login(@Body LoginRequest loginRequest);

    /**
     * Sends only a string map body and returns the raw reply.
     */
    @POST("/v1/account/reset")
    Call<ResponseBody> reset(@Body HashMap<String, String> bodyMap);

    /**
     * Posts a string map, so every value must already be text.
     */
    @POST("/v1/{subdomain}/profile/purchase")
    Call<ResponseBody> verifyPurchase(@Path("subdomain") String subDomainName,
                                 @Header("X-Auth-Token") String userToken,
                                 @Query("user_id") String userId,
                                 @Body HashMap<String, String> bodyMap
    );
}
