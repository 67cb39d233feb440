/*
 * Turns server card data into Android views. addCards walks a Card array and hands each card to
 * createCardView, which picks a view class from the card's type string and has that view populate
 * itself from the container and card. Every view is built on one themed context made in the
 * constructor. Public builders for items and action views bind a single data value each instead of
 * a whole Card, and createCardView never reaches them. Actions flow back through dispatchAction to
 * a weakly held listener, which setListener must supply before any dispatch.
 */
package com.valrevan.satup.cards;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valrevan.satup.R;
import com.valrevan.satup.config.DomainConfig;
import com.valrevan.satup.cards.views.SBActionInviteCodeView;
import com.valrevan.satup.cards.views.SBActionParentInfoView;
import com.valrevan.satup.cards.views.SBActionPracticeBlurView;
import com.valrevan.satup.cards.views.SBActionSelectionView;
import com.valrevan.satup.cards.views.SBActionTargetScoreView;
import com.valrevan.satup.cards.views.SBCardAssignment;
import com.valrevan.satup.cards.views.SBCardAvatar;
import com.valrevan.satup.cards.views.SBCardBar;
import com.valrevan.satup.cards.views.SBCardBarItem;
import com.valrevan.satup.cards.views.SBCardBasicResults;
import com.valrevan.satup.cards.views.SBCardBoxItemPair;
import com.valrevan.satup.cards.views.SBCardBoxes;
import com.valrevan.satup.cards.views.SBCardButton;
import com.valrevan.satup.cards.views.SBCardCTA;
import com.valrevan.satup.cards.views.SBCardCarousel;
import com.valrevan.satup.cards.views.SBCardCompareTime;
import com.valrevan.satup.cards.views.SBCardCourse;
import com.valrevan.satup.cards.views.SBCardCustomTest;
import com.valrevan.satup.cards.views.SBCardFltInit;
import com.valrevan.satup.cards.views.SBCardGoalComplete;
import com.valrevan.satup.cards.views.SBCardHorizantalBar;
import com.valrevan.satup.cards.views.SBCardHorizontal;
import com.valrevan.satup.cards.views.SBCardHorizontalItem;
import com.valrevan.satup.cards.views.SBCardIconTextInfo;
import com.valrevan.satup.cards.views.SBCardImage;
import com.valrevan.satup.cards.views.SBCardLearnComponent;
import com.valrevan.satup.cards.views.SBCardLineChart;
import com.valrevan.satup.cards.views.SBCardMasteryHeader;
import com.valrevan.satup.cards.views.SBCardMasteryItem;
import com.valrevan.satup.cards.views.SBCardMasteryPercentile;
import com.valrevan.satup.cards.views.SBCardMasteryTreeCta;
import com.valrevan.satup.cards.views.SBCardMasteryUpdates;
import com.valrevan.satup.cards.views.SBCardMasteryWorkout;
import com.valrevan.satup.cards.views.SBCardMonthlyWorkout;
import com.valrevan.satup.cards.views.SBCardNewUser;
import com.valrevan.satup.cards.views.SBCardNumberTextPairItem;
import com.valrevan.satup.cards.views.SBCardOverallScore;
import com.valrevan.satup.cards.views.SBCardPastEffort;
import com.valrevan.satup.cards.views.SBCardPastWorkout;
import com.valrevan.satup.cards.views.SBCardPercentile;
import com.valrevan.satup.cards.views.SBCardProgress;
import com.valrevan.satup.cards.views.SBCardProgressSubjectItem;
import com.valrevan.satup.cards.views.SBCardRank;
import com.valrevan.satup.cards.views.SBCardReact;
import com.valrevan.satup.cards.views.SBCardScore;
import com.valrevan.satup.cards.views.SBCardTestPrep;
import com.valrevan.satup.cards.views.SBCardText;
import com.valrevan.satup.cards.views.SBCardTextWithImage;
import com.valrevan.satup.cards.views.SBCardTime;
import com.valrevan.satup.cards.views.SBCardTimeItem;
import com.valrevan.satup.cards.views.SBCardTimeManagement;
import com.valrevan.satup.cards.views.SBCardTutor;
import com.valrevan.satup.cards.views.SBCardTutorWeaknessSession;
import com.valrevan.satup.cards.views.SBCardVideo;
import com.valrevan.satup.cards.views.SBCardView;
import com.valrevan.satup.cards.views.SBView;
import com.valrevan.satup.cards.views.SBCardWebView;
import com.valrevan.satup.cards.views.SBCardWorkout;
import com.valrevan.satup.cards.views.SBCardWorkoutCompletion;
import com.valrevan.satup.cards.views.SBCardWorkoutItemHeader;
import com.valrevan.satup.cards.views.SBCardWorkoutMasteryChange;
import com.valrevan.satup.cards.views.SBCardWorkoutMasteryChangeItem;
import com.valrevan.satup.cards.views.SBQuestDetailItem;
import com.valrevan.satup.webservice.datamodel.cards.Bar;
import com.valrevan.satup.webservice.datamodel.cards.Box;
import com.valrevan.satup.webservice.datamodel.cards.Card;
import com.valrevan.satup.webservice.datamodel.cards.Change;
import com.valrevan.satup.webservice.datamodel.cards.NumberTextPair;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;
import com.valrevan.satup.webservice.datamodel.cards.Subcell;
import com.valrevan.satup.webservice.datamodel.cards.Subject;
import com.valrevan.satup.webservice.datamodel.cards.TimeItem;

