/*
 * A read-only detail window for one vendor contract price item. It shows the part, the
 * contract-currency list price, discount, comments and description, plus the company-currency list
 * price, average cost and standard cost. Labels are built from the parent contract's currency and
 * the company currency, so the parent's vo must be set before construction. setVO fills the fields
 * and converts the list price at today's exchange rate, while retrieveVO reloads the item from the
 * purchasing server by its key. The edit button opens an edit tab for whatever item is held in vo
 * at click time.
 */
package com.obriren.bb2.gui.pur.vcp;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.VendorContractPriceItemPK;
import com.obriren.bb2.common.VendorContractPriceItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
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
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class VendorContractPriceItemUI extends ClientUI implements
        DetailUI {

    /**
     * The item currently displayed. It is set by setVO or replaced by retrieveVO(Object), and
     * getLookUpPK and retrieveVO dereference it without a null check.
     */
    VendorContractPriceItemVO vo;

    /**
     * Built from a spec string by ButtonPaneFactory; its update button is wired as the edit action
     * in init.
     */
    ButtonPane windowButtonPane = ButtonPaneFactory
            .createButtonPane("help,refresh@false,edit|close");

    JPanel mainPane = new JPanel(new TableLayout());

    JLabel lbPart = new JLabel(
            SalesUtil.getString("ContractPriceItemUI.Part"));
    PartPKPane txtPart = new PartPKPane();

    JLabel lbListPrice = new JLabel();
    DisplayTextField txtListPrice = new DisplayTextField();
    JLabel lbDiscount = new JLabel(
            SalesUtil.getString("ContractPriceItemUI.Discount"));
    DisplayTextField txtDiscount = new DisplayTextField();



    JLabel lbComments = new JLabel(
            SalesUtil.getString("ContractPriceItemUI.Comments"));
    JTextAreaLabel txtComments = new JTextAreaLabel();

    JLabel lbRMBListPrice = new JLabel();
    DisplayTextField txtRMBListPrice = new DisplayTextField();

    JLabel lbRMBCost = new JLabel();
    DisplayTextField txtRMBCost = new DisplayTextField();

    JLabel lbRMBStdCost = new JLabel();
    DisplayTextField txtRMBStdCost = new DisplayTextField();

    JLabel lbDescription = new JLabel(
        SalesUtil.getString("ContractPriceItemUI.Description"));
    JTextAreaLabel txtDescription = new JTextAreaLabel();

    VendorContractPriceUI parent;

    public VendorContractPriceItemUI(VendorContractPriceUI parent) {
        this.parent = parent;
        this.setTitle(PurchasingUtil.getString("VendorContractPriceItemUI.VendorContractPriceItem"));
        // Any exception from init or window setup is only printed, so the window can still be
        // returned partly built, for example when parent.vo is null.
        try {
            init();
            ClientUtil.setupWindow(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void init() {
        // The company currency prefixes the three converted labels, while the list-price label
        // takes the contract's own currency, so each price is labelled with its unit.
        String currency = CompanySettingServerActionManager.getInstance().getCompanyCurrency();
        lbListPrice.setText(parent.vo.getCurrency() + " " + SalesUtil.getString("ContractPriceItemUI.ListPrice"));
        lbRMBListPrice.setText(currency + " " + SalesUtil.getString("ContractPriceItemUI.ListPrice"));
        lbRMBCost.setText(currency + " " + SalesUtil.getString("ContractPriceItemUI.Cost"));
        lbRMBStdCost.setText(currency + " " + SalesUtil.getString("ContractPriceItemUI.StdCost"));
        txtListPrice.setColumns(20);
        txtDescription.setRows(3);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        txtComments.setRows(3);
        this.add(mainPane);
        this.add(windowButtonPane, BorderLayout.SOUTH);
        // Fields go in as label/field pairs, and both text areas are wrapped in scroll panes so
        // their three rows can scroll.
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
        windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Reads the vo field when clicked, so the edit tab gets the item last set or
                // reloaded, not the one present at construction.
                MainUI.getInstance().showTab(new VendorContractPriceItemEditUI(parent, vo));
            }
        });

    }

    public void setVO(VendorContractPriceItemVO vo) {
        // A null item is ignored and the fields keep their previous values.
        if (vo == null) {
            return;
        }
        this.vo = vo;
        txtPart.setPK(new PartPK(vo.getPk().getPartNumber(), vo.getPk().getPartType()));
        txtListPrice.setText(vo.getListPrice());
        txtDiscount.setText(vo.getDiscount());
        txtComments.setText(vo.getComments());
        // The company-currency list price is the contract price divided by today's rate of the
        // contract currency; with no rate found it stays unconverted.
        try {
            BigDecimal exchange = CompanySettingServerActionManager.getInstance().getCurrencyExchangeRate(new Date(), parent.vo.getCurrency());
            // Example: a list price of 100, a rate of 8 and a decimal length of 2 give 100 / 8 =
            // 12.50, rounded half up. A null, zero or negative rate shows 100 unchanged.
            txtRMBListPrice.setText(exchange == null || exchange.signum() <= 0 ? vo.getListPrice()
                    : vo.getListPrice().divide(exchange, CompanySettingsUtil.getDecimalLength(), BigDecimal.ROUND_HALF_UP));
        } catch (ServerActionException e) {
            // A failed rate lookup is reported, and the cost fields below are still filled
            // afterwards.
            ClientUtil.showException(e);
        }
        txtRMBCost.setText(vo.getBb2AvgCost());
        txtRMBStdCost.setText(vo.getBb2StdCost());

    }

    /**
     * Fetches a fresh copy by the current key but does not store it in vo or refresh the fields.
     */
    public Object retrieveVO() throws ServerActionException {
        return PurchasingServerActionManager.getInstance()
                .getVendorContractPriceItem(vo.getPk());
    }

    public Object retrieveVO(Object key) throws ServerActionException {

        VendorContractPriceItemVO temp;

        if (key == null) {
            temp = PurchasingServerActionManager.getInstance()
                    .getVendorContractPriceItem(vo.getPk());
        } else {
            temp = PurchasingServerActionManager
                    .getInstance().getVendorContractPriceItem(
                            (VendorContractPriceItemPK) key);
        }
        // vo is replaced only when the server returns an item. When none is found, null is
        // returned and the old item stays.
        if (temp != null) {
            vo = temp;
            return vo;
        } else {
            return null;
        }
    }

    public Object getLookUpPK(String text) {
        // Puts the typed text as the contract number on the key taken from vo, then returns that
        // key.
        VendorContractPriceItemPK pk = vo.getPk();
        pk.setContractNumber(text);
        return pk;
    }

}
