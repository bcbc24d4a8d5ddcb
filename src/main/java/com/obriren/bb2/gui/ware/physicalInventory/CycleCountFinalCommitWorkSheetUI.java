package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A user interface for cycle count commit worksheet to complete the worksheet<br>
 * this commit worksheet view the read-only commited physical inventory count data, by input worksheet number <br>
 * the loading data must be the ones which have not been completed <br>
 * when complete the jobs ,will update the warehouse inventory count data
 */
public class CycleCountFinalCommitWorkSheetUI extends ClientUI implements DetailUI {

	HyperElementTable table = new HyperElementTable();

	ButtonPane windowButtonPane;

	JPanel mainPane;

	// the worksheet which is being examined
	private int workSheetNumber;

	Collection vo;

	/**
	 * Window setup and the highlight border are applied in the constructor, so setVO only has to
	 * fill the data.
	 */
	public CycleCountFinalCommitWorkSheetUI() {
		windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh,lookup|okWithoutClose,addCancel");
		mainPane = new JPanel(new BorderLayout());
		initTable();
		init();
		ClientUtil.setupWindow(this);
		ClientUtil.setUpdateHighlightBorder(this);
	}

	/**
	 * vo is HyperElement Collection, workSheetNumber
	 */
	public void setVO(CycleCountWorkSheetVO vo) {
		// Unlike the update window, a null VO is not checked and would throw here.
		this.vo = vo.getVo();
		this.workSheetNumber = vo.getWorkSheetNumber();
		setTitle(WareHouseUtil.getString("PhysicalInventoryFinalCommitWorkSheetUI.CountedPartsListforWorkSheet") + " " + workSheetNumber);
		// Puts the worksheet number into the lookup text so a refresh or lookup starts from the
		// worksheet being shown.
		windowButtonPane.getLookUpPane().setLookupText(new StringBuilder().append(workSheetNumber).toString());
		table.installTableData(this.vo);
	}

	/**
	 * get the worksheet information <br>
	 * return CycleCountWorkSheetVO --> if null --> not exist
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		int workSheetNumber = 0;
		// A null key reloads the current worksheet without checking that it exists.
		if (key == null) {
			workSheetNumber = this.workSheetNumber;
		} else {
			String text = (String) key;
			// check existence only when a different worksheet is asked for
			workSheetNumber = new Integer(text);
			// The existence check only runs when the key names another worksheet; if it passes,
			// that worksheet becomes the current one.
			if (this.workSheetNumber != workSheetNumber) {
				boolean isExist = WarehouseServerActionManager.getInstance().isPhysicalWorkSheetExist(workSheetNumber);
				if (!isExist) {
					return null;
				} else {
					this.workSheetNumber = workSheetNumber;
				}
			}
		}
		// Always loads only the uncommitted rows, from offset 0 with no upper limit.
		ArrayList vo = (ArrayList) WarehouseServerActionManager.getInstance().findCommitCycleCountListResults(workSheetNumber, true, 0,
				Integer.MAX_VALUE);
		if (vo != null) {
			this.vo = vo;
			return new CycleCountWorkSheetVO(vo, workSheetNumber);
		}
		return null;
	}

	public Object getLookUpPK(String text) {
		return text;
	}

	private void init() {
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		add(mainPane);
		add(windowButtonPane, BorderLayout.SOUTH);
		mainPane.add(new JScrollPane(table));
		windowButtonPane.getOkButton().setText(WareHouseUtil.getString("PhysicalInventoryFinalCommitWorkSheetUI.2Commit"));
		windowButtonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// Commits the whole worksheet by number; the table rows shown here are not
					// sent.
					WarehouseServerActionManager.getInstance().commitCycleCount(workSheetNumber);
					// show success message
					CommonUI.showSuccess(CycleCountFinalCommitWorkSheetUI.this);
					// final commit , it's not viewable
					dispose();
				} catch (ServerActionException e1) {
					e1.printStackTrace();
					CommonUI.showException(CycleCountFinalCommitWorkSheetUI.this, e1);
				}
			}
		});
	}

	/**
	 * initial table
	 */
	private void initTable() {
		// false builds the commit table in its read-only form, while the update window passes
		// true.
		CycleCountActionManager.initCommitTable(table, false);
	}
}
