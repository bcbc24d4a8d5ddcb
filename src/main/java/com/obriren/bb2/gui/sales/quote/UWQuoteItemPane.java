/*
 * Builds a wizard step for editing a quote's line items: a table of items, a totals pane, edit and
 * remove buttons, and two add panels, one for a single part and one for a bill of materials. The
 * constructor fills the totals from the stored QuoteVO and loads its items into the table. It then
 * attaches a TotalCalculate whose callback rewrites grand total, tax and subtotal. A part add
 * opens an UpdateQuoteItemUI tab for the new item, while BOM adds go straight into the table. On
 * leaving, freight and all table rows are written back into the same QuoteVO.
 */
package com.obriren.bb2.gui.sales.quote;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.QuoteItemVO;
import com.obriren.bb2.common.QuoteVO;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.TotalNumbersPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.AddBomItemPane;
import com.obriren.bb2.gui.sales.AddPartItemPane;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.DefaultUIUpdateItemPane;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.ItemTotalObject;
import com.obriren.bb2.gui.swing.TotalCalculate;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class UWQuoteItemPane extends DefaultUIUpdateItemPane {
	JPanel mainPane = new JPanel();

	JPanel addPane = new JPanel();

	JTabbedPane tab = new JTabbedPane();

	BorderLayout borderLayout1 = new BorderLayout();

	JPanel tablePane = new JPanel();

	BorderLayout tablePaneLayout = new BorderLayout(0, 2);

	GridLayout addPaneLayout = new GridLayout();

	JPanel addPartItem = null;

	JPanel addBomItem = null;

	BorderLayout borderLayout3 = new BorderLayout();

	BorderLayout borderLayout4 = new BorderLayout();

	JPanel southPane = new JPanel();

	BorderLayout borderLayout6 = new BorderLayout();

	JButton btnEdit = new BB2UIButton();

	JButton btnRemove = new BB2UIButton();

	JPanel operationPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));

	TotalNumbersPane numberPane = new TotalNumbersPane(true, false, false);

	HyperElementTable table = new QuoteItemsTable();

	/**
	 * Quote being edited; the add-panel callbacks and beforeLeave read it when they run, so it
	 * only has to be set before the user can act.
	 */
	QuoteVO vo = null;

	/**
	 * init() runs before vo is assigned, which is fine because nothing in init reads vo until a
	 * button is pressed. With a null vo the totals stay unset, the table stays empty and no
	 * TotalCalculate is attached.
	 */
	public UWQuoteItemPane(QuoteVO vo) {
		init();
		this.vo = vo;
		if (vo != null) {
			numberPane
					.setSubTotal(vo.getSubTotal() == null ? "0.00" : vo
							.getSubTotal().toString());
			numberPane
					.setTax(vo.getTotalTax() == null ? "0.00" : vo
							.getTotalTax().toString());
			numberPane
					.setFreight(vo.getTotalFreight() == null ? "0.00" : vo
							.getTotalFreight().toString());
			numberPane.setGrantTotal(vo.getGrantTotal() == null ? "0.00" : vo
					.getGrantTotal().toString());

			numberPane.setMarginByAvgCost(vo.getMargin(), vo.getMarginPercent());
			numberPane.setMarginByStdCost(vo.getMarginByStdCost(), vo
					.getMarginPercentByStdCost());

			table.installTableData(vo.getQuoteItems());
			// The TotalCalculate instance is not kept; its doSetTotal callback updates three of
			// the totals, so freight keeps the value loaded from vo or typed by the user.
			new TotalCalculate(table, "SO") {

				public void doSetTotal(ItemTotalObject total) {
					numberPane.setGrantTotal(ClientUtil
							.getNumberStringWithTwoDigits(total
									.getGrandTotal()));
					numberPane.setTax(ClientUtil
							.getNumberStringWithTwoDigits(total.getTaxTotal()));
					numberPane.setSubTotal(ClientUtil
							.getNumberStringWithTwoDigits(total
									.getSubTotal()));
				}

				// Names the item property read as the quantity when totals are calculated.
				public String getQuantityOrdered() {
					return "quoteQuantity";
				}

			};
		}
	}

	private void init() {
		this.setLayout(new BorderLayout(0, 10));
		mainPane.setLayout(borderLayout1);

		tablePane.setLayout(tablePaneLayout);

		addPane.setLayout(addPaneLayout);
		addPaneLayout.setColumns(2);
		addPaneLayout.setHgap(10);
	
		southPane.setLayout(borderLayout6);
		btnEdit.setText(SalesUtil.getString("UWQuoteItemPane.Edit"));
		btnEdit.addActionListener(new java.awt.event.ActionListener(){
		   public void actionPerformed(java.awt.event.ActionEvent e){
			   btnEdit_actionPerformed(e);
		   }
		});
		btnRemove.setText(SalesUtil.getString("UWQuoteItemPane.Remove"));
		btnRemove.addActionListener(new java.awt.event.ActionListener(){
		   public void actionPerformed(java.awt.event.ActionEvent e){
			   btnRemove_actionPerformed(e);
		   }
		});
		borderLayout6.setHgap(5);
		this.add(mainPane, java.awt.BorderLayout.CENTER);
		
		this.add(addPane, java.awt.BorderLayout.SOUTH);
		// Asks the server for an initialised QuoteItemVO for this quote, part, quantity and tool
		// flag. It opens it in an edit tab with a fresh node and the flag true, without adding it
		// to the table here.
		addPartItem = new AddPartItemPane(this){

			public void operationAfterCheck() throws Exception {
				QuoteItemVO item = (QuoteItemVO)SalesServerActionManager.getInstance().initQuoteItem(vo, getPartPK(), getQuantity(), isTool());
				// When the quote has no stored items but rows were already added in this session,
				// the new item copies ship via, tax rate and delivery from the last row; e.g. a
				// second new line inherits the first line's ship via.
				if(ClientUtil.isNullObject(vo.getQuoteItems()) && table.getRowCount() > 0){				
					QuoteItemVO last  = (QuoteItemVO)table.getElementByRowIndex(table.getRowCount() - 1).getUserObject();
					item.setShipVia(last.getShipVia());
					item.setTaxRate(last.getTaxRate());
					item.setDelivery(last.getDelivery());
				}
				BB2Node node = new BB2Node();
				node.setUserObject(item);
				UpdateQuoteItemUI editUI = new UpdateQuoteItemUI(item, node, UWQuoteItemPane.this, true);				
				MainUI.getInstance().showTab(editUI);
			}			
		};
		// The BOM panel's selection maps each PartPK to a BigDecimal quantity; each entry becomes
		// one server-initialised item added directly to the table, never taking the tool flag.
		addBomItem = new AddBomItemPane(this, false) {

			public void operationAfterCheck() throws Exception {				
				Map map = this.getSelectedItem();
				Iterator it = map.keySet().iterator();
				while(it.hasNext()){
					PartPK pk = (PartPK)it.next();
					BigDecimal qty = (BigDecimal)map.get(pk);
					QuoteItemVO item = SalesServerActionManager.getInstance().initQuoteItem(vo, pk, qty, false);
					// An item number missing or empty after initialisation is filled from the
					// table's next number for pk.quoteItemNumber, so each added row carries a
					// number.
					if(item.getPk().getQuoteItemNumber() == null || item.getPk().getQuoteItemNumber().equals(""))
						item.getPk().setQuoteItemNumber(table.getNextItemNumber("pk.quoteItemNumber", 3));
					table.addElement(item);					
				}				
			}			
		};
		
		addPane.add(addPartItem, null);
		addPane.add(addBomItem, null);
		mainPane.add(tab, java.awt.BorderLayout.CENTER);
		tab.add(tablePane, SalesUtil.getString("UWQuoteItemPane.Items"));
		tablePane.add(new JScrollPane(table), java.awt.BorderLayout.CENTER);
		tablePane.add(southPane, java.awt.BorderLayout.SOUTH);
		operationPane.add(btnEdit, null);
		operationPane.add(btnRemove, null);		
		southPane.add(numberPane, java.awt.BorderLayout.CENTER);
		southPane.add(operationPane, java.awt.BorderLayout.EAST);

		// Registers the buttons with the table, which receives them for its update and delete
		// actions.
		table.setUpdateButton(btnEdit);
		table.setDeleteButton(btnRemove);
	}

	/**
	 * Before removing, each referenced document on the selected item is checked for a link to an
	 * existing order. A failed check is shown to the user and counted as not linked. Linked order
	 * numbers are joined with trailing spaces, e.g. "SO1 SO2 ", and any such number blocks removal
	 * with a warning that lists them.
	 */
	void btnRemove_actionPerformed(ActionEvent e) {
		QuoteItemVO item = (QuoteItemVO)table.getSelectedObject();
		if(item.getRefDocTwoes() != null && item.getRefDocTwoes().size() != 0){
			String relatedOrders = "";
			for(Iterator it=item.getRefDocTwoes().iterator();it.hasNext();){
				RefdocVO vo = (RefdocVO) it.next();
				
				boolean refDocExist = false;
				try {
					refDocExist = ClientUtil.isRefDocLinkedToExistOrder(vo);
				} catch (ServerActionException e1) {
					ClientUtil.showException(e1);
				}
					
				if(refDocExist){
					relatedOrders += vo.getTorderNumber()+" ";
				}
			}
			if(!relatedOrders.equalsIgnoreCase("")){
				CommonUI.showWarning(this, PurchasingUtil.getString("UWPurchaseOrderItemPane.ItemLinkedCannotDelete", relatedOrders));
				return;
			}
			table.getTableModel().removeSelectedRows();
		}
		table.getTableModel().removeSelectedRows();
	}

	/**
	 * With no selection only a message is shown; otherwise the table's last selected node is
	 * passed to the edit tab with the flag false, unlike the true used for a newly added part.
	 */
	void btnEdit_actionPerformed(ActionEvent e) {
		QuoteItemVO item = (QuoteItemVO)table.getSelectedObject();
		if(item == null)
			CommonUI.showMessage(this, SalesUtil.getString("UWQuoteItemPane.Selectarowfirst"));
		else{
			BB2Node node = (BB2Node)table.getDataBox().getLastSelectedElement();
			MainUI.getInstance().showTab(new UpdateQuoteItemUI(item, node, this, false));
		}
	}

	public void afterActive() {

	}


	public String getDescription() {
		return SalesUtil.getString("UWQuoteItemPane.HeaderDescriptionMessage", vo.getQuoteNumber());
	}

	public String getTitle() {
		return SalesUtil.getString("UWQuoteItemPane.ReturnText");
	}

	public void doHelp() {

	}

	public boolean isCancelable() {
		return true;
	}

	public boolean isFinishable() {
		return true;
	}	

	/**
	 * Returns false to keep the user on this step when the totals pane rejects its input; only
	 * after that check passes are freight and the full list of table rows copied onto vo.
	 */
	public boolean beforeLeave() {
		ClientUtil.trimWindowTextFields(this);
		if(vo != null){	
			if(!numberPane.checkInput())
				return false;				
			vo.setTotalFreight(numberPane.getFreight());
			vo.setQuoteItems(table.getAllObject());
		}
		return true;
	}
}
