/*
 * Shows one existing contract price item in a window where its list price, discount and comments
 * can be changed, next to read-only figures in the company currency. The constructor runs init(),
 * which reads both currencies to label the fields and wires the OK button. It then runs
 * initData(), which fills the fields from the item and converts its price with today's exchange
 * rate. OK runs checkData() and, only when it passes, doUpdate(). doUpdate() writes the edited
 * values into the same item object, sends it to the sales server and refreshes the contract's item
 * list. The contract currency is read from the parent window's vo.
 */
package com.obriren.bb2.gui.sales.ccp;

import com.obriren.bb2.common.ContractPriceItemVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.SalesServerActionManager;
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
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class ContractPriceItemEditUI extends ClientUI {
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help|ok,addCancel");
    JPanel mainPane = new JPanel(new TableLayout());
    JLabel lbPart = new JLabel(SalesUtil.getString("ContractPriceItemUI.Part"));
    PartPKPane txtPart = new PartPKPane();
    /**
     * The price labels start empty because init() fills them with currency codes read from the
     * server and from the parent contract.
     */
    JLabel lbListPrice = new JLabel();
    JTextField txtListPrice = new JTextField();
    JLabel lbDiscount = new JLabel(SalesUtil.getString("ContractPriceItemUI.Discount"));
    JTextField txtDiscount = new JTextField();
    JLabel lbComments = new JLabel(SalesUtil.getString("ContractPriceItemUI.Comments"));
    JTextArea txtComments = new JTextArea();

    /**
     * Company-currency fields for display only: the converted list price, the average cost and the
     * standard cost.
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
     * The parent supplies the contract, whose vo gives the currency, and the item list that is
     * refreshed after saving.
     */
    ContractPriceUI parent;
    /**
     * The item being edited; doUpdate() changes this object in place before sending it to the
     * server.
     */
    ContractPriceItemVO vo;

    public ContractPriceItemEditUI(ContractPriceUI ui, ContractPriceItemVO vo) {
        this.parent = ui;
        this.vo = vo;
        // Any exception during setup is printed and swallowed, so a failure in init() skips both
        // initData() and setupWindow().
        try {
            init();
            initData();
            ClientUtil.setupWindow(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    void initData() {
        txtPart.setPK(new PartPK(vo.getPk().getPartNumber(), vo.getPk().getPartType()));

        txtListPrice.setText(ClientUtil.getNumberStringControlledDecimal(vo.getListPrice()));

        // The discount is shown with getNumberString, not with the controlled-decimal format used
        // for the prices.
        txtDiscount.setText(ClientUtil.getNumberString(vo.getDiscount()));
        txtComments.setText(vo.getComments());

        // The company currency list price is the contract price divided by today's rate of the
        // contract currency; with no rate found it stays unconverted.
        try {
            BigDecimal exchange = CompanySettingServerActionManager.getInstance().getCurrencyExchangeRate(new Date(), parent.vo.getCurrency());
            // Example with a decimal length of two: a price of 100 and a rate of 7 give 100 / 7 =
            // 14.2857, rounded half up to 14.29. A rate of zero or below is treated the same as no
            // rate.
            txtRMBListPrice.setText(ClientUtil.getNumberStringControlledDecimal(exchange == null || exchange.signum() <= 0 ? vo.getListPrice()
                    : vo.getListPrice().divide(exchange, CompanySettingsUtil.getDecimalLength(), BigDecimal.ROUND_HALF_UP)));
        } catch (ServerActionException e) {
            // On a server error the converted price field stays empty, while the two cost fields
            // below are still filled.
            ClientUtil.showException(e);
        }
        txtRMBCost.setText(ClientUtil.getNumberStringControlledDecimal(vo.getBb2AvgCost()));
        txtRMBStdCost.setText(ClientUtil.getNumberStringControlledDecimal(vo.getBb2StdCost()));

        this.setTitle(SalesUtil.getString("ContractPriceItemEditUI.ContractPrice", vo.getPk().getPartNumber()));

    }

    private void init() {
        // The company currency is fetched once and put in front of the three company-currency
        // labels; the editable list price label gets the contract's currency instead.
        String currency = CompanySettingServerActionManager.getInstance().getCompanyCurrency();
        lbListPrice.setText(parent.vo.getCurrency() + " " + SalesUtil.getString("ContractPriceItemUI.ListPrice"));

        lbRMBListPrice.setText(currency + " " + SalesUtil.getString("ContractPriceItemUI.ListPrice"));
        lbRMBCost.setText(currency + " " + SalesUtil.getString("ContractPriceItemUI.Cost"));
        lbRMBStdCost.setText(currency + " " + SalesUtil.getString("ContractPriceItemUI.StdCost"));

        txtListPrice.setColumns(20);
        txtComments.setRows(3);
        txtComments.setLineWrap(true);
        txtDescription.setRows(3);

        // Padding of 10 on the top, left and right, and none at the bottom above the buttons.
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

        this.add(mainPane);
        this.add(windowButtonPane, BorderLayout.SOUTH);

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

        windowButtonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // No update is sent when either check fails.
                if (checkData()) {
                    doUpdate();
                }
            }
        });

    }

    private void doUpdate() {
        ClientUtil.trimWindowTextFields(this);
        vo.setComments(txtComments.getText());
        // Commas are stripped before parsing, so "1,234.50" becomes 1234.50; the parse relies on
        // checkData() having accepted both texts.
        vo.setListPrice(new BigDecimal(txtListPrice.getText().replaceAll(",", "")));
        vo.setDiscount(new BigDecimal(txtDiscount.getText().replaceAll(",", "")));
        try {
            SalesServerActionManager.getInstance().updateContractPriceItem(vo);
        } catch (ServerActionException e) {
            // A failed update is reported and not rethrown, so the list refresh below runs whether
            // or not the save succeeded.
            e.printStackTrace();
            CommonUI.showException(this, e);
        }
        parent.itemUI.refresh();
    }

    private boolean checkData() {
        ClientUtil.trimWindowTextFields(this);

        // The field name passed to the check is built the same way as the label, with the contract
        // currency code in front.
        if (!ClientUtil.isDoubleDigit(
                StringUtil.removeLastColon(parent.vo.getCurrency() + " " + SalesUtil.getString("ContractPriceItemUI.ListPrice")),
                txtListPrice, this)) {
            return false;
        }
        // The discount is checked with zero and one hundred passed as its bounds, the same values
        // the add pane uses.
        if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(SalesUtil.getString("ContractPriceItemUI.Discount")),
                txtDiscount, this, false, true, BigDecimal.ZERO, BigDecimal.TEN.multiply(BigDecimal.TEN))) {
            return false;
        }

        return true;
    }

}
