/*
 * Base for elements drawn onto a PDF page by page. Each element keeps its own current page number
 * and a page selector, and the static print loop uses both to decide on which pages it prints.
 */
package com.obriren.bb2.gui.print.template;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.gui.ClientUtil;

import java.util.ArrayList;
import java.util.Collection;

public abstract class PDFPrintElement {

	private String onPageType = PDFPrintConstant.PDFPrintOnPageType.EVERY;

	/**
	 * Advanced by the print loop, so an element that has printed once does not restart at page 1.
	 */
	private int currentPageNumber = 1;
	
	/**
	 * Multiplier from template coordinates to PDF units: 2 becomes 56.706.
	 */
	public static float scale = 28.353F;
	
	public abstract void print(PdfWriter writer,Document document) throws Exception;
	
	/**
	 * A last-page element prints only when its counter equals the total; all others print on their
	 * current page.
	 */
	protected PDFPrintElement getCurrentPDFPrintElement(int totalPageNumber){
		if(this.getOnPageType().equals(PDFPrintConstant.PDFPrintOnPageType.LAST)){
			if(currentPageNumber == totalPageNumber){
				return this;
			}else{
				return null;
			}
		}else{
			return this;
		}
	}
	
	
	/**
	 * First-page elements stop after one page; others continue until their counter reaches the
	 * total.
	 */
	protected PDFPrintElement getNextPDFPrintElement(int totalPageNumber){
		if(this.getOnPageType().equals(PDFPrintConstant.PDFPrintOnPageType.FIRST)){
			return null;
		}else if(this.getCurrentPageNumber() >= totalPageNumber){
			return null;
		}else{
			return this;
		}
	}
	
	protected void goToNextPageNumber(){
		this.setCurrentPageNumber(this.getCurrentPageNumber()+1);
	}
	
	public String getOnPageType() {
		return onPageType;
	}

	public void setOnPageType(String onPageType) {
		this.onPageType = onPageType;
	}

	public int getCurrentPageNumber() {
		return currentPageNumber;
	}

	public void setCurrentPageNumber(int currentPageNumber) {
		this.currentPageNumber = currentPageNumber;
	}


	/**
	 * Prints every queued element for one page, advancing and requeuing those that continue, then
	 * starts a new page. With A on every page, B on the first page and a total of 2, page 1 prints
	 * A and B and page 2 prints A. Each page ends with newPage, and one more call follows the
	 * loop. An empty collection yields a single newPage.
	 */
	public static void print(PdfWriter writer, Document document,Collection<PDFPrintElement> printElements,int totalPageNumber){
		ArrayList<PDFPrintElement> nextPrintElements = new ArrayList<PDFPrintElement>();
		ArrayList<PDFPrintElement> currentPrintElements = new ArrayList<PDFPrintElement>();
		
		currentPrintElements.addAll(printElements);
		while(currentPrintElements.size()>0 || nextPrintElements.size() >0){
			PDFPrintElement pdfPrintElement = currentPrintElements.get(0);
			if(pdfPrintElement != null){
				if(pdfPrintElement.getCurrentPDFPrintElement(totalPageNumber) !=null){
					try {
						pdfPrintElement.getCurrentPDFPrintElement(totalPageNumber).print(writer,document);
					} catch (Exception e) {
						ClientUtil.showException(e);
					}
				}
				
				PDFPrintElement p = pdfPrintElement.getNextPDFPrintElement(totalPageNumber);
				if( p!= null){
					p.goToNextPageNumber();
					nextPrintElements.add(p);
				}
			}
			currentPrintElements.remove(pdfPrintElement);
			if(currentPrintElements.size() ==0){
				document.newPage();
				currentPrintElements.addAll(nextPrintElements);
				nextPrintElements.clear();
			}
		}
		document.newPage();
	}
}
