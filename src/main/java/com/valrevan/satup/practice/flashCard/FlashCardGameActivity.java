/*
 * Loads a set of flashcards from the web service, shows a waiting screen until they arrive, and
 * then lets the user start the game. onCreate reads the card count and mode from the launching
 * intent and calls loadFlashCards. Its callback stores the cards and posts a FlashCardItemsEvent
 * on the shared Otto bus. onFlashcardReceived reacts to that event after a one second delay,
 * swapping the spinner and cancel button for the done image and start button. startClicked hides
 * this screen and adds FlashCardGameFragment, which can take the same cards from the bus through
 * produceCards.
 */
package com.valrevan.satup.practice.flashCard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;
import com.valrevan.satup.R;
import com.valrevan.satup.core.BusHolder;
import com.valrevan.satup.core.PracticeBaseActivity;
import com.valrevan.satup.utils.GameKeys;
import com.valrevan.satup.utils.WebServiceErrorReporter;
import com.valrevan.satup.webservice.datamodel.flashcardgame.FlashCardGameItem;
import com.valrevan.satup.webservice.datamodel.flashcardgame.SBFlashCardsCallBackResult;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import io.fabric.sdk.android.Fabric;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// FLOW
// launch this activity and wait till the cards are ready to display
// after a short delay show the start button; when user clicks the start button the game fragment is added and displayed

public class FlashCardGameActivity extends PracticeBaseActivity{

    @BindView(R.id.tvInfoText)
    TextView txtInfoText;
    @BindView(R.id.progressBar)
    View progressBar;
    @BindView(R.id.buttonCancel)
    Button btnCancel;
    @BindView(R.id.buttonStart)
    Button btnStart;
    @BindView(R.id.imageViewDone)
    ImageView imgDone;
    @BindView(R.id.flashCardGameLayout)
    LinearLayout layout;

    /**
     * Set only by the successful load callback and null until then, so produceCards can hand out
     * an event with null items, which both subscribers shown here ignore.
     */
    List<FlashCardGameItem> cards;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // extract the data
        Intent i = getIntent();
        if(i != null){
            // A missing count extra becomes 0, and a null intent skips loading and leaves the
            // waiting screen up.
            loadFlashCards(i.getIntExtra(GameKeys.cardCountKey,0), i.getStringExtra(GameKeys.gameModeKey));
        }
    }

    @Override
    public int getLayoutId(){return R.layout.activity_flash_card_game;}

    public void onPracticeHook() {

    }

    /**
     * Sends count and mode as a map body, along with the request header and the current user's
     * token and id; without a current user no request is made. Each failure branch only tracks or
     * logs, so the progress screen stays until the user cancels.
     */
    private void loadFlashCards(int count, String mode){
        User user = getCurrentUser();
        if(user != null){
            HashMap<String, Object> i = new HashMap<>();
            i.put("count", count);
            i.put("mode", mode);
            // The call is asynchronous, so onCreate returns before any card arrives and the
            // callbacks below run later.
            getApiService().getFlashCards(getRequestHeader() , user.getSecurityToken(),user.getUserId() ,i).enqueue(new Callback<SBFlashCardsCallBackResult>() {

                @Override
                public void onResponse(Call<SBFlashCardsCallBackResult> call, Response<SBFlashCardsCallBackResult> response) {
                    if (response.isSuccessful()) {
                        if(response.body() != null){
                            FlashCardGameItem[] items = response.body().getFlashCardGameItems();
                            if(items != null){
                                // Arrays.asList wraps the array in a fixed-size list; later code
                                // only reads it.
                                cards = Arrays.asList(items);
                                // Only a non-empty list is announced, and posting produceCards()
                                // sends the same kind of event that a subscriber registering later
                                // would receive.
                                if(cards.size() > 0){
                                    // announce
                                    BusHolder.getBus().post(produceCards());
                                }
                                else{
                                    trackTestLoadFailed("flashcard","card list is empty");
                                }
                            }
                            else{
                                trackTestLoadFailed("flashcard","game object is null");
                            }
                        }
                        else{
                            trackTestLoadFailed("flashcard","callback is null");
                        }
                    }
                    else{
                        // A non-successful HTTP response is only logged through the reporter and
                        // is not passed to trackTestLoadFailed.
                        WebServiceErrorReporter.logWebServiceError("FlashCard",response);
                    }
                }

                @Override
                public void onFailure(Call<SBFlashCardsCallBackResult> call, Throwable t) {
                    Fabric.getLogger().e(getClass().getSimpleName(),"getPracticeCardList",t);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.buttonCancel)
    public void cancelClicked(View v){
        finish();
    }

    @OnClick(R.id.buttonStart)
    public void startClicked(View view){
        // add the game fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding the waiting layout leaves fragment_container as the visible content.
        layout.setVisibility(View.GONE);
        FlashCardGameFragment f = new FlashCardGameFragment();
        transaction.add(R.id.fragment_container, f,"flash_card_game_fragment");
        transaction.commit();
    }

    @Subscribe
    public void onFlashcardReceived(FlashCardItemsEvent event){
        // Events produced before the load finished carry null items and are ignored here.
        if(event.items != null){
            // display after a minor delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed runnable can fire after the activity is no longer active, so the
                    // views are changed only while isActive() holds.
                    if(isActive()){
                        btnCancel.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        imgDone.setVisibility(View.VISIBLE);
                        btnStart.setVisibility(View.VISIBLE);
                        txtInfoText.setText("Your flashcard practice is ready");
                    }
                }
            },1000);

        }

    }

    ///////////////////////////////////////////////
    // Bus
    ///////////////////////////////////////////////
    @Produce public FlashCardItemsEvent produceCards(){
        // Otto calls this producer when a FlashCardItemsEvent subscriber registers, so a
        // subscriber added after loading, such as a fragment added later, still gets the cards.
        return new FlashCardItemsEvent(cards);
    }



}
