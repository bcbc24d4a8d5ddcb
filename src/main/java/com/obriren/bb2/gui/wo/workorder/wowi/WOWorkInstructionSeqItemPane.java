/*
 * Shows one work order work-instruction sequence as a single tab: its work center, time figures,
 * description, work center vendors, dates and status, with controls to finish, reopen or set a
 * completion percent. The constructor builds the layout once through init, and setSeq later stores
 * a sequence value object and fills every field from it. The finish, percent and work-center-load
 * buttons all read or change that same stored vo, so setSeq must run before they are used. After a
 * server update they click the parent window's refresh button. getVendorId, getShipDate and
 * canCreatePO expose the vendor row, ship date and checkbox state to callers.
 */
package com.obriren.bb2.gui.wo.workorder.wowi;

import com.obriren.bb2.common.WCLoadAgent;
import com.obriren.bb2.common.WorkCenterVO;
import com.obriren.bb2.common.WorkCenterVendorVO;
import com.obriren.bb2.common.WorkOrderWorkInstructionSequenceVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.wi.WorkInstructionSeqItemPane;
import com.obriren.bb2.gui.man.workcenter.WCLoadDetailResultListUI;
import com.obriren.bb2.gui.man.workcenter.WorkCenterActionManager;
import com.obriren.bb2.gui.man.workcenter.WorkCenterVendorTable;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.BooleanTextField;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.WrapLayout;
import com.obriren.bb2.gui.swing.browserpane.POBrowserPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class WOWorkInstructionSeqItemPane extends JTabbedPane {
	/**
	 * The sequence shown by this pane; null until setSeq assigns it, and shared by every button
	 * handler below.
	 */
	WorkOrderWorkInstructionSequenceVO vo =null;
	/**
	 * Owning window, used only to reach its refresh button after the finish or percent state is
	 * saved.
	 */
	WOWorkInstructionUI parent = null;
	WorkCenterVendorTable table = new WorkCenterVendorTable(true,true);
	JScrollPane tableSP = new JScrollPane(table);
	JPanel tablePane = new JPanel(new BorderLayout());
	JPanel tableButtonPane = new JPanel(new WrapLayout(FlowLayout.LEFT,5,5));
	BB2UIButton btnWCLoad = new BB2UIButton(ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.WCLoad"));
	JCheckBox box = new JCheckBox(ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.2CreatePO"));
	POBrowserPane txtRefPO = new POBrowserPane();
	BooleanTextField txtFinished = new BooleanTextField();
	BB2UIButton btnUnfinish = new BB2UIButton();
	BB2UIButton btnCompletePercent = new BB2UIButton(ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.CompleteParcentButton"));
	/**
	 * Integer model from 0 to 100 in steps of 5, so getValue yields an Integer and the percent
	 * handler's cast holds.
	 */
	JSpinner txtCompletePercent = new JSpinner(new SpinnerNumberModel(0,0,100,5));
	JPanel p = new JPanel();
	BorderLayout pLayout = new BorderLayout();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel topPane = new JPanel();
	JPanel workcenterPane = new JPanel();
	JLabel lbWorkCenter = new JLabel();
	JTextField txtWCDescription = new DisplayTextField();
	JPanel jPanel3 = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	BrowserButton btnWC = new BrowserButton();
	JTextField txtWCNumber = new DisplayTextField();
	BorderLayout borderLayout4 = new BorderLayout();
	JPanel timePane = new JPanel();
	GridLayout gridLayout1 = new GridLayout();
	JPanel estHoursPane = new JPanel();
	BorderLayout borderLayout5 = new BorderLayout();
	JLabel lbEstHours = new JLabel();
	JTextField txtEstHours = new DisplayTextField();
	JLabel jLabel3 = new JLabel();
	BorderLayout borderLayout6 = new BorderLayout();
	JTextField txtAvgSetup = new DisplayTextField();
	JPanel avgSetupPane = new JPanel();
	JLabel jLabel4 = new JLabel();
	BorderLayout borderLayout7 = new BorderLayout();
	JTextField txtAvgHours = new DisplayTextField();
	JPanel avgHoursPane = new JPanel();
	JLabel lbEstSetup = new JLabel();
	BorderLayout borderLayout8 = new BorderLayout();
	JTextField txtEstSetUp = new DisplayTextField();
	JPanel estSetupPane = new JPanel();
	GridLayout gridLayout2 = new GridLayout();
	JPanel toolMasterPane = new JPanel();
	JLabel jLabel6 = new JLabel();
	BorderLayout borderLayout9 = new BorderLayout();
	JTextField txtToolMaster = new DisplayTextField();
	JPanel toolListPane = new JPanel();
	JLabel lbToolList = new JLabel();
	BorderLayout borderLayout10 = new BorderLayout();
	JTextField txtToolList = new DisplayTextField();
	JPanel jPanel1 = new JPanel();
	JTextArea txtContent = new JTextArea();
	GridLayout borderLayout2 = new GridLayout(1, 2);
	Border border1;
	JPanel jPanel5 = new JPanel();
	GridLayout statusLayout = new GridLayout();
	JPanel statusPane = new JPanel(statusLayout);
	JPanel picPane = new JPanel(new BorderLayout());
	GridLayout gridLayout3 = new GridLayout();
	JLabel lbStatus = new JLabel();
	JLabel lbSpecialProcess = new JLabel();
	JLabel lbOutSourcing = new JLabel();
	/**
	 * Whether picPane is currently inside jPanel5; starts false, so init leaves the picture area
	 * out.
	 */
	boolean isShowPic = false;
	BB2UIButton btnShowPic = new BB2UIButton(ManufacturingUtil.getString("WorkInstructionSeqItemPane.wPic"));
	JScrollPane sp = new JScrollPane(txtContent);
	JLabel lbShipDate = new JLabel(ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.ShipDate"));
	JDatePicker txtShipDate = new JDatePicker();
	// -2.0 = preferred size, -1.0 = fill
	JPanel bottomPane = new JPanel(new TableLayoutEx(new double[] {
		-2.0, -1.0,
		-2.0, -1.0,
		-2.0, -1.0,
		-2.0, -1.0,},
	new double[] { -2.0, -1.0},0,0)); 
	JLabel lbStartDate = new JLabel(ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.StartDate"));
	JTextField txtStartDate = new DisplayTextField();
	JLabel lbEndDate = new JLabel(ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.EndDate"));
	JTextField txtEndDate = new DisplayTextField();
	JLabel lbBeginDate = new JLabel(ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.BeginDate"));
	JTextField txtBeginDate = new DisplayTextField();
	JLabel lbFinishDate = new JLabel(ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.FinishDate"));
	JTextField txtFinishDate = new DisplayTextField();
	JLabel lbFinish = new JLabel();
	/**
	 * Any exception from init is reported through ClientUtil, and the pane is still constructed,
	 * possibly only partly laid out.
	 */
	public WOWorkInstructionSeqItemPane(WOWorkInstructionUI parent) {
		this.parent = parent;
		try {
			init();
		} catch(Exception ex) {
			ClientUtil.showException(ex);
		}
	}
	/**
	 * Builds the whole tab: p uses a BorderLayout with topPane north, description and vendor table
	 * center, status and picture east, and the four date fields south. The finished tab is added
	 * under a localized title.
	 */
	private void init() {
		
		p.setLayout(pLayout);
		picPane.setPreferredSize(new Dimension(100,130));
		topPane.setLayout(gridLayout2);
		lbWorkCenter.setText(ManufacturingUtil.getString("WorkInstructionSeqItemPane.WorkCenter"));
		txtWCDescription.setMinimumSize(new Dimension(4, 22));
		jPanel3.setLayout(borderLayout3);
		txtWCNumber.setPreferredSize(new Dimension(150, 22));
		borderLayout3.setHgap(1);
		timePane.setLayout(gridLayout1);
		// gridLayout1 keeps its default single row, and a non-zero row count overrides the column
		// count, so the six panels added later sit in one row: est setup, est hours, avg hours,
		// avg setup, tool list, tool master.
		gridLayout1.setColumns(6);
		gridLayout1.setHgap(5);
		gridLayout1.setVgap(5);
		estHoursPane.setLayout(borderLayout5);
		lbEstHours.setText(ManufacturingUtil.getString("WorkInstructionSeqItemPane.EstHours"));
		borderLayout5.setHgap(10);
		borderLayout5.setVgap(10);
		jLabel3.setText(ManufacturingUtil.getString("WorkInstructionSeqItemPane.AvgSetup"));
		borderLayout6.setVgap(10);
		borderLayout6.setHgap(10);
		avgSetupPane.setLayout(borderLayout6);
		jLabel4.setText(ManufacturingUtil.getString("WorkInstructionSeqItemPane.AvgHours"));
		borderLayout7.setVgap(10);
		borderLayout7.setHgap(10);
		avgHoursPane.setLayout(borderLayout7);
		lbEstSetup.setText(ManufacturingUtil.getString("WorkInstructionSeqItemPane.EstSetup"));
		borderLayout8.setVgap(10);
		borderLayout8.setHgap(10);
		estSetupPane.setLayout(borderLayout8);
		borderLayout4.setHgap(10);
		borderLayout4.setVgap(10);
		// Two rows in one column: timePane on top, then workcenterPane, in the order they are
		// added further down.
		gridLayout2.setColumns(1);
		gridLayout2.setHgap(5);
		gridLayout2.setRows(2);
		gridLayout2.setVgap(5);
		toolMasterPane.setLayout(borderLayout9);
		jLabel6.setText(ManufacturingUtil.getString("WorkInstructionSeqItemPane.ToolMaster"));
		borderLayout9.setVgap(10);
		borderLayout9.setHgap(10);
		toolListPane.setLayout(borderLayout10);
		lbToolList.setText(ManufacturingUtil.getString("WorkInstructionSeqItemPane.ToolList"));
		borderLayout10.setVgap(10);
		borderLayout10.setHgap(10);
		txtContent.setEditable(false);
		txtContent.setText("");
		txtContent.setLineWrap(true);
		txtContent.setRows(1);
		txtContent.setWrapStyleWord(true);
		// borderLayout2 is a one-row, two-column GridLayout, so the description scroll pane and
		// the vendor table pane split the center equally.
		jPanel1.setLayout(borderLayout2);
		borderLayout1.setHgap(3);
		borderLayout1.setVgap(3);
		jPanel5.setLayout(new BorderLayout());
		tableButtonPane.add(box);
		ClientUtil.setBoldFont(box);
		tableButtonPane.add(lbShipDate);
		tableButtonPane.add(txtShipDate);
		// The ship date stays hidden until the checkbox is ticked; getShipDate relies on this
		// visibility to decide whether to return a date.
		lbShipDate.setVisible(false);
		txtShipDate.setVisible(false);
		tableButtonPane.add(new JLabel("  "+ ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.RefPO")));
		tableButtonPane.add(txtRefPO);
		txtRefPO.getTextField().setColumns(10);
		lbFinish.setText(ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.Finished"));
		p.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
	    pLayout.setHgap(10);
		pLayout.setVgap(10);
		
	    btnWC.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				
				btnWC_actionPerformed(e);
			}
		});
	    
	    btnShowPic.addActionListener(new ActionListener(){
	    	public void actionPerformed(ActionEvent e){
				// Toggles the picture area: shows it by adding picPane to jPanel5 and relabeling
				// the button, or removes it again.
				if(!isShowPic) {
					isShowPic = true;
					setPic(new ImageIcon("c:\\08.jpg"));
					jPanel5.add(picPane,BorderLayout.CENTER);
					btnShowPic.setText(ManufacturingUtil.getString("WorkInstructionSeqItemPane.hidden"));
				}else{
					isShowPic = false;
					jPanel5.remove(picPane);
					btnShowPic.setText(ManufacturingUtil.getString("WorkInstructionSeqItemPane.wPic"));
				}
				
			}});
	    
	    btnWCLoad.addActionListener(new ActionListener(){
	    	public void actionPerformed(ActionEvent e){
			try {
				// vo must already be set by setSeq. Before that, clicking this button dereferences
				// null. The load is the work center's over the sequence's own start and end dates.
				WCLoadAgent agent = new WCLoadAgent();
				agent.setFDate(vo.getStartDate());
				agent.setTDate(vo.getEndDate());
				agent.addItems(ManServerActionManager.getInstance().getWCLoadIDs(vo.getWorkCenterId(), ""));
				Collection list = ManServerActionManager.getInstance().getWCLoadDetailResults(agent);
				// Anonymous list UI that serves the one collection fetched above: the total count
				// is its size, and every query returns it whole, whatever firstIndex and maxLength
				// are.
				WCLoadDetailResultListUI ui = new WCLoadDetailResultListUI()
				{
					public int getTotalCount() throws ServerActionException
					{
						
						return list.size();
					}
					
					public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException
					{
						return list;
					}
				}; 
				MainUI.getInstance().showTab(ui);
			} catch (ServerActionException e1) {
				ClientUtil.showException(e1);
			}
				
		}});
	    
	    // Keeps the ship date label and picker visible exactly while the checkbox is selected,
	    // both on checking and on unchecking.
	    box.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e) {
				if(box.isSelected()){
					lbShipDate.setVisible(true);
					txtShipDate.setVisible(true);
				}else{
					lbShipDate.setVisible(false);
					txtShipDate.setVisible(false);
				}
			
			}
	    });
	    
	    // Toggles the sequence between finished and open after a yes/no confirmation whose text
	    // depends on the current state. Needs vo from setSeq.
	    btnUnfinish.addActionListener(new ActionListener(){
	    	public void actionPerformed(ActionEvent e){
	    		String str = "";
	    		if(vo.isFinished()){
	    			str = ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.ContinuetoopenthisSeq");
	    		}else{
	    			str = ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.ContinuetoclosethisSeq");
	    		}
	    		int answer = JOptionPane.showConfirmDialog(WOWorkInstructionSeqItemPane.this, str, ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.Confirm"),JOptionPane.YES_NO_OPTION);
	    		if(answer == JOptionPane.YES_OPTION){
	    			try {
						// txtFinished mirrors vo.isFinished as set in setSeq. Closing forces the
						// percent to 100. Reopening changes the percent only when it equals 99.99;
						// BigDecimal.equals also compares scale, so 99.99 matches but 99.990 does
						// not.
						if(!txtFinished.getValue()) {
							vo.setFinishPercent(BigDecimal.valueOf(100));
						}else {
							if(vo.getFinishPercent().equals(BigDecimal.valueOf(99.99))) {
								// reopening a sequence at 99.99 percent puts it back to 95 percent
								vo.setFinishPercent(BigDecimal.valueOf(95));
							}
						}
						// The new finished flag is the opposite of the displayed one, so a
						// sequence shown open is saved finished and the reverse.
						vo.setFinished(!txtFinished.getValue());
						WorkOrderServerActionManager.getInstance().updateWorkOrderWorkInstructionSequence(vo);
						// Clicking the parent's refresh button runs its refresh handling after the
						// save, instead of this pane updating itself.
						parent.windowButtonPane.getRefreshButton().doClick();
					} catch (ServerActionException e1) {
						ClientUtil.showException(e1);
					}
				   }
	    		}
	    });
		
	    btnCompletePercent.addActionListener(new ActionListener() {
	    	
	    	// Saves the spinner's percent and derives the finished flag from it: 100 gives
	    	// finished true, and any other value such as 95 gives false, so this can reopen a
	    	// finished sequence.
	    	public void actionPerformed(ActionEvent e){
	    		try {
					BigDecimal v = BigDecimal.valueOf((Integer)txtCompletePercent.getValue());
					vo.setFinishPercent(v);
					if(v.equals(BigDecimal.valueOf(100))) {
						vo.setFinished(true);
					}else {
						vo.setFinished(false);
					}
					WorkOrderServerActionManager.getInstance().updateWorkOrderWorkInstructionSequence(vo);
					parent.windowButtonPane.getRefreshButton().doClick();
				} catch (ServerActionException e1) {
					ClientUtil.showException(e1);
				}
	    		
	    	}});
	    
		// Fourteen columns in one row: 0 preferred for the label, 1 and 2 fill for number and
		// description, 3 to 9 preferred, then 10 and 12 fill with 11 and 13 preferred. Columns 4,
		// 5, 7 and 8 stay empty as spacing.
		workcenterPane.setLayout(new TableLayoutEx(new double[] { 
				-2.0,-1.0, -1.0, 
				-2.0,-2.0,-2.0,-2.0,-2.0,-2.0, 
				-2.0,-1.0,-2.0,-1.0,-2.0,},
			new double[] { -2.0},5,5)); 
		
		workcenterPane.add(lbWorkCenter,"0,0");
		workcenterPane.add(txtWCNumber, "1,0");
		workcenterPane.add(txtWCDescription, "2,0");
		workcenterPane.add(btnWC, "3,0");
		workcenterPane.add(btnWCLoad, "6,0");
		JPanel finishPanel = new JPanel();
		// The finish controls share one panel placed across columns 9 to 13 of row 0, aligned left
		// and top.
		workcenterPane.add(finishPanel,"9,0,13,0,l,t");
		finishPanel.add(lbFinish);
		finishPanel.add(txtCompletePercent);
		finishPanel.add(btnCompletePercent);
		finishPanel.add(txtFinished);
		finishPanel.add(btnUnfinish);
		topPane.add(timePane, null);
		topPane.add(workcenterPane, null);
		estHoursPane.add(lbEstHours, BorderLayout.WEST);
		estHoursPane.add(txtEstHours, BorderLayout.CENTER);
		timePane.add(estSetupPane, null);
		timePane.add(estHoursPane, null);
		estSetupPane.add(lbEstSetup, BorderLayout.WEST);
		estSetupPane.add(txtEstSetUp, BorderLayout.CENTER);
		timePane.add(avgHoursPane, null);
		toolListPane.add(lbToolList, BorderLayout.WEST);
		toolListPane.add(txtToolList, BorderLayout.CENTER);
		p.add(jPanel1, BorderLayout.CENTER);
		jPanel1.add(sp);
		tablePane.add(tableSP, BorderLayout.CENTER);
		tablePane.add(tableButtonPane, BorderLayout.SOUTH);
		jPanel1.add(tablePane);
		p.add(jPanel5, BorderLayout.EAST);
		avgHoursPane.add(jLabel4, BorderLayout.WEST);
		avgHoursPane.add(txtAvgHours, BorderLayout.CENTER);
		timePane.add(avgSetupPane, null);
		toolMasterPane.add(jLabel6, BorderLayout.WEST);
		toolMasterPane.add(txtToolMaster, BorderLayout.CENTER);
		timePane.add(toolListPane, null);
		avgSetupPane.add(jLabel3, BorderLayout.WEST);
		avgSetupPane.add(txtAvgSetup, BorderLayout.CENTER);
		timePane.add(toolMasterPane, null);
		p.add(topPane, BorderLayout.NORTH);
		
		// bottomPane pairs each label with its text field across the eight columns of row 0:
		// begin, finish, start and end dates. The second row is unused.
		bottomPane.add(lbBeginDate,"0,0");
		bottomPane.add(txtBeginDate,"1,0");
		bottomPane.add(lbFinishDate,"2,0");
		bottomPane.add(txtFinishDate,"3,0");
		bottomPane.add(lbStartDate,"4,0");
		bottomPane.add(txtStartDate,"5,0");
		bottomPane.add(lbEndDate,"6,0");
		bottomPane.add(txtEndDate,"7,0");
	
		p.add(bottomPane,BorderLayout.SOUTH);
		
		// With two rows and three labels, GridLayout derives two columns: status and special
		// process on the first row, outsourcing alone on the second.
		statusLayout.setRows(2);
		lbStatus.setText(ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.statusok"));
		lbOutSourcing.setText(ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.outSourcing"));
		statusPane.add(lbStatus, null);
		statusPane.add(lbSpecialProcess, null);
		statusPane.add(lbOutSourcing, null);
		
		// Keeps jPanel5 consistent with isShowPic; since the flag starts false, the picture is
		// normally added only by the show-picture button.
		if (isShowPic)
			jPanel5.add(picPane,BorderLayout.CENTER);
		jPanel5.add(statusPane, BorderLayout.EAST);
		add(p, ManufacturingUtil.getString("WorkInstructionSeqItemPane.Seq001"));
		picPane.setBorder(new EmptyBorder(0,0,0,5));
	}
	
	/**
	 * Scales an image to fit the 100 by 130 picture area, keeping its aspect ratio with integer
	 * division. A 400 by 200 image is wider than tall and becomes 100 by 50. A 200 by 400 image
	 * becomes 65 by 130, and square images take the second branch.
	 */
	public void setPic(Image pic)
	{
		JLabel lbPic = new JLabel();
		Image scaled; 
		
		if(pic.getHeight(lbPic)<pic.getWidth(lbPic)){
			int width = 100;
			int height = pic.getHeight(lbPic)*100/pic.getWidth(lbPic);
		    scaled = pic.getScaledInstance(width, height,Image.SCALE_FAST);
		}
			else {
				int width = pic.getWidth(lbPic)*130/pic.getHeight(lbPic);
				int height = 130;
				 scaled = pic.getScaledInstance(width, height,Image.SCALE_FAST);
			}
			picPane.add(new JLabel(new ImageIcon(scaled)));
	}
	
	/**
	 * Scales the icon to a fixed width of 80 and keeps its aspect ratio; a 400 by 300 icon becomes
	 * 80 by 60. The label is added to picPane.
	 */
	public void setPic(ImageIcon pic)
	{
		JLabel lbPic = new JLabel();
		Image scaled = pic.getImage().getScaledInstance(80, pic.getImage().getHeight(lbPic)*80/pic.getImage().getWidth(lbPic), Image.SCALE_FAST);
		picPane.add(new JLabel(new ImageIcon(scaled)));
	}
	
	/**
	 * Looks up the work center from the stored vo's work center id, so vo must be set first;
	 * setSeq assigns it just before calling. Fills the vendor table and the work center
	 * description, and shows server errors through CommonUI.
	 */
	public void setDefaultVendor(String wcId){
		try {
			// 设置默认供应商
			WorkCenterVO wc = ManServerActionManager.getInstance().getWorkCenterById(vo.getWorkCenterId());
			if (wc != null) {
					table.installTableData(wc.getWorkCenterVendors());
					// Marks each vendor node whose defaultVendor client property is non-empty as
					// the single selected row, which getVendorId later reads.
					ArrayList list = (ArrayList) table.getDataBox().getAllElements();
					for(Iterator it = list.iterator();it.hasNext();){
						BB2Node node = (BB2Node)it.next();
						if (!node.getClientProperty("bb2.defaultVendor").equals("")){//设置默认供应商
							node.putClientProperty("HyperElementTable.SingleSelect", Boolean.valueOf(true));
						}
					}
					txtWCDescription.setText(wc.getDescription());
			}
		} catch (ServerActionException e) {
			CommonUI.showException(this, e);
		}
	}
	
	/**
	 * Loads a sequence into the pane. The description is cleared first so a work center that is
	 * not found leaves it blank rather than showing the previous sequence's text.
	 */
	public void setSeq(WorkOrderWorkInstructionSequenceVO vo)
	{
		txtWCDescription.setText("");
		
			this.vo = vo;
			setDefaultVendor(vo.getWorkCenterId());

			txtRefPO.setText(vo.getRef());
			txtFinished.setValue(vo.isFinished());
			btnUnfinish.setText(vo.isFinished()? ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.Unfinish") : ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.Finish"));
			// A new PO can be requested only for an unfinished sequence whose ref is empty.
			box.setEnabled(!vo.isFinished() && vo.getRef().equals(""));
			// Sizes the table's scroll pane to the table after setDefaultVendor has filled it with
			// this work center's vendors.
			tableSP.setPreferredSize(table.getPreferredSize());
			txtAvgHours.setText(WorkInstructionSeqItemPane.getTimeString(vo.getAvgHrsH(), vo.getAvgHrsM(), vo.getAvgHrsS()));
			txtAvgSetup.setText(WorkInstructionSeqItemPane.getTimeString(vo.getAvgSetupH(), vo.getAvgSetupM(), vo.getAvgSetupS()));				
			txtContent.setText(vo.getDescription());
			txtEstHours.setText(WorkInstructionSeqItemPane.getTimeString(vo.getEstHrsH(), vo.getEstHrsM(), vo.getEstHrsS()));
			txtEstSetUp.setText(WorkInstructionSeqItemPane.getTimeString(vo.getEstSetupH(), vo.getEstSetupM(), vo.getEstSetupS()));
			txtToolList.setText(vo.getToolNumber());
			txtToolMaster.setText(vo.getToolNumber());
			txtWCNumber.setText(vo.getWorkCenterId());
			if(vo.isFinished()){
				txtFinished.setBackground(Color.red);
			}
			lbStatus.setText(ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.status",vo.getStatus()));
			lbSpecialProcess.setText(ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.specialprocess",vo.getSpecialProcess()));
			lbOutSourcing.setText(ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.outSourcing",vo.getOutSourcing()));
			txtStartDate.setText(ClientUtil.getTimeLocalString(vo.getStartDate(),false));
			txtEndDate.setText(ClientUtil.getTimeLocalString(vo.getEndDate(),false));
			// Begin and finish date fields copy the start date field's preferred size so the four
			// date cells line up.
			txtBeginDate.setPreferredSize(txtStartDate.getPreferredSize());
			txtBeginDate.setText(ClientUtil.getTimeLocalString(vo.getBeginDate(),false));
			txtFinishDate.setPreferredSize(txtStartDate.getPreferredSize());
			txtFinishDate.setText(ClientUtil.getTimeLocalString(vo.getFinishedDate(),false));
			BigDecimal completeParcent = vo.getFinishPercent();
				// The percent is formatted with no decimals and parsed as an Integer for the
				// spinner; text that is not a plain integer makes Integer.valueOf throw
				// NumberFormatException.
				txtCompletePercent.setValue(Integer.valueOf(ClientUtil.getNumberString(completeParcent,0)));
		
	}
	
	/**
	 * Opens the work center's own view only when a work center number is shown; an empty field
	 * does nothing.
	 */
	void btnWC_actionPerformed(ActionEvent e){
		String wc = txtWCNumber.getText();
		if(wc!=null && !wc.equals("")){
			WorkCenterActionManager.showWorkCenter(this,wc);
		}
	}
	
	/**
	 * Returns the vendor id from the selected row's key, such as the default vendor chosen in
	 * setDefaultVendor, or null when no row is selected.
	 */
	public String getVendorId()
	{
		if (table.getSingleSelectedObject() != null)
		{
			WorkCenterVendorVO o = (WorkCenterVendorVO) table.getSingleSelectedObject();
			return o.getPk().getVendorId();
			
		}
		return null;
	}
	/**
	 * Returns the picked date only while the picker is visible, which is exactly while the
	 * checkbox is ticked; otherwise null.
	 */
	public Date getShipDate()
	{
		if(txtShipDate.isVisible())
			return txtShipDate.getSelectedDate();
		return null;
	}
	public boolean canCreatePO()
	{
		return box.isSelected(); 
	}
}
