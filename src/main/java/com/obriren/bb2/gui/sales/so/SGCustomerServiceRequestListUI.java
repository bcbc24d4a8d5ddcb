/*
 * Defines the list view of customer service requests: the AbstractListUI base is given an action
 * manager built around this view, SGCustomerServiceRequestVO as its value type, and a
 * HyperElementTable made by createTable. The table declares 27 columns. Each column key is "bb2."
 * plus a property name, and each header comes from a SalesUtil resource under the
 * SGCustomerServiceRequestListUI prefix. Ten columns carry a renderer for request, status, date,
 * part, sales order, email or CSI values, and the whole column set is registered for BB2Node
 * elements.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.SGCustomerServiceRequestVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.renderer.CSIRenderer;
import com.obriren.bb2.gui.swing.renderer.CSRRenderer;
import com.obriren.bb2.gui.swing.renderer.EmailRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;
import com.obriren.bb2.gui.swing.renderer.SORenderer;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class SGCustomerServiceRequestListUI extends AbstractListUI{

    public SGCustomerServiceRequestListUI() {
        super(false);
    }

    /**
     * The manager is constructed with this list as its argument; the detail view calls the same
     * manager class's static createUpdateUI to open the update form.
     */
    protected AbstractActionManager createActionManager() {
        return new SGCustomerServiceRequestActionManager(this);
    }

    public int getTotalCount() throws ServerActionException {
        return 0;
    }

    /**
     * Tells the base class which value-object type this list works with; it is the same type that
     * SGCustomerServiceRequestUI.setVO takes.
     */
    protected Class getVOClass() {
        return SGCustomerServiceRequestVO.class;
    }

    public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
        return null;
    }
    
    /**
     * Builds the table column by column. Each createClientProperty call pairs a property key with
     * a localized header and the false flag, and some calls also pass a renderer. The finished
     * list is registered for BB2Node, and initExtendColumn is called before the table is returned.
     */
    protected TTable createTable() {
        HyperElementTable table = new HyperElementTable();
        // Every column key is this prefix plus a property name, so "csrNumber" becomes
        // "bb2.csrNumber"; changing the prefix changes every key at once.
        String prefix = "bb2."; // NOI18N
       
        // Columns are collected here and handed over together in the single
        // registerElementClassAttributes call below.
        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
        // The CSR number column is drawn by CSRRenderer rather than shown as plain text.
        att.add(HyperElementTable.createClientProperty(prefix + "csrNumber",
                SalesUtil.getString("SGCustomerServiceRequestListUI.CSRNumber"), false, //NOI18N
                new CSRRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "serviceType",
                SalesUtil.getString("SGCustomerServiceRequestListUI.ServiceType"), false)); //NOI18N
        att.add(HyperElementTable.createClientProperty(prefix + "priority",
                SalesUtil.getString("SGCustomerServiceRequestListUI.Priority"), false)); //NOI18N
        att.add(HyperElementTable.createClientProperty(prefix + "custID",
                SalesUtil.getString("SGCustomerServiceRequestListUI.CustomerID"), false)); //NOI18N
        // Status values go through StatusRenderer; the detail view shows the same value as plain
        // text.
        att.add(HyperElementTable.createClientProperty(prefix + "status",
                SalesUtil.getString("SGCustomerServiceRequestListUI.Status"), false, new StatusRenderer())); //NOI18N
        att.add(HyperElementTable.createClientProperty(prefix + "lastChangeUser",
                SalesUtil.getString("SGCustomerServiceRequestListUI.LastChangeUser"), false)); //NOI18N
        // The four date columns (last change date, CSR date, required date and approved) all share
        // DateRenderer.
        att.add(HyperElementTable.createClientProperty(prefix + "lastChangeDate",
                SalesUtil.getString("SGCustomerServiceRequestListUI.LastChangeDate"), false, new DateRenderer())); //NOI18N
        att.add(HyperElementTable.createClientProperty(prefix + "csrDate",
                SalesUtil.getString("SGCustomerServiceRequestListUI.CSRDate"), false, new DateRenderer())); //NOI18N
        att.add(HyperElementTable.createClientProperty(prefix + "requestor",
                SalesUtil.getString("SGCustomerServiceRequestListUI.Requestor"), false)); //NOI18N
        // Unlike the other keys, this one names the PartPK class with a (String,String) signature
        // and the two properties partNumber+partType instead of a single property; PartRenderer
        // draws the cell.
        att.add(HyperElementTable.createClientProperty(prefix + "Object:com.obriren.bb2.common.PartPK(java.lang.String,java.lang.String):partNumber+partType",
                SalesUtil.getString("SGCustomerServiceRequestListUI.PartNumber"), false,new PartRenderer())); //NOI18N
        // The key uses the property spelling "revsion", matching the VO getter getRevsion that the
        // detail view calls; the key must stay in step with the property name.
        att.add(HyperElementTable.createClientProperty(prefix + "revsion",
                SalesUtil.getString("SGCustomerServiceRequestListUI.Revision"), false)); //NOI18N
        att.add(HyperElementTable.createClientProperty(prefix + "description",
                SalesUtil.getString("SGCustomerServiceRequestListUI.Description"), false)); //NOI18N
        // The sales order number gets SORenderer, while the item number next to it is plain.
        att.add(HyperElementTable.createClientProperty(prefix + "salesOrderNumber",
                SalesUtil.getString("SGCustomerServiceRequestListUI.SONumber"), false, new SORenderer())); //NOI18N
        att.add(HyperElementTable.createClientProperty(prefix + "salesOrderItemNumber",
                SalesUtil.getString("SGCustomerServiceRequestListUI.SOItemNumber"), false)); //NOI18N
        att.add(HyperElementTable.createClientProperty(prefix + "serial",
                SalesUtil.getString("SGCustomerServiceRequestListUI.Serial"), false)); //NOI18N
        att.add(HyperElementTable.createClientProperty(prefix + "equipCondition",
                SalesUtil.getString("SGCustomerServiceRequestListUI.EquipCondition"), false)); //NOI18N
        att.add(HyperElementTable.createClientProperty(prefix + "reqDescription",
                SalesUtil.getString("SGCustomerServiceRequestListUI.ReqDescription"), false)); //NOI18N
        att.add(HyperElementTable.createClientProperty(prefix + "requireDate",
                SalesUtil.getString("SGCustomerServiceRequestListUI.RequireDate"), false, new DateRenderer())); //NOI18N
        att.add(HyperElementTable.createClientProperty(prefix + "location",
                SalesUtil.getString("SGCustomerServiceRequestListUI.Location"), false)); //NOI18N
        att.add(HyperElementTable.createClientProperty(prefix + "contact",
                SalesUtil.getString("SGCustomerServiceRequestListUI.Contact"), false)); //NOI18N
        att.add(HyperElementTable.createClientProperty(prefix + "phone",
                SalesUtil.getString("SGCustomerServiceRequestListUI.Phone"), false)); //NOI18N
        // Email values are drawn by EmailRenderer, and the detail view shows them in an
        // EmailBrowserPane.
        att.add(HyperElementTable.createClientProperty(prefix + "email",
                SalesUtil.getString("SGCustomerServiceRequestListUI.Email"), false, new EmailRenderer())); //NOI18N
        att.add(HyperElementTable.createClientProperty(prefix + "disposalDescription",
                SalesUtil.getString("SGCustomerServiceRequestListUI.DisposalDescription"), false)); //NOI18N
        att.add(HyperElementTable.createClientProperty(prefix + "disposalBy",
                SalesUtil.getString("SGCustomerServiceRequestListUI.DisposalBy"), false)); //NOI18N
        // The approved column uses DateRenderer, which matches the detail view formatting the same
        // value with getDateLocalString.
        att.add(HyperElementTable.createClientProperty(prefix + "approved",
                SalesUtil.getString("SGCustomerServiceRequestListUI.Approved"), false, new DateRenderer())); //NOI18N
        att.add(HyperElementTable.createClientProperty(prefix + "approvedBy",
                SalesUtil.getString("SGCustomerServiceRequestListUI.ApprovedBy"), false)); //NOI18N
        // CSI numbers are the last column and use CSIRenderer.
        att.add(HyperElementTable.createClientProperty(prefix + "csiNumber",
                SalesUtil.getString("SGCustomerServiceRequestListUI.CSINumber"), false,new CSIRenderer())); //NOI18N

        // The column set is bound to the BB2Node class, so it applies to BB2Node elements placed
        // in this table.
        table.registerElementClassAttributes(BB2Node.class, att);
        table.initExtendColumn();
        return table;
    }
}
