/*
 * Shows balance sheet account categories as a plain report tree table with one amount column. init
 * hides tree lines and icons and makes category names bold where a node has children or sits at
 * the top. installData rebuilds the data box from the category collection. It drops categories
 * hidden from reports, then gives each category with children a bold total row and blank spacer
 * rows. For report type "BS" it then ends with a combined liabilities and equity row. Client
 * properties mark the added rows so other code can tell them from category rows.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.AccountsChartCategoryVO;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.gl.category.AccountCategoryTreeTable;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.Component;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Icon;

import twaver.Element;
import twaver.ElementAttribute;
import twaver.Generator;

public class BalanceSheetReportTreeTable extends AccountCategoryTreeTable {

    /**
     * The no-argument constructor uses "BS", the one value that adds the closing liabilities and
     * equity row. It must not be null, since installData calls equalsIgnoreCase on it.
     */
    String categoryReportType ="";
    public BalanceSheetReportTreeTable(){
        this("BS");
    }
    public BalanceSheetReportTreeTable(String categoryReportType) {
        super();
        this.categoryReportType  = categoryReportType;
        // Runs after super() and after the report type is set.
        init();
    }

    @Override
    protected ArrayList<ElementAttribute> createColumns() {
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

        // The only extra column holds amounts, drawn by BalanceSheetCategoryAmountRenderer; the
        // tree column supplies the labels.
        ElementAttribute amountColumn = HyperElementTable.createClientProperty("amount", "", false);
        amountColumn.setExtraWidthAssignable(true);
        amountColumn.setRendererClass(BalanceSheetCategoryAmountRenderer.class.getName());
        attributes.add(amountColumn);
        return attributes;

    }

    private void init() {
        // A zero-size icon, so expand and collapse handles take no space.
        Icon noIcon = new Icon() {

            public void paintIcon(Component c, Graphics g, int x, int y) {
            }

            public int getIconWidth() {
                return 0;
            }

            public int getIconHeight() {
                return 0;
            }
        };
        getTree().putClientProperty("JTree.lineStyle", "None");
        getTree().setIconVisible(false);
        getTree().setExpandedIcon(noIcon);
        getTree().setCollapsedIcon(noIcon);
        // A BB2Node is bold when it has children or no parent. A leaf with a parent, or any other
        // element, keeps its plain name.
        getTree().setElementLabelGenerator(new Generator() {

            public Object generate(Object element) {
                String name = ((Element) element).getName();
                if (element instanceof BB2Node) {
                    BB2Node node = (BB2Node) element;
                    if (!node.isEmpty() || node.getParent() == null) {
                        return "<html><b>" + name + "</b></html>";
                    }
                }
                return name;
            }
        });

        // Blanks the tree column's header text.
        getColumnByName("table.column.tree").setDisplayName("");

        setShowVerticalLines(false);
        setShowHorizontalLines(true);

    }

    @Override
    protected boolean isTreeColumnExtend() {
        return true;
    }

    @Override
    public void installData(Collection<AccountsChartCategoryVO> data) {
        // Clearing first removes rows from an earlier call, including the total and blank rows
        // added below.
        getDataBox().clear();
        super.installData(data);
        // remove hidden categories
        for (int i = getTree().getRowCount() - 1; i >= 0; i--) {
            Element element = getTree().getElementByRowIndex(i);
            AccountsChartCategoryVO vo = (AccountsChartCategoryVO) element.getUserObject();
            if (!vo.isVisibleInReport()) {
                getDataBox().removeElement(element);
            }
        }

        // Also walks backwards. Rows added under the element at index i come after it, so indices
        // still to be visited stay valid.
        for (int i = getTree().getRowCount() - 1; i >= 0; i--) {
            Element element = getTree().getElementByRowIndex(i);
            if (!element.isEmpty()) {
                BB2Node totalNode = new BB2Node();
                String total = AccountingUtil.getString("CashFlowBudgetPane.Total");
                // A top-level category gets its total row directly. A nested one first gets a
                // blank row, so among its children come a blank row, the total, then another blank
                // row.
                if (element.getParent() == null) {
                    totalNode.setName("<html><b>" + element.getName() + " " + total);
                } else {
                    insertBlankRow(element);
                    totalNode.setName("<html><b>" + element.getName() + " " + total);
                }

                // Each total row becomes a child of the category it totals, under the same bold
                // name plus the localized "Total" word.
                totalNode.setParent(element);
                totalNode.putClientProperty("totalNode", Boolean.TRUE);
                getDataBox().addElement(totalNode);

                insertBlankRow(element);
            }
        }

        // A trailing blank row at the top level closes the report body.
        insertBlankRow(null);

        // the closing total row adds the liability and the equity categories, when the company has them
        if (categoryReportType .equalsIgnoreCase("BS") && getLiabilityCategory() != null && getEquityCategory() != null) {
            BB2Node liabilityAndEquityTotalNode = new BB2Node();
            // The name is built from a literal "TOTAL … AND …" around the two category names; for
            // example, "Liabilities" and "Equity" give "TOTAL Liabilities AND Equity".
            liabilityAndEquityTotalNode.setName("<html><b>TOTAL " + getLiabilityCategory().getCategoryName() + " AND " + getEquityCategory().getCategoryName());
            liabilityAndEquityTotalNode.putClientProperty("liabilityAndEquityTotalNode", Boolean.TRUE);
            getDataBox().addElement(liabilityAndEquityTotalNode);
        }
    }

    /**
     * A null parent puts the blank row at the top level.
     */
    private void insertBlankRow(Element parentElement) {
        BB2Node emptyNode = new BB2Node();
        emptyNode.setName("");
        emptyNode.setParent(parentElement);
        emptyNode.putClientProperty("blankNode", Boolean.TRUE);
        getDataBox().addElement(emptyNode);
    }
}
