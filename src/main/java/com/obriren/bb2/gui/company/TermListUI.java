/*
 * Defines the term list: rows are TermVO records, actions go to TermActionmanager, and the table
 * has seven columns. Three of them (id, term and term value) are hyperlinks, and a click on any of
 * them opens the same detail tab by the row's id. The quick search is removed from the operation
 * pane when the list is built.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.TermVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class TermListUI extends AbstractListUI {
    public TermListUI() {
        // Runs in the constructor, after the superclass constructor has built the operation pane.
        this.getOperationPane().deleteQuickSearchPane();
    }

    protected AbstractActionManager createActionManager() {
        return new TermActionmanager(this);
    }

    protected Class getVOClass() {
        return TermVO.class;
    }

    public TTable createTable() {
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
        // Headers use the TermListUI keys as they are, without colon removal. The centred
        // hyperlink renderer goes with the three clickable columns; alias and days are centred
        // plain text, and discount and comments use the default renderer.
        att.add(HyperElementTable.createClientProperty("bb2.ii", CompanySettingsUtil.getString("TermListUI.ID"), false, new CenteredHyperRenderer()));
        att.add(HyperElementTable.createClientProperty("bb2.term", CompanySettingsUtil.getString("TermListUI.Term"), false, new CenteredHyperRenderer()));
        att.add(HyperElementTable.createClientProperty("bb2.termAlias", CompanySettingsUtil.getString("TermListUI.termAlias"), false, new CenteredRenderer()));
        att.add(HyperElementTable.createClientProperty("bb2.days", CompanySettingsUtil.getString("TermListUI.days"), false, new CenteredRenderer()));
        att.add(HyperElementTable.createClientProperty("bb2.termValue", CompanySettingsUtil.getString("TermListUI.TermValue"), false, new CenteredHyperRenderer()));
        att.add(HyperElementTable.createClientProperty("bb2.discount", CompanySettingsUtil.getString("TermListUI.discount"), false));
        att.add(HyperElementTable.createClientProperty("bb2.comments", CompanySettingsUtil.getString("TermListUI.comments"), false));
        table.registerElementClassAttributes(BB2Node.class, att);
        table.initExtendColumn();
        // The value is cast to TermVO, and its Integer id is unboxed into the int parameter of
        // showDetailUI, so a null id throws a NullPointerException.
        table.setHyperAction("bb2.ii", new HyperLinkAction() {
            public void hyperLinkClicked(int row, int column, Object value) {
                TermActionmanager.showDetailUI(TermListUI.this, ((TermVO) value).getIi());
            }
        });
        // Same action as the ID column: a click on the term text opens that row's detail by id and
        // does not search by term.
        table.setHyperAction("bb2.term", new HyperLinkAction() {
            public void hyperLinkClicked(int row, int column, Object value) {
                TermActionmanager.showDetailUI(TermListUI.this, ((TermVO) value).getIi());
            }
        });
        // A click on the term value also opens the detail by id, even though deletion goes by this
        // value.
        table.setHyperAction("bb2.termValue", new HyperLinkAction() {
            public void hyperLinkClicked(int row, int column, Object value) {
                TermActionmanager.showDetailUI(TermListUI.this, ((TermVO) value).getIi());
            }
        });
        return table;
    }
}
