package com.obriren.bb2.common;

import java.io.Serializable;

public class RollUpBomStdCostWorkSheetItemVO extends VO implements Serializable {
}
