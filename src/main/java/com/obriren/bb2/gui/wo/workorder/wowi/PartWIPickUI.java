/*
 * A pick dialog that lists work instructions in a table and hands the chosen instruction's set ID
 * back to the browser pane that opened it. setVO fills the table and pre-ticks the row whose set
 * ID matches the parent's current text. A property listener on the table's data box keeps
 * selectedID in step with the ticked rows. The OK button then writes selectedID into the parent.
 * The constructor must run init before ClientUtil.setupWindow, so that the components and the
 * button pane exist when the window is set up.
 */
package com.obriren.bb2.gui.wo.workorder.wowi;

import com.obriren.bb2.common.WorkInstructionListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.browserpane.WOItemWIBrowserPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

public class PartWIPickUI extends ClientUI {

	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|ok,cancel");
	WOItemWIBrowserPane parentPanel ;

	JPanel mainPane = new JPanel();
	JScrollPane scrollPane = new JScrollPane();
    HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/PickWIforWO.xml");

	/**
	 * Holds at most one set ID, the one most recently ticked, so ticking several rows leaves only
	 * the last one here; it stays null until a row is ticked.
	 */
	private String selectedID;

	
	public PartWIPickUI(WOItemWIBrowserPane parentPanel)
	{
		this.parentPanel = parentPanel;
		init();
		
		ClientUtil.setupWindow(this);
	}
	
	private void init()
	{
	    mainPane.setLayout(new BorderLayout());
	    mainPane.setBorder(new EmptyBorder(10,10,0,10));
	    
	    scrollPane.setViewportView(table);
	    table.setEditable(true);
	    
	    mainPane.add(scrollPane);
	    
	    add(mainPane);
	    add(buttonPane, BorderLayout.SOUTH);
	    setTitle(WorkOrderUtil.getString("PartWIPickUI.PickaWI")); // $NON-NLS-1$

	    table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
	    	public void propertyChange(PropertyChangeEvent evt) {

				// Only the selection flag matters; changes to any other client property of a node
				// are ignored.
				if (!evt.getPropertyName().equalsIgnoreCase("CP:isSelect")) return;

				// dont respond to inital 'clear all'
				if (evt.getOldValue() == null && !(Boolean) evt.getNewValue()) return;
				
				// The listener reads the flag and the ID back from the node itself rather than
				// from the event values, so both come from the same node state.
				BB2Node bb2Node = (BB2Node) evt.getSource();
				Boolean isSelect = (Boolean) bb2Node.getClientProperty("isSelect");
				String setId = (String) bb2Node.getClientProperty("bb2.setId");

				// track the selected ID
				if (isSelect)
					selectedID = setId;
				else if (selectedID != null && selectedID.equals(setId))
					selectedID = null;

	    	}
	    });
	    
	    buttonPane.getOkButton().addActionListener(new ActionListener(){
	       public  void actionPerformed(ActionEvent e){
	        
	          // Passes whatever the listener last recorded. Unticking the recorded row clears
	          // selectedID.
	          parentPanel.setText(selectedID);
	        
	       }
	   });
	}
	
	  @SuppressWarnings("unchecked")
	  public void setVO(Collection collection)
	  {
		  
		  // Loading the table first matters, because the loop below walks the elements that this
		  // call installs.
		  table.installTableData(collection);
		  
		  // we are reusing this panel to show all WIs, base on the currently selected WI, set the appropriate one as selected
		  for (Object o : table.getDataBox().getAllElements())
		  {
			  BB2Node node = (BB2Node) o;   
		      WorkInstructionListResult vo = (WorkInstructionListResult)node.getUserObject();
			  
			  // The match ignores case, so a parent text of "ab1" ticks a row whose set ID is
			  // "AB1".
			  if (vo.getSetId().equalsIgnoreCase(parentPanel.getText()))
			  {
				  node.putClientProperty("isSelect", true);
				  // Only the first matching row is ticked; any later rows with the same set ID
				  // stay unticked.
				  break;
			  }
		  }
	  }

	public String getSelectedID() {
		return selectedID;
	}

}
