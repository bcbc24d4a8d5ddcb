package com.obriren.bb2.common;

import java.io.Serializable;

public class CustomAssetRecordVO extends VO implements Serializable {
}
