/*
 * Lets the user search a loaded list of high schools by name and pick one, reporting the chosen
 * school id (or null when deselected) to the hosting wizard activity through
 * ProfileWizardCallback. onCreate sets up the loader and callback, onCreateView binds the views
 * and installs the click and search listeners, and onViewCreated loads the schools into allSchools
 * and seeds filteredSchools with the previously saved school. filteredSchools is the list the
 * adapter shows, so each change to it is followed by notifyDataSetChanged. selectedSchool is
 * shared by the load result, the click listener and the search listener, and keeps the current
 * choice pinned to the top row.
 */
package com.valrevan.satup.tutorials.profilewizard;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.a.a.g;
import c.a.a.i;
import c.a.a.j;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.core.BaseFragment;
import com.valrevan.satup.ui.settings.currentschool.HighSchool;
import com.valrevan.satup.ui.settings.currentschool.HighSchoolItem;
import com.valrevan.satup.ui.settings.currentschool.HighSchoolListAdapter;
import com.valrevan.satup.ui.settings.currentschool.HighSchoolLoader;
import com.valrevan.satup.webservice.datamodel.userrelated.Profile;

import java.util.ArrayList;
import java.util.List;

/**
 * This fragment allows users to search the list of known high schools by
 * name and select the one they belong to.
 */
public class ProfileWizardCurrentHighSchool extends BaseFragment
{
    HighSchoolLoader schoolLoader;

    HighSchoolListAdapter adapter;

    /**
     * Full result of the loader; stays null until the load finishes, which the search listener
     * checks before filtering.
     */
    List<HighSchool> allSchools;
    /**
     * Backing list of the adapter; it is mutated in place and never replaced, because the adapter
     * was built around this instance.
     */
    List<HighSchool> filteredSchools = new ArrayList<>();

    @BindView(R.id.editText)
    EditText edtSearch;

    @BindView(R.id.listViewCollege)
    ListView lvHighSchool;

    @BindView(R.id.progressBar)
    View progressBar;

    ProfileWizardCallback callback;

    /**
     * Id of the school to preselect; taken from the fragment arguments in onCreate and overridden
     * in onViewCreated by the school stored on the session profile.
     */
    String selectedId;
    /**
     * Current choice, compared by reference against adapter items in the click listener.
     */
    HighSchool selectedSchool;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);


        schoolLoader = new HighSchoolLoader();

        // The host must be a ProfileWizardActivity; any other activity makes this cast throw
        // ClassCastException.
        callback = (ProfileWizardActivity)getActivity();

        if (getArguments() != null) {

            selectedId = getArguments().getString("SelectedID");

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // A school saved on the session profile takes priority over the SelectedID argument.
        Profile profile = SBApplication.getCoreComponent().getSession().getProfile();
        if (profile!=null) {

            HighSchoolItem savedHighSchool = profile.getHighSchool();
            if (savedHighSchool!=null) {
                selectedId = savedHighSchool.getSchoolId();
            }
        }


        // The adapter wraps filteredSchools, which is empty here, so the list shows nothing until
        // the load result or a search fills it.
        adapter = new HighSchoolListAdapter(getActivity(), filteredSchools);
        lvHighSchool.setAdapter(adapter);

        // The first override loads the schools and keeps them in allSchools; the a(Object)
        // override then works from allSchools rather than its parameter, and a(Exception) hands
        // failure to onLoadFailed.
        j
            .a(new i() {
                @Override
                public Object a()
                        throws Exception
                {
                    allSchools = schoolLoader.loadHighSchools(getActivity());
                    return allSchools;
                }
            })
            .a(new g() {
                @Override
                public void a(Object highSchools) {

                    // lvHighSchool is nulled by the view binding's unbind when the view is
                    // destroyed, so a result arriving after that touches no views.
                    if ((lvHighSchool != null)) {
                        progressBar.setVisibility(View.GONE);
                        lvHighSchool.setVisibility(View.VISIBLE);
                        edtSearch.setVisibility(View.VISIBLE);
                        edtSearch.requestFocus();

                        // Only the previously saved school is shown at first; the others appear
                        // once the user types a search.
                        if (selectedId!=null) {
                            for (HighSchool aSchool : allSchools) {
                                if (aSchool.getSchoolId().equals(selectedId)) {
                                    filteredSchools.add(aSchool);
                                    selectedSchool = aSchool;
                                }
                            }

                            lvHighSchool.setItemChecked(0, true);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void a(Exception e) {
                    e.printStackTrace();
                    onLoadFailed();
                }
            })
            .c();
    }

    public void onLoadFailed()
    {
        // Both checks skip the message when the view has been unbound or the fragment is no longer
        // attached to an activity.
        if (progressBar != null && getActivity() != null) {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(getActivity(), "Unable to load the list of high schools.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_profile_wizard_current_highschool, container, false);
        // Kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);


        // Single choice lets getCheckedItemPosition in the search listener return the one
        // highlighted row.
        lvHighSchool.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lvHighSchool.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long row)
            {
                // Tapping the row that is already selected toggles it off and reports a null id;
                // any other row becomes the selection and its id is reported immediately.
                if (adapter.getItem(position) == selectedSchool) {
                    lvHighSchool.clearChoices();
                    lvHighSchool.setItemChecked(position, false);
                    selectedSchool = null;
                    callback.setHighSchoolId(null);
                } else {
                    selectedSchool = adapter.getItem(position);
                    callback.setHighSchoolId(selectedSchool.getSchoolId());
                }
            }
        });


        // Filter the school list as the search text changes.
        edtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Editable value = edtSearch.getText();
                // The checked position refers to the list as it was before this change, so the
                // selected school is read from the adapter now, before filteredSchools is cleared
                // below; the count check guards against a position past the list's end.
                int aPosition = lvHighSchool.getCheckedItemPosition();
                if (aPosition!=lvHighSchool.INVALID_POSITION) {
                    if (adapter.getCount() > aPosition ) {
                        selectedSchool = adapter.getItem(aPosition);
                    }
                }

                filteredSchools.clear();

                // Apply search filter if value is present
                if (value!=null && !value.toString().isEmpty()) {
                    // Filtering starts at three characters and is a case-insensitive substring
                    // match: typing "val" matches a school named "North Valley High" because both
                    // are upper-cased. Shorter text leaves the list empty apart from the
                    // selection.
                    if (value.toString().length() > 2) {

                        String filter = value.toString().toUpperCase();
                        if (allSchools != null) {


                            for (HighSchool SchoolRank : allSchools ) {
                                String schoolName = SchoolRank.getName().toUpperCase();
                                if (schoolName.contains(filter)) {
                                    filteredSchools.add(SchoolRank);
                                }
                            }
                        }
                    }
                }

                // If selected, ensure in top of list
                if (selectedSchool!=null) {
                    // Removing first keeps the selection from appearing twice when the search also
                    // matched it; it is then inserted and checked at row 0.
                    filteredSchools.remove(selectedSchool);

                    filteredSchools.add(0, selectedSchool);
                    lvHighSchool.setItemChecked(0, true);
                }

                adapter.notifyDataSetChanged();
            }
        });

        return view;
    }


    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, which the load result and failure handlers test
        // before touching views.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
