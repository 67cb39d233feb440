/*
 * Wires the two optional click targets of a blur dialog: main_layout calls cancel and card_view
 * calls nothing. Both go through ButterKnife's DebouncingOnClickListener, which drops rapid repeat
 * clicks, and views missing from the layout are simply left unbound.
 */
package com.valrevan.satup.core;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.valrevan.satup.R;

/**
 * view binding for BaseBlurDialog
 */
public class BaseBlurDialog_ViewBinding<T extends BaseBlurDialog> implements Unbinder
{
    protected T target;

    private View mainLayout;
    private View cardView;

    public BaseBlurDialog_ViewBinding(T target, View source) {
        this.target = target;

        View mainLayoutSource = source.findViewById(R.id.main_layout);
        if (mainLayoutSource != null) {
            mainLayout = mainLayoutSource;
            mainLayoutSource.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.cancel();
                }
            });
        }
        View cardViewSource = source.findViewById(R.id.card_view);
        if (cardViewSource != null) {
            cardView = cardViewSource;
            cardViewSource.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.nothing();
                }
            });
        }
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Only views found in the constructor are cleared, and removing their listeners stops
        // clicks from reaching the unbound target.
        if (mainLayout != null) {
            mainLayout.setOnClickListener(null);
            mainLayout = null;
        }
        if (cardView != null) {
            cardView.setOnClickListener(null);
            cardView = null;
        }

        this.target = null;
    }
}
