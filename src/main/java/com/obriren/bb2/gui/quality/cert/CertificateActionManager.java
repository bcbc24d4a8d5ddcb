/*
 * Handles the certificate list: each selected row (a PartCertificateListResult) is turned into a
 * detail, edit or delete action by reloading the full certificate from the quality server by its
 * certificate number. Static helpers let other panes open a certificate's view or edit tab, fetch
 * a page of certificate descriptions, and convert a PartCertificateVO into the MiscDocAgent that
 * the server upload and delete calls take. Server errors are shown to the user and become a null
 * or empty result, except in deleteVO, which lets them propagate.
 */
package com.obriren.bb2.gui.quality.cert;

import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.PartCertificateListResult;
import com.obriren.bb2.common.PartCertificateVO;
import com.obriren.bb2.common.SerialNumberPK;
import com.obriren.bb2.common.SerialNumberResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.quality.serial.SerialNumberUI;
import com.obriren.bb2.gui.server.QualityServerActionManager;

import java.awt.Component;
import java.util.Collection;

public class CertificateActionManager extends AbstractActionManager {

	public CertificateActionManager(AbstractListUI ui) {
		super(ui);
	}

	/**
	 * Serial-number entries appear in the same list. A row whose description is "SERIAL NUMBER"
	 * (any case) opens a SerialNumberUI keyed by company name and certificate number, and every
	 * other row opens a CertificateUI.
	 */
	public ClientUI getDetailUI(Object o) {
		PartCertificateListResult infoVO = (PartCertificateListResult) o;

		try {
			/*
			 * Serial numbers are listed among the certificates
			 */
			if (!"SERIAL NUMBER".equalsIgnoreCase(infoVO
					.getCertificateDescription())) {
				PartCertificateVO vo = QualityServerActionManager
						.getInstance().getPartCertificateByCertificateNumber(
								infoVO.getCertificateNumber());
				CertificateUI ui = new CertificateUI();
				ui.setVO(vo);
				return ui;
			} else {
				SerialNumberUI ui = new SerialNumberUI();
				SerialNumberResult result = QualityServerActionManager
						.getInstance().getSerialNumberResult(
								new SerialNumberPK(infoVO.getCompanyName(),
										infoVO.getCertificateNumber()));
				// With no serial-number record, a no-data message is shown and null is returned,
				// so no view opens.
				if (result == null) {
					CommonUI.showNoData(ui);
					return null;
				}
				ui.setVO(result);
				return ui;
			}
		} catch (Exception e) {
			// Any failure while loading is shown to the user and yields null instead of a view.
			ClientUtil.showException(e);
			return null;
		}
	}

	public ClientUI getAddUI() {
		return AddUI.createAddDialog(new AddCertificatePane(), QualityUtil
				.getString("AddCertificateUI.Title"));
	}

	/**
	 * Only ServerActionException is caught here, so other exceptions, such as a failed cast of the
	 * row, reach the caller.
	 */
	protected ClientUI getEditUI(Object o) {
		try {
			PartCertificateListResult vo = (PartCertificateListResult) o;
			PartCertificateVO cert = QualityServerActionManager.getInstance()
					.getPartCertificateByCertificateNumber(
							vo.getCertificateNumber());
			return new UpdateCertificateUI(cert);
		} catch (ServerActionException se) {
			ClientUtil.showException(se);
			return null;
		}
	}

	/**
	 * The full certificate is reloaded so that the delete agent carries all its fields, including
	 * the control number. Server errors propagate to the caller.
	 */
	protected void deleteVO(Object o) throws ServerActionException {
		PartCertificateListResult result = (PartCertificateListResult) o;
		PartCertificateVO vo = QualityServerActionManager.getInstance()
				.getPartCertificateByCertificateNumber(
						result.getCertificateNumber());
		QualityServerActionManager.getInstance().deletePartCertificate(
				getAgentFromVO(vo));
	}

	protected boolean isDeletable() {
		return true;
	}

	/**
	 * The paging arguments are passed through unchanged. Null is returned after the error has been
	 * shown.
	 */
	public static Collection getCertificateDescriptions(int firstIndex,
			int maxLength) {
		try {
			return QualityServerActionManager.getInstance()
					.findCertificateDescs(firstIndex, maxLength);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			return null;
		}
	}

	public static void showCertificate(Component parent, String certNumber) {
		try {
			PartCertificateVO vo = QualityServerActionManager.getInstance()
					.getPartCertificateByCertificateNumber(certNumber);
			CertificateUI ui = new CertificateUI();
			ui.setVO(vo);
			MainUI.getInstance().showTab(ui);
		} catch (Exception e) {
			ClientUtil.showException(e);
		}
	}

	/**
	 * Unlike showCertificate, this method catches only ServerActionException.
	 */
	public static void showCertificateEditUI(Component parent, String certNumber) {
		try {
			PartCertificateVO vo = QualityServerActionManager.getInstance()
					.getPartCertificateByCertificateNumber(certNumber);
			UpdateCertificateUI ui = new UpdateCertificateUI(vo);
			MainUI.getInstance().showTab(ui);
		} catch (ServerActionException se) {
			ClientUtil.showException(se);
		}
	}

	/**
	 * The certificate number fills both the order number and the document name. The agent also
	 * carries this machine's hardware and local IP addresses.
	 */
	public static MiscDocAgent getAgentFromVO(PartCertificateVO vo) {
		MiscDocAgent agent = new MiscDocAgent();
		// A null ii is kept as a null control number rather than being unboxed.
		agent.setControlNumber(vo.getIi()==null?null:vo.getIi().longValue());
		agent.setDocDescription(vo.getCertificateDescription());
		agent.setDocumentDate(vo.getCertificateDate());
		agent.setOrderNumber(vo.getCertificateNumber());
		agent.setComments(vo.getComments());
		agent.setPartFrom(vo.getPartFrom());
		agent.setPartNumber(vo.getPartNumber());
		agent.setPartType(vo.getPartType());
		agent.setRevision(vo.getRevision());
		agent.setPoNumber(vo.getPurchaseOrderNumber());
		agent.setSoNumber(vo.getSalesOrderNumber());
		agent.setWoNumber(vo.getWorkerOrderNumber());
		agent.setRecNumber(vo.getReceiverNumber());
		agent.setRefNumber(vo.getReferenceNumber());
		agent.setExtension(vo.getExtension());
		agent.setDocName(vo.getCertificateNumber());
		agent.setDocLength(vo.getDocLength());
		agent.setMacAdd(ClientUtil.getHardwareAddress());
		agent.setLanIp(ClientUtil.getLocalIpAddress());
		return agent;
	}
}
