/*
 * Displays one quest as a row with a test icon, a name and a lock icon. addQuestView fills these
 * from a Quest and then adds the view to the given parent, so binding must already be done. Each
 * instance can be added only once, because addView rejects a view that already has a parent.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.cards.CardViewHelper;
import com.valrevan.satup.customview.SBTextView;
import com.valrevan.satup.webservice.datamodel.cards.Quest;

public class SBFLTQuestItem extends SBView {

    @BindView(R.id.test_icon)
    public ImageView imgTestIcon;
    @BindView(R.id.test_name_textview)
    public SBTextView txtTestName;
    @BindView(R.id.locked_icon)
    public ImageView imgLockedIcon;

    public SBFLTQuestItem(Context context) {
        super(context);
    }

    public SBFLTQuestItem(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public SBFLTQuestItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_flt_quest_item;
    }

    public void addQuestView(ViewGroup parent, Quest quest) {
        // A resource id of 0 or less means the icon name was not matched, so the image is removed
        // from the layout.
        int resourceId = CardViewHelper.getIconResId(quest.getIcon());
        if (resourceId > 0) {
            imgTestIcon.setImageResource(resourceId);
        } else {
            imgTestIcon.setVisibility(GONE);
        }
        if (quest.getSubject() != null) {
            // setTextProperties is an SBTextView method, which is why this field has that type and
            // not a plain TextView.
            txtTestName.setTextProperties(quest.getSubject());
        }
        // The lock icon is only ever hidden here, never shown, so its starting visibility comes
        // from the layout.
        if (!quest.getShowLockIcon()) {
            imgLockedIcon.setVisibility(GONE);
        }
        parent.addView(this);
    }


}
