package com.valrevan.satup.webservice.datamodel.cards;

/**
 * A button of a card (title) or of a dialog section (text, color). color is a palette index or a
 * color value.
 */
public class Button {
    private String title;
    private String text;
    private int color;
    private SBAction action;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public SBAction getAction() {
        return action;
    }

    public void setAction(SBAction action) {
        this.action = action;
    }
}
