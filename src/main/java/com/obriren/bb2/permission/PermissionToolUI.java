/*
 * Builds a Swing editor for assigning EJB methods to permissions. A tree of permission paths is
 * loaded from the database, with a read-only property sheet below it. Selecting exactly one tree
 * node stores its id in selectedPermissionId and reloads the center table with the methods already
 * granted to that permission. The right side has one tab per module, each listing methods not yet
 * granted to any permission. Popup menus move rows between the module tabs and the permission
 * table, save or delete PermissionMethod rows, and flush the DAO session; fresh rebuilds the tabs
 * and tree from the database.
 */
package com.obriren.bb2.permission;

import com.obriren.bb2.access.po.EjbMethod;
import com.obriren.bb2.access.po.Permission;
import com.obriren.bb2.access.po.PermissionMethod;
import com.obriren.bb2.common.Configure;
import com.obriren.bb2.common.PermissionMethodPK;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.tree.TreePath;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;
import twaver.DataBoxSelectionEvent;
import twaver.DataBoxSelectionListener;
import twaver.ElementAttribute;
import twaver.Generator;
import twaver.PopupMenuGenerator;
import twaver.TDataBox;
import twaver.TView;
import twaver.TWaverUtil;
import twaver.swing.TableLayout;
import twaver.table.TPropertySheet;
import twaver.table.TTable;
import twaver.table.TTablePopupMenuFactory;
import twaver.tree.TTree;

public class PermissionToolUI extends JFrame {
	/**
	 * Static and sorted, so module tabs appear in alphabetical order and duplicate module names
	 * collapse into one tab. Each constructor adds to it, so it keeps its contents across frames.
	 */
	public static TreeSet<String> MODULES = new TreeSet<String>();
	/**
	 * Shared by the tree and the property sheet; its selection model drives which permission the
	 * center table shows.
	 */
	TDataBox treeBox = new TDataBox();
	private TTree tree = new TTree(treeBox);
	private BaseTable permissionTable;
	private JTabbedPane methodTabPane = new JTabbedPane();
	private TPropertySheet sheet = new TPropertySheet(treeBox);
	/**
	 * Null means no permission is chosen; the add and remove menu items are then disabled and
	 * their text asks for a selection.
	 */
	private String selectedPermissionId = null;
	
	/**
	 * Rebuilt together with tableIndex in initMethodTable: module name to its tab's table, and
	 * module name to that tab's position, so listeners can retitle the right tab.
	 */
	private LinkedHashMap<String, BaseTable> tables = new LinkedHashMap();
	private LinkedHashMap<String, Integer> tableIndex = new LinkedHashMap();

