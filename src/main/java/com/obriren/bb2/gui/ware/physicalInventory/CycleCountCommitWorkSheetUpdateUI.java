/*
 * Lets the user edit the new onhand and new location of counted rows on a cycle count commit
 * worksheet, then saves the edits and goes back to the commit worksheet view. A listener on the
 * table's data box turns each edit into a CycleCountAgent kept in agents. The OK button sends
 * those agents to the server and reloads the commit list, using the worksheet number and
 * showUnCommitOnly flag stored by setVO, so setVO must run before OK is pressed.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.common.CycleCountAgent;
import com.obriren.bb2.common.CycleCountListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * update commit list : new Location and new Onhand<br>
 */
public class CycleCountCommitWorkSheetUpdateUI extends ClientUI {

	HyperElementTable table = new HyperElementTable();

	ButtonPane windowButtonPane;

	JPanel mainPane;

	private int workSheetNumber;

	/**
	 * Kept from setVO only so that the reload after OK uses the same filter the user came in with.
	 */
	boolean showUnCommitOnly;

	// changed counts collected from the table, one per row
	private ArrayList<CycleCountAgent> agents = new ArrayList<>();

	public CycleCountCommitWorkSheetUpdateUI() {
		windowButtonPane = ButtonPaneFactory.createStandardEditUIButtonPane();
		mainPane = new JPanel(new BorderLayout());
		initTable();
		init();
	}

	/**
	 * vo is HyperElement Collection, workSheetNumber
	 */
	public void setVO(CycleCountWorkSheetVO vo) {
		// A null VO leaves the title, the table and the stored worksheet fields unchanged, and the
		// window is not set up.
		if (vo == null) {
			return;
		}
		workSheetNumber = vo.getWorkSheetNumber();
		showUnCommitOnly = vo.isShowUnCommitOnly();
		setTitle(WareHouseUtil.getString("PhysicalInventoryCommitWorkSheetUpdateUI.UpdateCountedPartsListforWorkSheet") + workSheetNumber);
		table.installTableData(vo.getVo());
		ClientUtil.setUpdateHighlightBorder(this);
		ClientUtil.setupWindow(this);
	}

	private void init() {
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		add(mainPane);
		add(windowButtonPane, BorderLayout.SOUTH);
		mainPane.add(new JScrollPane(table));
		windowButtonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// With no edits the update call is skipped, but the worksheet is still
					// reloaded and reopened. A copy of agents is sent, not the list itself.
					if (!agents.isEmpty()) {
						WarehouseServerActionManager.getInstance().updateCycleCount(new ArrayList(agents));
					}
					// go to the commit worksheet
					CycleCountCommitWorkSheetUI ui = new CycleCountCommitWorkSheetUI();
					// The 0 and Integer.MAX_VALUE bounds leave the range open, so the new view
					// gets the whole list in one call. If the update or this fetch throws
					// ServerActionException, no tab is opened and the error is shown on this
					// window.
					ArrayList result = (ArrayList) WarehouseServerActionManager.getInstance().findCommitCycleCountListResults(workSheetNumber,
							showUnCommitOnly, 0, Integer.MAX_VALUE);
					ui.setVO(new CycleCountWorkSheetVO(result, workSheetNumber, showUnCommitOnly));
					MainUI.getInstance().showTab(ui);
				} catch (ServerActionException e1) {
					ClientUtil.showException(CycleCountCommitWorkSheetUpdateUI.this, e1);
				}
			}
		});
	}

	/**
	 * initial table
	 */
	private void initTable() {
		CycleCountActionManager.initCommitTable(table, true);
		table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				// Events with a null old value are not collected, and only the two new-value
				// columns below produce an agent.
				if (evt.getOldValue() != null) {
					if (evt.getPropertyName().equalsIgnoreCase("CP:bb2.newOnhand") || evt.getPropertyName().equalsIgnoreCase("CP:bb2.newLocation")) {
						CycleCountAgent agent = new CycleCountAgent();
						CycleCountListResult result = (CycleCountListResult) ((BB2Node) evt.getSource()).getUserObject();
						// get onhand or location which is changed, but must
						// include onhand and location information together in
						// bean
						if (evt.getPropertyName().equalsIgnoreCase("CP:bb2.newOnhand")) {
							// The edited value comes from the event and the other value from the
							// row. For example, changing onhand to 5 on a row whose new location
							// is A1 yields an agent with count 5, location A1 and the row's pk.
							agent.setPhysicalCount((BigDecimal) evt.getNewValue());
							agent.setLocation(result.getNewLocation());
						} else {
							agent.setPhysicalCount(result.getNewOnhand());
							agent.setLocation((String) evt.getNewValue());
						}
						agent.setPk(result.getPk());
						// remove the same agent , update agent list
						agents.remove(agent);
						// Appending after the remove puts the latest edit last. The remove relies
						// on CycleCountAgent.equals to find the earlier entry.
						agents.add(agent);
					}
				}
			}
		});
	}

}
