/*
 * Base Swing screen that shows a paged, sortable list of value objects in a TWaver table. Each
 * page loads in a background task, either from a subclass's server queries or by slicing a
 * caller-supplied Vector. Field initialisation builds the table through getTable, which also turns
 * the ORDER_BY_ static fields of the VO class into per-column sort keys. The constructor then lays
 * out the panes and wires the paging buttons, and the first time the screen is shown initData
 * fetches a count, optional info-pane data and then one page. Every fetch first pushes the table's
 * current OrderBy through setOrderBY, and the onQuickSearchUI flag with searchText picks between
 * the normal queries and the quick-search ones.
 */
package com.obriren.bb2.gui.base;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPTable;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.OrderBy;
import com.obriren.bb2.gui.ClientConst;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.conf.ConfigurationBuilder;
import com.obriren.bb2.gui.conf.ConfigurationItem;
import com.obriren.bb2.gui.conf.TableConfiguration;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.print.PrintConfigParameters;
import com.obriren.bb2.gui.print.PrintFormatItem;
import com.obriren.bb2.gui.print.PrintJobSwingWorker;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.server.ServerActionUtil;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperTTreeTable;
import com.obriren.bb2.gui.swing.JTextAreaWithoutDoubleClickAction;
import com.obriren.bb2.gui.swing.OKButton;
import com.obriren.bb2.gui.swing.PagingNavigatorPane;
import com.obriren.bb2.gui.swing.PopupButtonMenuItem;

import free.FreeMenuItem;
import free.FreeSeparator;
import free.FreeUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.HierarchyBoundsAdapter;
import java.awt.event.HierarchyEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import jxl.write.WritableSheet;

import twaver.ElementAttribute;
import twaver.table.TTable;
import twaver.table.TTableAdapter;
import twaver.table.TTableColumn;
import twaver.table.TTableModel;
import twaver.table.TTableModelEvent;

/**
 * Subclasses must supply getVOClass, getTotalCount and queryFromServer(firstIndex, length), and
 * may override the hooks with defaults: quick search, info pane, header title, page sizes, table
 * configuration and printing.
 */
public abstract class AbstractListUI extends ClientUI
{
	public static String prefix = "bb2.";

	/**
	 * Last quick-search text; all paging actions pass it to quickQueryCurrentPage while
	 * onQuickSearchUI is true.
	 */
	protected String searchText = null;

	private TTable table = null;

	private ListOperationPane operationPane = null;

	private AbstractActionManager actionManager = null;

	JPanel mainPane = new JPanel();
	
	JPanel titlePane = new JPanel();
	
	JPanel linkButtonPane = new JPanel(new FlowLayout(FlowLayout.CENTER, 0,
			0));

	JPanel titleRightPane = new JPanel(new BorderLayout());
	
	protected ListUIInfoPane infoPane = null;
	
	BorderLayout titlePaneLayout = new BorderLayout(5, 5);

	JTextAreaWithoutDoubleClickAction titleArea = new JTextAreaWithoutDoubleClickAction();

	JPanel topPane = new JPanel(new BorderLayout(0, 10));
	
	JPanel topAddInfoPane = new JPanel(new BorderLayout(0,0));

	JScrollPane scroll = new JScrollPane();
	
	JPanel scrollPane = new JPanel(new BorderLayout(0, 0)) ;

	PagingNavigatorPane pagingPane = new PagingNavigatorPane();

	/**
	 * Java runs field initializers in declaration order, so this call creates the table while the
	 * object is being constructed. The call comes after table's own "= null" initializer, which
	 * keeps the new table. Overrides of getVOClass and createTable therefore run before the
	 * subclass's own fields are initialised.
	 */
	TTableModel model = (TTableModel) getTable().getModel();

	/**
	 * Set to true by onSearchButtonClicked; nothing in this class sets it back to false, so paging
	 * keeps using the quick-search queries afterwards.
	 */
	private boolean onQuickSearchUI = false;

	/**
	 * When non-null and non-empty, this Vector replaces the server as the data source: initData
	 * counts it and query pages through it with subList.
	 */
	private Vector dataArray = null;

	/**
	 * Raised when the table reports a sort-order change; longSort reloads only while it is set and
	 * then clears it.
	 */
	private boolean doLongSort = false;

	private JPanel searchPane = new JPanel();

	/**
	 * Per-index values and input components kept for callers; this class only stores them and
	 * hands them back.
	 */
	private Map<Integer, Object> valueMap = new HashMap<Integer, Object>();

	private Map<Integer, JComponent> componentMap = new HashMap<Integer, JComponent>();

	/**
	 * Guards the first load in componentShown so that showing the screen again does not reload it.
	 */
	private boolean initData = false;

	private Color descriptionTextColor = new Color(120,123,154);
	
	private Color descriptionBackgroundColor = new Color(226,228,229);
	
	/**
	 * Kept only for callers through getPrintTotalData and setPrintTotalData; nothing in this class
	 * reads it.
	 */
	private Object printTotalData ;
	
	public void setValue(int index, Object value)
	{
		valueMap.put(index, value);
	}

	public Object getValue(int index)
	{
		if (valueMap == null)
		{
			return null;
		} else
		{
			return valueMap.get(index);
		}
	}

	public void setInputComponent(int index, JComponent component)
	{
		componentMap.put(index, component);
	}

	public JComponent getCacheComponent(int index)
	{
		if (componentMap == null)
		{
			return null;
		} else
		{
			return componentMap.get(index);
		}
	}

	public boolean checkInput() throws ServerActionException
	{
		return true;
	}

	/**
	 * Replaces the title text in the centre of titlePane with searchPane, and revalidates
	 * searchPane whenever an ancestor is resized so its layout follows the window.
	 */
	public void showAdvancedSearchPane()
	{
		titlePane.remove(titleArea);
		titlePane.add(searchPane, BorderLayout.CENTER);
		searchPane.addHierarchyBoundsListener(new HierarchyBoundsAdapter()
		{
			public void ancestorResized(HierarchyEvent e)
			{
				searchPane.revalidate();
			}
		});
	}

	public boolean hasAdvancedSearchPane()
	{
		return true;
	}

	/**
	 * operationPane exists once the constructor has run, because initComponents creates it through
	 * getOperationPane.
	 */
	public void setSearchText(String searchText)
	{
		this.searchText = searchText;
		operationPane.setSearchText(searchText);
	}

	public AbstractListUI()
	{
		this(null, true);
	}

     public AbstractListUI(boolean needQuickSearch)
     {
         this(null,needQuickSearch);
     }
	public AbstractListUI(Vector dataArray)
	{
		this(dataArray, true);
	}

