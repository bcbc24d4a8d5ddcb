/*
 * Dialog that shows one non-conformance code's code, origin and last change, and lets the user
 * manage its multilingual descriptions before sending the code back to the server. The constructor
 * fills the fields and the description table from the given value object, and init lays out the
 * panes and wires every button. Delete and Delete All change both the table and the value object's
 * descriptions list directly. Add and Edit open a NcCodeMultiDescriptionEditUI with this dialog as
 * owner. Nothing reaches the server until OK, which calls addAction and closes the dialog only
 * when the update succeeds.
 */
package com.obriren.bb2.gui.quality.nc;

import com.obriren.bb2.common.NonConformanceCodeDescriptionVO;
import com.obriren.bb2.common.NonConformanceCodeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * This class is mainly to show nc code updating UI
 *
 */
public class UpdateNcCodeUI extends ClientUI {
	/**
	 * The OK button in this spec does not close the window itself, so the listener added in init
	 * decides when to dispose.
	 */
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");
	JLabel lbCode = new JLabel();
	JTextField txtCode = new DisplayTextField();
	JLabel lbOrigin = new JLabel();
	JTextField txtOrigin = new DisplayTextField();
	JLabel lbLastChangeData = new JLabel();
	JTextField txtLastChangeData = new DisplayTextField();
	JLabel lbLastChangeUser = new JLabel();
	JTextField txtLastChangeUser = new DisplayTextField();
	/**
	 * Code under edit, shared by every handler: the delete handlers change its descriptions list
	 * in place and addAction sends the whole object to the server. It may be null, which leaves
	 * the fields empty.
	 */
	NonConformanceCodeVO vo = null;
    JPanel mainPane = new JPanel();
    JPanel generalPane = new JPanel();
    //tableEditPane contain two part: top part as scrollMultilang included its default Table, and foot part as panel editPane included four button
    JPanel tableEditPane = new JPanel();
    //The Edit panel contains four button included btnDelete, btnAdd, btnDeleteAll and btnEdit.
    JPanel editPane = new JPanel();
    JScrollPane scrollMultilang = new JScrollPane();
    /**
     * Rows shown here must match vo.getDescriptions(), so each delete handler updates both.
     */
    NcCodeMultiDescriptionTable table = new NcCodeMultiDescriptionTable();
    JButton btnDelete = new BB2UIButton(IconStore.DELETE_ICON);
    JButton btnAdd = new BB2UIButton(IconStore.NEW_ICON);
    JButton btnDeleteAll = new BB2UIButton(IconStore.DELETEALL_ICON);
    JButton btnEdit = new BB2UIButton(IconStore.UPDATE_ICON);
    FlowLayout flowLayout = new FlowLayout();

	/**
	 * Values are loaded after init so that the fields and table already exist. The properties
	 * title replaces the one init set only when vo is given. Any exception while filling is shown,
	 * and the window is still set up and highlighted afterward.
	 */
	public UpdateNcCodeUI(NonConformanceCodeVO vo) {
		try {
			this.vo = vo;
			init();
			if (vo != null) {
				this.setTitle(QualityUtil.getString("NcCodeUI.NCCProperties"));
				txtOrigin.setText(vo.getOrigin());
				txtCode.setText(vo.getCode());
				txtLastChangeData.setText(vo.getLastChangeDate().toString());
				txtLastChangeUser.setText(vo.getLastChangeUser());
		        table.installTableData(vo.getDescriptions());
			}
		} catch (Exception ex) {
			ClientUtil.showException(ex);
		}
		ClientUtil.setupWindow(this);
		ClientUtil.setUpdateHighlightBorder(this);
	}

