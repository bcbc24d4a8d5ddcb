/*
 * Shows a table of action codes whose Type and Module column headers work as drop-down filters.
 * Each of those headers is drawn by a combo box component. A click on the header opens a popup
 * list of the distinct values that installTableData collected, headed by an entry equal to the
 * column title, which stands for "all". Picking an entry sets the combo's selection, repaints the
 * header and republishes the table model, so the visible filter tests each row against both
 * selections again. Columns come from getAttributes, which the picker target also uses with
 * editable set to false.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.company.QuickActionCodeAssistUI.ActionCode;
import com.obriren.bb2.gui.company.QuickActionCodeAssistUI.ActionCodeRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

import twaver.Element;
import twaver.ElementAttribute;
import twaver.VisibleFilter;
import twaver.list.TList;

/**
 * This class describe a operate code table 
 *
 */
public class OperateCodeTable extends HyperElementTable {
	
	private JTableHeader header=null;
	
	/**
	 * These indices follow the attribute order in getAttributes: id 0, type 1, module 2.
	 */
	private static final int TYPE_COL=1;
	private static final int MODULE_COL=2;
	
	/**
	 * The localized column titles double as the "all" entry in each filter, and the visible filter
	 * compares against them.
	 */
	private final String TYPE=CompanySettingsUtil.getString("OperateCodeTable.Type");
	private final String MODULE=CompanySettingsUtil.getString("OperateCodeTable.Module");

	private HeaderRendererComboBox typeBox=new HeaderRendererComboBox(TYPE);
	private HeaderRendererComboBox moduleBox=new HeaderRendererComboBox(MODULE);
	
	public OperateCodeTable() {
		super();
		registerElementClassAttributes(getAttributes(true));
		
		initExtendColumn();
		
		setEditable(true);
		header=getTableHeader();
		
		// Sorting is turned off on the filter columns because a click on their header opens the
		// filter popup instead.
		getColumnByIndex(TYPE_COL).setSortable(false);
		getColumnByIndex(MODULE_COL).setSortable(false);
		
		// The original header renderer is kept so every other column still draws normally.
		final TableCellRenderer renderer=header.getDefaultRenderer();
		header.setDefaultRenderer(new DefaultTableCellRenderer(){
			public Component getTableCellRendererComponent(JTable table,
					Object value, boolean isSelected, boolean hasFocus, int row,
					int column) {
	
				if(column==MODULE_COL)
					return moduleBox.getRendererPane();
				else if(column==TYPE_COL)
					return typeBox.getRendererPane();
				else
					return renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			}
		});
		
		// A null selection or the title entry lets every row through on that axis. For example,
		// module set to some value M and type left at its title shows only rows whose module
		// equals M.
		addVisibleFilter(new VisibleFilter(){

			public boolean isVisible(Element e) {
				// Every element's user object must be an ActionCode, as installTableData also
				// assumes.
				ActionCode code=(ActionCode) e.getUserObject();
				String module=moduleBox.getSelectedItem()==null?MODULE:moduleBox.getSelectedItem().toString();
				String type=typeBox.getSelectedItem()==null?TYPE:typeBox.getSelectedItem().toString();
				
				if(!(module.equals(MODULE)||code.getModule().equals(module)))
					return false;
					
				if(!(type.equals(TYPE)||code.getType().equals(type)))
					return false;
				
				return true;
			}
			
		});
		
		// Opens the matching popup directly under the clicked header cell, sized to the column
		// width. For a cell with x=120, y=0 and height 20, the popup appears at (120, 20).
		header.addMouseListener(new MouseAdapter(){
			public void mouseClicked(MouseEvent e ){
				if(header.columnAtPoint(e.getPoint())==MODULE_COL){
					Rectangle rect=header.getHeaderRect(MODULE_COL);
					Point pp=new Point(rect.x,(int)(rect.y+rect.getHeight()) );
					ClientUtil.setPreferredWidth(moduleBox.popupMenu, rect.width );
					moduleBox.popupMenu.setLocation(pp);
					moduleBox.popupMenu.show(header,pp.x,pp.y);
				}else if(header.columnAtPoint(e.getPoint())==TYPE_COL){
					Rectangle rect=header.getHeaderRect(TYPE_COL);
					Point pp=new Point(rect.x,(int)(rect.y+rect.getHeight()) );
					ClientUtil.setPreferredWidth(typeBox.popupMenu, rect.width );
					typeBox.popupMenu.setLocation(pp);
					typeBox.popupMenu.show(header,pp.x,pp.y);
				}

			}
		});

	}
	
