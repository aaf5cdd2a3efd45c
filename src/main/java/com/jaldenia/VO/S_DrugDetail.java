/*
 * Pairs a raw List with an S_MedicineData record.
 */
package com.jaldenia.VO;

import java.util.List;

public class S_DrugDetail extends BaseVO {

    public List s_mediineToDisease;
    public S_MedicineData s_medicineData;


}
