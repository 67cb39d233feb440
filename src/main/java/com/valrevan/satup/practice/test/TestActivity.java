/*
 * Runs one practice session from loading through review. Depending on the launch mode it gets a
 * new test, a workout quest or a past test from the server, then trims and orders each question's
 * answers and pages the questions in a ViewPager. It records what the user picks on each page,
 * posts the results, and then moves to review with stats. All screens share the testData fields:
 * pages holds one QuestionPageItem per question, with the same index as test.getQuestions(). The
 * page one past the last question is the finish page. Flags such as sendingResult, cardsReceived,
 * welldoneShown and profileWizardDone decide the order in which the network replies, the well-done
 * screen, the profile wizard and the stats screen run.
 */
package com.valrevan.satup.practice.test;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;

import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.analtics.AnalyticsTracker;
import com.valrevan.satup.cards.CardViewHelper;
import com.valrevan.satup.config.DomainConfig;
import com.valrevan.satup.core.BusHolder;
import com.valrevan.satup.core.PracticeBaseActivity;
import com.valrevan.satup.dialogs.RateQuestionFragment;
import com.valrevan.satup.events.FltEvent;
import com.valrevan.satup.LoginCompletedEvent;
import com.valrevan.satup.services.DiagnosticReminderNotificationService;
import com.valrevan.satup.tutorials.profilewizard.ProfileWizardActivity;
import com.valrevan.satup.ui.calculator.StartCalculatorActivity;
import com.valrevan.satup.utils.AnimationFactory;
import com.valrevan.satup.utils.TestKeys;
import com.valrevan.satup.utils.WorkoutKeys;
import com.valrevan.satup.utils.cache.ImageCache;
import com.valrevan.satup.webservice.datamodel.cards.Card;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;
import com.valrevan.satup.webservice.datamodel.test.Answer;
import com.valrevan.satup.webservice.datamodel.test.Question;
import com.valrevan.satup.webservice.datamodel.test.QuestionResult;
import com.valrevan.satup.webservice.datamodel.test.QuestionResultList;
import com.valrevan.satup.webservice.datamodel.test.SBNewTestCallBackResult;
import com.valrevan.satup.webservice.datamodel.test.SBPracticeStatResult;
import com.valrevan.satup.webservice.datamodel.test.SBTestCallBackResult;
import com.valrevan.satup.webservice.datamodel.test.SBWorkoutQuestResult;
import com.valrevan.satup.webservice.datamodel.test.Test;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * The navigation drawer calls back through onItemSelected and onDismissed. The question pages
 * report selections, typed grid-in text and bookmark state through the TestCallbacks methods, and
 * each write is bounded by the size of testData.pages.
 */
