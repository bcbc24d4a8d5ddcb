/*
 * Builds the form that adds one part line (part, part type, list price, discount and comments) to
 * an open vendor contract price. add() trims the fields, then checks in turn that a part number
 * was entered, that the part exists, that the price and discount are valid, and that the contract
 * does not already hold that part and type. Only then does it send the new item to the server and
 * refresh the parent list. Any failed check shows a message and returns false, and nothing is
 * saved.
 */
package com.obriren.bb2.gui.pur.vcp;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.VendorContractPriceItemPK;
import com.obriren.bb2.common.VendorContractPriceItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.TableLayout;

import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * <p>Title: Purchasing module</p>
 */
public class VendorContractPriceItemAddPane extends AddActionPane 
{

    JLabel lbPartNumber = new JLabel(SalesUtil.getString("ContractPriceItemUI.Part"));
    PartNumberBrowsePane txtPartNumber = new PartNumberBrowsePane();
    JLabel lbPartType = new JLabel(SalesUtil.getString("QuoteItemUIGeneralPane.PartType"));
    PartTypeComboBox txtPartType = new PartTypeComboBox();
    JLabel lbListPrice = new JLabel(SalesUtil.getString("ContractPriceItemUI.ListPrice"));
    JTextField txtListPrice = new JTextField();
    JLabel lbDiscount = new JLabel(SalesUtil.getString("ContractPriceItemUI.Discount"));
    JTextField txtDiscount = new JTextField();
    JLabel lbComments = new JLabel(SalesUtil.getString("ContractPriceItemUI.Comments"));
    JTextArea txtComments = new JTextArea();

    /**
     * The contract number becomes part of each new item's key; the contract name is copied onto
     * the item.
     */
    String ccpNumber;
    String ccpName;
    VendorContractPriceItemListUI parent;

    public VendorContractPriceItemAddPane(VendorContractPriceItemListUI parent, String ccpNumber, String ccpName) 
    {
        this.parent = parent;
        this.ccpName = ccpName;
        this.ccpNumber = ccpNumber;
        txtComments.setRows(3);
        txtComments.setLineWrap(true);
        
        setLayout(new TableLayout());
        add(lbPartNumber);
        add(txtPartNumber);
        add(lbPartType);
        add(txtPartType);
        add(lbListPrice);
        add(txtListPrice);
        add(lbDiscount);
        add(txtDiscount);
        add(lbComments);
        add(new JScrollPane(txtComments));

        // Sets the starting values for the price and discount fields, so both required fields
        // begin with a value.
        txtListPrice.setText(ClientUtil.getControlZeroString());
        txtDiscount.setText("0.0000");
        ClientUtil.setRequisiteLabel(lbPartNumber);
        ClientUtil.setRequisiteLabel(lbPartType);
        ClientUtil.setRequisiteLabel(lbListPrice);
        ClientUtil.setRequisiteLabel(lbDiscount);

        // Deferred with invokeLater so the focus request runs after the current event has been
        // handled.
        SwingUtilities.invokeLater(new Runnable() {
                                   public void run()
                                   {
                                       txtPartNumber.requestFocus();
                                   }
                                   });        
    }


    public boolean add() throws Exception 
    {
        // Trimming runs first, so a part number of only spaces becomes empty and fails the check
        // below.
        ClientUtil.trimWindowTextFields(this);

        
        // check part number
        if ("".equalsIgnoreCase(txtPartNumber.getText()))
        {
            EngineeringUtil.showMissPartNumber(this);
            txtPartNumber.requestFocus();
            return false;
        }

        // Both the part number and the selected part type make up the key, so the same number
        // under another type counts as a different part.
        PartPK pk = new PartPK(txtPartNumber.getText(), txtPartType.getSelectedItem().toString());
        if (!PartActionManager.isPartExistent(pk))
        {
            EngineeringUtil.showPartNotExist(this, pk);
            txtPartNumber.requestFocus();
            return false;
        }

        // check list price
        String listPriceWhich = SalesUtil.getString("ContractPriceItemUI.ListPrice");
        if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(listPriceWhich), txtListPrice,
                                      this))
        {
            return false;
        }

        // The discount is checked against bounds of BigDecimal.ZERO and 100 (ten times ten).
        if (!ClientUtil.isDoubleDigit(SalesUtil.getString("UpdateQuoteItemUI.Disc"), txtDiscount, this, false, true, BigDecimal.ZERO, BigDecimal.TEN.multiply(BigDecimal.TEN)))
        {
            return false;
        }
        
        // The item key combines the contract number with the part number and type, and the
        // duplicate check below uses this same key.
        VendorContractPriceItemVO itemVo = new VendorContractPriceItemVO();
        VendorContractPriceItemPK itemPk = new VendorContractPriceItemPK();
        itemVo.setPk(itemPk);
        itemPk.setContractNumber(ccpNumber);
        itemPk.setPartNumber(pk.getPartNumber());
        itemPk.setPartType(pk.getPartType());
        
        if (PurchasingServerActionManager.getInstance().
                isVendorContractPriceItemExistent(itemPk))
        {
            // The message is the localized prefix, then the part number, then a closing double
            // quote.
            CommonUI.showMessage(this, SalesUtil.getString(
                    "ContractPriceItemAddPane.DuplicatePart") + pk.getPartNumber() +
                    "\"");
            txtPartNumber.requestFocus();
            return false;
        }

        itemVo.setContractName(ccpName);
        // The list price and the discount go through different ClientUtil conversions before each
        // becomes a BigDecimal.
        itemVo.setListPrice(new BigDecimal(ClientUtil.getStringControlledDecimal(txtListPrice.getText())));
        itemVo.setDiscount(new BigDecimal(ClientUtil.
                getStringNumber(txtDiscount.getText())));
        itemVo.setComments(txtComments.getText());

        PurchasingServerActionManager.getInstance().addVendorContractPriceItem(itemVo);
        
        // The list is refreshed only after the server call returns. If that call throws, add()
        // exits with the exception and skips the refresh.
        parent.refresh();
        return true;
    }


    /**
     * Returning null opens no further UI after a successful add.
     */
    public ClientUI getFollowingUI() throws Exception 
    {
        return null;
    }

}
