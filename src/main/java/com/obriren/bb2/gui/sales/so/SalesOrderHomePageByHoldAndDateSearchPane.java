/*
 * Builds a sales-order search form and the paged item list that shows its results. The constructor
 * passes matching arrays of labels and input components to the base pane; when the company's
 * changed-approval setting is on, a thirteenth "hold" label and checkbox are appended.
 * getSearchResultUI returns an anonymous SalesOrderItemListUI whose private getters read the form
 * values by fixed index. Those values feed the server query and count calls, the header title and
 * the row filters. That UI also defines the table columns, strikes through cancelled rows and
 * writes a totals block when exporting to a spreadsheet.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.SalesOrderItemListResult;
import com.obriren.bb2.common.TotalByDateResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.StrikethroughFilter;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.print.PrintJobSwingWorker;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.DateTypeComboBox;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperElementWithDescriptionTable;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.LeftRenderer;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;
import com.obriren.bb2.gui.swing.renderer.InSipRenderer;
import com.obriren.bb2.gui.swing.renderer.OnDemandRenderer;
import com.obriren.bb2.gui.swing.renderer.OnHandRenderer;
import com.obriren.bb2.gui.swing.renderer.OnOrderRenderer;
import com.obriren.bb2.gui.swing.renderer.SORenderer;
import com.obriren.bb2.gui.swing.renderer.SalesCodeRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import jxl.write.WritableSheet;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * Search pane for sales order items filtered by a chosen date type and date range, plus part,
 * salesman, project, status, code and account filters, and an optional hold flag.
 */
public class SalesOrderHomePageByHoldAndDateSearchPane extends HomePageMultiRowSearchPane {

    /**
     * Builds the form from two arrays that must stay the same length and in the same order. Each
     * getter in getSearchResultUI reads the component at its position here.
     */
    public SalesOrderHomePageByHoldAndDateSearchPane() {
        // Index 0 picks which date the From/To range applies to; From (1) starts at the first day
        // of the current month; indexes 3 to 11 are the remaining filters. Only the hold variant
        // adds a JCheckBox at index 12, so both arrays grow together. The last argument is the
        // title string passed to the base pane.
        super(isHold() ? new String[]{SalesUtil.getString("SalesOrderHomePageByDateSearchPane.DateType"), SalesUtil.getString("SalesOrderHomePageByDateSearchPane.From"), SalesUtil.getString("SalesOrderHomePageByDateSearchPane.To"), SalesUtil.getString("SalesOrderHomePageByDateSearchPane.PartNumber"), SalesUtil.getString("SalesOrderHomePageByDateSearchPane.PartType"), SalesUtil.getString("SalesOrderHomePageByDateSearchPane.Salesman"), SalesUtil.getString("SalesOrderHomePageByDateSearchPane.ProjectName"), SalesUtil.getString("SalesOrderHomePageByDateSearchPane.RelatedDoc"), SalesUtil.getString("SalesOrderHomePageByDateSearchPane.Status"), SalesUtil.getString("SalesOrderHomePageByDateSearchPane.ProductCode"), SalesUtil.getString("SalesOrderHomePageByDateSearchPane.SalesCode"), SalesUtil.getString("SalesOrderHomePageByDateSearchPane.ACCT"), SalesUtil.getString("SalesOrderHomePageByDateSearchPane.hold")} : new String[]{SalesUtil.getString("SalesOrderHomePageByDateSearchPane.DateType"), SalesUtil.getString("SalesOrderHomePageByDateSearchPane.From"), SalesUtil.getString("SalesOrderHomePageByDateSearchPane.To"), SalesUtil.getString("SalesOrderHomePageByDateSearchPane.PartNumber"), SalesUtil.getString("SalesOrderHomePageByDateSearchPane.PartType"), SalesUtil.getString("SalesOrderHomePageByDateSearchPane.Salesman"), SalesUtil.getString("SalesOrderHomePageByDateSearchPane.ProjectName"), SalesUtil.getString("SalesOrderHomePageByDateSearchPane.RelatedDoc"), SalesUtil.getString("SalesOrderHomePageByDateSearchPane.Status"), SalesUtil.getString("SalesOrderHomePageByDateSearchPane.ProductCode"), SalesUtil.getString("SalesOrderHomePageByDateSearchPane.SalesCode"), SalesUtil.getString("SalesOrderHomePageByDateSearchPane.ACCT")}, isHold() ? new JComponent[]{new DateTypeComboBox(new String[]{"SHIP DATE", "SO DATE", "ARRIVAL DATE"}), new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker(), new PartNumberBrowsePane(), new PartTypeWithAllComboBox(), new JTextField(), new JTextField(), new JTextField(), new GeneralStatusComboBox(new String[]{"OPEN", "NOT REVIEWED", "CLOSED", "CANCELLED", "ALL"}), new JTextField(), new JTextField(), new CompanyUnitAccountPickPane(), new JCheckBox()} : new JComponent[]{new DateTypeComboBox(new String[]{"SHIP DATE", "SO DATE", "ARRIVAL DATE"}), new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker(), new PartNumberBrowsePane(), new PartTypeWithAllComboBox(), new JTextField(), new JTextField(), new JTextField(), new GeneralStatusComboBox(new String[]{"OPEN", "NOT REVIEWED", "CLOSED", "CANCELLED", "ALL"}), new JTextField(), new JTextField(), new CompanyUnitAccountPickPane()}, SalesUtil.getString("SalesOrderHomePageByHoldAndDateSearchPane.SOOnDemandReport"));
    }

