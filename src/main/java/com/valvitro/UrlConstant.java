/*
 * Server endpoints are built at class initialisation by appending paths to base_url. URLs ending
 * in "=" or "/" expect callers to append an id, and the "&…=" fragments are appended after earlier
 * ids to add further query parameters. volley_timeout is in milliseconds.
 */
package com.valvitro;

public class UrlConstant {
    /**
     * The adapters also prefix image paths with this. The other URLs are computed from it only
     * once, when the class is initialised, so reassigning it later at runtime does not change
     * them.
     */
    public static String base_url = "http://backend.example/";

    public static int volley_timeout= 6000;

    public  static String add_documents=base_url+"api/Account/AddOrderImages/";
    public  static String create_user=base_url+"api/Account/CreateUser/";
    public  static String verify_OTP=base_url+"api/Account/VerifyOTP";
    public  static String ResendOTPRegistration=base_url+"api/Account/ResendOTPRegistration";
    public  static String login=base_url+"api/Account/Login";
    public  static String forgot_password=base_url+"api/Account/ForgotPassword";
    public  static String verify_OTP_forgot_password=base_url+"api/Account/VerifyOTPForgotPassword";
    public  static String ResendOTPForgotPassword=base_url+"api/Account/ResendOTPForgotPassword";
    public  static String get_profile=base_url+"api/Account/GetProfile?UserId=";

    public  static String getCompany=base_url+"api/Master/GetBrand";

    public  static String addAnswer=base_url+"api/Account/AddAnswer";
    public static String getAnswerList=base_url+"api/Account/GetAnswerList?MobileNumber=";
    /**
     * Despite its name, this points to the GetModel path. MyAdapter appends a company id, giving
     * for example base_url + "api/Master/GetModel?BrandId=5".
     */
    public static String GetBrand=base_url+"api/Master/GetModel?BrandId=";
    public static String GetModel=base_url+"api/Master/GetSubModel?BrandId=";
    /**
     * Used between two ids, as in GetModel + "5" + GetModel2 + "7", which yields
     * "...GetSubModel?BrandId=5&ModelId=7".
     */
    public static String GetModel2="&ModelId=";
    public static String getquestions=base_url+"api/Master/GetproductDetails?BrandId=";
    /**
     * getquestions, id, getquestions2, id, getquestions3, id build the three-parameter
     * product-details query.
     */
    public static String getquestions2="&ModelId=";
    public static String getquestions3="&SubModelId=";

}
