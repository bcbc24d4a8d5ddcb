/*
 * Builds the home-page pane for printing part labels by part-number range, sales order item, work
 * order item or purchase order item, with checkboxes that choose which extra fields the labels
 * show. When the search runs, getSearchResultUI reads the nested pane's radio buttons and
 * checkboxes, checks the inputs, asks the server managers whether matching data exists, and loads
 * that data into a PrintPartAgent. It then opens a print settings dialog whose setting pane and
 * generator share that agent. Inside the pane, one radio listener decides which input fields are
 * editable, and one property listener changes their borders whenever editability changes.
 */
package com.obriren.bb2.gui.ware.label;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartManufacturerVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartVO;
import com.obriren.bb2.common.PurchaseOrderItemPK;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common.SalesOrderItemManufacturerVO;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.SalesOrderItemVO;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.common.ToolManufacturerVO;
import com.obriren.bb2.common.ToolVO;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.print.PrintDetailSettingUI;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UnderlineBorder;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;
import java.util.Set;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * <p>
 * Make Part Labels Main UI
 * </p>
 *  
 *
 */
public class LabelHomePageMakePartLabels extends HomePageSingleRowSearchPane {
    /**
     * Constructor
     */
    public LabelHomePageMakePartLabels() {
        // The input pane passed to the superclass here is the same object that getSearchResultUI
        // later gets back through getComponent and casts. The title text comes from the warehouse
        // resource lookup.
        super(new MakePartLabelsPane(), WareHouseUtil.getString("LabelHomePageMakePartLabels.2MakePartLabel"));
    }

    /**
     * Reads the selected print mode, checks the inputs for that mode and asks the server whether
     * the part range or order item exists. It then copies the data it needs into a PrintPartAgent
     * and opens the print settings dialog. Every path returns null. On bad input it shows a
     * message, puts focus on the field at fault and stops before any dialog opens. Server lookups
     * can throw ServerActionException, which goes to the caller.
     */
    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        // The cast holds because the constructor always hands a MakePartLabelsPane to the
        // superclass.
        MakePartLabelsPane pane = (MakePartLabelsPane) getComponent();

        // The four Show checkboxes become agent flags before any branch runs, so they apply in
        // every print mode. The Vendor SO checkbox is read only in the purchase order branch.
        boolean printQty = pane.txtQty.isSelected();
        boolean printMpn = pane.txtMfgPart.isSelected();
        boolean printSo = pane.txtOurSO.isSelected();
        boolean printPo = pane.txtCustermerPO.isSelected();

        PrintPartAgent agent = new PrintPartAgent(printQty, printMpn, printSo, printPo);

