/*
 * Builds a read-only detail window for a tool's stock: tool number, description, a per-location
 * on-hand table, total on hand with unit, and min/max quantity, quarterly and yearly usage and
 * shipping weight. setVO fills every field from a ToolWithOnhandsVO and keeps it in vo.
 * retrieveVO, getLookUpPK, the log button and the update button all take the part key from vo, so
 * setVO must run before any of them are used. retrieveVO reloads the value from the server, the
 * update button opens an editing tab with freshly fetched data, and the log button runs an
 * inventory-log search. Printing uses a generator and a settings pane built around this window.
 */
package com.obriren.bb2.gui.man.toolroom;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolWithOnhandsVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartOnhandUITable;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.browserpane.MRPButton;
import com.obriren.bb2.gui.ware.warehouse.WarehouseHomePageSearchInventoryLogPane;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

@SuppressWarnings("serial")
public class ToolOnHandUI extends ClientUI implements DetailUI, PrintableDetailUI {
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel mainPane = new JPanel();
    /**
     * The lookup pane filled in setVO and the update button wired in init both come from this
     * button pane.
     */
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,edit,lookup|close");
    JTabbedPane tabPane = new JTabbedPane();
    BorderLayout mainPaneLayout = new BorderLayout();
    /**
     * Stays null until setVO accepts a value; every method that reads vo.getPk() depends on that
     * having happened.
     */
    ToolWithOnhandsVO vo = null;
    JPanel topPane = new JPanel();
    TableLayout topPaneLayout = new TableLayout(5, 0);
    PartPKPane txtPart = new PartPKPane();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel5 = new JLabel();
    JTextAreaLabel txtDescription = new JTextAreaLabel();
    JPanel centerPane = new JPanel();
    BorderLayout centerPaneLayout = new BorderLayout();
    JPanel onHandPane = new JPanel();
    JScrollPane jScrollPane2 = new JScrollPane();
    BorderLayout onHandPaneLayout = new BorderLayout();
    PartOnhandUITable table = new PartOnhandUITable(false);
    JLabel jLabel1 = new JLabel();
    JPanel totalPane = new JPanel();
    FlowLayout totalPaneLayout = new FlowLayout(FlowLayout.RIGHT, 0, 0);
    JLabel jLabel2 = new JLabel();
    DisplayTextField txtTotalOnHand = new DisplayTextField();
    DisplayTextField txtUnit = new DisplayTextField();
    JPanel otherPane = new JPanel();
    /**
     * Rows and columns are set in init; because rows is nonzero, GridLayout derives the column
     * count from the components added rather than from the 7 set there.
     */
    GridLayout otherPaneLayout = new GridLayout();
    JLabel lbWeight = new JLabel();
    JLabel jLabel6 = new JLabel();
    JLabel jLabel7 = new JLabel();
    JLabel jLabel8 = new JLabel();
    JLabel jLabel9 = new JLabel();
    JLabel jLabel10 = new JLabel();
    DisplayTextField txtQuarterUsage = new DisplayTextField();
    DisplayTextField txtMaxQty = new DisplayTextField();
    DisplayTextField txtMinQty = new DisplayTextField();
    DisplayTextField txtWeight = new DisplayTextField();
    MRPButton btnMRP = new MRPButton();
    DisplayTextField txtYearUsage = new DisplayTextField();
    JPanel bottomPane = new JPanel();
    BorderLayout bottomPaneLayout = new BorderLayout();
	JSeparator jPanel13 = new JSeparator();
    JButton btnLog = new BB2UIButton();
	/**
	 * Holds the quantity grid in the center and the MRP and log buttons on the east side.
	 */
	JPanel bottomtxtAndBtnPane = new JPanel(new BorderLayout(8,0));
	JPanel btnPane = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
	/**
	 * Two rows: an empty label on top and the buttons below, so the buttons line up with the value
	 * row of the quantity grid.
	 */
	JPanel btnAndTxtPane = new JPanel(new GridLayout(2,1,0,0));

    public ToolOnHandUI() {

        init();
        ClientUtil.setupWindow(this);
    }
    
    // Searches the tool room inventory log of this tool over the last month
    void btnLog_actionPerformed(){
    	// The start date is one calendar month before the time from BB2TimeFactory; Calendar
    	// clamps the day, so 31 March becomes the last day of February.
    	Calendar cal = Calendar.getInstance();
    	cal.setTime(BB2TimeFactory.getBB2Time());
    	cal.add(Calendar.MONTH, -1);    	
    	// "TOOL ROOM" is the same location string setVO gives to the part pane and the MRP button,
    	// so the log search covers the same stock.
    	WarehouseHomePageSearchInventoryLogPane pane = new WarehouseHomePageSearchInventoryLogPane(cal.getTime(), null, vo.getPk().getPartNumber(), vo.getPk().getPartType(), "TOOL ROOM");
    	// doClick fires the search button's listeners, so the search runs at once instead of
    	// waiting for the user to press it.
    	pane.getSearchButton().doClick();
    }

