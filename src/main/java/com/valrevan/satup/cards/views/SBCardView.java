/*
 * Builds the shared chrome of a card view (title, message, bottom action, bottom text, borders,
 * margins) from a Card model and adds it to a container. populate drives a fixed sequence of apply
 * steps, with bindContent in the middle for the subclass's own body. Title and bottom sections
 * live in stubs that are made visible only when the card needs them; after each one,
 * ButterKnife.bind re-runs so the fields point to the newly inflated views. Every click handler
 * looks up the cards manager at click time and passes it an SBAction to dispatch.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.cards.CardViewFactory;
import com.valrevan.satup.cards.CardViewHelper;
import com.valrevan.satup.customview.SBTextView;
import com.valrevan.satup.webservice.datamodel.cards.Card;
import com.valrevan.satup.webservice.datamodel.cards.Message;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;
import com.valrevan.satup.webservice.datamodel.cards.SBText;

/**
 * Base card. Specific card type layouts derive from this base
 */

public abstract class SBCardView extends SBView {

    /**
     * Bind views to the XML layout
     */
    @BindView(R.id.card_title_layout)
    public View cardTitleLayout;

    /**
     * Stays hidden unless the title supplies a hairline color in applyTitle.
     */
    @BindView(R.id.card_title_hairline)
    public View cardTitleHairline;

    @BindView(R.id.card_title_textview)
    public SBTextView txtTitle;

    @BindView(R.id.card_title_icon)
    public ImageView imgTitleIcon;

    @BindView(R.id.card_title_info)
    public ImageView imgTitleInfoIcon;

    /**
     * The top part of the card is defined as the Title+Message.
     * Depending on if either or both of this are defined, the layout might get hidden.
     */
    @BindView(R.id.card_top_layout)
    public View cardTopLayout;

    /**
     * The top of the card is lazily inflated when needed
     */
    @BindView(R.id.card_top_layout_stub)
    public View cardTopLayoutStub;

    @BindView(R.id.card_message_layout)
    public View cardMessageLayout;

    @BindView(R.id.card_message_title_textview)
    public SBTextView txtCardMessageTitle;

    @BindView(R.id.card_message_text_textview)
    public SBTextView txtCardMessageText;

    @BindView(R.id.card_message_more_textview)
    public SBTextView txtCardMessageMore;

    @BindView(R.id.card_bottom_textview)
    public TextView txtBottom;

    @BindView(R.id.card_bottom_action_layout)
    public View cardBottomActionLayout;

    /**
     * The bottom part of the card is defined as the Bottom+BottomLine.
     * Depending on if either or both of this are defined, the layout might get hidden.
     */
    @BindView(R.id.card_bottom_main_layout)
    public View cardBottomMainLayout;

    /**
     * The bottom of the card is lazily inflated when needed
     */
    @BindView(R.id.card_bottom_main_layout_stub)
    public View cardBottomMainLayoutStub;

    @BindView(R.id.card_bottom_layout)
    public View cardBottomLayout;

    @BindView(R.id.bottom_action_button)
    public TextView btnActionButton;

    @BindView(R.id.top_border_view)
    public View viewTopBorder;

    @BindView(R.id.card_bottom_arrow)
    public ImageView imgCardBottomArrow;

    @BindView(R.id.card_top_border)
    public View cardTopBorder;

    @BindView(R.id.card_bottom_border)
    public View cardBottomBorder;

    /**
     * The layout itself is set up by the parent SBView; this class only fills in the bound views.
     */
    public SBCardView(Context context) {
        super(context);
    }

    /**
     * The order matters. applyTitle runs first because it may inflate the top stub and rebind
     * fields that applyMessage then reads. The bottom steps can inflate the bottom stub in any
     * order, because each one checks the stub first. The view is attached to the container before
     * setMargins, so its margins are set on an attached view.
     */
    public void populate(ViewGroup container, Card card) {
        applyTitle(card);
        applyTopBorder(card);
        applyMessage(card);
        applyBackground(card);
        bindContent(card);
        setLayoutClickAction(card.getAction());
        applyBottomAction(card);
        applyBottom(card);
        applyBottomBorder(card);
        container.addView(this);
        setMargins(card);
    }


