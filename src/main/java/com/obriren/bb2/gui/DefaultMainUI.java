/*
 * Builds the main application window: a menu bar holding the toolbar, a split pane with the
 * navigation tree on the left and a tabbed area on the right, and a status bar at the bottom. The
 * tree can move between the split pane and a borderless internal frame that sits over the main
 * panel in a layered pane. Screens open as tabs through showTab, which inserts new tabs at the far
 * left and keeps at most one homepage open; removeTab lets a screen's close listener veto closing.
 */
package com.obriren.bb2.gui;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.main.DefaultMainTabbedPane;
import com.obriren.bb2.gui.main.DefaultMainUIStatusBar;
import com.obriren.bb2.gui.main.MainTabCloseListener;
import com.obriren.bb2.gui.main.MainTabbedPane;
import com.obriren.bb2.gui.main.MainUIMenuBar;
import com.obriren.bb2.gui.main.MainUIStatusBar;
import com.obriren.bb2.gui.main.MainUIToolBar;
import com.obriren.bb2.gui.main.MainUITreePane;
import com.obriren.bb2.gui.main.ReportBugUI;
import com.obriren.bb2.gui.message.notice.NoticeCenterUI;
import com.obriren.bb2.gui.swing.DetachUI;
import com.obriren.bb2.gui.swing.MainTabHeader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.plaf.basic.BasicInternalFrameUI;

/**
 * BB2 Main UI class
 */
public class DefaultMainUI extends MainUI {
    MainTabbedPane tab = new DefaultMainTabbedPane();
    MainUIToolBar toolbar = new MainUIToolBar();
    MainUIMenuBar menuBar = new MainUIMenuBar();
    /**
     * Takes the toolbar, so the toolbar field has to be declared and created first.
     */
    MainUITreePane treePane = new MainUITreePane(toolbar);
    JSplitPane mainSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
    MainUIStatusBar statusBar = new DefaultMainUIStatusBar();
    JInternalFrame treeFrame = new JInternalFrame();
    JLayeredPane layPane = new JLayeredPane();
    JPanel mainPane = new JPanel(new BorderLayout());

    JPanel tabParent = new JPanel(new BorderLayout());

    NoticeCenterUI noticeCenterUI = new NoticeCenterUI();

    /**
     * Set while fields are initialised, so it reads treePane as it was created, before
     * initComponents runs.
     */
    boolean custom = treePane.isCustom();

    public DefaultMainUI() {
        initComponents();
    }

