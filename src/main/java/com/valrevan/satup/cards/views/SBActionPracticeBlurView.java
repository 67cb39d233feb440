/*
 * Practice-test overlay with a title, a test-length counter, a length seekbar and a start button,
 * bound from the layout that getLayoutId names. attachWithAction only adds the view to its
 * container; the counter text, seekbar and button can be set through the public fields.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBButton;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;

public class SBActionPracticeBlurView extends SBView {
	@BindView(R.id.page_title)
	public TextView txtPageTitle;
	@BindView(R.id.test_length_counter)
	public TextView txtTestLengthCounter;
	@BindView(R.id.test_length_seekbar)
	public SeekBar testLengthSeekBar;
	@BindView(R.id.start_test_button)
	public SBButton btnStartTest;

	public SBActionPracticeBlurView(Context context) {
		super(context);
	}

	@Override
	public int getLayoutId() {
		return R.layout.card_action_practice_overlay;
	}

	public void attachWithAction(ViewGroup container, SBAction action) {
		container.addView(this);
	}
}
