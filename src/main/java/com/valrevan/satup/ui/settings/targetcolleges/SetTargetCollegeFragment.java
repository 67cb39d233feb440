/*
 * Shows a themed dialog where the user searches the colleges loaded from the asset and checks
 * target colleges, then sends the checked IDs as a profile update. onCreate reads preselected IDs
 * from the arguments; onCreateView binds the views, attaches an adapter over displayedColleges and
 * wires the search box and Done button; onViewCreated loads allColleges and, in the a(Object)
 * override, reveals the list and shows the preselected colleges as checked. displayedColleges
 * backs every adapter set on the list and is changed in place, so checked positions always index
 * into it. Done collects the IDs at checked positions, posts them and removes the dialog.
 */
package com.valrevan.satup.ui.settings.targetcolleges;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetTargetCollegeFragment extends AbstractBlurDialog {
    @BindView(R.id.buttonDone)
    Button done;

    @BindView(R.id.progressBar)
    View progressBar;

    @BindView(R.id.editText)
    EditText edtSearch;

    @BindView(R.id.listViewCollege)
    ListView lvCollege;

    CollegeLoader loader;
    CollegeListAdapter adapter;
    /**
     * Full college list, assigned inside the first override in onViewCreated; null before that,
     * which the search filter checks.
     */
    List<College> allColleges;
    /**
     * Contents of the list view: checked colleges first, then search matches, refilled in place on
     * each text change.
     */
    List<College> displayedColleges = new ArrayList<>();
    /**
     * IDs passed to newInstance; stays null when the fragment has no arguments.
     */
    ArrayList<Integer> selectedIds;

    /**
     * Releases the bindings made in onCreateView; stays null if the view was created while the
     * fragment was not added.
     */
    private Unbinder unbinder4;

    public SetTargetCollegeFragment() {
    }

    /**
     * Stores the preselected IDs in the arguments under "SelectedList", the key onCreate reads
     * back.
     */
    public static SetTargetCollegeFragment newInstance(ArrayList<Integer> SelectedList) {
        SetTargetCollegeFragment fragment = new SetTargetCollegeFragment();
        Bundle args = new Bundle();
        args.putIntegerArrayList("SelectedList", SelectedList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loader = new CollegeLoader();
        if (getArguments() != null) {
            selectedIds = getArguments().getIntegerArrayList("SelectedList");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        j
                .a(new i() {
                    @Override
                    public Object a() throws Exception {
                        // The activity serves as the context for reading the asset; the loader
                        // gives null if the asset could not be read.
                        allColleges = loader.loadColleges(getActivity());
                        return allColleges;
                    }
                })
                .a(new g() {
                    @Override
                    public void a(Object o) {
                        // This adapter is attached only in the branch below. With no preselected
                        // IDs, the list keeps the adapter over the empty displayedColleges from
                        // onCreateView, and shows nothing until the user searches.
                        // The views are unbound once the view is destroyed; nothing to show then.
                        if (lvCollege == null) {
                            return;
                        }
                        adapter = new CollegeListAdapter(getActivity(), allColleges);

                        // The progress bar is hidden and the list, search box and Done button
                        // appear together once the colleges are available.
                        progressBar.setVisibility(View.GONE);

                        lvCollege.setVisibility(View.VISIBLE);
                        edtSearch.setVisibility(View.VISIBLE);
                        done.setVisibility(View.VISIBLE);

                        edtSearch.requestFocus();
                        if (selectedIds != null && !selectedIds.isEmpty()) {
                            // Preselected colleges are added in allColleges order, not in
                            // selectedIds order, and an ID with no matching college adds nothing.
                            for (College college : allColleges) {
                                if (selectedIds.contains(college.getId())) {
                                    displayedColleges.add(college);
                                }
                            }

                            adapter = new CollegeListAdapter(getActivity(), displayedColleges);
                            lvCollege.setAdapter(adapter);

                            // select items:
                            for (int i = 0; i < selectedIds.size(); i++) {
                                // Checks positions 0 to selectedIds.size() - 1, which line up with
                                // displayedColleges when each ID matched a college, since it holds
                                // only preselected ones here.
                                lvCollege.setItemChecked(i, true);
                            }
                        }
                    }

                    @Override
                    public void a(Exception error) {
                        error.printStackTrace();
                        dismissFragment();
                    }
                })
                .c();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating through a clone bound to the app theme gives the dialog the configured theme
        // whatever the host activity's theme is.
        final Context contextThemeWrapper = new ContextThemeWrapper(getActivity().getApplicationContext(), DomainConfig.getAppThemeId());
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
        View view = localInflater.inflate(R.layout.fragment_set_target_college, container, false);

        // Binding and listeners are set only while the fragment is added; otherwise the view is
        // returned unbound and onDestroyView skips unbinding.
        if (isAdded()) {
            unbinder4 = ButterKnife.bind(this, view);
            // Multiple choice lets getCheckedItemPositions report several checked rows, which both
            // Done and the search filter read.
            lvCollege.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
            adapter = new CollegeListAdapter(getActivity(), displayedColleges);
            lvCollege.setAdapter(adapter);

            done.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The checked array can keep entries whose value is false after a row
                            // is unchecked, hence the valueAt test.
                            SparseBooleanArray checked = lvCollege.getCheckedItemPositions();
                            ArrayList<Integer> selectIds = new ArrayList<>();
                            for (int i = 0; i < checked.size(); i++) {
                                int position = checked.keyAt(i);
                                // Add the college ID if it is checked
                                if (checked.valueAt(i) && position < adapter.getCount()) {
                                    selectIds.add(adapter.getItem(position).getId());
                                }
                            }

                            // enqueue returns at once, so the dialog is removed without waiting
                            // for the server's answer.
                            updateTargetColleges(selectIds);

                            dismissFragment();
                        }
                    }
            );

            edtSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Editable text = edtSearch.getText();
                    // remember the check states:
                    SparseBooleanArray checked = lvCollege.getCheckedItemPositions();
                    // Holds College objects, the checked rows of the list before it is rebuilt.
                    ArrayList<College> selectIds = new ArrayList<>();
                    if (checked != null) {
                        for (int i = 0; i < checked.size(); i++) {
                            int position = checked.keyAt(i);
                            // Keep the college if it is checked
                            if (checked.valueAt(i) && position < adapter.getCount()) {
                                selectIds.add(adapter.getItem(position));
                            }
                        }
                    }

                    // Checked colleges go first so they stay visible at positions 0 to n-1, where
                    // they are checked again after the rebuild.
                    displayedColleges.clear();
                    displayedColleges.addAll(selectIds);
                    // Matching starts at three characters: with "ha" only the checked colleges
                    // remain, with "har" each college whose upper-cased name contains "HAR" is
                    // appended.
                    if (text != null && !text.toString().isEmpty() && text.toString().length() > 2) {
                        String comparer = text.toString().toUpperCase();
                        // allColleges is null until loading has finished, so text typed before
                        // then shows only checked rows.
                        if (allColleges != null) {
                            for (College college : allColleges) {
                                if (college.getName().toUpperCase().contains(comparer)) {
                                    displayedColleges.add(college);
                                }
                            }
                        }
                    }
                    // Setting a new adapter on a ListView in a choice mode clears its check
                    // states, which is why the kept colleges are checked again below.
                    adapter = new CollegeListAdapter(getActivity(), displayedColleges);
                    lvCollege.setAdapter(adapter);

                    // select items based on user selection...
                    for (int i = 0; i < selectIds.size(); i++) {
                        lvCollege.setItemChecked(i, true);
                    }

                }
            });
        }
        return view;
    }

    private void updateTargetColleges(final List<Integer> selectIds) {
        // The request sends the ID list under "target_colleges"; with nothing checked an empty
        // list is sent.
        HashMap<String, Object> propMap = new HashMap<>();
        propMap.put("target_colleges", selectIds);

        // The casts need the host activity to be a BaseActivity, which supplies the current user,
        // the web service and the API key.
        final User me = ((BaseActivity) getActivity()).getCurrentUser();
        ((BaseActivity) getActivity()).getWebService().
                updateProfile(
                        ((BaseActivity) getActivity()).getApiKey(),
                        me.getSecurityToken(),
                        me.getUserId(),
                        propMap)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Only a successful response records analytics, posts ProfileUpdatedEvent
                        // on the bus and dismisses; an unsuccessful one is only logged.
                        if (response.isSuccessful()) {
                            try {
                                // The property is true when at least one college was chosen.
                                analytics.setProperties(new JSONObject().put("Colleges Chosen", !selectIds.isEmpty()));
                                analytics.trackEvent("Update_Target_Colleges", new JSONObject().put("colleges", selectIds), 1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            BusHolder.getBus().post(new ProfileUpdatedEvent());
                            dismiss();

                        } else {
                            WebServiceErrorReporter.logWebServiceError("UpdateProfile", response);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Fabric.getLogger().e(getClass().getSimpleName(), "sendSelection", t);
                    }
                });
    }

    @Override
    public SBAction getAction() {
        return null;
    }

    public void dismissFragment() {
        // Closes the dialog if there is one, then removes the fragment; an exception from the
        // transaction, such as when getActivity() returns null, is printed instead of thrown.
        if (getDialog() != null) {
            getDialog().dismiss();
        }
        try {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.remove(this);
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, which the loading result checks through
        // lvCollege before touching any view.
        if (unbinder4 != null) {
            unbinder4.unbind();
        }
    }
}
