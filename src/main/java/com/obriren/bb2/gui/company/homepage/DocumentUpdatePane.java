package com.obriren.bb2.gui.company.homepage;

import com.obriren.bb2.common.AllPartDocumentsPK;
import com.obriren.bb2.common.AllPartDocumentsVO;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.doc.DocumentUtil;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import twaver.Element;

public class DocumentUpdatePane extends JPanel {
	
	private DisplayTextField                txtLanguage = new DisplayTextField();
	private DisplayTextField                txtRevision = new DisplayTextField();
	private DisplayTextField           txtURLBrowse = new DisplayTextField();
	
	private DisplayTextField                   txtDocumentDescription = 
		new DisplayTextField();
	
	private BrowserButton           btnPickDoc = 
		new BrowserButton(IconStore.PICK_PN_ICON);
	
	private DisplayTextField                txtDocumentType = new DisplayTextField();

	private AllPartDocumentsPK pk = null;
	
	private HomepageEditNetwork network  = null;
	/**
	 * True only while setAllPartDocumentsPK fills the fields, so the document events fired by
	 * those setText calls do not write back to the selected node.
	 */
	private boolean                                 adjusting = false;
	
	
	/**
	 * Document panel creation and initialisation
	 * @param network HomepageEditNetwork
	 */
	public DocumentUpdatePane(HomepageEditNetwork network) {
		this.network = network;
		// table layout sizes: -2.0 = preferred, -1.0 = fill
		double[] rows = { -2.0,
				-2.0, 
				};
		// Nine columns hold label/field pairs for document, type, language and revision, with the
		// pick button in column 2; the second row's description spans columns 0 to 8.
		double[] columns = {-2.0,
				-1.0,
				-2.0,
				-2.0,
				-1.0,
				-2.0,
				-1.0,
				-2.0,
				-1.0};

		TableLayoutEx layout = new TableLayoutEx(columns, rows);
		setLayout(layout);

		add(new JLabel(CompanySettingsUtil.getString(
			"DocumentUpdatePane.Document")),"0,0");
		add(txtURLBrowse,"1,0");
		add(btnPickDoc,"2,0");
		add(new JLabel(CompanySettingsUtil.getString(
			"DocumentUpdatePane.Type")),"3,0");
		add(txtDocumentType,"4,0");
		add(new JLabel(CompanySettingsUtil.getString(
			"DocumentUpdatePane.Language")),"5,0");
		add(txtLanguage,"6,0");
		add(new JLabel(CompanySettingsUtil.getString(
			"DocumentUpdatePane.Revision")),"7,0");
		add(txtRevision,"8,0");
		add(txtDocumentDescription,"0,1,8,1");		
		
		txtDocumentType.setHorizontalAlignment(SwingConstants.CENTER);
		txtLanguage.setHorizontalAlignment(SwingConstants.CENTER);
		txtRevision.setHorizontalAlignment(SwingConstants.CENTER);
		txtURLBrowse.setHorizontalAlignment(SwingConstants.CENTER);
		btnPickDoc.setToolTipText(
			CompanySettingsUtil.getString("DocumentUpdatePane.ClickTip"));

		//setup defaults
		this.txtRevision.setColumns(3);
		this.txtURLBrowse.setColumns(10);
		

		btnPickDoc.addActionListener(new ActionListener() { 
			public void actionPerformed(ActionEvent e) { 
				// When nothing comes back, pk is cleared but the text fields keep their old text.
				AllPartDocumentsVO vo = DocumentUtil.pickDocument(DocumentUpdatePane.this);
				if (vo != null) {
				    txtURLBrowse.setText(vo.getPk().getPartNumber());
				    txtDocumentType.setText(vo.getPk().getDocumentType());
				    txtLanguage.setText(vo.getPk().getLanguage());
				    txtRevision.setText(vo.getPk().getDocVersion());
				    txtDocumentDescription.setText(vo.getDescription());
				    DocumentUpdatePane.this.revalidate();
				    // The setText calls above have already fired the listeners with the old pk, so
				    // the explicit updateDocumentPK below is what pushes the new key and the new
				    // description.
				    pk =vo.getPk();
				}else{
					pk = null;
				}
				updateDocumentPK();
			}
		});
		
		DocumentListener documentListener = new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
            	updateDocumentPK();
            }
            public void removeUpdate(DocumentEvent e) {
            	updateDocumentPK();
            }
            public void changedUpdate(DocumentEvent e) {
            	updateDocumentPK();
            }
        };
		
        // The description field has no listener, so editing only the description does not reach
        // the node until a key field changes.
        txtURLBrowse.getDocument().addDocumentListener(documentListener);
        txtRevision.getDocument().addDocumentListener(documentListener);
        txtDocumentType.getDocument().addDocumentListener(documentListener);
        txtLanguage.getDocument().addDocumentListener(documentListener);
	}
	
	/**
	 * Clear all text fields
	 */
	public void clearAllTextField(){
		this.txtDocumentDescription.setText("");
		this.txtDocumentType.setText("");
		this.txtLanguage.setText("");
		this.txtRevision.setText("");
		this.txtURLBrowse.setText("");
	}
	
	private void updateDocumentPK(){
		if(!adjusting)
		{
			// Only the last selected element is updated; element types other than the two below
			// are ignored.
			Element element = network.getDataBox().getSelectionModel().lastElement();
			if(element instanceof DocumentNode){
				DocumentNode node = (DocumentNode)element;
				// The node gets the stored pk, not a key built from the text fields, so typing in
				// a key field re-sends the same key together with the current description.
				node.setDocumentPK(getAllPartDocumentsPK());
				node.setDocumentDescription(txtDocumentDescription.getText());
			}
			else if(element instanceof GroupNode){
				setUrl(); //for new document
			}
		}
	}

	public void setUrl() {
		GroupNodeAttachmentContentLabel label = 
			(GroupNodeAttachmentContentLabel)network.getClientProperty(
				GroupNodeAttachmentContentLabel.FLAG);
		if(label!=null){
			String split = GroupNodeAttachmentContentLabel.DOC_SPLIT;
			StringBuilder url = new StringBuilder("doc://");
			url.append(txtURLBrowse.getText()).append(split);
			url.append(txtDocumentType.getText()).append(split);
			url.append(txtLanguage.getText()).append(split);
			url.append(txtRevision.getText()).append(split);
			url.append(txtDocumentDescription.getText());
			label.setUrl(url.toString());
		}
	}
	
	public AllPartDocumentsPK getAllPartDocumentsPK() {
		return pk;
	}

	public void setAllPartDocumentsPK(
		AllPartDocumentsPK pk , String partDescription) {
		adjusting = true;
		this.pk = pk;
		// A null key clears all five fields, the description included.
		if(pk==null){
			clearAllTextField();
		}else{
			this.txtDocumentDescription.setText(partDescription);
			this.txtDocumentType.setText(pk.getDocumentType());
			this.txtLanguage.setText(pk.getLanguage());
			this.txtRevision.setText(pk.getDocVersion());
			this.txtURLBrowse.setText(pk.getPartNumber());
		}
		adjusting = false;
	}
	
	public JButton getPickDocumentButton() {
		return btnPickDoc;
	}
}
