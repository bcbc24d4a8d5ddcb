/*
 * Shows one inventory adjustment in a window: the constructor builds a two-column grid of captions
 * and display fields with a button bar below, and setVO copies an InventoryAdjustmentVO into those
 * fields. setVO also keeps the VO, and retrieveVO reloads the record from the warehouse server
 * using that VO's getIi value, so setVO must be called before retrieveVO. Every caption text comes
 * from a WareHouseUtil resource key under InventoryAdjustmentShowUI.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.InventoryAdjustmentVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.base.PartFromTextField;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class InventoryAdjustmentDetailUI extends ClientUI implements DetailUI {

    /**
     * Each caption and field pair below becomes one row of bodyPane in init, in this order, from
     * part number in row 0 to comments in row 9.
     */
    JLabel lbPartNumber      = new JLabel(WareHouseUtil.getString("InventoryAdjustmentShowUI.PartNumber"));
    DisplayTextField txtPartNumber = new DisplayTextField();
    JLabel lbPartType        = new JLabel(WareHouseUtil.getString("InventoryAdjustmentShowUI.PartType"));
    DisplayTextField txtPartType = new DisplayTextField();
    JLabel lbPartFrom       = new JLabel(WareHouseUtil.getString("InventoryAdjustmentShowUI.PartFrom"));
    PartFromTextField txtPartFrom = new PartFromTextField();
    JLabel lbCreateUser      = new JLabel(WareHouseUtil.getString("InventoryAdjustmentShowUI.CreateUser"));
    DisplayTextField txtCreateUser = new DisplayTextField();
    JLabel lbCreateTime      = new JLabel(WareHouseUtil.getString("InventoryAdjustmentShowUI.CreateTime"));
    DisplayTextField txtCreateTime = new DisplayTextField();
    JLabel lbOldOnhand     = new JLabel(WareHouseUtil.getString("InventoryAdjustmentShowUI.OldOnHand"));
    DisplayTextField txtOldOnhand = new DisplayTextField();
    JLabel lbNewOnHand    = new JLabel(WareHouseUtil.getString("InventoryAdjustmentShowUI.NewOnHand"));
    DisplayTextField txtNewOnHand = new DisplayTextField();
    JLabel lbOldCost    = new JLabel(WareHouseUtil.getString("InventoryAdjustmentShowUI.OldCost"));
    DisplayTextField txtOldCost = new DisplayTextField();
    JLabel lbNewCost    = new JLabel(WareHouseUtil.getString("InventoryAdjustmentShowUI.NewCost"));
    DisplayTextField txtNewCost = new DisplayTextField();
    JLabel lbComments = new JLabel(WareHouseUtil.getString("InventoryAdjustmentShowUI.Comments"));
    /**
     * Comments use a text area rather than a DisplayTextField; init makes it read-only with word
     * wrap and puts it in a scroll pane, so long notes scroll inside row 9.
     */
    JTextArea txtComments = new JTextArea();



    JPanel mainPane = new JPanel();
    JPanel bodyPane = new JPanel();
    /**
     * The button bar is built from a spec string and placed at the window's south edge in init.
     */
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh|close");

    /**
     * The VO currently shown; null until setVO runs, and read by retrieveVO to find the record to
     * reload.
     */
    private InventoryAdjustmentVO vo = null;


    /**
     * init runs first so that setTitle and ClientUtil.setupWindow act on a window whose components
     * are already in place.
     */
    public InventoryAdjustmentDetailUI() {
        init();
        setTitle(WareHouseUtil.getString("InventoryAdjustmentShowUI.InventoryAdjustment"));
        ClientUtil.setupWindow(this);
    }

    private void init() {
        mainPane.setLayout(new BorderLayout());
        mainPane.add(bodyPane, BorderLayout.CENTER);
        add(windowButtonPane,BorderLayout.SOUTH);

        //==========================================================
        // MAIN PANE
        //==========================================================
        mainPane.setPreferredSize(new Dimension(10, 30));
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

        //==========================================================
        // BODY PANE
        //==========================================================

        bodyPane.setBorder(ClientUtil.createGeneralTitleBorder(new Insets(0, 10, 0, 10)));
        // The grid has two columns and ten rows: the first nine rows hold single-line fields and
        // the tenth holds the comments area, which is the only row given the -1.0 size.
        bodyPane.setLayout(new TableLayoutEx(new double[]{-2.0,-1.0},new double[]{-2.0,-2.0,-2.0,-2.0,-2.0,-2.0,-2.0,-2.0,-2.0,-1.0}, 5, 5));
        add(mainPane);
        bodyPane.add(lbPartNumber, "0,0");
        bodyPane.add(txtPartNumber, "1,0");
        bodyPane.add(lbPartType, "0,1");
        bodyPane.add(txtPartType, "1,1");
        bodyPane.add(lbPartFrom, "0,2");
        bodyPane.add(txtPartFrom, "1,2");
        bodyPane.add(lbCreateUser, "0,3");
        bodyPane.add(txtCreateUser, "1,3");
        bodyPane.add(lbCreateTime, "0,4");
        bodyPane.add(txtCreateTime, "1,4");
        bodyPane.add(lbOldOnhand, "0,5");
        bodyPane.add(txtOldOnhand, "1,5");
        bodyPane.add(lbNewOnHand, "0,6");
        bodyPane.add(txtNewOnHand, "1,6");
        bodyPane.add(lbOldCost, "0,7");
        bodyPane.add(txtOldCost, "1,7");
        bodyPane.add(lbNewCost, "0,8");
        bodyPane.add(txtNewCost, "1,8");
        // The l,t alignment keeps the Comments caption at the top left of its tall row instead of
        // in the middle beside the text area.
        bodyPane.add(lbComments, "0,9,l,t");
        bodyPane.add(new JScrollPane(txtComments), "1,9");
        txtComments.setRows(7);
        // The read-only text area takes the display fields' background so it looks like the other
        // values and not like an editable box.
        txtComments.setBackground(txtNewCost.getBackground());
        txtComments.setEditable(false);
        txtComments.setWrapStyleWord(true);
        txtComments.setLineWrap(true);
        
    }


    /**
     * Copies each VO property into its field; calling it again replaces both the shown values and
     * the stored VO.
     */
    public void setVO(InventoryAdjustmentVO vo) {
        this.vo = vo;
        txtPartNumber.setText(vo.getPartNumber());
        txtPartType.setText(vo.getPartType());
        txtPartFrom.setText(vo.getPartFrom());
        txtCreateUser.setText(vo.getCountedBy());
        txtCreateTime.setText(vo.getCountedDate());
        txtOldOnhand.setText(vo.getOldOnhandQty());
        txtNewOnHand.setText(vo.getNewOnhandQty());
        // The two costs are formatted differently: the old cost is turned into a string first and
        // passed to getStringControlledDecimal, while the new cost goes to
        // getNumberStringControlledDecimal as it is.
        txtOldCost.setText(ClientUtil.getStringControlledDecimal(vo.getOldCost().toString()));
        txtNewCost.setText(ClientUtil.getNumberStringControlledDecimal(vo.getNewCost()));
        txtComments.setText(vo.getComments());
    }

    /**
     * Always returns null, whatever text is given.
     */
    public Object getLookUpPK(String text) {
        return null;
    }  

    /**
     * Ignores key and asks the server for the record whose id comes from the VO stored by setVO.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        return WarehouseServerActionManager.getInstance().getInventoryAdjustment(vo.getIi());
         
    }           

}
