/*
 * Form for adding a document to a work order or editing one already attached. The constructor
 * takes the work order number from the enclosing WorkOrderUI and fills the form from an existing
 * document when one is given. The upload button picks a file and shows its name, length and
 * extension. add() requires a file for a new document, then loads the MiscDocAgent with the file
 * bytes, the form values and the client's IP and hardware address. getFollowingUI sends that agent
 * to the server and reloads the parent's document table, so add() must run before it.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.PurchaseOrderDocumentVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.FileChooserManager;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.OpenFileButton;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

public class WODocumentAddPane extends AddActionPane {
    JLabel lbWONumber = new JLabel(WorkOrderUtil.getString("WODocumentAddPane.WO"));
    DisplayTextField txtWONumber = new DisplayTextField();
    JLabel lbLength = new JLabel(PurchasingUtil.getString("PODocumentAddPane.Length"));
    DisplayTextField txtLength = new DisplayTextField();
    JLabel lbExtention = new JLabel(PurchasingUtil.getString("PODocumentAddPane.Extension"));
    DisplayTextField txtExtention = new DisplayTextField();
    JLabel lbDate = new JLabel(PurchasingUtil.getString("PODocumentAddPane.DocumentDate"));
    JDatePicker txtDate = new JDatePicker();
    JLabel lbDocumentDescription = new JLabel(PurchasingUtil.getString("PODocumentAddPane.Description"));
    JTextArea txtDocumentDescription = new JTextArea();
    JLabel lbComments = new JLabel(PurchasingUtil.getString("PODocumentAddPane.Comments"));
    JTextArea txtComments = new JTextArea();
    JLabel lbAttach = new JLabel(PurchasingUtil.getString("PODocumentAddPane.Attach"));
    JTextField txtAttach = new JTextField(10);
    OpenFileButton btnUpload = new OpenFileButton();
    JPanel attachPane = new JPanel(new BorderLayout());
    /**
     * The owning table pane; after an upload, getFollowingUI refreshes its woDocTable.
     */
    WorkOrderUITablePane parent = null;
    MiscDocAgent agent = new MiscDocAgent();
    /**
     * The existing document being edited, or null when adding. This decides whether a file is
     * required and whether a control number is sent.
     */
    PurchaseOrderDocumentVO vo = null;
    File file;

    public WODocumentAddPane(WorkOrderUITablePane parent) {
        this(parent, null);
    }

    public WODocumentAddPane(WorkOrderUITablePane parent, PurchaseOrderDocumentVO vo) {
        this.parent = parent;

        // The parent must belong to a WorkOrderUI that has a loaded vo; the work order number
        // comes from there, not from the document.
        WorkOrderUI ui = (WorkOrderUI) ClientUtil.getClientUIForComponent(parent);
        txtWONumber.setText(ui.vo.getWorkOrderNumber());

        // vo is assigned before init, because init reads it to decide whether the attachment label
        // is marked required.
        this.vo = vo;

        init();

        if (vo != null) {
            setData();
        }
    }

    /**
     * init
     */
    private void init() {
        txtDocumentDescription.setLineWrap(true);
        txtDocumentDescription.setWrapStyleWord(true);
        txtDocumentDescription.setRows(3);

        txtComments.setLineWrap(true);
        txtComments.setWrapStyleWord(true);
        txtComments.setRows(3);

        attachPane.add(txtAttach);
        attachPane.add(btnUpload, BorderLayout.EAST);

        setLayout(new TableLayout());
        add(lbWONumber);
        add(txtWONumber);
        add(lbLength);
        add(txtLength);
        add(lbExtention);
        add(txtExtention);
        add(lbDate);
        add(txtDate);
        add(lbDocumentDescription);
        add(new JScrollPane(txtDocumentDescription));
        add(lbComments);
        add(new JScrollPane(txtComments));
        add(lbAttach);
        add(attachPane);

        btnUpload.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // The chooser offers all-files, PDF and ZIP filters. When a file is picked,
                    // its name, byte length and extension fill the display fields.
                    file = FileChooserManager.getSelectedFile(WODocumentAddPane.this,
                            new FileFilter[] { FileChooserManager.ALL_FILTER
                        , FileChooserManager.PDF_FILTER, FileChooserManager.ZIP_FILTER });

                    if (file != null) {
                        WODocumentAddPane.this.txtAttach.setText(file.getName());
                        WODocumentAddPane.this.txtLength.setText(Long.valueOf(file.length()));
                        WODocumentAddPane.this.txtExtention.setText(ClientUtil.getFileExtension(file));
                    }
                }
            });

        if (vo == null) {
            ClientUtil.setRequisiteLabel(lbAttach);
        }
    }

    private void setData() {
        txtLength.setText(Long.valueOf(vo.getDocLength()));
        txtExtention.setText(vo.getExtension());
        txtDate.setSelectedDate(vo.getDocumentDate());
        txtDocumentDescription.setText(vo.getDocDescription());
        txtComments.setText(vo.getComments());
        txtAttach.setText(vo.getDocFileName());
    }

    @Override
    public boolean add() throws Exception {
        // Adding needs a chosen file. Editing without one keeps the stored document and sends only
        // the descriptive fields.
        if ((vo == null) && (file == null)) {
            CommonUI.showMessage(this, PurchasingUtil.getString("PODocumentAddPane.Selectafilefirst"));

            return false;
        }

        if (file != null) {
            FileInputStream fin = new FileInputStream(file);
            BufferedInputStream bin = new BufferedInputStream(fin);
            try {
                // The whole file is read into one array sized by available() and handed to the
                // agent.
                byte[] bytes = new byte[fin.available()];
                bin.read(bytes);

                agent.setDocument(bytes);
            } finally {
                // Closing the buffered stream also closes the FileInputStream under it.
                bin.close();
            }
            agent.setDocName(ClientUtil.getFileName(file));
            agent.setExtension(ClientUtil.getFileExtension(file));
            agent.setDocLength(file.length());
        }

        // Replaces the extension taken from the file. For a newly picked file the field holds the
        // same getFileExtension value; when editing without a new file it holds the stored
        // extension.
        agent.setExtension(txtExtention.getText());
        agent.setComments(txtComments.getText());
        agent.setDocumentDate(txtDate.getSelectedDate());
        agent.setDocDescription(txtDocumentDescription.getText());
        agent.setOrderNumber(txtWONumber.getText());
        // The client's IP and hardware address go with every upload.
        agent.setLanIp(ClientUtil.getLocalIpAddress());
        agent.setMacAdd(ClientUtil.getHardwareAddress());

        if (vo != null) {
            // Only edits carry a control number, taken from the existing record's getIi() value.
            agent.setControlNumber(vo.getIi());
        }

        return true;
    }

    @Override
    public ClientUI getFollowingUI() throws Exception {
        // The collection returned by the server replaces the rows of the parent's document table;
        // returning null means no further UI follows.
        Collection result = WorkOrderServerActionManager.getInstance().uploadOrUpdateFTPWODoc(this.agent);
        parent.woDocTable.installTableData(result);

        return null;
    }
}
