/*
 * Input pane that creates a user workflow from a single name and then opens it for editing. add()
 * rejects an empty name, a name that matches a predefined workflow for the current language, and a
 * name the server already has. Otherwise it sends a new WorkFlowVO to the server and keeps it.
 * getFollowingUI then uses that stored name to fetch the saved workflow and show it in a
 * WorkFlowUI.
 */
package com.obriren.bb2.gui.company.workflow;

import com.obriren.bb2.common.WorkFlowVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class AddWorkFlowPane extends AddActionPane {

    JTextField txtName = new JTextField();
    WorkFlowVO vo = null;

    public AddWorkFlowPane() {
        setLayout(new BorderLayout());

        add(new JLabel(ClientUtil.getRequisiteLabelString(CompanySettingsUtil.getString("AddWorkFlowPane.WorkFlowName"))), BorderLayout.NORTH);

        add(txtName);
    }

    @Override
    public boolean add() throws Exception {
        String name = txtName.getText();
        if ("".equals(name)) {
            CommonUI.showInputRequied(txtName, CompanySettingsUtil.getString("AddWorkFlowPane.WorkFlowName"));
            return false;
        }
    
        //check predefine
        ArrayList<String> predefinedWorkFlowName = WorkFlowActionManager.predefinedWorkFlowNameMap.get(ClientContext.getLanguageCode());
        if (predefinedWorkFlowName != null && predefinedWorkFlowName.contains(name)) {
            CommonUI.showMessage(this, "This is the Predefine Work Flow,please change the Name");
            return false;
        }
         

        // The existence check and the add are separate server calls.
        boolean exist = CompanySettingServerActionManager.getInstance().isWorkFlowExist(name);
        if (exist) {
            CommonUI.showMessage(this, "Work Flow '" + name + "' alread Exist");
            return false;
        }

        vo = new WorkFlowVO();
        vo.setWorkFlowName(name);
        CompanySettingServerActionManager.getInstance().addWorkFlow(vo);

        return true;
    }

    @Override
    public ClientUI getFollowingUI() throws Exception {

        // vo is set only after a successful add, so nothing follows a failed or cancelled one.
        if (vo != null) {
            // The server copy replaces the local VO, which carried only the name.
            vo = CompanySettingServerActionManager.getInstance().getWorkFlowByName(vo.getWorkFlowName());
            WorkFlowUI ui = new WorkFlowUI();
            ui.setVO(vo);
            return ui;
        }

        return null;
    }

    public static String getTitle() {
        return CompanySettingsUtil.getString("CompanySettingHomePageAddWorkFlowPane.AddWorkFlow");
    }
}
