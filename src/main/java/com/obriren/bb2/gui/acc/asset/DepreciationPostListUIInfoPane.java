/*
 * Button bar for a depreciation post list. It works on the list's own table and lets the user set
 * or clear a makeGL client property on rows. It posts the selected rows as one general-ledger
 * entry. Posting first checks every selected row's amortization expense account, then asks for
 * confirmation, and asks for a summary when the company setting calls for it. It then sends the
 * rows to the accounting server. On success it queues the GL detail view for the returned
 * transaction number and refreshes the list; on any failure it shows a message and sends nothing
 * further.
 */
package com.obriren.bb2.gui.acc.asset;

import com.obriren.bb2.common.AssetDepreciateVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.gl.GLActionManager;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RefreshAction;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JPanel;

import twaver.Element;

//摊销管理 ListInfoPane
public class DepreciationPostListUIInfoPane extends JPanel implements ListUIInfoPane
{
	/**
	 * The same table instance the list UI shows, so property changes made here are on the list's
	 * own nodes.
	 */
	private HyperElementTable table = null;
	private DepreciationPostListUI listUI = null;
	private BB2UIButton selectAll = new BB2UIButton(AccountingUtil.getString("DepreciationPostListUIInfoPane.selectAll"));
    private BB2UIButton cancleAll = new BB2UIButton(AccountingUtil.getString("DepreciationPostListUIInfoPane.cancleAll"));
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");

	public DepreciationPostListUIInfoPane(final DepreciationPostListUI listUI)
	{
		this.listUI = listUI;
		setLayout(new BorderLayout());
		
		// The cast requires the list to build a HyperElementTable, because the buttons below use
		// its getElementByRowIndex and getDataBox.
		table = (HyperElementTable) listUI.getTable();
		this.add(buttonPane);
		buttonPane.setBorder(null);
		buttonPane.getRightLeftButtonPane().add(selectAll);
		buttonPane.getRightLeftButtonPane().add(cancleAll);
		
		buttonPane.getOkButton().setText(AccountingUtil.getString("DepreciationPreviewUI.PostButton"));
		buttonPane.getOkButton().setIcon(IconStore.NEW_ICON);
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				postDepreciation();
			}
		});
		
		//全选
		selectAll.addActionListener(new ActionListener()
		{
				public void actionPerformed(ActionEvent e)
				{
					// Only rows whose first column is editable get flagged. With 5 rows where rows
					// 1 and 3 are read-only, 3 nodes get makeGL set to true.
					int rows = table.getRowCount();
					for (int i = 0; i < rows; i++) {
						if (table.isCellEditable(i, 0))
						{
							BB2Node node = (BB2Node)table.getElementByRowIndex(i);
							node.putClientProperty("makeGL", true);
						}
					}
				}	
			});
		//全部取消
		cancleAll.addActionListener(new ActionListener()
		{
				public void actionPerformed(ActionEvent e)
				{ 
					// Walks the whole data box rather than the table rows, so every element,
					// editable or not, gets makeGL set to false.
					Iterator iter = table.getDataBox().iterator();
					while(iter.hasNext()) {
						Element element = (Element) iter.next();
						element.putClientProperty("makeGL", false);
					}
				}
		});
	}
	
	
	//摊销计划生效
	private void postDepreciation()
	{    
		// Works on the table's selected elements; a null or empty selection stops with a message
		// before any server call.
		Collection elements = table.getSelectedElements();
		if (elements == null || elements.isEmpty())
		{
			CommonUI.showMessage(this, AccountingUtil.getString("DepreciationUI.NothingChecked"));
			return;
		}
		Iterator<Element> it = elements.iterator();
		// The first pass checks all rows before anything is sent. If the second of three rows has
		// an account of only spaces, trim makes it empty, that asset's number is reported and
		// nothing is posted.
		while(it.hasNext()){
			AssetDepreciateVO vo = (AssetDepreciateVO) it.next().getUserObject();
			if (vo.getAmortizationExpenseAccount() == null || vo.getAmortizationExpenseAccount().trim().isEmpty()) {
				String message = AccountingUtil.getString("DepreciationPreviewUI.AmorEmpty", vo.getPk().getAssetNumber());
				CommonUI.showMessage(this, message);
				return;
			}
		}
		boolean yes = CommonUI.showYesNoConfirm(this, AccountingUtil.getString("DepreciationUI.GreateGlConfirm"));
		if (!yes) {
			return;
		}
		ArrayList<AssetDepreciateVO> submitVOs = new ArrayList<AssetDepreciateVO>();
	
	    // The second pass collects the user objects, in the collection's iteration order, into the
	    // list sent to the server.
	    it = elements.iterator();
		while (it.hasNext())
		{
			Element element = (Element) it.next();
			AssetDepreciateVO vo = (AssetDepreciateVO) element.getUserObject();
			submitVOs.add(vo);
		}
		
		final String transNumber;
		try {
			String summary = "";
			if (CompanySettingsUtil.setChinaAccountSummary()){
				summary = CommonUI.getInputText(this, AccountingUtil.getString("SetupBalanceUI.InputSummary"), "");
			}
			// A null summary from the input dialog is sent as an empty string. The returned number
			// is held in a final local so the deferred action below can capture it.
			transNumber = AccountingServerActionManager.getInstance().updateAssetDepreciate(submitVOs, summary == null ? "" : summary);
		} catch (ServerActionException ex) {
			ClientUtil.showException(this, ex);
			return;
		}
		// The GL detail opens through refreshLater, while the list refresh on the next line runs
		// at once.
		WindowUtil.refreshLater(this, new RefreshAction() {
			public void actionPerformed()
			{
				GLActionManager.showGLDetailUI(DepreciationPostListUIInfoPane.this, transNumber);
			}
		});
		listUI.refresh();
	}

	//InfoPane必须实现该方法
	public void setData(Object data) throws Exception
	{
	}

	//InfoPane必须实现该方法
	public String getLayoutLocation()
	{
		// Returns SOUTH, the BorderLayout slot this pane reports for itself.
		return BorderLayout.SOUTH;
	}

}//end public class DepreciationPostListUIInfoPane
