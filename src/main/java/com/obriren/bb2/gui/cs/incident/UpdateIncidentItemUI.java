/*
 * A modal dialog that adds or updates one incident item, optionally with an attached document. The
 * constructor fixes the mode from whether the item's getIi() is non-null, and that flag picks the
 * title and whether setVO fills the text areas. The upload button stores the chosen file.
 * addAction then writes the form back into the same item object and reads the file into a
 * MiscDocAgent. It sends both to the server, reloads the parent pane's table with the returned
 * collection, and closes. init must run before setVO, because setVO fills widgets that init
 * builds.
 */
package com.obriren.bb2.gui.cs.incident;

import com.obriren.bb2.common.CustomerServiceIncidentItemVO;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.server.CSServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.FileChooserManager;
import com.obriren.bb2.gui.swing.OpenFileButton;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

public class UpdateIncidentItemUI extends JDialog {
    BorderLayout layout = new BorderLayout();
    JPanel mainPane = new JPanel();
    /**
     * The OK button does not close the dialog by itself. init wires it to addAction, which
     * disposes the dialog after a save attempt but leaves it open when validation or file reading
     * fails.
     */
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,cancel"); // NOI18N
    BorderLayout mainPaneLayout = new BorderLayout();
    JTabbedPane tab = new JTabbedPane();
    JPanel jPanel1 = new JPanel();
    TableLayout generalPaneLayout = new TableLayout(10, 5);
    JLabel jLabel1 = new JLabel();
    DisplayTextField txtIncidentNumber = new DisplayTextField();
    JLabel jLabel2 = new JLabel();
    /**
     * Only two statuses are offered, and the first, OPEN, is selected by default. An edited item
     * whose saved status is neither value leaves OPEN selected, since a non-editable JComboBox
     * ignores items it does not contain, and OPEN is then saved back.
     */
    JComboBox txtStatus = new JComboBox(new String[]{"OPEN","CLOSED"}); // NOI18N
    JLabel jLabel3 = new JLabel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea txtQuestion = new JTextArea();
    JLabel jLabel4 = new JLabel();
    JScrollPane jScrollPane2 = new JScrollPane();
    JTextArea txtAnalysis = new JTextArea();
    JLabel jLabel5 = new JLabel();
    JScrollPane jScrollPane3 = new JScrollPane();
    JTextArea txtResults = new JTextArea();
    JLabel jLabel6 = new JLabel();
    JScrollPane jScrollPane4 = new JScrollPane();
    JTextArea txtDocumentDescription = new JTextArea();
    JLabel jLabel7 = new JLabel();
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JTextField txtDocumentName = new JTextField();
    OpenFileButton btnUpload = new OpenFileButton();
    UWIncidentItemTablePane parent = null;
    CustomerServiceIncidentItemVO itemVo;
    /**
     * Set by the upload button; while null, addAction sends no document and leaves the item's
     * document fields untouched.
     */
    File file;
    boolean isEdit = false;
    public UpdateIncidentItemUI(CustomerServiceIncidentItemVO itemVo, UWIncidentItemTablePane parent) {
        // The owner is the window holding the parent pane, and the dialog is made modal before it
        // is shown.
        super(ClientUtil.getWindowForComponent(parent));
        this.setModal(true);
        this.parent = parent;
        this.itemVo = itemVo;
        // An item with a non-null ii counts as existing; new items made by the table pane have
        // none, so they open in add mode.
        isEdit = itemVo.getIi() != null;
        init();
        setVO(itemVo);
        // The size is set after the content is built, and ClientUtil.setupWindow is then applied
        // to the finished dialog.
        setSize(550, 450);
        ClientUtil.setupWindow(this);
    }
    private void init() {
        this.setLayout(layout);
        mainPane.setLayout(mainPaneLayout);
        jPanel1.setLayout(generalPaneLayout);
        mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
        jLabel1.setText(CustomerServiceUtil.getString("AddIncidentItemUI.Incident"));
        jLabel2.setText(CustomerServiceUtil.getString("AddIncidentItemUI.Status"));
        jLabel3.setText(CustomerServiceUtil.getString("AddIncidentItemUI.Question"));
        txtQuestion.setPreferredSize(new Dimension(0, 18));
        txtQuestion.setText("");
        txtQuestion.setLineWrap(true);
        txtQuestion.setRows(3);
        txtQuestion.setWrapStyleWord(true);
        jLabel4.setText(CustomerServiceUtil.getString("AddIncidentItemUI.Analysis"));
        txtAnalysis.setPreferredSize(new Dimension(0, 18));
        txtAnalysis.setText("");
        txtAnalysis.setLineWrap(true);
        txtAnalysis.setRows(3);
        txtAnalysis.setWrapStyleWord(true);
        jLabel5.setText(CustomerServiceUtil.getString("AddIncidentItemUI.Results"));
        txtResults.setPreferredSize(new Dimension(0, 18));
        txtResults.setText("");
        txtResults.setLineWrap(true);
        txtResults.setRows(3);
        txtResults.setWrapStyleWord(true);
        jLabel6.setText(CustomerServiceUtil.getString("AddIncidentItemUI.DocumentDescription"));
        txtDocumentDescription.setPreferredSize(new Dimension(0, 18));
        txtDocumentDescription.setText("");
        txtDocumentDescription.setLineWrap(true);
        txtDocumentDescription.setRows(3);
        txtDocumentDescription.setWrapStyleWord(true);
        jLabel7.setText(CustomerServiceUtil.getString("AddIncidentItemUI.Document"));
        jPanel2.setLayout(borderLayout1);
        btnUpload.setText("");
        btnUpload.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnUpload_actionPerformed(e);
            }
        });
        txtDocumentName.setText("");
        jPanel1.setBorder(BorderFactory.createEmptyBorder(3, 5, 5, 5));
        add(mainPane, BorderLayout.CENTER);
        mainPane.add(tab, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);
        tab.add(jPanel1, CustomerServiceUtil.getString("AddIncidentItemUI.General"));// NOI18N
        jPanel1.add(jLabel1,  null);
        jPanel1.add(txtIncidentNumber, null);
        jPanel1.add(jLabel2,  null);
        jPanel1.add(txtStatus,  null);
        jPanel1.add(jLabel3, null);
        jPanel1.add(jScrollPane1, null);
        jPanel1.add(jLabel4,  null);
        jPanel1.add(jScrollPane2,  null);
        jPanel1.add(jLabel5,  null);
        jPanel1.add(jScrollPane3, null);
        jPanel1.add(jLabel6, null);
        jPanel1.add(jScrollPane4,  null);
        jPanel1.add(jLabel7,  null);
        jPanel1.add(jPanel2, null);
        jPanel2.add(txtDocumentName, BorderLayout.CENTER);
        jPanel2.add(btnUpload, BorderLayout.EAST);
        btnUpload.setIcon(IconStore.OPEN_ICON);
        jScrollPane4.getViewport().add(txtDocumentDescription, null);
        jScrollPane3.getViewport().add(txtResults, null);
        jScrollPane2.getViewport().add(txtAnalysis, null);
        jScrollPane1.getViewport().add(txtQuestion, null);

        buttonPane.getOkButton().addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addAction();
            }
        });
        if (isEdit) {
            setTitle(CustomerServiceUtil.getString("UpdateIncidentItemUI.UpdateIncidentItem"));// NOI18N
        } else {
            setTitle(CustomerServiceUtil.getString("AddIncidentItemUI.Title"));// NOI18N
        }

        // Marks the question label as required, matching the empty-question check in addAction.
        ClientUtil.setRequisiteLabel(jLabel3);
    }

    void btnUpload_actionPerformed(ActionEvent e) {
        // The file field is overwritten with whatever the chooser returns, limited to image, PDF
        // and zip filters. The path box is updated only when that result is non-null.
        file = FileChooserManager.getSelectedFile(this, new FileFilter[]{FileChooserManager.IMAGE_FILTER, FileChooserManager.PDF_FILTER, FileChooserManager.ZIP_FILTER});
        if (file != null) {
            txtDocumentName.setText(file.getPath());
        }
    }

    /**
     * The incident number is always shown. The other fields are filled only in edit mode, and
     * status only when non-null, so a null status keeps OPEN selected.
     */
    public void setVO(CustomerServiceIncidentItemVO itemVo) {
        txtIncidentNumber.setText(itemVo.getIncidentNumber());
        if (isEdit) {
            txtAnalysis.setText(itemVo.getAnalysis());
            txtDocumentDescription.setText(itemVo.getDescription());
            txtQuestion.setText(itemVo.getQuestion());
            txtResults.setText(itemVo.getResults());
            if (itemVo.getStatus() != null) {
                txtStatus.setSelectedItem(itemVo.getStatus());
            }
        }
    }

    public void addAction() {
        ClientUtil.trimWindowTextFields(this);
        // When the check reports the question empty, the method returns before anything is copied
        // or sent, and the dialog stays open.
        if (ClientUtil.isNullString(CustomerServiceUtil.getString("UpdateIncidentItemUI.Question"), txtQuestion, this))//NOI18N
            return;

        // The agent carries the local IP and hardware address to the server, plus the document
        // when one was chosen.
        MiscDocAgent agent = new MiscDocAgent();
        agent.setLanIp(ClientUtil.getLocalIpAddress());
        agent.setMacAdd(ClientUtil.getHardwareAddress());
        itemVo.setIncidentNumber(txtIncidentNumber.getText());
        itemVo.setAnalysis(txtAnalysis.getText());
        itemVo.setDescription(txtDocumentDescription.getText());
        itemVo.setQuestion(txtQuestion.getText());
        itemVo.setResults(txtResults.getText());
        itemVo.setStatus(txtStatus.getSelectedItem().toString());
        byte[] data;
        // Document name, extension and length go onto both the item and the agent, so the server
        // receives the metadata with the item and alongside the bytes.
        if (file != null) {
            itemVo.setExtension(ClientUtil.getFileExtension(file));
            itemVo.setDocLength(file.length());
            itemVo.setDocName(ClientUtil.getFileName(file));
            agent.setDocLength(file.length());
            agent.setDocName(ClientUtil.getFileName(file));
            agent.setExtension(ClientUtil.getFileExtension(file));
            try {
                data = null;
                FileInputStream fin = new FileInputStream(file);
                // The whole file is loaded into memory in one array before the request is sent. An
                // IOException while opening or reading shows the error and returns with nothing
                // sent and the dialog still open.
                data = new byte[fin.available()];
                fin.read(data);
                agent.setDocument(data);
                fin.close();
            } catch (IOException ioe) {
                CommonUI.showException(this, ioe);
                return;
            }
        }
        try {
            // The server answers with the incident's item collection, which replaces the parent
            // table's rows. If the call throws, the error is shown and the table is not reloaded,
            // but dispose below still closes the dialog.
            parent.table.installTableData(CSServerActionManager.getInstance().uploadOrUpdateIncidentItemDoc(itemVo, agent));
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
        dispose();
    }
}
