/*
 * Edits an existing work order item or creates a new one in a part edit dialog built on
 * AbstractPartEditUI. setUIEditDate loads an item that already exists, while setUIAddDate asks the
 * work order server manager to create one and fills in defaults; both rebuild the general pane and
 * attach a listener that copies manufacturer data from a checked table row into it. doChick runs
 * isCanLeave, builds the item with getItemFromUI, and then either appends it to the parent table
 * or replaces the user object of the element passed to the constructor. One of the two setup
 * methods must run first, because the item field they set is what getItemFromUI fills in and
 * returns.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.common.WorkOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.AbstractItemOperatePane;
import com.obriren.bb2.gui.swing.AbstractPartEditUI;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JLabel;

import twaver.Element;
import twaver.table.TTableAdapter;
import twaver.table.TTableModelEvent;

public class WOPartEditPane extends AbstractPartEditUI
{
    /**
     * The item being edited. It is assigned by either setup method and changed in place by
     * getItemFromUI, so the object placed in the table is this same instance.
     */
    private WorkOrderItemVO item;
    private WOItemGeneralPane generalPane;
    UWWorkOrderItemPane parent;
    /**
     * Added only when the company uses order change approval, and hidden whenever the order status
     * is not OPEN (case ignored).
     */
    JLabel lbNote = new JLabel(GeneralUtil.getString("OrderItemPane.onlychangehighligthneedtoapprove"));
    /**
     * The table row being edited. doChick uses it only when this pane is not an add pane.
     */
    Element element=null;
		
    public WOPartEditPane(UWWorkOrderItemPane parent, Element element)
    {
        super(parent, new WOItemMfgTable());
		this.element=element;
        setTitle(WorkOrderUtil.getString("WOPartEditPane.updatetitle"));
        this.parent = parent;
    }

	@Override
    public void setUIEditDate(Object orderObj, Object itemObj)
    {
        WorkOrderVO vo = (WorkOrderVO)orderObj;
        // Removes the pane from any earlier call, so reusing the dialog does not stack general
        // panes.
        if(generalPane != null)
        {
            removeComponentToMainPane(generalPane);
        }

        // With no order the dialog stays empty and no item is loaded.
        if(vo == null)
        {
            return;
        }

        generalPane = new WOItemGeneralPane(parent, vo.getStatus());
        generalPane.txtPart.bindMfgTable(getTable());
        generalPane.txtPart.setLanguageCode(vo.getLanguage());
        addComponentToMainPane(generalPane);

        if(CompanySettingServerActionManager.getInstance().isUseOrderChangeApproval())
            addNoteToMainPane(lbNote);
		
		if(vo!=null&&!vo.getStatus().equalsIgnoreCase("OPEN"))
			lbNote.setVisible(false);

		// A change to Boolean true means a row was checked. The row's columns 8, 9 and 10 then
		// become the MPN, MPN revision and name fields, with null shown as an empty string.
		// Unchecking leaves the fields as they are.
		getTable().getTableModel().addTableListener	
		(
			new TTableAdapter()
			{
				public void tableDataChanged(TTableModelEvent e)
				{ 
					Object obj = e.getNewValue();
					if(obj instanceof Boolean)
					{
						if(((Boolean)obj).booleanValue())
						{
							Vector data=e.getRowData();
							Object mpn=data.get(8);
							Object mpnRev=data.get(9);
							Object name=data.get(10);
							generalPane.txtMpn.setText(mpn!=null?mpn.toString():"");
							generalPane.txtMpnName.setText(name!=null?name.toString():"");
							generalPane.txtMpnRev.setText(mpnRev!=null?mpnRev.toString():"");
						}
					}											
				}
			}
		);
		
        WorkOrderItemVO item = (WorkOrderItemVO)itemObj;
        this.item = item;
        generalPane.setData(item, vo);
        // Loads the manufacturer table for this part, then checks the row that matches the item's
        // stored manufacturer and MPN.
        this.setTable(new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom()),item);
        this.setCheckRow(item.getMfg(),item.getMpn());
    }

	
    @Override
    protected void doChick()
    {
        // Returns quietly if isAdd is false or validation fails; the dialog is disposed only after
        // both checks pass.
        if(!isAdd()) return;
        if(!this.isCanLeave()) return;

        this.dispose();
        HyperElementTable table = getFather().getTable();
        // An add pane appends a new element, while an edit replaces the stored element's user
        // object and refreshes that row.
        if(isAddPane())
        {
            table.addElement(getItemFromUI());
        }
        else
        {
            element.setUserObject(getItemFromUI());
			element.updateUI();
        }
		ClientUtil.scrollToLastEditRow(table);
    }	


	@Override
    public boolean setUIAddDate(Object orderObj, PartPK pk, String quant, String partFrom)
    {
        // Returns false when there is no order or the server call fails, so the caller knows no
        // item was created.
        if(generalPane != null) removeComponentToMainPane(generalPane);
        WorkOrderVO vo = (WorkOrderVO)orderObj;
        if(vo == null) return false;

        generalPane = new WOItemGeneralPane(this.parent, vo.getStatus());

        addComponentToMainPane(generalPane);
        if(CompanySettingServerActionManager.getInstance().isUseOrderChangeApproval())
            addNoteToMainPane(lbNote);
		
		if(vo!=null&&!vo.getStatus().equalsIgnoreCase("OPEN"))
			lbNote.setVisible(false);
		
		getTable().getTableModel().addTableListener	
		(
			new TTableAdapter()
			{
				public void tableDataChanged(TTableModelEvent e)
				{
					Object obj = e.getNewValue();
					if(obj instanceof Boolean)
					{
						if(((Boolean)obj).booleanValue())
						{
							Vector data=e.getRowData();
							Object mpn=data.get(8);
							Object mpnRev=data.get(9);
							Object name=data.get(10);
							generalPane.txtMpn.setText(mpn!=null?mpn.toString():"");
							generalPane.txtMpnName.setText(name!=null?name.toString():"");							
							generalPane.txtMpnRev.setText(mpnRev!=null?mpnRev.toString():"");
						}
					}
				}
			}
		);

		// The quantity text is parsed as a double, so "2.5" becomes 2.5; input that is not a
		// number throws here, because nothing catches it.
		BigDecimal quanties = BigDecimal.valueOf(Double.valueOf(quant).doubleValue());
		AbstractItemOperatePane parent = getFather();
		try
		{
			// The part number "NA" (case ignored) makes an NA item with an empty string argument.
			// Any source other than TOOL ROOM makes a part item, and TOOL ROOM makes a tool item.
			// Each gets the parent table's next item number, built with the argument 3.
			if(pk.getPartNumber().equalsIgnoreCase("NA"))
			{
				this.item =	WorkOrderServerActionManager.getInstance().initWorkOrderItemForNA(vo.getWorkOrderNumber(),
					parent.getTable().getNextItemNumber("pk.workOrderItemNumber",3), "", quanties);
			}
			else if(!partFrom.equalsIgnoreCase("TOOL ROOM"))
			{
				this.item =	WorkOrderServerActionManager.getInstance().initWorkOrderItemForPart(vo.getWorkOrderNumber(),
					parent.getTable().getNextItemNumber("pk.workOrderItemNumber",3), pk ,quanties);

			}
			else
			{
				this.item =	WorkOrderServerActionManager.getInstance().initWorkOrderItemForTool(
                    vo.getWorkOrderNumber(), parent.getTable().getNextItemNumber("pk.workOrderItemNumber",3), pk, quanties);
			}
		}
		catch(ServerActionException e)
		{
			ClientUtil.showException(this ,e); 
			return false;
		}

		// Order-level defaults from the parent pane are copied only when they are not null.
		if(! ClientUtil.isNullObject(parent.getTax()))
			item.setTaxRate(parent.getTax());
		
		if(!ClientUtil.isNullObject(parent.getDiscount()))
			item.setDiscount(parent.getDiscount());
		
		if(!ClientUtil.isNullObject(parent.getShipVia()))
			item.setShipVia(parent.getShipVia());
		
		if(!ClientUtil.isNullObject(parent.getDelayDays()))
			item.setDelayDays(parent.getDelayDays().intValue());
			
		item.setDateRequired(parent.getShipDate());
		
		HyperElementTable table = parent.getTable();
		
		// When the parent table already has rows, the last row's tax, discount, ship via, required
		// date and delay days override the defaults above. For example, if the last row has
		// discount 5, the new item gets 5 whatever the parent discount is.
		if(table != null && table.getRowCount() > 0)
		{
			WorkOrderItemVO last = (WorkOrderItemVO)table.getElementByRowIndex(table.getRowCount()-1).getUserObject();
			item.setTaxRate(last.getTaxRate());
			item.setDiscount(last.getDiscount());
			item.setShipVia(last.getShipVia());
			item.setDateRequired(last.getDateRequired());
            item.setDelayDays(last.getDelayDays());
		}
	
        generalPane.setData(item, vo);
        this.setTable(new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom()), item);
		return true;
    }

    @Override
    public boolean isCanLeave()
    {
        // Each check stops at the first failure, shows a message and returns false, so the dialog
        // stays open.
        if(generalPane.txtShipDate.getSelectedDate() == null)
        {
            CommonUI.showMessage(this, SalesUtil.getString("UpdateSalesOrderItemGeneralPane.ShipDatecanbeempty"));
            generalPane.txtShipDate.requestFocus();
            return false;
        }
		
		if(ClientUtil.isNullDate(WorkOrderUtil.getString("WOItemGeneralPane.StartDate"), generalPane.combstartDate, this))
			return false;		

        if(!ClientUtil.isDoubleDigit(WorkOrderUtil.getString("UpdateWorkOrderItemUI.QtyOrdered"), generalPane.txtQuantity, this, true))
            return false;

        if( !ClientUtil.isDoubleDigit(WorkOrderUtil.getString("UpdateWorkOrderItemUI.AvgCostPerUnit"),generalPane.txtCost,this) )
            return false;
        if( !ClientUtil.isDoubleDigit(WorkOrderUtil.getString("UpdateWorkOrderItemUI.StdCostPerUnit"),generalPane.txtStdCost, this) )
            return false;

        // The discount must fall between 0 and 100, the upper bound being TEN times TEN.
        if( !ClientUtil.isDoubleDigit(WorkOrderUtil.getString("WOItemGeneralPane.Discount"), generalPane.txtDiscount, this,false,true ,BigDecimal.ZERO , BigDecimal.TEN.multiply(BigDecimal.TEN)) )
            return false;
		
		if( !ClientUtil.isDoubleDigit(WorkOrderUtil.getString("WOItemGeneralPane.Tax"), generalPane.txtTaxRate, this ) )
            return false;
		
		// The quantity ordered may not be less than the total of the second reference documents.
		// For example, quantity 5 against reference totals of 8 is rejected.
		if(generalPane.txtRefDoc2.getAllQty()!=null&&
			(new BigDecimal(ClientUtil.getStringNumber(generalPane.txtQuantity.getText())).compareTo(generalPane.txtRefDoc2.getAllQty())<0))
		{
			CommonUI.showMessage(this, WorkOrderUtil.getString("WOPartEditPane.Thetotalofallrefdoc2isbiggerthanquantityordered")); // warning message
			return false;
		}
		// every second reference document must be a sales order or a work order
		Iterator it = generalPane.txtRefDoc2.getRefDocs().iterator();
		while(it.hasNext())
		{
			RefdocVO refDoc = (RefdocVO)it.next();
			if(!(refDoc.getTorderNumber().startsWith("S")) && !(refDoc.getTorderNumber().startsWith("W")))
			{
				CommonUI.showMessage(this, WorkOrderUtil.getString("WOPartEditPane.Refdoc2ShouldbeSOorWO"));
				return false;
			}
		}
        return true;
    }

    @Override
    public Object getItemFromUI()
    {
        // Trims the text fields first, so every value read below is already trimmed.
        ClientUtil.trimWindowTextFields(generalPane);

		item.setPartFrom(generalPane.txtPart.getPartFrom());
        item.setPartNumber(generalPane.txtPart.getPartNumber());
        item.setPartType(generalPane.txtPart.getPartType());
		
        item.getPk().setWorkOrderItemNumber(generalPane.txtItemNumber.getText());
        item.setRevision(generalPane.txtRevision.getText());
        item.setDwg(generalPane.txtDwg.getText());
        item.setDescription(generalPane.txtDescription.getText());

        item.setDateRequired(generalPane.txtShipDate.getSelectedDate());
		item.setStatus((generalPane.txtStatus.getSelectedItem()).toString());
        item.setWorkOrderItemComments(generalPane.txtComments.getText());
        // Numeric text goes through getStringNumber before it becomes a BigDecimal; isCanLeave has
        // already checked the quantity and cost fields.
        item.setQuantity(new BigDecimal(ClientUtil.getStringNumber(generalPane.txtQuantity.getText())));

		item.setUnit(generalPane.txtUnit.getText());
		item.setSetId(generalPane.txtWI.getText());
		item.setWiFlag(generalPane.txtWI.getWiFlag());
		
        item.setCostPerUnit(new BigDecimal(ClientUtil.getStringNumber(generalPane.txtCost.getText())));
        item.setStdCostPerUnit(new BigDecimal(ClientUtil.getStringNumber(generalPane.txtStdCost.getText())));
        item.setDiscount(generalPane.txtDiscount.getDiscount());
		item.setExtendPrice(new BigDecimal(ClientUtil.getStringNumber(generalPane.txtExtPrice.getText())));

		item.setStartDate(generalPane.combstartDate.getSelectedDate());
		
		item.setRelatedDoc(generalPane.txtRelateDoc.getText());
		
        // Clears the list before refilling it, so references removed in the UI do not stay on the
        // item.
        item.getRefDocOnes().clear();
        Iterator it = generalPane.txtRefdoc1.getRefDocs().iterator();
        while(it.hasNext())
        {
            RefdocVO refDoc = (RefdocVO)it.next();
            item.getRefDocOnes().add(refDoc);
        }

        item.getRefDocTwoes().clear();
        it = generalPane.txtRefDoc2.getRefDocs().iterator();
        while(it.hasNext())
        {
            RefdocVO refDoc = (RefdocVO)it.next();
            // Only references whose order number starts with S or W are kept, which matches the
            // rule isCanLeave enforces.
            if(refDoc.getTorderNumber().startsWith("S") || refDoc.getTorderNumber().startsWith("W"))
            item.getRefDocTwoes().add(refDoc);
        }

		item.setQuantityAsm(new BigDecimal(ClientUtil.getStringNumber(generalPane.txtQtyAsm.getText())));
		item.setTaxRate(new BigDecimal(ClientUtil.getStringNumber(generalPane.txtTaxRate.getText())));
        
		item.setWorkOrderItemPrivateNotes(generalPane.txtPrivateNotes.getText());
		int rowCount=getTable().getRowCount();
		// The table's column 0 holds the check flag, and column 7 and column 6 give the
		// manufacturer and MPN; a later checked row overwrites an earlier one.
		for(int i=0;i<rowCount;i++)
		{
			boolean isSelect=((Boolean)getTable().getValueAt(i,0)).booleanValue();
			if(isSelect)
			{
				item.setMfg(getTable().getValueAt(i,7).toString());
				item.setMpn(getTable().getValueAt(i,6).toString());
			}
		}
		// These text fields are written last, so they decide the stored manufacturer, MPN and
		// revision; the table listener fills them when a row is checked.
		item.setMfg(generalPane.txtMpnName.getText());
		item.setMpn(generalPane.txtMpn.getText());
		item.setMpnRev(generalPane.txtMpnRev.getText());

        return item;
    }

    /**
     * Always returns false, whatever the item's cost.
     */
    boolean costIsZero()
    {
        return false;
    }
}