	private void init() {
		this.setTitle(QualityUtil.getString("UpdateNcCodeUI.Title"));
		this.add(buttonPane, BorderLayout.SOUTH);
		this.add(mainPane, BorderLayout.CENTER);
		this.mainPane.setLayout(new BorderLayout());
		this.generalPane.setBorder(ClientUtil.createGeneralTitleBorder(new Insets(0, 10, 0, 10)));
		tableEditPane.setBorder(ClientUtil.createTitleBorder(QualityUtil.getString("UpdateNcCodeUI.Multilingual_Descriptions"), new Insets(0, 10, 0, 10)));
		this.mainPane.add(generalPane, BorderLayout.NORTH);
		// This is only a preferred size; as the CENTER of tableEditPane, the scroll pane can still
		// grow with the window.
		this.scrollMultilang.setPreferredSize(new Dimension(453, 40));

		lbCode.setRequestFocusEnabled(true);
		lbCode.setText(QualityUtil.getString("NcCodeUI.Code"));
		lbOrigin.setText(QualityUtil.getString("NcCodeUI.Origin"));
		lbLastChangeData.setText(QualityUtil.getString("NcCodeUI.lastChangeDate"));
		lbLastChangeUser.setText(QualityUtil.getString("NcCodeUI.lastChangeUser"));
		// -2.0 = preferred size, -1.0 = fill remaining space
		generalPane.setLayout(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0 }, new double[] { -2.0, -2.0,
				-2.0, -2.0 }, 5, 0));
		// Constraints read "column,row": columns 0 and 2 hold labels and columns 1 and 3 their
		// fields. Row 0 therefore shows code and origin, and row 1 the last change date and user.
		generalPane.add(lbCode, "0,0"); //$NON-NLS-1$
		generalPane.add(txtCode, "1,0"); //$NON-NLS-1$
		generalPane.add(lbOrigin, "2,0"); //$NON-NLS-1$
		generalPane.add(txtOrigin, "3,0"); //$NON-NLS-1$
		generalPane.add(lbLastChangeData, "0,1"); //$NON-NLS-1$
		generalPane.add(txtLastChangeData, "1,1");
		generalPane.add(lbLastChangeUser, "2,1");
		generalPane.add(txtLastChangeUser, "3,1");
		
		// Right-aligned row with no gaps for the four table buttons in editPane.
		flowLayout.setAlignment(FlowLayout.RIGHT);
        flowLayout.setHgap(0);
        flowLayout.setVgap(0);
        btnDelete.setText(QualityUtil.getString("UpdateNcCodeUI.Delete"));
        btnDelete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnDelete_actionPerformed(e);
            }
        });
        btnAdd.setText(QualityUtil.getString("UpdateNcCodeUI.Add"));
        btnAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnAdd_actionPerformed(e);
            }
        });
        btnDeleteAll.setText(QualityUtil.getString("UpdateNcCodeUI.Delete_All"));
        btnDeleteAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnDeleteAll_actionPerformed(e);
            }
        });
        btnEdit.setText(QualityUtil.getString("UpdateNcCodeUI.Edit"));
        btnEdit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnEdit_actionPerformed(e);
            }
        });
		scrollMultilang.getViewport().add(table, null);
		this.mainPane.add(tableEditPane, BorderLayout.CENTER);
		tableEditPane.setLayout(new BorderLayout());
		tableEditPane.add(scrollMultilang, BorderLayout.CENTER);
		tableEditPane.add(editPane, BorderLayout.SOUTH);
		editPane.setLayout(flowLayout);
		editPane.add(btnEdit, null);
		editPane.add(btnAdd, null);
        editPane.add(btnDelete, null);
        editPane.add(btnDeleteAll, null);
        table.setUpdateButton(btnEdit);
        table.setDeleteButton(btnDelete);
		// Disposing only on a true result keeps the dialog and its edits open after a failed
		// update, so the user can retry.
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (addAction(e)) {
					dispose();
				}
			}
		});
	}

	/**
	 * Trims the window's text fields, sends vo with its current descriptions to the server, then
	 * clears the NcCodeActionManager cache before showing the code again. Returns true on success.
	 * A ServerActionException is printed, shown to the user and gives false; other exceptions are
	 * not caught here.
	 */
	public boolean addAction(ActionEvent e) {
		ClientUtil.trimWindowTextFields(this);
		try {
			QualityServerActionManager.getInstance().updateNCC(vo);
			NcCodeActionManager.clearCache();
			NcCodeActionManager.showNCCode(this, vo.getCode());
			return true;
		} catch (ServerActionException ex) {
			ex.printStackTrace();
			CommonUI.showException(this, ex);
			return false;
		}
	}

    public void btnEdit_actionPerformed(ActionEvent e) {
       // Exactly one row must be selected; none or several shows a hint instead of opening the
       // editor.
       if( table.getSelectedRowCount() == 1 ) {
    	   NcCodeMultiDescriptionEditUI ui = new NcCodeMultiDescriptionEditUI(this, (NonConformanceCodeDescriptionVO)table.getSelectedObject());
           ui.setVisible(true);
       } else {
           ClientUtil.showMessage(this, QualityUtil.getString("UpdateNcCodeUI.selectthedescriptionEdit"));
       }
    }

    public void btnAdd_actionPerformed(ActionEvent e) {
        NcCodeMultiDescriptionEditUI ui = new NcCodeMultiDescriptionEditUI(this);
        ui.setVisible(true);
    }

    public void btnDelete_actionPerformed(ActionEvent e) {
        // Same single-selection rule as Edit; a null selected object ends the handler without a
        // message.
        if( table.getSelectedRowCount() == 1 ) {
            NonConformanceCodeDescriptionVO descVO = (NonConformanceCodeDescriptionVO)table.getSelectedObject();
            if( descVO==null ) { return; }
            int result = JOptionPane.showConfirmDialog(this,
                    		QualityUtil.getString("UpdateNcCodeUI.Areyousuretodeletedescriptionof0", descVO.getPk().getLanguage()),
                    		QualityUtil.getString("UpdateNcCodeUI.ConfirmDialog"),
                    		JOptionPane.YES_NO_OPTION);
            // Removing the entry from both the table and vo keeps the two in step. The server sees
            // the removal only when OK calls addAction.
            if( result == JOptionPane.YES_OPTION ) {
            	table.deleteSelectedRow();
            	vo.getDescriptions().remove(descVO);
            }
        } else {
            ClientUtil.showMessage(this, QualityUtil.getString("UpdateNcCodeUI.selectthedescriptionDelete"));
        }
    }

    public void btnDeleteAll_actionPerformed(ActionEvent e) {
        // Needs no selection. After confirmation it empties the table's data box and vo's
        // descriptions, which are again saved only on OK.
        int result = JOptionPane.showConfirmDialog(this,
                	 QualityUtil.getString("UpdateNcCodeUI.Areyousuretodeleteall"),
                 	QualityUtil.getString("UpdateNcCodeUI.ConfirmDialog"),
                     JOptionPane.YES_NO_OPTION);
        if( result == JOptionPane.YES_OPTION ) {
        	table.getDataBox().clear();
        	vo.getDescriptions().clear();
        }
	}
}
