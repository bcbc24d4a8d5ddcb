/*
 * A non-modal dialog that shows one design control document and sends the edited description and
 * comment back to the server. The constructor builds the layout with init() and then fills the
 * fields from the document value object. The OK button calls update(), which copies the field
 * values into a MiscDocAgent. If btnExplore_actionPerformed has set a file, update() also attaches
 * that file's bytes, then runs the server update. On success the dialog closes and the owning
 * pane's table is reloaded with the returned data. The state these methods share is doc, pane and
 * file.
 */
package com.obriren.bb2.gui.eng.dc;

import com.obriren.bb2.common.DesignControlDocumentVO;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.gui.ClientUtil;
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
import java.awt.GridLayout;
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

public class DesignControlDocumentItemEditUI extends JDialog {
    BorderLayout borderLayout1 = new BorderLayout();
    ButtonPane buttonPane = ButtonPaneFactory.createStandardEditWithoutCloseUIButtonPane();
    JPanel mainPane = new JPanel();
    BorderLayout mainPaneLayout = new BorderLayout();
    JPanel topPane = new JPanel();
    TableLayout topPaneLayout = new TableLayout();
    JPanel centerPane = new JPanel();
    GridLayout gridLayout1 = new GridLayout();
    JPanel descPane = new JPanel();
    JPanel commentPane = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    BorderLayout borderLayout3 = new BorderLayout();
    JLabel lbDesc = new JLabel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea txtDescription = new JTextArea();
    JLabel lbComment = new JLabel();
    JScrollPane jScrollPane2 = new JScrollPane();
    JTextArea txtComment = new JTextArea();
    JLabel lbEdcNumber = new JLabel();
    JPanel dcPane = new JPanel();
    JLabel lbControl = new JLabel();
    JLabel lbDate = new JLabel();
    JLabel lbSeq = new JLabel();
    JTextField txtControl = new DisplayTextField();
    JTextField txtDate = new DisplayTextField();
    JTextField txtSeq = new DisplayTextField();
    BorderLayout borderLayout4 = new BorderLayout();
    JTextField txtDc = new DisplayTextField();
    /**
     * Its listener stores the chosen file in the file field, which update() later reads.
     */
    OpenFileButton btnExplore = new OpenFileButton();
    JTextField txtDocument = new DisplayTextField();
    JTabbedPane tab = new JTabbedPane();

    /**
     * Source of the values shown; update() takes the document date and control number from here
     * rather than from the display fields, so those two are always sent unchanged.
     */
    DesignControlDocumentVO doc = null;
    /**
     * Owning tab pane: supplies the parent window and holds the table that is refreshed after a
     * successful update.
     */
    DesignControlUIDocumentTabPane pane = null;
    /**
     * Stays null until a file is chosen; while null, update() sends no document bytes, name,
     * length or extension.
     */
    File file;

    public DesignControlDocumentItemEditUI(DesignControlDocumentVO doc, DesignControlUIDocumentTabPane pane) {
        // The owner window is the one containing the pane; setModal(false) leaves that window
        // usable while the dialog is open.
        super(ClientUtil.getWindowForComponent(pane));
        setModal(false);
        this.pane = pane;
        this.doc = doc;
        // init() sets txtDescription and txtComment to empty text, so the fields must be filled
        // after it or the document's values would be wiped.
        init();

        txtSeq.setText(doc.getSequence());
        txtDate.setText(ClientUtil.getDateLocalString(doc.getDocumentDate()));
        // Concatenating with an empty string turns the control number into text whatever its
        // declared type.
        txtControl.setText(doc.getIi() + "");
        txtDescription.setText(doc.getDescription());
        txtComment.setText(doc.getComments());
        txtDc.setText(doc.getDesignControlNumber());
        txtDocument.setText(doc.getDocName());

        this.setSize(680, 580);
        ClientUtil.setupWindow(this);
    }

