/*
 * A form for a new engineering-sharing record: id, name and a validity date range. add() runs
 * checkVO, which builds the VO only when every check passes, then sends it to the server.
 * getFollowingUI opens the edit wizard for the id just added, so it depends on a successful add()
 * having run first.
 */
package com.obriren.bb2.gui.eng.part.engsharing;

import com.obriren.bb2.common.EngineeringSharingVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class EngSharingAddUI extends AddActionPane
{
    private JTextField txtID = new JTextField();
    private JTextField txtName = new JTextField();
    private JDatePicker  txtFrom = new JDatePicker();
    private JDatePicker  txtTo = new JDatePicker();
    private EngineeringSharingVO vo = null;
    
    public EngSharingAddUI()
    {
        super();
        // -2.0 = preferred size, -1.0 = fill
        setLayout(new TableLayoutEx(new double[]{-2.0,-1.0},
                new double[] {-2.0,-2.0,-2.0 ,-2.0},10,5));
        // The id and name labels are marked requisite because checkVO rejects either when empty;
        // the date labels are unmarked.
        add(new JLabel(ClientUtil.getRequisiteLabelString(EngineeringUtil.getString("EngSharingAddUI.ID"))),"0,0");
        add(txtID ,"1,0");
        add(new JLabel(ClientUtil.getRequisiteLabelString(EngineeringUtil.getString("EngSharingAddUI.Name"))),"0,1");
        add(txtName ,"1,1");
        add(new JLabel(EngineeringUtil.getString("EngSharingAddUI.From")),"0,2");
        add(txtFrom,"1,2");
        add(new JLabel(EngineeringUtil.getString("EngSharingAddUI.To")),"0,3");
        add(txtTo ,"1,3");
        ClientUtil.setupWindow(this);
    }
    
    private boolean checkVO()
    {
        // Trimming first means a field holding only spaces counts as empty.
        ClientUtil.trimWindowTextFields(this);
        String id = this.txtID.getText();
        if (id.length() == 0)
        {
            ClientUtil.showMessage(this,EngineeringUtil.getString("EngSharingAddUI.IDNull"));
            return false;
        }
        String name = this.txtName.getText();
        if (name.length() == 0)
        {
            ClientUtil.showMessage(this,EngineeringUtil.getString("EngSharingAddUI.NameNull"));
            return false;
        }
        
        Date fromDate = txtFrom.getDate();
        Date toDate = txtTo.getDate();
        // Rejects a start date that is later than the end date; equal dates pass. For example,
        // from 10 March to 9 March fails, and 9 March to 9 March passes.
        if (fromDate.after(toDate))
        {
            ClientUtil.showMessage(this,EngineeringUtil.getString("EngSharingAddUI.TimeError"));
            return false;
        }
        // The field is assigned only after every check passes, so a failed check keeps any earlier
        // value.
        vo = new EngineeringSharingVO();
        vo.setCompanyId(id);
        vo.setCompanyName(name);
        vo.setValidFrom(fromDate);
        vo.setValidTo(toDate);
        return true;
    }

    public boolean add() throws Exception
    {
        if (checkVO())
        {
            try
            {
                // A server error is shown here and reported as false rather than thrown.
                EngServerActionManager.getInstance().addEngineeringSharing(vo);
                return true;
            }
            catch(ServerActionException e)
            {
                ClientUtil.showException(e);
                return false;
            }
        }
        return false;
    }

    public ClientUI getFollowingUI() throws Exception
    {
        // Uses the id from the VO that the last successful checkVO built.
        return EngSharingActionManager.createEditUI(this,vo.getCompanyId());
    }
}
