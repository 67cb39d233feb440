/*
 * Binds QuestionFragment's view fields and click handlers. The constructor looks up each required
 * view by id, casts it where the field is typed, and stores it on the target. For each clickable
 * view it also keeps a private reference so that unbind can detach the listener. The passage
 * toggle calls tooglePassageMode, the two tutor buttons call requestTutor, and the other clickable
 * views call notifyClickEvent. unbind first nulls the target's fields, then clears the listeners,
 * then drops the target, so calling it twice throws.
 */
package com.valrevan.satup.practice.test;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBBaseWebView;
import com.valrevan.satup.customview.SBWebView;

public class QuestionFragment_ViewBinding<T extends QuestionFragment> implements Unbinder {
  protected T target;

  /**
   * These private copies are separate from the target's fields so the listeners can still be
   * removed in unbind after those fields have been set to null.
   */
  private View answerListView;

  private View passageToggleView;

  private View passageWebviewView;

  private View questionAndPassageLayoutView;

  private View questionTextWebviewView;

  private View explanationWebviewView;

  private View gridinAnswerLayoutView;

  private View scrollViewView;

  private View solutionLayoutView;

  private View requestTutorFromSolutionView;

  private View requestTutorFromReviewView;

  public QuestionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method if the layout has no view
    // with this id, so every id here must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.answerList, "field 'answerListView' and method 'notifyClickEvent'");
    target.answerListView = Utils.castView(view, R.id.answerList, "field 'answerListView'", LinearLayout.class);
    answerListView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before it calls the target
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.notifyClickEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.passage_toogle_textview, "field 'txtPassageToogle' and method 'tooglePassageMode'");
    target.txtPassageToogle = Utils.castView(view, R.id.passage_toogle_textview, "field 'txtPassageToogle'", TextView.class);
    passageToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tooglePassageMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.passage_webview, "field 'webviewPassage' and method 'notifyClickEvent'");
    target.webviewPassage = Utils.castView(view, R.id.passage_webview, "field 'webviewPassage'", SBBaseWebView.class);
    passageWebviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.notifyClickEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.question_and_passage_layout, "field 'questionAndPassageLayout' and method 'notifyClickEvent'");
    // This field is typed as a plain View, so it is assigned without a cast, unlike the typed
    // fields above.
    target.questionAndPassageLayout = view;
    questionAndPassageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.notifyClickEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.question_text_webview, "field 'webviewQuestionText' and method 'notifyClickEvent'");
    target.webviewQuestionText = Utils.castView(view, R.id.question_text_webview, "field 'webviewQuestionText'", SBWebView.class);
    questionTextWebviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.notifyClickEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.explanation_webview, "field 'webviewQuestionExplanation' and method 'notifyClickEvent'");
    target.webviewQuestionExplanation = Utils.castView(view, R.id.explanation_webview, "field 'webviewQuestionExplanation'", SBWebView.class);
    explanationWebviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.notifyClickEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.gridin_answer_layout, "field 'gridinAnswerLayout' and method 'notifyClickEvent'");
    target.gridinAnswerLayout = view;
    gridinAnswerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.notifyClickEvent();
      }
    });
    // Views without a click handler are found and cast in a single call, and they need no private
    // reference because there is no listener to remove.
    target.editAnswer = Utils.findRequiredViewAsType(source, R.id.answer_edittext, "field 'editAnswer'", EditText.class);
    target.txtCorrectAnswer = Utils.findRequiredViewAsType(source, R.id.correct_answer_textview, "field 'txtCorrectAnswer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scrollview, "field 'scrollView' and method 'notifyClickEvent'");
    target.scrollView = Utils.castView(view, R.id.scrollview, "field 'scrollView'", ScrollView.class);
    scrollViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.notifyClickEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.solutionLayout, "field 'solutionLayout' and method 'notifyClickEvent'");
    target.solutionLayout = Utils.castView(view, R.id.solutionLayout, "field 'solutionLayout'", LinearLayout.class);
    solutionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.notifyClickEvent();
      }
    });
    target.solutionsWrapperLayout = Utils.findRequiredViewAsType(source, R.id.solutionsWrapperLayout, "field 'solutionsWrapperLayout'", LinearLayout.class);
    // Both tutor buttons route to the same requestTutor method and pass the clicked view, so that
    // method receives which of the two was pressed.
    view = Utils.findRequiredView(source, R.id.request_tutor_from_solution_textbotton, "field 'txtRequestTutorFromSolution' and method 'requestTutor'");
    target.txtRequestTutorFromSolution = view;
    requestTutorFromSolutionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.requestTutor(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.request_tutor_from_review_textbotton, "field 'txtRequestTutorFromReview' and method 'requestTutor'");
    target.txtRequestTutorFromReview = view;
    requestTutorFromReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.requestTutor(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target's fields are cleared first so the fragment no longer holds the views once the
    // bindings are released.
    target.answerListView = null;
    target.txtPassageToogle = null;
    target.webviewPassage = null;
    target.questionAndPassageLayout = null;
    target.webviewQuestionText = null;
    target.webviewQuestionExplanation = null;
    target.gridinAnswerLayout = null;
    target.editAnswer = null;
    target.txtCorrectAnswer = null;
    target.scrollView = null;
    target.solutionLayout = null;
    target.solutionsWrapperLayout = null;
    target.txtRequestTutorFromSolution = null;
    target.txtRequestTutorFromReview = null;

    // The listeners are removed through the private copies, because the target's fields were set
    // to null just above; this also stops the anonymous listeners from holding the fragment.
    answerListView.setOnClickListener(null);
    answerListView = null;
    passageToggleView.setOnClickListener(null);
    passageToggleView = null;
    passageWebviewView.setOnClickListener(null);
    passageWebviewView = null;
    questionAndPassageLayoutView.setOnClickListener(null);
    questionAndPassageLayoutView = null;
    questionTextWebviewView.setOnClickListener(null);
    questionTextWebviewView = null;
    explanationWebviewView.setOnClickListener(null);
    explanationWebviewView = null;
    gridinAnswerLayoutView.setOnClickListener(null);
    gridinAnswerLayoutView = null;
    scrollViewView.setOnClickListener(null);
    scrollViewView = null;
    solutionLayoutView.setOnClickListener(null);
    solutionLayoutView = null;
    requestTutorFromSolutionView.setOnClickListener(null);
    requestTutorFromSolutionView = null;
    requestTutorFromReviewView.setOnClickListener(null);
    requestTutorFromReviewView = null;

    // Dropping the target last is what makes a later unbind call hit the "already cleared" check.
    this.target = null;
  }
}
