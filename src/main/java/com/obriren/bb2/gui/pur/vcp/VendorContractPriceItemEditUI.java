/*
 * Builds the window that edits one vendor contract price item. The part and description are shown
 * for reference, and list price, discount and comments can be changed. The constructor fills the
 * labels and layout first, then loads the item's values into the fields. Pressing OK runs
 * checkData and then doUpdate. doUpdate writes the edited values back into the same item object,
 * sends it to the server and refreshes the parent's item list. The extra price and cost fields
 * show company-currency figures read from the item and are not written back.
 */
package com.obriren.bb2.gui.pur.vcp;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.VendorContractPriceItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * <p>Title: Purchasing module</p>
 */
public class VendorContractPriceItemEditUI extends ClientUI {
    /**
     * Help on the left; OK and a Cancel that asks before closing on the right. Only the OK button
     * gets a listener here.
     */
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help|ok,addCancel");
    JPanel mainPane = new JPanel(new TableLayout());
    JLabel lbPart = new JLabel(SalesUtil.getString("ContractPriceItemUI.Part"));
    PartPKPane txtPart = new PartPKPane();
    /**
     * Gets its text in init(), where the contract's currency is put in front of the list price
     * label.
     */
    JLabel lbListPrice = new JLabel();
    JTextField txtListPrice = new JTextField();
    JLabel lbDiscount = new JLabel(SalesUtil.getString("ContractPriceItemUI.Discount"));
    JTextField txtDiscount = new JTextField();
    JLabel lbComments = new JLabel(SalesUtil.getString("ContractPriceItemUI.Comments"));
    JTextArea txtComments = new JTextArea();
    /**
     * These three labels and fields show the item's list price, average cost and standard cost in
     * the company currency. They are display-only and doUpdate never reads them.
     */
    JLabel lbRMBListPrice = new JLabel();
    DisplayTextField txtRMBListPrice = new DisplayTextField();
    JLabel lbRMBCost = new JLabel();
    DisplayTextField txtRMBCost = new DisplayTextField();
    JLabel lbRMBStdCost = new JLabel();
    DisplayTextField txtRMBStdCost = new DisplayTextField();
    JLabel lbDescription = new JLabel(SalesUtil.getString("ContractPriceItemUI.Description"));
    JTextAreaLabel txtDescription = new JTextAreaLabel();
    /**
     * Provides the contract's currency through parent.vo and the item list to refresh through
     * parent.itemUI.
     */
    VendorContractPriceUI parent;
    VendorContractPriceItemVO vo;

    public VendorContractPriceItemEditUI(VendorContractPriceUI parent,
                                         VendorContractPriceItemVO vo)
    {
        this.parent = parent;
        setTitle(
                PurchasingUtil.getString("VendorContractPriceItemEditUI.UpdateVendorContractPriceItem"));
        this.vo = vo;
        // init() must run before initData() because it builds the fields and labels that
        // initData() fills.
        init();
        initData();
        ClientUtil.setupWindow(this);
        ClientUtil.setUpdateHighlightBorder(this);
    }

    /**
     * Copies the item's values into the fields. The list price and the company-currency figures
     * use the controlled-decimal format, while the discount uses the plain number format.
     */
    void initData() {
        txtPart.setPK(new PartPK(vo.getPk().getPartNumber(),
                                    vo.getPk().getPartType()));

        txtListPrice.setText(ClientUtil.getNumberStringControlledDecimal(vo.getListPrice()));
        txtDiscount.setText(ClientUtil.getNumberString(vo.getDiscount()));
        txtComments.setText(vo.getComments());

        txtDescription.setText(vo.getDescription());
        txtRMBListPrice.setText(ClientUtil.getNumberStringControlledDecimal(vo.getBb2ListPrice()));
        txtRMBCost.setText(ClientUtil.getNumberStringControlledDecimal(vo.getBb2AvgCost()));
        txtRMBStdCost.setText(ClientUtil.getNumberStringControlledDecimal(vo.getBb2StdCost()));
    }

    private void init() {
        // The company currency comes from the server and labels the three display-only rows; the
        // editable list price uses the contract's own currency.
        String currency = CompanySettingServerActionManager.getInstance().getCompanyCurrency();
        lbListPrice.setText(parent.vo.getCurrency() + " " + SalesUtil.getString("ContractPriceItemUI.ListPrice"));
        lbRMBListPrice.setText(currency + " " + SalesUtil.getString("ContractPriceItemUI.ListPrice"));
        lbRMBCost.setText(currency + " " + SalesUtil.getString("ContractPriceItemUI.Cost"));
        lbRMBStdCost.setText(currency + " " + SalesUtil.getString("ContractPriceItemUI.StdCost"));
        txtListPrice.setColumns(20);
        txtComments.setRows(3);
        txtComments.setLineWrap(true);
        txtDescription.setRows(3);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        add(mainPane);
        add(windowButtonPane, BorderLayout.SOUTH);
        mainPane.add(lbPart);
        mainPane.add(txtPart);
        mainPane.add(lbListPrice);
        mainPane.add(txtListPrice);
        mainPane.add(lbDiscount);
        mainPane.add(txtDiscount);
        mainPane.add(lbComments);
        mainPane.add(new JScrollPane(txtComments));
        mainPane.add(lbRMBListPrice);
        mainPane.add(txtRMBListPrice);
        mainPane.add(lbRMBCost);
        mainPane.add(txtRMBCost);
        mainPane.add(lbRMBStdCost);
        mainPane.add(txtRMBStdCost);
        mainPane.add(lbDescription);
        mainPane.add(new JScrollPane(txtDescription));
        // This listener is the only save path. When checkData() returns false, the window stays
        // open with the values unchanged.
        windowButtonPane.getOkButton().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                if (checkData())
                {
                    doUpdate();
                }
            }

        });
    }

    /**
     * The list price label includes the contract currency, so a message for a contract priced in
     * some currency C names "C" followed by the list price label, with any trailing colon removed.
     */
    private boolean checkData() {
        // check list price
        String listPriceWhich = parent.vo.getCurrency() + " " +
                                SalesUtil.getString("ContractPriceItemUI.ListPrice");
        if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(listPriceWhich),
                                      txtListPrice,
                                      this))
        {
            return false;
        }

        // The discount must fall between BigDecimal.ZERO and 100 (ten times ten), the same bounds
        // the add pane uses.
        if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(SalesUtil.
                getString("ContractPriceItemUI.Discount")), txtDiscount, this, false, true, BigDecimal.ZERO, BigDecimal.TEN.multiply(BigDecimal.TEN)))
        {
            return false;
        }

        return true;
    }

    /**
     * Writes into the vo passed to the constructor, so the caller's object is changed even if the
     * server call fails.
     */
    void doUpdate() {
        // Trimming happens here, after checkData() has already run.
        ClientUtil.trimWindowTextFields(this);
        vo.setComments(txtComments.getText());
        // Uses getDecimalControlledString, the reverse of the format initData() used to fill the
        // field.
        vo.setListPrice(ClientUtil.getDecimalControlledString(txtListPrice.getText()));

        // Grouping commas are removed before parsing, so "1,234.5" becomes 1234.5.
        vo.setDiscount(new BigDecimal(txtDiscount.getText().replaceAll(",", "")));
        // A server error is shown in this window rather than thrown, and the window is not closed
        // here.
        try {
            PurchasingServerActionManager.getInstance().updateVendorContractPriceItem(vo);
        }
        catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
        // This refresh runs whether or not the update succeeded, so the parent list is reloaded
        // either way.
        parent.itemUI.refresh();
    }

}