	/**
	 * The data must be a Collection of ActionCode. Distinct types and modules are gathered in
	 * first-seen order with a linear contains check, then handed to the two filters.
	 */
	public void installTableData( Object data){
		
		super.installTableData(data);
		Collection c=(Collection)data;
		Iterator it=c.iterator();
		ArrayList<String> types=new ArrayList<String>();
		ArrayList<String> modules=new ArrayList<String>();
		
		
		while( it.hasNext() ){
			ActionCode code=(ActionCode)it.next(); 
			if(!types.contains(code.getType()) )
				types.add(code.getType());
			
			if(!modules.contains(code.getModule()) )
				modules.add(code.getModule());
		}

		typeBox.setData(types);
		moduleBox.setData(modules);
		
	}
	
	/**
	 * The combo is never opened as a normal combo. It only paints the header through rendererPane,
	 * and the real choice is made in the TList shown inside popupMenu.
	 */
	class HeaderRendererComboBox extends JComboBox{
		private TList list=new TList();
		private JPopupMenu popupMenu=new JPopupMenu();
		private JScrollPane sp=new JScrollPane();
		private JPanel rendererPane=new JPanel(new BorderLayout());
		
		private String allStr="";
		
		public HeaderRendererComboBox(String allStr){
			
			this.allStr=allStr;
			
			popupMenu.add(sp);
			sp.getViewport().add(list);
			sp.setBorder(null);
			
			list.setIconVisible(false);

			list.addElementClickedActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					selectNode();
				}
			});
			
			rendererPane.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
			// The combo is placed in a panel that carries the table header cell border, so it
			// looks like a header cell.
			rendererPane.add(this);
			
			setRenderer(new DefaultListCellRenderer(){
				public Component getListCellRendererComponent(JList list, Object value,
						int index, boolean isSelected, boolean cellHasFocus) {
					JLabel lb=(JLabel)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
					lb.setHorizontalAlignment(JLabel.CENTER);
					return lb;
				}
			});
			
		}
		
		/**
		 * Takes the user object of the last element in the list's selection, hides the popup,
		 * repaints the header so the new choice shows, and republishes the model so the visible
		 * filter runs again.
		 */
		private void selectNode(){
			setSelectedItem(list.getDataBox().getSelectionModel().lastElement().getUserObject()); 
			popupMenu.setVisible(false);
			header.repaint();
			getTableModel().publishData();
		}
		
		
		
		/**
		 * Builds a combo model with allStr in front of the given values. For example, values
		 * ["A","B"] give [allStr,"A","B"]. A new DefaultComboBoxModel selects its first item, so
		 * each reload resets the filter to "all". The popup list is cleared and refilled in the
		 * same order.
		 */
		public void setData(Collection model){
			Object[] array=model.toArray();
			Object[] newArray=new Object[array.length+1];
			System.arraycopy(array, 0, newArray,1, array.length);
			newArray[0]=allStr;
			
			setModel(new DefaultComboBoxModel(newArray));
			
			list.getDataBox().clear();
			Iterator it=model.iterator();
			
			BB2Node allNode=new BB2Node();
			allNode.setUserObject(allStr);
			allNode.setName(allStr);
			list.getDataBox().addElement(allNode);
			while( it.hasNext() ){

				BB2Node node=new BB2Node();
				Object o=it.next();
				node.setUserObject(o);
				node.setName(o.toString() );
				
				list.getDataBox().addElement(node);
			}
		}
		
		public JPopupMenu getPopup(){
			return popupMenu;
		}
		
		public JPanel getRendererPane(){
			return rendererPane;
		}
	}
	

	/**
	 * Attribute order fixes the column indices used above. The editable flag controls both the id
	 * column renderer and whether the shortcut column can be edited through HotKeySetupEditor.
	 */
	public static ArrayList<ElementAttribute> getAttributes(boolean editable) {
		ArrayList<ElementAttribute> att=new ArrayList<ElementAttribute>();
		String prefix="bb2.";
		att.add(HyperElementTable.createClientProperty(prefix+"id", 
				CompanySettingsUtil.getString("CompanySettingHomePage.OperateCode") , false,
				editable?new ActionCodeRenderer():null ));
		att.add(HyperElementTable.createClientProperty(prefix+"type", 
				CompanySettingsUtil.getString("OperateCodeTable.Type"), false, 
				new CenteredRenderer() ));
		att.add(HyperElementTable.createClientProperty(prefix+"module", 
				CompanySettingsUtil.getString("OperateCodeTable.Module"), false , new CenteredRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix+"description", 
				GeneralUtil.getString("QuickActionCodeAssistUI.Description"), false  , true));
		att.add(HyperElementTable.createClientProperty(prefix+"shortcut", 
				GeneralUtil.getString("QuickActionCodeAssistUI.Shortcuts"), editable , String.class ,
				new CenteredRenderer(), HotKeySetupEditor.class.getName() ));

		return att;
	}
	
}
