/*
 * Shows one corrective action request record in a detail window: a general information header
 * above three tabs for the condition, the proposed action and the close-out, whose text areas are
 * set non-editable. Records come in through retrieveVO, which fetches one by car number from the
 * quality server manager and keeps it in vo. setVO copies each field of a record into the header
 * and the tabs. The update button reads vo's car number, so setVO or a successful retrieveVO must
 * come first. For printing, getConcretSettingPane must run before getConcretGenerator, because the
 * generator is built from the settings pane that call stores.
 */
package com.obriren.bb2.gui.quality.car;

import com.obriren.bb2.common.CorrectiveActionRequestVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.BB2TextPane;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class CarUI extends ClientUI implements DetailUI,PrintableDetailUI {
    BorderLayout layout = new BorderLayout();
    JPanel mainPane = new JPanel();
    /**
     * Built during field initialisation with this window as its owner, so the button pane exists
     * before init attaches the update and add listeners to it.
     */
    ButtonPane windowButtonPane=ButtonPaneFactory.createStandardDetailUIButtonPane(this);
    BorderLayout mainPaneLayout = new BorderLayout();
    CarUIGeneralInfoPane  generalPane = new CarUIGeneralInfoPane();
    JTabbedPane tab = new JTabbedPane();
    JPanel conditionPane = new JPanel();
    JPanel proposedActionPane = new JPanel();
    JPanel closeOutPane = new JPanel();
    JPanel printSettingPane1 = new JPanel();
    BorderLayout conditionPaneLayout = new BorderLayout();
    GridLayout gridLayout1 = new GridLayout();
    JPanel jPanel2 = new JPanel();
    JPanel jPanel3 = new JPanel();
    TableLayout borderLayout1 = new TableLayout(10,0);
    TableLayout borderLayout2 = new TableLayout(10,0);
    JPanel jPanel4 = new JPanel();
    JScrollPane conditionScroll = new JScrollPane();
    BorderLayout borderLayout3 = new BorderLayout();
    JLabel jLabel1 = new JLabel();
    JTextArea txtCondition = new JTextArea();
    JLabel jLabel2 = new JLabel();
    JTextField txtNotedBy = new DisplayTextField();
    JLabel jLabel3 = new JLabel();
    JTextField txtAcknowlegedBy = new DisplayTextField();
    TableLayout borderLayout4 = new TableLayout(10,0);
    JPanel jPanel5 = new JPanel();
    JLabel jLabel4 = new JLabel();
    JLabel jLabel5 = new JLabel();
    BorderLayout borderLayout5 = new BorderLayout();
    JTextArea txtProposedAction = new JTextArea();
    JPanel jPanel6 = new JPanel();
    JPanel jPanel7 = new JPanel();
    GridLayout gridLayout2 = new GridLayout();
    JLabel jLabel6 = new JLabel();
    JTextField txtProposedBy = new DisplayTextField();
    JTextField txtApprovedBy = new DisplayTextField();
    JPanel jPanel8 = new JPanel();
    JScrollPane conditionScroll1 = new JScrollPane();
    TableLayout borderLayout6 = new TableLayout(10,0);
    BorderLayout borderLayout7 = new BorderLayout();
    TableLayout borderLayout8 = new TableLayout(10,0);
    JLabel jLabel8 = new JLabel();
    JPanel jPanel10 = new JPanel();
    JPanel jPanel11 = new JPanel();
    GridLayout gridLayout3 = new GridLayout();
    JLabel jLabel9 = new JLabel();
    JTextField txtCloseOutBy = new DisplayTextField();
    JTextField txtCloseOutDate = new DisplayTextField();
    JPanel jPanel12 = new JPanel();
    TableLayout borderLayout10 = new TableLayout(10,0);
    BorderLayout borderLayout11 = new BorderLayout();
    JPanel jPanel9 = new JPanel();
    GridLayout gridLayout4 = new GridLayout();
    JLabel jLabel7 = new JLabel();
    BorderLayout borderLayout9 = new BorderLayout();
    JTextArea txtComments = new JTextArea();
    JPanel jPanel13 = new JPanel();
    JScrollPane conditionScroll2 = new JScrollPane();
    JLabel jLabel10 = new JLabel();
    BorderLayout borderLayout12 = new BorderLayout();
    BB2TextPane  txtPrivateNotes = new BB2TextPane();
    JScrollPane conditionScroll3 = new JScrollPane();
    JPanel jPanel14 = new JPanel();
    
    /**
     * The record currently on screen. It is null until setVO or a successful retrieveVO, and the
     * update listener and retrieveVO(null) both read its car number.
     */
    CorrectiveActionRequestVO vo = null;

    /**
     * Constructor. 
     */
    public CarUI() {
        // The component tree must exist before the car number field can be highlighted and before
        // the window setup runs on the finished panel.
        init();
        ClientUtil.setHighlightComponent(generalPane.txtCarNumber);
        ClientUtil.setupWindow(this);
    }

    /**
     * Builds the whole component tree: it sets each layout and label text first, then nests the
     * panels, then wires the two buttons.
     */
    private void init() {
        setLayout(layout);
        mainPane.setLayout(mainPaneLayout);
        mainPaneLayout.setHgap(10);
        mainPaneLayout.setVgap(10);
        conditionPane.setLayout(conditionPaneLayout);
        printSettingPane1.setLayout(gridLayout1);
        // One row and two columns, so "Noted by" (jPanel2) sits to the left of "Acknowledged by"
        // (jPanel3) above the condition text.
        gridLayout1.setColumns(2);
        gridLayout1.setHgap(10);
        gridLayout1.setRows(1);
        gridLayout1.setVgap(10);
        jPanel2.setLayout(borderLayout1);
        jPanel3.setLayout(borderLayout2);
        jPanel4.setLayout(borderLayout3);
        jLabel1.setText(QualityUtil.getString("CarUI.Condition"));
        // Read-only with word wrapping, so long text breaks between words inside the scroll pane
        // instead of scrolling sideways; the same setup is repeated for the proposed action and
        // comments areas.
        txtCondition.setEditable(false);
        txtCondition.setText("");
        txtCondition.setLineWrap(true);
        txtCondition.setWrapStyleWord(true);
        jLabel2.setText(QualityUtil.getString("CarUI.Notedby"));
        jLabel3.setText(QualityUtil.getString("CarUI.Acknowledgedby"));
        jPanel5.setLayout(borderLayout5);
        jLabel4.setText(QualityUtil.getString("CarUI.ProposedAction"));
        jLabel5.setText(QualityUtil.getString("CarUI.Approvedby"));
        txtProposedAction.setEditable(false);
        txtProposedAction.setText("");
        txtProposedAction.setLineWrap(true);
        txtProposedAction.setWrapStyleWord(true);
        jPanel6.setLayout(borderLayout4);
        jPanel7.setLayout(gridLayout2);
        gridLayout2.setColumns(2);
        gridLayout2.setHgap(10);
        gridLayout2.setRows(1);
        gridLayout2.setVgap(10);
        jLabel6.setText(QualityUtil.getString("CarUI.Proposedby"));
        jPanel8.setLayout(borderLayout6);
        proposedActionPane.setLayout(borderLayout7);
        jLabel8.setText(QualityUtil.getString("CarUI.CloseOutDate"));
        jPanel10.setLayout(borderLayout8);
        jPanel11.setLayout(gridLayout3);
        gridLayout3.setColumns(2);
        gridLayout3.setHgap(10);
        gridLayout3.setRows(1);
        gridLayout3.setVgap(10);
        jLabel9.setText(QualityUtil.getString("CarUI.CloseOutby"));
        jPanel12.setLayout(borderLayout10);
        closeOutPane.setLayout(borderLayout11);
        jPanel9.setLayout(gridLayout4);
        // Two rows in one column split the close-out tab's centre evenly, with the comments
        // (jPanel13) above the private notes (jPanel14).
        gridLayout4.setColumns(1);
        gridLayout4.setHgap(10);
        gridLayout4.setRows(2);
        gridLayout4.setVgap(5);
        jLabel7.setText(QualityUtil.getString("CarUI.Comments"));
        txtComments.setEditable(false);
        txtComments.setText("");
        txtComments.setLineWrap(true);
        txtComments.setWrapStyleWord(true);
        jPanel13.setLayout(borderLayout9);
        jLabel10.setText(QualityUtil.getString("CarUI.PrivateNotes"));
        txtPrivateNotes.setEditable(false);
        jPanel14.setLayout(borderLayout12);
        // 3 pixels at the top and 10 at the sides, none at the bottom, so the tabs meet the button
        // pane.
        mainPane.setBorder(BorderFactory.createEmptyBorder(3,10,0,10));
        conditionPane.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
        proposedActionPane.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
        closeOutPane.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
        // The button pane goes SOUTH of the window; inside mainPane the header takes NORTH and the
        // tabs take CENTER, so the tabs get the leftover height.
        this.add(mainPane, BorderLayout.CENTER);
        mainPane.add(generalPane,BorderLayout.NORTH);
        this.add(windowButtonPane,BorderLayout.SOUTH);
        mainPane.add(tab,BorderLayout.CENTER);
        // Tab order is condition, proposed action, close-out; each title comes from QualityUtil's
        // resource strings.
        tab.add(conditionPane,QualityUtil.getString("CarUI.ConditionTitle"));
        tab.add(proposedActionPane,QualityUtil.getString("CarUI.ProposedActionTitle"));
        tab.add(closeOutPane,QualityUtil.getString("CarUI.CloseOut"));
        conditionPane.add(printSettingPane1, BorderLayout.NORTH);
        printSettingPane1.add(jPanel2, null);
        printSettingPane1.add(jPanel3, null);
        conditionPane.add(jPanel4,  BorderLayout.CENTER);
        jPanel4.add(conditionScroll,BorderLayout.CENTER);
        // The text area is placed in the scroll pane's viewport, so the scroll pane, not the area,
        // is what the layout sizes.
        conditionScroll.getViewport().add(txtCondition,null);
        jPanel4.add(jLabel1, BorderLayout.NORTH);
        jPanel2.add(jLabel2, null);
        jPanel2.add(txtNotedBy, null);
        jPanel3.add(jLabel3, null);
        jPanel3.add(txtAcknowlegedBy, null);
        jPanel5.add(conditionScroll1, BorderLayout.CENTER);
        jPanel5.add(jLabel4,  BorderLayout.NORTH);
        proposedActionPane.add(jPanel7, BorderLayout.NORTH);
        conditionScroll1.getViewport().add(txtProposedAction,null);
        jPanel8.add(jLabel6, null);
        jPanel8.add(txtProposedBy, null);
        jPanel7.add(jPanel6, null);
        jPanel7.add(jPanel8, null);
        jPanel6.add(jLabel5, null);
        jPanel6.add(txtApprovedBy, null);
        proposedActionPane.add(jPanel5,  BorderLayout.CENTER);
        closeOutPane.add(jPanel11,  BorderLayout.NORTH);
        jPanel12.add(jLabel9, null);
        jPanel12.add(txtCloseOutBy, null);
        jPanel11.add(jPanel10, null);
        jPanel11.add(jPanel12, null);
        jPanel10.add(jLabel8, null);
        jPanel10.add(txtCloseOutDate, null);
        closeOutPane.add(jPanel9,  BorderLayout.CENTER);
        jPanel9.add(jPanel13, null);
        jPanel13.add(conditionScroll2, BorderLayout.CENTER);
        jPanel13.add(jLabel7,  BorderLayout.NORTH);
        jPanel9.add(jPanel14, null);
        jPanel14.add(conditionScroll3,BorderLayout.CENTER);
        jPanel14.add(jLabel10,BorderLayout.NORTH);
        conditionScroll3.getViewport().add(txtPrivateNotes,null);
        conditionScroll2.getViewport().add(txtComments,null);
        
        // Opens an update tab for the car number of the record on screen, read from vo when the
        // button is clicked; setVO disables this button for records whose status is CLOSED.
        windowButtonPane.getUpdateButton().addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                ClientUI ui = CarActionManager.createUpdateUI(CarUI.this,vo.getCarNumber());
                MainUI.getInstance().showTab(ui);
            }
        });
        
        // The add dialog uses a fresh CarAddPane and does not depend on the record on screen, so
        // it works even before any record is loaded.
        windowButtonPane.getAddButton().addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                ClientUI ui = AddUI.createAddDialog(new CarAddPane(), QualityUtil.getString("CarActionManager.AddNewCAR"));
                MainUI.getInstance().showTab(ui);
            }
        });

    }
    /**
     * Besides returning the new settings pane, it stores it in printSettingPane, which
     * getConcretGenerator reads later; calling the generator first would hand it a null pane.
     */
    public PrintSettingPane getConcretSettingPane(){
        PrintSettingPane settingPane = new CARPrintSettingPane(this);
        printSettingPane = (CARPrintSettingPane)settingPane;
        return settingPane;
    }
    
    /**
     * Each call builds a new generator from the settings pane stored by the most recent
     * getConcretSettingPane.
     */
    public TemplateGenerator getConcretGenerator(){
        return new CarPrintGenerator(printSettingPane);
    }
    
    CARPrintSettingPane printSettingPane=null;

    /**
     * A null key reloads the current record by vo's car number; any other key must be a String car
     * number. On a hit, vo is replaced and returned; on a miss, vo stays as it was and null is
     * returned. It does not call setVO, so the screen is refreshed only when the caller does that.
     */
    public Object retrieveVO(Object key) throws ServerActionException{
        String pk=null;
        if (key==null){
        	pk = vo.getCarNumber();
        }
        else{
        	pk = (String)key;
        }

        CorrectiveActionRequestVO tempvo = QualityServerActionManager.getInstance().findCarByPk(pk);
        if (tempvo!=null){
            vo = tempvo;
            return vo;
        }
        else{
            return null;
        }
    }
    
    /**
     * LookupPane : String
     */
    public Object getLookUpPK(String text){
        return text;
    }

    /**
     * vo is stored even when null, but a null record leaves every field showing the previous
     * values.
     */
    public void setVO(CorrectiveActionRequestVO vo){
        this.vo=vo;
        if (vo!=null){
			windowButtonPane.getLookUpPane().setLookupText(vo.getCarNumber());
        
            // The status check ignores case, so "CLOSED", "Closed" and "closed" all disable
            // update, and any other status enables it.
            windowButtonPane.getUpdateButton().setEnabled(!vo.getStatus().equalsIgnoreCase("CLOSED"));
            this.setTitle(vo.getCarNumber()+QualityUtil.getString("CarUI.CARProperties"));
            
            txtAcknowlegedBy.setText(vo.getConditionAcknowledgedBy());
            txtApprovedBy.setText(vo.getApprovedBy());
            txtCloseOutBy.setText(vo.getClosedOutBy());
            // Dates go through ClientUtil.getDateLocalString for local display, as do the due and
            // entered dates below.
            txtCloseOutDate.setText(ClientUtil.getDateLocalString(vo.getClosedOutDate()));
            txtNotedBy.setText(vo.getConditionNotedBy());
            txtProposedBy.setText(vo.getProposedBy());
            txtProposedAction.setText(vo.getProposedAction());
            txtComments.setText(vo.getClosedOutComments());
            txtCondition.setText(vo.getConditionDescription());
            // The private notes are set through BB2TextPane's two-argument setText with "red" as
            // the second argument.
            txtPrivateNotes.setText(vo.getClosedOutPrivateNotes(),"red");
            
            
            generalPane.txtCarNumber.setText(vo.getCarNumber());
            // The vendor-ID address browser receives the department id, and the name field
            // receives the department name.
            generalPane.txtVendorID.setText(vo.getDepartmentId());
            generalPane.txtName.setText(vo.getDepartName());
            generalPane.txtDueDate.setText(ClientUtil.getDateLocalString(vo.getDueDate()));
            generalPane.txtEnteredBy.setText(vo.getEnteredBy());
            generalPane.txtEnteredDate.setText(ClientUtil.getDateLocalString(vo.getDateEntered()));
            // The part pane is keyed by both part number and part type, combined into a PartPK.
            generalPane.txtPartNumber.setPK(new PartPK(vo.getPartNumber(),vo.getPartType()));
            // isTool is true only when the part-from value equals "TOOL ROOM", ignoring case.
            generalPane.txtPartNumber.setIsTool(vo.getPartFrom().equalsIgnoreCase("TOOL ROOM"));  
            generalPane.txtStatus.setText(vo.getStatus());
            generalPane.txtDescription.setText(vo.getDescription());
            generalPane.txtResponsibility.setText(vo.getResponsibility());
        }
    }
}
