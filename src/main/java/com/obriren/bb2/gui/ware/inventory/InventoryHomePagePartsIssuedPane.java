/*
 * Builds a search pane for issued parts and a result list that fetches, totals, prints and exports
 * those issue records. The constructor lays out the filter fields in a fixed order, and a field
 * for the branch warehouse is added only when the company setting enables branch warehouses. The
 * anonymous list UI from getSearchResultUI reads those fields back by the same indices and sends
 * them to the warehouse server for rows, counts and totals. Its print button asks the user for two
 * strings, then passes every matching row to IssuingRecordTemplateGenerator, which groups the rows
 * by order number and writes six rows per page at fixed positions in centimetres.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.PartIssueTotalResult;
import com.obriren.bb2.common.PartIssuedListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.acc.gl.GLPrintGenerator.PrintPositionData;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.base.ProjectComboBox;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintJobSwingWorker;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.PrintButton;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.WarehousePickPane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jxl.write.WritableSheet;

/**
 * Search pane for issued parts; the layout of its input fields decides the indices that every
 * getter in the result UI reads.
 */
public class InventoryHomePagePartsIssuedPane extends HomePageMultiRowSearchPane {

    /**
     * Default search: no order, work order, item or picker filter, a range from the first day of
     * the current month to now, and an empty picker string (so the picker field is set to empty
     * text rather than skipped).
     */
    public InventoryHomePagePartsIssuedPane() {
        this(null, null, null, ClientUtil.getMonthFirstDay(), BB2TimeFactory.getBB2Time(), "");
    }

