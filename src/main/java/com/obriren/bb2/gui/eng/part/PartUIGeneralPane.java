/*
 * Shows a part's general information as a grid of read-only fields inside its owning PartUI
 * window, and turns the small buttons beside those fields into server updates or into detail
 * windows and tabs. The constructor calls init, which places every component in a table layout and
 * attaches one listener per button. Most handlers read the part's key and flags from partUI.vo
 * when clicked rather than from the text fields, and after each server update they call
 * partUI.refresh() to redraw. The security-level and organization buttons differ: they build the
 * part key from txtPartNumber and txtType. They exist only when the company setting that shows
 * organization and level is on.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.BB2Picture;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.CatalogVO;
import com.obriren.bb2.common.PartMaterialVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.BuyerCodeActionManager;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.bom.BomActionManager;
import com.obriren.bb2.gui.eng.material.MaterialActionManager;
import com.obriren.bb2.gui.eng.multicom.organization.PartOrganizationPane;
import com.obriren.bb2.gui.eng.multicom.securitylevel.PartSecurityLevelPane;
import com.obriren.bb2.gui.eng.trace.TraceActionManager;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.sales.so.CatalogDetailUI;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.BooleanTextField;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.BrowserPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.RefreshAction;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UnderlineBorder;
import com.obriren.bb2.gui.swing.browserpane.RevisionBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.WIBrowserPane;
import com.obriren.bb2.gui.swing.picker.PickerUI;
import com.obriren.bb2.gui.swing.picker.SecurityLevelTarget;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

/**
 * Panel in a BorderLayout with a 10-pixel horizontal gap: the part picture sits on the west side
 * and mainPane fills the centre, holding the field grid at its top.
 */
public class PartUIGeneralPane extends JPanel {




  /**
   * Owning part window, set once by the constructor. Its public vo field is read on every click,
   * and only btnBomDetail_actionPerformed and showPartPictureUI check it for null before use.
   */
  PartUI partUI = null;

  /**
   * Field initializers run before this body, so every component already exists when init lays them
   * out and wires their listeners.
   */
  public PartUIGeneralPane(PartUI ui){
    partUI = ui;
    init();
    // Gives the read-only description pane the default label background, so it looks like a
    // display field instead of an editable box.
    txtPartDescription.setBackground(new JLabel().getBackground());
    // Marks the part-number field through the shared client utility so it stands out from the
    // other fields.
    ClientUtil.setHighlightComponent(txtPartNumber);
  }

  BorderLayout layout = new BorderLayout();
  /**
   * The picture component is handed this pane. init places it at the centre of picturePane, on the
   * panel's west side.
   */
  PartPicture lbPicture = new PartPicture(this);
  JPanel picturePane = new JPanel();
  JPanel mainPane = new JPanel();
  JLabel lbHasBOM = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Has_BOM"));
  JPanel tracePane = new JPanel();
  JLabel lbTracable = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Tracable"));
  WIBrowserPane wiDetailPane = new WIBrowserPane();

