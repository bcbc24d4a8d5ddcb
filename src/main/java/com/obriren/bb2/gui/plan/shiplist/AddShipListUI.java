/*
 * A Swing window for creating a ship list. The user enters an owner name, a due-date range and a
 * description, and collects sales order, customer, vendor and work center values into four
 * single-column tables. init builds the layout and wires each add or remove button to a handler
 * that copies text-field input into its table or deletes the one selected row. The Add button
 * checks the owner with the server and requires both dates. It then packs every input into a
 * ShipListAgent, turning each table's rows into a set, and sends it. After that it reloads the
 * saved list by its returned number, opens the update window and closes this one.
 */
package com.obriren.bb2.gui.plan.shiplist;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.ShipListAgent;
import com.obriren.bb2.common.ShipListVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.plan.PlanningUtil;
import com.obriren.bb2.gui.server.PlanningServerActionManager;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.RequiredFieldLabel;
import com.obriren.bb2.gui.swing.SingleColumnTable;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * The four filter groups share one pattern: a SingleColumnTable, a text field with add and remove
 * buttons in an oper pane, and a small button grid beside it. A new group needs its own fields
 * plus matching layout and listener wiring in init.
 */
public class AddShipListUI extends ClientUI{

	JPanel centerPane = new JPanel();
	
	ButtonPane buttonPane = ButtonPaneFactory.createStandardAddUIButtonPane();
	
	JPanel mainPane = new JPanel();
	
	JPanel topPane = new JPanel();
	TableLayout topLayout = new TableLayout(10,5);
	
	/**
	 * Gets 4 columns and a 10-pixel gap in init. Its default single row decides placement, so the
	 * four filter groups lie side by side.
	 */
	GridLayout mainPaneLayout = new GridLayout();
	
	JLabel lbOwnerName = new JLabel();
	JTextField txtOwnerName = new JTextField();
	
	JDatePicker txtStart = new JDatePicker();
	
	JDatePicker txtEnd = new JDatePicker();
	
	JLabel lbDesc = new JLabel();
	
	JTextArea txtDesc = new JTextArea();

	JPanel soPane = new JPanel();
	JPanel wcPane = new JPanel();
	JPanel vendPane = new JPanel();
	JPanel cusPane = new JPanel();
	SingleColumnTable soTable = new SingleColumnTable(PlanningUtil
			.getString("AddShipListUI.SO"));
	/**
	 * Stays null until the batch button is pressed, and is replaced with a fresh pane on each
	 * press.
	 */
	ShipListBatchAddSOPane batchAddSO = null;
	
	SingleColumnTable cusTable = new SingleColumnTable(PlanningUtil
			.getString("AddShipListUI.Customer"));
	
	SingleColumnTable vendTable = new SingleColumnTable(PlanningUtil
			.getString("AddShipListUI.Vendor"));
	
	SingleColumnTable wcTable = new SingleColumnTable(PlanningUtil
			.getString("AddShipListUI.WorkCenter"));
	
	/**
	 * Text typed here is appended to soTable by btnSo. The field is not cleared afterwards, so
	 * pressing again adds the same value again.
	 */
	JTextField txtSo = new JTextField();
	BrowserButton btnSo = new BrowserButton();
	AddButton btnBatchAddSo = new AddButton();
	
	JTextField txtCus = new JTextField();
	BrowserButton btnCus = new BrowserButton();
	
	JTextField txtVend = new JTextField();
	BrowserButton btnVend = new BrowserButton();
	
	JTextField txtWc = new JTextField();
	BrowserButton btnWc = new BrowserButton();
	
	JPanel operSoPane = new JPanel();
	JPanel operCusPane = new JPanel();
	JPanel operVendPane = new JPanel();
	JPanel operWcPane = new JPanel();
	
