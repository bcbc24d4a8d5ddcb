/*
 * Hosts the home-page tabs in a JTabbedPane. Each HomePageTabPane is wrapped in its own scroll
 * pane, and getTabPane undoes that wrapping to hand back the tab content.
 */
package com.obriren.bb2.gui.swing.homepage;

import com.obriren.bb2.gui.base.ClientUI;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class HomePageMainPane extends ClientUI {
    private JTabbedPane tab = new JTabbedPane();

    public HomePageMainPane() {
        init();
    }

    private void init() {
        this.setLayout(new BorderLayout());
        this.add(tab, BorderLayout.CENTER);

    }
    
    public HomePageTabPane getTabPane(int index) {
        // Expects every tab to have been added through addTabPane; any other tab component fails
        // the cast.
        JScrollPane scroll = (JScrollPane)tab.getComponentAt(index);
        return (HomePageTabPane)scroll.getViewport().getView();
    }
    
    public void addTabPane(HomePageTabPane tabPane, String tabTitle) {
        JScrollPane scroll = new JScrollPane(tabPane);
        // Makes one scroll-bar unit step move 10 pixels instead of the default.
        scroll.getVerticalScrollBar().setUnitIncrement(10);
        tab.add(scroll, tabTitle);
    }

   
    
    
}