    private void init() {
        this.setLayout(borderLayout1);

        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        mainPane.setLayout(mainPaneLayout);
        mainPaneLayout.setHgap(5);
        mainPaneLayout.setVgap(5);
        topPane.setLayout(topPaneLayout);
        // One column and two rows stack the description pane above the comment pane at equal
        // height.
        centerPane.setLayout(gridLayout1);
        gridLayout1.setColumns(1);
        gridLayout1.setHgap(5);
        gridLayout1.setRows(2);
        gridLayout1.setVgap(5);
        descPane.setLayout(borderLayout2);
        commentPane.setLayout(borderLayout3);
        lbDesc.setText(EngineeringUtil.getString("DesignControlDocumentItemEditUI.Description"));
        txtDescription.setEditable(true);
        txtDescription.setText("");
        txtDescription.setLineWrap(true);
        txtDescription.setRows(2);
        txtDescription.setWrapStyleWord(true);
        lbComment.setText(EngineeringUtil.getString("DesignControlDocumentItemEditUI.Comment"));
        txtComment.setText("");
        txtComment.setLineWrap(true);
        txtComment.setRows(2);
        txtComment.setWrapStyleWord(true);
        lbEdcNumber.setText(EngineeringUtil.getString("DesignControlDocumentItemEditUI.DC"));
        lbControl.setText(EngineeringUtil.getString("DesignControlDocumentItemEditUI.Control"));
        lbDate.setText(EngineeringUtil.getString("DesignControlDocumentItemEditUI.Date"));
        lbSeq.setText(EngineeringUtil.getString("DesignControlDocumentItemEditUI.Sequence"));
        dcPane.setLayout(borderLayout4);
        this.setTitle(EngineeringUtil.getString("DesignControlDocumentItemEditUI.Title"));
        tab.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
        this.add(tab, BorderLayout.CENTER);
        tab.add(mainPane, EngineeringUtil.getString("DesignControlDocumentItemEditUI.General"));
        mainPane.add(topPane, BorderLayout.NORTH);
        mainPane.add(centerPane, BorderLayout.CENTER);
        centerPane.add(descPane, null);
        centerPane.add(commentPane, null);
        descPane.add(lbDesc, BorderLayout.NORTH);
        descPane.add(jScrollPane1, BorderLayout.CENTER);
        jScrollPane1.getViewport().add(txtDescription, null);
        commentPane.add(lbComment, BorderLayout.NORTH);
        commentPane.add(jScrollPane2, BorderLayout.CENTER);
        this.add(buttonPane, BorderLayout.SOUTH);
        jScrollPane2.getViewport().add(txtComment, null);
        topPane.add(lbEdcNumber, null);
        topPane.add(dcPane, null);
        dcPane.add(txtDc, BorderLayout.CENTER);
        topPane.add(lbSeq, null);
        topPane.add(txtSeq, null);
        topPane.add(lbDate, null);
        topPane.add(txtDate, null);
        topPane.add(lbControl, null);
        topPane.add(txtControl, null);

        // 'Document' label
        topPane.add(new JLabel(EngineeringUtil.getString("DesignControlDocumentItemUploadPane.Document")), null);
        // document file name field, wrapped in its own panel
        JPanel documentPane = new JPanel(new BorderLayout());
        documentPane.add(txtDocument, BorderLayout.CENTER);
        topPane.add(documentPane);

        // OK is the only action that sends anything; closing the dialog by other means leaves the
        // server copy untouched.
        buttonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                update();
            }
        });

        btnExplore.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnExplore_actionPerformed();
            }

        });
    }

    private void btnExplore_actionPerformed() {
        // The chooser is limited to the PDF and ZIP filters; a null result, such as after a
        // cancel, keeps the earlier choice and its path in txtDocument.
        file = FileChooserManager.getSelectedFile(this, new FileFilter[]{FileChooserManager.PDF_FILTER, FileChooserManager.ZIP_FILTER});
        if (file != null) {
            txtDocument.setText(file.getAbsolutePath());
        }
    }

    private void update() {
        // Fields are trimmed before they are read so that stray surrounding spaces are not sent.
        ClientUtil.trimWindowTextFields(this);

        final MiscDocAgent agent = new MiscDocAgent();
        agent.setOrderNumber(txtDc.getText());
        agent.setComments(txtComment.getText());
        agent.setDocDescription(txtDescription.getText());
        agent.setSequence(txtSeq.getText());
        agent.setDocumentDate(doc.getDocumentDate());
        agent.setMacAdd(ClientUtil.getHardwareAddress());
        agent.setLanIp(ClientUtil.getLocalIpAddress());
        agent.setControlNumber(doc.getIi());

        // A name, length and extension are sent only with new content, so a plain text edit does
        // not overwrite the stored file details.
        if (file != null) {
            agent.setDocName(ClientUtil.getFileName(file));
            agent.setDocLength(file.length());
            agent.setExtension(ClientUtil.getFileExtension(file));

            try {
                // The file is read fully into memory; any failure shows the exception and returns
                // before the server call, so no partial update is sent.
                FileInputStream fin = new FileInputStream(file);
                byte[] fileData = new byte[fin.available()];
                fin.read(fileData);
                fin.close();
                agent.setDocument(fileData);
            } catch (Exception e) {
                ClientUtil.showException(this, e);
                return;
            }
        }

        // execute() drives the two overrides: queryFromServer sends the agent and returns the
        // server's answer, which actionPerformed receives as vo.
        new AbstractDetailThread(this) {
            @Override
            public void actionPerformed(Object vo) throws Exception {
                // The dialog is disposed first, and the data returned by updateDCDoc then replaces
                // the contents of the pane's table.
                DesignControlDocumentItemEditUI.this.dispose();
                // show updated table
                DesignControlDocumentItemEditUI.this.pane.table.installTableData(vo);
            }

            @Override
            public Object queryFromServer() throws ServerActionException {
                return EngServerActionManager.getInstance().updateDCDoc(agent);
            }
        }.execute();
    }

}