	public PermissionToolUI() {
		try {
			// Reads every static field of Configure.Module by reflection and casts the result to
			// String[]. On failure the trace is printed and MODULES keeps what it had, which may
			// mean no tabs at all.
			MODULES
					.addAll(Arrays.asList((String[]) ReflectUtil
							.getAllStaticFieldValues(Configure.Module.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Order matters: MODULES must be filled before the tabs are built, and permissionTable
		// must exist before init places it in the split pane.
		initPermissionTable();
		initMethodTable();
		init();
		initTree();
		initSheet();
	}

	/**
	 * Reloads the tabs and the tree from the database and keeps the center table in step. A
	 * permission that was selected but no longer exists is dropped, leaving an empty table.
	 */
	public void fresh (){
		initMethodTable();
		if (selectedPermissionId == null) {
			this.initTreeData();
			refreshTable(null);
		} else  {
			this.initTreeData();
			
			if (new PermissionDAO().findById(this.selectedPermissionId) != null) {
				refreshTable(selectedPermissionId);
			} else {
				selectedPermissionId = null;
				refreshTable(null);
			}
		} 
	}
	
	private void init() {
		setJMenuBar(new PermissionToolUIMenuBar(this));
		JSplitPane mainPane = new JSplitPane();
		JSplitPane leftPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		mainPane.setContinuousLayout(true);
		mainPane.setOneTouchExpandable(true);
		
		leftPane.setContinuousLayout(true);
		leftPane.setOneTouchExpandable(true);
		
		mainPane.setLeftComponent(leftPane);
		mainPane.setDividerLocation(250);
		
		leftPane.setTopComponent(new JScrollPane(tree));
		leftPane.setBottomComponent(new JScrollPane(sheet));
		leftPane.setDividerLocation(500);

		JSplitPane centerPane = new JSplitPane();
		centerPane.setContinuousLayout(true);
		centerPane.setOneTouchExpandable(true);
		centerPane.setResizeWeight(0.7);

		centerPane.setLeftComponent(new JScrollPane(permissionTable));
		centerPane.setRightComponent(methodTabPane);

		mainPane.setRightComponent(centerPane);
		
		add(mainPane);

		setTitle("Permission Tool");
		setSize(800, 600);
		setExtendedState(JFrame.MAXIMIZED_BOTH);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		TWaverUtil.centerWindow(this);
	}

	private void initTree() {
		tree.setPopupMenuGenerator(new TreePopupMenuGenerator(this));
		
		// Siblings sort by node name, which initTreeData sets to the permission id.
		tree.setSortComparator(new Comparator() {
			public int compare(Object o1, Object o2) {
				PONode node1 = (PONode)o1;
				PONode node2 = (PONode)o2;
				return node1.getName().compareTo(node2.getName());
			}
		});
		
		// Path nodes (not permissions) get an open or closed folder icon depending on whether they
		// are expanded; permission nodes get the leaf icon.
		tree.setElementIconGenerator(new Generator() {
			public Object generate(Object object) {
				PONode node = (PONode) object;
				Permission permission = (Permission)node.getUserObject();
				if (!permission.isPermission()) {
					TreePath path = tree.getTreePathByElement(node);
					if (!tree.isCollapsed(path)) {
						return UIManager.getIcon("Tree.openIcon");
					} else {
						return UIManager.getIcon("Tree.closedIcon");
					}
				} else {
					return UIManager.getIcon("Tree.leafIcon");
				}
			}
		});

		initTreeData();
	}
	
	/**
	 * Works in two passes. The first adds every node with its permission id as element id. The
	 * second can then find any parent by id, whatever the load order. A node whose "bb2.parentId"
	 * is null, empty or matches no loaded node stays at the top level.
	 */
	private void initTreeData () {
		treeBox.clear();
		PermissionDAO permissionDao = new PermissionDAO();
		for (Permission permission : permissionDao.findAllPermissionWithPath()) {
			PONode node = new PONode(permission.getPermissionId());
			node.putClientProperty("permissionId", permission.getPermissionId());
			node.setName(permission.getPermissionId());
			node.setUserObject(permission);
			treeBox.addElement(node);
		}
		for (Object o: treeBox.getAllElements()) {
			PONode node = (PONode)o;
			String parentId = (String)node.getClientProperty("bb2.parentId");
			if (parentId != null && !"".equals(parentId)) {
				PONode parent = (PONode)treeBox.getElementByID(parentId);
				if (parent != null) {
					parent.addChild(node);
				}
			}	
		}
	}

	private void initSheet() {
		// Read-only; the four rows come from client properties of the selected PONode.
		sheet.setEditable(false);
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(BaseTable.createClientProperty("permissionId", "Permission Id", false, String.class));
		attributes.add(BaseTable.createClientProperty("level", "Level", false, Integer.class));
		attributes.add(BaseTable.createClientProperty("parentId", "Parent ID", false, String.class));
		attributes.add(BaseTable.createClientProperty("permission", "Permission Node", false, Boolean.class));
		sheet.registerElementClassAttributes(PONode.class, attributes);
		
		treeBox.getSelectionModel().addDataBoxSelectionListener(
				new DataBoxSelectionListener() {
					public void selectionChanged(DataBoxSelectionEvent evt) {
						//react only when exactly one node in the tree is selected.
						if (treeBox.getSelectionModel().getAllSelectedElement() != null && treeBox.getSelectionModel().getAllSelectedElement().size() == 1) {
							// With exactly one element selected, lastElement is that node.
							PONode node = (PONode) treeBox.getSelectionModel().lastElement();
							String permissionId = (String) node
									.getClientProperty("permissionId");
							selectedPermissionId = permissionId;
							refreshTable(permissionId);
						}
					}
				});
	}

	/**
	 * A null id clears the table; otherwise the table's data is replaced with the methods the DAO
	 * returns for that permission.
	 */
	public void refreshTable(String permissionId) {
		if (permissionId == null) {
			permissionTable.getDataBox().clear();
		} else {
			List<PermissionMethod> permissionMethods = new PermissionMethodDAO().findMethodByPermissionId(permissionId);
			permissionTable.installTableData(permissionMethods);
		}
	}
	
	/**
	 * Compares the module against the ejbName column and the method name against the methodName
	 * column. Property keys here carry the "bb2." prefix, as the sortColumn keys below do.
	 */
	public void setSelectedMethodInPermissionTable(String module, String methodName) {
		for (Object o: permissionTable.getDataBox().getAllElements()) {
			PONode node = (PONode)o;
			if (module.equals(node.getClientProperty("bb2.ejbMethod.ejbName")) && methodName.equals(node.getClientProperty("bb2.ejbMethod.methodName"))) {
				permissionTable.getDataBox().getSelectionModel().setSelection(node);
			}
		}
	}
	
	private void initPermissionTable() {
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(BaseTable.createClientProperty("pk.permissionId", "Permission ID"));
		attributes.add(BaseTable.createClientProperty("pk.methodId", "Method ID"));
		attributes.add(BaseTable.createClientProperty("ejbMethod.ejbName", "Module Name"));
		attributes.add(BaseTable.createClientProperty("ejbMethod.methodName", "Method Name"));
		attributes.add(BaseTable.createClientProperty("ejbMethod.comments", "Comments", true));
		permissionTable = new BaseTable(attributes);
		permissionTable.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
		permissionTable.getTableModel().sortColumn("bb2.ejbMethod.ejbName", 1, true);
		permissionTable.getTableModel().sortColumn("bb2.ejbMethod.methodName", 1, true);
		// The Copy item copies the cell under the original right-click point, not the selected
		// cell, to the system clipboard; a null cell copies an empty string. The remove item
		// appears only when rows are selected.
		permissionTable.setTableBodyPopupMenuFactory(new TTablePopupMenuFactory() {
			public JPopupMenu getPopupMenu(final TTable  table, final MouseEvent evt) {
				JPopupMenu popupMenu = new JPopupMenu();
				JMenuItem copyButton = new JMenuItem("Copy");
				copyButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						int row = table.rowAtPoint(new Point(evt.getX(), evt.getY()));
						int col = table.columnAtPoint(new Point(evt.getX(), evt
								.getY()));
						Object obj = table.getValueAt(row, col);
						String text = "";
						if (obj != null) {
							text = obj.toString();
						}
						StringSelection ss = new StringSelection(text);
						Toolkit.getDefaultToolkit().getSystemClipboard()
								.setContents(ss, null);
					}
				});
				popupMenu.add(copyButton);
				
				if (table.getSelectedRowCount() != 0) {
					JMenuItem deleteItem  = new JMenuItem();
					if (selectedPermissionId != null) {
						deleteItem.setText("Remove Selected Method");
					} else {
						deleteItem.setText("Select Permission First");
						deleteItem.setEnabled(false);
					}
					deleteItem.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							// For each selected row the PermissionMethod is deleted and its
							// EjbMethod is put back into its module tab.
							int[] rows = table.getSelectedRows();
							PermissionMethodDAO permissionMethodDao = new PermissionMethodDAO();
							for (int row: rows) {
								PONode node = (PONode)permissionTable.getElementByRowIndex(row);
								PermissionMethod permissionMethod = (PermissionMethod)node.getUserObject();
								permissionMethodDao.delete(permissionMethod);
								//remove from permission table and add into ejb table
								PONode ejbNode = new PONode();
								ejbNode.setUserObject(permissionMethod.getEjbMethod());
								// A method whose ejbName is outside MODULES has no tab in tables,
								// so it is not added to any method table.
								BaseTable ejbTable = tables.get(permissionMethod.getEjbMethod().getEjbName());
								if (ejbTable != null) {
									ejbTable.getDataBox().addElement(ejbNode);
								}
							} 
							// Rows leave the table only after the loop, so the indices from
							// getSelectedRows still point at the elements they were read for.
							permissionTable.getDataBox().removeSelectedElements();
							
							// Flushes the queued deletes to the database in one go.
							permissionMethodDao.getSession().flush();
						}
					});
					popupMenu.add(deleteItem);
				}
				return popupMenu;
			}
		});
	}
	
	/**
	 * A tab title stays plain when the module has no unassigned methods, or when its only entry is
	 * the "*" method. Otherwise it is shown in red HTML. For example, three unassigned methods
	 * give a red title, and a lone "*" entry gives a plain one.
	 */
	private String getTitle (MethodTable table, String module) {
		String title;
		if (table.getDataBox().isEmpty()
				|| (table.getDataBox().size() == 1 && ((EjbMethod) ((PONode) table.getDataBox().getAllElements().get(0))
						.getUserObject()).getMethodName().equals("*"))) {
			title = module;
		} else {
			title = "<html><font color=red>" + module + "</font></html>";
		}
		return title;
	}
	
	/**
	 * Rebuilds every module tab from the database. All EJB methods are loaded, and those already
	 * granted to some permission are removed. remove relies on EjbMethod equality and drops one
	 * occurrence per PermissionMethod. The rest are grouped by ejbName in database order. Methods
	 * whose ejbName is not in MODULES get no tab and are not shown.
	 */
	private void initMethodTable() {
		this.methodTabPane.removeAll();
		tables.clear();
		tableIndex.clear();
		//get methods
		List<EjbMethod> allMethods = new EjbMethodDAO().findAllEjbMethods();
		
		 List<PermissionMethod> permissionMethods = new PermissionMethodDAO().findAllPermissionMethod();
		 for (PermissionMethod permissionMethod: permissionMethods) {
			// EjbMethod Name may be * to represent the whole service.
			 allMethods.remove(permissionMethod.getEjbMethod());
		 }

		LinkedHashMap<String, ArrayList<EjbMethod>> dbMethods = new LinkedHashMap<String, ArrayList<EjbMethod>>();

		for (EjbMethod method : allMethods) {
			ArrayList<EjbMethod> array = dbMethods.get(method.getEjbName());
			if (array == null) {
				array = new ArrayList<EjbMethod>();
				dbMethods.put(method.getEjbName(), array);
			}
			array.add(method);
		}
		
		int index = 0;
		for (final String module : MODULES) {
			MethodTable table = new MethodTable();
			tables.put(module, table);
			// addTab below appends in this same loop order, so index equals the tab's position.
			tableIndex.put(module, index);
			ArrayList<EjbMethod> array = dbMethods.get(module);
			table.installTableData(array);
			
			
			// Retitles the tab whenever rows are added or removed, so the red or plain state
			// follows methods moved in and out of the tab.
			table.getDataBox().addDataBoxListener(new DataBoxAdapter() {
				public void elementAdded(DataBoxEvent e) {
					methodTabPane.setTitleAt(tableIndex.get(module), getTitle(table, module));
				}

				public void elementRemoved(DataBoxEvent e) {
					methodTabPane.setTitleAt(tableIndex.get(module), getTitle(table, module));
				}
			});

			// The title is computed after the data is installed, so it reflects the initial
			// contents.
			this.methodTabPane.addTab(getTitle(table, module), new JScrollPane(table));
			index++;
		}
	}

	public static void main(String[] args) {
		// Validates the library licence from a classpath resource before any UI is built; the
		// frame is then created on the Swing event thread.
		TWaverUtil.validateLicense("/com/obriren/bb2/permission/license_bb2.dat");
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				new PermissionToolUI().setVisible(true);
			}
		});
	}
	
	/**
	 * Tab table for one module's unassigned methods, with name and id columns, sorted by method
	 * name. Its popup copies a cell or grants the selected methods to the selected permission.
	 */
	class MethodTable extends BaseTable {
		MethodTable() {
			ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
			attributes.add(BaseTable.createClientProperty("methodName", "Method Name"));
			attributes.add(BaseTable.createClientProperty("methodId", "Method ID"));
			
			registerElementClassAttributes(PONode.class, attributes);
			
			getTableModel().sortColumn("bb2.methodName", 1);
			setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
			setTableBodyPopupMenuFactory(new TTablePopupMenuFactory() {
				public JPopupMenu getPopupMenu(final TTable  table, final MouseEvent evt) {
					// Without a selected row there is no popup at all, unlike the permission
					// table's menu.
					if (table.getSelectedRowCount() == 0) {
						return null;
					}
					JPopupMenu popupMenu = new JPopupMenu();
					JMenuItem copyButton = new JMenuItem("Copy");
					copyButton.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							int row = table.rowAtPoint(new Point(evt.getX(), evt.getY()));
							int col = table.columnAtPoint(new Point(evt.getX(), evt
									.getY()));
							Object obj = table.getValueAt(row, col);
							String text = "";
							if (obj != null) {
								text = obj.toString();
							}
							StringSelection ss = new StringSelection(text);
							Toolkit.getDefaultToolkit().getSystemClipboard()
									.setContents(ss, null);
						}
					});
					popupMenu.add(copyButton);
					
					JMenuItem addItem  = new JMenuItem();
					if (selectedPermissionId != null) {
						addItem.setText("Add Selected Method to this Permission:" + selectedPermissionId);
					} else {
						addItem.setText("Select Permission First");
						addItem.setEnabled(false);
					}
					addItem.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							// For each selected row, a PermissionMethod keyed by
							// (selectedPermissionId, methodId) is saved, an insert statement is
							// echoed to stdout, and a row is added to the permission table. The
							// same rows then leave this tab, which fires elementRemoved and
							// retitles it.
							int[] rows = table.getSelectedRows();
							PermissionMethodDAO permissionMethodDao = new PermissionMethodDAO();
							for (int row: rows) {
								PONode node = (PONode)MethodTable.this.getElementByRowIndex(row);
								EjbMethod method = (EjbMethod)node.getUserObject();
								
								PermissionMethod permissionMethod = new PermissionMethod();
								PermissionMethodPK pk = new PermissionMethodPK(selectedPermissionId, method.getMethodId());
								permissionMethod.setPk(pk);
								permissionMethod.setEjbMethod(method);

								permissionMethodDao.save(permissionMethod);
								System.out.println("==================insert into permission_method (permission_id, method_id) values ("
										+ selectedPermissionId + "," + method.getMethodId() + ")");
								
								PONode permissionNode = new PONode();
								permissionNode.setUserObject(permissionMethod);
								permissionTable.getDataBox().addElement(permissionNode);
							}
							MethodTable.this.getDataBox().removeSelectedElements();
							
							// Flushes all saves of this action at once.
							permissionMethodDao.getSession().flush();
						}
					});
					popupMenu.add(addItem);
					
					return popupMenu;
				}
			});
		}
	}
	
	/**
	 * Table cell editor that edits through a PermissionComboBox.
	 */
	public static class PermissionEditor extends DefaultCellEditor {
		public PermissionEditor() {
			super(new PermissionComboBox());
		}
		
	}

	/**
	 * Tree popup with Add and Delete, offered only when exactly one node is selected, so both
	 * actions can take the selection's last element as their target.
	 */
	class TreePopupMenuGenerator implements PopupMenuGenerator {
		private PermissionToolUI parent;
		public TreePopupMenuGenerator(PermissionToolUI parent) {
			this.parent = parent;
		}

		public JPopupMenu generate(TView view, MouseEvent event) {
			TTree tree = (TTree) view;
			if (tree.getSelectionModel().getSelectionCount() != 1) {
				return null;
			}
			JPopupMenu popMenu = new JPopupMenu();
			JMenuItem addItem = new JMenuItem("Add");
			JMenuItem deleteItem = new JMenuItem("Delete");
			popMenu.add(addItem);
			popMenu.add(deleteItem);
			addItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					addAction();
				}
			});
			deleteItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					deleteAction();
				}
			});
			return popMenu;
		}

		private void addAction() {
			new AddPermissonPathDialog(PermissionToolUI.this).setVisible(true);
		}

		/**
		 * Asks for confirmation first. A permission node can be deleted only if it has no methods;
		 * a path node only if it has no children. After the delete is flushed, the whole view is
		 * rebuilt.
		 */
		private void deleteAction() {
			int result = JOptionPane.showConfirmDialog(parent, "Sure to Delete?", "Are you sure to continue",
					JOptionPane.YES_NO_OPTION);
			if (result != JOptionPane.YES_OPTION) {
				return;
			}
			Permission permission = (Permission) treeBox.getSelectionModel().lastElement().getUserObject();
			boolean delete = false;
			PermissionDAO permissionDao = new PermissionDAO();
			if (permission.isPermission()) {
				//all permission method with this permission should be deleted first.
				PermissionMethodDAO permissionMethodDao = new PermissionMethodDAO();
				boolean canDelete = !permissionMethodDao.isPermissionHasMethod(permission.getPermissionId());
				if (!canDelete) {
					JOptionPane.showMessageDialog(parent, "This Permission has methods ,can not be delete",
							"Warning", JOptionPane.INFORMATION_MESSAGE); 
					return;
				} else {
					delete = true;
				}
			} else {
				//all permission with this path should be deleted first.
				boolean canDelete = !permissionDao.isPathHasChildren(permission.getPermissionId());
				if (!canDelete) {
					JOptionPane
							.showMessageDialog(parent,
									"This Permission has childrens ,can not be delete", "Warning",
									JOptionPane.INFORMATION_MESSAGE); 
					return;
				} else {
					delete = true;
				}
			}

			if (delete) {
				permissionDao.delete(permission);
				permissionDao.getSession().flush();
				// Cleared before fresh so fresh empties the center table instead of reloading the
				// deleted id.
				selectedPermissionId = null;
				fresh();
			}
		}
	}

	/**
	 * Modal dialog that creates a child of the selected tree node. Level and parent are derived
	 * from that node; only the id and leaf flag are typed.
	 */
	class AddPermissonPathDialog extends JDialog {
		JTextField txtLevel = new JTextField(10);
		JTextField txtParentId = new JTextField();
		JTextField txtPermissionId = new JTextField();
		JCheckBox txtLeafNode = new JCheckBox();

		AddPermissonPathDialog(PermissionToolUI owner) {
			super(owner, "Add Permission Path", true);
			init();
			this.pack();
			this.initData();
			TWaverUtil.centerWindow(AddPermissonPathDialog.this);
		}

		private void init() {
			JPanel mainPane = new JPanel(new BorderLayout());
			mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

			JPanel centerPane = new JPanel(new TableLayout(new double[] { -2,
					-1 }, new double[] { -2, -2, -2, -2 }));

			JPanel btnPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));

			JButton btnOk = new JButton("Ok");
			btnOk.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					okAction();
				}
			});

			btnPane.add(btnOk);
			JButton btnCancel = new JButton("Cancel");
			btnCancel.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					dispose();
				}
			});

			btnPane.add(btnCancel);

			mainPane.add(centerPane);
			mainPane.add(btnPane, BorderLayout.SOUTH);

			getContentPane().add(mainPane);
			txtLevel.setEditable(false);
			txtParentId.setEditable(false);
			centerPane.add(new JLabel("Level:"), "0,0");
			centerPane.add(txtLevel, "1,0");
			centerPane.add(new JLabel("Parent ID:"), "0,1");
			centerPane.add(txtParentId, "1,1");

			centerPane.add(new JLabel("Permission ID:"), "0,2");
			centerPane.add(txtPermissionId, "1,2");

			centerPane.add(new JLabel("Leaf Node:"), "0,3");
			centerPane.add(txtLeafNode, "1,3");
		}

		private void initData() {
			Permission path = (Permission) treeBox.getSelectionModel()
					.lastElement().getUserObject();
			// Level is the parent's level plus one, e.g. a parent at level 2 gives 3; both fields
			// are read-only, so okAction gets them as set here.
			txtLevel.setText("" + (path.getLevel() + 1));
			txtParentId.setText("" + path.getPermissionId());
		}

		private void okAction() {
			//1. check id
			PONode node = new PONode();
			// Upper-cased before the duplicate check and the save, so "abc" and "ABC" count as the
			// same id.
			String permissionId = txtPermissionId.getText().toUpperCase();
			
			Permission path = new Permission();
			
			path.setPermission(txtLeafNode.isSelected());
			// Parsed from the read-only level field, which initData always fills with a number.
			path.setLevel(new Integer(txtLevel.getText()));
			path.setParentId(txtParentId.getText());
			path.setPermissionId(permissionId);

			PermissionDAO permissionDao = new PermissionDAO();
			Permission tempPermission = permissionDao.findById(permissionId);
			// A duplicate id only warns; the dialog stays open so the id can be changed.
			if (tempPermission != null) {
				JOptionPane.showMessageDialog(this, "Duplicated Permission ID",
						"Warning", JOptionPane.INFORMATION_MESSAGE); 
				return;
			}

			permissionDao.save(path);
			
			System.out.println("================insert into permission (level, parent_id, is_permission, permission_id) values ("
					+ path.getLevel() + ",'" + path.getParentId() + "', " + path.isPermission() + ",'"
					+ path.getPermissionId() + "');");
			//flush
			permissionDao.getSession().flush();
			
			// The new node is added to the tree in place rather than by reloading. It goes under
			// the selected node, whose id was used as the parent id. It then becomes the only
			// selection before the dialog closes.
			node.setName(permissionId);
			node.setUserObject(path);
			node.putClientProperty("permissionId", permissionId);
			treeBox.addElement(node);

			((PONode) treeBox.getSelectionModel().lastElement()).addChild(node);
			treeBox.getSelectionModel().clearSelection();
			node.setSelected(true);
			this.dispose();
		}
	}

}
