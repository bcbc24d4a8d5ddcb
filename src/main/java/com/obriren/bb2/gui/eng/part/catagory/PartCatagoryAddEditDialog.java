/*
 * Modal dialog that creates or renames a part category, which is keyed by a big code and a small
 * code and carries a free-text name. The mode is chosen in init. With no node it adds a big
 * category, and both codes are editable. With a node flagged BigCatagory it adds a small category,
 * with the codes prefilled from that node. With any other node it edits the name only. OK runs
 * addOrUpdate, which validates and calls the server, then closes the dialog and refreshes the
 * parent. A server error is shown and the dialog stays open.
 */
package com.obriren.bb2.gui.eng.part.catagory;

import com.obriren.bb2.common.PartCatagoryPK;
import com.obriren.bb2.common.PartCatagoryVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.CancelButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.OKWithoutCloseButton;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class PartCatagoryAddEditDialog extends JDialog {
    private JTextField txtBigCatagory = new DisplayTextField();
    private JTextField txtSmallCatagory = new DisplayTextField();
    private JTextArea txtName = new JTextArea();

    private JPanel mainPane = new JPanel(new BorderLayout());
    private JPanel contentPane = new JPanel(new TableLayout(5,5));
    private JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
    private OKWithoutCloseButton btnOK = new OKWithoutCloseButton();
    private CancelButton btnCancel = new CancelButton();
    /**
     * Owner UI; it is refreshed after a successful save, and it also supplies the required code
     * lengths.
     */
    private PartCatagoryUI parent;
    /**
     * Tree node being added under or edited; null means a new big category.
     */
    private BB2Node node = null;
    /**
     * True for both add modes and false for edit; it stays true when no node is given.
     */
    private boolean add = true;

    public PartCatagoryAddEditDialog(PartCatagoryUI parent) {
        super(ClientUtil.getWindowForComponent(parent));
        this.parent = parent;
        this.setModal(true);
        init();
    }

    public PartCatagoryAddEditDialog(PartCatagoryUI parent, BB2Node node) {
        super(ClientUtil.getWindowForComponent(parent));
        this.parent = parent;
        this.node = node;
        this.setModal(true);
        init();
    }

    private void init() {
        this.setLayout(new BorderLayout());
        this.setSize(250,150);
        if (node != null){
            Boolean b = (Boolean) node.getClientProperty("BigCatagory");
            // A missing property counts as false, so a node without the BigCatagory flag opens in
            // edit mode. The null check also keeps the unboxing from failing.
            add = b!=null && b;
            if (add) {
                setTitle(EngineeringUtil.getString("PartCatagoryUI.AddSmallCatagory"));
                txtSmallCatagory.setEditable(true);
	        } else {
                setTitle(EngineeringUtil.getString("PartCatagoryAddEditDialog.EditTitle"));
	        }
        } else {
	        setTitle(EngineeringUtil.getString("PartCatagoryUI.AddBigCatagory"));
            // A code field is only made editable here and on the line below, and only in add
            // modes.
            txtBigCatagory.setEditable(true);
            txtSmallCatagory.setEditable(true);
	    }

        this.add(mainPane);
        mainPane.setBorder(BorderFactory.createEmptyBorder(5,10,0,10));
        mainPane.add(contentPane);
        mainPane.add(buttonPane, BorderLayout.SOUTH);

        contentPane.add(new JLabel(EngineeringUtil.getString("PartCatagoryAddEditDialog.BigCatagory")),null);
        contentPane.add(txtBigCatagory, null);
        contentPane.add(new JLabel(EngineeringUtil.getString("PartCatagoryAddEditDialog.SmallCatagory")),null);
        contentPane.add(txtSmallCatagory,null);
        contentPane.add(new JLabel(EngineeringUtil.getString("PartCatagoryAddEditDialog.Name")),null);
        contentPane.add(new JScrollPane(txtName));
        buttonPane.add(btnOK);
        buttonPane.add(btnCancel);

        if (node !=null) {
            // The node's user object must be a PartCatagoryVO, or this cast fails. In add-small
            // mode this prefills the big code from the parent category.
            PartCatagoryVO vo = (PartCatagoryVO) node.getUserObject();
            txtBigCatagory.setText(vo.getPk().getBigCatagory());
            txtSmallCatagory.setText(vo.getPk().getSmallCatagory());
            txtName.setText(vo.getName());
	    }

        btnOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e){
                try {
                    addOrUpdate();
                } catch (ServerActionException se){
                    ClientUtil.showException(se);
                }
            }
        });

        ClientUtil.setupEnterKey(mainPane, btnOK);
        ClientUtil.setupWindow(this);
    }

    private void addOrUpdate() throws ServerActionException {
        if (add){
            // Codes are upper-cased before checking and saving, so "ab" is stored as "AB". The
            // name keeps its case.
            String bigCatagory = txtBigCatagory.getText().toUpperCase();
            String smallCatagory = txtSmallCatagory.getText().toUpperCase();
            // Length is checked before format, so a too-short code reports the length message. For
            // example, if the big code must be 2 characters and the user types "A", the message
            // names 2.
            int length = PartCatagoryUI.getCatagoryLength(true);
            if (bigCatagory.length()!=length){
                CommonUI.showMessage(this,EngineeringUtil.getString("PartCatagoryAddEditDialog.BigCatagoryLengthshouldbe",new StringBuilder().append(length).toString()));
                return;
            }
            length = PartCatagoryUI.getCatagoryLength(false);
            if (smallCatagory.length()!=length){
                CommonUI.showMessage(this, EngineeringUtil.getString("PartCatagoryAddEditDialog.SmallCatagoryLengthshouldbe", new StringBuilder().append(length).toString()));
                return;
            }
            if (!checkFormat(txtBigCatagory)
                ||!checkFormat(txtSmallCatagory)){
                return;
            }
            PartCatagoryVO vo = new PartCatagoryVO();
            PartCatagoryPK pk = new PartCatagoryPK();
            pk.setBigCatagory(bigCatagory);
            pk.setSmallCatagory(smallCatagory);
            // Checks for an existing category with this key before adding; a clash shows
            // "BIG.SMALL" and leaves the dialog open.
            PartCatagoryVO oldVo = EngServerActionManager.getInstance().getPartCatagoryByPk(pk);
            if (oldVo != null) {
            	CommonUI.showMessage(this, EngineeringUtil.getString("PartCatagoryAddEditDialog.Categoryalreadyexist",
                        new StringBuilder().append(bigCatagory).append(".").append(smallCatagory).toString()));
                return;
            }
            vo.setPk(pk);
            vo.setName(txtName.getText());
            EngServerActionManager.getInstance().addPartCatagory(vo);
        } else {
            // The name is set on the node's own VO before the server call, so the node holds the
            // new text even if the update throws.
            PartCatagoryVO vo = (PartCatagoryVO) node.getUserObject();
            vo.setName(txtName.getText());
            EngServerActionManager.getInstance().updatePartCatagory(vo);
        }
        dispose();
        this.parent.refresh();
    }

    /**
     * Accepts one or more letters, digits, dots, hyphens, slashes or parentheses after trimming,
     * so "A-1" and " A/1 " pass, while "A 1" and an empty field fail. On failure it shows a
     * message and moves focus to the bad field.
     */
    private boolean checkFormat(JTextField txt){
        if (!txt.getText().trim().matches("[\\.A-Za-z0-9-/()]+")){
            CommonUI.showMessage(this, EngineeringUtil.getString("PartCatagoryAddEditDialog.IllegalCategoryformat"));
            txt.requestFocus();
            return false;
        }
        return true;
    }
}
