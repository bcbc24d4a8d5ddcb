/*
 * Builds the read-only general-information panel of a tool screen. Labelled display fields sit in
 * four label/value column pairs over four rows, followed by three full-width rows for volume,
 * description and comment. The owning ToolUI is kept so that the detail buttons and the
 * calibration pane can read its current vo when they fire. They then route the user to drawing,
 * revision, buyer or calibration views through ToolActionManager, BuyerCodeActionManager and
 * CalibrationActionManager. All building happens in init, called from the constructor; nothing
 * here loads values into the fields apart from blanking the drawing flag.
 */
package com.obriren.bb2.gui.man.toolroom;

import com.obriren.bb2.common.ToolVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.company.BuyerCodeActionManager;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.calibration.CalibrationActionManager;
import com.obriren.bb2.gui.swing.BooleanTextField;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.BrowserPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.RefreshAction;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.RevisionBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.WIBrowserPane;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class ToolUIGeneralPane extends JPanel {

    /**
     * Owning screen. Every handler below reads toolUI.vo at click time rather than caching it, so
     * each acts on whatever tool the screen holds at that moment; it must be non-null before any
     * button or the calibration pane fires.
     */
    ToolUI toolUI = null;
    JPanel tracePane = new JPanel();
    JLabel jlbWT = new JLabel();
    JTextField txtWT = new DisplayTextField();
    JLabel jlbCommodityCode = new JLabel();
    JTextField txtCommodityCode = new DisplayTextField();
    JLabel jlbSalesAble = new JLabel();
    BooleanTextField txtSalesAble = new BooleanTextField();
    JLabel jlbBuyerCode = new JLabel();
    JButton btnBuyerCodeDetail = new BrowserButton();
    /**
     * Holds the buyer code field with its detail button; its children are added at the end of
     * init.
     */
    JPanel buyerCodePane = new JPanel(new BorderLayout());
    JTextField txtBuyerCode = new DisplayTextField();
    JLabel jlbMakeBuyX = new JLabel();
    JTextField txtMakeBuyX = new DisplayTextField();
    JButton btnDwgDetail = new BrowserButton();
    BooleanTextField txtHold = new BooleanTextField();
    RevisionBrowserPane txtRevision = new RevisionBrowserPane();
    BooleanTextField txtWi = new BooleanTextField();
    BrowserPane txtBom = new BrowserPane(true);
    JLabel lbUnit = new JLabel();
    JTextField txtRevisionDate = new DisplayTextField();
    BooleanTextField txtDwg = new BooleanTextField();
    JLabel lbDrawing = new JLabel();
    JLabel lbBom = new JLabel();
    JLabel lbTraceable = new JLabel();
    /**
     * Calibration cell; its action events drive doCalibration instead of a separate detail button.
     */
    BrowserPane calibrationPane = new BrowserPane(true);
    JPanel bomPane = new JPanel();
    JLabel lbToolNumber = new JLabel();
    JLabel lbCalibration = new JLabel();
    GridLayout gridLayout1 = new GridLayout();
    JLabel lbReversion = new JLabel();
    JButton btnHoldDetail = new BrowserButton();
    JLabel lbWI = new JLabel();
    JTextField txtUnit = new DisplayTextField();
    JLabel lbReversionDate = new JLabel();
    JButton btnWorkInstructureDetail = new BrowserButton();
    WIBrowserPane wiDetailPane = new WIBrowserPane();
    JPanel holdPane = new JPanel();
    JButton btnTraceDetail = new BrowserButton();
    JLabel lbHold = new JLabel();
    JTextField txtPartNumber = new DisplayTextField(true);
    BooleanTextField txtTraceable = new BooleanTextField();
    JPanel drawingPane = new JPanel();
    JTextAreaLabel txtDescription = new JTextAreaLabel();
    JTextAreaLabel txtComment = new JTextAreaLabel();
    DisplayTextField txtVolume = new DisplayTextField();
    /**
     * The comment area is placed in the table through this scroll pane, not directly, so long
     * comment text can scroll.
     */
    JScrollPane jsComment = new JScrollPane(txtComment);
    JLabel jLabelModel = new JLabel();
    JTextField txtModel = new DisplayTextField();
    JLabel lbVolume = new JLabel();
    JLabel lbDescription = new JLabel();
    JLabel lbComment = new JLabel();

    /**
     * Eight column sizes and seven row sizes define the grid addressed by the "col,row" and
     * "col1,row1,col2,row2" constraints in init: even columns hold labels, odd columns hold
     * values, rows 0 to 3 form the field grid and rows 4 to 6 are the wide rows.
     */
    TableLayoutEx tablelayout = new TableLayoutEx(new double[]{-2.0, -1.0,
                -2.0, -1.0, -2.0, -1.0, -2.0, -1.0},
            new double[]{-2.0, -2.0, -2.0, -2.0,
                -2.0, -2.0, -2.0}, 5, 0);

    /**
     * Any exception from init is shown through ClientUtil.showException and not rethrown, so
     * construction still returns even if the pane is only partly built.
     */
    public ToolUIGeneralPane(ToolUI ui) {
        this.toolUI = ui;
        try {
            init();
        } catch (Exception ex) {
            ClientUtil.showException(ex);
        }
    }

    /**
     * Sets label texts from ManufacturingUtil resource keys, attaches listeners, places every cell
     * in the table, and last fills the composite panels (trace, BOM, drawing, hold, buyer code)
     * that were already placed.
     */
    private void init() {


        tracePane.setLayout(new BorderLayout());

        this.setLayout(tablelayout);

        jlbWT.setText(ManufacturingUtil.getString("ToolUIGeneralPane.WT"));
        jlbSalesAble.setText(ManufacturingUtil.getString("ToolUIGeneralPane.Saleable"));
        jlbBuyerCode.setText(ManufacturingUtil.getString("ToolUIGeneralPane.BuyerCode"));
        jlbMakeBuyX.setText(ManufacturingUtil.getString("ToolUIGeneralPane.MakeBuyX"));
        lbDescription.setText(ManufacturingUtil.getString("ToolUIGeneralPane.EngineeringDescription"));
        lbComment.setText(ManufacturingUtil.getString("ToolUIGeneralPane.Comment"));


        jlbCommodityCode.setText(ManufacturingUtil.getString("ToolUIGeneralPane.CommodityCode"));


        // Boolean flag fields drop their border so they read as plain values beside their labels;
        // the same is done for the work-instruction, drawing and traceable flags.
        txtHold.setBorder(BorderFactory.createEmptyBorder());


        txtWi.setBorder(BorderFactory.createEmptyBorder());


        lbUnit.setText(ManufacturingUtil.getString("ToolUIGeneralPane.Unit"));


        txtDwg.setBorder(BorderFactory.createEmptyBorder());
        txtDwg.setText("");
        lbDrawing.setText(ManufacturingUtil.getString("ToolUIGeneralPane.HasDrawing"));


        lbBom.setText(ManufacturingUtil.getString("ToolUIGeneralPane.HasBOM"));

        lbTraceable.setText(ManufacturingUtil.getString("ToolUIGeneralPane.Traceable"));


        bomPane.setLayout(new BorderLayout());


        lbToolNumber.setText(ManufacturingUtil.getString("ToolUIGeneralPane.Tool"));
        lbCalibration.setText(ManufacturingUtil.getString("ToolUIGeneralPane.Calibration"));

        lbReversion.setText(ManufacturingUtil.getString("ToolUIGeneralPane.Revision"));


        lbWI.setRequestFocusEnabled(true);
        lbWI.setText(ManufacturingUtil.getString("ToolUIGeneralPane.HasWorkInstruction"));


        lbReversionDate.setText(ManufacturingUtil.getString("ToolUIGeneralPane.RevisionDate"));


        holdPane.setLayout(new BorderLayout());


        lbHold.setText(ManufacturingUtil.getString("ToolUIGeneralPane.Hold"));


        jLabelModel.setText(ManufacturingUtil.getString("ToolUIGeneralPane.Model"));
        lbVolume.setText(ManufacturingUtil.getString("ToolUIGeneralPane.Volume"));

        txtTraceable.setBorder(BorderFactory.createEmptyBorder());


        drawingPane.setLayout(new BorderLayout());

        // Any action fired by the calibration pane goes to doCalibration, which either offers to
        // create a calibration or opens the existing one.
        calibrationPane.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                doCalibration();
            }
        });
        btnTraceDetail.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
            }
        });

        btnDwgDetail.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                btnDwgDetail_actionPerformed(e);
            }
        });

        btnWorkInstructureDetail.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
            }
        });

        // The button in the hold cell is wired to btnRevisionDetail_actionPerformed, so clicking
        // it opens the tool revision view.
        btnHoldDetail.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                btnRevisionDetail_actionPerformed(e);
            }
        });

        // Reads the buyer code from the tool's vo at click time and hands it, with the owning
        // ToolUI, to BuyerCodeActionManager.showBuyer.
        btnBuyerCodeDetail.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                BuyerCodeActionManager.showBuyer(toolUI, toolUI.vo.getBuyerCode());
            }
        });

        // Titled border with insets of 3 on top, 10 left and right, and 0 at the bottom.
        this.setBorder(ClientUtil.createTitleBorder(ManufacturingUtil.getString("ToolUI.GeneralInformation"), new Insets(3, 10, 0, 10)));

        // First block: columns 0 and 1 hold tool number, make/buy, revision and revision date in
        // rows 0 to 3; the next three blocks repeat this pattern in columns 2/3, 4/5 and 6/7.
        this.add(lbToolNumber, "0,0");
        this.add(txtPartNumber, "1,0");
        this.add(jlbMakeBuyX, "0,1");
        this.add(txtMakeBuyX, "1,1");
        this.add(lbReversion, "0,2");
        this.add(txtRevision, "1,2");
        this.add(lbReversionDate, "0,3");
        this.add(txtRevisionDate, "1,3");


        this.add(lbUnit, "2,0");
        this.add(txtUnit, "3,0");
        this.add(jLabelModel, "2,1");
        this.add(txtModel, "3,1");
        this.add(jlbWT, "2,2");
        this.add(txtWT, "3,2");
        this.add(jlbCommodityCode, "2,3");
        this.add(txtCommodityCode, "3,3");

        this.add(lbCalibration, "4,0");
        this.add(calibrationPane, "5,0");
        this.add(lbTraceable, "4,1");
        this.add(tracePane, "5,1");
        this.add(lbBom, "4,2");
        this.add(bomPane, "5,2");
        this.add(lbDrawing, "4,3");
        this.add(drawingPane, "5,3");

        this.add(lbWI, "6,0");
        this.add(wiDetailPane, "7,0");
        this.add(lbHold, "6,1");
        this.add(holdPane, "7,1");
        this.add(jlbSalesAble, "6,2");
        this.add(txtSalesAble, "7,2");
        this.add(jlbBuyerCode, "6,3");
        this.add(buyerCodePane, "7,3");

        // Rows 4 to 6 put the label in column 0 and stretch the value from column 1 through column
        // 7 using the four-number constraint form.
        this.add(lbVolume, "0,4");
        this.add(txtVolume, "1,4,7,4");
        this.add(lbDescription, "0,5");
        this.add(txtDescription, "1,5,7,5");
        this.add(lbComment, "0,6");
        this.add(jsComment, "1,6,7,6");

        // Each composite cell puts its value in BorderLayout.CENTER and any detail button at EAST,
        // so the button keeps its preferred width and the value takes the rest of the cell.
        tracePane.add(txtTraceable, BorderLayout.CENTER);
        // The trace detail button is shown but disabled.
        btnTraceDetail.setEnabled(false);
        tracePane.add(btnTraceDetail, BorderLayout.EAST);

        bomPane.add(txtBom, BorderLayout.CENTER);
        drawingPane.add(txtDwg, BorderLayout.CENTER);
        drawingPane.add(btnDwgDetail, BorderLayout.EAST);
        holdPane.add(txtHold, BorderLayout.CENTER);
        holdPane.add(btnHoldDetail, BorderLayout.EAST);
        buyerCodePane.add(txtBuyerCode, BorderLayout.CENTER);
        buyerCodePane.add(btnBuyerCodeDetail, BorderLayout.EAST);
    }

    /**
     * Invoked from the hold cell's button; opens the tool revision view for toolUI.vo.getPk().
     */
    void btnRevisionDetail_actionPerformed(ActionEvent e) {
        ToolActionManager.showToolRevision(toolUI.vo.getPk());
    }

    /**
     * Opens the drawing view for the key of the vo current at click time, passing this pane along.
     */
    void btnDwgDetail_actionPerformed(ActionEvent e) {
        ToolVO vo = toolUI.vo;
        ToolActionManager.showToolDrawing(this, vo.getPk());
    }

    /**
     * Branches on whether the tool already has a calibration. When ClientUtil.isNullObject reports
     * none, the user must confirm creating one; only a YES answer continues, while NO or closing
     * the dialog does nothing. With a calibration present, the existing one is shown for the tool
     * key.
     */
    private void doCalibration() {
        if (ClientUtil.isNullObject(toolUI.vo.getCalibration())) {
            int answer = CommonUI.showWarningConfirm(this, ManufacturingUtil.getString("ToolUIGeneralPane.Createcalibration"), JOptionPane.YES_NO_OPTION);
            if (answer == JOptionPane.YES_OPTION) {
                try {
                    // The create step is wrapped in a RefreshAction and handed to
                    // ClientUtil.invokeRefresh with calibrationPane rather than run directly; when
                    // run, it opens a calibration create/update screen for this tool as a new
                    // MainUI tab.
                    RefreshAction action = new RefreshAction() {
                        @Override
                        public void actionPerformed() {
                            MainUI.getInstance().showTab(CalibrationActionManager.createUpdateUI(ToolUIGeneralPane.this, toolUI.vo.getPk()));
                            return;
                        }
                    };

                    ClientUtil.invokeRefresh(calibrationPane, action);




                } catch (Exception se) {
                    // Failures while building or invoking the action are shown to the user and not
                    // rethrown.
                    ClientUtil.showException(se);
                }
            }

        } else {
            CalibrationActionManager.showCalibration(this, toolUI.vo.getPk());
        }

    }
}
