package com.sylavex.cooperativestorelib.main.entity;

/**
 * One news channel: its id and name, and whether it is the one shown.
 */
public class NewsTabEntity {
    public String cid = "";
    public String name = "";
    private boolean selected = false;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
