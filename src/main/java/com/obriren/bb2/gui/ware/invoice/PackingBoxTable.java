/*
 * Shows a list of packing boxes, one row per box, with box label, dimensions, weights and weight
 * unit, plus a status column only when not printing. installTableData records the total number of
 * boxes before handing the collection to the base table. beforeRowAdded labels each box, formatted
 * as a numbered-of-total label in print mode, and adds its weights to running totals that getters
 * expose. prepareRenderer colours rows whose box has no items.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.common.PackingBoxVO;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.renderer.PackingBoxRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.Color;
import java.awt.Component;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.table.TableCellRenderer;

import twaver.Element;
import twaver.ElementAttribute;

public class PackingBoxTable extends HyperElementTable {
    /**
     * Client-property key under which each row's box label is stored and from which the first
     * column reads.
     */
    private static String BOX = "BOX";
    /**
     * Number of boxes in the last installed collection, used in the print-mode label.
     */
    private int count = 0;
    private boolean isPrint;
    /**
     * Running totals of box weights, added to for every row this instance adds and never reset by
     * this class.
     */
    private BigDecimal grossWeight = BigDecimal.ZERO;
    private BigDecimal netWeight = BigDecimal.ZERO;

    public PackingBoxTable(boolean isPrint) {
        this.isPrint = isPrint;
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

        attributes.add(createClientProperty(
                BOX,
                WareHouseUtil.getString("PackingBoxVO.Box"),
                false,
                new PackingBoxRenderer()
        ));

        attributes.add(createClientProperty(
                "bb2.dimension",
                WareHouseUtil.getString("PackingBoxVO.Dims"),
                false,
                new CenteredRenderer()
        ));

        attributes.add(createClientProperty(
                "bb2.netWeight",
                WareHouseUtil.getString("PackingBoxVO.NetWeight"),
                false,
                new CenteredRenderer()
        ));

        attributes.add(createClientProperty(
                "bb2.grossWeight",
                WareHouseUtil.getString("PackingBoxVO.GrossWeight"),
                false,
                new CenteredRenderer()
        ));

        attributes.add(createClientProperty(
                "bb2.weightUnit",
                WareHouseUtil.getString("PackingBoxVO.WtUnits"),
                false,
                new CenteredRenderer()
        ));
        // The status column is left out of printed tables.
        if (!isPrint) {
            attributes.add(createClientProperty(
                    "bb2.status",
                    WareHouseUtil.getString("PackingBoxVO.Status"),
                    false,
                    new StatusRenderer()
            ));
        }

        registerElementClassAttributes(BB2Node.class, attributes);
        initExtendColumn();
    }

    public void installTableData(Object data) {
        // Stored before delegating so the total is already known while rows are added; the data
        // must be a Collection or the cast fails.
        count = ((Collection) data).size();
        super.installTableData(data);
    }

    protected void beforeRowAdded(BB2Node node) {
        PackingBoxVO vo = (PackingBoxVO) node.getUserObject();

        if (isPrint) {
            // In print mode the label is built from the localized pattern with the box number and
            // the total, e.g. box 2 with count 5.
            node.putClientProperty(BOX, WareHouseUtil.getString("PackingBoxTable.box", new String[]{vo.getPk().getPackingBoxNumber() + "", count + ""}));
        } else {
            node.putClientProperty(BOX, vo.getPk().getPackingBoxNumber());
        }

        // BigDecimal.add returns a new value, so the result must be reassigned; a null weight on a
        // box throws NullPointerException here.
        grossWeight = grossWeight.add(vo.getGrossWeight());
        netWeight = netWeight.add(vo.getNetWeight());
    }

    public BigDecimal getGrossWeight() {
        return grossWeight;
    }

    public BigDecimal getNetWeight() {
        return netWeight;
    }

    /**
     * Rows for boxes with an empty item set get an RGB (0, 200, 150) background; other rows keep
     * the background the base renderer chose.
     */
    public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {
        Component component = super.prepareRenderer(renderer, row, col);
        Element node = getElementByRowIndex(row);
        PackingBoxVO vo = (PackingBoxVO) node.getUserObject();
        Color color = component.getBackground();
        if (vo.getPackingBoxItems().isEmpty()) {
            Color color1 = new Color(0, 200, 150);
            component.setBackground(color1);
        } else {
            component.setBackground(color);
        }
        return component;
    }

}
