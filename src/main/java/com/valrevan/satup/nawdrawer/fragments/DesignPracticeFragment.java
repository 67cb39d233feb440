/*
 * Lets the user build a custom practice test: pick one test category and some of its subjects from
 * an expandable list, set a length and a difficulty with two seek bars, then launch TestActivity
 * with those choices as extras. The category list comes from the session. The list listeners,
 * updateListHeight and goToTestScreen share selectedGroup, which holds the chosen category's
 * index, with noSelection (-1) meaning none. Quota events from the bus set subscribed and
 * questionsLeft, which limit subject toggling, difficulty changes and test launch for
 * non-subscribers. onCreateView binds the views and loads testCategories before it attaches any
 * listener or sets the list height.
 */
package com.valrevan.satup.nawdrawer.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.QuotaCard;
import com.valrevan.satup.TestCategoryRequestEvent;
import com.valrevan.satup.config.DomainConfig;
import com.valrevan.satup.core.BaseFragment;
import com.valrevan.satup.core.BusHolder;
import com.valrevan.satup.nawdrawer.TestCategoryAdapter;
import com.valrevan.satup.practice.test.TestActivity;
import com.valrevan.satup.utils.TestKeys;
import com.valrevan.satup.webservice.datamodel.quota.Quota;
import com.valrevan.satup.webservice.datamodel.testcategory.TestCategory;
import com.valrevan.satup.webservice.datamodel.testcategory.TestSubCategory;

import info.hoang8f.widget.FButton;

import java.util.ArrayList;

public class DesignPracticeFragment extends BaseFragment {
    protected Toolbar toolbar;

    /**
     * Takes no arguments, so the fragment needs no argument bundle.
     */
    public static DesignPracticeFragment newInstance() {
        DesignPracticeFragment fragment = new DesignPracticeFragment();
        return fragment;
    }

