/*
 * Base list view for general-ledger entries, backed by GeneralLedgerListResult objects. Subclasses
 * supply the remaining list behaviour. createTable wraps the inherited table's columns in a
 * groupable model with three labelled header groups. Quick search looks entries up by ID through
 * AccountingServerActionManager, fetching one page at a time with a separate count call.
 * initAPAgingTableAttributes is a static builder of column definitions for general-ledger tables.
 */
package com.obriren.bb2.gui.acc.gl;

import com.lowagie.text.Font;
import com.obriren.bb2.common.GeneralLedgerListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.ColumnGroup;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.GroupableTableColumnModel;
import com.obriren.bb2.gui.swing.GroupableTableHeaderUI;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.renderer.APaymentRenderer;
import com.obriren.bb2.gui.swing.renderer.CVAddressWithAllRenderer;
import com.obriren.bb2.gui.swing.renderer.ChartOfAccountRenderer;
import com.obriren.bb2.gui.swing.renderer.CheckRenderer;
import com.obriren.bb2.gui.swing.renderer.GLCatAndSequenceRenderer;
import com.obriren.bb2.gui.swing.renderer.GLTypeRenderer;
import com.obriren.bb2.gui.swing.renderer.GeneralLedgerRenderer;
import com.obriren.bb2.gui.swing.renderer.InvoiceRenderer;
import com.obriren.bb2.gui.swing.renderer.POSOWORenderer;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.table.TableColumnModel;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class GLListUI extends AbstractListUI {

  /**
   * The default constructor always removes the quick-search pane, so only the boolean constructor
   * with true keeps it.
   */
  public GLListUI() {
    getOperationPane().deleteQuickSearchPane();
  }
      public GLListUI(boolean needQuickSearch) {
    if(!needQuickSearch)
      getOperationPane().deleteQuickSearchPane();
  }



  /**
   * Actions for this list are handled by a GLActionManager bound to this instance.
   */
  protected AbstractActionManager createActionManager() {
    return new GLActionManager(this);
  }

  public String getHeaderTitle() {
    return AccountingUtil.getString("GLListUI.HeaderTitle");
  }


  protected Class getVOClass() {
    return GeneralLedgerListResult.class;
  }

  /**
   * Rebuilds the inherited table's column model as a GroupableTableColumnModel and installs a
   * GroupableTableHeaderUI so the header can draw spanning group titles. Column indexes are
   * hard-coded: 0–10 form the accounting group, 11–14 the receiving group and 15–19 the shipping
   * group. The inherited table must therefore have at least 20 columns, in that order. Columns are
   * copied, not recreated, so their renderers and widths carry over.
   */
  public TTable createTable() {
  BaseListTable table=(BaseListTable)super.createTable();
  GroupableTableColumnModel newModel=new GroupableTableColumnModel();
  TableColumnModel oldModel=table.getColumnModel();
    for(int i=0;i<oldModel.getColumnCount();i++){
      newModel.addColumn(oldModel.getColumn(i));
    }
    // The header UI is swapped before the new model is installed. The groups are attached to
    // newModel, which the header reads once setColumnModel runs.
    table.getTableHeader().setUI(new GroupableTableHeaderUI());
  
  ColumnGroup g_name=new ColumnGroup(AccountingUtil.getString("GLListUI.Accountinginfo"));
  g_name.add(newModel.getColumn(0));
  g_name.add(newModel.getColumn(1));
  g_name.add(newModel.getColumn(2));
  g_name.add(newModel.getColumn(3));
  g_name.add(newModel.getColumn(4));
  g_name.add(newModel.getColumn(5));
  g_name.add(newModel.getColumn(6));
  g_name.add(newModel.getColumn(7));
  g_name.add(newModel.getColumn(8));
  g_name.add(newModel.getColumn(9));
  g_name.add(newModel.getColumn(10));
  newModel.addColumnGroup(g_name);
  
  g_name=new ColumnGroup(AccountingUtil.getString("GLListUI.ReceivingInfo"));
  g_name.add(newModel.getColumn(11));
  g_name.add(newModel.getColumn(12));
  g_name.add(newModel.getColumn(13));
  g_name.add(newModel.getColumn(14));
  newModel.addColumnGroup(g_name);
  
  g_name=new ColumnGroup(AccountingUtil.getString("GLListUI.ShippingInfo"));
  g_name.add(newModel.getColumn(15));
  g_name.add(newModel.getColumn(16));
  g_name.add(newModel.getColumn(17));
  g_name.add(newModel.getColumn(18));
  g_name.add(newModel.getColumn(19));
  newModel.addColumnGroup(g_name);
    // The groups only take effect once this grouped model replaces the original on the table.
    table.setColumnModel(newModel);
    // Called with column indexes 0 and 1 after the grouped model is in place.
    ClientUtil.setCNglNumberVisible(table,0,1);
    return table;
  }

  /**
   * firstIndex and length select one page of matches for searchText. getCountOnQuickSearch gives
   * the total across all pages.
   */
  public Collection getDataOnQuickSearch(String searchText, int firstIndex,
                                         int length) throws
      ServerActionException {
    return AccountingServerActionManager.getInstance().findGLById(
        searchText, firstIndex, length);
  }

  public int getCountOnQuickSearch(String searchText) throws ServerActionException {
    return AccountingServerActionManager.getInstance().getGLCountById(searchText);
  }

  /**
   * The search text is appended directly to the localized prefix, with no separator added here.
   */
  public String getQuickSearchTitle(String searchText) {
    return AccountingUtil.getString("GLListUI.GeneralLedgerforID") + searchText;
  }

  /**
   * Both print fonts are the size-8 constants from PrintConstant: one for values and one for
   * column titles.
   */
  public Font getValueFont() {
    return PrintConstant.VALUE_FONT_8;
  }

  public Font getColunmFont() {
    return PrintConstant.TITLE_FONT_8;
  }

  //列的显示设置
  public static ArrayList<ElementAttribute> initAPAgingTableAttributes(
      boolean isTotal) {
    // Builds 17 column definitions in a fixed order: transaction number and category/sequence
    // first, and debit and credit last. Each column except name, batch, description and reldoc
    // gets a renderer. Callers that depend on column positions rely on this order.
    ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute> ();
    attributes.add(HyperElementTable.createClientProperty(
        "bb2.transactionNumber",
        AccountingUtil.getString("Generailedger.Trans"), false,
        new GeneralLedgerRenderer(), Integer.valueOf(11)
        ));
    attributes.add(HyperElementTable.createClientProperty(
        "bb2.Object:com.obriren.bb2.common.GLCatAndSequence:glCategory+categorySequence+transactionNumber",
        AccountingUtil.getString("GLRelatedTransactionTable.Sequence"), false,
        new GLCatAndSequenceRenderer(), Integer.valueOf(9)
        ));
    attributes.add(HyperElementTable.createClientProperty(
        "bb2.transactionDate",
        AccountingUtil.getString("Generailedger.DateofRecord"), false,
        new DateRenderer(), Integer.valueOf(10)));
    attributes.add(HyperElementTable.createClientProperty(
        "bb2.customerId",
        AccountingUtil.getString("Generailedger.ID"),
        false, new CVAddressWithAllRenderer(), Integer.valueOf(5)));

    attributes.add(HyperElementTable.createClientProperty(
        "bb2.name",
        AccountingUtil.getString("Generailedger.Name"), false, 18));

    attributes.add(HyperElementTable.createClientProperty(
        "bb2.checkNumber",
        AccountingUtil.getString("Generailedger.Check"),
        false, new CheckRenderer(), Integer.valueOf(9)));
    // The property key is passed through exactly as written.
    attributes.add(HyperElementTable.createClientProperty(
        "bb2.transactionType",
        AccountingUtil.getString("Generailedger.TransType"),
        false, new GLTypeRenderer(), Integer.valueOf(5)));
    attributes.add(HyperElementTable.createClientProperty(
        "bb2.purchaseOrderNumber",
        AccountingUtil.getString("Generailedger.OurPO"),
        false, new POSOWORenderer(), Integer.valueOf(9)));
    attributes.add(HyperElementTable.createClientProperty(
        "bb2.accountsPayableNumber",
        AccountingUtil.getString("Generailedger.AP"),
        false, new APaymentRenderer(), Integer.valueOf(9)));
    attributes.add(HyperElementTable.createClientProperty(
        "bb2.batch",
        AccountingUtil.getString("Generailedger.Batch"),
        false, 9));
    attributes.add(HyperElementTable.createClientProperty(
        "bb2.salesOrderNumber",
        AccountingUtil.getString("Generailedger.SalesOrder"),false,
        new POSOWORenderer(), Integer.valueOf(9)));
    attributes.add(HyperElementTable.createClientProperty(
        "bb2.invoiceNumber",
        AccountingUtil.getString("Generailedger.Invoice"),
        false, new InvoiceRenderer(), Integer.valueOf(9)));
    attributes.add(HyperElementTable.createClientProperty(
        "bb2.description",
        AccountingUtil.getString("Generailedger.GLDescription"), false, 18));
    attributes.add(HyperElementTable.createClientProperty(
        "bb2.reldoc",
        AccountingUtil.getString("Generailedger.RelatedDoc"), false, 8));
    // isTotal only changes how the account column is drawn: centred text for totals, or the
    // chart-of-account renderer otherwise.
    attributes.add(HyperElementTable.createClientProperty(
        "bb2.accountNumber",
        AccountingUtil.getString("Generailedger.ACCT"), false, isTotal ? new
        CenteredRenderer() : new ChartOfAccountRenderer(), Integer.valueOf(7)));
    attributes.add(HyperElementTable.createClientProperty(
        "bb2.debit",
        AccountingUtil.getString("Generailedger.Debit"), false,
        new NumberwithTwoRenderer(), Integer.valueOf(11)));
    attributes.add(HyperElementTable.createClientProperty(
        "bb2.credit",
        AccountingUtil.getString("Generailedger.Credit"), false,
        new NumberwithTwoRenderer(), Integer.valueOf(11)));

    return attributes;
  }


}
