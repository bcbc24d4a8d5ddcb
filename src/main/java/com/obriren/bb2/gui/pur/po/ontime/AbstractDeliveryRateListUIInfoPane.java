/*
 * Summary panel for an on-time delivery rate list. The constructor lays out labels and read-only
 * fields for address ID, name, total item count, on-time item count and rate in two rows. setData
 * copies those figures from an OnTimeRateUIData into the fields.
 */
package com.obriren.bb2.gui.pur.po.ontime;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.AddressBrowserPane;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class AbstractDeliveryRateListUIInfoPane extends JPanel implements ListUIInfoPane {
	
    private AddressBrowserPane txtAddressID = null;
    private DisplayTextField txtAddressName = new DisplayTextField();
    private DisplayTextField txtTotalItemCount = new DisplayTextField();
    private DisplayTextField txtOnTimeDelivedItemCount = new DisplayTextField();
    private DisplayTextField txtOnTimeDeliveryRate = new DisplayTextField();

	/**
	 * isVendor only chooses the address type of the ID field and the wording of the ID and name
	 * labels.
	 */
	public AbstractDeliveryRateListUIInfoPane(boolean isVendor){
		txtAddressID = new AddressBrowserPane(isVendor?Constant.CVAddressType.VENDOR:Constant.CVAddressType.CUSTOMER);
		// -2 = preferred size, -1 = fill
		setLayout(new TableLayoutEx(new double[]{-2.0, -1.0, -2.0, -1.0, -2.0, -1.0}, new double[]{-2.0, -2.0}, 5, 5));
		add(new JLabel(isVendor?PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.VendorID") : SalesUtil.getString("SalesOrderHomePageByDateSearchPane.CustomerID")), "0,0");
		add(txtAddressID, "1,0");
		add(new JLabel(isVendor? PurchasingUtil.getString("PurchaseOrderOnTimeRateUI.VendorName") : PurchasingUtil.getString("PurchaseOrderOnTimeRateUI.CustomerName")), "2,0");
		// The name field spans columns 3 through 5, so the first row fills the same six columns as
		// the second row.
		add(txtAddressName, "3,0,5,0");
		
		add(new JLabel(PurchasingUtil.getString("PurchaseOrderOnTimeRateUI.TotalPoItemCount")), "0,1");
		add(txtTotalItemCount, "1,1");
		add(new JLabel(PurchasingUtil.getString("PurchaseOrderOnTimeRateUI.OnTimeDelivedItemCount")), "2,1");
		add(txtOnTimeDelivedItemCount, "3,1");
		add(new JLabel(PurchasingUtil.getString("PurchaseOrderOnTimeRateUI.OnTimeDeliveryRate")), "4,1");
		add(txtOnTimeDeliveryRate, "5,1");
		
	}
	public String getLayoutLocation() {
		return BorderLayout.SOUTH;
	}

	/**
	 * Leaves the fields as they were when data is not an OnTimeRateUIData or its vo is null, but
	 * calls ClientUtil.setupWindow in every case. The rate gets 2 decimals and a percent sign; the
	 * counts get none.
	 */
	public void setData(Object data) throws Exception {
		if(data instanceof OnTimeRateUIData){
			OnTimeRateUIData result = (OnTimeRateUIData)data;
			if(result.getVo()!=null){
				txtAddressID.setText(result.getVo().getAddressInfo().getId());
				txtAddressName.setText(result.getVo().getAddressInfo().getName());
				txtTotalItemCount.setText(ClientUtil.getNumberString(result.getVo().getTotalItemCount(), 0));
				txtOnTimeDelivedItemCount.setText(ClientUtil.getNumberString(result.getVo().getOnTimeDelivedItemCount(), 0));
				txtOnTimeDeliveryRate.setText(ClientUtil.getNumberString(result.getVo().getOnTimeDeliveryRate(), 2)+"%");
			}
		}
		ClientUtil.setupWindow(this);
	}

}
