/*
 * Puts approve, reject and/or delete buttons into a table cell and runs the matching server action
 * on the row's OrderApprovalVO. Each constructor builds the panel with a different set of buttons.
 * getTableCellEditorComponent remembers the table in table2 and enables the buttons from the
 * status text in column 1. The click handlers read the selected row's user object from table2 and
 * ask for a note or a confirmation. They then call WorkOrderServerActionManager, update the row
 * and reload the table. The editor yields no cell value; its work is done entirely through these
 * side effects.
 */
package com.obriren.bb2.gui.swing.editor;

import com.obriren.bb2.common.OrderApprovalVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.CancelButton;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.HyperTTreeTable;
import com.obriren.bb2.gui.swing.OKButton;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Button cellEditor.
 * 
 */
public class DoubleButtonEditor extends AbstractCellEditor implements TableCellEditor{
	 // This the component that will handle the editing of the cell value
    private JPanel pane = null;
    /**
     * Each anonymous button subclass routes onClick to a protected handler, so a subclass of this
     * editor can change the behaviour by overriding the handler.
     */
    private JButton btnApproval = new OKButton() {
		@Override
		public void onClick() {
			approvalBtnClick();
		}
	};
    private JButton btnNotApproval = new CancelButton(){
		@Override
		public void onClick() {
			notApprovalBtnClick();
		}
	};
	private JButton btnDelete = new DeleteButton() {
		@Override
		public void onClick() {
			btnDeleteBtnClick();
		}
	};
	/**
	 * Set by getTableCellEditorComponent and null until the editor is first shown on a
	 * HyperTTreeTable; every click handler does nothing while it is null.
	 */
	HyperTTreeTable table2 = null;
   
    /**
     * Create an editor with approve and reject buttons
     */
    public DoubleButtonEditor(String approvalBtnText,String notApprovalBtnText) {
    	btnApproval.setText(approvalBtnText);
    	btnNotApproval.setText(notApprovalBtnText);
        pane = new JPanel();
        // Makes focus traversal cycle among the buttons inside the cell instead of leaving the
        // panel.
        pane.setFocusCycleRoot(true);
    	pane.add(btnApproval);
    	pane.add(btnNotApproval);
        pane.add(Box.createVerticalGlue());
        ClientUtil.setTextFieldBorderAndTextAreaAction(pane);
    }
    
    /**
     * Create an editor with approve, reject and delete buttons
     */
    public DoubleButtonEditor(String approvalBtnText,String notApprovalBtnText,String deleteBtnText) {
    	btnApproval.setText(approvalBtnText);
    	btnNotApproval.setText(notApprovalBtnText);
    	btnDelete.setText(deleteBtnText);
        pane = new JPanel();
        pane.setFocusCycleRoot(true);
    	pane.add(btnApproval);
    	pane.add(btnNotApproval);
    	pane.add(btnDelete);
        pane.add(Box.createVerticalGlue());
        ClientUtil.setTextFieldBorderAndTextAreaAction(pane);
    }
   
    /**
     * Create an editor with only a delete button
     */
    public DoubleButtonEditor(String cancelBtnText) {
    	btnDelete.setText(cancelBtnText);
        pane = new JPanel();
        pane.setFocusCycleRoot(true);
    	pane.add(btnDelete);
        pane.add(Box.createVerticalGlue());
        ClientUtil.setTextFieldBorderAndTextAreaAction(pane);
    }

    /**
     * Buttons are only enabled for rows whose status is WAITING.
     */  
    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int row, int column) {
    	// For any other JTable, table2 and the buttons' enabled state stay as the previous call
    	// left them. Example: column 1 reading "WAITING" enables all three buttons, while
    	// "APPROVED" disables them; column 1 must hold a String or the cast throws.
    	if (table instanceof HyperTTreeTable) {
    		table2 = (HyperTTreeTable) table;
    		boolean waiting = "WAITING".equals((String) table.getValueAt(row, 1));
    		btnApproval.setEnabled(waiting);
    		btnNotApproval.setEnabled(waiting);
    		btnDelete.setEnabled(waiting);
    	}
        return pane;
    }

    /**
     * Returns null because the buttons act on the server and the row object directly rather than
     * through the edited value.
     */
    public Object getCellEditorValue(){
        return null;
    }
    
	protected void approvalBtnClick() {
		if (table2 != null) {
			// The row is taken from the table's current selection, so this relies on the click in
			// the cell having selected that row.
			OrderApprovalVO vo = (OrderApprovalVO) table2.getElementByRowIndex(
							table2.getSelectedRow()).getUserObject();
			try {
				String message = CommonUI.showInputMessage(GeneralUtil.getString("NoticeAction.approvalNotice"));
				// A null result from the input dialog skips the server call and leaves the row
				// untouched.
				if (message != null) {
					WorkOrderServerActionManager.getInstance()
							.approveOrderChangeByID(vo.getIi(),message);
					// The local status and description change only after the server call returns
					// without an exception, so the row never shows a state the server refused.
					vo.setStatus("APPROVED");
					vo.setDescription(message);
					table2.reloadData();
					ClientUtil.refreshClientUI(table2);
				}
			} catch (Exception e) {
				ClientUtil.showException(e);
				e.printStackTrace();
			}

		}
	}
	
	protected void notApprovalBtnClick() {
		if (table2 != null) {
			OrderApprovalVO vo = (OrderApprovalVO) table2.getElementByRowIndex(
							table2.getSelectedRow()).getUserObject();
			try {
				String message = CommonUI.showInputMessage(GeneralUtil.getString("NoticeAction.NotApprovalNotice"));
				if (message != null) {
					WorkOrderServerActionManager.getInstance().cancelOrderChangeByID(
							vo.getIi(),message);
					// A rejection is recorded locally as status "REJECT" together with the entered
					// reason.
					vo.setStatus("REJECT");
					vo.setDescription(message);
					table2.reloadData();
					ClientUtil.refreshClientUI(table2);
				}
			} catch (Exception e) {
				ClientUtil.showException(e);
				e.printStackTrace();
			}

		}
	}
	
	protected void btnDeleteBtnClick() {
		if (table2 != null) {
			OrderApprovalVO vo = (OrderApprovalVO) table2.getElementByRowIndex(
							table2.getSelectedRow()).getUserObject();
			try {
				// Deletion asks for a yes/no confirmation instead of a message; the selected rows
				// leave the model only after the server delete succeeds.
				if (CommonUI.showYesNoConfirm(null,GeneralUtil.getString("NoticeAction.cancelConfirm"))) {
					WorkOrderServerActionManager.getInstance().deleteOrderChangeByID(vo.getIi());
					table2.getTableModel().removeSelectedRows();
					
					table2.reloadData();
					ClientUtil.refreshClientUI(table2);
				}
			} catch (Exception e) {
				ClientUtil.showException(e);
				e.printStackTrace();
			}

		}
	}

}