public class TestActivity extends PracticeBaseActivity implements OnItemSelectedListener, TestCallbacks {
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.practice_ready_layout)
    RelativeLayout practiceReadyLayout;

    @BindView(R.id.practice_ready_description_textview)
    TextView txtLoadedTest;

    @BindView(R.id.practice_generating_layout)
    RelativeLayout generatingPracticeLayout;

    @BindView(R.id.practice_generating_textview)
    TextView txtLoadingTest;

    @BindView(R.id.start_practice_button)
    Button btnStart;

    @BindView(R.id.sending_test_result)
    RelativeLayout sendingTextResultLayout;

    @BindView(R.id.fragment_container)
    View fragmentContainer;


    @BindView(R.id.testmode_bottom_layout)
    LinearLayout testModeBottomLayout;

    @BindView(R.id.reviewmode_bottom_layout)
    LinearLayout reviewModeBottomLayout;

    @BindView(R.id.countdown_chronometer)
    TextView txtCountDownDuration;

    @BindView(R.id.test_chronometer)
    Chronometer testDurationChronometer;

    @BindView(R.id.show_solution_textview)
    TextView txtShowSolution;

    @BindView(R.id.bottom_layout)
    View bottomLayout;

    @BindView(R.id.dna_view)
    ImageView imgQuestionDNA;

    @BindView(R.id.report_imageview)
    ImageView reportImageView;

    @BindView(R.id.scratch_pad_view)
    ImageView scratchPadView;

    @BindView(R.id.calculator_view)
    ImageView calculatorView;

    /**
     * The current user is read once in onCreate. Most server calls and analytics events
     * dereference it for the security token and user id.
     */
    User user;


    /**
     * A new adapter is built on every onTestReady, so a reloaded test replaces the old pages.
     */
    TestPagerAdapter pagerAdapter;

    /**
     * Tracks whether the toolbar and bottom bar are animated out. toggleSystemUi flips it on each
     * call.
     */
    boolean uiHidden;
    /**
     * Stays null until onTestReady looks up the drawer fragment, which is why every use checks it
     * first.
     */
    TestNavigationDrawerFragment navigationDrawerFragment;

    /**
     * Held weakly, so the finish fragment can be collected. getFinishFragment creates a fresh
     * instance when the reference is empty.
     */
    WeakReference<FinishTestFragment> finishTestFragmentRef;

    /**
     * Carries the three-second FLT auto-start, the two-second finish-page move and the well-done
     * auto-advance. onDestroy removes all of its callbacks and messages.
     */
    Handler handler = new Handler();
    /**
     * Holds only the well-done auto-advance runnable. It is non-null from scheduleAutoAdvance
     * until that runnable runs, so onPause can tell whether there is an advance to cancel.
     */
    Runnable pendingRunnable = null;

    private DatePickerDialog datePickerDialog;

    private TimePickerDialog timePickerDialog = null;

    /**
     * Set by onPause when it removes a pending auto-advance. onResume then posts a new one with a
     * three-second delay.
     */
    boolean resumeDelayPending = false;

    TestScores reminderDateFragment;

    /**
     * Created only for FLT tests in startCountdown and set to null when the countdown ends. onStop
     * cancels it but keeps the reference, so onRestart can tell that a countdown was running.
     */
    private CountDownTimer countDownTimer;

    /**
     * Kept in a field so onTestReady can call onPageSelected directly for the restored page.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;


    private Unbinder unbinder;


    /**
     * With no test in testData, the launch extras choose one of three starts: a new test, a
     * workout quest or a finished test to review. With a test already held, that test is shown
     * again and started at once, skipping the ready screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the test screen as open in shared preferences. clearActivityFlag writes false from
        // both finish and onDestroy.
        SBApplication.getCoreComponent().getPreferences().edit().putBoolean("TestActivity", true).apply();
        unbinder = ButterKnife.bind(this);

        // The display stays on for the whole session, including timed FLT sections.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        user = getCurrentUser();
        // Stays 0 unless the extras are read below. That value is what saveAttemptState stores as
        // the attempt start.
        long attemptStartTime = 0;

        // A send still in flight when the screen was recreated is made again from here.
        if (testData.sendingResult) {
            // The flag is cleared first because submitTest does nothing while sendingResult is
            // true.
            testData.sendingResult = false;
            submitTest();
        }
        // A null test means nothing has been loaded yet. The else branch reuses the held test, and
        // initPageItems keeps the existing pages because they are not empty.
        if (testData.test == null) {

            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // A missing extra gives mode 0, which is then compared with the TestKeys states
                // below.
                testData.mode = extras.getInt(TestKeys.testTypeKey, 0);
                testData.attemptStartTime = attemptStartTime = extras.getLong("CreationTime");
                // A new test passes the requested question count and the list of content paths
                // straight into the startTest request body.
                if (testData.mode == TestKeys.STATE_NOT_STARTED) {

                    int questionNumber = extras.getInt(TestKeys.questionNumberKey, 0);
                    ArrayList<String> testContent = extras.getStringArrayList(TestKeys.testContentKey);

                    startNewTest(questionNumber, testContent);
                } else if (testData.mode == TestKeys.STATE_CONTINUE) {
                    // The workout id is stored in subjectName and the quest id in topicName. These
                    // two fields are sent again with the quest results and in analytics events.
                    testData.subjectName = extras.getString(WorkoutKeys.workoutIdKey);
                    testData.workoutType = extras.getString(WorkoutKeys.workoutTypeKey);
                    testData.isFlt = extras.getBoolean(TestKeys.isFltKey, false);
                    // For FLT sections the loading and ready texts change to the next-section
                    // wording.
                    if (testData.isFlt) {
                        txtLoadingTest.setText(getResources().getString(R.string.preparing_next_section));
                        txtLoadedTest.setText(getResources().getString(R.string.next_section_section_ready));
                    }
                    testData.topicName = extras.getString(WorkoutKeys.questIdKey);
                    testData.questionCount = extras.getInt(WorkoutKeys.totalQuestNumberKey);
                    // questIndex and questionCount are compared as questIndex == questionCount - 1
                    // to detect the last quest, which sets result code 1 and a ten-second
                    // well-done delay.
                    testData.questIndex = extras.getInt(WorkoutKeys.questIndexKey);

                    startWorkoutTest(testData.subjectName, testData.topicName);
                } else if (testData.mode == TestKeys.STATE_FINISHED) {
                    // Review mode is switched on before loading, so isReady is true and the quit
                    // dialog uses review wording. The stored answer ids let initPageItems mark the
                    // earlier picks, and they also stop the "Question Picked" events in
                    // shuffleAnswers.
                    setReviewMode(true);
                    // For a finished test, testData.difficulty holds the test id read under
                    // TestKeys.testIdKey. onTestReady later writes it over the id the server
                    // returns.
                    testData.difficulty = extras.getString(TestKeys.testIdKey);
                    testData.selectedAnswers = extras.getStringArray(TestKeys.answersKey);
                    setTestId(testData.difficulty);
                    loadTest(testData.difficulty);
                    txtLoadingTest.setText(getResources().getString(R.string.loading_pass_test));
                    txtLoadedTest.setText(getResources().getString(R.string.loaded_pass_test));
                    btnStart.setText(getResources().getString(R.string.start_review));

                }
            }

            pickRandomQuote();

            // A workout quest that is not FLT opens behind the well-done intro. Every other start
            // hides the fragment container.
            if (testData.mode == TestKeys.STATE_CONTINUE && !testData.isFlt)
                showWellDoneIntro();
            else
                fragmentContainer.setVisibility(View.GONE);

            // Records the attempt as unfinished with its creation time. onDestroy writes it back
            // as finished with a time of 0.
            saveAttemptState(attemptStartTime, true);
        } else {
            // The held test goes through onTestReady again. The answer trim in shuffleAnswers
            // applies only above five answers, so questions already cut to five keep their order.
            setTestId(testData.test.getTestID());
            onTestReady(testData.test);
            // The test starts straight away on resume, so the ready layout is hidden and the
            // timers are set up again without a button press.
            startPracticeButtonClicked(null);
            if (fragmentContainer != null)
                fragmentContainer.setVisibility(View.GONE);
            if (generatingPracticeLayout != null)
                generatingPracticeLayout.setVisibility(View.GONE);
        }
        // All four toolbar icons come from DomainConfig, so each build can supply its own artwork.
        this.imgQuestionDNA.setImageDrawable(DomainConfig.getDrawable(R.drawable.ic_qdna));
        this.reportImageView.setImageDrawable(DomainConfig.getDrawable(R.drawable.ic_rflagoff));
        this.scratchPadView.setImageDrawable(DomainConfig.getDrawable(R.drawable.ic_spad));
        this.calculatorView.setImageDrawable(DomainConfig.getDrawable(R.drawable.ic_calculator));

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_test;
    }

    @Override
    public void setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_slidemenu);
    }


    /**
     * The checks run in order: close an open drawer, leave the solution view of a reviewed page,
     * offer a reminder during a diagnostic that is not in review, and otherwise ask to quit. The
     * page check is bounded because the finish page has no page item.
     */
    @Override
    public void onBackPressed() {
        if (navigationDrawerFragment != null && navigationDrawerFragment.isDrawerOpen()) {
            navigationDrawerFragment.closeDrawer();
        } else if (viewPager.getCurrentItem() < testData.pages.size() && testData.pages.get(viewPager.getCurrentItem()).isReviewed())
            showSolutionClicked();
        else if (!testData.reviewMode &&isWorkoutFirstSection())
            showSetReminderDialog();
        else
            showQuitDialog("Back Button Pressed");
    }


    /**
     * Both buttons end in the quit dialog. Choosing Set first goes through the date and time
     * pickers.
     */
    final void showSetReminderDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);

        builder.setTitle("Set a Reminder");

        builder.setMessage("Do you want to set a reminder for retake Diagnostic Test on a later date?");

        builder.setPositiveButton("Set", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                showDatePicker();


            }
        });

        builder.setNegativeButton("Quit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                buildQuitDialog("Back Button Pressed").show();

            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Opens on today's date. Cancelling skips straight to the quit dialog, and a chosen date is
     * carried into the time picker.
     */
    final void showDatePicker() {


        // The same Calendar instance is captured by the listener and passed on, so the chosen date
        // and time build up in one object.
        Calendar myCalendar = Calendar.getInstance();
        int mDay = myCalendar.get(Calendar.DAY_OF_MONTH), mMonth = myCalendar.get(Calendar.MONTH), mYear = myCalendar.get(Calendar.YEAR);

        // A new TestScores is stored each time the date picker opens.
        reminderDateFragment = new TestScores();


        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                showTimePicker(myCalendar);

            }


        };
        datePickerDialog = new DatePickerDialog(this, date, mYear, mMonth, mDay);
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                buildQuitDialog("Back Button Pressed").show();
            }
        });
        datePickerDialog.show();

    }


    /**
     * A 24-hour picker. It starts at the calendar's hour and minute, which are still the current
     * time of day because only the date fields were changed.
     */
    final void showTimePicker(final Calendar myCalendar) {
        int mHour = myCalendar.get(Calendar.HOUR_OF_DAY);
        int mMinute = myCalendar.get(Calendar.MINUTE);

        timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay,
                                  int minute) {
                myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                myCalendar.set(Calendar.MINUTE, minute);

                // Only a moment after now is scheduled. For example, picking 09:00 today at 10:00
                // gives a negative compare and shows the invalid-date message. The quit dialog
                // follows either way.
                if (myCalendar.getTime().compareTo(new Date()) > 0) {
                    scheduleReminder(myCalendar.getTime());


                    Snackbar.make(findViewById(R.id.test_root_element), "Your reminder for Diagnostic test has been set!", Snackbar.LENGTH_LONG).show();
                } else {
                    Snackbar.make(findViewById(R.id.test_root_element), "Invalid date, cannot set reminder for retake Diagnostic", Snackbar.LENGTH_LONG).show();

                }
                buildQuitDialog("Back Button Pressed").show();
            }
        }, mHour, mMinute, true);

        timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                buildQuitDialog("Back Button Pressed").show();
            }
        });
        timePickerDialog.show();

    }

    /**
     * The reminder is a one-shot alarm that starts the notification service with the chosen time
     * and the time it was set. It then reports both times to analytics.
     */
    private void scheduleReminder(Date reminderDate) {

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent myIntent = new Intent(TestActivity.this, DiagnosticReminderNotificationService.class);
        myIntent.putExtra("com.valrevan.satup.DIAGNOSTIC_REMINDER", true);
        myIntent.putExtra("dtReminderDate", reminderDate.getTime());
        myIntent.putExtra("dtReminderSetDate", new Date().getTime());
        // Request code 0 with no flags. AlarmManager.set cancels any alarm already scheduled for
        // the same PendingIntent, so a new reminder takes the place of the old one.
        PendingIntent pendingIntent = PendingIntent.getService(TestActivity.this, 0, myIntent, 0);

        // RTC uses wall-clock time and does not wake the device. The alarm fires at the next wake
        // after the chosen time.
        alarmManager.set(AlarmManager.RTC, reminderDate.getTime(), pendingIntent);

        // The analytics format uses a single "M", so months are not zero-padded, while the day and
        // the 24-hour time are.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-M-yyyy HH:mm");
        try {
            JSONObject propertyObject = new JSONObject();
            propertyObject.put("dtReminderDate", sdf.format(reminderDate));
            propertyObject.put("dtReminderSetDate", sdf.format(new Date()));
            analytics.trackWithFlags("DT Reminder Set", propertyObject, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing without a user. A reply that succeeds and has content builds the test and hides
     * the generating layout. A reply that succeeds without content changes nothing, and a network
     * failure shows a snackbar.
     */
    public void startNewTest(int length, ArrayList<String> passageType) {

        if (user != null) {
            startTestTimer();

            HashMap<String, Object> body = new HashMap<>();
            body.put("length", length);
            body.put("paths", passageType);
            // Difficulty comes from the launching intent and defaults to 0 when the extra is
            // absent.
            body.put("difficulty", getIntent().getIntExtra(TestKeys.difficultyKey, 0));
            SBApplication.getCoreComponent().getRestAdapterV2().startTest(getAuthKey(), user.getSecurityToken(), user.getUserId(), body).enqueue(new Callback<SBNewTestCallBackResult>() {
                @Override
                public void onResponse(Call<SBNewTestCallBackResult> call, retrofit2.Response<SBNewTestCallBackResult> response) {
                    if (response.isSuccessful()) {
                        SBNewTestCallBackResult result = response.body();
                        if (result != null && result.getResult() != null && result.getResult().getContent() != null) {
                            Test test = buildTest(result.getResult().getContent());
                            onTestReady(test);
                            generatingPracticeLayout.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure(Call<SBNewTestCallBackResult> call, Throwable t) {
                    Snackbar.make(findViewById(R.id.test_root_element), "An error occurred, please try again later!", Snackbar.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Loads a past test for review. A missing user is not checked here, because the caller only
     * reaches this in the finished-test mode. On success the drawer is refreshed in review style.
     */
    public void loadTest(String testId) {

        startTestTimer();
        getApi().getTestWithID(getAuthKey(), user.getSecurityToken(), testId, user.getUserId()).enqueue(new Callback<SBNewTestCallBackResult>() {
            @Override
            public void onResponse(Call<SBNewTestCallBackResult> call, retrofit2.Response<SBNewTestCallBackResult> response) {
                if (response.isSuccessful()) {
                    SBNewTestCallBackResult result = response.body();
                    if (result != null && result.getResult() != null && result.getResult().getContent() != null) {
                        Test test = buildTest(result.getResult().getContent());
                        onTestReady(test);
                        generatingPracticeLayout.setVisibility(View.GONE);
                        if (navigationDrawerFragment != null) {
                            navigationDrawerFragment.updateItems(testData.pages, true);
                        }
                    }
                }
            }


            @Override
            public void onFailure(Call<SBNewTestCallBackResult> call, Throwable t) {

                // A failure only hides the sending layout. The generating layout stays visible.
                sendingTextResultLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The current item is bounded by the question count because the finish page sits at index
     * size(), which has no question.
     */
    @OnClick(R.id.dna_view)
    public void getQDNA(View view) {

        if (testData.test != null && testData.test.getQuestions() != null && viewPager.getCurrentItem() < testData.test.getQuestions().size()) {

            showFragment(QuestionDNAFragment.newInstance(testData.test.getTestID(), testData.test.getQuestions().get(viewPager.getCurrentItem())));

            analytics.trackScreen("qDNA");
        }

    }


    /**
     * Only a page that has not been flagged can be reported. Once flagged, tapping the icon again
     * does nothing.
     */
    @OnClick(R.id.report_imageview)
    public void reportQuestion(View view) {
        if (testData.test != null && testData.test.getQuestions() != null && viewPager.getCurrentItem() < testData.test.getQuestions().size() && !testData.pages.get(viewPager.getCurrentItem()).isFlagged()) {
            Question question = testData.test.getQuestions().get(viewPager.getCurrentItem());
            showReportDialog(viewPager.getCurrentItem(), question);
        }
    }

    /**
     * Returns null on the finish page or before a test exists.
     */
    private Question getCurrentQuestion() {

        if (testData.test != null && testData.test.getQuestions() != null && viewPager.getCurrentItem() < testData.test.getQuestions().size()) {
            return testData.test.getQuestions().get(viewPager.getCurrentItem());
        }
        return null;
    }

    /**
     * Returns null on the finish page, which has no page item.
     */
    private QuestionPageItem getCurrentPageItem() {

        return viewPager.getCurrentItem() < testData.pages.size() ? testData.pages.get(viewPager.getCurrentItem()) : null;
    }


    /**
     * Any entry in the reason list flags the page at the given position, switches the toolbar icon
     * to flagged and shows the thank-you dialog. Cancel closes the list without flagging.
     */
    private void showReportDialog(final int position, final Question question) {


        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setTitle("Reporting Question");
        builder.setItems(R.array.reporting_question_array, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                testData.pages.get(position).setFlagged(true);
                setReportFlag(true);
                showReportedConfirmation();
            }
        })

                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });


        AlertDialog dialog = builder.create();
        if (dialog != null) {
            dialog.show();
        }
    }


    /**
     * The only button just dismisses the dialog, so the user stays on the same question.
     */
    final void showReportedConfirmation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setTitle("Reported");
        builder.setMessage("Thanks for the feedback! We will look into it!");

        builder.setPositiveButton("Continue Review", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {


                dialogInterface.dismiss();

            }
        });


        AlertDialog dialog = builder.create();

        if (dialog != null) {
            dialog.show();
        }
    }


    /**
     * Fetches the questions for one workout quest. Success and failure are handled as in
     * startNewTest.
     */
    public void startWorkoutTest(String workoutId, String questId) {

        startTestTimer();
        SBApplication.getCoreComponent().getRestAdapterV2().getWorkoutTest(getAuthKey(), this.user.getSecurityToken(), workoutId, questId, this.user.getUserId(), true).enqueue(new Callback<SBNewTestCallBackResult>() {
            @Override
            public void onResponse(Call<SBNewTestCallBackResult> call, retrofit2.Response<SBNewTestCallBackResult> response) {
                if (response.isSuccessful()) {
                    SBNewTestCallBackResult result = response.body();
                    if (result != null && result.getResult() != null && result.getResult().getContent() != null) {
                        Test test = buildTest(result.getResult().getContent());
                        onTestReady(test);
                        generatingPracticeLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<SBNewTestCallBackResult> call, Throwable t) {
                Snackbar.make(findViewById(R.id.test_root_element), "An error occurred, please try again later!", Snackbar.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * The server content becomes a Test. The id and time limit are copied only when the content
     * has a test object, while passages and questions are always copied.
     */
    private Test buildTest(SBNewTestCallBackResult.Result.Content result) {
        Test test = new Test();
        if (result.getTest() != null) {
            test.setTestID(result.getTest().getId());
            test.setTimeGiven(result.getTest().getTimeGiven());
        }
        test.setPassages(result.getPassages());
        test.setQuestions(result.getQuestions());
        return test;
    }

    /**
     * The steps run in order: trim and order the answers, apply any stored id, publish the test to
     * the session, build the page items, then attach the adapter and listeners. The page items
     * must exist before the listener reads them for titles, flags and the drawer.
     */
    protected void onTestReady(Test result) {

        testData.testReady = true;
        Test shuffledTest = shuffleAnswers(result);

        // In review, testData.difficulty carries the id from the launch extras, and it replaces
        // whatever id the server content had.
        if (testData.difficulty != null) {
            shuffledTest.setTestID(testData.difficulty);
        }
        testData.test = shuffledTest;
        SBApplication.getCoreComponent().getSession().setTest(shuffledTest);
        updateTitle(0);

        initPageItems();


        pagerAdapter = new TestPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Two pages are kept alive on each side of the current one, so neighbouring
        // QuestionFragments can still be found by tag.
        viewPager.setOffscreenPageLimit(2);

        // Each touch that ends on the pager toggles the toolbar and bottom bar. Returning false
        // lets the pager still handle the swipe.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {


                if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                    toggleSystemUi();
                return false;
            }
        });

        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                testData.currentPage = position;
                // Reaching the finish page before result cards arrive hides the keyboard (not for
                // FLT) and schedules the move to the finish page. After cards arrive, the finish
                // page falls to the else branch, where the title shows the finish or see-results
                // text.
                if (position >= testData.test.getQuestions().size() && !testData.cardsReceived) {

                    if (!testData.isFlt)
                        hideKeyboard();
                    showFinishFragmentDelayed();

                } else {
                    updateTitle(position);
                    // The bookmark item is rebuilt for the page now shown.
                    invalidateOptionsMenu();
                    if (position < testData.pages.size()) {
                        // The time the page was last shown is stored on its page item.
                        testData.pages.get(position).setViewedTime(System.currentTimeMillis());
                        if (reportImageView != null)
                            setReportFlag(testData.pages.get(position).isFlagged());
                    }
                    if (navigationDrawerFragment != null) {
                        navigationDrawerFragment.selectItem(position);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };

        viewPager.setOnPageChangeListener(pageChangeListener);

        // setCurrentItem does not fire onPageSelected when the item is already current, for
        // example page 0, so the listener is called directly. A stored finish page index falls
        // back to setting up page 0.
        if (testData.currentPage < shuffledTest.getQuestions().size()) {
            viewPager.setCurrentItem(testData.currentPage);
            pageChangeListener.onPageSelected(testData.currentPage);
        } else {
            pageChangeListener.onPageSelected(0);
        }


        // The drawer fragment is found in the framework fragment manager, not the support one that
        // holds the pages.
        navigationDrawerFragment = (TestNavigationDrawerFragment) getFragmentManager().findFragmentById(R.id.fragment_drawer);
        if (navigationDrawerFragment != null) {

            navigationDrawerFragment.populateDrawer(testData.pages, testData.reviewMode);
            navigationDrawerFragment.setUp(R.id.fragment_drawer, (DrawerLayout) findViewById(R.id.drawer), toolbar);

        }

        // Three seconds after the test is ready, an isFlt test that the user has not started yet
        // starts without a button press. Pending handler callbacks are dropped first so that
        // nothing queued earlier runs alongside it.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (testData.isFlt && !testData.testStarted) {
                    handler.removeCallbacksAndMessages(null);

                    TestActivity.this.startPracticeButtonClicked(null);
                }
            }
        }, 3000);
    }

    /**
     * A flagged page shows the fixed flagged icon. An unflagged page shows the DomainConfig icon,
     * matching the icon set in onCreate.
     */
    private void setReportFlag(boolean flag) {
        if (flag) {
            reportImageView.setImageResource(R.drawable.ic_rflagon);
        } else {
            reportImageView.setImageDrawable(DomainConfig.getDrawable(R.drawable.ic_rflagoff));
        }
    }

    /**
     * Hides the fragment container and, after two seconds, moves the pager to the index equal to
     * the question count. With 20 questions that is page 20, the finish page.
     */
    final void showFinishFragmentDelayed() {

        if (fragmentContainer != null)
            fragmentContainer.setVisibility(View.GONE);
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                viewPager.setCurrentItem(testData.test.getQuestions().size());


            }
        }, 2000);
    }

    /**
     * Only questions with more than five answers are cut down to five. The correct answer is taken
     * out, the rest are shuffled, four are kept and the correct one is put back in. Both random
     * generators are seeded with the question id's hash, so the same question always gives the
     * same five answers in the same order. For example, eight answers leave seven wrong ones, of
     * which four are kept.
     */
    private Test shuffleAnswers(Test test) {
        int questionIndex = 0;
        for (Question question : test.getQuestions()) {
            if (question.getAnswers().size() > 5) {
                Answer correctAnswer = question.getCorrectAnswer();
                question.getAnswers().remove(correctAnswer);
                ArrayList<Answer> answers = question.getAnswers();
                Collections.shuffle(answers, new Random(question.getId().hashCode()));
                // After removing the correct answer more than four remain, so subList(0, 4) always
                // has four items to take.
                List<Answer> shortList = answers.subList(0, 4);
                // A fresh generator with the same seed puts the correct answer at a repeatable
                // slot from 0 to 4. The insert goes through the subList view, so the backing list
                // grows too; the copy on the next line leaves the question holding only these
                // five.
                shortList.add(new Random(question.getId().hashCode()).nextInt(5), correctAnswer);
                test.getQuestions().get(questionIndex).setAnswers(new ArrayList<>(shortList));
            }
            // The "Question Picked" event is sent only for a test being taken, not for one opened
            // with stored answers.
            if(testData.selectedAnswers==null)
            analytics.trackGaEvent("Question Picked", user.getUserId(), question.getId());
            questionIndex++;
        }

        return test;
    }

    /**
     * Does nothing when pages already exist, so a restored session keeps its selections, flags and
     * timestamps. Stored answer ids are turned into indexes within the trimmed answer list, and an
     * id not found gives -1.
     */
    private void initPageItems() {

        if (testData.pages.isEmpty()) {
            int size = testData.test.getQuestions().size();
            testData.pages.clear();
            for (int i = 0; i < size; i++) {
                QuestionPageItem pageItem = new QuestionPageItem(i);
                if (testData.selectedAnswers != null && i < testData.selectedAnswers.length) {

                    pageItem.setSelectedIndex(findAnswerIndex(testData.test.getQuestions().get(i).getAnswers(), testData.selectedAnswers[i]));

                }
                testData.pages.add(pageItem);
            }
        }
    }

    /**
     * Finds the answer by id and returns its index. -1 means no answer in the list matches.
     */
    private int findAnswerIndex(ArrayList<Answer> answers, String answerId) {

        for (int i = 0; i < answers.size(); i++) {
            if (answers.get(i).getId().equals(answerId))
                return i;
        }
        return -1;
    }


    /**
     * A question page is titled by position, for example page index 2 of 10 gives "3 / 10". In
     * review a suffix is added: "(correct)" or "(wrong)" from the picked answer, or "(skipped)"
     * when the stored index is out of range or -1. The finish page gets the finish or see-results
     * text.
     */
    protected void updateTitle(int position) {
        String title = testData.reviewMode ? getResources().getString(R.string.see_results) : getResources().getString(R.string.finish_test);
        if (position < testData.test.getQuestions().size())
            title = String.valueOf(position + 1) + " / " + testData.test.getQuestions().size();
        if (testData.reviewMode && testData.test != null && position >= 0 && position < testData.test.getQuestions().size() && position < testData.pages.size()) {
            int selectedIndex = testData.pages.get(position).getSelectedIndex();
            Question question = testData.test.getQuestions().get(position);
            if (selectedIndex >= 0 && selectedIndex < question.getAnswers().size()) {
                if (question.getAnswers().get(selectedIndex).getCorrect())
                    title += " (correct)";
                else if (!question.getAnswers().get(selectedIndex).getCorrect())
                    title += " (wrong)";
            } else {
                title += " (skipped)";
            }
        }
        toolbar.setTitle(title);
    }


    /**
     * Switches the current page between question and solution, updates the button text and sends a
     * review screen event. It does nothing if the page's fragment has no view yet.
     */
    public void toggleSolution() {
        int currentPage = viewPager.getCurrentItem();
        QuestionFragment fragment = getCurrentQuestionFragment();
        if (fragment != null && fragment.getView() != null) {

            if (testData.pages.get(currentPage).isReviewed()) {
                fragment.showQuestion();
                testData.pages.get(currentPage).setReviewed(false);
                txtShowSolution.setText(getResources().getString(R.string.show_solution));
                analytics.trackScreen("Question in Review");
            } else {
                fragment.showSolution();
                testData.pages.get(currentPage).setReviewed(true);
                txtShowSolution.setText(getResources().getString(R.string.show_question));
                analytics.trackScreen("Solution in Review");
            }
        }
    }


    /**
     * A drawer pick moves the pager. onPageSelected then updates the title, the flag and the
     * drawer selection.
     */
    @Override
    public void onItemSelected(int position) {


        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onDismissed() {
        if (testData.reviewMode) {
            analytics.trackScreen("Side Menu in Review");
        } else {
            analytics.trackScreen("Side Menu in Test");
        }
    }

    public void quitFromTestClicked(View view) {
        showQuitDialog("Quit Button Pressed");
    }

    /**
     * Once cards have arrived, this opens the stats screen. Before that it jumps to the finish
     * page at index size(). The drawer is closed in both cases.
     */
    public void finishTestClicked(View view) {


        if (testData.cardsReceived) {
            openStatActivity();
        } else if (testData.test != null && testData.test.getQuestions() != null) {
            int lastIndex = testData.test.getQuestions().size();
            viewPager.setCurrentItem(lastIndex);
        }

        if (navigationDrawerFragment != null) {
            navigationDrawerFragment.closeDrawer();
        }
    }

    /**
     * Shows the dialog from buildQuitDialog, checking first that it is not null.
     */
    private void showQuitDialog(String exitType) {
        Dialog dialog = buildQuitDialog(exitType);
        if (dialog != null)
            dialog.show();
    }

    /**
     * The title and message depend on review mode. Only the positive button leaves, passing
     * exitType through to exitTest. The negative button has no listener, so it only closes the
     * dialog.
     */
    public Dialog buildQuitDialog(final String exitType) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        String quitMessage = null;

        if (testData.reviewMode) {
            builder.setTitle(getResources().getString(R.string.leaving_review));
            quitMessage = getResources().getString(R.string.test_reviewmode_quit_message);
        } else {
            builder.setTitle(getResources().getString(R.string.leaving_practice));
            quitMessage = getResources().getString(R.string.test_testmode_quit_message);
        }

        builder.setMessage(quitMessage);
        builder.setPositiveButton(getResources().getString(R.string.test_quit_positive_test), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                exitTest(exitType);
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.text_quit_negative_text), null);

        return builder.create();
    }

    /**
     * In review, the review time is logged, and result code 1 is set when this was the last quest
     * of a workout that is not FLT. During a test, the seconds since startTime are logged with the
     * exit type. Setting exited stops onDestroy from logging a second, "Unknown" exit.
     */
    protected void exitTest(String exitType) {


        if (isReady()) {
            logReviewedTest();
            Intent resultIntent = new Intent();
            if (testData.questIndex == testData.questionCount - 1 && !testData.isFlt) {

                setResult(1, resultIntent);
            }
        } else {

            long timeSpent = (System.currentTimeMillis() - testData.startTime) / 1000;
            logLeavingTest(exitType, timeSpent);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        testData.exited = true;
        finish();
    }

    /**
     * Every exit path goes through here, so the open-screen preference is cleared before the
     * activity finishes.
     */
    @Override
    public void finish() {
        clearActivityFlag();
        super.finish();
    }

    /**
     * Besides progress, the event records the connection type and the heap totals at the moment of
     * leaving, so exits can be set against memory pressure.
     */
    private void logLeavingTest(String exitType, long timeSpent) {

        try {

            long totalMemory = Runtime.getRuntime().totalMemory();
            long freeMemory = Runtime.getRuntime().freeMemory();
            analytics.trackWithFlags("Leaving_Test", new JSONObject()
                            .put("Test Started", testData.testStarted)
                            .put("Test Ready", testData.testReady)
                            .put("Exit Type", exitType)
                            .put("Answer Rate", getAnswerRate())
                            .put("Time Spent", timeSpent)
                            .put("Exited From", testData.currentPage + 1)
                            .put("ID", testData.difficulty)
                            .put("WorkoutID", testData.subjectName)
                            .put("QuestID", testData.topicName)
                            .put("Connection Type", getConnectionType())
                            .put("Total Memory", totalMemory)
                            .put("Free Memory", freeMemory)
                            .put("Cancel Time", testData.cancelTime)
                    ,
                    1);


        } catch (JSONException je) {
            je.printStackTrace();
        }
    }

    /**
     * Time is counted from reviewStartTime, which setReviewMode sets each time review is switched
     * on.
     */
    private void logReviewedTest() {

        int spent = (int) ((System.currentTimeMillis() - testData.reviewStartTime) / 1000);

        try {
            analytics.trackWithFlags("Practice_Test_Reviewed", new JSONObject()
                            .put("time_spent", spent)
                            .put("question_count", testData.pages.size())
                            .put("ID", testData.difficulty)
                            .put("WorkoutID", testData.subjectName)
                            .put("QuestID", testData.topicName)
                    ,
                    1);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * The index is stored on every change. The timestamp, in epoch seconds, is written only for a
     * submitted pick, and submitTest uses it as the answer time.
     */
    @Override
    public void onResult(int questionIndex, int index, boolean submitted) {


        if (questionIndex < testData.pages.size()) {
            testData.pages.get(questionIndex).setSelectedIndex(index);
            if (submitted) {
                long nSecs = System.currentTimeMillis() / 1000;
                testData.pages.get(questionIndex).setTimestamp(nSecs);
            }
        }
    }

    /**
     * Sets the page's answered flag. The toolbar bookmark reads the same flag.
     */
    @Override
    public void onChecked(int position, boolean checked) {
        if (position < testData.pages.size()) {
            testData.pages.get(position).setAnswered(checked);
        }
    }

    @Override
    public void onFinish() {

        toggleSystemUi();
    }

    /**
     * Review mode alone decides readiness. exitTest and the question pages use it to choose review
     * behaviour.
     */
    @Override
    public boolean isReady() {
        return testData.reviewMode;
    }

    /**
     * Grid-in text is stored as the label, with an epoch-seconds timestamp.
     */
    @Override
    public void onTextEntered(int position, String label) {
        if (position < testData.pages.size()) {
            testData.pages.get(position).setLabel(label);
            long nSecs = System.currentTimeMillis() / 1000;
            testData.pages.get(position).setTimestamp(nSecs);
        }
    }

    public void hideKeyboard() {
        if (getCurrentFocus() != null)
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * A grid-in question counts as unanswered when its label is null or empty. Any other question
     * counts when its selected index is -1. The loop reads pages by question index, so pages must
     * have at least as many items as there are questions.
     */
    public int countUnanswered() {

        int countUnanswered = 0;
        if (testData.test != null && testData.test.getQuestions() != null && testData.pages.isEmpty() == false) {
            for (int questionIndex = 0; questionIndex < testData.test.getQuestions().size(); questionIndex++) {
                if (testData.test.getQuestions().get(questionIndex).getType().equals("grid-in")) {
                    if (testData.pages.get(questionIndex).getLabel() == null || testData.pages.get(questionIndex).getLabel().equals("")) {
                        countUnanswered += 1;
                    }
                } else {
                    if (testData.pages.get(questionIndex).getSelectedIndex() == -1) {
                        countUnanswered += 1;
                    }
                }

            }
        }
        return countUnanswered;
    }


    /**
     * Gives answered over total. For example, 10 questions with 3 unanswered gives "7/10". Without
     * a test it gives "0/0".
     */
    public String getAnswerRate() {
        if (testData.test != null && testData.test.getQuestions() != null) {

            int unanswered = countUnanswered();

            return Integer.toString(testData.test.getQuestions().size() - unanswered) + "/" + testData.test.getQuestions().size();
        }
        return "0/0";

    }

    /**
     * In review it fetches stats for a finished test, or opens stats otherwise. In a test it
     * builds one QuestionResult per question and posts them by mode. Workout quests first record
     * completion and show the well-done screen. While sendingResult is true a second call posts
     * nothing.
     */
    public void submitTest() {

        if (testData.reviewMode) {

            if (testData.mode == TestKeys.STATE_FINISHED)
                fetchTestStats(user.getSecurityToken(), this.user.getUserId(), testData.test.getTestID());
            else
                openStatActivity();

        } else if (!testData.sendingResult) {


            if (testData.mode == TestKeys.STATE_CONTINUE) {
                if (isWorkoutFirstSection())
                    trackDiagnosticCompleted();
                else if (testData.questIndex == testData.questionCount - 1)
                    trackWorkoutCompleted();

                showWellDoneAndAdvance();


            }

            QuestionResultList resultList = new QuestionResultList();
            ArrayList<Question> questions = testData.test.getQuestions();
            // Every question is reported, answered or not, so the count equals the question count.
            final int numberOfQuestionAnswered = questions.size();
            final String userId = this.user.getUserId();
            final String testId = testData.test.getTestID();

            for (int i = 0; i < numberOfQuestionAnswered; i++) {
                Question q = questions.get(i);
                String questionId = q.getId();

                QuestionPageItem item = testData.pages.get(i);
                int answerIndex = item.getSelectedIndex();

                // timeTaken is the page item's getPosition() divided by 1000, and it is also added
                // to timeSpentSeconds.
                int timeTaken = item.getPosition() / 1000;
                long timestamp = item.getTimestamp();
                // A page with no timestamp, never submitted or typed into, is stamped with the
                // current epoch second.
                if (timestamp == 0) {
                    timestamp = System.currentTimeMillis() / 1000;
                }
                testData.timeSpentSeconds += timeTaken;
                String answerId = null;
                int selection = 0;
                // Selection is 1 for correct, -1 for wrong and 0 for no answer. A grid-in answer
                // is marked correct when the label is numerically equal to the first answer's
                // text, and it reports that answer's id. A skipped multiple-choice question keeps
                // a null answer id.
                if (q.getType().equals("grid-in")) {
                    if (item.getLabel() != null) {
                        if (q.getAnswers().size() > 0) {
                            answerId = q.getAnswers().get(0).getId();
                        }

                        selection = CardViewHelper.areNumericallyEqual(item.getLabel(), q.getAnswers().get(0).getText()) ? 1 : -1;
                    }
                } else if (answerIndex >= 0) {
                    Answer answer = q.getAnswers().get(answerIndex);
                    answerId = answer.getId();
                    selection = answer.getCorrect() ? 1 : -1;

                }


                resultList.addQuestionResult(new QuestionResult(testId, questionId, userId, timeTaken, timestamp, answerId, selection));

            }


            if (testData.mode == TestKeys.STATE_NOT_STARTED) {
                // The flag stays set until a reply or failure arrives. If the screen is recreated
                // in between, onCreate clears it and submits again.
                testData.sendingResult = true;
                getApi().sendTestResult(getAuthKey(), user.getSecurityToken(), testId, this.user.getUserId(), resultList).enqueue(new Callback<SBTestCallBackResult>() {
                    @Override
                    public void onResponse(Call<SBTestCallBackResult> call, retrofit2.Response<SBTestCallBackResult> response) {
                        testData.sendingResult = false;
                        if (response.isSuccessful() && response.body() != null) {
                            // The result cards then decide where to go next through
                            // onCardsReceived. A failure only clears the flag and leaves the user
                            // on the finish page.
                            onCardsReceived(response.body().getContent().getCards().toArray(new Card[0]));
                        }
                        logQuestionsAnswered();
                    }

                    @Override
                    public void onFailure(Call<SBTestCallBackResult> call, Throwable t) {
                        testData.sendingResult = false;
                    }
                });
            } else if (testData.mode == TestKeys.STATE_CONTINUE) {
                testData.sendingResult = true;
                getApi().sendWorkoutQuestResult(getAuthKey(), this.user.getSecurityToken(), testData.subjectName, testData.topicName, this.user.getUserId(), resultList).enqueue(new Callback<SBWorkoutQuestResult>() {
                    @Override
                    public void onResponse(Call<SBWorkoutQuestResult> call, retrofit2.Response<SBWorkoutQuestResult> response) {
                        testData.sendingResult = false;
                        if (response.isSuccessful() && response.body() != null) {
                            onCardsReceived(response.body().getContent().getCards());
                        }

                        logQuestionsAnswered();
                    }

                    @Override
                    public void onFailure(Call<SBWorkoutQuestResult> call, Throwable t) {
                        testData.sendingResult = false;
                    }
                });


            }

        }
    }

    /**
     * "Question Answered" is sent for every question in the test, and the user's "Q Count" grows
     * by the question count.
     */
    final void logQuestionsAnswered() {
        if (testData.test != null) {
            ArrayList<Question> list = testData.test.getQuestions();
            if (list != null) {
                for (Question question : list)
                    analytics.trackGaEvent("Question Answered", user.getUserId(), question.getId());
                analytics.incrementPeopleProperty("Q Count", list.size());
            }

        }
    }

    private void logPracticeFinished(String type, int count, int time) {
        try {
            analytics.trackWithFlags("Practice Finished - PT", new JSONObject()
                            .put("Engagement Type", type)
                            .put("question count", count)
                            .put("session duration", time)
                            .put("ID", testData.difficulty)
                            .put("WorkoutID", testData.subjectName)
                            .put("QuestID", testData.topicName)
                    ,
                    1);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the stats screen with request code 1. onActivityResult handles its outcome, either
     * continuing into review or closing this screen.
     */
    final void openStatActivity() {
        if (testData.reviewMode)
            logReviewedTest();

        fragmentContainer.setVisibility(View.GONE);
        Intent intent = new Intent(this, TestStatActivity.class);
        intent.putExtra(TestKeys.isFltKey, testData.isFlt);
        intent.putExtra(TestKeys.testIdKey, testData.test.getTestID());
        startActivityForResult(intent, 1);
    }


    /**
     * The authKey parameter receives the user's security token from every caller. The layout shows
     * sending until the reply arrives. Success switches to review from page 0, refreshes the
     * drawer, and passes the stats cards on, which usually opens the stats screen.
     */
    protected void fetchTestStats(String authKey, String userId, final String testId) {

        // The submission's own cards have reloaded the main screen already when they arrived.
        if (testData.mode != TestKeys.STATE_FINISHED && !testData.cardsReceived) {
            reloadMainScreen();

        }

        sendingTextResultLayout.setVisibility(View.VISIBLE);
        getApi().getTestStat(getAuthKey(), authKey, testId, userId, true).enqueue(new Callback<SBPracticeStatResult>() {
            @Override
            public void onResponse(Call<SBPracticeStatResult> call, retrofit2.Response<SBPracticeStatResult> response) {
                if (response.isSuccessful() && response.body() != null) {
                    response.body().adjustTestAnswers(testData.test);
                    sendingTextResultLayout.setVisibility(View.GONE);
                    setReviewMode(true);
                    updateTitle(0);
                    viewPager.setCurrentItem(0);

                    if (navigationDrawerFragment != null) {
                        navigationDrawerFragment.updateItems(testData.pages, true);
                    }

                    setTestStat(response.body());
                }
            }

            @Override
            public void onFailure(Call<SBPracticeStatResult> call, Throwable t) {

                sendingTextResultLayout.setVisibility(View.GONE);
            }
        });
    }

    /** The main screen reloads for a fresh result, and its Full Test tab for a full-length one. */
    private void reloadMainScreen() {
        BusHolder.getBus().post(new LoginCompletedEvent());
        if (testData.isFlt)
            BusHolder.getBus().post(new FltEvent());
    }

    /**
     * Cards are stored for the stats screen. Cards of a fresh submission (not yet in review) reload
     * the main screen as fetchTestStats does. Navigation happens here only if the well-done screen
     * is not up; when it is, its scheduled auto-advance navigates instead, so the stats screen
     * does not open twice.
     */
    protected void onCardsReceived(Card[] cards) {
        // Setting this flag turns the finish page into a normal page and makes finishTestClicked
        // open stats.
        testData.cardsReceived = true;
        SBApplication.getCoreComponent().getSession().setCards(cards);
        if (!testData.reviewMode)
            reloadMainScreen();

        if (!testData.welldoneShown) {
            if (isWorkoutFirstSection() && !testData.profileWizardDone)
                openProfileWizard();
            else
                openStatActivity();
        }
    }

    /**
     * The stats of a reviewed test carry the same result cards that sending a test returns.
     */
    private void setTestStat(SBPracticeStatResult stat) {
        onCardsReceived(stat.getCards());
    }

    /**
     * Opens the profile wizard with request code 2. onActivityResult then fetches the stats.
     */
    final void openProfileWizard() {
        startActivityForResult(new Intent(this, ProfileWizardActivity.class), 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 1 is the stats screen. OK returns into review at page 0. Cancel ends the
        // activity with result 1 after the last non-FLT quest, or 2 otherwise.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                sendingTextResultLayout.setVisibility(View.GONE);
                setReviewMode(true);
                if (navigationDrawerFragment != null) {
                    navigationDrawerFragment.updateItems(testData.pages, true);
                }
                viewPager.setCurrentItem(0);
            }
            if (resultCode == RESULT_CANCELED) {
                Intent resultIntent = new Intent();
                if (testData.questIndex == testData.questionCount - 1 && !testData.isFlt) {

                    setResult(1, resultIntent);
                } else {
                    setResult(2, resultIntent);
                }
                testData.exited = true;
                finish();
            }

        } else if (requestCode == 2) {
            // Request code 2 is the profile wizard. It runs at most once per test; stats are
            // fetched after it, whatever the result code, and their cards open the stats screen.
            testData.profileWizardDone = true;
            // Clearing welldoneShown lets the cards from the stats fetch open the stats screen
            // directly.
            testData.welldoneShown = false;
            if (user != null && testData.test != null)
                fetchTestStats(user.getSecurityToken(), user.getUserId(), testData.test.getTestID());
        }
    }

    /**
     * Switching review on records reviewStartTime, swaps the bottom bars and opens the drawer if
     * it is closed. The finish fragment is updated only when it still exists with a view.
     */
    private void setReviewMode(boolean reviewMode) {
        testData.reviewMode = reviewMode;

        if (testData.reviewMode) {
            testData.reviewStartTime = System.currentTimeMillis();
            reviewModeBottomLayout.setVisibility(View.VISIBLE);
            testModeBottomLayout.setVisibility(View.GONE);
            if (finishTestFragmentRef != null && finishTestFragmentRef.get() != null && finishTestFragmentRef.get().getView() != null) {

                finishTestFragmentRef.get().setReportFlag(true);
            }

            if (navigationDrawerFragment != null && !navigationDrawerFragment.isDrawerOpen())
                navigationDrawerFragment.openDrawer();
        } else {
            reviewModeBottomLayout.setVisibility(View.GONE);
            testModeBottomLayout.setVisibility(View.VISIBLE);

            if (finishTestFragmentRef != null && finishTestFragmentRef.get() != null && finishTestFragmentRef.get().getView() != null) {

                finishTestFragmentRef.get().setReportFlag(false);
            }
        }
    }


    /**
     * The same switch as toggleSolution but without analytics. The back button also calls it when
     * a solution is showing.
     */
    @OnClick(R.id.show_solution_textview)
    public void showSolutionClicked() {
        int currentPage = viewPager.getCurrentItem();
        QuestionFragment fragment = getCurrentQuestionFragment();
        if (fragment != null) {


            if (!testData.pages.get(currentPage).isReviewed()) {
                fragment.showSolution();
                testData.pages.get(currentPage).setReviewed(true);
                txtShowSolution.setText(getResources().getString(R.string.show_question));
            } else {
                fragment.showQuestion();
                testData.pages.get(currentPage).setReviewed(false);
                txtShowSolution.setText(getResources().getString(R.string.show_solution));
            }
        }


    }


    /**
     * FragmentPagerAdapter tags its fragments "android:switcher:" plus the pager id, a colon and
     * the item id, which defaults to the position. The lookup returns null for a page not yet
     * created and for the finish page, because it is not a QuestionFragment.
     */
    private QuestionFragment getCurrentQuestionFragment() {
        int currentPage = viewPager.getCurrentItem();
        final Fragment fragment = getSupportFragmentManager().findFragmentByTag(getFragmentTag() + currentPage);
        if (fragment != null && fragment instanceof QuestionFragment) {
            return (QuestionFragment) fragment;
        }
        return null;
    }


    public String getFragmentTag() {
        return "android:switcher:" + viewPager.getId() + ":";
    }

    /**
     * testStarted stops the three-second FLT auto-start from starting the test again. FLT sections
     * show a countdown, and other tests show an elapsed chronometer.
     */
    public void startPracticeButtonClicked(View view) {

        testData.testStarted = true;

        practiceReadyLayout.setVisibility(View.GONE);


        if (testData.isFlt) {

            startCountdown();
            txtCountDownDuration.setVisibility(View.VISIBLE);
            testDurationChronometer.setVisibility(View.GONE);
        } else {
            testDurationChronometer.setVisibility(View.VISIBLE);
            // startedAt is -1 until the first start. After that the same base is reused, so a
            // resume or restore continues the elapsed time instead of starting again at zero.
            if (testData.startedAt == -1)
                testData.startedAt = SystemClock.elapsedRealtime();
            testDurationChronometer.setBase(testData.startedAt);
            testDurationChronometer.start();
            txtCountDownDuration.setVisibility(View.GONE);
        }


        // Both start times are reset on every call, including the automatic start on resume.
        testData.firstStartTime = System.currentTimeMillis();
        testData.startTime = System.currentTimeMillis();
        // The helper dialog appears only when checkAndMarkLearnedUser returns false. Its button
        // just closes it.
        if (!AnalyticsTracker.getInstance().checkAndMarkLearnedUser()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
            builder.setView(R.layout.dialog_test_helper);

            builder.setPositiveButton("Start Test", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            builder.show();

        }
    }

    /**
     * Counts down one-second steps from the time limit. When it reaches zero it moves the pager to
     * the finish page, which ends the section.
     */
    private void startCountdown() {
        // A countdownLimit of -1 means use the test's own timeGiven. For example, 1500 seconds
        // shows "25:00" and ticks once per second. Each tick keeps the seconds gone by there, which
        // a restore or a restart turns back into the seconds left.
        int timeInSeconds = testData.countdownLimit != -1 ? testData.countdownLimit : testData.test.getTimeGiven();

        txtCountDownDuration.setText(formatTime(timeInSeconds));
        countDownTimer = new CountDownTimer(timeInSeconds * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Stores the seconds already used. For example, with timeGiven 1500 and 1,200,000
                // ms left, countdownLimit becomes 300 and the display shows "20:00".
                testData.countdownLimit = testData.test.getTimeGiven() - (int) (millisUntilFinished / 1000);
                txtCountDownDuration.setText(formatTime((int) (millisUntilFinished / 1000)));
            }

            // The timer reference is cleared, so onRestart does not restart a countdown that has
            // ended.
            public void onFinish() {
                countDownTimer = null;
                txtCountDownDuration.setText("00:00");
                viewPager.setCurrentItem(testData.test.getQuestions().size());

            }
        };

        countDownTimer.start();
    }

    /**
     * Minutes are not wrapped into hours. For example, 125 gives "02:05" and 3600 gives "60:00".
     */
    private String formatTime(int inputSeconds) {
        int seconds = inputSeconds % 60;
        int minutes = inputSeconds / 60;

        return String.format("%02d:%02d", minutes, seconds);
    }


    public void cancelButtonClicked(View view) {
        // The cancel time is counted in seconds from the creation time passed in the launch
        // extras. The leaving event records 0 as the time spent.
        testData.cancelTime = (int) ((System.currentTimeMillis() - testData.attemptStartTime) / 1000);
        logLeavingTest("Cancel Button Clicked", 0);
        testData.exited = true;
        finish();
    }


    /**
     * onPageSelected rebuilds the menu on every page change. The click listener captures the
     * position from build time, so it toggles the bookmark of the page that was shown then. On the
     * finish page the item is hidden.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.test, menu);

        MenuItem item = menu.findItem(R.id.flag_menuitem);


        if (viewPager != null) {
            int position = viewPager.getCurrentItem();
            if (position < testData.pages.size()) {
                boolean answered = testData.pages.get(position).isAnswered();
                item.setVisible(true);
                if (answered)
                    item.setIcon(R.drawable.ic_bmark_on);
                else
                    item.setIcon(R.drawable.ic_bmark_off);

            } else {
                item.setVisible(false);
            }
            item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {

                    testData.pages.get(position).setAnswered(!testData.pages.get(position).isAnswered());

                    if (testData.pages.get(position).isAnswered()) {
                        item.setIcon(R.drawable.ic_bmark_on);
                    } else {
                        item.setIcon(R.drawable.ic_bmark_off);
                    }
                    return true;
                }
            });
        }
        return true;
    }


    @OnClick(2131624227)
    public void takeScreenShot() {
        viewPager.setDrawingCacheEnabled(true);
        viewPager.buildDrawingCache(true);
        Bitmap bitmap = Bitmap.createBitmap(viewPager.getDrawingCache());
        if (bitmap != null && testData.test != null && testData.test.getQuestions() != null
                && viewPager.getCurrentItem() < testData.test.getQuestions().size()) {
            String title = "ExampleCo_" + testData.test.getQuestions().get(viewPager.getCurrentItem()).getId() + "_"
                    + UUID.randomUUID().toString() + ".png";
            if (MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, title,
                    "This is a screenshot of a question from Sat UP App") != null) {
                Toast.makeText(getApplicationContext(), "Screenshot is saved to Gallery!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Oops! Screenshot could not be saved.", Toast.LENGTH_SHORT).show();
            }
        }
        viewPager.setDrawingCacheEnabled(false);
        viewPager.destroyDrawingCache();
    }


    @OnClick(R.id.scratch_pad_view)
    public void drawSomething() {

        showFragment(new DrawingFragment());

        analytics.trackScreen("Scratchpad");


    }

    /**
     * Each call flips between hiding the toolbar and bottom bar, with dimmed system bars, and
     * showing them again. The decor flags are written only on API levels that support them.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final void toggleSystemUi() {

        int oldVisibility = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? getWindow().getDecorView().getSystemUiVisibility() : 0;
        int newVisibility = oldVisibility;

        if (!uiHidden) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                newVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE;
            }

            AnimationFactory.animateOut(bottomLayout);
            AnimationFactory.animateOut(toolbar);

            uiHidden = true;
        } else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                newVisibility = View.SYSTEM_UI_FLAG_VISIBLE;
            }
            AnimationFactory.animateIn(bottomLayout);
            AnimationFactory.animateIn(toolbar);
            uiHidden = false;
        }

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getWindow().getDecorView().setSystemUiVisibility(newVisibility);
        }
    }

    /**
     * Share writes the picture to a dot-prefixed folder and opens a share chooser. Save writes it
     * to a visible folder. Cancel only closes the dialog.
     */
    @OnClick(R.id.share_imageview)
    public void shareQuestion() {


        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);

        builder.setMessage("You can save this question for later or share with a friend.");

        builder.setPositiveButton("Share", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveQuestionImage(true);

            }
        });

        builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.setNegativeButton("Save", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveQuestionImage(false);

            }
        });


        Dialog dialog = builder.create();

        dialog.show();

    }

    /**
     * Writes the current question's captured bitmap as a PNG named with the current millisecond,
     * asks the media scanner to index it and, for sharing, sends it as a stream. Without a current
     * question fragment, for example on the finish page, only an error toast is shown.
     */
    private void saveQuestionImage(boolean share) {
        if (getCurrentQuestionFragment() != null) {
            Bitmap bitmap = getCurrentQuestionFragment().captureBitmap();
            File externalDirectory = Environment.getExternalStorageDirectory();
            File myDir = null;
            if (share) {
                myDir = new File(externalDirectory.getAbsolutePath() + "/.SatUpQuestions/");
            } else {
                myDir = new File(externalDirectory.getAbsolutePath() + "/SatUpQuestions/");
            }

            myDir.mkdirs();
            String fileName = "saved_question-" + System.currentTimeMillis() + ".png";
            File file = new File(myDir, fileName);

            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                // The stream is closed here and again in the finally block. A second close on a
                // FileOutputStream has no effect.
                fos.close();

                //Add the file to Gallery
                MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, new String[]{"image/jpeg"}, null);
                if (share) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/jpeg");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Can you help me for this question?");
                    startActivity(Intent.createChooser(shareIntent, "Share Question"));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                com.crashlytics.android.Crashlytics.logException(ex);
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception closeEx) {
                        closeEx.printStackTrace();
                    }
                }
            }
        } else {
            Toast.makeText(TestActivity.this, "An error occurred please try again later", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Clears the image cache and logs an "Unknown" exit unless one of the exit paths set exited.
     * It also drops every queued handler callback, so no delayed move touches unbound views, and
     * records the attempt as finished.
     */
    @Override
    protected void onDestroy() {
        clearActivityFlag();
        super.onDestroy();
        ImageCache cache = SBApplication.getInstance().peekImageCache();
        if (cache != null) {
            cache.clearCache();
        }
        if (!testData.exited) {
            long timeSpent = (System.currentTimeMillis() - testData.startTime) / 1000;
            logLeavingTest("Unknown", timeSpent);
        }
        handler.removeCallbacksAndMessages(null);
        if (unbinder != null) {
            unbinder.unbind();
        }
        saveAttemptState(0, false);
    }

    private void clearActivityFlag() {
        SBApplication.getCoreComponent().getPreferences().edit().putBoolean("TestActivity", false).apply();
    }

    @OnClick(R.id.calculator_view)
    void onCalculatorClicked() {

        Intent intent = new Intent(this, StartCalculatorActivity.class);
        startActivity(intent);


    }

    /**
     * Picks a uniformly random entry from the quotes array. The array must not be empty, because
     * nextInt(0) throws.
     */
    public String pickRandomQuote() {
        String[] quotes = getResources().getStringArray(R.array.finish_test_quotes_array);
        Random random = new Random();
        int number = random.nextInt(quotes.length);
        String quote = quotes[number];

        return quote;
    }

    /**
     * Besides clearing the image cache, this records the answer rate, time spent and current page
     * at the moment memory ran low.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        SBApplication.getInstance().getImageCache(getSupportFragmentManager()).clearCache();
        try {
            long timeSpentSeconds = (System.currentTimeMillis() - testData.startTime) / 1000;
            analytics.trackWithFlags("CX - Test_Low_Memory", new JSONObject()
                            .put("Answer Rate", getAnswerRate())
                            .put("Time Spent", timeSpentSeconds)
                            .put("Current Page", testData.currentPage + 1)
                            .put("ID", testData.difficulty)
                            .put("WorkoutID", testData.subjectName)
                            .put("QuestID", testData.topicName)
                    ,
                    1);

        } catch (JSONException jse) {
            jse.printStackTrace();


        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        super.onLowMemory();
        SBApplication.getInstance().getImageCache(getSupportFragmentManager()).clearCache();
    }


    /**
     * Returns the held finish fragment, or creates a new one when the weak reference is empty or
     * was collected.
     */
    final Fragment getFinishFragment() {


        if (finishTestFragmentRef == null || finishTestFragmentRef.get() == null) {
            finishTestFragmentRef = new WeakReference<>(FinishTestFragment.createInstance());

        }
        return finishTestFragmentRef.get();

    }

    /**
     * Adds the well-done fragment in intro form, before the quest's questions. The last argument
     * tells it whether this is an assignment section. Nothing is scheduled afterwards.
     */
    public void showWellDoneIntro() {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fragmentContainer.setVisibility(View.VISIBLE);

        transaction.add(R.id.fragment_container, WellDoneFragment.newInstance(SBApplication.getCoreComponent().getSession().getQuests(), testData.topicName, false, isWorkoutLastSection()),
                "welldone");
        transaction.commit();
    }

    /**
     * Adds the well-done fragment in completion form and schedules the move onward. The delay is
     * 10 seconds after the last quest and 5 seconds otherwise.
     */
    public void showWellDoneAndAdvance() {

        testData.welldoneShown = true;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fragmentContainer.setVisibility(View.VISIBLE);

        transaction.add(R.id.fragment_container, WellDoneFragment.newInstance(SBApplication.getCoreComponent().getSession().getQuests(), testData.topicName, true, isWorkoutLastSection()),
                "welldone");
        transaction.commit();

        int delay = testData.questIndex == testData.questionCount - 1 ? 10000 : 5000;
        scheduleAutoAdvance(delay);
    }

    /**
     * After the delay, a diagnostic section that has not yet run the profile wizard opens it.
     * Everything else opens the stats screen.
     */
    private void scheduleAutoAdvance(int delay) {
        pendingRunnable = new Runnable() {

            @Override
            public void run() {
                // Once run, it is no longer pending: a later pause does not re-post it on resume.
                pendingRunnable = null;
                if (isWorkoutFirstSection() && !testData.profileWizardDone)
                    openProfileWizard();
                else
                    openStatActivity();
            }
        };
        handler.postDelayed(pendingRunnable, delay);

    }


    /**
     * An auto-advance cut short by onPause is posted again with a fixed three-second delay, but
     * only outside review. The chronometer restarts from its stored base once the test has
     * started.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (resumeDelayPending && !testData.reviewMode) {
            scheduleAutoAdvance(3000);
            resumeDelayPending = false;
        }
        if (testData.startedAt != -1) {
            testDurationChronometer.setBase(testData.startedAt);
            testDurationChronometer.start();

        }
    }

    /**
     * Removing the runnable stops the stats screen or wizard from opening while the activity is
     * paused.
     */
    @Override
    protected void onPause() {

        if (pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
            resumeDelayPending = true;
        }


        super.onPause();
    }

    /**
     * The diagnostic is a workout quest whose type matches WorkoutKeys.diagnosticType. It alone
     * gets the reminder prompt, the diagnostic-completed event and the profile wizard.
     */
    final boolean isWorkoutFirstSection() {
        return testData.mode == TestKeys.STATE_CONTINUE && testData.workoutType != null && testData.workoutType.equals(WorkoutKeys.diagnosticType);
    }

    /**
     * True for a workout quest whose type is WorkoutKeys.assignmentType. It is passed to the
     * well-done fragment.
     */
    private boolean isWorkoutLastSection() {
        return testData.mode == TestKeys.STATE_CONTINUE && testData.workoutType != null && testData.workoutType.equals(WorkoutKeys.assignmentType);
    }

    /**
     * Writes the unfinished-attempt flag and the attempt start time together in one asynchronous
     * apply.
     */
    private void saveAttemptState(long attemptStartTime, boolean unCompletedTest) {

        SharedPreferences.Editor editor = SBApplication.getCoreComponent().getPreferences().edit();
        editor.putBoolean("UnCompletedTest", unCompletedTest);
        editor.putLong("AttemptToStartTest", attemptStartTime);
        editor.apply();
    }

    @Override
    public void handleAction(SBAction sbAction) {
        if (sbAction != null) {
            boolean extract = true;
            switch (sbAction.getType()) {
                case "rate_question":
                    rateCurrentQuestion();
                    break;

                default:
                    super.handleAction(sbAction);
                    extract = false;
                    break;
            }
            if (extract)
                onActionHandled(sbAction);
        }
    }


    /**
     * Opens the rating dialog for the question on screen, with the rating suggested by its current
     * answer.
     */
    private void rateCurrentQuestion() {
        Question question = getCurrentQuestion();

        showFragment(RateQuestionFragment.newInstance(testData.test.getTestID(), question.getId(), getCurrentQuestionRating()));

    }

    private int getCurrentQuestionRating() {

        return getQuestionRating(viewPager.getCurrentItem());
    }


    /**
     * Cancelling stops the ticks while the screen is hidden. The reference is kept so onRestart
     * can start the countdown again.
     */
    @Override
    protected void onStop() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (countDownTimer != null) {
            testData.countdownLimit = testData.test.getTimeGiven() - testData.countdownLimit;
            startCountdown();
        }
    }

    /**
     * Uses the question and page item on screen. It returns 1 when there is none, such as on the
     * finish page.
     */
    private int getQuestionRating(int position) {
        Question question = getCurrentQuestion();
        QuestionPageItem item = getCurrentPageItem();

        if (question != null && item != null) {
            return getQuestionRating(question, item);
        }
        return 1;
    }

    /**
     * 0 means correct, 2 means wrong and 1 means no answer. For example, a grid-in label "0.5"
     * against an answer text of "1/2" gives 0 when CardViewHelper finds them numerically equal,
     * and a multiple-choice pick of a wrong answer gives 2.
     */
    private int getQuestionRating(Question question, QuestionPageItem item) {
        int rating = 1;
        if (question.getType().equals("grid-in")) {

            if (item.getLabel() != null) {

                rating = CardViewHelper.areNumericallyEqual(item.getLabel(), question.getAnswers().get(0).getText()) ? 0 : 2;
            }

        } else if (item.getSelectedIndex() > -1 && item.getSelectedIndex() < question.getAnswers().size()
                ) {
            Answer answer = question.getAnswers().get(item.getSelectedIndex());
            rating = answer != null && answer.getCorrect() ? 0 : 2;
        }
        return rating;
    }

}
