/*
 * A single tab that draws an order graph on a TWaver network backed by one data box. A root node
 * is built from an order ID, and exploring a node asks the ExploreAction for linked orders. The
 * action feeds them back through addOrder, which reuses existing nodes by ID and adds connections.
 * After each exploration the layout combo box lays out the graph again. Double-clicking a node
 * explores it, right-clicking opens the selected order, and Enter or the create-root button asks
 * for a new root.
 */
package com.obriren.bb2.gui.swing.topo;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.swing.topo.element.Connection;
import com.obriren.bb2.gui.swing.topo.element.OrderNode;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

import twaver.Element;
import twaver.MouseActionEvent;
import twaver.PopupMenuGenerator;
import twaver.TDataBox;
import twaver.TView;
import twaver.network.TNetwork;
import twaver.network.background.Background;
import twaver.network.background.ColorBackground;
import twaver.network.toolbar.NetworkExportImageButton;

/**
 * Core UI for browsing the order topology.
 *
 */
public class TopoUI extends ClientUI {		
	/**
	 * This is the same object the network returns from getDataBox, so adding through either
	 * reference puts elements in one shared box.
	 */
	private TDataBox box = new TDataBox();
	private TNetwork network = new TNetwork(box);
	/**
	 * Animation is on, fit-to-content is off, and layout code 1 is selected at the start.
	 */
	private AutoLayoutComboBox cbAutoLayout = new AutoLayoutComboBox(network, true, false, 1);
	private ExploreAction action = new DefaultExploreAction(this);
	private WaitingPainter painter = new WaitingPainter(network);
	
	private Background background = new ColorBackground(Color.lightGray);
	
	private OrderNode rootOrder = null;
	
	private JButton btnCreateRoot = new JButton(GeneralUtil.getString("TopoUI.Createroot"));
	
	/**
	 * The constructor opens its own tab, so the first getInstance call also shows the view.
	 */
	private static TopoUI instance = null;
	
	private TopoUI(){
		init();
		
		MainUI.getInstance().showTab(this);
	}
	
	/**
	 * A lazy singleton with no synchronization, so it must only be called on one thread; all
	 * callers are Swing listeners, so that is the event thread.
	 */
	public static TopoUI getInstance(){
		if(instance == null){
			instance = new TopoUI();
		}
		return instance;
	}
	
	//Setup UI
	private void init(){
		//1.Init buttons
		NetworkExportImageButton imageButton = new NetworkExportImageButton(network);
		
		//2.Add Buttons and button-separator
		network.getToolbar().addSeparator();
		network.getToolbar().add(imageButton);
		
		//2.1 Enter to create the root order
		String ENTER_ACTION_KEY = "ENTER_ACTION_KEY";
		int noModifiers = 0;
		// The last argument false binds the key press rather than the release.
		KeyStroke enterKey = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, noModifiers, false);
		// WHEN_ANCESTOR_OF_FOCUSED_COMPONENT lets Enter work while any component inside the
		// network has focus.
		InputMap inputMap = network.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		inputMap.put(enterKey, ENTER_ACTION_KEY);
		AbstractAction enterAction = new AbstractAction(){
			public void actionPerformed(ActionEvent e) {
				// doClick runs the create-root listener exactly as a mouse click would, including
				// the confirmation.
				btnCreateRoot.doClick();
			}
		};
		network.getActionMap().put(ENTER_ACTION_KEY, enterAction);
		
		//2.2 Background
		network.setBackground(background);
		
		//3.Init the Main UI
		setTitle(GeneralUtil.getString("TopoUI.OrderViewer"));
		JPanel buttonPane = new JPanel();
		add(buttonPane, BorderLayout.SOUTH);
		add(network, BorderLayout.CENTER);
		
