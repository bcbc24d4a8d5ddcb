/*
 * Full-screen frame that walks the user through the company setup steps held as tree nodes:
 * company ID, currency, chart of accounts, fiscal year and balance. Each node carries its page
 * panel and, for InitializePane pages, that page's step key. Selecting a node rebuilds the page
 * area and toggles Previous, Next and OK. Next and OK save the current page first and go on only
 * if the save succeeds. Moving records the new node's step key in the company settings, so a later
 * construction resumes there. Finishing marks the settings Finished and shows the main window,
 * while Cancel disposes the frame and logs out.
 */
package com.obriren.bb2.gui.company.init;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.main.MainUIActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CancelButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import twaver.Element;
import twaver.Generator;
import twaver.TUIManager;
import twaver.TWaverUtil;
import twaver.tree.TTree;
import twaver.tree.TTreeCellIcon;

public class InitCompanySettingUI extends JFrame {
	/**
	 * Each page is created once and reused; selectNode calls initUIData each time an
	 * InitializePane page is shown again.
	 */
	SetCompanyAddressPane addCompanyAddressPane = new SetCompanyAddressPane();
	SetCompanyCurrencyPane setCurrencyPane = new SetCompanyCurrencyPane();
	InitChartOfAccountPane charOfAccountPane = new InitChartOfAccountPane();
	InitFiscalYearPane initFiscalYear = new InitFiscalYearPane();
	InitBalancePane initBalancePane = new InitBalancePane();
	
	TTree tree = new TTree();
	JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
	JScrollPane treePane = new JScrollPane();
	JPanel mainPane = new JPanel(new BorderLayout());
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("|okWithoutClose,addCancel");
	BB2UIButton btnPrevious = new BB2UIButton(CompanySettingsUtil.getString("InitCompanySettingUI.Previous"), IconStore.PREV_ICON);
	BB2UIButton btnNext = new BB2UIButton(CompanySettingsUtil.getString("InitCompanySettingUI.Next"), IconStore.NEXT_ICON);
	SetCompanyWeightUnitPane weightUnitPane = new SetCompanyWeightUnitPane(this);
	
	/**
	 * Maps step key to page, filled by createNode for InitializePane pages; when two pages share a
	 * key, the later one is kept.
	 */
	HashMap<String , InitializePane> initializePanes= new HashMap<String , InitializePane>();
	
	// 当前类实例
	private static InitCompanySettingUI instance = null;
	
	CompanyVO vo = null;
	
	/**
	 * Client-property key under which each node keeps its page's step key, and the value that
	 * initStep matches against the stored step.
	 */
	public static String InitStep ="InitStep";
	public static String Finished="Finished";
	
