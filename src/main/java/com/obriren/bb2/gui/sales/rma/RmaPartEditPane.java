package com.obriren.bb2.gui.sales.rma;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ReturnMaterialAuthorizationItemVO;
import com.obriren.bb2.common.ReturnMaterialAuthorizationVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.AbstractPartEditUI;

import java.math.BigDecimal;

/**
 * UI to add or edit a part in an RMA. The general pane is built once the item is known, because
 * its status list depends on the item's status.
 */
public class RmaPartEditPane extends AbstractPartEditUI
{
    private ReturnMaterialAuthorizationItemVO item;

    private UpdateRmaItemGeneralPane generalInfoPane;

    public RmaPartEditPane(UWRmaItemPane parent)
    {
        super(parent, new RmaItemMfgTable());
        setTitle(SalesUtil.getString("RmaPartEditPane.UpdateTitle"));
    }

    /**
     * Replaces the general pane with one whose status list fits the given status.
     */
    private void installGeneralPane(String status)
    {
        // An earlier pane is taken off first, so loading an item twice leaves a single general
        // pane.
        if (generalInfoPane != null)
            removeComponentToMainPane(generalInfoPane);
        // A null status is passed on as the empty string.
        generalInfoPane = new UpdateRmaItemGeneralPane(status == null ? "" : status);
        addComponentToMainPane(generalInfoPane);
        // The window is set up again after the general pane is swapped.
        ClientUtil.setupWindow(this);
    }

    /**
     * Populates the UI from an existing RMA item.
     */
    public void setUIEditDate(Object partPK, Object dataVO)
    {
        ReturnMaterialAuthorizationItemVO rmaItemVO = (ReturnMaterialAuthorizationItemVO) dataVO;
        this.item = rmaItemVO;
        // The general pane must exist before setVO here and before getItemFromUI, which reads its
        // fields.
        installGeneralPane(rmaItemVO.getStatus());
        generalInfoPane.setVO(rmaItemVO);
        this.setTable(new BB2Part(rmaItemVO.getPartNumber(), rmaItemVO.getPartType(), rmaItemVO.getPartFrom()), rmaItemVO);
    }

    /**
     * Creates a new RMA item from the server's defaults for the part and quantity.
     *
     * @return true if the item was set up, false if the server action failed
     */
    public boolean setUIAddDate(Object refVO, PartPK partPK, String quant, String pPartFrom)
    {
        ReturnMaterialAuthorizationVO rmaVO = (ReturnMaterialAuthorizationVO) refVO;
        try
        {
            // The part-from flag is true only for "TOOL ROOM" in any case; null gives false. new
            // BigDecimal throws NumberFormatException, which is not caught here, if the cleaned
            // quantity text is no number.
            item = SalesServerActionManager.getInstance().initRmaItem(rmaVO, partPK,
                    new BigDecimal(ClientUtil.getStringNumber(quant)), "TOOL ROOM".equalsIgnoreCase(pPartFrom));
            // The item number is proposed by the parent; getItemFromUI takes it back from the item
            // number field, so the user can change it.
            item.getPk().setRmaItemNumber(this.getFather().getNextItemNumber());
        }
        catch (ServerActionException e)
        {
            ClientUtil.showException(e);
            // On failure no general pane is installed, and item keeps its earlier value.
            return false;
        }
        installGeneralPane(item.getStatus());
        generalInfoPane.setVO(item);
        this.setTable(new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom()), item);
        return true;
    }

    /**
     * Copies the user's input back into the item that was passed in, and returns it.
     */
    public Object getItemFromUI()
    {
        // Fields are trimmed before being read, so the empty check on the delay also catches a
        // blank of spaces.
        ClientUtil.trimWindowTextFields(generalInfoPane);

        // The fields are written into the same item object that was loaded, so other holders of it
        // see the changes.
        item.getPk().setRmaItemNumber(generalInfoPane.txtItemNumber.getText());
        item.setRevision(generalInfoPane.txtRevision.getText());
        item.setDwg(generalInfoPane.txtdwg.getText());
        item.setDescription(generalInfoPane.txtDescription.getText());
        item.setDelivery(generalInfoPane.txtDateReq.getSelectedDate());
        item.setStatus(generalInfoPane.txtStatus.getSelectedItem().toString());
        item.setQuantity(generalInfoPane.txtQty.getTextNumberZero());
        item.setUnit(generalInfoPane.txtUnit.getText());
        item.setCostPerUnit(getNumber(generalInfoPane.txtPricePerUnit.getText()));
        item.setSalesCost(getNumber(generalInfoPane.txtSalesOrderCost.getText()));
        item.setDiscount(generalInfoPane.txtDiscount.getDiscount());
        item.setTaxRate(getNumber(generalInfoPane.txtTaxRate.getText()));
        item.setExtendPrice(generalInfoPane.txtExtPrice.getTextNumberZero());
        String delay = generalInfoPane.txtDelay.getText();
        // An empty delay is stored as 0; any other text that is no integer throws
        // NumberFormatException.
        item.setDelay(delay.equals("") ? 0 : Integer.parseInt(delay));
        item.setRmaItemComments(generalInfoPane.txtItemComments.getText());
        item.setRmaItemPrivateNotes(generalInfoPane.txtItemPrivateNotes.getText());
        item.setReturnMaterialAuthorizationItemManufacturer(getTable().getCheckedData());
        return item;
    }

    /**
     * Null or empty text counts as zero, so a cleared price, cost or tax field is saved as 0.
     */
    private static BigDecimal getNumber(String text)
    {
        if (text == null || text.equals(""))
            return BigDecimal.ZERO;
        return ClientUtil.getStringBigDeciaml(text);
    }

    public boolean isCanLeave()
    {
        // With no general pane built yet there is nothing to check, so leaving is allowed.
        return generalInfoPane == null || generalInfoPane.checkData();
    }
}
