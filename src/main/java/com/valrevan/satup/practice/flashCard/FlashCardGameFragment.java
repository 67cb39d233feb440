/*
 * Runs the flash card game: a ViewPager shows one flippable card per word and then a finish page,
 * with a counter in the title and a button that opens the shown word's Word DNA. The cards arrive
 * once through onFlashcardReceived, which stores them and builds the pager. setupPager,
 * updateCounter, the click handlers and the adapter all read cards and currentPosition, and the
 * page change listener keeps currentPosition in step with the shown page. onCreate configures the
 * activity toolbar: its navigation button closes an overlay or jumps to the finish page, and a
 * menu item toggles FlashCardListFragment, whose item clicks scroll the pager back to a card.
 */
package com.valrevan.satup.practice.flashCard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;
import com.valrevan.satup.R;
import com.valrevan.satup.core.BaseFragment;
import com.valrevan.satup.utils.FlipAnimation;
import com.valrevan.satup.webservice.datamodel.flashcardgame.FlashCardGameItem;

import java.util.List;

public class FlashCardGameFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.buttonOpenDNA) public ImageButton btnDNA;
    // A simple view pager.
    @BindView(R.id.pager) ViewPager mPager;
    private PagerAdapter pagerAdapter; // The pager adapter, which provides the card pages
    List<FlashCardGameItem> cards = null;
    /**
     * Index of the shown page, from 0 to cards.size(); the value cards.size() means the finish
     * page, so both card lookups check currentPosition < cards.size() first.
     */
    int currentPosition;

    // flip card click listener
    final View.OnClickListener cardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A card page is a FrameLayout whose first and second children are its two sides, and
            // FlipAnimation turns between them around the view's centre.
            final FrameLayout card = (FrameLayout) v;
            final View first = card.getChildAt(0);
            final View second = card.getChildAt(1);
            FlipAnimation anim = new FlipAnimation(first, second, v.getWidth() / 2, v.getHeight() / 2);
            if (first.getVisibility() == View.VISIBLE) {
                v.startAnimation(anim);
                getBaseActivity().analytics.trackScreen("Flashcard - Learn Side");
            } else {
                // When the second side is showing, swapViews reverses the direction so the flip
                // goes back to the first side.
                anim.swapViews();
                v.startAnimation(anim);
                getBaseActivity().analytics.trackScreen("Flashcard - Word Side");
            }
            // Only card positions have a name to track.
            if(currentPosition < cards.size()){
                analytics.trackWithLabel("Flashcard Flipped",cards.get(currentPosition).getName(),null);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The toolbar belongs to the activity, so it can be configured here before this fragment
        // has a view.
        setupToolbar();
    }

    ///////////////////////////////////////////////
    // Views
    ///////////////////////////////////////////////

    private void setupToolbar(){
        Toolbar toolbar = getBaseActivity().getToolbar();
        if(toolbar != null){
            toolbar.setBackgroundResource(android.R.color.transparent);

            toolbar.setNavigationIcon(R.drawable.ic_clear_grey);
            toolbar.setTitleTextColor(getResources().getColor(R.color.sb_gray_dark));

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentManager fm = getBaseActivity().getSupportFragmentManager();

                    // if there is a fragment on top of the screen then close it, else go to the last card
                    if(fm.findFragmentByTag("Card List Fragment") != null || fm.findFragmentByTag("Word DNA") != null ){
                        // Both overlays are added with a back stack entry, so popping removes the
                        // list or dismisses the Word DNA dialog.
                        fm.popBackStack();
                    }
                    else{
                        // cards is null until the event arrives, and then position cards.size() is
                        // the finish page, so the clear button leads to the quit dialog rather
                        // than leaving at once.
                        if (cards != null) {
                            // display the last card
                            mPager.setCurrentItem(cards.size(), true);
                        }
                    }
                }
            });

            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override public boolean onMenuItemClick(MenuItem item) {

                    boolean r = false;
                    if (item.getItemId() == R.id.action_card_list) {

                        FragmentManager fm = getBaseActivity().getSupportFragmentManager();
                        // The menu item toggles: it adds the list fragment if absent and calls
                        // fm.popBackStack() otherwise.
                        if(fm.findFragmentByTag("Card List Fragment") == null) {
                            FragmentTransaction ft = fm.beginTransaction();
                            FlashCardListFragment fragment = new FlashCardListFragment();
                            // slide animation
                            ft.setCustomAnimations(R.anim.slide_in, 0, 0, R.anim.slide_out);
                            ft.add(R.id.fragment_container, fragment, "Card List Fragment");
                            // This entry lets popBackStack, from the toggle, the navigation button
                            // or onItemClick, remove the list again.
                            ft.addToBackStack("");
                            ft.commit();
                            // commit runs later, so the listener is in place before the list can
                            // be clicked; its item clicks come back to onItemClick.
                            fragment.setOnItemClickListener(FlashCardGameFragment.this);
                        }
                        else{
                            fm.popBackStack();
                        }
                        r = true;
                    }
                    // Other menu items are reported as not handled.
                    return r;
                }
            });

            // inflate the menu
            toolbar.inflateMenu(R.menu.menu_flash_card_game);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState)
    {
        View mView = inflater.inflate(R.layout.fragment_flash_card_game, container,false);
        ButterKnife.bind(this, mView);
        // The DNA button opens the Word DNA of the card shown; the toolbar's navigation pops it.
        btnDNA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored before the cards arrive and on the finish page, where the button is also
                // faded out.
                if (cards != null && currentPosition < cards.size()) {
                    WordDNAFragment fragment = new WordDNAFragment();
                    Bundle args = new Bundle();
                    args.putString("keyword", cards.get(currentPosition).getName());
                    fragment.setArguments(args);
                    FragmentTransaction ft = getBaseActivity().getSupportFragmentManager().beginTransaction();
                    // show(ft, tag) commits with this back stack entry, so a popBackStack
                    // dismisses the dialog.
                    ft.addToBackStack(null);
                    fragment.show(ft, "Word DNA");
                }
            }
        });
        return mView;
    }

    /**
     * Must run after cards is set, because the adapter, the offscreen limit and the listener all
     * read its size. An offscreen limit of cards.size() covers all cards.size() + 1 pages, so
     * pages already created are kept instead of being destroyed and rebuilt.
     */
    private void setupPager(){
        // one page per card plus a final page
        pagerAdapter = new ScreenSlidePagerAdapter(this);
        mPager.setAdapter(pagerAdapter);
        mPager.setOffscreenPageLimit(cards.size());
        // change listener
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentPosition = i;
                updateCounter(i+1);
                // On the finish page the DNA button fades out and is removed only when the fade
                // ends.
                if(i == cards.size()) {
                    // animate the DNA button to go
                    btnDNA.animate().alpha(0f).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            btnDNA.setVisibility(View.GONE);
                        }
                    }).start();
                }
                else {
                    // Clearing the listener first stops a fade-out still in progress from hiding
                    // the button after it has been shown again.
                    btnDNA.animate().setListener(null);
                    btnDNA.setVisibility(View.VISIBLE);
                    btnDNA.animate().alpha(1f).start();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The pager does not report the first page through onPageSelected, so the counter and
        // position are set here.
        updateCounter(1); currentPosition = 0;
    }

    /**
     * Takes a 1-based page number. With 10 cards, index 0 shows "1/10", index 9 shows "10/10", and
     * the finish page (index 10, number 11) clears the title.
     */
    final void updateCounter(int i){
        int c = cards.size();
        if(i > c){
            getBaseActivity().getSupportActionBar().setTitle("");
        }
        else{
            getBaseActivity().getSupportActionBar().setTitle(String.valueOf(i)+"/"+String.valueOf(c));
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, View view,final int i, long l) {
        // Closes the list first, then uses the clicked list position i directly as the page index
        // to scroll to.
        getBaseActivity().getSupportFragmentManager().popBackStack();
        // scroll to the selected card
        getActivity().runOnUiThread(
            new Runnable() {
                
                @Override public void run() {
                    mPager.setCurrentItem(i,true);
                }
            }
        );
    }


    @Subscribe
    public void onFlashcardReceived(FlashCardItemsEvent event) {
        // setup pager
        if(event.items != null && this.cards == null){
            cards = event.items;
            setupPager();
        }
    }

    ///////////////////////////////////////////
    // Helpers
    ///////////////////////////////////////////

    /**
     * A pager adapter with one page per card, followed by a finish page.
     */
    public class ScreenSlidePagerAdapter extends PagerAdapter {
        /**
         * The adapter reads cards and cardClickListener through this fragment reference.
         */
        final FlashCardGameFragment fragment;
        public ScreenSlidePagerAdapter(FlashCardGameFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @BindView(R.id.textView21) public TextView txtFront;
        @BindView(R.id.textView22) public TextView txtBack;
        @BindView(R.id.buttonFinishStudying) public Button btnFinish;

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            // Each position gets a freshly inflated page that is added to the container by hand
            // and returned as the page's key object.
            View layout = fragment.getActivity().getLayoutInflater().inflate(R.layout.flash_card_view, null);
            ButterKnife.bind(this, layout);

            int count = fragment.cards.size();
            // if position == cards.size then last card
            if (position == count) {
                btnFinish.setVisibility(View.VISIBLE);

                // make back and front invisible
                FrameLayout l = (FrameLayout) layout;
                l.getChildAt(0).setVisibility(View.GONE);
                l.getChildAt(1).setVisibility(View.GONE);
                btnFinish.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Dialog dlg = fragment.createQuitDialog();
                                if (dlg != null) {
                                    dlg.show();
                                }
                            }
                        });
                // Tracked when the finish page is built, which, given the offscreen limit, can be
                // before the user reaches it.
                fragment.analytics.trackScreen("Flashcard - Last Page");
            } else {
                // Only card pages get the flip listener, and the back side shows the card's first
                // synonym.
                layout.setOnClickListener(fragment.cardClickListener);
                txtFront.setText(fragment.cards.get(position).getName());
                txtBack.setText(fragment.cards.get(position).getSynonyms()[0]);
            }
            collection.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            collection.removeView((View) view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the inflated views themselves, so an identity check is enough.
            return view == object;
        }

        @Override
        public int getCount() {
            // One page per card plus the finish page, so 10 cards give 11 pages; cards must
            // already be set when the adapter asks for this.
            int count = fragment.cards.size();
            return count + 1;
        }
    }

    /**
     * Builds the dialog but does not show it: "Yes, quit" finishes the whole activity, and "No"
     * just lets the dialog close.
     */
    public Dialog createQuitDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(
                getActivity(),
                R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setTitle("Leaving?");
        builder.setMessage("Are you sure you want to quit?")
                .setPositiveButton("Yes, quit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // do nothing
            }
        });
        // Create the AlertDialog object and return it
        return builder.create();
    }

}
