/*
 * Card that shows a month of workout completions as a grid. bindContent hands the card's
 * completions to a WorkoutDayAdapter and installs a touch listener so the grid can scroll inside a
 * scrolling parent. ViewHolder caches the views of one grid cell and binds them as soon as it is
 * constructed; the companion binding class fills its fields.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.CircleFillView;
import com.valrevan.satup.webservice.datamodel.cards.Card;

public class SBCardMonthlyWorkout extends SBCardView {

    @BindView(R.id.card_body_gridview)
    public GridView innerCardContainer;

    public SBCardMonthlyWorkout(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_monthly_workout;
    }

    @Override
    public void bindContent(final Card card) {
        // The adapter receives this card view and its context along with the completions; what
        // each day cell shows is decided by WorkoutDayAdapter.
        WorkoutDayAdapter dayAdapter = new WorkoutDayAdapter(this, getContext(), card.getCompletions());
        innerCardContainer.setAdapter(dayAdapter);
        // setOnTouchListener replaces any earlier listener, so binding again does not stack
        // listeners.
        innerCardContainer.setOnTouchListener(new OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                int action = event.getAction();

                switch (action)
                {
                    // Between DOWN and UP the parent cannot take over the gesture, so drags scroll
                    // the grid and not the container around it.
                    case MotionEvent.ACTION_DOWN:
                        // Disallow the parent to intercept touch events.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;

                    case MotionEvent.ACTION_UP:
                        // Allow the parent to intercept touch events.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }

                // Handle GridView touch events.
                v.onTouchEvent(event);
                // The grid has already handled the event itself, so reporting it as consumed stops
                // any further dispatch.
                return true;
            }
        });
    }

    /**
     * Fields are public so the binding class can assign them directly.
     */
    static class ViewHolder {
        @BindView(R.id.multiple_workout_layout)
        public View multipleWorkoutLayout;
        @BindView(R.id.workout_count_textview)
        public TextView txtWorkoutCount;
        @BindView(R.id.day_of_month_testview)
        public TextView txtDayOfMonth;
        @BindView(R.id.circleFillView)
        public CircleFillView circleFillView;

        public ViewHolder(View view) {
            // ButterKnife.bind finds the binding class for this type and fills the four fields
            // from view.
            ButterKnife.bind(this, view);
        }
    }

}
