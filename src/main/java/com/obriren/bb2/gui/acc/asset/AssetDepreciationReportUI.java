/*
 * A Swing screen that searches asset depreciation details for one fiscal year, optionally filtered
 * by asset, asset type, department, location and expense account. It shows them in a table with
 * one column per month of that year, and a shared header groups those month columns. Clicking
 * search runs changeFiscalYear, whose detail thread builds an AssetDepreciationReportData in
 * queryFromServer and passes it to setVO. setVO restores the filters, rebuilds the columns, loads
 * the rows and copies each row's monthly amounts onto its table node, keyed by the month string
 * that also names that month's column. retrieveVO performs the same query directly, and the print
 * hooks hand the table to AssetDepreciationReportPrintGenerator.
 */
package com.obriren.bb2.gui.acc.asset;

import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPCell;
import com.obriren.bb2.common.AssetDepreciateDetailReport;
import com.obriren.bb2.common.FiscalYearSettingsVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.base.FiscalYearComboBox;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.print.DefaultPrintSettingPane;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.AccountPickPane;
import com.obriren.bb2.gui.swing.AssetBrowserPickPane;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.ColumnGroup;
import com.obriren.bb2.gui.swing.GroupableTableColumnModel;
import com.obriren.bb2.gui.swing.GroupableTableHeaderUI;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberWithoutTailZeroRenderer;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.PrintInfoRenderer;
import com.obriren.bb2.gui.swing.WrapLayout;
import com.obriren.bb2.gui.swing.homepage.ColumnPane;
import com.obriren.bb2.gui.swing.renderer.AssetRenderer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;

import twaver.ElementAttribute;

/**
 * Editor for the asset depreciation report
 */
public class AssetDepreciationReportUI extends ClientUI implements DetailUI, PrintableDetailUI {

    /**
     * Uses the "MMM" pattern, which gives the short month name in the default locale; it formats
     * month column headers from each month's first date.
     */
    private SimpleDateFormat monthFormat = new SimpleDateFormat("MMM");

    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print,refresh|close");

    private FiscalYearComboBox cbYear = new FiscalYearComboBox();

    private AssetBrowserPickPane txtAsset = new AssetBrowserPickPane();

    private JTextField txtAssetType = new JTextField();

    private JTextField txtDepartment = new JTextField();

    private JTextField txtLocation = new JTextField();

    private AccountPickPane txtAccount = new AccountPickPane();

    private HyperElementTable table = new HyperElementTable();

    private JPanel northButtonPane = new JPanel(new WrapLayout(0, 0, 0));

    private BB2UIButton btnSearch = new BB2UIButton(BB2Translator.getString("ListOperationPane.Search"), IconStore.SEARCH_ICON);

    /**
     * True only while setVO selects the fiscal year in the combo; the search button's listener
     * ignores clicks while it is set.
     */
    private boolean adjusting = false;

    public AssetDepreciationReportUI() {
        initComponents();
        ClientUtil.setupWindow(this);
        ClientUtil.setupEnterKey(this, btnSearch);
    }

