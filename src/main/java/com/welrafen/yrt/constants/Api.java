package com.welrafen.yrt.constants;

/**
 * API 接口
 */
public class Api {


    //产品服务地址
    public static final String SERVICE = "https://service.example/";

    //服务地址
    public static final String SERVICE_URL = Api.SERVICE;
    //登录
    public static final String LOGIN = "api/doctor/login";
    //快捷登录
    public static final String QUICK_LOGIN = "api/doctor/quick_login";

    //注册
    public static final String REGISTER = "api/doctor/register";
    //获取验证码
    public static final String SEND_CODE = "api/Doctor/sendcode";
    //修改密码
    public static final String EDIT_PWD = "api/doctor/editpwd";
    //忘记密码
    public static final String FORGET_PWD = "api/doctor/forgetpwd";
    //获取个人信息
    public static final String GET_INFO = "api/doctor/getUserInfo";
    //修改用户信息
    public static final String EDIT_INFO = "api/doctor/editInfo";
    //获取医院
    public static final String GET_HOSPITAL = "api/doctor/getHospital";
    //评价
    public static final String EVPI = "api/doctor/evpi";
    //绑定
    public static final String BINDING = "api/doctor/binding";
    //获取APP使用说明地址
    public static final String GET_APP_USER = "api/page/appUseExplains.html";
    //获取消息地址
    public static final String myMsg = "api/Doctor/myMsg";
    //设置用药提醒时间与频次
    public static final String GET_APP_SETREMIND = "api/doctor/setPatientTips";
    //获取当前提醒用药内容和时间
    public static final String GET_APP_REMIND = "api/doctor/getPatientTips";
    //我的随访
    public static final String MY_PATIENT_FOLLOW = "api/Doctor/myPatientFollow";
    //修改资料
    public static final String EDIT_PATIENT_INFO = "/api/doctor/editPatientsInfo";
    //添加我的随访
    public static final String ADD_PATIENT_FOLLOW = "api/Doctor/addPatientFollow";
    //患者详情
    public static final String PATIENT_DETAILS = "api/Doctor/patientDetails";
    //我的复诊预约
    public static final String MY_APPIONTMENT = "api/Doctor/myAppiontment";
    //我的患者
    public static final String MY_PATIENT = "api/Doctor/myPatient";
    //设置应诊时间
    public static final String SET_WORK_TIME = "api/Doctor/setWorkTime";
    //导出PDF
    public static final String GET_APP_EXPORT = "api/pdf/exportPdf";

    //按手机号获取患者
    public static final String GET_PATIENT_BY_PHONE = "/api/doctor/getPatientsByphone";
    //修改处方
    public static final String UPDATE_MEDICINE = "/api/Scheme/reportSchemeByDoctor?";
    //随访中的处方查看
    public static final String DRUG_RECORD = "/api/Doctor/patientOperation?";
    //随访详情中病历
    public static final String PRESENTATION_REMIND = "/api/Doctor/monitor?";
    //关于我们
    public static final String ABOUT_US = "/api/doctor/commponProblem?";
    //获取最新版本
    public static final String GET_VERSION = "/api/Users/getVersion?";
    //注册页面
    public static final String REGISTER_H5 = "https://service.example/api/page/dgvrp.html";

    //测试接口
    public static final String TEST = "article/list/%s/json";
}