    private void init() {
        this.setLayout(borderLayout1);
        mainPane.setLayout(mainPaneLayout);
        mainPaneLayout.setHgap(0);
        mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
        topPane.setLayout(topPaneLayout);
        jLabel3.setText(EngineeringUtil.getString("PartOnHandUI.Description"));
        jLabel5.setText(ManufacturingUtil.getString("ToolOnHandUI.ToolNumber"));
        centerPane.setLayout(centerPaneLayout);
        centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        centerPaneLayout.setHgap(10);
        centerPaneLayout.setVgap(0);
        topPane.setBorder(null);
        btnLog.setText(EngineeringUtil.getString("PartOnHandUI.Log"));
        btnLog.setIcon(IconStore.BROWSE_ICON);
        btnLog.addActionListener(new ActionListener(){

            public void actionPerformed(ActionEvent e) {
                // Delegates to the method above, which reads vo, so the button only works after
                // setVO has stored a tool.
                btnLog_actionPerformed();
            }});
        onHandPane.setLayout(onHandPaneLayout);
        jLabel1.setText(ManufacturingUtil.getString("ToolOnHandUI.ToolLocations"));
        totalPane.setLayout(totalPaneLayout);
        totalPaneLayout.setHgap(10);
        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText(EngineeringUtil.getString("PartOnHandUI.Total_OnHand"));
        otherPane.setLayout(otherPaneLayout);
        // With 2 rows and the 10 components added below, GridLayout computes (10 + 2 - 1) / 2 = 5
        // columns: labels fill the first row and fields the second.
        otherPaneLayout.setColumns(7);
        otherPaneLayout.setHgap(10);
        otherPaneLayout.setRows(2);
        otherPaneLayout.setVgap(0);
        lbWeight.setHorizontalAlignment(SwingConstants.RIGHT);
        lbWeight.setHorizontalTextPosition(SwingConstants.CENTER);
        lbWeight.setText(EngineeringUtil.getString("PartOnHandUI.WT"));
        lbWeight.setVerticalAlignment(SwingConstants.BOTTOM);
        lbWeight.setVerticalTextPosition(SwingConstants.BOTTOM);
        jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel6.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel6.setText(EngineeringUtil.getString("PartOnHandUI.YrUsage"));
        jLabel6.setVerticalAlignment(SwingConstants.BOTTOM);
        jLabel6.setVerticalTextPosition(SwingConstants.BOTTOM);
        jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel7.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel7.setText(EngineeringUtil.getString("PartOnHandUI.Max_Qty"));
        jLabel7.setVerticalAlignment(SwingConstants.BOTTOM);
        jLabel7.setVerticalTextPosition(SwingConstants.BOTTOM);
        jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel8.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel8.setText(EngineeringUtil.getString("PartOnHandUI.Min_Qty"));
        jLabel8.setVerticalAlignment(SwingConstants.BOTTOM);
        jLabel8.setVerticalTextPosition(SwingConstants.BOTTOM);
        jLabel9.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel9.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel9.setText(" ");
        jLabel9.setVerticalAlignment(SwingConstants.BOTTOM);
        jLabel9.setVerticalTextPosition(SwingConstants.BOTTOM);
        jLabel10.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel10.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel10.setText(EngineeringUtil.getString("PartOnHandUI.QtrUsage"));
        jLabel10.setVerticalAlignment(SwingConstants.BOTTOM);
        jLabel10.setVerticalTextPosition(SwingConstants.BOTTOM);
        bottomPane.setLayout(bottomPaneLayout);
        bottomPane.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
        txtMinQty.setHorizontalAlignment(SwingConstants.RIGHT);
        txtMaxQty.setHorizontalAlignment(SwingConstants.RIGHT);
        txtQuarterUsage.setHorizontalAlignment(SwingConstants.RIGHT);
        txtYearUsage.setHorizontalAlignment(SwingConstants.RIGHT);
        txtWeight.setHorizontalAlignment(SwingConstants.RIGHT);
        this.add(mainPane, BorderLayout.CENTER);
        mainPane.add(tabPane, BorderLayout.CENTER);
        this.add(windowButtonPane, BorderLayout.SOUTH);
        // Label and field pairs for the tool number and the description go into the top table
        // layout.
        topPane.add(jLabel5, null);
        topPane.add(txtPart, null);
        topPane.add(jLabel3, null);
        topPane.add(txtDescription, null);
        tabPane.add(centerPane, EngineeringUtil.getString("PartOnHandUI.General"));
        centerPane.add(topPane, BorderLayout.NORTH);
        centerPane.add(onHandPane, BorderLayout.CENTER);
        onHandPane.add(jScrollPane2, BorderLayout.CENTER);
        onHandPane.add(jLabel1, BorderLayout.NORTH);
        onHandPane.add(totalPane, BorderLayout.SOUTH);
        totalPane.add(jLabel2, null);
        // Placing the table in the scroll pane's viewport lets a long list of locations scroll
        // while the totals row stays visible.
        jScrollPane2.getViewport().add(table, null);
        totalPane.add(txtTotalOnHand, null);
        // The unit caption is an inline label placed between the total and the unit field.
        totalPane.add(new JLabel(EngineeringUtil.getString("PartOnHandUI.Unit")), null);
        totalPane.add(txtUnit, null);
        txtTotalOnHand.setHorizontalAlignment(SwingConstants.RIGHT);
        // The five labels are added first and the five fields in the same order, so each field
        // lands under its label: Min, Max, Quarter, Year, Weight.
        otherPane.add(jLabel8, null);
        otherPane.add(jLabel7, null);
        otherPane.add(jLabel10, null);
        otherPane.add(jLabel6, null);
        otherPane.add(lbWeight, null);
        otherPane.add(txtMinQty, null);
        otherPane.add(txtMaxQty, null);
        otherPane.add(txtQuarterUsage, null);
        otherPane.add(txtYearUsage, null);
        otherPane.add(txtWeight, null);
        bottomPane.add(jPanel13, BorderLayout.NORTH);
        centerPane.add(bottomPane, BorderLayout.SOUTH);
        bottomPane.add(bottomtxtAndBtnPane, BorderLayout.CENTER);
        bottomtxtAndBtnPane.add(otherPane);
        bottomtxtAndBtnPane.add(btnAndTxtPane, BorderLayout.EAST);
        btnAndTxtPane.add(new JLabel());
        btnAndTxtPane.add(btnPane);
        btnPane.add(btnMRP);
        btnPane.add(btnLog); 
        
        // The update tab is seeded with a fresh server copy of the tool rather than the possibly
        // stale vo. If the call throws, the error is shown, result stays null, and null is passed
        // to the new window.
        windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                UpdateToolOnHandUI ui = new UpdateToolOnHandUI();
                ToolWithOnhandsVO result = null;
                try {
                    result = ManServerActionManager.getInstance().getToolOnhands(vo.getPk());
                } catch (ServerActionException e1) {
                    ClientUtil.showException(e1);
                }
                ui.setVO(result);
                MainUI.getInstance().showTab(ui);
            }        	
        });
        
    }


    /**
     * A null key reloads the tool currently shown; any other key is cast to PartPK. vo is replaced
     * only when the server returns a value, so a null result keeps the previous vo and returns
     * null. The displayed fields are not refreshed here.
     */
    public Object retrieveVO(Object key) throws ServerActionException {

        PartPK pk = null;

        if (key == null) {
            pk = vo.getPk();
        } else {
            pk = (PartPK) key;
        }

        ToolWithOnhandsVO tempvo = ManServerActionManager.getInstance().getToolOnhands(
                pk);
        if (tempvo != null) {
            this.vo = tempvo;
            return vo;
        } else {
            return null;
        }
    }

    public Object getLookUpPK(String text) {
        // The typed text becomes the part number, and the part type is taken from the tool shown,
        // so a lookup stays within the same part type.
        return new PartPK(text, vo.getPk().getPartType());
    }

    public void setVO(ToolWithOnhandsVO vo) {
        // Null input, or a value without a part number, is ignored and leaves the current display
        // and vo unchanged.
        if (vo == null || vo.getPk().getPartNumber() == null) {
            return;
        }
        this.vo = vo;
        // Keeps the lookup box in step with the tool shown, so refresh and lookup start from the
        // current number.
        windowButtonPane.getLookUpPane().setLookupText(vo.getPk().getPartNumber());
        // The title is the resource prefix, the part number, a comma, the part type and a closing
        // bracket.
        this.setTitle(ManufacturingUtil.getString("ToolOnHandUI.ToolOnHandfor") + vo.getPk().getPartNumber() + "," + vo.getPk().getPartType() + "]");
        txtPart.setBB2Part(vo.getPk(), "TOOL ROOM");
        btnMRP.setBB2Part(new BB2Part(vo.getPk(), "TOOL ROOM"));
        txtDescription.setText(vo.getDescription());

        table.installTableData(vo);

        // Trimmed before display; if the unit is null, whatever text the field already had stays.
        if (vo.getPartUnit() != null)
            txtUnit.setText(vo.getPartUnit().trim());

        // The five quantity fields are set only when inventory data is present; otherwise they
        // keep their previous values.
        if (vo.getPartInventory() != null) {
            txtTotalOnHand.setText(vo.getPartInventory().getOnhand());
            txtMinQty.setText(vo.getPartInventory().getMinQty());
            txtMaxQty.setText(vo.getPartInventory().getMaxQty());
            txtQuarterUsage.setText(vo.getPartInventory().getQuarterUsage());			
            txtYearUsage.setText(vo.getPartInventory().getYearUsage());
        }
        // The weight is set whether or not inventory data exists.
        txtWeight.setText(Float.valueOf(vo.getShippingWeight()));
    }

	public TemplateGenerator getConcretGenerator() {
		// A new print generator tied to this window is created on each call.
		return new ToolOnHandUIPrintGenerator(this);
	}

	public PrintSettingPane getConcretSettingPane() {
		// A new settings pane is created on each call, bound to this window like the generator.
		return new ToolOnHandUIPrintSettingPane(this);
	}
}
