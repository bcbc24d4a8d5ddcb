/*
 * Search pane that lists every quality group record, with no filter input. getSearchResultUI
 * builds an anonymous AbstractListUI: paging and the total count come from the quality server
 * manager, the actions from QgUserActionManger, and the columns from createTable. The nested
 * QgUserRenderer makes each name cell a link that opens that record's detail view.
 */
package com.obriren.bb2.gui.quality.qg;

import com.obriren.bb2.common.QualityGroupVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.swing.renderer.CVAddressRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;
import com.obriren.bb2.gui.swing.renderer.EmailRenderer;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class QgUserHomePageSearchPane
    extends HomePageBaseSearchPane {
    public QgUserHomePageSearchPane() {
        super( (QualityUtil.getString("QgUserHomepageSearchPane.Super")));
    }

    /**
     * A new list UI is built on each call, so each search starts from its own query state.
     */
    public ClientUI getSearchResultUI() throws ServerActionException {
        AbstractListUI ui = new AbstractListUI(false) {
            // firstIndex and maxLength are passed to the server unchanged, so the list's paging
            // decides which slice comes back.
            public Collection queryFromServer(int firstIndex, int maxLength) throws
                ServerActionException {
                return QualityServerActionManager.getInstance().findAllQualityGroups(firstIndex,
                    maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                // The count comes from a separate server call from the page query. If records
                // change between the two calls, the count and the rows can disagree.
                return QualityServerActionManager.getInstance().getAllQualityGroupsCount();
            }

            protected AbstractActionManager createActionManager() {
                // The action manager is given this list as its owner, so add, delete and detail
                // act on this list.
                return new QgUserActionManger(this);
            }

            public TTable createTable() {
                HyperElementTable table = new HyperElementTable();
                ArrayList < ElementAttribute > att = new ArrayList < ElementAttribute > ();
                // Each column key is the prefix plus a property path. For example, "bb2." +
                // "pk.addId" gives "bb2.pk.addId".
                String prefix = "bb2.";
                // The first three columns are passed a width of 200. The email column is passed
                // true in that place instead of a number.
                att.add(HyperElementTable.createClientProperty(prefix + "pk.addId",
                    QualityUtil.getString("QgUserHomePageSearchPane.CustomerID"),
                    false, new CVAddressRenderer(), Integer.valueOf(200)));
                att.add(HyperElementTable.createClientProperty(prefix + "pk.userName",
                    QualityUtil.getString("QgUserHomePageSearchPane.Name"),
                    false, new QgUserRenderer(), Integer.valueOf(200)));
                att.add(HyperElementTable.createClientProperty(prefix + "createTime",
                    QualityUtil.getString("QgUserHomePageSearchPane.CreateTime"),
                    false, new DateRenderer(), Integer.valueOf(200)));
                att.add(HyperElementTable.createClientProperty(prefix + "email",
                    QualityUtil.getString("QgUserHomePageSearchPane.Email"),
                    false, new EmailRenderer(), true));
                // The column attributes are registered for BB2Node elements, and initExtendColumn
                // is called only after registration.
                table.registerElementClassAttributes(BB2Node.class, att);
                table.initExtendColumn();
                return table;
            }

            protected Class getVOClass() {
                // Reports QualityGroupVO as the record class of this list.
                return QualityGroupVO.class;
            }

            public String getHeaderTitle() {
                return QualityUtil.getString("QgUserHomepageSearchPane.Title");
            }

        };
        return ui;
    }

    /**
     * Centered link renderer for the name column. actionPerformed runs when a cell is clicked.
     */
    public static class QgUserRenderer extends CenteredHyperRenderer
        implements CustomRenderer {
        public QgUserRenderer() {
            super();
        }

        /**
         * Opens the detail view of the clicked quality group user.
         *
         * @param parent Component
         * @param value Object   QualityGroupVO
         */
        public void actionPerformed(Component parent, Object value) {
            // A fresh detail UI is built for each click and given the clicked value, cast to
            // QualityGroupVO.
            QgUserUI ui = new QgUserUI();
            ui.setVO( (QualityGroupVO) value);
            ui.setVisible();
        }
    }

}
