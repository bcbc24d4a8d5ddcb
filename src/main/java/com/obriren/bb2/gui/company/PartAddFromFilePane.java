/*
 * Imports parts from the first sheet of an Excel workbook, read with jxl, and adds them to the
 * server. The file button first checks that the typed column and start-row numbers are integers
 * and saves them under PARTIMPORTSETTING. It then reads one PartVO per row into the parts field
 * and shows the parts in a table tab. add sends each loaded part to the server, and getFollowingUI
 * lists the same collection, so both depend on a file having been loaded first.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartListUI;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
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

import jxl.Sheet;
import jxl.Workbook;

public class PartAddFromFilePane extends AddActionPane
{
    private JLabel lbFile = new JLabel(CompanySettingsUtil.getString("PartAddFromFilePane.File"));
    private JTextField txtFile = new DisplayTextField();
    private BB2UIButton btnFile = new BB2UIButton(IconStore.OPEN_ICON);
    private JTabbedPane tabPane = new JTabbedPane();
    private PartAddFromFileTable table = new PartAddFromFileTable();
    /**
     * Maps setting keys to the text fields that are loaded in init and saved before each import,
     * so the column choices carry over between uses.
     */
    private HashMap<String, JComponent> settingMap = new HashMap();
    /**
     * One-based sheet row and column numbers; readPartFromFile subtracts one from each to get
     * jxl's zero-based indexes. These defaults match the text fields' initial values and are
     * replaced from those fields when a file is opened.
     */
    private int rowStart = 2;
    private int partNumberNumber = 1;
    private int partTypeNumber = 2;
    private int descriptionNumber = 3;
    //设置值
    private JLabel lbRowStart = new JLabel(CompanySettingsUtil.getString("PartAddFromFilePane.StartRow"));
    private JTextField txtRowStart = new JTextField("2");
    private JLabel lbPnNumber = new JLabel(CompanySettingsUtil.getString("PartAddFromFilePane.PartNumberColumn"));
    private JTextField txtPnNumber = new JTextField("1");
    private JLabel lbPaNumber = new JLabel(CompanySettingsUtil.getString("PartAddFromFilePane.PartTypeColumn"));
    private JTextField txtPaNumbe = new JTextField("2");
    private JLabel lbDescriptionNumber = new JLabel(CompanySettingsUtil.getString("PartAddFromFilePane.DescripitonColumn"));
    private JTextField txtDescriptionNumber = new JTextField("3");
    private JLabel lbRevisionNumber = new JLabel(CompanySettingsUtil.getString("PartAddFromFilePane.RevisonColumn"));
    private JTextField txtRevisionNumber = new JTextField("3");
    
    JPanel mainPane = new JPanel(new BorderLayout());
    JPanel topPane = new JPanel(new BorderLayout());
    JPanel topNorthPane = new JPanel();
    JPanel topCenterPane = new JPanel();
    TableLayoutEx tablelayout = new TableLayoutEx(new double[]{
    -2.0, -1.0, -2.0, -1.0
    }, new double[]{-2.0, -2.0, -2.0}, 5, 5);
    /**
     * Last file read and its parts; both stay null until openFile reads a file, and they keep
     * their earlier values if a later read fails.
     */
    private File file = null;
    private Collection<PartVO> parts = null;
    
    public PartAddFromFilePane()
    {
        init();
    }

    private void init()
    {
        topNorthPane.add(lbFile, BorderLayout.WEST);
        topNorthPane.add(txtFile, BorderLayout.CENTER);
        topNorthPane.add(btnFile, BorderLayout.EAST);

        topPane.add(topNorthPane,BorderLayout.NORTH);
        topPane.add(topCenterPane);
        topCenterPane.add(lbRowStart, "0,0");
        topCenterPane.add(txtRowStart, "1,0");
        topCenterPane.add(lbPnNumber, "2,0");
        topCenterPane.add(txtPnNumber, "3,0");

        topCenterPane.add(lbPaNumber, "0,1");
        topCenterPane.add(txtPaNumbe, "1,1");
        topCenterPane.add(lbDescriptionNumber, "2,1");
        topCenterPane.add(txtDescriptionNumber, "3,1");
        
        topCenterPane.add(lbRevisionNumber, "0,2");
        topCenterPane.add(txtRevisionNumber, "1,2");
        
        mainPane.add(topPane,BorderLayout.NORTH);
        mainPane.add(tabPane);
        add(mainPane);

        // Only these four fields are placed in the map. It is filled before loadProperties
        // receives it under PARTIMPORTSETTING, the same key openFile saves to.
        settingMap.put("ROWSTART", txtRowStart);
        settingMap.put("COLUMNORDERNUMBER", txtPnNumber);
        settingMap.put("COLUMNITEMNUMBER", txtPaNumbe);
        settingMap.put("COLUMNDESCRIPTION", txtDescriptionNumber);

        ClientUtil.loadProperties("PARTIMPORTSETTING", settingMap);

        btnFile.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                openFile();
            }
        });
    }

    /**
     * Each check runs only if the previous one passed, so the first non-integer field stops the
     * import before any setting is saved or a file dialog opens.
     */
    private void openFile()
    {
        if (ClientUtil.isInteger("Part Number Column", txtPnNumber, this))
        {
            if (ClientUtil.isInteger("Part Type Column", txtPaNumbe, this))
            {
                if (ClientUtil.isInteger("Description Column", txtDescriptionNumber, this))
                {
                    if (ClientUtil.isInteger("Start Row", txtRowStart, this))
                    {
                        if (ClientUtil.isInteger("Revision Column", txtRowStart, this))
                        {
                            // Settings are saved and copied into the int fields before the file is
                            // read, because readPartFromFile takes its row and column numbers from
                            // these fields.
                            ClientUtil.saveProperties("PARTIMPORTSETTING", settingMap);
                            rowStart = Integer.valueOf(txtRowStart.getText());
                            partNumberNumber = Integer.valueOf(txtPnNumber.getText());
                            partTypeNumber = Integer.valueOf(txtPaNumbe.getText());
                            descriptionNumber = Integer.valueOf(txtDescriptionNumber.getText());
                            File tempFile = FileChooserManager.getSelectedFile(this, FileChooserManager.XLS_FILTER);
                            // If no file comes back, nothing below runs and the current file,
                            // parts and table stay as they were.
                            if (tempFile != null)
                            {
                                // A read failure is shown to the user and ends the action before
                                // the file name or table changes, and parts keeps its earlier
                                // value.
                                try
                                {
                                    parts = readPartFromFile(tempFile);
                                } catch (Exception e)
                                {
                                    ClientUtil.showException(this, e);
                                    return;
                                }
                                if (parts == null)
                                {
                                    return;
                                }
                                file = tempFile;
                                txtFile.setText(file.getName());
                                // The tab is rebuilt around the same table instance, and
                                // installTableData then loads the new parts into it.
                                tabPane.removeAll();
                                tabPane.add(new JScrollPane(table));
                                table.installTableData(parts);
                                tabPane.revalidate();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks the first sheet from the start row down, building a PartVO keyed by part number and
     * part type, plus a description. With the defaults, start row 2 begins at index 1, which skips
     * a header row, and columns 1, 2 and 3 map to indexes 0, 1 and 2. Reading stops at the first
     * row whose part-number cell is empty, so rows below a blank one are ignored. Exceptions from
     * jxl pass to the caller.
     */
    private Collection<PartVO> readPartFromFile(File file) throws Exception
    {
        ArrayList<PartVO> parts = new ArrayList();
        Workbook workbook = Workbook.getWorkbook(file);
		Sheet sheet = workbook.getSheet(0);
		PartVO vo = null;
		for (int row = rowStart - 1; row < sheet.getRows(); row++)
		{
			String pn = sheet.getCell(partNumberNumber - 1, row).getContents();
                        String pa =sheet.getCell(partTypeNumber - 1, row).getContents();
                        String description = sheet.getCell(descriptionNumber - 1, row).getContents();
			if (pn.equals(""))
                        {
                            break;
                        }
			vo = new PartVO();
			vo.setPk(new PartPK(pn,pa));
			vo.setDescription(description);
			parts.add(vo);
		}
        return parts;
    }

    /**
     * Returns false without contacting the server when no file has been loaded. Otherwise it makes
     * one server call per part, in the collection's order. An exception from one call stops the
     * loop, and the parts before it have already been added.
     */
    public boolean add() throws Exception
    {
        if (parts == null)
        {
            return false;
        }
        for (PartVO vo : parts)
        {
            EngServerActionManager.getInstance().addPart(vo);
        }
        return true;
    }
    
    /**
     * Lists the imported parts through a PartListUI whose queryFromServer and getTotalCount return
     * the in-memory collection instead of querying. firstIndex and length are ignored, so the
     * whole collection comes back as one page.
     */
    public ClientUI getFollowingUI() throws Exception
    {
        PartListUI ui = new PartListUI()
        {
            public java.util.Collection queryFromServer(int firstIndex, int length) throws ServerActionException
            {
                return PartAddFromFilePane.this.parts;
            }
            
            public int getTotalCount() throws ServerActionException
            {
                return PartAddFromFilePane.this.parts.size();
            }
        };
        return ui;
    }
}
