/*
 * Declares the document service contract for part documents: fetching and deleting stored files,
 * checking whether a document exists, and listing part documents, their combined info and their
 * change log. Most listings are paged by start and limit, while findAllDocuments and
 * findPartDocumentLog use startRow and endRow. Each listing has a count method that takes the same
 * filters. downloadDocument and getDocument each return one BB2Document's content as a byte array.
 */
package com.obriren.bb2.common.box;

import com.obriren.bb2.common.AllPartDocumentsPK;
import com.obriren.bb2.common.AllPartDocumentsVO;
import com.obriren.bb2.common.BB2Document;
import com.obriren.bb2.common.DocumentInfoAgent;
import com.obriren.bb2.common.LogPartDocumentVO;
import com.obriren.bb2.common.PartDocumentPK;
import com.obriren.bb2.common.PartDocumentVO;

import java.util.Collection;
import java.util.Date;

public interface DocumentBox {
	/**
	 * Takes a DocumentInfoAgent rather than a BB2Document, unlike the other file calls here.
	 */
	public void deleteFtpDocument(DocumentInfoAgent the) throws Exception;
	public byte[] downloadDocument(BB2Document doc) throws Exception;
	public byte[] getDocument(BB2Document doc) throws Exception;
	//逻辑如下：
	//1、仅处理doc类型为 attachment、solomon、BOMStdData、AssetOther、CommodityCode、NHMCode、Other，其他的返回false
	//2、先根据partNumber，DocTypeCode在BB2Document表里看它的status是什么，是否为不存在，并且Ref_ID是否等于blank
	//3、当且仅当为在第2步一步的时候，即可以确定，这个附件没有经过检查
	//4、利用com.serva.desertMRS.client.utilities.DocumentUtil里的checkFileExist方法检查这个文件的id是否存在于Ftp库里
	public boolean isDocumentExist(BB2Document doc) throws Exception;
	
	/**
	 * get partdocument count
	 * @return
	 * @throws Exception 
	 */
	public int getAllPartDocumentsCount() throws Exception;
	
	/**
	 * find all partdocument info.
	 * @param start
	 * @param limit
	 * @return
	 */
	public Collection<PartDocumentVO> findAllDocument(int start,int limit)throws Exception;
	
	/**
	 * get partdocument count
	 * @param id
	 * @return
	 * @throws Exception 
	 */
	public int getAllPartDocumentsCountByDocumentType(String id)throws Exception;
	
	/**
	 * find all partdocument info.
	 * @param start
	 * @param limit
	 * @return
	 */
	public Collection<PartDocumentVO> findAllDocumentByDocumentType(String id,int start,int limit)throws Exception;
	/**
	 * 根据PK查找PartDocument是否存在
	 * @param apdP
	 * @return
	 * @throws Exception
	 */
	public boolean isPartDocumentExist(AllPartDocumentsPK apdP)throws Exception;
	/**
	 * Single lookup by PartDocumentPK; the existence check above uses the separate
	 * AllPartDocumentsPK key.
	 */
	public PartDocumentVO getPartDocumentByPk(PartDocumentPK id)throws Exception; 
	
	/**
	 * Each count overload pairs with the find overload that takes the same filters: part number
	 * alone, or part number plus document type code.
	 */
	public int getPartDocumentCountByPartNumber(String partNumber)throws Exception;
	public Collection<PartDocumentVO> findPartDocumentByPartNumber(String partNumber,int start,int limit)throws Exception;
	public int getPartDocumentCountByPartNumber(String partNumber , String documenttypecode)throws Exception;
	public Collection<PartDocumentVO> findPartDocumentByPartNumber(String partNumber,String documenttypecode,int start,int limit)throws Exception;
	
	/**
	 * upLoad and downLoad take no arguments and return nothing, so the implementation decides what
	 * they move.
	 */
	public void upLoad()throws Exception;
	public void downLoad()throws Exception;
	
	/**
	 * get PartDocumentInfo vo
	 * @param pk
	 * @return
	 * @throws Exception
	 */
	public AllPartDocumentsVO getPartDocumentInfo(AllPartDocumentsPK pk) throws Exception;

	/**
	  * 获取不同的row count
	 */
	public int getAllDocumentsCount(String partNumber,String 
            revision,String description,String fileName,String userId,String department)throws Exception;
	/**
	 * Takes the same six filters as getAllDocumentsCount above, plus startRow and endRow.
	 */
	public Collection<AllPartDocumentsVO> findAllDocuments(String partNumber, String 
            revision,String description,String fileName,String userId,String department,int startRow,int endRow)throws Exception;
	public Collection<LogPartDocumentVO> findPartDocumentLog(String partNumber, String docType, String docDescription, String docTypeFileName,
						String action, String revision, String user, String department, String location, String docReference, Date startDate, Date endDate, int startRow, int endRow)throws Exception;
	/**
	 * Takes the same twelve filters as findPartDocumentLog in the same order, minus the row
	 * bounds.
	 */
	public int getfindPartDocumentLogCount(String partNumber, String docType, String docDescription,
			String docTypeFileName, String action, String revision, String user, String department, String location, String docReference, Date startDate, Date endDate)throws Exception;
}
