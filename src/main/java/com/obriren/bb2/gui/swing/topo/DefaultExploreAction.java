package com.obriren.bb2.gui.swing.topo;

import com.obriren.bb2.gui.swing.topo.element.OrderNode;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Expands an order node by adding each connected DataInfo to the TopoUI as an order plus a link.
 */
public class DefaultExploreAction implements ExploreAction{
	private TopoUI ui = null;

	
	public DefaultExploreAction(TopoUI ui){
		this.ui = ui;
	
	}
	
	/**
	 * Default Explore Action,you can construct another implement for it
	 * PS:This method will be called by TopoUI.
	 */
	public void explore(OrderNode node) {
		if(node != null){
			try{
				Collection<DataInfo> children = node.getConnectedObjects();
				if(children != null){
					Iterator<DataInfo> it = children.iterator();
					while(it.hasNext()){
						DataInfo info = it.next();
						ui.addOrder(info.getID(), info.getConnectedID());					
					}
				}
				// The explored flag is set only when getConnectedObjects and every addOrder call
				// succeed; an exception leaves it unset.
				node.setExplored(true);
			}catch(Exception ex){
				ex.printStackTrace();
			}
		
		}
	
	}

	/**
	 * Recursively explore the connected orders
	 */
	public void exploreAll(OrderNode node) {
		exploreAll(node, Collections.newSetFromMap(new IdentityHashMap<OrderNode, Boolean>()));
	}

	private void exploreAll(OrderNode node, Set<OrderNode> visited) {
		if(node != null && visited.add(node)){
			try{
				Collection<DataInfo> children = node.getConnectedObjects();
				if(children != null){
					Iterator<DataInfo> it = children.iterator();
					while(it.hasNext()){
						DataInfo info = it.next();
						OrderNode node1 = ui.addOrder(info.getID(), info.getConnectedID());
						// The recursion skips nodes already visited in this call, so cycles end.
						exploreAll(node1, visited);
					}	
				}
			}catch(Exception ex){
				ex.printStackTrace();
			}
		
		}
		
	}

}
