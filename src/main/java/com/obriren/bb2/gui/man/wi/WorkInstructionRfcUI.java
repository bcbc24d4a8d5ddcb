/*
 * Shows one work-instruction request for change as a read-only detail window. init builds a
 * two-column grid of general fields above two wrapped description areas and a button row, and
 * setVO copies the held value object's fields into those display components. retrieveVO fetches a
 * fresh record from the server by RFC number and keeps it in vo only when the server returns one.
 * The vo field is shared by retrieveVO, the edit listener and the work-instruction browse
 * listener. setVO or a successful retrieveVO must therefore run before any of them is used without
 * a key. getConcretGenerator supplies a print generator built on this window.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WorkCenterVO;
import com.obriren.bb2.common.WorkInstructionRequestForChangeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.workcenter.WorkCenterUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class WorkInstructionRfcUI 
extends ClientUI
implements DetailUI, PrintableDetailUI
{
    BorderLayout layout = new BorderLayout(0, 0);
    BorderLayout generalLayout = new BorderLayout(0, 0);
    JPanel generalPane = new JPanel();
    JPanel labelPane = new JPanel();
    GridLayout labelPaneLayout = new GridLayout(1, 2, 0, 0);
    JPanel textPane = new JPanel();
    GridLayout textPaneLayout = new GridLayout(2, 1, 0, 0);
    JPanel leftPane = new JPanel();
    TableLayout leftPaneLayout = new TableLayout(5, 5);
    JPanel rightPane = new JPanel();
    TableLayout rightPaneLayout = new TableLayout(5, 5);
    JPanel wiDescPane = new JPanel();
    BorderLayout wiDescPaneLayout = new BorderLayout();
    JPanel rfcDescPane = new JPanel();
    BorderLayout rfcDescPaneLayout = new BorderLayout();
    /**
     * Button row built from a comma-separated spec; init later takes the add and update buttons
     * from it, and setVO writes the RFC number into its lookup pane.
     */
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit,add,lookup|close");
    JPanel buttonPane = new JPanel();
    BorderLayout buttonPaneLayout = new BorderLayout();
    JLabel lbRfc = new JLabel(ManufacturingUtil.getString("WorkInstructionRfcUI.RFC"));
    JLabel lbPart = new JLabel(ManufacturingUtil.getString("WorkInstructionRfcUI.part"));
    JLabel lbType = new JLabel(ManufacturingUtil.getString("WorkInstructionRfcUI.Type"));
    JTextField txtRfcID = new DisplayTextField();
    JLabel lbDate = new JLabel(ManufacturingUtil.getString("WorkInstructionRfcUI.Date"));
    JTextField txtDate = new DisplayTextField();
    JLabel lbOriginator = new JLabel(ManufacturingUtil.getString("WorkInstructionRfcUI.Originator"));
    JTextField txtOriginator = new DisplayTextField();
    JLabel lbWI = new JLabel(ManufacturingUtil.getString("WorkInstructionRfcUI.WI"));
    JTextField txtWIID = new DisplayTextField();
    JLabel lbSetId = new JLabel(ManufacturingUtil.getString("WorkInstructionRfcUI.SetId"));
    JTextField txtSetId = new DisplayTextField();
    JTextField txtPart = new DisplayTextField();
    JTextField txtType = new DisplayTextField();
    JLabel lbSeq = new JLabel(ManufacturingUtil.getString("WorkInstructionRfcUI.Seq"));
    JTextField txtSeq = new DisplayTextField();
    JLabel lbWC = new JLabel(ManufacturingUtil.getString("WorkInstructionRfcUI.WC"));
    JTextField txtWC = new DisplayTextField();
    JLabel lbStatus = new JLabel(ManufacturingUtil.getString("WorkInstructionRfcUI.Status"));
    /**
     * Status is the one field shown in a StatusTextField; every other single-line value uses
     * DisplayTextField.
     */
    JTextField txtStatus = new StatusTextField();
    JLabel lbApprovedBy = new JLabel(ManufacturingUtil.getString("WorkInstructionRfcUI.Approvedby"));
    JTextField txtApprovedBy = new DisplayTextField();
    JLabel lbApprovedDate = new JLabel(ManufacturingUtil.getString("WorkInstructionRfcUI.ApprovedDate"));
    JTextField txtApprovedDate = new DisplayTextField();
    JLabel lbDueDate = new JLabel(ManufacturingUtil.getString("WorkInstructionRfcUI.DueDate"));
    JTextField txtDueDate = new DisplayTextField();
    JLabel lbRevised = new JLabel(ManufacturingUtil.getString("WorkInstructionRfcUI.Revised"));
    JTextField txtRevised = new DisplayTextField();
    JLabel lbRevisedDate = new JLabel(ManufacturingUtil.getString("WorkInstructionRfcUI.RevisedDate"));
    JTextField txtRevisedDate = new DisplayTextField();
    JLabel lbEffectiveDate = new JLabel(ManufacturingUtil.getString("WorkInstructionRfcUI.EffectiveDate"));
    JTextField txtEffectiveDate = new DisplayTextField();
    JLabel lbWIDescription = new JLabel(ManufacturingUtil.getString("WorkInstructionRfcUI.WIDescription"));
    JTextArea areaWI = new JTextArea();
    JLabel lbRfcDescription = new JLabel(ManufacturingUtil.getString("WorkInstructionRfcUI.ChangeofDescription"));
    JTextArea areaChange = new JTextArea();
    /**
     * Stays null until setVO or a successful retrieveVO stores a record. The update and WI-browse
     * listeners, and retrieveVO with a null key, all dereference it.
     */
    WorkInstructionRequestForChangeVO vo = null;
    JScrollPane changeScroll = new JScrollPane();
    JScrollPane wiScroll = new JScrollPane();
    Border border1;
    /**
     * Each browser button opens a related record. setVO enables it only when that record's id is
     * non-null and non-empty.
     */
    JButton btnWC = new BrowserButton();
    JButton btnWI = new BrowserButton();
    /**
     * init has to build and add the components before txtRfcID is marked as the highlight
     * component and the window is handed to ClientUtil for setup.
     */
    public WorkInstructionRfcUI()
    {
        init();
        ClientUtil.setHighlightComponent(this.txtRfcID);
        ClientUtil.setupWindow(this);
    }

    /**
     * A null key means "reload the current record", so it uses vo's RFC number; vo must then
     * already be set. Any other key is cast to String, matching getLookUpPK. When the server
     * returns null, vo keeps its old value and the method returns null.
     */
    @Override
    public Object retrieveVO(Object key) throws ServerActionException
    {
        String pk = null;
        if (key == null)
            pk = vo.getRfcNumber();
        else
            pk = (String) key;
        WorkInstructionRequestForChangeVO tempvo = ManServerActionManager.getInstance().findRFCByPk(pk);
        if (tempvo != null)
        {
            vo = tempvo;
            return vo;
        }
        return null;
    }

    /**
     * The lookup text is used unchanged as the primary key, so it must be the RFC number that
     * retrieveVO passes to findRFCByPk.
     */
    @Override
    public Object getLookUpPK(String text)
    {
        return text;
    }

    /**
     * Builds the layout. generalPane holds the titled field grid (north) and the two description
     * areas (center), and the window puts generalPane in its center with the button row to the
     * south.
     */
    private void init()
    {
        border1 = BorderFactory.createEmptyBorder(0,5,5,5);
        this.setLayout(layout);
        generalPane.setLayout(generalLayout);
        generalPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
        this.setTitle(ManufacturingUtil.getString("WorkInstructionRfcUI.Title"));
        labelPane.setLayout(labelPaneLayout);
        // labelPane's one-row, two-column grid splits the general fields into leftPane (identity,
        // work instruction, work center, part) and rightPane (status, approval, dates).
        labelPane.setBorder(ClientUtil.createTitleBorder(ManufacturingUtil.getString("WorkInstructionRfcUI.GeneralInformation"), new Insets(0, 10, 0, 10)));
        layout.setHgap(0);
        layout.setVgap(0);
        // Word-wrap style only takes effect once line wrapping is switched on further down; both
        // areas are display-only.
        areaChange.setEditable(false);
        areaChange.setWrapStyleWord(true);
        areaWI.setEditable(false);
        areaWI.setWrapStyleWord(true);
        // Replaces the label text given at field construction with the current-description and
        // description-of-change captions.
        lbWIDescription.setText(ManufacturingUtil.getString("WorkInstructionRfcUI.CurrentWIDescription"));
        lbRfcDescription.setText(ManufacturingUtil.getString("WorkInstructionRfcUI.DescriptionofChange"));
        labelPane.add(leftPane, null);
        labelPane.add(rightPane, null);
        leftPane.setLayout(leftPaneLayout);
        rightPane.setLayout(rightPaneLayout);
        rightPane.setBorder(BorderFactory.createEmptyBorder(0,5,0,0));
        // The two-row grid gives the current-WI description and the change description equal
        // height.
        textPane.setLayout(textPaneLayout);
        textPane.setBorder(BorderFactory.createEmptyBorder(0,5,5,5));
        buttonPane.setLayout(buttonPaneLayout);
        wiDescPane.setLayout(wiDescPaneLayout);
        rfcDescPane.setLayout(rfcDescPaneLayout);
        // Components are added in label, field pairs so each caption lands beside its value in the
        // TableLayout grid.
        leftPane.add(lbRfc, null);
        leftPane.add(txtRfcID, null);
        leftPane.add(lbDate, null);
        leftPane.add(txtDate, null);
        leftPane.add(lbOriginator, null);
        leftPane.add(txtOriginator, null);
        leftPane.add(lbWI, null);
        // The WI id field fills the cell and its browse button sits on the east edge.
        JPanel wiPane = new JPanel(new BorderLayout());
        wiPane.add(btnWI,BorderLayout.EAST);
        wiPane.add(txtWIID, BorderLayout.CENTER);

        leftPane.add(wiPane, null);
        leftPane.add(lbSeq, null);
        leftPane.add(txtSeq, null);
        leftPane.add(lbWC, null);
        // Same field-plus-button arrangement for the work center. The panel can be added to
        // leftPane before it is filled because Swing lays it out later.
        JPanel wcPane = new JPanel(new BorderLayout());
        leftPane.add(wcPane, null);
        wcPane.add(txtWC, BorderLayout.CENTER);
        wcPane.add(btnWC, BorderLayout.EAST);
        leftPane.add(lbPart, null);
        leftPane.add(txtPart, null);
        leftPane.add(lbType, null);
        leftPane.add(txtType, null);
        rightPane.add(lbStatus, null);
        rightPane.add(txtStatus, null);
        rightPane.add(lbApprovedBy, null);
        rightPane.add(txtApprovedBy, null);
        rightPane.add(lbApprovedDate, null);
        rightPane.add(txtApprovedDate, null);
        rightPane.add(lbDueDate, null);
        rightPane.add(txtDueDate, null);
        rightPane.add(lbRevised, null);
        rightPane.add(txtRevised, null);
        rightPane.add(lbRevisedDate, null);
        rightPane.add(txtRevisedDate, null);
        rightPane.add(lbEffectiveDate, null);
        rightPane.add(txtEffectiveDate, null);
        labelPane.add(leftPane, null);
        labelPane.add(rightPane, null);
        // Seven rows sets the preferred height of each description area; the empty border keeps
        // the text 2 pixels off the scroll-pane edge.
        areaWI.setRows(7);
        areaWI.setLineWrap(true);
        areaWI.setBorder(BorderFactory.createEmptyBorder(2,2,2,2));
        wiDescPane.add(lbWIDescription, BorderLayout.NORTH);
        wiScroll.getViewport().add(areaWI);
        wiDescPane.add(wiScroll, BorderLayout.CENTER);
        areaChange.setRows(7);
        areaChange.setLineWrap(true);
        areaChange.setBorder(BorderFactory.createEmptyBorder(2,2,2,2));
        rfcDescPane.add(lbRfcDescription, BorderLayout.NORTH);
        changeScroll.getViewport().add(areaChange);
        rfcDescPane.add(changeScroll, BorderLayout.CENTER);
        textPane.add(wiDescPane, null);
        textPane.add(rfcDescPane, null);
        buttonPane.add(windowButtonPane, BorderLayout.CENTER);
        generalPane.add(labelPane, BorderLayout.NORTH);
        generalPane.add(textPane, BorderLayout.CENTER);
        this.add(generalPane, BorderLayout.CENTER);
        this.add(buttonPane, BorderLayout.SOUTH);
        // Opens a fresh add dialog for a new RFC in a main-window tab. It does not depend on vo.
        windowButtonPane.getAddButton().addActionListener(new ActionListener(){

                    @Override
                    public void actionPerformed(ActionEvent e)
                    {
                        ClientUI ui = AddUI.createAddDialog(new WorkInstructionRfcAddPane(), ManufacturingUtil.getString("WorkInstructionRfcUI.2AddWorkInstructionRFC"));
                        MainUI.getInstance().showTab(ui);
                    }


                });
        // Opens the update window for the record currently shown, so vo must be non-null when edit
        // is pressed.
        windowButtonPane.getUpdateButton().addActionListener(new ActionListener(){
                    public void actionPerformed(ActionEvent e)
                    {
                        ClientUI ui = WorkInstructionRfcActionManager.createUpdateUI(windowButtonPane,vo.getRfcNumber());
                        MainUI.getInstance().showTab(ui);
                    }

                });
        
        // Looks up the work center by the text in txtWC, not by vo; the local vo here shadows the
        // field. Any failure, server or UI, is reported through ClientUtil.showException.
        btnWC.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e)
            {
                try
                {
                    WorkCenterVO vo = ManServerActionManager.getInstance().getWorkCenterById(txtWC.getText());
                    WorkCenterUI ui = new WorkCenterUI();
                    ui.setVO(vo);
                    MainUI.getInstance().showTab(ui);

                }
                catch (Exception ex)
                {
                    ClientUtil.showException(ex);
                }

            }

        });
        // Opens the default work instruction for the held RFC's part number and type. setVO
        // enables this button only when the part number is non-empty.
        btnWI.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e)
            {
                WorkInstructionActionManager.showDefaultWorkInstruction(WorkInstructionRfcUI.this, new PartPK(vo.getPartNumber(),vo.getPartType()),false);
            }

        });
    }

    /**
     * No extra print-settings pane is supplied for this detail window.
     */
    @Override
        public PrintSettingPane getConcretSettingPane()
        {
            return null;
        }

    @Override
        public TemplateGenerator getConcretGenerator()
        {
            return new WorkInstructionRfcPrintGenerator(this);
        }

    /**
     * With a null argument, the reference is cleared but every field keeps the text of the
     * previously shown record.
     */
    public void setVO(WorkInstructionRequestForChangeVO vo)
    {
        this.vo = vo;
        if (vo != null)
        {
            // Keeps the lookup box in step with the displayed RFC number.
            this.windowButtonPane.getLookUpPane().setLookupText(vo.getRfcNumber());
            this.setTitle(vo.getRfcNumber() + ManufacturingUtil.getString("WorkInstructionRfcUI.WorkInstructionRFCproperties"));
            this.txtRfcID.setText(vo.getRfcNumber());
            // Each date is turned into display text by ClientUtil.getDateLocalString before it is
            // shown.
            this.txtDate.setText(ClientUtil.getDateLocalString(vo.getOriginatedDate()));
            this.txtOriginator.setText(vo.getOriginator());
            // The WI field shows the set id, the same value as txtSetId.
            this.txtWIID.setText(vo.getSetId());
            // Enabled only for a non-null, non-empty part number; equalsIgnoreCase against ""
            // behaves like a plain emptiness check.
            btnWI.setEnabled((vo.getPartNumber() != null) && !"".equalsIgnoreCase(vo.getPartNumber()));
            this.txtSetId.setText(vo.getSetId());
            this.txtSeq.setText(vo.getWiSequence());
            this.txtPart.setText(vo.getPartNumber());
            this.txtType.setText(vo.getPartType());
            this.txtWC.setText(vo.getWorkCenterId());
            btnWC.setEnabled((vo.getWorkCenterId() != null) && !"".equalsIgnoreCase(vo.getWorkCenterId()));
            this.txtStatus.setText(vo.getStatus());
            this.txtApprovedBy.setText(vo.getApprovedBy());
            this.txtApprovedDate.setText(ClientUtil.getDateLocalString(vo.getApprovedDate()));
            this.txtDueDate.setText(ClientUtil.getDateLocalString(vo.getDueDate()));
            this.txtRevised.setText(vo.getWasWiRevised());
            this.txtRevisedDate.setText(ClientUtil.getDateLocalString(vo.getWiRevisedDate()));
            this.txtEffectiveDate.setText(ClientUtil.getDateLocalString(vo.getEffectiveDate()));
            this.areaChange.setText(vo.getDescriptionOfChange());
            this.areaWI.setText(vo.getWiDescription());
        }
    }
}
