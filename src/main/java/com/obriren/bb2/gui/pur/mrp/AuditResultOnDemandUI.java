/*
 * A window that shows an AuditResultOnDemandItemsTable in a scroll pane under a titled header; it
 * loads no data itself, so callers fill the table obtained from getTable. Any exception from
 * building the layout or from setupWindow is caught and shown, so the constructor itself does not
 * throw.
 */
package com.obriren.bb2.gui.pur.mrp;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.TabPaneHeader;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Context: Display data on Audit Panel
 *
 * @see AuditOnDemandUI
 * @see AuditResultOnDemandItemsTable
 */

public class AuditResultOnDemandUI extends ClientUI
{

    BorderLayout borderLayout1 = new BorderLayout();
    TabPaneHeader headPane=new TabPaneHeader ();
    AuditResultOnDemandItemsTable table=new AuditResultOnDemandItemsTable ();
    JPanel jPanel1 = new JPanel();
    JScrollPane jScrollPane1 = new JScrollPane();
    BorderLayout borderLayout2 = new BorderLayout();

    public AuditResultOnDemandUI()
    {

        try
        {
            init();
            ClientUtil.setupWindow(this);
        }
        catch (Exception ex)
        {
            ClientUtil.showException(ex);
        }
    }





    private void init()
    {

        this.setTitle(ManufacturingUtil.getString("AuditResultOnDemandUI.OnDemand"));
        headPane.setTitle(ManufacturingUtil.getString("AuditResultOnDemandUI.OnDemand"));
        this.setLayout(borderLayout1);
        jPanel1.setLayout(borderLayout2);
        // Ten-pixel empty margin on all sides around the scrolling table.
        jPanel1.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        jScrollPane1.getViewport().add(table);

        this.add(headPane, BorderLayout.NORTH);
        this.add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(jScrollPane1, BorderLayout.CENTER);
    }


    /**
     * Returns the live table instance held by the window, so data installed through it appears
     * here directly.
     */
    public AuditResultOnDemandItemsTable getTable()
    {
        return table;
    }
}
