/*
 * Modal dialog that adds or edits one manufacturer entry in the table owned by a
 * UWPartManufacturerPane. In edit mode, the constructor takes the VO from the table's last
 * selected node, and initData copies it into the fields. In add mode, OK stays disabled until
 * addMfr looks up a manufacturer ID on the server; addMfr then adopts the returned VO, numbers it
 * and fills the form. ok_action validates the part number, writes the fields back into the VO,
 * appends it when adding, and then updates the preferred PO and SO flags across every row before
 * disposing the dialog.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.PartManufacturerVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.mfr.MfrAddressActionManager;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UIHeader;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class PartManufacturerEditUI extends JDialog
{
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okwithoutclose,cancel");

    JPanel headerPane = new UIHeader(EngineeringUtil.getString("UWPartManufacturerPane.EditPartManufacturers"),
            EngineeringUtil.getString("UWPartManufacturerPane.EditPartManufacturers"));
    BorderLayout topLayout = new BorderLayout();
    JPanel centerPane = new JPanel();
    TableLayout centerLayout = new TableLayout(3, 3, true);
    JLabel lbManufID = new JLabel();
    JPanel manufPane = new JPanel();
    BorderLayout manufLayout = new BorderLayout();
    JTextField txtID = new JTextField();
    JLabel lbName = new JLabel();
    JTextField txtName = new JTextField();
    JLabel lbMpn = new JLabel();
    JTextField txtMpn = new JTextField();
    JLabel lbQ = new JLabel();
    JTextField txtQ = new JTextField();
    JTextField txtR = new JTextField();
    JLabel lbR = new JLabel();
    JTextField txtRev = new JTextField();
    JLabel lbRev = new JLabel();
    JTextArea txtRemark = new JTextArea();
    JLabel lbRemark = new JLabel();
    JLabel lbS = new JLabel();
    JLabel lbP = new JLabel();
    /**
     * These check boxes carry the preferred PO and preferred SO flags. Checking either one clears
     * the same flag on every other row when saving.
     */
    JCheckBox rbP = new JCheckBox();
    JCheckBox rbS = new JCheckBox();
    BrowserButton btnID = new BrowserButton();

    private HyperElementTable table = null;
    private boolean isAdd = false;
    UWPartManufacturerPane owner;

    /**
     * This is the VO being worked on. When editing, it is the selected row's own object. When
     * adding, it stays null until a lookup in addMfr succeeds.
     */
    PartManufacturerVO partManu;

    JScrollPane jScrollPane1 = new JScrollPane();

    public PartManufacturerEditUI(UWPartManufacturerPane owner, String title, HyperElementTable table, boolean isAdd)
    {
        // The window that contains the owner pane becomes the dialog's parent.
        super(ClientUtil.getWindowForComponent(owner), title);
        this.setModal(true);
        this.owner = owner;
        this.table = table;
        this.isAdd = isAdd;
        if (!isAdd)
        {
            // When several rows are selected, only the last one in the selection is edited.
            partManu = (PartManufacturerVO) table.getDataBox().getSelectionModel().lastElement().getUserObject();            
        }
        init();
        pack();
        ClientUtil.setupWindow(this);
        // initData runs after pack, so the loaded text does not change the packed size of the
        // dialog.
        initData();
    }

    private void init()
    {
        // In add mode OK starts disabled, and only a successful addMfr enables it. This keeps
        // ok_action from running while partManu is still null.
        buttonPane.getOkButton().setEnabled(!isAdd);
        // Cancel, not OK, is the default button, so Enter in most fields does not save.
        getRootPane().setDefaultButton(buttonPane.getCancelButton());
        this.setLocationRelativeTo(this.getOwner());
        centerPane.setLayout(centerLayout);
        lbManufID.setText(EngineeringUtil.getString("PartManufacturerEditUI.MfrID"));
        manufPane.setLayout(manufLayout);
        // The ID and name cannot be edited by hand; only the lookup in addMfr changes them.
        txtID.setEditable(false);
        txtID.setText("");
        txtID.setColumns(40);
        txtName.setText("");
        txtName.setEditable(false);
        lbMpn.setText(EngineeringUtil.getString("PartManufacturerEditUI.MfrPart"));
        lbQ.setText(EngineeringUtil.getString("PartManufacturerEditUI.Q"));
        txtQ.setText("");
        txtR.setText("");
        lbR.setText(EngineeringUtil.getString("PartManufacturerEditUI.R"));
        txtRemark.setText("");
        txtRemark.setLineWrap(true);
        txtRemark.setWrapStyleWord(true);
        lbRemark.setText(EngineeringUtil.getString("PartManufacturerEditUI.Remark"));
        lbS.setText(EngineeringUtil.getString("PartManufacturerEditUI.S"));
        lbP.setText(EngineeringUtil.getString("PartManufacturerEditUI.P"));
        rbP.setBorder(BorderFactory.createEmptyBorder(3,0,3,0));
        rbP.setText("");
        rbS.setBorder(BorderFactory.createEmptyBorder(3,0,3,0));
        rbS.setText("");
        lbName.setText(EngineeringUtil.getString("PartManufacturerEditUI.MfrName"));
        lbRev.setText(EngineeringUtil.getString("PartManufacturerEditUI.MfrRev"));
        btnID.setIcon(IconStore.PICK_PN_ICON);
        btnID.setText("");
        btnID.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnID_actionPerformed(e);
            }
        });
        centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        centerPane.add(lbManufID);
        centerPane.add(manufPane);
        add(buttonPane, BorderLayout.SOUTH);
        add(headerPane, BorderLayout.NORTH);
        add(centerPane, BorderLayout.CENTER);
        manufPane.add(txtID, BorderLayout.CENTER);
        manufPane.add(btnID, BorderLayout.EAST);
        centerPane.add(lbName);
        centerPane.add(txtName);
        centerPane.add(lbMpn);
        centerPane.add(txtMpn);
        centerPane.add(lbRev);
        centerPane.add(txtRev);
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
        txtRemark.setRows(5);
        // Enter in the ID field runs the same lookup as the pick button, but only when the field
        // has non-blank text. Consuming the event stops it from also firing the default Cancel
        // button.
        txtID.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                if ((e.getKeyCode() == KeyEvent.VK_ENTER) && !(txtID.getText().trim().isEmpty()))
                {
                    e.consume();
                    btnID_actionPerformed(null);
                }
            }
        });
        // Only the manufacturer part number is marked as required, which matches the single check
        // ok_action makes.
        ClientUtil.setRequisiteLabel(lbMpn);
        buttonPane.getOkButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                ok_action();
            }
        });

    }

    private void ok_action()
    {
        // If isNullString reports the part number field as blank, the save stops before anything
        // is written to the VO.
        if (ClientUtil.isNullString(EngineeringUtil.getString("PartManufacturerEditUI.MfrPart"), txtMpn, this))
            return;
        partManu.setManufacturerId(txtID.getText());
        partManu.setQualityCode(txtQ.getText());
        partManu.setRatingCode(txtR.getText());
        partManu.setManufacturerName(txtName.getText());
        partManu.setManufacturerPartNumber(txtMpn.getText());
        partManu.setManufacturerPartRev(txtRev.getText());
        partManu.setRemarks(txtRemark.getText());
        // Only a new entry is appended. When editing, partManu is already the selected node's
        // object, so the setters above changed it in place.
        if (isAdd)
        {
            table.addElement(partManu);
        }
        // Every row is visited, including a newly added one. The matching row gets both flags from
        // the check boxes; every other row has a flag cleared only when that box is checked.
        // Example: with rows A, B and C, where B is the preferred PO, saving C with P checked sets
        // C true and clears A and B. Saving B with P unchecked sets B false and leaves A and C
        // unchanged.
        for(Object o : table.getDataBox().getAllElements())
        {
            BB2Node node = (BB2Node) o;
            PartManufacturerVO item = (PartManufacturerVO) node.getUserObject();
            if(partManu.equals(item))
            {
                item.setPreferredPo(rbP.isSelected());
                item.setPreferredSo(rbS.isSelected());                
            }
            else
            {
                if(rbP.isSelected())
                    item.setPreferredPo(false);
                if(rbS.isSelected())
                    item.setPreferredSo(false);
            }
            // Each node is refreshed so that flags cleared on other rows show up at once.
            node.updateUI();            
        }
       
        if(!isAdd)
            table.getDataBox().getSelectionModel().lastElement().updateUI();

        // The dialog closes here only after the VO and all rows have been updated.
        dispose();
    }

    

    public void initData()
    {
        // Add mode keeps the blank values set in init. The null check also covers a selected node
        // that has no user object.
        if (!isAdd && partManu!=null)
        {
            txtID.setText(partManu.getManufacturerId());
            txtQ.setText(partManu.getQualityCode());
            txtR.setText(partManu.getRatingCode());
            rbP.setSelected(partManu.isPreferredPo());
            rbS.setSelected(partManu.isPreferredSo());
            txtName.setText(partManu.getManufacturerName());
            txtMpn.setText(partManu.getManufacturerPartNumber());
            txtRev.setText(partManu.getManufacturerPartRev());
            txtRemark.setText(partManu.getRemarks());
        }
    }

    public boolean addMfr()
    {
        // The ID is typed into a separate input dialog that holds an address browser; the text in
        // txtID is not read here.
        AddressBrowserPickPane addressBrowser = new AddressBrowserPickPane(true, true);
        ClientUtil.addStringPopupMenu(addressBrowser.getTextField());
        int result = CommonUI.getInputValue(this,
                EngineeringUtil.getString("PartVendorEditUI.PleaseinputMfrID"), addressBrowser);
        // A result other than OK means the input dialog was cancelled.
        if (result != JOptionPane.OK_OPTION)
            return false;
        String id = addressBrowser.getText();
        // Blank input is refused with a message. Trimming happens only after this check, so
        // surrounding spaces never reach the server.
        if (id.trim().equals(""))
        {
            CommonUI.showMessage(this,
                    EngineeringUtil.getString("PartManufacturerEditUI.ManufactureIDRequired"));
            return false;
        }
        id = id.trim();
        // A failed manufacturer address check ends the lookup before the server is asked to build
        // a VO.
        if (!MfrAddressActionManager.isAddressExistent(id, true, this))
            return false;
        try
        {
            // The server builds a VO from this part's key and the manufacturer ID. A null result,
            // or one without a key, is reported as a missing manufacturer, and focus goes back to
            // the ID field.
            PartManufacturerVO manuf = EngServerActionManager.getInstance().InitPartManufacturerVoByAddressId(
                    owner.vo.getPk(), id);
            if (manuf == null || manuf.getPk() == null)
            {
                CommonUI.showMessage(this, EngineeringUtil.getString("PartManufacturerEditUI.Manufacturer0doesntexist", id));
                txtID.requestFocus();
                return false;
            }
            // Adding adopts the whole server VO and copies its values into the form. Editing keeps
            // the existing VO and replaces only the ID and name shown, so any other fields already
            // typed stay as they are.
            if (isAdd)
            {
                this.partManu = manuf;
                // The new entry's key gets its item number from the table's pk.manufacturerItem
                // column at lookup time, before ok_action appends it. A second lookup in the same
                // dialog assigns a number again.
                this.partManu.getPk().setManufacturerItem(
                        new Byte(table.getNextItemNumber("pk.manufacturerItem", 3)));
                txtID.setText(manuf.getManufacturerId());
                txtName.setText(manuf.getManufacturerName());
                txtMpn.setText(manuf.getManufacturerPartNumber());
                txtQ.setText(manuf.getQualityCode());
                txtR.setText(manuf.getRatingCode());
                // A new entry starts with both preferred flags cleared, so saving it without
                // checking them leaves the other rows' flags untouched.
                rbP.setSelected(false);
                rbS.setSelected(false);
                txtRemark.setText(manuf.getRemarks());
            }
            else
            {
                txtID.setText(manuf.getManufacturerId());
                txtName.setText(manuf.getManufacturerName());
            }

            // Enabling OK is the only step that lets an added entry be saved; it stays enabled
            // after later edits.
            buttonPane.getOkButton().setEnabled(true);
            return true;
        }
        catch (ServerActionException ex)
        {
            // A server error is shown and focus returns to the ID field. The OK button keeps
            // whatever state it had.
            ClientUtil.showException(this, ex);
            txtID.requestFocus();
            return false;
        }
    }

    /**
     * The boolean from addMfr is discarded. Success shows only as the filled fields and the
     * enabled OK button.
     */
    public void btnID_actionPerformed(ActionEvent e)
    {
        addMfr();
    }    
    
}
