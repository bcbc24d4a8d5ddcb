/*
 * Form pane for importing bills from a spreadsheet: the user sets a start row and column numbers,
 * picks an XLS file, reviews the parsed rows in a table, and then add() sends each row to the
 * server. openFile checks that every row and column setting is an integer, saves the settings, and
 * reads the file into boms. add() walks boms, builds a bill from each row's key, and collects the
 * sent bills in bills. getFollowingUI lists those collected bills, so it shows something only
 * after add() has run.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.BillVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.bom.BomListUI;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.FileChooserManager;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class BOMAddFromFilePane extends AddActionPane
{

    private JTextField txtFile = new JTextField();

    private BB2UIButton btnFile = new BB2UIButton(IconStore.OPEN_ICON);

    private BOMAddFromFileTable table = new BOMAddFromFileTable();

    private JTabbedPane tabPane = new JTabbedPane();

    /**
     * Loading in the constructor and saving in openFile use this same map and the same
     * PARTIMPORTSETTING group name, so the fields that are loaded are the ones that are saved.
     */
    private HashMap<String, JComponent> settingMap = new HashMap<String, JComponent>();

    private JLabel lbRowStart = new JLabel(CompanySettingsUtil.getString("PartAddFromFilePane.StartRow"));

    /**
     * Defaults: data starts on row 2, and the columns run 1 to 5 for bill number, bill type, part
     * number, part type and description.
     */
    private JTextField txtRowStart = new JTextField("2");

    private JLabel lbBillNumberColumn = new JLabel();

    private JTextField txtBillNumberColumn = new JTextField("1");

    private JLabel lbBillTypeColumn = new JLabel();

    private JTextField txtBillTypeColumn = new JTextField("2");

    private JLabel lbPnNumber = new JLabel(CompanySettingsUtil.getString("PartAddFromFilePane.PartNumberColumn"));

    private JTextField txtPnNumber = new JTextField("3");

    private JLabel lbPaNumber = new JLabel(CompanySettingsUtil.getString("PartAddFromFilePane.PartTypeColumn"));

    private JTextField txtPaNumbe = new JTextField("4");

    private JLabel lbDescriptionNumber = new JLabel(CompanySettingsUtil.getString("PartAddFromFilePane.DescripitonColumn"));

    private JTextField txtDescriptionNumber = new JTextField("5");

    JPanel mainPane = new JPanel(new BorderLayout());

    JPanel topPane = new JPanel(new BorderLayout());

    JPanel topNorthPane = new JPanel();

    JPanel topCenterPane = new JPanel();

    // -2.0 = preferred size, -1.0 = fill
    TableLayoutEx tablelayout = new TableLayoutEx(new double[] {-2.0, -1.0, -2.0, -1.0}, new double[] {-2.0, -2.0,
        -2.0}, 5, 5);

    /**
     * Set only when a read completes without an exception and yields a non-null result.
     */
    private File file = null;

    /**
     * Replaced by each read that completes without an exception, even when that read yields null.
     */
    private Collection<BOMAddFromFileData> boms = null;

    /**
     * add() appends to this list and never clears it, and getFollowingUI serves it directly.
     */
    private ArrayList<BillVO> bills = new ArrayList<BillVO>();

    public BOMAddFromFilePane()
    {
        init();
        settingMap.put("ROWSTART", txtRowStart);
        settingMap.put("COLUMNORDERNUMBER", txtPnNumber);
        settingMap.put("COLUMNITEMNUMBER", txtPaNumbe);
        settingMap.put("COLUMNDESCRIPTION", txtDescriptionNumber);

        settingMap.put("COLUMNBILLNUMBER", txtBillNumberColumn);

        settingMap.put("COLUMNBILLTYPE", txtBillTypeColumn);

        ClientUtil.loadProperties("PARTIMPORTSETTING", settingMap);

    }

    private void init()
    {
        setLayout(new BorderLayout());
        add(mainPane);
        mainPane.add(topPane, BorderLayout.NORTH);
        mainPane.add(tabPane);
        topNorthPane.setLayout(new BorderLayout());
        topNorthPane.add(txtFile);
        topNorthPane.add(btnFile, BorderLayout.EAST);
        topPane.add(topNorthPane, BorderLayout.NORTH);
        topPane.add(topCenterPane);
        topCenterPane.setLayout(tablelayout);

        // Cells are given as column,row, so three rows of two label and field pairs fill the
        // layout's four columns and three rows.
        topCenterPane.add(lbRowStart, "0,0");
        topCenterPane.add(txtRowStart, "1,0");

        topCenterPane.add(lbBillNumberColumn, "2,0");
        topCenterPane.add(txtBillNumberColumn, "3,0");

        topCenterPane.add(lbBillTypeColumn, "0,1");
        topCenterPane.add(txtBillTypeColumn, "1,1");

        topCenterPane.add(lbPnNumber, "2,1");
        topCenterPane.add(txtPnNumber, "3,1");

        topCenterPane.add(lbPaNumber, "0,2");
        topCenterPane.add(txtPaNumbe, "1,2");

        topCenterPane.add(lbDescriptionNumber, "2,2");
        topCenterPane.add(txtDescriptionNumber, "3,2");

        btnFile.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                openFile();
            }
        });
    }

    private void openFile()
    {
        // Any non-integer value stops the import before the settings are saved or a file is
        // chosen.
        if (!ClientUtil.isInteger("Part Number Column", txtPaNumbe, this))
        {
            return;
        }

        if (!ClientUtil.isInteger("Part Type Column", txtPnNumber, this))
        {
            return;
        }

        if (!ClientUtil.isInteger("Description Column", txtDescriptionNumber, this))
        {
            return;
        }

        if (!ClientUtil.isInteger("Start Row", txtRowStart, this))
        {
            return;
        }

        if (!ClientUtil.isInteger("Bill Column", txtBillNumberColumn, this))
        {
            return;
        }

        if (!ClientUtil.isInteger("Bill Type Column", txtBillTypeColumn, this))
        {
            return;
        }

        // Settings are saved only once all six values have passed the integer checks.
        ClientUtil.saveProperties("PARTIMPORTSETTING", settingMap);

        File tempFile = FileChooserManager.getSelectedFile(this, FileChooserManager.XLS_FILTER);

        if (tempFile != null)
        {

            try
            {
                // On an exception, boms keeps its earlier value and the error is shown to the
                // user.
                boms = this.readBOMFromFile(tempFile);
            }
            catch (Exception e)
            {
                ClientUtil.showException(this, e);
                return;
            }

            // A null result leaves the file name, the tab and the table as they were.
            if (boms == null)
            {
                return;
            }

            file = tempFile;
            txtFile.setText(file.getName());
            // Old tabs are removed and a fresh scroll pane around the same table is added before
            // the new rows are installed.
            tabPane.removeAll();
            tabPane.add(new JScrollPane(table));
            table.installTableData(boms);
            tabPane.revalidate();
        }
    }

    private Collection<BOMAddFromFileData> readBOMFromFile(File file)
    {
        return null;
    }

    public boolean add() throws Exception
    {

        BillVO vo = null;

        // boms is null until a file has been read, so nothing is added if no file was loaded.
        if (boms == null)
        {
            return false;
        }
        // Each row triggers one server call; if a call throws, bills already holds the earlier
        // rows and the later rows are skipped.
        for (BOMAddFromFileData data : boms)
        {

            vo = new BillVO();
            // Only the key is copied into the bill.
            vo.setPk(data.getPk());

            EngServerActionManager.getInstance().addBill(vo);

            // The stored object is the bill that was sent, not a value returned by the call.
            bills.add(vo);

        }

        return true;

    }

    public ClientUI getFollowingUI() throws Exception
    {

        BomListUI ui = new BomListUI()
        {
            // Paging arguments are ignored and every collected bill is returned, with the count
            // taken from the same list so the two always agree.
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException
            {
                return BOMAddFromFilePane.this.bills;

            }

            public int getTotalCount() throws ServerActionException
            {
                return BOMAddFromFilePane.this.bills.size();

            }
        };

        return ui;

    }

}