        // validate required parameter
        if (pane.txtPrintPart.isSelected()) {
            // The text is trimmed before the test, so a From field holding only spaces counts as
            // empty. Only the From field is required; the To field may be blank.
            if ("".equalsIgnoreCase(pane.txtPartNumberFrom.getText().trim())) {
                CommonUI.showMessage(this, WareHouseUtil.getString("LabelHomePageMakePartLabels.Partrequired"));
                pane.txtPartNumberFrom.requestFocus();
                return null;
            }
            //set print type
            agent.setPrintType("PART");

            // Both range ends are upper-cased before they go to the agent and the server, so
            // lower-case input finds the same parts.
            String partFrom = pane.txtPartNumberFrom.getText().toUpperCase();
            String partTo = pane.txtPartNumberTo.getText().toUpperCase();
            agent.setPartFrom(partFrom);
            agent.setPartTo(partTo);

            // validate result found
            int count = EngServerActionManager.getInstance()
                    .getPartsCountByPartAndDesc(partFrom, partTo, "P/A", "", "", "", "", ClientContext.getLanguageCode(),
                            "", "", "");
            // The count comes from the engineering server for the From..To range, with fixed
            // filter arguments and the client's language code. Zero matches stops here; any other
            // count is kept on the agent for the setting pane.
            if (count == 0) {
                CommonUI.showMessage(this, WareHouseUtil.getString("LabelHomePageMakePartLabels.Nomatchedparts"));
                pane.txtPartNumberFrom.requestFocus();
                return null;
            }
            agent.setPartsCount(count);
        } else if (pane.txtPrintSO.isSelected()) {
            agent.setPrintType("SO");

            // The key joins the upper-cased order number with the item number as typed. The empty
            // checks below test the raw field text without trimming it, unlike the part range
            // check.
            SalesOrderItemPK pk = new SalesOrderItemPK(pane.txtSONumber.getText().toUpperCase(), pane.txtSOItemNumber
                    .getText());

            // validate input parameters
            if ("".equalsIgnoreCase(pane.txtSONumber.getText())) {
                CommonUI.showMessage(this, WareHouseUtil.getString("LabelHomePageMakePartLabels.SOrequired"));
                pane.txtSONumber.requestFocus();
                return null;
            }

            if ("".equalsIgnoreCase(pane.txtSOItemNumber.getText())) {
                CommonUI.showMessage(this, WareHouseUtil.getString("LabelHomePageMakePartLabels.SOItemrequired"));
                pane.txtSOItemNumber.requestFocus();
                return null;
            }

            // validate result found
            if (!SalesServerActionManager.getInstance().isSalesOrderItemExist(pk)) {
                // The message places order and item between two localized fragments, joined by a
                // dot. For example, order SO123 and item 2 appear as "SO123.2".
                CommonUI.showMessage(this, WareHouseUtil.getString("LabelHomePageMakePartLabels.SOItem")
                        + pk.getSalesOrderNumber() + "." + pk.getSalesOrderItemNumber()
                        + WareHouseUtil.getString("LabelHomePageMakePartLabels.doesnotexist"));
                pane.txtSONumber.requestFocus();
                return null;
            }
            // The whole order is loaded because the customer PO sits on the order header, while
            // quantity, part and manufacturers sit on the item found in the loop below.
            SalesOrderVO vo = SalesServerActionManager.getInstance().getSalesOrderById(pk.getSalesOrderNumber());
            agent.setSoItemPk(pk);
            agent.setPo(vo.getCustomerPo());

            // Looks for the item whose number matches the typed one, ignoring case, and breaks on
            // the first match. If no item matches, the agent keeps only the print type, the key
            // and the customer PO; the MPN, label quantity, part and description stay unset.
            for (Iterator iter = vo.getSalesOrderItems().iterator(); iter.hasNext();) {
                SalesOrderItemVO itemVo = (SalesOrderItemVO) iter.next();

                if (itemVo.getPk().getSalesOrderItemNumber().equalsIgnoreCase(pk.getSalesOrderItemNumber())) {
                    String mpn = "";
                    
                    Set<SalesOrderItemManufacturerVO> mfgs = itemVo.getSalesOrderItemManufacturer();

                    // When the item has no manufacturer rows, the item's own MPN field is used if
                    // it is non-null and non-empty. Otherwise mpn stays the empty string.
                    if (mfgs == null || mfgs.isEmpty()) {
                        if (itemVo.getMpn() != null && !itemVo.getMpn().equalsIgnoreCase("")) {
                            mpn = itemVo.getMpn();
                        }
                    } else {
                    	// When manufacturer rows exist, the default is the first one in the set's
                    	// iteration order. It is replaced only if the part or tool master's
                    	// preferred-for-SO MPN also appears among these rows.
                    	SalesOrderItemManufacturerVO mfr = (SalesOrderItemManufacturerVO) mfgs.iterator().next();
                    	mpn = mfr.getManufacturerPartNumber();
                    	
                    	// A second iterator over the same set. It is used only to check whether
                    	// the preferred MPN appears among the item's manufacturers.
                    	Iterator iter2 = mfgs.iterator();
                    	PartPK partPk = new PartPK(itemVo.getPartNumber(), itemVo.getPartType());
                    	
                        // An INVENTORY source means the part master is read from the engineering
                        // server. Any other source value makes the manufacturing server look up a
                        // tool with the same number and type.
                        if (itemVo.getPartFrom().equalsIgnoreCase("INVENTORY")) {
                            PartVO part = EngServerActionManager.getInstance().findPart(partPk);
                            String prefersoMpn = "";
                            
                            Set<PartManufacturerVO> manufacturers = part.getManufacturers();
                            Iterator mIt = manufacturers.iterator();
                            
                            // Takes the first manufacturer flagged preferred-for-SO, in the set's
                            // iteration order. If none is flagged, prefersoMpn stays empty, the
                            // check below skips the search and the default MPN stands.
                            while(mIt.hasNext()) {
                            	PartManufacturerVO pm = (PartManufacturerVO)mIt.next();
                            	if(pm.isPreferredSo()) {
                            		prefersoMpn = pm.getManufacturerPartNumber();
                            		break;
                            	}
                            }
                            
                            // use the preferred MPN only if the sales order item lists it
                            if (prefersoMpn != null && !prefersoMpn.isEmpty()) {
                                while (iter2.hasNext()) {
                                	SalesOrderItemManufacturerVO smfr = (SalesOrderItemManufacturerVO) iter2.next();
                                	String smpn = smfr.getManufacturerPartNumber();
                                	// The match is exact and case-sensitive, unlike the
                                	// item-number match above. For example, if the item lists
                                	// ABC-1 then XYZ-2 and the preferred MPN is XYZ-2, mpn becomes
                                	// XYZ-2. If the preferred MPN were ABC-9, mpn would stay
                                	// ABC-1.
                                	if(smpn.equals(prefersoMpn)) {
                                		mpn = prefersoMpn;
                                		break;
                                	}
                                }
                            }
                        } else {
                        	// Same selection as the inventory branch, but it reads the
                        	// preferred-for-SO flag from the tool's manufacturer rows.
                        	ToolVO tool = ManServerActionManager.getInstance().getToolByPk(partPk);
                        	
                        	String prefersoMpn = "";
                            
                            Set<ToolManufacturerVO> manufacturers = tool.getManufacturers();
                            Iterator mIt = manufacturers.iterator();
                            
                            while(mIt.hasNext()) {
                            	ToolManufacturerVO pm = (ToolManufacturerVO)mIt.next();
                            	if(pm.isPreferredSo()) {
                            		prefersoMpn = pm.getManufacturerPartNumber();
                            		break;
                            	}
                            }
                            
                            // use the preferred MPN only if the sales order item lists it
                            if (prefersoMpn != null && !prefersoMpn.isEmpty()) {
                                while (iter2.hasNext()) {
                                	SalesOrderItemManufacturerVO smfr = (SalesOrderItemManufacturerVO) iter2.next();
                                	String smpn = smfr.getManufacturerPartNumber();
                                	if(smpn.equals(prefersoMpn)) {
                                		mpn = prefersoMpn;
                                		break;
                                	}
                                }
                            }
                        }
                    }
                    agent.setMpn(mpn);

                    // round the ordered quantity up to whole labels
                    int value = (int) (itemVo.getQuantityOrdered().doubleValue() * 10);
                    // value is the ordered quantity in tenths, cut down by the int cast; any
                    // leftover tenth adds one more label. So 2.3 gives 23, which is 2 plus 1, or 3
                    // labels. 5.0 gives 50, which is 5 labels. 2.05 gives 20.5, cut to 20, which
                    // is 2 labels.
                    int result = value / 10;

                    if (value % 10 != 0) {
                        result++;
                    }
                    agent.setLabelQty(result);
                    // The part keeps its number, type and source, so later steps can tell
                    // inventory parts from other sources.
                    agent.setPart(new BB2Part(itemVo.getPartNumber(), itemVo.getPartType(), itemVo.getPartFrom()));

                    agent.setDescription(itemVo.getSalesItemDescription());

                    // Stops at the first matching item, so at most one item fills the agent.
                    break;
                }
            }
        } else if (pane.txtPrintWO.isSelected()) {
            // Unlike the sales and purchase order branches, this one fetches the item directly by
            // its key, so there is no item loop. No MPN, customer PO or vendor SO is set for work
            // orders.
            agent.setPrintType("WO");

            WorkOrderItemPK pk = new WorkOrderItemPK(pane.txtWONumber.getText().toUpperCase(), pane.txtWOItemNumber
                    .getText());

            // validate input parameters
            if ("".equalsIgnoreCase(pane.txtWONumber.getText())) {
                CommonUI.showMessage(this, WareHouseUtil.getString("LabelHomePageMakePartLabels.WOrequired"));
                pane.txtWONumber.requestFocus();
                return null;
            }

            if ("".equalsIgnoreCase(pane.txtWOItemNumber.getText())) {
                CommonUI.showMessage(this, WareHouseUtil.getString("LabelHomePageMakePartLabels.WOItemrequired"));
                pane.txtWOItemNumber.requestFocus();
                return null;
            }

            // validate result found
            if (!WorkOrderServerActionManager.getInstance().isWorkOrderItemExist(pk)) {
                CommonUI.showMessage(this, WareHouseUtil.getString("LabelHomePageMakePartLabels.WOItem")
                        + pk.getWorkOrderNumber() + "." + pk.getWorkOrderItemNumber()
                        + WareHouseUtil.getString("LabelHomePageMakePartLabels.doesnotexist"));
                pane.txtWONumber.requestFocus();
                return null;
            }
            WorkOrderItemVO itemVo = WorkOrderServerActionManager.getInstance().getWorkOrderItemById(pk);
            agent.setWoItemPk(pk);
            // Same tenths rounding as the sales order branch. For example, a quantity of 0.5 gives
            // 5, which is 0 plus 1, so 1 label.
            int value = (int) (itemVo.getQuantity().doubleValue() * 10);
            int result = value / 10;

            if (value % 10 != 0) {
                result++;
            }
            agent.setLabelQty(result);
            agent.setPart(new BB2Part(itemVo.getPartNumber(), itemVo.getPartType(), itemVo.getPartFrom()));

            agent.setDescription(itemVo.getDescription());
        } else {
            // This branch runs whenever none of the part, sales order or work order buttons is
            // selected.
            agent.setPrintType("PO");

            PurchaseOrderItemPK pk = new PurchaseOrderItemPK(pane.txtPONumber.getText().toUpperCase(), pane.txtPOItemNumber
                    .getText());

            // validate input parameters
            if ("".equalsIgnoreCase(pane.txtPONumber.getText())) {
                CommonUI.showMessage(this, WareHouseUtil.getString("LabelHomePageMakePartLabels.POrequired"));
                pane.txtPONumber.requestFocus();
                return null;
            }

            if ("".equalsIgnoreCase(pane.txtPOItemNumber.getText())) {
                CommonUI.showMessage(this, WareHouseUtil.getString("LabelHomePageMakePartLabels.POItemrequired"));
                pane.txtPOItemNumber.requestFocus();
                return null;
            }

            // validate result found
            if (!PurchasingServerActionManager.getInstance().isPurchaseOrderItemExistent(pk)) {
                CommonUI.showMessage(this, WareHouseUtil.getString("LabelHomePageMakePartLabels.POItem")
                        + pk.getPurchaseOrderNumber() + "." + pk.getPurchaseOrderItemNumber()
                        + WareHouseUtil.getString("LabelHomePageMakePartLabels.doesnotexist"));
                pane.txtPONumber.requestFocus();
                return null;
            }

            PurchaseOrderVO vo = PurchasingServerActionManager.getInstance().getPurchaseOrderByPoNumber(
                    pk.getPurchaseOrderNumber());

            // The vendor sales order comes from the order header. Both it and the Vendor SO
            // checkbox reach the agent only in this branch, so the other modes never set them.
            agent.setVendorSo(vo.getVendorSalesOrder());
            agent.setPrintVendorSO(pane.txtVendorSO.isSelected());

            // Same search as the sales order branch: the first item whose number matches, ignoring
            // case, wins. The key is stored on the agent only when such an item is found.
            for (Iterator iter = vo.getPurchaseOrderItem().iterator(); iter.hasNext();) {
                PurchaseOrderItemVO itemVo = (PurchaseOrderItemVO) iter.next();

                if (itemVo.getPk().getPurchaseOrderItemNumber().equalsIgnoreCase(pk.getPurchaseOrderItemNumber())) {
                    agent.setPoItemPk(pk);
                    int value = (int) (itemVo.getQuantityOrdered().doubleValue() * 10);
                    int result = value / 10;

                    if (value % 10 != 0) {
                        result++;
                    }
                    agent.setLabelQty(result);
                    agent.setPart(new BB2Part(itemVo.getPartNumber(), itemVo.getPartType(), itemVo.getPartFrom()));
                    agent.setDescription(itemVo.getDescription());

                    break;
                }
            }

        }

