/*
 * Modal dialog that adds a replacement part to a bill item or edits an existing one. The bill,
 * item and original part it shows come from the parent dialog's info. In edit mode the record
 * comes from the given tree node, and part number and type are locked so only the ratio can
 * change. The OK button runs add(), which validates the input and then either updates the node's
 * record or appends a new record to the parent's table. The dialog closes only when add()
 * succeeds.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BillItemReplacementVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.NumberTextField;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class BillItemReplacementAddDialog extends JDialog {
	private JTextField txtBill = new DisplayTextField();
	private JTextField txtItemNumber = new DisplayTextField();
	private JTextField txtOriginalPart = new DisplayTextField();
	private PartNumberBrowsePane txtPartNumber = new PartNumberBrowsePane();
    private PartTypeComboBox cbPartType = new PartTypeComboBox();
    private NumberTextField txtRatio = new NumberTextField(); 
    
    private JPanel mainPane = new JPanel();
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane(
            "help|okWithoutClose,addCancel");

    BillItemReplacementsEditDialog parent;
    /**
     * In edit mode node must be given and hold a BillItemReplacementVO as its user object.
     */
    private boolean edit=false;
    private BB2Node node=null;
    
	public BillItemReplacementAddDialog(BillItemReplacementsEditDialog parent,
			boolean edit,
			BB2Node node) {
		super(parent);
		this.setLayout(new BorderLayout());
		this.parent=parent;
		this.edit=edit;
		this.node=node;
		this.setModal(true);
		this.setTitle(EngineeringUtil.getString("BillItemReplacementAddDialog.AddReplaceItem"));
		// The edit title replaces the add title set just above.
		if(edit){
			this.setTitle(EngineeringUtil.getString("BillItemReplacementAddDialog.EditReplaceItem"));
			txtPartNumber.setEditable(false);
			cbPartType.setEditable(false);
		}
		JPanel mPane=new JPanel(new BorderLayout());
		mPane.add(mainPane);
		mPane.setBorder(BorderFactory.createEmptyBorder(10,10,0,10));
		mainPane.setBorder(ClientUtil.createTitleBorder("",new Insets(0,10,0,10)));
		
		this.add(mPane);
		this.add(buttonPane,BorderLayout.SOUTH);
		
		mainPane.setLayout(new TableLayout());
		mainPane.add(new JLabel(EngineeringUtil.getString("BomHomePageLookupSearchPane.BomNumber")));
		   mainPane.add(txtBill);
		//bill Item
		mainPane.add(new JLabel(EngineeringUtil.getString("BillItemReplacementsEditDialog.Item")));
		mainPane.add(txtItemNumber);
		//Original Part Number
		mainPane.add(new JLabel(EngineeringUtil.getString("BillItemReplacementsEditDialog.OriginalPart")));
		   mainPane.add(txtOriginalPart);
		//Part Number
		mainPane.add(new JLabel(EngineeringUtil.getString("PartUIGeneralPane.PartNumber")));
		   mainPane.add(txtPartNumber);
		//Part Type
		   mainPane.add(new JLabel(EngineeringUtil.getString("PartHomePageBaseSearchPane.PartType")));
		   mainPane.add(cbPartType);
		//Ratio
	   mainPane.add(new JLabel(EngineeringUtil.getString("BillItemReplacementAddDialog.Ratio")));
	   mainPane.add(txtRatio);
		
		   //Set Text
		txtBill.setText(parent.info.getBillItemPk().getBillNumber()+"."+parent.info.getBillItemPk().getBillType());
		txtItemNumber.setText(parent.info.getBillItemPk().getBillItemNumber());
		txtOriginalPart.setText(parent.info.getPartPk().getPartNumber()+","+parent.info.getPartPk().getPartType());
			  //Default
		txtRatio.setText("1.0000");
			  //If edit, load the existing values
		if(edit){
			BillItemReplacementVO vo=(BillItemReplacementVO)node.getUserObject();
			txtPartNumber.setText(vo.getReplacePartNumber());
			cbPartType.setSelectedItem(vo.getReplacePartType());
			txtRatio.setText(vo.getRatio(),4);
		}
		buttonPane.getOkButton().addActionListener(
				new ActionListener(){
					public void actionPerformed(ActionEvent e){
						// A failed check leaves the dialog open after its message, so the user can
						// correct the input.
						if(add())dispose();			
					}
				});
		
		this.setSize(300,250);
        ClientUtil.setupWindow(this);
	}
	
	/**
	 * Checks run in order and stop at the first failure: the part must exist, it must differ from
	 * the original part, it must differ from the bill itself, and the ratio must be numeric.
	 * Example: in bill B1 of type A, entering part B1 with type A passes the first two checks and
	 * is then rejected as the BOM itself.
	 */
	private boolean add(){
		String pn=txtPartNumber.getText();
		String pa=cbPartType.getSelectedItem().toString();
		String ratioString=txtRatio.getText();
		PartPK pk=new PartPK(pn,pa);
		//Judge Part Number
		
		if(!PartActionManager.isPartExistent(pk)){
			EngineeringUtil.showPartNotExist(this,pk);
			return false;
		}
		if(pk.equals(parent.info.getPartPk())){
			CommonUI.showMessage(this,EngineeringUtil.getString("BillItemReplacementAddDialog.ReplacementPartcantbeOriginalPart"));
			return false;
		}
		// The bill's number and type are compared as a PartPK, so an item cannot be replaced by
		// the assembly that contains it.
		if(pk.equals(new PartPK(parent.info.getBillItemPk().getBillNumber(),parent.info.getBillItemPk().getBillType()))){
			CommonUI.showMessage(this,EngineeringUtil.getString("BillItemReplacementAddDialog.ReplacementPartcantbeBOM"));
			return false;
		}
		if (!ClientUtil.isDoubleDigit(EngineeringUtil.getString("BillItemReplacementAddDialog.Ratio"),ratioString,this,false)) {
				return false;
		}
		
		BillItemReplacementTable table=parent.table;
		// Editing writes back only the ratio, taken through getTextNumberZero. The node is then
		// refreshed so the tree shows the new value.
		if(edit){
			//Set
		    BillItemReplacementVO vo=(BillItemReplacementVO)node.getUserObject();
		    vo.setRatio(txtRatio.getTextNumberZero());
		    node.setUserObject(vo);
		    node.updateUI();
		}
		else{
			//Add
				//Judge unique
			    HashSet set=table.getAllObject();
			    BillItemReplacementVO vo=new BillItemReplacementVO();
			        vo.setBillNumber(parent.info.getBillItemPk().getBillNumber());
			        vo.setBillType(parent.info.getBillItemPk().getBillType());
			        vo.setAsmSequenceNo(parent.info.getBillItemPk().getBillItemNumber());
			        vo.setReplacePartNumber(pn);
				    vo.setReplacePartType(pa);
				    // The add path converts the ratio text with ClientUtil.getStringBigDeciaml,
				    // not with the text field's own conversion used when editing.
				    vo.setRatio(ClientUtil.getStringBigDeciaml(ratioString));
				if(set.contains(vo)) {
					CommonUI.showMessage(this,EngineeringUtil.getString("BillItemReplacementAddDialog.duplicate"));
					return false;
				}
				
				 //add
			    table.addElement(vo);
		}
		return true;
	
	}
}
