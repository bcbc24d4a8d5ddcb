/*
 * Shows a modal dialog for uploading one training document for an employee and sending it to the
 * HR server. The constructor first picks the record-type combo box from the isTemporary argument,
 * then builds the form in init and fills the employee id from the parent pane's vo. The upload
 * button stores the chosen file in the file field, and the add button reads that field. So a file
 * must be picked before adding. addAction copies the form and the file bytes into the shared
 * MiscDocAgent, uploads it and puts the server's reply into the parent pane's table.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.HRDocTypeComboBox;
import com.obriren.bb2.gui.base.TemporaryComboBox;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.FileChooserManager;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.OpenFileButton;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.filechooser.FileFilter;

/**
 * @module 雇员档案
 */

public class AddEmployeeTrainingUI extends JDialog {
    JPanel centerPane = new JPanel();
    ButtonPane buttonPane = ButtonPaneFactory.createStandardAddUIButtonPane();
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    TableLayout tableLayout =
        new TableLayout(10, 10, true);
    JLabel lbEmployeeId = new JLabel();
    DisplayTextField txtEmployeeId = new DisplayTextField();
    JLabel lbDocType = new JLabel();
    /**
     * Stays null until the constructor creates a TemporaryComboBox or an HRDocTypeComboBox, so it
     * must be set before init places it in the grid.
     */
    JComboBox txtDocType=null;
    JLabel lbDate = new JLabel();
    JDatePicker txtDate = new JDatePicker();
    JLabel lbDocDesc = new JLabel();
    JTextArea txtDocDescription = new JTextArea();
    JLabel lbComments = new JLabel();
    JTextArea txtComments = new JTextArea();
    JLabel lbUpload = new JLabel();
    JPanel uploadPane = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JTextField txtDocument = new JTextField();
    OpenFileButton btnUpload = new OpenFileButton();
    JScrollPane jScrollPane1 = new JScrollPane();
    JScrollPane jScrollPane2 = new JScrollPane();
    /**
     * Set by uploadDocAction and null while no document is chosen; addAction refuses to upload
     * without it.
     */
    File file;
    /**
     * Supplies the employee id through its vo and receives the refreshed table data after a
     * successful upload.
     */
    EmployeeUITrainingRecordPane parent = null;
    /**
     * One agent per dialog, filled field by field in addAction and then sent to the server as a
     * whole.
     */
    MiscDocAgent agent = new MiscDocAgent();
    boolean isTemporary=false;

    /**
     * The combo box is created before init because init adds txtDocType to the layout. The
     * employee id is filled last, so parent.vo must not be null.
     */
    public AddEmployeeTrainingUI(boolean isTemporary,EmployeeUITrainingRecordPane parent) {
        // The owner is the window that holds the parent pane, so the modal dialog blocks and
        // centres on that window.
        super(ClientUtil.getWindowForComponent(parent));
        this.parent = parent;
        this.setModal(true);
        if(isTemporary) this.txtDocType=new TemporaryComboBox(true);
        else this.txtDocType=new HRDocTypeComboBox(true);
        init();
        setSize(500,400);
        setTitle(HumanResourceUtil.getString("AddEmployeeTrainingUI.2UpLoadEmployeeTrainingDocumentation"));
        ClientUtil.setupWindow(this);
        txtEmployeeId.setText(parent.vo.getId());
    }