	/**
	 * Order matters: initComponents builds the panes and listeners that init wires into the paging
	 * pane. No data is loaded here; the first load waits for componentShown. When quick search is
	 * not wanted, its pane is removed from the operation pane after construction.
	 */
	public AbstractListUI(Vector dataArray, boolean needQuickSearch)
	{
		this.dataArray = dataArray;
		initComponents();
		init();
		setTitle(getHeaderTitle());
		ClientUtil.setupWindow(this);
		if (!needQuickSearch)
		{
			getOperationPane().deleteQuickSearchPane();
		}
	}
	
	/**
	 * Passes each column's display name through FreeUtil.getWrapStringForLongString with 6,
	 * changing only the header text and leaving the column data untouched.
	 */
	public static void resetTableHeaderDispalyName(TTable table){
		int columnCount = table.getColumnCount();
		for(int i=0;i<columnCount;i++){
			TTableColumn column = table.getColumnByIndex(i);
			column.setDisplayName(FreeUtil.getWrapStringForLongString(column.getDisplayName(), 6));
		}
	}

	/**
	 * Creates the table once. Every column is first made unsortable, so only columns matched to a
	 * static ORDER_BY_ field of the VO class become sortable, each with that field's value as its
	 * sort key. BaseListTable columns are matched by read method and HyperElementTable columns by
	 * client property key.
	 */
	public TTable getTable()
	{
		if (table == null)
		{
			table = createTable();
			table.putClientProperty("showHeaderTopLine", true);
			resetTableHeaderDispalyName(table);
			for (int i = 0; i < table.getColumnCount(); i++)
			{
				table.getColumnByIndex(i).setSortable(false);
			}
			try
			{
			    // Each key is expected to begin with ORDER_BY_; the code strips that prefix before
			    // comparing, and a shorter key would make substring throw, which the catch below
			    // reports.
			    Map<String, Object> sortMap = ReflectUtil.getAllStaticFieldValueMap(this.getVOClass());
			    if(sortMap!=null&&!sortMap.isEmpty()){
			        if(table instanceof BaseListTable){
	                    for(String key:sortMap.keySet()){
	                        BaseListTable listTable = ((BaseListTable)table);
	                        ConfigurationItem[] items = listTable.getConfigurationItems();
	                        boolean find = false;
	                        for(int i=0;i<items.length;i++){
	                            // Normalises a read method for matching: "getName" becomes
	                            // "GETNAME", then "NAME", which equals the key ORDER_BY_NAME after
	                            // its prefix is removed.
	                            String method = (items[i].getReadMethod()==null?"":items[i].getReadMethod().toUpperCase());
	                            if(method.startsWith("GET")){
	                                method = method.substring(3);
	                            }
	                            if(method.startsWith("IS")){
	                                method = method.substring(2);
	                            }
	                            if(method.equalsIgnoreCase(key.substring("ORDER_BY_".length(),key.length()))){
	                                // The sort value is stored by configuration-item index, which
	                                // this loop takes to be the same as the column index.
	                                listTable.getSortMap().put(i, (String)sortMap.get(key));
	                                listTable.getColumnByIndex(i).setSortable(true);
	                                find = true;
	                                break;
	                            }
                            }
	                        // Fallback when no exact match exists: the first read method
	                        // containing the stripped key, ignoring case, gets the sort value.
	                        if(!find){
    	                        for(int i=0;i<items.length;i++){
    	                            if(items[i].getReadMethod()!=null&&items[i].getReadMethod().toUpperCase().indexOf(key.substring("ORDER_BY_".length(),key.length()).toUpperCase())>=0){
    	                                listTable.getSortMap().put(i, (String)sortMap.get(key));
    	                                listTable.getColumnByIndex(i).setSortable(true);
    	                                break;
    	                            }
    	                        }
	                        }
	                    } 
			        }else if(table instanceof HyperElementTable){
			            HyperElementTable listTable = ((HyperElementTable)table);
			            boolean sortByColumnNumber = false;
			            for(String key:sortMap.keySet()){
			                // ORDER_BY_COLUMN_NUMBER with an empty value stops the key loop. Every
			                // "bb2."-keyed column then sorts by its 1-based position instead of by
			                // name matching.
			                if(key.equals("ORDER_BY_COLUMN_NUMBER")&&sortMap.get(key).toString().equals("")){
			                    sortByColumnNumber = true;
			                    break;
			                }
			                boolean find = false;
			                for(int i=0;i<listTable.getColumnCount();i++){
			                    TTableColumn tc = listTable.getColumnByIndex(i);
			                    ElementAttribute attribute = tc.getElementAttribute();
			                    if(attribute!=null&&attribute.isClientProperty()&&attribute.getClientPropertyKey().startsWith("bb2.")){
			                        String name = attribute.getClientPropertyKey().substring("bb2.".length());
					                // Underscores in the key stand for dots in the property key:
					                // ORDER_BY_OWNER_NAME matches the client property
					                // "bb2.owner.name".
					                if(name.equalsIgnoreCase(key.substring("ORDER_BY_".length(),key.length()).replaceAll("_", "."))){
					                    listTable.getSortByColumn().put(tc, (String)sortMap.get(key));
					                    tc.setSortable(true);
					                    find = true;
					                    break;
					                }
			                    }
			                }
                            // Same substring fallback as the BaseListTable case: the first bb2
                            // column whose key contains the converted name wins.
                            if(!find){
                                for(int i=0;i<listTable.getColumnCount();i++){
                                    TTableColumn tc = listTable.getColumnByIndex(i);
                                    ElementAttribute attribute = tc.getElementAttribute();
                                    if(attribute!=null&&attribute.isClientProperty()&&attribute.getClientPropertyKey().startsWith("bb2.")){
                                        String name = attribute.getClientPropertyKey().substring("bb2.".length()).toUpperCase();
                                        if(name.indexOf(key.substring("ORDER_BY_".length(),key.length()).replaceAll("_", ".").toUpperCase())>=0){
                                            listTable.getSortByColumn().put(tc, (String)sortMap.get(key));
                                            tc.setSortable(true);
                                            break;
                                        }
                                    }
                                }			                    
                            }
			            }
			            if(sortByColumnNumber){
	                        for(int i=0;i<listTable.getColumnCount();i++){
	                            TTableColumn tc = listTable.getColumnByIndex(i);
	                            ElementAttribute attribute = tc.getElementAttribute();
	                            if(attribute!=null&&attribute.isClientProperty()&&attribute.getClientPropertyKey().startsWith("bb2.")){
	                                // For example, the third column (index 2) gets the sort value
	                                // "3".
	                                listTable.getSortByColumn().put(tc, (i+1)+"");
	                                tc.setSortable(true);
	                            }
	                        }
			            }
			        } 
			    }
			}catch(Exception e){
				// A failure in the sort setup is shown to the user, and the table is still
				// returned with whatever columns were already marked sortable.
				ClientUtil.showException(this,e);
			}
		}
		return table;
	}

