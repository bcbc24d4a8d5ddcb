/*
 * Collects part number, part type, part source and item number for a new part inspection, checks
 * them, and creates the record on the quality server. add runs first, and on success it keeps the
 * created inspection. getFollowingUI then opens the edit wizard for that inspection, so the edit
 * step appears only after a successful add.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.common.PartInspectionPK;
import com.obriren.bb2.common.PartInspectionVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.PartFromComboBox;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class PartInspectionAddPane extends AddActionPane
{
    private PartNumberBrowsePane txtPartNumber = new PartNumberBrowsePane();
    private PartTypeComboBox txtPartType = new PartTypeComboBox();
    private PartFromComboBox txtPartFrom = new PartFromComboBox();
    private JTextField txtItem = new JTextField();
    /**
     * Stays null until add succeeds; getFollowingUI checks it to decide whether to open the edit
     * wizard.
     */
    private PartInspectionVO inspect =null;
    public PartInspectionAddPane()
    {
        // Labels and fields are added in pairs, and the part number and item labels are marked as
        // required.
        setLayout(new TableLayout(5, 5));
        add(new JLabel(ClientUtil.getRequisiteLabelString(QualityUtil.getString("NcrAddPane.PartNumber"))));
        add(txtPartNumber);
        add(new JLabel(QualityUtil.getString("NcrAddPane.PartType")));
        add(txtPartType);
        add(new JLabel(QualityUtil.getString("NcrAddPane.PartFrom")));
        add(txtPartFrom);
        add(new JLabel(ClientUtil.getRequisiteLabelString(QualityUtil.getString("PartInspectionUI.Item"))));
        add(txtItem);
    }

    public boolean add() throws Exception
    {

       String partNumber = txtPartNumber.getText();
       // Concatenating with an empty string turns the selected items into text, so a null
       // selection becomes the text null.
       String partType = txtPartType.getSelectedItem() + "";
       String partFrom = txtPartFrom.getSelectedItem() + "";
       String itemNumber = txtItem.getText();
       
       // The checks run in order and stop at the first failure: part number, then item number,
       // then whether the part exists for the chosen type and source.
       if (ClientUtil.isNullString(QualityUtil.getString("NcrAddPane.PartNumber"), txtPartNumber.getTextField(), this))
       return false;
       if (ClientUtil.isNullString(QualityUtil.getString("PartInspectionUI.Item"), txtItem, this))
       return false;
       if(!PartActionManager.isBB2PartExistent(txtPartNumber.getTextField(), partType, partFrom, true))
       return false;
       
       inspect = new PartInspectionVO();   
       // The primary key combines all four fields, so the same item number can be used for
       // different parts.
       PartInspectionPK pk = new PartInspectionPK();
       pk.setItemNumber(itemNumber);
       pk.setPartFrom(partFrom);
       pk.setPartNumber(partNumber);
       pk.setPartType(partType);
       pk.setItemNumber(itemNumber);
        // A duplicate key is rejected with a message before any add is attempted.
        if (QualityServerActionManager.getInstance().isPartInspectionExist(pk))
        {
            ClientUtil.showMessage(this, QualityUtil.getString("PartInspectionUI.InspectionItemalreadyexists"));
            return false;
        }
        inspect.setPk(pk);
        // inspect is replaced by the object the server returns, and getFollowingUI uses that
        // object's key.
        inspect=QualityServerActionManager.getInstance().addPartInspection(inspect);
        return true;

    }

    public ClientUI getFollowingUI() throws Exception
    {
    	// A null inspect means add has not succeeded, so no follow-up screen is shown.
    	if(inspect!=null)
    	{
    		return PartInspectionActionManager.createEditUI(this,inspect.getPk());
     	}
    	return null;
    }

    public static String getTitle()
    {
        return QualityUtil.getString("PartInspectionAddPane.AddPartInspection");
    }
}
