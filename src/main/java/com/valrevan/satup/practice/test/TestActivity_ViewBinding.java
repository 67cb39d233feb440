/*
 * Connects the test screen's layout to the activity. The constructor looks up each required view
 * in the source view, stores it in the matching activity field, and attaches click listeners that
 * call the activity's handler methods. unbind undoes this: it clears the activity's fields,
 * removes every listener it added, and drops its own references. The object holds the activity and
 * seven clicked views between the two calls. unbind may run only once per instance.
 */
package com.valrevan.satup.practice.test;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class TestActivity_ViewBinding<T extends TestActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared as the last step of unbind. A null value means the binding
   * has already been released.
   */
  protected T target;

  /**
   * These seven fields hold the views that were given click listeners, so unbind can detach
   * exactly those listeners. The photo and share views have no activity field, so these are the
   * only references kept to them.
   */
  private View scratchPadClickView;

  private View calculatorClickView;

  private View showSolutionClickView;

  private View reportClickView;

  private View dnaClickView;

  private View photoClickView;

  private View shareClickView;

  /**
   * Each lookup throws if the id is missing from source or the view has the wrong type. The quoted
   * text names the field or method in the error message. So source must contain every listed id,
   * and fields are assigned in order up to the first failure.
   */
  public TestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.testModeBottomLayout = Utils.findRequiredViewAsType(source, R.id.testmode_bottom_layout, "field 'testModeBottomLayout'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.practiceReadyLayout = Utils.findRequiredViewAsType(source, R.id.practice_ready_layout, "field 'practiceReadyLayout'", RelativeLayout.class);
    target.generatingPracticeLayout = Utils.findRequiredViewAsType(source, R.id.practice_generating_layout, "field 'generatingPracticeLayout'", RelativeLayout.class);
    target.reviewModeBottomLayout = Utils.findRequiredViewAsType(source, R.id.reviewmode_bottom_layout, "field 'reviewModeBottomLayout'", LinearLayout.class);
    target.testDurationChronometer = Utils.findRequiredViewAsType(source, R.id.test_chronometer, "field 'testDurationChronometer'", Chronometer.class);
    target.txtCountDownDuration = Utils.findRequiredViewAsType(source, R.id.countdown_chronometer, "field 'txtCountDownDuration'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View, cast for the
    // field, kept in a click field, and then given its listener. Its description names both uses,
    // so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.scratch_pad_view, "field 'scratchPadView' and method 'drawSomething'");
    target.scratchPadView = Utils.castView(view, R.id.scratch_pad_view, "field 'scratchPadView'", ImageView.class);
    scratchPadClickView = view;
    view.setOnClickListener(new DrawSomethingClick(this, target));
    view = Utils.findRequiredView(source, R.id.calculator_view, "field 'calculatorView' and method 'onCalculatorClicked'");
    target.calculatorView = Utils.castView(view, R.id.calculator_view, "field 'calculatorView'", ImageView.class);
    calculatorClickView = view;
    view.setOnClickListener(new CalculatorClick(this, target));
    view = Utils.findRequiredView(source, R.id.show_solution_textview, "field 'txtShowSolution' and method 'showSolutionClicked'");
    target.txtShowSolution = Utils.castView(view, R.id.show_solution_textview, "field 'txtShowSolution'", TextView.class);
    showSolutionClickView = view;
    view.setOnClickListener(new ShowSolutionClick(this, target));
    target.sendingTextResultLayout = Utils.findRequiredViewAsType(source, R.id.sending_test_result, "field 'sendingTextResultLayout'", RelativeLayout.class);
    target.txtLoadingTest = Utils.findRequiredViewAsType(source, R.id.practice_generating_textview, "field 'txtLoadingTest'", TextView.class);
    target.txtLoadedTest = Utils.findRequiredViewAsType(source, R.id.practice_ready_description_textview, "field 'txtLoadedTest'", TextView.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.start_practice_button, "field 'btnStart'", Button.class);
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.fragmentContainer = Utils.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
    view = Utils.findRequiredView(source, R.id.report_imageview, "field 'reportImageView' and method 'reportQuestion'");
    target.reportImageView = Utils.castView(view, R.id.report_imageview, "field 'reportImageView'", ImageView.class);
    reportClickView = view;
    view.setOnClickListener(new ReportQuestionClick(this, target));
    view = Utils.findRequiredView(source, R.id.dna_view, "field 'imgQuestionDNA' and method 'getQDNA'");
    target.imgQuestionDNA = Utils.castView(view, R.id.dna_view, "field 'imgQuestionDNA'", ImageView.class);
    dnaClickView = view;
    view.setOnClickListener(new QDNAClick(this, target));
    // The photo and share views are only click targets, so no cast is done and no activity field
    // is set.
    view = Utils.findRequiredView(source, R.id.photo_view, "method 'takeScreenShot'");
    photoClickView = view;
    view.setOnClickListener(new TakeScreenShotClick(this, target));
    view = Utils.findRequiredView(source, R.id.share_view, "method 'shareQuestion'");
    shareClickView = view;
    view.setOnClickListener(new ShareQuestionClick(this, target));
  }

  /**
   * Copies target to a local and throws IllegalStateException on a second call. It then clears
   * every activity field and removes each listener, so the views no longer hold click objects that
   * reference the activity. Nulling target at the end makes any later call fail the check.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.testModeBottomLayout = null;
    target.viewPager = null;
    target.practiceReadyLayout = null;
    target.generatingPracticeLayout = null;
    target.reviewModeBottomLayout = null;
    target.testDurationChronometer = null;
    target.txtCountDownDuration = null;
    target.scratchPadView = null;
    target.calculatorView = null;
    target.txtShowSolution = null;
    target.sendingTextResultLayout = null;
    target.txtLoadingTest = null;
    target.txtLoadedTest = null;
    target.btnStart = null;
    target.bottomLayout = null;
    target.fragmentContainer = null;
    target.reportImageView = null;
    target.imgQuestionDNA = null;

    // Each listener is removed before its stored view is dropped, because after nulling there is
    // no other way to reach that view.
    scratchPadClickView.setOnClickListener(null);
    scratchPadClickView = null;
    calculatorClickView.setOnClickListener(null);
    calculatorClickView = null;
    showSolutionClickView.setOnClickListener(null);
    showSolutionClickView = null;
    reportClickView.setOnClickListener(null);
    reportClickView = null;
    dnaClickView.setOnClickListener(null);
    dnaClickView = null;
    photoClickView.setOnClickListener(null);
    photoClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;

    this.target = null;
  }

  /**
   * Each click class below extends the debouncing listener, whose doClick forwards to one activity
   * method. Each holds the activity directly, which is why unbind detaches them.
   */
  static class DrawSomethingClick extends DebouncingOnClickListener {
    final TestActivity_ViewBinding binding;

    final TestActivity activity;

    DrawSomethingClick(TestActivity_ViewBinding binding, TestActivity activity) {
      super();
      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.drawSomething();
    }
  }

  static class CalculatorClick extends DebouncingOnClickListener {
    final TestActivity_ViewBinding binding;

    final TestActivity activity;

    CalculatorClick(TestActivity_ViewBinding binding, TestActivity activity) {
      super();
      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.onCalculatorClicked();
    }
  }

  static class ShowSolutionClick extends DebouncingOnClickListener {
    final TestActivity_ViewBinding binding;

    final TestActivity activity;

    ShowSolutionClick(TestActivity_ViewBinding binding, TestActivity activity) {
      super();
      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.showSolutionClicked();
    }
  }

  static class ReportQuestionClick extends DebouncingOnClickListener {
    final TestActivity_ViewBinding binding;

    final TestActivity activity;

    ReportQuestionClick(TestActivity_ViewBinding binding, TestActivity activity) {
      super();
      this.binding = binding;
      this.activity = activity;
    }

    /**
     * The report and DNA handlers receive the clicked view. The other handlers take no arguments.
     */
    @Override
    public void doClick(View view) {
      activity.reportQuestion(view);
    }
  }

  static class QDNAClick extends DebouncingOnClickListener {
    final TestActivity_ViewBinding binding;

    final TestActivity activity;

    QDNAClick(TestActivity_ViewBinding binding, TestActivity activity) {
      super();
      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.getQDNA(view);
    }
  }

  static class TakeScreenShotClick extends DebouncingOnClickListener {
    final TestActivity_ViewBinding binding;

    final TestActivity activity;

    TakeScreenShotClick(TestActivity_ViewBinding binding, TestActivity activity) {
      super();
      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.takeScreenShot();
    }
  }

  static class ShareQuestionClick extends DebouncingOnClickListener {
    final TestActivity_ViewBinding binding;

    final TestActivity activity;

    ShareQuestionClick(TestActivity_ViewBinding binding, TestActivity activity) {
      super();
      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.shareQuestion();
    }
  }
}