import java.lang.ref.WeakReference;

public class CardViewFactory {

    /**
     * Set once in the constructor to the themed wrapper. Every builder passes it to its view's
     * constructor, so all cards, items and action views share the same theme and resources.
     */
    private Context context;
    /**
     * Null until setListener runs, so dispatchAction depends on that call coming first. It is held
     * weakly, so the factory keeps no strong hold on the listener; once the listener is garbage
     * collected, get returns null and actions are dropped.
     */
    WeakReference<CardActionListener> listener;

    /**
     * DomainConfig.getAppThemeId is read only here, so the factory keeps the theme it was built
     * with for its whole life.
     */
    public CardViewFactory(Context context) {
        // Built with the Application, which carries no theme; the card layouts hold support
        // widgets that need the app's theme, as the other views built on the app context get it.
        this.context = new ContextThemeWrapper(context, DomainConfig.getAppThemeId());
    }


    /**
     * Read through the themed context, so the value is in pixels for the current screen density.
     * The int cast truncates toward zero: a dimension resolving to 15.75 px gives 15.
     */
    public int getAppendMarginShort() {
        return (int) this.context.getResources().getDimension(R.dimen.sb_card_append_margin_short);
    }

    /**
     * Same conversion and truncation as getAppendMarginShort, for the long margin resource.
     * Neither value is cached; each call reads the resource again.
     */
    public int getAppendMarginLong() {
        return (int) this.context.getResources().getDimension(R.dimen.sb_card_append_margin_long);
    }