    private void initComponents() {
        // The notice centre's tree panel goes at the bottom of the navigation pane.
        treePane.add(noticeCenterUI.getTreePane(), BorderLayout.SOUTH);

        // Main frame
        setSize(800, 600);
        // The window's close button does nothing unless a window listener on the frame reacts to
        // it.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        setIconImage(IconStore.BB2_FRAME_ICON);
        setJMenuBar(menuBar);
        // The frame opens maximised; the 800 x 600 size applies when the user restores it.
        setExtendedState(MAXIMIZED_BOTH);
        toolbar.getMailButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ReportBugUI ui = new ReportBugUI(DefaultMainUI.this);
                // Opens the bug report screen as a tab through the shared MainUI instance.
                MainUI.getInstance().showTab(ui);
            }
        });
        // The toolbar is added into the menu bar, so both share the top row.
        menuBar.add(toolbar);

        toolbar.setFloatable(false);


        //mainSplit
        mainSplit.setLeftComponent(treePane);
        tabParent.setOpaque(true);
        tabParent.setBackground(ColorStore.BACKGROUND_HOMEPAGE);
        tabParent.add(tab, BorderLayout.CENTER);
        mainSplit.setRightComponent(tabParent);
        // Zero minimum sizes let the one-touch buttons collapse either side of the split
        // completely.
        treePane.setMinimumSize(new Dimension(0, 0));
        tab.setMinimumSize(new Dimension(0, 0));
        mainSplit.setDividerLocation(200);
        mainSplit.setContinuousLayout(false);
        mainSplit.setOneTouchExpandable(true);
        mainSplit.setBorder(null);

        // Removes the internal frame's title bar when the look and feel uses the basic internal
        // frame UI.
        if (treeFrame.getUI() instanceof BasicInternalFrameUI) {
            BasicInternalFrameUI ui = (BasicInternalFrameUI) treeFrame.getUI();
            ui.setNorthPane(null);
        }
        treeFrame.putClientProperty("JInternalFrame.isPalette", Boolean.TRUE);

        mainPane.add(statusBar, BorderLayout.SOUTH);
        mainPane.add(mainSplit, BorderLayout.CENTER);


        // JLayeredPane has no layout manager, so the resize listener below sets the child sizes by
        // hand.
        layPane.add(mainPane, JLayeredPane.DEFAULT_LAYER);
        layPane.add(treeFrame, 1);

        getContentPane().add(layPane);

        layPane.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                // Keeps the main panel the full size of the layered pane, and the tree frame 200
                // pixels wide, matching the divider's starting position, at full height.
                DefaultMainUI.this.mainPane.setSize(DefaultMainUI.this.layPane.getSize());
                DefaultMainUI.this.mainPane.revalidate();
                //tree frame
                DefaultMainUI.this.treeFrame.setSize(200, DefaultMainUI.this.layPane.getSize().height);
                DefaultMainUI.this.treeFrame.revalidate();
            }
        });

        //show focus for quick search box on main tree
        addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent e) {
                // Gives focus to the tree's quick search box each time the window is shown.
                DefaultMainUI.this.treePane.setFocusForQuickSearchBox();
            }
        });
    }

    @Override
    public void showTab(ClientUI newUI, ClientUI currentUI) {
        int index = tab.indexOfComponent(currentUI);
        if (index == -1) {
            showTab(newUI);
        } else {
            tab.setComponentAt(index, newUI);
            tab.setSelectedComponent(newUI);
            MainTabHeader header = new MainTabHeader(tab, newUI, newUI.getTitle());
            tab.setTabComponentAt(index, header);
            tab.updateMainUITitle();
        }
    }

    @Override
    public void showTab(ClientUI clientUI) {
        // A null screen is ignored.
        if (clientUI != null) {
            // For a homepage: dispose the detached window holding it, and if it is not already a
            // tab, remove the other homepage tabs before adding it.
            if (clientUI instanceof BaseHomePage) {
                Window win = ClientUtil.getWindowForComponent(clientUI);
                if (win instanceof DetachUI) {
                    DetachUI detachUI = (DetachUI) win;
                    detachUI.dispose();
                }
                //remove another homepage
                if (tab.indexOfComponent(clientUI) == -1) {
                    for (int i = 0; i < tab.getTabCount(); i++) {
                        final Component c = tab.getComponentAt(i);
                        if (c instanceof BaseHomePage) {
                            tab.remove(c);
                        }
                    }
                }
            }
            if (tab.indexOfComponent(clientUI) == -1) {
                // New tabs go in at index 0, so opening A and then B leaves the tabs in the order
                // B, A.
                final int index = 0;
                tab.add(clientUI, index);
                tab.setTitleAt(index, clientUI.getTitle());
                tab.setSelectedComponent(clientUI);
                MainTabHeader header = new MainTabHeader(tab, clientUI, clientUI.getTitle());
                tab.setTabComponentAt(index, header);
                tab.setToolTipTextAt(index, clientUI.getTitle());
            } else {
                tab.setSelectedComponent(clientUI);
            }
        }

    }

    @Override
    public boolean removeTab(ClientUI clientUI) {
        MainTabCloseListener listener = clientUI.getTabCloseListener();
        if (listener != null) {
            boolean canClose = listener.tabClosing();
            if (canClose) {
                tab.remove(clientUI);
                listener.tabClosed();
            }
            return canClose;
        } else {
            if (clientUI instanceof BaseHomePage) {
                MainUI.getInstance().getMainTreePane().getMainTree().getDataBox().getSelectionModel().clearSelection();
            }
            tab.remove(clientUI);
            return true;
        }
    }

    @Override
    public void adjustMyTreeVisible() {
        treePane.adjustMyTreeVisible();
    }

    @Override
    public MainUIToolBar getToolbar() {
        return toolbar;
    }

    @Override
    public MainUIStatusBar getStatusBar() {
        return statusBar;
    }

    @Override
    public MainUITreePane getMainTreePane() {
        return treePane;
    }

    @Override
    public JSplitPane getSplitPane() {
        return mainSplit;
    }

    @Override
    public MainTabbedPane getTabbedPane() {
        return tab;
    }

    @Override
    public void removeTreePane() {
        mainSplit.setLeftComponent(null);
        treeFrame.getContentPane().add(treePane);
    }

    @Override
    public void addTreePane() {
        // A component has one parent, so setting it as the split's left component takes it out of
        // the tree frame first.
        mainSplit.setLeftComponent(treePane);
        treeFrame.getContentPane().remove(treePane);
    }

    @Override
    public JInternalFrame getTreeFrame() {
        return treeFrame;
    }

    @Override
    public Dimension getMainAreaSize() {
        return tabParent.getSize();
    }

    @Override
    public NoticeCenterUI getNoticeCenterUI() {
        return noticeCenterUI;
    }

    @Override
    public MainUIMenuBar getMainUIMenuBar() {
        return menuBar;
    }
}
