package com.obriren.bb2.gui.quality;

import com.obriren.bb2.gui.base.NetWorkHomePage;

/**
 * Home page showing the quality box work flow graphic.
 */
public class QualityBoxHomePage
        extends NetWorkHomePage {
	
    
    /**
     * The returned name is used as it stands, including its spelling, so changing it changes which
     * work flow name the base page receives.
     */
    protected String getNetWorkName(){
    	return "Quanlity Box Work Flow";
    }


    public String getTitle() {
        String title = QualityUtil.getString("QualityBoxHomePage.QualityBoxGraphic"); 
        return title;
    }

}
