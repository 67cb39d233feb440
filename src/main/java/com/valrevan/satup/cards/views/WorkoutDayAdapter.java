/*
 * Adapter for a month grid of workout days. counts holds one entry per day, with position 0 as day
 * 1, and each cell shows the day number over a circle styled by that day's count. Cells reuse the
 * ViewHolder type from SBCardMonthlyWorkout, stored in each view's tag.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valrevan.satup.R;

public class WorkoutDayAdapter extends BaseAdapter {
    private Context context;
    private int[] counts;
    final SBCardMonthlyWorkout workout;

    public WorkoutDayAdapter(SBCardMonthlyWorkout sbCardMonthlyWorkout, Context context, int[] counts) {
        workout = sbCardMonthlyWorkout;
        this.context = context;
        this.counts = counts;
    }

    @Override
    public int getCount() {
        return counts.length;
    }

    @Override
    public Object getItem(int position) {
        return counts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SBCardMonthlyWorkout.ViewHolder holder;
        // A recycled cell already carries its holder in the tag, so inflation and view lookup
        // happen once per cell view.
        if (convertView == null) {
            convertView = LayoutInflater.from(workout.getContext()).inflate(R.layout.daily_workout_circle_layout, parent, false);
            holder = new SBCardMonthlyWorkout.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SBCardMonthlyWorkout.ViewHolder) convertView.getTag();
        }

        holder.txtDayOfMonth.setText(String.valueOf(position + 1));
        // The badge is reset on every bind because a recycled cell may still show it from a day
        // with more workouts.
        holder.multipleWorkoutLayout.setVisibility(View.GONE);

        // Count 0 gives a gray filled circle with the inner circle hidden. Count 1 gives another
        // fill with the inner circle shown. Counts above 1 give a third fill with the inner circle
        // hidden. A negative count matches no branch, so the circle keeps whatever style the
        // recycled view had.
        if (counts[position] == 0) {
            holder.txtDayOfMonth.setTextColor(Color.WHITE);
            holder.circleFillView.setOuterCircleColor(Color.parseColor("#BFBFBF"));
            holder.circleFillView.setStrokeOuterCircle(false);
            holder.circleFillView.setHideInnerCircle(true);
        } else if (counts[position] == 1) {
            holder.txtDayOfMonth.setTextColor(Color.WHITE);
            holder.circleFillView.setOuterCircleColor(Color.parseColor("#FD9B4C"));
            holder.circleFillView.setStrokeOuterCircle(false);
            holder.circleFillView.setHideInnerCircle(false);
        } else if (counts[position] > 1) {
            holder.txtDayOfMonth.setTextColor(Color.WHITE);
            holder.circleFillView.setOuterCircleColor(Color.parseColor("#1AB231"));
            holder.circleFillView.setStrokeOuterCircle(false);
            holder.circleFillView.setHideInnerCircle(true);

            // The badge counts workouts beyond the first and appears only from 3 up: count 3 shows
            // "2", while count 2 shows no badge.
            if (counts[position] > 2) {
                holder.multipleWorkoutLayout.setVisibility(View.VISIBLE);
                holder.txtWorkoutCount.setText(String.valueOf(counts[position] - 1));
            }
        }

        return convertView;
    }

}
