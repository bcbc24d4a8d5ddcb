/*
 * Supplies the actions behind a list of quote item rows: opening the customer address or the part
 * or tool of the selected row, opening the parent quote for detail or edit, and opening
 * part-filtered list tabs. The two listeners built in the constructor read whatever row the list
 * UI has selected when they fire. showQuoteItemsOfPart is static and builds its own anonymous
 * QuoteItemListUI subclasses, each of which creates a fresh manager through createActionManager.
 */
package com.obriren.bb2.gui.sales.quote;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.QuoteItemListResult;
import com.obriren.bb2.common.QuoteVO;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.ListUIOperationButton;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Vector;

public class QuoteItemActionManager extends AbstractActionManager{

    /**
     * Built once in the constructor and handed out by the getters, so every caller shares the same
     * listener instance.
     */
    private ActionListener customerAction = null;
    private ActionListener partAction = null;

    public QuoteItemActionManager(QuoteItemListUI listUI){
        super(listUI);
        customerAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                AbstractListUI ui = getListUI();
                // Acts only when exactly one row is selected; with none or several selected the
                // click does nothing.
                if (ui.getTable().getSelectedRowCount() == 1) {
                    Vector currentRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);
                    // Each table row is a Vector whose last cell holds the row's
                    // QuoteItemListResult, so the value object is read from index size() - 1
                    // rather than from a column.
                    Object o = currentRow.get(currentRow.size() - 1);
                    QuoteItemListResult vo = (QuoteItemListResult) o;
                    String customerID = vo.getCustomerId();
                    CVAddressActionManager.showCustomerVendorAddress(ui, customerID, false);
                }
            }
        };

        partAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                AbstractListUI ui = getListUI();
                if (ui.getTable().getSelectedRowCount() == 1) {
                    Vector currentRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);
                    Object o = currentRow.get(currentRow.size() - 1);
                    QuoteItemListResult vo = (QuoteItemListResult) o;
                    PartPK pk = vo.getPartPk();
                    // The comparison ignores case and is called on the literal, so a null source
                    // is not an error and falls through to the tool view, as does any value other
                    // than INVENTORY.
                    if ("INVENTORY".equalsIgnoreCase(vo.getPartFrom())) {
                        PartActionManager.showPart(ui, pk);
                    } else {
                        ToolActionManager.showTool(ui, pk);
                    }
                }
            }
        };
    }

    /**
     * The add action opens a dialog for a whole new quote, not a single item.
     */
    protected ClientUI getAddUI(){
        return AddUI.createAddDialog(new QuoteAddPane(), SalesUtil.getString("QuoteActionManager.AddNewQuote")) ;
    }

    /**
     * Detail view shows the parent quote: the row's quote number is looked up on the server and
     * loaded into a new QuoteUI; if the lookup throws, the trace is printed and null is returned.
     */
    protected ClientUI getDetailUI(Object o){
        QuoteItemListResult itemInfoVO= (QuoteItemListResult)o;
        String qtNumber=itemInfoVO.getQtNumber();
        try {
            QuoteVO vo = SalesServerActionManager.getInstance().getQuoteById(qtNumber);
            QuoteUI ui= new QuoteUI();
            ui.setVO(vo);
            return ui;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Editing also targets the whole quote, passing the row's quote number to
     * QuoteActionManager.createUpdateUI.
     */
    protected ClientUI getEditUI(Object vo){
        QuoteItemListResult itemInfoVO= (QuoteItemListResult)vo;
        return QuoteActionManager.createUpdateUI(getListUI(), itemInfoVO.getQtNumber());
    }

    protected void deleteVO(Object o) throws ServerActionException{

    }

    public ActionListener getPartAction() {
        return partAction;
    }

    public ActionListener getCustomerAction() {
        return customerAction;
    }

    /**
     * Opens a tab of open quote items for the part, with a relation button that opens a second tab
     * of all its quote items. partPk is final because the anonymous classes capture it for every
     * page and count query.
     */
    public static void showQuoteItemsOfPart(final PartPK partPk){
        QuoteItemListUI ui=new QuoteItemListUI(){
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return SalesServerActionManager.getInstance().findOpenQuoteItemByPartPk(partPk,firstIndex,length);
            }

            public int getTotalCount() throws ServerActionException{
                return SalesServerActionManager.getInstance().getOpenQuoteItemCountByPartPk(partPk);
            }

            // Quick search keeps the original part type and swaps only the part number, so
            // searching B-200 on a part of type T counts open items for part B-200 of type T.
            public int getCountOnQuickSearch(String searchText) throws ServerActionException{
                return SalesServerActionManager.getInstance().getOpenQuoteItemCountByPartPk(new PartPK(searchText,partPk.getPartType()));
            }            

            @Override
            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
                return SalesServerActionManager.getInstance().findOpenQuoteItemByPartPk(new PartPK(searchText, partPk.getPartType()),firstIndex,length);
            }

            // Title is the localized prefix, the searched number, a comma, the part type and a
            // closing bracket, e.g. prefix followed by "B-200,T]".
            public String getQuickSearchTitle(String searchText) {
                return SalesUtil.getString("QuoteActionManager.OpenQuoteSearchbyPN")+searchText+","+partPk.getPartType()+"]";
            }
        };
        // Seeding the search text with the part number starts the quick-search box on this part;
        // title and header follow the getQuickSearchTitle pattern.
        ui.setSearchText(partPk.getPartNumber());
        ui.setTitle(SalesUtil.getString("QuoteActionManager.OpenQuoteSearchbyPN")+partPk.getPartNumber()+","+partPk.getPartType()+"]");
        ui.setHeaderTitle(SalesUtil.getString("QuoteActionManager.OpenQuoteSearchbyPN")+partPk.getPartNumber()+","+partPk.getPartType()+"]");

        ListUIOperationButton btn=new ListUIOperationButton(SalesUtil.getString("QuoteActionManager.AllQuote"));
        // Each click builds a fresh list and tab that mirrors the one above but uses the
        // unfiltered findQuoteItemByPartPk and getQuoteItemCountByPartPK queries and the AllQuote
        // prefix.
        btn.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                QuoteItemListUI ui=new QuoteItemListUI(){
                    public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                        return SalesServerActionManager.getInstance().findQuoteItemByPartPk(partPk,firstIndex,length);
                    }

                    public int getTotalCount() throws ServerActionException{
                        return SalesServerActionManager.getInstance().getQuoteItemCountByPartPK(partPk);
                    }

                    public int getCountOnQuickSearch(String searchText) throws ServerActionException{
                        return SalesServerActionManager.getInstance().getQuoteItemCountByPartPK(new PartPK(searchText,partPk.getPartType()));
                    }

                    @Override
                    public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
                        return SalesServerActionManager.getInstance().findQuoteItemByPartPk(new PartPK(searchText, partPk.getPartType()),firstIndex,length);
                    }

                    public String getQuickSearchTitle(String searchText) {
                        return SalesUtil.getString("QuoteActionManager.AllQuoteSearchbyPN")+searchText+","+partPk.getPartType()+"]";
                    }
                };
                ui.setSearchText(partPk.getPartNumber());
                ui.setTitle(SalesUtil.getString("QuoteActionManager.AllQuoteSearchbyPN")+partPk.getPartNumber()+","+partPk.getPartType()+"]");
                ui.setHeaderTitle(SalesUtil.getString("QuoteActionManager.AllQuoteSearchbyPN")+partPk.getPartNumber()+","+partPk.getPartType()+"]");
                MainUI.getInstance().showTab(ui);
            }
        });
        ui.getOperationPane().addRelationButton(btn);
        MainUI.getInstance().showTab(ui);
    }
    
}
