package com.obriren.bb2.gui.company.homepage;

import com.obriren.bb2.common.AllPartDocumentsPK;
import com.obriren.bb2.common.AllPartDocumentsVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.doc.DocumentUtil;
import com.obriren.bb2.gui.server.DocumentServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;

import java.awt.Color;
import java.awt.Component;

/**
 * This class is used for company homepage viewer. To show a document node. <br>
 * This class can hold a url or a Document (downloadable from BB2 database, the document will be opened when click it). <br>
 */
public class DocumentNode extends AbstractDocumentNode {

	private LinkType linkType = LinkType.TYPE_WEB_LINK;
	private String url = null;
	private AllPartDocumentsPK documentPK = null;
	private String documentDescription = null;

	public DocumentNode() {
		super();
	}

	//id is a unique identifier
	public DocumentNode(Object id) {
		super(id);
	}

	/**
	 * Open url.
	 * @param parent
	 * @throws Exception
	 */
	public void openURL(final Component parent) throws Exception {
		// A web link with a blank or null URL opens nothing and turns the underline off instead. A
		// document link with no key does nothing.
		if(linkType == LinkType.TYPE_WEB_LINK) {
			if (url==null || "".equalsIgnoreCase(url.trim())) { //$NON-NLS-1$
				this.putLabelUnderline(false);
			} else {
				ClientUtil.openHttpUrl(parent, url);
			}
		} else if (linkType == LinkType.TYPE_DOCUMENT) {
			if (documentPK == null) {
				return;
			}
			// The document record is fetched from the server through the detail thread and then
			// downloaded. Documents with a "zip" extension, compared case-insensitively, use the
			// inside-zip download path.
			AbstractDetailThread detailThread = new AbstractDetailThread(parent, false) {
				@Override
				public void actionPerformed(Object vo) throws Exception {
					AllPartDocumentsVO docVo = (AllPartDocumentsVO)vo;
					if (docVo != null) {
						if (docVo.getExtension() != null && "zip".equalsIgnoreCase(docVo.getExtension())) { //$NON-NLS-1$
							//It is a inside zip document
							DocumentUtil.downloadInsideZipDocument(parent, docVo);
						} else {
							DocumentUtil.downloadDocument(parent, docVo);
						}
					} else {
						CommonUI.showNoData(parent);
					}
				}
				@Override
				public Object queryFromServer() throws ServerActionException {
					AllPartDocumentsVO docVo = DocumentServerActionManager.getInstance().getPartDocumentInfo(documentPK);
					return docVo;
				}
			};
			detailThread.execute();
		}
	}

	// Set this label show underline when get focus or get mouse-over with changing to other label color.
	@Override
	protected void getLabelUnderline() {
		//documentName+url
		if (this.getName() != null && (url != null && !"".equalsIgnoreCase(url.trim()))) { //$NON-NLS-1$
			this.putLabelUnderline(super.isFocused() || super.isEditable());
			//documentPK
		} else if (this.getName() != null && documentPK != null) { 
			this.putLabelUnderline(super.isFocused() || super.isEditable());
		} else {
			this.putLabelUnderline(false);
		}
	}

	@Override
	protected void getOnLabelColor() {
		Color oldLabelColor = (Color)this.getClientProperty("oldLabelColor"); //$NON-NLS-1$
		Color oldUnderlineColor = (Color)this.getClientProperty("oldLabelUnderlineColor"); //$NON-NLS-1$
		// The original colours must already be stored as client properties; until both exist
		// nothing changes, so there is always something to restore.
		if (oldLabelColor == null || oldUnderlineColor == null) {
			return;
		}
		// Focus turns the label and underline red only when a URL or document key is set. Losing
		// focus restores the stored colours for every node.
		if (super.isFocused()) {
			// documentName+URL
			if (!((url == null || "".equalsIgnoreCase(url.trim()) )&& documentPK == null)) {//$NON-NLS-1$
				putLabelColor(Color.red);
				putLabelUnderlineColor(Color.red);
			}
		} else {
			putLabelColor(oldLabelColor);
			putLabelUnderlineColor(oldUnderlineColor);
		}
	}

	public String getURL() {
		return url;
	}

	public void setURL(String url) {
		this.url = url;
	}

	public LinkType getLinkType() {
		return linkType;
	}

	public AllPartDocumentsPK getDocumentPK() {
		return documentPK;
	}

	public String getDocumentDescription() {
		return documentDescription;
	}

	public void setLinkType(LinkType linkType) {
		this.linkType = linkType;
	}

	public void setDocumentPK(AllPartDocumentsPK documentPK) {
		this.documentPK = documentPK;
	}

	public void setDocumentDescription(String documentDescription) {
		this.documentDescription = documentDescription;
	}

}
