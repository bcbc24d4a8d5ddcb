/*
 * Implements IFreeFontStyle by building a new AWT Font on every call, bold or plain at sizes 10,
 * 11, 12, 13, 14 and 20, all in the family that getFontName returns. No Font is cached, so each
 * call hands back a fresh object.
 */
package com.obriren.bb2.gui;

import free.FreeUtil;

import java.awt.Font;

public class EnglishFont implements IFreeFontStyle{
	/**
	 * The family name is fetched from FreeUtil on every call, so each font getter follows whatever
	 * FreeUtil returns at that moment, not a value fixed when the object was made.
	 */
	public String getFontName(){
		return FreeUtil.getFontName();
	}
	
	public Font getFont12Bold(){
		return new Font(this.getFontName(),Font.BOLD,12);
	}
	
	public Font getFont12Plain(){
		return new Font(this.getFontName(),Font.PLAIN,12);
	}
	
	public Font getFont13Bold() {
		return new Font(this.getFontName(),Font.BOLD,13);
	}
	
	public Font getFont13Plain(){
		return new Font(this.getFontName(),Font.PLAIN,13);
	}
	
	public Font getFont14Bold(){
		return new Font(this.getFontName(),Font.BOLD,14);
	}
	
	public Font getFont14Plain(){
		return new Font(this.getFontName(),Font.PLAIN,14);
	}
	
	public Font getFont20Bold(){
		return new Font(this.getFontName(),Font.BOLD,20);
	}
	
	public Font getFont20Plain(){
		return new Font(this.getFontName(),Font.PLAIN,20);
	}
	
	public Font getFont10Bold(){
		return new Font(this.getFontName(),Font.BOLD,10);
	}
	
	public Font getFont10Plain() {
		return new Font(this.getFontName(),Font.PLAIN,10);
	}
	
	public Font getFont11Bold(){
		return new Font(this.getFontName(),Font.BOLD,11);
	}
	
	public Font getFont11Plain(){
		return new Font(this.getFontName(),Font.PLAIN,11);
	}
	
	/**
	 * Both default-name getters return the same literal, and getFontName does not read either of
	 * them.
	 */
	public String getEnDefaultFontName(){
		return "Calibri";
	}
	
	public String getCnDefaultFontName(){
		return "Calibri";
	}
}
