/*
 * Builds a two-column editor that maps the head company's first-level chart of accounts onto one
 * subcompany's. initData loads our accounts locally and the subcompany's through a remote call
 * that uses the address and credentials stored on it. It adds a node and a follower for each
 * account, then draws a link for every stored mapping whose two ends were found. Listeners
 * registered in the constructor recolour, edit and delete links, and each data box change, resize
 * or deletion reruns layoutNetwork, which animates the nodes returned by the layouter into the
 * right-hand column.
 */
package com.obriren.bb2.gui.acc.multicom;

import com.obriren.bb2.common.AccountsChartMappingVO;
import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.common.AnotherServer;
import com.obriren.bb2.common.ServerAction;
import com.obriren.bb2.common.SubcompanyVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.ServerActionUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Collection;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

import javax.swing.JOptionPane;

import twaver.DataBoxEvent;
import twaver.DataBoxListener;
import twaver.EditableFilter;
import twaver.Element;
import twaver.TWaverUtil;
import twaver.network.InteractionMode;
import twaver.network.TNetwork;
import twaver.network.background.ColorBackground;
import twaver.network.inputhandler.DefaultInputHandler;
import twaver.network.inputhandler.InputHandler;
import twaver.network.inputhandler.SelectionInputHandler;

public class MappingUI extends ClientUI{
	
	/**
	 * Node ID prefixes: A- marks our accounts and B- the subcompany's; initData finds a mapping's
	 * ends by prefix plus the account number in the mapping key.
	 */
	public static final String PREFIX_FROM_NODE = "A-";
	public static final String PREFIX_TO_NODE = "B-";
	
	public static final int TOP_GAP = 50;
	public static final int LEFT_GAP = 50;
	
	/**
	 * Node colours: green once linked, red for an unlinked subcompany account, cyan for an
	 * unlinked account of ours; deleting a link restores the unlinked colours.
	 */
	public static final Color COLOR_MAPPED = Color.green.darker();
	public static final Color COLOR_UNMAPPED = Color.red.darker();
	public static final Color COLOR_UNMAPPED_OURS = Color.cyan.darker();
	
	
	private TNetwork network = new TNetwork();
	private MappingLayout layouter = new MappingLayout(network);
	
	private SubcompanyVO subcompanyVO = null;