    /**
     * Pre-fills the filter fields from the arguments; a null order, work order, item or picker
     * leaves that field at its default, while the two dates are always applied.
     */
    public InventoryHomePagePartsIssuedPane(String orderNumber, String woNumber, String woItemNumber, Date
            fromDate,
                                            Date toDate, String picker) {
        super(WareHouseUtil.getString("InventoryHomePagePartsIssuedPane.Search"));
        // The branch warehouse field sits at index 9 when this setting is on, which pushes the
        // from and to date pickers to 10 and 11; the getters in getSearchResultUI check the same
        // setting so their indices match.
        if (CompanySettingServerActionManager.getInstance().isUseBranchWarehouse()) {
            this.initComponent(new String[]{
                            WareHouseUtil.getString("InventoryHomePagePartsIssuedPane.OrderNumber"),
                            WareHouseUtil.getString("InventoryHomePagePartsIssuedPane.ID"),
                            WareHouseUtil.getString("InventoryHomePagePartsIssuedPane.WorkOrder"),
                            WareHouseUtil.getString("ShippingHomeIssueWOPane.Item"),
                            WareHouseUtil.getString("InventoryHomePagePartsIssuedPane.Project"),
                            WareHouseUtil.getString("InventoryHomePagePartsIssuedPane.RelatedDoc"),
                            WareHouseUtil.getString("InventoryHomePagePartsIssuedPane.picker"),
                            WareHouseUtil.getString("InventoryHomePagePartsIssuedPane.Part"),
                            WareHouseUtil.getString("InventoryHomePageSearchInventoryPane.PartType"),
                            WareHouseUtil.getString("InventoryHomePageSearchInventoryPane.BranchWarehouse"),
                            GeneralUtil.getString("General.FromDateSemicolon"),
                            GeneralUtil.getString("General.ToDateSemicolon"),
                    },
                    new JComponent[]{
                            new JTextField(),
                            new AddressBrowserPickPane(Constant.CVAddressType.VENDOR),
                            new JTextField(),
                            new JTextField(),
                            new ProjectComboBox(),
                            new JTextField(),
                            new JTextField(),
                            new PartNumberBrowsePane(),
                            new PartTypeWithAllComboBox(),
                            new WarehousePickPane(),
                            new JDatePicker(ClientUtil.getMonthFirstDay()),
                            new JDatePicker()});

            // Index 0 is the order number text field and index 1 is the vendor address picker, so
            // the work order text goes to index 2.
            if (orderNumber != null) {
                ((JTextField) getInputComponent(0)).setText(orderNumber);
            }
            if (woNumber != null) {
                ((JTextField) getInputComponent(2)).setText(woNumber);
            }
            if (woItemNumber != null) {
                ((JTextField) getInputComponent(3)).setText(woItemNumber);
            }
            // Index 6 is the picker text field, after the project combo at 4 and the related
            // document field at 5.
            if (picker != null) {
                ((JTextField) getInputComponent(6)).setText(picker);
            }
            ((JDatePicker) getInputComponent(10)).setSelectedDate(fromDate);
            ((JDatePicker) getInputComponent(11)).setSelectedDate(toDate);
        } else {
            // Without branch warehouses the layout is the same minus the warehouse picker, so the
            // dates are at indices 9 and 10.
            this.initComponent(new String[]{
                            WareHouseUtil.getString("InventoryHomePagePartsIssuedPane.OrderNumber"),
                            WareHouseUtil.getString("InventoryHomePagePartsIssuedPane.ID"),
                            WareHouseUtil.getString("InventoryHomePagePartsIssuedPane.WorkOrder"),
                            WareHouseUtil.getString("ShippingHomeIssueWOPane.Item"),
                            WareHouseUtil.getString("InventoryHomePagePartsIssuedPane.Project"),
                            WareHouseUtil.getString("InventoryHomePagePartsIssuedPane.RelatedDoc"),
                            WareHouseUtil.getString("InventoryHomePagePartsIssuedPane.picker"),
                            WareHouseUtil.getString("InventoryHomePagePartsIssuedPane.Part"),
                            WareHouseUtil.getString("InventoryHomePageSearchInventoryPane.PartType"),
                            GeneralUtil.getString("General.FromDateSemicolon"),
                            GeneralUtil.getString("General.ToDateSemicolon"),
                    },
                    new JComponent[]{
                            new JTextField(),
                            new AddressBrowserPickPane(Constant.CVAddressType.VENDOR),
                            new JTextField(),
                            new JTextField(),
                            new ProjectComboBox(),
                            new JTextField(),
                            new JTextField(),
                            new PartNumberBrowsePane(),
                            new PartTypeWithAllComboBox(),
                            new JDatePicker(ClientUtil.getMonthFirstDay()),
                            new JDatePicker()});
            if (orderNumber != null) {
                ((JTextField) getInputComponent(0)).setText(orderNumber);
            }
            if (woNumber != null) {
                ((JTextField) getInputComponent(2)).setText(woNumber);
            }
            if (woItemNumber != null) {
                ((JTextField) getInputComponent(3)).setText(woItemNumber);
            }
            if (picker != null) {
                ((JTextField) getInputComponent(6)).setText(picker);
            }
            ((JDatePicker) getInputComponent(9)).setSelectedDate(fromDate);
            ((JDatePicker) getInputComponent(10)).setSelectedDate(toDate);
        }
    }