        // show print setting dialog
        PrintDetailSettingUI ui = new PrintDetailSettingUI(this);
        // The setting pane is built from the fully loaded agent, and the generator gets that same
        // setting pane. So every agent setter must run before this point.
        MakePartLabelsPrintSettingPane settingPane = new MakePartLabelsPrintSettingPane(agent);
        
        ui.setPrintSettingPane(settingPane);
        ui.setGenerator(new MakePartLabelsPrintGenarator(settingPane));
        // All values reach the dialog through the agent, after the checks and lookups above have
        // passed.
        ui.setVisible(true);

        return null;
    }

    /**
     * 
     * <p>
     * Make Part Labels Panel
     * </p>
     *  
     *
     */
    static class MakePartLabelsPane extends JPanel {
        /**
         * Three stacked sections make up the pane: the four mode rows on top, a centered Show
         * caption between two separators, and the row of Show checkboxes at the bottom.
         */
        JPanel printPane = new JPanel(new TableLayout(5, 5));
        JPanel showPane = new JPanel(new java.awt.BorderLayout());
        JPanel optionPane = new JPanel(new TableLayout(5, 5));

        JLabel lbPrintPart = new JLabel(WareHouseUtil.getString("LabelHomePageMakePartLabels.PrintlabelbyPart"));
        JRadioButton txtPrintPart = new JRadioButton();

        JLabel lbPartNumber = new JLabel(WareHouseUtil.getString("LabelHomePageMakePartLabels.Part"));
        /**
         * Two browse panes hold the ends of the part range. PrintListener enables or disables
         * their inner text fields, not the panes themselves.
         */
        PartNumberBrowsePane txtPartNumberFrom = new PartNumberBrowsePane();
        PartNumberBrowsePane txtPartNumberTo = new PartNumberBrowsePane();
        JPanel partNumberPane = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));

        JLabel lbPrintSO = new JLabel(WareHouseUtil.getString("LabelHomePageMakePartLabels.PrintlabelbySO"));
        JRadioButton txtPrintSO = new JRadioButton();
        JLabel lbSONumber = new JLabel(WareHouseUtil.getString("LabelHomePageMakePartLabels.SalesOrder"));
        JTextField txtSONumber = new JTextField();
        JLabel lbSOItemNumber = new JLabel(WareHouseUtil.getString("LabelHomePageMakePartLabels.Item"));
        JTextField txtSOItemNumber = new JTextField();

        JLabel lbPrintWO = new JLabel(WareHouseUtil.getString("LabelHomePageMakePartLabels.PrintlabelbyWO"));
        JRadioButton txtPrintWO = new JRadioButton();
        JLabel lbWONumber = new JLabel(WareHouseUtil.getString("LabelHomePageMakePartLabels.WorkOrder"));
        JTextField txtWONumber = new JTextField();
        JLabel lbWOItemNumber = new JLabel(WareHouseUtil.getString("LabelHomePageMakePartLabels.Item"));
        JTextField txtWOItemNumber = new JTextField();

        JLabel lbPrintPO = new JLabel(WareHouseUtil.getString("LabelHomePageMakePartLabels.PrintlabelbyPO"));
        JRadioButton txtPrintPO = new JRadioButton();
        JLabel lbPONumber = new JLabel(WareHouseUtil.getString("LabelHomePageMakePartLabels.PurchaseOrder"));
        JTextField txtPONumber = new JTextField();
        JLabel lbPOItemNumber = new JLabel(WareHouseUtil.getString("LabelHomePageMakePartLabels.Item"));
        JTextField txtPOItemNumber = new JTextField();

        JLabel lbShow = new JLabel(WareHouseUtil.getString("LabelHomePageMakePartLabels.Show"));

        JLabel lbQty = new JLabel(WareHouseUtil.getString("LabelHomePageMakePartLabels.Qty"));
        JCheckBox txtQty = new JCheckBox();

        JLabel lbMfgPart = new JLabel(WareHouseUtil.getString("LabelHomePageMakePartLabels.MfgPart"));
        JCheckBox txtMfgPart = new JCheckBox();

        JLabel lbOurSO = new JLabel(WareHouseUtil.getString("LabelHomePageMakePartLabels.OurSO"));
        JCheckBox txtOurSO = new JCheckBox();

        JLabel lbCustermerPO = new JLabel(WareHouseUtil.getString("LabelHomePageMakePartLabels.CustomerPO"));
        JCheckBox txtCustermerPO = new JCheckBox();

        JLabel lbVendorSO = new JLabel(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.VendorSO"));
        JCheckBox txtVendorSO = new JCheckBox();

        /**
         * The group allows only one mode button to be selected at a time, so only one branch of
         * getSearchResultUI applies.
         */
        ButtonGroup group = new ButtonGroup();
        /**
         * One instance of each listener is shared by every widget it is registered on. Neither
         * listener keeps state of its own; each reads the pane's fields when it runs.
         */
        PrintListener printLisenter = new PrintListener();
        BorderChanger borderListener = new BorderChanger();

        /** Class Constructor */
        public MakePartLabelsPane() {
            init();
        }

        /** Initialize UI */
        private void init() {
            // set default text field size
            txtPartNumberFrom.getTextField().setColumns(10);
            txtPartNumberTo.getTextField().setColumns(10);

            // button group
            group.add(txtPrintPart);
            group.add(txtPrintSO);
            group.add(txtPrintWO);
            group.add(txtPrintPO);

            // All four mode buttons share one listener. It checks which button is selected instead
            // of looking at the event source.
            txtPrintPart.addActionListener(printLisenter);
            txtPrintSO.addActionListener(printLisenter);
            txtPrintWO.addActionListener(printLisenter);
            txtPrintPO.addActionListener(printLisenter);

            // Registering on every input means a change to any bound property, including
            // "editable", makes the border be worked out again. The listener acts only when the
            // source is a JTextField.
            txtCustermerPO.addPropertyChangeListener(borderListener);
            txtMfgPart.addPropertyChangeListener(borderListener);
            txtOurSO.addPropertyChangeListener(borderListener);
            txtPartNumberFrom.addPropertyChangeListener(borderListener);
            txtPartNumberTo.addPropertyChangeListener(borderListener);
            txtPOItemNumber.addPropertyChangeListener(borderListener);
            txtPONumber.addPropertyChangeListener(borderListener);
            txtPrintPart.addPropertyChangeListener(borderListener);
            txtPrintPO.addPropertyChangeListener(borderListener);
            txtPrintSO.addPropertyChangeListener(borderListener);
            txtPrintWO.addPropertyChangeListener(borderListener);
            txtQty.addPropertyChangeListener(borderListener);
            txtSOItemNumber.addPropertyChangeListener(borderListener);
            txtSONumber.addPropertyChangeListener(borderListener);
            txtVendorSO.addPropertyChangeListener(borderListener);
            txtWOItemNumber.addPropertyChangeListener(borderListener);
            txtWONumber.addPropertyChangeListener(borderListener);

            // wait disable text field
            SwingUtilities.invokeLater(new Runnable() {
                /**
                 * @see java.lang.Runnable#run()
                 */
                public void run() {
                    // setSelected on a radio button fires no ActionEvent, so PrintListener does
                    // not run here. That is why the editable state for Part mode is set by hand.
                    // Each setEditable call fires an "editable" property change, which
                    // BorderChanger turns into the underline border. The part range fields keep
                    // their default editable state.
                    txtPrintPart.setSelected(true);
                    txtSONumber.setEditable(false);
                    txtSOItemNumber.setEditable(false);
                    txtWONumber.setEditable(false);
                    txtWOItemNumber.setEditable(false);
                    txtPONumber.setEditable(false);
                    txtPOItemNumber.setEditable(false);
                }
            });

            lbShow.setHorizontalAlignment(SwingConstants.CENTER);

            // background
            setBackground(ColorStore.BACKGROUND_HOMEPAGE);
            partNumberPane.setBackground(ColorStore.BACKGROUND_HOMEPAGE);

            printPane.setBackground(ColorStore.BACKGROUND_HOMEPAGE);
            showPane.setBackground(ColorStore.BACKGROUND_HOMEPAGE);
            optionPane.setBackground(ColorStore.BACKGROUND_HOMEPAGE);

            txtPrintPart.setBackground(ColorStore.BACKGROUND_HOMEPAGE);
            txtPrintSO.setBackground(ColorStore.BACKGROUND_HOMEPAGE);
            txtPrintWO.setBackground(ColorStore.BACKGROUND_HOMEPAGE);
            txtPrintPO.setBackground(ColorStore.BACKGROUND_HOMEPAGE);
            txtQty.setBackground(ColorStore.BACKGROUND_HOMEPAGE);
            txtMfgPart.setBackground(ColorStore.BACKGROUND_HOMEPAGE);
            txtOurSO.setBackground(ColorStore.BACKGROUND_HOMEPAGE);
            txtCustermerPO.setBackground(ColorStore.BACKGROUND_HOMEPAGE);
            txtVendorSO.setBackground(ColorStore.BACKGROUND_HOMEPAGE);

            // Centering the checkboxes keeps each box in the middle of its cell in the option row.
            txtQty.setHorizontalAlignment(SwingConstants.CENTER);
            txtMfgPart.setHorizontalAlignment(SwingConstants.CENTER);
            txtOurSO.setHorizontalAlignment(SwingConstants.CENTER);
            txtCustermerPO.setHorizontalAlignment(SwingConstants.CENTER);
            txtVendorSO.setHorizontalAlignment(SwingConstants.CENTER);

            // Qty is the only Show option checked from the start.
            txtQty.setSelected(true);

            // layout
            setLayout(new BorderLayout(5, 5));
            // North, center and south put the mode rows, the Show caption and the option row one
            // below the other.
            add(printPane, BorderLayout.NORTH);
            add(showPane, BorderLayout.CENTER);
            add(optionPane, BorderLayout.SOUTH);

            // print pane
            printPane.add(lbPrintPart);
            printPane.add(txtPrintPart);
            printPane.add(lbPartNumber);
            // The part row puts both range fields and a "..." label into one flow panel, so the
            // range takes a single cell of the table layout.
            printPane.add(partNumberPane);
            partNumberPane.add(txtPartNumberFrom);
            partNumberPane.add(new JLabel("..."));
            partNumberPane.add(txtPartNumberTo);

            printPane.add(lbPrintSO);
            printPane.add(txtPrintSO);
            printPane.add(lbSONumber);
            printPane.add(txtSONumber);
            printPane.add(lbSOItemNumber);
            printPane.add(txtSOItemNumber);

            printPane.add(lbPrintWO);
            printPane.add(txtPrintWO);
            printPane.add(lbWONumber);
            printPane.add(txtWONumber);
            printPane.add(lbWOItemNumber);
            printPane.add(txtWOItemNumber);

            printPane.add(lbPrintPO);
            printPane.add(txtPrintPO);
            printPane.add(lbPONumber);
            printPane.add(txtPONumber);
            printPane.add(lbPOItemNumber);
            printPane.add(txtPOItemNumber);

            // show pane
            showPane.add(new JSeparator(SwingConstants.HORIZONTAL), BorderLayout.NORTH);
            // Added without a constraint, the caption goes to BorderLayout's center, between the
            // two separators.
            showPane.add(lbShow);
            showPane.add(new JSeparator(SwingConstants.HORIZONTAL), BorderLayout.SOUTH);

            // optional pane
            optionPane.add(lbQty);
            optionPane.add(txtQty);
            optionPane.add(lbMfgPart);
            optionPane.add(txtMfgPart);
            optionPane.add(lbOurSO);
            optionPane.add(txtOurSO);
            optionPane.add(lbCustermerPO);
            optionPane.add(txtCustermerPO);
            optionPane.add(lbVendorSO);
            optionPane.add(txtVendorSO);
        }

        /**
         * 
         * <p>
         * Change Text Field Border When Enabled or Disabled
         * </p>
         *  
         *
         */
        class BorderChanger implements PropertyChangeListener {
            /**
             * Editable fields get the normal border; read-only fields get the underline border.
             */
            private Border normalBorder = UnderlineBorder.INSTANCE_NORMAL;
            private Border underlineBorder = UnderlineBorder.INSTANCE;

            /**
             * Fires for any bound property, not just editability, so each call simply applies the
             * field's current state again. Editable fields get the normal border and an opaque
             * background. Read-only fields get the underline and turn transparent, so the panel's
             * home-page background shows through. The setBorder call can fire a border change back
             * into this method; that second pass sets the same values, so it ends there.
             */
            public void propertyChange(PropertyChangeEvent evt) {
                Object source = evt.getSource();

                if (source instanceof JTextField) {
                    JTextField textField = (JTextField) source;

                    /* set contents area filled on ui */
                    if (textField.isEditable()) {
                        textField.setBorder(normalBorder);
                        textField.setOpaque(true);
                    } else {
                        textField.setBorder(underlineBorder);
                        textField.setOpaque(false);
                    }
                }
            }
        }

        /**
         * 
         * <p>
         * Action Listener for Radio Button
         * </p>
         *  
         *
         */
        class PrintListener implements ActionListener {
            /**
             * Each branch makes that mode's inputs editable and the other modes' inputs read-only.
             * The ButtonGroup ensures only one condition is true. Every setEditable call fires the
             * property change that BorderChanger uses to update the field's look.
             */
            public void actionPerformed(ActionEvent e) {
                if (txtPrintPart.isSelected()) {
                    txtPartNumberFrom.getTextField().setEditable(true);
                    txtPartNumberTo.getTextField().setEditable(true);
                    txtSONumber.setEditable(false);
                    txtSOItemNumber.setEditable(false);
                    txtWONumber.setEditable(false);
                    txtWOItemNumber.setEditable(false);
                    txtPONumber.setEditable(false);
                    txtPOItemNumber.setEditable(false);
                } else if (txtPrintSO.isSelected()) {
                    txtPartNumberFrom.getTextField().setEditable(false);
                    txtPartNumberTo.getTextField().setEditable(false);
                    txtPartNumberFrom.getTextField().setEditable(false);
                    txtPartNumberTo.getTextField().setEditable(false);
                    txtSONumber.setEditable(true);
                    txtSOItemNumber.setEditable(true);
                    txtWONumber.setEditable(false);
                    txtWOItemNumber.setEditable(false);
                    txtPONumber.setEditable(false);
                    txtPOItemNumber.setEditable(false);
                } else if (txtPrintWO.isSelected()) {
                    txtPartNumberFrom.getTextField().setEditable(false);
                    txtPartNumberTo.getTextField().setEditable(false);
                    txtSONumber.setEditable(false);
                    txtSOItemNumber.setEditable(false);
                    txtWONumber.setEditable(true);
                    txtWOItemNumber.setEditable(true);
                    txtPONumber.setEditable(false);
                    txtPOItemNumber.setEditable(false);
                } else if (txtPrintPO.isSelected()) {
                    txtPartNumberFrom.getTextField().setEditable(false);
                    txtPartNumberTo.getTextField().setEditable(false);
                    txtSONumber.setEditable(false);
                    txtSOItemNumber.setEditable(false);
                    txtWONumber.setEditable(false);
                    txtWOItemNumber.setEditable(false);
                    txtPONumber.setEditable(true);
                    txtPOItemNumber.setEditable(true);
                }
            }
        }
    }
}