	/**
	 * Used by the four oper panes, which put a text field in the centre and its button grid to the
	 * east.
	 */
	BorderLayout borderLayout2 = new BorderLayout();
	BorderLayout borderLayout3 = new BorderLayout();
	BorderLayout borderLayout4 = new BorderLayout();
	BorderLayout borderLayout5 = new BorderLayout();
	
	JPanel wcButtonPane = new JPanel();
	JPanel vendButtonPane = new JPanel();
	JPanel cusButtonPane = new JPanel();
	JPanel soButtonPane = new JPanel();
	
	/**
	 * Used by the four button grids, in the order wc, vend, cus, so. Each is set to two columns in
	 * init.
	 */
	GridLayout gridLayout2 = new GridLayout();
	GridLayout gridLayout3 = new GridLayout();
	GridLayout gridLayout4 = new GridLayout();
	GridLayout gridLayout5 = new GridLayout();

	/**
	 * Each remove button acts only when exactly one row of its table is selected.
	 */
	BrowserButton btnSoR = new BrowserButton();
	
	BrowserButton btnCusR = new BrowserButton();
	
	BrowserButton btnVendR = new BrowserButton();
	
	BrowserButton btnWcR = new BrowserButton();
	
	/**
	 * Its state is sent to the server as the agent's by-ship-to-ID flag and sits beside the
	 * customer heading.
	 */
	JCheckBox cbByShipToID = new JCheckBox(PlanningUtil.getString(
			"AddShipListUI.ByShipToID"));
	
	// Constructor.
    public AddShipListUI(){
        // Any exception from building or window setup is shown to the user rather than thrown, so
        // a failure leaves a partly built window.
        try{
            init();
            ClientUtil.setupWindow(this);           
        }catch(Exception e){
            ClientUtil.showException(e);
        }
    }
    
