package com.obriren.bb2.common;

import java.io.Serializable;

public class CustomJobCategoryVO extends VO implements Serializable {
}
