/*
 * Fills a past-workout card from a Card: the header's subject, icon and time, the first workout
 * update, and every past test item. Updates after the first are held in updateItems instead of
 * being drawn. A "more updates" text and a floating button both lead to showMoreClicked, which
 * hides those two controls and adds the held updates one by one with a staggered animation.
 * bindContent has to run before showMoreClicked, because bindContent is what fills updateItems.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrevan.satup.R;
import com.valrevan.satup.cards.CardViewHelper;
import com.valrevan.satup.customview.SBTextView;
import com.valrevan.satup.webservice.datamodel.cards.Card;
import com.valrevan.satup.webservice.datamodel.cards.Header;
import com.valrevan.satup.webservice.datamodel.cards.PastTestItem;
import com.valrevan.satup.webservice.datamodel.cards.PastWorkoutUpdateItem;

import java.util.ArrayList;

public class SBCardPastWorkout extends SBCardView {

    @BindView(R.id.card_subtitle_textview) public SBTextView txtSubtitle;
    @BindView(R.id.card_time_textview) public SBTextView txtTime;
    @BindView(R.id.imgWorkoutItemIcon) public ImageView imgWorkoutItemIcon;

    @BindView(R.id.update_list_layout) public LinearLayout updateListLayout;
    @BindView(R.id.test_list_layout) public LinearLayout testListLayout;
    @BindView(R.id.workout_header_layout) public View workoutHeaderLayout;
    @BindView(R.id.card_show_more_textview) public TextView txtShowMore;

    @BindView(R.id.fab) public FloatingActionButton fab;

    /**
     * Holds the updates from the second one onward, queued by bindContent for the staggered reveal
     * in showMoreClicked.
     */
    ArrayList<PastWorkoutUpdateItem> updateItems;

    public SBCardPastWorkout(Context context) {
        super(context);
        updateItems = new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_past_workout;
    }

    @Override
    public void bindContent(Card item) {

        Header header = item.getHeader();
        // With no header, the whole header layout is hidden. With a header, each part is set only
        // when it is present, so a missing part keeps its layout default.
        if (header != null) {
            if (header.getSubject() != null)
                txtSubtitle.setTextProperties(header.getSubject());

            if (header.getIcon() != null) {
                int iconResource = CardViewHelper.getIconResId(header.getIcon().getSrc());
                // A resource id of 0 or below means there is no drawable for the icon source, so
                // the icon view is taken out of the layout instead of being left blank.
                if (iconResource > 0)
                    imgWorkoutItemIcon.setImageResource(iconResource);
                else
                    imgWorkoutItemIcon.setVisibility(GONE);
            }

            if (header.getTime() != null) {
                txtTime.setText(header.getTime());
            }

        } else {
            workoutHeaderLayout.setVisibility(GONE);
        }

        PastWorkoutUpdateItem[] updateItemList = item.getPastWorkoutUpdateItems();
        if (updateItemList != null && updateItemList.length > 0) {

            // The prompt counts the held-back updates: with 4 updates it reads "3 more updates".
            // With a single update, neither the prompt nor the button is shown.
            if (updateItemList.length > 1) {
                txtShowMore.setVisibility(VISIBLE);
                txtShowMore.setText(updateItemList.length - 1 + " more updates");

                fab.setVisibility(VISIBLE);
                // The button uses the same handler as the prompt text, whose own click is wired by
                // the binding class.
                fab.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMoreClicked();
                    }
                });
            }

            // Only the first update is drawn at bind time, without animation.
            new SBPastWorkoutUpdateItemView(getContext()).populate(updateListLayout, updateItemList[0]);

            // The loop starts at 1 so the first update, already drawn above, is not queued a
            // second time.
            for (int i = 1; i < updateItemList.length; i++) {
                PastWorkoutUpdateItem updateItem = updateItemList[i];
                if (i > 0) {
                    updateItems.add(updateItem);
                }
            }
        }

        PastTestItem[] testItemList = item.getPastTestItems();
        if (testItemList != null && testItemList.length > 0) {
            // Each test item gets its own view added to testListLayout, in array order.
            for (PastTestItem testItem : testItemList) {
                new SBPastTestItemView(getContext()).populate(testListLayout, testItem);
            }
        }

    }

    @OnClick(R.id.card_show_more_textview)
    public void showMoreClicked() {
        txtShowMore.setVisibility(GONE);
        fab.setVisibility(GONE);
        // Handler() with no arguments posts to the looper of the calling thread. A click arrives
        // on the UI thread, so the delayed runnables can touch views.
        final Handler handler = new Handler();

        for (int i = 0; i < updateItems.size(); i++) {
            final PastWorkoutUpdateItem item = updateItems.get(i);

            // Item i is posted after i*200 ms, so three held updates appear at 0, 200 and 400 ms,
            // in queue order.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new SBPastWorkoutUpdateItemView(getContext()).populateAnimated(updateListLayout, item, true);
                }
            }, i * 200); //Time delay based on The Position
        }
    }
}
