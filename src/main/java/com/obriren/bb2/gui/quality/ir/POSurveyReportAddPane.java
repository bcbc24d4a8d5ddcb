/*
 * Asks for a purchase order number and, when the user adds, checks that the number was entered,
 * that the purchasing server knows it and that its status is OPEN. Only then does it open a
 * POSurveyDialog for that order. Each failed check shows a message and makes add return false;
 * getTitle supplies the dialog title, and getFollowingUI names no window to follow.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class POSurveyReportAddPane extends AddActionPane{
	private JTextField txtPONumber = new JTextField(20);
	
	public POSurveyReportAddPane(){		
		init();
	}
	private void init(){
		this.setLayout(new TableLayout());
		add(new JLabel(ClientUtil.getRequisiteLabelString(ManufacturingUtil.getString("POSurveyReportAddPane.PONumber"))));
		add(txtPONumber);
	}
	
	@Override
	public boolean add() throws Exception {
//if click add button	
			ClientUtil.trimWindowTextFields(this);
			if (ClientUtil.isNullString(ManufacturingUtil
				.getString("POSurveyReportAddPane.PONumber"),
				txtPONumber, this))
				return false;
			PurchaseOrderVO vo=PurchasingServerActionManager.getInstance().getPurchaseOrderByPoNumber(txtPONumber.getText());
			if (vo==null){
				CommonUI.showMessage(this, ManufacturingUtil.getString("POSurveyReportAddPane.PONumberDoesNotExist",txtPONumber.getText()));
				return false;
			}
			// The comparison ignores case, so "open" passes as well; getStatus must not return
			// null here.
			if (!vo.getStatus().equalsIgnoreCase("OPEN")){
				CommonUI.showMessage(this, ManufacturingUtil.getString("POSurveyReportAddPane.PONumberDoesNotOpen",txtPONumber.getText()));
				return false;
			}
			POSurveyDialog dialog=new POSurveyDialog();
			// true is returned once the survey dialog has been started for the order.
			dialog.showOpenAndSaveDialog(this,vo);   
			return true;
	}
	public static String getTitle(){
		return ManufacturingUtil
		.getString("POSurveyReportAddPane.2AddPOSurveyReport");
	}
	@Override
	public ClientUI getFollowingUI() throws Exception {
		return null;
	}

}
