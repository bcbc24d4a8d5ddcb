/*
 * Home-page add entry for certificate descriptions: returns a new CertificateDescriptionAddPane on
 * each call and supplies the dialog title, but no button text of its own.
 */
package com.obriren.bb2.gui.quality.cert;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class CertificateHomePageAddDescriptionPane extends HomePageAddPane {

	@Override
	public AddActionPane getAddActionPane() {
		return new CertificateDescriptionAddPane();
	}

	public String getAddUiTitle() {
		return QualityUtil.getString( "CertificateHomePage.2AddCertificateDescription" );
	}
}
