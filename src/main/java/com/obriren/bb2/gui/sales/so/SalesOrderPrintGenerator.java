/*
 * Builds the printed sales order, as a landscape PDF and as an Excel sheet, by filling in the
 * hooks of the shared print template with the order's header, addresses, incoterms, item table,
 * totals and closing text. addItemTable filters the items, may recount quantities and totals on
 * the order object, loads on-hand figures into a map, and then renders the table that createTable
 * defines. The DataBox listener that createTable installs in on-hand mode reads that map, so the
 * map has to be filled before the table data is installed. When terms printing is on and a terms
 * PDF exists, addCustomInfo renders the template's custom section into a separate PDF. It then
 * joins that PDF with the terms pages and hands the result to setOutPutStream.
 */
package com.obriren.bb2.gui.sales.so;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2PartInventoryResult;
import com.obriren.bb2.common.CustomerVendorAddressInfoVO;
import com.obriren.bb2.common.PartTraceableInfoResult;
import com.obriren.bb2.common.SalesOrderItemVO;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.common.TermsConditionVO;
import com.obriren.bb2.gui.ClientConst;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.trace.PartTraceablePrintGenerator;
import com.obriren.bb2.gui.print.CancelldOrderTableEvent;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintBarCodeOption;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintIncotermDescOption;
import com.obriren.bb2.gui.print.PrintItemOption;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.StatusTextField;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;
import twaver.ElementAttribute;

/**
 * Many hooks read flags from the settings pane each time they run, so the output follows the
 * pane's state at print time.
 */
public class SalesOrderPrintGenerator extends TemplateGenerator {
    /**
     * The order being printed; addItemTable changes its item set, quantities and totals.
     */
    private SalesOrderVO vo = null;
    SalesOrderPrintSettingPane parent = null;
    /**
     * Filled in addItemTable and read by the on-hand listener in createTable; keyed by part
     * number, type and origin.
     */
    private HashMap<BB2Part, BB2PartInventoryResult> onhandMap = new HashMap<BB2Part, BB2PartInventoryResult>();

    /**
     * Takes the order from the pane's own data object, so changes made while printing reach that
     * object.
     */
    public SalesOrderPrintGenerator(SalesOrderPrintSettingPane parent) {
        this.vo = (SalesOrderVO) parent.getData();
        this.parent = parent;
    }

    public SalesOrderPrintGenerator(SalesOrderPrintSettingPane parent, SalesOrderVO vo) {
        this.vo = vo;
        this.parent = parent;

    }

    @Override
    protected boolean shouldRotate() {
        return true;
    }

