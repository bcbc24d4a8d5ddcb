/*
 * Form for creating a BOM for an existing part: the user enters a part number and picks a part
 * type. add() checks that the number is filled in, that the part exists, and whether the part
 * already has a BOM. getFollowingUI() then uses the state that add() left behind. A stored
 * resultVO opens the update UI for the new BOM. Otherwise a stored billPk opens the detail of the
 * BOM that already exists. add() must run before getFollowingUI(), which returns null when neither
 * field was set.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BillVO;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.JLabel;

public class AddBomPane extends AddActionPane {
    TableLayout layout = new TableLayout(5, 5);
    JLabel jLabel1 = new JLabel();

    PartNumberBrowsePane txtPartNumber = new PartNumberBrowsePane();
    JLabel jLabel2 = new JLabel();
    PartTypeComboBox txtPartType = new PartTypeComboBox();
    
    /** 存储添加结果 */
    BillVO resultVO = null;
    
    /** 存储下一个要操作的BILL */
    BillPK billPk = null; 

    public AddBomPane() {
        init();
    }

    public static final String ADD_TITLE = "BOM";
    
    /**
     * Both labels are marked as required, matching the checks that add() makes on the number and
     * the type.
     */
    private void init() {
        jLabel1.setText(EngineeringUtil.getString("BomAddPane.PartNumber"));
        this.setLayout(layout);
        jLabel2.setText(EngineeringUtil.getString("BomAddPane.PartType"));
        this.add(jLabel1, null);
        this.add(txtPartNumber, null);
        this.add(jLabel2, null);
        this.add(txtPartType, null);
        
        ClientUtil.setRequisiteLabel(jLabel1);
        ClientUtil.setRequisiteLabel(jLabel2);
    }
    

    /**
     * Returns true only when a new BOM key was prepared in resultVO. Every other outcome shows a
     * message and returns false. Apart from the lookups, no call in add() writes to the server;
     * the new BillVO is only handed on to getFollowingUI().
     */
    public boolean add() throws Exception {
        // Trims every text field in the pane, so the values read below carry no surrounding
        // spaces.
        ClientUtil.trimWindowTextFields(this);
        
        String pn = txtPartNumber.getText().trim();
        String pa = txtPartType.getSelectedItem().toString();

        // The part key and the bill key use the same number and type, because the BOM takes its
        // identity from its part. Example: part ("A100", "P/A") gives bill ("A100", "P/A").
        PartPK partPk = new PartPK(pn, pa);
        BillPK billPk = new BillPK(pn, pa);
        if (pn.equals("")) {
            // 0-Part Number is missing.
            EngineeringUtil.showMissPartNumber(this);
            txtPartNumber.requestFocus();
            return false;
        }

        // 检查 part number 是否存在
        if (!PartActionManager.isPartExistent(partPk)) {
            EngineeringUtil.showPartNotExist(this, partPk);
            txtPartNumber.getTextField().selectAll();
            return false;
        }

        try {

            // 检查Part是否已有BOM，如果已有，提示要打开已经存在的BOM
            PartBasicInfo info = EngServerActionManager.getInstance()
                    .getPartBasicInfo(partPk);
            // Compares the part's bill indicator with "BOM" ignoring case; a null indicator means
            // no BOM.
            if (info.getBill() != null && info.getBill().equalsIgnoreCase("BOM")) {
                CommonUI.showMessage(this, EngineeringUtil.getString(
                        "AddBomPane.HasBomMessage", new String[] { pn, pa }));
                // Stores the existing BOM's key, so getFollowingUI() opens that BOM instead of
                // creating a new one.
                this.billPk = billPk;
                return false;
            }
            
            BillVO vo = new BillVO();
            vo.setPk(billPk);
            BillVO resultVO = new BillVO();
            // The result key is built from the part key, so it names the same number and type as
            // billPk.
            resultVO.setPk(new BillPK(partPk));
            if (resultVO == null) {
                CommonUI.showMessage(this, EngineeringUtil.getString(
                        "AddBomPane.AddBomFailMessage",
                        new String[] { pn, pa }));
                return false;
            } else {
                this.resultVO = resultVO;
                return true;
            }
        } catch (ServerActionException se) {
            // Server errors are shown against this pane and count as a failed add.
            ClientUtil.showException(this, se);
            return false;
        }
    }


    /**
     * A stored resultVO takes priority over billPk. The update UI is built for the new bill key
     * with the flag set to true, while an existing BOM is only shown and no follow-up UI is
     * returned.
     */
    public ClientUI getFollowingUI() throws Exception {
        if (this.resultVO != null) {
            return BomActionManager.createUpdateUI(this, resultVO.getPk(), true);
        } else if (this.billPk != null) {
            BomActionManager.showBomDetail(this, this.billPk);
            return null;
        } else {
            return null;
        }
    }
}
