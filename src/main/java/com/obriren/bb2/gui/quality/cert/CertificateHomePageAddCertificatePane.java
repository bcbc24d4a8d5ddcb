/*
 * Home-page add entry for certificates: returns a new AddCertificatePane on each call, along with
 * the dialog title and button text from QualityUtil.
 */
package com.obriren.bb2.gui.quality.cert;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class CertificateHomePageAddCertificatePane extends HomePageAddPane {

	@Override
	public AddActionPane getAddActionPane() {
		return new AddCertificatePane();
	}
	
	public String getAddUiTitle() {
		return QualityUtil.getString( "AddCertificateUI.Title" );
	}
	
	public String getButtonText() {
		return QualityUtil.getString( "AddCertificateUI.2AddCertificate" );
	}
}
