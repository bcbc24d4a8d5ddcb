/*
 * Shows the items of a check run in a tree table, one node per item followed by a totals node. The
 * isAP flag picks the column XML and decides whether vendor invoice and vendor total are filled
 * and summed. prepareRenderer stripes alternate rows, paints the last row yellow as the totals and
 * leaves the selected row as the superclass renders it.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.common.AccountPayableCheckRunItemVO;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.HyperTTreeTable;

import java.awt.Color;
import java.awt.Component;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Set;

import javax.swing.table.TableCellRenderer;

import twaver.TDataBox;

public class AddCheckRunNumberMakePaymentTable extends HyperTTreeTable {
    /**
     * Light grey used as the background of even rows.
     */
    public static final Color INTERVAL_COLOR = new Color(238, 238, 238);
    private  boolean isAP; 
    public AddCheckRunNumberMakePaymentTable(TDataBox box,boolean isAP) {
        super(box);
        this.isAP=isAP;
		setElementClass(BB2Node.class);
		// AP mode and prepayment mode use different column layouts, and setVO fills vendor fields
		// only in AP mode.
		if (isAP){
			registerElementClassXML(BB2Node.class, "/com/obriren/bb2/gui/conf/resource/AddChecksFromCheckRunNumber.xml");
		}else{
			registerElementClassXML(BB2Node.class, "/com/obriren/bb2/gui/conf/resource/AddPrepaymentChecksFromCheckRunNumber.xml");			
		}
		initExtendColumn();
    }
    
    /**
     * Rebuilds the data box from scratch, adding nodes in the set's iteration order while summing
     * AP total and paid, and vendor total only when isAP.
     */
    public void setVO(Set set) {
		getDataBox().clear();
		Iterator it= set.iterator();
		 BigDecimal vendorTotal = BigDecimal.ZERO;
		 BigDecimal apTotal = BigDecimal.ZERO;
		 BigDecimal paid = BigDecimal.ZERO;		
		 while(it.hasNext()){
					BB2Node node = new BB2Node();
					AccountPayableCheckRunItemVO vo = (AccountPayableCheckRunItemVO)it.next();
					
					node.setName(vo.getVendorId());
					node.putClientProperty("element.tree.icon", IconStore.FILE_ICON);
					node.putClientProperty("vendorId",vo.getVendorId());
					// The address name is set only when address info is present, so that cell
					// stays empty otherwise.
					if(vo.getCustomerAddressInfo()!=null){
					node.putClientProperty("customerAddressInfo.name",vo.getCustomerAddressInfo().getName());
					}
					node.putClientProperty("pk.apNumber",vo.getPk().getApNumber());
					if(isAP){
					node.putClientProperty("vendorInvoice",vo.getVendorInvoice());	
					vendorTotal=vendorTotal.add(vo.getVendorTotal());  
					node.putClientProperty("vendorTotal",vo.getVendorTotal());
					}
					apTotal=apTotal.add(vo.getApTotal());
					node.putClientProperty("apTotal",vo.getApTotal());	
					paid=paid.add(vo.getPaid());  
					node.putClientProperty("paid",vo.getPaid());
					node.putClientProperty("memo",vo.getMemo());
					node.putClientProperty("checkNumber",vo.getCheckNumber());
					
					getDataBox().addElement(node);

				}
				// Summary row with the totals
				BB2Node node =new BB2Node();
				node.putClientProperty("element.tree.icon", IconStore.TOTAL_ICON);
				node.setName(AccountingUtil.getString("AddCheckRunNumberMakePaymentUI.Total"));

				if(isAP){
				node.putClientProperty("vendorTotal",vendorTotal);
				}
				node.putClientProperty("apTotal",apTotal);	
				node.putClientProperty("paid",paid);
				getDataBox().addElement(node);
				
				// Expands the tree, then fixes the first column at 150 before packing the rest.
				getTree().expandAll();
				getColumnByIndex(0).setPreferredWidth(150);
		packColumns();
				

    }


    public Component prepareRenderer(TableCellRenderer renderer, int row, int col)
    {
        Component component = super.prepareRenderer(renderer, row, col);


        // The selected row keeps the superclass's colouring, even when it is the totals row.
        if (getSelectedRow() == row )  {
            return component;
        }	
        	
		// The last row is the totals row
		if (row + 1 == this.getRowCount()) {
			component.setBackground(Color.YELLOW);
			return component;
		}


        // Row 0 is grey, row 1 white, row 2 grey, and so on.
        if (row % 2 == 0) {
            component.setBackground(INTERVAL_COLOR);
        }  else {
            component.setBackground(Color.WHITE);
        }
        return component;
    }
}
