/*
 * Builds a vertical stack of titled sections (general, engineering, quality, work order,
 * warehouse, work calendar, accounting) whose widgets edit company-wide default settings. setVO
 * copies a CompanyVO into the widgets, rebuilds the part-number parameter row, applies the
 * cost-control enablement and finally asks the server for the part start number. Listeners keep
 * dependent controls in step: security level gates engineering group user, branch warehouse gates
 * separate cost and the setup button, cost control gates start cost and over percent, and the
 * generation type picks which parameter widgets are shown. Some rows are added only outside the
 * free version or only when CV addresses are separate, yet setVO writes every widget regardless.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.base.MakeBuyComboBox;
import com.obriren.bb2.gui.base.VendorQualityStatusComboBox;
import com.obriren.bb2.gui.base.WeightUnitComboBox;
import com.obriren.bb2.gui.base.WorkOrderControlByComboBox;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.eng.part.catagory.PartCatagoryHomePageSearchPane;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.BrowserPane;
import com.obriren.bb2.gui.swing.ExchangeRateTypeComboBox;
import com.obriren.bb2.gui.swing.NumberTextField;
import com.obriren.bb2.gui.swing.PartNumberGenerateTypeComboBox;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.VerticalLayout;
import com.obriren.bb2.gui.swing.WorkCalendarPick;
import com.obriren.bb2.gui.ware.warehouse.brwhs.WarehouseHomepageAllWarehousePane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

import twaver.swing.LabelValueLayout;

/**
 * Widget fields are package-private, so code in the same package can read the edited values
 * straight from them; each widget is created once here and reused, including when the part-number
 * parameter row is rebuilt.
 */
public class CompanyUIDefaultsUpdatePane extends JPanel {

    WeightUnitComboBox txtShippingWeightUnit = new WeightUnitComboBox();

    JCheckBox txtSaleable = new JCheckBox();
    JCheckBox txtEngineeringNewPart = new JCheckBox();
    JCheckBox txtSetupInventory = new JCheckBox();

    MakeBuyComboBox txtMakeBuy = new MakeBuyComboBox();
    PartTypeComboBox txtPA = new PartTypeComboBox();
    JTextField txtWiSeq = new JTextField();

    JTextField txtPartLengthMin = new JTextField();
    JTextField txtPartLengthMax = new JTextField();

    JCheckBox cbUseBranchWarehouse=new JCheckBox();
    JCheckBox cbSeparateCostBetweenBranchWarehouse=new JCheckBox();
    JCheckBox cbWarningWhenTwoPartInOneLocation=new JCheckBox();
    JCheckBox cbDeleteZeroLocation=new JCheckBox();

    VendorQualityStatusComboBox txtAddressIdDefaultQaStatus = new VendorQualityStatusComboBox();
    WorkCalendarPick txtTimePeriod = new WorkCalendarPick();

    JLabel lbWOCostControl = new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.WOCostControl"));

    JCheckBox cbWOCostControl = new JCheckBox();

    JLabel lbStartCost = new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.StartCost"));
    NumberTextField txtStartCost = new NumberTextField();

    JLabel lbOverPercent = new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.OverPercent"));
    NumberTextField txtOverPercent = new NumberTextField();

    JPanel overPercentPane = new JPanel(new BorderLayout());

    JLabel lbControlBy = new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.ControlBy"));
    WorkOrderControlByComboBox cbControlBy = new WorkOrderControlByComboBox();
    JCheckBox cbShowSecurityLevel = new JCheckBox();
    JCheckBox cbEngGroupUser = new JCheckBox();
    JPanel markSaleablePane = new JPanel();
    JPanel initCostPane = new JPanel();
    JPanel initCostPerPane = new JPanel();
    JCheckBox cbReceiveNeedIr=new JCheckBox();
    NumberTextField txtDefaultVendorTax=new NumberTextField();

    JCheckBox cbNeedPassForIssuingWO=new JCheckBox();
    JCheckBox cbUseTaxCostforPO=new JCheckBox();

