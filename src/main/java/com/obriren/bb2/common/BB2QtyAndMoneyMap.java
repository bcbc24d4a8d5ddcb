/*
 * Wraps a HashMap of QtyAndMoney values keyed by string, with INSIP and INSIT as the named keys.
 */
package com.obriren.bb2.common;

import java.util.HashMap;

public class BB2QtyAndMoneyMap implements java.io.Serializable {
	
    public static String INSIP = "INSIP";
    public static String INSIT = "INSIT";
	
	private HashMap<String,QtyAndMoney> map = new HashMap<String,QtyAndMoney>();
	
	public void put(String key, QtyAndMoney value)
	{
		map.put(key, value);
	}
	
	public QtyAndMoney get(String key)
	{
		// Returns null for a key never put; putting to an existing key replaces its value.
		return map.get(key);
	}

}
