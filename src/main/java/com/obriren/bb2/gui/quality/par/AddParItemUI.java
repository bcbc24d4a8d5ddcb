/*
 * Dialog that adds a document to a preventive action request item, or edits an existing item's
 * document and description. In add mode a new item is built for the request's PAR number and a
 * file is required. In edit mode the item comes from the last selected row of the owning pane's
 * table, and a new file is optional. uploadAction stores the chosen file and shows its name,
 * extension and size. addAction checks the input, wraps the item in an agent with any file bytes,
 * sends it to the server and reloads the owning table from the reply before closing.
 */
package com.obriren.bb2.gui.quality.par;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.PreventiveActionRequestItemVO;
import com.obriren.bb2.common.PreventiveActionRequestVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.FileChooserManager;
import com.obriren.bb2.gui.swing.OpenFileButton;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

public class AddParItemUI extends ClientUI
{
    private PartPKPane txtPart = new PartPKPane();
    /**
     * Display fields for the request's header values; they are filled once in the constructor.
     */
    private DisplayTextField txtEnteredBy = new DisplayTextField();
    private JTextArea txtDescription = new JTextArea();
    private DisplayTextField txtOpenDate = new DisplayTextField();
    private DisplayTextField txtDueDate = new DisplayTextField();
    private DisplayTextField txtParNumber = new DisplayTextField();

    /**
     * File details: filled from the item in edit mode and overwritten by uploadAction when a file
     * is picked.
     */
    private DisplayTextField txtFileName = new DisplayTextField();
    private DisplayTextField txtExtension = new DisplayTextField();
    private DisplayTextField txtLength = new DisplayTextField();
    private JTextField txtUpload = new JTextField();

    /**
     * File picked by uploadAction. While null, addAction refuses to save in add mode, and in edit
     * mode it sends the agent without new document data.
     */
    private File file;
    private PreventiveActionRequestItemVO itemVo;
    private boolean isAdd;

    private UWParItemTablePane pane = null;
    /**
     * Table element being edited; set only in edit mode.
     */
    private BB2Node node = null;

    public AddParItemUI(UWParItemTablePane pane, PreventiveActionRequestVO vo, boolean isAdd)
    {
        this.pane = pane;
        // isAdd must be set before init, which uses it to choose the button pane and to mark the
        // Document label as required.
        this.isAdd = isAdd;
        init();
        ClientUtil.setupWindow(this);
        // vo supplies the header values; in add mode it must be non-null because its PAR number
        // seeds the new item.
        if (vo != null)
        {
            txtDueDate.setText(vo.getDueDate());
            txtEnteredBy.setText(vo.getEnteredBy());
            txtOpenDate.setText(vo.getDateEntered());
            txtParNumber.setText(vo.getParNumber());
            txtPart.setBB2Part(new BB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom()));
        }

