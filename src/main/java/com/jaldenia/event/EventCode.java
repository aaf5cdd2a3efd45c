/*
 * Declares the codes that name events, and listener classes bind to one through @InjectEvent, as
 * AgeEvent does with MyAge. Most entries come in pairs: a plain code followed by the same name
 * ending in UI. Every listener shown is tagged with the plain code of its pair. Some entries stand
 * alone, and a few pairs break the naming pattern. Inserting or reordering constants shifts
 * ordinal() for each later entry.
 */
package com.jaldenia.event;

public enum EventCode {
	// user model

	MainAddQuestion,
	MainAddQuestionUI,
	/**
	 * Bound by QuestionEvent, which passes url, params and loading state to loadPageWithState.
	 */
	MainQuestion,
	MainQuestionUI,
	MainQuestionDetail,
	MainQuestionDetailUI,
	/**
	 * Bound by AgeEvent.
	 */
	MyAge,
	MyAgeUI,

	MyNickName,
	MyNickNameUI,
	MySex,
	MySexUI,
	MyArea,
	MyAreaUI,
	MyFeedBack,
	MyFeedBackUI,
	MyOrder,
	MyOrderUI,
	MyProfile,
	MyProfileUI,
	/**
	 * Bound by LoginEvent, whose request keeps the event's loading state.
	 */
	MainLogin,
	MainLoginUI,

	/**
	 * Stands alone with no UI partner.
	 */
	MainLoginNO,
	/**
	 * Bound by ForgetEvent.
	 */
	MainForget,
	MainForgetUI,
	UpdatePsd,
	UpdatePsdUI,

	/**
	 * Bound by RegisterEvent, which calls UserModel.requestRecords.
	 */
	MainRegister,
	MainRegisterUI,
	/**
	 * Bound by SetPasswordEvent.
	 */
	MainSetPassWord,
	MainSetPassWordUI,
	/**
	 * This and the next three start lowercase; VerifyCodeEvent binds this one.
	 */
	mainVerfyCode,
	mainVerfyCodeUI,
	mainVerfyCodeNo,
	mainVerfyCodeTwo,
	MyPhoneVal,
	MyPhoneValUI,
	MyEmailBind,
	MyEmailBindUI,
	MyEmailBindNO,

	MyVersion,
	MyVersionUI,
	UpdateVersion,
	UpdateVersionUI,

	MyPassword,
	MyPasswordUI,


	SearchQuestion,SearchQuestionUI,//查询问题
	QuestionDetail,QuestionDetailUI,//问题详情
	
	DepartmentData,DepartmentDataUI,//科室列表
	
	CategoryQuestion,CategoryQuestionUI,//问题分类查询
	
	DoctorData,DoctorDataUI,//医生信息
	/**
	 * The digit comes after UI here, giving DoctorDataUI1.
	 */
	DoctorData1,DoctorDataUI1,//医生信息
	
	DoctorBaseList,DoctorBaseListUI,//名医档案列表查询
	
	
	WebComment,WebCommentUI,//患者评论列表
	Schedule,ScheduleUI,//排班表详情查询
	DredgePhone,DredgePhoneUI,//开通电话咨询
	
	AswerQuestionList,AswerQuestionListUI,

	AskQuestion,AskQuestionUI,
	
	HightDisease,HightDiseaseUI,//高发疾病
	
	DepartmentListposition,DepartmentListpositionUI,
	
	DiseaseDetail,DiseaseDetailUI,//疾病百科详细
	
	Diseasezhengzhuan,DiseasezhengzhuanUI,//疾病百科症状栏目
	
	DoctorDataList,DoctorDataListUI,//疾病医生的回答
	
	UploadPicture,UploadPictureUI,//上传图片
	
	Evaluation,EvaluationUI,//评论
	
	DiseaseSearch,DiseaseSearchUI, //疾病搜索
	
	/**
	 * Bound by DiseasezixunFragEvent.
	 */
	DiseasezixunFrag,DiseasezixunFragUI,
	
	//关注   度搜索
	GuanzhuduSearch,GuanzhuduSearchUI,
	//字母拼音搜索
	ZimupaiSearch,ZimupaiSearchUI,
	
	//疾病用药
	DiseaseyongyaoFrag,DiseaseyongyaoFragUI,
	
	SymptomDetailBaseActivity,SymptomDetailBaseActivityUI,
	SymptomAnalysisFrag,SymptomAnalysisFragUI,
	Symptowenzhang,SymptowenzhangUI,
	
	DocRecListData,DocRecListDataUI,//推荐专家
	
	HospitalRecData,HospitalRecDataUI,//推荐医院
	
	RelatedDiseases,RelatedDiseasesUI,
	
	DepartmentIntroduced,DepartmentIntroducedUI,//科室介绍
	
	/**
	 * Bound by HospitalIntroducedEvent, which calls HospitalDataCache.loadDeptListB.
	 */
	HospitalIntroduced,HospitalIntroducedUI,//医院介绍
	/**
	 * Bound by HospitalImportantEvent, which calls loadDeptListC.
	 */
	HospitalImportant,HospitalImportantUI,//医院重点科室
	HospitalFamous,HospitalFamousUI,//医院名医简介
	NetfriendCommen,NetfriendCommenUI,//医院网友评论
	ClinicGuide,ClinicGuideUI,//门诊指南
	ExpertsVisit,ExpertsVisitUI,//医院出诊专家
	SearchDoctor,SearchDoctorUI,
	