    /**
     * Returns a new list UI on each call, bound to this pane's current field values through
     * getValue, so a changed filter is seen the next time any query method runs.
     */
    public ClientUI getSearchResultUI() throws ServerActionException {
        // Anonymous subclass whose instance initializer adds the print button, and whose overrides
        // provide the queries, PDF totals band, spreadsheet totals and title for the generic list.
        PartsIssuedListUI ui = new PartsIssuedListUI() {
            {
                // The print button is added only outside the free version, so print() can only run
                // from that button in paid versions.
                if (!VersionManager.isFreeVersion()) {
                    PrintButton btnPrint = new PrintButton();
                    this.getOperationPane().add(btnPrint);
                    btnPrint.addActionListener(new ActionListener() {

                        @Override
                        public void actionPerformed(ActionEvent e) {
                            print();
                        }

                    });
                }
            }

            // Prints an issue record from all matching rows rather than the current page, using
            // two strings typed by the user.
            final void print() {
                try {
                    // Asks for every row from index 0 up to Integer.MAX_VALUE so the whole result
                    // set reaches the generator, not just the page shown in the list.
                    Collection results = queryFromServer(0, Integer.MAX_VALUE);
                    if (results == null || results.isEmpty()) {
                        CommonUI.showNoData(this);
                        return;
                    }
                    // The dialog message is a one-element array holding a panel with two labelled
                    // text fields; their text is read only when OK is pressed.
                    Object[] message = new Object[1];
                    JPanel pane = new JPanel(new TableLayout());
                    pane.add(new JLabel(WareHouseUtil.getString("InventoryHomePagePartsIssuedPane.Save")));
                    JTextField txtSave = new JTextField();
                    pane.add(txtSave);
                    pane.add(new JLabel(WareHouseUtil.getString("InventoryHomePagePartsIssuedPane.Inventory")));
                    JTextField txtInventory = new JTextField();
                    pane.add(txtInventory);
                    message[0] = pane;
                    int answer = JOptionPane.showConfirmDialog(ClientUtil.getClientUIForComponent(null), message,
                            WareHouseUtil.getString("InventoryHomePagePartsIssuedPane.PleaseInput"),
                            JOptionPane.OK_CANCEL_OPTION);
                    if (answer == JOptionPane.OK_OPTION) {
                        // The inventory text and the save text are passed in that order and end up
                        // at separate fixed positions on each printed page.
                        IssuingRecordTemplateGenerator generator = new IssuingRecordTemplateGenerator(txtInventory.getText(), txtSave.getText(), results);
                        generator.generate(this);
                    }
                } catch (Exception e) {
                    // Any failure, whether in the query, the vendor lookups or the PDF writing, is
                    // shown to the user instead of being thrown to the Swing event handler.
                    ClientUtil.showException(e);
                }
            }

            // Each getter below casts the value at a field index from the constructor's layout, so
            // moving a field in initComponent requires updating these indices.
            private String getOrderNumber() {
                return (String) this.getValue(0);
            }

            private String getID() {
                return (String) this.getValue(1);
            }

            private String getWorkOrder() {
                return (String) this.getValue(2);
            }

            private String getWorkOrderItem() {
                return (String) this.getValue(3);
            }

            private String getProject() {
                return (String) this.getValue(4);
            }

            private String getRelatedDoc() {
                return (String) this.getValue(5);
            }

            private String getPicker() {
                return (String) this.getValue(6);
            }

            private String getPart() {
                return (String) this.getValue(7);
            }

            private String getPartType() {
                return (String) this.getValue(8);
            }

            // Gives an empty array when branch warehouses are off, so the server calls always
            // receive an array for this filter and never a value read from a date field.
            private String[] getWarehousesLike() {
                if (CompanySettingServerActionManager.getInstance().isUseBranchWarehouse()) {
                    return ((String[]) this.getValue(9));
                }
                return new String[]{};
            }

            // Index 10 with branch warehouses on and index 9 otherwise, matching the shifted
            // layout in the constructor.
            private Date getFromDate() {
                if (CompanySettingServerActionManager.getInstance().isUseBranchWarehouse()) {
                    return (Date) this.getValue(10);
                }
                return (Date) this.getValue(9);

            }

            private Date getToDate() {
                if (CompanySettingServerActionManager.getInstance().isUseBranchWarehouse()) {
                    return (Date) this.getValue(11);
                }
                return (Date) this.getValue(10);
            }

            // Asks the server for the totals over the same filters the row query uses, minus
            // paging.
            public Object getInfoPaneData() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getPartIssueTotalResult(getFromDate(),
                        getToDate(), getID(), getWorkOrder(), getWorkOrderItem(), getRelatedDoc(), getPicker(), getPart(), getPartType(), getOrderNumber(), getProject(), getWarehousesLike());
            }

            // Wraps the standard page events so each PDF page also gets a totals table above the
            // content area.
            public PrintPageEvents getPageEvent() throws Exception {
                final PartsIssuedListUI listUI = this;
                return new PrintPageEvents(getHeaderTitle(), true) {
                    // Runs the base end-of-page work first, then draws a 4-column table: one row
                    // of labels (with trailing colons removed) and one row of values.
                    public void onEndPage(PdfWriter writer, Document document) {
                        super.onEndPage(writer, document);
                        PdfPTable table = new PdfPTable(4);
                        // Spanning from document.left() to document.right() makes the four columns
                        // split the text width evenly.
                        table.setTotalWidth(document.right() - document.left());
                        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
                        table.addCell(TemplateGenerator.getPhraseFromText(
                                StringUtil.removeLastColon(WareHouseUtil.getString(
                                        "PartsIssuedListUIInfoPane.NumberofItemsIssues")), PrintConstant.TITLE_FONT_8));
                        table.addCell(TemplateGenerator.getPhraseFromText(
                                StringUtil.removeLastColon(WareHouseUtil.getString(
                                        "PartsIssuedListUIInfoPane.NumberforPartsIssued")), PrintConstant.TITLE_FONT_8));
                        table.addCell(TemplateGenerator.getPhraseFromText(
                                StringUtil.removeLastColon(WareHouseUtil.getString(
                                        "PartsIssuedListUIInfoPane.TotalAvgCost")), PrintConstant.TITLE_FONT_8));
                        table.addCell(TemplateGenerator.getPhraseFromText(
                                StringUtil.removeLastColon(WareHouseUtil.getString(
                                        "PartsIssuedListUIInfoPane.TotalStdCost")), PrintConstant.TITLE_FONT_8));

                        // Reads the totals from the list UI on every page, so each page shows the
                        // grand totals for the whole result, not totals for that page.
                        PartIssueTotalResult result = (PartIssueTotalResult) listUI.getPrintTotalData();
                        table.addCell(TemplateGenerator.getPhraseFromText(
                                ClientUtil.getNumberString(result.getNumOfItems()), PrintConstant.VALUE_FONT_8));
                        table.addCell(TemplateGenerator.getPhraseFromText(
                                ClientUtil.getNumberString(result.getTotIssued()), PrintConstant.VALUE_FONT_8));
                        table.addCell(TemplateGenerator.getPhraseFromText(
                                ClientUtil.getNumberString(result.getTotIssuedAvgCost()), PrintConstant.VALUE_FONT_8));
                        table.addCell(TemplateGenerator.getPhraseFromText(
                                ClientUtil.getNumberString(result.getTotIssuedStdCost()), PrintConstant.VALUE_FONT_8));

                        // Rows 0 to -1 means all rows; the top edge is placed at document.top()
                        // plus the table height plus 4, so the table ends 4 points above the
                        // content area, in the space added by getTopMargin.
                        table.writeSelectedRows(0, -1, document.left(), document.top()
                                + table.getTotalHeight() + 4, writer.getDirectContent());
                    }
                };
            }

            // Adds 16 + 8 + 4 = 28 points to the base top margin to leave room for the two-row
            // totals table drawn in onEndPage.
            public int getTopMargin() {
                int move = 0;
                move += 16 + 8;
                return super.getTopMargin() + move + 4;
            }

            // Writes the totals as two spreadsheet rows, labels then values, and returns the index
            // of the row after them, so a call with currentRow 10 fills rows 10 and 11 and returns
            // 12.
            public int printTotalXLS(int currentRow, WritableSheet sheet, Object data, PrintJobSwingWorker worker)
                    throws Exception {
                PartIssueTotalResult result = (PartIssueTotalResult) data;
                int i = 1;
                // Columns 1 and 2 are merged for the first label; the next cells go to columns 8,
                // 11 and 16 (1 + 7, + 3, + 5).
                sheet.mergeCells(i, currentRow, i + 1, currentRow);
                worker.addXLSCell(StringUtil.removeLastColon(WareHouseUtil.getString("PartsIssuedListUIInfoPane.NumberofItemsIssues")),
                        currentRow, i, sheet);
                i = i + 7;
                worker.addXLSCell(StringUtil.removeLastColon(WareHouseUtil.getString("PartsIssuedListUIInfoPane.NumberforPartsIssued")),
                        currentRow, i, sheet);
                i = i + 3;
                worker.addXLSCell(StringUtil.removeLastColon(WareHouseUtil.getString("PartsIssuedListUIInfoPane.TotalAvgCost")),
                        currentRow, i, sheet);
                i = i + 5;
                worker.addXLSCell(StringUtil.removeLastColon(WareHouseUtil.getString("PartsIssuedListUIInfoPane.TotalStdCost")),
                        currentRow, i, sheet);
                i++;
                currentRow++;

                // The value row resets the column to 1 and repeats the same merge and the same
                // steps, so each value lines up under its label.
                i = 1;
                sheet.mergeCells(i, currentRow, i + 1, currentRow);
                worker.addXLSCell(ClientUtil.getNumberString(result.getNumOfItems()), currentRow, i, sheet);
                i = i + 7;
                worker.addXLSCell(ClientUtil.getNumberString(result.getTotIssued()), currentRow, i, sheet);
                i = i + 3;
                worker.addXLSCell(ClientUtil.getNumberString(result.getTotIssuedAvgCost()), currentRow, i, sheet);
                i = i + 5;
                worker.addXLSCell(ClientUtil.getNumberString(result.getTotIssuedStdCost()), currentRow, i, sheet);
                i++;
                currentRow++;
                return currentRow;
            }

            // Fetches one page of rows, from firstIndex for length rows, using every filter field
            // plus a fixed true flag.
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().findPartIssuedByDate(getFromDate(),
                        getToDate(), getID(), getWorkOrder(), getWorkOrderItem(), getRelatedDoc(), getPicker(), getPart(), getPartType(), getOrderNumber(), getProject(), true, getWarehousesLike(), firstIndex, length);
            }

