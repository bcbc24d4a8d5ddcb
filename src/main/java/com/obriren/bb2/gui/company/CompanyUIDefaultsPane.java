/*
 * A read-only panel that shows a company's default settings, grouped into titled sections for
 * general, engineering, quality, work order, warehouse, work calendar and accounting settings. The
 * constructor builds every section once and adds some rows only outside the free version, or when
 * separate customer/vendor addresses are in use. setVO must then be called to fill the fields from
 * a CompanyVO. It turns stored codes into localized text and chooses how the part-number parameter
 * row looks from the generate type. Its last step fetches the part start number from the server.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.eng.part.catagory.PartCatagoryHomePageSearchPane;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.BooleanTextField;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.BrowserPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.NumberDisplayTextField;
import com.obriren.bb2.gui.swing.PartNumberGenerateTypeTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.VerticalLayout;
import com.obriren.bb2.gui.swing.WorkCalendarPick;
import com.obriren.bb2.gui.ware.warehouse.brwhs.WarehouseHomepageAllWarehousePane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import twaver.swing.LabelValueLayout;

/**
 * Every value widget is a display field that shows a setting and is filled only by setVO; the two
 * browser controls open other search screens.
 */
public class CompanyUIDefaultsPane extends JPanel {
	private JTextField txtShippingWeightUnit = new DisplayTextField();
    private BooleanTextField txtNewPartSaleable = new BooleanTextField();
    private BooleanTextField txtEngineeringNewPart = new BooleanTextField();
    private BooleanTextField txtSetupInventory = new BooleanTextField();
    private JTextField txtNewPartMakeBuy = new DisplayTextField();
    private DisplayTextField txtPA = new DisplayTextField();
	private DisplayTextField txtAddressIdDefaultQaStatus = new DisplayTextField();
	private WorkCalendarPick txtTimePeriod = new WorkCalendarPick();
	private DisplayTextField txtWoWi = new DisplayTextField();
    JLabel lbWOCostControl = new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.WOCostControl"));
    BooleanTextField cbWOCostControl = new BooleanTextField();
    JLabel lbStartCost = new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.StartCost"));
    NumberDisplayTextField txtStartCost = new NumberDisplayTextField();
    JLabel lbOverPercent = new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.OverPercent"));
    NumberDisplayTextField txtOverPercent = new NumberDisplayTextField();
    /**
     * Holds txtOverPercent with a "%" label beside it, so the work-order over-percentage shows its
     * unit.
     */
    JPanel overPercentPane = new JPanel(new BorderLayout());
    JLabel lbControlBy = new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.ControlBy"));
    JTextField txtControlBy = new DisplayTextField();
    BooleanTextField cbShowSecurityLevel = new BooleanTextField();
    BooleanTextField cbEngGroupUser = new BooleanTextField();
    BooleanTextField cbReceiveNeedIr = new BooleanTextField();
    JTextField txtDefaultVendorTax = new DisplayTextField();
    BooleanTextField txtNeedPassForIssuingWO = new  BooleanTextField();
    BooleanTextField txtUseTaxCostforPO = new BooleanTextField();
    PartNumberGenerateTypeTextField txtPartNumberGenerateType = new PartNumberGenerateTypeTextField();
    NumberDisplayTextField txtPartNumberSeqLength = new NumberDisplayTextField();
    NumberDisplayTextField txtPartBigCatagoryLength = new NumberDisplayTextField();
    NumberDisplayTextField txtPartSmallCatagoryLength = new NumberDisplayTextField();
    DisplayTextField txtPartLengthMin = new DisplayTextField();
    DisplayTextField txtPartLengthMax = new DisplayTextField();
    DisplayTextField txtPartSplitChar = new DisplayTextField();    
    /**
     * Empty when built; setVO either hides it or gives it a TableLayoutEx and the parameter fields
     * that match the part-number generate type.
     */
    JPanel partNumberGenerateParameterPane = new JPanel();
    /**
     * Starts as a single space so the row keeps its height; setVO puts the sequence-length or
     * big-category caption here, or hides it.
     */
    JLabel lbPartNumberGenerateParamerte = new JLabel(" ");
    DisplayTextField txtPartStartNumber = new DisplayTextField();
    BooleanTextField txtUseBranchWarehouse = new BooleanTextField();
    BooleanTextField txtSeparateCostBetweenBranchWarehouse = new BooleanTextField();
    BooleanTextField txtWarningWhenTwoPartInOneLocation = new BooleanTextField();
    BooleanTextField txtDeleteZeroLocation = new BooleanTextField();
    
