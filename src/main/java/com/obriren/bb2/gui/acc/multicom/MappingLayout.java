package com.obriren.bb2.gui.acc.multicom;

import com.obriren.bb2.common.AccountsChartVO;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import twaver.Element;
import twaver.network.TNetwork;

/**
 * Layout used to place Mapping nodes in the middle of the network
 *
 */
public class MappingLayout {
	
	private TNetwork network = null;
	
	public MappingLayout(TNetwork network) {
		this.network = network;
	}

	/**
	 * Get all mapping nodes in the middle column in a sorted way.<br>
	 * Sort criteria used order are:<br>
	 * 	1. account type<br>
	 *  2. links count desc <br>
	 *  3. account number asc <br>
	 */
	public Collection<MappingNode> getSortedNodes() {
		// TreeSet drops any node the comparator ranks as equal, so two nodes with the same type,
		// link count and account number keep only one.
		TreeSet<MappingNode> result = new TreeSet<MappingNode>(new Comparator() {
			public int compare(Object o1, Object o2) {
				MappingNode node1 = (MappingNode) o1;
				MappingNode node2 = (MappingNode) o2;
				AccountsChartVO vo1 = node1.getVO();
				AccountsChartVO vo2 = node2.getVO();
				if (!vo1.getAccountType().equals(vo2.getAccountType())) {
					return vo1.getAccountType().compareTo(vo2.getAccountType());
				}
				
				// Only incoming links are counted; nodes with more of them come first, and a null
				// list counts as zero.
				List fromLinks1 = node1.getToLinks();
				List fromLinks2 = node2.getToLinks();
				int fromLinkCount1 = 0;
				int fromLinkCount2 = 0;
				if (fromLinks1 != null) {
					fromLinkCount1 = fromLinks1.size();
				}
				if (fromLinks2 != null) {
					fromLinkCount2 = fromLinks2.size();
				}
				if (fromLinkCount1 != fromLinkCount2) {
					return Integer.valueOf(fromLinkCount2).compareTo(Integer.valueOf(fromLinkCount1));
				}
				
				return vo1.getAccountNumber().compareTo(vo2.getAccountNumber());
			}
			
			public boolean equals(Object obj) {
				return false;
			}
		});
		
		Iterator<Element> it = network.getDataBox().iterator();
		while (it.hasNext()) {
			Element element = it.next();
			if (element instanceof MappingNode) {
				// Only "B-" nodes, the middle column, are sorted; "A-" nodes and any other
				// elements are skipped.
				if (element.getID().toString().startsWith("B-")) {
					result.add((MappingNode) element);
				}
			}
		}
		
		return result;
	}
}