	/**
	 * Throws whatever initData throws, so a failed local or remote load leaves no window to show.
	 */
	public MappingUI(SubcompanyVO subcompanyVO) throws Exception{
		this.subcompanyVO = subcompanyVO;
		
		String title = AccountingUtil.getString("MappingUI.Title", new String[]{subcompanyVO.getAddressID(), subcompanyVO.getCompanyName()});
		setTitle(title);
		add(network, BorderLayout.CENTER);
		
		// The third handler lets the user draw new MappingLink instances and is given the
		// subcompany they belong to.
		InputHandler[] handlers = new InputHandler[] {
			new DefaultInputHandler(network),
			new SelectionInputHandler(network),
			new MappingLinkCreateHandler(subcompanyVO, network, MappingLink.class)
		};
		InteractionMode mode = new InteractionMode(handlers);
		
		network.setInteractionMode(mode);
		
		network.setNetworkBackground(new ColorBackground(Color.white));
		
		// Runs before the data box listener is attached, so the nodes and links loaded here
		// trigger no per-link layout; initData ends with a single layout instead.
		initData();
		
		network.getDataBox().addDataBoxListener(new DataBoxListener(){

			public void elementAdded(DataBoxEvent e) {
				Element addedElement = e.getElement();
				// Only new links change colours; nodes and followers added later are ignored here.
				if(addedElement instanceof MappingLink){
					MappingLink link = (MappingLink)addedElement;
					((MappingNode)link.getFrom()).setColor(COLOR_MAPPED);
					((MappingNode)link.getTo()).setColor(COLOR_MAPPED);
					layoutNetwork();
				}
			}

			public void elementRemoved(DataBoxEvent e) {
				layoutNetwork();
			}

			public void elementsCleared(DataBoxEvent e) {
				layoutNetwork();
			}});
				
		network.setElementLabelEditableFilter(new EditableFilter(){

			public boolean isEditable(Element element) {
				return element instanceof MappingLink;
			}});
		
		addComponentListener(new ComponentAdapter(){
			public void componentResized(ComponentEvent e) {
				layoutNetwork();
			}});
		
		// Hovering over a link makes it the only selection; moving onto empty space drops the
		// selection only when it is exactly one link, so a multi-element selection survives.
		network.getCanvas().addMouseMotionListener(new MouseMotionAdapter(){
			public void mouseMoved(MouseEvent e) {
				Point p = e.getPoint();
				Element element = network.getElementPhysicalAt(p);
				if(element instanceof MappingLink){
					MappingLink link = (MappingLink)element;
					network.getDataBox().getSelectionModel().clearSelection();
					link.setSelected(true);
				}
				if(element == null){
					if(network.getDataBox().getSelectionModel().size() == 1 && network.getDataBox().getSelectionModel().lastElement() instanceof MappingLink){
						network.getDataBox().getSelectionModel().clearSelection();
					}
				}
			}});
		
		network.getCanvas().addMouseListener(new MouseAdapter(){

			public void mouseReleased(MouseEvent e) {
				// A left double-click on a link that carries a stored mapping asks for new
				// comments, prefilled with the current ones, and writes the mapping back; a
				// cancelled prompt keeps the old comments.
				if(e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1){
					Point p = e.getPoint();
					Element element = network.getElementPhysicalAt(p);
					if(element instanceof MappingLink){
						MappingLink link = (MappingLink)element;
						AccountsChartMappingVO vo = link.getVO();
						if(vo != null){
							String comments = CommonUI.getInputText(network, AccountingUtil.getString("MappingUI.AccountMappingComments"), 15, 40, vo.getComments());
							if(comments != null){
								vo.setComments(comments);
							}
							try{
								AccountingServerActionManager.getInstance().updateAccountsChartMapping(vo);
								link.setVO(vo);
							}catch(ServerActionException ex){
								ClientUtil.showException(network, ex);
							}
						}
					}
				}
				// A right-click on a stored link asks for confirmation and deletes the mapping on
				// the server by its key; the end colours are reset and the link removed only after
				// that call returns, so a failure leaves the link in place and is reported.
				if(e.getButton() == MouseEvent.BUTTON3){
					Point p = e.getPoint();
					Element element = network.getElementPhysicalAt(p);
					if(element instanceof MappingLink){
						MappingLink link = (MappingLink)element;
						AccountsChartMappingVO vo = link.getVO();
						if(vo != null){
							int answer = CommonUI.showWarningConfirm(network, "Sure to delete this mapping?", JOptionPane.YES_NO_OPTION);
							if(answer == JOptionPane.YES_OPTION){
								try{
									AccountingServerActionManager.getInstance().deleteAccountsChartMapping(vo.getPk());
									((MappingNode)link.getFrom()).setColor(COLOR_UNMAPPED_OURS);
									((MappingNode)link.getTo()).setColor(COLOR_UNMAPPED);
									network.getDataBox().removeElement(link);
									layoutNetwork();
								}catch(Exception ex){
									ClientUtil.showException(network, ex);
								}
							}
						}
					}
				}
			}});
		
	}
	
