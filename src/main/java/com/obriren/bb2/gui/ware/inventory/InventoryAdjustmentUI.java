/*
 * Shows a read-only detail view of one part's stock: its source, description, on-hand rows by
 * location, total on hand, min/max quantities, usage and weight. retrieveVO fetches an
 * InventoryAdjustmentDetailResult from the warehouse server, and setVO copies it into the widgets,
 * reading either the part fields or the tool fields depending on the result's partFrom text. The
 * shared part field carries the current key between these methods and the two button listeners.
 * The edit button opens an update screen for that part, and the log button searches the inventory
 * log from one month back.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.InventoryAdjustmentDetailResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.warehouse.WarehouseHomePageSearchInventoryLogPane;

import java.awt.BorderLayout;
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
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class InventoryAdjustmentUI extends ClientUI implements DetailUI {

    BorderLayout borderLayout1 = new BorderLayout();
    JPanel mainPane = new JPanel();
    /**
     * The update button wired in init and the lookup pane filled in setVO both come from this
     * pane.
     */
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit,lookup|close");
    JTabbedPane tabPane = new JTabbedPane();
    BorderLayout mainPaneLayout = new BorderLayout();
    /**
     * Stays null until setVO runs or retrieveVO succeeds; the log button reads getPartFrom from
     * it, so that button relies on a loaded result.
     */
    InventoryAdjustmentDetailResult vo = null;
    JPanel topPane = new JPanel();
    TableLayout topPaneLayout = new TableLayout();
    PartPKPane txtPart = new PartPKPane();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel5 = new JLabel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea txtDescription = new JTextArea();
    JPanel centerPane = new JPanel();
    BorderLayout centerPaneLayout = new BorderLayout();
    JPanel onHandPane = new JPanel();
    JScrollPane jScrollPane2 = new JScrollPane();
    BorderLayout onHandPaneLayout = new BorderLayout();
    /**
     * Stays null until setVO gets a non-null result; each such call builds a new table whose
     * columns fit that result's source.
     */
    InventoryAdjustmentUIElementTable table = null;
    JLabel jLabel1 = new JLabel();
    JPanel jPanel3 = new JPanel();
    GridLayout gridLayout1 = new GridLayout();
    JLabel jLabel2 = new JLabel();
    DisplayTextField txtTotalOnHand = new DisplayTextField();
    JPanel otherPane = new JPanel();
    GridLayout otherPaneLayout = new GridLayout();
    JLabel lbWeight = new JLabel();
    JLabel jLabel6 = new JLabel();
    JLabel jLabel7 = new JLabel();
    JLabel jLabel8 = new JLabel();
    JLabel jLabel10 = new JLabel();
    DisplayTextField txtQuarterUsage = new DisplayTextField();
    DisplayTextField txtMaxQty = new DisplayTextField();
    DisplayTextField txtMinQty = new DisplayTextField();
    DisplayTextField txtWeight = new DisplayTextField();
    DisplayTextField txtYearUsage = new DisplayTextField();
    JPanel bottomPane = new JPanel();
    BorderLayout bottomPaneLayout = new BorderLayout();
    JSeparator jPanel13 = new JSeparator();
    JLabel lbPartFrom = new JLabel(WareHouseUtil.getString("WarehouseHomePageLookupPartOnhandPane.PartFrom"));
    DisplayTextField txtPartFrom = new DisplayTextField();
    JButton btnLog = new BB2UIButton(WareHouseUtil.getString("InventoryAdjustmentUI.log"), IconStore.BROWSE_ICON);
    /**
     * Starts with three empty strings. setVO updates its source and key in place, retrieveVO falls
     * back to it when given a null key, and getLookUpPK copies its type and source.
     */
    private BB2Part part = new BB2Part("", "", "");

    /**
     * init must run before setupWindow so that the window is set up with every component already
     * added.
     */
    public InventoryAdjustmentUI() {
        init();
        setTitle(WareHouseUtil.getString("InventoryAdjustmentUI.InventoryAdjustment"));
        ClientUtil.setupWindow(this);
    }

    /**
     * Builds the single General tab with part number, source and description at the top, the
     * on-hand table and total in the middle, and the min/max/usage/weight grid with the log button
     * at the bottom, then wires the two listeners.
     */
    private void init() {
        this.setLayout(borderLayout1);
        mainPane.setLayout(mainPaneLayout);
        mainPaneLayout.setHgap(0);
        mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
        topPane.setLayout(topPaneLayout);
        jLabel3.setText(EngineeringUtil.getString("PartOnHandUI.Description")); //$NON-NLS-1$
        jLabel5.setText(EngineeringUtil.getString("PartOnHandUI.PartNumber")); //$NON-NLS-1$
        txtDescription.setEditable(false);
        txtDescription.setText(""); //$NON-NLS-1$
        txtDescription.setLineWrap(true);
        txtDescription.setRows(3);
        txtDescription.setWrapStyleWord(true);
        centerPane.setLayout(centerPaneLayout);
        centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        centerPaneLayout.setHgap(10);
        centerPaneLayout.setVgap(0);
        topPane.setBorder(null);
        onHandPane.setLayout(onHandPaneLayout);
        jLabel1.setText(EngineeringUtil.getString("PartOnHandUI.Part_Location")); //$NON-NLS-1$
        jPanel3.setLayout(gridLayout1);
        gridLayout1.setColumns(2);
        gridLayout1.setHgap(10);
        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText(EngineeringUtil.getString("PartOnHandUI.Total_OnHand")); //$NON-NLS-1$
        otherPane.setLayout(otherPaneLayout);
        // Two rows of five cells fill row by row, so the five labels added below form the first
        // row and the five fields form the second; label and field orders must match (min, max,
        // quarter, year, weight).
        otherPaneLayout.setColumns(5);
        otherPaneLayout.setHgap(10);
        otherPaneLayout.setRows(2);
        otherPaneLayout.setVgap(0);
        lbWeight.setHorizontalAlignment(SwingConstants.RIGHT);
        lbWeight.setHorizontalTextPosition(SwingConstants.CENTER);
        lbWeight.setText(EngineeringUtil.getString("PartOnHandUI.Weight")); //$NON-NLS-1$
        lbWeight.setVerticalAlignment(SwingConstants.BOTTOM);
        lbWeight.setVerticalTextPosition(SwingConstants.BOTTOM);
        jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel6.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel6.setText(EngineeringUtil.getString("PartOnHandUI.Yr_Usage")); //$NON-NLS-1$
        jLabel6.setVerticalAlignment(SwingConstants.BOTTOM);
        jLabel6.setVerticalTextPosition(SwingConstants.BOTTOM);
        jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel7.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel7.setText(EngineeringUtil.getString("PartOnHandUI.Max_Qty")); //$NON-NLS-1$
        jLabel7.setVerticalAlignment(SwingConstants.BOTTOM);
        jLabel7.setVerticalTextPosition(SwingConstants.BOTTOM);
        jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel8.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel8.setText(EngineeringUtil.getString("PartOnHandUI.Min_Qty")); //$NON-NLS-1$
        jLabel8.setVerticalAlignment(SwingConstants.BOTTOM);
        jLabel8.setVerticalTextPosition(SwingConstants.BOTTOM);
        jLabel10.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel10.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel10.setText(EngineeringUtil.getString("PartOnHandUI.Qtr_Usage")); //$NON-NLS-1$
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
        topPane.add(jLabel5, null);
        topPane.add(txtPart, null);
        topPane.add(lbPartFrom, null);
        topPane.add(txtPartFrom, null);
        topPane.add(jLabel3, null);
        topPane.add(jScrollPane1, null);
        jScrollPane1.getViewport().add(txtDescription, null);
        tabPane.add(centerPane, EngineeringUtil.getString("PartOnHandUI.General")); //$NON-NLS-1$
        centerPane.add(topPane, BorderLayout.NORTH);
        centerPane.add(onHandPane, BorderLayout.CENTER);
        onHandPane.add(jScrollPane2, BorderLayout.CENTER);
        onHandPane.add(jLabel1, BorderLayout.NORTH);
        onHandPane.add(jPanel3, BorderLayout.SOUTH);
        jPanel3.add(jLabel2, null);
        jPanel3.add(txtTotalOnHand, null);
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
        bottomPane.add(otherPane, BorderLayout.CENTER);
        bottomPane.add(btnLog, BorderLayout.EAST);

        // Passes this window and the shared part, so the update screen works on whatever setVO
        // last loaded.
        windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                MainUI.getInstance().showTab(InventoryAdjustmentActionManager.createUpdateUI(InventoryAdjustmentUI.this, part));
            }
        });

        btnLog.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The search starts one calendar month before BB2 time. For example, 15 March
                // gives 15 February, and 15 January rolls back to 15 December of the prior year;
                // Calendar clamps 31 March to the last day of February.
                Calendar cal = Calendar.getInstance();
                cal.setTime(BB2TimeFactory.getBB2Time());
                cal.add(Calendar.MONTH, -1);
                // The second argument, which follows the start date, is null. Part number and type
                // come from the shared part, and the source comes from vo.
                WarehouseHomePageSearchInventoryLogPane pane = new WarehouseHomePageSearchInventoryLogPane(cal.getTime(), null, part.getPartNumber(), part.getPartType(), vo.getPartFrom());
                // Clicking the pane's search button in code runs the query at once, without the
                // user pressing it.
                pane.getSearchButton().doClick();
            }
        });
    }


    /**
     * A null result is stored, but no widget changes, so the screen keeps showing the earlier
     * data.
     */
    public void setVO(InventoryAdjustmentDetailResult vo) {
        this.vo = vo;
        if (vo != null) {

            // Passes true only when partFrom equals INVENTORY, ignoring case, so the table's
            // columns follow part on-hand paths; any other value gives tool on-hand paths.
            table = new InventoryAdjustmentUIElementTable("INVENTORY".equalsIgnoreCase(this.vo.getPartFrom())); //$NON-NLS-1$
            jScrollPane2.getViewport().add(table, null);
            // The table's constructor leaves it editable, so this line makes the detail view
            // read-only.
            table.setEditable(false);//by default make it can't be modified

            // partFrom is copied whatever its value, but only INVENTORY and TOOL ROOM fill the
            // text fields; any other value leaves them with their previous text.
            part.setPartFrom(this.vo.getPartFrom());
            if ("INVENTORY".equalsIgnoreCase(this.vo.getPartFrom())) {
                part.setPartPk(this.vo.getPartInfo().getPartPk());
                txtWeight.setText(Float.toString(this.vo.getPartInfo().getWeight()));
                txtDescription.setText(this.vo.getPartInfo().getDescription());
                txtPartFrom.setText("INVENTORY");

                // The inventory settings are optional; when they are absent, min, max and usage
                // keep whatever text they held before.
                if (this.vo.getPartInventoryInfo() != null) {
                    txtMinQty.setText(ClientUtil.getNumberString(this.vo.getPartInventoryInfo().getMinQty()));
                    txtMaxQty.setText(ClientUtil.getNumberString(this.vo.getPartInventoryInfo().getMaxQty()));
                    txtQuarterUsage.setText(this.vo.getPartInventoryInfo().getQuarterUsage());
                    txtYearUsage.setText(this.vo.getPartInventoryInfo().getYearUsage());
                }

            }

            // Case-insensitive like the check above, so at most one of the two branches runs for a
            // given partFrom.
            if ("TOOL ROOM".equalsIgnoreCase(this.vo.getPartFrom())) {
                part.setPartPk(this.vo.getToolInfo().getPartPk());
                txtWeight.setText(Float.toString(this.vo.getToolInfo().getWeight()));
                txtDescription.setText(this.vo.getToolInfo().getDescription());
                txtPartFrom.setText("TOOL ROOM");

                if (this.vo.getToolInventoryInfo() != null) {
                    txtMinQty.setText(ClientUtil.getNumberString(this.vo.getToolInventoryInfo().getMinQty()));
                    txtMaxQty.setText(ClientUtil.getNumberString(this.vo.getToolInventoryInfo().getMaxQty()));
                    txtQuarterUsage.setText(this.vo.getToolInventoryInfo().getQuarterUsage());
                    txtYearUsage.setText(this.vo.getToolInventoryInfo().getYearUsage());
                }

            }

            // Filling the table triggers beforeRowAdded for each row. Only after that are the
            // lookup text and part pane refreshed from the part updated above.
            table.installTableData(this.vo.getAverageCostResultList());
            windowButtonPane.getLookUpPane().setLookupText(part.getPartNumber());
            txtPart.setBB2Part(part);
            // A missing total shows as 0.000 instead of leaving the field blank.
            txtTotalOnHand.setText(this.vo.getTotalOnhand() == null ? "0.000" : this.vo.getTotalOnhand().toString());
        }
    }

    @Override
    public Object retrieveVO(Object key) throws ServerActionException {
        BB2Part tempPart = null;
        if (key == null) {
            tempPart = this.part;
        } else {
            tempPart = (BB2Part) key;
        }
        
        InventoryAdjustmentDetailResult tempvo = WarehouseServerActionManager.getInstance().getInventoryAdjustmentDetail(tempPart);
        
		if (tempvo == null || (tempvo.getPartInfo() == null && tempvo.getToolInfo() == null)) {
			return null;
		} else {
            vo = tempvo;
			return vo;
        }
    }

    @Override
    public Object getLookUpPK(String text) {
        return new BB2Part(text, part.getPartType(), part.getPartFrom());
    }
}
