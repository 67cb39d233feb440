/*
 * Card that shows a titled horizontal progress bar with an info line. bindContent sets each text
 * when it is present and turns the card's bar value into integer progress. When DomainConfig
 * reports alternate resources, it first swaps in the alternate progress drawable.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.config.DomainConfig;
import com.valrevan.satup.webservice.datamodel.cards.Card;

public class SBCardHorizantalBar extends SBCardView {

    @BindView(R.id.horizontal_bar_title_textview)
    public TextView txtHorizontalBarTitle;

    @BindView(R.id.horizontal_bar_info_textview)
    public TextView txtHorizontalBarInfo;

    @BindView(R.id.horizontal_bar_progressbar)
    public ProgressBar progressBar;

    public SBCardHorizantalBar(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_horizantal_bar;
    }

    @Override
    public void bindContent(Card card) {

        if(card.getBarTitle() != null)
        {
            txtHorizontalBarTitle.setText(card.getBarTitle().getText());
        }

        if(card.getInfo() != null)
        {
            txtHorizontalBarInfo.setText(card.getInfo().getText());
        }

        if(card.getBar() != null)
        {
            // The bar value is multiplied by 100 and truncated toward zero. For example, 0.756
            // becomes 75.
            int value = (int)(card.getBar().getValue() * 100);

            // The drawable is replaced before the progress is set, so the new value is drawn with
            // the alternate style.
            if(DomainConfig.hasAlternateResources()) {
                progressBar.setProgressDrawable(ContextCompat.getDrawable(SBApplication.getInstance(), DomainConfig.getAlternateResourceId(R.drawable.horizontal_progress_drawable)));
            }

            progressBar.setProgress(value);
        }
    }
}
