/*
 * Records how much of a nonconforming part held in QA is put back into warehouse locations, and
 * posts the total to the owning disposition pane. The constructor does all the setup in order: it
 * loads the part's QA items and on-hand locations, builds the QA table so its add listener can
 * give each loaded row a default location and a zero quantity, reapplies the parent's saved put
 * agents, then lays out the window. Entered quantities are capped at the QA quantity, with
 * isUpdate suppressing the check of that correction. post_Put turns each nonzero row into an agent
 * in the parent's set, updates the parent's put total and date, and closes.
 */
package com.obriren.bb2.gui.quality.ncr;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.NonConformanceReportVO;
import com.obriren.bb2.common.PartInQAVO;
import com.obriren.bb2.common.RebackInQAAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartInQATable;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.ware.AddPartOnhandLocationDialog;
import com.obriren.bb2.gui.ware.shipping.LocationTable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;

public class NcrPutQtyUI extends ClientUI {

	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");
	
	PartInQATable qaTable = null; 
	LocationTable locationTable = new LocationTable(false); 
	JButton btnAddLocation = new AddButton(); 
	
	PartPKPane txtPart= new PartPKPane(); 
	JTextField	txtPartDescription = new DisplayTextField(); 
	
	NonConformanceReportVO vo = null;

	UWNcrDispositionPane parent;
	BB2Part part = null;
	
	/**
	 * Default put-to location for every QA row. It holds the first loaded location, and stays null
	 * when there are no locations or loading failed.
	 */
	String firstLocation = null;
	
	// suppresses re-validation while a quantity is being clamped
	boolean isUpdate = false; 
	
	HashSet<RebackInQAAgent> agents = null; 
	
	public NcrPutQtyUI(UWNcrDispositionPane pparent, NonConformanceReportVO pvo){
		
		parent = pparent;
		vo = pvo;
		agents = pparent.reBackInQAAgentSet; 

		part = new BB2Part(vo.getPartNumber(), vo.getPartType(),vo.getPartFrom());
		txtPart.setBB2Part(part);
		txtPartDescription.setText(vo.getPartDescription());

		setTitle(QualityUtil.getString("NcrPutQtyUI.PutQuantityfor", vo.getNcrNumber()));
		
		try{


			Collection qaCollection = WarehouseServerActionManager.getInstance().getAllPartInQAsfor(part,vo.getNcrNumber());
			Collection locations;
			if(vo.getPartFrom().equalsIgnoreCase("INVENTORY"))
				locations = WarehouseServerActionManager.getInstance().findPartOnhandByPk(part.getPartPk());
			else 
				locations = WarehouseServerActionManager.getInstance().findToolOnhandByPk(part.getPartPk());
			
			locationTable.installTableData(locations);
			
			// Only the first row in the data box's iteration order is used as the default.
			if(!locationTable.getDataBox().isEmpty())
				firstLocation = (String) ((BB2Node)locationTable.getDataBox().iterator().next()).getClientProperty("bb2.pk.location");
				
			// The QA table is created here, after the locations are loaded and before the QA data
			// is installed. This order lets its add listener see firstLocation and stamp each
			// incoming row.
			this.initTable();
			qaTable.installTableData(qaCollection);
			
					
		}catch (ServerActionException e) {
			ClientUtil.showException(this, e);
			// Loading failed before the QA table was made: it is made empty, with no location.
			this.initTable();
		}
		

		// Reapplies saved put agents to QA rows matched on the item key, first match only.
		for(RebackInQAAgent agent : parent.reBackInQAAgentSet){
			for(Iterator it = qaTable.getDataBox().iterator(); it.hasNext(); ){
				BB2Node node = (BB2Node) it.next(); 
				PartInQAVO item = (PartInQAVO) node.getUserObject(); 
				if(item.getIi().equals(agent.getIi())){
					node.putClientProperty("PutTo",agent.getLocate());
					node.putClientProperty("newQtyShipped", agent.getQuantity());
					break;
				}
			}
		}

		
		this.init();
		ClientUtil.setupWindow(this);

	}
	
	/**
	 * Appends the node without checking for duplicates; isLocationExist is available to check
	 * first.
	 */
	public void addLocation(BB2Node node){
		locationTable.getDataBox().addElement(node);
	}
	
	public boolean isLocationExist(String location){ 
		return locationTable.isValueExist("pk.location", location, null, true);
	}
	
	
	/**
	 * Must run after initTable, because the layout places qaTable, which is still null before
	 * that.
	 */
	void init(){
		
		
		btnAddLocation.setText(QualityUtil.getString("NcrPutQtyUI.2AddLocation"));
		
		JPanel generalPane =  new JPanel(new TableLayoutEx( new double[] {-2.0, -2.0, -2.0,-1.0},
				new double[] {-2.0 }, 5, 5)); 
		
		generalPane.add(new JLabel(QualityUtil.getString("NcrPutQtyUI.Part")), "0,0"); 
		generalPane.add(txtPart, "1,0"); 
		generalPane.add(new JLabel(QualityUtil.getString("NcrPutQtyUI.PartDescription")), "2,0"); 
		generalPane.add(txtPartDescription, "3,0"); 
		generalPane.setBorder(ClientUtil.createGeneralTitleBorder(new Insets(5,10,0,10))); 
		
		JPanel northPane = new JPanel(new FlowLayout( FlowLayout.LEFT, 0, 0));
		northPane.add(new JLabel(QualityUtil.getString("NcrPutQtyUI.WarehouseLocationView")));
		northPane.add(btnAddLocation);
		
		JPanel mainPane = new JPanel(new TableLayoutEx(new double[] {-1.0 }, 
				new double[] {-2.0, -1.0, -2.0, -1.0 }, 5, 5));
		mainPane.add(northPane, "0,0"); 
		mainPane.add(new JScrollPane(locationTable), "0,1");
		mainPane.add(new JLabel(QualityUtil.getString("NcrPutQtyUI.InQAItems")), "0,2");
		mainPane.add(new JScrollPane(qaTable), "0,3");
		


		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(10,10,0,10));
		

