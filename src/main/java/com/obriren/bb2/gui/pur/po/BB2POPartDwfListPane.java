/*
 * A dialog that lists drawing files for purchase order items and copies the ticked ones into a
 * caller's attachment table. setVO fills the list. The OK button, relabeled as add-to-attachment,
 * downloads each selected file, adds it as a BB2Node carrying name, extension, size and content,
 * and then closes the dialog. A permission failure or a name already in the attachment table stops
 * the copy early. The DetailUI lookup, retrieve and print methods all return null.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.PartDwfAgent;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JScrollPane;

public class BB2POPartDwfListPane extends ClientUI implements DetailUI {
	POPartDwfTable dwfTable = new POPartDwfTable();
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");
	PurchaseOrderItemVO infoVO = null;
	Collection vo;
	Component parent;
	/**
	 * A table owned by the caller; this pane only adds nodes to its data box.
	 */
	HyperElementTable attachmentTable = null;
	public BB2POPartDwfListPane(Component parent,HyperElementTable attachmentTable){
		this(parent,attachmentTable,null);
	}
	public BB2POPartDwfListPane(Component parent,HyperElementTable attachmentTable,String title){
		this.parent = parent;
		this.attachmentTable = attachmentTable;
		setLayout(new BorderLayout());

		add(buttonPane, BorderLayout.SOUTH);
		
		dwfTable.setEditable(true);
		JScrollPane dwfTableScr = new JScrollPane(dwfTable);
		add(dwfTableScr, BorderLayout.CENTER);

		buttonPane.getOkButton().setText(PurchasingUtil.getString("BB2POPartDwfListPane.AddtoAttachment"));
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				add_actionPerformed();
			}

		});
		
		
		// A null title falls back to the default all-items title.
		if(title==null){
			title = PurchasingUtil.getString("BB2POPartDwfListPane.AllPOItemsDWF");
		}
		this.setTitle(title);
	}
	public void setVO(Collection vo) {
		this.vo = vo;
		dwfTable.installTableData(vo);
	}

	private void add_actionPerformed() {
		for (Object o : dwfTable.getDataBox().getAllElements()) {
			BB2Node dwfNode = (BB2Node) o;
			// Rows are picked by the HyperElementTable.Select client property, and unboxing
			// requires every row to carry it.
			if ((Boolean) dwfNode.getClientProperty("HyperElementTable.Select")) {
				BB2Node node = new BB2Node();
				byte[] content = null;
				PartDwfAgent agent = null;
				try {
					agent = (PartDwfAgent) dwfNode.getUserObject();

					// When the company setting shows engineering groups, a missing permission on
					// any selected part stops the whole loop with a message. Rows processed
					// earlier stay added, and the dialog stays open.
					if(CompanySettingsUtil.isShowEngGroupUser(MainUI.getInstance())){
						boolean hasPermission = EngServerActionManager.getInstance().isCurrentUserHasEngGroupPermission(new PartPK(agent.getPartNumber(), agent.getPartType()));
						if (!hasPermission) {
							CommonUI.showMessage(MainUI.getInstance(), EngineeringUtil.getString("DocumentUtil.noPremission"));
							return;
						}					
					}					
					byte[] buffer = EngServerActionManager.getInstance().downloadFtpDWF(agent);
					content = buffer;
				} catch (ServerActionException e) {
					// A failed check or download leaves content null, so this row is skipped and
					// the loop goes on to the next one.
					ClientUtil.showException(e);
				}
				if (content != null) {
					// For example, part A100, revision B, language EN and extension dwf give
					// "A100_B_EN.dwf".
					String name = agent.getPartNumber() + "_" + agent.getDrawingRevision() + "_" + agent.getLanguage()
							+ "." + agent.getExtension();
					// A duplicate name returns at once. As with the permission stop, earlier
					// additions stay and the dialog is not closed.
					if (contains(name)) {
						CommonUI.showHasExist(this, name);
						return;
					} 
						node.putClientProperty("name", name);
						node.putClientProperty("extension", agent.getExtension());
						node.putClientProperty("size", content.length);
						node.putClientProperty("drawing", content);
						attachmentTable.getDataBox().addElement(node);
					
				}
			}
		}
		// Reached only when no row hit a permission or duplicate stop.
		dispose();
	}

	public Object getLookUpPK(String text) {
		return null;
	}

	public Object retrieveVO(Object key) throws ServerActionException {
		return null;
	}

	public TemplateGenerator getConcretGenerator() {
		return null;
	}

	public PrintSettingPane getConcretSettingPane() {
		return null;
	}
	/**
	 * Compares against the name property of every node in the attachment table, including nodes
	 * added earlier in the same pass.
	 */
	private boolean contains(String name) {
		Iterator it = attachmentTable.getDataBox().getAllElementsReverse().iterator();
		while (it.hasNext()) {
			BB2Node node = (BB2Node) it.next();
			String s = (String) node.getClientProperty("name");
			if (s.equals(name)) {
				return true;
			}
		}
		return false;
	}
}
