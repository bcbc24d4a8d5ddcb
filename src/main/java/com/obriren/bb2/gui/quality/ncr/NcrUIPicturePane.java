/*
 * Shows an NCR's pictures in a table with add, update and delete buttons. Add opens
 * NcrUIPictureEditUI with a new picture VO that carries only the owning NCR's number. Update opens
 * the same UI with the last selected row's VO. Both pass this pane so the edit UI can reload the
 * table after a successful upload. Delete asks for confirmation, sends the selected picture to the
 * server and reloads the table from the server's reply.
 */
package com.obriren.bb2.gui.quality.ncr;

import com.obriren.bb2.common.NCRPictureVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JOptionPane;

/**
 * class for ncr picture pane
 */
public class NcrUIPicturePane extends JPanel 
{
	/**
	 * Package-visible so NcrUIPictureEditUI can install the server's reply into it after an upload
	 * or update.
	 */
	NCRPictureTable table = new NCRPictureTable();	//ncr table
	/**
	 * Read only when Add is clicked, so new pictures take the NCR number this UI's vo holds at
	 * that moment.
	 */
	NcrUI ui = null; 								//ncr UI
	
	/**
	 * construction;use invoking function init to initialize
	 */
	public NcrUIPicturePane(NcrUI ui) 
	{
		this.ui = ui;
		init();//do Initiation
	}
	/**
	 * init this class
	 */
	private void init() 
	{
		setLayout(new BorderLayout());
		BB2UIButton btnUpdate = new BB2UIButton(QualityUtil.getString("NcrUI.Update"));
		BB2UIButton btnAdd = new BB2UIButton(QualityUtil.getString("NcrUI.2AddPic"));
		BB2UIButton btnDelete = new BB2UIButton(QualityUtil.getString("NcrUI.Delete"));
		JPanel tableButtonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT,
				0, 0));
		table.setBorder(BorderFactory.createLineBorder(Color.GRAY));
		add(table, BorderLayout.CENTER);
		btnAdd.setIcon(IconStore.ADD_ICON);
		btnUpdate.setIcon(IconStore.UPDATE_ICON);
		btnDelete.setIcon(IconStore.DELETE_ICON);
		tableButtonPane.add(btnAdd);
		tableButtonPane.add(btnUpdate);	
		tableButtonPane.add(btnDelete);
		
		// The table is added directly, not inside a scroll pane, so its header is placed above it
		// separately.
		add(table.getTableHeader(), BorderLayout.NORTH);
		add(tableButtonPane, BorderLayout.SOUTH);
		// The table enables the delete and update buttons only while a row is selected, since both
		// handlers read the last selected row.
		table.setDeleteButton(btnDelete);
		table.setUpdateButton(btnUpdate);
		// add actionListener
		btnDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				deleteAction();
			}
		});

		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				NCRPictureVO itemVo = new NCRPictureVO();
				itemVo.setNcrNumber(ui.vo.getNcrNumber());
				// This local ui shadows the field, so from here on in this listener it refers to
				// the dialog.
				ClientUI ui = AddUI.createAddDialog(new NcrUIPictureEditUI(
						itemVo,false,NcrUIPicturePane.this), QualityUtil
						.getString("NcrUIPictureEditUI.AddNCRPicture"));
				MainUI.getInstance().showTab(ui);
			}
		});
		btnUpdate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The isEdit flag of true passed below makes choosing a new picture file optional
				// in the edit UI.
				NCRPictureVO itemVo = (NCRPictureVO)table.getDataBox().getSelectionModel()
				.lastElement().getUserObject();
				ClientUI ui = AddUI.createAddDialog(new NcrUIPictureEditUI(itemVo,true,
						NcrUIPicturePane.this),QualityUtil
						.getString("NcrUIPictureEditUI.EditNCRPicture"));
				MainUI.getInstance().showTab(ui);
			}
		});
	}
	
	/**
	 * delete action
	 */
	private void deleteAction() 
	{
		int ret = CommonUI.showWarningConfirm(NcrUIPicturePane.this, QualityUtil
				.getString("NcrUIPicturePane.DeletePicture"), JOptionPane.YES_NO_OPTION);
		// Any answer other than Yes leaves the picture untouched.
		if (ret == JOptionPane.YES_OPTION) // if delete sure
		{
			// The selection is read after the confirmation, so the row selected when Yes is
			// answered is the one deleted.
			NCRPictureVO itemVo = (NCRPictureVO)table.getDataBox().getSelectionModel().lastElement().getUserObject();
			try 
			{
				// The table is rebuilt from the server's returned data. On a ServerActionException
				// the error is shown and the table keeps its old rows.
				table.installTableData(QualityServerActionManager.getInstance().deleteNCRPicture(
						NcrActionManager.createAgent(itemVo)));
			}
			catch (ServerActionException e) 
			{
				ClientUtil.showException(NcrUIPicturePane.this, e);
			}
		}
	}

}
