/*
 * Collects how much of a nonconforming part to pull from warehouse locations and from issued
 * work-order material, then posts the totals to the owning disposition pane. The constructor
 * builds the layout and the quantity checks; setVO must be called next, because it creates the
 * part, fills both tables from the server and restores quantities saved in the parent's agent
 * sets. Each table's change listener caps an entered quantity, and the shared isUpdate flag keeps
 * the listener from checking its own corrected value. post_Pull rebuilds the parent's two agent
 * sets from the rows, writes the new pulled total and date into the parent's fields, and closes
 * the window.
 */
package com.obriren.bb2.gui.quality.ncr;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.NonConformanceReportVO;
import com.obriren.bb2.common.PullFromWorkOrderPartDetailAgent;
import com.obriren.bb2.common.PuttoInQAAgent;
import com.obriren.bb2.common.WorkOrderItemIssuePK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.ware.shipping.LocationTable;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;

public class NcrPullQtyUI extends ClientUI {
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");
	LocationTable	locationTable = new LocationTable(false); 
	NcrQtyUIPartDetailTable	partDetailTable = new NcrQtyUIPartDetailTable(); 
	/**
	 * Owning pane: setVO reads its work-order field and saved agents, and post_Pull replaces those
	 * agents and writes its pulled fields.
	 */
	UWNcrDispositionPane parent;
	NonConformanceReportVO vo;
	/**
	 * Stays null until setVO runs, and post_Pull attaches it to every agent it builds.
	 */
	BB2Part part = null;
	
	JPanel generalPane = new JPanel(new TableLayoutEx(new double[] { -2.0, -2.0, -2.0,
			-1.0 }, new double[] { -2.0 }, 5, 5));

	JLabel lbPart = new JLabel();
	PartPKPane txtPart = new PartPKPane();
	JLabel lbPartDescription = new JLabel();
	JTextField txtPartDescription = new DisplayTextField();
	
	// suppresses re-validation while a quantity is being clamped
	boolean isUpdate = false; 
	
	public NcrPullQtyUI(UWNcrDispositionPane pparent){
		parent = pparent;
		this.init();
		this.initTable();
		ClientUtil.setupWindow(this);
	}
	
