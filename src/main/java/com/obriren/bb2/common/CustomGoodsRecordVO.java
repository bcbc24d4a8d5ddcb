package com.obriren.bb2.common;

import java.io.Serializable;

public class CustomGoodsRecordVO extends VO implements Serializable {
}
