/*
 * Wraps an S_SaosonDiseaseData together with an isAdd flag.
 */
package com.jaldenia.VO;

public class S_CategoryDiseaseData  extends BaseVO {
    public boolean isAdd;
    public S_SaosonDiseaseData s_saosonDiseaseData;
}
