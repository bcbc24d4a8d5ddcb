/*
 * Collects the load items of one work center and sums their load and setup times. WB records
 * whether each work order item's entries are WOWI, and addItem uses it so that after a WOWI item
 * arrives, only WOWI items are kept for that work order item.
 */
package com.obriren.bb2.common2;

import com.obriren.bb2.common.WorkOrderItemPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * 保存工位的负载信息
 *
 */
public class BB2WCLoadSet extends HashSet implements Serializable {

	// 存放各工单项是否为 WOWI
	private HashMap<WorkOrderItemPK, Boolean> WB = new HashMap<WorkOrderItemPK, Boolean>();

	@SuppressWarnings("unused")
	public BB2WCLoadSet(String wcID) {

	}

	/**
	 * 添加item
	 * 
	 */
	@SuppressWarnings("unchecked")
	private void addItem(Item item) {

		// Example: non-WOWI items A1 and A2 for P are added; a WOWI item A3 for P removes both and
		// leaves A3, a later non-WOWI A4 for P is ignored, and a second WOWI item joins A3 without
		// clearing.
		WorkOrderItemPK pk = item.getItemPK();

		// WOWI 项总是加入; 非 WOWI 项仅在该工单项未标记为 WOWI 时加入
		if (item.isWowi() || (!item.isWowi() && !(WB.containsKey(pk) && WB.get(pk)))) {

			// 该工单项由非 WOWI 变为 WOWI 时先清空
			if (item.isWowi() && (WB.containsKey(pk) && !WB.get(pk))) {
				// Removes only the items of this work order item.
				Iterator<Item> it = this.iterator();
				// Uses it.remove because removing through the set during iteration would make the
				// iterator throw ConcurrentModificationException.
				while (it.hasNext()) {
					if (pk.equals(it.next().getItemPK())) {
						it.remove();
					}
				}
			}

			WB.put(pk, item.isWowi());
			this.add(item);
		}

	}

	/**
	 * 添加item
	 * 
	 */
	public void addItem(String woNum, String itemNum, String seqNum, BigDecimal load, BigDecimal setup, boolean wowi) {

		this.addItem(new Item(woNum, itemNum, seqNum, load, setup, wowi));

	}

	/**
	 * 获取总负载
	 * 
	 */
	public BigDecimal getTLoad() {
		// Example: items with loads 2.5 and 1.5 give 4.0; an empty set gives zero.
		BigDecimal v = BigDecimal.ZERO;
		Iterator<Item> it = this.iterator();
		while (it.hasNext()) {
			Item i = it.next();
			v = v.add(i.getLoad());
		}
		return v;
	}

	/**
	 * 获取总准备时间
	 * 
	 */
	public BigDecimal getTSetup() {
		BigDecimal v = BigDecimal.ZERO;
		Iterator<Item> it = this.iterator();
		while (it.hasNext()) {
			Item i = it.next();
			v = v.add(i.getSetup());
		}
		return v;
	}

	/**
	 * 是否为 WOWI
	 * 
	 */
	public boolean isWOWI(WorkOrderItemPK pk) {
		boolean v = false;
		if (WB.containsKey(pk)) {
			v = WB.get(pk);
		}
		return v;
	}

}
