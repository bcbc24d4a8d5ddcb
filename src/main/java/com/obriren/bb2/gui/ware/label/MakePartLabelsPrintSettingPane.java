/*
 * Builds the Swing settings pane for printing part labels and turns what the user enters into
 * label-run values on a PrintPartAgent. The agent's print type decides which fields and rows are
 * shown and prefilled: "PART", "SO", "WO", "OEM", or anything else treated as a purchase order.
 * The constructor copies reference numbers and the label quantity from the agent. init then adds
 * components in display order and registers the extra serial options for "WO". Before printing,
 * checkInputAndGetData reads the fields back, may reload parts from the server, and writes the
 * multiple, start point and run count into the same agent.
 */
package com.obriren.bb2.gui.ware.label;

import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.YesNoComboBox;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Locale;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class MakePartLabelsPrintSettingPane extends PrintSettingPane {
	TableLayout layout = new TableLayout();
	
	JLabel lbPartNumber = new JLabel();
	JLabel lbLabelQty = new JLabel();
	JLabel lbSONumber = new JLabel();
	JLabel lbSOItemNumber = new JLabel();
	JLabel lbWONumber = new JLabel();
	JLabel lbWOItemNumber = new JLabel();
	JLabel lbPONumber = new JLabel(WareHouseUtil.getString("LabelHomePageMakePartLabels.PurchaseOrder"));
	JLabel lbPOItemNumber = new JLabel(WareHouseUtil.getString("LabelHomePageMakePartLabels.Item"));
	JLabel lbQty20 = new JLabel();
	JLabel lbQty100 = new JLabel();
	JLabel lbQty1000 = new JLabel();
	JLabel lbStartAt = new JLabel();
	JLabel lbEachTime = new JLabel();
	JLabel lbTime = new JLabel();
	JLabel lbShowOnHand = new JLabel();
	JLabel lbShowLocation = new JLabel();
	JLabel lbLanguage = new JLabel();
	JLabel lbComments = new JLabel();
	JLabel lbVendorSo = new JLabel(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.VendorSO"));

	JTextField txtPartNumber = new JTextField();
	JTextField txtLabelQty = new JTextField("1");
	JTextField txtSONumber = new DisplayTextField();
	JTextField txtSOItemNumber = new DisplayTextField();
	JTextField txtWONumber = new DisplayTextField();
	JTextField txtWOItemNumber = new DisplayTextField();
	JTextField txtPONumber = new DisplayTextField();
	JTextField txtPOItemNumber = new DisplayTextField();
	/**
	 * These fields are the quantity breakpoints and multiples used by checkInputAndGetData.
	 * txtQty1 is the multiple while the label quantity is at most txtQty20. txtQty10 is the
	 * multiple while it is at most txtQty100. txtQty100Start is the multiple above that, counted
	 * from txtStartAt.
	 */
	JTextField txtQty1 = new JTextField("1", 5);
	JTextField txtQty20 = new JTextField("20", 5);
	JTextField txtQty10 = new JTextField("10", 5);
	JTextField txtQty100 = new JTextField("100", 5);
	JTextField txtQty100Start = new JTextField("100", 5);
	JTextField txtQty1000 = new JTextField("1000", 5);
	JTextField txtStartAt = new JTextField("0", 5);
	JTextField txtEachTime = new JTextField("1", 5);
	YesNoComboBox txtShowOnHand = new YesNoComboBox();
	YesNoComboBox txtShowLocation = new YesNoComboBox();
	LanguageComboBox txtLanguage = new LanguageComboBox();
	JTextField txtVendorSo = new JTextField();
	
	JTextArea txtComments = new JTextArea();

	JPanel pane1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
	JPanel pane10 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
	JPanel pane100 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
	JPanel paneStartAt = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
	JPanel paneTimes = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
	JTextField txtMpn = new JTextField();
	JTextField txtCustomerPO = new JTextField();
	JTextArea txtDescription = new JTextArea();
	
	YesNoComboBox txtShowBarCode = new YesNoComboBox(false);
	JTextField txtSerialPrefix = new JTextField();
	/**
	 * The one-argument constructor preselects "3" for the item length. cbSeqLength keeps the
	 * model's first entry, "2".
	 */
	NumberComboBox cbItemLength = new NumberComboBox("3");
	NumberComboBox cbSeqLength = new NumberComboBox();
	
	/**
	 * These two strings are both the items of cbWoPrintType and the suffixes of the resource keys
	 * its renderer looks up. The selected one is handed to the agent as the work order print type.
	 */
	public static String Serial = "Serial";
	public static String PartNumber = "PartNumber";	
	JComboBox cbWoPrintType = new JComboBox(new String[]{PartNumber, Serial});
	
	PrintPartAgent agent;
	public MakePartLabelsPrintSettingPane(PrintPartAgent agent) {
		super(false, false, false, true);
		this.agent = agent;
		// Any type other than PART, SO, WO or OEM falls into the last branch and reads the agent's
		// purchase order key and vendor SO. For every type except PART, the label quantity field
		// starts at the agent's quantity instead of "1".
		if("PART".equals(agent.getPrintType())){
			this.lbLabelQty.setText(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.LabelQty"));
		}else if("SO".equals(agent.getPrintType())){
			this.lbLabelQty.setText(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.TotalQty"));
			this.txtSONumber.setText(agent.getSoItemPk().getSalesOrderNumber());
			this.txtSOItemNumber.setText(agent.getSoItemPk().getSalesOrderItemNumber());
			this.txtLabelQty.setText(agent.getLabelQty() + "");
		}else if("WO".equals(agent.getPrintType())){
			this.lbLabelQty.setText(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.TotalQty"));
			this.txtWONumber.setText(agent.getWoItemPk().getWorkOrderNumber());
			this.txtWOItemNumber.setText(agent.getWoItemPk().getWorkOrderItemNumber());
			this.txtLabelQty.setText(agent.getLabelQty() + "");
		}else if("OEM".equals(agent.getPrintType())){
			this.lbLabelQty.setText(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.TotalQty"));
			this.txtWONumber.setText(agent.getWoItemPk().getWorkOrderNumber());
			this.txtWOItemNumber.setText(agent.getWoItemPk().getWorkOrderItemNumber());
			this.txtLabelQty.setText(agent.getLabelQty() + "");
		}else{
			this.lbLabelQty.setText(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.TotalQty"));
			this.txtPONumber.setText(agent.getPoItemPk().getPurchaseOrderNumber());
			this.txtPOItemNumber.setText(agent.getPoItemPk().getPurchaseOrderItemNumber());
			this.txtLabelQty.setText(agent.getLabelQty() + "");
			this.txtVendorSo.setText(agent.getVendorSo());
		}
		// The part field shows a range summary built in init, so it is display only.
		this.txtPartNumber.setEditable(false);
		// init reads this.agent, so it must run after the assignment above.
		init();
		
		// These options are registered for every print type. The WO-only serial options are
		// registered inside init.
		this.addPrintOption("PRINT_PAGE_SIZE", this.txtPageType);
		this.addPrintOption("PRINT_BAR_CODE", this.txtShowBarCode);
		this.addPrintOption("PRINT_WO_BAR_CODE_TYPE", this.cbWoPrintType);
	}

	@Override
	protected String getID() {
		return "PART_LABEL";
	}

	private void init() {
		txtComments.setRows(3);
		txtComments.setLineWrap(true);
		txtComments.setWrapStyleWord(true);
		txtDescription.setRows(3);
		txtDescription.setLineWrap(true);
		txtDescription.setWrapStyleWord(true);
		setLayout(layout);
		lbPartNumber.setText(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.Part"));
		lbQty20.setText(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.of1"));
		lbQty100.setText(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.of1"));
		lbQty1000.setText(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.Of2"));
		lbStartAt.setText(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.StartingAt"));
		lbEachTime.setText(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.PrintEachLabel"));
		lbTime.setText(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.Times"));
		lbShowOnHand.setText(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.ShowOnHand"));
		lbShowLocation.setText(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.ShowLocation"));
		lbLanguage.setText(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.Language"));
		lbComments.setText(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.Comments"));
		lbSONumber.setText(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.SalesOrder"));
		lbSOItemNumber.setText(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.SOItem"));
		lbWONumber.setText(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.WorkOrder"));
		lbWOItemNumber.setText(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.WOItem"));

		// Only one block of reference rows is added. Any type not matched here, PART included,
		// gets the part range summary instead.
		if("SO".equals(agent.getPrintType())){
			this.add(lbSONumber);
			this.add(txtSONumber);
			this.add(lbSOItemNumber);
			this.add(txtSOItemNumber);
		}else if("WO".equals(agent.getPrintType())){
			this.add(lbWONumber);
			this.add(txtWONumber);
			this.add(lbWOItemNumber);
			this.add(txtWOItemNumber);
		}else if("OEM".equals(agent.getPrintType())){
			this.add(lbWONumber);
			this.add(txtWONumber);
			this.add(lbWOItemNumber);
			this.add(txtWOItemNumber);
		}else if("PO".equals(agent.getPrintType())){
			this.add(lbPONumber);
			this.add(txtPONumber);
			this.add(lbPOItemNumber);
			this.add(txtPOItemNumber);
		}else{
			this.add(lbPartNumber);
			
			// Example: partFrom "AB" with an empty partTo gives "AB* ... AB*, " followed by the
			// total text, the parts count and the parts-found text.
			String text = agent.getPartFrom() + "*";
			text += " ... ";
			if(agent.getPartTo() != null && !agent.getPartTo().equals("")){
				text += agent.getPartTo() + "*";
			}else{
				text += agent.getPartFrom() + "*";
			}
			text += ", " +  WareHouseUtil.getString("MakePartLabelsPrintSettingPane.total")+ agent.getPartsCount() + " "+WareHouseUtil.getString("MakePartLabelsPrintSettingPane.partsfound");
			
			txtPartNumber.setText(text);
			this.add(txtPartNumber);
		}
		this.add(lbLabelQty);
		this.add(txtLabelQty);
		// Each multiple field is grouped with its caption in a left-flowing panel, so the pair is
		// added to the pane as one component.
		pane1.add(txtQty1);		
		pane1.add(lbQty20);
		this.add(pane1);
		this.add(txtQty20);
		pane10.add(txtQty10);		
		pane10.add(lbQty100);
		this.add(pane10);		
		this.add(txtQty100);
		pane100.add(txtQty100Start);		
		pane100.add(lbQty1000);
		this.add(pane100);
		this.paneStartAt.add(txtQty1000);
		this.paneStartAt.add(lbStartAt);
		this.paneStartAt.add(txtStartAt);
		this.add(paneStartAt);
		this.add(lbEachTime);
		this.paneTimes.add(txtEachTime);
		this.paneTimes.add(lbTime);
		this.add(paneTimes);
		// On-hand and location choices appear only for PART labels.
		if("PART".equals(agent.getPrintType())){
			this.add(lbShowOnHand);
			this.add(txtShowOnHand);
			this.add(lbShowLocation);
			this.add(txtShowLocation);
		}
		this.add(lbLanguage);
		this.add(txtLanguage);
		
		if("PO".equals(agent.getPrintType())){
			this.add(lbVendorSo);
			this.add(txtVendorSo);
		}
		// For OEM, the manufacturer part number and description are prefilled from the agent.
		// checkInputAndGetData writes the edited values back.
		if("OEM".equals(agent.getPrintType())){
			this.txtMpn.setText(agent.getPart().getPartNumber());
			this.txtDescription.setText(agent.getDescription());
			this.add(new JLabel(WareHouseUtil.getString("LabelHomePageMakePartLabels.MfgPart")));
			this.add(txtMpn);
			this.add(new JLabel(WareHouseUtil.getString("LabelHomePageMakePartLabels.CustomerPO")));
			this.add(txtCustomerPO);
			this.add(new JLabel(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.PartDescription")));
			this.add(new JScrollPane(txtDescription));
		}
		
		this.add(lbComments);
		this.add(new JScrollPane(txtComments));
		
		this.add(new JLabel(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.ShowBarCode")));
		this.add(txtShowBarCode);
		
		// This test ignores case, unlike the other type checks. The serial options below are
		// registered only on this path.
		if("WO".equalsIgnoreCase(agent.getPrintType())){
			this.add(new JLabel(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.WOPrintBarCodeType")));
			this.add(cbWoPrintType);
			this.add(new JLabel(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.SerialPrefix")));
			this.add(txtSerialPrefix);
			this.add(new JLabel(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.ItemPrintLength")));
			this.add(cbItemLength);
			this.add(new JLabel(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.SeqPrintLength")));
			this.add(cbSeqLength);
			
			this.addPrintOption("SERIAL_PREFIX", this.txtSerialPrefix);
			this.addPrintOption("ITEM_LENGTH", this.cbItemLength);
			this.addPrintOption("SEQ_LENGTH", this.cbSeqLength);
			
			this.cbWoPrintType.setRenderer(new DefaultListCellRenderer(){
				@Override
				public Component getListCellRendererComponent(JList list,
						Object value, int index, boolean isSelected,
						boolean cellHasFocus) {
					// The super call applies the list's selection colours and font. Only the text
					// is then swapped for the localized name looked up from the item value.
					super.getListCellRendererComponent(list, value, index, isSelected,
							cellHasFocus);
					if(value != null){
						this.setText(WareHouseUtil.getString("MakePartLabelsPrintSettingPane."+value.toString()));					}
					return this;
				}				
			});
			
			// Switching the bar code choice enables or disables the work order print type
			// according to the yes/no value.
			this.txtShowBarCode.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					cbWoPrintType.setEnabled(txtShowBarCode.getValue());
				}});
		}
	}

	@Override
	public String getPrintFileName() {
        return "print_label";
	}

	@Override
	public boolean checkInputAndGetData() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		if("PART".equals(agent.getPrintType())){
			try {
		        // For PART, the parts between the agent's from and to numbers are fetched again
		        // with the currently selected language code. The result replaces the agent's part
		        // list.
		        Collection<PartBasicInfo> result = EngServerActionManager.getInstance().
		        		findPartsByPartAndDesc(agent.getPartFrom(), agent.getPartTo(), "P/A", "", "", "", "", txtLanguage.getLanguageCode(),"","","",0,Integer.MAX_VALUE);		        
		        agent.setParts(result);		        
			} catch (ServerActionException e) {
				ClientUtil.showException(this, e);
				return false;
			}			
		}
		if("OEM".equals(agent.getPrintType())){
			agent.setDescription(this.txtDescription.getText());
			// This writes the edited manufacturer part number straight into the key of the agent's
			// own part object.
			agent.getPart().getPartPk().setPartNumber(this.txtMpn.getText());
			agent.setPo(this.txtCustomerPO.getText());
		}
		int labelQty = new Integer(txtLabelQty.getText()).intValue();
		int eachTime = new Integer(txtEachTime.getText()).intValue();
		//a quantity of 0 is treated as 1
		labelQty = (labelQty == 0) ? 1 : labelQty;
		eachTime = (eachTime == 0) ? 1 : eachTime;
		agent.setEachTime(eachTime);
		agent.setLabelQty(labelQty);
		// Each multiple is forced to at least 1, so the divisions and remainders below can never
		// divide by zero.
		int qty1 = new Integer(txtQty1.getText()).intValue();
		qty1 = qty1<=0 ? 1 : qty1;
		int qty20 = new Integer(txtQty20.getText()).intValue();
		qty20 = (qty20) <= 0 ? 1 : qty20;
		int qty10 = new Integer(txtQty10.getText()).intValue();
		qty10 = qty10<=0 ? 1 : qty10;
		int qty100 = new Integer(txtQty100.getText()).intValue();
		qty100 = qty100<=0 ? 1 : qty100;
		int qty100Start = new Integer(txtQty100Start.getText()).intValue();
		qty100Start = qty100Start<=0 ? 1 : qty100Start;
		int qty1000 = new Integer(txtQty1000.getText()).intValue();
		qty1000 = qty1000<=0 ? 1 : qty1000;
		// The start point is kept within 0..labelQty. For example, 300 with a label quantity of
		// 250 becomes 250.
		int qtyStartAt = new Integer(txtStartAt.getText()).intValue();
		qtyStartAt = qtyStartAt <=0 ? 0 : qtyStartAt;
		qtyStartAt = qtyStartAt > labelQty ? labelQty : qtyStartAt;
		int result = 0 ;
		
		// The band is chosen by the label quantity, and each band rounds the quotient up. With the
		// defaults, 15 labels give 15 runs of 1. 45 labels give 45/10 = 4 with remainder 5, so 5
		// runs of 10.
		if(labelQty <= qty20){
			 result = labelQty / qty1;
			 result  = (labelQty % qty1) == 0 ? result : result+1;
			 agent.setMultiple(qty1);
		}else if(labelQty > qty20 && labelQty <= qty100){
			 result = labelQty / qty10;
			 result  = (labelQty % qty10) == 0 ? result : result+1;
			 agent.setMultiple(qty10);
		}else{
			 // Above the first breakpoint the count starts at the start-at number and then steps
			 // by the multiple, and the +1 counts the starting label itself when one is given.
			 // Example: labelQty 250, startAt 0, multiple 100 gives 250/100 = 2, and the
			 // remainder 50 adds one more, so 3.
			 result = (labelQty - qtyStartAt) / qty100Start + (qtyStartAt > 0 ? 1 : 0);
			 // Example with a start point: labelQty 250, startAt 50 and multiple 100 give 200/100
			 // = 2 plus 1 for the start, so 3. The remainder is 0, so nothing more is added.
			 result  = (labelQty - qtyStartAt) % qty100Start == 0 ? result : result+1;
			 // The start point is only set on the agent in this band. The lower bands leave the
			 // agent's start value untouched.
			 agent.setStartAt(qtyStartAt);
			 agent.setMultiple(qty100Start);
		}
		// A negative label quantity can give a non-positive count. For example, -5 with multiple 1
		// gives -5, which becomes 1 here.
		result = result <=0 ? 1 : result;
		agent.setTimes(result);
		
		// This is stored for every print type, even when the combo is not shown. It then holds its
		// first item, PartNumber.
		agent.setWoPrintType((String)cbWoPrintType.getSelectedItem());
		
		return true;
	}
	
	/**
	 * Offers only the lengths "2" and "3". Because the combo is not editable, passing any other
	 * value to setSelectedItem leaves the first item selected.
	 */
	public class NumberComboBox extends JComboBox{
		public NumberComboBox(){
			super(new String[]{"2","3"});
		}
		public NumberComboBox(String item){
			super(new String[]{"2","3"});
			this.setSelectedItem(item);
		}
	}

	/**
	 * This is the same language selection whose code is sent with the PART parts query.
	 */
	@Override
	public Locale getSelectedLocale() {
        return txtLanguage.getSelectedLocale();
	}

	@Override
	public String getPrintDialogTitle() {
		return WareHouseUtil.getString("MakePartLabelsPrintSettingPane.PartLabelPrint");
	}

}