		//4.Add explore-listener
		network.addElementDoubleClickedActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				MouseActionEvent event = (MouseActionEvent)e;
				Object source = event.getSource();
				// Only order nodes are explored; double-clicks on connections or other elements
				// are ignored.
				if(source instanceof OrderNode){
					OrderNode order = (OrderNode)source;
					explore(order);
				}
			}		
		});	
		
		//5.Show popup-menu to open the orders
		network.setPopupMenuGenerator(new PopupMenuGenerator(){
			public JPopupMenu generate(TView arg0, MouseEvent arg1) {
				// The menu is built for the last selected element; with nothing selected no menu
				// appears.
				final OrderNode node = (OrderNode) network.getDataBox().getSelectionModel().lastElement();
				if (node == null) {
					return null;
				}
				JPopupMenu menu = new JPopupMenu();
				JMenuItem openItem = new JMenuItem(GeneralUtil.getString("TopoUI.OpenOrder"));
				menu.add(openItem);
				
				
				openItem.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						ClientUtil.rendererForOrders(TopoUI.this, node.getID().toString());
					}
				});
				
				return menu;
			}
		});
		
		btnCreateRoot.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// With existing data the user must confirm clearing it; answering no leaves the
				// box non-empty, so the check below skips the input prompt.
				if(!box.isEmpty()){
					int answer = CommonUI.showWarningConfirm(TopoUI.this, GeneralUtil.getString("TopoUI.ClearCurrentDate"), JOptionPane.YES_NO_OPTION);
					
					if(answer == JOptionPane.YES_OPTION){
						box.clear();
					}		
				}
				if(box.isEmpty()){
					String id = CommonUI.getInputText(TopoUI.this, GeneralUtil.getString("TopoUI.InputOrderNumber"));
					if(id != null){
						id = id.trim();
						// For example, " sh12 " becomes "SH12". A cancelled prompt returning null
						// or a blank entry leaves the view untouched.
						id = id.toUpperCase();//Change to uppercase
						if(!id.equals("")){
							setRootOrder(id);
						}
					}
				}
			}
		});
		buttonPane.add(btnCreateRoot);
		buttonPane.add(cbAutoLayout);
	}
	
	/**
	 * 1.Clear the current data 2.Create a new root node
	 * @param id
	 */
	public void setRootOrder(String id){
		//Clear the elements at first
		box.clear();
		// The box is already cleared at this point, so an unparseable ID leaves an empty view
		// along with the message.
		OrderNode node = OrderFactory.createOrderNodeByID(id);
		if(node == null){
			CommonUI.showMessage(this, GeneralUtil.getString("TopoUI.CannotParseOrderNumber", id));
		}else{
			rootOrder = node;
			rootOrder.setLocation(500, 300);
			network.getDataBox().addElement(rootOrder);
			
			//Center the view on the root
	        int x = rootOrder.getLocation().x + rootOrder.getWidth() / 2;
	        // The centre is the top-left location plus half the size; for example, a 40 by 40 node
	        // at (500, 300) centres the view on (520, 320).
	        int y = rootOrder.getLocation().y + rootOrder.getHeight() / 2;
	        network.setLogicalCenterPoint(new Point(x,y));
	        
			explore(rootOrder);
		}
	}
	
	/**
	 * Add one order, and the second order also refer it.
	 * @param orderID The first order, not null
	 * @param connectedOrderID A order is connected to this order , can be null
	 * @return The created order, null if action fails
	 */
	public OrderNode addOrder(String orderID, String connectedOrderID){
		// The node is looked up by ID first, so an order reached from several others appears once.
		if(orderID != null){
			OrderNode order = null;
			//Create a new order or getting the exists order
			boolean duplicateElement = box.containsByID(orderID);
			if(duplicateElement){
				order = (OrderNode)box.getElementByID(orderID);
			}else{
				//Create the order at first;
				order = OrderFactory.createOrderNodeByID(orderID);
				// An ID the factory cannot parse is reported and yields null, which ends recursion
				// in exploreAll.
				if(order == null){
					CommonUI.showMessage(this, GeneralUtil.getString("TopoUI.CannotCreateDate", orderID));
					return null;
				}else{	
					network.getDataBox().addElement(order);
				}		
			}
			if(connectedOrderID != null){		
				Element e = box.getElementByID(connectedOrderID);
				// A link is added only when the connected order is already in the box; otherwise
				// the order is returned without one.
				if(e != null){
					OrderNode connectedOrder = (OrderNode)e;
					// A node that already existed may already be linked to the connected order
					// from the other side, so both ID orders are tried. If such a link is found,
					// its from-arrow is turned on as well, rather than a second link being added.
					if(duplicateElement){
						String linkID1 = connectedOrder.getID().toString() + "-" + order.getID().toString();
						String linkID2 = order.getID().toString() + "-" + connectedOrder.getID().toString();
						Connection link = (Connection)box.getElementByID(linkID1);
						if(link == null){
							link = (Connection)box.getElementByID(linkID2);
						}
						if(link != null){
							link.putLinkFromArrow(true);
						}else{
							link = new Connection(order, connectedOrder);
							link.putLinkToArrow(true);
							box.addElement(link);
						}
					}else{
						// A node that was just created cannot have links yet, so a new connection
						// with a to-arrow is always added.
						Connection link = new Connection(order, connectedOrder);
						link.putLinkToArrow(true);
						box.addElement(link);
					}
				}
			}
			return order;
		}
		return null;
	}
	
	public void setExploreAction(ExploreAction action){
		// Passing null turns exploring off, because explore checks for a null action.
		this.action = action;
	}
	
	/**
	 * Explore 1 degree level
	 * @param order
	 */
	private void explore(OrderNode order){
		// Each node is explored at most once; its explored flag guards against adding its links
		// again.
		if(!order.isExplored() && action != null){	
			// The waiting text is drawn straight onto the canvas before the exploration runs on
			// this thread. paintWaitOver then repaints the canvas to erase it.
			painter.paintWaitStart();
			action.explore(order);
			// The flag is set here as well, so a custom ExploreAction that does not set it still
			// keeps the node from being explored twice.
			order.setExplored(true);
			if(order == rootOrder){
				order.putCustomDrawFillColor(Color.green.darker());
			}
			painter.paintWaitOver();
			// Nodes added by the exploration are positioned with the layout currently chosen in
			// the combo box.
			cbAutoLayout.layoutNetwork();
		}
	}

}
