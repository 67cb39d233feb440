/*
 * Binds the scheduling dialog's views with Butter Knife. The constructor finds each required view
 * by id, casts it into the fragment's field and attaches debounced click listeners that call
 * selectStartDate, selectEndDate and sendDates. The three clickable views are also kept here, so
 * unbind can null the fragment's view fields and then detach their listeners.
 */
package com.valrevan.satup.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.core.BaseBlurDialog_ViewBinding;

public class SessionSchedulingFragment_ViewBinding<T extends SessionSchedulingFragment> extends BaseBlurDialog_ViewBinding<T> {
  /**
   * Kept only so unbind can clear their click listeners.
   */
  private View startDateView;
  private View endDateView;
  private View sendButtonView;

  public SessionSchedulingFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws if the id is missing from the layout, using the description string
    // in the message. castView likewise reports a view of the wrong type.
    view = Utils.findRequiredView(source, R.id.textViewStartDate, "field 'txtStart' and method 'selectStartDate'");
    target.txtStart = Utils.castView(view, R.id.textViewStartDate, "field 'txtStart'", TextView.class);
    startDateView = view;
    view.setOnClickListener(new SelectStartDateClick(this, target));
    view = Utils.findRequiredView(source, R.id.textViewEndDate, "field 'txtEnd' and method 'selectEndDate'");
    target.txtEnd = Utils.castView(view, R.id.textViewEndDate, "field 'txtEnd'", TextView.class);
    endDateView = view;
    view.setOnClickListener(new SelectEndDateClick(this, target));
    view = Utils.findRequiredView(source, R.id.sendButton, "field 'sendButton' and method 'sendDates'");
    target.sendButton = Utils.castView(view, R.id.sendButton, "field 'sendButton'", Button.class);
    sendButtonView = view;
    view.setOnClickListener(new SendDatesClick(this, target));
    // sendResult and progressBar have no click handler, so they are bound directly as typed views.
    target.sendResult = Utils.findRequiredViewAsType(source, R.id.sendResult, "field 'sendResult'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.sendProgressButton, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local before super.unbind(), so the clearing below has it whatever the
    // superclass does to the field.
    T target = this.target;

    super.unbind();

    target.txtStart = null;
    target.txtEnd = null;
    target.sendButton = null;
    target.sendResult = null;
    target.progressBar = null;

    // Detaching the listeners drops the click objects' references to the fragment.
    startDateView.setOnClickListener(null);
    startDateView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
  }

  /**
   * Debounced, so a quick second tap is ignored rather than opening another date picker.
   */
  static class SelectStartDateClick extends DebouncingOnClickListener {
    final SessionSchedulingFragment_ViewBinding binding;
    final SessionSchedulingFragment fragment;

    SelectStartDateClick(SessionSchedulingFragment_ViewBinding binding, SessionSchedulingFragment fragment) {
      this.binding = binding;
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      this.fragment.selectStartDate();
    }
  }

  /**
   * Same debouncing for the end date field.
   */
  static class SelectEndDateClick extends DebouncingOnClickListener {
    final SessionSchedulingFragment_ViewBinding binding;
    final SessionSchedulingFragment fragment;

    SelectEndDateClick(SessionSchedulingFragment_ViewBinding binding, SessionSchedulingFragment fragment) {
      this.binding = binding;
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      this.fragment.selectEndDate();
    }
  }

  /**
   * Debouncing keeps a double tap from calling sendDates, and so submitSession, twice.
   */
  static class SendDatesClick extends DebouncingOnClickListener {
    final SessionSchedulingFragment_ViewBinding binding;
    final SessionSchedulingFragment fragment;

    SendDatesClick(SessionSchedulingFragment_ViewBinding binding, SessionSchedulingFragment fragment) {
      this.binding = binding;
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      this.fragment.sendDates();
    }
  }
}