		add(generalPane, BorderLayout.NORTH);
		add(mainPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);

		locationTable.getColumnByName("box").setVisible(false);		
		locationTable.getColumnByName("ofBox").setVisible(false);
		// The location table is display-only here, with its pull column hidden. Put quantities are
		// entered on the QA table instead.
		locationTable.getColumnByName("newQtyShipped").setVisible(false);
		locationTable.setEditable(false);
		
		qaTable.setEditable(true);

		btnAddLocation.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				addLocationAction();
			}
		});

		buttonPane.getOkButton().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				post_Put();
			}
		});

	
	}
	
	void initTable(){


		// A new table is created on each call, so the listeners below belong only to this
		// instance.
		qaTable = new PartInQATable(true, locationTable);
		
		qaTable.getDataBox().addDataBoxListener(new DataBoxAdapter(){
			public void elementAdded(DataBoxEvent event) {
				
				// New rows default to the first location and a zero quantity. The zero passes the
				// change listener without any check.
				event.getElement().putClientProperty("PutTo", firstLocation);
				event.getElement().putClientProperty("newQtyShipped", BigDecimal.ZERO);
			}
		});
	
		qaTable.getColumnByName("newQtyShipped").setDisplayName(QualityUtil.getString("NcrPutQtyUI.NewQtyPut"));
		qaTable.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener(){
			public void propertyChange(PropertyChangeEvent evt) {
				if(evt.getPropertyName().equalsIgnoreCase("CP:newQtyShipped")){
					
					// Zero needs no cap; the defaults set on add rely on this.
					if(((BigDecimal)evt.getNewValue()).compareTo(BigDecimal.ZERO) ==0) return;
					
					// True only while the cap below rewrites the value, so the correction is not
					// checked a second time.
					if(isUpdate == true) return ;
					
					BB2Node node = (BB2Node) evt.getSource();
					BigDecimal qtyNew = (BigDecimal) evt.getNewValue();
					
					if(qtyNew.compareTo(BigDecimal.ZERO) > 0){
						BigDecimal qtyInQA = (BigDecimal) node.getClientProperty("bb2.quantity");
						// Example: with 7 in QA, an entry of 9 shows the message and the row is
						// reset to 7.
						if(qtyNew.compareTo(qtyInQA) > 0){
							CommonUI.showMessage(qaTable, QualityUtil.getString("NcrPutQtyUI.NewQtyPutcannotGreaterThanQtyInQA", ClientUtil.getNumberString(qtyInQA)));
							
							isUpdate = true;
							
							node.putClientProperty("newQtyShipped", qtyInQA);
							
							isUpdate = false;
							
							return;
						}
					}
					
				}
			}
		});
		
		
	}


	void addLocationAction(){
		AddPartOnhandLocationDialog dialog = new AddPartOnhandLocationDialog(this,part);
		dialog.setVisible(true);
		
		// After the dialog's setVisible call returns, the QA table's initLocation is called
		// against the location table.
		qaTable.initLocation();
	}
	

	public void post_Put(){
	
		BigDecimal putQty = BigDecimal.ZERO;

		// The set is rebuilt from the table rows, because the constructor already reapplied the
		// earlier agents there.
		parent.reBackInQAAgentSet.clear(); 
		
		List list = qaTable.getDataBox().getAllElements(); 
		for(Iterator it = list.iterator(); it.hasNext(); ){
			BB2Node node = (BB2Node) it.next();
			PartInQAVO item = (PartInQAVO) node.getUserObject();
			BigDecimal qty = (BigDecimal) node.getClientProperty("newQtyShipped");
			String locate = (String)node.getClientProperty("PutTo");

			// Unlike pulling, any nonzero quantity, including a negative one, becomes an agent. A
			// row without a location stops posting with a message and leaves the window open.
			if(qty != null && qty.compareTo(BigDecimal.ZERO) != 0){
				if(locate == null){
					CommonUI.showMessage(this, QualityUtil.getString("NcrPutQtyUI.SelectaLocationFist"));
					return;
				}
	
				putQty =  qty.add(putQty);
				
				RebackInQAAgent agent = new RebackInQAAgent();
				agent.setIi(item.getIi());
				agent.setNcrNumber(vo.getNcrNumber());
				agent.setLocate(locate);
				agent.setPart(part);
				agent.setQuantity(qty);
				parent.reBackInQAAgentSet.add(agent);

				
				
			}
			
		}
		
		// The shown total adds this put to the amount the parent's report already has put back.
		// Example: 4 now plus 6 earlier gives 10.
		BigDecimal value =  putQty.add(parent.vo.getPartPutBackToStock());
		parent.txtPutQty.setText(ClientUtil.getNumberString(value));
		// The date is stamped only for a nonzero put when no date is set yet, and it is cleared
		// when the overall total is zero.
		if(putQty.compareTo(BigDecimal.ZERO) != 0 && parent.txtPutDate.getSelectedDate() == null )
			parent.txtPutDate.setSelectedDate(BB2TimeFactory.getBB2Time());
		
		
		if(value.compareTo(BigDecimal.ZERO) == 0)  
			parent.txtPutDate.setSelectedDate(null);
		
		this.dispose();
		
		
	}
	
	
}