    private void init() {
        this.setLocationRelativeTo(this.getOwner());
        centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        // -2.0: preferred size, -1.0: fill
        centerPane.setLayout(
            new TableLayoutEx(
                new double[] {
                    -2.0,
                    -1.0
                },
                new double[] {
                    -2.0,
                    -2.0,
                    -2.0,
                    -2.0,
                    -2.0,
                    -2.0,
                    -2.0,
                    -2.0,
                    -2.0,
                    -2.0,
                    -2.0,
                    -2.0,
                    -2.0,
                    -2.0,
                    -2.0,
                },
                10,
                5));
        jPanel1.setLayout(tableLayout);
        lbEmployeeId.setText(HumanResourceUtil.getString("AddEmployeeTrainingUI.EmployeeID"));
        lbDate.setText(HumanResourceUtil.getString("AddEmployeeTrainingUI.Date"));
        lbDocDesc.setText(HumanResourceUtil.getString("AddEmployeeTrainingUI.DocumentDescription"));
        lbDocType.setText(HumanResourceUtil.getString("UpdateEmployeeTrainingUI.recordType"));
        txtDocDescription.setText("");
        txtDocDescription.setLineWrap(true);
        txtDocDescription.setRows(4);
        txtDocDescription.setWrapStyleWord(true);
        lbComments.setText(HumanResourceUtil.getString("AddEmployeeTrainingUI.Comments"));
        txtComments.setText("");
        txtComments.setLineWrap(true);
        txtComments.setRows(4);
        txtComments.setWrapStyleWord(true);
        lbUpload.setText(HumanResourceUtil.getString("AddEmployeeTrainingUI.Document"));
        uploadPane.setLayout(borderLayout2);
        txtDocument.setText("");
        jScrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        this.add(centerPane, BorderLayout.CENTER);
        this.add(buttonPane, BorderLayout.SOUTH);
        centerPane.add(lbEmployeeId, "0,0");
        centerPane.add(txtEmployeeId, "1,0");
        centerPane.add(lbDate, "0,1");
        centerPane.add(txtDate, "1,1");
        centerPane.add(lbUpload, "0,2");
        centerPane.add(uploadPane, "1,2");
        centerPane.add(lbDocType, "0,3");
        centerPane.add(txtDocType, "1,3");
        centerPane.add(lbDocDesc, "0,4");
        // TableLayout constraints are column, row, column, row. "1,4,1,7" gives the description
        // rows 4 to 7, four rows in all, and "1,8,1,14" gives the comments the remaining seven
        // rows.
        centerPane.add(new JScrollPane(txtDocDescription), "1,4,1,7");
        centerPane.add(lbComments, "0,8");
        centerPane.add(new JScrollPane(txtComments), "1,8,1,14");
        uploadPane.add(txtDocument, BorderLayout.CENTER);
        uploadPane.add(btnUpload, BorderLayout.EAST);
        btnUpload.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                uploadDocAction();
            }
        });
        buttonPane.getAddButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addAction();
            }
        });
        // Marks the document label as required, matching the null-file check in addAction.
        ClientUtil.setRequisiteLabel(lbUpload);
    }

    /**
     * Offers all-files, PDF and ZIP filters. When nothing is chosen, file is null and the text
     * field is left as it was.
     */
    public void uploadDocAction() {
        file = FileChooserManager.getSelectedFile(this,new FileFilter[]{FileChooserManager.ALL_FILTER,FileChooserManager.PDF_FILTER,FileChooserManager.ZIP_FILTER});
        if(file!=null) {
            String key="AddEmployeeTrainingRecordUI.DocLength";
            // The size in bytes goes into the localized message; for example, a 2048-byte file
            // passes "2048", and the result is appended to the path shown.
            String text=HumanResourceUtil.getString(key, Long.valueOf(file.length()).toString());
            txtDocument.setText(file.getPath()+text);
        }
    }

    /**
     * Trims the text fields first, so the values sent carry no surrounding blanks. The dialog is
     * disposed of after a successful upload and also after any exception, which is shown to the
     * user.
     */
    public void addAction() {
        ClientUtil.trimWindowTextFields(this);
        if(file==null) {
            CommonUI.showInputRequied(this,HumanResourceUtil.getString("AddEmployeeTrainingUI.Document"));
            return;
        }
        agent.setDocName(ClientUtil.getFileName(file));
        agent.setExtension(ClientUtil.getFileExtension(file));
        agent.setDocLength(file.length());
        // Reads the editor's item rather than the selected item, so typed text counts as the
        // record type.
        agent.setRecordType(txtDocType.getEditor().getItem().toString());
        agent.setComments(txtComments.getText());
        agent.setDocumentDate(txtDate.getSelectedDate());
        // the employee id is carried in the order number field
        agent.setOrderNumber(txtEmployeeId.getText().trim());
        // The client's IP and hardware address travel with the upload.
        agent.setLanIp(ClientUtil.getLocalIpAddress());
        agent.setMacAdd(ClientUtil.getHardwareAddress());
        agent.setDocDescription(txtDocDescription.getText());
        try {
            FileInputStream fin = new FileInputStream(file);
            // The buffer is sized from available(), and readFully fills exactly that many bytes
            // before the stream is closed.
            byte[] arr = new byte[fin.available()];
            new DataInputStream(fin).readFully(arr);
            fin.close();
            agent.setDocument(arr);
            // The list the server returns replaces the parent table's contents, so the new record
            // appears without another query.
            parent.table.installTableData(
                HRServerActionManager.getInstance().
                uploadOrUpdateEmployeeRecord(agent));
            this.dispose();
        } catch (Exception e) {
            ClientUtil.showException(e);
            this.dispose();
        }
    }
}
