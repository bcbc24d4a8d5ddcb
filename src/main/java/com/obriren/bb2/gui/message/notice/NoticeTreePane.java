/*
 * Builds the left-hand notice tree and drives the notice center's main area from its selection.
 * The tree holds a received node and a sent node, plus, outside the free version, a user-group
 * node marked by the `TYPE` client property. Selecting or clicking a node calls `updateCenterUI`.
 * The marked node opens the user group home page. A `NoticeTreeNode` places its cached list view
 * in the split pane's top half, clears the content pane and refreshes. Any other element shows a
 * blank component. The unread count is kept here and shown in bold on the received node; its two
 * mutators are synchronized.
 */
package com.obriren.bb2.gui.message.notice;

import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.message.MessageUtil;

import free.FreeIconStore;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import twaver.DataBoxSelectionEvent;
import twaver.DataBoxSelectionListener;
import twaver.Element;
import twaver.Generator;
import twaver.Node;
import twaver.TDataBox;
import twaver.TUIManager;
import twaver.TWaverUtil;
import twaver.tree.TTree;
import twaver.tree.TTreeCellIcon;

/** 
 * 消息中心-树型结构
 */
public class NoticeTreePane extends JPanel {
	/**
	 * Marker value stored under the "TYPE" client property so updateCenterUI can recognise the
	 * user-group node.
	 */
	private static String TYPE="NOTICEUSER";
	private TTree tree = new TTree(new TDataBox(MessageUtil.getString("NoticeCenterUI.NoticeCenter")));
	private NoticeCenterUI centerUI = null; // 总的NoticeCenterUI容器
	private JTabbedPane tab = new JTabbedPane();
	/**
	 * The list view is created lazily on first selection, after the constructor has set centerUI,
	 * so the view receives the real container rather than null.
	 */
	private Node allNode=new NoticeTreeNode(){
		@Override
		public AbstractNoticeListUI createNoticeListUI() {
			return new ReceivedNoticeListUI(centerUI){
				@Override
				public String getHeaderTitle() {
					return MessageUtil.getString("NoticeCenterUI.Allreceivednotices");
				}
			};
		}
	};
	private String allNodeName=MessageUtil.getString("NoticeCenterUI.Allreceivednotices");
	private Node sentNode=new NoticeTreeNode(){
		@Override
		public AbstractNoticeListUI createNoticeListUI() {
			return new SentNoticeListUI(centerUI){
				@Override
				public String getHeaderTitle() {
					return MessageUtil.getString("NoticeCenterUI.Sentnotices");
				}
			};
		}
	};
	/**
	 * This node has no list view; its selection is handled by the TYPE check in updateCenterUI
	 * instead.
	 */
	private Node userNode=new NoticeTreeNode() {
		@Override
		public AbstractNoticeListUI createNoticeListUI() {
			return null;
		}
	};
	
	/**
	 * Last unread count applied; it decides whether the received node's label shows a bold count.
	 */
	private int unreadCount=0;
	
	public NoticeTreePane(NoticeCenterUI ui) {
		centerUI = ui;
		// Must run before the tree is shown, since it adds the nodes and installs the selection
		// and click listeners.
		initTree(); 
		setLayout(new BorderLayout());
		JScrollPane scroll = new JScrollPane(tree);
		setPreferredSize(new Dimension(50, 100));
		Icon icon = VersionManager.isFreeVersion() ? FreeIconStore.NOTICE_CENTER_ICON : IconStore.NOTICE_ICON;
		tab.addTab(MessageUtil.getString("NoticeCenterUI.NoticeCenter"), icon, scroll);
		tab.setToolTipTextAt(0, MessageUtil.getString("NoticeCenterUI.NoticeCenter"));
		tree.setRootVisible(false);
		add(tab, BorderLayout.CENTER);
		
		// Picks a folder icon per element: leafIcon when it has no children (or the lazy loader
		// reports a leaf), otherwise openIcon or closedIcon by expansion state. The icon is tinted
		// with the element's body colour.
		tree.setElementIconGenerator( new Generator(){
			public Object generate(Object object)
			{
				Element node = ( Element ) object;
				TTreeCellIcon icon = new TTreeCellIcon( node , NoticeTreePane.this.getTree())
				{
					protected Icon getElementIcon()
					{
						String url;
						if ( tree.getLazyLoader() == null )
						{
							if ( element.childrenSize() == 0 )
							{
								url="leafIcon";
							}
							else
							{
								if ( tree.isExpanded( element ) )
								{
									url="openIcon";
								}
								else
								{
									url="closedIcon";
								}
							}
						}
						else
						{
							if ( tree.getLazyLoader().isLeaf( element ) )
							{
								url="leafIcon";
							}
							else
							{
								if ( tree.isExpanded( element ) )
								{
									url="openIcon";
								}
								else
								{
									url="closedIcon";
								}
							}
						}
						Color color=( Color )TUIManager.getElementBodyColorGenerator().generate( element );
						return TWaverUtil.getImageIcon( url, color );
					}
				};
				return icon;}
			} );
	}
	public TTree getTree() {
		return tree;
	}