	/**
	 * Converts the zero-based current page into a row offset: page 2 with a page length of 30 asks
	 * for 30 rows starting at row 60.
	 */
	private void queryCurrentPage()
	{
		query(pagingPane.getCurrentPage() * pagingPane.getPageLength(),
				pagingPane.getPageLength());
	}

	/**
	 * A full reload: the count is fetched again and the current page is kept.
	 */
	public void refresh()
	{
		initData();
	}

	/**
	 * Loads one page of rows into the table.
	 */
	private void query(final int firstIndex, final int length)
	{
		// queryFromServer runs in the background task, and actionPerformed receives its Collection
		// as vo. A null result leaves the table as it is.
		new AbstractDetailThread(this)
		{
			public void actionPerformed(Object vo) throws Exception
			{
				Collection result = (Collection) vo;
				if (result != null)
				{
					// Holding this UI's monitor lets the closing notify reach a thread waiting on
					// the same object.
					synchronized (AbstractListUI.this)
					{
						if(table instanceof BaseListTable){
							((BaseListTable)table).setShowNoRecord(false);
							// BaseListTable rows are built here one by one from getRowData; the
							// Hyper tables take the whole collection through installTableData.
							model.clearPublishedData();
							Iterator it = result.iterator();
							while (it.hasNext())
							{
								Object item = it.next();
								Vector row = null;
								try
								{
									// A row that fails to build is still added, as a null row, so
									// the row count matches the result.
									row = getRowData(item);
								} catch (Exception ex)
								{
									ex.printStackTrace();
								}
								model.addRow(row);
							}
							((BaseListTable)table).packColumns();
						}else if(table instanceof HyperTTreeTable){
							((HyperTTreeTable)table).setShowNoRecord(false);
							((HyperTTreeTable)table).installTableData(result);
						}else if(table instanceof HyperElementTable){
							((HyperElementTable)table).setShowNoRecord(false);
							((HyperElementTable)table).installTableData(result);
						}
						// Each new page starts scrolled to the top with the table focused.
						ClientUtil.scrollOnTop(scroll);
						table.requestFocus();

						synchronized (AbstractListUI.this)
						{
							// Wakes one thread waiting on this object's monitor once the page has
							// been installed.
							AbstractListUI.this.notify();
						}
					}
				}
			}

			public Object queryFromServer() throws ServerActionException
			{
				Collection result = null;
				if (dataArray != null && !dataArray.isEmpty())
				{
					// Clamps the slice to the Vector: with 45 items, firstIndex 30 and length 30,
					// the slice covers 30 to 45, which is 15 rows.
					int startIndex = Math.max(0, Math.min(dataArray.size(),
							firstIndex));
					int toIndex = Math.min(dataArray.size(), firstIndex
							+ length);
					result = dataArray.subList(startIndex, toIndex);
				} else
				{
					// The table's current OrderBy is handed to ServerActionUtil before the server
					// call, so the page is fetched in the order the table shows.
					setOrderBY();
					result = AbstractListUI.this.queryFromServer(firstIndex, length);
				}

				return result;
			}
		}.execute();
	}

	/**
	 * Builds one table row by walking the BaseListTable configuration items in order, one cell per
	 * item, each cell chosen by the form of the item's read method. The value object itself is
	 * appended as a final hidden element, which the double-click handler reads back as the last
	 * element of the row.
	 */
	private Vector getRowData(Object vo) throws Exception
	{
		Vector<Object> row = new Vector<Object>();
		ConfigurationItem[] items = ((BaseListTable) table)
				.getConfigurationItems();
		for (int i = 0; i < items.length; i++)
		{
			ConfigurationItem item = items[i];
			// A missing or empty read method gives an empty cell, which keeps the cells aligned
			// with the columns.
			if (item.getReadMethod() == null || item.getReadMethod().equals(""))
			{
				row.addElement("");
				continue;
			}
			// "PropetyConstruct:" is 17 characters long. The rest names a class, and a name
			// without a dot is looked up in the conf.construct package. The class is created with
			// no arguments and its construct(vo) gives the cell.
			if (item.getReadMethod().startsWith("PropetyConstruct:"))
			{
				String keyName = item.getReadMethod().substring(17);
				if (keyName.indexOf(".") < 0)
				{
					keyName = "com.obriren.bb2.gui.conf.construct." + keyName;
				}
				Object helper = ReflectUtil.createInstance(keyName,
						new Object[0]);
				row.addElement(ClientUtil
						.getObjectWithoutNull(((PropetyConstruct) helper)
								.construct(vo)));
				continue;
			}

			// Checked before the general ":" test below, since this form contains colons too.
			// "Object:Cls:a.b+\"x\"" builds Cls with the arguments vo.a.b and "x".
			if (item.getReadMethod().startsWith("Object:"))
			{
				String keyName = item.getReadMethod().substring(7);
				int index = keyName.indexOf(':');
				String className = keyName.substring(0, index);
				String paramName = keyName.substring(index + 1);
				String[] paramNames = paramName.split("\\+");
				Object[] param = new Object[paramNames.length];
				for (int j = 0; j < paramNames.length; j++)
				{
					param[j] = getSubObject(vo, paramNames[j]);
				}
				row.addElement(ClientUtil.getObjectWithoutNull(ReflectUtil
						.createInstance(className, param)));
				continue;
			}
			
			// Without a colon, the read method is a getter path. With one (and none of the
			// prefixes above), the whole string is treated as an i18n key.
			if (item.getReadMethod().indexOf(":") == -1)
			{
				if (item.getReadMethod().indexOf("+") == -1)
				{
					String methodName = item.getReadMethod();
					StringTokenizer token = new StringTokenizer(methodName, ".");
					String thisMethodName = null;
					Method thisMethod = null;
					Object thisObject = vo;
					// Walks a dotted chain of no-argument methods: "getOwner.getName" calls
					// getOwner on vo and then getName on the result. Reflection failures propagate
					// to the caller, which prints them and adds a null row.
					while (token.hasMoreTokens())
					{
						thisMethodName = token.nextToken();
						// A null anywhere in the chain ends the walk with an empty cell instead of
						// throwing.
						if (thisObject == null)
						{
							thisObject = "";
							break;
						}
						if (thisMethodName.equalsIgnoreCase(""))
						{
							break;
						}
						// A token starting with a quote is a literal: "\"n/a\"" yields n/a, and
						// the rest of the path is ignored.
						if (!thisMethodName.startsWith("\""))
						{
							thisMethod = thisObject.getClass().getMethod(
									thisMethodName);
							thisObject = thisMethod.invoke(thisObject);
						} else
						{
							String str = thisMethodName;
							str = str.substring(1);
							if (str.endsWith("\""))
							{
								str = str.toString().substring(0,
										str.length() - 1);
							}
							thisObject = str;
							break;
						}
					}
					row.addElement(ClientUtil
							.getObjectWithoutNull(thisObject));
				} else
				{
					// A "+" joins parts into one string. Parts wrapped in angle brackets are
					// copied verbatim, quoted parts lose their quotes, and any other part is a
					// getter chain whose null result adds nothing.
					String text = "";
					StringTokenizer token = new StringTokenizer(item.getReadMethod(), "+");
					while (token.hasMoreTokens())
					{
						String thisText = token.nextToken();
						if (thisText.trim().startsWith("<") && thisText.trim().endsWith(">"))
						{
							text += thisText;
							continue;
						}
						if (thisText.startsWith("\""))
						{
							String str = thisText.substring(1);
							if (str.endsWith("\""))
							{
								str = str.toString().substring(0, str.length() - 1);
							}
							text += str;
						} else
						{
							// Unlike the single-path form, this chain has no null check between
							// calls, so a null in the middle of a path throws.
							String methodName = thisText;
							StringTokenizer tokenText = new StringTokenizer(methodName, ".");
							String thisMethodName = null;
							Method thisMethod = null;
							Object thisObject = vo;
							while (tokenText.hasMoreTokens())
							{
								thisMethodName = tokenText.nextToken();
								thisMethod = thisObject.getClass().getMethod(
										thisMethodName);
								thisObject = thisMethod.invoke(thisObject);
							}
							text += (thisObject == null ? "" : thisObject
									.toString());
						}
					}
					row.addElement(text);
				}
			} else
			{
				row.addElement(ConfigurationBuilder.getI18NValue(item.getReadMethod()));
			}
		}
		// Must stay last: rowClicked takes rowData.get(size - 1) as the value object.
		row.add(vo);
		return row;
	}

