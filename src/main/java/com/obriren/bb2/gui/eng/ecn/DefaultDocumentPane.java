/*
 * Shows a table of documents with upload, edit and delete buttons, and leaves the storage calls to
 * subclasses. Upload and edit both open an AddUI dialog around the form from getAddandEditPane,
 * passing null for a new document or the selected row's VO for an edit. In both dialogs a
 * confirmed cancel and a tab close lead back to selectParent. Delete removes a row only after the
 * subclass's deleteObject succeeds. Clicking a control-number or file-name cell turns the row's VO
 * into a MiscDocAgent, downloads its bytes through downloadFtpDoc and hands them to an
 * open-and-save dialog.
 */
package com.obriren.bb2.gui.eng.ecn;

import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.VO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.main.MainTabCloseListener;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.CancelwithWarnButton;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.EditButton;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperLinkAction;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.TimeWithoutTimeZoneRenderer;
import com.obriren.bb2.gui.tools.OpenAndSaveDialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import twaver.ElementAttribute;

/**
 * This class owns the table, the three buttons and the dialog flow around them. Subclasses supply
 * the form, the titles, the VO-to-agent conversion, and the delete and download calls.
 */
public abstract class DefaultDocumentPane extends JPanel{

    private EditButton btnEdit=new EditButton();
    private JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT,5,5));
    private JPanel tablePane = new JPanel(new BorderLayout());
    
    private BB2UIButton btnAdd = new BB2UIButton(SalesUtil.getString("SalesOrderUITablePane.UploadDocument"),
                        IconStore.OPEN_ICON);
    private BB2UIButton btnDelete = new BB2UIButton(SalesUtil.getString("SalesOrderUITablePane.DeleteDocument"),
            IconStore.DELETE_ICON);
    /**
     * createTable() runs during field initialization, before any subclass constructor body, so
     * when a subclass overrides it, that subclass's own fields are not yet assigned.
     */
    HyperElementTable table=createTable();
    
	public DefaultDocumentPane() {
		setLayout(new BorderLayout());
		add(tablePane);
		
		tablePane.add(new JScrollPane(table));
		
		table.setUpdateButton(this.btnEdit);
		table.setDeleteButton(btnDelete, false);
		//table tool bar
		add(buttonPane, BorderLayout.SOUTH);
		buttonPane.add(btnAdd);
		buttonPane.add(btnEdit);
		buttonPane.add(btnDelete);
		btnEdit.setText(EngineeringUtil.getString("DefaultDocumentPane.EditDocument"));
		
		btnAdd.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				add();
			}

		});
		
		btnEdit.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				edit();
			}

		});
		
		btnDelete.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				delete();
			}

		});

	}
	
	/**
	 * Opens the dialog for a new document by passing null to getAddandEditPane, and relabels the
	 * dialog's add button as upload.
	 */
	private void add(){
		
		final AddUI ui = AddUI.createAddDialog(getAddandEditPane(null),
				getTitle(true));
		ui.getButtonPane().getAddButton().setText(GeneralUtil.getString("DefaultDocumentPane.Upload"));
		
		((CancelwithWarnButton)ui.getButtonPane().getCancelButton()).setNeedDefaultAction(false);
		// The cast assumes the dialog's cancel button is a CancelwithWarnButton. The listener
		// added here supplies the confirm-and-close handling.
		ui.getButtonPane().getCancelButton().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// The cancel button may sit inside a ClientUI or only inside a window. The
				// ClientUI is preferred and the window is the fallback; if neither is found, the
				// click does nothing. On a yes answer that container is disposed and this panel's
				// own ClientUI is shown again.
				ClientUI parent = ClientUtil.getClientUIForComponent(ui.getButtonPane().getCancelButton());
				Window win = SwingUtilities.getWindowAncestor(ui.getButtonPane().getCancelButton());
				if ( parent != null ){
					int choice = JOptionPane.showConfirmDialog(parent,
							BB2Translator.getString("AddUICancelButton.WarningMessage"),
							BB2Translator.getString("AddUICancelButton.Confirm"),
							JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
					if ( choice == JOptionPane.YES_OPTION ){								
						parent.dispose();
						selectParent();
					}
				}else if ( win != null ){
					int choice = JOptionPane.showConfirmDialog(win,
							BB2Translator.getString("AddUICancelButton.WarningMessage"),
							BB2Translator.getString("AddUICancelButton.Confirm"),
							JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
					if ( choice == JOptionPane.YES_OPTION ){								
						win.dispose();
						selectParent();
					}
				}
			}
		});
		// Closing the dialog's tab is never vetoed, because tabClosing returns true. Once the tab
		// is closed, the view that holds this panel is shown again.
		ui.setTabCloseListener(new MainTabCloseListener() {
			
			@Override
			public void tabClosed() {
				selectParent();
			}
			
			@Override
			public boolean tabClosing() {
				return true;
			}
		});
		ui.setVisible();
	}
	
	/**
	 * Finds the ClientUI that contains this panel and makes it visible; if the panel is not inside
	 * one, nothing happens. It is called after a cancel, after a tab close and when the form's
	 * add() succeeds.
	 */
	public void selectParent(){
		ClientUI ui = ClientUtil.getClientUIForComponent(this);
		if (ui!=null)
			ui.setVisible();
	}


	private void edit(){
		// Runs only when exactly one row is selected; with none or several selected, the edit
		// button does nothing.
		if (table.getSelectedRowCount()==1){
			
			// The selected row object is cast to VO and passed to getAddandEditPane as the record
			// to edit.
			VO vo=(VO)table.getSelectedObject();
			final AddUI ui = AddUI.createAddDialog(getAddandEditPane(vo),
					getTitle(false));
			// Apart from the update label, the cancel and tab-close handling is the same as in
			// add().
			ui.getButtonPane().getAddButton().setText(BB2Translator.getString("UpdateButton.Update"));
			
			((CancelwithWarnButton)ui.getButtonPane().getCancelButton()).setNeedDefaultAction(false);
			ui.getButtonPane().getCancelButton().addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					ClientUI parent = ClientUtil.getClientUIForComponent(ui.getButtonPane().getCancelButton());
					Window win = SwingUtilities.getWindowAncestor(ui.getButtonPane().getCancelButton());
					if ( parent != null ){
						int choice = JOptionPane.showConfirmDialog(parent,
								BB2Translator.getString("AddUICancelButton.WarningMessage"),
								BB2Translator.getString("AddUICancelButton.Confirm"),
								JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
						if ( choice == JOptionPane.YES_OPTION ){								
							parent.dispose();
							selectParent();
						}
					}else if ( win != null ){
						int choice = JOptionPane.showConfirmDialog(win,
								BB2Translator.getString("AddUICancelButton.WarningMessage"),
								BB2Translator.getString("AddUICancelButton.Confirm"),
								JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
						if ( choice == JOptionPane.YES_OPTION ){								
							win.dispose();
							selectParent();
						}
					}
				}
			});
			ui.setTabCloseListener(new MainTabCloseListener() {
				
				@Override
				public void tabClosed() {
					selectParent();
				}
				
				@Override
				public boolean tabClosing() {
					return true;
				}
			});
			ui.setVisible();
		}
	}
	
	private void delete(){

		if(table.getSelectedRowCount()==1){
			// After confirmation the row is removed from the table only if deleteObject returns
			// normally. A ServerActionException leaves the row in place and shows the error.
			boolean delete = ClientUtil.confirmDelete(this);
			if (delete){
				Object o=table.getSelectedObject();
				try {
					deleteObject(o);
					table.deleteSelectedRow();
				} catch (ServerActionException e) {
					ClientUtil.showException(e);
				}
			}
		}
	}

	public abstract DefaultDocumentAddandEditPane getAddandEditPane(VO vo);

	protected abstract void deleteObject(Object o) throws ServerActionException;

	public abstract MiscDocAgent createAgent(VO vo);

	public abstract String getTitle(boolean isNew);

	/**
	 * Each column is keyed by "bb2." plus a property name and registered for BB2Node rows. The
	 * control-number and file-name columns use hyperlink renderers so that clicks reach the
	 * actions set below, and the last two columns pass an extra true flag.
	 */
	protected HyperElementTable createTable() {
		final HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		final String prefix = "bb2.";
		att.add(HyperElementTable.createClientProperty(prefix + "ii",
				SalesUtil.getString("SODocumentTable.ControlNumber"),
				false, new CenteredHyperRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "docFileName",
				SalesUtil.getString("SODocumentTable.DocName"),
				false, new CenteredHyperRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "extension",
				SalesUtil.getString("SODocumentTable.Extension"), false,
				new CenteredRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "docLength",
				SalesUtil.getString("SODocumentTable.Length"), false,
				new NumberRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "documentDate",
				SalesUtil.getString("SODocumentTable.Date"), false,
				new DateRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "lastChangeDate",
                SalesUtil.getString("SODocumentTable.LastChangeDate"), false, new TimeWithoutTimeZoneRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "lastChangeUser",
				SalesUtil.getString("SODocumentTable.LastChangeUser"), false));
		att.add(HyperElementTable.createClientProperty(prefix + "comments",SalesUtil.getString("SODocumentTable.Comments"), false,true));
		att.add(HyperElementTable.createClientProperty(prefix + "docDescription",SalesUtil.getString("SODocumentTable.Description"), false,true));		
		table.registerElementClassAttributes(BB2Node.class, att);
		table.initExtendColumn();

		// Control-number cells download and offer the document. The cell value is cast to VO, and
		// an empty cell does nothing.
		table.setHyperAction(prefix + "ii", new HyperLinkAction() {

			@Override
			public void hyperLinkClicked(int row, int column, Object value) {
				if (value != null) {
					try {
						MiscDocAgent agent=createAgent((VO)value);
						String docName = agent.getDocName();
						// When there is no usable stored name, the dialog gets the order number
						// and control number joined by a dot; for example, order A100 with control
						// number 7 gives A100.7.
						if (ClientUtil.isNullObject(docName))
							docName = agent.getOrderNumber() + "." + agent.getControlNumber();						        
						byte[] document = downloadFtpDoc(agent);
						OpenAndSaveDialog.showOpenAndSaveDialog(table,
								document, agent.getExtension(), docName);
					} catch (ServerActionException ex) {
						// On a failed download the table's cursor is reset to the default before
						// the error is shown against the table.
						ClientUtil.showDefaultCursor(table);
						ClientUtil.showException(table, ex);
					}
				}
			}
		});

		// File-name cells repeat the control-number behaviour step for step, so a change to one
		// action usually needs the same change in the other.
		table.setHyperAction(prefix + "docFileName", new HyperLinkAction() {

			@Override
			public void hyperLinkClicked(int row, int column, Object value) {
				if (value != null) {
					try {
						MiscDocAgent agent=createAgent((VO)value);
						String docName = agent.getDocName();
						if (ClientUtil.isNullObject(docName))
							docName = agent.getOrderNumber() + "." + agent.getControlNumber();
						byte[] document = downloadFtpDoc(agent);
						OpenAndSaveDialog.showOpenAndSaveDialog(table,
								document, agent.getExtension(), docName);
					} catch (ServerActionException ex) {
						ClientUtil.showDefaultCursor(table);
						ClientUtil.showException(table, ex);
					}
				}
			}
		});
		return table;
	}
	
	/**
	 * Fetches a document's bytes; both hyperlink actions pass the result, with the agent's
	 * extension and the chosen name, straight to the open-and-save dialog.
	 */
	public abstract byte[] downloadFtpDoc(MiscDocAgent agent) throws ServerActionException;

	/**
	 * A static title for the document section, separate from the abstract getTitle(boolean) that
	 * names the upload and edit dialogs.
	 */
	public static String getTitle() {
		return EngineeringUtil.getString("EcnUI.Document");
	}
	
	public HyperElementTable getTable() {
		return table;
	}
	
	public EditButton getEditButton() {
		return btnEdit;
	}
	
	public BB2UIButton getAddButton() {
		return btnAdd;
	}
	
	public BB2UIButton getDeleteButton() {
		return btnDelete;
	}

	/**
	 * Shows or hides the upload, edit and delete buttons together; the table and its hyperlink
	 * downloads are unaffected.
	 */
	public void setButtenVisible(boolean visible) {
		btnEdit.setVisible(visible);
		btnAdd.setVisible(visible);
		btnDelete.setVisible(visible);
	}

}
