package com.valrevan.satup.webservice.datamodel.cards;

/**
 * One section of a dialog action: an optional icon name, a text and a button. The button is never
 * null, so a section built in code can set its button's fields directly.
 */
public class Section {
    private String image;
    private String text;
    private boolean centered;
    private Button button = new Button();

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isCentered() {
        return centered;
    }

    public Button getButton() {
        return button;
    }
}