    /**
     * Cards are built in array order. A card with a null type is skipped. An exception from any
     * card is only printed, and the loop goes on to the next card.
     */
    public void addCards(LinearLayout container, Card[] cards, Activity activity) {
        // The outer catch covers a null cards array: the for-each throws before any card is built,
        // the trace is printed and the container is left untouched.
        try {
            for (Card card : cards) {
                try {
                    // Logging runs before the null-type check, so a skipped card is still logged,
                    // with type null. A null element in the array throws here and falls to the
                    // inner catch, so the loop goes on.
                    Log.i("ValreVan", "Adding card type : " + card.getType());
                    // This check must stay ahead of createCardView, because a switch on a null
                    // String throws NullPointerException.
                    if (card.getType() == null)
                        continue;

                    // The returned view is discarded and addCards never calls addView itself. Any
                    // placement in container comes from the builder, which receives container.
                    createCardView(container, card, activity);
                } catch (Exception e) {
                    // Nothing is rethrown, so the caller gets no sign that a card failed; only the
                    // printed trace shows it.
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the card's type string to one builder and returns that builder's view. Matching is
     * exact and case-sensitive, so "Progress" is not "progress" and falls to default. For example,
     * a card of type "mastery_item" goes to createMasteryItemCard, which builds an
     * SBCardMasteryItem, populates it and returns it. The card must be non-null. Callers other
     * than addCards must filter out null types themselves.
     */
    public View createCardView(ViewGroup container, Card card, Activity activity) {
        View cardView = null;

        // A null type throws NullPointerException here, before any case is tried.
        switch (card.getType()) {
            case "progress":
                cardView = createProgressCard(container, card);
                break;

            case "time":
                cardView = createTimeCard(container, card);
                break;

            case "horizontal":
                cardView = createHorizontalCard(container, card);
                break;

            case "text":
                cardView = createTextCard(container, card);
                break;

            // Two type names share one builder: a "difficulty" card is built by createRankCard
            // exactly as a "rank" card is.
            case "rank":
            case "difficulty":
                cardView = createRankCard(container, card);
                break;

            case "percentile":
                cardView = createPercentileCard(container, card);
                break;

            case "score":
                cardView = createScoreCard(container, card);
                break;

            case "bar":
                cardView = createBarCard(container, card);
                break;

            case "box":
                cardView = createBoxesCard(container, card);
                break;

            case "image":
                cardView = createImageCard(container, card);
                break;

            case "compare_time":
                cardView = createCompareTimeCard(container, card);
                break;

            case "overall_score":
                cardView = createOverallScoreCard(container, card);
                break;

            case "workout":
                cardView = createWorkoutCard(container, card);
                break;

            case "workout_completion":
                cardView = createWorkoutCompletionCard(container, card);
                break;

            case "workout_mastery_change":
                cardView = createWorkoutMasteryChangeCard(container, card);
                break;

            case "new_user":
                cardView = createNewUserCard(container, card);
                break;

            // Routed to a builder that binds through addVideoCard rather than populate.
            case "video":
                cardView = createVideoCard(container, card);
                break;

            case "horizontal_bar":
                cardView = createHorizontalBarCard(container, card);
                break;

            case "cta":
                cardView = createCtaCard(container, card);
                break;

            case "button":
                cardView = createButtonCard(container, card);
                break;

            // Alias of "horizontal": both build SBCardHorizontal through createHorizontalCard, so
            // a change to that builder affects both types.
            case "horizontal_split":
                cardView = createHorizontalCard(container, card);
                break;

            case "time_management":
                cardView = createTimeManagementCard(container, card);
                break;

            case "avatar":
                cardView = createAvatarCard(container, card);
                break;

            case "monthly_workout":
                cardView = createMonthlyWorkoutCard(container, card);
                break;

            case "icon_text_info":
                cardView = createIconTextInfoCard(container, card);
                break;

            case "web":
                cardView = createWebCard(container, card);
                break;
            // The only type whose builder receives activity. No other case passes it, so for those
            // types the value of activity is never read in this switch.
            case "react_native":
                cardView = createReactCard(container, card, activity);
                break;

            // The "workout_item" type is served by SBQuestDetailItem, a class not named after the
            // type string.
            case "workout_item":
                cardView = createQuestDetailItemCard(container, card);
                break;

            case "mastery_workout":
                cardView = createMasteryWorkoutCard(container, card);
                break;

            case "mastery_header":
                cardView = createMasteryHeaderCard(container, card);
                break;

            case "mastery_item":
                cardView = createMasteryItemCard(container, card);
                break;

            case "mtree_cta":
                cardView = createMasteryTreeCtaCard(container, card);
                break;

            case "tutor_weakness_session":
                cardView = createTutorWeaknessSessionCard(container, card);
                break;

            case "mastery_percentile":
                cardView = createMasteryPercentileCard(container, card);
                break;

            case "custom_test":
                cardView = createCustomTestCard(container, card);
                break;

            case "line_chart":
                cardView = createLineChartCard(container, card);
                break;

            case "workout_item_header":
                cardView = createWorkoutItemHeaderCard(container, card);
                break;
            case "past_workout":
                cardView = createPastWorkoutCard(container, card);
                break;
            case "past_effort":
                cardView = createPastEffortCard(container, card);
                break;

            case "learn_component":
                cardView = createLearnComponentCard(container, card);
                break;
            case "basic_results":
                cardView = createBasicResultsCard(container, card);
                break;

            case "mastery_updates":
                cardView = createMasteryUpdatesCard(container, card);
                break;

            case "carousel":
                cardView = createCarouselCard(container, card);
                break;

            case "goal_complete":
                cardView = createGoalCompleteCard(container, card);
                break;

            case "flt_init":
                cardView = createFltInitCard(container, card);
                break;
            case "assignment":
                cardView = createAssignmentCard(container, card);
                break;

            case "test_prep_plan":
                cardView = createTestPrepCard(container, card);
                break;

            case "tutor":
                cardView = createTutorCard(container, card);
                break;
            case "course":
                cardView = createCourseCard(container, card);
                break;
            case "text_with_image":
                cardView = createTextWithImageCard(container, card);
                break;

            // Unknown types are only logged. cardView stays null and that null is returned, so
            // direct callers must check the result before using it.
            default:
                Log.e("ValreVan", "Unknown card type : " + card.getType());
                break;
        }
        return cardView;
    }

    /**
     * Pattern shared by most card builders: construct the view on the themed context, let it
     * populate itself from container and card, then return it. createVideoCard, createReactCard
     * and createQuestDetailItemCard depart from it in the binding call, the constructor or the
     * declared type.
     */
    private View createTutorCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardTutor(context);
        cardView.populate(container, card);
        return cardView;
    }

    /**
     * Item builders like this one take one data object instead of a Card. The view is declared as
     * SBView, so the cast is needed to reach the item's own binder; the cast always succeeds
     * because the variable was just assigned that class.
     */
    public View createNumberTextPairItem(ViewGroup container, NumberTextPair numberTextPair) {
        SBView cardView = new SBCardNumberTextPairItem(context);
        ((SBCardNumberTextPairItem) cardView).attachTo(container, numberTextPair);
        return cardView;
    }

    private View createTestPrepCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardTestPrep(context);
        cardView.populate(container, card);
        return cardView;
    }

    private View createFltInitCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardFltInit(context);
        cardView.populate(container, card);
        return cardView;
    }

    private View createAssignmentCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardAssignment(context);
        cardView.populate(container, card);
        return cardView;
    }

