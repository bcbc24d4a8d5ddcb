/*
 * Modal dialog that collects a fiscal year's name, date range, status and optional accounting
 * periods, and hands back a FiscalYearSettingsVO. In edit mode the constructor takes the row
 * selected in the parent page and loads that year's existing periods from the server; init and
 * initPeriod then build the form. Changing the checkbox, the period count or the period style
 * rebuilds the period table through initTable. OK runs getVO's checks and stores the result before
 * disposing. The caller then reads getResult, which attaches the table's periods or, when the
 * table is empty, a generated set of calendar-month periods.
 */
package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.FiscalYearSettingsVO;
import com.obriren.bb2.common.GlMonthVO;
import com.obriren.bb2.common.YearMonthManager;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateEditor;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.NumberDocument;
import com.obriren.bb2.gui.swing.NumberTextField;

import free.FreeIconStore;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import twaver.ElementAttribute;
import twaver.swing.LabelValueLayout;

@SuppressWarnings("serial")
public class AddFiscalYearUI extends JDialog {

    private ButtonPane buttonPane = ButtonPaneFactory.createStandardEditWithoutCloseUIButtonPane(); 

    private JTextField txtName = new JTextField();
    private JDatePicker txtStartDate = new JDatePicker(BB2Util.getCurrentYearFirstDate());
    private JDatePicker txtEndDate = new JDatePicker(BB2Util.getCurrentYearLastDate());
    private FiscalYearStatusComboBox txtStatus = new FiscalYearStatusComboBox();
    JCheckBox cbAcctPeriod = new JCheckBox();
    
    JRadioButton rb12Period = new JRadioButton(CompanySettingsUtil.getString("AddFiscalYearUI.12Month"));
    
    JRadioButton rbAnyPeriod = new JRadioButton(CompanySettingsUtil.getString("AddFiscalYearUI.anyPeriod"));
    ButtonGroup groupPeriod = new ButtonGroup();
    NumberTextField txtPeriodNo = new NumberTextField();
    JLabel lbPeriodNo = new JLabel(CompanySettingsUtil.getString("AddFiscalYearUI.periodNo"));
    
    JRadioButton rbOriginalStyle = new JRadioButton(CompanySettingsUtil.getString("AddFiscalYearUI.Original"));
    JRadioButton rbNewStyle = new JRadioButton(CompanySettingsUtil.getString("AddFiscalYearUI.rbNewStyle"));
    ButtonGroup groupStyle = new ButtonGroup();
    
    JLabel lbAcctPeriod = new JLabel(CompanySettingsUtil.getString("AddFiscalYearUI.AccountingPeriod"));
    
    JScrollPane spPeriod = new JScrollPane();
    
    //for the return result
    private FiscalYearSettingsVO result = null;
    /**
     * Set only in edit mode, from the parent table's selection; init copies its fields into the
     * form.
     */
    private FiscalYearSettingsVO editResult = null;
    private boolean isEdit = false;
    int periodNumber = 0;
    /**
     * Holds the list built by the most recent initTable call; the cancel button sets it to null,
     * so getGlMonthList can return null.
     */
    List<GlMonthVO> glMonthResult = new ArrayList<GlMonthVO>();
    /**
     * Periods loaded for the year being edited; stays an empty list when adding or when the server
     * call fails, and initPeriod installs it in the table either way.
     */
    List<GlMonthVO> glMonthEditResult = new ArrayList<GlMonthVO>();
    JPanel centerPane = new JPanel(new LabelValueLayout(10,10,false));
    HyperElementTable table = new HyperElementTable();

    /**
     * Registers the column layout on the shared table field and returns that same instance rather
     * than a new one, so reassigning the field in initPeriod keeps the table already placed in the
     * scroll pane.
     */
    public HyperElementTable getGlMonthTable() {
        table.registerElementClassAttributes(BB2Node.class, initTableAttributes());
        table.initExtendColumn();
        return table;
    }