    //Initialize the UI
    private void init(){                
    	// Set the highlight and background colors.
        this.buttonPane.setHighlightColor(ColorStore.BACKGROUND_HOMEPAGE_ADD);
        // Both the button pane and the centre pane use the home-page add color, so the form keeps
        // one background.
        this.centerPane.setBackground(ColorStore.BACKGROUND_HOMEPAGE_ADD);
        
        // Set centerPane's layout.
        this.centerPane.setLayout(new BorderLayout());     
      
        // Set pane layout.
                
        topPane.setLayout(topLayout);
        mainPane.setLayout(mainPaneLayout);
        
        mainPaneLayout.setColumns(4);
        mainPaneLayout.setHgap(10);
        
        lbOwnerName.setText(PlanningUtil.getString("AddShipListUI.OwnerName"));
        
        ClientUtil.setRequisiteLabel(lbOwnerName);
        
        // The default due-date range runs from the first day of the current month to the current
        // time from BB2TimeFactory.
        txtStart.setSelectedDate(ClientUtil.getMonthFirstDay());
        
        txtEnd.setSelectedDate(BB2TimeFactory.getBB2Time());
        
        lbDesc.setText(PlanningUtil.getString("AddShipListUI.Description"));
        txtDesc.setLineWrap(true);
        txtDesc.setRows(2);
        txtDesc.setWrapStyleWord(true);
        
        // One column and three rows, addressed below as "0,0", "0,1" and "0,2" for heading, input
        // row and table. This single layout object is shared by all four group panes, so editing
        // it changes them all.
        double rows[] = {-2,-2,-1};
        double cols[] = {-1};
        TableLayoutEx tLay = new TableLayoutEx(cols,rows);
        this.soPane.setLayout(tLay);
        this.cusPane.setLayout(tLay);
        this.vendPane.setLayout(tLay);
        this.wcPane.setLayout(tLay);
        
        // Only the last column is resized, and each table has just one column.
        soTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        cusTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        vendTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        wcTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        
        btnSo.setToolTipText(PlanningUtil.getString("AddShipListUI.AddaNewSO"));
        btnBatchAddSo.setToolTipText(PlanningUtil.getString("AddShipListUI.BatchAddSO"));
        // Each listener only forwards to a public handler method further down, so the handlers can
        // also be called directly.
        btnSo.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
            	btnSo_actionPerformed(e);
            }
        });
        btnBatchAddSo.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
            	btnBatchAddSo_actionPerformed(e);
            }
        });
        btnCus.setToolTipText(PlanningUtil.getString(
				"AddShipListUI.AddaNewCustomer"));
        btnCus.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
            	btnCus_actionPerformed(e);
            }
        });
        btnVend.setToolTipText(PlanningUtil.getString(
				"AddShipListUI.AddaNewVendor"));
        btnVend.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
            	btnVend_actionPerformed(e);
            }
        });
        btnWc.setToolTipText(PlanningUtil.getString(
				"AddShipListUI.AddaNewWorkCenter"));
        btnWc.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
            	btnWc_actionPerformed(e);
            }
        });
                
        operSoPane.setLayout(borderLayout2);
        operCusPane.setLayout(borderLayout3);
        operVendPane.setLayout(borderLayout4);
        operWcPane.setLayout(borderLayout5);
        
        // Add pane to center.
        centerPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
        // The titled border pane stacks the header fields (topPane) above the four filter groups
        // (mainPane).
        JPanel borderPane = new JPanel(new BorderLayout());
        borderPane.setBorder(ClientUtil.createTitleBorder("", new Insets(10,10,10,10)));
        borderPane.add(topPane, BorderLayout.NORTH);
        borderPane.add(mainPane, BorderLayout.CENTER);
        centerPane.add(borderPane, BorderLayout.CENTER);
    	// setColumns is called after setLayout, but the value is still used because the layout is
    	// only consulted when the panel is laid out.
    	wcButtonPane.setLayout(gridLayout2);
    	
    	gridLayout2.setColumns(2);
    	vendButtonPane.setLayout(gridLayout3);
    	gridLayout3.setColumns(2);
    	cusButtonPane.setLayout(gridLayout4);
    	gridLayout4.setColumns(2);
    	soButtonPane.setLayout(gridLayout5);
    	gridLayout5.setColumns(2);
    	btnSoR.setToolTipText(PlanningUtil.getString(
				"AddShipListUI.RemoveaSalesOrder"));
        btnSoR.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
            	btnSoR_actionPerformed(e);
            }
        });
    	btnCusR.setToolTipText(PlanningUtil.getString(
				"AddShipListUI.RemoveaCustomer"));
        btnCusR.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
            	btnCusR_actionPerformed(e);
            }
        });
    	btnVendR.setToolTipText(PlanningUtil.getString(
				"AddShipListUI.RemoveaVendor"));
        btnVendR.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
            	btnVendR_actionPerformed(e);
            }
        });
    	btnWcR.setToolTipText(PlanningUtil.getString(
				"AddShipListUI.RemoveaWorkCenter"));
    	// Like btnBatchAddSo, this button has its text cleared so that only its icon shows.
    	btnWcR.setText("");
        btnWcR.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
            	btnWcR_actionPerformed(e);
            }
        });
        
        // Title.
        this.setTitle(PlanningUtil.getString("AddShipListUI.AddShipList"));
        
        // Add centerpane and buttonpane to ui.
        this.add(centerPane, BorderLayout.CENTER);
        this.add(buttonPane, BorderLayout.SOUTH);
        
        //construct sales order panel
        mainPane.add(soPane);
        // The constraint strings are column,row cells of the shared three-row layout.
        soPane.add(new JLabel(PlanningUtil.getString(
				"AddShipListUI.BySOonly"))
        		, "0,0");
        soPane.add(operSoPane, "0,1");
        
        soPane.add(new JScrollPane(soTable), "0,2");
        //construct customer panel
        mainPane.add(cusPane);
        // FlowLayout with zero gaps places the customer heading and the ship-to-ID checkbox left
        // to right in the order they are added.
        JPanel cusTopPane = new JPanel(new FlowLayout(FlowLayout.LEADING,0,0));
        cusTopPane.add(new JLabel(PlanningUtil.getString(
				"AddShipListUI.ByCustomeronly"))
        		, BorderLayout.CENTER);
        cusTopPane.add(cbByShipToID, BorderLayout.EAST);
        Border border = BorderFactory.createEmptyBorder(0,0, 0, 0);
        cusTopPane.setBorder(border);
        cusPane.add(cusTopPane, "0,0");
        cusPane.add(operCusPane, "0,1");
        
        cusPane.add(new JScrollPane(cusTable), "0,2");
        
        //construct vendor panel
        mainPane.add(vendPane);
        vendPane.add(new JLabel(PlanningUtil.getString(
				"AddShipListUI.ByVendoronly"))
        		, "0,0");
        vendPane.add(operVendPane, "0,1");
        
        vendPane.add(new JScrollPane(vendTable), "0,2");
        
        //construct work center panel
        mainPane.add(wcPane);
        wcPane.add(new JLabel(PlanningUtil.getString(
				"AddShipListUI.ByWConly"))
        		, "0,0");
        wcPane.add(operWcPane, "0,1");
        
        wcPane.add(new JScrollPane(wcTable), "0,2");

        // The two date labels are built with getRequisiteLabelString so they carry the same
        // required marking as lbOwnerName. Both dates are enforced again when Add is pressed.
        topPane.add(lbOwnerName);
        topPane.add(txtOwnerName);
       
        topPane.add(new JLabel(ClientUtil
        		.getRequisiteLabelString(PlanningUtil
        				.getString("AddShipListUI.DueDateFrom"))));
        topPane.add(txtStart);
        topPane.add(new JLabel(ClientUtil
        		.getRequisiteLabelString(PlanningUtil
				.getString("AddShipListUI.To"))));
        topPane.add(txtEnd);

        topPane.add(lbDesc);
        topPane.add(new JScrollPane(txtDesc));
        
        operSoPane.add(txtSo, BorderLayout.CENTER);
        soButtonPane.add(btnSo);
        soButtonPane.add(btnBatchAddSo);
        btnBatchAddSo.setText("");
        soButtonPane.add(btnSoR);
        
        operCusPane.add(txtCus, BorderLayout.CENTER);
        cusButtonPane.add(btnCus);
        cusButtonPane.add(btnCusR);
        
        operVendPane.add(txtVend, BorderLayout.CENTER);
        vendButtonPane.add(btnVend);
        vendButtonPane.add(btnVendR);
        
        operWcPane.add(txtWc, BorderLayout.CENTER);
        wcButtonPane.add(btnWc);
        wcButtonPane.add(btnWcR);
        
        operSoPane.add(soButtonPane, BorderLayout.EAST);
        operCusPane.add(cusButtonPane, BorderLayout.EAST);
        operVendPane.add(vendButtonPane, BorderLayout.EAST);
        operWcPane.add(wcButtonPane, BorderLayout.EAST);
        btnSo.setIcon(IconStore.ADD_ICON);
        btnCus.setIcon(IconStore.ADD_ICON);
        btnVend.setIcon(IconStore.ADD_ICON);
        btnWc.setIcon(IconStore.ADD_ICON);
    	btnSoR.setIcon(IconStore.DELETE_ICON);
    	btnCusR.setIcon(IconStore.DELETE_ICON);
    	btnVendR.setIcon(IconStore.DELETE_ICON);
    	btnWcR.setIcon(IconStore.DELETE_ICON);
        
        // A spacer and a required-field legend on the left of the standard button pane.
        buttonPane.getLeftButtonPane().add(new JLabel("   "));
        buttonPane.getLeftButtonPane().add(new RequiredFieldLabel());
        
        buttonPane.getAddButton().addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){

                // The handler continues only when isNullString returns false for the owner field.
                // The field's label text and this window are passed to it.
                if(!ClientUtil.isNullString(PlanningUtil
        				.getString("AddShipListUI.OwnerName")
        				, txtOwnerName, AddShipListUI.this)){
                
                	// The owner is trimmed and upper-cased once, and that same value is used for
                	// the existence check and for the agent. For example, " abc " becomes "ABC".
                	String ownerName = txtOwnerName.getText().trim().toUpperCase();
                	try{
                		// If the server reports the owner missing, a message is shown, focus moves
                		// back to the field, and nothing is saved.
                		boolean isExist = PlanningServerActionManager
                				.getInstance().isShipListOwnerExistent(ownerName);
            			if(!isExist){
            				CommonUI.showMessage(AddShipListUI.this, PlanningUtil.getString(
            						"AddShipListUI.OwnerNamedoesnotexist"));
            				txtOwnerName.requestFocus();
            				return;
            			}
            		}catch(ServerActionException ex1){
            			ClientUtil.showException(AddShipListUI.this, ex1);
            		}
            		
                    String desc = txtDesc.getText().trim();
                    Date start = txtStart.getSelectedDate();
                    Date end = txtEnd.getSelectedDate();
                    
                    // Each missing date is reported using its label text with the trailing colon
                    // removed, and focus moves to that picker.
                    if(start == null){
                    	CommonUI.showInputRequied(AddShipListUI.this, StringUtil.removeLastColon(PlanningUtil
                						.getString("AddShipListUI.DueDateFrom")));
			       		txtStart.requestFocus();
			       		return;
                    }
                    if(end == null){
		       			CommonUI.showInputRequied(AddShipListUI.this, StringUtil.removeLastColon(PlanningUtil
                				.getString("AddShipListUI.To")));
			       		txtEnd.requestFocus();
			       		return;
		       		}
                    
                    // The description may be empty. Only the owner and both dates are checked
                    // before the agent is filled.
                    ShipListAgent agent = new ShipListAgent();
                    agent.setNewShipListDescription(desc);
                    agent.setOwnerName(ownerName);
                    agent.setStartDate(start);
                    agent.setEndDate(end);
                    agent.setByShipTOID(cbByShipToID.isSelected());
                    // Turning each table's Vector into a HashSet drops duplicates and loses row
                    // order. For example, sales order rows A, B, A become the set {A, B}.
                    Vector soV = soTable.getData();
                    agent.setSalesOrderSet(new HashSet(soV));
                    Vector cusV = cusTable.getData();
                    agent.setCustomerSet(new HashSet(cusV));
                    Vector vendV = vendTable.getData();
                    agent.setVendorSet(new HashSet(vendV));
                    Vector wcV = wcTable.getData();
                    agent.setWorkCenterSet(new HashSet(wcV));

                    try{
	               		// The save returns the new ship list number, which is used at once to
	               		// fetch the stored list back.
	               		String shipListNumber = PlanningServerActionManager.getInstance().addShipList(agent);

	               		ShipListVO vo = PlanningServerActionManager
	            			.getInstance().getShipListByShipListNumber(shipListNumber);
	               		// If the fetch returns null, a failure message is shown and this window
	               		// stays open with all its input.
	               		if(vo==null){
	               			CommonUI.showMessage(AddShipListUI.this, PlanningUtil
	               					.getString("AddShipListUI.Failtoaddashiplist"));
	               			return;
	               		}
	               		// The update window opens for the saved list before this window is
	               		// disposed.
	               		ShipListActionManager.showUpdateUI(
	               				AddShipListUI.this, vo.getShipList());
	               		dispose();
                    }catch(ServerActionException ex){
                    	ex.printStackTrace();
                    	CommonUI.showException(AddShipListUI.this, ex);
                    }
                    
                }
                
        	}
        });

	}
    
    /**
     * The trimmed sales order text is rejected when isNullObject reports it, and focus returns to
     * the field. Otherwise it is appended with no duplicate check; duplicates only collapse when
     * the tables are turned into sets at save.
     */
    public void btnSo_actionPerformed(ActionEvent e){
    	String soNumber = txtSo.getText().trim();

    	if(ClientUtil.isNullObject(soNumber)){
    		CommonUI.showMessage(this, PlanningUtil.getString(
    				"AddShipListUI.thevaluecantbeempty"));
    		txtSo.requestFocus();
    		return;
    	}
    	soTable.addValue(soNumber);
		
	}
    
  /**
   * Each press builds a new batch pane around this window, calls initData on the pane's ui, and
   * shows the pane as a main-window tab.
   */
  public void btnBatchAddSo_actionPerformed(ActionEvent e){
	  this.batchAddSO = new ShipListBatchAddSOPane(this);
	  this.batchAddSO.ui.initData();
	  MainUI.getInstance().showTab(this.batchAddSO);		
	}

    /**
     * The trimmed customer text is rejected when empty; for example, "   " trims to "". The local
     * name soNumber here holds the customer value.
     */
    public void btnCus_actionPerformed(ActionEvent e){
    	String soNumber = txtCus.getText().trim();

    	if(soNumber==null||soNumber.equals("")){
    		CommonUI.showMessage(this, PlanningUtil.getString(
    			"AddShipListUI.thevaluecantbeempty"));
    		txtCus.requestFocus();
    		return;
    	}
    	// Duplicates are not checked here and are merged only at save.
    	cusTable.addValue(soNumber);
    	
	}
    
    /**
     * Same checks as the customer handler, applied to the vendor field and vendTable.
     */
    public void btnVend_actionPerformed(ActionEvent e){
    	String soNumber = txtVend.getText().trim();

    	if(soNumber==null||soNumber.equals("")){
    		CommonUI.showMessage(this, PlanningUtil.getString(
    				"AddShipListUI.thevaluecantbeempty"));
    		txtVend.requestFocus();
    		return;
    	}
    	vendTable.addValue(soNumber);
    	
	}
    
    /**
     * Same checks as the customer handler, applied to the work center field and wcTable.
     */
    public void btnWc_actionPerformed(ActionEvent e){
    	String soNumber = txtWc.getText().trim();

    	if(soNumber==null||soNumber.equals("")){
    		CommonUI.showMessage(this, PlanningUtil.getString(
    			"AddShipListUI.thevaluecantbeempty"));
    		txtWc.requestFocus();
    		return;
    	}
    	wcTable.addValue(soNumber);
    	
	}
    
    /**
     * With no row or several rows selected, nothing is removed and no message is shown.
     */
    public void btnSoR_actionPerformed(ActionEvent e){
    	if(soTable.getSelectedRowCount() ==1){
    		int row = soTable.getSelectedRow();
    		// The selected view row index is used directly as the model row to delete.
    		soTable.getTableModel().removeRow(row);
    	}
	}

    /**
     * Same single-selection rule as the sales order remover, applied to cusTable.
     */
    public void btnCusR_actionPerformed(ActionEvent e){
    	if(cusTable.getSelectedRowCount() ==1){
    		int row = cusTable.getSelectedRow();
    		cusTable.getTableModel().removeRow(row);
    	}
    	
	}

    /**
     * Same single-selection rule, applied to vendTable.
     */
    public void btnVendR_actionPerformed(ActionEvent e){
    	if(vendTable.getSelectedRowCount() ==1){
    		int row = vendTable.getSelectedRow();
    		vendTable.getTableModel().removeRow(row);
    	}
    	
	}
    
    /**
     * Same single-selection rule, applied to wcTable.
     */
    public void btnWcR_actionPerformed(ActionEvent e){
    	if(wcTable.getSelectedRowCount() ==1){
    		int row = wcTable.getSelectedRow();
    		wcTable.getTableModel().removeRow(row);
    	}
    	
	}
}
