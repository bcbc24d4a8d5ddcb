/*
 * Shows one part certificate in a read-only detail window, with buttons to edit it, add a new
 * certificate and add serial numbers to it, plus print support. setVO stores the certificate, puts
 * its number in the lookup field and fills the general pane. retrieveVO fetches a certificate by
 * number from the server and replaces the held one only when found, and getLookUpPK passes the
 * lookup text through unchanged as that number. For printing, getConcretSettingPane creates the
 * settings pane that getConcretGenerator later hands to the generator, so the pane must be
 * requested first.
 */
package com.obriren.bb2.gui.quality.cert;

import com.obriren.bb2.common.PartCertificateVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.quality.serial.AddSerialNumberPane;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * 
 * <p>
 * Title: CertificateUI
 * </p>
 * 
 * <p>
 * Description: Client UI for 出厂合格证Display
 * </p>
 * 
 */
public class CertificateUI extends ClientUI implements DetailUI,PrintableDetailUI
{

  /**
   * Built with both flags false, whereas the edit window builds the same pane with the first flag
   * true.
   */
  private CertificateGeneralPane generalPane = new CertificateGeneralPane(false, false);

  private ButtonPane windowButtonPane = ButtonPaneFactory.createStandardDetailUIButtonPane(this);

  /**
   * Null until getConcretSettingPane runs; the print generator receives whatever pane that call
   * last created.
   */
  private CertificatePrintSettingPane printSettingPane = null;
  
  private AddButton btnAddSerial = new AddButton();

  /**
   * Certificate currently shown; set by setVO or replaced by a successful retrieveVO, and read by
   * the update and add-serial listeners at click time.
   */
  PartCertificateVO vo = null;

  /**
   * Create an instance
   */
  public CertificateUI()
  {
    super();
    generalPane.setBorder(ClientUtil.createGeneralTitleBorder());

    JPanel mainPane = new JPanel(new BorderLayout());
    mainPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
    mainPane.add(generalPane);
    add(mainPane);
    add(windowButtonPane, BorderLayout.SOUTH);

    windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e)
      {
        // Hands only the certificate number of the shown VO to the edit window, so a certificate
        // must have been set before the update button is used.
        CertificateActionManager.showCertificateEditUI(CertificateUI.this, vo.getCertificateNumber());
      }
    });

    windowButtonPane.getAddButton().setText(QualityUtil.getString("CertificateUI.AddCertificate"));
    windowButtonPane.getAddButton().addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e)
      {
        // A new certificate does not depend on the one shown; the add dialog opens as its own tab
        // in the main window.
        ClientUI ui = AddUI.createAddDialog(new AddCertificatePane(), QualityUtil.getString("CertificateUI.AddCertificate"));
        MainUI.getInstance().showTab(ui);
      }
    });
    
    windowButtonPane.getLeftButtonPane().add(btnAddSerial);

    btnAddSerial.setText(QualityUtil.getString("CertificateUI.AddSerial"));
    btnAddSerial.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e)
      {
        // The serial-number pane receives the certificate held at the moment of the click, so
        // serials attach to the one currently displayed.
        ClientUI ui = AddUI.createAddDialog(new AddSerialNumberPane(vo),QualityUtil.getString("CertificateUI.AddSerial"));
        MainUI.getInstance().showTab(ui);
      }
    });
  }

  @Override
  public PrintSettingPane getConcretSettingPane()
  {
    // Each call builds a fresh pane and overwrites the field, so a later generator uses the newest
    // settings.
    printSettingPane = new CertificatePrintSettingPane(this);
    return printSettingPane;
  }

  @Override
  public TemplateGenerator getConcretGenerator()
  {
    // If getConcretSettingPane has not run yet, the generator is given null.
    return new CertificatePrintGenerator(printSettingPane);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.obriren.bb2.gui.base.DetailUI#retrieveVO(java.lang.Object)
   */
  public Object retrieveVO(Object key) throws ServerActionException
  {
    String pk = null;
    // A null key means reload the shown certificate by its own number; otherwise the key is the
    // String from getLookUpPK, e.g. lookup text "C-001" is fetched as "C-001".
    if (key == null)
      pk = vo.getCertificateNumber();
    else
      pk = (String) key;
    PartCertificateVO tempvo = QualityServerActionManager.getInstance().getPartCertificateByCertificateNumber(pk);
    // When nothing matches, the current certificate is kept and null is returned, leaving the
    // display unchanged.
    if (tempvo != null)
    {
      vo = tempvo;
      return vo;
    }
    return null;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.obriren.bb2.gui.base.DetailUI#getLookUpPK(java.lang.String)
   */
  public Object getLookUpPK(String text)
  {
    return text;
  }

  /**
   * Set PartCertificateVO for this UI
   * 
   * @param vo
   */
  public void setVO(PartCertificateVO vo)
  {
    this.vo = vo;
    // A null certificate leaves the lookup text, title and fields as they were, but the window is
    // still set up.
    if (vo != null)
    {
      windowButtonPane.getLookUpPane().setLookupText(vo.getCertificateNumber());
      setTitle(QualityUtil.getString("CertificateUI.Title"));
      generalPane.setVO(vo);
    }
    WindowUtil.setupWindow(this);
  }
}
