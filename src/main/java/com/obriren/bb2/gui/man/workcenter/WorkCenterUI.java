/*
 * Shows one work center for viewing: setVO copies the value object into the general pane, the
 * vendor tab and an equipment tab loaded from the server. retrieveVO reloads by lookup key or by
 * the current work center, and the edit, group and copy actions depend on vo being set. Edit opens
 * the update view and closes this one. The group button opens or creates a work-center group that
 * shares the work center's ID, and copy opens an add dialog seeded with the current work center.
 */
package com.obriren.bb2.gui.man.workcenter;

import com.obriren.bb2.common.EquipmentListResult;
import com.obriren.bb2.common.WorkCenterGroupVO;
import com.obriren.bb2.common.WorkCenterVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.equipment.EquipmentListResultTable;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class WorkCenterUI extends ClientUI implements DetailUI {

	BorderLayout layout = new BorderLayout();

	/**
	 * Its update button, left button pane and lookup pane are used below.
	 */
	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit,lookup|close");

	/**
	 * Current work center, null until setVO or a successful retrieveVO; the add-group and copy
	 * actions return at once while it is null.
	 */
	WorkCenterVO vo = null;

	JPanel centerPane = new JPanel();
	BorderLayout centerPaneLayout = new BorderLayout();
	WorkCenterUIGeneralPane generalPane = new WorkCenterUIGeneralPane(false);

	String addWcg = ManufacturingUtil.getString("WorkCenterUI.AddWCG");
	JButton btnAddWcg = new BB2UIButton(ManufacturingUtil.getString("WorkCenterUI.AddWCG"), IconStore.NEW_ICON);

	JButton btnCopyWcg = new BB2UIButton(ManufacturingUtil.getString("WorkCenterActionManager.CopyWorkCenter"), IconStore.COPY_ICON);

	WorkCenterVendorTable vendorTable = new WorkCenterVendorTable(false);

	EquipmentListResultTable equipmentTable = new EquipmentListResultTable();

	JTabbedPane tab = new JTabbedPane();

	/**
	 * The layout is built before the ID field is highlighted and the window is set up.
	 */
	public WorkCenterUI() {
		init();
		ClientUtil.setHighlightComponent(generalPane.txtID);
		ClientUtil.setupWindow(this);
	}

	private void init() {
		this.setLayout(layout);
		this.setTitle(ManufacturingUtil.getString("WorkCenterUI.Title"));
		centerPane.setLayout(centerPaneLayout);
		centerPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));

		this.add(windowButtonPane, BorderLayout.SOUTH);
		this.add(centerPane, BorderLayout.CENTER);
		// Reads the current work center ID directly, so vo must be set; this view is disposed
		// after the update UI is shown.
		windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				MainUI.getInstance().showTab(WorkCenterActionManager.createUpdateUI(WorkCenterUI.this, vo.getWorkCenterId()));
				WorkCenterUI.this.dispose();
			}
		});
		windowButtonPane.getLeftButtonPane().add(btnCopyWcg);
		windowButtonPane.getLeftButtonPane().add(btnAddWcg);
		centerPane.add(generalPane, BorderLayout.NORTH);
		centerPane.add(tab, BorderLayout.CENTER);
		// Vendors is added first, so it is tab index 0, which setVO relies on.
		tab.addTab(ManufacturingUtil.getString("WorkCenterUI.Vendors"), new JScrollPane(vendorTable));
		tab.addTab(ManufacturingUtil.getString("WorkCenterUI.Equipments"), new JScrollPane(equipmentTable));
		btnAddWcg.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				addWcgAction();
			}
		});
		btnCopyWcg.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				copyWcgAction();
			}
		});
	}

	public void addWcgAction() {
		if (vo == null)
			return;
		WorkCenterGroupVO wcg = new WorkCenterGroupVO();
		// The group reuses the work center's own ID.
		wcg.setWorkCenterGroupId(vo.getWorkCenterId());
		wcg.setGroupDescription("Work center group: " + vo.getDescription());

		try {
			String wcgId = vo.getWorkCenterGroupFlag();
			// A null or blank group flag means no group yet, so one is created on the server and
			// opened for editing. Otherwise the group opens only if the server reports it exists;
			// if not, nothing happens and this view stays open.
			if (wcgId == null || "".equalsIgnoreCase(wcgId.trim())) {
				WorkCenterGroupVO group = ManServerActionManager.getInstance().addWorkCenterGroup(wcg);
				WorkCenterGroupEditUI ui = new WorkCenterGroupEditUI();
				ui.setVO(group);
				MainUI.getInstance().showTab(ui);
				// This view closes only after the group editor tab is shown.
				this.dispose();
			} else {
				if (ManServerActionManager.getInstance().isWorkCenterGroupExist(vo.getWorkCenterId())) {
					WorkCenterGroupVO group = ManServerActionManager.getInstance().getWorkCenterGroupById(vo.getWorkCenterId());
					WorkCenterGroupEditUI ui = new WorkCenterGroupEditUI();
					ui.setVO(group);
					MainUI.getInstance().showTab(ui);
					this.dispose();
				}
			}
		} catch (ServerActionException se) {
			ClientUtil.showException(se);
		}
	}

	public void copyWcgAction() {
		if (vo == null)
			return;
		MainUI.getInstance().showTab(AddUI.createAddDialog(new WorkCenterCopyPane(vo), ManufacturingUtil.getString("WorkCenterActionManager.CopyWorkCenter")));
	}

	@Override
	public Object getLookUpPK(String text) {
		// The lookup text is used directly as the key for retrieveVO.
		return text;
	}

	@Override
	public Object retrieveVO(Object key) throws ServerActionException {
		String pk = null;
		// A null key reloads the current work center, so vo must already be set.
		if (key == null) {
			pk = vo.getWorkCenterId();
		} else {
			pk = (String) key;
		}

		WorkCenterVO tempvo = ManServerActionManager.getInstance().getWorkCenterById(pk);
		// vo is replaced only when a work center is found; a missing ID returns null and keeps the
		// previous one. The fields are not redisplayed here.
		if (tempvo != null) {
			this.vo = tempvo;
			return vo;
		}

		return null;
	}

	public void setVO(WorkCenterVO vo) {
		this.vo = vo;

		// update window pane
		if (vo != null) {
			windowButtonPane.getLookUpPane().setLookupText(vo.getWorkCenterId());
			this.setTitle(vo.getWorkCenterId() + " " + ManufacturingUtil.getString("WorkCenterUI.WorkCenterProperties"));

			generalPane.txtID.setText(vo.getWorkCenterId());
			generalPane.txtDepartment.setText(vo.getDepartment());
			generalPane.txtDescription.setText(vo.getDescription());
			generalPane.txtGroup.setText(vo.getWorkCenterGroupId());
			generalPane.txtPerWeek.setText(ClientUtil.getNumberString(vo.getDaysPerWeek()));
			generalPane.txtCostCenter.setText(vo.getCostCenter());
			generalPane.cbWorkCenterType.setSelectedItem(vo.getWorkCenterType());
			generalPane.txtMachineQty.setText(ClientUtil.getStringNumber(String.valueOf(vo.getMachineQty())));
			generalPane.txtMachinePerformance.setText(ClientUtil.getStringNumber(String.valueOf(vo.getMachinePerformance())));
			generalPane.txtHoursPerDayMachine.setText(ClientUtil.getStringNumber(String.valueOf(vo.getMachineHoursPerDay())));
			generalPane.txtMachinePay.setText(ClientUtil.getStringNumber(String.valueOf(vo.getMachinePay())));
			generalPane.txtWorkerQty.setText(ClientUtil.getStringNumber(String.valueOf(vo.getWorkerQty())));
			generalPane.txtWorkerPerformance.setText(ClientUtil.getStringNumber(String.valueOf(vo.getWorkerPerformance())));
			generalPane.txtHoursPerDayWorker.setText(ClientUtil.getStringNumber(String.valueOf(vo.getWorkerHoursPerDay())));
			generalPane.txtWorkerPay.setText(ClientUtil.getStringNumber(String.valueOf(vo.getWorkerPay())));

			// The group button is enabled only when the work center has a group ID.
			generalPane.btnWcg.setEnabled(!ClientUtil.isNullObject(vo.getWorkCenterGroupId()));

			if (vo.getWorkCenterVendors() == null || vo.getWorkCenterVendors().isEmpty()) {
				// Index 0 is the vendor tab as added in init; after it is removed, the equipment
				// tab moves to index 0.
				tab.removeTabAt(0);
			} else {
				vendorTable.installTableData(vo.getWorkCenterVendors());
			}
			try {
				// All equipment is requested as one page, from 0 up to Integer.MAX_VALUE.
				Collection<EquipmentListResult> equipments = ManServerActionManager.getInstance().findEquipmentByWorkCenterId(vo.getWorkCenterId(), 0, Integer.MAX_VALUE);
				// Old rows are cleared before new ones are installed, so a null result leaves the
				// table empty. A server error is shown, and the fields already filled stay in
				// place.
				equipmentTable.getDataBox().clear();
				if (equipments != null) {
					equipmentTable.installTableData(equipments);
				}
			} catch (ServerActionException ex) {
				ClientUtil.showException(this, ex);
			}
		}
	}
}
