/*
 * Builds the main window's toolbar with a BorderLayout: a left-aligned row of buttons in the
 * center, a help quick-search box on the west and a logo on the east. Each button listener acts on
 * the MainUI singleton, opening tabs, moving through tab history, capturing the window, or hiding
 * and restoring the navigation tree. The split toggle's listener keeps the divider size it hides
 * so it can restore it later. Getters give callers the logo, the mail, message and split buttons.
 */
package com.obriren.bb2.gui.main;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.company.dashboard.DashboardUI;
import com.obriren.bb2.gui.help.HelpUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.security.user.UserHomePageOnlineTopoSearchPane;
import com.obriren.bb2.gui.swing.QuickSearchBox;
import com.obriren.bb2.gui.swing.ToolbarButton;
import com.obriren.bb2.gui.swing.ToolbarToggleButton;
import com.obriren.bb2.gui.swing.topo.TopoUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;

public class MainUIToolBar extends JToolBar {
	JPanel toolPane = new JPanel();
	ToolbarButton btnHelp = new ToolbarButton(IconStore.HELP_ICON,BB2Translator.getString("MainUIToolBar.Help"));
	ToolbarButton btnMessage = new ToolbarButton(IconStore.MESSAGE_ICON,BB2Translator.getString("MainUIToolBar.ListAllMessages"));
	ToolbarButton btnOnlineUser = new ToolbarButton(IconStore.USER_ICON,BB2Translator.getString("MainUIToolBar.AllOnlineUsers"));
	ToolbarButton btnMail = new ToolbarButton(IconStore.EMAIL_ICON,BB2Translator.getString("MainUIToolBar.ReportBug"));
	ToolbarButton btnTopoData = new ToolbarButton(IconStore.TOPO_ICON,BB2Translator.getString("MainUIToolBar.Topo"));
	ToolbarToggleButton btnSplit = new ToolbarToggleButton(IconStore.HIDE_TREE_ICON,BB2Translator.getString("MainUIToolBar.Show/HideTree"));
	ToolbarButton btnBack = new ToolbarButton(IconStore.BACK_ICON,BB2Translator.getString("MainUIToolBar.Back"));
	ToolbarButton btnNext = new ToolbarButton(IconStore.FORWARD_ICON,BB2Translator.getString("MainUIToolBar.Next"));
	ToolbarButton btnDashboard = new ToolbarButton(IconStore.CHART_ICON,BB2Translator.getString("MainUIToolBar.Dashboard"));
	ToolbarButton btnPageCapture = new ToolbarButton(IconStore.CAPTURE_F4_ICON,BB2Translator.getString("MainUIToolBar.CapturePage"));
	ToolbarButton btnContentCapture = new ToolbarButton(IconStore.CAPTURE_F6_ICON,BB2Translator.getString("MainUIToolBar.CaptureContent"));
	
	QuickSearchBox txtHelpQuickSearch = new QuickSearchBox();

	MainUILogo lbLogo = new MainUILogo();
	
