/*
 * Builds a home-page search pane with one part-number field whose search opens a paged list of
 * parts in QA that the server reports as ready for an NCR. The typed part number is read once when
 * the search runs and captured by an anonymous list UI, which sends it to the server for both the
 * page query and the total count. The list's quick-search path sends the typed quick-search text
 * to the same two server calls instead. Its table shows a renderer-drawn part column, several
 * plain value columns and a make-NCR column.
 */
package com.obriren.bb2.gui.quality.ncr;

import com.obriren.bb2.common.PartInQAVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartInQATable;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleRowSearchPane;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class NcrHomePagePartQAWithoutNcrSearchPane extends HomePageSingleRowSearchPane {

    public NcrHomePagePartQAWithoutNcrSearchPane() {
        // The middle argument is the input component; getSearchResultUI casts getComponent() back
        // to PartNumberBrowsePane, so the two must stay the same type or the cast fails.
        super(QualityUtil.getString("NcrHomePageByPNSearchPane.Part#"),
                new PartNumberBrowsePane(),
                QualityUtil.getString("NcrHomePageByPNSearchPane.2SearchPartInQA"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // Captured as final so the anonymous list keeps using the text present when the search
        // ran, even if the field is edited later.
        final String input = ((PartNumberBrowsePane) getComponent()).getText();

        AbstractListUI ui = new AbstractListUI() {
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // Paging and counting are both filtered by the same captured input, so the total
                // and the pages come from the same criteria.
                return QualityServerActionManager.getInstance().findAllPartInQAsToMakeNCR(input, firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return QualityServerActionManager.getInstance().getAllPartInQAsToMakeNCRCount(input);
            }

            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length)
                    throws ServerActionException {
                // Quick search ignores the original input and filters by searchText alone, through
                // the same server methods.
                return QualityServerActionManager.getInstance().findAllPartInQAsToMakeNCR(searchText, firstIndex, length);
            }

            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                return QualityServerActionManager.getInstance().getAllPartInQAsToMakeNCRCount(searchText);
            }

            protected Class getVOClass() {
                return PartInQAVO.class;
            }

            public TTable createTable() {
                HyperElementTable table = new HyperElementTable();
                ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
                final String prefix = "bb2.";
                // Property names are the "bb2." prefix plus a key; this key names the PartPK
                // object built from partNumber and partType, which PartRenderer draws.
                att.add(HyperElementTable.createClientProperty(prefix + "Object:com.obriren.bb2.common.PartPK:partNumber+partType", QualityUtil.getString("PartInQAVO.PartNumber"), false, new PartRenderer()));
                att.add(HyperElementTable.createClientProperty(prefix + "Quantity", QualityUtil.getString("PartInQAVO.Quantity"), false));
                att.add(HyperElementTable.createClientProperty(prefix + "Cost", QualityUtil.getString("PartInQAVO.Cost"), false));
                att.add(HyperElementTable.createClientProperty(prefix + "ReceivedDate", QualityUtil.getString("PartInQAVO.ReceivedDate"), false, new DateRenderer()));
                att.add(HyperElementTable.createClientProperty(prefix + "ReceivedBy", QualityUtil.getString("PartInQAVO.ReceivedBy"), false));
                att.add(HyperElementTable.createClientProperty(prefix + "ReceivedFrom", QualityUtil.getString("PartInQAVO.ReceivedFrom"), false));
                att.add(HyperElementTable.createClientProperty(prefix + "Comments", QualityUtil.getString("PartInQAVO.Comments"), false));
                att.add(HyperElementTable.createClientProperty(prefix + "SerialNo", QualityUtil.getString("PartInQAVO.SerialNo"), false));
                // The make-NCR column uses a "text:" key and PartInQATable's NcrRenderer rather
                // than a plain value.
                att.add(HyperElementTable.createClientProperty(prefix + "text:MakeNCR", QualityUtil.getString("PartInQAVO.MakeNCR"),
                        false, new PartInQATable.NcrRenderer()));
                table.registerElementClassAttributes(BB2Node.class, att);
                table.initExtendColumn();
                return table;
            }

            public String getHeaderTitle() {
                return QualityUtil.getString("NcrHomePageByPNSearchPane.PartinQAwithoutNCR");
            }

            // Returns the same fixed title as the header, whatever searchText is.
            public String getQuickSearchTitle(String searchText) {
                return QualityUtil.getString("NcrHomePageByPNSearchPane.PartinQAwithoutNCR");
            }
        };
        return ui;
    }

}
