/*
 * Connects three buttons in a fragment's layout to its navigation methods, and later detaches
 * them, under ButterKnife's Unbinder contract. The constructor looks up customize_test_button,
 * start_synonym_game_button and start_practice_button and keeps each view. On each it sets a
 * debouncing click listener that passes the clicked view to goToTestScreen, goToVocabGameScreen or
 * goToFlashCardScreen. unbind may run only once; it removes the listeners so the views stop
 * holding the fragment.
 */
package com.valrevan.satup.nawdrawer.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class SelectPracticeFragment_ViewBinding<T extends SelectPracticeFragment> implements Unbinder {
  protected T target;

  private View customizeTestButton;

  private View startSynonymGameButton;

  private View startPracticeButton;

  public SelectPracticeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the quoted text names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.customize_test_button, "method 'goToTestScreen'");
    customizeTestButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goToTestScreen(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_synonym_game_button, "method 'goToVocabGameScreen'");
    startSynonymGameButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goToVocabGameScreen(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_practice_button, "method 'goToFlashCardScreen'");
    startPracticeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goToFlashCardScreen(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so a second call fails here instead of on the nulled
    // view fields.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    customizeTestButton.setOnClickListener(null);
    customizeTestButton = null;
    startSynonymGameButton.setOnClickListener(null);
    startSynonymGameButton = null;
    startPracticeButton.setOnClickListener(null);
    startPracticeButton = null;

    this.target = null;
  }
}
