/*
 * Supplies the app-wide objects to the component: REST clients made by ApiClient.create from an
 * interface and a base address, the private preferences file, and single shared SessionData,
 * HomeDataManager and NavTabBuilder objects. The component caches the methods marked @Singleton;
 * the rest run on every request.
 */
package com.valrevan.satup.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.valrevan.satup.HomeDataManager;
import com.valrevan.satup.NavTabBuilder;
import com.valrevan.satup.webservice.common.HiddenRestAdapter;
import com.valrevan.satup.webservice.common.RestAdapterV1;
import com.valrevan.satup.webservice.common.RestAdapterV2;
import com.valrevan.satup.webservice.common.TutorOpsRestAdapter;
import com.valrevan.satup.webservice.common.UpdateCheckerService;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import dagger.Module;
import dagger.Provides;
import javax.inject.Singleton;

@Module
public class AppModule2 {
    @Provides
    SharedPreferences providePreferences(Application app) {
        return app.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    @Singleton
    @Provides
    RestAdapterV1 provideRestAdapterV1() {
        return ApiClient.create(RestAdapterV1.class, "https://api.learnhub.example");
    }

    @Singleton
    @Provides
    RestAdapterV2 provideRestAdapterV2() {
        return ApiClient.create(RestAdapterV2.class, "https://api2.learnhub.example");
    }

    @Singleton
    @Provides
    HiddenRestAdapter provideHiddenRestAdapter() {
        return ApiClient.create(HiddenRestAdapter.class, "https://platform1.learnhub.example:2100");
    }

    @Provides @Singleton
    UpdateCheckerService provideUpdateChecker() {
        // Uses the same base address as RestAdapterV2, but through its own create call and
        // interface.
        return ApiClient.create(UpdateCheckerService.class, "https://api2.learnhub.example");
    }

    @Provides
    User provideUser(SessionData sessionData) {
        return sessionData.getUser();
    }

    @Provides
    @Singleton
    SessionData provideSessionData() {
        return new SessionData();
    }

    @Provides
    @Singleton
    HomeDataManager provideState() {
        return new HomeDataManager();
    }

    @Provides
    @Singleton
    NavTabBuilder provideSettingsManager() {
        return new NavTabBuilder();
    }

    @Provides @Singleton
    TutorOpsRestAdapter provideTutorOpsRestAdapter() {
        return ApiClient.create(TutorOpsRestAdapter.class, "https://tutorops.learnhub.example");
    }
}
