/*
 * Downloads the certificate file behind a clicked part-certificate or serial-number row and opens
 * it in an open/save dialog. It also decides, per row, whether the cell is shown as a link at all.
 * A click goes from the certificate number to the certificate record, then from that record to the
 * file, and shows a "no data" message if any step returns nothing. Rows whose description is
 * SERIAL NUMBER, or whose document length is zero, are not shown as links.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.PartCertificateListResult;
import com.obriren.bb2.common.PartCertificateVO;
import com.obriren.bb2.common.SerialNumberItemResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.quality.cert.CertificateActionManager;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.tools.OpenAndSaveDialog;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JTable;

/**
 *
 * CertificateFileRenderer Renderer
 *
 */

@SuppressWarnings("serial")
public class CertificateFileRenderer extends CenteredHyperRenderer implements CustomRenderer {

	/**
	 * constructor
	 */
	public CertificateFileRenderer() {
		super(false);
	}

	@Override
	public void actionPerformed(Component parent, final Object value) {
		// Server failures from either call are shown to the user and not passed on.
		try {
			String certificateNumber = null;
			// For serial-number rows, the serial number itself is used as the certificate number.
			if (value instanceof SerialNumberItemResult) {
				certificateNumber = ((SerialNumberItemResult)value).getSerialNumber();
			} else if (value instanceof PartCertificateListResult) {
				certificateNumber = ((PartCertificateListResult)value).getCertificateNumber();
			}
			// Values of other types, or rows with no number, do nothing.
			if (certificateNumber == null)
				return;
			
			PartCertificateVO tempvo = QualityServerActionManager.getInstance()
					.getPartCertificateByCertificateNumber(certificateNumber);
			if (tempvo == null) {
				CommonUI.showNoData(parent);
				return;
			}
			// The download is keyed by an agent built from the fetched record, not by the
			// certificate number directly.
			final BB2File file = QualityServerActionManager.getInstance().downloadPartCertificateFile(CertificateActionManager.getAgentFromVO(tempvo));
			if(file==null || certificateNumber==null){
				CommonUI.showNoData(parent);
				return;
			}
			// The certificate number is passed to the dialog along with the file's content and
			// extension.
			OpenAndSaveDialog.showOpenAndSaveDialog(parent, file.getContext(), file.getExt(),certificateNumber);
		} catch (final ServerActionException e) {
			ClientUtil.showException(parent, e);
		}
	}

	/**
	 * Finds the object behind the row from the kind of table, then decides from its description
	 * and length; other tables and other object types are decided by the superclass.
	 */
	@Override
    public boolean isHyperLinkable(final JTable table,final int row,final int column){
        Object vo = null;
        if(table instanceof HyperElementTable){
            // For a HyperElementTable, the row's element is a BB2Node whose user object is the
            // result.
            final BB2Node node = (BB2Node) ((HyperElementTable)table).getElementByRowIndex(row);
            vo = node.getUserObject();
        }else if(table instanceof BaseListTable){
            final Vector currentRow = ((BaseListTable)table).getRowDataByRowIndex(row);
            // For a BaseListTable, the result object is expected in the last column of the row
            // data, so the row must not be empty.
            vo = currentRow.get(currentRow.size()-1);
        }

        String description = null;
        long length = 0;
        if (vo instanceof SerialNumberItemResult) {
        	SerialNumberItemResult result = (SerialNumberItemResult)vo;
        	description = result.getDescription();
        	// A null length counts as 0, which makes the row not linkable.
        	length = result.getLength() == null ? 0 : result.getLength().longValue();
        } else if (vo instanceof PartCertificateListResult) {
        	PartCertificateListResult result = (PartCertificateListResult)vo;
        	description = result.getCertificateDescription();
        	length = result.getDocLength();
        }
        // A description of "Mill cert" with length 2048 gives true; "serial number" with length
        // 2048, or any description with length 0, gives false. Only a null description falls back
        // to the superclass.
        if(description != null){
            if(!"SERIAL NUMBER".equalsIgnoreCase(description) && length!=0){
                return true;
            }
            return false;
        }
        return super.isHyperLinkable(table, row, column);
    }
}