    /**
     * Offers exactly three generation types; its action listener passes the chosen one to
     * addParameterComponent, which decides which of the parameter widgets below are shown.
     */
    PartNumberGenerateTypeComboBox txtPartNumberGenerateType = new PartNumberGenerateTypeComboBox(new String[]{Constant.PartNumberGenerateType.MANUAL
            , Constant.PartNumberGenerateType.SEQNO
            , Constant.PartNumberGenerateType.CATAGORY});
    /**
     * Starts at 6 and accepts 3 to 20 in steps of 1; it appears in both the sequence-number and
     * the category layouts of the parameter row.
     */
    JSpinner txtPartNumberSeqLength=new JSpinner(new SpinnerNumberModel(6,3,20,1));
    /**
     * Starts at 3 with range 1 to 20; both category-length spinners are shown only in the category
     * layout.
     */
    JSpinner txtPartBigCatagoryLength=new JSpinner(new SpinnerNumberModel(3,1,20,1));
    JSpinner txtPartSmallCatagoryLength=new JSpinner(new SpinnerNumberModel(3,1,20,1));
    /**
     * The three separator choices are drawn centred by the renderer set up in the constructor.
     */
    JComboBox txtPartSplitChar=new JComboBox(new String[]{".","-","/"});
    /**
     * Emptied and refilled on every call to addParameterComponent, which also sets the text and
     * visibility of the label below.
     */
    JPanel partNumberGenerateParameterPane = new JPanel();
    JLabel lbPartNumberGenerateParamerte = new JLabel(" ");
    /**
     * Filled from the server at the end of setVO and shown only in the sequence-number layout.
     */
    JTextField txtPartStartNumber = new JTextField();
    JLabel lbPartStartNumber = new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.StartNumber"));
    /**
     * Placed only in the category layout; clicking it opens a part category search.
     */
    BrowserPane categoryPane=new BrowserPane();
    BrowserButton btnSetupBranchWarehouse=new BrowserButton();

    JCheckBox txtMakeGLWhenIssuingWO=new JCheckBox();
    JCheckBox txtAllowEmptyGL=new JCheckBox();
    AddressBrowserPickPane txtDefaultWOVendorId=new AddressBrowserPickPane(Constant.CVAddressType.DEPARTMENT);
    /**
     * Starts at 6 with range 4 to 10; the row is added only outside the free version, but setVO
     * sets the value in every version.
     */
    JSpinner txtDecimalLength=new JSpinner(new SpinnerNumberModel(6,4,10,1));
    ExchangeRateTypeComboBox txtExchangeRate=new ExchangeRateTypeComboBox(new String[]{"INDIRECTEXCHANGERATE", "DIRECTEXCHANGERATE"});
    JCheckBox txtValuationStorage=new JCheckBox();
    JCheckBox txtNonEnlishAllowed=new JCheckBox();

