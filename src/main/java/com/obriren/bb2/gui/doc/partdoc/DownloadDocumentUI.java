/*
 * Shows a part document's properties in a tabbed form and lets the user download it. The
 * constructor lays out label and field pairs in a TableLayout panel and adds a button bar with
 * help, close and a download button. setVO then fills the fields from an AllPartDocumentsVO and
 * sets the window title. The download button reads the vo field at click time, so it uses whatever
 * setVO last stored.
 */
package com.obriren.bb2.gui.doc.partdoc;

import com.obriren.bb2.common.AllPartDocumentsVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.doc.DocumentUtil;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.LanguageTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class DownloadDocumentUI extends ClientUI{

    private JTextField txtType;
    final JLabel label = new JLabel();
    final JTextField txtPartNum = new DisplayTextField();
    final LanguageTextField txtLanguage = new LanguageTextField();
    private JLabel lbLength = new JLabel(DocumentUtil.getString("DownloadDocumentUI.Length"));
    private JTextField txtLength =  new DisplayTextField();
    private JLabel lbExtension = new JLabel(DocumentUtil.getString("DownloadDocumentUI.Extension"));
    private JTextField txtExtension =  new DisplayTextField();
    private JLabel lbDescription = new JLabel(DocumentUtil.getString("DownloadDocumentUI.Description"));
    private JTextField txtDescription =  new DisplayTextField();
    /**
     * Stays null until setVO stores a record; the download listener passes whatever is here to
     * DocumentUtil.downloadDocument.
     */
    AllPartDocumentsVO vo=null;
    /**
     * The spec string "help|close" names the buttons the factory creates; the download button is
     * added later to its left-hand pane.
     */
    ButtonPane windowButtonPane=ButtonPaneFactory.createButtonPane("help|close");
    public DownloadDocumentUI(){
        JTabbedPane tabbedPane = new JTabbedPane();
        tabbedPane.setBorder(new EmptyBorder(10, 10, 0, 10));
        add(tabbedPane);
        txtLanguage.setEditable(false);

        JPanel center = new JPanel();
        tabbedPane.addTab(DocumentUtil.getString("DownloadDocumentUI.General"), null, center, null);
        center.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // Labels and fields are added in pairs, label first; keep that order when adding rows.
        center.setLayout(new TableLayout());

        label.setText(DocumentUtil.getString("DownloadDocumentUI.Part"));
        center.add(label);
        center.add(txtPartNum);

        JLabel languageLabel = new JLabel();
        center.add(languageLabel);
        languageLabel.setText(DocumentUtil.getString("DownloadDocumentUI.Language"));
        center.add(txtLanguage);

        JLabel typeLabel = new JLabel();
        typeLabel.setText(DocumentUtil.getString("DownloadDocumentUI.Type"));
        center.add(typeLabel);


        txtType = new DisplayTextField();
        center.add(txtType);

        center.add(lbLength);
        center.add(txtLength);

        center.add(lbExtension);
        center.add(txtExtension);
        center.add(lbDescription);
        center.add(txtDescription);
        BB2UIButton btnDown = new BB2UIButton();
        btnDown.setText(DocumentUtil.getString("DownloadDocumentUI.DownDocument"));
        btnDown.setIcon(IconStore.DOWNLOAD_ICON);
        windowButtonPane.getLeftButtonPane().add(btnDown);
        this.add(windowButtonPane, BorderLayout.SOUTH);
        
        btnDown.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                DocumentUtil.downloadDocument(DownloadDocumentUI.this, vo);
            }
        });
        ClientUtil.setupWindow(this);
    }

    /**
     * A null vo is stored but changes nothing on screen: the title and fields keep their previous
     * text.
     */
    public void setVO(AllPartDocumentsVO vo) {
        this.vo = vo;
        if(vo!=null){
            this.setTitle(this.vo.getPk().getPartNumber() + " "+DocumentUtil.getString("DownloadDocumentUI.Properties"));
            txtPartNum.setText(this.vo.getPk().getPartNumber());
            txtType.setText(vo.getPk().getDocumentType());
            txtLanguage.setText(this.vo.getPk().getLanguage());
            txtExtension.setText(vo.getExtension());
            // The byte length is formatted through ClientUtil.getNumberString rather than shown as
            // a raw number.
            txtLength.setText(ClientUtil.getNumberString(vo.getDocumentLengthByte()));
            txtDescription.setText(vo.getDescription());
        }
    }
}
