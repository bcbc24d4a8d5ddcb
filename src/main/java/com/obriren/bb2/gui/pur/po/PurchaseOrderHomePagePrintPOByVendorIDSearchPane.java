/*
 * Collects print criteria for purchase orders (a PO number range or pattern, a vendor, a status
 * and a search type) and opens a batch print window listing the matches. Inputs are addressed by
 * position: 0 and 1 are the PO number fields, 2 the vendor picker, 3 the status and 4 the search
 * type, so the array order in the constructor must stay in step with every getInputComponent call.
 * An item listener on the search type switches the form between range and matching layouts.
 * getSearchResultUI turns the fields into query values captured by an anonymous list UI.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Collection;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class
        PurchaseOrderHomePagePrintPOByVendorIDSearchPane
        extends HomePageMultiRowSearchPane {

    public
            PurchaseOrderHomePagePrintPOByVendorIDSearchPane() {

        super(new String[] {
                PurchasingUtil.getString("PurchaseOrderHomePage.PONumberFrom"), //$NON-NLS-1$
                PurchasingUtil.getString("PurchaseOrderHomePage.To"), //$NON-NLS-1$
                PurchasingUtil.getString("PurchaseOrderHomePage.VendorID"), //$NON-NLS-1$
                PurchasingUtil.getString("PurchaseOrderHomePage.Status"), //$NON-NLS-1$
                PurchasingUtil.getString("PurchaseOrderHomePage.SearchType") //$NON-NLS-1$
        }
        ,
                new JComponent[] { new JTextField(),
                new JTextField(),
                new AddressBrowserPickPane(Constant.CVAddressType.VENDOR),
                new GeneralStatusComboBox(new String[] { "OPEN", "CLOSED", "ALL" } ),
                new JComboBox(new String[] {
                        PurchasingUtil.getString("PurchaseOrderHomePage.RangeSearch"), //$NON-NLS-1$
                        PurchasingUtil.getString("PurchaseOrderHomePage.MatchingSearch") //$NON-NLS-1$
                })
                }, PurchasingUtil.getString("PurchaseOrderHomePage.2Print") //$NON-NLS-1$

                );
        // Index 4 is the search-type combo, the last entry of the component array.
        JComboBox searchType = (JComboBox) getInputComponent(4);
        searchType.addItemListener(new ItemListener() {

            public void
                    itemStateChanged(final ItemEvent e) {

                // The listener does not check getStateChange, so both the deselected and the newly
                // selected item reach it; each branch runs only when the item text equals its
                // literal, ignoring case.
                if (e.getItem().toString().equalsIgnoreCase(
                        "Range Search")) {

                    getInputComponent(0).setVisible(true);
                    getLabel(0).setVisible(true);
                    getLabel(1).setText(
                            PurchasingUtil.getString(
                                    "PurchaseOrderHomePagePrintPOByVendorIDSearchPane.To")); //$NON-NLS-1$
                }

                if (e.getItem().toString().equalsIgnoreCase(
                        "Matching Search")) {

                    // Matching mode hides the from field and its label and relabels field 1,
                    // leaving one pattern field.
                    getInputComponent(0).setVisible(false);
                    getLabel(0).setVisible(false);
                    getLabel(1).setText(
                            PurchasingUtil.getString(
                                    "PurchaseOrderHomePagePrintPOByVendorIDSearchPane.POLike")); //$NON-NLS-1$
                    ((JTextField) getInputComponent(1)).setText(
                            ((JTextField) getInputComponent(1)).getText().length() < ((JTextField) getInputComponent(0)).getText().length() ? ((JTextField) getInputComponent(0)).getText() : ((JTextField) getInputComponent(
                                    1)).getText());
                }
            }
        });
    }

    public ClientUI getSearchResultUI()
    throws ServerActionException {

        ClientUtil.trimWindowTextFields(this);
        String searchType = ((JComboBox) getInputComponent(4)).getSelectedItem().toString();
        // Empty range fields fall back to "p" and "z999999", so a range search with both fields
        // empty runs from p to z999999.
        String poFrom = ((JTextField) getInputComponent(0)).getText().equalsIgnoreCase("") ? "p" : ((JTextField) getInputComponent(
                0)).getText(); //$NON-NLS-1$ //$NON-NLS-2$
        String poTo = ((JTextField) getInputComponent(1)).getText()
        .equalsIgnoreCase("") ? "z999999" : ((JTextField) getInputComponent(1)).getText(); //$NON-NLS-1$ //$NON-NLS-2$

        // Matching mode drops the lower bound, and an empty pattern field's default turns into
        // "p": an empty field gives from "" and to "p", while P12 gives from "" and to P12.
        if (searchType.equalsIgnoreCase("Matching Search")) { //$NON-NLS-1$
            poFrom = ""; //$NON-NLS-1$

            if (poTo.equalsIgnoreCase("z999999")) //$NON-NLS-1$
                poTo = "p"; //$NON-NLS-1$
        }

        // Final copies let the anonymous list capture the resolved values, fixed at the time of
        // this search.
        final String poFrom1 = poFrom;
        final String poTo1 = poTo;
        final String vendorId = ((AddressBrowserPickPane) getInputComponent(2)).getText();
        final String status = ((GeneralStatusComboBox) getInputComponent(3)).getSelectedItem()
        .toString();

        // Both overrides pass the same four values, so the row count and each page come from one
        // set of criteria.
        PurchaseOrderHomePagePrintPOByVendorIDListUI listui = new PurchaseOrderHomePagePrintPOByVendorIDListUI() {

            public int getTotalCount()
            throws ServerActionException {

                return PurchasingServerActionManager.getInstance().getPurchaseOrderCountByRange(
                        poFrom1,
                        poTo1,
                        vendorId,
                        status);
            }

            public Collection queryFromServer(
                    final int firstIndex,
                    final int maxLength)
            throws ServerActionException {

                return PurchasingServerActionManager.getInstance().findPurchaseOrderByRange(
                        poFrom1,
                        poTo1,
                        vendorId,
                        status,
                        firstIndex,
                        maxLength);
            }
        };
        // The list is initialized before it is wrapped, and the wrapper's table columns are packed
        // last.
        listui.initData();

        PurchaseOrderHomePagePrintPOByVendorIDUI ui = new PurchaseOrderHomePagePrintPOByVendorIDUI(
                listui);
        ui.setTitle(PurchasingUtil.getString("PurchaseBatchPrint.POBatchPrint")); //$NON-NLS-1$
        ui.table.packColumns();
        return ui;
    }
}