    public DesignPracticeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_design_practice, container, false);
        // Fills every @BindView field from the inflated view and wires the select button's click;
        // each later step in this method relies on those fields.
        ButterKnife.bind(this, view);

        // Marks every sub-category held by the session as selected before the list is built, so
        // each subject starts checked.
        selectAllSubjects(SBApplication.getCoreComponent().getSession().getTestSubCategories());

        testCategories = SBApplication.getCoreComponent().getSession().getTestCategories();

        // Without categories the screen cannot work, so it logs the event, asks for the categories
        // over the bus and removes itself, returning before any listener is attached;
        // commitAllowingStateLoss lets the removal go through even after the activity state has
        // been saved.
        if (testCategories == null) {
            analytics.logEvent("CX - Test Category List is Empty", null, 1);
            BusHolder.getBus().post(new TestCategoryRequestEvent());
            getActivity().getSupportFragmentManager().beginTransaction().remove(DesignPracticeFragment.this).commitAllowingStateLoss();
            return view;
        }


        // The adapter receives subscribed as it is now: true by default, unless a quota event has
        // already arrived. Because a boolean is passed by value, later changes to the field do not
        // reach the adapter.
        adapter = new TestCategoryAdapter(getBaseActivity().getApplicationContext(), testCategories, subscribed);
        adapter.setSelectedGroup(noSelection);

        testCategoryListView.setAdapter(adapter);
        // Passing null removes the default expand/collapse arrow from group rows.
        testCategoryListView.setGroupIndicator(null);

        testCategoryListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int focusedGroup) {
                // Collapsing every other expanded group keeps only the newly expanded one open.
                // Each collapseGroup call fires the collapse listener below, which can reset
                // selectedGroup to noSelection, so selectedGroup is assigned only after this loop.
                for (int g = 0; g < testCategories.size(); g++)
                    if (g != focusedGroup && testCategoryListView.isGroupExpanded(g))
                        testCategoryListView.collapseGroup(g);
                // Expanding a group checks all of its subjects again, so a category whose subjects
                // were all cleared reopens fully selected.
                selectAllSubjects(testCategories.get(focusedGroup).getSubjects());
                selectedGroup = focusedGroup;
                adapter.setSelectedGroup(selectedGroup);
                testCategories.get(focusedGroup).setSelected(true);
                adapter.notifyDataSetChanged();
                updateListHeight();
                btnSelectSubject.setButtonColor(getResources().getColor(R.color.sb_green_button_color));
                btnSelectSubject.setText(getResources().getString(R.string.start_the_practice));
            }
        });

        testCategoryListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int group) {
                // Only collapsing the selected group clears the selection and turns the button
                // back to its light select-subject state; collapsing any other group just shrinks
                // the list.
                if (group == selectedGroup) {
                    selectedGroup = noSelection;
                    adapter.setSelectedGroup(selectedGroup);
                    btnSelectSubject.setButtonColor(getResources().getColor(R.color.sb_light_green_button_color));
                    btnSelectSubject.setText(getResources().getString(R.string.select_subject));
                }
                updateListHeight();
            }
        });

        testCategoryListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Non-subscribers cannot toggle subjects; the activity is told, and the click is
                // not consumed.
                if (!subscribed) {
                    getBaseActivity().onSubjectSelectionLocked();
                    return false;
                }

                // Flips the tapped subject's selected flag in place.
                boolean flag = testCategories.get(groupPosition).getSubjects().get(childPosition).isSelected();
                testCategories.get(groupPosition).getSubjects().get(childPosition).setSelected(!flag);

                adapter.notifyDataSetChanged();
                // After the toggle the group stays selected if at least one of its subjects is
                // still checked; unchecking the only remaining checked subject takes the else
                // branch, clearing selectedGroup and dimming the button even though the group
                // stays expanded.
                if (hasSelectedSubject(testCategories.get(groupPosition).getSubjects(), groupPosition)) {
                    selectedGroup = groupPosition;
                    testCategories.get(groupPosition).setSelected(true);
                    adapter.setSelectedGroup(selectedGroup);
                    btnSelectSubject.setButtonColor(getResources().getColor(R.color.sb_green_button_color));
                    btnSelectSubject.setText(getResources().getString(R.string.start_the_practice));
                } else {
                    testCategories.get(groupPosition).setSelected(false);
                    selectedGroup = noSelection;
                    adapter.setSelectedGroup(selectedGroup);
                    btnSelectSubject.setButtonColor(getResources().getColor(R.color.sb_light_green_button_color));
                    btnSelectSubject.setText(getResources().getString(R.string.select_subject));
                }
                adapter.notifyDataSetChanged();
                // Returning false reports the click as not consumed, so the list's default
                // handling still runs.
                return false;
            }
        });

        seekBarTestLength.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The bar counts from zero, so the shown length adds minTestLength: progress 15
                // shows 20 questions.
                txtTestLengthCount.setText(String.valueOf(minTestLength + progress));
                updateTestLengthColor();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekBarTestDifficulty.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                if (!subscribed) {   // non-subscribed users stay on the default level
                    getBaseActivity().onDifficultyLocked();
                    progress = 20;
                }
                // On release the bar snaps to one of three levels: below 10 becomes 1 (Easier), 10
                // to 29 becomes 20 (My Level), and 30 or more becomes 40 (Harder). Releasing at 25
                // shows My Level and moves the thumb to 20. For non-subscribers progress is forced
                // to 20 first, so the bar springs back to My Level.
                if (progress < 10) {
                    txtTestDifficulty.setText("Easier");
                    seekBarTestDifficulty.setProgress(1);
                } else if (progress < 30) {
                    txtTestDifficulty.setText("My Level");
                    seekBarTestDifficulty.setProgress(20);
                } else {
                    txtTestDifficulty.setText("Harder");
                    seekBarTestDifficulty.setProgress(40);
                }
            }
        });

        // selectedGroup is still noSelection here, so only the category rows are counted.
        updateListHeight();

        // The toolbar is looked up by hand rather than bound; its back arrow pops the fragment
        // back stack.
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.design_practice_screen_title);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        return view;
    }

    /**
     * Sets selected on each given sub-category in place; an empty list changes nothing, and a null
     * list throws NullPointerException in the for-each.
     */
    private void selectAllSubjects(ArrayList<TestSubCategory> testSubCategories) {
        for (TestSubCategory testSubCategory : testSubCategories) {
            testSubCategory.setSelected(true);
        }
    }

    ArrayList<TestCategory> testCategories;

    TestCategoryAdapter adapter;

    /**
     * Returns true at the first selected sub-category found, and false when none is selected or
     * the list is empty.
     */
    final boolean hasSelectedSubject(ArrayList<TestSubCategory> item, int groupPosition) {
        boolean hasSelectedSubject = false;
        for (TestSubCategory s : item) {
            if (s.isSelected()) {
                hasSelectedSubject = true;
                break;
            }
        }
        return hasSelectedSubject;
    }

    /**
     * noSelection is the selectedGroup value meaning no category is chosen; checks use >
     * noSelection, so any index from 0 up counts as chosen. minTestLength is the question count at
     * seek-bar position 0.
     */
    static int noSelection = -1;
    static int minTestLength = 5;
    int selectedGroup = -1;

    /**
     * Until a quota arrives the user counts as subscribed, with 100 questions left and a quota of
     * 100; applyQuota replaces all three.
     */
    boolean subscribed = true;
    private int questionsLeft = 100;
    private int quotaLimit = 100;

    /**
     * Receives QuotaCard events from the Otto bus; a null card is ignored.
     */
    @Subscribe
    public void onQuotaUpdated(QuotaCard quota) {
        if (quota != null) {
            applyQuota(quota.quota);
        }
    }

    /**
     * Copies the subscription flag and question counts from the quota and recolours the length
     * counter; the locked difficulty icon is hidden only for subscribers. A null quota changes
     * nothing and is logged as an error event.
     */
    private void applyQuota(Quota quota) {
        if (quota != null) {
            subscribed = quota.isSubscribed();
            questionsLeft = quota.getQuestionLeft();
            quotaLimit = quota.getQuota();

            if (subscribed)
                imgDifficultyLockedIcon.setVisibility(View.GONE);

            updateTestLengthColor();
        } else analytics.logEvent("CX - Quota Error", null, 1);
    }

    final void updateTestLengthColor() {
        // The counter takes the domain's primary colour when the user is subscribed or the chosen
        // length fits in questionsLeft, and red otherwise. With 12 questions left, progress 10 (15
        // questions) turns it red for a non-subscriber. goToTestScreen uses the same check to
        // block a launch.
        if (subscribed || seekBarTestLength.getProgress() + minTestLength <= questionsLeft)
            txtTestLengthCount.setTextColor(DomainConfig.getPrimaryColor(getBaseActivity().getApplicationContext()));
        else
            txtTestLengthCount.setTextColor(Color.RED);
    }

    final void updateListHeight() {
        View header = testCategoryListView.getChildAt(0);
        ViewGroup.LayoutParams params = testCategoryListView.getLayoutParams();

        // Gives the list an explicit height of 50 dp per category row plus 40 dp per subject row
        // of the selected group, converted to pixels. For example, 3 categories and a selected
        // group of 4 subjects give 150 + 160 = 310 dp; with noSelection only the category rows
        // count.
        int childHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        int groupHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        int i = selectedGroup > noSelection ? testCategories.get(selectedGroup).getSubjects().size() : 0;

        params.height = groupHeight * testCategories.size() + i * childHeight;
        testCategoryListView.setLayoutParams(params);
        testCategoryListView.requestLayout();
    }

    /**
     * ButterKnife fills these fields from the view ids during onCreateView; they are null before
     * binding and after unbind.
     */
    @BindView(R.id.test_category_List)
    ExpandableListView testCategoryListView;

    @BindView(R.id.test_length_count)
    TextView txtTestLengthCount;

    @BindView(R.id.test_length_seekbar)
    SeekBar seekBarTestLength;

    @BindView(R.id.difficulty_seekbar)
    SeekBar seekBarTestDifficulty;
    @BindView(R.id.difficulty_textview)
    TextView txtTestDifficulty;
    @BindView(R.id.difficulty_locked_icon)
    ImageView imgDifficultyLockedIcon;

    @BindView(R.id.select_subject_button)
    FButton btnSelectSubject;

    @OnClick(R.id.select_subject_button)
    public void goToTestScreen(View v) {
        // Nothing happens unless a category is selected.
        if (selectedGroup > noSelection) {
            ArrayList<String> selectedSubjects = new ArrayList<>();
            // Each checked subject becomes categorySlug:subjectSlug, and the loop below prefixes
            // test:, so category slug a and subject slug b yield test:a:b.
            for (TestSubCategory sub : testCategories.get(selectedGroup).getSubjects()) {
                if (sub.isSelected())
                    selectedSubjects.add(testCategories.get(selectedGroup).getSlug() + ":" + sub.getSlug());
            }

            int progress = seekBarTestLength.getProgress();
            int numberOfQuestions = progress + minTestLength;

            // Launching also needs at least one checked subject; for a non-subscriber the length
            // must not exceed questionsLeft, otherwise the activity is told the question quota
            // would be reached.
            if (numberOfQuestions > 0 && selectedSubjects.size() > 0) {
                if (subscribed || seekBarTestLength.getProgress() + minTestLength <= questionsLeft) {
                    ArrayList<String> testContentKey = new ArrayList<>();
                    for (String subCatSlug : selectedSubjects) {
                        testContentKey.add("test:" + subCatSlug);
                    }
                    Intent testTestIntent = new Intent(getActivity(), TestActivity.class);
                    testTestIntent.putExtra(TestKeys.testTypeKey, TestKeys.STATE_NOT_STARTED);
                    testTestIntent.putExtra(TestKeys.questionNumberKey, numberOfQuestions);
                    testTestIntent.putExtra(TestKeys.testContentKey, testContentKey);
                    // Difficulty is passed as the raw bar position, which after any release is 1,
                    // 20 or 40.
                    testTestIntent.putExtra(TestKeys.difficultyKey, seekBarTestDifficulty.getProgress());
                    // Records the launch moment in epoch milliseconds.
                    testTestIntent.putExtra("CreationTime", System.currentTimeMillis());

                    startActivity(testTestIntent);
                } else {    // current questions limit is going to be reached, ask user to get premium.
                    getBaseActivity().onQuestionQuotaReached();
                }
            }
        }
    }

    @Override
    public String getTitle() {
        // SelectPracticeFragment logs this title as a screen view when it opens this fragment.
        return "Design Custom Test";
    }

}