    /**
     * Reads the company setting again on every call rather than caching it. The constructor and
     * each query, count and getHold call therefore all consult it separately.
     */
    static boolean isHold() {
        return CompanySettingsUtil.isUseChangedApproval(null);
    }

    /**
     * Creates the result list UI that runs the search with the current form values, then strips
     * its Add and Edit buttons before returning it.
     */
    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        SalesOrderItemListUI ui = new SalesOrderItemListUI(false) {

            // The getters below map form positions to filters: 0 date type, 1 from, 2 to, 3 part
            // number, 4 part type, 5 salesman, 6 project, 7 related doc, 8 status, 9 product code,
            // 10 sales code, 11 account picker, 12 hold. Changing the constructor order requires
            // changing these indexes.
            private String getDateType() {
                return (String) getValue(0);
            }

            private Date getFromDate() {
                return (Date) getValue(1);
            }

            private Date getToDate() {
                return (Date) getValue(2);
            }

            private String getPartNumber() {
                return (String) getValue(3);
            }

            private String getPartType() {
                return (String) getValue(4);
            }

            private String getSalesman() {
                return (String) getValue(5);
            }

            private String getProject() {
                return (String) getValue(6);
            }

            private String getRelatedDoc() {
                return (String) getValue(7);
            }

            private String getStatus() {
                return (String) getValue(8);
            }

            private String getProductCode() {
                return (String) getValue(9);
            }

            private String getSalesCode() {
                return (String) getValue(10);
            }

            // The account picker yields a two-element String array, company unit first and account
            // second. An unset picker gives "" rather than null.
            private String getAccountNumber() {
                return getValue(11) == null ? "" : ((String[]) getValue(11))[1];
            }

            private String getCompanyUnit() {
                return getValue(11) == null ? "" : ((String[]) getValue(11))[0];
            }

            // Reads the checkbox at index 12 only when the hold setting is on; otherwise it
            // returns false without touching that index, which does not exist in the shorter form.
            private boolean getHold() throws ServerActionException {
                return SalesOrderHomePageByHoldAndDateSearchPane.isHold() ? ((Boolean) getValue(12)).booleanValue() : false;
            }

            @Override
            protected boolean hasInfoPane() {
                return true;
            }

            // Builds the result table: a per-row description taken from the item comment,
            // strikethrough for cancelled items, and a fixed list of columns bound to BB2Node
            // rows.
            @Override
            protected TTable createTable() {
                HyperElementWithDescriptionTable table = new HyperElementWithDescriptionTable() {

                    // Returns a map holding the item's comment under the comments key only when
                    // the comment is not a null object; otherwise the map is empty, so the row
                    // gets no description.
                    @Override
                    public Map<String, String> getDescriptionForRow(BB2Node node) {
                        SalesOrderItemListResult itemVo = (SalesOrderItemListResult) node.getUserObject();
                        Map<String, String> result = new HashMap<String, String>();
                        if (!ClientUtil.isNullObject(itemVo.getComment())) {
                            result.put(comments, itemVo.getComment());
                        }
                        return result;
                    }
                };
                StrikethroughFilter filter = new StrikethroughFilter() {

                    // Only SalesOrderItemListResult rows whose status is exactly "CANCELLED" are
                    // struck through. Any other object, or any other status, returns false.
                    public boolean needStrikethrough(Object obj) {
                        if (obj instanceof SalesOrderItemListResult) {
                            SalesOrderItemListResult result = (SalesOrderItemListResult) obj;
                            if (result.getStatus().equals("CANCELLED")) {
                                return true;
                            }
                        }
                        return false;
                    }
                };
                table.setStrikethroughFilter(filter);
                // The order of additions is the column order on screen. Every column is
                // non-editable with width 10, except the part description, which gets 50.
                ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
                attributes.add(HyperElementTable.createClientProperty("bb2.soDate", SalesUtil.getString("SalesOrderItemListResult.SODate"), false, new DateRenderer(), Integer.valueOf(10)));
                attributes.add(HyperElementTable.createClientProperty("bb2.originalDelivery", SalesUtil.getString("SalesOrderItemListResult.OriginalDate"), false, new DateRenderer(), Integer.valueOf(10)));
                attributes.add(HyperElementTable.createClientProperty("bb2.deliveryDate", PurchasingUtil.getString("PurchaseOrderItemListResult.Delivery"), false, new DateRenderer(), Integer.valueOf(10)));
                attributes.add(HyperElementTable.createClientProperty("bb2.delayDays", PurchasingUtil.getString("PurchaseOrderItemListResult.DelayDays"), false, new RightRenderer(), Integer.valueOf(10)));
                attributes.add(HyperElementTable.createClientProperty("bb2.arriveDate", PurchasingUtil.getString("PurchaseOrderItemsTable.ArrivalDate"), false, new DateRenderer(), Integer.valueOf(10)));
                attributes.add(HyperElementTable.createClientProperty("bb2.lastShippedDate", SalesUtil.getString("SalesOrderItemListResult.LastShippedDate"), false, new DateRenderer(), Integer.valueOf(10)));
                attributes.add(HyperElementTable.createClientProperty("bb2.soNumber", SalesUtil.getString("SalesOrderItemListResult.SO"), false, new SORenderer(), Integer.valueOf(10)));
                attributes.add(HyperElementTable.createClientProperty("bb2.soItemNumber", SalesUtil.getString("SalesOrderItemListResult.Item"), false, new CenteredRenderer(), Integer.valueOf(10)));
                // Unlike the other keys, this property key is an expression string naming BB2Part,
                // PartPK, partPk and partFrom, rather than a plain property name.
                attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.common.BB2Part(com.obriren.bb2.common.PartPK,java.lang.String):partPk+partFrom", SalesUtil.getString("SalesOrderItemListResult.Part"), false, new BB2PartRenderer(), Integer.valueOf(10)));
                attributes.add(HyperElementTable.createClientProperty("bb2.salesman", SalesUtil.getString("SalesOrderByDate.Salesman"), false, new CenteredRenderer(), Integer.valueOf(10)));
                attributes.add(HyperElementTable.createClientProperty("bb2.salesCodeId", SalesUtil.getString("SalesOrderByDate.SalesCode"), false, new SalesCodeRenderer(), Integer.valueOf(10)));
                attributes.add(HyperElementTable.createClientProperty("bb2.projectName", SalesUtil.getString("SalesOrderItemListResult.ProjectName"), false, new CenteredRenderer(), Integer.valueOf(10)));
                attributes.add(HyperElementTable.createClientProperty("bb2.relatedDoc", SalesUtil.getString("SalesOrderItemListResult.RelatedDoc"), false, new CenteredRenderer(), Integer.valueOf(10)));
                attributes.add(HyperElementTable.createClientProperty("bb2.productCode", SalesUtil.getString("SalesOrderItemListResult.ProductCode"), false, new CenteredRenderer(), Integer.valueOf(10)));
                attributes.add(HyperElementTable.createClientProperty("bb2.itemDescription", SalesUtil.getString("SalesOrderItemListResult.PartDescription"), false, new LeftRenderer(), Integer.valueOf(50)));
                attributes.add(HyperElementTable.createClientProperty("bb2.shippedQty", SalesUtil.getString("SalesOrderItemListResult.QtyShipped"), false, new RightRenderer(), Integer.valueOf(10)));
                attributes.add(HyperElementTable.createClientProperty("bb2.orderedQty", SalesUtil.getString("SalesOrderItemListResult.QtyOrdered"), false, new RightRenderer(), Integer.valueOf(10)));
                attributes.add(HyperElementTable.createClientProperty("bb2.soSipQty", SalesUtil.getString("SalesOrderOpenDueConf.SIP"), false, new InSipRenderer(), Integer.valueOf(10)));
                attributes.add(HyperElementTable.createClientProperty("bb2.onHandQty", SalesUtil.getString("SalesOrderItemListResult.OnHand"), false, new OnHandRenderer(), Integer.valueOf(10)));
                attributes.add(HyperElementTable.createClientProperty("bb2.onOrderQty", SalesUtil.getString("SalesOrderItemListResult.OnOrder"), false, new OnOrderRenderer(), Integer.valueOf(10)));
                attributes.add(HyperElementTable.createClientProperty("bb2.onDemandQty", SalesUtil.getString("SalesOrderItemListResult.OnDemand"), false, new OnDemandRenderer(), Integer.valueOf(10)));
                attributes.add(HyperElementTable.createClientProperty("bb2.customerPo", SalesUtil.getString("SalesOrderItemListResult.CustomerPO"), false, new CenteredRenderer(), Integer.valueOf(10)));
                attributes.add(HyperElementTable.createClientProperty("bb2.shipVia", SalesUtil.getString("SalesOrderItemListResult.ShipVia"), false, new CenteredRenderer(), Integer.valueOf(10)));
                attributes.add(HyperElementTable.createClientProperty("bb2.status", SalesUtil.getString("SalesOrderItemListResult.Status"), false, new StatusRenderer(), Integer.valueOf(10)));
                // Attributes are registered for BB2Node because table rows are nodes whose user
                // object is the SalesOrderItemListResult read in getDescriptionForRow.
                table.registerElementClassAttributes(BB2Node.class, attributes);
                // Called after registration so the extended column setup sees the full attribute
                // list.
                table.initExtendColumn();
                return table;
            }

            @Override
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // The hold overload takes one extra boolean; the other branch calls the overload
                // without it. This keeps the server call in line with the form actually built.
                if (SalesOrderHomePageByHoldAndDateSearchPane.isHold()) {
                    return SalesServerActionManager.getInstance().findSalesOrderItemsByDates(getPartNumber(), getPartType(), "", null, null, getSalesman(), getStatus(), getProductCode(), getProject(), getRelatedDoc(), getDateType(), getFromDate(), getToDate(), null, getSalesCode(), getAccountNumber(), getCompanyUnit(), getHold(), null, firstIndex, maxLength);
                } else {
                    return SalesServerActionManager.getInstance().findSalesOrderItemsByDates(getPartNumber(), getPartType(), "", null, null, getSalesman(), getStatus(), getProductCode(), getProject(), getRelatedDoc(), getDateType(), getFromDate(), getToDate(), null, getSalesCode(), getAccountNumber(), getCompanyUnit(), null, firstIndex, maxLength);
                }
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                if (SalesOrderHomePageByHoldAndDateSearchPane.isHold()) {
                    return SalesServerActionManager.getInstance().getSalesOrderItemsCountByDates(getPartNumber(), getPartType(), "", null, null, getSalesman(), getStatus(), getProductCode(), getProject(), getRelatedDoc(), getDateType(), getFromDate(), getToDate(), null, getSalesCode(), getAccountNumber(), getCompanyUnit(), getHold(), null);
                } else {
                    return SalesServerActionManager.getInstance().getSalesOrderItemsCountByDates(getPartNumber(), getPartType(), "", null, null, getSalesman(), getStatus(), getProductCode(), getProject(), getRelatedDoc(), getDateType(), getFromDate(), getToDate(), null, getSalesCode(), getAccountNumber(), getCompanyUnit(), null);
                }
            }