  JPanel bomPane = new JPanel();
  JLabel lbType = new JLabel();
  JLabel lbPartNumber = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.PartNumber"));
  JButton btnDwgDetail = new BrowserButton();
  BorderLayout borderLayout20 = new BorderLayout();
  BorderLayout layout6 = new BorderLayout();
  JLabel lbRevision = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Revision"));
  JLabel lbCatalog = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Catalog"));
  JTextField txtCatalog = new DisplayTextField();
  JLabel lbPOUnit = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.POUnit"));
  JTextField txtPOUnit = new DisplayTextField();
  JLabel lbPOUnitRate = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.POUnitRate"));
  JTextField txtPOUnitRate = new DisplayTextField();
  BrowserButton btnCatalog = new BrowserButton();
  // -2 = preferred size, -1 = fill
  double rows[] = {-2,-2,-2,-2,-2,-2,-2,-2,-2};
  /**
   * Eight columns alternate label and value, preferred then fill. Each row can therefore hold four
   * label/value pairs: labels in columns 0, 2, 4, 6 and values in 1, 3, 5, 7.
   */
  double[] columns = { -2, -1,
  					   -2, -1,
  					   -2, -1,
  					   -2, -1};
  /**
   * Grid that init fills. Its constraint strings give a cell as "column,row", or a span as "first
   * column,first row,last column,last row". For example, "1,7,7,7" stretches the description
   * across columns 1 to 7 of row 7.
   */
  TableLayoutEx tablePaneLayout = new TableLayoutEx(columns,rows,5,0);
  JPanel tablePane = new JPanel(tablePaneLayout);
  BorderLayout borderLayout7 = new BorderLayout();
  JButton btnHoldDetail = new BrowserButton();
  BooleanTextField txtBom = new BooleanTextField();
  RevisionBrowserPane txtRevision = new RevisionBrowserPane();
  BooleanTextField txtHold = new BooleanTextField();
  JButton btnBomDetail = new BrowserButton();
  JLabel lbHasWI = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Has_WI"));
  JTextField txtUnit = new DisplayTextField();
  JLabel lbRevisionDate = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Revision_Date"));
  JPanel jPanel18 = new JPanel();
  JTextField txtType = new DisplayTextField();
  JPanel holdPane = new JPanel();
  JLabel lbUnit = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Unit"));
  JTextField txtRevisionDate = new DisplayTextField();
  JLabel lbHold = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Hold"));
  DisplayTextField txtPartNumber = new DisplayTextField();
  BrowserButton btnDeletePart = new BrowserButton(IconStore.DELETE_ICON);
  BooleanTextField txtDwg = new BooleanTextField();
  BooleanTextField txtTraceable = new BooleanTextField();
  BorderLayout borderLayout6 = new BorderLayout();
  JPanel drawingPane = new JPanel();
  BorderLayout layout9 = new BorderLayout();
  JLabel lbHasDrawing = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Has_Drawing"));
  BorderLayout mainPaneLayout = new BorderLayout();
  JLabel lbEngDescription = new JLabel();
  JLabel lbComment = new JLabel();

  /**
   * Style context shared by doc and the two styles below, so both styles can be applied to runs in
   * the description pane.
   */
  StyleContext styles = new StyleContext();
  DefaultStyledDocument doc = new DefaultStyledDocument(styles);

  /**
   * Two unnamed styles from the same context. init gives s a red foreground, and s0 keeps default
   * attributes.
   */
  Style s0 = styles.addStyle(null, null);
  Style s = styles.addStyle(null, null);


  /**
   * Description pane backed by the styled document above, so its text can carry the default or the
   * red style. init makes it non-editable and gives it an underline border.
   */
  JTextPane txtPartDescription = new JTextPane(doc);
  /**
   * Comment field. init sets its foreground to red and gives it the same underline border as the
   * description.
   */
  JTextAreaLabel txtComment = new JTextAreaLabel();
  JLabel lbModel = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Model"));
  /**
   * Display with an update button. The button's tooltip and its listener in init make a click
   * toggle the part's saleable flag.
   */
  BrowserPane saleablePane = new BrowserPane(IconStore.UPDATE_ICON);
  JLabel lbSaleable = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Saleable"));
  JTextField txtMakeBuy = new DisplayTextField();
  JLabel lbOwner = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Owner"));
  JTextField txtOwner = new DisplayTextField();
  JLabel lbBuyerCode = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Buyer_Code"));
  JPanel buyerCodePane = new JPanel(new BorderLayout());
  JLabel lbCommodityCode = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Commodity_Code"));
  JTextField txtCommodityCode = new DisplayTextField();
  JLabel lbMakeBuy = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Make_Buy_X"));
  JTextField txtModel = new DisplayTextField();
  JLabel lbHasPicture = new JLabel();
  JPanel hasPicturePane = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  BooleanTextField txtHasPicture = new BooleanTextField();
  BrowserButton btnHasPicture = new BrowserButton();
  JLabel lbWeight = new JLabel();
  JTextField txtWeight = new DisplayTextField();
  BorderLayout borderLayout9 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  GridLayout gridLayout3 = new GridLayout();
  JButton btnBomNew = new BrowserButton();
  JPanel jPanel3 = new JPanel();
  JButton btnTraceDetail = new BrowserButton();
  JButton btnNewTraceable = new BrowserButton();
  JLabel lbHasMaterial = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Has_Material"));
  JPanel jPanel4 = new JPanel();
  BorderLayout borderLayout10 = new BorderLayout();
  BooleanTextField txtMaterial = new BooleanTextField();
  JPanel jPanel5 = new JPanel();
  JButton btnMaterialDetail = new BrowserButton();
  JButton btnNewMaterial = new BrowserButton(IconStore.NEW_ICON);
  JButton btnDeleteMaterial = new BrowserButton(IconStore.DELETE_ICON);
  JButton btnDeleteTraceable = new BrowserButton(IconStore.DELETE_ICON);
  JTextField txtBuyerCode = new DisplayTextField();
  JButton btnBuyerCodeDetail = new BrowserButton();
  JLabel lbVolume = new JLabel();
  JTextField txtVolume = new DisplayTextField();


