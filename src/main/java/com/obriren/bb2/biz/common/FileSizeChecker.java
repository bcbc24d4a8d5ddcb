package com.obriren.bb2.biz.common;

import com.obriren.bb2.biz.BaseChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

/**
 * The class for checking file size 
 * the file should not be null or of zero size
 *
 */
public class FileSizeChecker extends BaseChecker{

	
	/**
	 * constructor
	 * 
	 * @param name field name
	 * @param value file content
	 */
	public FileSizeChecker(String name, byte[] value) {
		super(name, value);
	}
	
	/**
	 * Null is tested before length so that a missing file and an empty file give different
	 * reasons.
	 */
	public void execute()throws com.obriren.bb2.common.BizException
	{
		if(null == (byte[])getValue())
		{
			throw new  BizException(getName(), BIZReason.CAN_NOT_NULL); 
		}		
		// An array length is never negative, so this rejects exactly the zero-byte file.
		if((((byte[])getValue()).length <= 0))
		{
			throw new BizException(getName(), BIZReason.CAN_NOT_ZERO_SIZE_FILE);
		}		
	}
}
