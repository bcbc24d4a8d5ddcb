/*
 * A strategy that TopoUI calls once for each unexplored order node so that the node's linked
 * orders are added.
 */
package com.obriren.bb2.gui.swing.topo;

import com.obriren.bb2.gui.swing.topo.element.OrderNode;

public interface ExploreAction {
	public void explore(OrderNode node);
}