	void init(){
		
		this.setLayout(new BorderLayout());
		
		JPanel mainPane = new JPanel(new BorderLayout(0,10));
		mainPane.setBorder(BorderFactory.createEmptyBorder(10,10,0,10));
		mainPane.add(generalPane, BorderLayout.NORTH);
		
		JPanel centerPane = new JPanel(new TableLayoutEx(new double[] { -1.0 }, 
				new double[] { -2.0, -1.0, -2.0, -1.0 }, 5, 5));
		centerPane.add(new JLabel(QualityUtil.getString("NcrPullQtyUI.PullFromWarehouse")), "0,0");
		centerPane.add(new JScrollPane(locationTable), "0,1");
		centerPane.add(new JLabel(QualityUtil.getString("NcrPullQtyUI.PullFromIssuedMaterial")), "0,2");
		centerPane.add(new JScrollPane(partDetailTable), "0,3");
		mainPane.add(centerPane);
		add(mainPane);
		add(buttonPane,BorderLayout.SOUTH);
		
		locationTable.getColumnByName("box").setVisible(false);
		locationTable.getColumnByName("ofBox").setVisible(false);
		
		
		// Every location row starts at a zero pull. The change listener ignores zero, so these
		// defaults are not checked, and post_Pull skips them.
		locationTable.getDataBox().addDataBoxListener(new DataBoxAdapter(){
			public void elementAdded(DataBoxEvent evt){
				evt.getElement().putClientProperty("newQtyShipped",BigDecimal.ZERO);
			}
		});
		
		
		lbPart.setText(QualityUtil.getString("NcrPutQtyUI.Part"));
		lbPartDescription.setText(QualityUtil.getString("NcrPutQtyUI.PartDescription"));
		generalPane.add(lbPart,"0,0");
		generalPane.add(txtPart,"1,0");
		generalPane.add(lbPartDescription,"2,0");
		generalPane.add(txtPartDescription,"3,0");
		
		generalPane.setBorder(ClientUtil.createGeneralTitleBorder(new Insets(0, 10, 0, 10)));
		
		buttonPane.getOkButton().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				post_Pull();
			}
		});
		
	
		
	}
	
	void initTable(){
		
		locationTable.getColumnByName("newQtyShipped").setDisplayName(QualityUtil.getString("NcrPullQtyUI.NewQtyPulled"));
		
		locationTable.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener(){
			public void propertyChange(PropertyChangeEvent evt) {
				// Only changes to the edited pull quantity are checked. The table reports them as
				// a client property change named with the CP: prefix.
				if(evt.getPropertyName().equalsIgnoreCase("CP:newQtyShipped")){
					
					// A zero value needs no limit, which covers the defaults set when a row is
					// added.
					if(((BigDecimal)evt.getNewValue()).compareTo(BigDecimal.ZERO) ==0) return;
					

					// Set only while the clamp below writes its corrected value, so that write is
					// not checked again and no second message appears.
					if(isUpdate == true) return ;
					
					BB2Node node = (BB2Node) evt.getSource();
					BigDecimal qtyNew = (BigDecimal) evt.getNewValue();
					
					// Only positive entries are capped here; post_Pull later drops anything that
					// is not positive.
					if(qtyNew.compareTo(BigDecimal.ZERO) > 0){
						BigDecimal onHand = (BigDecimal) node.getClientProperty("bb2.onHandQuantity");
						// Example: with 5 on hand, an entry of 8 shows the message with 5 and the
						// location, and the row is reset to 5.
						if(qtyNew.compareTo(onHand) > 0){
							CommonUI.showMessage(NcrPullQtyUI.this, QualityUtil.getString("NcrPullQtyUI.NewQtyPulledcannotbemorethanOnHand", new String[]{ClientUtil.getNumberString(onHand),node.getClientProperty("bb2.pk.location") + ""}));
							isUpdate = true;
							node.putClientProperty("newQtyShipped", onHand);
							isUpdate = false;
							return;
						}
					}
					
				}
			}});

		partDetailTable.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener(){
			public void propertyChange(PropertyChangeEvent evt) {
				
				
				if(evt.getPropertyName().equalsIgnoreCase("CP:newQtyShipped")){
					
					// Same rules as the location table, but the cap is the quantity issued to the
					// work order.
					if(((BigDecimal)evt.getNewValue()).compareTo(BigDecimal.ZERO) ==0) return;
					
					if(isUpdate == true) return ;

					BB2Node node = (BB2Node) evt.getSource();
					BigDecimal qtyNew = (BigDecimal) evt.getNewValue();

					
					if(qtyNew.compareTo(BigDecimal.ZERO) > 0){
						BigDecimal qtyIssued = (BigDecimal) node.getClientProperty("bb2.issueQuantity");
						// Example: with 4 issued, an entry of 6 is reset to 4 after the message.
						if(qtyNew.compareTo(qtyIssued) > 0){
							CommonUI.showMessage(NcrPullQtyUI.this, QualityUtil.getString("NcrPullQtyUI.NewQtyPulledCannotmorethanQtyIssued", ClientUtil.getNumberString(qtyIssued)));
							isUpdate = true;
							node.putClientProperty("newQtyShipped", qtyIssued);
							isUpdate = false;
							return; 
						}
					}		
					
					
				}
			}});

		
	}
	
	public void setVO(NonConformanceReportVO pvo){
		vo = pvo;
		
		// Both the server lookups and the agents built later use this part.
		part = new BB2Part(vo.getPartNumber(), vo.getPartType(),vo.getPartFrom());
		txtPart.setBB2Part(part);
		txtPartDescription.setText(vo.getPartDescription());

		setTitle(QualityUtil.getString("NcrPullQtyUI.PullQuantityfor", vo.getNcrNumber()));
		
		try{

			Collection onHandInLocation;
			// A partFrom of INVENTORY, in any letter case, selects part on-hand stock; every other
			// value is looked up as tool on-hand stock.
			if(vo.getPartFrom().equalsIgnoreCase("INVENTORY"))
				onHandInLocation = WarehouseServerActionManager.getInstance().findPartOnhandByPk(part.getPartPk());
			else
				onHandInLocation = WarehouseServerActionManager.getInstance().findToolOnhandByPk(part.getPartPk());
			locationTable.installTableData(onHandInLocation);
			
		}catch (ServerActionException e) {
			// The error is shown and the location table stays unfilled, but the work-order lookup
			// below still runs.
			ClientUtil.showException(this, e);
		}

		
		try{
			


			// The parent's work-order text is split at its first dot. For example, "1234.5" gives
			// order "1234" and item "5". "1234" gives order "1234" and an empty item, and "1234."
			// also leaves the item empty.
			String woNumberAndItemNumber = parent.generalPane.txtWONumber.getText();
			
			String woNumber = "";
			String itemNumber = "";
			woNumberAndItemNumber = woNumberAndItemNumber.trim();
			int indexOfDot = woNumberAndItemNumber.indexOf(".");
			if(indexOfDot != -1 ){
				woNumber =  woNumberAndItemNumber.substring(0, indexOfDot);
				itemNumber = woNumberAndItemNumber.substring(indexOfDot+1);
			}else woNumber = woNumberAndItemNumber;
		
			
			Collection partDetailResult = WorkOrderServerActionManager.getInstance().findOpenAndIssuedWorkOrderItemIssues(woNumber,itemNumber,part);
			partDetailTable.installTableData(partDetailResult);

			
		}catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
		

		
		 
		// Restores earlier pulls: each saved agent sets its quantity on the first row with the
		// same location. These writes pass through the change listener, so a saved amount above
		// the current on-hand stock is capped with a message. An agent with no matching row
		// changes nothing.
		for(PuttoInQAAgent agent : parent.putToInQAAgentSet){
			for(Iterator it = locationTable.getDataBox().iterator(); it.hasNext(); ){
				BB2Node node = (BB2Node) it.next();
				if(agent.getLocate().equals(node.getClientProperty("bb2.pk.location"))){
					node.putClientProperty("newQtyShipped", agent.getQty());
					break;
				}
			}
		}
		
		// Restores work-order pulls the same way, matching each agent's key against the row's
		// bb2.pk.
		for(PullFromWorkOrderPartDetailAgent agent : parent.pullFromWorkOrderPartDetailAgentSet){
			for(Iterator it = partDetailTable.getDataBox().iterator(); it.hasNext(); ){
				BB2Node node = (BB2Node) it.next();
				if(agent.getPk().equals(node.getClientProperty("bb2.pk"))){
					node.putClientProperty("newQtyShipped", agent.getQty());
					break;
				}
			}
		}
		
	}

		
	void post_Pull(){
		
		BigDecimal pullQty = BigDecimal.ZERO;
		
		// Both sets are cleared first, so after posting they hold exactly the rows with a positive
		// entry. Earlier entries survive only through the table values that setVO restored.
		parent.putToInQAAgentSet.clear();
		parent.pullFromWorkOrderPartDetailAgentSet.clear();
		
		for(Iterator it = locationTable.getDataBox().getAllElements().iterator(); it.hasNext(); ){
			BB2Node node = (BB2Node) it.next();
			String locate = (String) node.getClientProperty("bb2.pk.location");
			BigDecimal qty = (BigDecimal) node.getClientProperty("newQtyShipped");
			
			
			// Null, zero and negative quantities are skipped, so only real pulls become agents.
			if(qty != null && qty.compareTo(BigDecimal.ZERO) > 0){
				PuttoInQAAgent agent = new PuttoInQAAgent();
				agent.setQty(qty); 
				agent.setPart(part);
				agent.setLocate(locate);
				pullQty = qty.add(pullQty);
				parent.putToInQAAgentSet.add(agent);
			}
			
		}

		for(Iterator it = partDetailTable.getDataBox().getAllElements().iterator(); it.hasNext(); ){
			BB2Node node = (BB2Node) it.next();
			WorkOrderItemIssuePK pk = (WorkOrderItemIssuePK) node.getClientProperty("bb2.pk");
			BigDecimal qty = (BigDecimal) node.getClientProperty("newQtyShipped");
			// The row's cost travels with the agent, so the work-order pull keeps the cost it was
			// issued at.
			BigDecimal cost = (BigDecimal) node.getClientProperty("bb2.cost");
			if(qty != null && qty.compareTo(BigDecimal.ZERO) > 0){
				PullFromWorkOrderPartDetailAgent agent = new PullFromWorkOrderPartDetailAgent();
				agent.setQty(qty); 
				agent.setPk(pk);
				agent.setPart(part);
				agent.setCost(cost);
				
				pullQty = qty.add(pullQty);
				parent.pullFromWorkOrderPartDetailAgentSet.add(agent);
			}
			
			
		}
		
		
		// The shown total adds this dialog's pulls to the stock already pulled on the parent's
		// report. Example: 3 from a location, 2 from issued material and 10 already pulled gives
		// 15.
		BigDecimal value  = pullQty.add(parent.vo.getPartsPulledFromStock());
		parent.txtPulledQty.setText(ClientUtil.getNumberString(value));
		// The date is stamped only when something was pulled now and no date is set yet. It is
		// cleared whenever the overall total comes to zero.
		if(pullQty.compareTo(BigDecimal.ZERO) != 0 && parent.txtPulledDate.getSelectedDate() == null )
			parent.txtPulledDate.setSelectedDate(BB2TimeFactory.getBB2Time());
		if(value.compareTo(BigDecimal.ZERO) == 0)  
			parent.txtPulledDate.setSelectedDate(null);
		
		
		// The window closes after posting; reopening it restores the values from the parent's
		// agent sets.
		this.dispose();
		
		
	}
}
