/*
 * Shows one intermediate welcome page, taking the title and subtitle at its section number from a
 * fresh WelcomeContent. onCreate reads the section number from the fragment arguments and must run
 * before onCreateView indexes the arrays. It also logs a page-view event numbered from one.
 */
package com.valrevan.satup.tutorials.welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevan.satup.R;
import com.valrevan.satup.core.BaseFragment;

public class WelcomePageFragment extends BaseFragment {
    public WelcomePageFragment() {
    }

    /**
     * The fragment argument representing the section number for this
     * fragment.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    WelcomeContent content;
    private int sectionNumber;

    @BindView(R.id.textViewTitle)
    TextView txtTitle;

    @BindView(R.id.textViewSubtitle)
    TextView txtSubtitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Without arguments sectionNumber stays 0, so the page shows the first title and logs
            // page 1.
            sectionNumber = getArguments().getInt(ARG_SECTION_NUMBER);
        }

        // Section 0 logs "FWNU-pg1" and section 2 logs "FWNU-pg3".
        analytics.logEvent("FWNU-pg" + (sectionNumber + 1));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_welcome_page, container, false);
        content = new WelcomeContent();

        // A section number at or past the array length throws here.
        String title = content.getTitles()[sectionNumber];
        String subTitle = content.getSubtitles()[sectionNumber];

        unbinder = ButterKnife.bind(this, rootView);

        txtTitle.setText(title);
        txtSubtitle.setText(subTitle);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
