/*
 * Fills a mastery row card from a Card: a percentile badge whose background is tinted with a color
 * string, subject and detail text, an optional score, and info and next icons whose clicks pass
 * the card's actions to the cards manager. Each part is touched only when its data is non-null,
 * and an icon with no action is hidden with GONE.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.webservice.datamodel.cards.Card;
import com.valrevan.satup.webservice.datamodel.cards.Score;

public class SBCardMasteryItem extends SBCardView {
	@BindView(R.id.mastery_percentile_textview)
	public TextView txtMasteryPercentile;
	
	@BindView(R.id.mastery_subject_textview)
	public TextView txtMasterySubject;
	
	@BindView(R.id.mastery_detail_textview)
	public TextView txtMasteryDetail;
	
	@BindView(R.id.mastery_score_textview)
	public TextView txtMasteryScore;
	
	@BindView(R.id.mastery_info_icon)
	public ImageView imgInfoIcon;
	
	@BindView(R.id.mastery_next_icon)
	public ImageView imgNextIcon;
	
	@Override
	public int getLayoutId() {
		return R.layout.card_type_mastery_item;
	}

	public SBCardMasteryItem(Context context) {
		super(context);
		 
	}
	
	@Override
	public void bindContent(final Card card) {
		if (card.getMasteryItem() != null){
			txtMasteryPercentile.setText(card.getMasteryItem().getPercentile());
			
			// Only a GradientDrawable background is recolored, and Color.parseColor throws
			// IllegalArgumentException if the color string cannot be parsed.
			Drawable drawable = txtMasteryPercentile.getBackground();
			if (drawable instanceof GradientDrawable) {
			    ((GradientDrawable)drawable).setColor(Color.parseColor(card.getMasteryItem().getColor()));// set the color
			}
		}
		
		if (card.getSubject() != null) {
			txtMasterySubject.setText(card.getSubject().getText());
		}
		
		if (card.getDetail() != null) {
			txtMasteryDetail.setText(card.getDetail().getText());
			txtMasteryDetail.setTextColor(Color.parseColor(card.getDetail().getColor()));
		}
		
		// The score shows only when both getScore and getScoreObject are non-null; the view is
		// made visible here and is otherwise left as the layout defines it.
		if (card.getScore() != null) {
			Score score = card.getScoreObject();
			if (score != null) {
				txtMasteryScore.setText(score.getText());
				txtMasteryScore.setVisibility(View.VISIBLE);
			}
		}
		
		if (card.getInfoAction() != null) {
			imgInfoIcon.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					SBApplication.getCoreComponent().getCardsManager().dispatchAction(card.getInfoAction());
				}
			});
		}
		else {
			imgInfoIcon.setVisibility(View.GONE);
		}
		
		if (card.getNextAction() != null) {
			imgNextIcon.setOnClickListener(new View.OnClickListener() {				
				
				@Override
				public void onClick(View view) {
					SBApplication.getCoreComponent().getCardsManager().dispatchAction(card.getNextAction());
				}
			});
		}
		else {
			imgNextIcon.setVisibility(View.GONE);
		}
		
		// A present info action is also stored as the card's own action, replacing the action the
		// card held.
		if (card.getInfoAction() != null) {
			card.setAction(card.getInfoAction());
		}		
	}		
}