	/**
	 * Resolves one argument for the "Object:" form. A fully quoted key returns its inner text;
	 * otherwise each dot-separated name is read as a bean value. The result is null as soon as any
	 * step is null, or when an exception is printed.
	 */
	private Object getSubObject(Object subObject, String key)
	{
		if (key.startsWith("\"") && key.endsWith("\""))
		{
			return key.substring(1, key.lastIndexOf("\""));
		}
		try
		{
			String[] keys = key.split("\\.");
			for (int i = 0; i < keys.length; i++)
			{
				subObject = ReflectUtil.getObjectBeanValue(subObject, keys[i]);
				if(subObject==null){
					return null;
				}
			}
			return subObject;
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Fetches the total count, then loads the current page.
	 */
	public void initData()
	{
		// Two background steps in order: the count first, then, when there are rows, the info-pane
		// data and the current page. Non-Integer results are ignored.
		new AbstractDetailThread(this)
		{
			public void actionPerformed(Object vo) throws Exception
			{
				if (!(vo instanceof Integer))
				{
					return;
				}
				int count = ((Integer) vo).intValue();
				// The header is refreshed on every load, so its creation timestamp shows when the
				// data was last fetched.
				if (!ClientUtil.isNullObject(getHeaderTitle()))
				{
					setTitle(getHeaderTitle());
					setHeaderTitle(getHeaderTitle());
				}
				pagingPane.setTotalCount(count);
				
				// With zero rows the print button is disabled.
				operationPane.getPrintButton().setEnabled(count!=0);
				
				if (count > 0)
				{
					if (hasInfoPane())
					{
						// The info-pane data is fetched before the page query. A null result hides
						// the pane; otherwise the pane is shown and filled before the page loads.
						new AbstractDetailThread(AbstractListUI.this)
						{
							public void actionPerformed(Object vo)
									throws Exception
							{
								if (!ClientUtil.isNullObject(vo))
								{
										((JPanel) infoPane).setVisible(true);
										mainPane.invalidate();
										infoPane.setData(vo);
										ClientUtil
												.setupWindow(((JPanel) infoPane));
								} else
								{
									if (infoPane != null)
									{
										((JPanel) infoPane).setVisible(false);

										mainPane.invalidate();
									}
								}

								// Reloads the current page, not the first one; sort changes go
								// through longSort, which resets the page to zero first.
								if (!onQuickSearchUI)
								{
									queryCurrentPage();
								} else
								{
									quickQueryCurrentPage(searchText);
								}

							}

							public Object queryFromServer()
									throws ServerActionException
							{
								Object vo = getInfoPaneData();
								return vo;
							}

						}.execute();
					} else
					{
						if (!onQuickSearchUI)
						{
							queryCurrentPage();
						} else
						{
							quickQueryCurrentPage(searchText);
						}
					}
				} else
				{
					// No rows: the info pane is hidden and emptied, the table cleared and its
					// no-record state switched on.
					if (infoPane != null)
					{
						((JPanel) infoPane).setVisible(false);
						infoPane.setData(null);
						mainPane.invalidate();
					}
					table.getTableModel().clearRawData();
					if(table instanceof BaseListTable){
						((BaseListTable)table).setShowNoRecord(true);
					}else if(table instanceof HyperElementTable){
						((HyperElementTable)table).setShowNoRecord(true);
					}else if(table instanceof HyperTTreeTable){
						((HyperTTreeTable)table).setShowNoRecord(true);
					}
					
					// query never runs on this path, so the waiting thread is notified here
					// instead.
					synchronized (AbstractListUI.this)
					{
						AbstractListUI.this.notify();
					}
				}
				SwingUtilities.invokeLater(new Runnable(){
					public void run()
					{
						AbstractListUI.this.requestFocus();
					}
				});

			}

			public Object queryFromServer() throws ServerActionException
			{
				int count = 0;
				// An empty supplied Vector counts as no supplied data, and the server is queried
				// instead.
				if (dataArray != null && !dataArray.isEmpty())
				{
					count = dataArray.size();
				} else
				{
					setOrderBY();
					
					if (!onQuickSearchUI)
					{
						count = getTotalCount();
					} else
					{
						count = getCountOnQuickSearch(searchText);
					}
				}
				return count;
			}

		}.execute();
	}

	/**
	 * Lays out the screen. From the top down: the title, the paging pane beside the operation
	 * pane, the info pane at the top or bottom, and the table in a scroll pane in the centre. The
	 * paging pane built by the field initializer is replaced with one bounded by getMinPageSize
	 * and getMaxPageSize. Then the double-click, sort and Control-release handlers are installed.
	 */
	private void initComponents()
	{
		// pagingPane
		pagingPane = new PagingNavigatorPane(this.getMinPageSize(),this.getMaxPageSize());
		titleArea.setText(getHeaderTitle());

		mainPane.setLayout(new BorderLayout(0, 0));
		mainPane
				.setBorder(BorderFactory.createEmptyBorder(
						10,
						10,
						0,
						10));
		
		if(VersionManager.isFreeVersion()){
			JLabel lbCorner = new JLabel();
			lbCorner.setOpaque(true);
			lbCorner.setBackground(descriptionBackgroundColor);
			scroll.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
			scroll.setCorner(ScrollPaneConstants.UPPER_RIGHT_CORNER, lbCorner);
		}
		
		scrollPane.add(scroll,BorderLayout.CENTER);
		
		mainPane.add(scrollPane, BorderLayout.CENTER);

		topPane.add(pagingPane, BorderLayout.CENTER);

		// getOperationPane creates the ListOperationPane lazily here, passing this UI, so it
		// exists before init and before setSearchText is used.
		topPane.add(getOperationPane(), BorderLayout.EAST);

		// The paging pane is given the operation pane's height so the two line up in topPane.
		ClientUtil.setPreferredHeight(pagingPane,
				getOperationPane().getPreferredSize().height);
		titlePane.setLayout(titlePaneLayout);
		titlePane.add(titleArea, BorderLayout.CENTER);
		titlePane.add(titleRightPane,BorderLayout.WEST);
		titleRightPane.add(linkButtonPane,BorderLayout.EAST);
		if(hasInfoPane()){
			this.infoPane = this.getInfoPane();
			if (infoPane != null)
			{
				// An info pane at "North" sits just below topPane, one at "South" sits below the
				// table, and any other location string leaves it out of the layout.
				if("North".equalsIgnoreCase(infoPane.getLayoutLocation())){
					topAddInfoPane.add((JPanel) infoPane, BorderLayout.SOUTH);
				}else if("South".equalsIgnoreCase(infoPane.getLayoutLocation())){
					mainPane.add((JPanel) infoPane, BorderLayout.SOUTH);				
				}
			}			
		}
		if(hasTitlePane()){
			topPane.add(titlePane, BorderLayout.NORTH);
		}
		titleArea.setEditable(false);
		titleArea.setLineWrap(true);
		titleArea.setWrapStyleWord(true);
		
		if(VersionManager.isFreeVersion()){
			titleArea.setForeground(descriptionTextColor);
			titleArea.setBackground(descriptionBackgroundColor);
			titleArea.setOpaque(false);
			titleArea.setBorder(BorderFactory.createEmptyBorder(0,3,0,5));	
			titleArea.setEditable(false);
            titleArea.setFont(FreeUtil.getFont13Bold());
		}else{
			titleArea.setOpaque(false);
			titleArea.setBorder(BorderFactory.createEmptyBorder(0,3,0,5));
			
			titleArea.setForeground(new JLabel().getForeground());
		}
		ClientUtil.setBoldFont(titleArea);
		
		topAddInfoPane.add(topPane);
		
		mainPane.add(topAddInfoPane, BorderLayout.NORTH);
		// table was already created by the model field initializer, so it is non-null here.
		scroll.getViewport().add(table, null);
		add(mainPane, BorderLayout.CENTER);
		table.getTableModel().addTableListener(new TTableAdapter()
		{
			public void rowClicked(int clickCount, Vector rowData,
					int columnIndex)
			{
				// Reads the actionManager field directly, so a double-click opens a detail only
				// after getActionManager has created the manager.
				if (clickCount == 2 && actionManager != null
						&& actionManager.hasDetailUI())
				{
					final Object vo;
					// Recovers the value object: a BaseListTable keeps it as the last row element
					// (see getRowData), while the Hyper tables look up the element for the row.
					if(table instanceof BaseListTable){
						int size = rowData.size();
						vo = rowData.get(size - 1);
					}else if(table instanceof HyperTTreeTable){
						vo = ((HyperTTreeTable)table).getElementByRowData(rowData).getUserObject();
					}else if(table instanceof HyperElementTable){
						vo = ((HyperElementTable)table).getElementByRowData(rowData).getUserObject();
					}else{
						vo = null;
					}
					// When showWaiting is true the detail UI is built in a background task;
					// otherwise it is built on the calling thread and errors are shown on the
					// table.
					if (actionManager.showWaiting())
					{
						new AbstractDetailThread(AbstractListUI.this)
						{
							public void actionPerformed(Object vo)
									throws Exception
							{
								ClientUI detailUI = (ClientUI) vo;
								ClientUtil.installRefreshFlag(detailUI,
										AbstractListUI.this);
								MainUI.getInstance().showTab(detailUI);
							}

							public Object queryFromServer()
									throws ServerActionException
							{
								return actionManager.getDetailUI(vo);
							}

						}.execute();
					} else
					{
						try
						{
							ClientUI detailUI = actionManager.getDetailUI(vo);
							ClientUtil.installRefreshFlag(detailUI,
									AbstractListUI.this);
							MainUI.getInstance().showTab(detailUI);
						} catch (ServerActionException e)
						{
							ClientUtil.showException(table, e);
						}
					}
				}
			}
		});
		// Local sorting is off, so a header click changes only the OrderBy, and longSort fetches
		// the rows again from the server in that order.
		table.setLocalSortable(false);
		table.addTableListener(new TTableAdapter()
		{
			public void tableDataChanged(TTableModelEvent event)
            {
                // 6: the sort order of the table changed
                if (event.getType() == 6)
                {
                    doLongSort = true;
                    // A multi-column sort sets the flag but waits; the reload happens when Control
                    // is released, which the key binding below turns into a longSort call.
                    if (!event.isMultiColumnSort())
                    {
                        longSort();
                    }
                }
            }
		});

		String CONTROL_ACTION_KEY = "CONTROL_ACTION_KEY";
		// The third argument true makes this a key-release stroke. The WHEN_IN_FOCUSED_WINDOW map
		// makes it fire wherever focus is in the window.
		KeyStroke controlKey = KeyStroke.getKeyStroke(KeyEvent.VK_CONTROL, 0,
				true);
		InputMap inputMap = mainPane
				.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		inputMap.put(controlKey, CONTROL_ACTION_KEY);
		AbstractAction contolAction = new AbstractAction()
		{
			public void actionPerformed(ActionEvent e)
			{
				longSort();
			}
		};
		mainPane.getActionMap().put(CONTROL_ACTION_KEY, contolAction);
		
		if(VersionManager.isFreeVersion()){
			pagingPane.getGotoTextField().setBackground(Color.white);
		}
	}

	/**
	 * Goes back to the first page and reloads in the new order. Clearing the flag afterwards makes
	 * a Control release without a pending sort change do nothing.
	 */
	private void longSort()
	{
		if (doLongSort)
		{
			getPagingPane().setCurrentPage(0);
			initData();
			doLongSort = false;
		}
	}

	/**
	 * Only the three known table types have an OrderBy; for any other type, null is passed to
	 * ServerActionUtil.
	 */
	public void setOrderBY()
	{
		OrderBy orderBy = null;
		if(table instanceof BaseListTable){
			orderBy = ((BaseListTable) table).getOrderBy();
		}else if(table instanceof HyperElementTable){
			orderBy = ((HyperElementTable)table).getOrderBy();
		}else if(table instanceof HyperTTreeTable){
			orderBy = ((HyperTTreeTable)table).getOrderBy();
		}
		ServerActionUtil.setOrderBy(orderBy);
	}
	
	public boolean hasTitlePane(){
		return true;
	}

	
	/**
	 * Wires the paging buttons and the first data load.
	 */
	private void init()
	{
		// first page
		ActionListener firstAction = new ActionListener()
		{
			// Each paging action picks the normal or quick-search query from onQuickSearchUI,
			// passing the stored searchText.
			public void actionPerformed(ActionEvent e)
			{
				pagingPane.setCurrentPage(0);
				if (!onQuickSearchUI)
				{
					queryCurrentPage();
				} else
				{
					quickQueryCurrentPage(searchText);
				}
			}
		};
		// The second argument picks the paging button: 0 first, 1 last, 2 next, 3 previous, 4
		// go-to.
		pagingPane.setActionListener(firstAction, 0);

		// previous page
		ActionListener priorAction = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (pagingPane.getCurrentPage() <= 0)
				{
					return;
				}
				pagingPane.setCurrentPage(pagingPane.getCurrentPage() - 1);
				if (!onQuickSearchUI)
				{
					queryCurrentPage();
				} else
				{
					quickQueryCurrentPage(searchText);
				}
			}
		};
		pagingPane.setActionListener(priorAction, 3);

		// next page
		ActionListener nextAction = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				int count = pagingPane.getTotalCount();
				// Stops when the current page already reaches the end: with 45 rows and a page
				// length of 30, page 0 moves on, but on page 1 (45 <= 60) nothing happens.
				if (count <= (pagingPane.getCurrentPage() + 1)
						* pagingPane.getPageLength())
				{
					return;
				}
				pagingPane.setCurrentPage(pagingPane.getCurrentPage() + 1);
				if (!onQuickSearchUI)
				{
					queryCurrentPage();
				} else
				{
					quickQueryCurrentPage(searchText);
				}
			}
		};
		pagingPane.setActionListener(nextAction, 2);

		// last page
		ActionListener lastAction = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				int count = pagingPane.getTotalCount();
				if (count <= (pagingPane.getCurrentPage() + 1)
						* pagingPane.getPageLength())
				{
					return;
				}
				// The last zero-based page holds the final row: (45 - 1) / 30 = 1, and 60 rows
				// also give (59) / 30 = 1.
				int page = (count - 1) / pagingPane.getPageLength();
				pagingPane.setCurrentPage(page);

				if (!onQuickSearchUI)
				{
					queryCurrentPage();
				} else
				{
					quickQueryCurrentPage(searchText);
				}
			}
		};
		pagingPane.setActionListener(lastAction, 1);

		// go to the typed page
		ActionListener gotoAction = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String text = pagingPane.getGotoTextField().getText().trim();
				int newCurrentPage = 1;

				try
				{
					newCurrentPage = Integer.valueOf(text);
					// Typed page numbers are 1-based and clamped to 1..getPageCount: typing 5 with
					// 3 pages goes to page 3, which is index 2.
					newCurrentPage = newCurrentPage < 1 ? 1 : newCurrentPage;
					newCurrentPage = newCurrentPage > pagingPane.getPageCount() ? pagingPane
							.getPageCount()
							: newCurrentPage;
				} catch (NumberFormatException ex)
				{
					// Non-numeric input shows a message and puts the current 1-based page back
					// into the field without querying.
					CommonUI.showMessage(AbstractListUI.this, GeneralUtil
							.getString("AbstractListUI.InvalidNumber", text));
					pagingPane.getGotoTextField().setText(
							pagingPane.getCurrentPage() + 1 + "");
					return;
				}

				pagingPane.setCurrentPage(newCurrentPage - 1);
				if (!onQuickSearchUI)
				{
					queryCurrentPage();
				} else
				{
					quickQueryCurrentPage(searchText);
				}
			}
		};
		pagingPane.setActionListener(gotoAction, 4);

		// Reads the field directly, so the tip appears only if the action manager was already
		// created at this point.
		if (actionManager != null && actionManager.hasDetailUI())
		{
			table.setToolTipText(BB2Translator.getString("AbstractListUI.TableTip"));
		}

		
		addComponentListener(new ComponentAdapter()
		{

			public void componentShown(ComponentEvent e)
			{
				// The first load waits until the screen is shown; later shows keep the data and
				// reload only through refresh or paging.
				if (!initData)
				{
					initData = true;
					initData();
				}
			}

		});
		
	}

	/**
	 * Created on first use through createActionManager, which returns a DefaultActionManager
	 * unless overridden.
	 */
	public AbstractActionManager getActionManager()
	{
		if (actionManager == null)
		{
			actionManager = createActionManager();
		}
		return actionManager;
	}

	public ListOperationPane getOperationPane()
	{
		if (operationPane == null)
		{
			operationPane = new ListOperationPane(this);
		}
		return operationPane;
	}

	/**
	 * The header gets the translated "created" wording and the current time. A title ending in "."
	 * gets a space before it, and any other title gets ". " and the other translation key. The
	 * title must be non-null.
	 */
	public void setHeaderTitle(String headerTitle)
	{
		if(headerTitle.endsWith(".")){
			titleArea.setText(headerTitle + " "+BB2Translator.getString("AbstractListUI.Created")+" "
					+ ClientUtil.getTimeLocalString(BB2TimeFactory.getBB2Time()));
		}else{
			titleArea.setText(headerTitle + ". "+BB2Translator.getString("AbstractListUI.2Created")+" "
					+ ClientUtil.getTimeLocalString(BB2TimeFactory.getBB2Time()));
		}
	}

	public PagingNavigatorPane getPagingPane()
	{
		return pagingPane;
	}

	public JPanel getMainPane()
	{
		return mainPane;
	}

	/**
	 * Removes the title pane from topPane for good; later calls of getMainPane also return the
	 * panel without a title.
	 */
	public JPanel getMainPaneWithoutTitle()
	{
		topPane.remove(titlePane);
		return mainPane;
	}

	/**
	 * A configuration file name wins; otherwise the table comes from the VO class, with items if
	 * given, or from tableConf and items when tableConf is set. A null VO class gives null.
	 */
	protected TTable createTable()
	{
		Class clazz = getVOClass();
		if (clazz != null)
		{
			String confFileName = getConfFileName();
			ConfigurationItem[] items = getTableConfigurationItems();
			TableConfiguration tableConf = getTableConfiguration();

			if (confFileName != null)
			{
				return new BaseListTable(confFileName);
			} else if (items == null && tableConf == null)
			{
				return new BaseListTable(clazz);
			} else if (tableConf == null)
			{
				return new BaseListTable(clazz, items);
			} else
			{
				return new BaseListTable(tableConf, items);
			}
		}
		return null;
	}

	/**
	 * Returns a new table from createTable, without the header wrapping or sort-column setup that
	 * getTable applies.
	 */
	public TTable getCloneTable()
	{
		return createTable();
	}

	protected ConfigurationItem[] getTableConfigurationItems()
	{
		return null;
	}

	protected TableConfiguration getTableConfiguration()
	{
		return null;
	}

	protected String getPopupMenuFileName()
	{
		Class clazz = getClass();
		String str = clazz.getName();
		// Anonymous and inner subclasses fall back to the nearest superclass whose name has no
		// "$".
		while (str.indexOf("$") != -1)
		{
			clazz = clazz.getSuperclass();
			str = clazz.getName();
		}
		// For example, com.x.UserUI$1 resolves to com.x.UserUI and gives
		// "/com/x/UserUIPopupMenu.xml".
		str = str.replace('.', '/');
		String result = "/" + str + "PopupMenu.xml";
		return result;
	}

	protected AbstractActionManager createActionManager()
	{
		return new DefaultActionManager(this);
	}

	public PopupButtonMenuItem[] getPopupButtonMenuItems()
	{
		return null;
	}

	public abstract Collection queryFromServer(int firstIndex, int length)
			throws ServerActionException;

	public abstract int getTotalCount() throws ServerActionException;

	public String getHeaderTitle()
	{
		return "";
	}

	protected abstract Class getVOClass();

	protected String getConfFileName()
	{
		return null;
	}

	/**
	 * A null text is ignored. Otherwise the screen switches to quick-search mode at page 0,
	 * fetches the matching count, sets the paging total and print button, then loads the first
	 * page.
	 */
	protected void onSearchButtonClicked(final String searchText)
			throws ServerActionException
	{
		if(searchText==null){
			return;
		}
		onQuickSearchUI = true;
		this.searchText = searchText;
		pagingPane.setCurrentPage(0);

		new AbstractDetailThread(this)
		{
			public void actionPerformed(Object vo) throws Exception
			{
				if (vo instanceof Integer)
				{
					int count = ((Integer) vo).intValue();
					pagingPane.setTotalCount(count);
					
					operationPane.getPrintButton().setEnabled(count!=0);
					
					quickQueryCurrentPage(searchText);
				}
			}

			public Object queryFromServer() throws ServerActionException
			{
				setOrderBY();
				return getCountOnQuickSearch(searchText);
			}

		}.execute();
	}

	public boolean isOnQuickSearchUI()
	{
		return onQuickSearchUI;
	}

	public String getSearchText()
	{
		return searchText;
	}

	/**
	 * The page load runs in the background while the quick-search title is set right away.
	 * Exceptions are printed and not shown to the user.
	 */
	void quickQueryCurrentPage(String searchText)
	{
		try
		{
			quickQuery(searchText, pagingPane.getCurrentPage()
					* pagingPane.getPageLength(), pagingPane.getPageLength());

			String title = getQuickSearchTitle(searchText);
			setTitle(title);
			setHeaderTitle(title);
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	private void quickQuery(final String searchText, final int firstIndex,
			final int length) throws Exception
	{
		// The table is cleared on the calling thread before the fetch starts, so while it runs the
		// old rows are already gone.
		model.clearPublishedData();

		new AbstractDetailThread(this)
		{
			public void actionPerformed(Object vo) throws Exception
			{
				Collection result = (Collection) vo;
				if (result != null)
				{
					
					if(table instanceof BaseListTable){
						((BaseListTable)table).setShowNoRecord(false);
						Iterator it = result.iterator();
						while (it.hasNext())
						{
							Object item = it.next();
							Vector row = null;
							try
							{
								row = getRowData(item);
							} catch (Exception ex)
							{
								ex.printStackTrace();
							}
							model.addRow(row);
						}
						((BaseListTable)table).packColumns();
						
					}else if(table instanceof HyperTTreeTable){
						((HyperTTreeTable)table).installTableData(result);
					}else if(table instanceof HyperElementTable){
						((HyperElementTable)table).installTableData(result);
					}
				}

				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						table.requestFocus();
					}
				});

			}

			public Object queryFromServer() throws ServerActionException
			{
				setOrderBY();
				return getDataOnQuickSearch(searchText, firstIndex, length);
			}

		}.execute();
	}

	/**
	 * An empty Vector counts as not supplied, the same test that initData and query apply.
	 */
	public boolean isUserSuppliedSource()
	{
		if (dataArray != null && !dataArray.isEmpty())
		{
			return true;
		}
		return false;
	}

	public Vector getUserSuppliedData()
	{
		return dataArray;
	}

	public int getUserSuppliedDataCount()
	{
		return dataArray.size();
	}

	/**
	 * Default quick-search hooks: a null page adds nothing, and a count of 0 stops the next and
	 * last buttons.
	 */
	public Collection getDataOnQuickSearch(String searchText, int firstIndex,
			int maxLength) throws ServerActionException
	{
		return null;
	}

	public int getCountOnQuickSearch(String searchText)
			throws ServerActionException
	{
		return 0;
	}

	public String getQuickSearchTitle(String searchText)
	{
			return "";
	}
	public String getQuickSearchText()
	{
		return searchText;
	}
	protected int getMaxPageSize()
	{
        return ClientConst.DEFAULT_MAX_PAGE_SIZE;
    }
	/**
	 * Default smallest page size passed to PagingNavigatorPane; the largest comes from
	 * ClientConst.
	 */
	protected int getMinPageSize()
	{
	    return 30;
	}
	/**
	 * When this returns true, getInfoPane is asked for the pane during layout and getInfoPaneData
	 * is fetched before each page load.
	 */
	protected boolean hasInfoPane(){
		return false;
	}
	public ListUIInfoPane getInfoPane(){
		return null;
	}
	public Object getInfoPaneData() throws ServerActionException{
		return null;
	}

	/**
	 * Link buttons are added left to right into the centred FlowLayout panel beside the title.
	 */
	public void addLinkButton(String btnName,ActionListener l){
		BB2UIButton btn = new BB2UIButton(btnName,null);
		btn.setForeground(Color.blue);
		btn.setHorizontalAlignment(SwingConstants.CENTER);
		btn.addActionListener(l);
		linkButtonPane.add(btn);
	}
	
	public JScrollPane getMainTableScroll(){
		return this.scroll;
	}
	
	public JPanel getTitlePane()
	{
		return titlePane;
	}

	public Font getValueFont(){
		return null;
	}

	public Font getColunmFont(){
		return null;
	}

	public PrintPageEvents getPageEvent() throws Exception
	{
		return new PrintPageEvents(this.getHeaderTitle(),true);
	}

	public int getTopMargin(){
		return 98;
	}
	
	public PrintFormatItem getDefaultPrintFormat(){
	    return PrintFormatItem.PDF_FORMAT;
	}

	public Object getPrintTotalData()
	{
		return printTotalData;
	}

	public void setPrintTotalData(Object printTotalData)
	{
		this.printTotalData = printTotalData;
	}

	public JPanel getScrollPane()
	{
		return scrollPane;
	}

	public JScrollPane getScroll()
	{
		return scroll;
	}
	
	public boolean printTotalXLSTwoTimes(){
		return true;
	}
	
	/**
	 * Delegates only to a DefaultListUITotalInfoPane. Otherwise nothing is written and currentRow
	 * comes back unchanged, so the caller's row position does not move.
	 */
	public int printTotalXLS(int currentRow,WritableSheet sheet, Object infoPaneData,PrintJobSwingWorker worker) throws Exception{
		if(infoPane instanceof DefaultListUITotalInfoPane){
			return ((DefaultListUITotalInfoPane)infoPane).printTotalXLS(currentRow, sheet, infoPaneData,worker);
		}
		return currentRow;
	}
	
	/**
	 * Returns 0 when the info pane is not a DefaultListUITotalInfoPane, and nothing is added to
	 * the table.
	 */
	public int printTotalPdf(PdfPTable table,Object total,PrintJobSwingWorker worker) throws Exception{
		if(infoPane instanceof DefaultListUITotalInfoPane){
			return ((DefaultListUITotalInfoPane)infoPane).printTotalPdf(table, total,worker);
		}
		return 0;
	}

	public JPanel getSearchPane()
	{
		return searchPane;
	}

	public boolean isCustomPrint()
	{
		return false;
	}
	
	public void addPdfContent(Document document,PrintConfigParameters printParas) throws Exception{
		
	}
	public void addXlsContent(WritableSheet sheet, PrintConfigParameters printParas, int currentRow)throws Exception{
		
	}

	public void setInfoPane(ListUIInfoPane infoPane) {
		this.infoPane = infoPane;
	}
	
	public ListUIInfoPane getListUIInfoPane(){
		return this.infoPane;
	}

	/**
	 * Builds a header popup with one check box per published column, opened by a popup-trigger
	 * click on the header. It applies the visibility saved for this screen, and OK writes the
	 * choices back as "true"/"false" per column key. A table that is neither BaseListTable nor
	 * HyperElementTable gets only the title entry.
	 */
	public JPopupMenu createTableColumnSelectionMenu(final TTable table)
	{
		final JPopupMenu menu = new JPopupMenu();
		FreeMenuItem item = new FreeMenuItem();
		item.setText("Select Columns To Show");
		menu.add(item);
		menu.add(new FreeSeparator());
		OKButton btnOK = new OKButton();
		
		int tableType = 0;
		if (table instanceof HyperElementTable){
		    tableType = 1;
		}
		
		ConfigurationItem[] items = (ConfigurationItem[])null;
		if (tableType == 0)
		{
		    if (table instanceof BaseListTable){
		        items = ((BaseListTable) table).getConfigurationItems();
		    } else {
		        return menu;
		    }
		}
		final Properties p;
		int count = table.getTableModel().getPublishedColumn().size();
		// Takes the text after the last dot of Class.toString: "class com.x.UserUI" gives
		// "UserUI", the name used to load and save the column properties.
		String listui = this.getClass().toString().substring(this.getClass().toString().lastIndexOf(".")+1);
		p= ClientUtil.loadListUIBB2Properties(listui);
		ArrayList<TTableColumn> columns = new ArrayList<TTableColumn>();
		
		for (int i = 0; i < count; i++)
		{
			TTableColumn column = (TTableColumn) table.getTableModel().getPublishedColumn().get(i);
			
            String key = "";
            if (tableType == 0)
            {
                // BaseListTable columns are keyed by their configuration item at the same
                // position, and HyperElementTable columns by their element client property key.
                key = items[i].getKey();
            } else {
                key = column.getElementAttribute().getClientPropertyKey();
            }
			JCheckBox box = new JCheckBox(FreeUtil.removeHtmlString(column.toString()));
			
			box.putClientProperty("column", column);
			
			box.putClientProperty("key", key);
			menu.add(box);

			// Only an explicit "false" hides a column; a missing key or any other value leaves it
			// shown and checked.
			if (p != null && p.get(box.getClientProperty("key")) != null && "false".equalsIgnoreCase(p.getProperty((String)box.getClientProperty("key"))))
			{
				box.setSelected(false);
				columns.add(column);
			} else
			{
				box.setSelected(true);
			}
		}
		// Hidden after the loop, so that the published column positions used above stay stable
		// while the boxes are built.
		for (TTableColumn column : columns)
		{
			column.setVisible(false);
		}
		menu.add(new FreeSeparator());
		menu.add(btnOK);
		table.getTableHeader().addMouseListener(new MouseAdapter() {
		      public void mouseReleased(final MouseEvent e) {
		        if (e.isPopupTrigger()) {
		          final Point p = e.getPoint();
		          menu.show(table.getTableHeader(), p.x,
		                  p.y);
		        }
		      }
		    });
		
		// Walks the menu components and acts only on check boxes, reading each box's column and
		// key from the client properties set above.
		btnOK.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				int count = menu.getComponentCount();
				for (int i = 0; i < count; i++)
				{
					Component c = menu.getComponent(i);
					if (c instanceof JCheckBox)
					{
						JCheckBox box = (JCheckBox) c;
						TTableColumn column = (TTableColumn) box.getClientProperty("column");
						if (column != null)
						{
							column.setVisible(box.isSelected());
							p.setProperty((String)box.getClientProperty("key"), box.isSelected() ? "true" : "false");
						}
					}
					ClientUtil.saveListUIProperties(p,listui);
					menu.setVisible(false);
				}
			}
		});			
		return menu;
	}
}
