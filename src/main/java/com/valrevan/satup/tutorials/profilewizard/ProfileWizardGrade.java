/*
 * Shows a fixed list of grade choices, preselects the grade stored on the session profile and
 * reports a tapped grade's id to the host wizard through ProfileWizardCallback.setGrade.
 * createGradeOptions is the single source of the choices: the labels shown, the ids looked up on a
 * tap and the index search for preselection all rebuild from it, so row i corresponds to option i.
 * Nothing is set up when the session has no profile, leaving the list without an adapter.
 */
package com.valrevan.satup.tutorials.profilewizard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.core.BaseFragment;
import com.valrevan.satup.webservice.datamodel.cards.SelectionItem;
import com.valrevan.satup.webservice.datamodel.userrelated.Profile;

import java.util.ArrayList;

/**
 *
 * This fragment lets users select their grade to populate into their profile.
 *
 * User 'Profile' object is checked on initialization to preselect the current grade if it
 * exists.
 */
public class ProfileWizardGrade extends BaseFragment
{

    @BindView(R.id.grade_selection_listview)
    ListView lvGrades;

    private ArrayList<String> gradeLabels;
    ArrayList<SelectionItem> gradeOptions;

    ProfileWizardCallback callback;

    private int selectedGrade;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        View view = inflater.inflate(R.layout.fragment_profile_wizard_grade, container, false);
        ButterKnife.bind(this, view);

        // The cast fails with ClassCastException if the fragment is hosted by another activity.
        callback = (ProfileWizardActivity) getActivity();

        Profile profile = SBApplication.getCoreComponent().getSession().getProfile();
        if (profile != null) {

            gradeOptions = createGradeOptions();
            gradeLabels = createGradeLabels();

            // A grade of 0 or less counts as unset and checks no row. Preselecting does not call
            // setGrade; only a tap reports a grade.
            selectedGrade = profile.getGrade();

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getBaseActivity(), R.layout.profile_wizard_list_item_layout,  gradeLabels);
            lvGrades.setAdapter(adapter);

            if (selectedGrade > 0) {
                lvGrades.setItemChecked(findGradeIndex(selectedGrade), true);
            }

            lvGrades.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes gradeOptions directly because the labels were built
                    // from the same options in the same order.
                    SelectionItem selectedItem =  gradeOptions.get(position);
                    if (selectedItem != null) {
                        callback.setGrade((Integer) selectedItem.getId());
                    }

                }
            });
        }
            return view;
    }

    /**
     * Linear search by id: grade 11 returns index 6, the seventh option. A grade with no matching
     * option returns 0, so the first row is checked.
     */
    private int findGradeIndex(int gradeIn) {

        ArrayList<SelectionItem> gradeItems = createGradeOptions();
        for (SelectionItem aGrade : gradeItems) {
            int gradeAsInt = (int)aGrade.getId();
            if ( gradeAsInt == gradeIn) {
                return gradeItems.indexOf(aGrade);
            }
        }

        return 0;
    }

    /**
     * Each call builds a new list, so callers match options by id or by index, not by identity.
     */
    private ArrayList<SelectionItem> createGradeOptions()
    {
        ArrayList<SelectionItem> options = new ArrayList<>();

        options.add(new SelectionItem(5, "5th grade", false));
        options.add(new SelectionItem(6, "6th grade", false));
        options.add(new SelectionItem(7, "7th grade", false));
        options.add(new SelectionItem(8, "8th grade", false));
        options.add(new SelectionItem(9, "Freshman", false));
        options.add(new SelectionItem(10, "Sophomore", false));
        options.add(new SelectionItem(11, "Junior", false));
        options.add(new SelectionItem(12, "Senior", false));
        options.add(new SelectionItem(666, "Other", false));

        return options;
    }

    private ArrayList<String> createGradeLabels()
    {
        // get labels from SelectionItems
        ArrayList<String> labels = new ArrayList<>();
        for(SelectionItem aSelectionItem : createGradeOptions()) {
                labels.add(aSelectionItem.getName());
        }

        return labels;
    }

}
