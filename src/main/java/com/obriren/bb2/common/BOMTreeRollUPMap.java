/*
 * Keeps two cost tables per part for a BOM tree, standard cost and roll-up cost, both keyed by
 * PartPK. The add methods ignore null keys, null values and negative costs, and the lookups return
 * zero for parts with no entry. The key view, the emptiness test and the membership test consider
 * both tables together.
 */
package com.obriren.bb2.common;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class BOMTreeRollUPMap implements java.io.Serializable {
	
	private HashMap<PartPK, BigDecimal> stdCosts = new HashMap<PartPK, BigDecimal>();
	private HashMap<PartPK, BigDecimal> rollUpCosts = new HashMap<PartPK, BigDecimal>();
	
	/**
	 * Zero also stands for a missing part, so a stored zero and an absent part look the same; use
	 * contain to tell them apart.
	 */
	public BigDecimal getStdCost(PartPK pk) {
		BigDecimal cost = BigDecimal.ZERO;
		if (stdCosts.containsKey(pk))
			cost = stdCosts.get(pk);
		return cost;
	}
	
	public BigDecimal getRollUPCost(PartPK pk) {
		BigDecimal cost = BigDecimal.ZERO;
		if (rollUpCosts.containsKey(pk))
			cost = rollUpCosts.get(pk);
		return cost;
	}
	
	/**
	 * Each cost is checked on its own, so a negative rollUpCost is dropped while a valid stdCost
	 * is still stored.
	 */
	public void addStdRollUPCost(PartPK pk, BigDecimal stdCost, BigDecimal rollUpCost) {
		addStdCost(pk, stdCost);
		addRollUPCost(pk, rollUpCost);
	}
	
	/**
	 * Example: -1 is skipped and 0 is stored; a later add for the same pk overwrites the earlier
	 * value.
	 */
	public void addStdCost(PartPK pk, BigDecimal value) {
		if (pk == null ||
				value == null ||
				value.compareTo(BigDecimal.ZERO) < 0)
			return;
		
		stdCosts.put(pk, value);
	}
	
	public void addRollUPCost(PartPK pk, BigDecimal value) {
		if (pk == null ||
				value == null ||
				value.compareTo(BigDecimal.ZERO) < 0)
			return;
		
		rollUpCosts.put(pk, value);
	}
	
	/**
	 * Builds a new set from the keys of both tables, so removing through the iterator leaves the
	 * maps unchanged.
	 */
	public Iterator<PartPK> getPartPKs() {
		HashSet<PartPK> pkSet = new HashSet<PartPK>();
		pkSet.addAll(stdCosts.keySet());
		pkSet.addAll(rollUpCosts.keySet());
		return pkSet.iterator();
	}
	
	/**
	 * True only when neither table has an entry.
	 */
	public boolean isEmpty() {
		if (stdCosts.isEmpty() &&
				rollUpCosts.isEmpty())
			return true;
		else
			return false;
	}
	
	public boolean contain(PartPK pk) {
		if (stdCosts.containsKey(pk) ||
				rollUpCosts.containsKey(pk))
			return true;
		else
			return false;
	}

}
