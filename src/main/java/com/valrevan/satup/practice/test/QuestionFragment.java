/*
 * Shows one question of the host's test as a page. newInstance puts the page index and the initial
 * review flag in the arguments, and onCreate reads them back. onCreateView looks up the question
 * and its passage in the host's testData and loads their HTML into web views, using the passage's
 * asset URL as the base path. Answers come either as a tapped choice row or as typed grid-in text;
 * both paths add elapsed time to the page item and report to the host through TestCallbacks.
 * Review mode holds when the argument or callbacks.isReady() says so, and applyReviewMode then
 * locks input and colors the rows.
 */
package com.valrevan.satup.practice.test;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import java.util.HashMap;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.config.DomainConfig;
import com.valrevan.satup.utils.WebServiceErrorReporter;
import com.valrevan.satup.webservice.datamodel.actions.ActionResponse;
import com.valrevan.satup.core.BaseActivity;
import com.valrevan.satup.core.PracticeBaseActivity;
import com.valrevan.satup.customview.ContentStyle;
import com.valrevan.satup.customview.SBBaseWebView;
import com.valrevan.satup.customview.SBWebView;
import com.valrevan.satup.dialogs.TutorRequestDialog;
import com.valrevan.satup.webservice.datamodel.test.Answer;
import com.valrevan.satup.webservice.datamodel.test.PassageDetail;
import com.valrevan.satup.webservice.datamodel.test.Question;
import com.valrevan.satup.webservice.datamodel.test.Test;

/**
 * One page of TestActivity: a question with its passage and its answers (a list of choices, or a
 * grid-in field), and in review its solution. The page item of the host's testData holds what the
 * user chose; the host hears of every choice through TestCallbacks.
 */
public class QuestionFragment extends Fragment {

    LinearLayout answerListView;
    TextView txtPassageToogle;
    SBBaseWebView webviewPassage;
    View questionAndPassageLayout;
    SBWebView webviewQuestionText;
    SBWebView webviewQuestionExplanation;
    View gridinAnswerLayout;
    EditText editAnswer;
    TextView txtCorrectAnswer;
    ScrollView scrollView;
    LinearLayout solutionLayout;
    LinearLayout solutionsWrapperLayout;
    View txtRequestTutorFromSolution;
    View txtRequestTutorFromReview;

    /**
     * Index into both testData.pages and the test's question list, so the two lists must line up.
     */
    private int pageIndex;
    /**
     * After onCreate this only ever goes from false to true in this class.
     */
    private boolean reviewMode;
    private boolean passageShown;
    private Question question;
    private TestCallbacks callbacks;
    private Unbinder unbinder;

