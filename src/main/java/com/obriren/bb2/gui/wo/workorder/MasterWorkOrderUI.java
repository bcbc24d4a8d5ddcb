/*
 * Window that shows one work order item's header fields above a MasterWorkOrderTTreeTable, with
 * help, print, refresh and close buttons. setVO fills the fields and gives the table its root. It
 * must be called before printing or retrieveVO, since both read the item it stores.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class MasterWorkOrderUI extends ClientUI implements PrintableDetailUI, DetailUI {

	/**
	 * Built once from the tree returned by MasterWorkOrderTTreeTable.getMasterWorkOrderTree; setVO
	 * later gives it its root.
	 */
	MasterWorkOrderTTreeTable table = new MasterWorkOrderTTreeTable(MasterWorkOrderTTreeTable.getMasterWorkOrderTree());

	JPanel generalPane = new JPanel();

	JLabel lbWorkOrder = new JLabel(WorkOrderUtil.getString("MasterWorkOrderUI.WorkOrder"));

	JTextField txtWorkOrder = new DisplayTextField();

	JLabel lbWorkOrderItem = new JLabel(WorkOrderUtil.getString("MasterWorkOrderUI.Item"));

	JTextField txtWorkOrderItem = new DisplayTextField();

	JLabel lbPartNumber = new JLabel(WorkOrderUtil.getString("MasterWorkOrderUI.PartNumber"));

	JTextField txtPartNumber = new DisplayTextField();

	JLabel lbQuantity = new JLabel(WorkOrderUtil.getString("MasterWorkOrderUI.Quantity"));

	JTextField txtQuantity = new DisplayTextField();

	JLabel lbDescription = new JLabel(WorkOrderUtil.getString("MasterWorkOrderUI.Description"));

	JTextField txtDescription = new DisplayTextField();
	
	// -2.0: preferred size, -1.0: fill
	TableLayoutEx tablelayout = new TableLayoutEx(
			new double[] { -2.0, -1.0, -2.0, -1.0 }, 
			new double[] { -2.0, -2.0, -2.0 }, 5, 5);
		
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print,refresh|close");
	
	/**
	 * Item last given to setVO; null until then.
	 */
	WorkOrderItemVO vo;
	
	/**
	 * Components are built and placed before the window is passed to ClientUtil.setupWindow.
	 */
	public MasterWorkOrderUI() {
		init();
		ClientUtil.setupWindow(this);
	}
	
	/**
	 * Grid cells are given as column,row: labels sit in columns 0 and 2 with their fields in 1 and
	 * 3, and the description field spans columns 1 to 3 of row 2.
	 */
	private void init() {
		this.setLayout(new BorderLayout());
		JPanel mPane = new JPanel(new BorderLayout());
		mPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		this.add(mPane);
		mPane.add(generalPane,BorderLayout.NORTH);
		mPane.add(new JScrollPane(table));
		this.add(this.buttonPane,BorderLayout.SOUTH);
		this.setTitle(WorkOrderUtil.getString("MasterWorkOrderUI.Title"));
		generalPane.setBorder(ClientUtil.createGeneralTitleBorder(new Insets(0, 10, 10, 10)));
		generalPane.setLayout(tablelayout);
		generalPane.add(lbWorkOrder,"0,0");
		generalPane.add(txtWorkOrder,"1,0");
		generalPane.add(lbWorkOrderItem,"0,1");
		generalPane.add(txtWorkOrderItem,"1,1");
		generalPane.add(lbPartNumber,"2,0");
		generalPane.add(txtPartNumber,"3,0");
		generalPane.add(lbQuantity,"2,1");
		generalPane.add(txtQuantity,"3,1");
		generalPane.add(lbDescription,"0,2");
		generalPane.add(txtDescription,"1,2,3,2");
	}
	
	
	public void setVO(WorkOrderItemVO vo) {
		this.vo = vo;
		txtWorkOrder.setText(vo.getPk().getWorkOrderNumber());
		txtWorkOrderItem.setText(vo.getPk().getWorkOrderItemNumber());
		// Shows part number and type joined by a comma, e.g. A100 and M give A100,M;
		// String.valueOf turns a null part number into the text null.
		txtPartNumber.setText(new StringBuilder(String.valueOf(vo.getPartNumber())).append(",").append(vo.getPartType()).toString());
		txtQuantity.setText(ClientUtil.getNumberString(vo.getQuantity()));
		txtDescription.setText(vo.getDescription());
		
		table.setRoot(vo);
	}
	
	public TemplateGenerator getConcretGenerator() {		
		// Prints from the stored item, which is null if setVO was never called.
		return new MasterWorkOrderPrintGenerator(vo);
	}

	public PrintSettingPane getConcretSettingPane() {
		return null;
	}
	
	public Object getLookUpPK(String pkFieldtext) {
		return null;
	}

	/**
	 * Ignores its argument and refetches the item by the key of the stored one.
	 */
	public Object retrieveVO(Object pkFieldvalue) throws ServerActionException {
		return WorkOrderServerActionManager.getInstance().getWorkOrderItemById(vo.getPk());
	}

	public Object[] getTemplatePrintData() {
		
		return null;
	}

	public String getTemplatePrintType() {
		
		return null;
	}

}
