/*
 * Lists the session profile's upcoming test dates in a readable form, checks the ones already
 * stored as target dates, and reports the checked dates to the host wizard through
 * ProfileWizardCallback.setTargetDates. The list shows the reformatted strings while each lookup
 * by position goes to the unformatted originalDates, so dates are reported in the form the profile
 * supplied them. The stored selection is reported once when the view is built, and the full
 * checked set is reported again after each tap.
 */
package com.valrevan.satup.tutorials.profilewizard;

import android.os.Bundle;
import android.util.SparseBooleanArray;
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
import com.valrevan.satup.webservice.datamodel.userrelated.Profile;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Lets users pick from the formatted upcoming test dates of their 'Profile'.
 *
 * User 'Profile' object is checked on initialization to see if they've already picked
 * test dates. Pre-existing dates are used to select items in the ListView.
 */
public class ProfileWizardTestDates extends BaseFragment
{
    /**
     * Set by formatDates to the same list it formats.
     */
    private ArrayList<String> testDates;

    @BindView(R.id.selection_listview)
    ListView lvTestDates;

    ProfileWizardCallback callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        View view = inflater.inflate(R.layout.fragment_profile_wizard_testdates, container, false);
        ButterKnife.bind(this, view);

        callback = (ProfileWizardActivity) getActivity();

        Profile profile = SBApplication.getCoreComponent().getSession().getProfile();
        if (profile != null) {
            final ArrayList<String> originalDates = profile.getUpcomingTestDates();
            // formatDates keeps the order, so position i in the shown list matches position i in
            // originalDates.
            final ArrayList<String> testDates = formatDates(originalDates);

            final ArrayList<String> selectedDates = profile.getTargetDates();

            final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getBaseActivity(), R.layout.profile_wizard_list_item_layout,testDates);
            lvTestDates.setAdapter(adapter);

            // Saved dates not present among the upcoming dates are skipped; no row is checked for
            // them.
            if ( selectedDates != null) {
                for(int x = 0; x < selectedDates.size(); x++)
                {
                    if (originalDates.contains(selectedDates.get(x))) {
                        int position = originalDates.indexOf(selectedDates.get(x));
                        lvTestDates.setItemChecked(position, true);
                    }
                }
            }
            // Reports the stored selection unchanged, which may be null when the profile has none.
            callback.setTargetDates(selectedDates);

            lvTestDates.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The result is rebuilt from all checked positions rather than toggling the
                    // tapped one. A SparseBooleanArray can keep entries with false values for rows
                    // that were unchecked, so the value is tested, and keys beyond the adapter's
                    // count are dropped.
                    ArrayList<String> finalDates = new ArrayList<String>();
                    SparseBooleanArray checkboxes = lvTestDates.getCheckedItemPositions();

                    for (int i = 0; i < checkboxes.size(); i++) {
                        int key = checkboxes.keyAt(i);
                        boolean value = checkboxes.valueAt(i);
                        if (value) {
                            if (key<adapter.getCount()) {
                                finalDates.add(originalDates.get(key));
                            }
                        }
                    }
                    callback.setTargetDates(finalDates);
                }
            });
        }

        return view;
    }

    private ArrayList<String> formatDates(ArrayList<String> originalDates)
    {
        ArrayList<String> aList = new ArrayList<>();

        this.testDates = originalDates;

        for (String aString : this.testDates) {
            aList.add(formatDate(aString));
        }

        return aList;
    }

    /**
     * Turns a yyyy-MM-dd string into day, full month name and year (pattern dd MMMM yyyy), with
     * the month name in the default locale. A string that does not parse is returned as given, so
     * it still appears in the list.
     */
    public String formatDate(String stringDate){
        /* Create the DateFormat object */
        SimpleDateFormat inputFormat = new SimpleDateFormat( "yyyy-MM-dd");
        try {
            /* Apply the input Dateformat to get the date in Date format*/
            Date dateStr = inputFormat.parse(stringDate);
            /* reset the pattern of the DateFormat object to get to required date format*/
            inputFormat.applyPattern("dd MMMM yyyy");
            /* Get the date in required format as a String*/
            stringDate = inputFormat.format(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return stringDate;
    }

}