    /**
     * Placed only in the sequence-number layout of the parameter row, between the sequence length
     * and the start number.
     */
    JLabel lbPartStartNumber = new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.StartNumber"));
    /**
     * Set up in the constructor but placed only when setVO picks the category layout, where it
     * fills the last parameter cell.
     */
    BrowserPane categoryPane = new BrowserPane();
    /**
     * Added to the Warehouse section only outside the free version.
     */
    BrowserButton btnSetupBranchWarehouse = new BrowserButton();
    BooleanTextField txtMakeGLWhenIssuingWO = new BooleanTextField();
    BooleanTextField txtAllowEmptyGL = new BooleanTextField();
    DisplayTextField txtDefaultWOVendorId = new DisplayTextField();
    
    JTextField txtDecimalLength = new DisplayTextField();
    JTextField txtExchangeRate = new DisplayTextField();
    BooleanTextField txtValuationStorage = new BooleanTextField();
    BooleanTextField txtNonEnlishAllowed = new BooleanTextField();
    
    public CompanyUIDefaultsPane() {
        super();
        // The 10-pixel empty border pads the sections, and VerticalLayout stacks them in the order
        // they are added below.
        this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        this.setLayout(new VerticalLayout());
        
        //General
        JPanel pane = this.createPane(CompanySettingsUtil.getString("CompanyUIDefaultsPane.General"));
        // Each section is filled with a caption label followed by its value widget, and the pairs
        // are added in display order.
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.DefaultShippingWeightUnit")));
        pane.add(this.txtShippingWeightUnit);
        
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUI.PA")), null);
		pane.add(this.txtPA, null);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.WISeqLength")));
		pane.add(this.txtWoWi, null);

        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.DefaultVendorTax")));
        pane.add(txtDefaultVendorTax);

        // The need-pass row appears only when CompanySettingsUtil reports separate customer/vendor
        // addresses for this pane; setVO still sets its value either way.
        if (CompanySettingsUtil.isSeparateCVAddress(this)) {
            pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.NeedPass")));
            pane.add(this.txtNeedPassForIssuingWO);
        }
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.UseTaxCostforPO")));
        pane.add(this.txtUseTaxCostforPO);
        // The decimal-places row is left out of the free version.
        if (!VersionManager.isFreeVersion()) {        
	        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.ShowDecimalPlacesLabel")));
	        pane.add(this.txtDecimalLength);
        }
        this.add(pane);
        
        // Engineering
        boolean notFree = !VersionManager.isFreeVersion();
        pane = this.createPane(CompanySettingsUtil.getString("CompanyUIDefaultsPane.Engineering"));
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.SaleableforNewCreatedPart")));
        pane.add(this.txtNewPartSaleable);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.EngineeringNewPartforNewCreatedPart")));
        pane.add(this.txtEngineeringNewPart);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.CreateInventoryforNewCreatedPart")));
        pane.add(this.txtSetupInventory);
        pane.add(new JLabel((CompanySettingsUtil.getString("CompanyUIDefaultsPane.MakeBuyforNewCreatedPart"))));
        pane.add(this.txtNewPartMakeBuy);
        if (notFree) {
            this.cbShowSecurityLevel.setEnabled(false); // do not change, only update
            pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.ShowSecurityLevel")));
            pane.add(this.cbShowSecurityLevel);
            pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.EngGroupUser"))); 
            this.cbEngGroupUser.setEditable(false); // do not change, only update
            pane.add(this.cbEngGroupUser);
        }
        
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.PartNumberGenerateType")));
        pane.add(this.txtPartNumberGenerateType);
        // The caption label and the parameter pane form one row whose content setVO decides later.
        pane.add(this.lbPartNumberGenerateParamerte);
        pane.add(this.partNumberGenerateParameterPane);
        
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUI.MinPartLength")), null);
		pane.add(this.txtPartLengthMin, null);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUI.MaxPartLength")), null);
		pane.add(this.txtPartLengthMax, null);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.NonEnlishCharacterAllowed")));
		pane.add(this.txtNonEnlishAllowed);

		this.add(pane);
        
        // Quality
        pane = this.createPane(CompanySettingsUtil.getString("CompanyUIDefaultsPane.Quality"));
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.AddressIdDefaultQaStatus")));
        pane.add(this.txtAddressIdDefaultQaStatus);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.ReceiveNeedIR")));
        pane.add(this.cbReceiveNeedIr);
        
        this.add(pane);
        
        // Work Order
        pane = this.createPane(CompanySettingsUtil.getString("CompanyUIDefaultsPane.WorkOrder"));
        pane.add(this.lbWOCostControl);
        pane.add(this.cbWOCostControl);
        pane.add(this.lbStartCost);
        pane.add(this.txtStartCost);
        pane.add(this.lbOverPercent);
        // The field is added with no constraint, so BorderLayout puts it in the centre, and the
        // "%" label is fixed to the east.
        this.overPercentPane.add(this.txtOverPercent);
        this.overPercentPane.add(new JLabel("%"), BorderLayout.EAST);
        pane.add(this.overPercentPane);
        pane.add(this.lbControlBy);
        pane.add(this.txtControlBy);
        JLabel lbDefaultWOVendorId = new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsUpdatePane.DefaultWOVendorID"));
        pane.add(lbDefaultWOVendorId);
        pane.add(txtDefaultWOVendorId);

        this.add(pane);
        
        // Warehouse
        pane = this.createPane(CompanySettingsUtil.getString("CompanyUIDefaultsPane.Warehouse"));
        if (notFree) {
	        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIGeneralPane.UsingBranchWarehouse")));
	        // Cells are named "column,row", so the use flag, the setup button, the caption and the
	        // separate-cost flag sit side by side in one row.
	        JPanel branchWarehousePane = new JPanel(new TableLayoutEx(new double[]{-2, -2, -2, -1}, new double[]{-2}, 5, 5));
	        // Narrowing both flags to five columns leaves room for the button and caption in the
	        // same row.
	        this.txtUseBranchWarehouse.setColumns(5);
	        this.txtSeparateCostBetweenBranchWarehouse.setColumns(5);
	        branchWarehousePane.add(txtUseBranchWarehouse, "0,0");
	        branchWarehousePane.add(this.btnSetupBranchWarehouse, "1,0");
	        branchWarehousePane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIGeneralPane.SeparateCostBetweenBranchWarehouse")), "2,0");
	        branchWarehousePane.add(this.txtSeparateCostBetweenBranchWarehouse, "3,0");
	        this.btnSetupBranchWarehouse.setText(CompanySettingsUtil.getString("CompanyUIDefaultsPane.SetupBranchWarehouse"));
	        // Each click builds a new all-warehouse pane and fires its search button in code; this
	        // panel keeps no reference to it.
	        this.btnSetupBranchWarehouse.addActionListener(new ActionListener() {
	            public void actionPerformed(ActionEvent e) {
	                (new WarehouseHomepageAllWarehousePane()).getSearchButton().doClick();
	            }
	        });
	        
	        pane.add(branchWarehousePane, null);
        }
        
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.WarningWhenTwoPartInOneLocation")));
        pane.add(this.txtWarningWhenTwoPartInOneLocation);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.DeleteZeroLocation")));
        pane.add(this.txtDeleteZeroLocation);
        this.add(pane);
        
        // Work Calendar
        pane = this.createPane(CompanySettingsUtil.getString("CompanyUIDefaultsPane.WorkCalendar"));
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.TimePeriod")));
        pane.add(this.txtTimePeriod);
        // The work-order cost-control flag is disabled here along with the time period, even
        // though it belongs to the Work Order section built above.
        this.txtTimePeriod.setEnabled(false);   // do not change, only update
        this.cbWOCostControl.setEnabled(false);
        this.add(pane);
        
        // Part number generate parameter part
        this.categoryPane.getTextField().setBorder(null);
        JLabel lb = new JLabel(CompanySettingsUtil.getString("CompanyEditUIDefaultsPane.setPartNumberrule") + " ");
        this.categoryPane.add(lb);
        this.categoryPane.setText(" ");
        // Opens the part-category search by building a new search pane and firing its search
        // button.
        this.categoryPane.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                PartCatagoryHomePageSearchPane pane = new PartCatagoryHomePageSearchPane();
                pane.getSearchButton().doClick();
            }
        });
        
        // The Accounting section has the exchange-rate and valuation rows only outside the free
        // version.
        pane = this.createPane(CompanySettingsUtil.getString("CompanyUIDefaultsPane.Accounting"));
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.MakeGLWhenReceiveWO")));
        pane.add(this.txtMakeGLWhenIssuingWO);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.AllowEmptyGL")));
        pane.add(this.txtAllowEmptyGL);
        if (!VersionManager.isFreeVersion()) {        
	        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.ExchangeRate")));
	        pane.add(this.txtExchangeRate);
	        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.ValuationStorageLabel")));
	        pane.add(this.txtValuationStorage);
        }
        this.add(pane);
    }
    
    /**
     * Creates one section with LabelValueLayout(10, 1) and a titled border from ClientUtil; the
     * caller adds the rows and then adds the pane to this panel.
     */
    private JPanel createPane(String title) {
        JPanel pane = new JPanel(new LabelValueLayout(10, 1));
        pane.setBorder(ClientUtil.createTitleBorder(title));
        
        return pane;
    }

    /**
     * Copies each CompanyVO value into its display widget, fields hidden in the free version
     * included. vo must not be null, and the QA status, cost-control-by and part-number generate
     * type strings must not be null, because trim() or equals() is called on them.
     */
    public void setVO(CompanyVO vo) {
    	this.txtDecimalLength.setText(ClientUtil.getNumberString(vo.getDecimalLength()));
    	// The stored code becomes part of a resource key, so a code "A" would look up
    	// "ExchangeRateTypeComboBox.A"; the make/buy default at the next lookup works the same
    	// way.
    	this.txtExchangeRate.setText(GeneralUtil.getString("ExchangeRateTypeComboBox." + vo.getExchangeRate()));
    	this.txtValuationStorage.setValue(vo.isValuationStorage());
        this.txtPA.setText(vo.getPa());
        this.txtWoWi.setText(vo.getWiSeqLength());
        this.txtEngineeringNewPart.setValue(vo.isEngineeringNewPartForNewPart());
        this.txtSetupInventory.setValue(vo.isSetupInventoryForNewPart());
        this.txtNewPartMakeBuy.setText(GeneralUtil.getString("MakeBuyComboBox." + vo.getMakeBuyForNewPart()));
        this.txtNewPartSaleable.setValue(vo.isSaleableForNewPart());
        this.txtShippingWeightUnit.setText(vo.getShippingWeightUnit());
        // A blank or all-whitespace QA status shows a single space instead of a translation; any
        // other value is looked up under the "VendorQualityStatusComboBox." prefix through
        // BB2Translator.
        if ("".equalsIgnoreCase(vo.getAddressIdDefaultQaStatus().trim())) {
            this.txtAddressIdDefaultQaStatus.setText(" ");
        } else {
            this.txtAddressIdDefaultQaStatus.setText(BB2Translator.getString("VendorQualityStatusComboBox." + vo.getAddressIdDefaultQaStatus()));
        }

        this.cbWOCostControl.setValue(vo.isUseWorkOrderCostControl());
        this.txtStartCost.setText(vo.getWorkOrderCostStart());
        this.txtOverPercent.setText(vo.getWorkOrderOverPercent());
        // Only the exact string "AVG COST" shows the average-cost caption; every other value,
        // including an empty one, shows the standard-cost caption.
        this.txtControlBy.setText(vo.getWorkOrderCostControlBy().equals("AVG COST") ? GeneralUtil.getString("WorkOrderControlByComboBox.AvgCost") : GeneralUtil.getString("WorkOrderControlByComboBox.StdCost"));
        this.txtTimePeriod.setText(vo.getWorkTimePeriod());

        this.cbShowSecurityLevel.setValue(vo.isShowOrgAndLevelForPart());
        this.cbEngGroupUser.setValue(vo.isUseEngGroupUser());
        this.cbReceiveNeedIr.setValue(vo.isReceiveNeedIr());
         
        // The percent sign is appended to the formatted number, so if getNumberString gives "5",
        // the field reads "5%".
        this.txtDefaultVendorTax.setText(ClientUtil.getNumberString(vo.getDefaultVendorTax()) + "%");
        this.txtNeedPassForIssuingWO.setValue(vo.isNeedPassforIssuingWO());
        this.txtUseTaxCostforPO.setValue(vo.isUseIncludeTaxCostforPO());
        // All part-number parameter fields are filled whatever the generate type, though setVO
        // places only some of them in the parameter pane.
        this.txtPartSplitChar.setText(vo.getPartSplitChar());
        this.txtPartNumberSeqLength.setText(ClientUtil.getNumberString(vo.getPartNumberSeqLength()));
        this.txtPartBigCatagoryLength.setText(ClientUtil.getNumberString(vo.getPartBigCatagoryLength()));
        this.txtPartSmallCatagoryLength.setText(ClientUtil.getNumberString(vo.getPartSmallCatagoryLength()));
        
        this.txtMakeGLWhenIssuingWO.setValue(vo.isMakeGLWhenReceivingWO());
        this.txtAllowEmptyGL.setValue(vo.isAllowEmptyGL());
        this.txtDefaultWOVendorId.setText(vo.getDefaultWOVendorID());
        
        // Sets up the parameter row by generate type. A blank or MANUAL type hides the caption and
        // pane. SEQNO shows the sequence length and start number. Any other type shows the
        // category lengths, sequence length, split character and category control.
        if ("".equals(vo.getPartNumberGenerateType().trim()) || vo.getPartNumberGenerateType().equals(Constant.PartNumberGenerateType.MANUAL)) {
            this.lbPartNumberGenerateParamerte.setVisible(false);
            this.partNumberGenerateParameterPane.setVisible(false);
        } else {
            if (vo.getPartNumberGenerateType().equals(Constant.PartNumberGenerateType.SEQNO)) {
                this.lbPartNumberGenerateParamerte.setText(CompanySettingsUtil.getString("CompanyUIDefaultsPane.PartNumberSeqLength"));
                // Three cells in one row: sequence length at "0,0", the start-number caption at
                // "1,0" and the start-number field at "2,0".
                this.partNumberGenerateParameterPane.setLayout(new TableLayoutEx(new double[]{-1, -2, -1}, new double[]{-2}, 5, 5));
                this.partNumberGenerateParameterPane.add(this.txtPartNumberSeqLength, "0,0");
                this.partNumberGenerateParameterPane.add(this.lbPartStartNumber, "1,0");
                this.partNumberGenerateParameterPane.add(this.txtPartStartNumber, "2,0");
                
            } else {
                // The row caption names the big-category length, and the following pairs fill
                // columns 0 to 7 of a nine-column layout in this order: big length, small caption
                // and length, sequence caption and length, split caption and character, then the
                // category control.
                this.lbPartNumberGenerateParamerte.setText(CompanySettingsUtil.getString("CompanyUIDefaultsPane.PartNumberBigCatagoryLength"));
                this.partNumberGenerateParameterPane.setLayout(new TableLayoutEx(new double[]{-1, -2, -1, -2, -1, -2, -1, -2, -2}, new double[]{-2}, 5, 5));
                this.partNumberGenerateParameterPane.add(this.txtPartBigCatagoryLength, "0,0");
                this.partNumberGenerateParameterPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.PartNumberSmallCatagoryLength")), "1,0");
                this.partNumberGenerateParameterPane.add(this.txtPartSmallCatagoryLength, "2,0");
                this.partNumberGenerateParameterPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.PartNumberSeqLength")), "3,0");
                this.partNumberGenerateParameterPane.add(this.txtPartNumberSeqLength, "4,0");
                this.partNumberGenerateParameterPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.PartSplitChar")), "5,0");
                this.partNumberGenerateParameterPane.add(this.txtPartSplitChar, "6,0");
                this.partNumberGenerateParameterPane.add(this.categoryPane, "7,0");
            }
        }

        // The start number is fetched from the server on every call, even when its field is
        // hidden. If the request fails, the error is shown through ClientUtil and the fields
        // already filled above keep their values.
        try {
	       this.txtPartStartNumber.setText(CompanySettingServerActionManager.getInstance().getStartNumber());
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
    }
}
