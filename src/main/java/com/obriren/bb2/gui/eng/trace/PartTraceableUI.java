/*
 * Shows a read-only detail screen for one part's traceability data. A header row holds the part
 * key, revision, description and tracing level, and two stacked tables hold the criticality
 * categories and the quality specifications. The data arrives as a PartTraceableInfoResult, either
 * passed to setVO or fetched from the engineering server in retrieveVO. The last loaded result is
 * kept in vo, which the lookup, edit and null-key reload paths all read. The edit button opens the
 * update wizard from TraceActionManager in a main window tab. The two print hooks give the print
 * framework a settings pane and a generator built on that same pane.
 */
package com.obriren.bb2.gui.eng.trace;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartTraceableInfoResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.RevisionBrowserPane;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class PartTraceableUI extends ClientUI implements DetailUI, PrintableDetailUI {
    BorderLayout borderLayout1 = new BorderLayout();
    HyperElementTable criticalityTable = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/PartTraceableCategoryVO.xml");
    JPanel criticalityTablePane = new JPanel();
    JTextField txtTraceLevel = new DisplayTextField();
    JPanel tablePane = new JPanel();
    GridLayout tablePaneLayout = new GridLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    JLabel qualitySpecificationTableTitle = new JLabel();
    JLabel jLabel1 = new JLabel();
    JScrollPane criticalityTableScroll = new JScrollPane();
    BorderLayout borderLayout3 = new BorderLayout();
    HyperElementTable qualitySpecificationTable = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/PartTraceableSpecVO.xml");
    JScrollPane qualitySpecificationTableScroll = new JScrollPane();
    JLabel criticalityTableTitle = new JLabel();
    JPanel paneTwo = new JPanel(new TableLayoutEx(new double[]{-2, -1, -2, -1, -2, -1},
                                                  new double[]{-2, -2}, 5, 0));
    JPanel qualitySpecificationTablePane = new JPanel();
    JPanel centerPane = new JPanel();
    BorderLayout borderLayout5 = new BorderLayout();
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,edit,lookup|close");
    JLabel lbPart = new JLabel();
    PartPKPane partPKPane = new PartPKPane();
    /**
     * Last loaded result; it is null until setVO or a successful retrieveVO has run, so the edit
     * button, getLookUpPK and a null-key retrieveVO all need it set first.
     */
    PartTraceableInfoResult vo = null;
    DisplayTextField txtDescription = new DisplayTextField();
    RevisionBrowserPane txtRev = new RevisionBrowserPane();
    /**
     * Created afresh by getConcretSettingPane; getConcretGenerator passes whatever pane this
     * holds, so the settings pane must be requested before the generator or the generator receives
     * null.
     */
    PartTraceablePrintSettingPane printSettingPane = null;

    public PartTraceableUI() {
        super();
        criticalityTable.getTableModel().sortColumn(0, false);
        qualitySpecificationTable.getTableModel().sortColumn(0, false);
        init();
        ClientUtil.setHighlightComponent(partPKPane.getPartNumberTextField());
        ClientUtil.setupWindow(this);
        setTitle(EngineeringUtil.getString("PartTraceableUI.Title"));
    }

    /**
     * Fetches the traceability result for a part key from the server; a null key reuses the key of
     * the part already held in vo, so it reloads the current part. vo is replaced only when the
     * server returns a result that has basic part info; otherwise null is returned and vo keeps
     * its old value. The visible fields are not refreshed here.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        PartPK pk = null;
        if (key == null) {
            pk = vo.getPartBasicInfo().getPartPk();
        } else {
            pk = (PartPK) key;
        }
        PartTraceableInfoResult tempvo = EngServerActionManager.getInstance().findPartTraceableByPk(pk);
        if (tempvo == null || tempvo.getPartBasicInfo() == null) {
            return null;
        } else {
            vo = tempvo;
            return vo;
        }
    }

    /**
     * Builds a lookup key from the typed part number while keeping the part type of the part
     * currently shown, e.g. text "P200" with a shown part of type "A" gives new PartPK("P200",
     * "A").
     */
    public Object getLookUpPK(String text) {
        return new PartPK(text, vo.getPartBasicInfo().getPartPk().getPartType());

    }

    /**
     * Fills the lookup text, title, key pane, tracing level, both tables, revision and description
     * from the given result and keeps it in vo; a null result is ignored and the screen is left
     * unchanged.
     */
    public void setVO(PartTraceableInfoResult vo) {
        if (vo == null) {
            return;
        }
        this.vo = vo;
        buttonPane.getLookUpPane().setLookupText(vo.getPartBasicInfo().getPartPk().getPartNumber());
        // The title is the resource text followed by the part number, a comma, the part type and a
        // closing bracket, so for part P100 of type A it ends in "P100,A]".
        setTitle(EngineeringUtil.getString("PartTraceableUI.Traceablefor") +
                 vo.getPartBasicInfo().getPartPk().getPartNumber() + "," +
                 vo.getPartBasicInfo().getPartPk().getPartType() + "]");
        partPKPane.setPK(vo.getPartBasicInfo().getPartPk());
        // With no tracing level the field is cleared.
        if (vo.getTraceableLevel() != null) {

            int level = vo.getTraceableLevel().intValue();
            // The Integer level is shown as plain decimal text, e.g. 3 becomes "3".
            txtTraceLevel.setText(level + "");
        } else {
            txtTraceLevel.setText("");
        }
        criticalityTable.installTableData(vo.getCategory());
        qualitySpecificationTable.installTableData(vo.getSpec());
        // The revision browser needs both the part key and the current revision, not the revision
        // alone.
        txtRev.setPartPK(vo.getPartBasicInfo().getPartPk(), vo.getPartBasicInfo().getRevision());
        txtDescription.setText(vo.getPartBasicInfo().getDescription());
    }

    private void init() {
        criticalityTablePane.setLayout(borderLayout2);
        // A zero preferred size keeps the tables' contents from setting the size of the pane; the
        // grid then divides the available space between the two table panes.
        criticalityTablePane.setPreferredSize(new Dimension(0, 0));
        setLayout(borderLayout1);
        tablePane.setLayout(tablePaneLayout);
        // One column and two rows put the criticality pane above the quality specification pane,
        // because that is the order they are added to tablePane below.
        tablePaneLayout.setColumns(1);
        tablePaneLayout.setRows(2);
        qualitySpecificationTableTitle.setText(EngineeringUtil.getString("PartTraceableUI.Quality_Specifications"));
        jLabel1.setRequestFocusEnabled(true);
        jLabel1.setText(EngineeringUtil.getString("PartTraceableUI.Tracing_Level"));
        criticalityTableTitle.setText(EngineeringUtil.getString("PartTraceableUI.Criticality_Category"));
        qualitySpecificationTablePane.setLayout(borderLayout3);
        qualitySpecificationTablePane.setPreferredSize(new Dimension(0, 0));
        centerPane.setLayout(borderLayout5);
        centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        borderLayout5.setHgap(10);
        borderLayout5.setVgap(10);

        lbPart.setText(EngineeringUtil.getString("PartTraceableUI.Part"));

        // Header row: each label is followed by its value; the second row holds the description
        // label and a field whose four-number constraint starts at column 1 and reaches to column
        // 5.
        paneTwo.add(lbPart, "0,0");
        paneTwo.add(partPKPane, "1,0");
        paneTwo.add(new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Revision")), "2,0");
        paneTwo.add(txtRev, "3,0");
        paneTwo.add(jLabel1, "4,0");
        paneTwo.add(txtTraceLevel, "5,0");
        paneTwo.add(new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Part_Description")), "0,1");
        paneTwo.add(txtDescription, "1,1,5,1");

        centerPane.add(tablePane, BorderLayout.CENTER);
        centerPane.add(paneTwo, BorderLayout.NORTH);
        qualitySpecificationTablePane.add(qualitySpecificationTableScroll, BorderLayout.CENTER);
        qualitySpecificationTablePane.add(qualitySpecificationTableTitle, BorderLayout.NORTH);
        tablePane.add(criticalityTablePane, null);

        qualitySpecificationTableScroll.getViewport().add(qualitySpecificationTable);

        tablePane.add(qualitySpecificationTablePane, null);
        criticalityTablePane.add(criticalityTableScroll, BorderLayout.CENTER);
        criticalityTablePane.add(criticalityTableTitle, BorderLayout.NORTH);

        this.add(buttonPane, BorderLayout.SOUTH);

        criticalityTableScroll.getViewport().add(criticalityTable, null);

        this.add(centerPane, BorderLayout.CENTER);
        // The update button opens the traceability wizard in edit mode (isAdd false) for the shown
        // part's key. The wizard loads its own copy from the server instead of reusing vo, but vo
        // must already be set for the key to be read.
        buttonPane.getUpdateButton().addActionListener(
                                                                                                           new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    ClientUI ui =
                            TraceActionManager.createUpdateUI(PartTraceableUI.this, vo.getPartBasicInfo().getPartPk(),
                                                              false);
                    MainUI.getInstance().showTab(ui);
                }
            });

    }


    /**
     * Each call makes a new settings pane and stores it, replacing any earlier one, so that the
     * generator made next reads the same settings the user edits.
     */
    @Override
    public PrintSettingPane getConcretSettingPane() {
        printSettingPane = new PartTraceablePrintSettingPane(this);
        return printSettingPane;
    }

    /**
     * Builds the generator on the pane stored by the last getConcretSettingPane call.
     */
    @Override
    public TemplateGenerator getConcretGenerator() {
        return new PartTraceablePrintGenerator(printSettingPane);
    }


}
