/*
 * Card view that shows an inner title and one SBMasteryPercentileNodeItem per mastery node of the
 * card, built against a node list layout. It inflates its own layout in setupLayout, which is also
 * where the bound fields get their values.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevan.satup.R;
import com.valrevan.satup.webservice.datamodel.cards.Card;
import com.valrevan.satup.webservice.datamodel.cards.MasteryNode;

public class SBCardMasteryPercentile extends SBCardView {
	@BindView(R.id.mastery_node_list_layout)
	LinearLayout llMasteryNodeListLayout;
	
	@BindView(R.id.inner_title_textview)
    TextView txtInnerTitle;
	
	@Override
	public int getLayoutId() {
        return R.layout.card_type_mastery_percentile;
    }

    public SBCardMasteryPercentile(Context context) {
        super(context);
    }

    @Override
    public void bindContent(final Card card) {
        if (card.getInnerTitle() != null){ 
        	txtInnerTitle.setText(card.getInnerTitle().getText());
        }
        
        addNodes(card.getMasteryNodes());
    }
    
    /**
     * Expects a non-null array; an empty one creates nothing, and each item receives the list
     * layout and the node's zero-based index rather than being added to this view here.
     */
    private void addNodes(MasteryNode[] nodes) {
        
        for (int i=0; i<nodes.length; i++) {
        	
        	final MasteryNode node = nodes[i];
        	SBMasteryPercentileNodeItem item = new SBMasteryPercentileNodeItem(getContext());
            item.bindPercentileNode(llMasteryNodeListLayout, node, i);
            
        }
    } 
    
    @Override
    public void setupLayout() {
    	final LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with attachToRoot false so it can be added below with weight 1 and MATCH_PARENT
        // in both directions.
        final View child = inflater.inflate(getLayoutId(), this, false);
        ButterKnife.bind(this, child);
        addView(child, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
    }
}
