/*
 * Home page pane made of tabs, each a grid of group panes; most constructors chain down to the
 * last one, which adds a first tab with the given row and column count.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.swing.homepage.HomePageMainPane;
import com.obriren.bb2.gui.swing.homepage.HomePageTabPane;

public class BaseHomePage extends HomePageMainPane {
    /**
     * Adds no tab, so callers must add their own.
     */
    public BaseHomePage() {
        super();
    }

    /**
     * Gives one row holding one group pane under the given tab title.
     */
    public BaseHomePage(String tabText){
        this(1,tabText);
    }

    /**
     * Gives one row of groupPaneCount group panes under the translated "General" title.
     */
    public BaseHomePage(int groupPaneCount){
        this(1,groupPaneCount);
    }

    public BaseHomePage(int groupPaneCount,String tabText){
        this(1,groupPaneCount,tabText);
    }

    public BaseHomePage(int groupPaneRowCount,int groupPaneColumnCount){
        this(groupPaneRowCount,groupPaneColumnCount, BB2Translator.getString("HomePageFactory.General"));
    }

    public BaseHomePage(int groupPaneRowCount,int groupPaneColumnCount,String tabText){
        HomePageTabPane page = new HomePageTabPane(groupPaneRowCount,groupPaneColumnCount);
        addTabPane(page,tabText);
    }

    public void addGeneralTab(int groupPaneCount){
        HomePageTabPane page = new HomePageTabPane(1,groupPaneCount);
        addTabPane(page,BB2Translator.getString("HomePageFactory.General"));
    }

    /**
     * Restyles a search pane as an add pane, with the add background and the add icon on its
     * search button.
     */
    public static void setAddPane(HomePageBaseSearchPane pane) {
        pane.setBackground(ColorStore.BACKGROUND_HOMEPAGE_ADD);
        pane.getSearchButton().setIcon(IconStore.ADD_ICON);
    }

    /**
     * Builds a one-by-one tab holding infoCenterPane in its only group, adds it to rootPane rather
     * than to this page, and returns that group.
     */
    public HomePageGroupPane addInfoCenterTab(HomePageMainPane rootPane,HomePageBaseSearchPane infoCenterPane) {
        HomePageTabPane infoTabPane = new HomePageTabPane(1, 1);
        HomePageGroupPane group = infoTabPane.getGroupPane(0);
        group.addSearchPane(infoCenterPane, EngineeringUtil.getString("PartHomePage.InfoCenter"));
        rootPane.addTabPane(infoTabPane, EngineeringUtil.getString("PartHomePage.InfoCenter"));
        return group;
    }
}
