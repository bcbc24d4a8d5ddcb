/*
 * Modal dialog that collects search values and turns them into a query string selecting objects of
 * a given class. The constructor and init lay out an empty grid of four columns (name, value,
 * like, order), and buildUI then adds one row per QueryItem. Each row holds the item's own input
 * component and a like and an order check box, which are kept in two maps keyed by the item.
 * Pressing Query runs buildQuery, which reads every component and check box into the query field,
 * and then disposes the dialog. getQuery hands that string to the caller.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.BooleanComboBox;
import com.obriren.bb2.gui.swing.CancelButton;
import com.obriren.bb2.gui.swing.VerticalLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class QueryUI extends JDialog {
    private Vector queryItems = null;
    private String poClassName = null;
    private String query = null;
    /**
     * Filled by buildUI and read by buildQuery. buildUI must have run for every item that has like
     * or order, or the lookup returns null and the isSelected call fails.
     */
    private Hashtable<QueryItem, JCheckBox> likeCheckBoxes = new Hashtable<>(), orderCheckBoxes = new Hashtable<>();

    JPanel mainPane = new JPanel();
    JPanel buttonPane = new JPanel();
    FlowLayout buttonPaneLayout = new FlowLayout();
    JButton btnCancel = new CancelButton();
    com.obriren.bb2.gui.swing.BB2UIButton btnQuery = new BB2UIButton();
    JPanel labelPane = new JPanel();
    JPanel valuePane = new JPanel();
    JPanel optionPane = new JPanel();
    BorderLayout mainPaneLayout = new BorderLayout();
    /**
     * Each of the four column panels stacks its children vertically. buildUI adds exactly one
     * child per item to each column, so the n-th label, value component, like box and order box
     * all belong to the same item.
     */
    VerticalLayout labelPaneLayout = new VerticalLayout(true);
    VerticalLayout valuePaneLayout = new VerticalLayout(true);
    GridLayout optionPaneLayout = new GridLayout();
    JPanel likePane = new JPanel();
    JPanel orderPane = new JPanel();
    VerticalLayout likePaneLayout = new VerticalLayout(true);
    VerticalLayout orderPaneLayout = new VerticalLayout(true);
    JLabel lbHeaderName = new JLabel();
    JSeparator spName = new JSeparator();
    JPanel labelHeaderPane = new JPanel();
    BorderLayout labelHeaderPaneLayout = new BorderLayout();
    JSeparator spValue = new JSeparator();
    JLabel lbHeaderValue = new JLabel();
    BorderLayout valueHeaderPaneLayout = new BorderLayout();
    JPanel valueHeaderPane = new JPanel();
    JLabel lbHeaderLike = new JLabel();
    JSeparator spLike = new JSeparator();
    JPanel likeHeaderPane = new JPanel();
    BorderLayout likeHeaderPaneLayout = new BorderLayout();
    JLabel lbHeaderOrder = new JLabel();
    JSeparator spOrder = new JSeparator();
    JPanel orderHeaderPane = new JPanel();
    BorderLayout orderHeaderPaneLayout = new BorderLayout();

    /**
     * Builds only the headers and buttons. buildUI must be called before the dialog is shown so
     * that the item rows exist, as QueryUIFactory does.
     */
    QueryUI(Window parent, String poClassName, Vector queryItems) {
        super(parent, "Super Search Input");
        setModal(true);
        this.poClassName = poClassName;
        this.queryItems = queryItems;
        init();
        ClientUtil.setupWindow(this);
    }

    private void init() {
        // Pressing Enter in the dialog triggers Query.
        getRootPane().setDefaultButton(btnQuery);
        mainPane.setLayout(mainPaneLayout);
        buttonPane.setLayout(buttonPaneLayout);
        buttonPaneLayout.setAlignment(FlowLayout.RIGHT);
        buttonPaneLayout.setHgap(10);
        buttonPaneLayout.setVgap(10);
        btnQuery.setMnemonic('Q');
        btnQuery.setText("Query");
        btnQuery.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // buildQuery runs before dispose, so the query is set by the time a caller's
                // blocking setVisible(true) returns.
                buildQuery();
                dispose();
            }
        });
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        labelPane.setLayout(labelPaneLayout);
        valuePane.setLayout(valuePaneLayout);
        optionPane.setLayout(optionPaneLayout);
        mainPaneLayout.setHgap(10);
        optionPaneLayout.setColumns(2);
        optionPaneLayout.setHgap(10);
        likePane.setLayout(likePaneLayout);
        orderPane.setLayout(orderPaneLayout);
        lbHeaderName.setHorizontalAlignment(SwingConstants.CENTER);
        lbHeaderName.setHorizontalTextPosition(SwingConstants.CENTER);
        lbHeaderName.setText("Name");
        labelHeaderPane.setLayout(labelHeaderPaneLayout);
        lbHeaderValue.setHorizontalAlignment(SwingConstants.CENTER);
        lbHeaderValue.setHorizontalTextPosition(SwingConstants.CENTER);
        lbHeaderValue.setText("Value");
        valueHeaderPane.setLayout(valueHeaderPaneLayout);
        valueHeaderPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
        valueHeaderPane.setMinimumSize(new Dimension(200, 29));
        valueHeaderPane.setPreferredSize(new Dimension(200, 30));
        labelHeaderPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
        lbHeaderLike.setHorizontalAlignment(SwingConstants.CENTER);
        lbHeaderLike.setHorizontalTextPosition(SwingConstants.CENTER);
        lbHeaderLike.setText("Like");
        likeHeaderPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 6, 0));
        likeHeaderPane.setLayout(likeHeaderPaneLayout);
        lbHeaderOrder.setHorizontalAlignment(SwingConstants.CENTER);
        lbHeaderOrder.setHorizontalTextPosition(SwingConstants.CENTER);
        lbHeaderOrder.setText("Order");
        orderHeaderPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 6, 0));
        orderHeaderPane.setLayout(orderHeaderPaneLayout);
        add(mainPane, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);
        buttonPane.add(btnQuery, null);
        buttonPane.add(btnCancel, null);
        mainPane.add(labelPane, BorderLayout.WEST);
        labelPane.add(labelHeaderPane, null);
        labelHeaderPane.add(lbHeaderName, BorderLayout.WEST);
        labelHeaderPane.add(spName, BorderLayout.SOUTH);
        mainPane.add(valuePane, BorderLayout.CENTER);
        valuePane.add(valueHeaderPane, null);
        mainPane.add(optionPane, BorderLayout.EAST);
        optionPane.add(likePane, null);
        likePane.add(likeHeaderPane, null);
        optionPane.add(orderPane, null);
        orderPane.add(orderHeaderPane, null);
        valueHeaderPane.add(lbHeaderValue, BorderLayout.WEST);
        valueHeaderPane.add(spValue, BorderLayout.SOUTH);
        likeHeaderPane.add(lbHeaderLike, BorderLayout.WEST);
        likeHeaderPane.add(spLike, BorderLayout.SOUTH);
        orderHeaderPane.add(lbHeaderOrder, BorderLayout.WEST);
        orderHeaderPane.add(spOrder, BorderLayout.SOUTH);
    }

    /**
     * Gets the user's input as text: a text field's content, or the toString of a combo box's
     * selected item. It returns null when nothing is selected or for any other component type, and
     * buildQuery treats that as no condition for the item.
     */
    private static String getComponentText(JComponent c) {
        if (c instanceof JTextField) {
            return ((JTextField) c).getText();
        } else if (c instanceof JComboBox) {
            Object value = ((JComboBox) c).getSelectedItem();
            if (value == null) {
                return null;
            } else {
                return value.toString();
            }
        } else {
            return null;
        }
    }

    /**
     * Rows follow the order of queryItems. The check boxes are disabled rather than left out where
     * an item has no like or order option, so every column still gets one entry per item.
     */
    void buildUI() {
        Iterator it = queryItems.iterator();
        while (it.hasNext()) {
            QueryItem item = (QueryItem) it.next();
            JLabel label = new JLabel(item.getLabelName() + ":");
            labelPane.add(label, null);
            valuePane.add(item.getComponent(), null);

            JCheckBox cbLike = new JCheckBox();
            cbLike.setEnabled(item.hasLike());
            likePane.add(cbLike, null);
            likeCheckBoxes.put(item, cbLike);

            JCheckBox cbOrder = new JCheckBox();
            cbOrder.setEnabled(item.hasOrder());
            orderPane.add(cbOrder, null);
            orderCheckBoxes.put(item, cbOrder);
        }
        ClientUtil.setupWindow(this);
    }

    /**
     * Example: class Item, a name field holding a'b without like, and a code field holding X with
     * like checked give roughly "from Item as po where (po.name = 'a''b') and (po.code like
     * '%X%')", with extra spaces. Checking order on both items appends " order by
     * po.name,po.code".
     */
    private void buildQuery() {
        // The alias po prefixes every property in the conditions and in the ordering.
        final String basicQuery = "from " + poClassName + " as po ";
        query = basicQuery;
        boolean hasSubQuery = false;
        String subQuery = null;
        String orderQuery = null;
        subQuery = "";
        for (int i = 0; i < queryItems.size(); i++) {
            QueryItem item = (QueryItem) queryItems.get(i);
            final String v = getComponentText(item.getComponent());
            // Null or empty input adds no condition for this item, but its order box is still
            // checked further down.
            if (v != null && !v.equals("")) {
                // single quotes doubled so the value stays inside the string literal
                final String escaped = v.replace("'", "''");
                // Only the first condition opens with where. Later ones are prefixed with and once
                // their text is complete.
                if (!hasSubQuery) {
                    subQuery = " where ";
                }
                subQuery = subQuery + " (po." + item.getPoPropertyName() + " ";
                if (item.hasLike() && likeCheckBoxes.get(item).isSelected()) {
                    // The value is wrapped in % on both sides, so input ab matches any property
                    // value that contains ab.
                    subQuery = subQuery + " like '%" + escaped + "%'";
                } else {
                    // For a boolean combo box the choice tests whether the property is present.
                    // True requires it to be non-null and not empty, and false accepts null or
                    // empty. The test sits inside the parenthesis opened above, so its or stays
                    // local to this item's condition.
                    if (item.getComponent() instanceof BooleanComboBox) {
                        Object selectedItem = ((JComboBox) item.getComponent()).getSelectedItem();
                        Boolean booleanItem = (Boolean) selectedItem;
                        if (booleanItem != null) {
                            boolean booleanValue = booleanItem.booleanValue();
                            if (booleanValue) {
                                subQuery = subQuery + " is not null and " + " po." + item.getPoPropertyName() + " !='' ";
                            } else {
                                subQuery = subQuery + " is null or " + " po." + item.getPoPropertyName() + " ='' ";
                            }
                        }
                    } else {
                        subQuery = subQuery + " = '" + escaped + "'";
                    }
                }
                subQuery = subQuery + ") ";
                if (hasSubQuery) {
                    subQuery = " and " + subQuery;
                }
                query = query + subQuery;
                hasSubQuery = true;
                // Cleared so that the next item starts a fresh fragment.
                subQuery = "";
            }

            // Ordering does not depend on whether a value was entered. Selected properties are
            // appended in list order, comma-separated after the first one.
            if (item.hasOrder() && orderCheckBoxes.get(item).isSelected()) {
                if (orderQuery == null) {
                    orderQuery = " order by po." + item.getPoPropertyName();
                } else {
                    orderQuery = orderQuery + ",po." + item.getPoPropertyName();
                }
            }
        }
        if (orderQuery != null) {
            query = query + orderQuery;
        }
    }

    /**
     * Stays null unless the Query button ran buildQuery.
     */
    public String getQuery() {
        return query;
    }
}
