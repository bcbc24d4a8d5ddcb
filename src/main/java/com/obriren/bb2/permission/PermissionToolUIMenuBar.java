/*
 * Builds the permission tool's menu bar, which offers a properties export, a dialog that
 * reconciles the EJB method table with the methods found by reflection, and a search row that
 * steps through matching permission methods. Search results are cached in two fields: the first
 * Search click queries the DAO, later clicks walk the cached list, and any edit to the text or the
 * Full Match box clears the cache. InitMethodUI groups database methods by EJB name, compares them
 * per module with the reflected box class, and on confirmation inserts or deletes rows.
 * ManagePermissionUI is a modal table of permissions with a single-row delete.
 */
package com.obriren.bb2.permission;

import com.obriren.bb2.access.po.EjbMethod;
import com.obriren.bb2.access.po.Permission;
import com.obriren.bb2.access.po.PermissionMethod;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import twaver.ElementAttribute;
import twaver.TWaverUtil;
import twaver.table.TTable;
import twaver.table.TTablePopupMenuFactory;

public class PermissionToolUIMenuBar extends JMenuBar {	
	/**
	 * Package prefix joined with the name from getBoxNameFromModule and the suffix "Box" to form
	 * the class name passed to ReflectUtil.
	 */
	public static final String BEAN_PACKAGE = "com.obriren.bb2.common.box.";
	
	private PermissionToolUI parent;
	private JTextField txtLookUp = new JTextField(10);
	private ModuleComboBox cbModule = new ModuleComboBox();
	private JCheckBox cbFullMatch = new JCheckBox("Full Match", true);
	
	/**
	 * Cached matches of the last query and the cursor into them; both are null or both are set,
	 * and when set the list holds at least one element.
	 */
	private List<PermissionMethod> searchResult = null;
	private Iterator<PermissionMethod> searchResultIterator = null;
	
	public PermissionToolUIMenuBar(PermissionToolUI parent) {
		this.parent = parent;
		init();
	}

