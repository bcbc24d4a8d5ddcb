/*
 * Flat, serializable row of catalog part data that converts into the key and value object types
 * used elsewhere. getPart and getPartCatalogPK each build a fresh object from partNumber and
 * partType with a fixed third value. getPartCatalogVO builds its key the same way, then copies
 * catalog, name and comments. Each call returns a new object, so changes made to a returned object
 * do not flow back into this row.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

public class SGPartCatalogResult implements Serializable
{
	private String bill = "";
	private String catalog = "";
	private String comments = "";
	private String commodityCode = "";
	private String description = "";
	private String drawing = "";
	private String havePicture = "";
	private String name = "";
	private String partNumber = "";
	private String partType = "";
	private String revision = "";
	private String unit = "";
	/**
	 * weight and revisionDate have no default and stay null until set, unlike the text fields,
	 * which start as empty strings.
	 */
	private Float weight;
	private String custID = "";
	private Date revisionDate;
	private String weightUnit = "";

	public SGPartCatalogResult() {}

	public String getBill() {
		return bill;
	}

	public void setBill(String bill) {
		this.bill = bill;
	}

	public String getCatalog() {
		return catalog;
	}

	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getCommodityCode() {
		return commodityCode;
	}

	public void setCommodityCode(String commodityCode) {
		this.commodityCode = commodityCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDrawing() {
		return drawing;
	}

	public void setDrawing(String drawing) {
		this.drawing = drawing;
	}

	public String getHavePicture() {
		return havePicture;
	}

	public void setHavePicture(String havePicture) {
		this.havePicture = havePicture;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public Float getWeight() {
		return weight;
	}

	public void setWeight(Float weight) {
		this.weight = weight;
	}

	public String getCustID() {
		return custID;
	}

	public void setCustID(String custID) {
		this.custID = custID;
	}

	public Date getRevisionDate() {
		return revisionDate;
	}

	public void setRevisionDate(Date revisionDate) {
		this.revisionDate = revisionDate;
	}

	public String getWeightUnit() {
		return weightUnit;
	}

	public void setWeightUnit(String weightUnit) {
		this.weightUnit = weightUnit;
	}

	/**
	 * The catalog side always lists INVENTORY parts.
	 */
	public BB2Part getPart() {
		// Builds a new part on each call from the current partNumber and partType. Later setter
		// calls on this row show in the next call but not in parts already returned.
		return new BB2Part(partNumber, partType, "INVENTORY");
	}

	/**
	 * Uses the same three values as getPart, so a part and a catalog key built from one row carry
	 * the same part number, type and "INVENTORY" value.
	 */
	public PartCatalogPK getPartCatalogPK() {
		return new PartCatalogPK(partNumber, partType, "INVENTORY");
	}

	/**
	 * A part catalog value object built from this row's key, catalog, name and comments.
	 */
	public PartCatalogVO getPartCatalogVO() {
		// Other fields of this row, such as description, revision, unit, weight and custID, are
		// not carried over into the value object.
		PartCatalogVO vo = new PartCatalogVO();
		vo.setPk(getPartCatalogPK());
		vo.setCatalog(catalog);
		vo.setName(name);
		vo.setComments(comments);
		return vo;
	}
}
