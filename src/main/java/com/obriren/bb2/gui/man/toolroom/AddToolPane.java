/*
 * Provides the form for creating a new tool: a tool number, a revision that starts as "A", a tool
 * type from a combo box and a free-text description. `add()` trims the fields and checks them in a
 * fixed order: required number, English-only description when the company language is "en", then
 * no existing tool with the same number and type. Only after all three pass does it send a new
 * ToolVO to the server and keep the returned record in `vo`. `getFollowingUI()` reads that stored
 * record, so it yields an update wizard only after a successful `add()`.
 */
package com.obriren.bb2.gui.man.toolroom;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.ToolPickPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

public class AddToolPane extends AddActionPane
{
    BorderLayout layout = new BorderLayout();
    JPanel mainPane = new JPanel();
    TableLayout mainPaneLayout = new TableLayout(true);
    JLabel jLabel1 = new JLabel();
    ToolPickPane txtToolNumber = new ToolPickPane();
    JLabel jLabel2 = new JLabel();
    JTextField txtRevision = new JTextField();
    JLabel jLabel3 = new JLabel();
    ToolTypeComboBox cbType = new ToolTypeComboBox();
    JLabel jLabel4 = new JLabel();
    JTextArea txtDescription = new JTextArea();
    JPanel descPane = new JPanel();
    BorderLayout descPaneLayout = new BorderLayout();
    JScrollPane scroll = new JScrollPane();
    /**
     * Stays null until `add()` reaches the server call; it then holds the tool as returned by
     * `addTool`, which `getFollowingUI()` uses to choose between a wizard and null.
     */
    ToolVO vo = null;

    public AddToolPane()
    {
        init();
    }

    private void init()
    {
        this.setLayout(layout);
        mainPane.setLayout(mainPaneLayout);
        jLabel1.setText(ManufacturingUtil.getString("AddToolUI.NewToolNumber"));
        jLabel2.setText(ManufacturingUtil.getString("AddToolUI.Revision"));
        jLabel3.setText(ManufacturingUtil.getString("AddToolUI.ToolType"));
        jLabel4.setText(ManufacturingUtil.getString("AddToolUI.EngineeringDescription"));
        txtDescription.setText("");
        txtDescription.setLineWrap(true);
        // The revision field is prefilled with "A", so a tool added without touching it is created
        // at revision A.
        txtRevision.setText("A");
        txtToolNumber.setText("");
        descPane.setLayout(descPaneLayout);
        // Gives the description's scroll pane a starting size of 250 by 100 pixels inside the
        // table layout; the text area wraps lines, so long descriptions grow downward in the
        // scroll pane.
        descPane.setPreferredSize(new Dimension(250, 100));
        this.add(mainPane, BorderLayout.CENTER);
        // Components go in as four label/field pairs, and the add order is the order TableLayout
        // receives them.
        mainPane.add(jLabel1, null);
        mainPane.add(txtToolNumber, null);
        mainPane.add(jLabel2, null);
        mainPane.add(txtRevision, null);
        mainPane.add(jLabel3, null);
        mainPane.add(cbType, null);
        mainPane.add(jLabel4, null);
        mainPane.add(descPane, null);
        descPane.add(scroll, BorderLayout.CENTER);
        scroll.getViewport().add(txtDescription, null);

        // Marks only the tool-number label as required, matching the one empty-field check in
        // `add()`.
        ClientUtil.setRequisiteLabel(jLabel1);
    }

    /**
     * Returns false, after showing a message and moving focus to the offending field, on the first
     * failed check; it returns true only once the server `addTool` call has completed, and server
     * exceptions propagate to the caller.
     */
    public boolean add() throws Exception
    {
        // Runs before the key is built, so the key and every check below read the field text after
        // ClientUtil's pass over this window's text fields.
        ClientUtil.trimWindowTextFields(this);

        PartPK pk = new PartPK();
        pk.setPartNumber(txtToolNumber.getText());
        // Relies on the combo box having a selected item, since its `toString()` becomes the part
        // type in the key.
        pk.setPartType(cbType.getSelectedItem().toString());

        // The key is built before this check but is used only after validation passes; a blank or
        // whitespace-only number stops here.
        if (txtToolNumber.getText().trim().equals("")) {
            CommonUI.showMessage(this, ManufacturingUtil.getString("AddToolUI.MissinTNMessage"));
            txtToolNumber.requestFocus();
            return false;
        }
        // The description check applies only when the company system language equals "en",
        // compared without case; for any other language any description is accepted.
        if ("en".equalsIgnoreCase(CompanySettingServerActionManager.getInstance().getCompanySystemLanguage()))
        {
            if (!isValidDescription(txtDescription, this))
            {
                return false;
            }
        }
        // Uses the same number-plus-type key that will be stored; for number T100 and type X the
        // message is the localized prefix followed by "T100,X]".
        if (ManServerActionManager.getInstance().isToolExistent(pk)) {
            CommonUI.showMessage(this, ManufacturingUtil.getString("AddToolPane.DuplicateTool") + pk.getPartNumber() + "," + pk.getPartType() + "]");
            txtToolNumber.requestFocus();
            return false;
        }
        ToolVO toolVo = new ToolVO();
        toolVo.setPk(pk);
        toolVo.setRevision(txtRevision.getText());
        toolVo.setDescription(txtDescription.getText());

        // The record returned by the server, not the locally built `toolVo`, is what later opens
        // in the update wizard.
        vo = ManServerActionManager.getInstance().addTool(toolVo);

        return true;
    }

    /**
     * After a successful `add()` this opens the update wizard for the new tool's key; before that,
     * or when the server returned null, it returns null.
     */
    public ClientUI getFollowingUI() throws Exception
    {
        if (vo != null) {
            return ToolActionManager.createUpdateUI(this, vo.getPk());
        }
        else {
            return null;
        }
    }

    /**
     * Fails when `StringUtil.isEnglishString` rejects the component's text; the message is looked
     * up with the company system language, and focus moves to the component so the user can
     * correct it.
     */
    private boolean isValidDescription(JTextComponent descriptionComponent, Component parent)
    {
        if (!StringUtil.isEnglishString(descriptionComponent.getText()))
        {
            CommonUI.showMessage(parent, ManufacturingUtil.getString("AddToolPane.InvalidDescription", CompanySettingServerActionManager.getInstance().getCompanySystemLanguage()));
            descriptionComponent.requestFocus();
            return false;
        }
        return true;
    }

}
