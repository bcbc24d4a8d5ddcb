package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.AccountsReceivableItemVO;
import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.cm.UWCMItemPane;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AbstractPartEditUI;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Set;

/**
 * UI to add or edit a part in a AR
 */
public class ARPartEditPane extends AbstractPartEditUI
{

    public ARPartEditPane(UWARItemPane parent)
    {
        super(parent, new ARItemMfgTable());


        setTitle(AccountingUtil.getString("ARPartEditPane.UpdateTitle"));
        generalInfoPane = new UpdateARItemGeneralPane();
        addComponentToMainPane(generalInfoPane);
        ClientUtil.setupWindow(this);
    }

    public ARPartEditPane(UWCMItemPane parent)
    {
        super(parent, new ARItemMfgTable());
        setTitle(AccountingUtil.getString("ARPartEditPane.UpdateCMTitle"));
        generalInfoPane = new UpdateARItemGeneralPane();
        addComponentToMainPane(generalInfoPane);
        ClientUtil.setupWindow(this);
    }

    /**
     * Populates the UI from an existing AR item.
     *
     * @param dataVO the vo used to populate the item
     */
    public void setUIEditDate(Object partPK, Object dataVO)
    {
        AccountsReceivableItemVO arItemVO = (AccountsReceivableItemVO) dataVO;

        generalInfoPane.setVO(arItemVO);

        this.item = arItemVO;

        // Loads the manufacturer table for the item's part number, type and source, with the
        // item's existing manufacturer rows.
        this.setTable(new BB2Part(arItemVO.getPartNumber(), arItemVO.getPartType(), arItemVO.getPartFrom()), arItemVO);
    }

    private AccountsReceivableItemVO item;

    /**
     * Gets the accurate information from the manufacturer table and the general table, updates the item vo that was
     * passed into the UI, and returns it.
     *
     * @return an up-to-date AR item based off of input from the user
     */
    public Object getItemFromUI()
    {
        //trim all of the text
        ClientUtil.trimWindowTextFields(generalInfoPane);

        // Assumes setUIEditDate or setUIAddDate already set item; calling this first would throw a
        // NullPointerException.
        item.getPk().setInvoiceItemNumber(generalInfoPane.txtItemNumber.getText());
        item.setRevision(generalInfoPane.txtRevision.getText());
        item.setDescription(generalInfoPane.txtDescription.getText());
        item.setDateShipped(generalInfoPane.txtShipDate.getSelectedDate());

        //get status from the status list
        item.setStatus(generalInfoPane.txtStatus.getSelectedItem().toString());
        item.setInvoiceComments(generalInfoPane.txtComments.getText());
        item.setQtyOrdered(generalInfoPane.txtQtyOrdered.getTextNumberZero());
        item.setQtyShipped(generalInfoPane.txtQtyShipped.getTextNumberZero());

        item.setUnit(generalInfoPane.txtUnit.getText());
        // The price-per-unit field fills both avgCost and listPrice here, but avgCost is set again
        // from the cost field below, so the cost field's value is what gets kept.
        item.setAvgCost(generalInfoPane.txtPricePerUnit.getTextNumberZero());
        item.setDiscount(generalInfoPane.txtDiscount.getDiscount());
        item.setListPrice(generalInfoPane.txtPricePerUnit.getTextNumberZero());
        item.setArNet(generalInfoPane.txtExtPrice.getTextNumberZero());
        item.setTaxRate(generalInfoPane.txtTaxRate.getTextNumberZero());
        // This second setAvgCost call replaces the one above, so reordering these lines changes
        // which field ends up as the item's average cost.
        item.setAvgCost(generalInfoPane.txtCost.getTextNumberZero());
        Set set1 = generalInfoPane.txtRefDoc1.getRefDocs();
        Iterator itSet1 = set1.iterator();
        // The existing refDocOnes collection is emptied and refilled in place rather than
        // replaced, so refdocs removed in the UI drop out and the item keeps its own collection
        // object.
        item.getRefDocOnes().clear();
        while(itSet1.hasNext())
        {
            RefdocVO element = (RefdocVO)itSet1.next();
            item.getRefDocOnes().add(element);
        }
        // Unlike refDocOnes, the second refdoc set is assigned straight from the pane instead of
        // being copied into the item's collection.
        item.setRefDocTwoes(generalInfoPane.txtRefDoc2.getRefDocs());
        item.setInvoicePrivateNotes(generalInfoPane.txtPrivateNotes.getText());
        item.setAccountsReceivableItemManufacturer(getTable().getCheckedData());
        return item;
    }

    /**
     * Creates a new AR item using info from the GUI.
     *
     * @return true if the item was set up, false if the server action failed
     */
    public boolean setUIAddDate(Object refVO, PartPK partPK,
            String quant, String pPartFrom)
    {
        AccountsReceivableVO arVO = (AccountsReceivableVO) refVO;

        // The reference part is always built with source "INVENTORY"; the pPartFrom argument is
        // not used.
        BB2Part refPart = new BB2Part(partPK, "INVENTORY");
        try
        {
            // The quantity text is turned into a number by ClientUtil.getStringNumber before
            // building the BigDecimal, so formatted input such as "1,000" can be passed in.
            item = AccountingServerActionManager.getInstance().
                    initAccountsReceivableItemVO(arVO, refPart,
                            new BigDecimal(ClientUtil.getStringNumber(quant)));

            // The item number comes from the parent pane so new items follow on after the ones
            // already listed.
            item.getPk().setInvoiceItemNumber(this.getFather().getNextItemNumber());
        }
        catch (ServerActionException e)
        {
            ClientUtil.showException(e);
            // On a server failure the pane is left unpopulated, and the caller should not show it.
            return false;
        }

        //set up general info received
        generalInfoPane.setVO(item);
        
        //set up manufacturer table
        this.setTable(new BB2Part(item.getPartNumber(),
                item.getPartType(), item.getPartFrom()), item);
        
        return true;
    }
    
    public void isCMPane(){
    	
    	generalInfoPane.isCMPane();
    	
    }

    private UpdateARItemGeneralPane generalInfoPane;

    public boolean isCanLeave()
    {
        // Leaving is allowed only when the general pane's own data check passes.
        return generalInfoPane.checkData();
    }
}