    public CompanyUIDefaultsUpdatePane() {
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        setLayout(new VerticalLayout());

        //general
        JPanel pane = createPane(CompanySettingsUtil.getString("CompanyEditUIDefaultsPane.General"));
        pane.add(new JLabel(ClientUtil.getRequisiteLabelString(CompanySettingsUtil.getString("CompanyEditUIDefaultsPane.DefaultShippingWeightUnit"))));
        pane.add(txtShippingWeightUnit);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUI.PA")), null);
        pane.add(txtPA);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.WISeqLength")), null);
        // Placeholder of 3 shown until setVO overwrites it with the stored length.
        txtWiSeq.setText(ClientUtil.getNumberString(3));
        pane.add(txtWiSeq);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.DefaultVendorTax")));
        pane.add(txtDefaultVendorTax);

        // The pass checkbox gets a row only when CV addresses are separate; setVO still sets its
        // state, so it keeps a value even when hidden.
        if (CompanySettingsUtil.isSeparateCVAddress(this)) {
            pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.NeedPass")));
            pane.add(cbNeedPassForIssuingWO);
        }

        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.UseTaxCostforPO")));
        pane.add(cbUseTaxCostforPO);

        if(!VersionManager.isFreeVersion()){
            pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.ShowDecimalPlacesLabel")));
            pane.add(txtDecimalLength);
        }

        add(pane);

        //engineering
        boolean notFree=!VersionManager.isFreeVersion();
        pane = createPane(CompanySettingsUtil.getString("CompanyEditUIDefaultsPane.Engineering"));



        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUIDefaultsPane.SaleableforNewCreatedPart")));
        markSaleablePane.setLayout(new BorderLayout());
        markSaleablePane.add(txtSaleable, BorderLayout.WEST);
        markSaleablePane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.SaleableforNewCreatedPartDescription")), BorderLayout.CENTER);
        pane.add(markSaleablePane);


        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUIDefaultsPane.EngineeringNewPartforNewCreatedPart")));
        pane.add(txtEngineeringNewPart);

        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUIDefaultsPane.CreateInventoryforNewCreatedPart")));
        pane.add(txtSetupInventory);

        pane.add(new JLabel(ClientUtil.getRequisiteLabelString(CompanySettingsUtil.getString("CompanyEditUIDefaultsPane.MakeBuyforNewCreatedPart"))));
        pane.add(txtMakeBuy);

        // The listener below is registered only in this branch, so in the free version the
        // security checkbox has no row and no listener, and setVO alone decides whether the
        // group-user box is enabled.
        if (notFree) {
            pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.ShowSecurityLevel")));
            pane.add(cbShowSecurityLevel);
            pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.EngGroupUser")));
            pane.add(cbEngGroupUser);
            cbShowSecurityLevel.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // Unchecking clears and disables the group-user box; checking again only
                    // re-enables it and leaves it unselected, so the user must tick it again.
                    if (!cbShowSecurityLevel.isSelected()) {
                        cbEngGroupUser.setEnabled(false);
                        cbEngGroupUser.setSelected(false);
                    } else {
                        cbEngGroupUser.setEnabled(true);
                    }
                }
            });
        }


        pane.add(new JLabel(ClientUtil.getRequisiteLabelString(CompanySettingsUtil.getString("CompanyUIDefaultsPane.PartNumberGenerateType"))));
        pane.add(txtPartNumberGenerateType);
        // The label and parameter pane take one label/value slot; addParameterComponent replaces
        // both their contents and visibility.
        pane.add(lbPartNumberGenerateParamerte);
        pane.add(partNumberGenerateParameterPane);

        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUI.MinPartLength")), null);
        pane.add(txtPartLengthMin, null);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUI.MaxPartLength")), null);
        pane.add(txtPartLengthMax, null);

        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.NonEnlishCharacterAllowed")));
        pane.add(txtNonEnlishAllowed);

        add(pane);

        //quality control
        pane = createPane(CompanySettingsUtil.getString("CompanyUIDefaultsPane.Quality"));
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.AddressIdDefaultQaStatus")));
        pane.add(txtAddressIdDefaultQaStatus);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.ReceiveNeedIR")));
        pane.add(cbReceiveNeedIr);

        add(pane);

        //work order
        pane = createPane(CompanySettingsUtil.getString("CompanyUIDefaultsPane.WorkOrder"));

        pane.add(lbWOCostControl);
        pane.add(cbWOCostControl);

        pane.add(lbStartCost);

        initCostPane.setLayout(new BorderLayout());
        initCostPane.add(txtStartCost, BorderLayout.WEST);
        initCostPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsUpdatePane.initCostDescription")), BorderLayout.CENTER);
        pane.add(initCostPane);
        pane.add(lbOverPercent);
        // Added without a constraint, the number field lands in the BorderLayout centre, with the
        // percent sign fixed to its right.
        overPercentPane.add(txtOverPercent);
        overPercentPane.add(new JLabel("%"), BorderLayout.EAST);
        initCostPerPane.setLayout(new BorderLayout());
        initCostPerPane.add(overPercentPane, BorderLayout.WEST);
        initCostPerPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsUpdatePane.percentDescription")), BorderLayout.CENTER);
        pane.add(initCostPerPane);
        pane.add(lbControlBy);
        pane.add(cbControlBy);

        JLabel lbDefaultWOVendorId = new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsUpdatePane.DefaultWOVendorID"));
        pane.add(lbDefaultWOVendorId);
        pane.add(txtDefaultWOVendorId);

        add(pane);

        //warehouse
        pane = createPane(CompanySettingsUtil.getString("CompanyUIDefaultsPane.Warehouse"));
        // The branch warehouse row exists only outside the free version, while the listener on
        // cbUseBranchWarehouse further down is registered in every version.
        if (notFree) {

            pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIGeneralPane.UsingBranchWarehouse")));
            // Cells are addressed as "column,row": checkbox, setup button, label and separate-cost
            // checkbox sit side by side in one row.
            JPanel branchWarehousePane=new JPanel(new TableLayoutEx(new double[]{-2,-2,-2,-1}, new double[]{-2}, 5,5));
            branchWarehousePane.add(cbUseBranchWarehouse,"0,0");
            branchWarehousePane.add(btnSetupBranchWarehouse, "1,0");
            branchWarehousePane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIGeneralPane.SeparateCostBetweenBranchWarehouse")), "2,0");
            branchWarehousePane.add(cbSeparateCostBetweenBranchWarehouse,"3,0");
            btnSetupBranchWarehouse.setText(CompanySettingsUtil.getString("CompanyUIDefaultsPane.SetupBranchWarehouse"));
            btnSetupBranchWarehouse.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // The new warehouse pane is not added to this panel; its search button is
                    // clicked straight away.
                    WarehouseHomepageAllWarehousePane pane=new WarehouseHomepageAllWarehousePane();
                    pane.getSearchButton().doClick();
                }
            });
            pane.add(branchWarehousePane);
        }
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.WarningWhenTwoPartInOneLocation")));
        pane.add(cbWarningWhenTwoPartInOneLocation);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.DeleteZeroLocation")));
        pane.add(cbDeleteZeroLocation);
        add(pane);

        //work calendar
        pane = createPane(CompanySettingsUtil.getString("CompanyUIDefaultsPane.WorkCalendar"));
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.TimePeriod")));
        pane.add(txtTimePeriod);

        add(pane);

        //Accounting part.
        pane=createPane(CompanySettingsUtil.getString("CompanyUIDefaultsPane.Accounting"));
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.MakeGLWhenReceiveWO")));
        pane.add(txtMakeGLWhenIssuingWO);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.AllowEmptyGL")));
        pane.add(txtAllowEmptyGL);
        if(!VersionManager.isFreeVersion()){
            pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.ExchangeRate")));
            pane.add(txtExchangeRate);
            pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.ValuationStorageLabel")));
            pane.add(txtValuationStorage);
        }
        add(pane);

        //postSetupPart
        txtStartCost.setBorder(new JTextField().getBorder());
        txtOverPercent.setBorder(new JTextField().getBorder());
        cbWOCostControl.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setWOCostControl();
            }
        });
        // Fires on every user selection; setVO also calls addParameterComponent explicitly, so the
        // row matches the loaded type even when no action event is fired.
        txtPartNumberGenerateType.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // A missing selection is passed on as null, which hides the parameter row.
                Object selected = txtPartNumberGenerateType.getSelectedItem();
                addParameterComponent(selected == null ? null : selected.toString());
            }
        });

        // Centres each separator character in the list and in the closed combo; the base call
        // fills in text and colours before the alignment changes.
        txtPartSplitChar.setRenderer(new DefaultListCellRenderer(){
            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                super.getListCellRendererComponent(list,value,index,isSelected,cellHasFocus);
                setHorizontalAlignment(CENTER);
                return this;
            }
        });

        // The label sits inside the browser pane, whose own text is set to a single space.
        JLabel lb=new JLabel(CompanySettingsUtil.getString("CompanyEditUIDefaultsPane.setPartNumberrule")+" ");
        categoryPane.add(lb);
        categoryPane.setText(" ");
        categoryPane.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // A new category search pane is created and its search clicked at once; it is not
                // added to this panel.
                PartCatagoryHomePageSearchPane pane=new PartCatagoryHomePageSearchPane();
                pane.getSearchButton().doClick();
            }
        });


        cbUseBranchWarehouse.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Turning branch warehouses off clears and disables separate costing and hides the
                // setup button; turning it on re-enables and shows them but leaves separate
                // costing unselected.
                if(!cbUseBranchWarehouse.isSelected()){
                    cbSeparateCostBetweenBranchWarehouse.setSelected(false);
                    cbSeparateCostBetweenBranchWarehouse.setEnabled(false);
                    btnSetupBranchWarehouse.setVisible(false);
                }else{
                    cbSeparateCostBetweenBranchWarehouse.setEnabled(true);
                    btnSetupBranchWarehouse.setVisible(true);
                }
            }
        });
    }

    public void resetShippingWeightComboBox()
    {
        // Delegates to the combo's own init, so the weight units can be refilled without
        // rebuilding the panel.
        txtShippingWeightUnit.init();
    }

    /**
     * Copies each setting from the VO into its widget, then derives the dependent state, since
     * setSelected on a checkbox fires no action event and the listeners never run for loaded
     * values. If a spinner getter yields null, the spinner model rejects it with an
     * IllegalArgumentException and the remaining widgets stay unset.
     */
    public void setVO(CompanyVO vo) {
        txtDecimalLength.setValue(vo.getDecimalLength());
        txtExchangeRate.setSelectedItem(vo.getExchangeRate());
        txtValuationStorage.setSelected(vo.isValuationStorage());
        txtPA.setSelectedItem(vo.getPa());
        txtWiSeq.setText(ClientUtil.getNumberString(vo.getWiSeqLength()));
        txtEngineeringNewPart.setSelected(vo.isEngineeringNewPartForNewPart());
        txtSetupInventory.setSelected(vo.isSetupInventoryForNewPart());
        txtMakeBuy.setSelectedItem(vo.getMakeBuyForNewPart());
        txtSaleable.setSelected(vo.isSaleableForNewPart());
        txtShippingWeightUnit.setSelectedItem(vo.getShippingWeightUnit());
        txtAddressIdDefaultQaStatus.setSelectedItem(vo.getAddressIdDefaultQaStatus());
        txtTimePeriod.setText(vo.getWorkTimePeriod());
        cbWOCostControl.setSelected(vo.isUseWorkOrderCostControl());
        txtStartCost.setText(vo.getWorkOrderCostStart());
        txtOverPercent.setText(vo.getWorkOrderOverPercent());
        cbControlBy.setSelectedItem(vo.getWorkOrderCostControlBy());
        cbShowSecurityLevel.setSelected(vo.isShowOrgAndLevelForPart());
        cbEngGroupUser.setSelected(vo.isUseEngGroupUser());
        cbReceiveNeedIr.setSelected(vo.isReceiveNeedIr());
        txtDefaultVendorTax.setText(vo.getDefaultVendorTax());
        cbNeedPassForIssuingWO.setSelected(vo.isNeedPassforIssuingWO());
        cbUseTaxCostforPO.setSelected(vo.isUseIncludeTaxCostforPO());

        // Mirrors the security-level listener: with the security level off, the group-user box is
        // disabled while keeping whatever selection the VO gave it.
        cbEngGroupUser.setEnabled(vo.isShowOrgAndLevelForPart());
        txtPartNumberGenerateType.setSelectedItem(vo.getPartNumberGenerateType());
        txtNonEnlishAllowed.setSelected(vo.isNonEnglishAllowed());
        if(vo.getPartNumberGenerateType()!=null&&vo.getPartNumberGenerateType().trim().isEmpty()){

        }
        // Spinner and separator values are set before addParameterComponent runs, so whichever
        // layout is chosen shows the loaded numbers.
        txtPartNumberSeqLength.setValue(vo.getPartNumberSeqLength());
        txtPartSplitChar.setSelectedItem(vo.getPartSplitChar());
        txtPartBigCatagoryLength.setValue(vo.getPartBigCatagoryLength());
        txtPartSmallCatagoryLength.setValue(vo.getPartSmallCatagoryLength());
        txtPartLengthMin.setText(vo.getPartNumberMinLength()+"");
        txtPartLengthMax.setText(vo.getPartNumberMaxLength()+"");
        cbUseBranchWarehouse.setSelected(vo.isUseBranchWarehouse());
        cbSeparateCostBetweenBranchWarehouse.setSelected(vo.isSeparateCostBetweenWarehouse());
        // Same rule as the branch warehouse listener: separate costing is editable only when
        // branch warehouses are in use.
        cbSeparateCostBetweenBranchWarehouse.setEnabled(vo.isUseBranchWarehouse());
        cbDeleteZeroLocation.setSelected(vo.isDeleteZeroLocation());
        cbWarningWhenTwoPartInOneLocation.setSelected(vo.isWarningWhenTwoPartInOneLocation());
        // The setup button is hidden unless branch warehouses are in use, matching the listener's
        // behaviour.
        btnSetupBranchWarehouse.setVisible(vo.isUseBranchWarehouse());

        txtMakeGLWhenIssuingWO.setSelected(vo.isMakeGLWhenReceivingWO());
        txtAllowEmptyGL.setSelected(vo.isAllowEmptyGL());

        txtDefaultWOVendorId.setText(vo.getDefaultWOVendorID());

        // Explicit rebuild of the parameter row for the loaded type, followed by the cost-control
        // enablement, which the loaded checkbox state alone would not trigger.
        addParameterComponent(vo.getPartNumberGenerateType());
        setWOCostControl();
        // Runs last, after all local widgets are filled; on a ServerActionException the error is
        // shown and the start number field keeps its previous text.
        try {
            txtPartStartNumber.setText(CompanySettingServerActionManager.getInstance().getStartNumber());
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
    }

    /**
     * Chooses the parameter widgets for a generation type. SEQNO shows the sequence-length spinner
     * plus the start number label and field in columns 0 to 2. Any other non-blank value except
     * MANUAL, such as CATAGORY, shows big and small category lengths, sequence length, separator
     * and the category browser in columns 0 to 7. Null, blank or MANUAL hides both the label and
     * the pane.
     */
    private void addParameterComponent(String partNumberGenerateType){
        // Components are reused across calls, so without clearing first the widgets of the
        // previous type would stay in the pane next to the new ones.
        partNumberGenerateParameterPane.removeAll();
        // Both are made visible before branching; only the manual/blank branch hides them again.
        lbPartNumberGenerateParamerte.setVisible(true);
        partNumberGenerateParameterPane.setVisible(true);
        if(partNumberGenerateType!=null&&!"".equals(partNumberGenerateType.trim())&&!partNumberGenerateType.equals(Constant.PartNumberGenerateType.MANUAL)){
            if(partNumberGenerateType.equals(Constant.PartNumberGenerateType.SEQNO)){
                lbPartNumberGenerateParamerte.setText(CompanySettingsUtil.getString("CompanyUIDefaultsPane.PartNumberSeqLength"));
                // The layout is replaced on each call because the column specs and cell positions
                // differ between the two layouts.
                partNumberGenerateParameterPane.setLayout(new TableLayoutEx(new double[]{-1,-2,-1}, new double[]{-2},5,5));
                partNumberGenerateParameterPane.add(txtPartNumberSeqLength,"0,0");
                partNumberGenerateParameterPane.add(lbPartStartNumber,"1,0");
                partNumberGenerateParameterPane.add(txtPartStartNumber,"2,0");
            }else{
                lbPartNumberGenerateParamerte.setText(CompanySettingsUtil.getString("CompanyUIDefaultsPane.PartNumberBigCatagoryLength"));
                // Nine column specs are declared while components fill columns 0 to 7.
                partNumberGenerateParameterPane.setLayout(new TableLayoutEx(new double[]{-1,-2,-1,-2,-1,-2,-2,-2,-2}, new double[]{-2},5,5));
                partNumberGenerateParameterPane.add(txtPartBigCatagoryLength,"0,0");
                partNumberGenerateParameterPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.PartNumberSmallCatagoryLength")),"1,0");
                partNumberGenerateParameterPane.add(txtPartSmallCatagoryLength,"2,0");
                partNumberGenerateParameterPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.PartNumberSeqLength")),"3,0");
                partNumberGenerateParameterPane.add(txtPartNumberSeqLength,"4,0");
                partNumberGenerateParameterPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.PartSplitChar")),"5,0");
                partNumberGenerateParameterPane.add(txtPartSplitChar,"6,0");
                partNumberGenerateParameterPane.add(categoryPane,"7,0");
            }
        }else{
            lbPartNumberGenerateParamerte.setVisible(false);
            partNumberGenerateParameterPane.setVisible(false);
        }
        // After the contents change, the pane is repainted and this panel is passed to
        // ClientUtil.setupWindow.
        partNumberGenerateParameterPane.repaint();
        ClientUtil.setupWindow(CompanyUIDefaultsUpdatePane.this);
    }

    private void setWOCostControl() {
        // Start cost and over percent are editable only while cost control is checked; their
        // values are kept when they are disabled.
        boolean b = cbWOCostControl.isSelected();
        txtStartCost.setEnabled(b);
        txtOverPercent.setEnabled(b);
    }

    private JPanel createPane(String title) {
        // Sections add components in label/value pairs, one pair per setting, and each pane gets a
        // titled border from ClientUtil.
        JPanel pane = new JPanel(new LabelValueLayout(10, 1));
        pane.setBorder(ClientUtil.createTitleBorder(title));
        return pane;
    }
}