    public static QuestionFragment newInstance(QuestionPageItem item, boolean reviewMode) {
        QuestionFragment fragment = new QuestionFragment();
        Bundle args = new Bundle();
        args.putInt("pageIndex", item.getPageIndex());
        args.putBoolean("reviewMode", reviewMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageIndex = getArguments().getInt("pageIndex");
        reviewMode = getArguments().getBoolean("reviewMode");
        // The host activity must implement TestCallbacks, or the cast fails.
        callbacks = (TestCallbacks) getActivity();
    }

    private PracticeBaseActivity host() {
        return (PracticeBaseActivity) getActivity();
    }

    private QuestionPageItem item() {
        // The page item holds the stored selection, grid-in label and timing for this page; reads
        // go through the host each time.
        return host().testData.pages.get(pageIndex);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question, container, false);
        unbinder = ButterKnife.bind(this, view);
        Test test = host().testData.test;
        question = test.getQuestions().get(pageIndex);
        // The review state of the host wins over the one this page was created with.
        reviewMode = reviewMode || callbacks.isReady();

        // There is no passage when the question has no passage id or the test carries no passage
        // map, and the base path is then empty.
        PassageDetail passage = question.getPassageId() != null && test.getPassages() != null
                ? test.getPassages().get(question.getPassageId()) : null;
        String basePath = passage != null && passage.getAsset_url() != null ? passage.getAsset_url() : "";
        webviewQuestionText.setCommonSettings(getFragmentManager());
        webviewQuestionExplanation.setCommonSettings(getFragmentManager());
        webviewPassage.setCommonSettings(getFragmentManager());
        webviewQuestionText.loadHtml(question.getText(), basePath);
        if (passage != null) {
            webviewPassage.loadHtml(passage.getPassage(), basePath);
            txtPassageToogle.setVisibility(View.VISIBLE);
        } else {
            txtPassageToogle.setVisibility(View.GONE);
        }
        showPassage(false);

        // Any type other than "grid-in" is shown as a list of lettered choices.
        if (question.getType().equals("grid-in")) {
            answerListView.setVisibility(View.GONE);
            gridinAnswerLayout.setVisibility(View.VISIBLE);
            // Restores text typed earlier on this page.
            if (item().getLabel() != null)
                editAnswer.setText(item().getLabel());
            // Added after the restored text is set, so restoring it reports no answer and counts
            // no time.
            editAnswer.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!reviewMode) {
                        addTimeSpent();
                        String text = s.toString().trim();
                        // Blank or whitespace-only input is reported as null, which clears the
                        // page's answer; " 12 " is reported as "12".
                        callbacks.onTextEntered(pageIndex, text.isEmpty() ? null : text);
                    }
                }
            });
        } else {
            gridinAnswerLayout.setVisibility(View.GONE);
            populateAnswers(inflater, basePath);
        }

        Answer correct = question.getCorrectAnswer();
        // In review the correct answer shows as its letter for choice questions or as its text for
        // grid-in; with no correct answer the argument is empty.
        txtCorrectAnswer.setText(getString(R.string.correct_answer_is, correct != null ? correctLabel(correct) : ""));
        webviewQuestionExplanation.setType(ContentStyle.QUESTION_EXPLENATION);
        // The solution side shows the question text again, next to the explanation.
        webviewQuestionExplanation.loadHtml(question.getText(), basePath);
        populateSolution(inflater, basePath);
        // Runs after the rows exist so that markAnswers can color them; showQuestion then starts
        // the page on the question side.
        applyReviewMode();
        showQuestion();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A page made before the test went into review shows the review once it is shown again.
        if (isVisibleToUser && getView() != null && !reviewMode && callbacks.isReady()) {
            reviewMode = true;
            applyReviewMode();
        }
    }

    private String correctLabel(Answer correct) {
        if (question.getType().equals("grid-in"))
            return correct.getText();
        // The choice letter comes from the answer's position: index 0 gives 'A' and index 2 gives
        // 'C'.
        return String.valueOf((char) ('A' + question.getAnswers().indexOf(correct)));
    }

    private void populateAnswers(LayoutInflater inflater, String basePath) {
        // Clears earlier rows so that a rebuild adds no duplicates.
        answerListView.removeAllViews();
        for (int i = 0; i < question.getAnswers().size(); i++) {
            // Captured per row so that each listener selects its own choice.
            final int index = i;
            View row = inflater.inflate(R.layout.question_answer_row, answerListView, false);
            QuestionFragment$ViewHolder holder = new QuestionFragment$ViewHolder(row);
            holder.txtSelectionChar.setText(String.valueOf((char) ('A' + i)));
            holder.webviewSelectionText.setCommonSettings(getFragmentManager());
            holder.webviewSelectionText.loadHtml(question.getAnswers().get(i).getText(), basePath);
            View.OnClickListener select = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectAnswer(index);
                }
            };
            row.setOnClickListener(select);
            // The web view gets the same listener, so taps on the answer text also select it.
            holder.webviewSelectionText.setOnClickListener(select);
            answerListView.addView(row);
        }
        // Shows any choice already stored in the page item.
        markAnswers();
    }

    private void populateSolution(LayoutInflater inflater, String basePath) {
        solutionsWrapperLayout.removeAllViews();
        // With no explanation the solution area stays empty.
        if (question.getExplanation() == null)
            return;
        View row = inflater.inflate(R.layout.question_solution_row, solutionsWrapperLayout, false);
        final QuestionFragment$SolutionViewHolder holder = new QuestionFragment$SolutionViewHolder(row);
        holder.webviewSolution.setCommonSettings(getFragmentManager());
        holder.webviewSolution.loadHtml(question.getExplanation(), basePath);
        holder.txtHideOrShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the solution's visibility and sets the label to the opposite
                // action.
                boolean shown = holder.webviewSolution.getVisibility() == View.VISIBLE;
                holder.webviewSolution.setVisibility(shown ? View.GONE : View.VISIBLE);
                holder.txtHideOrShow.setText(shown ? R.string.show_solution : R.string.hide_solution);
            }
        });
        solutionsWrapperLayout.addView(row);
    }

    /**
     * A choice is taken only while the test runs; picking the chosen answer again clears it.
     */
    final void selectAnswer(int index) {
        if (reviewMode)
            return;
        // Tapping the stored choice clears it: with index 1 stored, tapping 1 reports -1 and
        // false, and tapping 3 reports 3 and true.
        int selected = item().getSelectedIndex() == index ? -1 : index;
        // Time is added on every change of answer, not only the first.
        addTimeSpent();
        callbacks.onResult(pageIndex, selected, selected != -1);
        // The highlight follows whatever selection the page item holds after onResult.
        markAnswers();
    }

    /**
     * Adds the time since the page was last shown (or last answered) to the page's time spent.
     */
    private void addTimeSpent() {
        QuestionPageItem item = item();
        long now = System.currentTimeMillis();
        // A zero viewed time means there is no stamp yet, so only the stamp is set. With a stamp
        // of 10,000 and now at 13,500, 3,500 ms are added to the position field, which holds the
        // time spent.
        if (item.getViewedTime() > 0)
            item.setPosition(item.getPosition() + (int) (now - item.getViewedTime()));
        item.setViewedTime(now);
    }

    private void markAnswers() {
        int selected = item().getSelectedIndex();
        for (int i = 0; i < answerListView.getChildCount(); i++) {
            View row = answerListView.getChildAt(i);
            int color = R.color.practice_answer_normal;
            // In review the correct choice is marked correct even when it was chosen, and a chosen
            // wrong one is marked wrong. With B correct and D chosen, review shows B correct, D
            // wrong and the rest normal, while a running test highlights only D.
            if (reviewMode && question.getAnswers().get(i).getCorrect())
                color = R.color.practice_answer_correct;
            else if (reviewMode && i == selected)
                color = R.color.practice_answer_wrong;
            else if (i == selected)
                color = R.color.practice_answer_selected;
            row.setBackgroundResource(color);
            // The selected flag follows the stored choice in both modes.
            row.setSelected(i == selected);
        }
    }

    private void applyReviewMode() {
        // Locks the grid-in field in review; choice rows are locked by the check in selectAnswer.
        editAnswer.setEnabled(!reviewMode);
        txtCorrectAnswer.setVisibility(reviewMode ? View.VISIBLE : View.GONE);
        txtRequestTutorFromReview.setVisibility(reviewMode ? View.VISIBLE : View.GONE);
        // Grid-in pages have no rows, so there is nothing to color.
        if (answerListView.getChildCount() > 0)
            markAnswers();
    }

    public void showQuestion() {
        // Checks the host again, because the test may have gone into review since the view was
        // built.
        reviewMode = reviewMode || callbacks.isReady();
        applyReviewMode();
        questionAndPassageLayout.setVisibility(View.VISIBLE);
        solutionLayout.setVisibility(View.GONE);
    }

    public void showSolution() {
        questionAndPassageLayout.setVisibility(View.GONE);
        solutionLayout.setVisibility(View.VISIBLE);
        // Starts the solution at its top instead of at the question's scroll offset.
        scrollView.scrollTo(0, 0);
    }

    public void tooglePassageMode() {
        showPassage(!passageShown);
    }

    private void showPassage(boolean show) {
        passageShown = show;
        webviewPassage.setVisibility(show ? View.VISIBLE : View.GONE);
        txtPassageToogle.setText(show ? R.string.hide_passage : R.string.show_passage);
    }

    /**
     * A tap anywhere on the page lets the host show or hide its bars.
     */
    public void notifyClickEvent() {
        callbacks.onFinish();
    }

    public void requestTutor(View view) {
        BaseActivity activity = (BaseActivity) getActivity();
        HashMap<String, String> body = new HashMap<>();
        body.put("question_id", question.getId());
        // Tells the server which of the two tutor links was tapped.
        body.put("source", view == txtRequestTutorFromReview ? "review" : "solution");
        // Sent asynchronously and only logged on error; the dialog below opens at once, whatever
        // the outcome.
        SBApplication.getCoreComponent().getHiddenRestAdapter()
                .sendTutorRequest(DomainConfig.getSuiteName(), activity.getCurrentUser().getUserId(), body)
                .enqueue(new Callback<ActionResponse>() {
                    @Override
                    public void onResponse(Call<ActionResponse> call, Response<ActionResponse> response) {
                        if (!response.isSuccessful())
                            WebServiceErrorReporter.logWebServiceError("TutorRequest", response);
                    }

                    @Override
                    public void onFailure(Call<ActionResponse> call, Throwable t) {
                        WebServiceErrorReporter.reportError("TutorRequest", t.toString());
                    }
                });
        activity.showDialogFragment(new TutorRequestDialog());
    }

    /**
     * Draws the whole page content, not only its visible part, into a bitmap.
     */
    public Bitmap captureBitmap() {
        View content = scrollView.getChildAt(0);
        // At least 1x1, because createBitmap rejects zero sizes, as before the content is laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, content.getWidth()), Math.max(1, content.getHeight()), Bitmap.Config.ARGB_8888);
        content.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skipped when onCreateView never ran.
        if (unbinder != null)
            unbinder.unbind();
    }
}
