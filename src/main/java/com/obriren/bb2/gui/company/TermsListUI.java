/*
 * Lists terms-and-conditions records in a table whose rows are BB2Node elements and whose columns
 * read client properties of each node. The constructor drops the quick search pane, and actions
 * come from a TermsActionManager bound to this list. Two nested renderers turn cells into
 * clickable links: one opens the detail window for an order type, the other writes a record's
 * document to a local file and opens it.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.TermsConditionVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.TermsTypeComboBox;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DownloadRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JTable;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class TermsListUI extends AbstractListUI {

    public TermsListUI() {
        getOperationPane().deleteQuickSearchPane();
    }

    protected AbstractActionManager createActionManager() {
        return new TermsActionManager(this);
    }

    protected Class getVOClass() {
        return TermsConditionVO.class;
    }

    /**
     * Each column reads the named client property from BB2Node elements, the order of additions is
     * the column order, and header texts come from CompanySettingsUtil resource keys.
     */
    public TTable createTable() {
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

        attributes.add(HyperElementTable.createClientProperty("bb2.orderType",
                CompanySettingsUtil.getString("TermsListUI.OrderType"),
                false,
                new TermRenderer()
        ));

        attributes.add(HyperElementTable.createClientProperty("bb2.extension",
                CompanySettingsUtil.getString("TermsListUI.Extension"),
                false,
                new CenteredRenderer()
        ));

        attributes.add(HyperElementTable.createClientProperty("bb2.length",
                CompanySettingsUtil.getString("TermsListUI.length"),
                false,
                new NumberRenderer()
        ));

        // Unlike the other columns, the summary column is given a boolean flag in place of a
        // renderer.
        attributes.add(HyperElementTable.createClientProperty("bb2.summary",
                CompanySettingsUtil.getString("TermsListUI.Summary"),
                false,
                true));

        attributes.add(HyperElementTable.createClientProperty("bb2.text:DOWNLOAD",
                CompanySettingsUtil.getString("TermsListUI.DOWNLOAD"),
                false,
                new TermDownloadRenderer()
        ));

        table.registerElementClassAttributes(BB2Node.class, attributes);
        table.initExtendColumn();
        return table;
    }

    /**
     * Shows an order type as a centered link labelled by TermsTypeComboBox instead of the raw
     * value, and clicking it opens the detail window for that value.
     */
    public static class TermRenderer extends CenteredHyperRenderer implements ActionRenderer {

        public void actionPerformed(Component parent, Object value) {
            // The cell value's string form is the order-type key, the same key TermsUI passes when
            // it opens the update window.
            TermsActionManager.showDetailUI(parent, value.toString());
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            // For a null value the text set by the superclass stays; otherwise the raw value is
            // mapped to its display label and wrapped in link HTML that varies with selection.
            if (value != null) {
                setText(getRendererHtmlText(TermsTypeComboBox.getLabelString(value.toString()), isSelected));
            }
            return this;
        }
    }

    /**
     * Download link cell that acts only when the cell value is a TermsConditionVO.
     */
    public static class TermDownloadRenderer extends DownloadRenderer implements CustomRenderer {
        public void actionPerformed(final Component parent, final Object value) {
            if (value instanceof TermsConditionVO) {
                TermsConditionVO vo = (TermsConditionVO) value;
                // The record is looked up again by its order type, and the looked-up object, not
                // the row's, supplies the file name, extension and document.
                vo = TermsActionManager.getTermsConditionVOfromName(vo.getOrderType());
                
                // When no record matches, nothing is downloaded and no message is shown.
                if(vo==null){return;}
                ClientUtil.createAndOpenFile(parent,vo.getOrderType(),vo.getExtension(),vo.getDocument());
            }
        }
    }
}
