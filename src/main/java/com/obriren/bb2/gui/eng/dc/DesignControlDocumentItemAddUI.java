/*
 * Modal dialog that uploads one PDF or ZIP document to a design control. The DC number and
 * sequence are copied from the owning DesignControlUIDocumentTabPane at construction, the explore
 * button stores the chosen File, and the upload button calls add(). add() packs the file bytes,
 * the typed description and comment, and client metadata into a MiscDocAgent. It uploads the agent
 * on an AbstractDetailThread, then closes the dialog and installs the returned value into the tab
 * pane's table.
 */
package com.obriren.bb2.gui.eng.dc;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.FileChooserManager;
import com.obriren.bb2.gui.swing.OpenFileButton;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

public class DesignControlDocumentItemAddUI extends JDialog {
    BorderLayout borderLayout1 = new BorderLayout();
    JTabbedPane jTabbedPane1 = new JTabbedPane();
    JTextArea txtComment = new JTextArea();
    JLabel lbDCNumber = new JLabel();
    JLabel jLabel12 = new JLabel();
    TableLayout layout = new TableLayout(10, 5, true);
    JLabel jLabel11 = new JLabel();
    BorderLayout borderLayout2 = new BorderLayout();
    JTextField txtDocument = new JTextField();
    JPanel mainPane = new JPanel();
    OpenFileButton btnExplore = new OpenFileButton();
    JLabel jLabel7 = new JLabel();
    JTextArea txtDescription = new JTextArea();
    JScrollPane jScrollPane4 = new JScrollPane();
    JScrollPane jScrollPane3 = new JScrollPane();
    JPanel documentPane = new JPanel();
    /**
     * Filled from the tab pane in the constructor; add() sends these texts as the order number and
     * sequence.
     */
    JTextField txtDCSequence = new DisplayTextField();
    JTextField txtDCNumber = new DisplayTextField();
    JLabel lbSerialNumber = new JLabel();
    ButtonPane buttonPane = ButtonPaneFactory.createStandardAddUIButtonPane();
    /**
     * Set only by the explore button; add() uploads this file, not whatever path is typed into
     * txtDocument.
     */
    File file;
    /**
     *将该UI对应得tabpane放入
     */
    DesignControlUIDocumentTabPane tabPane;

    /**
     * tabPane must not be null: its dcNumber and sequence are read here, and its table later
     * receives the upload result.
     */
    public DesignControlDocumentItemAddUI(Window parent, DesignControlUIDocumentTabPane tabPane)  {
        super(parent);
        // While shown, the modal dialog blocks input to the application's other windows.
        setModal(true);
        setSize(600, 500);
        this.setTitle(EngineeringUtil.getString("DesignControlDocumentItemAddUI.Title"));
        this.tabPane = tabPane;
        init();
        this.txtDCNumber.setText(tabPane.dcNumber);
        this.txtDCSequence.setText(tabPane.sequence);
        ClientUtil.setupWindow(this);
    }

