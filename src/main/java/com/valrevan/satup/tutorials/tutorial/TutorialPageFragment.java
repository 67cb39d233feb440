/*
 * Shows a single tutorial page. newInstance stores the page position in the fragment arguments,
 * onCreate reads it back, and onCreateView uses it to pick the image, title and subtitle from the
 * hosting TutorialActivity's shared TutorialData. Because the position lives in the arguments, it
 * survives the system recreating the fragment.
 */
package com.valrevan.satup.tutorials.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevan.satup.R;
import com.valrevan.satup.core.BaseFragment;

public class TutorialPageFragment extends BaseFragment {

    @BindView(R.id.imageView)
    ImageView img;

    @BindView(R.id.textViewTitle)
    TextView txtTitle;

    @BindView(R.id.textViewSubtitle)
    TextView txtSubtitle;

    /**
     * Defaults to 0, so a fragment created without arguments shows the first page.
     */
    private int sectionNumber = 0;

    TutorialData tutorialData = null;

    public static TutorialPageFragment newInstance(int sectionNumber) {
        TutorialPageFragment fragment = new TutorialPageFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework needs this public no-argument constructor to re-instantiate the fragment;
     * per-page state arrives only through the arguments set in newInstance.
     */
    public TutorialPageFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            sectionNumber = getArguments().getInt("section_number");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragmentView = inflater.inflate(R.layout.fragment_tutorial, container, false);

        TutorialActivity tutorialActivity = (TutorialActivity) getActivity();
        tutorialData = tutorialActivity.getTutorialData();

        // Every array needs an entry at this position. TutorialPagerAdapter counts pages by the
        // subtitles array, so the images and titles need at least as many entries or this line
        // throws.
        int img_src = tutorialData.getImages()[sectionNumber];
        String title = tutorialData.getTitles()[sectionNumber];
        String subtitle = tutorialData.getSubtitles()[sectionNumber];

        // Binding happens after inflation and before the setText calls, which would otherwise hit
        // null fields.
        unbinder = ButterKnife.bind(this, fragmentView);

        txtTitle.setText(title);

        txtSubtitle.setText(subtitle);

        img.setImageResource(img_src);

        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Release the ButterKnife bindings
        if (unbinder != null) {
            // Nulls the three view fields so they do not outlive the destroyed view.
            unbinder.unbind();
        }
    }
}
