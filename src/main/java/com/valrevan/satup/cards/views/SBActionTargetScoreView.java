/*
 * Target-score dialog with a title, a value label, a seekbar and an action button, bound from the
 * layout that getLayoutId names. attachWithScore shows a starting score in both the label and the
 * seekbar, then adds the view to a container.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.config.DomainConfig;
import com.valrevan.satup.customview.SBButton;

public class SBActionTargetScoreView extends SBView {
	@BindView(R.id.blur_dialog_screen_title_textview)
	public TextView txtScreenTitle;
	@BindView(R.id.blur_dialog_value_textview)
	public TextView txtValue;
	@BindView(R.id.blur_dialog_seekbar)
	public SeekBar seekbar;
	@BindView(R.id.blur_dialog_button)
	public SBButton btnAction;

	/**
	 * Step, minimum and default are read from DomainConfig once, when each view is constructed.
	 */
	private int scoreStep = DomainConfig.getScoreStep();
	private int scoreMin = DomainConfig.getMinScore();
	private int defaultScore = DomainConfig.getScoreScale();

	public SBActionTargetScoreView(Context context) {
		super(context);
	}

	@Override
	public int getLayoutId() {
		return R.layout.card_action_setting_score;
	}

	public void attachWithScore(ViewGroup container, int score) {
		// A score of 0 is replaced by DomainConfig's scale value before it is shown.
		if (score == 0) {
			score = defaultScore;
		}
		// The label shows the raw score, while the progress uses integer division: with a minimum
		// of 200 and a step of 10, both 650 and 655 give progress 45.
		txtValue.setText(String.valueOf(score));
		// The seekbar counts steps above the minimum score.
		seekbar.setProgress((score - scoreMin) / scoreStep);

		container.addView(this);
	}
}
