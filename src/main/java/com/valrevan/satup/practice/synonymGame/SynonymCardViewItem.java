/*
 * A FrameLayout card that shows one word and flashes feedback on its backgrounds. setText must run
 * first: it binds the child views into viewHolder, and each other method reads viewHolder, so
 * calling them earlier throws a NullPointerException. startTransition2, reverseTransition2 and the
 * wrong-answer reset cast rootView's background to TransitionDrawable, so the layout must give
 * that view one.
 */
package com.valrevan.satup.practice.synonymGame;

import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.valrevan.satup.R;
import com.valrevan.satup.utils.AnimationFactory;

/**
 * Purpose: Creating UI item for synonym fullcards view
 */

public class SynonymCardViewItem extends FrameLayout {

    private String text;
    SynonymCardViewItem$ViewHolder viewHolder;

    /*Constructor*/
    public SynonymCardViewItem(Context context) {
        super(context);
    }

    /*Constructor*/
    public SynonymCardViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /*Constructor*/
    public SynonymCardViewItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /*set the word to text view*/
    public void setText(String text) {
        this.text = text;

        // A fresh holder is bound on every call, so calling setText again just finds the same
        // child views once more.
        viewHolder = new SynonymCardViewItem$ViewHolder(this);

        viewHolder.txtWord.setText(text);
    }

    public String getText() {
        return text;
    }

    /*Start the transition of the card background*/
    public void startTransition2() {
        ((TransitionDrawable) viewHolder.rootView.getBackground()).startTransition(100);
    }

    /*Reverse the transition of the card background*/
    public void reverseTransition2() {
        ((TransitionDrawable) viewHolder.rootView.getBackground()).reverseTransition(100);
    }

    /*Highlight the card if the wrong option was chosen*/
    public void showWrongFeedback() {
        // Each call loads its own drawable, so the forward and reverse transitions below act on
        // this instance alone.
        final TransitionDrawable drawable = (TransitionDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.synonyms_background_wrong, null);

        // API levels below 17 take the older setBackgroundDrawable setter.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
            viewHolder.background.setBackgroundDrawable(drawable);
        else
            viewHolder.background.setBackground(drawable);

        drawable.startTransition(150);

        // Handler() binds to the calling thread's Looper, so this must run on the UI thread. With
        // a 150 ms fade-in and a 180 ms delay, the highlight is held about 30 ms, then rootView's
        // transition is reset and the highlight fades back over 150 ms, roughly 330 ms in all.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((TransitionDrawable) viewHolder.rootView.getBackground()).resetTransition();
                drawable.reverseTransition(150);
            }
        }, 180);
    }

    /*Highlight the card if the correct option was chosen*/
    public void showCorrectFeedback() {
        final TransitionDrawable drawable = (TransitionDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.synonyms_background_correct, null);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            viewHolder.background.setBackgroundDrawable(drawable);
        } else
            viewHolder.background.setBackground(drawable);

        // Unlike the wrong case nothing reverses this, so the highlight stays until background
        // gets a new drawable.
        drawable.startTransition(200);

        AnimationFactory.createAnimator(viewHolder.imgCorrect, 300).start();
    }
}
