/*
 * Shows quote items in a checkable table and, on Add, turns each checked item into a contract
 * price item for the contract shown by the parent list, then saves them all in one server call.
 * For each item the handler requires the customer to be on the contract already, copies part and
 * description data, and sets discount and list price either from the quote converted to the
 * contract currency or, for highlighted items, by asking the user which price to keep. After the
 * save the dialog closes, and both the item list and the contract window are refreshed.
 */
package com.obriren.bb2.gui.sales.ccp;

import com.obriren.bb2.common.CPItemFromQuoteResult;
import com.obriren.bb2.common.ContractPriceCustomerPK;
import com.obriren.bb2.common.ContractPriceItemPK;
import com.obriren.bb2.common.ContractPriceItemVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.CancelButton;
import com.obriren.bb2.gui.swing.renderer.MfgPartEditor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ContractPriceAddFromQuotePane extends ClientUI
{
    /**
     * Rows come back from getSelectedObjects as CPItemFromQuoteResult values, and the Add handler
     * casts each one.
     */
    ContractPriceAddFromQuoteTable checkTable = new ContractPriceAddFromQuoteTable();
    JPanel mainPane = new JPanel();
    AddButton btnAdd = new AddButton();
    JPanel buttonPane = new JPanel();
    ContractPriceItemListUI parent;
    String contractName = "";

    public ContractPriceAddFromQuotePane(ContractPriceItemListUI parent, String name)
    {
        contractName = name;
        this.parent = parent;
        init();
        ClientUtil.setupWindow(this);
    }

    private void init()
    {
        setTitle(SalesUtil.getString("ContractPriceAddFromQuotePane.AddContractPriceItemsfromQuote"));
        setLayout(new BorderLayout());
        add(mainPane, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);
        setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
        
        buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        buttonPane.add(btnAdd);
        buttonPane.add(new CancelButton());
        
        
        mainPane.setLayout(new BorderLayout());
        mainPane.add(new JScrollPane(checkTable), BorderLayout.CENTER);
        
        btnAdd.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // Only checked rows are converted; if none are checked the list stays empty
                    // and the check after the loop shows a prompt instead of saving.
                    Collection checked = checkTable.getSelectedObjects();
                    Iterator it = checked.iterator();
                    ArrayList<ContractPriceItemVO> list = new ArrayList<ContractPriceItemVO>();
                    while(it.hasNext())
                    {
                        CPItemFromQuoteResult result = (CPItemFromQuoteResult)it.next();
                        ContractPriceItemVO vo = new ContractPriceItemVO();

                        // The contract number comes from the parent contract window's value
                        // object, while the item key below reads it from that window's general
                        // pane text field.
                        ContractPriceCustomerPK customerPK = new ContractPriceCustomerPK(parent.ui.vo.getContractNumber(), result.getCustomerID());
                        try
                        {
                            boolean isCustomerExist = SalesServerActionManager.getInstance().isContractPriceCustomerExistent(customerPK);
                            // A customer missing from the contract ends the whole click here:
                            // items built so far are dropped and the dialog stays open.
                            if (false == isCustomerExist) {
                                CommonUI.showMessage(ContractPriceAddFromQuotePane.this, 
                                        SalesUtil.getString("ContractPriceAddFromQuotePane.addcustomerfirst"));
                                return;
                            }
                        }
                        catch(ServerActionException e1)
                        {
                            // If the check itself fails, the error is shown and the item is still
                            // built.
                            ClientUtil.showException(e1);
                        }

                        ContractPriceItemPK partPK = new ContractPriceItemPK(parent.ui.generalPane.txtNumber.getText(),
                                result.getPartNumber(),result.getPartType(),result.getPartFrom());
                        vo.setPk(partPK);
                        vo.setContractName(contractName);
                        vo.setBb2ListPrice(result.getQuoteListPrice());
                        vo.setDescription(result.getDescription());
                        vo.setMfgPartNumber(MfgPartEditor.getStringFromCollection(result.getMfgPartNumbers()));

                        try
                        {
                            // Today's rate for the contract currency; the quote's own rate comes
                            // from result.getExchange().
                            BigDecimal exchange = CompanySettingServerActionManager.getInstance().getCurrencyExchangeRate(new Date(),parent.ui.vo.getCurrency());
                            // Scale for list prices; discounts always use four decimal places.
                            int length = CompanySettingsUtil.getDecimalLength();

                            // Not highlighted: quote values are converted by dividing by the quote
                            // rate and multiplying by the contract rate. Example with list price
                            // 100, quote rate 2, contract rate 1.5 and two decimals: 100 / 2 =
                            // 50.00, times 1.5 = 75.000, rounded half up to 75.00; a discount of
                            // 0.1 becomes 0.0500, times 1.5 = 0.07500, stored as 0.0750.
                            if (!result.isHighlight())
                            {
                                vo.setDiscount(result.getQuoteDiscount().divide(result.getExchange(),4,BigDecimal.ROUND_HALF_UP).multiply(exchange).setScale(4,BigDecimal.ROUND_HALF_UP));
                                vo.setListPrice(result.getQuoteListPrice().divide(result.getExchange(),length,BigDecimal.ROUND_HALF_UP).multiply(exchange).setScale(length,BigDecimal.ROUND_HALF_UP));
                            } else {
                                String message = SalesUtil.getString("QuoteItemHighLightRenderer.chose",result.getPartNumber());
                                String title = SalesUtil.getString("QuoteItemHighLightRenderer.SelectanOption");
                                // Highlighted items need a choice: Yes takes the quote price, No
                                // keeps the existing contract price values, and any other answer,
                                // such as closing the dialog, leaves the handler without saving
                                // anything.
                                int selection = JOptionPane.showConfirmDialog(ContractPriceAddFromQuotePane.this, message, title,JOptionPane.YES_NO_OPTION);
                                if (selection != JOptionPane.YES_OPTION)
                                {
                                    if (JOptionPane.NO_OPTION == selection) {
                                        vo.setDiscount(result.getCpiDiscount());
                                        vo.setListPrice(result.getCpiListPrice());
                                    } else {
                                         return ;
                                    }
                                } else
                                {
                                    // Quote values are copied unchanged when the existing contract
                                    // price currency equals the contract currency, and converted
                                    // as above otherwise.
                                    if (result.getCpiCurrency().equalsIgnoreCase(parent.ui.vo.getCurrency())) {
                                        vo.setDiscount(result.getQuoteDiscount());
                                        vo.setListPrice(result.getQuoteListPrice());
                                    } else {
                                         vo.setDiscount(result.getQuoteDiscount().divide(result.getExchange(),4,BigDecimal.ROUND_HALF_UP).multiply(exchange).setScale(4,BigDecimal.ROUND_HALF_UP));
                                         vo.setListPrice(result.getQuoteListPrice().divide(result.getExchange(),length,BigDecimal.ROUND_HALF_UP).multiply(exchange).setScale(length,BigDecimal.ROUND_HALF_UP));
                                    }
                                }
                            }
                        }
                        catch(ServerActionException e2)
                        {
                            // If the rate lookup fails, the error is shown and the item is still
                            // added, without a discount or list price set by this block.
                            ClientUtil.showException(e2);
                        }
                        // The comment records the source quote number, the current user and the
                        // local time.
                        vo.setComments(SalesUtil.getString("QuoteItemHighLightRenderer.comment",new String[]{parent.getQuoteNumber(),ClientContext.getUserName(),
                                                ClientUtil.getCurrentLocalTime()}));
                        list.add(vo);
                    }
                    try
                    {
                        if (null == list || 0 == list.size())
                        {
                            CommonUI.showMessage(ContractPriceAddFromQuotePane.this,SalesUtil.getString("ContractPriceAddFromQuotePane.PleasecheckItemfirst"));
                            return ;
                        }
                        // All built items go to the server in a single call.
                        SalesServerActionManager.getInstance().addContractPriceItems(list);
                    }
                    catch(ServerActionException ex)
                    {
                        // A failed save is reported, and the code below still closes the dialog
                        // and refreshes.
                        ClientUtil.showException(ContractPriceAddFromQuotePane.this, ex);
                    }
                    
                    //close dialog
                    dispose();
                    
                    //refresh list ui
                    parent.refresh();
                    
                    ContractPriceUI ui = parent.ui;
                    if(null != ui)
                    {
                        // Clicking the contract window's refresh button reloads that window the
                        // same way the user would.
                        ui.windowButtonPane.getRefreshButton().doClick();
                    }
                }
            });

    }

}