	/**
	 * 初始化树
	 */
	private void initTree() {
		allNode.setName(allNodeName);
		tree.getDataBox().addElement(allNode);
		sentNode.setName(MessageUtil.getString("NoticeCenterUI.Sentnotices"));
		tree.getDataBox().addElement(sentNode);
		// The user-group node is added and tagged only outside the free version.
		if (!VersionManager.isFreeVersion()) {
			userNode.setName(MessageUtil.getString("NoticeCenterUI.NoticeUserGroupManagement"));
			tree.getDataBox().addElement(userNode);
			userNode.putClientProperty("TYPE", TYPE);
		}
		tree.expandAll();
		tree.getDataBox().getSelectionModel().addDataBoxSelectionListener(new DataBoxSelectionListener() {
			public void selectionChanged(DataBoxSelectionEvent dataBoxSelectionEvent) {
				updateCenterUI();
			}
		});
		// Clicking an already selected node fires no selection change, so this listener lets a
		// repeat click reload its list.
		tree.addTreeNodeClickedActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				updateCenterUI();
			}
		});
	}

	/**
	 * 更新中央的显示
	 */
	private void updateCenterUI() {
		// Multiple or empty selections leave the center area unchanged.
		if (tree.getDataBox().getSelectionModel().size() == 1) {
			Element selectedElement = tree.getDataBox().getSelectionModel().lastElement();
			if (selectedElement.getClientProperty("TYPE") != null
					&& TYPE.equals(selectedElement.getClientProperty("TYPE"))) {
				loadHomePage();
			} else {
				if(selectedElement instanceof NoticeTreeNode){
					NoticeTreeNode node=(NoticeTreeNode)selectedElement;
					AbstractNoticeListUI listUI=node.getNoticeListUI();
					// The message content pane is cleared whenever a list node is chosen, so a
					// previously shown message does not stay visible.
					listUI.getNoticeCenterUI().getNoticeContentPane().setMessage(null,listUI);
					// The top component and divider are replaced only when the view differs, so
					// re-selecting the same node keeps the user's divider position.
					if (centerUI.getSplitPane().getTopComponent() != listUI) {
						centerUI.getSplitPane().setTopComponent(listUI);
						centerUI.getSplitPane().setDividerLocation(0.5);
						centerUI.revalidate();
					}
					// In the free version the view is always reset, with the divider at 0.55, even
					// when it is already shown.
					if(VersionManager.isFreeVersion()){
						centerUI.getSplitPane().setTopComponent(listUI);
						centerUI.getSplitPane().setDividerLocation(0.55);
						centerUI.revalidate();
					}
					// The list is reloaded on every selection or click, not only when the view is
					// first created.
					listUI.refresh();
				}else{
					// Elements that are not notice nodes swap in the blank component, again only
					// when it is not already shown.
					if (centerUI.getSplitPane().getTopComponent() != centerUI.getBlankComponent()) {
						centerUI.getSplitPane().setTopComponent(centerUI.getBlankComponent());
						centerUI.getSplitPane().setDividerLocation(0.5);
					}
				}
				MainUI.getInstance().showTab(centerUI);
			}
		}
	}

	public synchronized boolean updateUnreadCount(int unreadCount) {
		// Returns true only when the count actually changed; for example, 3 followed by 3 returns
		// false and leaves the label alone.
		boolean needUpdate=(this.unreadCount!=unreadCount);
		if(this.unreadCount!=unreadCount){
			this.unreadCount=unreadCount;
			doUpdate();
		}
		return needUpdate;
	}

	private void loadHomePage() {
		if (VersionManager.isFreeVersion()) {
			MainUI.getInstance().showTab(new UserGroupHomePage());
		} else {
			// Outside the free version, the main tree's selection is cleared before the home page
			// tab is shown.
			MainUI.getInstance().getMainTreePane().getMainTree().clearSelection();
			MainUI.getInstance().showTab(new UserGroupHomePage());
		}
	}

	public void clearSelect() {
	}

	public TTree getTTree() {
		return tree;
	}

	/**
	 * @return the allNode
	 */
	public NoticeTreeNode getAllNode() {
		return (NoticeTreeNode)allNode;
	}
	
	private void doUpdate(){
		if(unreadCount==0){
			allNode.setName(allNodeName);
		}else{
			// HTML makes the tree render the label in bold; a count of 5 gives "<html><b>" + name
			// + " - (5)</b></html>".
			allNode.setName("<html><b>"+allNodeName+" - ("+unreadCount+")</b></html>");
		}
	}
	
	/** 
	 * 已阅消息，未读数减一
	 */
	public synchronized void messageRead() {
		// Decrements the local count and relabels at once; a later updateUnreadCount with a
		// different value replaces it.
		unreadCount--;
		doUpdate();
	}

}