    /**
     * Four columns keyed by client property names: the period id, start and end dates shown with
     * DateRenderer and edited by the DateEditor class named here, and status, the only one built
     * with false as the third argument.
     */
    public static List<ElementAttribute> initTableAttributes(){
        List<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.monthYear", CompanySettingsUtil.getString("Glmonth.Id"), true, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.startMonth", CompanySettingsUtil.getString("Glmonth.startDate"), true, null,new DateRenderer(),new DateEditor().getClass().getName()));
        attributes.add(HyperElementTable.createClientProperty("bb2.endMonth", CompanySettingsUtil.getString("Glmonth.endDate"), true, null,new DateRenderer(),new DateEditor().getClass().getName()));
        attributes.add(HyperElementTable.createClientProperty("bb2.status", CompanySettingsUtil.getString("Glmonth.status"), false, new CenteredRenderer()));
        return attributes;
    }
    /**
     * Constructor for adding a new FY or editing the one selected in the parent
     */
    public AddFiscalYearUI(PageFiscalYearPane parent, boolean isEdit) {
        this.isEdit = isEdit; 
        if(isEdit){
            // Assumes the parent table has a selection whose object is a FiscalYearSettingsVO; the
            // cast fails otherwise.
            editResult = (FiscalYearSettingsVO )parent.getTable().getSelectedObject();
            try {
                glMonthEditResult = (List) AccountingServerActionManager.getInstance().findGlMonthByFyNumber(
                                this.editResult.getFy(), 0, Integer.MAX_VALUE);
            } catch (ServerActionException e) {
                // On failure the error is shown and the dialog still opens, with glMonthEditResult
                // left as an empty list.
                ClientUtil.showException(e);
            }
        }
        setModal(true);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setIconImage(VersionManager.isFreeVersion() ?  FreeIconStore.BB2_FRAME_ICON : IconStore.BB2_FRAME_ICON);
        // init must run first: initTable reads the name and dates that init fills in, and
        // initPeriod's components must follow init's in the label/value layout.
        init();
        initPeriod();
        pack();
        ClientUtil.setupWindow(this); 
    }
    
    private void init() {
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(buttonPane, BorderLayout.SOUTH);
        
        centerPane.add(new JLabel(CompanySettingsUtil.getString("AddFiscalYearUI.FiscalYearName")));
        if(isEdit){
            setTitle(CompanySettingsUtil.getString("AddFiscalYearUI.UpdateFiscalYear")); 
            // The name is read-only when editing, and getVO skips the format and duplicate checks
            // in that mode, so an edited year keeps its name.
            txtName.setEditable(false);
            txtName.setText(editResult.getFy()); 
            txtStartDate.setSelectedDate(editResult.getStartDate());
            txtEndDate.setSelectedDate(editResult.getEndDate());
            txtStatus.setSelectedItem(editResult.getStatus());
            cbAcctPeriod.setSelected(editResult.isUseAccountPeriod()); 
            
        }else{
            setTitle(CompanySettingsUtil.getString("AddFiscalYearUI.AddFiscalYear")); 
            // The placeholder "FY" makes initTable build no periods until a real name is typed;
            // initTable compares it ignoring case.
            txtName.setText("FY"); 
            cbAcctPeriod.setSelected(false);
        }
        txtName.setColumns(20);
        
        centerPane.add(txtName);
        centerPane.add(new JLabel(CompanySettingsUtil.getString("AddFiscalYearUI.FiscalYearStartDate")));
        centerPane.add(txtStartDate);
        centerPane.add(new JLabel(CompanySettingsUtil.getString("AddFiscalYearUI.FiscalYearEndDate")));
        centerPane.add(txtEndDate);
        centerPane.add(new JLabel(CompanySettingsUtil.getString("AddFiscalYearUI.Status")));
        centerPane.add(txtStatus);
        centerPane.add(new JLabel(CompanySettingsUtil.getString("AddFiscalYearUI.AcctPeriod")));
        centerPane.add(cbAcctPeriod);
        centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        
        // Brings the period controls in line with the checkbox's initial state before any listener
        // is attached.
        setPeriodEditable(cbAcctPeriod.isSelected());
        cbAcctPeriod.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                setPeriodEditable(cbAcctPeriod.isSelected());
                // Checking always rebuilds with 12 periods, whatever count or style is showing;
                // unchecking only empties the table, which getResult later replaces with default
                // monthly periods.
                if(cbAcctPeriod.isSelected()){
                    initTable(12);
                }else{
                    table.getDataBox().clear();
                }
            }
        });
        
        buttonPane.getOkButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    FiscalYearSettingsVO vo = getVO();
                    // getVO returns null after showing its own message, so the dialog stays open
                    // for correction; thrown exceptions, such as from the duplicate-name server
                    // call, are shown here and also keep it open.
                    if (vo != null) {
                        result = vo;
                        dispose();
                    }
                } catch (Exception ex) {
                    ClientUtil.showException(AddFiscalYearUI.this, ex);
                }
            }
        });
        
        buttonPane.getCancelButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Clears both outputs, so a caller then gets null from getResult and from
                // getGlMonthList.
                result = null;
                glMonthResult = null;
            }
        });

        getContentPane().add(centerPane, BorderLayout.CENTER);
    }
    
    /**
     * Enables or disables all the period controls together; the table's editability follows the
     * same flag.
     */
    public void setPeriodEditable(boolean enabled){
        txtPeriodNo.setEnabled(enabled);
        rb12Period.setEnabled(enabled);
        rbAnyPeriod.setEnabled(enabled);
        lbPeriodNo.setEnabled(enabled);
        lbAcctPeriod.setEnabled(enabled);
        spPeriod.setEnabled(enabled);
        table.setEditable(enabled);
        rbOriginalStyle.setEnabled(enabled);
        rbNewStyle.setEnabled(enabled);
        
    }
    
    /**
     * Defaults to 12 periods in original style, adds both radio groups and the period table to the
     * form, and installs any periods loaded for the edited year.
     */
    private void initPeriod(){
        rb12Period.setSelected(true);
        rbOriginalStyle.setSelected(true);
        
        txtPeriodNo.setEnabled(false);
        NumberDocument nd = new NumberDocument(2);
        txtPeriodNo.setDocument(nd);
        // The listener is registered before the text is set, so setting 12 below already passes
        // through updateDateTable.
        txtPeriodNo.getDocument().addDocumentListener(listener);//update date View
        txtPeriodNo.setColumns(40);
        txtPeriodNo.setText(String.valueOf(12));
        
        groupPeriod.add(rb12Period);
        groupPeriod.add(rbAnyPeriod);
        groupStyle.add(rbOriginalStyle);
        groupStyle.add(rbNewStyle);
        
        centerPane.add(rb12Period);
        centerPane.add(rbAnyPeriod);
        centerPane.add(lbPeriodNo);
        centerPane.add(txtPeriodNo);
        centerPane.add(rbOriginalStyle);
        centerPane.add(rbNewStyle);
        
        centerPane.add(lbAcctPeriod);
        spPeriod.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        spPeriod.getViewport().add(table, null);
        centerPane.add(spPeriod);
        spPeriod.setPreferredSize(new Dimension(30, 300));
        // Same table object that was just placed in the viewport; see getGlMonthTable.
        table = getGlMonthTable();
        table.installTableData(glMonthEditResult);
        
        rb12Period.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                txtPeriodNo.setEnabled(false);
                // Setting the text fires the document listener, which rebuilds the table once; the
                // next line rebuilds it again with 12.
                txtPeriodNo.setText(String.valueOf(12));
                initTable(Integer.valueOf(txtPeriodNo.getText()));
            }
        });
        rbAnyPeriod.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                txtPeriodNo.setEnabled(true);
                // Keeps whatever count is typed; an empty field makes Integer.valueOf throw
                // NumberFormatException.
                initTable(Integer.valueOf(txtPeriodNo.getText()));
            }
        });
        
        // Both style buttons only rebuild with the current count; initTable reads rbOriginalStyle
        // to choose how periods end and are named.
        rbOriginalStyle.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                initTable(Integer.valueOf(txtPeriodNo.getText()));
            }
        });
        rbNewStyle.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                initTable(Integer.valueOf(txtPeriodNo.getText()));
            }
        });
        
    }

    /**
     * Every document change in the count field, including each keystroke, rebuilds the period
     * table.
     */
    DocumentListener listener = new DocumentListener() {
        public void changedUpdate(DocumentEvent e) {
            updateDateTable();
        }
        public void insertUpdate(DocumentEvent e) {
            updateDateTable();
        }
        public void removeUpdate(DocumentEvent e) {
            updateDateTable();
        }
    };
    
    /**
     * Empty text, or a value of 0 after ClientUtil.getStringNumber, leaves the table as it was, so
     * clearing the field to retype a number keeps the old periods on screen.
     */
    private void updateDateTable(){
        String periodNo = txtPeriodNo.getText();
        if(periodNo != null && !periodNo.isEmpty()){
            int number = Integer.valueOf(ClientUtil.getStringNumber(periodNo));
            if(number!=0){
                initTable(number);
            }
        }
    }
    
    
    /**
     * Clears the table and generates number consecutive periods from the start date. It installs
     * an empty table when the name is empty or "FY", or when either date is unset. Each period
     * starts the day after the previous one ends, and the last one always ends on the fiscal year
     * end date. The name must be at least four characters long, since period ids can take its last
     * four characters.
     */
    public void initTable(int number){
        table.getDataBox().clear();
        List<GlMonthVO> glMonthResult  = new ArrayList<GlMonthVO>();
        ClientUtil.trimWindowTextFields(this);
        Date startDate = txtStartDate.getDate();
        Date endDate = txtEndDate.getDate();
        String fyNumber = txtName.getText();
        if(fyNumber.isEmpty() || fyNumber.equalsIgnoreCase("FY")|| startDate == null ||endDate == null){
            table.installTableData(glMonthResult);
            return;
        }
        Date endMonthDate = null;
        for (int i= 1; i<=number; i++){
            GlMonthVO glVo = new GlMonthVO();
            glVo.setStartMonth(startDate);
            String monthYear = "";
            // Original style: each period runs to its month's end and takes its id from
            // YearMonthManager for that month. From period 13 on the id is the last four name
            // characters, a dash and the index, so FY2013 gives 2013-13.
            if(rbOriginalStyle.isSelected()){
                //every peroid end date is last date of month.
                endMonthDate = BB2Util.getMonthLastDateMaxTime(startDate);
                monthYear =YearMonthManager.getYearMonth(endMonthDate);
                if(i>12){
                    monthYear = new StringBuilder(fyNumber.substring(fyNumber.length()-4, fyNumber.length())).append("-").append(i).toString();
                }
            }else{
                if(number == 12){
                    //if user selected 12 period, the end date will be same with original style
                    endMonthDate = BB2Util.getMonthLastDateMaxTime(startDate);
                }else{
                    // Whole days per period, truncated, from the span still left divided by the
                    // periods still left. Example: Jan 1 to Dec 31 with 13 periods is 364 days / 13
                    // = 28 days, so the first period ends 28 days after it starts. The last period
                    // is forced to end on the fiscal year end date below, so it absorbs the
                    // remainder.
                    long daysAfter = ((endDate.getTime()-startDate.getTime()) / (number - i + 1) / 3600L /1000L / 24L);
                    endMonthDate = BB2Util.getDateWithMaxTime(BB2Util.getDateAfter(startDate, (int)daysAfter, Calendar.DAY_OF_YEAR));
                    
                }
                // New style ids are the last four name characters, a dash and the index padded to
                // two digits: for FY2013, period 5 is 2013-05 and period 11 is 2013-11.
                if (i<10){
                    monthYear =new StringBuilder(fyNumber.substring(fyNumber.length()-4, fyNumber.length())).append("-0").toString();
                }else{
                    monthYear =new StringBuilder(fyNumber.substring(fyNumber.length()-4, fyNumber.length())).append("-").toString();
                }
                    
                monthYear = new StringBuilder(monthYear).append(i).toString();
            }
            glVo.setEndMonth(endMonthDate);
            // The final period always closes at the end of the fiscal year end date, whatever the
            // month or day arithmetic produced.
            if(i==number){
                glVo.setEndMonth(BB2Util.getDateWithMaxTime(endDate));
            }
            glVo.setMonthYear(monthYear);
            
            glVo.setStatus("OPEN");
            glVo.setFy(fyNumber);
            glMonthResult.add(glVo);
            // The next period starts at 00:00:00 of the day after this one ends, so periods are
            // contiguous with no gaps or overlaps.
            startDate = BB2Util.getDateWithMinTime(BB2Util.getDateAfter(endMonthDate, 1, Calendar.DAY_OF_YEAR));
            // The field points at this local list, so getGlMonthList sees the latest build; an
            // early return above leaves the field holding the previous list.
            this.glMonthResult = glMonthResult;
        }
        
        table.installTableData(glMonthResult);
    }

    /**
     * Validates in order: name present, then for new years the name format and uniqueness, then
     * both dates present, then the end not before the start. On the first failure it shows a
     * message, focuses the field where it can, and returns null. The format check runs before
     * uppercasing, so FY2013 and FY2013A pass while fy2013 fails.
     */
    private FiscalYearSettingsVO getVO() throws Exception {
        ClientUtil.trimWindowTextFields(this);
        
        String fyName = txtName.getText();
        if (fyName.equals("")){
            txtName.requestFocus();
            CommonUI.showInputRequied(this, CompanySettingsUtil.getString("AddFiscalYearUI.FiscalYearName"));
            return null;
        }
        
        boolean reasonable = true;
        if(!isEdit){
            //the name can be FY2013A
            reasonable = fyName.matches("FY[0-9]{4}[A-Z]{0,1}");
        }
        
        if(!reasonable){
            CommonUI.showMessage(this, CompanySettingsUtil.getString("AddFiscalYearUI.TheNameShouldLikeFY2009"));
            txtName.requestFocus();
            return null;
        }
        txtName.setText(txtName.getText().toUpperCase());
        
        // Only new years are checked against the server; an exception from that call propagates to
        // the OK handler.
        if (!isEdit && AccountingServerActionManager.getInstance().isFiscalYearSettingsExist(txtName.getText())){
            CommonUI.showMessage(this, new StringBuilder(CompanySettingsUtil.getString("CompanySettingFiscalYearDetailUI.DuplicateYear")).append(txtName.getText()).append("\"").toString());
            txtName.requestFocus();
            return null;
        }

        if (txtStartDate.getSelectedDate() == null){
            txtStartDate.requestFocus();
            CommonUI.showInputRequied(this, CompanySettingsUtil.getString("AddFiscalYearUI.FiscalYearStartDate"));
            return null;
        }

        if (txtEndDate.getSelectedDate() == null){
            txtEndDate.requestFocus();
            CommonUI.showInputRequied(this, CompanySettingsUtil.getString("AddFiscalYearUI.FiscalYearEndDate"));
            return null;
        }

        // Equal start and end dates pass; only an end date strictly earlier than the start is
        // rejected.
        if(txtEndDate.getSelectedDate().before(txtStartDate.getSelectedDate())){
            txtEndDate.requestFocus();
            CommonUI.showMessage(this, CompanySettingsUtil.getString("AddFiscalYearUI.FiscalYearEndDateCannotEarlierThanStartDate"));
            return null;
        }
        
        FiscalYearSettingsVO vo = new FiscalYearSettingsVO();
        vo.setFy(txtName.getText().toUpperCase());
        vo.setStartDate(txtStartDate.getSelectedDate());
        vo.setEndDate(txtEndDate.getSelectedDate());
        vo.setStatus((txtStatus.getSelectedItem().toString()));
        vo.setUseAccountPeriod(cbAcctPeriod.isSelected());
        
        // Permanent closing needs confirmation; the label key is built by removing the spaces,
        // giving FiscalYearStatusComboBox.PERMANENTCLOSED. Any answer but yes returns null and
        // keeps the dialog open.
        if(vo.getStatus().equals("PERMANENT CLOSED")){//$NON-NLS-1$
            int count = CommonUI.showWarningConfirm(this, CompanySettingsUtil.getString("AddFiscalYearUI.AreyousuretochangetheStatusto", GeneralUtil.getString("FiscalYearStatusComboBox."+"PERMANENT CLOSED".replaceAll(" ", ""))), JOptionPane.YES_NO_OPTION);
            if(count != JOptionPane.YES_OPTION){
                return null; 
            }
        }
        return vo;
    }

    /**
     * Read after the modal dialog closes. Replaces the result's periods with whatever the table
     * holds; when the table is empty, as when the period checkbox is off, it generates monthly
     * periods instead.
     */
    public FiscalYearSettingsVO getResult() {
        if(result != null){
            if(table!=null){
                result.setAcctPeriod(table.getAllObject());
                if(result.getAcctPeriod().size()<=0){
                    createDefaultMonth();
                }
            }
        }
        return result;
    }
    
    /**
     * Builds one period per calendar month from the fiscal start date, each ending on its month's
     * last day at maximum time, while that end is not after the fiscal end date by day. Trace: Jan
     * 31 plus one day gives a Feb 1 start, plus one month gives Mar 1, minus one day gives Feb 28
     * or 29. A year ending mid-month drops the partial month: Jan 1 to Dec 15 yields January
     * through November.
     */
    private void createDefaultMonth() {
        // A HashSet, so these periods carry no guaranteed iteration order.
        Set<GlMonthVO> glMonthResult = new HashSet<GlMonthVO>();
        Date startDate = result.getStartDate();
        Calendar cal;
        Date endDate = BB2Util.getMonthLastDateMaxTime(startDate);
        while(BB2Util.compareDateWithoutTime(endDate, result.getEndDate()) <= 0){
            GlMonthVO glVo = new GlMonthVO();
            glVo.setStartMonth(startDate);
            String monthYear = YearMonthManager.getYearMonth(endDate);
            glVo.setEndMonth(endDate);
            glVo.setMonthYear(monthYear);
            glVo.setStatus("OPEN");
            glVo.setFy(result.getFy());
            glMonthResult.add(glVo);
            //to get next month end day.
            cal = Calendar.getInstance();
            cal.setTime(endDate);
            cal.add(Calendar.DAY_OF_MONTH, 1);
            startDate = BB2Util.getDateWithMinTime(cal.getTime()); 
            cal.add(Calendar.MONTH, 1);
            cal.add(Calendar.DAY_OF_MONTH, -1);
            endDate = cal.getTime(); 
        }
        result.setAcctPeriod(glMonthResult);
    }

    /**
     * Returns the list from the latest initTable build, or null after cancel; unlike getResult, it
     * is never filled with default months.
     */
    public List getGlMonthList() {
        return glMonthResult;

    }

}
