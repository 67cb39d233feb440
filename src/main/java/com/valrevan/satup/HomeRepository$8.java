package com.valrevan.satup;

import com.valrevan.satup.utils.WebServiceErrorReporter;
import com.valrevan.satup.webservice.datamodel.testcategory.SBTestCategoryResult;
import com.valrevan.satup.webservice.datamodel.testcategory.TestCategory;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Saves the test categories into the data store and posts no bus event. An empty list is stored,
 * because only null is treated as an error here.
 */
class HomeRepository$8 implements Callback<SBTestCategoryResult> {
    final HomeDataManager homeRepository;

    HomeRepository$8(HomeDataManager homeRepository) {
        this.homeRepository = homeRepository;
    }

    @Override
    public void onResponse(Call<SBTestCategoryResult> call, Response<SBTestCategoryResult> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                if (response.body().getResult() != null) {
                    ArrayList<TestCategory> categories = response.body().getResult();
                    if (categories != null) {
                        // Overwrites the stored categories with this response.
                        SBApplication.getCoreComponent().getSession().setTestCategories(categories);
                    } else {
                        WebServiceErrorReporter.reportError("GetTestCategory", "Category list is null");
                    }
                } else {
                    WebServiceErrorReporter.reportError("GetTestCategory", "Result is null");
                }
            } else {
                WebServiceErrorReporter.reportError("GetTestCategory", "Call back is null");
            }
        } else {
            WebServiceErrorReporter.logWebServiceError("GetTestCategory", response);
        }
    }

    @Override
    public void onFailure(Call<SBTestCategoryResult> call, Throwable t) {
        // Transport failures are logged only, and the stored categories are kept.
        io.fabric.sdk.android.Fabric.getLogger().e(this.getClass().getSimpleName(), "getTestCategoryList", t);
    }
}