    private View createGoalCompleteCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardGoalComplete(context);
        cardView.populate(container, card);
        return cardView;
    }

    private View createCarouselCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardCarousel(context);
        cardView.populate(container, card);
        return cardView;
    }

    private View createMasteryUpdatesCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardMasteryUpdates(context);
        cardView.populate(container, card);
        return cardView;
    }

    private View createBasicResultsCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardBasicResults(context);
        cardView.populate(container, card);
        return cardView;
    }

    private View createLearnComponentCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardLearnComponent(context);
        cardView.populate(container, card);
        return cardView;
    }

    private View createPastEffortCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardPastEffort(context);
        cardView.populate(container, card);
        return cardView;
    }


    private View createPastWorkoutCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardPastWorkout(context);
        cardView.populate(container, card);
        return cardView;
    }

    private View createWorkoutItemHeaderCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardWorkoutItemHeader(context);
        cardView.populate(container, card);
        return cardView;
    }

    private View createLineChartCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardLineChart(context);
        cardView.populate(container, card);
        return cardView;
    }


    private View createCustomTestCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardCustomTest(context);
        cardView.populate(container, card);
        return cardView;
    }

    private View createMasteryPercentileCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardMasteryPercentile(context);
        cardView.populate(container, card);
        return cardView;
    }

    private View createTutorWeaknessSessionCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardTutorWeaknessSession(context);
        cardView.populate(container, card);
        return cardView;
    }

    private View createMasteryTreeCtaCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardMasteryTreeCta(context);
        cardView.populate(container, card);
        return cardView;
    }

    private View createMasteryHeaderCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardMasteryHeader(context);
        cardView.populate(container, card);
        return cardView;
    }

    private View createMasteryItemCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardMasteryItem(context);
        cardView.populate(container, card);
        return cardView;
    }


    private View createMasteryWorkoutCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardMasteryWorkout(context);
        cardView.populate(container, card);
        return cardView;
    }

    /**
     * Declared with its concrete class rather than SBCardView, yet bound the same way with
     * populate(container, card).
     */
    private View createQuestDetailItemCard(ViewGroup container, Card card) {
        SBQuestDetailItem cardView = new SBQuestDetailItem(context);
        cardView.populate(container, card);
        return cardView;
    }

    private View createWebCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardWebView(context);
        cardView.populate(container, card);
        return cardView;
    }

    private View createIconTextInfoCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardIconTextInfo(context);
        cardView.populate(container, card);
        return cardView;
    }

    private View createMonthlyWorkoutCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardMonthlyWorkout(context);
        cardView.populate(container, card);
        return cardView;
    }

    private View createAvatarCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardAvatar(context);
        cardView.populate(container, card);
        return cardView;
    }

    private View createTimeManagementCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardTimeManagement(context);
        cardView.populate(container, card);
        return cardView;
    }

    private View createButtonCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardButton(context);
        cardView.populate(container, card);

        return cardView;
    }

    private View createCtaCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardCTA(context);
        cardView.populate(container, card);
        return cardView;
    }

    private View createHorizontalBarCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardHorizantalBar(context);
        cardView.populate(container, card);
        return cardView;
    }

    /**
     * Binds through addVideoCard instead of populate, so the variable is typed SBCardVideo to
     * reach that method.
     */
    private View createVideoCard(ViewGroup container, Card card) {
        SBCardVideo cardView = new SBCardVideo(context);
        cardView.addVideoCard(container, card);
        return cardView;
    }

    private View createNewUserCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardNewUser(context);
        cardView.populate(container, card);
        return cardView;
    }

    private View createWorkoutMasteryChangeCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardWorkoutMasteryChange(context);
        cardView.populate(container, card);
        return cardView;
    }

    private View createWorkoutCompletionCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardWorkoutCompletion(context);
        cardView.populate(container, card);
        return cardView;
    }

    private View createWorkoutCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardWorkout(context);
        cardView.populate(container, card);

        return cardView;
    }

    private View createOverallScoreCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardOverallScore(context);
        cardView.populate(container, card);
        return cardView;
    }

    private View createImageCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardImage(context);
        cardView.populate(container, card);
        return cardView;
    }

    /**
     * Reached from both the "horizontal" and "horizontal_split" cases.
     */
    private View createHorizontalCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardHorizontal(context);
        cardView.populate(container, card);
        return cardView;
    }

    /**
     * pos goes straight to the item's populate; this factory does no range check on it.
     */
    public View createHorizontalItem(ViewGroup container, Subcell cell, int pos) {
        SBView cardView = new SBCardHorizontalItem(context);
        ((SBCardHorizontalItem) cardView).populate(container, cell, pos);

        return cardView;
    }

    private View createBarCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardBar(context);
        cardView.populate(container, card);
        return cardView;
    }

    /**
     * position and showYLabel are forwarded unchanged to bindBar; how they shape the bar is
     * decided in SBCardBarItem.
     */
    public View createBarItem(ViewGroup container, Bar bar, int position, boolean showYLabel) {
        SBView cardView = new SBCardBarItem(context);
        ((SBCardBarItem) cardView).bindBar(container, bar, position, showYLabel);
        return cardView;
    }

    private View createBoxesCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardBoxes(context);
        cardView.populate(container, card);
        return cardView;
    }

    /**
     * Binds two boxes into a single view. b1 and b2 are passed through as given, with no null
     * check in this factory.
     */
    public View createBoxItemPair(ViewGroup container, Box b1, Box b2) {
        SBView cardView = new SBCardBoxItemPair(context);
        ((SBCardBoxItemPair) cardView).bindBoxPair(container, b1, b2);
        return cardView;
    }

    private View createTimeCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardTime(context);
        cardView.populate(container, card);
        return cardView;
    }

    private View createPercentileCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardPercentile(context);
        cardView.populate(container, card);
        return cardView;
    }

    private View createTextCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardText(context);
        cardView.populate(container, card);
        return cardView;
    }

    /**
     * Shared by the "rank" and "difficulty" cases.
     */
    private View createRankCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardRank(context);
        cardView.populate(container, card);
        return cardView;
    }

    private View createProgressCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardProgress(context);
        cardView.populate(container, card);
        return cardView;
    }

    private View createScoreCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardScore(context);
        cardView.populate(container, card);
        return cardView;
    }

    private View createCompareTimeCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardCompareTime(context);
        cardView.populate(container, card);
        return cardView;
    }

    /**
     * position is forwarded unchanged to bindSubject, with no range check here.
     */
    public View createProgressSubjectItem(ViewGroup container, Subject subject, int position) {
        SBView cardView = new SBCardProgressSubjectItem(context);
        ((SBCardProgressSubjectItem) cardView).bindSubject(container, subject, position);
        return cardView;
    }

    /**
     * pos is forwarded unchanged to addChangeView.
     */
    public View createWorkoutMasteryChangeItem(ViewGroup container, Change change, int pos) {
        SBView cardView = new SBCardWorkoutMasteryChangeItem(context);
        ((SBCardWorkoutMasteryChangeItem) cardView).addChangeView(container, change, pos);

        return cardView;
    }

    /**
     * pos is forwarded unchanged to addTimeItem.
     */
    public View createTimeItem(ViewGroup container, TimeItem timeItem, int pos) {
        SBView cardView = new SBCardTimeItem(context);
        ((SBCardTimeItem) cardView).addTimeItem(container, timeItem, pos);

        return cardView;
    }

    /**
     * Action builders return their concrete class, unlike the card builders that return View, so
     * callers can reach view-specific methods without a cast. targetScore is passed as given, with
     * no range check in this factory.
     */
    public SBActionTargetScoreView createTargetScoreAction(ViewGroup container, int targetScore) {
        SBActionTargetScoreView actionView = new SBActionTargetScoreView(context);
        actionView.attachWithScore(container, targetScore);
        return actionView;
    }

    /**
     * includePhone goes straight to attachShowingPhone; the factory does not act on it.
     */
    public SBActionParentInfoView createParentInfoAction(ViewGroup container, boolean includePhone) {
        SBActionParentInfoView actionView = new SBActionParentInfoView(context);
        actionView.attachShowingPhone(container, includePhone);
        return actionView;
    }

    public SBActionInviteCodeView createInviteCodeAction(ViewGroup container) {
        SBActionInviteCodeView actionView = new SBActionInviteCodeView(context);
        actionView.attachTo(container);
        return actionView;

    }

    /**
     * action is handed to the view when it is attached; the factory keeps no reference to it.
     */
    public SBActionPracticeBlurView createPracticeBlurAction(ViewGroup container, SBAction action) {
        SBActionPracticeBlurView actionView = new SBActionPracticeBlurView(context);
        actionView.attachWithAction(container, action);
        return actionView;

    }

    /**
     * Forwards an action to the listener given to setListener. Needs setListener to have run at
     * least once, since listener starts null. If the listener has since been garbage collected,
     * the action is dropped without any log.
     */
    public void dispatchAction(SBAction action) {
        CardActionListener l = listener.get();
        if (l != null) {
            l.onAction(action);
        }
    }

    /**
     * Takes a LinearLayout, where the other action builders accept any ViewGroup.
     */
    public SBActionSelectionView createSelectionAction(LinearLayout container) {
        SBActionSelectionView actionView = new SBActionSelectionView(context);
        actionView.attachTo(container);
        return actionView;

    }

    private View createCourseCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardCourse(context);
        cardView.populate(container, card);
        return cardView;
    }

    private View createTextWithImageCard(ViewGroup container, Card card) {
        SBCardView cardView = new SBCardTextWithImage(context);
        cardView.populate(container, card);
        return cardView;
    }

    /**
     * activity goes to the SBCardReact constructor along with the themed context, the only builder
     * given one.
     */
    private View createReactCard(ViewGroup container, Card card, Activity activity) {
        SBCardView cardView = new SBCardReact(context, activity);
        cardView.populate(container, card);
        return cardView;
    }


    /**
     * Each call replaces the previous reference. Passing null still creates a reference, whose get
     * returns null, so later dispatches do nothing.
     */
    public void setListener(CardActionListener cardActionListener) {
        this.listener = new WeakReference<CardActionListener>(cardActionListener);
    }
}