            // Counts matching rows with the same filters as queryFromServer, minus the flag and
            // paging, so the list's page count agrees with its rows.
            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getPartIssuedCountByDate(getFromDate(),
                        getToDate(), getID(), getWorkOrder(), getWorkOrderItem(), getRelatedDoc(), getPicker(), getPart(), getPartType(), getOrderNumber(), getProject(), getWarehousesLike());
            }

            // Starts from the fixed title and appends a label and value for each filter that
            // isNullObject does not reject; work order item, picker, part type, project and
            // warehouses never appear in it.
            public String getHeaderTitle() {
                String title = WareHouseUtil.getString("InventoryHomePagePartsIssuedPane.PartsIssued");
                if (!ClientUtil.isNullObject(getOrderNumber())) {
                    title += " " + WareHouseUtil.getString("PartIssuedListUI.OrderNumber")
                            + ":" + " " + getOrderNumber();
                }
                if (!ClientUtil.isNullObject(getID())) {
                    title += " " + WareHouseUtil.getString("InventoryHomePagePartsIssuedPane.ID") + " " + getID();
                }
                if (!ClientUtil.isNullObject(getWorkOrder())) {
                    title += " " + WareHouseUtil.getString("InventoryHomePagePartsIssuedPane.WorkOrder") + " " + getWorkOrder();
                }
                if (!ClientUtil.isNullObject(getRelatedDoc())) {
                    title += " " + WareHouseUtil.getString("InventoryHomePagePartsIssuedPane.RelatedDoc") + " " + getRelatedDoc();
                }
                if (!ClientUtil.isNullObject(getPart())) {
                    title += " " + WareHouseUtil.getString("InventoryHomePagePartsIssuedPane.Part") + " " + getPart();
                }

                if (!ClientUtil.isNullObject(getFromDate())) {
                    title += " " + GeneralUtil.getString("General.FromDateSemicolon") + " " + ClientUtil.getDateLocalString(getFromDate());
                }
                if (!ClientUtil.isNullObject(getToDate())) {
                    title += " " + GeneralUtil.getString("General.ToDateSemicolon") + " " + ClientUtil.getDateLocalString(getToDate());
                }
                return title;
            }
        };
        return ui;
    }

    /**
     * Lays out an issue record as a PDF of fixed-position text on a fixed page size, grouping rows
     * by order number.
     */
    public class IssuingRecordTemplateGenerator extends TemplateGenerator {
        /**
         * The inventory and save strings come from the print dialog and are repeated in the header
         * area of each page.
         */
        String inventory = "";
        String save = "";
        /**
         * Holds the vendor name from the latest lookup that returned a vendor; it is shared across
         * rows and pages rather than reset per order.
         */
        String vendorName = "";
        Collection<PartIssuedListResult> results = null;

        public IssuingRecordTemplateGenerator(String inventory, String save, Collection results) {
            this.inventory = inventory;
            this.save = save;
            this.results = results;
        }

        /**
         * Builds the pages: first groups rows by order number, then for each group emits a header
         * block on the first row of each page, six detail rows per page and a page sum.
         */
        @Override
        protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
            Iterator it = results.iterator();
            results.size();
            ArrayList<PrintPositionData> datas = new ArrayList();
            // Maps each order number to the list of its rows in the order the server returned
            // them; order numbers come out of the HashMap in no fixed order.
            HashMap map = new HashMap();
            ArrayList list = null;
            // Vertical step of 0.8 cm between detail rows, so row i sits at 6 + 0.8 * i cm from
            // the top: row 0 at 6.0 cm, row 5 at 10.0 cm.
            float th = 0.8f;
            while (it.hasNext()) {
                PartIssuedListResult result = (PartIssuedListResult) it.next();

                // The first row for an order number creates its list; later rows add to it.
                if (map.containsKey(result.getOrderNumber())) {
                    list = (ArrayList) map.get(result.getOrderNumber());
                    list.add(result);
                    map.put(result.getOrderNumber(), list);
                } else {
                    list = new ArrayList();
                    list.add(result);
                    map.put(result.getOrderNumber(), list);
                }
            }
            Object[] set = map.keySet().toArray();

            // Each order group starts with i = 0 and a zero sum, so a new group always begins with
            // its own header block.
            for (int k = 0; k < set.length; k++) {
                list = (ArrayList) map.get(set[k]);
                ArrayList<PartIssuedListResult> resultList = list;
                Iterator iter = resultList.iterator();
                int i = 0;
                BigDecimal sum = BigDecimal.ZERO;
                while (iter.hasNext()) {
                    PartIssuedListResult result = (PartIssuedListResult) iter.next();
                    if (result != null) {
                        // Looks up the vendor name from the server once per row.
                        CustomerVendorAddressVO vendor = AddressServerActionManager.getInstance().getVendorById(result.getVendorId());
                        if (vendor != null) {
                            vendorName = vendor.getName();
                        }
                    }
                    // The sum covers only the rows on the current page, since it is reset after
                    // each page is written; it uses the company decimal length, while the printed
                    // figures are shown with 2 decimals.
                    sum = sum.add(result.getStdCostSubTotal(CompanySettingsUtil.getDecimalLength()));
                    // Header fields are added only for the first row on each page, taking the work
                    // order, item, order number and picker from that row.
                    if (i == 0) {
                        datas.add(new PrintPositionData(4.72f, 2.3f, inventory, 12, true));
                        // A fixed label printed at 15 points near the top centre of each page.
                        datas.add(new PrintPositionData(13.0f, 1.9f, "发料", 15, true));
                        datas.add(new PrintPositionData(22.3f, 2.3f, result.getWorkOrderNumber() + "." + result.getWorkOrderItemNumber(), 12, true));
                        datas.add(new PrintPositionData(22.3f, 3.1f, result.getOrderNumber() + "", 12, true));
                        datas.add(new PrintPositionData(12.1f, 12.0f, result.getPicker(), 12, true));
                        datas.add(new PrintPositionData(20.8f, 12.0f, save, 12, true));

                        datas.add(new PrintPositionData(4.72f, 3.1f, vendorName, 12, true));
                        // The print date is the current time when the page is built, not a date
                        // from the data.
                        datas.add(new PrintPositionData(13.1f, 3.1f, ClientUtil.getChineseFormatDateString(new Date()), 12, true));
                    }
                    String project = result.getProject();
                    // The project is cut to its first 5 characters and part number plus
                    // description to 28, so the text fits its column.
                    if (project.length() > 5) {
                        project = project.substring(0, 5);
                    }
                    datas.add(new PrintPositionData(1.9f, 6 + th * i, project, 8, true));

                    String data = result.getPartNumber() + "," + result.getDescription();
                    if (data.length() > 28) {
                        data = data.substring(0, 28);
                    }
                    datas.add(new PrintPositionData(3.5f, 6 + th * i, data, 10, true));
                    datas.add(new PrintPositionData(9.9f, 6 + th * i, result.getUnit(), 10, true));
                    datas.add(new PrintPositionData(12.2f, 6 + th * i, ClientUtil.getNumberStringWithoutEndZero(result.getQtyIssued()), 10, true));
                    datas.add(new PrintPositionData(14.5f, 6 + th * i, ClientUtil.getNumberString(result.getStdCost(), 2), 10, true));
                    datas.add(new PrintPositionData(18.2f, 6 + th * i, (ClientUtil.getNumberString(result.getStdCostSubTotal(CompanySettingsUtil.getDecimalLength()), 2)), 10, true));
                    datas.add(new PrintPositionData(21.7f, 6 + th * i, result.getLocate(), 8, true));

                    // Writes the page when it holds six rows (i from 0 to 5) or the group has no
                    // more rows; the page sum goes at 11 cm, below the last possible row at 10 cm.
                    if (i == 5 || !iter.hasNext()) {
                        datas.add(new PrintPositionData(16.2f, 11, ClientUtil.getNumberString(sum, 2), 8, true));
                        writeOnePage(writer, document, datas);
                        sum = BigDecimal.ZERO;
                    }
                    i++;
                    // Stays on the page while fewer than six rows are written and rows remain;
                    // otherwise the collected positions are cleared and a new page starts. An
                    // order with 8 rows gives one page of 6 and one of 2, each with its own sum.
                    if (i <= 5 && iter.hasNext()) {
                        continue;
                    }
                    datas.clear();
                    document.newPage();
                    i = 0;
                }
            }
        }


        /**
         * Draws each entry as text in its own template at an absolute position; x counts from the
         * left edge and y counts down from document.top().
         */
        private void writeOnePage(PdfWriter writer, Document document, ArrayList<PrintPositionData> datas) throws Exception {
            PdfContentByte directContent = writer.getDirectContent();
            Iterator<PrintPositionData> it = datas.iterator();
            while (it.hasNext()) {
                PrintPositionData data = it.next();
                // Entries flagged as centimetres are multiplied by 28.353, the
                // points-per-centimetre factor used here; other entries are taken as points.
                float scale = data.isUseUnitCm() ? 28.353f : 1f;
                String text = data.getPrintData();
                float dateLen = TemplateGenerator.getWidthPoint(text, (int) data.getSize());
                // The template is twice the measured text width and at least 16 points high, so
                // text in sizes up to 16 fits with room to spare.
                PdfTemplate header = directContent.createTemplate(dateLen * 2, data.getSize() > 16 ? data.getSize() : 16);
                // With right alignment the measured width is subtracted, so x marks where the text
                // ends; otherwise x marks where it starts.
                if (data.getAlign().equals("right")) {
                    directContent.addTemplate(header, data.getX() * scale - dateLen,
                            document.top() - data.getY() * scale);
                } else {
                    directContent.addTemplate(header, data.getX() * scale, document.top() - data.getY() * scale);
                }
                header.beginText();
                // The text baseline sits 4 points above the bottom of the template, leaving room
                // for descenders.
                header.setTextMatrix(0, 4);
                TemplateGenerator.showText(header, text, false, (int) data.getSize(),
                        PrintConstant.BASE_FONT);
                header.endText();

            }

        }

        /**
         * Fixed page size of 766 by 357 points that the centimetre positions in addCustomInfo are
         * laid out for.
         */
        @Override
        protected Rectangle getPageSize() {
            return new Rectangle(766, 357);
        }

        /**
         * All four margins are zero, so the whole page is available to the absolute positions from
         * writeOnePage.
         */
        @Override
        public int getMarinBottom() {
            return 0;
        }

        @Override
        public int getMarinLeft() {
            return 0;
        }

        @Override
        public int getMarinRight() {
            return 0;
        }

        @Override
        public int getMarinTop() {
            return 0;
        }

        /**
         * A plain page event helper, so these pages get no headers, footers or totals band from
         * the list UI.
         */
        @Override
        protected PdfPageEventHelper getPageEvent() {
            return new PdfPageEventHelper();
        }
    }
}
