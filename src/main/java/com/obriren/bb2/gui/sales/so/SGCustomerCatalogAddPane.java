/*
 * Builds a form for linking part catalog entries to a customer. A required customer ID picker sits
 * above a tab that holds an editable tree table of every catalog fetched from the sales server.
 * add checks the customer ID and confirms that its address exists. It then gathers the primary
 * keys of the selected part rows and sends them with the ID in one server call. getFollowingUI
 * then opens the customer catalog search page, fills it with the same ID and fires its search.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.PartCatalogPK;
import com.obriren.bb2.common.PartCatalogVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import twaver.Element;

public class SGCustomerCatalogAddPane
    extends AddActionPane {

    private JLabel lbCustomerID = new JLabel(SalesUtil.getString(
            "SalesOrderAddPane.CustomerID"));

    private AddressBrowserPickPane txtCustomerID =
            new AddressBrowserPickPane();

    private CatalogIDComboBox txtCatalogID =
            new CatalogIDComboBox();

    private AllPartCatalogTTreeTable table =
            new AllPartCatalogTTreeTable(AllPartCatalogTTreeTable.
                                         getInitTreeTable());

    /**
     * Two columns and one row: the label goes in cell 0,0 and the picker in cell 1,0.
     */
    private JPanel generalPane = new JPanel(new TableLayoutEx(new double[] {
                                         -2, -1}, new double[] {
                                         -2}));

    JTabbedPane tab = new JTabbedPane();

    public SGCustomerCatalogAddPane() {
        init();
    }

    private void init() {
        this.setLayout(new BorderLayout());

        this.add(generalPane, BorderLayout.NORTH);
        this.add(tab);

        generalPane.add(lbCustomerID, "0,0");
        generalPane.add(txtCustomerID, "1,0");
        generalPane.setBorder(ClientUtil.createGeneralTitleBorder());
        tab.add(new JScrollPane(table),
                SalesUtil.getString("CatalogDetailUI.PartCatalog"));
        ClientUtil.setRequisiteLabel(lbCustomerID);
        table.setEditable(true);
        // Loads the tree once at construction. The listener below reloads it on every item event
        // from the catalog combo box.
        initTableData();
        txtCatalogID.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                initTableData();
            }
        });
    }

    /**
     * Replaces the tree root with the full catalog ID list from the server. The result is cast to
     * ArrayList, so the server call has to return that type. On a ServerActionException the error
     * is shown and the table keeps whatever it held before.
     */
    void initTableData() {
        try {
            table.setRoot((ArrayList) SalesServerActionManager.getInstance().
                          getAllCatalogsId());
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
    }

    public boolean add() throws Exception {
        // Returns false without any server call when CommonUI.showInputRequired rejects the
        // customer ID field. The prompt names the field by its label text with the colon removed.
        if (!CommonUI.showInputRequired(new JTextField[] {
                                        txtCustomerID.getTextField()},
                                        new String[] {
                                        StringUtil.removeLastColon(SalesUtil.
                                        getString("SalesOrderAddPane.CustomerID"))
                                        })) {
            return false;
        }
        String customerID = txtCustomerID.getText();

        // An ID that passes the required check but matches no address is reported as the ID
        // followed by the does-not-exist message, and nothing is sent.
        if (!CVAddressActionManager.isAddressExistent(customerID)) {
            ClientUtil.showMessage(this, customerID +
                                   SalesUtil.getString(
                                           "SalesOrderAddPane.doesnotexist"));
            return false;
        }

        ArrayList<PartCatalogPK> partCatalogPks = new ArrayList<PartCatalogPK> ();
        Collection c = table.getDataBox().getSelectionModel().
                       getAllSelectedElement();
        for (Iterator it = c.iterator(); it.hasNext(); ) {
            Element node = (Element) it.next();
            // Selected catalog nodes are skipped, so only part rows contribute, and each part
            // row's user object has to be a PartCatalogVO for the cast to succeed. If no part rows
            // are selected, an empty list is still sent to the server.
            if (AllPartCatalogTTreeTable.isCatalog(node)) {
                continue;
            }
            PartCatalogVO vo = (PartCatalogVO) node.getUserObject();
            partCatalogPks.add(vo.getPk());
        }

        // A failure here propagates out of add as an exception, so the success message appears
        // only after the call returns.
        SalesServerActionManager.getInstance().addSGCustomerCatalog(
                customerID, partCatalogPks);
        CommonUI.showSuccess(this);
        return true;
    }

    public ClientUI getFollowingUI() throws Exception {
        SGCustomerCatalogSearchHomePage searchPane =
                new SGCustomerCatalogSearchHomePage();
        // Casts input 0 of the search page to AddressBrowserPickPane before filling it. The search
        // then runs at once through a programmatic click, and the method itself returns null.
        AddressBrowserPickPane addressPane = (AddressBrowserPickPane)
                                             searchPane.getInputComponent(0);
        addressPane.setText(txtCustomerID.getText());
        searchPane.getSearchButton().doClick();
        return null;
    }

}
