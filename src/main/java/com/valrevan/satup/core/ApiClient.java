package com.valrevan.satup.core;

import android.os.Handler;
import android.os.Looper;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the REST services. The system property satup.server.url, when set, replaces the scheme,
 * host and port of every base URL (the path stays), so runs and tests talk to a local server.
 */
public class ApiClient {
    public static Retrofit retrofit;
    /** One HTTP client, with its connection pool and threads, serves every service. */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static <T> T create(Class<T> service, String baseUrl) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        retrofit = new Retrofit.Builder()
                .baseUrl(serverUrl(baseUrl))
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
        return retrofit.create(service);
    }

    /** Points a URL at the server named by satup.server.url, keeping its path; else returns it unchanged. */
    public static String serverUrl(String url) {
        String server = System.getProperty("satup.server.url");
        if (server == null || server.isEmpty())
            return url;
        HttpUrl target = HttpUrl.get(server);
        return HttpUrl.get(url).newBuilder().scheme(target.scheme()).host(target.host()).port(target.port())
                .build().toString();
    }
}