  /**
   * Matching display with an update button. A click toggles the sales-drawing flag through
   * clickSalesDrawingButton.
   */
  BrowserPane salesDrawingPane = new BrowserPane(IconStore.UPDATE_ICON);

  JLabel lbProductCode = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.ProductCode"));
  JTextField txtProductCode = new DisplayTextField();

  JLabel lbSecurityLevel = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.SecurityLevel"));
  JLabel lbOrganizationLevel = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.EngGroup"));
  /**
   * Security level and organization panes. They are placed and wired only when the company setting
   * allows it, and each exposes a button that changes its value on the server.
   */
  PartSecurityLevelPane txtSecurityLevel = new PartSecurityLevelPane();
  PartOrganizationPane txtOrganization = new PartOrganizationPane();

  /**
   * Sets labels and tooltips, places every component in the grid, then attaches the listeners.
   * Each listener passes its work to a method below or to an action manager.
   */
  private void init(){
    saleablePane.getButton().setToolTipText(EngineeringUtil.getString("PartUIGeneralPane.Clickthistochangesaleablestatus"));
    salesDrawingPane.getButton().setToolTipText(EngineeringUtil.getString("PartUIGeneralPane.Clickthistochangesalesdrawingstatus"));
    lbComment.setText(EngineeringUtil.getString("PartUIGeneralPane.Comment"));
    // Gives the second style a red foreground for styled runs in the description.
    StyleConstants.setForeground(s, Color.RED);
    txtPartDescription.setBorder(UnderlineBorder.INSTANCE);
    txtPartDescription.setEditable(false);
    txtComment.setBorder(UnderlineBorder.INSTANCE);
    txtComment.setForeground(Color.red);
    btnBomNew.setToolTipText(EngineeringUtil.getString("PartUIGeneralPane.Click_to_make_BOM"));
    setLayout(layout);
    picturePane.setLayout(new BorderLayout());
    tracePane.setLayout(layout9);
    lbWeight.setText(EngineeringUtil.getString("PartUIGeneralPane.Weight"));
    lbHasPicture.setText(EngineeringUtil.getString("PartUIGeneralPane.Has_Picture"));
    lbVolume.setText(EngineeringUtil.getString("PartUIGeneralPane.Volume"));
    bomPane.setLayout(borderLayout6);
    lbType.setText(EngineeringUtil.getString("PartUIGeneralPane.PartType"));
    lbHasWI.setRequestFocusEnabled(true);
    jPanel18.setLayout(layout6);
    holdPane.setLayout(borderLayout20);
    drawingPane.setLayout(borderLayout7);
    mainPane.setLayout(mainPaneLayout);
    mainPaneLayout.setHgap(0);
    mainPaneLayout.setVgap(3);
    lbEngDescription.setText(EngineeringUtil.getString("PartUIGeneralPane.Part_Description"));
    // Wraps the whole panel in a titled border with 3-pixel left and right insets.
    setBorder(ClientUtil.createTitleBorder(EngineeringUtil.getString("PartUIGeneralPane.GeneralInformation"), new Insets(0, 3, 0, 3)));
    hasPicturePane.setLayout(borderLayout2);
    jPanel1.setLayout(gridLayout3);
    gridLayout3.setColumns(1);
    btnBomNew.setIcon(IconStore.NEW_ICON);
    jPanel3.setLayout(new FlowLayout(FlowLayout.CENTER , 0, 0));
    btnNewTraceable.setToolTipText(EngineeringUtil.getString("PartUIGeneralPane.Click_to_make_traceable"));
    jPanel4.setLayout(borderLayout10);
    txtMaterial.setEditable(false);
    txtMaterial.setText("");
    jPanel5.setLayout(new FlowLayout(FlowLayout.CENTER , 0, 0));
    btnMaterialDetail.setText("");
    btnNewMaterial.setToolTipText(EngineeringUtil.getString("PartUIGeneralPane.Click_for_new_material"));
    layout.setHgap(10);
    // Putting the grid in the NORTH slot keeps it at preferred height at the top of mainPane,
    // instead of stretching it to fill the window.
    mainPane.add(tablePane,BorderLayout.NORTH);
    // The part number fills this small panel, and the delete/undelete button sits on its east
    // edge.
    JPanel partPane = new JPanel(new BorderLayout());
    partPane.add(txtPartNumber);
    btnDeletePart.setText("");
    partPane.add(btnDeletePart, BorderLayout.EAST);
    tablePane.add(lbPartNumber,"0,0");
    // The part number and its delete button span columns 1 to 3 of row 0, which leaves columns 4
    // to 7 of that row for sales drawing and BOM.
    tablePane.add(partPane,"1,0,3,0");
    tablePane.add(lbType, "0,1");
    tablePane.add(txtType, "1,1");
    tablePane.add(lbRevision, "0,2");
    tablePane.add(txtRevision, "1,2");
    tablePane.add(lbRevisionDate, "0,3");
    tablePane.add(txtRevisionDate, "1,3");
    tablePane.add(lbWeight, "0,4");
    tablePane.add(txtWeight, "1,4");
    tablePane.add(lbVolume, "2,1");
    tablePane.add(txtVolume, "3,1");
    tablePane.add(lbMakeBuy, "0,5");
    tablePane.add(txtMakeBuy, "1,5");
    tablePane.add(lbModel, "2,5");
    tablePane.add(txtModel, "3,5");
    tablePane.add(lbHasDrawing, "4,5");
    tablePane.add(drawingPane, "5,5");
    tablePane.add(lbUnit, "0,6");
    tablePane.add(txtUnit, "1,6");
    tablePane.add(lbPOUnitRate, "2,6");
    tablePane.add(txtPOUnitRate, "3,6");
    tablePane.add(lbPOUnit, "4,6");
    tablePane.add(txtPOUnit, "5,6");
    tablePane.add(lbEngDescription, "0,7");
    // The description and, two rows below, the comment each span value columns 1 to 7 across their
    // full rows.
    tablePane.add(txtPartDescription, "1,7,7,7");
    tablePane.add(lbCatalog, "4,2");

    // The catalog code and its detail button share one cell, with the button on the east edge.
    JPanel catalogPane = new JPanel(new BorderLayout());
    catalogPane.add(txtCatalog);
    catalogPane.add(btnCatalog, BorderLayout.EAST);
    tablePane.add(catalogPane,"5,2");

    tablePane.add(lbComment, "0,8");
    tablePane.add(txtComment, "1,8,7,8");
    tablePane.add(lbProductCode, "2,2");
    tablePane.add(txtProductCode, "3,2");
    tablePane.add(lbCommodityCode, "2,3");
    tablePane.add(txtCommodityCode, "3,3");
    tablePane.add(lbBuyerCode, "2,4");
    tablePane.add(buyerCodePane, "3,4");
    buyerCodePane.add(txtBuyerCode, BorderLayout.CENTER);
    buyerCodePane.add(btnBuyerCodeDetail, BorderLayout.EAST);
    tablePane.add(new JLabel(EngineeringUtil.getString("PartUIGeneralPane.SalesDWG")), "4,0");
    tablePane.add(salesDrawingPane,"5,0");
    tablePane.add(lbSaleable, "4,1");
    tablePane.add(saleablePane, "5,1");
    tablePane.add(lbTracable, "4,3");
    tablePane.add(tracePane, "5,3");
    tablePane.add(lbHold, "4,4");
    tablePane.add(holdPane, "5,4");
    // The traceable flag fills its cell. Detail, new and delete buttons sit in a row to its east.
    tracePane.add(txtTraceable,BorderLayout.CENTER);
    tracePane.add(jPanel3, BorderLayout.EAST);
    jPanel3.add(btnTraceDetail, null);
    jPanel3.add(btnNewTraceable, null);
    jPanel3.add(btnDeleteTraceable, null);
    btnNewTraceable.setIcon(IconStore.NEW_ICON);
    tablePane.add(lbHasBOM, "6,0");
    tablePane.add(bomPane, "7,0");
    // The BOM flag has detail and new buttons stacked in a one-column grid to its east.
    bomPane.add(txtBom,BorderLayout.CENTER);
    bomPane.add(jPanel1, BorderLayout.EAST);
    jPanel1.add(btnBomDetail, null);
    jPanel1.add(btnBomNew, null);
    tablePane.add(lbOwner, "6,1");
    tablePane.add(txtOwner, "7,1");
    drawingPane.add(txtDwg,BorderLayout.CENTER);
    drawingPane.add(btnDwgDetail, BorderLayout.EAST);
    tablePane.add(lbHasWI, "6,2");
    tablePane.add(wiDetailPane, "7,2");
    tablePane.add(lbHasPicture, "6,3");
    tablePane.add(hasPicturePane, "7,3");
    hasPicturePane.add(txtHasPicture,BorderLayout.CENTER);
    hasPicturePane.add(btnHasPicture, BorderLayout.EAST);
    tablePane.add(lbHasMaterial, "6,4");
    tablePane.add(jPanel4, "7,4");



    // Company setting check. When it is false, cells 7,5 and 7,6 stay empty, and the two listeners
    // below are never attached.
    if (CompanySettingsUtil.isShowOrgAndLevelForPart(this)) {
        tablePane.add(lbSecurityLevel, "6, 5");
        tablePane.add(txtSecurityLevel, "7, 5");
        tablePane.add(lbOrganizationLevel, "6,6");
        tablePane.add(txtOrganization, "7,6");

        // Opens a security-level picker owned by this pane's window. The chosen object is read
        // once setVisible returns, and a null choice ends the handler without any server call.
        txtSecurityLevel.getButton().addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
			    PickerUI pick = new PickerUI(ClientUtil.getWindowForComponent(PartUIGeneralPane.this), new SecurityLevelTarget());
				pick.setVisible(true);
				Object obj = pick.getSelectedObject();
				if (obj == null) {
					return;
				}
				// The picked object's toString() becomes the level sent to the server.
				String secutityLevel = obj.toString();
				try {
					// The update call takes both organization and level, so the organization
					// currently shown is sent unchanged along with the new level. The key comes
					// from the displayed part number and type.
					EngServerActionManager.getInstance().updatePartEngGroupAndLevel(new PartPK(txtPartNumber.getText(), txtType.getText()), txtOrganization.getText(), secutityLevel);
					partUI.refresh();
				} catch (ServerActionException ex) {
					ClientUtil.showException(ex);
				}
			}});

        txtOrganization.getButton().addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// A null result from the organization picker means no choice, and nothing is sent.
				String organization = EngineeringUtil.pickEngGroup(PartUIGeneralPane.this);
                if (organization == null) {
                    return;
                }

				try {
					// Mirror of the level handler: the new organization is sent with the level
					// currently shown, then the part window is refreshed.
					EngServerActionManager.getInstance().updatePartEngGroupAndLevel(new PartPK(txtPartNumber.getText(), txtType.getText()), organization, txtSecurityLevel.getText());
					partUI.refresh();
				} catch (ServerActionException ex) {
					ClientUtil.showException(ex);
				}
			}});
    }

    jPanel4.add(txtMaterial,BorderLayout.CENTER);
    jPanel4.add(jPanel5, BorderLayout.EAST);
    jPanel5.add(btnMaterialDetail);
    jPanel5.add(btnNewMaterial);
    jPanel5.add(btnDeleteMaterial);
    holdPane.add(txtHold,BorderLayout.CENTER);
    holdPane.add(btnHoldDetail, BorderLayout.EAST);
    add(picturePane, BorderLayout.WEST);
    add(mainPane, BorderLayout.CENTER);
    picturePane.add(lbPicture, BorderLayout.CENTER);


    // Looks up the catalog named in the catalog field. A null result shows a no-data message;
    // otherwise the catalog opens as a detail tab in the main window.
    btnCatalog.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e){
          CatalogVO vo = new CatalogVO();
          try{
            vo = SalesServerActionManager.getInstance().getCatalog(txtCatalog.getText());
          }catch(ServerActionException ex){
            ClientUtil.showException(ex);
          }
          if(vo == null){
            String msg = AccountingUtil.getString("APCashierHomePageCheckLookupPane.NoData");
            CommonUI.showMessage(PartUIGeneralPane.this,msg);
          }else{
            CatalogDetailUI ui = new CatalogDetailUI();
            ui.setVO(vo);
            ui.setTitle(SalesUtil.getString("CatalogHomePageLookupPane.Catalog"));
            MainUI.getInstance().showTab(ui);
          }
        }
    });

    //BOM Detail
    btnBomDetail.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e){
            PartUIGeneralPane.this.btnBomDetail_actionPerformed(e);
        }
    });

    //Make BOM Action
    btnBomNew.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e){
            makeBomAction(e);
        }
    });

    //Traceable Detail
    btnTraceDetail.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e){
            PartUIGeneralPane.this.btnTraceDetail_actionPerformed(e);
        }
    });

    //Make Traceable Action
    btnNewTraceable.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e){
            makeTraceableAction(e);
        }
    });

    // Opens the material view for this part, keyed by the current part's primary key.
    btnMaterialDetail.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e){
          MaterialActionManager.showMaterial(partUI,partUI.vo.getPk());
        }
    });
    // After a yes answer, deletes the part's traceable record on the server and refreshes the part
    // window. Server errors are shown against the part window.
    btnDeleteTraceable.addActionListener(new ActionListener() {
    	public void actionPerformed(ActionEvent e) {
    		int result = CommonUI.showWarningConfirm(PartUIGeneralPane.this, EngineeringUtil
                    .getString("PartUIGeneralPane.DeleteTraceable"), JOptionPane.YES_NO_OPTION);
            if (result != JOptionPane.YES_OPTION) {
                return;
            }

            try {
                // delete traceable
                EngServerActionManager.getInstance().deletePartTraceable(partUI.vo.getPk());
                partUI.refresh();
            } catch (ServerActionException ex) {
                ClientUtil.showException(partUI, ex);
            }
    	}
    });
    // Same confirm, delete and refresh sequence as above, applied to the part's material record.
    btnDeleteMaterial.addActionListener(new ActionListener() {
    	public void actionPerformed(ActionEvent e) {
    		int result = CommonUI.showWarningConfirm(PartUIGeneralPane.this, EngineeringUtil
                    .getString("PartUIGeneralPane.DeleteMaterail"), JOptionPane.YES_NO_OPTION);
            if (result != JOptionPane.YES_OPTION) {
                return;
            }

            try {
                // delete material
                EngServerActionManager.getInstance().deletePartMaterial(partUI.vo.getPk());
                partUI.refresh();
            } catch (ServerActionException ex) {
                ClientUtil.showException(partUI, ex);
            }
    	}
    });
    // After confirmation, creates a material record for this part on the server. The returned
    // material, kept final so the callback can use it, is opened in an update tab through the
    // client's refresh mechanism.
    btnNewMaterial.addActionListener(new ActionListener() {
    	public void actionPerformed(ActionEvent e) {
    		 int result = CommonUI.showWarningConfirm(PartUIGeneralPane.this, EngineeringUtil.getString("PartUIGeneralPane.AreyousuretoMakeMaterial"), JOptionPane.YES_NO_OPTION);
             if(result !=JOptionPane.YES_OPTION){return;}
             try{
               final PartMaterialVO material = EngServerActionManager.getInstance().addPartMaterial(partUI.vo.getPk());
               ClientUtil.invokeRefresh(btnNewMaterial,new RefreshAction(){
                 public void actionPerformed(){
                   ClientUI ui = MaterialActionManager.createUpdateUI(PartUIGeneralPane.this,material.getPk());
                   MainUI.getInstance().showTab(ui);
                 }
               });
             }catch(ServerActionException se){
               ClientUtil.showException(se);
             }
    	}
    });
    btnDwgDetail.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e){
          PartUIGeneralPane.this.btnDwgDetail_actionPerformed(e);
        }
    });
    // The hold row's detail button opens the part revision view, the same view the revision
    // handler uses.
    btnHoldDetail.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e){
          PartUIGeneralPane.this.btnRevisionDetail_actionPerformed(e);
        }
    });
    btnHasPicture.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e){
          showPartPictureUI();
        }
    });
    // Opens the buyer identified by the current part's buyer code.
    btnBuyerCodeDetail.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e){
          BuyerCodeActionManager.showBuyer(partUI,partUI.vo.getBuyerCode());
        }
    });
    salesDrawingPane.addActionListener(new ActionListener(){
       public void actionPerformed(ActionEvent e){
         clickSalesDrawingButton();
       }
    });
    saleablePane.addActionListener(new ActionListener(){
       public void actionPerformed(ActionEvent e){
          clickSaleableButton();
       }
    });

    // One button both deletes and undeletes; delete_part picks the direction from the part's
    // current flag.
    btnDeletePart.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
        delete_part();
      }
    });
  }

	/**
	 * Does nothing unless a part is loaded and its bill value is not empty (for example, a bill of
	 * "" ignores the click). The BOM key reuses the part's number and type.
	 */
	void btnBomDetail_actionPerformed(ActionEvent e) {
		PartVO vo = partUI.vo;
		if(vo!=null&&!vo.getBill().equalsIgnoreCase("")){
			BomActionManager.showBomDetail(this,new BillPK(vo.getPk().getPartNumber(),vo.getPk().getPartType()));
		}
	}

	/**
	 * Revision, drawing and traceable detail each open the matching view for the current part's
	 * primary key. These handlers read partUI.vo without a null check.
	 */
	void btnRevisionDetail_actionPerformed(ActionEvent e) {
    	PartActionManager.showPartRevision(partUI.vo.getPk());
	}
	void btnDwgDetail_actionPerformed(ActionEvent e) {
	  PartActionManager.showPartDrawing(partUI.vo.getPk());
	}

	void btnTraceDetail_actionPerformed(ActionEvent e) {
		  PartActionManager.showPartTraceable(this,partUI.vo.getPk());
	}

	/**
	 * Asks for confirmation, closes the part window, then opens a BOM update tab keyed by the
	 * part's number and type. A no answer returns before anything is closed.
	 */
	void makeBomAction(ActionEvent e) {
		int result = CommonUI.showWarningConfirm(this, EngineeringUtil.getString("PartUIGeneralPane.AreyousuretoMakeBOM"), JOptionPane.YES_NO_OPTION);
          if(result !=JOptionPane.YES_OPTION){return;}
          partUI.dispose();
          BillPK billPk = new BillPK(partUI.vo.getPk().getPartNumber(),partUI.vo.getPk().getPartType());
          ClientUI ui = BomActionManager.createUpdateUI(this,billPk,true);
          MainUI.getInstance().showTab(ui);
	}

	/**
	 * Same sequence as makeBomAction, but opens a traceable update tab keyed directly by the
	 * part's primary key, with the part window as parent.
	 */
	void makeTraceableAction(ActionEvent e) {
		int result = CommonUI.showWarningConfirm(this, EngineeringUtil.getString("PartUIGeneralPane.AreyousuretoMakeTraceable"), JOptionPane.YES_NO_OPTION);
          if(result !=JOptionPane.YES_OPTION){return;}
          partUI.dispose();
          ClientUI ui = TraceActionManager.createUpdateUI(partUI,partUI.vo.getPk(),true);
          MainUI.getInstance().showTab(ui);
	}

	/**
	 * With no part loaded, shows the no-large-picture message. Otherwise it runs a detail thread:
	 * queryFromServer downloads every picture for the part, and actionPerformed receives the
	 * result, showing a no-data message for null or opening a picture window titled with the part
	 * number.
	 */
	void showPartPictureUI(){
		if(partUI.vo!=null){
          new AbstractDetailThread(partUI) {
            public Object queryFromServer() throws ServerActionException {
              return EngServerActionManager.getInstance().downloadAllPartPictureByPk(PartActionManager.createAgent(partUI.vo.getPk()));
            }
            public void actionPerformed(Object vo) throws Exception {
              if (vo==null) {
                CommonUI.showNoData(parent);
              }
              else {
                // The result is copied into a typed Vector through a raw Collection, so an element
                // that is not a BB2Picture only fails later, when it is read as one.
                Vector<BB2Picture> pictures = new Vector<BB2Picture>((Collection)vo);
                String title = EngineeringUtil.getString("PartUIGeneralPane.PartPictureUI.Title", partUI.vo.getPk().getPartNumber());
                PartPictureUI ui = new PartPictureUI(partUI,title,pictures);
                ui.setVisible();
              }
            }
          }.execute();
		}else{
          CommonUI.showMessage(this, EngineeringUtil.getString("PartUIGeneralPane.NoLargePicture"));
		}
	}

	/**
	 * Toggles only the sales-drawing flag. Flags count as true only when they equal "Y" ignoring
	 * case. For example, saleable "y" and sales drawing "N" send (pk, true, true). The saleable
	 * flag goes back unchanged because the update call takes both flags.
	 */
	void clickSalesDrawingButton(){
      if(CommonUI.showWarningConfirm(this, EngineeringUtil.getString("PartUIGeneralPane.SuretochangeDWGsaleablestatus"), JOptionPane.YES_NO_OPTION) !=JOptionPane.YES_OPTION){return;}
      boolean currentSaleable = partUI.vo.getSaleable().equalsIgnoreCase("Y");
      boolean currentSalesDrawing = partUI.vo.getSalesDrawing().equalsIgnoreCase("Y");
      try{
        EngServerActionManager.getInstance().updateSaleableFlag(partUI.vo.getPk(),currentSaleable,!currentSalesDrawing);
        partUI.refresh();
      }catch(ServerActionException ex){
        ClientUtil.showException(this, ex);
      }
	}

	/**
	 * Mirror of clickSalesDrawingButton: the saleable flag is inverted and the sales-drawing flag
	 * is resent as read. For example, saleable "Y" and sales drawing "" send (pk, false, false).
	 */
	void clickSaleableButton(){
      if(CommonUI.showWarningConfirm(this, EngineeringUtil.getString("PartUIGeneralPane.Suretochangesaleablestatus"), JOptionPane.YES_NO_OPTION) !=JOptionPane.YES_OPTION){return;}
      boolean currentSaleable = partUI.vo.getSaleable().equalsIgnoreCase("Y");
      boolean currentSalesDrawing = partUI.vo.getSalesDrawing().equalsIgnoreCase("Y");
      try{
        EngServerActionManager.getInstance().updateSaleableFlag(partUI.vo.getPk(),!currentSaleable,currentSalesDrawing);
        partUI.refresh();
      }catch(ServerActionException ex){
        ClientUtil.showException(this, ex);
      }
	}

	/**
	 * Acts as a toggle. A part already marked deleted gets the undelete prompt and sends false,
	 * while any other part gets the delete prompt and sends true. A no answer returns before any
	 * server call, and a server error is shown without refreshing.
	 */
	void delete_part(){
      try{
        if(CommonUI.showWarningConfirm(this,(partUI.vo.isDeleted())?EngineeringUtil.getString("PartUIGeneralPane.UndeletePart"):EngineeringUtil.getString("PartUIGeneralPane.DeletePart"), JOptionPane.YES_NO_OPTION)!=JOptionPane.YES_OPTION){return;}
        EngServerActionManager.getInstance().updateDeletedFlag(partUI.vo.getPk(),!partUI.vo.isDeleted());
        partUI.refresh();
      }catch(ServerActionException e){
        ClientUtil.showException(this, e);
      }
	}

}