    @Override
    protected void addItemTable(Document document) throws Exception {
        // With no item collection, neither the item table nor the totals table is added.
        if (vo.getSalesOrderItems() != null) {
            // LinkedHashSet keeps the items in their original order, so table rows and the row
            // numbers in the strike list line up.
            Set<SalesOrderItemVO> items = new LinkedHashSet<SalesOrderItemVO>();
            for (Iterator it = vo.getSalesOrderItems().iterator(); it.hasNext();) {
                SalesOrderItemVO item = (SalesOrderItemVO) it.next();
                // CLOSED items are printed only when the completed-items box is ticked; every
                // other status is always kept.
                if ("CLOSED".equalsIgnoreCase(item.getStatus())) {
                    if (parent.txtPrintCompletedItems.getValue()) {
                        items.add(item);
                    }
                } else {
                    items.add(item);
                }
            }

            // Replaces the order's own item collection, so the recount and the strike list below
            // work on the filtered set.
            vo.setSalesOrderItems(items);

            // Without completed items the quantities and totals are recalculated from what is
            // still unshipped. Each call subtracts the shipped quantity again, so it must run at
            // most once per order object.
            if (!parent.txtPrintCompletedItems.getValue()) {
                countSalesOrderVO(vo);
            }
            // The ship date column is wider when transit time is printed, because that column then
            // shows the date together with the delay days.
            int deliveryDateWith =0;
            HyperElementTable table = createTable();
            if(parent.txtPrintTransitTime.getValue()){
            	deliveryDateWith = 20;
            }else{
            	deliveryDateWith =13;
            }
            // Cleared so figures from an earlier print of this generator cannot leak into this
            // one.
            onhandMap.clear();
            if (!ClientUtil.isNullObject(items)) {
                // A set, so several lines for the same part need only one inventory lookup.
                HashSet<BB2Part> list = new HashSet<BB2Part>();
                for (Object o : items) {
                    SalesOrderItemVO item = (SalesOrderItemVO) o;
                    BB2Part part = new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom());
                    list.add(part);
                }
                try {
                    Collection result = WarehouseServerActionManager.getInstance()
                            .findBB2PartInventoryResults(list);
                    // A lookup only matches later if the BB2Part built in the listener equals the
                    // one the server returns.
                    if (!ClientUtil.isNullObject(result)) {
                        for (Object o : result) {
                            BB2PartInventoryResult item = (BB2PartInventoryResult) o;
                            onhandMap.put(item.getPart(), item);
                        }
                    }
                } catch (ServerActionException e) {
                    // A server error is shown to the user and printing goes on; the on-hand
                    // columns then stay empty.
                    ClientUtil.showException(e);
                }
            }

            // Installing the data fires the listener from createTable, which copies on-hand
            // figures from onhandMap onto each element.
            table.installTableData(items);
            final ItextTableBuilder builder = new ItextTableBuilder(document, table);
            // Ship via is always enabled; manufacturer, MPN, comments and private notes follow the
            // pane's check boxes and add rows under each item.
            LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
            option.add(new PrintItemOption(true, SalesUtil.getString("SalesOrderPrintGenerator.shipVia") , "bb2.shipVia", false));
            option.add(new PrintItemOption(parent.txtPrintMFG.getValue(), parent.txtPrintMPN.isSelected(), "bb2.salesOrderItemManufacturer",
                    "manufacturerName" , "ManufacturerPartNumber"));
            option.add(new PrintItemOption(parent.txtPrintComments.getValue(), SalesUtil.getString("SalesOrderPrintGenerator.ItemComments"), "bb2.salesOrderItemComments"));
            option.add(new PrintItemOption(parent.txtPrintPrivateNotes.getValue(), SalesUtil.getString("SalesOrderPrintGenerator.ItemPrivateNotes"), "bb2.salesOrderItemPrivateNotes"));
            builder.setPrintOption(option);
            final PdfPTable itemsTable = builder.getItextTable();
            itemsTable.setSpacingBefore(10);
            // Each width array has one entry per column that createTable registers: 6 fixed
            // columns, plus 3 on-hand columns, plus list price and discount unless overall is
            // ticked, plus net price and extended. For example, on-hand with overall off gives
            // 6+3+2+2 = 13 entries.
            if (parent.parent != null && !parent.parent.isOnhandMode() && parent.txtOverall.getValue()) {
                itemsTable.setWidths(new int[] { 8, 17, 8, 43, deliveryDateWith, 10, 15, 15}); 
            } else if (parent.parent != null && !parent.parent.isOnhandMode() && !parent.txtOverall.getValue()) {
                itemsTable.setWidths(new int[] { 8, 17, 8, 43, deliveryDateWith, 13, 15, 10, 15, 15 });
            } else if(parent.parent != null && parent.parent.isOnhandMode() && parent.txtOverall.getValue()) {
                itemsTable.setWidths(new int[] { 8, 17, 8, 43, deliveryDateWith, 13, 10,  10, 10, 12,  15 });
            } else if(parent.parent != null && parent.parent.isOnhandMode()&& !parent.txtOverall.getValue()) {
                itemsTable.setWidths(new int[] { 8, 17, 8,30, deliveryDateWith, 12, 10, 10, 12, 11, 10, 11, 15 });
            } else if(parent.parent == null && parent.txtOverall.getValue()) {
                itemsTable.setWidths(new int[] { 8, 17, 8, 43, deliveryDateWith, 10, 15, 15 });
            } else{
                itemsTable.setWidths(new int[] { 8, 17, 8, 43, deliveryDateWith, 13, 15, 10, 15, 15 });
            }

            // The table event draws a strike line through the rows listed here, which are the rows
            // of cancelled items.
            itemsTable.setTableEvent(new CancelldOrderTableEvent() {

                @Override
                public ArrayList<Integer> getStrikeList() {
                    ArrayList<Integer> strikeList = new ArrayList<Integer>();
                    // The first item row is taken to be row 2. The counting below has to match the
                    // rows that the builder emits for the options set above, or the strike lands
                    // on the wrong row.
                    int rowNumber = 2;
                    SalesOrderItemVO itemVO = null;
                    for (Iterator it = vo.getSalesOrderItems().iterator(); it.hasNext();) {
                        itemVO = (SalesOrderItemVO) it.next();
                        if (itemVO.getStatus().equals("CANCELLED")) {
                            strikeList.add(new Integer(rowNumber));

                        }
                        // each printed option adds extra rows below the item row
                        rowNumber++;
                        if (!ClientUtil.isNullObject(itemVO.getShipVia())) {
                            rowNumber++;
                        }
                        if (!ClientUtil.isNullObject(itemVO.getSalesOrderItemComments()) && parent.txtPrintComments.getValue()) {
                            rowNumber++;
                        }
                        if (!ClientUtil.isNullObject(itemVO.getSalesOrderItemPrivateNotes()) && parent.txtPrintPrivateNotes.getValue()) {
                            rowNumber++;
                        }
                        // One extra row per manufacturer, and a second one each when MPN is also
                        // printed. Example: an item with ship via and 2 manufacturers, with MFG
                        // and MPN on, at row 2 puts the next item at 2+1+1+2+2 = 8.
                        if (itemVO.getSalesOrderItemManufacturer() != null
                                && !itemVO.getSalesOrderItemManufacturer().isEmpty()
                                && parent.txtPrintMFG.getValue()) {
                            rowNumber += itemVO.getSalesOrderItemManufacturer().size();
                            if (parent.txtPrintMPN.isSelected()) {
                                rowNumber += itemVO.getSalesOrderItemManufacturer().size();
                            }
                        }

                    }
                    return strikeList;
                }

            });
            document.add(itemsTable);
            // add the overall value
            PdfPTable totalTable = new PdfPTable(2);
            totalTable.setHorizontalAlignment(Element.ALIGN_RIGHT);
            totalTable.setWidthPercentage(30);
            // The two cells are set up again for each row, so only the subtotal row keeps the top
            // border set here.
            PdfPCell cell = new PdfPCell();
            PdfPCell cell2 = new PdfPCell();
            cell.setBorderWidth(0);
            cell.setBorderWidthTop(1);
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell2.setBorderWidth(0);
            cell2.setBorderWidthTop(1);
            cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesOrderPrintGenerator.SubTotal")
                    + " ", PrintConstant.VALUE_FONT_8));
            cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getSubTotal())
                    , PrintConstant.VALUE_FONT_8));
            totalTable.addCell(cell);
            totalTable.addCell(cell2);
            // Cleared after the subtotal row so that later rows have no top rule.
            cell.setBorderWidthTop(0f);
            cell2.setBorderWidthTop(0f);
            // compareTo ignores scale, so a tax of 0.00 also hides the tax row.
            if (BigDecimal.ZERO.compareTo(vo.getTotalTax()) != 0) {
                cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesOrderPrintGenerator.Tax") + " ", PrintConstant.VALUE_FONT_8));
                cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getTotalTax()) + "\n", PrintConstant.VALUE_FONT_8));
                totalTable.addCell(cell);
                totalTable.addCell(cell2);
            }
            // The recount leaves freight out of the grand total, so freight is shown only when the
            // totals come from the order as stored, with completed items printed.
            if (parent.txtPrintCompletedItems.getValue() && BigDecimal.ZERO.compareTo(vo.getTotalFreight()) != 0) {
                cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesOrderPrintGenerator.Freight") + " ", PrintConstant.VALUE_FONT_8));
                cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getTotalFreight()) + "\n", PrintConstant.VALUE_FONT_8));
                totalTable.addCell(cell);
                totalTable.addCell(cell2);
            }
            // The grand total label is built with the order currency and printed in the larger
            // value font.
            cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesOrderPrintGenerator.GrantTotal", vo.getCurrency()), PrintConstant.VALUE_FONT));
            cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getGrantTotal()) + "\n", PrintConstant.VALUE_FONT));
            totalTable.addCell(cell);
            totalTable.addCell(cell2);
            // 60:50 split of a table that takes 30% of the page width and is aligned right.
            totalTable.setWidths(new int[] { 60, 50 });
            document.add(totalTable);
        }
    }

    @Override
    protected String getHeadTableTitle() {
        // English titles get spaces between the parts; other locales join them directly.
        boolean en = ClientContext.getLocale() == ClientConst.ENGLISH;
        // Only NOT REVIEWED orders show their status in parentheses. Any case matches, and the
        // pane's display text for that status is used.
        if (vo.getStatus().equalsIgnoreCase("NOT REVIEWED")) {
            return SalesUtil.getString("SalesOrderUIGeneralPane.SalesOrder") + (en ? " " : "")
                    + vo.getSalesOrderNumber() + (en ? "  " : "") + "("
                    + StatusTextField.getShowingText(vo.getStatus()) + ")" + " "
                    + PurchasingUtil.getString("PurchaseOrderUIGeneralPane.ChangeOrder") + (en ? " " : "")
                    + StringUtil.getChangeOrder(vo.getChangeOrder());
        }
        return SalesUtil.getString("SalesOrderUIGeneralPane.SalesOrder") + (en ? " " : "")
                + vo.getSalesOrderNumber() + (en ? "  " : "")
                + PurchasingUtil.getString("PurchaseOrderUIGeneralPane.ChangeOrder") + (en ? " " : "")
                + StringUtil.getChangeOrder(vo.getChangeOrder());
    }

    @Override
    protected PrintBarCodeOption getPrintBarCodeOption() {
        return new PrintBarCodeOption(vo.getSalesOrderNumber());
    }

    @Override
    protected boolean isPrintCO() {
        return true;
    }

    @Override
    protected ArrayList<String> getHeardTableData() {
        // Alternating label and value entries; an empty string keeps each label paired with its
        // value when a field is missing.
        ArrayList<String> result = new ArrayList<String>();
        result.add(SalesUtil.getString("SalesOrderUIGeneralPane.SODate"));
        result.add(ClientUtil.getDateLocalString(vo.getSalesOrderDate()));
        result.add(SalesUtil.getString("SalesOrderUIGeneralPane.CustomerPO"));
        result.add(vo.getCustomerPo());
        result.add(SalesUtil.getString("SalesOrderUIGeneralPane.Salesman"));
        result.add(vo.getSalesman());
        result.add(SalesUtil.getString("SalesOrderUIGeneralPane.Currency"));
        result.add(vo.getCurrency());
        result.add(SalesUtil.getString("SalesOrderUIGeneralPane.Contact"));
        result.add(vo.getContact());
        result.add(SalesUtil.getString("SalesOrderUIGeneralPane.Terms"));
        result.add(vo.getTerms());
        result.add(SalesUtil.getString("SalesOrderPrintGenerator.Account_ID"));
        if(vo.getCreditAccount()!=null){
            // Account shown as unit and account joined by a dot; for example unit 3 and account
            // 1200 give "3.1200".
            result.add(vo.getCompanyUnitId()+"."+vo.getCreditAccount());
        }else{
            result.add("");
        }
        result.add(SalesUtil.getString("SalesOrderPrintGenerator.SalesCode"));
        if(vo.getSalesCodeId()==null){
            result.add("");
        }else{
            result.add(vo.getSalesCodeId()+"");
        }
        return result;
    }

    @Override
    protected ArrayList<Object> getAddressTableData() {
        // Two title and id pairs come first, then the customer address and the ship-to address, in
        // that order.
        ArrayList<Object> result = new ArrayList<Object>();
        result.add(SalesUtil.getString("SalesOrderPrintGenerator.CustomerTitle"));
        result.add(vo.getCustomerId());
        result.add(SalesUtil.getString("SalesOrderPrintGenerator.ShipToTitle"));
        result.add(vo.getShipToId());
        // The address is looked up in the language chosen on the pane; when nothing is found, the
        // address stored on the order is used.
        CustomerVendorAddressInfoVO info = CVAddressActionManager.getCustomerVendorAddressInfoVO(vo.getCustomerId(),
                parent.txtLanguage.getSelectedItem().toString());
        if (info != null) {
            result.add(info);
        } else {
            result.add(vo.getCustomerAddressInfo());
        }
        if (vo.getCustomerAddressInfo().equals(vo.getShipToId())) {
            if (info != null) {
                result.add(info);
            } else {
                result.add(vo.getShipToAddressInfo());
            }
        } else {
            // Separate lookup for the ship-to party, with the same fallback to the stored ship-to
            // address.
            info = CVAddressActionManager.getCustomerVendorAddressInfoVO(vo.getShipToId(),
                    parent.txtLanguage.getSelectedItem().toString());
            if (info != null) {
                result.add(info);
            } else {
                result.add(vo.getShipToAddressInfo());
            }
        }

        return result;
    }

    @Override
    protected ArrayList<String> getIncotermInfo() {
        // Three label and value pairs: incoterm, place or port, and carrier.
        ArrayList<String> list = new ArrayList<String>();
        list.add(SalesUtil.getString("SalesOrderUIGeneralPane.Incoterm"));
        list.add(vo.getIncoterm());
        list.add(SalesUtil.getString("SalesOrderUIGeneralPane.IncotermPlacePort"));
        list.add(vo.getIncotermPlacePort());
        list.add(SalesUtil.getString("SalesOrderUIGeneralPane.Carrier"));
        list.add(vo.getCarrier());
        return list;
    }

    @Override
    protected PrintIncotermDescOption getIncotermDescOption() {
        // The description is printed only when the pane asks for it, and is keyed by the order's
        // incoterm.
        return new PrintIncotermDescOption(parent.txtPrintIncotermDescription.getValue(), vo.getIncoterm());
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void addDescription(Document document) throws Exception {
        // Traceable data is fetched from the server by order number only when the traceable box is
        // ticked.
        if (parent.txtPrintTraceable.getValue()) {
            // add part traceable information
            Collection<PartTraceableInfoResult> result= SalesServerActionManager.getInstance().findAllPartTraceableBySN(vo.getSalesOrderNumber());
            // The section heading is added only when at least one result came back.
            if(result.size()!=0){
                Paragraph p = new Paragraph();
                p.add(SalesUtil.getString("SalesOrderPrintGenerator.PartTraceableInfo"));
                p.add("\n");
                document.add(p);
            }
            for(Iterator it= result.iterator(); it.hasNext();){
                PartTraceableInfoResult item=(PartTraceableInfoResult)it.next();
                // Results whose part has no traceable setting are skipped.
                if(item.getPartBasicInfo().getTraceable()!=null){
                    PartTraceablePrintGenerator tracePrint=new PartTraceablePrintGenerator(item);
                    tracePrint.partTraceablePrint(document);
                }
                
            }
        }

        // Order-level comments, private notes and opinion are each printed only when present, and
        // the first two also need their check boxes.
        if (parent.txtPrintComments.getValue() && !ClientUtil.isNullObject(vo.getSalesOrderComments())) {
            Paragraph p = new Paragraph();
            p.add(getPhraseFromText(SalesUtil.getString("SalesOrderPrintGenerator.SOComments"), PrintConstant.COLUMN_FONT));
            p.add("\n");
            p.add(getPhraseFromText(vo.getSalesOrderComments(), PrintConstant.VALUE_FONT));
            document.add(p);
        }

        if (parent.txtPrintPrivateNotes.getValue() && !ClientUtil.isNullObject(vo.getSalesOrderPrivateNotes())) {
            Paragraph p = new Paragraph();
            p.add(getPhraseFromText(SalesUtil.getString("SalesOrderPrintGenerator.SOPrivateNotes"), PrintConstant.COLUMN_FONT));
            p.add("\n");
            p.add(getPhraseFromText(vo.getSalesOrderPrivateNotes(), PrintConstant.VALUE_FONT));
            document.add(p);
        }
        if(!ClientUtil.isNullObject(vo.getOpinion())){
            Paragraph p = new Paragraph();
            p.add(getPhraseFromText(SalesUtil.getString("SalesOrderPrintGenerator.Opinion"), PrintConstant.COLUMN_FONT));
            p.add("\n");
            p.add(getPhraseFromText(vo.getOpinion(), PrintConstant.VALUE_FONT));
            document.add(p);
        }
        // Boilerplate text is passed on together with the pane flag, so addBp decides whether it
        // is printed.
        addBp(document, parent.txtPrintBoilerplate.getValue(), vo.getBoilerplates());
        if (parent.txtPrintCO.getValue() && !ClientUtil.isNullObject(vo.getCoComments())) {
            document.add(new Paragraph(getLabelAndText(PurchasingUtil
                    .getString("PurchaseOrderUIGeneralPane.ChangeOrder"), vo.getCoComments())));
        }
        // This paragraph always starts with a blank line, even when neither signature block is
        // requested.
        Paragraph p = new Paragraph();
        p.add("\n");
        // add acknowledgment required and certificate required
        if (parent.txtAcknowledgmentRequired.getValue()) {
            // The runs of spaces are printed underlined, which gives blank lines to write on.
            p.add(getLabelAndTextUnderline(SalesUtil.getString("SalesOrderPrintGenerator.Acknowledgement"), "                                  "));
            p.add(getLabelAndTextUnderline(SalesUtil.getString("SalesOrderPrintGenerator.Date"), "                                 ")); 
        }
        if (parent.txtCertificateRequired.getValue()) {
            p.add(getLabelAndTextUnderline("                                       "+ SalesUtil.getString("SalesOrderPrintGenerator.AuthorizedSignature"), "                                ")); 
        }
        document.add(p);
    }

    @Override
    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
        // With terms off, or with no terms PDF stored for order type SO, the base template writes
        // into the given writer and document as usual.
        if (parent.txtPrintTerms.getValue()) {
            try {
                TermsConditionVO termVo=CompanySettingServerActionManager.getInstance().getTermsConditionsByOrderType("SO");
                if(termVo!=null&&termVo.getDocument()!=null){
                    // allDoc and PdfCopy collect the final pages in memory: first the rendered
                    // custom section, then the terms PDF.
                    Document allDoc = new Document();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    PdfCopy copy = new PdfCopy(allDoc, out);
                    allDoc.setPageSize(getPageSize().rotate());
                    allDoc.open();
                    Document tempDoc = new Document();
                    ByteArrayOutputStream tempOut = new ByteArrayOutputStream();
                    PdfWriter tempWriter = PdfWriter.getInstance(tempDoc, tempOut);
                    tempWriter.setPdfVersion(PdfWriter.VERSION_1_5);
                    // The temporary document gets the same page events, rotated page size and
                    // margins as the main print, so its pages match the rest.
                    tempWriter.setPageEvent(new PrintPageEvents(getHeadTableTitle(), isPrintCO(), shouldRotate(),
                            true, true, getPrintBarCodeOption()));

                    tempDoc.setPageSize(getPageSize().rotate());
                    tempDoc.setMargins(30, 30, getMarinTop(), 30);
                    tempDoc.open();
                    // In this branch the passed writer and document are not written to; the
                    // template output goes into tempDoc.
                    super.addCustomInfo(tempWriter, tempDoc);
                    tempDoc.close();
                    PdfReader reader = new PdfReader(tempOut.toByteArray());
                    // PdfReader page numbers start at 1, so the index is raised before each
                    // import; 3 pages give the indices 1, 2 and 3.
                    for (int pageIndex = 0; pageIndex < reader.getNumberOfPages();) {
                        pageIndex++;
                        PdfImportedPage page = copy.getImportedPage(reader, pageIndex);
                        copy.addPage(page);
                    }
                    PdfReader termsReader = new PdfReader(termVo.getDocument());
                    for (int pageIndex = 0; pageIndex < termsReader.getNumberOfPages();) {
                        pageIndex++;
                        PdfImportedPage page = copy.getImportedPage(termsReader, pageIndex);
                        copy.addPage(page);
                    }
                    allDoc.close();
                    // The merged bytes are handed to the template as its output stream.
                    setOutPutStream(out);
                }else{
                    super.addCustomInfo(writer, document);
                }
            } catch (Exception e) {
                // The error is logged and thrown again, so the caller still sees the failure.
                e.printStackTrace();
                throw e;
            }

        }else{
            super.addCustomInfo(writer, document);

        }
    }

    /**
     * Rewrites one item so that it reflects only what is still to ship.
     */
    private void countSalesOrderItemVO(SalesOrderItemVO soiVo) {

        // quantity need to quote Qty_ordered-qty_shipped
        soiVo.setQuantityOrdered(soiVo.getQuantityOrdered().subtract(soiVo.getQuantityShipped()));
        BigDecimal qtyOrdered = soiVo.getQuantityOrdered();
        BigDecimal pricePerUnit = soiVo.getPricePerUnit();
        // Discount and tax rate are stored as percentages; moving the point two places makes them
        // fractions, for example 10 becomes 0.10.
        BigDecimal discount = soiVo.getDiscount().movePointLeft(2);
        BigDecimal taxRate = soiVo.getTaxRate().movePointLeft(2);

        BigDecimal arSub;
        BigDecimal arNet;
        BigDecimal arDiscount;
        BigDecimal arTax;

        // Example: ordered 10, shipped 4, price 2.50, discount 10 and tax 5 give 6 × 2.50 = 15.00,
        // a discount of 1.50, a net of 13.50 and a tax of 0.675, which rounds half up to 0.68.
        arSub = qtyOrdered.multiply(pricePerUnit).setScale(2, BigDecimal.ROUND_HALF_UP);
        arDiscount = arSub.multiply(discount).setScale(2, BigDecimal.ROUND_HALF_UP);
        arNet = arSub.subtract(arDiscount);
        arTax = arNet.multiply(taxRate).setScale(2, BigDecimal.ROUND_HALF_UP);
        soiVo.setAccountReceivableTax(arTax);
        // The extended price stored is the net after discount, without tax.
        soiVo.setExtendPrice(arNet);

    }

    /**
     * Recalculates the subtotal, tax and grand total of the order from its items.
     * 
     * @param soVo the sales order to recalculate
     */
    private void countSalesOrderVO(SalesOrderVO soVo) {

        BigDecimal arNet = BigDecimal.ZERO;
        BigDecimal arTax = BigDecimal.ZERO;
        BigDecimal arTotal = BigDecimal.ZERO;

        // An empty or missing item set leaves all three totals at zero.
        if (soVo.getSalesOrderItems() != null && soVo.getSalesOrderItems().size() > 0) {
            Iterator iter = soVo.getSalesOrderItems().iterator();
            while (iter.hasNext()) {
                SalesOrderItemVO item = (SalesOrderItemVO) iter.next();
                countSalesOrderItemVO(item);
                arNet = arNet.add(item.getExtendPrice());
                arTax = arTax.add(item.getAccountReceivableTax());
            }
        }

        // Grand total = net + tax; freight is not added here.
        arTotal = arNet.add(arTax);

        soVo.setTotalTax(arTax);
        soVo.setGrantTotal(arTotal);
        soVo.setSubTotal(arNet);
    }

    @Override
    protected PdfPageEventHelper getPageEvent() {
        // The title and options are taken when this event is created, as page events for the main
        // document.
        PrintPageEvents event = new PrintPageEvents(getHeadTableTitle(), shouldRotate(), isPrintCO(), true, true,
                getPrintBarCodeOption()) {
            @Override
            public void onEndPage(PdfWriter writer, Document document) {
                super.onEndPage(writer, document);
                PdfContentByte cb = writer.getDirectContent();
                // strike through the status in the title of a cancelled order
                float dataLen = TemplateGenerator.getWidthPoint(SalesOrderPrintGenerator.this.getHeadTableTitle(), 12);
                // Example: right edge 812 and title width 300 give x = 812 − 260 + 300 − 15 = 837,
                // or 872 in English. The line then runs from 737 to 792 at 8 points above y.
                float x = document.right() - 260 + dataLen - 15;
                float y = document.getPageSize().height() - 46;
                if (SalesOrderPrintGenerator.this.parent.txtLanguage.getSelectedItem().toString().equals("en")) {
                    x += 35;
                }
                // The red line is drawn on every page of a cancelled order, after the base event
                // has drawn the header.
                if (SalesOrderPrintGenerator.this.vo.getStatus().equals("CANCELLED")) {
                    cb.moveTo(x - 135, y + 8);
                    cb.setColorStroke(Color.red);
                    cb.lineTo(x - 80, y + 8);
                    cb.stroke();
                }
            }
        };
        return event;
    }

    @Override
    public void addXLSData(WritableWorkbook workbook) throws Exception {
        // One sheet named after the order number, put first in the workbook.
        WritableSheet sheet = workbook.createSheet(vo.getSalesOrderNumber(), 0);
        HyperElementTable table = createTable();
        // Uses whatever item set the order holds now; this method does not filter it.
        table.installTableData(vo.getSalesOrderItems());
        // Three columns more than the item table, which the helper calls use as the sheet width.
        int maxColumn = table.getColumnCount() + 3;

        int row = 0;
        // Each helper returns the next free row, so the header, incoterm, item table and totals
        // stack without overlapping.
        row = printBasicXlsData(sheet, maxColumn);
        row = printIncoterm(sheet, row, maxColumn, vo.getIncoterm(), vo.getIncotermPlacePort(), vo.getCarrier(),vo.getShipVia());

        row++;

        // The same item options as in the PDF, so both outputs show the same extra rows under each
        // item.
        LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
        option.add(new PrintItemOption(true, SalesUtil.getString("SalesOrderPrintGenerator.shipVia"), "bb2.shipVia", false));
        option.add(new PrintItemOption(parent.txtPrintMFG.getValue(), parent.txtPrintMPN.isSelected(), "bb2.salesOrderItemManufacturer",
                "manufacturerName", "ManufacturerPartNumber"));
        option.add(new PrintItemOption(parent.txtPrintComments.getValue(), SalesUtil.getString("SalesOrderPrintGenerator.ItemComments"), "bb2.salesOrderItemComments"));
        option.add(new PrintItemOption(parent.txtPrintPrivateNotes.getValue(), SalesUtil.getString("SalesOrderPrintGenerator.ItemPrivateNotes"), "bb2.salesOrderItemPrivateNotes"));

        row = XlsPrintUtil.addTableToSheet(sheet, 0, row, table, true, this, option);
        row++;
        row = printTotal(sheet, row, maxColumn, vo.getSubTotal(), vo.getTotalTax(), vo.getTotalFreight(), vo
                .getGrantTotal(), vo.getCurrency());

    }
    /**
     * Defines the columns from the pane's settings. The width arrays in addItemTable depend on
     * this column order and count.
     */
    private HyperElementTable createTable() {
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.salesOrderItemNumber", SalesUtil.getString("SalesOrderPrintGenerator.Item"), false,
                new CenteredRenderer()));
        // With traceable on, the part column uses a key that pairs the part number with its
        // traceable value.
        if (parent.txtPrintTraceable.getValue()) {
            attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.PartTracable(java.lang.String,java.lang.String):partNumber+traceable",
                    SalesUtil.getString("SalesOrderPrintGenerator.Part"), false, new CenteredRenderer()));
        } else {
            attributes.add(HyperElementTable.createClientProperty(
                    "bb2.partNumber", SalesUtil.getString("SalesOrderPrintGenerator.Part"), false,
                    new CenteredRenderer()));
        }

        attributes.add(HyperElementTable.createClientProperty("bb2.revision", SalesUtil.getString("SalesOrderPrintGenerator.Rev"), false,
                new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.salesItemDescription", SalesUtil.getString("SalesOrderPrintGenerator.Description"),
                false));
        // With transit time on, the ship date column uses a key that pairs the delivery date with
        // the delay days.
        if(parent.txtPrintTransitTime.getValue()){
        	attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.DeliveryDate(java.util.Date,java.lang.Integer):deliveryDate+delayDays",  SalesUtil.getString("SalesOrderPrintGenerator.ShipDate"), false, new CenteredRenderer()));
        }else{
            attributes.add(HyperElementTable.createClientProperty("bb2.deliveryDate", SalesUtil.getString("SalesOrderPrintGenerator.ShipDate"),

                    false, new CenteredRenderer()));
        }
        // Both branches show the same quantity field; only the header changes, because the recount
        // turns it into the unshipped quantity.
        if (!parent.txtPrintCompletedItems.getValue()) {
            attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.QtyAndUnit(java.math.BigDecimal,java.lang.String):quantityOrdered+unit", SalesUtil.getString("SalesOrderPrintGenerator.NetQty"),

                    false, new RightRenderer()));
        } else {
            attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.QtyAndUnit(java.math.BigDecimal,java.lang.String):quantityOrdered+unit", SalesUtil.getString("SalesOrderPrintGenerator.QtyOrdered"),

                    false, new RightRenderer()));
        }

        // The on-hand columns are filled by the listener below as elements are added, from values
        // in onhandMap; a part with no entry leaves the three cells empty.
        if (parent.parent != null && parent.parent.isOnhandMode()) {
            attributes.add(HyperElementTable.createClientProperty("onHand", SalesUtil.getString("SalesOrderPrintGenerator.OnHand"), false));
            attributes.add(HyperElementTable.createClientProperty("onOrder", SalesUtil.getString("SalesOrderPrintGenerator.OnOrder"), false));
            attributes.add(HyperElementTable.createClientProperty("onDemand", SalesUtil.getString("SalesOrderPrintGenerator.OnDemand"), false));
            table.getDataBox().addDataBoxListener(new DataBoxAdapter() {
                public void elementAdded(DataBoxEvent event) {
                    SalesOrderItemVO item = (SalesOrderItemVO) event.getElement().getUserObject();
                    BB2Part part = new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom());
                    BB2PartInventoryResult result = onhandMap.get(part);

                    if (result != null) {
                        event.getElement().putClientProperty("onHand", result.getOnhand());
                        event.getElement().putClientProperty("onOrder", result.getOnOrderQty());
                        event.getElement().putClientProperty("onDemand", result.getOnDemandQty());
                    }
                }

            });
        }
        // Overall mode leaves out list price and discount and shows only the net and extended
        // prices.
        if (!parent.txtOverall.getValue()) {
            attributes.add(HyperElementTable.createClientProperty(
                    "bb2.pricePerUnit", SalesUtil.getString("SalesOrderPrintGenerator.ListPrice"), false,
                    new ControlledDecimalRenderer()));
            attributes.add(HyperElementTable.createClientProperty("bb2.discount", SalesUtil.getString("SalesOrderPrintGenerator.Disc"), false,
                    new NumberRenderer()));
        }

        attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.RealPrice(java.math.BigDecimal,java.math.BigDecimal):pricePerUnit+discount",
                SalesUtil.getString("SalesOrderPrintGenerator.NetPrice"), false, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.extendPrice", SalesUtil.getString("SalesOrderPrintGenerator.EXTENDED"), false));
        // Registered for BB2Node elements, so the rows that installTableData adds use these
        // columns.
        table.registerElementClassAttributes(BB2Node.class, attributes);
        return table;
    }
}
