/*
 * Shows a blurred dialog asking the user to rate a tutoring session, filled with the tutor's name,
 * photo and session time from the session data of an SBAction passed as an argument. Submitting
 * takes two steps. The first click accepts a positive star rating, hides the stars and focuses the
 * comment box. The second adds the rating and comment to the action's parameters, hands the action
 * to the base activity and closes the dialog two seconds later. The awaitingRating flag tracks
 * which step the button is on.
 */
package com.valrevan.satup.dialogs;

import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.valrevan.satup.R;
import com.valrevan.satup.core.BaseBlurDialog;
import com.valrevan.satup.customview.SBButton;
import com.valrevan.satup.utils.AnimationFactory;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

public class SessionRatingFragment extends BaseBlurDialog {
    /**
     * Stays -1 until the first click records a positive star count, which is later sent as "rate".
     */
    int rating = -1;
    /**
     * True during the star step and false once a rating is accepted; nothing sets it back to true.
     */
    private boolean awaitingRating = true;

    @BindView(R.id.textViewRateYourSession)
    TextView txtRateYourSession;

    @BindView(R.id.profile_image)
    CircleImageView profileImage;
    @BindView(R.id.textViewTutorName)
    TextView txtTutorName;
    @BindView(R.id.textViewSessionDate)
    TextView txtSessionDate;

    @BindView(R.id.editText)
    EditText commentEditText;

    @BindView(R.id.btnSubmit)
    SBButton btnSubmit;

    @BindView(R.id.ratingBar)
    RatingBar ratingBar;

    private SBAction action;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_session_rating;
    }

    @Override
    public void populateContent() {
        populateSessionInfo(action);

        // The hint follows the current value: exactly five stars asks what the user loves, and
        // anything less asks for feedback.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener()   {
           public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
               if(rating == 5.0f){
                   commentEditText.setHint("Tell us what you love.");
               }
               else{
                   commentEditText.setHint("Give us your feedback.");
               }

           }
       });

        // Layer 0 holds the empty-star background and layer 2 the filled progress, so unselected
        // stars are tinted light gray and selected ones sunflower.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        stars.getDrawable(0).setColorFilter(getActivity().getResources().getColor(R.color.sb_gray_light), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(2).setColorFilter(getActivity().getResources().getColor(R.color.sb_sunflower), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * With a null action no arguments are set, so onCreate leaves action null, the tutor info
     * stays blank and submit sends nothing.
     */
    public static SessionRatingFragment newInstance(SBAction action) {
        SessionRatingFragment fragment = new SessionRatingFragment();
        if (action != null) {
            Bundle args = new Bundle();
            args.putParcelable("Action", action);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            action = getArguments().getParcelable("Action");
        }
        super.onCreate(savedInstanceState);
    }

    private void populateSessionInfo(SBAction action) {
        // Tutor information from the SBAction session data
        String tutorName = null;
        String imageLink = null;
        String lastSessionDate = null;
        // Each link of the chain is checked; if any link is missing, the name, image link and date
        // all stay null.
        if (action != null && action.getApiCallConfig() != null && action.getApiCallConfig().getSessionData() != null) {
            tutorName = (String) action.getApiCallConfig().getSessionData().get("tutor_name");
            imageLink = (String) action.getApiCallConfig().getSessionData().get("tutor_img_link");
            lastSessionDate = (String) action.getApiCallConfig().getSessionData().get("session_time_title");
        }

        // Picasso is called only for a non-empty link; otherwise the image view keeps whatever the
        // layout gives it.
        if (imageLink != null && !imageLink.isEmpty()) {
            Picasso.with(getContext())
                    .load(imageLink)
                    .into(profileImage);
        }
        txtTutorName.setText(tutorName);
        txtSessionDate.setText(lastSessionDate);
    }

    @OnClick(R.id.btnSubmit)
    public void submitRating() {

        if (awaitingRating) {
            // The value is truncated to an int, so half a star becomes 0 and is rejected.
            rating = (int) ratingBar.getRating();

            if (rating > 0) {
                // The button is relabeled for the second step, which sends the rating.
                btnSubmit.setText("Submit");
                ratingBar.setVisibility(View.GONE);
                txtRateYourSession.setVisibility(View.GONE);
                AnimationFactory.focusEditText(commentEditText);

                awaitingRating = false;
            } else {
                Snackbar.make(getView(), "Invalid Rating : Please select a rating value", Snackbar.LENGTH_SHORT).show();
            }
        } else {
            // Submit Rating
            commentEditText.setEnabled(false);
            btnSubmit.setEnabled(false);
            String comment = commentEditText.getText().toString();

            // Post to server
            if (action != null &&action.getApiCallConfig() != null && action.getApiCallConfig().getParameters() != null) {
                HashMap<String, Object> parameters = action.getApiCallConfig().getParameters();
                parameters.put("rate", rating);
                parameters.put("comment", comment);

                action.getApiCallConfig().setParameters(parameters);
                getBaseActivity().handleAction(action);
            }
            // The delayed dismissal runs whether or not the action was handed on.
            dismissDelayed(2000);
        }
    }
}
