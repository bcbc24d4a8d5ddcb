/*
 * Shows the translated label of a part source, while getText returns the raw value last set, so
 * callers read and write untranslated values.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.swing.DisplayTextField;

/**
 * <pre>
 * This is a text field which can show the i18n value in text field.
 * </pre> 
 */
public class PartFromTextField extends DisplayTextField{
    private String value = "";
    
    public String getText(){
        return this.value;
    }
    
    public void setText(String text){
        this.value = text;
        if(!ClientUtil.isNullObject(text)){
        	  String key=ClientUtil.replaceStringNew(value.toString(), " ", "_");
          super.setText(BB2Translator.getString("DrawingTypeComboBox." + key));
        }else{
          super.setText("");
        }
    }
    
    /**
     * Unlike setText, this does not pass the text through ClientUtil.replaceStringNew before
     * building the key.
     */
    public static String getI18nString(String text){
        return BB2Translator.getString("DrawingTypeComboBox." + text);
    }
}
