/*
 * Base for custom LinearLayouts whose content comes from a layout resource chosen by the subclass.
 * Each constructor inflates that layout, adds it as a child, and binds the subclass's annotated
 * fields to it with ButterKnife. Removing a child tears the binding down again, so bound fields
 * are usable only while the inflated content stays attached.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class SBView extends LinearLayout
{
    public final Handler mainHandler = new Handler(Looper.getMainLooper()); // main thread handler

    private LayoutInflater inflater;
    private volatile View layoutView; // layout view inflated from xml determined by subclass
    private Unbinder unbinder; // ButterKnife unbinder, unbinds when a view is removed

    private Runnable inflateRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            inflateLayout();
        }
    };

    public SBView(Context context)
    {
        super(context);
        if (inflater == null)
        {
            inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        // setupLayout runs inside the superclass constructor and calls getLayoutId. Subclass
        // implementations must therefore not rely on their own instance fields, which are not yet
        // initialized at that point.
        setupLayout();
    }

    public SBView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        if (inflater == null)
        {
            inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        setupLayout();
    }

    public SBView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        if (inflater == null)
        {
            inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        setupLayout();
    }

    public abstract int getLayoutId();

    private void inflateLayout()
    {
        // attachToRoot is false, so the inflated view itself is returned rather than this;
        // setupLayout then adds it with its own params.
        layoutView = inflater.inflate(getLayoutId(), this, false);
    }

    public void setupLayout()
    {
        inflateLayout();

        // initialize ButterKnife, bind xml elements
        addView(layoutView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Binding after addView makes the fields point into the attached content; the Unbinder is
        // kept so onViewRemoved can clear them.
        unbinder = ButterKnife.bind(this, layoutView);
    }

    @Override
    public void onViewRemoved(View child)
    {
        // Fires for any removed child, not just layoutView; afterwards the bound fields are null
        // and layoutView is cleared.
        super.onViewRemoved(child);

        mainHandler.removeCallbacks(inflateRunnable);

        // unbind ButterKnife views
        if(unbinder != null)
        {
            unbinder.unbind();
        }

        layoutView = null;
    }
}