    private void init(){
        this.setLayout(borderLayout1);
        txtComment.setText("");
        txtComment.setLineWrap(true);
        txtComment.setWrapStyleWord(true);
        lbDCNumber.setText(EngineeringUtil.getString("DesignControlDocumentItemUploadPane.DCNumber"));
        jLabel12.setText(EngineeringUtil.getString("DesignControlDocumentItemUploadPane.Description"));
        jLabel11.setText(EngineeringUtil.getString("DesignControlDocumentItemUploadPane.Comment"));
        txtDocument.setText("");
        txtDocument.setToolTipText(EngineeringUtil.getString("DesignControlDocumentItemUploadPane.Upload"));
        mainPane.setLayout(layout);
        btnExplore.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnExplore_actionPerformed(e);
            }
        });
        jLabel7.setText(EngineeringUtil.getString("DesignControlDocumentItemUploadPane.Document"));
        txtDescription.setText("");
        txtDescription.setLineWrap(true);
        txtDescription.setWrapStyleWord(true);
        documentPane.setLayout(borderLayout2);
        lbSerialNumber.setText(EngineeringUtil.getString("DesignControlDocumentItemUploadPane.DCSequence"));
        mainPane.setBorder(BorderFactory.createEmptyBorder(5,10,10,10));
        jTabbedPane1.setBorder(BorderFactory.createEmptyBorder(5,10,0,10));
        jScrollPane4.setPreferredSize(new Dimension(351, 125));
        add(jTabbedPane1, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);
        jTabbedPane1.add(mainPane, EngineeringUtil.getString("DesignControlDocumentItemAddUI.General"));
        // Components go in as a label followed by its control for each entry: DC number, sequence,
        // description, document and comment.
        mainPane.add(lbDCNumber, null);
        mainPane.add(txtDCNumber, null);
        mainPane.add(lbSerialNumber, null);
        mainPane.add(txtDCSequence, null);
        mainPane.add(jLabel12, null);
        documentPane.add(txtDocument,  BorderLayout.CENTER);
        documentPane.add(btnExplore,  BorderLayout.EAST);
        mainPane.add(jScrollPane4, null);
        mainPane.add(jLabel7, null);
        mainPane.add(documentPane, null);
        mainPane.add(jLabel11, null);
        mainPane.add(jScrollPane3, null);
        jScrollPane3.getViewport().add(txtComment, null);
        jScrollPane4.getViewport().add(txtDescription, null);

        // The standard add button is relabelled as the upload button and wired to add().
        buttonPane.getAddButton().setText(EngineeringUtil.getString("DesignControlUIDocumentTabPane.UploadDocument"));
        buttonPane.getAddButton().setMnemonic('U');
        buttonPane.getAddButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                add();
            }
        });

        //设置图标
        ClientUtil.setRequisiteLabel(jLabel7);
    }

    /**
     * Offers PDF and ZIP filters; cancelling the chooser keeps any file chosen earlier, and the
     * text field only displays the chosen path.
     */
    void btnExplore_actionPerformed(ActionEvent e) {
        file = FileChooserManager.getSelectedFile(this,
                new FileFilter[]{FileChooserManager.PDF_FILTER, FileChooserManager.ZIP_FILTER});
        if (file != null) {
            this.txtDocument.setText(file.getAbsolutePath());
        }
    }

    private void add(){
        ClientUtil.trimWindowTextFields(this);
        // Without a chosen file nothing is sent; a message is shown and the dialog stays open.
        if (file == null) {
            CommonUI.showMessage(this, EngineeringUtil.getString("DesignControlDocumentItemAddUI.NoSelectionMessage"));
            return;
        }
        // Final because the anonymous upload thread below reads it.
        final MiscDocAgent agent = new MiscDocAgent();
        agent.setOrderNumber(txtDCNumber.getText());
        agent.setComments(txtComment.getText());
        agent.setDocDescription(txtDescription.getText());
        agent.setSequence(txtDCSequence.getText());
        // Besides the user's texts the agent records the current time from BB2TimeFactory, the
        // file's name, length and extension, and the client's hardware and local IP addresses.
        agent.setDocumentDate(BB2TimeFactory.getBB2Time());
        agent.setDocName(ClientUtil.getFileName(file));
        agent.setDocLength(file.length());
        agent.setExtension(ClientUtil.getFileExtension(file));
        agent.setMacAdd(ClientUtil.getHardwareAddress());
        agent.setLanIp(ClientUtil.getLocalIpAddress());
        try {
            FileInputStream fin = new FileInputStream(file);
            // The buffer is sized by available() and filled with one read call before the stream
            // is closed; the bytes then travel inside the agent.
            byte[] fileData = new byte[fin.available()];
            fin.read(fileData);
            fin.close();
            agent.setDocument(fileData);
        } catch (Exception e) {
            ClientUtil.showException(this, e);
            return;
        }
        // queryFromServer sends the agent with uploadDCDoc; actionPerformed closes this dialog and
        // passes its vo argument to the tab pane's table through installTableData.
        new AbstractDetailThread(this) {
            public void actionPerformed(Object vo) throws Exception {
                DesignControlDocumentItemAddUI.this.dispose();
                DesignControlDocumentItemAddUI.this.tabPane.table.installTableData(vo);
            }

            public Object queryFromServer() throws ServerActionException {
                return EngServerActionManager.getInstance().uploadDCDoc(agent);
            }
        }.execute();
    }
}
