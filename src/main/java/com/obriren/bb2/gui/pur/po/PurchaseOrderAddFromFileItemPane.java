package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * One tab of the purchase order import: the order read from the file (vendor sales order, vendor,
 * currency, related document) above its items. The items table edits the item objects of the
 * order itself, so a part chosen in the table is the part that is imported.
 */
public class PurchaseOrderAddFromFileItemPane extends JPanel {

	private DisplayTextField txtVendorSalesOrder = new DisplayTextField();
	private DisplayTextField txtVendorId = new DisplayTextField();
	private DisplayTextField txtVendorName = new DisplayTextField();
	private DisplayTextField txtCurrency = new DisplayTextField();
	private DisplayTextField txtRelatedDoc = new DisplayTextField();
	private PurchaseOrderItemFromFileTable table = new PurchaseOrderItemFromFileTable();

	public PurchaseOrderAddFromFileItemPane(PurchaseOrderFromFileData order) {
		init();
		// With no order, the fields and the table stay empty.
		if (order != null) {
			txtVendorSalesOrder.setText(order.getVendorSalesOrder());
			txtVendorId.setText(order.getVendorId());
			txtVendorName.setText(order.getVendorName());
			txtCurrency.setText(order.getCurrency());
			txtRelatedDoc.setText(order.getRelatedDoc());
			// The table is given the order's own item list, so edits in it change what is
			// imported.
			table.installTableData(order.getItems());
		}
	}

	private void init() {
		setLayout(new BorderLayout(0, 5));
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		// Three label/field pairs per row.
		JPanel headPane = new JPanel(new TableLayoutEx(new double[]{-2.0, -1.0, -2.0, -1.0, -2.0, -1.0},
				new double[]{-2.0, -2.0}, 5, 0));
		headPane.add(new JLabel(PurchasingUtil.getString("PurchaseOrderAddFromFileItemPane.VendorSO")), "0,0");
		headPane.add(txtVendorSalesOrder, "1,0");
		headPane.add(new JLabel(PurchasingUtil.getString("PurchaseOrderAddFromFileItemPane.VendorID")), "2,0");
		headPane.add(txtVendorId, "3,0");
		headPane.add(new JLabel(PurchasingUtil.getString("PurchaseOrderAddFromFileItemPane.VendorName")), "4,0");
		headPane.add(txtVendorName, "5,0");
		headPane.add(new JLabel(PurchasingUtil.getString("PurchaseOrderAddFromFileItemPane.Currency")), "0,1");
		headPane.add(txtCurrency, "1,1");
		headPane.add(new JLabel(PurchasingUtil.getString("PurchaseOrderAddFromFileItemPane.RelatedDoc")), "2,1");
		// Spans columns 3 to 5, so the related document field takes the rest of the second row.
		headPane.add(txtRelatedDoc, "3,1,5,1");

		add(headPane, BorderLayout.NORTH);
		add(new JScrollPane(table), BorderLayout.CENTER);
	}
}
