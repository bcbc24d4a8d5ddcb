/*
 * Main window tab pane whose tabs each hold a ClientUI with a custom MainTabHeader. On each
 * selection change it rewrites the frame title and shortens the labels of unselected tabs. A popup
 * trigger opens a per-tab menu, a double click presses the toolbar's split button, and tabs are
 * closed through MainUI rather than removed directly.
 */
package com.obriren.bb2.gui.main;

import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.MainTabHeader;
import com.obriren.bb2.gui.swing.MainTabPopupMenuFactory;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class DefaultMainTabbedPane extends MainTabbedPane{
    
    /**
     * Built from this pane during field initialization, before the constructor body runs init.
     */
    private MainTabNavigator navigator = new MainTabNavigator(this);
    
    public DefaultMainTabbedPane(){
        init();
    }
    
    private void init(){
        setTabLayoutPolicy(SCROLL_TAB_LAYOUT);
        
        // add popup menu
        addMouseListener(new MouseAdapter() {
            // The popup is checked on release, where some platforms report the trigger, and it is
            // built for the selected tab rather than the tab under the mouse.
            public void mouseReleased(java.awt.event.MouseEvent e) {
                if (e.isPopupTrigger()) {
                    ClientUI ui = (ClientUI)getSelectedComponent();
                    if (ui != null) {
                        JPopupMenu menu = MainTabPopupMenuFactory.createTabPopupMenu(ui);
                        menu.show(DefaultMainTabbedPane.this, e.getPoint().x, e.getPoint().y);
                    }
                }
            }
            // Any click with a count of 2 or more, anywhere on the pane, presses the toolbar split
            // button.
            public void mouseClicked(MouseEvent e){
                if(e.getClickCount()>=2){
                    MainUI.getInstance().getToolbar().getSplitButton().doClick();
                }
            }
        });

        addChangeListener(new ChangeListener(){
            public void stateChanged(ChangeEvent e) {
                updateMainUITitle();
                fadeUnactiveTabs();
            }            
        });
    }
    
    /**
     * Casts every tab component to ClientUI, so each tab must hold one. Tabs without a
     * MainTabHeader are skipped.
     */
    private void fadeUnactiveTabs(){
        int index = getSelectedIndex();
        for (int i = getTabCount()-1; i >=0 ; i--) {
            ClientUI ui = (ClientUI)getComponentAt(i);
            MainTabHeader header = (MainTabHeader)getTabComponentAt(i);

            if (header!=null){
                if (i!=index){
                    if (ui.getTitle()!=null) {
                        // Labels longer than six characters become the first six plus "...". For
                        // example, "Purchase Order" becomes "Purcha...", while "Orders", with
                        // exactly six, stays whole.
                        final int MAX = 6;
                        String shortTitle = null;
                        if (ui.getTitle().length()>MAX){
                            shortTitle = ui.getTitle().substring(0, MAX)+"...";
                        } else {
                            shortTitle = ui.getTitle();
                        }
                        header.setLabelText(shortTitle);
                    }
                } else {
                    // The selected tab gets its full title back, undoing any shortening from when
                    // it was inactive.
                    header.setLabelText(ui.getTitle());
                }
            }              
        }
    }
    
    @Override
    public void updateMainUITitle() {
        ClientUI ui = (ClientUI)getSelectedComponent();
        String title = "";
        if (ui!=null){
            title = "2BizBox v" + SystemVersion.getVersion()+ " - " + ui.getTitle() + " " + StringUtil.getCompanyNameForFrameTitle();
            MainUI.getInstance().setTitle(title);
        } else {
            title = "2BizBox v" + SystemVersion.getVersion() + " " + StringUtil.getCompanyNameForFrameTitle();
            MainUI.getInstance().setTitle(title);
        }
    }

    @Override
    public void addTab(MainTabHeader tabHeader, JComponent component) {
        add(component);

        int index = super.indexOfComponent(component);

        // The header can only be set once the component is in the pane, because setTabComponentAt
        // needs a valid index, which indexOfComponent supplies.
        setTabComponentAt(index, tabHeader);
    }

    /**
     * Remove all tabs except for the given ClientUI
     * @param ui the ClientUI to not remove
     */
    @Override
    public void removeAllExcept(ClientUI ui){
        int index;
        if (ui==null){
            index = -1;
        } else {
            index = indexOfComponent(ui);
        }
        // The loop walks from the last tab down. Removing a tab then shifts only indices already
        // visited, and the kept tab's index stays correct while the tabs after it are removed.
        for (int i = getTabCount()-1; i >=0 ; i--) {
            if (i==index){
                // do nothing
            } else {
                MainUI.getInstance().removeTab((ClientUI)getComponentAt(i));
            }
        }
    }

    @Override
    public MainTabNavigator getNavigator(){
        return navigator;
    }
}
