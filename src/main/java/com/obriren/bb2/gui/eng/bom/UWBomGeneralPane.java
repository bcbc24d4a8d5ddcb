/*
 * Shows a bill's general details as one read-only step of a wizard. The constructor lays out the
 * fields, then asks the server for the bill with its part info and for the basic info of the part
 * with the same number and type. When the server has no bill info, a result is built from that
 * part's data before the fields are filled. The UpdateStep methods let the user cancel after a
 * confirmation, leave the step after text fields are trimmed, but never finish the wizard from
 * here.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BillVO;
import com.obriren.bb2.common.BillWithPartInfoResult;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.BooleanTextField;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.browserpane.DWGBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.TracabelBrowserPane;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Bill details tab of wizard
 */
public class UWBomGeneralPane extends JPanel implements UpdateStep
{
    BorderLayout layout = new BorderLayout();

    PartPKPane txtBom = new PartPKPane();
    DisplayTextField txtRevision = new DisplayTextField();
    BooleanTextField txtHold = new BooleanTextField();
    DWGBrowserPane txtDwg = new DWGBrowserPane();
    DisplayTextField txtUnit = new DisplayTextField();
    JTextAreaLabel txtDescription = new JTextAreaLabel();
    /**
     * Set in the constructor and read by getDescription for the bill number.
     */
    BillVO vo = null;
    JTextField txtTrace = new DisplayTextField();
    TracabelBrowserPane txtTraceable = new TracabelBrowserPane();

    public UWBomGeneralPane(BillVO vo)
    {
        try
        {
            // Layout comes first, so the fields exist even if a server call below throws.
            init();
            this.vo = vo;
            // Get the bill details
            String lang = ClientContext.getLanguageCode();
            // The bill lookup uses the client's language code, which the server may use for
            // language-dependent text.
            BillWithPartInfoResult bomInfo =
                    EngServerActionManager.getInstance().getBillWithPartInfoByBillPk(vo.getPk(), lang);
            PartBasicInfo part = EngServerActionManager.getInstance()
                    .getPartBasicInfo(new PartPK(vo.getPk().getBillNumber(), vo.getPk().getBillType()));
            if (vo != null)
            {
                if (bomInfo == null)
                {
                    // Only the key, description, drawing, hold, revision and origin are copied
                    // from the part, so unit, part key and traceable come from a fresh result.
                    bomInfo = new BillWithPartInfoResult();
                    bomInfo.setBillPk(vo.getPk());
                    bomInfo.setDescription(part.getDescription());
                    bomInfo.setDrawing(part.getDrawing());
                    bomInfo.setHold(part.getHold());
                    bomInfo.setRevision(part.getRevision());
                    bomInfo.setOrigin(part.getOrigin());
                }
                PartPK pk = new PartPK(vo.getPk().getBillNumber(), vo.getPk().getBillType());
                txtBom.setPK(pk);
                txtDescription.setText(bomInfo.getDescription());
                txtDwg.setPartPK(pk, bomInfo.getDrawing());
                // Any hold value other than the empty string, including null, shows as held.
                txtHold.setValue(!"".equals(bomInfo.getHold()));
                txtRevision.setText(bomInfo.getRevision());
                txtUnit.setText(bomInfo.getPartUnit());
                // The traceable pane is given the part as an "INVENTORY" BB2Part along with the
                // bill's traceable value.
                txtTraceable.setBB2Part(new BB2Part(bomInfo.getPartPk(), "INVENTORY"), bomInfo.getTraceable());
            }
        }
        catch (Exception ex)
        {
            // Any failure is shown to the user, and the pane keeps whatever fields were filled
            // before it.
            ClientUtil.showException(this, ex);
        }
    }

    private void init()
    {
        // -2.0 = preferred size, -1.0 = fill
        double rows[] = {-2.0, -2.0};
        // Twelve columns hold six label and field pairs on row 0; only column 1, the BOM field,
        // fills the spare width.
        double columns[] = {-2.0, -1.0, -2.0, -2.0,
                            -2.0, -2.0, -2.0, -2.0,
                            -2.0, -2.0, -2.0, -2.0};
        // The gaps between cells are 5 pixels horizontally and vertically.
        TableLayoutEx layout = new TableLayoutEx(columns, rows, 5, 5);
        this.setLayout(layout);
        this.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
        add(new JLabel(EngineeringUtil.getString("UWBomGeneralPane.BOM")), "0,0");
        add(txtBom, "1,0");
        add(new JLabel(EngineeringUtil.getString("UWBomGeneralPane.Revision")), "2,0");
        add(txtRevision, "3,0");
        // Each narrow field is given a preferred width of 50 pixels so the preferred-size columns
        // stay compact.
        ClientUtil.setPreferredWidth(txtRevision, 50);
        add(new JLabel(EngineeringUtil.getString("UWBomGeneralPane.DWG")), "4,0");
        add(txtDwg, "5,0");
        ClientUtil.setPreferredWidth(txtDwg, 50);
        add(new JLabel(EngineeringUtil.getString("UWBomGeneralPane.Unit")), "6,0");
        add(txtUnit, "7,0");
        ClientUtil.setPreferredWidth(txtUnit, 50);
        add(new JLabel(EngineeringUtil.getString("UWBomGeneralPane.Hold")), "8,0");
        add(txtHold, "9,0");
        ClientUtil.setPreferredWidth(txtHold, 50);
        add(new JLabel(EngineeringUtil.getString("UWBomGeneralPane.Traceable")), "10,0");
        add(txtTraceable, "11,0");
        ClientUtil.setPreferredWidth(txtTraceable, 50);
        add(new JLabel(EngineeringUtil.getString("UWBomGeneralPane.Description")), "0,1");
        // The description spans columns 1 through 11 of row 1, under all the fields of row 0.
        add(txtDescription, "1,1,11,1");
    }

    public void afterActive()
    {
    }

    public boolean beforeCancel()
    {
        // Cancelling is allowed only if the user answers yes to the warning.
        int answer = CommonUI.showCancelWarningMessage(this);
        if (answer == JOptionPane.YES_OPTION)
            return true;
        else
            return false;
    }

    public boolean beforeFinish()
    {
        return true;
    }

    public String getDescription()
    {
        // The description resource is formatted with the bill number of the VO passed to the
        // constructor.
        return EngineeringUtil.getString("UWBomGeneralPane.ReturnText", vo.getPk().getBillNumber());
    }

    public String getTitle()
    {
        return EngineeringUtil.getString("UWBomGeneralPane.HeaderTitle");
    }

    public void doHelp()
    {
    }

    public boolean isCancelable()
    {
        return true;
    }

    public boolean isFinishable()
    {
        // This step never lets the wizard finish from it.
        return false;
    }

    public boolean beforeLeave()
    {
        // Text fields are trimmed before leaving, and leaving is always allowed.
        ClientUtil.trimWindowTextFields(this);
        return true;
    }
}
