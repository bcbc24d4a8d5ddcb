/*
 * Modal dialog for adding or editing one manufacturer entry of a tool, backed by a
 * ToolManufacturerTable whose tool VO and selection it reads and whose data box it changes. Each
 * change to the manufacturer ID text triggers a server lookup that fills the name and, when
 * adding, the other fields from the returned VO. OK validates the ID against the address server,
 * copies the form into a ToolManufacturerVO and either appends a new node or updates the selected
 * one; the dialog closes only when that succeeds. In edit mode initData loads the selected VO, and
 * setting the ID text fires the same lookup.
 */
package com.obriren.bb2.gui.man.toolroom;

import com.obriren.bb2.common.PartManufacturerPK;
import com.obriren.bb2.common.ToolManufacturerVO;
import com.obriren.bb2.common.ToolVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UIHeader;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class ToolManufacturerEditUI extends JDialog {
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,cancel");
    JPanel headerPane = new UIHeader(ManufacturingUtil.getString("ToolManufacturerEditUI.AddNewMfr"),ManufacturingUtil.getString("ToolManufacturerEditUI.AddNewMfrForPart") );
    BorderLayout topLayout = new BorderLayout();
    JPanel centerPane = new JPanel();
    TableLayout centerLayout = new TableLayout(3,3,true);
    JLabel lbManufID = new JLabel();
    AddressBrowserPickPane txtID = new AddressBrowserPickPane(false,true);
    JLabel lbName = new JLabel();
    JTextField txtName = new JTextField();
    JLabel lbMpn = new JLabel();
    JTextField txtMpn = new JTextField();
    JLabel lbQ = new JLabel();
    JTextField txtQ = new JTextField();
    JTextField txtR = new JTextField();
    JLabel lbR = new JLabel();
    JTextArea txtRemark = new JTextArea();
    JLabel lbRemark = new JLabel();
    JLabel lbS = new JLabel();
    JLabel lbP = new JLabel();
    JCheckBox rbP = new JCheckBox();
    JCheckBox rbS = new JCheckBox();
    /**
     * Table being edited; it supplies the tool VO, the current selection, the next item number and
     * the existing rows for the duplicate check.
     */
    private ToolManufacturerTable table = null;
    /**
     * True when adding a new manufacturer, false when editing the table's selected one; fixed for
     * the dialog's life.
     */
    private boolean isAdd = false;
    /**
     * Tool whose manufacturers are listed, taken from the table; when null, changeID skips the
     * server lookup.
     */
    private ToolVO vo = null;
    JScrollPane jScrollPane1 = new JScrollPane();

    /**
     * Building, sizing and loading run in this order so the ID text set by initData fires the
     * listener added in init; any exception is shown rather than thrown.
     */
    public ToolManufacturerEditUI(Window owner, String title, ToolManufacturerTable table, boolean isAdd) {
        super (owner,title);
        this.setModal(true);
        this.table = table;
        this.isAdd = isAdd;
        vo = table.getToolVO();
        try {
            init();
            this.pack();
            // The fixed size replaces the size chosen by pack.
            this.setSize(500,360);
            ClientUtil.setupWindow(this);
            initData();
        }catch (Exception exception) {
            ClientUtil.showException(exception);
        }
    }

    private void init() {
        // When adding, OK stays disabled until a lookup on a non-empty ID succeeds; when editing
        // it starts enabled.
        buttonPane.getOkButton().setEnabled(!isAdd);
        // Enter activates Cancel, not OK.
        this.getRootPane().setDefaultButton(buttonPane.getCancelButton());
        this.setLocationRelativeTo(this.getOwner());
        centerPane.setLayout(centerLayout);
        lbManufID.setText(ManufacturingUtil.getString("ToolManufacturerEditUI.MfrID"));
        txtName.setEditable(false);
        lbMpn.setText(ManufacturingUtil.getString("ToolManufacturerEditUI.MPN"));
        lbQ.setText(ManufacturingUtil.getString("ToolManufacturerEditUI.Q"));
        lbR.setText(ManufacturingUtil.getString("ToolManufacturerEditUI.R"));
        txtRemark.setLineWrap(true);
        txtRemark.setWrapStyleWord(true);
        lbRemark.setText(ManufacturingUtil.getString("ToolManufacturerEditUI.Remark"));
        lbS.setText(ManufacturingUtil.getString("ToolManufacturerEditUI.S"));
        lbP.setText(ManufacturingUtil.getString("ToolManufacturerEditUI.P"));
        rbP.setBorder(BorderFactory.createEmptyBorder(3, 0, 3, 0));
        rbS.setBorder(BorderFactory.createEmptyBorder(3, 0, 3, 0));
        lbName.setText(ManufacturingUtil.getString("ToolManufacturerEditUI.MfrName"));
        centerPane.setBorder(BorderFactory.createEmptyBorder(10,10,0,10));
        centerPane.add(lbManufID);
        centerPane.add(txtID);

        this.add(buttonPane, BorderLayout.SOUTH);
        this.add(headerPane, BorderLayout.NORTH);
        this.add(centerPane, BorderLayout.CENTER);

        centerPane.add(lbName);
        centerPane.add(txtName);
        centerPane.add(lbMpn);
        centerPane.add(txtMpn);
        centerPane.add(lbQ);
        centerPane.add(txtQ);
        centerPane.add(lbR);
        centerPane.add(txtR);
        centerPane.add(lbP);
        centerPane.add(rbP);
        centerPane.add(lbS);
        centerPane.add(rbS);
        centerPane.add(lbRemark);
        centerPane.add(jScrollPane1, null);
        jScrollPane1.getViewport().add(txtRemark, null);
        buttonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // addOrEdit returns false on any failed check, so the dialog stays open for
                // correction.
                if(addOrEdit())
                    ToolManufacturerEditUI.this.dispose();
            }
        });
        // All three document events call changeID, so each keystroke or paste triggers a server
        // lookup.
        txtID.getTextField().getDocument().addDocumentListener(new DocumentListener(){
            public void changedUpdate(DocumentEvent e) {
                changeID();
            }
            public void insertUpdate(DocumentEvent e) {
                changeID();
            }
            public void removeUpdate(DocumentEvent e) {
                changeID();
            }
        });
    }


    /**
     * An empty ID clears the name and disables OK. Otherwise the manufacturing server builds a
     * ToolManufacturerVO for this tool and address ID; a null result or one without a key shows a
     * not-found message and returns before OK is touched. Adding copies every field from the
     * result and clears both preferred boxes; editing refreshes only the name, so the user's other
     * edits stay.
     */
    private void changeID() {
        String id = txtID.getText();
        if ("".equals(id)) {
            txtName.setText("");
            buttonPane.getOkButton().setEnabled(false);
            return;
        }
        try {
            if (vo != null) {
                ToolManufacturerVO manuf = ManServerActionManager.getInstance().InitToolManufacturerVoByAddressId(vo.getPk(), id);
                if (manuf == null || manuf.getPk() == null) {
                    CommonUI.showMessage(this, ManufacturingUtil.getString("ToolManufacturerEditUI.MfrNotExist",id));
                    txtID.requestFocus();
                    return;
                }
                if(isAdd) {
                    txtName.setText(manuf.getManufacturerName());
                    txtMpn.setText(manuf.getManufacturerPartNumber());
                    txtQ.setText(manuf.getQualityCode());
                    txtR.setText(manuf.getRatingCode());
                    rbP.setSelected(false);
                    rbS.setSelected(false);
                    txtRemark.setText(manuf.getRemarks());
                } else {
                    txtName.setText(manuf.getManufacturerName());
                }
            }
            // Enables OK on the event dispatch thread, posting the change there when called from
            // another thread.
            if (SwingUtilities.isEventDispatchThread()) {
                buttonPane.getOkButton().setEnabled(true);
            } else {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        buttonPane.getOkButton().setEnabled(true);
                    }
                });
            }
        }catch (ServerActionException se) {
            // On a server failure the error is shown and OK keeps its previous state.
            ClientUtil.showException(se);
        }
    }

    /**
     * Returns true only after the table was changed. Checks run in order: empty ID, server
     * existence, then, only when adding, a duplicate ID in the table; each failure shows a message
     * and returns false.
     */
    private boolean addOrEdit() {
        // This local shadows the tool field; this.vo below refers to the tool.
        ToolManufacturerVO vo = null;
        if (isAdd) {
            vo = new ToolManufacturerVO();
            // The new key takes the tool's part number and type plus an item number one above the
            // table's highest.
            PartManufacturerPK pk = new PartManufacturerPK(this.vo.getPk().getPartNumber(), this.vo.getPk().getPartType(), table.getNewManufacturerItemNumber());
            pk.setPartNumber(this.vo.getPk().getPartNumber());
            vo.setPk(pk);
        }else {
            // Editing writes into the selected node's own VO, so the table row changes in place.
            vo = (ToolManufacturerVO)table.getDataBox().getSelectionModel().lastElement().getUserObject();
        }
        String id = txtID.getText();
        if (ClientUtil.isNullObject(id)) {
            CommonUI.showMessage(this, ManufacturingUtil.getString("ToolManufacturerEditUI.PleaseInputMFRIDfirst"));
            return false;
        }
        boolean manExist = false;
        try{
            // If the server call throws, manExist stays false, so the error is followed by the
            // not-exist message and a false return.
            manExist = AddressServerActionManager.getInstance().isManufacturerIdExist(id);
        }catch (ServerActionException e1) {
            ClientUtil.showException(e1);
        }
        if (!manExist) {
            CommonUI.showMessage(this, ManufacturingUtil.getString("ToolManufacturerEditUI.MfrIDisnotexist"));
            return false;
        }

        // Fields are copied only after both ID checks pass, so a rejected ID leaves an edited VO
        // untouched.
        vo.setManufacturerId(id);
        vo.setManufacturerName(txtName.getText());
        vo.setManufacturerPartNumber(txtMpn.getText());
        vo.setRatingCode(txtR.getText());
        vo.setQualityCode(txtQ.getText());
        vo.setPreferredPo(rbP.isSelected());
        vo.setPreferredSo(rbS.isSelected());
        vo.setRemarks(txtRemark.getText());
        // Compares manufacturer IDs with case-sensitive equals against every row, and a match
        // discards the new VO. Example: rows with IDs "A1" and "B2" reject "A1" but accept "a1".
        if (isAdd) {
            boolean exist = false;
            Iterator it = table.getAllObject().iterator();
            while(it.hasNext()) {
                ToolManufacturerVO o = (ToolManufacturerVO)it.next();
                if (o.getManufacturerId().equals(vo.getManufacturerId())) {
                    exist = true;
                    break;
                }
            }
            if (exist) {
                CommonUI.showMessage(this, ManufacturingUtil.getString("ToolManufacturerEditUI.MfrHasExisted",vo.getManufacturerId()));
                return false;
            }
            BB2Node node = new BB2Node();
            node.setUserObject(vo);
            table.getDataBox().addElement(node);
        }else {
            // Setting the same VO again and calling updateUI refreshes the row's display.
            BB2Node node = (BB2Node)table.getDataBox().getSelectionModel().lastElement();
            node.setUserObject(vo);
            node.updateUI();
        }

        return true;
    }

    /**
     * Only for editing: fills every field from the table's selected VO. Setting the ID text fires
     * changeID, which fetches the name from the server again and enables OK.
     */
    public void initData() {
        if(!isAdd) {
            ToolManufacturerVO vo = (ToolManufacturerVO)table.getSelectedObject();
            txtID.setText(vo.getManufacturerId());
            txtName.setText(vo.getManufacturerName());
            txtMpn.setText(vo.getManufacturerPartNumber());
            txtQ.setText(vo.getQualityCode());
            txtR.setText(vo.getRatingCode());
            rbP.setSelected(vo.isPreferredPo());
            rbS.setSelected(vo.isPreferredSo());
            txtRemark.setText(vo.getRemarks());
        }
    }
}