	HospitalDept1,HospitalDept1UI,//医院重点科室  一级
	HospitalDept2,HospitalDept2UI,//医院重点科室  二级
	/**
	 * Bound by HospitalDeptIntroduceEvent, which calls loadImportantDept.
	 */
	HospitalImportantDeptIntroduce,HospitalImportantDeptIntroduceUI,//重点科室简介
	/**
	 * Three codes with no UI partners.
	 */
	Test,ChageDeptName,ChageDeptIntro,
	
	FindDoctorpartmentList,FindDoctorpartmentListUI,
	
	CommonDisease,CommonDiseaseUI,//常见疾病
	
	AllDiseaseDept,AllDiseaseDeptUI,//全部疾病(疾病百科—>科室)
	
	CategoryDisease,CategoryDiseaseUI,//分类(一级菜单,大黄矩阵)
	
	WellknownDoctor,WellknownDoctorUI,//名医推荐
	
	ActicleLoadData,ActicleLoadDataUI,//加载资讯
	
	HideAdd,ShowAdd,//隐藏动画
    //药品
	DrugListISNull,
	SearchDrug,SearchDrugUI,//查询药品
	/**
	 * The partner is spelled with a lowercase ui suffix.
	 */
	DrugIntroFragment,DrugIntroFragmentui,//查询药品简介
	AddDrug,AddDrugUI,//添加药品
	MedicineDisease,MedicineDiseaseUI,//常用疾病药品介绍
	MedicineBoxDiseaseSearch,MedicineBoxDiseaseSearchUI,//姓名，拼音字母查找疾病药品介绍
	MedicineEva,MedicineEvaUI,//药品评论添加
	StorageValue,StorageValueUI,//本地存储化验单数据
	ReadValue,ReadValueUI,//读取化验单数据比较数据
	DeleteValue,DeleteValueUI,//删除化验单本地数据
	ReadDrugValue,ReadDrugValueUI,//读取化验单模板
	
	//全部资讯
	YangshengImageList,YangshengImageListUI,
	//文章组表
	AcricleGroup,AcricleGroupUI,
	UpDataAcricleGroup,UpDataAcricleGroupUI,
	//提问栏目
	SecondarySection,SecondarySectionUI,
	Section,SectionUI,
	AddQuestionUploadImg,AddQuestionUploadImgUI,
	/**
	 * Their UI counterparts on the next line use a PREFIX_SectionUI naming rather than a trailing
	 * UI.
	 */
	SectionYangsheng,SectionYingyang,SectionLiangxing,SectionZhongyi,SectionMeirong,
	YINGYANG_SectionUI,YANGSHENG_SectionUI,LIANGXING_SectionUI,ZHONGYI_SectionUI,MEIRONG_SectionUI,
    //提问资讯
	DrugzixunFrag,DrugzixunFragUI,
	
	//登录成功
	MainLogined,
	//修改名称
	UpdateUserName,
	
	//我的手机号码解绑
	UnBind,UnBindUI,
	//药品箱修改箭头问题
	UpdateArrow,
	//推送
	Push,PushUI,
	/**
	 * From here through IndexMeirong, each code stands alone.
	 */
	Statistical,
	VisibleBtn,//咨询窗口显示或隐藏
	UpdateRemindList,
	CANCLE_CLICK,
	UpdateDept,//更新显示
	IndexYangsheng,      //首页养生馆
	IndexYingyang,       //营养师
	IndexLiangxing,     //两性健康
	IndexZhongyi,       //快乐调养中医
	IndexMeirong,      //美容
	
	//健康体检
	HealthMain,HealthMainUI,// 首页
	HealthCheckUp,HealthCheckUpUI,//体检机构
	HealthCity,HealthCityUI,//体检城市列表
	HealthPerson,HealthPersonUI,//剂量计算器
	
	HealthCheckUpDetail,HealthCheckUpDetailUI,// 体检机构详情
	HalthPackageMedical,HalthPackageMedicalUI,// 套餐详情
	
	HealthPhysicalProject,HealthPhysicalProjectUI, // 体检项目
	HealthBuyInfo,HealthBuyInfoUI,// 完善信息
	HealthPayOrder,HealthPayOrderUI,//通过orderid 获取订单信息
	HealthMedicalList,HealthMedicalListUI,//体检套餐/可体检分店
	HealthReservation,HealthReservationUI,//设置套餐体检时间
	HealthMedical,HealthMedicalUI, //设置套餐体检人数列表
	/**
	 * Stands alone with no UI partner.
	 */
	HealthPassPrice,
	
	
	
	
	InstitutionsDetail,InstitutionsDetailUI,
	MyOrderIsUse,MyOrderIsUseUI,  //过期订单
	MyOrderIsCancleOrder,MyOrderIsCancleOrderUI,  //取消订单
	MyOrderIsPaymentOrder,MyOrderIsPaymentOrderUI, //待支付订单
	MyOrderIsAllOrde,MyOrderIsAllOrdeUI,
	MyOrderDetail,MyOrderDetailUI,
	
	//体检短信
	MyOrderDetailSMS,MyOrderDetailSMSUI,
	//体检时间调整
	MyOrderCancle,MyOrdercancleUI,
	//体检取消订单
	MyOrderCancleapply,MyOrdercancleapplyUI,
	
	isFirstGetOnlyTag,isFirstGetOnlyTagUI,
	/**
	 * Appending new codes after this one leaves every earlier ordinal unchanged.
	 */
	ShowBtn
}
