/*
 * Table of a non-conformance report's pictures, with one column per client property registered for
 * BB2Node elements and a download column at the end. Clicking download runs
 * NCRPictureRenderer.actionPerformed. It builds a document agent for the picture, fetches its
 * bytes from the server and opens an open-or-save dialog with them.
 */
package com.obriren.bb2.gui.quality.ncr;

import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.NCRPictureVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.DownloadRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;
import com.obriren.bb2.gui.tools.OpenAndSaveDialog;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import twaver.ElementAttribute;

public class NCRPictureTable extends HyperElementTable {

	public NCRPictureTable() {
		
		List<ElementAttribute> attrs = new ArrayList<ElementAttribute>();
		
		attrs.add(createClientProperty("bb2.ii", QualityUtil.getString("NCRPictureTable.ControlNumber"), false, new CenteredRenderer()));
		attrs.add(createClientProperty("bb2.comments", QualityUtil.getString("NCRPictureTable.Comments"), false, true));
		attrs.add(createClientProperty("bb2.pictureName", QualityUtil.getString("NCRPictureTable.FileName"), false, new CenteredRenderer()));
		attrs.add(createClientProperty("bb2.extension", QualityUtil.getString("NCRPictureTable.Extension"), false, new CenteredRenderer()));
		attrs.add(createClientProperty("bb2.pictureLength", QualityUtil.getString("NCRPictureTable.Length"), false, new NumberRenderer()));
		attrs.add(createClientProperty("bb2.uploadTime", QualityUtil.getString("NCRPictureTable.UploadTime"), false, new DateRenderer()));
		attrs.add(createClientProperty("bb2.text:Download", QualityUtil.getString("NCRPictureTable.Download"), false, new NCRPictureRenderer()));
		
		// The columns apply to BB2Node elements; initExtendColumn runs after the attributes are
		// registered.
		registerElementClassAttributes(BB2Node.class, attrs);
		
		initExtendColumn();
	}
	
	public static class NCRPictureRenderer extends DownloadRenderer implements CustomRenderer {

		@Override
		public void actionPerformed(Component parent, Object value) {
			// Values of any other type, null included, are ignored.
			if( !(value instanceof NCRPictureVO ) ) return;
			
			NCRPictureVO vo = (NCRPictureVO)value;
			if( vo  == null ) return;
			
			
			try {
				MiscDocAgent docAgent = NcrActionManager.createAgent(vo);
				String fileName = vo.getPictureName();
				
				// Without a stored name, the file is named after the report and control number:
				// report N-12 with control number 3 gives "N-12.3". The extension is passed on
				// separately.
				if( ClientUtil.isNullObject(fileName)){
					fileName = vo.getNcrNumber() + "." + vo.getIi();
				}
				BB2File file = QualityServerActionManager.getInstance().downLoadNCRPicture(docAgent);
				// A missing file, missing bytes or a zero-length array all count as no data, so
				// the dialog never opens on an empty file.
				if( file == null || file.getContext() == null || file.getContext().length == 0 ) {
					CommonUI.showNoData(parent);
					return;
				}
				
				OpenAndSaveDialog.showOpenAndSaveDialog(parent, file.getContext(), vo.getExtension(), fileName);
			} catch (ServerActionException ex) {
				// The cursor is reset to default before the error is shown.
				ClientUtil.showDefaultCursor(parent);
				ClientUtil.showException(parent, ex);
			}
		}
		
	}
}