	private void init() {
		JMenu toolMenu = new JMenu();
        toolMenu.setText("Tools");
        toolMenu.setMnemonic('T');
        JMenuItem outputXmlFileMenu = new JMenuItem();
        outputXmlFileMenu.setText("Output Permission");
        outputXmlFileMenu.setMnemonic('O');
        outputXmlFileMenu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	outputXmlFileAction();
            }
        });        
    	toolMenu.add(outputXmlFileMenu);        
        
        JMenu initMenu = new JMenu();
        initMenu.setText("Init");
        initMenu.setMnemonic('I');
        JMenuItem initMethodMenu = new JMenuItem();
        initMethodMenu.setText("Refresh Method Table");
        initMethodMenu.setMnemonic('R');
        initMethodMenu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	new InitMethodUI(parent).setVisible(true);
            }
        });        
        initMenu.add(initMethodMenu);        
        
        add(toolMenu);
        add(initMenu);
        
        JButton btnLookUp = new JButton("Search");
        btnLookUp.setMnemonic('S');
        JPanel lookUpPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        // Both the combo box and the button take the text field's height so the four controls in
        // the flow row line up.
        cbModule.setPreferredSize(new Dimension(cbModule.getPreferredSize().width, txtLookUp.getPreferredSize().height));
        btnLookUp.setPreferredSize(new Dimension(btnLookUp.getPreferredSize().width, txtLookUp.getPreferredSize().height));
        lookUpPane.add(cbModule);
        lookUpPane.add(txtLookUp);
        lookUpPane.add(cbFullMatch);
        lookUpPane.add(btnLookUp);
        // Enter pressed anywhere inside the search row clicks the Search button, so it runs the
        // same listener as a mouse click.
        setupEnterKey(lookUpPane, btnLookUp);
        btnLookUp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	lookUpAction();
            }
        });
        // Every change to the search text drops the cached result, so the next Search runs a fresh
        // query.
        txtLookUp.getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent e) {
				inputChanged();
			}
			public void insertUpdate(DocumentEvent e) {
				inputChanged();
			}
			public void removeUpdate(DocumentEvent e) {
				inputChanged();
			}
        });
        // Toggling Full Match changes the query, so it also clears the cache.
        cbFullMatch.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent ae) {
        		inputChanged();
        	}
        });
        add(lookUpPane);
	}	
	
	/**
	 * Each click shows one match: it advances through the cached list, and after the last match it
	 * wraps to the first. With three matches, clicks show 1, 2, 3, 1 and so on.
	 */
	private void lookUpAction() {
		PermissionMethod permissionMethod = null;
		if (searchResult != null && searchResultIterator != null) {
			if (searchResultIterator.hasNext())
				permissionMethod = searchResultIterator.next();
			else {
				// Wrapping is safe here because an empty result is never cached, so a restarted
				// iterator always has a first element.
				searchResultIterator = searchResult.iterator();
				permissionMethod = searchResultIterator.next();
			}
		} else {
			// No cache yet: run the query with the selected module (possibly the empty first
			// entry), the text and the Full Match flag.
			PermissionMethodDAO dao = new PermissionMethodDAO();
			searchResult = dao.findPermissionByModuleAndMethod(cbModule.getSelectedItem().toString(), txtLookUp.getText(), cbFullMatch.isSelected());
			searchResultIterator = searchResult.iterator();
			if (!searchResultIterator.hasNext()) {
				// An empty result is not kept, so the next click queries again instead of wrapping
				// over nothing.
				searchResult = null;
				searchResultIterator = null;
			} else 
				permissionMethod = searchResultIterator.next();
		}
		
		if (permissionMethod == null)
			JOptionPane.showMessageDialog(parent, "No Record", "Search", JOptionPane.INFORMATION_MESSAGE);
		else {
			// The tree's elements are looked up by permission id. When one is found it is selected
			// first, and then the method row is selected in the permission table.
			PONode node = (PONode) parent.treeBox.getElementByID(permissionMethod.getPk().getPermissionId());
			if (node != null) {
				parent.treeBox.getSelectionModel().setSelection(node);
				parent.setSelectedMethodInPermissionTable(permissionMethod.getEjbMethod().getEjbName(), permissionMethod.getEjbMethod().getMethodName());
			} else
				JOptionPane.showMessageDialog(parent, "Can not find permission :" + permissionMethod.getPk().getPermissionId(), "Search", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Clearing both fields together keeps the both-null-or-both-set rule that lookUpAction relies
	 * on.
	 */
	private void inputChanged() {
		searchResult = null;
		searchResultIterator = null;
	}
	
	/**
	 * Writes one property per EJB method, with "<ejbName>Bean.<methodName>" as the key and the
	 * permission id as the value; ejb "Sales" and method "save" give key "SalesBean.save". The
	 * file is permission.properties in the working directory. On any exception the stack trace is
	 * printed and no dialog is shown.
	 */
	private void outputXmlFileAction() {
		try {
			Properties p = new Properties();
			PermissionMethodDAO dao = new PermissionMethodDAO();
			List<PermissionMethod> permissionMethods = dao.findAllPermissionMethod();
			for (PermissionMethod permissionMethod : permissionMethods) {
				String fullMethodName = permissionMethod.getEjbMethod().getEjbName() + "Bean." + permissionMethod.getEjbMethod().getMethodName();
				// A method mapped to several permissions keeps the first permission in DAO order.
				// Later duplicates are only printed to standard output.
				if (p.containsKey(fullMethodName)) {
					System.out.println(fullMethodName);
					continue;
				}
				p.setProperty(fullMethodName, permissionMethod.getPk().getPermissionId());
			}
	        FileOutputStream fo = new FileOutputStream("permission.properties");
	    	p.store(fo, "2BizBox Permission");
	    	fo.close();
	    	
	    	JOptionPane.showMessageDialog(parent, "Success", "Success", JOptionPane.INFORMATION_MESSAGE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * A window that lists, per module tab, the methods found in both sources (left table) and the
	 * differences (right table). Refresh Database writes the differences to the database.
	 */
	class InitMethodUI extends JFrame {
		private PermissionToolUI parent;
		private JButton btnOk = new JButton("Refresh Database");
		/**
		 * Database methods keyed by EJB name and then by method name. initData removes every
		 * matched method, so afterwards each inner map holds only database-only methods, which
		 * okAction looks up for deletion.
		 */
		private LinkedHashMap<String, LinkedHashMap<String, EjbMethod>> dbMethods = new LinkedHashMap<String, LinkedHashMap<String, EjbMethod>>();
		/**
		 * Difference table per module, in the order of PermissionToolUI.MODULES. okAction walks
		 * it.
		 */
		private LinkedHashMap<String, BaseTable> comparetables = new LinkedHashMap<String, BaseTable>();
		private JTabbedPane tabPane = new JTabbedPane();
		private JLabel lbDbCount = new JLabel();
		private JLabel lbCount = new JLabel();
		private int dbCount;
		private int count;
		
		InitMethodUI(PermissionToolUI parent) {
			setTitle("Refresh Method Table From Access Files");
			this.parent = parent;
			init();
			// init must run before initData because initData adds tabs to tabPane and sets the
			// button and labels that init lays out.
			initData();
			setSize(800, 600);
			setExtendedState(JFrame.MAXIMIZED_BOTH);
			TWaverUtil.centerWindow(this);
		}
		
		void init() {
			JPanel bottomPane = new JPanel(new BorderLayout());
			JPanel btnPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
			btnOk.setMnemonic('R');
			btnOk.addActionListener(new ActionListener() {
	            public void actionPerformed(ActionEvent e) {
	            	okAction();
	            }
	        });
	        btnPane.add(btnOk);
	        JButton btnCancel = new JButton("Cancel");
	        btnCancel.setMnemonic('C');
	        btnCancel.addActionListener(new ActionListener() {
		        public void actionPerformed(ActionEvent e) {
		        	cancelAction();
		        }
		    });
	        btnPane.add(btnCancel);
	        getContentPane().add(tabPane);
			getContentPane().add(bottomPane, BorderLayout.SOUTH);
			JPanel countPane = new JPanel(new GridLayout());
			bottomPane.add(countPane);
			countPane.add(lbCount);
			countPane.add(lbDbCount);
			bottomPane.add(btnPane, BorderLayout.EAST);
		}
		
		void initData() {
			try {
				List<EjbMethod> allMethods = new EjbMethodDAO().findAllEjbMethods();
				for (EjbMethod method : allMethods) {
					LinkedHashMap<String, EjbMethod> array = dbMethods.get(method.getEjbName());
					if (array == null) {
						array = new LinkedHashMap<String, EjbMethod>();
						dbMethods.put(method.getEjbName(), array);
					}
					array.put(method.getMethodName(), method);
				}
				
				count = 0;
				boolean enableInitButton = false;
				// The database groups are looked up by module name, so rows in the EJB method
				// table are expected to use the module name as their EJB name, as okAction does
				// when it inserts.
				for (String module : PermissionToolUI.MODULES) {
					// For example, module "WareHouseAccess" resolves to class
					// com.obriren.bb2.common.box.WarehouseBox.
					TreeSet<String> set = ReflectUtil.getAllMethodNames(BEAN_PACKAGE + getBoxNameFromModule(module) + "Box");
					LinkedHashMap<String, EjbMethod> array = dbMethods.get(module);
					
					// Counts reflected names per module. Because they sit in a TreeSet, a name
					// appears once per module and rows are added in sorted order.
					count += set.size();
					
					BaseTable table = getTable();
					JPanel pane = new JPanel(new GridLayout());
					pane.add(new JScrollPane(table));
					BaseTable comparetable = getTable();
					comparetables.put(module, comparetable);
					pane.add(new JScrollPane(comparetable));
					for (String method : set) {
						PONode node = new PONode();
						node.putClientProperty("fileMethodName", method);
						
						// A name found in both sources goes to the left table and is removed from
						// the database map. Names found only by reflection go to the right table
						// with no database values.
						if (array != null && array.keySet().contains(method)) {
							node.putClientProperty("dbMethodName", method);
							node.putClientProperty("methodId", array.get(method).getMethodId());
							table.getDataBox().addElement(node);
							array.remove(method);
						} else
							comparetable.getDataBox().addElement(node);
					}
					// Whatever is still in the map exists only in the database; these rows have no
					// file name, which is how okAction tells them apart.
					if (array != null && !array.isEmpty()) {
						for (String method : array.keySet()) {
							PONode node = new PONode();
							node.putClientProperty("dbMethodName", method);
							node.putClientProperty("methodId", array.get(method).getMethodId());
							comparetable.getDataBox().addElement(node);
						}
					}
					
					String title;
					// A tab with any difference gets a red HTML title, and one such tab is enough
					// to enable the Refresh Database button.
					if (comparetable.getDataBox().isEmpty())
						title = module;
					else {
						enableInitButton = true;
						title = "<html><font color=red>" + module + "</font></html>";
					}
					tabPane.addTab(title, pane);
				}
				btnOk.setEnabled(enableInitButton);
				lbCount.setText("All Ejb Method Count From File: " + count);
				dbCount = new EjbMethodDAO().getAllEjbMethodCount();
				lbDbCount.setText("All Ejb Method Count From DB: " + dbCount);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * Both tables share three client-property columns. The row-number column is shown as "Row
		 * Count", and it and Method ID are fixed at 80 pixels.
		 */
		private BaseTable getTable() {
			ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
			attributes.add(BaseTable.createClientProperty(false, "fileMethodName", "File Method Name"));
			attributes.add(BaseTable.createClientProperty(false, "dbMethodName", "DB Method Name"));
			attributes.add(BaseTable.createClientProperty(false, "methodId", "Method ID"));		
			BaseTable table = new BaseTable(attributes);
			table.getTableModel().getOIDColumn().setVisible(true).setDisplayName("Row Count");
			table.getTableModel().getOIDColumn().setMaxWidth(80);
			table.getTableModel().getOIDColumn().setMinWidth(80);
			table.getTableModel().getColumnByName("methodId").setMaxWidth(80);
			table.getTableModel().getColumnByName("methodId").setMinWidth(80);
			table.setAutoResizeMode(twaver.table.TTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
			table.setConverseIncreaseOrder(true);
			return table;
		}
		
		/**
		 * A right-table row with a file name becomes a new EJB method under the module name. A row
		 * with only a database name deletes that EJB method and every permission_method row that
		 * has its method id.
		 */
		private void okAction() {
			int result = JOptionPane.showConfirmDialog(this,
				"Continue to refresh EjbMethod table with Ejb class",
				"Are you sure to continue", JOptionPane.YES_NO_OPTION);
			if (result == JOptionPane.YES_OPTION) {
				EjbMethodDAO dao = new EjbMethodDAO();
				PermissionMethodDAO permissionMethodDao = new PermissionMethodDAO();	
				for (String module : comparetables.keySet()) {
					LinkedHashMap<String, EjbMethod> array = dbMethods.get(module);
					for (Object o : comparetables.get(module).getDataBox().getAllElements()) {
						PONode node = (PONode) o;
						String method = (String) node.getClientProperty("fileMethodName");
						String dbMethod = (String) node.getClientProperty("dbMethodName");
						// fileMethodName is tested first. No difference row has both names, so
						// each row takes exactly one branch.
						if (method != null) {
							EjbMethod ejbMethod = new EjbMethod();
							ejbMethod.setEjbName(module);
							ejbMethod.setMethodName(method);
							dao.save(ejbMethod);
							System.out.println("==================insert into ejb_method (ejb_name, method_name, comments) values (" + module + "," + method + ", ?)");
						} else if(dbMethod != null) {
							dao.delete(array.get(dbMethod));
							List<PermissionMethod> methods = permissionMethodDao.findMethodByMethodId((Long)node.getClientProperty("methodId"));
							for(PermissionMethod permissionMethod : methods){
								permissionMethodDao.delete(permissionMethod);
								System.out.println("==================delete from permission_method where method_id =" + permissionMethod.getPk().getMethodId());								
							}
						}
					}
				}
				// Neither DAO flushes inside save or delete, so the pending inserts and deletes
				// are flushed here before the window closes and the parent reloads.
				permissionMethodDao.getSession().flush();
				dao.getSession().flush();
				dispose();
				parent.fresh();
			}
		}
		
		private void cancelAction() {
			dispose();
		}
	}
	
	/**
	 * A modal dialog that edits the permission list. Parent ID and the Permission Node flag are
	 * editable; the id and level are not.
	 */
	class ManagePermissionUI extends JDialog {
		private BaseTable table;
		private PermissionToolUI parent;
		
		ManagePermissionUI(PermissionToolUI parent) {
			super(parent, "Manage Permission", true);
			this.parent = parent;
			// initTable runs first because init wraps the table field in a scroll pane, and
			// initData then fills it.
			initTable();
			init();
			initData();
		}		
		
		private void init() {
			setSize(800, 600);
			TWaverUtil.centerWindow(this);
			JPanel mainPane = new JPanel(new BorderLayout());
			mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			mainPane.add(new JScrollPane(table));
			getContentPane().add(mainPane);			
		}

		private void initData() {
			table.installTableData(new PermissionDAO().findAllPermissionWithoutPath());
		}
		
		private void initTable() {
			ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
			attributes.add(BaseTable.createClientProperty("permissionId", "Permission Id", false, String.class));
			attributes.add(BaseTable.createClientProperty("level", "Level", false, Integer.class));
			ElementAttribute attribute = BaseTable.createClientProperty("parentId", "Parent ID", true, String.class);
			// Parent ID cells are edited with PermissionToolUI's PermissionEditor instead of a
			// plain text cell.
			attribute.setEditorClass(PermissionToolUI.PermissionEditor.class.getName());
			attributes.add(attribute);
			attributes.add(BaseTable.createClientProperty("permission", "Permission Node", true, Boolean.class));		
			table = new BaseTable(attributes);
			table.getTableModel().sortColumn("bb2.permissionId", 1);
			table.setAutoResizeMode(twaver.table.TTable.AUTO_RESIZE_NEXT_COLUMN);
			table.setEditable(true);
			table.setTableBodyPopupMenuFactory(new TTablePopupMenuFactory() {
			public JPopupMenu getPopupMenu(final TTable table, MouseEvent evt) {
				JPopupMenu popupMenu = new JPopupMenu();
				JMenuItem deleteItem = new JMenuItem("Delete");
				deleteItem.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						deleteAction();
					}
				});				
				// Delete is enabled only when exactly one row is selected, because deleteAction
				// acts on a single selected element.
				if (table.getSelectedRowCount() != 1)
					deleteItem.setEnabled(false);
				else 
					deleteItem.setEnabled(true);
				popupMenu.add(deleteItem);
				return popupMenu;
			}});
		}
		
		private void deleteAction() {
			// The row's user object is the Permission entity that was loaded into the table.
			Permission permission = (Permission) table.getDataBox().getSelectionModel().lastElement().getUserObject();
			int result = JOptionPane.showConfirmDialog(this,
				"Sure to Delete Permission : " + permission.getPermissionId() + " ?",
				"Are you sure to continue", JOptionPane.YES_NO_OPTION);
			if (result == JOptionPane.YES_OPTION) {
				PermissionDAO permissionDao = new PermissionDAO();
				permissionDao.delete(permission);			
				// The deletion is flushed before the row is removed and the parent refreshed, so
				// the refresh reads the changed database.
				permissionDao.getSession().flush();
				table.getDataBox().removeSelectedElements();
				parent.fresh();
			}
		}
	}
	
	/**
	 * The binding lives in the container's ancestor-of-focused input map, so Enter works while
	 * focus is in any child. The false argument fires it on key press, not release.
	 */
	private static void setupEnterKey(JComponent component, JButton enterButton) {
		String ENTER_ACTION_KEY = "ENTER_ACTION_KEY";
	    int noModifiers = 0;  
	    KeyStroke enterKey = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, noModifiers, false);
	    InputMap inputMap = component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
	    inputMap.put(enterKey, ENTER_ACTION_KEY);
	    AbstractAction enterAction = new AbstractAction() {
	    	public void actionPerformed(ActionEvent e) {
	    		enterButton.doClick();
	    	}
	    };
	    component.getActionMap().put(ENTER_ACTION_KEY, enterAction);
	}
	
	/**
	 * The first entry is an empty string, selected by default, ahead of the module names.
	 */
	private static class ModuleComboBox extends JComboBox {
		public ModuleComboBox() {
			super(PermissionToolUI.MODULES.toArray(new String[0]));
			insertItemAt("", 0);
			setSelectedIndex(0);
		}
	}
	
	/**
	 * Maps a module name to the stem of its box class. Two names are special cases; otherwise a
	 * trailing "Access" or "Center" (both six characters) is cut off, so "SalesAccess" gives
	 * "Sales". Any other name gives "", which makes the class name just the package plus "Box".
	 */
	private static String getBoxNameFromModule(String module) {
		if ("CompanySettingsAccess".equalsIgnoreCase(module))
			return "Company";
		if ("WareHouseAccess".equalsIgnoreCase(module))
			return "Warehouse";
		if(module.endsWith("Access"))
			return module.substring(0,module.length() - 6);
		if(module.endsWith("Center"))
			return module.substring(0,module.length() - 6);
		return "";
	}
}
