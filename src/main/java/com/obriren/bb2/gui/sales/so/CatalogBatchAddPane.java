/*
 * Form that collects batch-add filters for a sales catalog: a from/to part-number range, a
 * commodity code and a description. add() does no work; getFollowingUI builds a paged list UI that
 * calls the sales server with those filters and wraps it in a CatalogBatchAddListPane. The table
 * created here is passed to that list UI through its createTable. The list pane later casts it
 * back to AvailablePartsForCatalogTable.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import twaver.table.TTable;

public class CatalogBatchAddPane extends AddActionPane {
	JLabel lbPartFrom = new JLabel(SalesUtil.getString("CatalogBatchAddPane.PartFrom"));
	PartNumberBrowsePane txtPartFrom = new PartNumberBrowsePane();
	JLabel lbPartTo = new JLabel(SalesUtil.getString("CatalogBatchAddPane.PartTo"));
	PartNumberBrowsePane txtPartTo = new PartNumberBrowsePane();
	JLabel lbCommodityCode = new JLabel(SalesUtil.getString("CatalogBatchAddPane.CommodityCode"));
	JTextField txtCommodityCode = new JTextField();
	JLabel lbDescription = new JLabel(SalesUtil.getString("CatalogBatchAddPane.Description"));
	JTextField txtDescription = new JTextField();
	JPanel mainPane = new JPanel();
	// -2.0: preferred size, -1.0: fill
	TableLayoutEx tablelayout = new TableLayoutEx(new double[] { -2.0, -1.0 }, new double[] {
	    -2.0, -2.0, -2.0, -2.0 });
	/**
	 * Created during field initialization, before the constructor body runs, so the inner list
	 * UI's createTable always finds it set.
	 */
	HyperElementTable table = createTable();
	UWCatalogUI parent = null;
	

	public CatalogBatchAddPane(UWCatalogUI parent) {
		this.parent = parent;
		init();
	}
	
	private void init() {
		this.setLayout(new BorderLayout());
		this.add(mainPane);
		
		// Two columns (label, field) by four rows; the add constraints below read "column,row".
		mainPane.setLayout(tablelayout);
		
		mainPane.add(lbPartFrom, "0,0");
		mainPane.add(txtPartFrom, "1,0");
		mainPane.add(lbPartTo, "0,1");
		mainPane.add(txtPartTo, "1,1");
		mainPane.add(lbCommodityCode,"0,2");
		mainPane.add(txtCommodityCode, "1,2");
		mainPane.add(lbDescription, "0,3");
		mainPane.add(txtDescription, "1,3");
		
	}
	
	
	@Override
	public boolean add() throws Exception {
		// Returns true without adding anything; the parts are added later by the following pane's
		// Add button.
		return true;
	}
	
	private HyperElementTable createTable() {
		AvailablePartsForCatalogTable table = new AvailablePartsForCatalogTable();
	    return table;
    }
	
	@Override
	public ClientUI getFollowingUI() throws Exception {
		// The filter values are copied into final locals so the anonymous UI queries with the
		// values present at this moment, even if the fields change later.
		final String partFrom = txtPartFrom.getText();
		final String partTo = txtPartTo.getText();
		final String commodityCode = txtCommodityCode.getText();
		final String description = txtDescription.getText();
		CatalogBatchAddListUI ui = new CatalogBatchAddListUI() {
			public int getTotalCount() throws ServerActionException {
				// Total row count for the same filters, used by the list UI for paging.
				return SalesServerActionManager.getInstance().getAvailablePartsToSalesCatalogCount(partFrom, partTo, commodityCode, description);
			}

			public java.util.Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				// Fetches one page, starting at firstIndex and holding at most maxLength rows.
				return SalesServerActionManager.getInstance().findAvailablePartsToSalesCatalog(partFrom, partTo, commodityCode, description, firstIndex,
				    maxLength);
			}
		};
		// Loads the data before the list pane takes over the UI's table and panel.
		ui.initData();
		CatalogBatchAddListPane pane = new CatalogBatchAddListPane(parent,ui);
		pane.setTitle(SalesUtil.getString("CatalogBatchAddPane.AvailablePartsForSalesCatalog"));
		return pane;
	}
	
	/**
	 * Kept as a non-static inner class so createTable can return the outer pane's table instance.
	 */
	public abstract class CatalogBatchAddListUI extends AbstractListUI {
		public CatalogBatchAddListUI() {
			super(false);
		}

		public abstract int getTotalCount() throws ServerActionException;

		protected Class getVOClass() {
			return PartBasicInfo.class;
		}

		protected TTable createTable() {
			// Returns the shared outer table instead of a new one, so the list pane's cast to
			// AvailablePartsForCatalogTable succeeds.
			return CatalogBatchAddPane.this.table;
		}

		public abstract Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException;
	}
	
	
}
