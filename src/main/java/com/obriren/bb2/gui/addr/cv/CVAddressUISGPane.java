/*
 * Shows one results table for an address, wrapped in a scroll pane with a 10-pixel margin.
 * loadData builds an AbstractDetailThread whose queryFromServer asks SalesServerActionManager for
 * results by address ID. Its actionPerformed installs the returned object into the table and marks
 * the pane as loaded.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class CVAddressUISGPane extends JPanel {

    private JPanel mainPane = new JPanel();

    private CVAddressSGTable table = new CVAddressSGTable();

    /**
     * This flag is set only after data is installed in the table. Once it is set, later loadData
     * calls do nothing. A call made before the first load completes starts another query.
     */
    private boolean loaded = false;

    public CVAddressUISGPane() {
        init();
    }

    private void init() {
        setLayout(new BorderLayout());
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        mainPane.setLayout(new BorderLayout());
        mainPane.add(new JScrollPane(table), BorderLayout.CENTER);
        this.add(mainPane, BorderLayout.CENTER);
    }

    public CVAddressSGTable getTable() {
        return table;
    }

    /**
     * addressID is final so the anonymous thread class can use it. Only the ID of the first load
     * that completes determines what the table shows.
     */
    public void loadData(final String addressID) {
        if (!loaded) {
            AbstractDetailThread thread = new AbstractDetailThread(this) {

                @Override
                public Object queryFromServer() throws ServerActionException {
                    return SalesServerActionManager.getInstance().getSGPartCatalogResultsforCustomerID(addressID, "");
                }

                @Override
                public void actionPerformed(Object vo) throws Exception {
                    table.installTableData(vo);
                    loaded = true;
                }
            };
            thread.execute();
        }
    }
}