	@SuppressWarnings("unchecked")
	private void initData() throws Exception{
		Collection<AccountsChartVO> myAccounts = AccountingServerActionManager.getInstance().getAllFirstLevelAccountCharts();
		// Orders our accounts by account type, a space, then account number as plain strings;
		// TreeSet treats two accounts with equal keys as one, so only the first of them is kept.
		TreeSet<AccountsChartVO> sortedMyAccounts = new TreeSet<AccountsChartVO>(new Comparator(){

			public int compare(Object o1, Object o2) {
				AccountsChartVO vo1 = (AccountsChartVO)o1;
				AccountsChartVO vo2 = (AccountsChartVO)o2;
				String key1 = vo1.getAccountType() + " " + vo1.getAccountNumber();
				String key2 = vo2.getAccountType() + " " + vo2.getAccountNumber();
				
				return key1.compareTo(key2);
			}
			public boolean equals(Object obj) {				
				return false;
			}
		});
		sortedMyAccounts.addAll(myAccounts);
		Iterator<AccountsChartVO> it = sortedMyAccounts.iterator();
		int y = TOP_GAP;
		while(it.hasNext()){
			AccountsChartVO vo = it.next();
			// Only level "1" accounts become nodes, compared after trimming and ignoring case;
			// other levels are skipped without moving y.
			if(vo.getLevel().trim().equalsIgnoreCase("1")){
				MappingNode node = new MappingNode(PREFIX_FROM_NODE, vo);
				// Our nodes are pinned at LEFT_GAP and stacked downward, each one node height
				// below the previous.
				node.setFixedLocationX(LEFT_GAP);
				node.setColor(COLOR_UNMAPPED_OURS);
				node.setLocation(LEFT_GAP, y);
				network.getDataBox().addElement(node);
				MappingFollowerNode follower = new MappingFollowerNode(node);
				network.getDataBox().addElement(follower);
				y += node.getHeight();
			}
		}
		
		// Used in the order the remote call returns them; their positions come from layoutNetwork.
		Collection<AccountsChartVO> subCompanyAccounts = getSubcompanyAccounts();
		it = subCompanyAccounts.iterator();
		y = TOP_GAP;
		while(it.hasNext()){
			AccountsChartVO vo = it.next();
			if(vo.getLevel().trim().equalsIgnoreCase("1")){
				MappingNode node = new MappingNode(PREFIX_TO_NODE, vo);
				node.setColor(COLOR_UNMAPPED);
				network.getDataBox().addElement(node);
				MappingFollowerNode follower = new MappingFollowerNode(node);
				network.getDataBox().addElement(follower);
				y += node.getHeight();
			}
		}
		
		// Reads the mappings stored for this subcompany, looked up by its address ID.
		Collection<AccountsChartMappingVO> mappings = 
			AccountingServerActionManager.getInstance().findAccountsChartMappingBySubcompanyId(subcompanyVO.getAddressID(), 0, Integer.MAX_VALUE);
		Iterator mappingIT = mappings.iterator();
		while(mappingIT.hasNext()){
			AccountsChartMappingVO mappingVO = (AccountsChartMappingVO)mappingIT.next();
			MappingLink link = new MappingLink();
			link.setVO(mappingVO);
			String fromNodeID = PREFIX_FROM_NODE + mappingVO.getPk().getServerAccountNumber();
			MappingNode fromNode = (MappingNode)network.getDataBox().getElementByID(fromNodeID);
			String toNodeID = PREFIX_TO_NODE + mappingVO.getPk().getSubAccountNumber();
			MappingNode toNode = (MappingNode)network.getDataBox().getElementByID(toNodeID);
			// A mapping whose either account is absent from the loaded first-level nodes is
			// skipped without drawing anything.
			if(fromNode != null && toNode != null){
				link.setFrom(fromNode);
				link.setTo(toNode);
				network.getDataBox().addElement(link);
				fromNode.setColor(COLOR_MAPPED);
				toNode.setColor(COLOR_MAPPED);
			}
		}
		
		layoutNetwork();
	}
	
	/**
	 * Places every node returned by the layouter in the right-hand column, stacked from TOP_GAP by
	 * node height, and animates them there.
	 */
	private void layoutNetwork(){
		Map<Element, Point> map = new Hashtable<Element, Point>();
		Collection<MappingNode> sortedNodes = layouter.getSortedNodes();
		Iterator<MappingNode> it = sortedNodes.iterator();
		int y = TOP_GAP;
		int width = getWidth();
		// Column x is half of the width left after LEFT_GAP, but never under 550: a 1300-pixel
		// window gives 625, an 800-pixel one gives 375, raised to 550.
		int toNodeLocationX = (width - LEFT_GAP) / 2;
		int minX = 550;
		toNodeLocationX = Math.max(toNodeLocationX, minX);
		while(it.hasNext()){
			MappingNode node = it.next();
			node.setFixedLocationX(toNodeLocationX);
			map.put(node, new Point(toNodeLocationX, y));
			y += node.getHeight();
		}
		
		// Handed to animateLocation as its callback; it clears any selection.
		Runnable clearSelectionAction = new Runnable(){
			public void run() {
				network.getDataBox().getSelectionModel().clearSelection();
			}
		};
		TWaverUtil.animateLocation(map, clearSelectionAction, 100, 5);
	}	
	
	@SuppressWarnings("unchecked")
	private Collection<AccountsChartVO> getSubcompanyAccounts() throws Exception{
		AnotherServer info = new AnotherServer(subcompanyVO.getIpAddress(), subcompanyVO.getSystem(), subcompanyVO.getAccessUserName(), subcompanyVO.getAccessPassword());
		ServerAction action = new ServerAction("AccountingAccess", "getAllFirstLevelAccountCharts", new Object[]{}, new Class[]{});
		Object result = ServerActionUtil.invokeImpl(info, action);
		return (Collection<AccountsChartVO>)result;
	}
	
}
