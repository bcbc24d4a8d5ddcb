/*
 * Shows an employee's home details (addresses, phone, emergency contact, spouse, comment) as
 * display fields and serves as the detail, lookup and print view for that record. setVO copies an
 * EmployeeHomeVO into the fields, getVO copies the fields back into it, and retrieveVO reloads the
 * record from HRServerActionManager by key, replacing the held vo only when the server returns
 * one. The buttons open the general employee card, the home-info update screen or a new-employee
 * dialog as MainUI tabs; the first two read the id from the current vo. For printing,
 * getConcretSettingPane must run before getConcretGenerator, since the generator is built from the
 * setting pane stored by that call.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.common.EmployeeHomeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TabPaneHeader;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class EmployeeHomeInfoUI extends ClientUI implements DetailUI, PrintableDetailUI {
    JPanel mainPane = new JPanel();
    TableLayout paneTwoLayout = new TableLayout(true);
    TabPaneHeader headerPane = new TabPaneHeader();
    BorderLayout layout = new BorderLayout();
    JLabel lbID = new JLabel(HumanResourceUtil.getString("EmployeeUIHomeInfoUI.EmployeeID"));
    JTextField txtID = new DisplayTextField();
    JLabel jLabel9 = new JLabel();
    JLabel jLabel10 = new JLabel();
    JTextField txtAddress2 = new DisplayTextField();
    JLabel jLabel12 = new JLabel();
    JTextField txtHomeAddress = new DisplayTextField();
    JLabel jLabel14 = new JLabel();
    JTextField txtAddress1 = new DisplayTextField();
    JTextField txtCity = new DisplayTextField();
    JLabel jLabel1 = new JLabel();
    JTextField txtState = new DisplayTextField();
    JLabel jLabel2 = new JLabel();
    JTextField txtZip = new DisplayTextField();
    JLabel jLabel3 = new JLabel();
    JTextField txtCountry = new DisplayTextField();
    JLabel jLabel4 = new JLabel();
    JTextField txtHomePhone = new DisplayTextField();
    JLabel jLabel5 = new JLabel();
    JTextField txtEmergencyContact = new DisplayTextField();
    JLabel jLabel11 = new JLabel();
    JTextField txtSpouseName = new DisplayTextField();
    JLabel jLabel13 = new JLabel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea txtComment = new JTextArea();

    PictureLabel lbPicture = new PictureLabel();
    /**
     * Record currently shown; it stays null until setVO gets a non-null value, and the card and
     * update handlers and retrieveVO(null) read its id directly, so they expect it to be set
     * first.
     */
    EmployeeHomeVO vo;
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh@false," + "edit,add,lookup" + "|" + "close");
    /**
     * Assigned only by getConcretSettingPane and read by getConcretGenerator.
     */
    EmployeePrintSettingPane printSettingPane;

    public EmployeeHomeInfoUI() {
        init();
    }

    private void init() {
        this.setLayout(layout);
        jLabel9.setText(HumanResourceUtil.getString("EmployeeUIHomeInfoUI.Address2"));
        jLabel10.setText(HumanResourceUtil.getString("EmployeeUIHomeInfoUI.City"));
        jLabel12.setText(HumanResourceUtil.getString("EmployeeUIHomeInfoUI.HomeAddress"));
        txtHomeAddress.setToolTipText("");
        jLabel14.setText(HumanResourceUtil.getString("EmployeeUIHomeInfoUI.Address1"));
        jLabel1.setText(HumanResourceUtil.getString("EmployeeUIHomeInfoUI.State"));
        jLabel2.setText(HumanResourceUtil.getString("EmployeeUIHomeInfoUI.Zip"));
        jLabel3.setText(HumanResourceUtil.getString("EmployeeUIHomeInfoUI.Country"));
        jLabel4.setText(HumanResourceUtil.getString("EmployeeUIHomeInfoUI.HomePhone"));
        jLabel5.setText(HumanResourceUtil.getString("EmployeeUIHomeInfoUI.EmergencyContact"));
        jLabel11.setText(HumanResourceUtil.getString("EmployeeUIHomeInfoUI.SpouseName"));
        jLabel13.setText(HumanResourceUtil.getString("EmployeeUIHomeInfoUI.Comment"));

        // The comment area is made non-editable to match the display fields; three rows sets its
        // preferred height inside the scroll pane.
        txtComment.setEditable(false);
        txtComment.setText("");
        txtComment.setRows(3);

        this.add(headerPane, BorderLayout.NORTH);
        this.add(lbPicture, BorderLayout.EAST);


        mainPane.setBorder(new EmptyBorder(10, 10, 10, 10));
        // Components are added as alternating label and value in form order; when adding a row,
        // keep each label directly before its field.
        mainPane.setLayout(paneTwoLayout);
        mainPane.add(lbID, null);
        mainPane.add(txtID, null);
        mainPane.add(jLabel12, null);
        mainPane.add(txtHomeAddress, null);
        mainPane.add(jLabel14, null);
        mainPane.add(txtAddress1, null);
        mainPane.add(jLabel9, null);
        mainPane.add(txtAddress2, null);
        mainPane.add(jLabel10, null);
        mainPane.add(txtCity, null);
        mainPane.add(jLabel1, null);
        mainPane.add(txtState, null);
        mainPane.add(jLabel2, null);
        mainPane.add(txtZip, null);
        mainPane.add(jLabel3, null);
        mainPane.add(txtCountry, null);
        mainPane.add(jLabel4, null);
        mainPane.add(txtHomePhone, null);
        mainPane.add(jLabel5, null);
        mainPane.add(txtEmergencyContact, null);
        mainPane.add(jLabel11, null);
        mainPane.add(txtSpouseName, null);
        mainPane.add(jLabel13, null);
        mainPane.add(jScrollPane1, null);
        // The comment text area goes into the scroll pane's viewport, so long comments scroll
        // instead of stretching the form.
        jScrollPane1.getViewport().add(txtComment, null);

        this.add(mainPane, BorderLayout.CENTER);
        headerPane.setTitle(HumanResourceUtil.getString("EmployeeUIHomeInfoUI.Title"));
        this.add(windowButtonPane, BorderLayout.SOUTH);
        // This button is added to the left part of the button pane by hand, separate from the
        // buttons named in the pane's spec string.
        JButton btnShowGeneral = new BB2UIButton(HumanResourceUtil.getString("EmployeeUIHomeInfoUI.GeneralInformation"));
        windowButtonPane.getLeftButtonPane().add(btnShowGeneral);
        btnShowGeneral.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    // Loads the full employee card for the shown id and opens it in a new
                    // EmployeeUI tab linked to this one; a server failure is reported through
                    // ClientUtil instead of propagating.
                    EmployeeCardVO cardInfoVO = HRServerActionManager.getInstance().getEmployeeCardById(vo.getId());
                    EmployeeUI ui = new EmployeeUI();
                    ui.setVO(cardInfoVO);
                    MainUI.getInstance().showTab(ui, EmployeeHomeInfoUI.this);
                } catch (ServerActionException e1) {
                    ClientUtil.showException(e1);
                }

            }
        });

        windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Opens the update screen for this employee's home info, built from this view and
                // the current id.
                ClientUI ui = EmployeeActionManager.createUpdateHomeInfoUI(EmployeeHomeInfoUI.this, vo.getId());
                MainUI.getInstance().showTab(ui);
            }

        });

        windowButtonPane.getAddButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The add button does not depend on the shown record: it opens a blank employee
                // add dialog every time.
                ClientUI ui = AddUI.createAddDialog(new EmployeeAddPane(), HumanResourceUtil.getString("EmployeeActionManager.AddanEmployeeCard"));
                MainUI.getInstance().showTab(ui);
            }
        });
    }

    public void setVO(EmployeeHomeVO homeInfoVO) {
        // The field is assigned before the null check, so setVO(null) drops the held record but
        // leaves the previous text in every field.
        this.vo = homeInfoVO;
        if (homeInfoVO == null) {
            return;
        }

        this.setTitle(HumanResourceUtil.getString("EmployeeUIHomeInfoUI.UITitle", new String[] { vo.getId() }));

        txtID.setText(vo.getId());

        // Mirrors the id into the lookup box; getLookUpPK later turns that same text back into the
        // key.
        windowButtonPane.getLookUpPane().setLookupText(vo.getId());
        txtHomeAddress.setText(homeInfoVO.getHomeAddress());
        txtAddress1.setText(homeInfoVO.getAddressOne());
        txtAddress2.setText(homeInfoVO.getAddressTwo());
        txtCity.setText(homeInfoVO.getCity());
        txtState.setText(homeInfoVO.getState());
        txtZip.setText(homeInfoVO.getZip());
        txtCountry.setText(homeInfoVO.getCountry());
        txtHomePhone.setText(homeInfoVO.getHomePhone());
        txtEmergencyContact.setText(homeInfoVO.getEmergencyContact());
        txtSpouseName.setText(homeInfoVO.getSpouseName());
        txtComment.setText(homeInfoVO.getComment());
        ClientUtil.setupWindow(this);
    }

    public EmployeeHomeVO getVO() {
        // Creates a record when none is held, so the result is never null; every value is then
        // taken from the fields, overwriting the held vo in place.
        if (vo == null) {
            vo = new EmployeeHomeVO();
        }

        vo.setId(txtID.getText());
        vo.setHomeAddress(txtHomeAddress.getText());
        vo.setAddressOne(txtAddress1.getText());
        vo.setAddressTwo(txtAddress2.getText());
        vo.setCity(txtCity.getText());
        vo.setState(txtState.getText());
        vo.setZip(txtZip.getText());
        vo.setCountry(txtCountry.getText());
        vo.setHomePhone(txtHomePhone.getText());
        vo.setEmergencyContact(txtEmergencyContact.getText());
        vo.setSpouseName(txtSpouseName.getText());
        vo.setComment(txtComment.getText());
        return vo;

    }

    public Object retrieveVO(Object key) throws ServerActionException {
        String pk = null;
        // A null key reloads the currently shown record by its id, which needs an earlier setVO;
        // any other key must be a String id, as getLookUpPK supplies.
        if (key == null) {
            pk = vo.getId();
        } else {
            pk = (String) key;
        }
        EmployeeHomeVO tempvo = (EmployeeHomeVO) HRServerActionManager.getInstance().getEmployeeHomeByPk(pk);
        // When the server returns null the held vo is kept and null is returned; in neither case
        // are the fields refreshed here.
        if (tempvo != null) {
            vo = tempvo;
            return vo;
        } else {
            return null;
        }
    }

    /**
     * The lookup text is used as the key unchanged, so retrieveVO receives exactly the typed id.
     */
    public Object getLookUpPK(String text) {
        return text;
    }

    @Override
    public PrintSettingPane getConcretSettingPane() {
        // A new setting pane is built from the current vo on each call and remembered for
        // getConcretGenerator.
        this.printSettingPane = new EmployeePrintSettingPane(this, false, vo);
        return printSettingPane;
    }

    @Override
    public TemplateGenerator getConcretGenerator() {
        // Uses the pane from the latest getConcretSettingPane call; before any such call the field
        // is still null.
        return new EmployeePrintGenerator(printSettingPane);
    }

}
