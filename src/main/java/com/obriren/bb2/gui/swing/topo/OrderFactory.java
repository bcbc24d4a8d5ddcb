/*
 * Builds an order node from an order ID by testing the lowercased ID against one regular
 * expression per node class. It then creates the matching class reflectively through its
 * single-String constructor.
 */
package com.obriren.bb2.gui.swing.topo;

import com.obriren.bb2.gui.swing.topo.element.MPurchaseOrder;
import com.obriren.bb2.gui.swing.topo.element.MPurchaseOrderItem;
import com.obriren.bb2.gui.swing.topo.element.OrderNode;
import com.obriren.bb2.gui.swing.topo.element.PurchaseOrder;
import com.obriren.bb2.gui.swing.topo.element.PurchaseOrderItem;
import com.obriren.bb2.gui.swing.topo.element.Receiver;
import com.obriren.bb2.gui.swing.topo.element.ReceiverItem;
import com.obriren.bb2.gui.swing.topo.element.SalesOrder;
import com.obriren.bb2.gui.swing.topo.element.SalesOrderItem;
import com.obriren.bb2.gui.swing.topo.element.Shipper;
import com.obriren.bb2.gui.swing.topo.element.ShipperItem;
import com.obriren.bb2.gui.swing.topo.element.WorkOrder;
import com.obriren.bb2.gui.swing.topo.element.WorkOrderItem;

import java.lang.reflect.Constructor;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OrderFactory {
	//Node class for each order ID pattern (matched against the lowercase ID);
	//an item ID is the order ID followed by "." and the item number
	private static Map<Class, Pattern> map = new Hashtable<Class, Pattern>();
	
	static{
		map.put(WorkOrder.class , Pattern.compile("w\\d+"));
		map.put(WorkOrderItem.class , Pattern.compile("w\\d+\\.\\d+"));
		map.put(PurchaseOrder.class , Pattern.compile("p\\d+"));
		map.put(PurchaseOrderItem.class , Pattern.compile("p\\d+\\.\\d+"));
		map.put(MPurchaseOrder.class , Pattern.compile("mp\\d+"));
		map.put(MPurchaseOrderItem.class , Pattern.compile("mp\\d+\\.\\d+"));
		map.put(SalesOrder.class , Pattern.compile("s\\d+"));
		map.put(SalesOrderItem.class , Pattern.compile("s\\d+\\.\\d+"));
		map.put(Receiver.class , Pattern.compile("r\\d+"));
		map.put(ReceiverItem.class , Pattern.compile("r\\d+\\.\\d+"));
		map.put(Shipper.class , Pattern.compile("sh\\d+"));
		map.put(ShipperItem.class , Pattern.compile("sh\\d+\\.\\d+"));
		
	}
	
	/**
	 * This returns null when no pattern matches, when the ID is null (the toLowerCase call throws
	 * inside the try), or when construction fails. For example, "SH12.3" becomes "sh12.3", which
	 * only the ShipperItem pattern matches, so new ShipperItem("SH12.3") is returned. The original
	 * casing is kept for the node.
	 */
	public static OrderNode createOrderNodeByID(String id){
		try{
			Set<Class> set = map.keySet();
			Iterator<Class> it = set.iterator();
			while(it.hasNext()){
				Class key = it.next();
				Pattern p = map.get(key);
				// Lowercasing makes the match ignore case: "W15" and "w15" both pick WorkOrder.
				Matcher m = p.matcher(id.toLowerCase());
				if(m.matches()){
					// Each mapped class needs a public constructor taking one String, or
					// getConstructor throws and the result is null.
					Constructor c = key.getConstructor(String.class);
					Object o = c.newInstance(id);
					return (OrderNode)o;
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return null;
	}
}
