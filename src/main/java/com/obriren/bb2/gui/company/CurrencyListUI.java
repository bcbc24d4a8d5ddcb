/*
 * Abstract currency list screen: it puts the base class's list pane into a vertical split pane and
 * opens itself as a tab when constructed. Its table turns column 0 into a hyperlink that fires the
 * detail action of the current action manager. Rows are CurrencyVO objects.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.CurrencyVO;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import java.awt.BorderLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JSplitPane;

import twaver.table.TTable;

public abstract  class CurrencyListUI extends AbstractListUI {

	/**
	 * The hyperlink handler reaches the manager through getActionManager() rather than through
	 * this field.
	 */
	CurrencyActionManager actionManager = new CurrencyActionManager(this);
	JSplitPane mainPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
	
	@Override
	protected AbstractActionManager createActionManager() {
		return new CurrencyActionManager(this);
	}
	
	public CurrencyListUI() {
		super(false);
		
		add(mainPane, BorderLayout.CENTER);
		mainPane.add(getMainPane());
		// Because the tab is shown from the constructor, every instance opens as a tab as soon as
		// it is created.
		MainUI.getInstance().showTab(this);
		addComponentListener(new ComponentAdapter(){

			public void componentShown(ComponentEvent e) {
				// Runs each time the component is shown, so the divider goes back to the middle
				// after every hide and show.
				mainPane.setDividerLocation(.5);
			}
			
		});
	}
	
	public String getHeaderTitle() {
		return CompanySettingsUtil.getString("CompanySettingHomePage.HeaderTitle3");
	}

	protected Class getVOClass() {
		return CurrencyVO.class;
	}

	public TTable createTable() {
		BaseListTable table = (BaseListTable)super.createTable();
		table.setHyperAction(0, new HyperLinkAction() {
            public void hyperLinkClicked(int row, int col, Object value) {
            	CurrencyActionManager actionManager = (CurrencyActionManager)getActionManager();
            	// The clicked row, column and value are ignored, and the detail action receives a
            	// null event.
            	actionManager.getDetailAction().actionPerformed(null);
            }
        });
		return table;
	}
	
	public void refresh() {
		super.refresh();
	}

}
