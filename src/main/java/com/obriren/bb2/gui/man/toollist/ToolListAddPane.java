/*
 * Form for adding a tool list. The user enters a tool number and picks a type. add() rejects an
 * empty number or a tool that does not exist, then fetches the tool's info. If the tool already
 * has a bill, the pane only keeps its key; otherwise it creates a tool list on the server and
 * keeps the returned VO. getFollowingUI then opens the update wizard for a new list or the view of
 * the existing one, and returns null if add() stored neither.
 */
package com.obriren.bb2.gui.man.toollist;

import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolBasicInfo;
import com.obriren.bb2.common.ToolListVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class ToolListAddPane extends AddActionPane{
	
	TableLayout layout = new TableLayout (5, 5);
	JLabel jLabel1 = new JLabel();
	JTextField txtPartNumber = new JTextField();
	JLabel jLabel2 = new JLabel();
	PartTypeComboBox txtPartType = new PartTypeComboBox();

	/**
	 * A successful add() sets one of these. getFollowingUI checks resultVO first.
	 */
	ToolListVO resultVO = null;
	BillPK billPk = null;

	public ToolListAddPane() 
	{
		init();
	}

	private void init()
	{
		jLabel1.setText(ManufacturingUtil.getString("ToolListAddPane.Tool#"));
		this.setLayout( layout );
		this.txtPartNumber.setSelectionStart(11);
		this.txtPartNumber.setText("");

		jLabel2.setText(ManufacturingUtil.getString("ToolHomePageWhereUsedSearchPane.Type"));

		ClientUtil.setRequisiteLabel(jLabel1);
		ClientUtil.setRequisiteLabel(jLabel2);
		add(jLabel1, null);
		add(txtPartNumber, null);
		add(jLabel2, null);
		add(txtPartType, null);
	}

	public boolean add() throws Exception
	{

		// Trimming first makes whitespace-only input fail the empty-number check below.
		ClientUtil.trimWindowTextFields(this);

		String pn = txtPartNumber.getText().trim();
		
		String pa = txtPartType.getSelectedItem().toString();

		// Both keys share the same number and type, so the tool lookups and the list key always
		// refer to the same item.
		PartPK partPk = new PartPK(pn, pa);
		BillPK billPk = new BillPK(pn, pa);

		if(pn.equals(""))
		{
			CommonUI.showMessage(this,ManufacturingUtil.getString("ToolHomePageWhereUsedSearchPane.toolrequired"));
			txtPartNumber.requestFocus();
			return false;
		}

		// A list can only be made for an existing tool. Selecting the text lets the user retype
		// straight away.
		if(!ToolActionManager.isToolExistent(partPk))
		{
			CommonUI.showMessage(this, ManufacturingUtil.getString("ToolListAddPane.Tool#")+ pn + " " + ManufacturingUtil.getString("ToolListAddPane.isnotexist"));
			txtPartNumber.selectAll();
			return false;
		}
		
		ToolBasicInfo info =
			ManServerActionManager.getInstance().getToolBasicInfo(partPk);


		// A non-empty bill means the list already exists. The message is shown but true is still
		// returned, with the key stored so the existing list opens instead of a second one being
		// created.
		if(info.getBill() != null && !info.getBill().equalsIgnoreCase(""))
		{
			CommonUI.showMessage(this, ManufacturingUtil.getString("ToolListAddPane.ThisToolList")+ pn + ManufacturingUtil.getString("ToolListAddPane.alreadyexist"));
			this.billPk = billPk;
			return true;
		}else
		{
			ToolListVO vo = new ToolListVO();
			vo.setPk(billPk);

			// Keeps the VO the server returns, not the local one, so the wizard edits what was
			// stored.
			ToolListVO resultVO =
				ManServerActionManager.getInstance().addToolList(vo);
			this.resultVO = resultVO;
			return true;
		}

	}

	public ClientUI getFollowingUI() throws Exception
	{
		if(resultVO != null)
		{
			return ToolListActionManager.createUpdateUI(this, resultVO.getPk());
		}else if(billPk != null){
			return ToolListActionManager.createToolList(this, billPk);
		}else{
			return null;
		}

	}

	/**
	 * Prefills the number field so the form can open with a number already entered.
	 */
	public void setToolListNumber(String tlNumber)
	{
		this.txtPartNumber.setText(tlNumber);
	}


}
