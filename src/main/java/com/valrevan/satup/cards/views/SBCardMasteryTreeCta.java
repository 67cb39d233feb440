/*
 * Card view with a description and a call-to-action text; clicking the text dispatches the cta's
 * action through the cards manager.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.webservice.datamodel.cards.Card;
import com.valrevan.satup.webservice.datamodel.cards.Cta;

public class SBCardMasteryTreeCta extends SBCardView {
	@BindView(R.id.mastery_tree_cta_textview)
    public TextView txtMasteryTreeCta;
	
	@BindView(R.id.mastery_tree_cta_description_textview)
    public TextView txtMasteryTreeCtaDescription;
	
	@Override
	public int getLayoutId() {
		return R.layout.card_type_mastery_tree_cta;
	}

	public SBCardMasteryTreeCta(Context context) {
		super(context);
		
	}
	
	@Override
	public void bindContent(final Card card) {
		if (card.getDesc() != null) {
			txtMasteryTreeCtaDescription.setText(card.getDesc().getText());
		}
		
		// The cta is final so the click listener below can read its action when clicked; with no
		// cta the text keeps its layout contents and no listener is set.
		final Cta cta = card.getCta();
		if (cta != null) {
			txtMasteryTreeCta.setText(cta.getText());
			// A cta without an action still shows its text but gets no click listener.
			if (cta.getAction() != null) {
				txtMasteryTreeCta.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						SBApplication.getCoreComponent().getCardsManager().dispatchAction(cta.getAction());
						
					}
				});
			}
		}
	}  
}
