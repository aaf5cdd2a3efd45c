/*
 * Holder for a doctor's ids, names, titles, hospital, department and image, with an IsAnswer flag
 * and a nested S_DoctorDataExpend. Only Id carries @FieldMarker.
 */
package com.jaldenia.VO;

import com.jaldenia.utility.FieldMarker;

public class S_DoctorData extends BaseVO {


        @FieldMarker
        public int Id;	//	int	是	无	医生ID
        public int DepartmentId;
        public int HospitalID;
        public String Name;
        public String Good;	//	string	否	空	善长
        public String StrClinicTitle ;
        public String StrTeachTitle;
        public String StrDuties ;
        public String Hospital ;
        public String Department;
        public String ImgSrc;		// 图片地址
        public boolean IsAnswer;
        public S_DoctorDataExpend expend;
        
}