	public InitCompanySettingUI() {
		setTitle("Initialize Company Setting");
		setIconImage(TWaverUtil.getImage("/free/images/logo.png"));
		setLayout(new BorderLayout());
		add(mainPane);
		generateTree();
		
		
		treePane.getViewport().add(tree);
		
		// The window's close control does nothing; the exits wired here are Cancel, which logs
		// out, and finishAction.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		
		
		mainPane.add(buttonPane, BorderLayout.SOUTH);
		treePane.setMinimumSize(new Dimension(150,100));
		mainPane.setMinimumSize(new Dimension(600,300));
		buttonPane.getRightLeftButtonPane().add(btnPrevious);
		buttonPane.getRightLeftButtonPane().add(btnNext);
		
		// Saves the selected page when it is an InitializePane, and a false result keeps the frame
		// open. With no selection, or a node that is not such a page, it goes straight to
		// finishing.
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					BB2Node lastNode = (BB2Node) tree.getDataBox().getSelectionModel().lastElement();
					if (lastNode != null && lastNode.getUserObject() instanceof InitializePane
							&& !((InitializePane) lastNode.getUserObject()).saveUIData()) {
						return;
					}
					finishAction();
				} catch (Exception ex) {
					ClientUtil.showException(ex);
				}
			}
		});
		
		btnNext.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try {	
					nextNode(true);
				} catch (Exception ex) {
					ClientUtil.showException(ex);
				}
			}
		});
		
		btnPrevious.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try {	
					nextNode(false);
				} catch (Exception ex) {
					ClientUtil.showException(ex);
				}
			}
		});

		// 默认点击取消按钮直接退出
		CancelButton btnCancel = (CancelButton) buttonPane.getCancelButton();
		btnCancel.setNeedDefaultAction(false);
		btnCancel.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// 关闭当前窗体并退出登录
				InitCompanySettingUI.this.dispose();
				MainUIActionManager.logout();
			}
		});
		
		setExtendedState(JFrame.MAXIMIZED_BOTH);
		
		
		// Both forward buttons start hidden; selectNode shows the right one once initStep picks a
		// node.
		buttonPane.getOkButton().setVisible(false);
		btnNext.setVisible(false);
		
		ClientUtil.setupWindow(this);
		// If loading fails, or no settings come back, no node is selected, and the frame opens
		// with only the button bar and both forward buttons hidden.
		try {
			vo = CompanySettingServerActionManager.getInstance().getCompanySettings(); //获取公司设置数据
			setCurrencyPane.initUIData();
			addCompanyAddressPane.setVO(vo);
			initStep();
		} catch (Exception e) {
			ClientUtil.showException(e);
		}
	}
	
	/**
	 * Builds the frame on the first call and returns that same frame afterwards; the constructor
	 * already loads the settings and selects a step.
	 */
	public static InitCompanySettingUI getInstance() {
		if (instance == null) {
			instance = new InitCompanySettingUI();
		}
		return instance;
	}
	
	/**
	 * All five nodes are created without a parent, so each is a leaf whose page selectNode can
	 * show. The currency node is preselected here, but initStep replaces that selection once the
	 * settings load.
	 */
	private void generateTree() {
		BB2Node node = createNode("Setup Company ID", null , addCompanyAddressPane);
		node = createNode("Setup Company Currency", null , setCurrencyPane);
		createNode("Setup Chart of Account", null , charOfAccountPane);
		createNode("Setup Fiscal Year", null , initFiscalYear);
		createNode("Setup Balance", null , initBalancePane);
		
		node.setSelected(true);
		
		tree.setRootVisible(false);
		// The icon is chosen from the lazy loader's isLeaf when a loader is set, and otherwise
		// from having no children. Expanded state picks open over closed, and the element's body
		// colour is passed along with the icon name.
		tree.setElementIconGenerator(new twaver.Generator() {
			
			@Override
			public Object generate(Object object) {
				Element node = (Element) object;
				TTreeCellIcon icon = new TTreeCellIcon(node, tree) {
					@Override
					protected Icon getElementIcon() {
						String url;
						if (tree.getLazyLoader() == null) {
							if (element.childrenSize() == 0) {
								url = "leafIcon";
							} else {
								if (tree.isExpanded(element)) {
									url = "openIcon";
								} else {
									url = "closedIcon";
								}
							}
						} else {
							if (tree.getLazyLoader().isLeaf(element)) {
								url = "leafIcon";
							} else {
								if (tree.isExpanded(element)) {
									url = "openIcon";
								} else {
									url = "closedIcon";
								}
							}
						}
						Color color = (Color) TUIManager.getElementBodyColorGenerator().generate(element);
						return TWaverUtil.getImageIcon(url, color);
					}
				};
				return icon;
			}
		});
		
		tree.addElementNodeDoubleClickedActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					selectNode();	
				} catch (Exception ex) {
					ClientUtil.showException(ex);
				}
			}
		});
		
		// Any element property change in the tree's data box, like a double-click, reruns
		// selectNode.
		tree.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
			
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				try {
					selectNode();	
				} catch (Exception ex) {
					ClientUtil.showException(ex);
				}
			}
		});
	}
	
	private void initStep() throws Exception {
		if (vo == null) {
			return;
		}
		// With no stored step, the first node of getAllElementsReverse is chosen; otherwise the
		// node whose step key matches, ignoring case.
		String initStep = vo.getInitStep();
		if (initStep == null || initStep.isEmpty()) {
			selectFirstNode();
		} else {
			selectInitNode(initStep);
		}
	}
	
	/**
	 * Selects every node whose step key matches and clears all others. If no node carries the
	 * stored value, nothing is selected and selectNode shows no page, hiding OK and showing both
	 * Previous and Next.
	 */
	private void selectInitNode(String initStep) throws Exception {
		List list = tree.getDataBox().getAllElementsReverse();
	    
	    Iterator<BB2Node> it  = list.iterator();
	    
		BB2Node node = null;
		while(it.hasNext()) {
			node = it.next();
			if (node.getClientProperty(InitStep) != null && initStep.equalsIgnoreCase(node.getClientProperty(InitStep).toString())) {
				node.setSelected(true);
			} else {
				node.setSelected(false);
			}
		}
		
		selectNode();
	}
	
	private void selectFirstNode() throws Exception {
		List list = tree.getDataBox().getAllElementsReverse();
	    
	    Iterator<BB2Node> it  = list.iterator();
	    
		BB2Node node = null;
		int i=0;
		while(it.hasNext()) {
			node = it.next();
			if (i==0) { //取第一条记录
				node.setSelected(true);	
			} else {
				node.setSelected(false);
			}
			i++;
		}
		
		selectNode();
	}
	
	/**
	 * Next walks getAllElementsReverse and Previous walks getAllElements, and both step to index +
	 * 1, so each direction relies on its own list order. Nothing moves unless the current page is
	 * an InitializePane whose save succeeds. At the last index (4 of 5 nodes), Next finishes and
	 * Previous does nothing. After either move, the new node's step key is stored.
	 */
	private void nextNode(boolean next) throws Exception {
		List<BB2Node> list = null;
		if (next) {
			list = tree.getDataBox().getAllElementsReverse();
		} else {
			list = tree.getDataBox().getAllElements();
		}
				
		BB2Node lastNode = (BB2Node) tree.getDataBox().getSelectionModel().lastElement();
		int size = list.size();
		// With nothing selected, the first node is chosen without saving anything.
		if (lastNode == null) {//没有选择
			selectFirstNode();
		} else {
			Object object = lastNode.getUserObject();
			if (object instanceof InitializePane) {
				InitializePane initPane = (InitializePane) object;
				if (initPane.saveUIData()) { //检测保存数据
					int index = list.indexOf(lastNode); //获取当前节点的位置
					if (index == size-1) { //如果当前位最后一个节点则激活finish功能
						if (next) {
							finishAction();
						}
					} else {
						lastNode.setSelected(false);
						index++;
						BB2Node node = (BB2Node) list.get(index);
						node.setSelected(true);
						selectNode(); //选择下个节点
						//更新initStep
						CompanySettingServerActionManager.clearCache();
						vo = CompanySettingServerActionManager.getInstance().getCompanySettings(); //获取公司设置数据
						vo.setInitStep((String) node.getClientProperty(InitStep));
						vo = CompanySettingServerActionManager.getInstance().updateCompanySettings(vo); //更新公司设置数据
					}
				}
			} 
		}
	}
	
	/**
	 * OK replaces Next when the selected node is the last element of getAllElementsReverse, and
	 * Previous hides at index 0 of the same list. For a leaf node, the page area is rebuilt: the
	 * page reloads its data, is wrapped in a new sub-pane that reruns its error check, and the
	 * button bar is added back because removeAll dropped it.
	 */
	private void selectNode() throws Exception {
		BB2Node node = (BB2Node) tree.getDataBox().getSelectionModel().lastElement();
	
		List<BB2Node> list = tree.getDataBox().getAllElementsReverse();
		
		BB2Node newNode = list.get(list.size()-1);
		
		if (node == newNode) {
			buttonPane.getOkButton().setVisible(true);
			btnNext.setVisible(false);
		} else {
			buttonPane.getOkButton().setVisible(false);
			btnNext.setVisible(true);
		}
		
		if (list.indexOf(node) == 0) {
			btnPrevious.setVisible(false);
		} else {
			btnPrevious.setVisible(true);
		}
		
		if (node != null && node.childrenSize() <= 0) {
			mainPane.removeAll();
			// The cast holds because createNode stores only JPanel user objects.
			JPanel panel = (JPanel) node.getUserObject();
			
			if (panel instanceof InitializePane) {
				InitializePane initPane  = (InitializePane) panel;
				initPane.initUIData();
			}
			mainPane.add(new InitCompanySettingSubPane(panel,node.getName()));
			
			mainPane.add(buttonPane, BorderLayout.SOUTH);
			mainPane.revalidate();
			
			setTitle("Initialize Company Setting - " + node.getName());
		}
	}
	
	/**
	 * Adds the node to the tree's data box. InitializePane panels also get their step key attached
	 * to the node and are registered in initializePanes.
	 */
	private BB2Node createNode(String name, BB2Node parent, JPanel panel) {
		BB2Node node = new BB2Node();
		node.setName(name);
		node.setParent(parent);
		node.setUserObject(panel);
		tree.getDataBox().addElement(node);
		if ( panel instanceof InitializePane) {
			InitializePane initpanel = (InitializePane) panel;
			node.putClientProperty(InitStep, initpanel.getInitStep());
			initializePanes.put(initpanel.getInitStep() ,initpanel);
		}
		return node;
	}
	
	/**
	 * Settings are re-read after clearing the cache and marked Finished before the frame closes.
	 * If the update throws, the frame stays open and the exception reaches the caller, which shows
	 * it.
	 */
	private void finishAction() throws Exception {
		//更新InitStep
		CompanySettingServerActionManager.clearCache();
		vo = CompanySettingServerActionManager.getInstance().getCompanySettings(); //获取公司设置数据
		vo.setInitStep(Finished);
		vo = CompanySettingServerActionManager.getInstance().updateCompanySettings(vo); //更新公司设置数据
		this.dispose();
		MainUI.getInstance().setVisible(true);
	}
}
