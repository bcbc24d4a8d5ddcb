/*
 * Turns the home-page action button into an "add" entry point. Clicking it opens an add dialog
 * built from the AddActionPane and title that a subclass supplies, instead of opening search
 * results.
 */
package com.obriren.bb2.gui.swing.homepage;

import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;

public abstract class HomePageAddPane extends HomePageBaseSearchPane {
    public HomePageAddPane() {
        // The button text is set only after the base constructor has run. getButtonText calls the
        // abstract getAddUiTitle from inside this constructor, so a subclass must not depend on
        // its own fields there.
        super("");
        getSearchButton().setText(getButtonText());
        this.setBackground(ColorStore.BACKGROUND_HOMEPAGE_ADD);
        this.getSearchButton().setIcon(IconStore.ADD_ICON);
        this.getSearchButton().setIcon(IconStore.NEW_ICON);
    }

    public String getButtonText() {
        return "<html><font color = blue>" + getAddUiTitle();
    }

    public abstract AddActionPane getAddActionPane();

    public abstract String getAddUiTitle();

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        AddActionPane addPane = getAddActionPane();
        // A null return means the base click handler opens nothing.
        if (addPane == null) {
            return null;
        } else {
            return AddUI.createAddDialog(addPane, getAddUiTitle(), isPack());
        }
    }

    /**
     * This value is passed to createAddDialog. Subclasses override it to change that behaviour.
     */
    protected boolean isPack() {
        return true;
    }
}
