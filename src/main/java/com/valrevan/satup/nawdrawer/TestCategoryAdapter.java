/*
 * Supplies an ExpandableListView with test categories as groups and each category's subjects as
 * children. Among the groups, only the row whose position equals selectedGroup is highlighted;
 * that value is set from outside through setSelectedGroup. Among the children, each subject whose
 * own isSelected flag is true is highlighted, so several can be highlighted at once. Both kinds of
 * row reuse convertView when one is given, and show the arrow icon only on highlighted rows.
 */
package com.valrevan.satup.nawdrawer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevan.satup.R;
import com.valrevan.satup.config.DomainConfig;
import com.valrevan.satup.webservice.datamodel.testcategory.TestCategory;

import java.util.ArrayList;

public class TestCategoryAdapter extends BaseExpandableListAdapter {

    private final boolean singleSelect;
    private ArrayList<TestCategory> categories;
    private Context context;
    /**
     * Defaults to 0, so the first group is highlighted until setSelectedGroup is called.
     */
    private int selectedGroup;

    public TestCategoryAdapter(Context context, ArrayList<TestCategory> categories, boolean singleSelect) {
        this.categories = categories;
        this.context = context;
        this.singleSelect = singleSelect;
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return categories.get(groupPosition).getSubjects().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.categories.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.categories.get(groupPosition).getSubjects().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions rather than lasting identities, which is why hasStableIds returns
        // false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups (each group's first child is 0);
        // BaseExpandableListAdapter combines them with the group id to tell them apart.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View row = convertView;
        // Inflates only when there is no recycled row. A recycled row may carry another group's
        // state, so every branch below resets both the text color and the arrow visibility.
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.test_category_list_item, null);
        }
        TextView categoryName = ((TextView) row.findViewById(R.id.category_header_textview));
        ImageView checkImageView = ((ImageView) row.findViewById(R.id.category_check_imageview));

        Drawable customizarrow = DomainConfig.getDrawable(R.drawable.ic_customize_arrow);
        checkImageView.setImageDrawable(customizarrow);

        // Example: after setSelectedGroup(2), row 2 gets the highlight color and a visible arrow,
        // while rows 0, 1 and 3 get the default color and a hidden arrow.
        if (groupPosition == selectedGroup) {
            categoryName.setTextColor(DomainConfig.getHighlightColor(context));
            checkImageView.setVisibility(View.VISIBLE);
        } else {
            categoryName.setTextColor(context.getResources().getColor(R.color.sb_test_category_text_color));
            // INVISIBLE rather than GONE keeps the arrow's space, so the row layout is the same
            // whether or not it is highlighted.
            checkImageView.setVisibility(View.INVISIBLE);
        }

        categoryName.setText(categories.get(groupPosition).getName());

        ExpandableListView eLV = (ExpandableListView) parent;
        eLV.getSelectedPosition();

        return row;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        View row = convertView;

        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.test_subcategory_list_item, null);
        }
        TextView text = ((TextView) row.findViewById(R.id.subcategory_header_textview));

        ImageView checkImageView = ((ImageView) row.findViewById(R.id.category_check_imageview));
        Drawable customizarrow = DomainConfig.getDrawable(R.drawable.ic_customize_arrow);
        checkImageView.setImageDrawable(customizarrow);
        text.setText(categories.get(groupPosition).getSubjects().get(childPosition).getName());
        // A child's selection is stored on its subject object rather than in the adapter, so it
        // stays correct however rows are recycled.
        if ((categories.get(groupPosition).getSubjects().get(childPosition).isSelected())) {
            text.setTextColor(DomainConfig.getHighlightColor(context));
            checkImageView.setVisibility(View.VISIBLE);
        } else {
            text.setTextColor(Color.BLACK);
            checkImageView.setVisibility(View.INVISIBLE);

        }
        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets clicks on child rows reach the list's child click listener.
        return true;
    }

    /**
     * Only stores the position; rows already on screen redraw only when the adapter is notified of
     * a data change.
     */
    public void setSelectedGroup(int selectedGroup) {
        this.selectedGroup = selectedGroup;
    }
}
