/*
 * Turns a tap on a card image into that image's action, sent to the app-wide cards manager's
 * dispatchAction; the tapped view itself is ignored.
 */
package com.valrevan.satup.cards;

import android.view.View;

import com.valrevan.satup.SBApplication;
import com.valrevan.satup.webservice.datamodel.cards.Image;

final class ImageClickListener implements View.OnClickListener {

    final Image image;

    ImageClickListener(Image image) {
        this.image = image;
    }

    @Override
    public void onClick(View view) {
        SBApplication.getCoreComponent().getCardsManager().dispatchAction(image.getAction());
    }
}
