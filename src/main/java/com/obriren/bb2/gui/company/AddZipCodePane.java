/*
 * Form pane that collects a zip ID and a zip name, checks them, and sends a new zip code record to
 * the server. add() trims the text fields, stops when the server reports the ID as existing, then
 * stops when either field is empty, and only then calls the server. It keeps the record the server
 * returns in the vo field. getFollowingUI() reads that field, so it returns an update screen only
 * after add() has succeeded, and null before that.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.ZipCodeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class AddZipCodePane
    extends AddActionPane
{
    JLabel lbZipId = new JLabel(CompanySettingsUtil.getString("AddZipCodePane.ZipID"));

    JLabel lbZipName = new JLabel(CompanySettingsUtil.getString("AddZipCodePane.ZipName"));

    JTextField txtZipId = new JTextField();
    JTextField txtZipName = new JTextField();

    TableLayout mainLayout = new TableLayout(10, 0);
    ZipCodeVO vo;

    public AddZipCodePane()
    {
        super();
        this.setLayout(mainLayout);
        this.add(lbZipId);
        this.add(txtZipId);

        this.add(lbZipName);
        this.add(txtZipName);

        // Both fields are marked as required, and add() enforces this through its isNullString
        // checks.
        ClientUtil.setRequisiteLabel(lbZipId);
        ClientUtil.setRequisiteLabel(lbZipName);
    }

    public boolean add() throws Exception
    {
        // Trimming comes first, so the existence check, the empty checks and the new record all
        // see the values without surrounding spaces.
        ClientUtil.trimWindowTextFields(this);

        if (CompanySettingServerActionManager.getInstance()
            .isZipCodeExist(txtZipId.getText()))
        {
            ClientUtil.showMessage(this, CompanySettingsUtil.getString("AddZipCodePane.ZipIDexist"));
            txtZipId.requestFocus();
            return false;

        }
        if (ClientUtil.isNullString(StringUtil.removeLastColon(CompanySettingsUtil.getString("AddZipCodePane.ZipID")),
            txtZipId, this))
        {
            return false;
        }

        if (ClientUtil.isNullString(StringUtil.removeLastColon(CompanySettingsUtil.getString("AddZipCodePane.ZipName")),
            txtZipName, this))
        {
            return false;
        }

        // This local shadows the field, which is set only from the server's reply two lines below.
        ZipCodeVO vo = new ZipCodeVO();
        vo.setZipId(txtZipId.getText());
        vo.setZipName(txtZipName.getText());

        this.vo = CompanySettingServerActionManager.getInstance().addZipCode(vo);
        return true;
    }

    public ClientUI getFollowingUI() throws Exception
    {
        if (vo != null)
        {
            return ZipCodeActionmanager.createUpdateUI(this, vo);
        }
        return null;
    }
}
