/*
 * Read-only view of one part class: ID, owner, cycle period and unit, last and next cycle count
 * dates, lock flag and comments. setVO fills the fields and remembers the record. The update
 * button and retrieveVO both read that stored record, so setVO must be called before either is
 * used. The lookup box takes a typed ID, getLookUpPK passes it on unchanged, and retrieveVO loads
 * that class from the server.
 */
package com.obriren.bb2.gui.ware.physicalInventory.cyclecount;

import com.obriren.bb2.common.PartClassVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.base.PeriodUnitTextField;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BooleanTextField;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * detail UI for PartClass
 */
public class PartClassDetailUI extends ClientUI implements DetailUI
{
    private JLabel lbId = new JLabel(WareHouseUtil.getString("PartClassDetailUI.ID"));
    private JTextField txtId = new DisplayTextField();
    private JLabel lbOwner = new JLabel(WareHouseUtil.getString("PartClassDetailUI.Owner"));
    private JTextField txtOwner = new DisplayTextField();
    private JLabel lbPeriod = new JLabel(WareHouseUtil.getString("PartClassDetailUI.Period"));
    private JTextField txtPeriod = new DisplayTextField();
    private JLabel lbPeriodUnit = new JLabel(WareHouseUtil.getString("PartClassDetailUI.PeriodUnit"));
    private PeriodUnitTextField txtPeriodUnit = new PeriodUnitTextField();
    private JLabel lbLastCycleCount = new JLabel(WareHouseUtil.getString("PartClassDetailUI.LastCycleCount"));
    private JTextField txtLastCycleCount = new DisplayTextField();
    private JLabel lbNextCycleCount = new JLabel(WareHouseUtil.getString("PartClassDetailUI.NextCycleCount"));
    private JTextField txtNextCycleCount = new DisplayTextField();
    private JLabel lbLocked = new JLabel(WareHouseUtil.getString("PartClassDetailUI.Locked"));
    private BooleanTextField txtLocked = new BooleanTextField();
    private JLabel lbComments=new JLabel(WareHouseUtil.getString("PartClassDetailUI.Comments"));
    private JTextArea txtComments = new JTextArea();

    private JPanel mainPane = new JPanel();
    /**
     * Standard detail buttons, providing the update button and lookup pane used below.
     */
    ButtonPane buttonPane = ButtonPaneFactory.createStandardDetailUIButtonPaneWithoutAddPrintButton(this);
    // -2.0 = preferred size, -1.0 = fill remaining space
    TableLayoutEx tablelayout = new TableLayoutEx(new double[]{-2.0, -1.0}, new double[]
            {-2.0, -2.0, -2.0, -2.0, -2.0,
                    -2.0, -2.0, -2.0}, 5, 5);
    
    /**
     * Last record passed to setVO; null until then.
     */
    private PartClassVO vo = null;

    public PartClassDetailUI()
    {
        //add an empty border around the UI
        JPanel mPane = new JPanel(new BorderLayout());
        // The empty border is 10 pixels on top, left and right, with no gap at the bottom above
        // the button pane.
        mPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        mPane.add(mainPane);
        this.setLayout(new BorderLayout());
        this.add(mPane);
        this.add(buttonPane, BorderLayout.SOUTH);
        mainPane.setBorder(ClientUtil.createTitleBorder("",
                new Insets(5, 0, 0, 0)));
        // The layout has two columns (labels, values) and eight rows; each add below names its
        // cell as column,row.
        mainPane.setLayout(tablelayout);
        mainPane.add(lbId, "0,0");
        mainPane.add(txtId, "1,0");
        mainPane.add(lbOwner,"0,1");
        mainPane.add(txtOwner,"1,1");
        mainPane.add(lbPeriod,"0,2");
        mainPane.add(txtPeriod,"1,2");
        mainPane.add(lbPeriodUnit,"0,3");
        mainPane.add(txtPeriodUnit,"1,3");
        mainPane.add(lbLastCycleCount,"0,4");
        mainPane.add(txtLastCycleCount,"1,4");
        mainPane.add(lbNextCycleCount,"0,5");
        mainPane.add(txtNextCycleCount,"1,5");
        mainPane.add(lbLocked,"0,6");
        mainPane.add(txtLocked,"1,6");

        // The comments label is aligned left and top in its cell so it stays beside the first line
        // of the tall text area.
        mainPane.add(lbComments, "0,7,l,t");
        txtComments.setEditable(false);
        // Ten rows give the comments a fixed preferred height; longer text scrolls inside the
        // JScrollPane.
        txtComments.setRows(10);
        mainPane.add(new JScrollPane(txtComments), "1,7");

        // add edit listener
        buttonPane.getUpdateButton().addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                // Uses the ID of the record last set, so edits start from a fresh server copy; a
                // null return means the error was already shown and nothing opens.
                ClientUI ui = PartClassActionManager.createUpdateUI(PartClassDetailUI.this, vo.getId());
                if (ui != null)
                    ui.setVisible();
            }
        });

    }

    public void setVO(PartClassVO vo)
    {

        setTitle(WareHouseUtil.getString("PartClassDetailUI.PartClass")+ " " + vo.getId());
        this.vo = vo;
        txtId.setText(vo.getId());
        txtOwner.setText(vo.getOwner());
        txtPeriod.setText(ClientUtil.getNumberString(vo.getPeriod()));
        txtPeriodUnit.setText(vo.getPeriodUnit());
        txtLastCycleCount.setText(ClientUtil.getDateLocalString(vo.getLastCycleCount()));
        txtNextCycleCount.setText(ClientUtil.getDateLocalString(vo.getNextCycleCount()));
        txtLocked.setValue(vo.isLocked());
        txtComments.setText(vo.getComments());

        // Keeps the lookup box in step with the record shown.
        buttonPane.getLookUpPane().setLookupText(vo.getId());
    }


    public Object getLookUpPK(String text)
    {
        // Part classes are keyed by their ID string, so the typed text is used as the key as it
        // is.
        return text;
    }

    public Object retrieveVO(Object key) throws ServerActionException
    {
        String id = "";
        if (key != null)//caused by lookup
        {
            id = (String) key;
        }
        else//addAction,then key is null
        {
            id = vo.getId();
        }
        // Either path re-reads the record from the server, so the caller gets current data rather
        // than the cached vo.
        return WarehouseServerActionManager.getInstance().getPartClassByID(id);
    }
}