    private void initComponents() {
        setTitle(AccountingUtil.getString("AssetDepreciationReportUI.HeaderTitle"));
        northButtonPane.add(new ColumnPane(new JLabel(AccountingUtil.getString("AssetHomePageDepreciationSearchPane.Year")), cbYear));
        northButtonPane.add(new ColumnPane(new JLabel(AccountingUtil.getString("AssetUI.Asset")), txtAsset));
        northButtonPane.add(new ColumnPane(new JLabel(AccountingUtil.getString("AssetUI.AssetType")), txtAssetType));
        northButtonPane.add(new ColumnPane(new JLabel(AccountingUtil.getString("AssetUI.Department")), txtDepartment));
        northButtonPane.add(new ColumnPane(new JLabel(AccountingUtil.getString("AssetUI.Location")), txtLocation));
        northButtonPane.add(new ColumnPane(new JLabel(AccountingUtil.getString("AssetUI.ExpenseAccount")), txtAccount));
        northButtonPane.add(new ColumnPane(new JLabel(" "), btnSearch));
        // Gives the search button the same height as the account picker so it lines up with the
        // filter fields in the row.
        ClientUtil.setPreferredHeight(btnSearch, txtAccount.getPreferredSize().height);
        northButtonPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        add(northButtonPane, BorderLayout.NORTH);
        JPanel centerPane = new JPanel(new BorderLayout());
        centerPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        centerPane.add(new JScrollPane(table));
        add(centerPane, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);

        validate();
        btnSearch.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Clicks that arrive while setVO is updating the combo are dropped instead of
                // starting another search.
                if (!adjusting) {
                    changeFiscalYear();
                }
            }
        });
    }

    /**
     * Runs the search through an AbstractDetailThread. queryFromServer produces an
     * AssetDepreciationReportData, which actionPerformed casts and hands to setVO. A null result
     * shows the no-data message and leaves the table as it was.
     */
    private void changeFiscalYear() {
        new AbstractDetailThread(AssetDepreciationReportUI.this) {
            public void actionPerformed(Object data) throws Exception {
                if (data == null) {
                    CommonUI.showNoData(AssetDepreciationReportUI.this);
                } else {
                    setVO((AssetDepreciationReportData) data);
                }
            }

            @Override
            public Object queryFromServer() throws ServerActionException {
                FiscalYearSettingsVO year = cbYear.getSelectedFiscalYear();
                // Filter fields are sent as typed; a blank field is sent as its empty text.
                Collection<AssetDepreciateDetailReport> data = AccountingServerActionManager.getInstance().findAssetDepreciateDetails(year.getFy(), txtAsset.getText(),
                        txtAssetType.getText(), txtDepartment.getText(), txtLocation.getText(), txtAccount.getText());
                AssetDepreciationReportVO vo = new AssetDepreciationReportVO(year, data);
                AssetDepreciationReportData reportdata = new AssetDepreciationReportData();
                reportdata.setVO(vo);
                // The filter values are stored with the result so that setVO can write them back
                // into the fields.
                reportdata.setAccountNumber(txtAccount.getText());
                reportdata.setAssetNumber(txtAsset.getText());
                reportdata.setAssetType(txtAssetType.getText());
                reportdata.setDepartment(txtDepartment.getText());
                reportdata.setFy(year.getFy());
                reportdata.setLocation(txtLocation.getText());
                return reportdata;
            }
        }.execute();
    }

    /**
     * Filters and the year are restored from data before the vo check, so a null vo only refreshes
     * the fields and leaves the title, columns and rows untouched.
     */
    public void setVO(AssetDepreciationReportData data) {
        AssetDepreciationReportVO vo = data.getVO();
        txtAccount.setText(data.getAccountNumber());
        txtAsset.setText(data.getAssetNumber());
        txtAssetType.setText(data.getAssetType());
        txtDepartment.setText(data.getdepartment());
        txtLocation.setText(data.getLocation());
        cbYear.setSelectedItem(data.getFy());

        if (vo != null) {
            String title = AccountingUtil.getString("AssetDepreciationReportUI.HeaderTitle");
            // The title becomes the translated header text followed by " - " and the fiscal year
            // code, and the PDF and Excel exports reuse it.
            title += " - " + vo.getFiscalYear().getFy();
            setTitle(title);
            // Columns must be rebuilt before rows are installed so that the registered attributes
            // include this fiscal year's month columns.
            initTableColumns(vo);
            adjusting = true;
            cbYear.setSelectedItem(vo.getFiscalYear());
            adjusting = false;
            // Clearing first keeps rows from an earlier search from remaining beside the new ones.
            table.getDataBox().clear();
            table.installTableData(vo.getData());
            // Each node created by installTableData carries its AssetDepreciateDetailReport as its
            // user object, which the loop casts back.
            Iterator it = table.getDataBox().iterator();
            revalidate();
            while (it.hasNext()) {
                BB2Node node = (BB2Node) it.next();
                AssetDepreciateDetailReport reportVO = (AssetDepreciateDetailReport) node.getUserObject();
                Map<String, BigDecimal> numbers = reportVO.getDepreciate();
                if (numbers != null) {
                    Iterator<String> mapIT = numbers.keySet().iterator();
                    while (mapIT.hasNext()) {
                        String month = mapIT.next();
                        BigDecimal value = numbers.get(month);
                        // The month key is used unprefixed as the property name, exactly as
                        // createMonthColumn names its column, so each amount lands in its month's
                        // column. A month missing from the map leaves that node's cell empty.
                        node.putClientProperty(month, value);
                    }
                }
            }
        }

    }

    private String getColumnDisplayName(String key) {
        return AccountingUtil.getString("AssetDepreciationReportUI." + key);
    }

    /**
     * Prefixes the property with "bb2." and translates the header from
     * "AssetDepreciationReportUI." plus the key. For example, ("assetNumber", "AssetNumber") binds
     * bb2.assetNumber under the AssetDepreciationReportUI.AssetNumber text. extend marks whether
     * the column may take extra width.
     */
    private ElementAttribute createColumn(String propertyName, String i18nKey, boolean extend, TableCellRenderer renderer) {
        String prefix = "bb2.";
        ElementAttribute attr = HyperElementTable.createClientProperty(prefix + propertyName,
                getColumnDisplayName(i18nKey), false, renderer);
        attr.setExtraWidthAssignable(extend);
        return attr;
    }

    /**
     * Asks the server for the first date of the month key, formats it with "MMM" for the header,
     * and binds the column to the raw key with a two-decimal renderer.
     */
    private ElementAttribute createMonthColumn(String month) {
        Date date = null;
        try {
            date = AccountingServerActionManager.getInstance().getMonthFirstDate(month);
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
        String monthDisplayName = monthFormat.format(date);
        ElementAttribute attr = HyperElementTable.createClientProperty(month,
                monthDisplayName, false, new NumberwithTwoRenderer());
        attr.setExtraWidthAssignable(false);
        return attr;
    }


    /**
     * The column order is fixed: 14 fixed columns, then one column per fiscal month, then the two
     * current-year totals. The grouping at the end depends on that order.
     */
    private void initTableColumns(AssetDepreciationReportVO vo) {
        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
        att.add(createColumn("assetNumber", "AssetNumber", false, new AssetRenderer()));
        att.add(createColumn("assetType", "AssetType", false, new DefaultTableCellRenderer()));
        // Description is the only column allowed to take extra width.
        att.add(createColumn("description", "Description", true, new DefaultTableCellRenderer()));
        att.add(createColumn("quantity", "Quantity", false, new NumberWithoutTailZeroRenderer()));
        att.add(createColumn("departmentID", "Department", false, new CenteredRenderer()));
        att.add(createColumn("usingLife", "UsingLife", false, new UsingLifeRenderer()));
        att.add(createColumn("acquisitionCost", "AcquisitionCost", false, new NumberWithoutTailZeroRenderer()));
        att.add(createColumn("estimateDepreciate", "EstimateDepreciate", false, new NumberWithoutTailZeroRenderer()));
        att.add(createColumn("initialDepreciateCost", "InitialDepreciateCost", false, new NumberWithoutTailZeroRenderer()));
        att.add(createColumn("depreciatedAccm", "DepreciatedAccm", false, new NumberWithoutTailZeroRenderer()));
        att.add(createColumn("netSalvage", "NetSalvage",false, new NumberWithoutTailZeroRenderer()));
        att.add(createColumn("lastYearDepreciationAccm", "LastYearDepreciationAccm",false, new NumberWithoutTailZeroRenderer()));
        att.add(createColumn("undepreciatedBalance", "UndepreciatedBalance", false, new NumberWithoutTailZeroRenderer()));
        att.add(createColumn("monthDepreciationRate", "MonthDepreciationRate", false, new NumberWithoutTailZeroRenderer()));
        // Starts as an empty set, so if the server call fails no month columns are added and the
        // grouping loop below does nothing.
        Set<String> months = new HashSet<String>();
        try {
            // The months are derived from the fiscal year's start and end dates, and the columns
            // follow the order in which the returned set iterates.
            months = AccountingServerActionManager.getInstance().getYearMonths(vo.getFiscalYear().getStartDate(), vo.getFiscalYear().getEndDate());
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
        Iterator<String> it = months.iterator();
        while (it.hasNext()) {
            String month = it.next();
            att.add(createMonthColumn(month));
        }

        att.add(createColumn("currentYearDepreciateTotal", "CurrentYearDepreciateTotal", false, new NumberWithoutTailZeroRenderer()));
        att.add(createColumn("currentYearDepreciationAccm", "CurrentYearDepreciationAccm", false, new NumberWithoutTailZeroRenderer()));
        table.registerElementClassAttributes(BB2Node.class, att);
        table.getTableModel().reset();
        table.initExtendColumn();
        table.setEditable(true);
        // Each existing column is copied into a GroupableTableColumnModel, and the header UI is
        // swapped, so that columns can be drawn under a shared group header.
        GroupableTableColumnModel newModel = new GroupableTableColumnModel();
        TableColumnModel oldModel = table.getColumnModel();
        for (int i = 0; i < oldModel.getColumnCount(); i++) {
            newModel.addColumn(oldModel.getColumn(i));
        }
        table.setColumnModel(newModel);
        table.getTableHeader().setUI(new GroupableTableHeaderUI());
        ColumnGroup monthColumnName = new ColumnGroup(" ");
        // the month columns follow the 14 fixed columns above
        int columnStartIndex = 14;
        // With 12 months, for example, indexes 14 to 25 are grouped and the two total columns at
        // 26 and 27 stay outside. Adding or removing a fixed column requires changing
        // columnStartIndex.
        for (int i = columnStartIndex; i < columnStartIndex + months.size(); i++) {
            monthColumnName.add(newModel.getColumn(i));
        }
        newModel.addColumnGroup(monthColumnName);
    }

    /**
     * Shows a using life stored as a count of months as years and months text, on screen and in
     * the Excel and PDF exports.
     */
    public static class UsingLifeRenderer extends DefaultTableCellRenderer implements PrintInfoRenderer {
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // A value that isn't an Integer keeps the default renderer's text.
            if (value instanceof Integer) {
                int months = (Integer) value;
                setText(getShowintText(months));
            }
            return this;
        }

        /**
         * A null value writes no cell. An Integer is converted directly, and a String is parsed
         * first; a non-numeric String makes Integer.valueOf throw NumberFormatException out of
         * this method. Any other type writes nothing.
         */
        public void addPrintExcelCell(int colums, int row, Object vo, Object value, WritableCellFormat format, WritableSheet sheet) throws Exception {
            if (value == null) {
                return;
            }
            if (value instanceof Integer) {
                WritableCell cell = new Label(colums, row, getShowintText((Integer) value), format);
                sheet.addCell(cell);
            } else if (value instanceof String) {
                String text = value.toString();
                WritableCell cell = new Label(colums, row, getShowintText(Integer.valueOf(text)), format);
                sheet.addCell(cell);
            }
        }

        /**
         * Follows the same rules as the Excel cell, but returns null instead of a cell for null
         * values and for unsupported types.
         */
        public PdfPCell getPrintCell(Object vo, Object value, Font font) throws Exception {
            if (value == null) {
                return null;
            }
            if (value instanceof Integer) {
                PdfPCell cell = new PdfPCell();
                cell.setPhrase(TemplateGenerator.getPhraseFromText(getShowintText((Integer) value), font));
                return cell;
            } else if (value instanceof String) {
                String text = value.toString();
                PdfPCell cell = new PdfPCell();
                cell.setPhrase(TemplateGenerator.getPhraseFromText(getShowintText(Integer.valueOf(text)), font));
                return cell;
            }
            return null;
        }

        /**
         * Splits the count into whole years and remaining months. For example, 30 gives 2 and 6
         * and uses YearsAndMonths, 24 uses Years with "2", and 5 uses Months with "5". Both 0 and
         * any negative count, such as -5, giving 0 and -5, match no text branch and return "".
         */
        public static String getShowintText(int months) {
            String text = "";
            int year = months / 12;
            int month = months % 12;
            if (year > 0 && month > 0) {
                text = AccountingUtil.getString("AssetDepreciationReportUI.YearsAndMonths", new String[]{year + "", month + ""});
            } else if (year == 0 && month > 0) {
                text = AccountingUtil.getString("AssetDepreciationReportUI.Months", month + "");
            } else if (year > 0 && month == 0) {
                text = AccountingUtil.getString("AssetDepreciationReportUI.Years", year + "");
            } else if (year == 0 && month == 0) {
                text = "";
            }
            return text;
        }
    }


    public PrintSettingPane getConcretSettingPane() {
        return new DefaultPrintSettingPane(this, true);
    }

    /**
     * Each call creates a new generator bound to this screen, so an export reads the table as it
     * is at that moment.
     */
    public TemplateGenerator getConcretGenerator() {
        return new AssetDepreciationReportPrintGenerator(this);
    }

    public HyperElementTable getTable() {
        return table;
    }

    /**
     * Repeats the query in queryFromServer synchronously and ignores key; the two must be kept in
     * step when filters change.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        FiscalYearSettingsVO year = cbYear.getSelectedFiscalYear();
        Collection<AssetDepreciateDetailReport> data = AccountingServerActionManager.getInstance().findAssetDepreciateDetails(year.getFy(), txtAsset.getText(),
                txtAssetType.getText(), txtDepartment.getText(), txtLocation.getText(), txtAccount.getText());
        AssetDepreciationReportVO vo = new AssetDepreciationReportVO(year, data);
        AssetDepreciationReportData reportdata = new AssetDepreciationReportData();
        reportdata.setVO(vo);
        reportdata.setAccountNumber(txtAccount.getText());
        reportdata.setAssetNumber(txtAsset.getText());
        reportdata.setAssetType(txtAssetType.getText());
        reportdata.setDepartment(txtDepartment.getText());
        reportdata.setFy(year.getFy());
        reportdata.setLocation(txtLocation.getText());
        return reportdata;
    }

    /**
     * Ignores text and always answers the fiscal year currently selected in the combo.
     */
    public Object getLookUpPK(String text) {
        return cbYear.getSelectedFiscalYear();
    }

    /**
     * Carries one search result together with the filter values that produced it. The string
     * fields start empty and vo starts null, and setVO on the screen rebuilds the table only when
     * vo is set.
     */
    public static class AssetDepreciationReportData {
        String fy = "";
        String assetNumber = "";
        String assetType = "";
        String department = "";
        String location = "";
        String accountNumber = "";
        AssetDepreciationReportVO vo = null;

        public AssetDepreciationReportData() {
        }


        public void setFy(String fy) {
            this.fy = fy;
        }

        public void setAssetNumber(String assetNumber) {
            this.assetNumber = assetNumber;
        }

        public void setAssetType(String assetType) {
            this.assetType = assetType;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public void setVO(AssetDepreciationReportVO vo) {
            this.vo = vo;
        }

        public String getFy() {
            return fy;
        }

        public String getAssetNumber() {
            return assetNumber;
        }

        public String getAssetType() {
            return assetType;
        }

        public String getdepartment() {
            return department;
        }

        public String getLocation() {
            return location;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public AssetDepreciationReportVO getVO() {
            return vo;
        }
    }

}
