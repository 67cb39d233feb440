/*
 * Card that summarises a past practice test. bindContent fills the header, a correct, wrong and
 * skipped progress bar and a list of update rows, and wires a review button to the cards manager.
 * Only the first update is attached at bind time; the rest wait in pendingUpdates for
 * showMoreClicked. Both the FAB and the show-more text call showMoreClicked, the text through the
 * binding class. It hides both triggers and adds the waiting rows 200 ms apart.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.cards.CardViewHelper;
import com.valrevan.satup.customview.SBTextView;
import com.valrevan.satup.webservice.datamodel.cards.Card;
import com.valrevan.satup.webservice.datamodel.cards.Header;
import com.valrevan.satup.webservice.datamodel.cards.PastWorkoutUpdateItem;
import com.valrevan.satup.webservice.datamodel.cards.Stat;

import java.util.ArrayList;

public class SBCardPastEffort extends SBCardView {

    @BindView(R.id.card_subtitle_textview)
    public SBTextView txtSubtitle;
    @BindView(R.id.card_category_textview)
    public SBTextView txtCategory;
    @BindView(R.id.card_time_textview)
    public SBTextView txtTime;
    @BindView(R.id.imgWorkoutItemIcon)
    public ImageView imgWorkoutItemIcon;
    @BindView(R.id.pastworkout_stat_text)
    public SBTextView txtStatText;
    @BindView(R.id.test_stat_progressbar)
    public ProgressBar testStatProgressbar;
    @BindView(R.id.passworkout_timespent)
    public SBTextView txtTimeSpent;
    @BindView(R.id.update_list_layout)
    public LinearLayout updateListLayout;

    @BindView(R.id.buttonReview)
    public TextView btnReview;
    @BindView(R.id.fab)
    public FloatingActionButton fab;

    @BindView(R.id.card_show_more_textview)
    public TextView txtShowMore;

    /**
     * Updates after the first, in card order, waiting to be shown by showMoreClicked.
     */
    ArrayList<PastWorkoutUpdateItem> pendingUpdates = new ArrayList<>();

    public SBCardPastEffort(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_past_effort;
    }

    @Override
    public void bindContent(final Card card) {
        Header header = card.getHeader();
        // Each header part is optional: a missing subject or time leaves the layout text, while a
        // missing category hides its view.
        if (header != null) {
            if (header.getSubject() != null) {
                txtSubtitle.setTextProperties(header.getSubject());
            }
            if (header.getCategory() != null) {
                txtCategory.setTextProperties(header.getCategory());
            } else {
                txtCategory.setVisibility(GONE);
            }

            if (header.getIcon() != null) {
                // An id of 0 or less is treated as no matching drawable, and the icon is hidden;
                // with no icon in the header the layout image stays.
                int iconResId = CardViewHelper.getIconResId(header.getIcon().getSrc());
                if (iconResId > 0) {
                    imgWorkoutItemIcon.setImageResource(iconResId);
                } else {
                    imgWorkoutItemIcon.setVisibility(GONE);
                }
            }
            if (header.getTime() != null) {
                txtTime.setText(header.getTime());
            }
        }

        Stat stat = card.getStat();
        if (stat != null) {
            txtStatText.setText(stat.getText());
            txtTimeSpent.setText(stat.getTimespent());

            // The bar spans every answered and skipped question. Example: 6 correct, 2 wrong and 2
            // skipped give a max of 10, a secondary of 6 and a primary of 8, so the part from 8 to
            // 10 is the skipped share.
            int max = stat.getCorrect() + stat.getSkipped() + stat.getWrong();
            testStatProgressbar.setMax(max);
            testStatProgressbar.setSecondaryProgress(stat.getCorrect());
            testStatProgressbar.setProgress(stat.getCorrect() + stat.getWrong());
        }

        PastWorkoutUpdateItem[] pastWorkoutUpdateItems = card.getPastWorkoutUpdateItems();
        // A null or empty array adds no rows and leaves the show-more controls as the layout sets
        // them.
        if (pastWorkoutUpdateItems != null && pastWorkoutUpdateItems.length > 0) {
            if (pastWorkoutUpdateItems.length > 1) {
                txtShowMore.setVisibility(VISIBLE);
                // Example: 4 updates show "3 more updates".
                txtShowMore.setText((pastWorkoutUpdateItems.length - 1) + " more updates");
                fab.setVisibility(VISIBLE);
                // The FAB gets its listener here, while the show-more text reaches showMoreClicked
                // through the binding class's click handler.
                fab.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        showMoreClicked();
                    }
                });
            }

            // attach first pastWorkoutUpdate immediately
            SBPastWorkoutUpdateItemView topUpdateView = new SBPastWorkoutUpdateItemView(getContext());
            // populate adds this first row to updateListLayout straight away, without the delayed
            // animation used for the rest.
            topUpdateView.populate(updateListLayout, pastWorkoutUpdateItems[0]);

            // hide remaining pastWorkoutUpdates until FAB is tapped, considering them as pending for user's interaction
            for (int i=1; i<pastWorkoutUpdateItems.length; i++) {
                PastWorkoutUpdateItem pastWorkoutUpdateItem = pastWorkoutUpdateItems[i];
                // i starts at 1, so this test always holds and every item after the first is
                // queued.
                if (i > 0) {
                    pendingUpdates.add(pastWorkoutUpdateItem);
                }
            }
        }

        // The review button gets its text and action only when the card has a past-test action;
        // otherwise it keeps its layout state.
        if (card.getPastTestAction() != null) {
            btnReview.setText(card.getPastTestAction().getCta());
            btnReview.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // card is the object captured by bindContent, so the action is read from it at
                    // click time.
                    SBApplication.getCoreComponent().getCardsManager().dispatchAction(card.getPastTestAction());
                }
            });
        }

    }

    @OnClick(R.id.card_show_more_textview)
    public void showMoreClicked() {
        txtShowMore.setVisibility(GONE);
        fab.setVisibility(GONE);
        // create visual feedback by adding each update gradually
        Handler h = new Handler();
        for (int i=0; i<pendingUpdates.size(); i++) {
            final PastWorkoutUpdateItem item = pendingUpdates.get(i);
            // The delays are 0, 200, 400 ms and so on, so the first waiting row appears at once
            // and three rows are all in place after 400 ms.
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SBPastWorkoutUpdateItemView pastWorkoutUpdateItemView = new SBPastWorkoutUpdateItemView(getContext());
                    // A new row view is created for each item when its turn comes, and the true
                    // flag is passed on to populateAnimated.
                    pastWorkoutUpdateItemView.populateAnimated(updateListLayout, item, true);
                }
            }, i*200);
        }
    }
}
