package com.obriren.bb2.gui.company.workflow;

import com.obriren.bb2.common.WorkFlowVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.UpdateUI;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;

import twaver.MouseActionEvent;

/**
 * Editor of one workflow: its general data on top and its diagram below. A double click on a node
 * edits the node, on a text its operate code. Saving stores the diagram (as box data) and the
 * description; a predefined workflow not stored yet is added.
 */
public class WorkFlowUI extends UpdateUI {

	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");

	private WorkFlowGeneralPane generalPane = new WorkFlowGeneralPane();

	/**
	 * Clicks on diagram elements go to editElement with the clicked element as the event source.
	 */
	private WorkFlowNetwork network = new WorkFlowNetwork(true) {
		protected void doClick(ActionEvent e) {
			editElement(((MouseActionEvent) e).getSource());
		}
	};

	private WorkFlowVO vo = null;

	public WorkFlowUI() {
		setLayout(new BorderLayout(5, 5));
		setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
		add(generalPane, BorderLayout.NORTH);
		add(network, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
		setTitle(CompanySettingsUtil.getString("WorkFlowUI.Title"));
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				save();
			}
		});
		ClientUtil.setupWindow(this);
		ClientUtil.setUpdateHighlightBorder(this);
	}

	private void editElement(Object element) {
		if (element instanceof WorkFlowNode) {
			AddWorkFlowNodeUI ui = new AddWorkFlowNodeUI(this, (WorkFlowNode) element);
			ui.setVisible(true);
		} else if (element instanceof WorkFlowText) {
			WorkFlowText text = (WorkFlowText) element;
			// The dialog is titled with the text's name and preset with its current code.
			Object code = JOptionPane.showInputDialog(this, CompanySettingsUtil.getString("WorkFlowUI.OperateCode"),
					text.getName(), JOptionPane.PLAIN_MESSAGE, null, null, text.getOperateCode());
			// Null means the dialog was cancelled and the code stays. An entered blank clears the
			// code.
			if (code != null) {
				text.setOperateCode(code.toString().trim());
			}
		}
	}

	/**
	 * Shows a workflow: its general data and its diagram (an empty diagram when it has none).
	 */
	public void setVO(WorkFlowVO vo) {
		this.vo = vo;
		// A null workflow leaves the form and diagram as they were, and save then does nothing.
		if (vo == null) {
			return;
		}
		generalPane.setVO(vo);
		// The diagram is cleared first, so a workflow without diagram data does not show the
		// previous one.
		network.getDataBox().clear();
		if (vo.getWorkFlowData() != null && vo.getWorkFlowData().length != 0) {
			network.setDataBoxByJarData(vo.getWorkFlowData());
		}
		setTitle(CompanySettingsUtil.getString("WorkFlowUI.Title") + " " + vo.getWorkFlowName());
	}

	private void save() {
		if (vo == null) {
			return;
		}
		try {
			// The diagram is stored as box data bytes, the form setVO reads back.
			vo.setWorkFlowData(ClientUtil.getDataBoxJarData(network.getDataBox()));
			vo.setDescription(generalPane.txtDescription.getText());
			CompanySettingServerActionManager manager = CompanySettingServerActionManager.getInstance();
			// Workflows are matched by name: an existing one is updated, otherwise the workflow is
			// added.
			if (manager.isWorkFlowExist(vo.getWorkFlowName())) {
				manager.updateWorkFlow(vo);
			} else {
				manager.addWorkFlow(vo);
			}
			CommonUI.showSuccess(this);
			// The window closes only after success; on failure it stays open with the error shown.
			dispose();
		} catch (Exception ex) {
			ClientUtil.showException(this, ex);
		}
	}

	public WorkFlowNetwork getNetwork() {
		return network;
	}

	/**
	 * True when both workflow data are the same bytes (or both null).
	 */
	public static boolean equal(byte[] data1, byte[] data2) {
		// Compares the content of the arrays, not the references.
		return Arrays.equals(data1, data2);
	}
}
