/*
 * Shows a searchable single-choice dialog for picking the user's current high school and sends the
 * choice to the profile web service. onCreate reads a preselected id from the arguments.
 * onCreateView binds the views and wires up the list, the search field and the Done button.
 * onViewCreated loads the full school list from the asset and, if an id was given, shows only that
 * school, checked. Typing three or more characters filters the list by name and keeps any current
 * selection on top. Done sends the checked school's id, or an empty string, and a successful
 * response posts a ProfileUpdatedEvent and dismisses the dialog.
 */
package com.valrevan.satup.ui.settings.currentschool;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import c.a.a.g;
import c.a.a.i;
import c.a.a.j;

import com.valrevan.satup.R;
import com.valrevan.satup.config.DomainConfig;
import com.valrevan.satup.core.AbstractBlurDialog;
import com.valrevan.satup.core.BaseActivity;
import com.valrevan.satup.core.BusHolder;
import com.valrevan.satup.ProfileUpdatedEvent;
import com.valrevan.satup.utils.WebServiceErrorReporter;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import io.fabric.sdk.android.Fabric;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SetCurrentHighschoolFragment extends AbstractBlurDialog {

    @BindView(R.id.editText)
    EditText edtSearch;

    @BindView(R.id.listViewCollege)
    ListView lvHighSchool;

    @BindView(R.id.buttonDone)
    Button done;

    @BindView(R.id.progressBar)
    View progressBar;

    /**
     * Rebuilt over filteredSchools after loading with a preselected id and again on each change to
     * the search text.
     */
    HighSchoolListAdapter adapter;
    /**
     * Holds the rows currently shown; each search clears and refills this same list object in
     * place.
     */
    List<HighSchool> filteredSchools =  new ArrayList<>();

    /**
     * The school the user has chosen, compared by reference with adapter items; null when nothing
     * is chosen.
     */
    HighSchool selectedSchool;
    /**
     * The full list from the asset loader; it stays null until loading finishes.
     */
    List<HighSchool> highSchools;
    HighSchoolLoader loader;

    /**
     * The id passed in through newInstance; it is used only to preselect a school after loading.
     */
    String selectedId;

    private Unbinder unbinder;

    /**
     * Stores the id under the SelectedID argument key, which onCreate reads back, so the id is
     * kept when the fragment is recreated.
     */
    public static SetCurrentHighschoolFragment newInstance(String selectedId) {
        SetCurrentHighschoolFragment dialog = new SetCurrentHighschoolFragment();

        Bundle args = new Bundle();
        args.putString("SelectedID", selectedId);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public SBAction getAction() {
        return null;
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loader = new HighSchoolLoader();
        if(getArguments() != null){
            selectedId= getArguments().getString("SelectedID");
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        j.a(new i() {
            @Override
            public Object a() throws Exception {
                // Kept in a field so the search watcher can filter it later.
                highSchools = loader.loadHighSchools(getActivity());
                return highSchools;
            }
        }).a(new g() {
            @Override
            public void a(Object s) {
                // onDestroyView's unbinder nulls the bound views, so a null list means the view is
                // gone and nothing on screen is touched.
                if(lvHighSchool != null) {
                    progressBar.setVisibility(View.GONE);
                    lvHighSchool.setVisibility(View.VISIBLE);
                    edtSearch.setVisibility(View.VISIBLE);
                    done.setVisibility(View.VISIBLE);
                    edtSearch.requestFocus();
                    if (selectedId != null) {
                        // Every school whose id matches is listed; if ids repeat, the last match
                        // becomes the selection.
                        for (HighSchool school: highSchools) {
                            if (school.getSchoolId().equals(selectedId)) {
                                filteredSchools.add(school);
                                selectedSchool = school;
                            }
                        }
                        adapter = new HighSchoolListAdapter(getActivity(), filteredSchools);
                        lvHighSchool.setAdapter(adapter);
                        // Row 0 is checked only when a match was found; with no match the list
                        // stays empty and nothing is selected.
                        if (!filteredSchools.isEmpty()) {
                            lvHighSchool.setItemChecked(0, true);
                        }
                    }
                }
            }

            @Override
            public void a(Exception ex) {
                // On a load failure the dialog is closed rather than left showing the progress
                // bar.
                ex.printStackTrace();
                closeDialog();
            }
        }).c();
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the configured app theme on the application context, the same way the
        // adapter inflates its rows.
        inflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity().getApplicationContext(), DomainConfig.getAppThemeId()));
		View view = inflater.inflate(R.layout.fragment_set_current_highschool, container, false);
        unbinder = ButterKnife.bind(this, view);
        lvHighSchool.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lvHighSchool.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the row that is already selected unchecks it and clears the selection,
                // so the single-choice list can be left empty.
                if (adapter.getItem(position) == selectedSchool) {
                    lvHighSchool.clearChoices();
                    lvHighSchool.setItemChecked(position, false);
                    selectedSchool = null;
                } else {
                    selectedSchool = adapter.getItem(position);
                }
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only entries marked true and inside the adapter's range are used; if several
                // qualified, every id would be collected but the last one's name would win.
                SparseBooleanArray checkedItems = lvHighSchool.getCheckedItemPositions();

                List<String> selection = new ArrayList<>();
                String selectedName = "";
                int key;
                for (int i = 0; i < checkedItems.size(); i++) {
                    key = checkedItems.keyAt(i);
                    if (checkedItems.valueAt(i) && key < adapter.getCount()) {
                        selection.add(String.valueOf(adapter.getItem(key).getSchoolId()));
                        selectedName = adapter.getItem(key).getName();
                    }
                }
                // closeDialog runs as soon as the request is queued and does not wait for the
                // response.
                saveSelection(selection, selectedName);
                closeDialog();
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Editable e = edtSearch.getText();
                // The checked row is read before filteredSchools is cleared, while the adapter
                // still indexes the old contents.
                int selectedIndex = lvHighSchool.getCheckedItemPosition();
                if (selectedIndex != -1) {
                    selectedSchool = adapter.getItem(selectedIndex);
                }
                filteredSchools.clear();
                // Filtering starts at three characters and matches a case-insensitive substring;
                // for example "ab" lists only the selection, while "abc" matches "Cabcott High".
                if (e != null && !e.toString().isEmpty() && e.toString().length() > 2) {
                    String filter = e.toString().toUpperCase();
                    if (highSchools != null) {
                        for (HighSchool shc : highSchools) {
                            if (shc.getName().toUpperCase().contains(filter)) {
                                filteredSchools.add(shc);
                            }
                        }
                    }
                }
                // The selection is removed and then inserted at index 0, so it is neither
                // duplicated nor filtered out; for example, results [A, S, B] with S selected
                // become [S, A, B].
                if (selectedSchool != null) {
                    filteredSchools.remove(selectedSchool);
                    filteredSchools.add(0, selectedSchool);
                }
                adapter = new HighSchoolListAdapter(getActivity(), filteredSchools);
                lvHighSchool.setAdapter(adapter);
                // The selection was moved to the front of filteredSchools above, so it sits at
                // row 0, where it is checked.
                if (selectedSchool != null) {
                    lvHighSchool.setItemChecked(0, true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

		return view;
	}

    private void saveSelection(List<String> selection, final String selectedName) {
        HashMap<String, Object> param;
        param = new HashMap<>();
        // Only the first collected id is sent; an empty string is sent when nothing was checked.
        if (!selection.isEmpty()) {
            param.put("highschool", selection.get(0));
        } else {
            param.put("highschool", "");
        }
        // The activity is cast to BaseActivity to get the current user, the web service and the
        // API key; the update sends the key, the user's token and the user id with the one-entry
        // parameter map.
        User user = ((BaseActivity)getActivity()).getCurrentUser();
        ((BaseActivity)getActivity()).getWebService()
                .updateProfile(((BaseActivity)getActivity()).getApiKey()
                        , user.getSecurityToken()
                        , user.getUserId()
                        , param)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Analytics JSON errors are only printed, so they never block the event
                        // post and the dismissal that follow.
                        if (response.isSuccessful()) {
                            try {
                                analytics.setUserProperties(new JSONObject().put("Current School", selectedName));
                                analytics.trackEvent("Update_Current_School", new JSONObject().put("highschool", selectedName), 1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            BusHolder.getBus().post(new ProfileUpdatedEvent());
                            SetCurrentHighschoolFragment.this.dismiss();
                        } else {
                            // A non-success response is only logged, with no message shown to the
                            // user.
                            WebServiceErrorReporter.logWebServiceError("UpdateProfile", response);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network failures are logged and nothing else happens.
                        Fabric.getLogger().e(this.getClass().getSimpleName(), "sendSelection", t);
                    }
                });
    }

    /**
     * Dismisses the dialog window if one exists, then removes the fragment through the activity's
     * fragment manager; any exception from that removal, such as one from a missing activity, is
     * printed and ignored.
     */
    public void closeDialog() {
        if (getDialog() != null) {
            getDialog().dismiss();
        }
        try {
            FragmentTransaction transaction = getActivity()
                    .getSupportFragmentManager().beginTransaction();
            transaction.remove(this);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateView never ran; unbinding nulls the bound views, which the
        // load callback checks before it updates the screen.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
