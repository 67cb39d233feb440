/*
 * Shows a blurred dialog where the user rates a test question from one to five stars, adds an
 * optional comment, and posts both to the v2 rest service. newInstance stores the test id,
 * question id and result as arguments, and onCreate reads them back. onCreateView inflates the
 * layout with a light AppCompat theme and binds the views, and a rating bar listener keeps a text
 * label in step with the stars. Submit with a nonzero rating hides the form, shows progress and
 * calls sendRating, whose request closes the dialog when it ends; Not now closes it at once.
 */
package com.valrevan.satup.dialogs;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.analtics.AnalyticsTracker;
import com.valrevan.satup.config.DomainConfig;
import com.valrevan.satup.core.BaseActivity;
import com.valrevan.satup.core.BaseBlurDialog;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RateQuestionFragment extends BaseBlurDialog {
    /**
     * These are read from the arguments in onCreate and sent unchanged in every rating request;
     * result goes out under the key qresult.
     */
    String questionId;
    String testId;
    int result;

    @BindView(R.id.ratingBar)
    AppCompatRatingBar ratingBar;

    @BindView(R.id.contentCommentEditText)
    AppCompatEditText contentCommentEditText;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.rateTextView)
    TextView txtRateText;

    /**
     * Holds the handle returned by ButterKnife.bind in onCreateView; onDestroyView releases it so
     * the bound view fields are cleared when the view goes.
     */
    private Unbinder unbinder2;
    /**
     * The argument keys here must match the ones onCreate reads, or the fields end up null or 0.
     */
    public static RateQuestionFragment newInstance(String testId, String questionId, int result) {

        Bundle args = new Bundle();
        args.putString("TEST_ID", testId);
        args.putString("QUESTION_ID", questionId);
        args.putInt ("RESULT",result);

        RateQuestionFragment fragment = new RateQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rate_question;
    }

    @Override
    public void populateContent() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Getting args
        testId = getArguments().getString("TEST_ID");
        questionId = getArguments().getString("QUESTION_ID");
        result = getArguments().getInt("RESULT");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating through a themed clone gives the layout AppCompat light styling, whatever
        // theme the host activity uses.
        LayoutInflater contextInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.Theme_AppCompat_Light_NoActionBar));
        View view = contextInflater.inflate(getLayoutId(), container, false);

        unbinder2 = ButterKnife.bind(this, view);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener()
        {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
            {
                // The float rating is truncated to an int before the lookup, so 3.5 stars would
                // show Good.
                txtRateText.setText( getRatingLabel((int)ratingBar.getRating()) );
            }
        });
        return view;
    }

    /**
     * Maps 1 to 5 onto Poor through Excellent; any other value, such as 0 after the stars are
     * cleared, gives an empty label.
     */
    final String getRatingLabel(int rating){
        String res ="";
        switch(rating){
            case 1:
                res = "Poor";
                break;
            case 2:
                res = "Fair";
                break;
            case 3:
                res = "Good";
                break;
            case 4:
                res = "Very Good";
                break;
            case 5:
                res = "Excellent";
                break;
            default:
                break;
        }
        return res;
    }

    @OnClick(R.id.buttonNotNow)
    public void notNowClicked() {
        dismiss();
    }

    @OnClick(R.id.buttonSubmit)
    public void submitClicked() {
        float starNumber = ratingBar.getRating();
        // Zero means no star is selected, so no request is sent and the user is asked to pick a
        // rating instead.
        if(starNumber != 0)
        {
            // The form stays hidden behind the progress bar until the request callback dismisses
            // the dialog.
            progressBar.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            Snackbar.make(getView(), "Sending your feedback ...", Snackbar.LENGTH_LONG).show();
            // The cast truncates the rating, so 4.0 is sent as 4.
            sendRating((int)starNumber, contentCommentEditText.getText().toString());
        }
        else
        {
            Snackbar.make(getView(), "Please rate question", Snackbar.LENGTH_SHORT).show();
        }
    }

    private void sendRating(int starNumber, String comment){
        // Creating DATA to send to webservice
        HashMap<String, Object> map = new HashMap<>();
        map.put("test_id", testId);
        map.put("question_id", questionId);
        map.put("rating", starNumber);
        map.put("qresult", result);
        map.put("comment", comment);

        HashMap<String, Object > data = new HashMap<>();
        data.put("rate", map);

        // The host must be a BaseActivity or the cast throws; the current user supplies the token
        // and id for the request.
        final User user = ((BaseActivity)getActivity()).getCurrentUser();

        // Analytics - Content Rating
        AnalyticsTracker.trackEvent("Content Rating Sent",new JSONObject(map), 1);

        // The analytics event gets only the inner map and is logged before the request is made;
        // the request carries the suite name, the user's token and id, and the wrapped data.
        Call<ResponseBody> call = SBApplication.getCoreComponent().getRestAdapterV2()
                .getQuestionRate(DomainConfig.getSuiteName(), user.getSecurityToken(), user.getUserId(), data);

        // The call runs asynchronously, and success and failure are handled the same way: the
        // dialog closes without the response being inspected.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null if onCreateView never ran, in which case there is nothing to unbind.
        if (unbinder2 != null) {
            unbinder2.unbind();
        }
    }
}