	public MainUIToolBar(){
		super();
		setLayout(new BorderLayout());
		// The JToolBar.isRollover client property asks the look and feel to draw button borders
		// only while the mouse is over them.
		putClientProperty("JToolBar.isRollover", Boolean.TRUE);
		// Zero gaps with left alignment keep the buttons flush against each other from the left
		// edge.
		toolPane.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));

		toolPane.add(btnHelp);
		// The blank label only adds horizontal space between Help and the other buttons.
		toolPane.add(new JLabel("      "));
        toolPane.add(btnMessage);
        toolPane.add(btnOnlineUser);
        toolPane.add(btnMail);
		toolPane.add(btnTopoData);
        toolPane.add(btnSplit);
        toolPane.add(btnBack);
		toolPane.add(btnNext);
		toolPane.add(btnDashboard);
		toolPane.add(btnPageCapture);
		toolPane.add(btnContentCapture);

        btnHelp.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {
				HelpUtil.showHelpHomepage(btnHelp);
        	}
        });

		btnMessage.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				MainUIActionManager.showMessageCenter();
			}
		});


		btnOnlineUser.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try{
					ClientUI ui = new UserHomePageOnlineTopoSearchPane().getSearchResultUI();
					MainUI.getInstance().showTab(ui);
				}catch(ServerActionException e1){
					// The error is parented to the toolbar, and no tab opens when the search
					// fails.
					ClientUtil.showException(MainUIToolBar.this, e1);
				}
			}
		});

		btnTopoData.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				MainUI.getInstance().showTab(TopoUI.getInstance());
			}
		});

        btnSplit.addActionListener(new ActionListener() {
        	// This field lives inside the anonymous listener, so the width stored when hiding
        	// survives until the next restore. It holds 0 until the first hide.
        	int normalDividerSize = 0;
			public void actionPerformed(ActionEvent e) {
				// Selected means hide. The current divider size must be read before
				// setDividerSize(0); reversing the order would store 0 and the divider could never
				// be restored.
				if(btnSplit.isSelected()){
					MainUI.getInstance().getSplitPane().setDividerLocation(0);
					normalDividerSize = MainUI.getInstance().getSplitPane().getDividerSize();
					MainUI.getInstance().getSplitPane().setDividerSize(0);
					MainUI.getInstance().removeTreePane();
				}else{

					int lastLocation = MainUI.getInstance().getSplitPane().getLastDividerLocation();
					// Restores the previous divider position but never less than 200 pixels. A
					// last location of 0 becomes 200, while 350 stays 350.
					lastLocation = Math.max(200, lastLocation);
					MainUI.getInstance().getSplitPane().setDividerLocation(lastLocation);
					MainUI.getInstance().getSplitPane().setDividerSize(normalDividerSize);
					MainUI.getInstance().addTreePane();
				}
			}
        });

		btnBack.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Back and Next only delegate to the tabbed pane's navigator, which keeps the tab
				// history.
				MainUI.getInstance().getTabbedPane().getNavigator().back();
			}
		});

		btnNext.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				MainUI.getInstance().getTabbedPane().getNavigator().next();
			}
		});
		
		btnDashboard.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				MainUI.getInstance().showTab(DashboardUI.getInstance());
			}
		});
		
		btnPageCapture.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// Captures the window that contains the clicked button. The flag is false for the
				// page button and true for the content button.
				WindowUtil.captureWindow(ClientUtil.getWindowForComponent((Component)e.getSource()), false);
			}
		});
		
		btnContentCapture.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				WindowUtil.captureWindow(ClientUtil.getWindowForComponent((Component)e.getSource()), true);
			}
		});

		// The buttons take the center, so they get the space left after the search box on the west
		// and the logo on the east.
		add(toolPane, BorderLayout.CENTER);
		add(lbLogo, BorderLayout.EAST);

		txtHelpQuickSearch.getTextField().setColumns(20);
		txtHelpQuickSearch.getTextField().setAction(false);

		txtHelpQuickSearch.setToolTipText(GeneralUtil.getString("MainUIToolBar.HelpSearchTooltip"));

		add(txtHelpQuickSearch, BorderLayout.WEST);

		txtHelpQuickSearch.getTextField().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Enter in the field starts a help search with the text trimmed, so "  tax  "
				// searches for "tax".
				HelpUtil.searchHelp(txtHelpQuickSearch, txtHelpQuickSearch.getTextField().getText().trim());
			}
		});
	}
	
	/**
	 * These getters return the live components placed in the toolbar, so callers' changes show
	 * directly on screen.
	 */
	public MainUILogo getMainUILogo(){
		return(lbLogo);
	}
	
	public ToolbarButton getMailButton(){
		return(btnMail);
	}
	
	public ToolbarButton getMessageButton(){
		return(btnMessage);
	}
	
	public ToolbarToggleButton getSplitButton(){
		return(btnSplit);
	}
}
