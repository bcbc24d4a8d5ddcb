/*
 * Edits an existing part certificate and can attach a new document file to it. Choosing a file
 * reads its bytes into memory and fills the general pane's document length and name fields. On OK,
 * confirmAction lets the general pane check the fields, then builds a MiscDocAgent from the
 * certificate, sets the length, name and (if a file was read) the document bytes, sends it to the
 * server, opens the returned certificate and closes this window. The pdf and file fields are
 * written by the file button and read by confirmAction.
 */
package com.obriren.bb2.gui.quality.cert;

import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.PartCertificateVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.FileChooserManager;
import com.obriren.bb2.gui.swing.OpenFileButton;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

/**
 * 
 * <p>
 * Title: UpdateCertificateUI
 * </p>
 * 
 * <p>
 * Description: edits a PartCertificateVO, which is passed to the constructor,
 * and optionally uploads a new certificate document.
 * </p>
 * 
 */
public class UpdateCertificateUI extends ClientUI
{

  /**
   * The OK button does not close the window itself; confirmAction disposes it only after a
   * successful upload, so a failed check or server error leaves it open.
   */
  ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");
  
  JTextField txtFileName = new JTextField();
  
  OpenFileButton btnUploadFile = new OpenFileButton();
  
  private CertificateGeneralPane generalPane = new CertificateGeneralPane(true, false);  
  
  private PartCertificateVO vo = null;
  
  /**
   * Bytes of the chosen file; null when no file was chosen or reading failed, and only together
   * with file non-null is a document sent.
   */
  private byte[] pdf = null;
  
  private File file = null;

  /**
   * Create an instance of this dialog.
   */
  public UpdateCertificateUI(PartCertificateVO vo)
  {
    super();
    init();
    setTitle(QualityUtil.getString("UpdateCertificateUI.UpateCertificate"));
    ClientUtil.setupWindow(this);
    this.vo = vo;
    if(vo != null)
    {
      // Replaces the generic title set just above with one naming the certificate number.
      setTitle(QualityUtil.getString("UpdateCertificateUI.Title",vo.getCertificateNumber()));
      generalPane.setVO(vo);
    }
    ClientUtil.setupWindow(this);
    ClientUtil.setUpdateHighlightBorder(this);
  }

  private void init()
  {
    JPanel mainPane = new JPanel(new BorderLayout());
    mainPane.setBorder(BorderFactory.createEmptyBorder(0,10,0,10));
    JPanel uploadPane = new JPanel(new BorderLayout());
    this.add(mainPane);
    mainPane.add(generalPane);
    mainPane.add(uploadPane, BorderLayout.SOUTH);
    this.add(buttonPane,BorderLayout.SOUTH);
    uploadPane.add(new JLabel(QualityUtil.getString("UpdateCertificateUI.UploadCertificate")),BorderLayout.WEST);
    uploadPane.add(txtFileName);
    uploadPane.add(btnUploadFile,BorderLayout.EAST);
    btnUploadFile.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e)
      {
        btnUploadFile_actionPerformed(e);
      }
    });
    
    buttonPane.getOkButton().addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e)
      {
        confirmAction();
      }
    });
    
  }
  public void confirmAction()
  {
    ClientUtil.trimWindowTextFields(this);
    // The general pane reports whether its fields are acceptable; false stops here with the window
    // still open.
    boolean canLeave = generalPane.getVO();
    if(!canLeave) return;
    try
    {
      MiscDocAgent agent = CertificateActionManager.getAgentFromVO(vo);
      String txtLength = generalPane.txtDocLength.getText();
      int length = 0;
      // An empty field sends length 0; grouping commas are removed before parsing, so "1,234,567"
      // becomes 1234567.
      if(!ClientUtil.isNullObject(txtLength))
      {
        length = new Integer(txtLength.replaceAll(",", ""));
      }
      agent.setDocLength(length);
      // The document name sent is the bare certificate number, even though the name field shows it
      // with the file extension.
      agent.setDocName(vo.getCertificateNumber());
      // A document is attached only when a file was picked and its bytes were read; otherwise the
      // agent's control number is set to null instead.
      if(pdf != null && file != null)
      {
        agent.setExtension(ClientUtil.getFileExtension(file));
        agent.setDocument(pdf);
      }
      else 
        agent.setControlNumber(null);
      PartCertificateVO result = QualityServerActionManager.getInstance().uploadPartCertificate(agent);
      // Opens the certificate the server returned, looked up by its number, before closing this
      // editor.
      CertificateActionManager.showCertificate(this, result.getCertificateNumber());
      this.dispose();
    }
    catch (ServerActionException e)
    {
      ClientUtil.showException(this, e);
    }
  }

  void btnUploadFile_actionPerformed(ActionEvent e)
  {
    // Offers image, zip and PDF filters; a cancelled chooser yields null.
    file = FileChooserManager.getSelectedFile(this, new FileFilter[] {FileChooserManager.IMAGE_FILTER, FileChooserManager.ZIP_FILTER, FileChooserManager.PDF_FILTER});    
    if (file != null)
    {  
      txtFileName.setText(file.getAbsolutePath() + QualityUtil.getString("UpdateCertificateUI.size") + file.length() + QualityUtil.getString("UpdateCertificateUI.bytes"));
      // This length is what confirmAction later parses back out of the field.
      generalPane.txtDocLength.setText(Long.valueOf(file.length()));
      // The shown name is the certificate number, a dot, and the chosen file's extension.
      generalPane.txtDocName.setText(vo.getCertificateNumber()+"."+ClientUtil.getFileExtension(file));
      FileInputStream fin = null;
      try
      {
        fin = new FileInputStream(file);
        // The buffer is sized from available() and filled with one read before the stream is
        // closed.
        pdf = new byte[fin.available()];
        fin.read(pdf);
        fin.close();
      }
      catch (IOException ex)
      {
        // With the bytes cleared, confirmAction sends no document even though file is still set.
        pdf = null;
        ClientUtil.showException(this, ex);
      }         
    }
    else
    {
    	// A cancelled choice clears the bytes, and file is already null, so no document is sent.
    	pdf = null;
    }
  }

}
