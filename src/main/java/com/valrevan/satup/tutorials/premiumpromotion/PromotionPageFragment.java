/*
 * Builds one promotion page from the host's PromotionContent. The page position stored in the
 * arguments indexes its icon, title and subtitle arrays.
 */
package com.valrevan.satup.tutorials.premiumpromotion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevan.satup.R;
import com.valrevan.satup.core.BaseFragment;

/**
 * One premium benefit: its icon, title and subtitle from the activity's PromotionContent.
 */
public class PromotionPageFragment extends BaseFragment {

    public static PromotionPageFragment newInstance(int position) {
        PromotionPageFragment fragment = new PromotionPageFragment();
        Bundle args = new Bundle();
        // Kept in the arguments so that a recreated page is rebuilt at the same position.
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_promotion_page, container, false);
        int position = getArguments().getInt("position");
        // The host must be GoPremiumActivity, which sets its content in onCreate. The three arrays
        // are parallel, and position must be below their length.
        PromotionContent content = ((GoPremiumActivity) getActivity()).getPromotionContent();
        ((ImageView) view.findViewById(R.id.imageView)).setImageResource(content.getIcons()[position]);
        ((TextView) view.findViewById(R.id.textViewTitle)).setText(content.getTitles()[position]);
        ((TextView) view.findViewById(R.id.textViewSubtitle)).setText(content.getSubtitles()[position]);
        return view;
    }
}