        if (isAdd)
        {
            setTitle(QualityUtil.getString("AddParItemUI.Title"));
            itemVo = new PreventiveActionRequestItemVO();
            itemVo.setParNumber(vo.getParNumber());
        }
        else
        {
            setTitle(QualityUtil.getString("AddParItemUI.UpdatePARItem"));
            // Edit mode works on the last element of the table's selection, so a row must be
            // selected before this dialog opens; that element's user object is the item being
            // changed.
            node = (BB2Node) pane.table.getDataBox().getSelectionModel().lastElement();
            itemVo = (PreventiveActionRequestItemVO) node.getUserObject();
            txtFileName.setText(itemVo.getDocName());
            txtExtension.setText(itemVo.getExtension());
            txtLength.setText(Long.valueOf(itemVo.getDocLength()));
            txtDescription.setText(itemVo.getDescription());
        }
    }

    private void init()
    {
        setLayout(new BorderLayout());
        JLabel lbDocument = new JLabel(QualityUtil.getString("AddParItemUI.Document"));
        OpenFileButton btnUpload = new OpenFileButton();
        JPanel uploadPane = new JPanel(new BorderLayout());
        JPanel infoPane = new JPanel(new TableLayout(10, 5, true));
        infoPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
        btnUpload.addActionListener(new ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent e)
            {
                uploadAction();
            }
        });
        txtDescription.setLineWrap(true);
        txtDescription.setWrapStyleWord(true);

        ButtonPane buttonPane = null;
        // Add mode gets an Add button and edit mode an OK button; both end in addAction.
        if (isAdd)
        {
            buttonPane = ButtonPaneFactory.createStandardAddUIButtonPane();
        }
        else
        {
            buttonPane = ButtonPaneFactory.createStandardEditWithoutCloseUIButtonPane();
        }
        JTabbedPane tab = new JTabbedPane();
        tab.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
        add(buttonPane, BorderLayout.SOUTH);
        add(tab, BorderLayout.CENTER);

        tab.add(infoPane, QualityUtil.getString("AddParItemUI.General"));
        infoPane.add(new JLabel(QualityUtil.getString("AddParItemUI.PAR")), null);
        infoPane.add(txtParNumber, null);
        infoPane.add(new JLabel(QualityUtil.getString("AddParItemUI.Enteredby")), null);
        infoPane.add(txtEnteredBy, null);
        infoPane.add(new JLabel(QualityUtil.getString("AddParItemUI.Part")), null);
        infoPane.add(txtPart, null);
        infoPane.add(new JLabel(QualityUtil.getString("AddParItemUI.OpenDate")), null);
        infoPane.add(txtOpenDate, null);
        infoPane.add(new JLabel(QualityUtil.getString("AddParItemUI.DueDate")), null);
        infoPane.add(txtDueDate, null);
        infoPane.add(new JLabel(QualityUtil.getString("AddParItemUI.FileName")), null);
        infoPane.add(txtFileName, null);
        infoPane.add(new JLabel(QualityUtil.getString("AddParItemUI.Extension")), null);
        infoPane.add(txtExtension, null);
        infoPane.add(new JLabel(QualityUtil.getString("AddParItemUI.Length")), null);
        infoPane.add(txtLength, null);
        infoPane.add(lbDocument, null);
        infoPane.add(uploadPane, null);
        uploadPane.add(txtUpload, BorderLayout.CENTER);
        uploadPane.add(btnUpload, BorderLayout.EAST);
        // Description is required in both modes; Document is marked required only in add mode
        // further down.
        infoPane.add(new JLabel(ClientUtil.getRequisiteLabelString(QualityUtil.getString("AddParItemUI.Description"))), null);
        infoPane.add(new JScrollPane(txtDescription), null);

        if (isAdd)
        {
            ClientUtil.setRequisiteLabel(lbDocument);
            buttonPane.getAddButton().addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    addAction();
                }
            });
        }
        else
        {
            buttonPane.getOkButton().addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    addAction();
                }
            });
        }
    }

    private void uploadAction()
    {
        // Offers only PDF, ZIP and image files. A null result clears any earlier choice but leaves
        // the displayed file details as they were.
        file = FileChooserManager.getSelectedFile(this, new FileFilter[]
        {
            FileChooserManager.PDF_FILTER, FileChooserManager.ZIP_FILTER, FileChooserManager.IMAGE_FILTER
        });
        if (file != null)
        {
            String key = "AddParItemUI.size0bytes";
            // param is an opening parenthesis plus the byte count, e.g. "(size 2048" for a
            // 2048-byte file. It is passed into the localized text for the key, and the result is
            // appended to the path.
            String param = "(size " + file.length();
            String value = QualityUtil.getString(key, param);
            txtUpload.setText(file.getPath() + value);
            txtFileName.setText(ClientUtil.getFileName(file));
            txtExtension.setText(ClientUtil.getFileExtension(file));
            txtLength.setText(Long.valueOf(file.length()));
        }
    }

    private void addAction()
    {
        ClientUtil.trimWindowTextFields(this);
        // A blank description stops here, before the item is changed.
        if (ClientUtil.isNullString(QualityUtil.getString("AddParItemUI.Description"), txtDescription, this))
        {
            return;
        }
        itemVo.setDescription(txtDescription.getText());
        // Every save from this dialog sets the item's status to OK.
        itemVo.setStatus("OK");
        // The agent is built after the description and status are set. The missing-file check
        // comes later, so in add mode those values stay on the item even when the save stops
        // there.
        MiscDocAgent agent = ParActionManager.createAgent(itemVo);
        if (isAdd && file == null)
        {
            txtUpload.requestFocus();
            CommonUI.showInputRequied(this, QualityUtil.getString("AddParItemUI.Document"));
            return;
        }
        if (file != null)
        {
            try
            {
                agent.setExtension(ClientUtil.getFileExtension(file));
                agent.setDocLength(file.length());
                agent.setDocName(ClientUtil.getFileName(file));
                // The whole file is read into a byte array sized by available() and handed to the
                // agent with its name, extension and length; an IOException shows the error and
                // nothing is sent.
                FileInputStream fin = new FileInputStream(file);
                byte[] stream = new byte[fin.available()];
                fin.read(stream);
                agent.setDocument(stream);
                fin.close();
            }
            catch (IOException e)
            {
                ClientUtil.showException(e);
                return;
            }
        }
        try
        {
            // The server's reply is what the owning table is reloaded with. The dialog closes only
            // on success; a ServerActionException leaves it open with the input kept.
            pane.table.installTableData(QualityServerActionManager.getInstance().uploadOrUpdatePARDoc(agent));
            dispose();
        }
        catch (ServerActionException e)
        {
            ClientUtil.showException(this, e);
        }
    }
}
