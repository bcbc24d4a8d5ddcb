/*
 * Window that lists every traceable criticality category and quality specification in two stacked
 * tables, each with its own add, edit and delete buttons. The constructor binds the edit and
 * delete buttons to their tables, and init then builds the layout and loads both tables from
 * EngineeringConst. Add and edit open item dialogs owned by this window. Delete asks for
 * confirmation, calls the server and then calls the matching EngineeringConst clear method. Two
 * public methods check an id against the rows on show, and printing goes through a fresh
 * TraceListAllUIPrintGenerator.
 */
package com.obriren.bb2.gui.eng.trace;

import com.obriren.bb2.common.TraceableCategoriesVO;
import com.obriren.bb2.common.TraceableSpecsVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringConst;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.EditWithoutCloseButton;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class TraceListAllUI extends ClientUI implements PrintableDetailUI {
    BorderLayout layout = new BorderLayout();
    JPanel centerPane = new JPanel();
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print|close");
    JPanel catPane = new JPanel();
    BorderLayout catPaneLayout = new BorderLayout();
    JLabel lbCat = new JLabel();
    JScrollPane catScroll = new JScrollPane();
    /**
     * Column layouts come from XML resources on the classpath; the print generator loads the same
     * two files, so printed and on-screen columns are defined in one place.
     */
    HyperElementTable catTable= new HyperElementTable("/com/obriren/bb2/gui/conf/resource/TraceableCategoriesVO.xml");
    JScrollPane specScroll = new JScrollPane();
    JLabel lbSpec = new JLabel();
    JPanel specPane = new JPanel();
    BorderLayout specPaneLayout = new BorderLayout();
    HyperElementTable specTable = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/TraceableSpecsVO.xml");
    JPanel catButtonPane = new JPanel();
    JPanel specButtonPane = new JPanel();
    FlowLayout flowLayout1 = new FlowLayout();
    FlowLayout flowLayout2 = new FlowLayout();
    JButton btnAddCat = new AddButton();
    JButton btnUpdateCat = new EditWithoutCloseButton();
    JButton btnDeleteCat = new DeleteButton();
    JButton btnDeleteSpec = new DeleteButton();
    JButton btnUpdateSpec = new EditWithoutCloseButton();
    JButton btnAddSpec = new AddButton();
    GridLayout gridLayout1 = new GridLayout();
    JPanel catTopPane = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel specTopPane = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();

    public TraceListAllUI() {
        // Each table is given its own edit and delete buttons; init then starts those four
        // disabled, while both add buttons stay enabled.
        catTable.getColumnByName("checked").setVisible(false);
        specTable.getColumnByName("checked").setVisible(false);
        catTable.setUpdateButton(btnUpdateCat);
        catTable.setDeleteButton(btnDeleteCat);
        specTable.setUpdateButton(btnUpdateSpec);
        specTable.setDeleteButton(btnDeleteSpec);
        // init does all layout and data loading before the shared window setup call.
        init();
        ClientUtil.setupWindow(this);
    }

    private void init() {
        this.setTitle(EngineeringUtil.getString("TraceListAllUI.Title"));
        this.setLayout(layout);
        centerPane.setLayout(gridLayout1);
        catPane.setLayout(catPaneLayout);
        lbCat.setText(EngineeringUtil.getString("TraceListAllUI.CriticalityCategory"));
        lbSpec.setText(EngineeringUtil.getString("TraceListAllUI.QualitySpecifications"));
        specPane.setLayout(specPaneLayout);
        catPane.setPreferredSize(new Dimension(453, 200));
        centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        catButtonPane.setLayout(flowLayout1);
        specButtonPane.setLayout(flowLayout2);
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        flowLayout1.setHgap(0);
        flowLayout1.setVgap(0);
        flowLayout2.setAlignment(FlowLayout.RIGHT);
        flowLayout2.setHgap(0);
        flowLayout2.setVgap(0);
        btnAddCat.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnAddCat_actionPerformed(e);
            }
        });
        btnUpdateCat.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnUpdateCat_actionPerformed(e);
            }
        });
        btnUpdateCat.setEnabled(false);
        btnDeleteCat.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnDeleteCat_actionPerformed(e);
            }
        });
        btnDeleteCat.setEnabled(false);
        btnDeleteSpec.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnDeleteSpec_actionPerformed(e);
            }
        });
        btnDeleteSpec.setEnabled(false);
        btnUpdateSpec.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnUpdateSpec_actionPerformed(e);
            }
        });
        btnUpdateSpec.setEnabled(false);
        btnAddSpec.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnAddSpec_actionPerformed(e);
            }
        });
        // Two rows and one column: GridLayout gives the category pane and the spec pane equal
        // heights, with 10-pixel gaps between them.
        catPaneLayout.setVgap(3);
        specPaneLayout.setVgap(3);
        gridLayout1.setColumns(1);
        gridLayout1.setHgap(10);
        gridLayout1.setRows(2);
        gridLayout1.setVgap(10);
        catTopPane.setLayout(borderLayout1);
        specTopPane.setLayout(borderLayout2);
        this.add(centerPane, BorderLayout.CENTER);
        centerPane.add(catPane, null);
        catPane.add(catScroll, BorderLayout.CENTER);
        // The buttons are added delete, edit, add; with right alignment and no gaps, the three sit
        // flush at the right edge in that order.
        catButtonPane.add(btnDeleteCat, null);
        catButtonPane.add(btnUpdateCat, null);
        catButtonPane.add(btnAddCat, null);
        catPane.add(catTopPane, BorderLayout.NORTH);
        catPane.add(catButtonPane, BorderLayout.SOUTH);
        centerPane.add(specPane, null);
        specPane.add(specScroll, BorderLayout.CENTER);
        specButtonPane.add(btnDeleteSpec, null);
        specButtonPane.add(btnUpdateSpec, null);
        specButtonPane.add(btnAddSpec, null);
        specPane.add(specTopPane, BorderLayout.NORTH);
        specPane.add(specButtonPane, BorderLayout.SOUTH);
        specScroll.getViewport().add(specTable, null);
        catScroll.getViewport().add(catTable, null);
        this.add(buttonPane, BorderLayout.SOUTH);
        catTopPane.add(lbCat, BorderLayout.WEST);
        specTopPane.add(lbSpec, BorderLayout.WEST);
        // Sorting on the first column is set before the rows are installed; the rows come from
        // EngineeringConst, whose clearSpecs and clearCats the delete handlers call.
        specTable.getTableModel().sortColumn(0, false);
        catTable.getTableModel().sortColumn(0, false);
        specTable.installTableData(EngineeringConst.getSpecs());
        catTable.installTableData(EngineeringConst.getCats());


    }

    /**
     * Passes true to the dialog, while the edit handler passes false and then hands over the
     * selected VO.
     */
    void btnAddCat_actionPerformed(ActionEvent e) {
        new TraceCatItemDialog(this,true).setVisible(true);
    }

    void btnUpdateCat_actionPerformed(ActionEvent e) {
        // Acts only when exactly one row is selected, so the last element of the selection model
        // is that row; zero or several selected rows do nothing.
        if(catTable.getSelectedRowCount()==1){
            TraceCatItemDialog d=new TraceCatItemDialog(this,false);
            d.setVO((TraceableCategoriesVO)catTable.getDataBox().getSelectionModel().lastElement().getUserObject());
            d.setVisible(true);
        }
    }

    void btnDeleteCat_actionPerformed(ActionEvent e) {
        if(catTable.getSelectedRowCount()==1){
            TraceableCategoriesVO vo=(TraceableCategoriesVO)catTable.getDataBox().getSelectionModel().lastElement().getUserObject();
            // The warning text is filled with the category id of the selected row.
            int r =
                CommonUI.showWarningConfirm(this,
                                         EngineeringUtil.getString("PartCriticalityCategoryTable.Category0willbedeletedwillyoucontinue",
                                                   vo.getCategoryId()), JOptionPane.YES_NO_OPTION);
            // Only Yes to the warning goes on with the delete.
            if(r==JOptionPane.YES_OPTION){
                // The row leaves the table before the server call; the category cache is cleared
                // only when deleteTraceableCategories returns without a ServerActionException, and
                // a failure is shown in a message.
                catTable.getDataBox().removeSelectedElements();
                try{
                EngServerActionManager.getInstance().deleteTraceableCategories(vo.getCategoryId());
                EngineeringConst.clearCats();
                }catch(ServerActionException se){
                    ClientUtil.showException(this,se);
                }
            }
        }
    }

    void btnDeleteSpec_actionPerformed(ActionEvent e) {
        // Same single-row guard as the category handlers.
        if(specTable.getSelectedRowCount()==1){
            TraceableSpecsVO vo=(TraceableSpecsVO)specTable.getDataBox().getSelectionModel().lastElement().getUserObject();
            int r =
                CommonUI.showWarningConfirm(this,
                                         EngineeringUtil.getString("PartCriticalityCategoryTable.Category0willbedeletedwillyoucontinue",
                                                   vo.getQualityId().toString()), JOptionPane.YES_NO_OPTION);
            if(r==JOptionPane.YES_OPTION){
                // Here the server delete runs first, so the row is removed and the spec cache
                // cleared only after it succeeds; on a ServerActionException the row stays and the
                // error is shown.
                try{
                    EngServerActionManager.getInstance().deleteTraceableSpecs(vo.getQualityId());
                    specTable.getDataBox().removeSelectedElements();
                    EngineeringConst.clearSpecs();
                }catch(ServerActionException se){
                    ClientUtil.showException(this,se);
                }
            }
        }
    }

    void btnUpdateSpec_actionPerformed(ActionEvent e) {
        // Opens the spec dialog with false and the selected VO, and acts only when exactly one row
        // is selected.
        if(specTable.getSelectedRowCount()==1){
            TraceSpecItemDialog d=new TraceSpecItemDialog(this,false);
            d.setVO((TraceableSpecsVO)specTable.getDataBox().getSelectionModel().lastElement().getUserObject());
            d.setVisible(true);
        }
    }

    /**
     * Scans every object in the spec table and compares quality ids with equals, so a Short of 7
     * matches only a stored 7; an empty table gives false.
     */
    public boolean isSpecTableContainId(Short id) {
        Iterator it = specTable.getAllObject().iterator();
        while (it.hasNext()) {
            TraceableSpecsVO vo = (TraceableSpecsVO) it.next();
            if (vo.getQualityId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Works like the spec check, but category ids are compared ignoring case: "ab" matches a
     * stored "AB", and a null id matches nothing.
     */
    public boolean isCatTableContainId(String id) {
        Iterator it = catTable.getAllObject().iterator();
        while (it.hasNext()) {
            TraceableCategoriesVO vo = (TraceableCategoriesVO) it.next();
            if (vo.getCategoryId().equalsIgnoreCase(id)) {

                return true;
            }
        }
        return false;
    }

    /**
     * Opens the spec dialog with true; this handler does not reload the table after the dialog
     * closes.
     */
    void btnAddSpec_actionPerformed(ActionEvent e) {
        new TraceSpecItemDialog(this,true).setVisible(true);
    }

    /**
     * No setting pane is supplied; the printed content comes from getConcretGenerator.
     */
    public PrintSettingPane getConcretSettingPane() {
        return null;
    }

    /**
     * Each call builds a new generator, which loads its own tables from EngineeringConst instead
     * of reading this window's tables.
     */
    public TemplateGenerator getConcretGenerator() {
        return new TraceListAllUIPrintGenerator();
    }
}