    /**
     * A card without a canvas top border collapses the border view entirely, rather than leaving
     * it at its layout-defined size and color.
     */
    private void applyTopBorder(Card card) {
        if(cardTopBorder != null) {
            if (card.getCanvasStyle() != null && card.getCanvasStyle().getTopBorder() != null) {
                cardTopBorder.setBackgroundColor(CardViewHelper.parseHexColor(card.getCanvasStyle().getTopBorder().getColor()));
                applyBorderHeight(cardTopBorder, card.getCanvasStyle().getTopBorder().getSize());
            } else {
                cardTopBorder.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only positive sizes change the height. For example, 0.5 becomes 1 pixel and 3.7 truncates to
     * 3. A size of 0 or less keeps whatever height the layout declared.
     */
    private void applyBorderHeight(View borderView, float specifiedSize) {
        if(specifiedSize > 0) {
            //sizes below one pixel are shown as one pixel
            ViewGroup.LayoutParams lp = borderView.getLayoutParams();
            lp.height = specifiedSize < 1 ? 1 : (int) specifiedSize;
            borderView.setLayoutParams(lp);
        }
    }

    /**
     * A canvas-style bottom border takes precedence over the plain bottomLine color. With neither
     * present, the border view keeps its layout state. bottomLine goes through Color.parseColor,
     * which throws IllegalArgumentException on an unparseable color string.
     */
    private void applyBottomBorder(Card card) {
        if (card.getCanvasStyle() != null && card.getCanvasStyle().getBottomBorder() != null) {
            inflateLayout();
            cardBottomBorder.setVisibility(VISIBLE);
            cardBottomBorder.setBackgroundColor(CardViewHelper.parseHexColor(card.getCanvasStyle().getBottomBorder().getColor()));
            applyBorderHeight(cardBottomBorder, card.getCanvasStyle().getBottomBorder().getSize());
        }
        else if(card.getBottomLine() != null) {
            inflateLayout();
            cardBottomBorder.setVisibility(VISIBLE);
            cardBottomBorder.setBackgroundColor(Color.parseColor(card.getBottomLine()));
        }
    }

    /**
     * Making the stub visible brings in the bottom section. Rebinding then refreshes every field
     * so the bottom views are no longer null. Layouts without the stub skip this.
     */
    private void inflateLayout() {
        if (cardBottomMainLayoutStub != null) {
            cardBottomMainLayoutStub.setVisibility(VISIBLE);
            cardBottomMainLayout = findViewById(R.id.card_bottom_main_layout);
            ButterKnife.bind(this);
        }
    }

    /**
     * Only the exact value "clear" has an effect, making the top section transparent. Any other
     * background value is ignored.
     */
    private void applyBackground(Card card) {
        if (card.getCanvasStyle() != null && card.getCanvasStyle().getBackground() != null && cardTopLayout != null) {
                if(card.getCanvasStyle().getBackground().equals("clear")){
                    cardTopLayout.setBackgroundColor(Color.TRANSPARENT);
                }
        }
    }

    private void applyBottomAction(Card card) {
        SBAction action = card.getBottomAction();

        if (action != null) {

            // Same stub inflation and rebind as inflateLayout, so cardBottomActionLayout is bound
            // before it is shown.
            if (cardBottomMainLayoutStub != null) {
                cardBottomMainLayoutStub.setVisibility(VISIBLE);
                cardBottomMainLayout = findViewById(R.id.card_bottom_main_layout);
                ButterKnife.bind(this);
            }

            cardBottomActionLayout.setVisibility(View.VISIBLE);

            if (btnActionButton != null) {
                btnActionButton.setText(action.getCta());
                btnActionButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CardViewFactory cardViewFactory = SBApplication.getCoreComponent().getCardsManager();
                        cardViewFactory.dispatchAction(action);
                    }
                });

                // A text-style button drops its background and gets new full-width, wrap-height
                // params with zero margins. These replace the layout-defined params completely.
                if(action.getTextButton()) {
                    btnActionButton.setBackgroundColor(Color.TRANSPARENT);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0,0,0,0);
                    btnActionButton.setLayoutParams(params);
                }
            }

            if(action.getHideTopBorder()) {
                viewTopBorder.setVisibility(GONE);
            }

        }
    }

    /**
     * The whole message block is handled only when the title text view exists. Each sub-view is
     * filled from the message or hidden when its data is missing.
     */
    public void applyMessage(Card card) {
        Message message = card.getMessage();

        if (txtCardMessageTitle != null) {
            if (message != null && message.getTitle() != null) {
                txtCardMessageTitle.setText(message.getTitle());
            }
            else {
                txtCardMessageTitle.setVisibility(View.GONE);
            }

            if (txtCardMessageText != null) {
                if (message != null && message.getText() != null) {
                    SBText sbText = new SBText();
                    sbText.setText(message.getText());
                    // Wrapping the text in an SBText lets the message alignment travel with it
                    // into setTextProperties.
                    sbText.setTextAlignment(message.getAlignment());
                    txtCardMessageText.setTextProperties(sbText);
                }
                else {
                    txtCardMessageText.setVisibility(View.GONE);
                }
            }

            if (txtCardMessageMore != null) {
                if (message != null && message.getMore() != null && message.getMore().getText() != null) {
                    txtCardMessageMore.setText(message.getMore().getText());
                    // The "more" text is shown even without an action; it just isn't clickable.
                    if (message.getMore().getAction() != null) {
                        txtCardMessageMore.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CardViewFactory cardViewFactory = SBApplication.getCoreComponent().getCardsManager();
                                cardViewFactory.dispatchAction(message.getMore().getAction());
                            }
                        });
                    }
                }
                else {
                    txtCardMessageMore.setVisibility(View.GONE);
                }
            }

            /**
             * If all sub-fields of the Message block have received null assignments
             * ( setVisibility(View.GONE), then set the Message block to hidden as well
             */
            if (txtCardMessageTitle != null && txtCardMessageTitle.getVisibility() == View.GONE
                    && txtCardMessageText != null && txtCardMessageText.getVisibility() == View.GONE
                    && txtCardMessageMore != null && txtCardMessageMore.getVisibility() == View.GONE
                    && cardMessageLayout != null) {
                cardMessageLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Appended cards get the short top margin and others the long one. Side margins use the long
     * value unless the card is full width, in which case both are 0. For example, an appended
     * full-width card gets left 0, top short, right 0, bottom 0.
     */
    public void setMargins(Card card) {
        CardViewFactory cardViewFactory = SBApplication.getCoreComponent().getCardsManager();

        int topMargin = card.isAppend() ? cardViewFactory.getAppendMarginShort() : cardViewFactory.getAppendMarginLong();
        int rightMargin = cardViewFactory.getAppendMarginLong();

        int leftMargin = rightMargin;
        if (card.isFullWidth()) {
            leftMargin = 0;
            rightMargin = 0;
        }

        int bottomMargin = 0;

        CardViewHelper.setViewMargins(this, leftMargin, topMargin, rightMargin, bottomMargin);
    }

    /**
     * With a title, the top stub is inflated and the title, hairline and icons are filled in.
     * Without a title but with a message, the stub is still inflated so the message can show. The
     * title layout is then hidden again, because the rebind has just bound it to the freshly
     * inflated view.
     */
    public void applyTitle(Card card) {

        if (card.getTitle() != null) {
            if (cardTopLayoutStub != null) {
                cardTopLayoutStub.setVisibility(VISIBLE);
                ButterKnife.bind(this);
            }
            if (txtTitle != null)
                txtTitle.setTextProperties(card.getTitle());
            if (card.getTitle().getHairline() != null && cardTitleHairline != null) {
                cardTitleHairline.setVisibility(View.VISIBLE);
                cardTitleHairline.setBackgroundColor(CardViewHelper.parseHexColor(card.getTitle().getHairline()));
            }
        }
        else {
            if (cardTitleLayout != null)
                cardTitleLayout.setVisibility(View.GONE);
            if (card.getMessage() != null && cardTopLayoutStub != null) {
                cardTopLayoutStub.setVisibility(VISIBLE);
                ButterKnife.bind(this);
                if (card.getTitle() == null && cardTitleLayout != null) {
                    cardTitleLayout.setVisibility(View.GONE);
                }
            }
        }

        if (imgTitleIcon != null) {
            if (card.getTitle() != null && card.getTitle().getIcon() != null) {
                // A result of 0 or less means no drawable matched, so the icon is hidden instead
                // of showing an empty image.
                int iconResource = CardViewHelper.getIconResId(card.getTitle().getIcon());
                if (iconResource > 0) {
                    imgTitleIcon.setImageResource(iconResource);
                }
                else
                    imgTitleIcon.setVisibility(View.GONE);
            }
            else
                imgTitleIcon.setVisibility(View.GONE);
        }

        if (imgTitleInfoIcon != null) {
            if (card.getTitle() != null && card.getTitle().getInfo() != null) {
                imgTitleInfoIcon.setVisibility(View.VISIBLE);
                if(card.getTitle().getInfo() != null) {
                    final SBAction action = card.getTitle().getInfo();
                    imgTitleInfoIcon.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CardViewFactory cardViewFactory = SBApplication.getCoreComponent().getCardsManager();
                            cardViewFactory.dispatchAction(action);
                        }
                    });
                }
            }
            else
                imgTitleInfoIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Nothing changes unless the bottom has text. An arrow flag alone does not reveal the section.
     */
    public void applyBottom(Card card) {
        if (card.getBottom() != null && card.getBottom().getText() != null) {
            inflateLayout();
            cardBottomLayout.setVisibility(VISIBLE);
            if (txtBottom != null) {
                txtBottom.setText(card.getBottom().getText());
            }

            if (imgCardBottomArrow != null) {
                if (card.getBottom().isShowArrow())
                    imgCardBottomArrow.setVisibility(VISIBLE);
                else
                    imgCardBottomArrow.setVisibility(GONE);

            }
        }
    }

    /**
     * Fills in the subclass-specific body. It runs after the title and message, and before the
     * card-level click action and the bottom sections.
     */
    public abstract void bindContent(Card card);

    /**
     * A null action leaves the card with no listener set here, so taps on the card body do
     * nothing.
     */
    public void setLayoutClickAction(final SBAction action) {
        if (action != null) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CardViewFactory cardViewFactory = SBApplication.getCoreComponent().getCardsManager();
                    cardViewFactory.dispatchAction(action);
                }
            });
        }
    }

    /**
     * Removing any child clears the card-level click listener and drops its reference to the
     * action.
     */
    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        setOnClickListener(null);
    }
}
