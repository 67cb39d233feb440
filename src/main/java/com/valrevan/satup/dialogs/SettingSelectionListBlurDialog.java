/*
 * Shows a blurred dialog listing SelectionItem choices as a single-select or multi-select list,
 * and on confirm saves the chosen ids to one profile property through updateProfile. onCreate
 * reads the arguments set by newInstance, and populateContent builds the list and wires the button
 * to onConfirm. onConfirm collects the ids of checked rows and passes them to saveMultiSelection
 * or saveSingleSelection, which track analytics and build the body that sendProfileUpdate posts. A
 * successful response sets user properties, posts ProfileUpdatedEvent and dismisses; a failure is
 * only logged and the dialog stays open.
 */
package com.valrevan.satup.dialogs;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.cards.views.SBActionSelectionView;
import com.valrevan.satup.core.BaseActivity;
import com.valrevan.satup.core.BaseBlurDialog;
import com.valrevan.satup.core.BusHolder;
import com.valrevan.satup.ProfileUpdatedEvent;
import com.valrevan.satup.utils.WebServiceErrorReporter;
import com.valrevan.satup.webservice.datamodel.cards.SelectionItem;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingSelectionListBlurDialog extends BaseBlurDialog {
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    /**
     * Row order must match the adapter's selected-state list, because onConfirm maps state index i
     * to items[i].
     */
    private SelectionItem[] items;
    private SelectionAdapter optionsAdapter;
    private boolean multiSelection;
    private String propertyName;
    private String buttonText;
    private String title;
    private LinearLayout.LayoutParams layoutParams;

    /**
     * The key "ProperyName" is spelled the same way in onCreate, and both places must change
     * together.
     */
    public static SettingSelectionListBlurDialog newInstance(SelectionItem[] items, boolean multiSelection, String profileProperty, String pageTitle, String buttonText) {
        SettingSelectionListBlurDialog fragment = new SettingSelectionListBlurDialog();
        Bundle args = new Bundle();
        args.putParcelableArray("ItemArray", items);
        args.putBoolean("MultiSelection", multiSelection);
        args.putString("ProperyName", profileProperty);
        args.putString("Title", pageTitle);
        args.putString("ButtonText", buttonText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, every field keeps its default: null items and strings, and false for
        // multiSelection.
        if (getArguments() != null) {
            items = (SelectionItem[]) getArguments().getParcelableArray("ItemArray");
            multiSelection = getArguments().getBoolean("MultiSelection");
            propertyName = getArguments().getString("ProperyName");
            title = getArguments().getString("Title");
            buttonText = getArguments().getString("ButtonText");
        }
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0,getResources().getDimensionPixelSize(R.dimen.sb_activity_horizontal_margin),0,0);
    }

    @Override
    public int getLayoutId(){
        return R.layout.fragment_blur_base;
    }

    @Override
    public void populateContent(){
        SBActionSelectionView actionSelectionView = cardAdapter.createSelectionAction(linearLayout);
        // The adapter receives the same items array that onConfirm later indexes, and
        // multiSelection controls how many rows can be checked.
        optionsAdapter = new
                SelectionAdapter(getActivity(), R.layout.selection_item_layout, items, multiSelection);
        actionSelectionView.listView.setAdapter(optionsAdapter);
        actionSelectionView.btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });
        actionSelectionView.btnAction.setText(buttonText);
        actionSelectionView.txtPageTitle.setText(title);
    }


    /**
     * Collects the ids of checked rows in list order. For single-select, the first checked id is
     * cast to Double and truncated to int, so ids must arrive as Double; for example 11.0 becomes
     * 11, and 0 is saved when nothing is checked. When the adapter has no state entries at all,
     * multi-select still saves an empty list while single-select just dismisses.
     */
    final void onConfirm() {
        ArrayList<Object> selectedIds = new ArrayList<>();
        if(optionsAdapter.getSelectedStates().size() > 0){
            for ( int i= 0; i < optionsAdapter.getSelectedStates().size(); i++) {
                if (optionsAdapter.getSelectedStates().get(i)) {
                    selectedIds.add(items[i].getId());
                }
            }
            if (multiSelection) {
                saveMultiSelection(selectedIds);
            }else{
                if (selectedIds.size() > 0) {
                    saveSingleSelection(((Double)selectedIds.get(0)).intValue());
                }else{
                    saveSingleSelection(0);
                }
            }
        }else {
            if(multiSelection){
                saveMultiSelection(selectedIds);
            }else {
                dismiss();
            }
        }
    }

    /**
     * Sends the whole id list under propertyName. Only a non-empty list is tracked: the first id
     * goes into mixpanelTracks as "Test Date", and the Update_Target_Test_Dates event carries
     * every id. An empty list is still sent, with empty user properties.
     */
    private void saveMultiSelection(ArrayList<Object> selectedIds) {
        HashMap<String, Object> userInfo = new HashMap<>();
        userInfo.put(propertyName, selectedIds);
        JSONObject mixpanelTracks = new JSONObject();
        if(selectedIds != null && selectedIds.size() > 0){
            try {
                mixpanelTracks.put("Test Date", selectedIds.get(0));
                // getUser is dereferenced without a null check, so a logged-in user is required
                // here.
                analytics.trackEvent("Update_Target_Test_Dates", new JSONObject().put("dates",selectedIds).put("user_id", SBApplication.getCoreComponent().getUser().getUserId()), 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        sendProfileUpdate(userInfo,mixpanelTracks);
    }

    /**
     * Always records "Grade" and tracks an Update_Grade event, including when selectedId is 0
     * because nothing was chosen.
     */
    private void saveSingleSelection(int selectedId) {
        HashMap<String, Object> userInfo = new HashMap<>();
        userInfo.put(propertyName, selectedId);
        JSONObject mixpanelTracks = new JSONObject();
        try {
            mixpanelTracks.put("Grade", selectedId);
            analytics.trackEvent("Update_Grade", new JSONObject().put("grade", selectedId).put("user_id", SBApplication.getCoreComponent().getUser().getUserId()), 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendProfileUpdate(userInfo, mixpanelTracks);
    }

    /**
     * Requires a current user and an attached BaseActivity, since both are dereferenced without
     * checks. mixpanelTracks is applied as user properties only after the server accepts the
     * update, so a rejected change is never recorded there.
     */
    private void sendProfileUpdate(HashMap<String, Object> userInfo, final JSONObject mixpanelTracks) {
        User user = SBApplication.getCoreComponent().getUser();
        ((BaseActivity)getActivity()).getApiService().updateProfile(((BaseActivity)getActivity()).getAppKey(), user.getSecurityToken(), user.getUserId(), userInfo).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // On an error response the failure is reported and the dialog stays open, so the
                // user can confirm again.
                if(response.isSuccessful()) {
                    analytics.setUserProperties(mixpanelTracks);
                    BusHolder.getBus().post(new ProfileUpdatedEvent());
                    dismiss();
                }else{
                    WebServiceErrorReporter.logWebServiceError("UpdateProfile",response);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                // A network failure is logged only, with no message shown to the user.
                Fabric.getLogger().e(getClass().getSimpleName(), "updateProfile", t);
            }
        });

    }
}
