/*
 * Shows flash card game items as a single-line list of names inside a white list fragment. While
 * the fragment lives, the host toolbar's first menu icon becomes a cards icon; on destroy it goes
 * back to a words icon and a clear navigation icon. The items arrive as a FlashCardItemsEvent on
 * the Otto bus, which the fragment listens to only between onResume and onPause. The first
 * non-null list builds the adapter, and later lists are ignored. Row clicks are forwarded to a
 * listener the host sets through setOnItemClickListener.
 */
package com.valrevan.satup.practice.flashCard;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.core.BaseActivity;
import com.valrevan.satup.core.BusHolder;
import com.valrevan.satup.webservice.datamodel.flashcardgame.FlashCardGameItem;
import com.squareup.otto.Subscribe;

import java.util.List;

public class FlashCardListFragment extends ListFragment {
    private List<FlashCardGameItem> items = null;
    private ArrayAdapter<FlashCardGameItem> adapter;
    /**
     * Optional host callback; when it is null, list clicks do nothing beyond the base class
     * handling.
     */
    private AdapterView.OnItemClickListener itemClickListener;

    public FlashCardListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the fragment to be attached to a BaseActivity, since getBaseActivity casts the
        // activity.
        setCardsMenuIcon();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = super.onCreateView(inflater, container, savedInstanceState);
        root.setBackgroundResource(android.R.color.white);
        getBaseActivity().analytics.trackScreen("Flashcard - List View");
        return root;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        if (itemClickListener != null) {
            itemClickListener.onItemClick(l, v, position, id);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Registration here pairs with unregistration in onPause, so events posted while the
            // fragment is paused do not reach it.
            BusHolder.getBus().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            BusHolder.getBus().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Toolbar toolbar = getBaseActivity().getToolbar();
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.ic_clear_grey);
            // Expects the toolbar menu to hold at least one item; item 0 is the one toggled
            // between the words and cards icons.
            MenuItem item = toolbar.getMenu().getItem(0);
            item.setIcon(ContextCompat.getDrawable(SBApplication.getInstance(),
                    R.drawable.ic_words));
        }
    }

    private void setCardsMenuIcon() {
        Toolbar toolbar = getBaseActivity().getToolbar();
        if (toolbar != null) {
            MenuItem item = toolbar.getMenu().getItem(0);
            item.setIcon(ContextCompat.getDrawable(SBApplication.getInstance(),
                    R.drawable.ic_cards));
        }
    }

    public BaseActivity getBaseActivity() {
        return ((BaseActivity) getActivity());
    }

    @Subscribe
    public void onFlashcardReceived(FlashCardItemsEvent event) {
        if (event.items != null) {
            // Once items is set it never changes, so only the first delivered list is shown; a
            // second event leaves the adapter untouched.
            if (items == null) {
                items = event.items;
                adapter = new ArrayAdapter<FlashCardGameItem>(getActivity(),
                        android.R.layout.simple_list_item_1,
                        items) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        FlashCardGameItem item = getItem(position);
                        // Inflates the custom row only when no recycled view is offered; the row
                        // must contain android.R.id.text1, which receives the item name.
                        if (convertView == null) {
                            convertView = LayoutInflater.from(getContext()).inflate(
                                    R.layout.row_item_flash_card_list,
                                    parent, 
                                    false);
                        }
                        TextView wordName = (TextView) convertView.findViewById(android.R.id.text1);
                        wordName.setText(item.getName());
                        return convertView;
                    }
                };

                setListAdapter(adapter);
            }
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener){
        itemClickListener = onItemClickListener;
    }
}
