/*
 * Builds the certificate home page from search and add panes. On the first tab, group 0 gets the
 * add-certificate pane, a heading, and searches by certificate number, part number and
 * description. Group 1 gets searches by work order, purchase order, receiver and reference. A
 * second tab, titled Control, holds a heading, the add-description pane and a further description
 * search. Each group is fetched once and then filled in call order.
 */
package com.obriren.bb2.gui.quality.cert;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.swing.homepage.HomePageTabPane;

import javax.swing.JPanel;

public class CertificateHomePage extends BaseHomePage {	
	
    public CertificateHomePage() {
        // The argument 2 is passed straight to BaseHomePage; tab 0 is then expected to offer
        // groups 0 and 1, which the code below fills.
        super(2);
        HomePageGroupPane group = getTabPane( 0 ).getGroupPane( 0 );
        group.addSearchPane(new CertificateHomePageAddCertificatePane());
        // A null pane with a text label is added between the add pane and the search panes.
        group.addSearchPane( null , QualityUtil.getString( "AddCertificateUI.Certificates" ) ) ;
        JPanel pane;
        pane = new CertificateHomePageByCNSearchPane();
        group.addSearchPane(pane);
        pane = new CertificateHomePageByPNSearchPane();
        group.addSearchPane(pane);
        pane = new CertificateHomePageByDescriptionSearchPane();
        group.addSearchPane(pane);
        group = getTabPane( 0 ).getGroupPane( 1 );
        pane = new CertificateHomePageByWOSearchPane();
        group.addSearchPane(pane);
        pane = new CertificateHomePageByPOSearchPane();
        group.addSearchPane(pane);
        pane = new CertificateHomePageByRNSearchPane();
        group.addSearchPane(pane); 
        pane = new CertificateHomePageByRefSearchPane();
        group.addSearchPane(pane);
        // This tab is built separately with the arguments 1 and 1, and only group 0 is used before
        // it is added under its title.
        HomePageTabPane secondTabPane = new HomePageTabPane( 1 , 1 );
        group = secondTabPane.getGroupPane( 0 );
        group.addSearchPane( null , QualityUtil.getString( "CertificateHomePage.CertificateDescription" ) ) ;
        group.addSearchPane( new CertificateHomePageAddDescriptionPane() ) ;
        group.addSearchPane( new CertificateHomePageForCnDescriptionSearchPane() ) ;
        addTabPane( secondTabPane , QualityUtil.getString( "CertificateHomePage.Control" ) ) ;
        setTitle(QualityUtil.getString("CertificateHomePage.Title"));
    }
}
