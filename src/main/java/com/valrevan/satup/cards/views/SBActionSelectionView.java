/*
 * Selection card with a title, a ListView of choices and an action button, bound from the layout
 * that getLayoutId names; attachTo adds the bound view to a container.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBButton;

public class SBActionSelectionView extends SBView {
	@BindView(R.id.page_title)
	public TextView txtPageTitle;
	@BindView(R.id.selection_listview)
	public ListView listView;
	@BindView(R.id.blur_dialog_button)
	public SBButton btnAction;

	public SBActionSelectionView(Context context) {
		super(context);
	}

	@Override
	public int getLayoutId() {
		return R.layout.card_action_selection_list;
	}

	public void attachTo(ViewGroup container) {
		container.addView(this);
	}
}
