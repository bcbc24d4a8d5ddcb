/*
 * Shows account categories as a tree with extra attribute columns, striped rows and red cells for
 * flagged formula errors. installData turns a flat list of category values into a parent-child
 * tree. It uses a temporary TTree to put the nodes in display order before copying them into this
 * table's own data box. It then records the asset, liability and equity categories by type code
 * for the getters. setSelectedCategory moves the selection to one category by id.
 */
package com.obriren.bb2.gui.acc.gl.category;

import com.obriren.bb2.common.AccountsChartCategoryVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.BooleanRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperTTreeTable;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.table.TableCellRenderer;

import twaver.Element;
import twaver.ElementAttribute;
import twaver.Node;
import twaver.tree.TTree;

/**
 * The account category tree table
 */
public class AccountCategoryTreeTable extends HyperTTreeTable {

    /**
     * Set by installData from nodes whose category type is "A", "L" or "E"; null until a node of
     * that type is loaded.
     */
    private AccountsChartCategoryVO assetCategory = null;
    private AccountsChartCategoryVO liabilityCategory = null;
    private AccountsChartCategoryVO equityCategory = null;

    private BB2Node assetCategoryNode = null;
    private BB2Node liabilityCategoryNode = null;
    private BB2Node equityCategoryNode = null;

    /**
     * Registers the columns for BB2Node elements and renames the tree column; the root is hidden,
     * so top-level categories appear as the first rows.
     */
    public AccountCategoryTreeTable() {
        registerElementClassAttributes(BB2Node.class, createColumns());
        setElementClass(BB2Node.class);
        getColumnByName("table.column.tree")
                .setDisplayName(AccountingUtil.getString("AccountCategoryTreeTable.Category"));
        getTableModel().getPublishedColumn(0).setExtraWidthAssignable(isTreeColumnExtend());
        initExtendColumn();
        getTree().setRootVisible(false);
    }

    protected boolean isTreeColumnExtend() {
        return true;
    }