            @Override
            public int printTotalXLS(int currentRow, WritableSheet sheet, Object data, PrintJobSwingWorker worker) throws Exception {
                Collection result = (Collection) data;
                // Column layout: subtotal at column 2, column 3 skipped, received or shipped at 4,
                // open at 5, tax at 6, and grand total in a merged cell spanning 7 and 8.
                int i = 2;
                worker.addXLSCell("", currentRow, i, sheet);
                i += 2;
                worker.addXLSCell("", currentRow, i, sheet);
                i++;
                worker.addXLSCell("", currentRow, i, sheet);
                i++;
                worker.addXLSCell("", currentRow, i, sheet);
                i++;
                // The merge is applied before the cell is written, and the value goes into the
                // left cell of the merged pair.
                sheet.mergeCells(i, currentRow, i + 1, currentRow);
                worker.addXLSCell("", currentRow, i, sheet);
                currentRow++;
                Iterator it = result.iterator();
                while (it.hasNext()) {
                    TotalByDateResult total = (TotalByDateResult) it.next();
                    i = 2;
                    worker.addXLSCell(total.getSubTotal(), currentRow, i, sheet);
                    i += 2;
                    worker.addXLSCell(total.getTotalRecOrShip(), currentRow, i, sheet);
                    i++;
                    worker.addXLSCell(total.getTotalOpen(), currentRow, i, sheet);
                    i++;
                    worker.addXLSCell(total.getTotalTax(), currentRow, i, sheet);
                    i++;
                    sheet.mergeCells(i, currentRow, i + 1, currentRow);
                    // The grand total is written as text, the currency followed by a space and the
                    // amount formatted to two decimal places, not as a numeric cell.
                    worker.addXLSCell(total.getCurrency() + " " + ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal()), currentRow, i, sheet);
                    i++;
                    currentRow++;
                }
                return currentRow;
            }

            @Override
            public String getHeaderTitle() {
                String title = SalesUtil.getString("SalesOrderHomePageByDateSearchPane.Title");
                if (!ClientUtil.isNullObject(getDateType())) {
                    // The date type is shown through its translated label, not the raw value
                    // stored in the combo box.
                    title += " " + SalesUtil.getString("SalesOrderHomePageByDateSearchPane.DateType") + DateTypeComboBox.getI18nString(getDateType());
                }
                if (!ClientUtil.isNullObject(getFromDate())) {
                    title += " " + SalesUtil.getString("SalesOrderHomePageByDateSearchPane.From") + ClientUtil.getDateLocalString(getFromDate());
                }
                if (!ClientUtil.isNullObject(getToDate())) {
                    title += " " + SalesUtil.getString("SalesOrderHomePageByDateSearchPane.To") + ClientUtil.getDateLocalString(getToDate());
                }
                if (!ClientUtil.isNullObject(getPartNumber())) {
                    title += " " + SalesUtil.getString("SalesOrderHomePageByDateSearchPane.PartNumber") + getPartNumber();
                }
                if (!ClientUtil.isNullObject(getPartType())) {
                    title += " " + SalesUtil.getString("SalesOrderHomePageByDateSearchPane.PartType") + getPartType();
                }
                if (!ClientUtil.isNullObject(getSalesman())) {
                    title += " " + SalesUtil.getString("SalesOrderHomePageByDateSearchPane.Salesman") + getSalesman();
                }
                if (!ClientUtil.isNullObject(getProject())) {
                    title += " " + SalesUtil.getString("SalesOrderHomePageByDateSearchPane.ProjectName") + getProject();
                }
                if (!ClientUtil.isNullObject(getStatus())) {
                    // Status is shown via its display label, such as the label for "NOT REVIEWED",
                    // rather than the raw code.
                    title += " " + SalesUtil.getString("SalesOrderHomePageByDateSearchPane.Status") + GeneralStatusComboBox.getLabelString(getStatus());
                }
                if (!ClientUtil.isNullObject(getProductCode())) {
                    title += " " + SalesUtil.getString("SalesOrderHomePageByDateSearchPane.ProductCode") + getProductCode();
                }
                if (!ClientUtil.isNullObject(getSalesCode())) {
                    title += " " + SalesUtil.getString("SalesOrderHomePageByDateSearchPane.SalesCode") + getSalesCode();
                }
                if (!ClientUtil.isNullObject(getAccountNumber())) {
                    // The account appears as unit.account. It is tested on the account part only,
                    // so the unit is printed whenever the account passes the check.
                    title += " " + SalesUtil.getString("SalesOrderHomePageByDateSearchPane.ACCT") + getCompanyUnit() + "." + getAccountNumber();
                }
                return title;
            }
        };
        // Removing these two buttons leaves the operation pane without Add and Edit actions for
        // this search result.
        ui.getOperationPane().remove(ui.getOperationPane().getAddButton());
        ui.getOperationPane().remove(ui.getOperationPane().getEditButton());
        return ui;
    }
}
