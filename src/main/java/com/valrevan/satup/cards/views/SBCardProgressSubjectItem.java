/*
 * Builds one subject row of a progress card: name, level, detail text, a trend icon and a
 * two-value progress bar derived from the subject's mastery and change. It then adds itself to the
 * given container. bindSubject picks one of three styles from the sign of change, each with its
 * own text color, icon handling and progress drawable. All three compute their bar values from the
 * same two whole-percent numbers. Rows after the first get a margin taken from the cards manager.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.cards.CardViewHelper;
import com.valrevan.satup.webservice.datamodel.cards.Subject;

public class SBCardProgressSubjectItem extends SBView {

    @BindView(R.id.progress_subject_name_textview) public TextView txtSubjectName;
    @BindView(R.id.progress_subject_level_textview) public TextView txtSubjectLevel;
    @BindView(R.id.progress_subject_detail_image) public ImageView imgSubjectDetailIcon;
    @BindView(R.id.progress_subject_progressbar) public ProgressBar progressBar;
    @BindView(R.id.progress_subject_detail_textview) public TextView txtSubjectDetail;

    public SBCardProgressSubjectItem(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_progress_subject;
    }

    public void bindSubject(ViewGroup container, Subject subject, int index) {

        float mastery = subject.getMastery();
        float change = subject.getChange();
        // Both fractions are scaled to whole percent, and the cast truncates them. For example,
        // mastery 0.729 gives 72, and change 0.1 gives 10.
        int primaryProgress = (int) (mastery * 100);
        int secondaryProgress = (int) (change * 100);

        // Name, level and detail are set only when present, so null values keep the layout's text.
        if (subject.getName() != null)
            txtSubjectName.setText(subject.getName());

        if (subject.getLevel() != null)
            txtSubjectLevel.setText(subject.getLevel());

        if (subject.getDetail() != null) {
            txtSubjectDetail.setText(subject.getDetail());
        }

        // A positive change puts mastery minus change in the secondary value and the full mastery
        // in the primary value. For example, 72 and 10 give secondary 62 and progress 72.
        if (change > 0) {
            txtSubjectDetail.setTextColor(getResources().getColor(R.color.sb_positive_progress));
            imgSubjectDetailIcon.setImageResource(R.drawable.ic_improve);

            Drawable drawable = ContextCompat.getDrawable(getContext(),
                    R.drawable.horizontal_progress_positive_change_drawable);
            progressBar.setProgressDrawable(drawable);

            progressBar.setSecondaryProgress(primaryProgress - secondaryProgress);
            progressBar.setProgress(primaryProgress);

        } else if (change < 0) {
            txtSubjectDetail.setTextColor(getResources().getColor(R.color.sb_negative_progress));
            imgSubjectDetailIcon.setImageResource(R.drawable.ic_decline);

            Drawable drawable = ContextCompat.getDrawable(getContext(),
                    R.drawable.horizontal_progress_negative_change_drawable);
            progressBar.setProgressDrawable(drawable);

            progressBar.setProgress(primaryProgress - secondaryProgress);
            progressBar.setSecondaryProgress(primaryProgress);
        } else {
            txtSubjectDetail.setTextColor(getResources().getColor(R.color.sb_default_progress));
            imgSubjectDetailIcon.setVisibility(View.GONE);

            Drawable drawable = ContextCompat.getDrawable(getContext(),
                    R.drawable.horizontal_progress_default_drawable);
            progressBar.setProgressDrawable(drawable);

            progressBar.setProgress(primaryProgress - secondaryProgress);
            progressBar.setSecondaryProgress(primaryProgress);
        }

        // The row is added first and then given weighted MATCH_PARENT width params, which replace
        // whatever params addView assigned.
        container.addView(this);
        this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));

        // every item after the first gets a left margin
        if (index > 0) {
            CardViewHelper.setViewMargins(this, SBApplication.getCoreComponent().getCardsManager().getAppendMarginShort(), 0, 0, 0);
        }
    }

}