    /**
     * Unselected rows get a stripe, which is also applied to child components when the renderer is
     * a panel. "FormuaError" set to Boolean true paints column 2 red; null or false restripes the
     * row. Example: an unselected row 3 flagged true is white in every column but column 2, which
     * is red. Any non-null flag must be a Boolean or the cast fails. Selected rows keep the
     * background from super.
     */
    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        Component component = super.prepareRenderer(renderer, row, column);
        Element element = getElementByRowIndex(row);
        Element currentElement = getElementByRowIndex(row);
        if (currentElement == null) {
            return component;
        }
        Color bg = null;
        // stripe the rows that are not selected
        if (!currentElement.isSelected()) {
            // Row 0 and other even rows are grey (238, 238, 238); odd rows are white.
            if (row % 2 == 0) {
                bg = new Color(238, 238, 238);
            } else {
                bg = Color.WHITE;
            }
            
            component.setBackground(bg);
            if (component instanceof JPanel) {
                JPanel jp = (JPanel) component;
                for (int i = 0; i < jp.getComponentCount(); i++) {
                    jp.getComponent(i).setBackground(bg);
                }
            }
        }
        if (element.getClientProperty("FormuaError") == null) {
            if (!element.isSelected()) {
                if (row % 2 == 0) {
                    bg = new Color(238, 238, 238);
                } else {
                    bg = Color.WHITE;
                }
                component.setBackground(bg);
            }
        } else if (((Boolean) element.getClientProperty("FormuaError"))) {
            if (column == 2) {
                component.setBackground(Color.red);
            }
        } else {
            if (!element.isSelected()) {
                if (row % 2 == 0) {
                    bg = new Color(238, 238, 238);
                } else {
                    bg = Color.WHITE;
                }
                component.setBackground(bg);
            }
        }
        // The same rule for "YearBalanceFormuaError", marking column 3 red. It runs after the
        // check above, so its unflagged branches restripe the row but skip column 2, which the
        // check above has already coloured, so the red set for column 2 is kept.
        if (element.getClientProperty("YearBalanceFormuaError") == null) {
            if (!element.isSelected() && column != 2) {
                if (row % 2 == 0) {
                    bg = new Color(238, 238, 238);
                } else {
                    bg = Color.WHITE;
                }
                component.setBackground(bg);
            }
        } else if (((Boolean) element.getClientProperty("YearBalanceFormuaError"))) {
            if (column == 3) {
                component.setBackground(Color.red);
            }
        } else {
            if (!element.isSelected() && column != 2) {
                if (row % 2 == 0) {
                    bg = new Color(238, 238, 238);
                } else {
                    bg = Color.WHITE;
                }
                component.setBackground(bg);
            }
        }
        return component;
    }

    /**
     * Returns the ii, formula and visibleInReport columns in that order; only visibleInReport is
     * editable, and formula is drawn by the formula renderer.
     */
    protected ArrayList<ElementAttribute> createColumns() {
        ArrayList<ElementAttribute> columnAry = new ArrayList<ElementAttribute>();
        ElementAttribute hiddenColumn = createColumn("ii", "ID", CenteredRenderer.class, false, false);
        columnAry.add(hiddenColumn);
        ElementAttribute numberColumn = createColumn("index", "Index", CenteredRenderer.class, false, true);
        numberColumn.setJavaClass(Integer.class);
        columnAry.add(createColumn("formula", "Formula", AccountCategoryFormulaRenderer.class, false, false));
        columnAry.add(createColumn("visibleInReport", "VisibleInReport", BooleanRenderer.class, false, true));

        return columnAry;
    }

    /**
     * Create an attribute column
     *
     * @param attribution the attribution name for the column
     * @param rendererClass the class for rendering the column
     * @param expand the user should or not expand the column to be wider than
     * its initial setting
     * @return the generated column
     */
    protected ElementAttribute createColumn(String attribution, String id, Class rendererClass, boolean expand, boolean editable) {
        // Example: ("formula", "Formula", ...) binds the client property "bb2.formula" and takes
        // its header text from the resource key "AccountCategoryTreeTable.Formula".
        ElementAttribute ea = HyperElementTable.createClientProperty("bb2." + attribution,
                AccountingUtil.getString("AccountCategoryTreeTable." + id), editable, rendererClass.getName());
        ea.setExtraWidthAssignable(expand);
        return ea;
    }

    /**
     * A null list returns without touching the table. Each value needs a distinct getIi, since
     * nodes are found by that id. getCategoryType must be non-null, since equals is called on it
     * below.
     */
    public void installData(Collection<AccountsChartCategoryVO> list) {
        if (list == null) {
            return;
        }

        TTree tree = new TTree();
        Iterator<AccountsChartCategoryVO> it = list.iterator();
        while (it.hasNext()) {
            AccountsChartCategoryVO element = it.next();
            Node temp = new Node(element.getIi());
            temp.setUserObject(element);
            temp.setIcon(ClientUtil.getIconPath("module.gif"));
            temp.setName(element.getCategoryName());
            tree.getDataBox().addElement(temp);
        }
        // Parents are linked in a second pass, after the first pass has created a node for every
        // value, so a value listed before its parent still finds the parent's node.
        it = list.iterator();
        while (it.hasNext()) {
            AccountsChartCategoryVO element = it.next();
            Node temp = (Node) tree.getDataBox().getElementByID(element.getIi());
            Node parent = (Node) tree.getDataBox().getElementByID(element.getParentCategory());
            temp.setParent(parent);
        }
        // Expanding everything gives each node a row, and rows list each parent before its
        // children. So when a child is copied below, its parent is already in this table's data
        // box. A collapsed node's children would have no row and would be skipped.
        tree.setRootVisible(false);
        tree.expandAll();
        for (int i = 0; i < tree.getRowCount(); i++) {
            Element es = tree.getElementByRowIndex(i);
            BB2Node newNode = new BB2Node(es.getID());
            newNode.setName(es.getName());
            newNode.setIcon(es.getIconURL());
            newNode.setUserObject(es.getUserObject());
            if (es.getParent() != null) {
                newNode.setParent(getDataBox().getElementByID(es.getParent().getID()));
            }

            getDataBox().addElement(newNode);
        }
        getTree().expandAll();
        // Every element in the data box is cast to BB2Node. When several nodes share a type code,
        // the last one iterated is kept.
        Iterator dit = getDataBox().iterator();
        while (dit.hasNext()) {
            BB2Node node = (BB2Node) dit.next();
            AccountsChartCategoryVO cvo = (AccountsChartCategoryVO) node.getUserObject();
            if (cvo.getCategoryType().equals("A")) {
                assetCategory = cvo;
                assetCategoryNode = node;
            }
            if (cvo.getCategoryType().equals("L")) {
                liabilityCategory = cvo;
                liabilityCategoryNode = node;
            }
            if (cvo.getCategoryType().equals("E")) {
                equityCategory = cvo;
                equityCategoryNode = node;
            }
        }
    }

    /**
     * An id with no element leaves the current selection as it is; otherwise the selection is
     * cleared first, so only this category ends up selected.
     */
    public void setSelectedCategory(Long ii) {
        Element result = getDataBox().getElementByID(ii);
        if (result != null) {
            getDataBox().getSelectionModel().clearSelection();
            result.setSelected(true);
        }
    }

    public AccountsChartCategoryVO getAssetCategory() {
        return assetCategory;
    }

    public AccountsChartCategoryVO getEquityCategory() {
        return equityCategory;
    }

    public AccountsChartCategoryVO getLiabilityCategory() {
        return liabilityCategory;
    }

    public BB2Node getAssetCategoryNode() {
        return assetCategoryNode;
    }

    public BB2Node getEquityCategoryNode() {
        return equityCategoryNode;
    }

    public BB2Node getLiabilityCategoryNode() {
        return liabilityCategoryNode;
    }
}
