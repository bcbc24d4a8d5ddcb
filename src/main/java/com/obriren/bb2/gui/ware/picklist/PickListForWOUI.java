/*
 * Shows the pick list for one work-order item and helps the user choose which component rows to
 * pick and how much to pick from each. setVO fills the header fields from a WoItemPickListResult
 * and loads its component rows into the table, all selected. It also works out the largest
 * assembly quantity that on-hand stock supports and stores it in maxQtyCanAssemble and the three
 * per-item maps, so both buttons depend on setVO having run first. The pick button changes which
 * rows are selected; the fill button spreads a typed assembly quantity over the rows as picked
 * quantities. Printing sends only the selected rows, and retrieveVO reloads the same work-order
 * item from the warehouse server.
 */
package com.obriren.bb2.gui.ware.picklist;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.common.WoItemPickListItemResult;
import com.obriren.bb2.common.WoItemPickListResult;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.TemplatePrintableDetailUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.AddressBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.RefDocBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.RevisionBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.WOBrowserPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class PickListForWOUI extends ClientUI implements DetailUI, TemplatePrintableDetailUI {

	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print,refresh|close");
	JPanel mainPane = new JPanel(new BorderLayout(10, 10));
	/**
	 * The layout has eight columns and seven rows, matching the "col,row" cells that init fills.
	 * Labels sit in the even columns and values in the odd ones, and the description, comments and
	 * private-note fields span columns 1 to 7.
	 */
	JPanel infoPane = new JPanel(new TableLayoutEx(new double[]{-2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0}, new double[]{-2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0}, 5, 5));
	JPanel tablePane = new JPanel(new BorderLayout());
	PickListForWOTable table = new PickListForWOTable(false);
	JPanel refDoc2Pane = new JPanel(new FlowLayout(FlowLayout.LEFT));
	WOBrowserPane txtWoNumber = new WOBrowserPane();
	DisplayTextField txtItem = new DisplayTextField();
	StatusTextField txtStatus = new StatusTextField();
	PartPKPane txtPart = new PartPKPane();
	DisplayTextField txtQty = new DisplayTextField();
	DisplayTextField txtDate = new DisplayTextField();
	DisplayTextField txtDateRequire = new DisplayTextField();
	DisplayTextField txtStartDate = new DisplayTextField();
	JTextAreaLabel txtDesc = new JTextAreaLabel();
	JTextAreaLabel txtComments = new JTextAreaLabel();
	JTextAreaLabel txtPrivateNote = new JTextAreaLabel();
	JPanel topPane = new JPanel(new BorderLayout());
	DisplayTextField txtWORev = new DisplayTextField();
	RevisionBrowserPane txtPartRev = new RevisionBrowserPane();
	/**
	 * Stays null until getConcretSettingPane builds it. getConcretGenerator passes this field on,
	 * so the generator receives null if the settings pane was never requested.
	 */
	WorkOrderPicklistPrintSettingPane printSettingPane = null;
	private AddressBrowserPane txtVendorId = new AddressBrowserPane(Constant.CVAddressType.VENDOR);
	private JTextField txtVendorName = new DisplayTextField();
	RefDocBrowserPane refDocPane=new RefDocBrowserPane();
	/**
	 * Starts at "0", and every non-null setVO overwrites it with the computed maximum.
	 */
	private JTextField txtQtyToAssemble = new JTextField("0", 10);
	private BB2UIButton btnFillQtyPicked = new BB2UIButton(WareHouseUtil.getString("PickListForWOUI.FillQtyPicked"));

	/**
	 * Only setVO assigns this, and only with a non-null value; retrieveVO, fillQtyPicked and
	 * getTemplatePrintData dereference it without checking.
	 */
	WoItemPickListResult vo;
	
	/**
	 * Upper bound that fillQtyPicked enforces, compared after both sides are rounded to four
	 * decimals.
	 */
	private BigDecimal maxQtyCanAssemble = BigDecimal.ZERO; 
	/**
	 * The three maps are keyed by issue item number so rows for the same component in several
	 * warehouses collapse into one entry. They are cleared at the start of each computation, so a
	 * second setVO starts from fresh totals.
	 */
	private Map<Short, BigDecimal> onhandMap = new HashMap<Short, BigDecimal>(); 
	/**
	 * Only the on-hand value is summed across rows for the same item number. The required quantity
	 * and the quantity are taken from the first row seen for that key.
	 */
	private Map<Short, BigDecimal> qtyRequiredMap = new HashMap<Short, BigDecimal>(); 
	private Map<Short, BigDecimal> qtyMap = new HashMap<Short, BigDecimal>(); 
	
	/**
	 * init must build the layout before setupWindow is applied to the finished window.
	 */
	public PickListForWOUI() {
	    super();
		init();
		ClientUtil.setupWindow(this);
	}

	private void init() {
		BB2UIButton btnPickItemsCanIssue = new BB2UIButton(WareHouseUtil.getString("PickListForWOUI.PickItemsCanIssue"));
		btnPickItemsCanIssue.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				pickItemsCanIssue();
			}
		});
		this.add(buttonPane, BorderLayout.SOUTH);
		this.add(mainPane);

		mainPane.add(topPane, BorderLayout.NORTH);
		mainPane.add(tablePane);

		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

		topPane.setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("PickListForWOUI.GeneralInformation"), new Insets(3, 10, 10, 10)));

		tablePane.add(new JScrollPane(table));
		// The table's own operation pane gets the pick button, the assembly-quantity field and the
		// fill button, then sits under the scrolled table.
		JPanel operationPane = table.getOperationPane();
		operationPane.add(btnPickItemsCanIssue);
		operationPane.add(new JLabel(WareHouseUtil.getString("PickListForWOUI.QtyToAssemble")));
		operationPane.add(txtQtyToAssemble);
		operationPane.add(btnFillQtyPicked);
		btnFillQtyPicked.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				fillQtyPicked();				
			}
		});
		
		tablePane.add(operationPane, BorderLayout.SOUTH);


		infoPane.add(new JLabel(WareHouseUtil.getString("PickListForWOUI.WorkOrder")), "0,0");
		infoPane.add(txtWoNumber, "1,0");
		infoPane.add(new JLabel(WareHouseUtil.getString("PickListForWOUI.Item")), "2,0");
		infoPane.add(txtItem, "3,0");
		infoPane.add(new JLabel(WareHouseUtil.getString("PickListForWOUI.WORev")), "4,0");
		infoPane.add(txtWORev, "5,0");
		infoPane.add(new JLabel(WareHouseUtil.getString("PickListForWOUI.WOStatus")), "6,0");
		infoPane.add(txtStatus, "7,0");

		infoPane.add(new JLabel(WareHouseUtil.getString("PickListForWOUI.Part")), "0,1");
		infoPane.add(txtPart, "1,1");
		infoPane.add(new JLabel(WareHouseUtil.getString("PickListForWOUI.PartRev")), "2,1");
		infoPane.add(txtPartRev, "3,1");
		infoPane.add(new JLabel(WareHouseUtil.getString("PickListForWOUI.QtyRequired")), "4,1");
		infoPane.add(txtQty, "5,1");
		infoPane.add(new JLabel(WareHouseUtil.getString("PickListForWOUI.WODate")), "6,1");
		infoPane.add(txtDate, "7,1");
		
        infoPane.add(new JLabel(WorkOrderUtil.getString("PickListForWOUI.RefDoc")), "0,2");
		infoPane.add(refDoc2Pane, "1,2");
		infoPane.add(new JLabel(WorkOrderUtil.getString("PickListForWOUI.VendorId")), "2,2");
		infoPane.add(txtVendorId, "3,2");
		infoPane.add(new JLabel(WorkOrderUtil.getString("PickListForWOUI.VendorName")), "4,2");
		infoPane.add(txtVendorName, "5,2");
		infoPane.add(new JLabel(WorkOrderUtil.getString("PickListForWOUI.TopOrder")), "6,2");
		infoPane.add(refDocPane, "7,2");
		
		infoPane.add(new JLabel(WorkOrderUtil.getString("WOItemGeneralPane.DateReq")), "0,3");
		infoPane.add(txtDateRequire, "1,3");
		infoPane.add(new JLabel(WorkOrderUtil.getString("WOItemGeneralPane.StartDate")), "2,3");
		infoPane.add(txtStartDate, "3,3");

		infoPane.add(new JLabel(WareHouseUtil.getString("PickListForWOUI.Description")), "0,4");
		infoPane.add(txtDesc, "1,4,7,4");
		infoPane.add(new JLabel(WorkOrderUtil.getString("UpdateWorkOrderItemUI.Comments")), "0,5");
		infoPane.add(txtComments, "1,5,7,5");
		infoPane.add(new JLabel(WorkOrderUtil.getString("UpdateWorkOrderItemUI.PrivateNotes")), "0,6");
		infoPane.add(txtPrivateNote, "1,6,7,6");
		txtPrivateNote.setForeground(Color.red);
		topPane.add(infoPane);
		ClientUtil.setupEnterKey(txtQtyToAssemble, btnFillQtyPicked);
	}

	/**
	 * A null argument returns at once and leaves whatever result was shown before.
	 */
	public void setVO(WoItemPickListResult vo) {
		if (vo == null) {
			return;
		}
		setTitle(WareHouseUtil.getString("PickListForWOUI.PickListforWO") + vo.getWoItemPk().getWorkOrderNumber() + "." + vo.getWoItemPk().getWorkOrderItemNumber());
		this.vo = vo;
		txtItem.setText(vo.getWoItemPk().getWorkOrderItemNumber());
		txtWoNumber.setText(vo.getWoItemPk().getWorkOrderNumber());
		txtQty.setText(ClientUtil.getNumberString(vo.getQuantity()));
		txtVendorId.setText(vo.getVendorId());
		txtVendorName.setText(vo.getVendorName());
		txtStatus.setText(vo.getWoStatus());
		BB2Part part = new BB2Part(vo.getPartPk(), vo.getPartFrom());
		txtPart.setBB2Part(part);
		txtPartRev.setBB2Part(part, vo.getRevision());
		txtWORev.setText(vo.getChangeOrder());
		txtDate.setText(ClientUtil.getDateLocalString(vo.getWoDate()));
		txtDateRequire.setText(ClientUtil.getDateLocalString(vo.getDateRequired()));
		txtStartDate.setText(ClientUtil.getDateLocalString(vo.getStartDate()));
		txtDesc.setText(vo.getDescription());
		txtComments.setText(vo.getWorkOrderItemComments());
		txtPrivateNote.setText(vo.getWorkOrderItemPrivateNotes());
		refDocPane.setText(vo.getTopOrder()+"");
	//set ref.docs2
        Collection data = vo.getRefDocTwoes();
        // The reference-document panes are rebuilt only when the collection is non-null; a null
        // collection leaves the previous entries in place.
        if (data != null) {
            refDoc2Pane.removeAll();
            for (Iterator it = data.iterator(); it.hasNext();) {
                RefdocVO item = (RefdocVO) it.next();
                RefDocBrowserPane txtRefDoc2 = new RefDocBrowserPane();
                txtRefDoc2.setText(item.getTorderNumber() + "." + item.getTitemNumber());
                refDoc2Pane.add(txtRefDoc2);
            }
        }

		// All rows start selected, so printing right after loading includes every component.
		table.installTableData(vo.getItems());
		table.selectAllRows();
		maxQtyCanAssemble = getMaxQtyCanAssemble(vo);
		txtQtyToAssemble.setText(ClientUtil.getNumberString(maxQtyCanAssemble));
		// A zero work-order quantity disables the fill button and its field, because fillQtyPicked
		// divides each row's quantity by vo.getQuantity().
		boolean disableBtnFillQtyPicked = BigDecimal.ZERO.compareTo(vo.getQuantity()) == 0;
		btnFillQtyPicked.setEnabled(!disableBtnFillQtyPicked);
		txtQtyToAssemble.setEnabled(!disableBtnFillQtyPicked);
	}

	@Override
	public Object retrieveVO(Object key) throws ServerActionException {	
		// The key argument is ignored. The reload uses the work-order item of the currently loaded
		// vo, so setVO must have run first, and BigDecimal.ZERO is passed as the quantity
		// argument.
		WorkOrderItemPK itemPk = vo.getWoItemPk();
		return WarehouseServerActionManager.getInstance().getWoItemPickListResult(itemPk, BigDecimal.ZERO);
	}

	@Override
	public Object getLookUpPK(String operationName) {
		return null;
	}

	@Override
	public PrintSettingPane getConcretSettingPane() {
		// When nothing is selected, a message is shown and null is returned, and printSettingPane
		// keeps its earlier value.
		if (table.getSelectedObjects().isEmpty()) {
			CommonUI.showMessage(this, WareHouseUtil.getString("PickListForWOUI.Selectitemsyouwanttoprint"));
			return null;
		}		
		printSettingPane = new WorkOrderPicklistPrintSettingPane(this);
		return printSettingPane;
	}

	@Override
	public TemplateGenerator getConcretGenerator() {
		// Returns null without a message, because getConcretSettingPane has already told the user
		// to select rows.
		if (table.getSelectedObjects().isEmpty()) {
			return null;
		}
		return new WorkOrderPickListPrintGenerator(this.printSettingPane);
	}

    @Override
    public Object getCustomData(JPanel pane) {
        return null;
    }

    @Override
    public JPanel getCustomDataPane() {
        return null;
    }
    
    /**
     * For each component, the stock usable for assembly is the smaller of summed on-hand and the
     * required quantity, divided by that component's quantity. The smallest of these ratios,
     * starting from 1, times the work-order quantity is the result. Example: work-order quantity
     * 10, one item in two warehouses with on-hand 6 and 4, required 20 and quantity 20. On-hand
     * sums to 10, min(10, 20) is 10, 10/20 gives 0.5, and 0.5 × 10 gives 5. Because the rate
     * starts at 1, the result never exceeds the work-order quantity.
     */
    private BigDecimal getMaxQtyCanAssemble(WoItemPickListResult vo){
    	 BigDecimal maxRate = BigDecimal.ONE;
    	 // The maps are cleared before any early return, so stale totals from an earlier vo never
    	 // survive.
    	 onhandMap.clear();
    	 qtyRequiredMap.clear();
    	 qtyMap.clear();
    	 // With no rows or a zero work-order quantity, the work-order quantity itself is returned
    	 // unchanged.
    	 if(vo.getItems() == null || BigDecimal.ZERO.compareTo(vo.getQuantity()) == 0) return maxRate.multiply(vo.getQuantity());
         for(Object o : vo.getItems()){
         	WoItemPickListItemResult item = (WoItemPickListItemResult)o;
         	// Rows whose part number is "NA" in any letter case add nothing to the totals.
         	if("NA".equalsIgnoreCase(item.getPartPk().getPartNumber())){
         		continue;
         	}
         	Short key = item.getWoItemIssuePk().getItemNumber();
         	BigDecimal onhand = onhandMap.get(key);
         	if(onhand == null){
         		onhandMap.put(key, item.getOnhand());
         		qtyRequiredMap.put(key, item.getQtyRequired());
         		qtyMap.put(key, item.getQuantity());
         	} else {
         		onhandMap.put(key, onhand.add(item.getOnhand()));
         	}
         }
         
         for(Short key : onhandMap.keySet()){
         	// Keys whose required quantity or quantity is zero are skipped. This avoids dividing
         	// by zero and keeps such items from limiting the rate.
         	if(BigDecimal.ZERO.compareTo(qtyRequiredMap.get(key)) == 0 || onhandMap.get(key) == null 
         		|| qtyMap.get(key) == null || BigDecimal.ZERO.compareTo(qtyMap.get(key)) == 0) continue;
         	BigDecimal maxQtyCanPick = onhandMap.get(key).compareTo(qtyRequiredMap.get(key)) > 0 ?
         			qtyRequiredMap.get(key) : onhandMap.get(key);
         	// The ratio is kept to eight decimal places, rounded half up, before it is compared
         	// with the current minimum.
         	BigDecimal tempRate = maxQtyCanPick.divide(qtyMap.get(key), 8, BigDecimal.ROUND_HALF_UP);
         	maxRate = tempRate.compareTo(maxRate) < 0? tempRate : maxRate;
         }
         
         return maxRate.multiply(vo.getQuantity());
	}
    
    @SuppressWarnings("unchecked")
	private void pickItemsCanIssue(){
    	for(Object o : table.getDataBox().getAllElements()){
    	    BB2Node node = (BB2Node)o;
    	    WoItemPickListItemResult result = (WoItemPickListItemResult)node.getUserObject();
    	    if(result.getQtyRequired().compareTo(BigDecimal.ZERO) != 0 && result.getOnhand().compareTo(result.getQtyRequired()) >= 0){
    	    	node.putClientProperty("HyperElementTable.Select", true);
    		} else {
    			node.putClientProperty("HyperElementTable.Select", false);
    		}
    	}
    	
    	// Running on-hand already selected per issue item number, across rows in table order.
    	Map<Short,BigDecimal> qtyPickedMap = new HashMap<Short, BigDecimal>();
    	BigDecimal qtyPickedInOtherWarehouse;
    	for (int i = 0; i < table.getRowCount(); i++) {
    		BB2Node node = (BB2Node)table.getElementByRowIndex(i);
    		WoItemPickListItemResult item = (WoItemPickListItemResult)node.getUserObject();
    		if(BigDecimal.ZERO.compareTo(item.getQtyRequired()) == 0 || "NA".equalsIgnoreCase(item.getPartPk().getPartNumber())) {
    			node.putClientProperty("HyperElementTable.Select", false);
    		} else {
    			if(item.getOnhand() == null || item.getOnhand().compareTo(BigDecimal.ZERO) <= 0){
    			    node.putClientProperty("HyperElementTable.Select", false);
    			    continue;
    			}
    			qtyPickedInOtherWarehouse = qtyPickedMap.get(item.getWoItemIssuePk().getItemNumber());
    			if(qtyPickedInOtherWarehouse == null){
    				qtyPickedInOtherWarehouse = BigDecimal.ZERO;
    			}
    			if(qtyPickedInOtherWarehouse.compareTo(item.getQtyRequired()) >= 0){
    				node.putClientProperty("HyperElementTable.Select", false);
    			} else {
    				qtyPickedMap.put(item.getWoItemIssuePk().getItemNumber(), item.getOnhand().add(qtyPickedInOtherWarehouse));
        			node.putClientProperty("HyperElementTable.Select", true);
    			}
    		}
    	}
    }
    
    private void fillQtyPicked(){
    	ClientUtil.trimWindowTextFields(this);
        if (!ClientUtil.isDoubleDigit(WareHouseUtil.getString("PickListForWOUI.QtyToAssemble"), txtQtyToAssemble, this)) {
            return ;
        }
		// The entry is rounded to four decimals half up before it is checked against the maximum,
		// so an entry beyond four places that rounds onto the limit is accepted.
		BigDecimal qty = new BigDecimal(ClientUtil.getStringNumber(txtQtyToAssemble.getText())).setScale(4, BigDecimal.ROUND_HALF_UP);
		if(qty.compareTo(maxQtyCanAssemble.setScale(4, BigDecimal.ROUND_HALF_UP)) > 0) {
			CommonUI.showMessage(this, WareHouseUtil.getString("PickListForWOUI.QtyToAssembleCannotMorethan", ClientUtil.getNumberString(maxQtyCanAssemble)));
			return;
		}
    	// Running picked total per issue item number, so later warehouse rows only pick what
    	// earlier rows left.
    	Map<Short,BigDecimal> qtyPickedMap = new HashMap<Short, BigDecimal>();
    	for (int i = 0; i < table.getRowCount(); i++) {
    		BB2Node node = (BB2Node)table.getElementByRowIndex(i);
    		WoItemPickListItemResult item = (WoItemPickListItemResult)node.getUserObject();
    		// The share for this row is the assembly quantity times the row's quantity divided by
    		// the work-order quantity, kept to four places. Example: assembling 5 with row
    		// quantity 20 and work-order quantity 10 gives 10.
    		BigDecimal qtyPicked = qty.multiply(item.getQuantity()).divide(vo.getQuantity(), 4, BigDecimal.ROUND_HALF_UP);
    		if(BigDecimal.ZERO.compareTo(item.getQtyRequired()) == 0 || "NA".equalsIgnoreCase(item.getPartPk().getPartNumber())) {
    			node.putClientProperty("HyperElementTable.Select", false);
    		} else {
    			qtyPicked = BigDecimal.ZERO.compareTo(qtyPicked) == 0  ? null : qtyPicked;
    			if(qtyPicked != null && item.getOnhand() != null){
    				// The amount already picked for this item in earlier rows is subtracted, then
    				// the result is capped by this row's on-hand. Example: 10 is needed and
    				// warehouse A holds 6, so A picks 6. Warehouse B holding 8 then picks 10 − 6 =
    				// 4, and the total becomes 10.
    				BigDecimal qtyPickedInOtherWarehouse = qtyPickedMap.get(item.getWoItemIssuePk().getItemNumber());
    	    		if(qtyPickedInOtherWarehouse != null){
    	    			qtyPicked = qtyPicked.subtract(qtyPickedInOtherWarehouse);
    	    		} else {
    	    			qtyPickedInOtherWarehouse = BigDecimal.ZERO;
    	    		}
        			qtyPicked = qtyPicked.compareTo(item.getOnhand()) > 0 ? item.getOnhand() : qtyPicked;
        			qtyPickedMap.put(item.getWoItemIssuePk().getItemNumber(), qtyPicked.add(qtyPickedInOtherWarehouse));   
    			}
    			// A pick that ends at zero after subtraction or capping is stored as null, and the
    			// row is deselected.
    			if(qtyPicked != null && BigDecimal.ZERO.compareTo(qtyPicked) == 0){
    				qtyPicked = null;
    			}
    			// The picked quantity is written into the row's item object itself, and updateUI
    			// is called on the node so the table shows the new value.
    			item.setQtyPicked(qtyPicked);
    			node.putClientProperty("HyperElementTable.Select", qtyPicked != null && BigDecimal.ZERO.compareTo(qtyPicked) != 0);
    			node.updateUI();
    		}
    	}
    }

	@Override
	public Object[] getTemplatePrintData() {
        // The printed result keeps the header of the loaded vo, with its item list replaced by the
        // table's currently selected rows.
        WoItemPickListResult v = new WoItemPickListResult();
        v = (WoItemPickListResult) ClientUtil.copyVO(this.vo, v);
        // select items
        v.getItems().clear();
        v.getItems().addAll(table.getSelectedObjects());
        return new Object[] { v };
	}

	@Override
	public String getTemplatePrintType() {
		// A null print type when nothing is selected matches the null settings pane and null
		// generator returned in that case.
		if (table.getSelectedObjects().isEmpty()) {
			return null;
		}
		return Constant.PrintTemplateType.PICKLIST;
	}

}
