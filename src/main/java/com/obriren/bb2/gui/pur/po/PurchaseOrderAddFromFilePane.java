/*
 * Imports purchase orders from the first sheet of an Excel workbook and creates them on the
 * server. The start row and the 1-based column of each field are edited in text fields, loaded
 * from and saved to the "POIMPORTSETTING" properties group. openFile validates those settings,
 * copies them into int fields, and calls readPurchaseOrderFromFile. That method groups the rows by
 * vendor sales order, and openFile shows one tab per group. add() then creates one purchase order
 * per group, attaches numbered items, and collects listing rows in result, which the list returned
 * by getFollowingUI pages over. add() depends on poImport having been set by an earlier successful
 * read.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.common.PurchaseOrderListResult;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.FileChooserManager;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import jxl.Sheet;
import jxl.Workbook;

public class PurchaseOrderAddFromFilePane extends AddActionPane {

    private JTextField txtFile = new JTextField();
    private JTabbedPane tabPane = new JTabbedPane();
    /**
     * Set only after a read returns data, so the file name shown always belongs to the tabs built
     * from it.
     */
    private File file = null;
    /**
     * Assigned from every read that does not throw. A read that rejects the data leaves it null,
     * so add() then reports no data.
     */
    private Collection<PurchaseOrderFromFileData> poImport = null;
    /**
     * Listing rows for the orders created by add(); rows are appended and never cleared here, and
     * the following list UI replaces the list with refreshed copies.
     */
    private ArrayList<PurchaseOrderListResult> result = new ArrayList<PurchaseOrderListResult>();
    /**
     * Maps property keys to the setting fields so ClientUtil can load and save them as one group.
     */
    private HashMap<String, JComponent> settingMap = new HashMap<String, JComponent>();

    /**
     * Row and column settings are 1-based; the reader subtracts 1 for the sheet's zero-based
     * indices, so column 2 is sheet column B.
     */
    private int rowStart = 2;
    private int columnOrderNumber = 2;
    private int columnItemNumber = 3;
    private int columnPartNumber = 5;
    private int columnDescription = 6;
    private int columnQuantityOrdered = 7;
    private int columnUom = 8;
    private int columnExtPrice = 9;
    private int columnCurrency = 10;
    private int columnDateRequired = 11;
    private int columnVendorId = 12;
    private int columnVendorName = 13;
    private int columnRelatedDoc = 14;

    /**
     * The editable copies of the settings; the int fields take these values only after openFile
     * has validated every one.
     */
    private JTextField txtRowStart = new JTextField("2");
    private JTextField txtColumnOrderNumber = new JTextField("2");
    private JTextField txtColumnItemNumber = new JTextField("3");
    private JTextField txtColumnPartNumber = new JTextField("5");
    private JTextField txtColumnDescription = new JTextField("6");
    private JTextField txtColumnQuantityOrdered = new JTextField("7");
    private JTextField txtColumnUom = new JTextField("8");
    private JTextField txtColumnExtPrice = new JTextField("9");
    private JTextField txtColumnCurrency = new JTextField("10");
    private JTextField txtColumnDateRequired = new JTextField("11");
    private JTextField txtColumnVendorId = new JTextField("12");
    private JTextField txtColumnVendorName = new JTextField("13");
    private JTextField txtColumnRelatedDoc = new JTextField("14");

    /**
     * Construct the import pane and load the saved column settings.
     */
    public PurchaseOrderAddFromFilePane() {
        // Lays out the setting fields before they are registered, so the saved values can be
        // applied to the components that are already placed.
        init();
        settingMap.put("ROWSTART", txtRowStart);
        settingMap.put("COLUMNORDERNUMBER", txtColumnOrderNumber);
        settingMap.put("COLUMNITEMNUMBER", txtColumnItemNumber);
        settingMap.put("COLUMNPARTNUMBER", txtColumnPartNumber);
        settingMap.put("COLUMNDESCRIPTION", txtColumnDescription);
        settingMap.put("COLUMNQUANTITYORDERED", txtColumnQuantityOrdered);
        settingMap.put("COLUMNUOM", txtColumnUom);
        settingMap.put("COLUMNEXTPRICE", txtColumnExtPrice);
        settingMap.put("COLUMNCURRENCY", txtColumnCurrency);
        settingMap.put("COLUMNDATEREQUIRED", txtColumnDateRequired);
        settingMap.put("COLUMNVENDORID", txtColumnVendorId);
        settingMap.put("COLUMNVENDORNAME", txtColumnVendorName);
        settingMap.put("COLUMNRELATEDDOC", txtColumnRelatedDoc);
        ClientUtil.loadProperties("POIMPORTSETTING", settingMap);
    }

    /**
     * Build the layout.
     */
    private void init() {
        setLayout(new BorderLayout());

        // Holds the file label, the read-only style name field and the open button in one row
        // above the settings grid.
        JPanel topPane = new JPanel(new BorderLayout());

        JLabel lbFile = new JLabel(PurchasingUtil.getString("PurchaseOrderAddFromFilePane.File"));
        ClientUtil.setRequisiteLabel(lbFile);

        BB2UIButton btnFile = new BB2UIButton(IconStore.OPEN_ICON);
        btnFile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                openFile();
            }
        });

        topPane.add(lbFile, BorderLayout.WEST);
        topPane.add(txtFile);
        topPane.add(btnFile, BorderLayout.EAST);

        tabPane.setPreferredSize(new Dimension(700, 400));

        // Eight columns alternate label and field across four rows; the constraint strings below
        // are "column,row".
        JPanel bottomPane = new JPanel(new TableLayoutEx(new double[]{-2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0},
                new double[]{-2.0, -2.0, -2.0, -2.0}, 0, 0));

        bottomPane.add(new JLabel(PurchasingUtil.getString("PurchaseOrderAddFromFilePane.OrderNumberColumn")), "0,0");
        bottomPane.add(txtColumnOrderNumber, "1,0");
        bottomPane.add(new JLabel(PurchasingUtil.getString("PurchaseOrderAddFromFilePane.ItemNumberColumn")), "2,0");
        bottomPane.add(txtColumnItemNumber, "3,0");
        bottomPane.add(new JLabel(PurchasingUtil.getString("PurchaseOrderAddFromFilePane.PartNumberColumn")), "4,0");
        bottomPane.add(txtColumnPartNumber, "5,0");
        bottomPane.add(new JLabel(PurchasingUtil.getString("PurchaseOrderAddFromFilePane.DescriptionColumn")), "6,0");
        bottomPane.add(txtColumnDescription, "7,0");
        bottomPane.add(new JLabel(PurchasingUtil.getString("PurchaseOrderAddFromFilePane.QuantityOrderedColumn")), "0,1");
        bottomPane.add(txtColumnQuantityOrdered, "1,1");
        bottomPane.add(new JLabel(PurchasingUtil.getString("PurchaseOrderAddFromFilePane.UomColumn")), "2,1");
        bottomPane.add(txtColumnUom, "3,1");
        bottomPane.add(new JLabel(PurchasingUtil.getString("PurchaseOrderAddFromFilePane.ExtPriceColumn")), "4,1");
        bottomPane.add(txtColumnExtPrice, "5,1");
        bottomPane.add(new JLabel(PurchasingUtil.getString("PurchaseOrderAddFromFilePane.CurrencyColumn")), "6,1");
        bottomPane.add(txtColumnCurrency, "7,1");
        bottomPane.add(new JLabel(PurchasingUtil.getString("PurchaseOrderAddFromFilePane.DateRequiredColumn")), "0,2");
        bottomPane.add(txtColumnDateRequired, "1,2");
        bottomPane.add(new JLabel(PurchasingUtil.getString("PurchaseOrderAddFromFilePane.VendorIdColumn")), "2,2");
        bottomPane.add(txtColumnVendorId, "3,2");
        bottomPane.add(new JLabel(PurchasingUtil.getString("PurchaseOrderAddFromFilePane.VendorNameColumn")), "4,2");
        bottomPane.add(txtColumnVendorName, "5,2");
        bottomPane.add(new JLabel(PurchasingUtil.getString("PurchaseOrderAddFromFilePane.RelatedDocColumn")), "6,2");
        bottomPane.add(txtColumnRelatedDoc, "7,2");
        bottomPane.add(new JLabel(PurchasingUtil.getString("PurchaseOrderAddFromFilePane.InitialRow")), "0,3");
        bottomPane.add(txtRowStart, "1,3");

        JPanel oprationPane = new JPanel(new BorderLayout());
        oprationPane.add(bottomPane, BorderLayout.SOUTH);
        oprationPane.add(topPane);

        // The file row and settings sit at the top, and the tabs with the imported orders take the
        // remaining space.
        add(oprationPane, BorderLayout.NORTH);

        add(tabPane);
    }

    /**
     * Open a file chooser to choose a excel file.
     */
    private void openFile() {
        // Each check shows its own message and stops at the first invalid field, so nothing is
        // saved or read until all thirteen settings pass.
        if (!ClientUtil.isInteger(PurchasingUtil.getString("PurchaseOrderAddFromFilePane.OrderNumberColumn"), txtColumnOrderNumber, this)) {
            return;
        }
        if (!ClientUtil.isInteger(PurchasingUtil.getString("PurchaseOrderAddFromFilePane.ItemNumberColumn"), txtColumnItemNumber, this)) {
            return;
        }
        if (!ClientUtil.isInteger(PurchasingUtil.getString("PurchaseOrderAddFromFilePane.PartNumberColumn"), txtColumnPartNumber, this)) {
            return;
        }
        if (!ClientUtil.isInteger(PurchasingUtil.getString("PurchaseOrderAddFromFilePane.DescriptionColumn"), txtColumnDescription, this)) {
            return;
        }
        if (!ClientUtil.isInteger(PurchasingUtil.getString("PurchaseOrderAddFromFilePane.QuantityOrderedColumn"), txtColumnQuantityOrdered, this)) {
            return;
        }
        if (!ClientUtil.isInteger(PurchasingUtil.getString("PurchaseOrderAddFromFilePane.UomColumn"), txtColumnUom, this)) {
            return;
        }
        if (!ClientUtil.isInteger(PurchasingUtil.getString("PurchaseOrderAddFromFilePane.ExtPriceColumn"), txtColumnExtPrice, this)) {
            return;
        }
        if (!ClientUtil.isInteger(PurchasingUtil.getString("PurchaseOrderAddFromFilePane.CurrencyColumn"), txtColumnCurrency, this)) {
            return;
        }
        if (!ClientUtil.isInteger(PurchasingUtil.getString("PurchaseOrderAddFromFilePane.DateRequiredColumn"), txtColumnDateRequired, this)) {
            return;
        }
        if (!ClientUtil.isInteger(PurchasingUtil.getString("PurchaseOrderAddFromFilePane.VendorIdColumn"), txtColumnVendorId, this)) {
            return;
        }
        if (!ClientUtil.isInteger(PurchasingUtil.getString("PurchaseOrderAddFromFilePane.VendorNameColumn"), txtColumnVendorName, this)) {
            return;
        }
        if (!ClientUtil.isInteger(PurchasingUtil.getString("PurchaseOrderAddFromFilePane.RelatedDocColumn"), txtColumnRelatedDoc, this)) {
            return;
        }
        if (!ClientUtil.isInteger(PurchasingUtil.getString("PurchaseOrderAddFromFilePane.InitialRow"), txtRowStart, this)) {
            return;
        }

        // Saved before the file chooser opens, so valid settings persist even if the user cancels
        // the chooser.
        ClientUtil.saveProperties("POIMPORTSETTING", settingMap);

        // These int fields are what readPurchaseOrderFromFile reads, so they must be set before it
        // is called.
        rowStart = Integer.valueOf(txtRowStart.getText());
        columnOrderNumber = Integer.valueOf(txtColumnOrderNumber.getText());
        columnItemNumber = Integer.valueOf(txtColumnItemNumber.getText());
        columnPartNumber = Integer.valueOf(txtColumnPartNumber.getText());
        columnDescription = Integer.valueOf(txtColumnDescription.getText());
        columnQuantityOrdered = Integer.valueOf(txtColumnQuantityOrdered.getText());
        columnUom = Integer.valueOf(txtColumnUom.getText());
        columnExtPrice = Integer.valueOf(txtColumnExtPrice.getText());
        columnCurrency = Integer.valueOf(txtColumnCurrency.getText());
        columnDateRequired = Integer.valueOf(txtColumnDateRequired.getText());
        columnVendorId = Integer.valueOf(txtColumnVendorId.getText());
        columnVendorName = Integer.valueOf(txtColumnVendorName.getText());
        columnRelatedDoc = Integer.valueOf(txtColumnRelatedDoc.getText());

        // Null when the chooser is cancelled; the previous file, tabs and data then stay as they
        // were.
        File tempFile = FileChooserManager.getSelectedFile(this, FileChooserManager.XLS_FILTER);
        if (tempFile != null) {

            try {
                // Read data from file.
                poImport = readPurchaseOrderFromFile(tempFile);
            } catch (Exception e) {
                // Covers workbook errors and failures in the server lookups; the earlier tabs and
                // file name are left unchanged.
                ClientUtil.showException(this, e);
                return;
            }
            // Null means the reader has already shown a message for the first invalid row.
            if (poImport == null) {
                return;
            }

            file = tempFile;
            txtFile.setText(file.getName());

            // Set tab pane.
            tabPane.removeAll();
            for (PurchaseOrderFromFileData item : poImport) {
                tabPane.add(new PurchaseOrderAddFromFileItemPane(item), item.getVendorSalesOrder());
            }
            // Needed so the container lays out the tabs that were added after it was shown.
            tabPane.revalidate();
        }
    }

    /**
     * Read Data From a file.
     *
     * @param file the excel file to read
     * @return the orders grouped by vendor sales order, or null if the data is invalid
     * @throws Exception if the file cannot be read
     */
    private Collection<PurchaseOrderFromFileData> readPurchaseOrderFromFile(File file) throws Exception {

        // A TreeMap sorts the orders by their order-number string, so "10" comes before "9".
        Map<String, PurchaseOrderFromFileData> map = new TreeMap<String, PurchaseOrderFromFileData>();

        Workbook workbook = Workbook.getWorkbook(file);
        Sheet sheet = workbook.getSheet(0);

        // With rowStart 2 the loop begins at index 1 and skips one header row. The first blank
        // order-number cell ends the read, so rows after a gap are ignored.
        for (int row = rowStart - 1; row < sheet.getRows(); row++) {
            String vendorSalesOrder = sheet.getCell(columnOrderNumber - 1, row).getContents();
            if (vendorSalesOrder == null || "".equals(vendorSalesOrder.trim())) {
                break;
            }
            String itemNumber = sheet.getCell(columnItemNumber - 1, row).getContents();
            String partNumber = sheet.getCell(columnPartNumber - 1, row).getContents();
            String description = sheet.getCell(columnDescription - 1, row).getContents();

            // Any invalid value aborts the whole import with null, so a file is never partly
            // imported.
            String quantityOrderedString = sheet.getCell(columnQuantityOrdered - 1, row).getContents();
            if (!isDoubleDigit(PurchasingUtil.getString("PurchaseOrderItemFromFileTable.Quantity"), quantityOrderedString,
                    this)) {
                return null;
            }
            BigDecimal quantityOrdered = new BigDecimal(ClientUtil.getStringNumber(quantityOrderedString));

            String unit = sheet.getCell(columnUom - 1, row).getContents();

            String extPriceString = sheet.getCell(columnExtPrice - 1, row).getContents();
            if (!isDoubleDigit(PurchasingUtil.getString("PurchaseOrderItemFromFileTable.ExtPrice"), extPriceString, this)) {
                return null;
            }
            BigDecimal extPrice = new BigDecimal(ClientUtil.getStringNumber(extPriceString));

            String currency = sheet.getCell(columnCurrency - 1, row).getContents();

            String dateRequiredString = sheet.getCell(columnDateRequired - 1, row).getContents();
            // Accepts only a four-digit year and a one- or two-digit month and day separated by
            // dots; any other layout aborts the import.
            boolean validDateRequired = dateRequiredString.matches("^[0-9]{4}\\.[0-9]{1,2}\\.[0-9]{1,2}$");
            if (!validDateRequired) {
                CommonUI.showMessage(this, PurchasingUtil.getString("PurchaseOrderItemFromFileTable.InvalidDate", dateRequiredString));
                return null;
            }
            String[] dateRequiredStrings = dateRequiredString.split("\\.");

            Calendar c = Calendar.getInstance();
            // The month is reduced by one because Calendar months are zero-based. The instance is
            // lenient, so a month of 13 rolls into the next year. Time-of-day fields are not
            // cleared, so the Date carries the current time.
            c.set(Integer.valueOf(dateRequiredStrings[0]), Integer.valueOf(dateRequiredStrings[1]) - 1, Integer.valueOf(dateRequiredStrings[2]));
            Date dateRequired = c.getTime();

            String vendorId = sheet.getCell(columnVendorId - 1, row).getContents();

            String vendorName = sheet.getCell(columnVendorName - 1, row).getContents();

            String relatedDoc = sheet.getCell(columnRelatedDoc - 1, row).getContents();

            // The first row of an order sets its vendor, name, currency and related document;
            // later rows with the same order number only add items, and their header columns are
            // ignored.
            PurchaseOrderFromFileData order = map.get(vendorSalesOrder);

            if (order == null) {
                // The vendor is checked once per new order; a failed check aborts the whole
                // import.
                if (!CVAddressActionManager.isAddressExistent(this, vendorId)) {
                    return null;
                }
                order = new PurchaseOrderFromFileData();
                order.setVendorSalesOrder(vendorSalesOrder);
                order.setRelatedDoc(relatedDoc);
                order.setVendorId(vendorId);
                order.setVendorName(vendorName);
                order.setCurrency(currency);
                map.put(vendorSalesOrder, order);
            }

            PurchaseOrderItemFromFileData item = new PurchaseOrderItemFromFileData();
            item.setItemNumber(itemNumber);

            // A blank part number maps to the fixed key PartPK("NA", "P/A") without a server
            // lookup.
            if (partNumber == null || "".equalsIgnoreCase(partNumber.trim())) {
                item.setPk(new PartPK("NA", "P/A"));
            } else {
                // Matches part numbers by pattern and fetches every match. The first match becomes
                // the item's part, and the full list is kept on the item when there is more than
                // one match.
                Collection<PartBasicInfo> allPartsLike = EngServerActionManager.getInstance().findPartsByPartLike(
                        partNumber, "", 0, Integer.MAX_VALUE);
                if (allPartsLike == null || allPartsLike.isEmpty()) {
                    CommonUI.showMessage(this, PurchasingUtil.getString("PurchaseOrderAddFromFilePane.Partdonotexist", partNumber));
                    return null;
                } else {
                    PartBasicInfo partInfo = allPartsLike.iterator().next();
                    item.setPk(partInfo.getPartPk());
                    if (allPartsLike.size() > 1) {
                        item.setAllPartsLike(allPartsLike);
                    }
                }
            }

            item.setDescription(description);
            item.setQuantityOrdered(quantityOrdered);
            item.setUnit(unit);
            item.setApNet(extPrice);
            // Unit cost is the extended price divided by the quantity, rounded half-up to the
            // company decimal length: 10 / 3 with 2 decimals gives 3.33. A quantity of 0 makes
            // divide throw ArithmeticException, which openFile shows.
            item.setCostPerUnit(extPrice.divide(quantityOrdered, CompanySettingsUtil.getDecimalLength(), BigDecimal.ROUND_HALF_UP));
            item.setDateRequired(dateRequired);
            order.getItems().add(item);
        }
        // Values come in ascending order-number order, and openFile builds its tabs in that order.
        return map.values();
    }

    /**
     * Confirm whether the given string is a digit.
     *
     * @param property property name
     * @param value    string
     * @param parent   component to show the message on, or null to show none
     * @return true if the string is a digit
     */
    private static boolean isDoubleDigit(String property, String value, Component parent) {
        // Accepts unsigned digits with an optional decimal part, so "12.50" passes while "-3" or
        // "1,000" fail; a missing value and a malformed one get the same required-field message.
        if (value == null || value.equals("")) {
            if (parent != null) {
                CommonUI.showMessage(parent, BB2Translator.getGeneralString("CommonUI.Required", StringUtil.removeLastColon(property)));
            }
            return false;
        }

        value = value.trim();
        if (!value.matches("^[0-9]*(\\.[0-9]*)?$")) {
            if (parent != null) {
                CommonUI.showMessage(parent, BB2Translator.getGeneralString("CommonUI.Required", StringUtil.removeLastColon(property)));
            }
            return false;
        }
        return true;
    }

    @Override
    public boolean add() throws Exception {

        ClientUtil.trimWindowTextFields(this);

        if (poImport == null || poImport.isEmpty()) {
            CommonUI.showNoData(this);
            return false;
        }

        // Item numbers are padded to at least three digits, so index 0 becomes "001".
        NumberFormat format = NumberFormat.getIntegerInstance();
        format.setMinimumIntegerDigits(3);

        // generate po for vendor.
        for (PurchaseOrderFromFileData order : poImport) {
            // The server creates an empty order for the vendor and assigns its number, which the
            // item records and the final update need.
            PurchaseOrderVO po = PurchasingServerActionManager.getInstance().addPurchaseOrder(order.getVendorId());
            po.setRelatedDoc(order.getRelatedDoc());
            po.setVendorSalesOrder(order.getVendorSalesOrder());
            // A HashSet keeps no order; the padded item numbers carry the row order instead.
            Set<PurchaseOrderItemVO> purchaseOrderItem = new HashSet<PurchaseOrderItemVO>();
            for (int index = 0; index < order.getItems().size(); index++) {
                PurchaseOrderItemFromFileData item = order.getItems().get(index);
                // The server builds each item for the part and quantity; the file's cost, unit,
                // description and required date then override its values.
                PurchaseOrderItemVO poItem = PurchasingServerActionManager.getInstance().initPurchaseOrderItemForPart(
                        po.getPurchaseOrderNumber(), format.format(index + 1), item.getPk(), item.getQuantityOrdered());
                poItem.setCostPerUnit(item.getCostPerUnit());
                poItem.setUnit(item.getUnit());
                poItem.setDescription(item.getDescription());
                poItem.setDateRequired(item.getDateRequired());
                // The original date is set to the required date read from the file.
                poItem.setOriginal(item.getDateRequired());
                purchaseOrderItem.add(poItem);
            }

            po.setPurchaseOrderItem(purchaseOrderItem);
            // Saves the full item set in one update after the whole order has been built.
            PurchasingServerActionManager.getInstance().updatePurchaseOrder(po);

            // Fetches only the first listing row for the new order number.
            result.addAll(PurchasingServerActionManager.getInstance().findPurchaseOrderByPoNumber(
                    po.getPurchaseOrderNumber(), 0, 1));
        }

        return true;
    }

    @Override
    public ClientUI getFollowingUI() throws Exception {
        // The list's total is the size of result, so it shows only the orders created by add().
        return new PurchaseOrderListUI(false) {

            @Override
            public int getTotalCount() throws ServerActionException {
                return result.size();
            }

            @Override
            public Collection queryFromServer(
                    int firstIndex, int maxLength) throws ServerActionException {
                ArrayList<PurchaseOrderListResult> temp = new ArrayList<PurchaseOrderListResult>();
                int size = result.size();
                for (int i = 0; i < size; i++) {
                    temp.addAll(PurchasingServerActionManager.getInstance().findPurchaseOrderByPoNumber(
                            result.get(i).getPoNumber(), 0, 1));
                }
                result = temp;
                return result;
            }

        };
    }
}
