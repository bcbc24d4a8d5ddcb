/*
 * Lets the user change the audit exchange rate of each currency before an exchange audit is
 * previewed. setVO records each row's current rate as its original rate and loads the rows into a
 * table with three columns: currency, original rate and editable new rate. Pressing OK collects
 * currency-to-rate pairs from every row and asks the server, through an AbstractDetailThread, for
 * a preview for the month-year given to setMonthYear. When the reply is an ExchangeAuditResult,
 * this dialog closes and an AuditExchangeUI shows it.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.CurrencyExchangeVO;
import com.obriren.bb2.common.ExchangeAuditResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.editor.ExchangeRateEditor;
import com.obriren.bb2.gui.swing.renderer.ExchangeRateRenderer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JDialog;
import javax.swing.JScrollPane;

import twaver.ElementAttribute;

public class AuditExchangeCurrencyDialog extends JDialog{
    
    private HyperElementTable table = new HyperElementTable();
    
    /**
     * The spec string is read by ButtonPaneFactory; gotoAudit is attached to the OK button it
     * creates.
     */
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");
    /**
     * Sent unchanged with the preview request, so setMonthYear has to be called before OK is
     * pressed.
     */
    private String monthYear = "";
    
    public AuditExchangeCurrencyDialog()
    {
        super(MainUI.getInstance());
        this.setLayout(new BorderLayout());
        setTitle("Change the Exchange Rate");
        table.registerElementClassAttributes(getElementAttributes());
        table.initExtendColumn();
        table.setEditable(true);
        add (new JScrollPane(table));
        add (buttonPane,BorderLayout.SOUTH);
        buttonPane.getOkButton().addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent e) {
                gotoAudit();
            }
        });
        setSize(new Dimension(600,500));
        ClientUtil.setupWindow(this);
    }
    
    private ArrayList<ElementAttribute> getElementAttributes()
    {
        ArrayList<ElementAttribute> attriAlist = new ArrayList<ElementAttribute>();
        String attriPre = "bb2.";
        
        // Only the currency column uses the two-argument form; the next two pass editable flags,
        // false for the original rate and true for the audit rate.
        attriAlist.add(HyperElementTable.createClientProperty(attriPre + "pk.currency",
                CompanySettingsUtil.getString("CurrencyVO.CurrencyType")
                ));
              
        attriAlist.add(HyperElementTable.createClientProperty(attriPre + "orgAuditExchange",
                AccountingUtil.getString("CurrencyVO.OrgAuditExchange"),
                false, new ExchangeRateRenderer()
                ));
        
        // The one editable column, edited with ExchangeRateEditor and drawn with
        // ExchangeRateRenderer.
        attriAlist.add(HyperElementTable.createClientProperty(attriPre + "auditExchange",
                AccountingUtil.getString("CurrencyVO.AuditExchangeRate"),
                true,
                null, new ExchangeRateRenderer(), ExchangeRateEditor.class.getName()
                ));
        return attriAlist;
    }
    
    public void setVO(Collection<CurrencyExchangeVO> list)
    {
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            CurrencyExchangeVO element = (CurrencyExchangeVO) iter.next();
            // Copies the current rate into orgAuditExchange before display, so the read-only
            // column keeps the starting rate while auditExchange is edited in place.
            element.setOrgAuditExchange(element.getAuditExchange());
        }
        table.installTableData(list);
    }
    
    private void gotoAudit()
    {
        // Declared final so the anonymous class below can read it in queryFromServer.
        final HashMap<String,BigDecimal> map = new HashMap<String,BigDecimal>();
        // Edits are read back from the row objects themselves, so whatever the editor wrote into
        // auditExchange is what gets sent.
        ArrayList list = table.getAllObjectToList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            CurrencyExchangeVO vo = (CurrencyExchangeVO) it.next();
            // Keyed by currency code; if two rows had the same currency, only the later row's rate
            // would stay in the map.
            map.put(vo.getPk().getCurrency(), vo.getAuditExchange());
        }
        new AbstractDetailThread(this){

            public void actionPerformed(Object vo) throws Exception {
                
                // For any other value the dialog stays open and nothing else happens.
                if(vo instanceof ExchangeAuditResult)
                {
                    // The dialog is disposed before the result window is built.
                    AuditExchangeCurrencyDialog.this.dispose();
                    AuditExchangeUI ui = new AuditExchangeUI();
                    ui.setVO((ExchangeAuditResult)vo);
                    ui.setVisible();
                }
            }

            public Object queryFromServer() throws ServerActionException {
              return  AccountingServerActionManager.getInstance().getExchangeRatePreview(monthYear, map);
            }
        }.execute();
    }

    public String getMonthYear() {
        return monthYear;
    }

    public void setMonthYear(String monthYear) {
        this.monthYear = monthYear;
    }
    
}
