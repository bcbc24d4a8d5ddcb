/*
 * Asks for a new part class ID, checks it, creates the class on the server, then hands off to the
 * shared update dialog. add runs first and keeps the created record in vo. getFollowingUI reads
 * that record's ID, so it needs a prior successful add.
 */
package com.obriren.bb2.gui.ware.physicalInventory.cyclecount;

import com.obriren.bb2.common.PartClassVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.regex.Pattern;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Add a PartClass
 */
public class PartClassAddPane extends AddActionPane
{
    private JLabel lbId = new JLabel(WareHouseUtil.getString("PartClassAddPane.ID"));
    private JTextField txtId = new JTextField();
    private JLabel lbNote = new JLabel();
    PartClassVO vo = null;

    public PartClassAddPane()
    {
        setLayout(new TableLayout());

        add(lbId, null);
        add(txtId, null);
        add(new JLabel(), null);
        add(lbNote, null);
        lbNote.setText("<html><font color=red>"
                + WareHouseUtil.getString("PartClassAddPane.IDmustbeuppercaseletter")
                + "</font></html>");
        ClientUtil.setRequisiteLabel(lbId);

    }

    public boolean add() throws Exception
    {
        String id = txtId.getText();
        if (ClientUtil.isNullString(WareHouseUtil.getString("PartClassAddPane.ID"), txtId, this))
            return false;
        // Pattern.matches needs the whole text to match, so only a single uppercase letter passes:
        // "A" is accepted, while "AB" and "a" are rejected.
        if(!Pattern.matches("[A-Z]", id))
        {
            CommonUI.showMessage(this, WareHouseUtil.getString("PartClassAddPane.IDmustbeuppercaseletter"));
            return false;
        }
        vo = WarehouseServerActionManager.getInstance().getPartClassByID(id);
        // A non-null lookup result means the ID is taken, so duplicates are refused before the add
        // call.
        if(vo != null)
        {
            CommonUI.showMessage(this, WareHouseUtil.getString("PartClassAddPane.PartClasshasexist",id));
            return false;
        }
        vo = new PartClassVO();
        vo.setId(id);
        // The server's returned record replaces the local one, so the follow-up dialog uses what
        // was stored.
        vo = WarehouseServerActionManager.getInstance().addPartClass(vo);
        return true;
    }

    public ClientUI getFollowingUI() throws Exception
    {
        return PartClassActionManager.createUpdateUI(this, vo.getId());
    }
}
