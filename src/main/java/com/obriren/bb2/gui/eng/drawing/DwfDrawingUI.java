/*
 * Shows one part drawing record in a tabbed window: setVO copies a PartDwfWithPartInfoResult into
 * read-only fields, an image label and the window title, and keeps the record in vo for later
 * actions. The open button passes vo to DwfDrawingActionManager for download, and the add button
 * opens an UploadDwfUI tab. retrieveVO fetches a record from the server using the language, part
 * from and part type of the current vo. setVO must therefore have run before retrieveVO,
 * getOrderID or the open button. For printing, getConcretSettingPane must be called before
 * getConcretGenerator, because the generator is built from the pane it stores.
 */
package com.obriren.bb2.gui.eng.drawing;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartDwfPK;
import com.obriren.bb2.common.PartDwfWithPartInfoResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.base.NoticeableUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.browserpane.RevisionBrowserPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class DwfDrawingUI extends ClientUI 
  implements DetailUI, PrintableDetailUI, NoticeableUI {
  BorderLayout borderLayout1 = new BorderLayout();

  JPanel mainPane = new JPanel();
  ButtonPane buttonPane=ButtonPaneFactory.createButtonPane("help,print,refresh,notice,add,lookup|close");
  TableLayout mainPaneLayout = new TableLayout(true);
  JLabel jLabel3 = new JLabel();
  BorderLayout borderLayout4 = new BorderLayout();
  JLabel jLabel1 = new JLabel();
  PartPKPane partPkPane = new PartPKPane();
  JLabel jLabel4 = new JLabel();
  JLabel jLabel5 = new JLabel();
  JTextField txtLanguage = new DisplayTextField();
  JTextField txtLastUser = new DisplayTextField();
  JLabel jLabel6 = new JLabel();
  JTextField txtExtension = new DisplayTextField();
  JLabel jLabel7 = new JLabel();
  JScrollPane jScrollPane1 = new JScrollPane();
  JTextArea txtDescription = new JTextArea();
  JLabel jLabel8 = new JLabel();
  JTextField txtLastChangeDate = new DisplayTextField();
  BB2UIButton btnOpen = new BB2UIButton();

  /**
   * Current record, null until setVO is given a non-null value; every method that reads it assumes
   * it is set.
   */
  PartDwfWithPartInfoResult vo = null;
  JTabbedPane jTabbedPane1 = new JTabbedPane();
  JTextField txtRevision = new DisplayTextField();
  JLabel lbPartRev = new JLabel();
  RevisionBrowserPane txtPartRev = new RevisionBrowserPane();
  /**
   * The default backgrounds are captured at construction so that setVO can restore them after a
   * revision mismatch painted the fields red.
   */
  Color revisionBackground = txtRevision.getBackground();
  Color partRevBackground = txtPartRev.getTextField().getBackground();
  JLabel lbLength= new JLabel();
  DisplayTextField txtLength=new DisplayTextField();
  File selectedFile = null;
  /**
   * Set only by getConcretSettingPane and read by getConcretGenerator, which ties the order of
   * those two calls.
   */
  DwfUIPrintSettingPane settingPane;
  JLabel lbImage=new JLabel();
  JPanel generalPane=new JPanel();
  public DwfDrawingUI() {
    init();
    ClientUtil.setupWindow(this);
  }

  /**
   * The key is cast to String and used as the part number, while the other key parts come from the
   * current vo, so setVO must have run first. A null key reloads the current record. For example,
   * with a vo for part "P1" and a key "P2", this fetches P2 with P1's language, part type and part
   * from.
   */
  public Object retrieveVO(Object key) throws ServerActionException { 
    PartDwfPK dwfPK=new PartDwfPK();
    dwfPK.setLanguage(vo.getLanguage());
    dwfPK.setPartFrom(vo.getPartFrom());
    dwfPK.setPartType(vo.getPartType());
    if(key!=null){
      dwfPK.setPartNumber((String)key);
    }else{
      dwfPK.setPartNumber(vo.getPartNumber());
    }
    return EngServerActionManager.getInstance().
        getPartDwfWithPartInfoResult(dwfPK);
  }

  /**
   * The text is returned unchanged, which matches the String cast in retrieveVO.
   */
  public Object getLookUpPK(String text) {
    return text;
  }

  public void setVO(PartDwfWithPartInfoResult vo) {
    // A null record is ignored, so the previous record stays on screen.
    if(vo==null)return;
    this.vo=vo;
    String pn=vo.getPartNumber();
    String pa=vo.getPartType();
    String title=EngineeringUtil.getString(
        "DwfUI.Title",new String[]{pn,pa});
    this.setTitle(title);
    BB2Part part=new BB2Part(vo.getPartNumber(),vo.getPartType(),vo.getPartFrom());
    partPkPane.setBB2Part(part);
    // The part's own revision goes into txtPartRev; its text is compared below with the drawing
    // revision.
    txtPartRev.setBB2Part(part, vo.getPartRevision());
    txtLanguage.setText(vo.getLanguage());
    txtRevision.setText(vo.getRevision());
    txtLastUser.setText(vo.getLastChangeUser());
    txtLastChangeDate.setText(ClientUtil.getTimeLocalString(vo.getLastChangeDate()));
    // getDwfExtension must be non-null here, because toUpperCase is called on it.
    txtExtension.setText(vo.getDwfExtension().toUpperCase());   
    txtLength.setText(Long.valueOf(vo.getDwfLength()));
    txtLength.setHorizontalAlignment(JTextField.LEFT);
    txtDescription.setText(vo.getPartDescription());

    // Both texts are trimmed before the comparison. So part revision "B" against drawing revision
    // "A" paints both fields red with tooltips, while "A" against "A " counts as equal and
    // restores the saved backgrounds.
    if(!txtPartRev.getText().trim().equals(txtRevision.getText().trim())){
      txtRevision.setBackground(Color.RED);
      txtRevision.setToolTipText(
        EngineeringUtil.getString("DwfDrawingUI.notthesamewithPart"));
      txtPartRev.getTextField().setBackground(Color.RED);
      txtPartRev.getTextField().setToolTipText(
        EngineeringUtil.getString("DwfDrawingUI.notthesamewithRevision"));
    }else{
      txtRevision.setBackground(revisionBackground);
      txtPartRev.getTextField().setBackground(partRevBackground);
    }
    // A null picture clears the icon, so a previous drawing's image does not remain.
    if (vo.getPicture() != null) {
      lbImage.setIcon(vo.getPicture());
    } else {
      lbImage.setIcon(null);
    }
  }
  /**
   * Builds the layout once: a button bar at the bottom and a tab holding the image at the west
   * with the field grid beside it. The grid is filled as label, field pairs.
   */
  private void init() {
    this.setLayout(borderLayout1);
    mainPane.setLayout(mainPaneLayout);
    mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    this.setTitle(EngineeringUtil.getString("DwfUI.Title"));
    jLabel1.setText(EngineeringUtil.getString("DwfUI.PartNumber"));
    jLabel3.setText(EngineeringUtil.getString("DwfUI.Language"));
    jLabel4.setText(EngineeringUtil.getString("DwfUI.Revision"));
    jLabel5.setText(EngineeringUtil.getString("DwfUI.LastUser"));
    jLabel6.setText(EngineeringUtil.getString("DwfUI.LastChangeDate"));
    jLabel7.setText(EngineeringUtil.getString("DwfUI.PartDescription"));
    jLabel8.setText(EngineeringUtil.getString("DwfUI.Extension"));
    lbPartRev.setText(EngineeringUtil.getString("DwfUI.PartRev"));
    lbLength.setText(EngineeringUtil.getString("DwfUI.Length"));
    txtDescription.setEditable(false);
    txtDescription.setLineWrap(true);
    txtDescription.setRows(3);
    btnOpen.setText(EngineeringUtil.getString("DwfUI.Open"));
    btnOpen.setIcon(IconStore.DOWNLOAD_ICON);
    // actionPerformed cannot throw the checked ServerActionException, so the listener catches it
    // and shows it with ClientUtil.showException.
    btnOpen.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
        try{
          btnOpen_actionPerformed(e);
        }catch(ServerActionException e1){
          ClientUtil.showException(e1);
        }
      }
    });
    this.add(buttonPane, BorderLayout.SOUTH);
    buttonPane.getLeftButtonPane().add(btnOpen, null);
    this.add(jTabbedPane1,  BorderLayout.CENTER);
    mainPane.add(jLabel1, null);
    mainPane.add(partPkPane, null);
    mainPane.add(lbPartRev);
    mainPane.add(txtPartRev);
    mainPane.add(jLabel3);
    mainPane.add(txtLanguage);
    mainPane.add(jLabel4, null);
    mainPane.add(txtRevision, null);
    mainPane.add(jLabel5, null);
    mainPane.add(txtLastUser, null);
    mainPane.add(jLabel6, null);
    mainPane.add(txtLastChangeDate, null);
    mainPane.add(jLabel8, null);
    mainPane.add(txtExtension, null);
    mainPane.add(lbLength);
    mainPane.add(txtLength);
    mainPane.add(jLabel7, null);
    mainPane.add(jScrollPane1, null);
    generalPane.setLayout(new BorderLayout());
    generalPane.add(this.lbImage, BorderLayout.WEST);
    generalPane.add(mainPane,BorderLayout.CENTER);
    // The description area is placed inside the scroll pane's viewport, so long text scrolls
    // within its three visible rows.
    jScrollPane1.getViewport().add(txtDescription, null);
    jTabbedPane1.add(generalPane,EngineeringUtil.getString("DwfUI.General"));
    // Add opens a new upload screen as a main tab; it does not use the current record.
    buttonPane.getAddButton().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        MainUI.getInstance().showTab(new UploadDwfUI());
      }
    });
  }

  void btnOpen_actionPerformed(ActionEvent e) throws ServerActionException {
    DwfDrawingActionManager.downLoadDwf(this, vo);
  }

  /**
   * Uses the pane stored by getConcretSettingPane. The generator constructor calls getData on that
   * pane, so it must not be null.
   */
  public TemplateGenerator getConcretGenerator() {
    return new DwfUIPrintGenerator(settingPane);
  }

  public PrintSettingPane getConcretSettingPane() {
    // A new setting pane is created on each call and replaces the stored one, so the next
    // generator reads from this pane.
    this.settingPane=new DwfUIPrintSettingPane(this);
    return settingPane;
  }

  public String getModuelType() {
     return null;
  }

  public String getOrderDisplayName() {
    return EngineeringUtil.getString("DwfDrawingUI.MFGDrawing");
  }

  /**
   * The ID is the fixed prefix followed by number, type and from, separated by commas. For
   * example, part "P100", type "M" and from "F" give "{rendererForDwf}P100,M,F".
   */
  public String getOrderID() {
    String id="{rendererForDwf}"+vo.getPartNumber()+","+vo.getPartType()+","+vo.getPartFrom();
	  return id;
  }

}
