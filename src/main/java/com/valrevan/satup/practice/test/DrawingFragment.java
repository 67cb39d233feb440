/*
 * Shows a drawing canvas in a translucent, title-less dialog with clear and close buttons.
 * onCreateView inflates the layout, binds the canvas and the button handlers, and fades the canvas
 * in over 500 ms. clear wipes the canvas, and close asks the BaseActivity host to remove this
 * fragment. onDestroyView releases the bindings.
 */
package com.valrevan.satup.practice.test;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valrevan.satup.R;
import com.valrevan.satup.core.BaseActivity;
import com.valrevan.satup.customview.DrawingView;

/**
 * Frame for displaying canvas to let users draw.
 *
 */
public class DrawingFragment extends DialogFragment {

    @BindView(R.id.drawing)DrawingView drawing;

    private Unbinder binder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_drawing,container, false);
        binder = ButterKnife.bind(this, root);

        drawing.animate().alpha(1F).setDuration(500).start();

        return root;
    }

    @OnClick(R.id.button_clear) void clear() {
        drawing.clearCanvas();
    }

    @OnClick(R.id.button_close) void close() {
        getBaseActivity().removeFragment(this);
    }

    private BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // binder is set only in onCreateView, so this guard skips unbinding when that method never
        // ran.
        if (binder != null) {
            binder.unbind();
        }
    }

}
