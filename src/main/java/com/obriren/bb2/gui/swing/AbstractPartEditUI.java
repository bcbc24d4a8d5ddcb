/*
 * Provides a frame for adding or editing a part item, optionally with a manufacturer table in a
 * tab, and writes the result back into the parent pane's table on confirm. init builds a bordered
 * main pane whose centre holds the tab only when the table is needed; subclasses add their fields
 * to the north and notes to the south. When the frame is in add state and the subclass allows
 * leaving, doChick closes the frame. It then either appends the item or replaces the selected
 * rows, re-sorts on the first column and scrolls.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

public abstract class AbstractPartEditUI extends AbstractFrameWithCloseListener
{

    private MfgTable mfgTable;
    private JScrollPane scrollPane;
    private JPanel tabInPane;
    private JTabbedPane tabPane;
    /**
     * When false, the manufacturer tab is never placed and mfgTable is never assigned, so setTable
     * returns early.
     */
    private boolean needMfgTable = true;
    private JPanel manPane = new JPanel();
    private JPanel mainPane = new JPanel();
    /**
     * Chooses between appending a new row and replacing the selected rows in doChick.
     */
    private boolean addPane;

    public AbstractPartEditUI(DefaultUIUpdateItemPane parent, MfgTable mfgTable, boolean needMfgTable)
    {
        super(parent);
        this.needMfgTable = needMfgTable;
        init(mfgTable, needMfgTable);
    }

    public AbstractPartEditUI(DefaultUIUpdateItemPane parent, MfgTable mfgTable)
    {
        this(parent, mfgTable, true);
    }

    public void removeComponentToMainPane(JComponent c)
    {
        mainPane.remove(c);
    }

    public void addComponentToMainPane(JComponent c)
    {
        mainPane.add(c, BorderLayout.NORTH);
    }

    public void addNoteToMainPane(JComponent c)
    {
        mainPane.add(c, BorderLayout.SOUTH);
    }

    private void init(MfgTable mfgTable, boolean needMfgTable)
    {
        mainPane.setBorder(new EmptyBorder(0, 10, 0, 10));
        mainPane.setLayout(new BorderLayout());
        add(mainPane, BorderLayout.CENTER);
        manPane.setLayout(new BorderLayout());
        tabPane = new JTabbedPane();
        tabInPane = new JPanel();
        tabInPane.setPreferredSize(new Dimension(0, 100));
        tabInPane.setLayout(new BorderLayout());
        if (needMfgTable)
        {
            mainPane.add(manPane, BorderLayout.CENTER);
            this.mfgTable = mfgTable;
            scrollPane = new JScrollPane();
            scrollPane.setViewportView(mfgTable);
            tabInPane.add(scrollPane);
        }
        tabPane.addTab(WorkOrderUtil.getString("WorkSheetItemPane.Manufacturer"), null, tabInPane, null);
        manPane.add(tabPane);
    }

    public void setTable(BB2Part part, Object item)
    {
        if (!needMfgTable)
        {
            return;
        }
        mfgTable.initData(part, item);
    }

    public void setCheckRow(String mfg, String mpn)
    {
        // Marks only the first row whose column 6 equals the trimmed mpn, by setting column 0 to
        // true, then stops; if no row matches, the table is left unchanged.
        int c = mfgTable.getRowCount();
        for (int i = 0; i < c; i++)
        {
            String mpnTable = (String) mfgTable.getValueAt(i, 6);
            if (mpn.trim().equals(mpnTable))
            {
                mfgTable.setValueAt(true, i, 0);
                return;
            }
        }
    }

    public void setAddPane(boolean b)
    {
        addPane = b;
    }

    public boolean isAddPane()
    {
        return addPane;
    }

    @Override
    protected void doChick()
    {
        if (!isAdd())
        {
            // 泄退，不予修改。
            return;
        }
        // The subclass can refuse closing; the frame then stays open and the parent table is
        // untouched.
        if (!isCanLeave())
        {
            return;
        }
        // The item is read from the UI after dispose; Swing components keep their values after the
        // window is disposed.
        dispose();
        HyperElementTable table = getFather().getTable();
        String firstCol = getFather().getTable().getColumnByIndex(0).getName();
        if (isAddPane())
        {
            table.addElement(getItemFromUI());
            table.getTableModel().sortColumn(firstCol, 1);
        }
        else
        {
            // Edit mode removes the selected rows first, so the new item takes their place instead
            // of appearing next to them.
            table.getDataBox().removeSelectedElements();
            table.addElement(getItemFromUI());
            table.getTableModel().sortColumn(firstCol, 1);
        }
        ClientUtil.scrollToLastEditRow(table);
    }

    public MfgTable getTable()
    {
        return mfgTable;
    }

    public abstract boolean setUIAddDate(Object item, PartPK partPK, String MFG, String MPN);

    public abstract void setUIEditDate(Object itemSet, Object item);

    public abstract boolean isCanLeave();

    public abstract Object getItemFromUI();
}
