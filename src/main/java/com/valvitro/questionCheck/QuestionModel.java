/*
 * Carries one device assessment as a Gson-mapped, Serializable bean: six screens of questions
 * under their own JSON keys, order images, device details such as brand, model and refurbished
 * price, and customer, address and order fields. Every method is a plain getter or setter with no
 * checks, so a getter returns the stored object itself and changes made through it, such as the
 * option ticks Question25 makes, alter this model. Fields with no SerializedName use their own
 * field name as the JSON key, which is Gson's default naming.
 */
package com.valvitro.questionCheck;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class QuestionModel implements Serializable {
    /**
     * The screen lists stay null unless the JSON or a setter supplies them.
     */
    @SerializedName("FirstScreen")
    ArrayList<QuestionsByScreen> Screen1Question;
    @SerializedName("SecondScreen")
    ArrayList<QuestionsByScreen> Screen2Question;
    @SerializedName("ThirdScreen")
    ArrayList<QuestionsByScreen> Screen3Question;
    /**
     * Question25 reads and writes option flags of this list's first question by row index, so that
     * question needs an option for each of its four rows.
     */
    @SerializedName("FourthScreen")
    ArrayList<QuestionsByScreen> Screen4Question;
    @SerializedName("FifththScreen")
    ArrayList<QuestionsByScreen> Screen5Question;
    /**
     * Question25 writes the select position of this list's first question, so the list must hold
     * at least one entry when Next is pressed there.
     */
    @SerializedName("SixthScreen")
    ArrayList<QuestionsByScreen> Screen6Question;

    @SerializedName("OrderImage")
    ArrayList<DeviceImages> orderImages;

    /**
     * Customer name and number have no initializer, so they are null until set.
     */
    String cust_name,cust_number;

    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public String getCust_number() {
        return cust_number;
    }

    public void setCust_number(String cust_number) {
        this.cust_number = cust_number;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    /**
     * Image has no SerializedName, so Gson maps it from the key Image; it is separate from the
     * orderImages list.
     */
    String Image;

    public ArrayList<DeviceImages> getOrderImages() {
        return orderImages;
    }

    public void setOrderImages(ArrayList<DeviceImages> orderImages) {
        this.orderImages = orderImages;
    }


    /**
     * Date, time, idproof and imei start as empty strings, so reading them before any set or parse
     * gives an empty string, not null.
     */
    String  Date ="";

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    String time = "";


    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    String OrderId;


    public String getIdproof() {
        return idproof;
    }

    public void setIdproof(String idproof) {
        this.idproof = idproof;
    }

    String idproof="";

    /**
     * isStatus and getStatus both return this same flag, which is false until setStatus or the
     * JSON key Status sets it.
     */
    public boolean isStatus() {
        return Status;
    }

    boolean Status=false;


    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    String imei="";




    public boolean getStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    /**
     * Message starts as the text N/A rather than null.
     */
    String Message="N/A";


    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    /**
     * OrderId, the phone number and the address fields House, Landmark, PostalCode, City and State
     * have no defaults and are null until set.
     */
    String MobileNumber;
    String House;
    String Landmark;

    public String getHouse() {
        return House;
    }

    public void setHouse(String house) {
        House = house;
    }

    public String getLandmark() {
        return Landmark;
    }

    public void setLandmark(String landmark) {
        Landmark = landmark;
    }

    public String getPostalCode() {
        return PostalCode;
    }

    public void setPostalCode(String postalCode) {
        PostalCode = postalCode;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    String PostalCode, City, State;

    public String getModelImage() {
        return ModelImage;
    }

    public void setModelImage(String modelImage) {
        ModelImage = modelImage;
    }

    @SerializedName("ModelImage")
    String ModelImage;

    public String getRefurbishedPrice() {
        return RefurbishedPrice;
    }

    public void setRefurbishedPrice(String refurbishedPrice) {
        RefurbishedPrice = refurbishedPrice;
    }

    @SerializedName("RefurbishedPrice")
    String RefurbishedPrice;

    public ArrayList<QuestionsByScreen> getScreen5Question() {
        return Screen5Question;
    }

    public void setScreen5Question(ArrayList<QuestionsByScreen> screen5Question) {
        Screen5Question = screen5Question;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    @SerializedName("BrandName")
    String BrandName;

    @SerializedName("ModelName")
    String ModelName;

    public String getModelName() {
        return ModelName;
    }

    public void setModelName(String modelName) {
        ModelName = modelName;
    }

    public String getSubModelName() {
        return SubModelName;
    }

    public void setSubModelName(String subModelName) {
        SubModelName = subModelName;
    }

    @SerializedName("SubModelName")
    String SubModelName;


    public ArrayList<QuestionsByScreen> getScreen1Question() {
        return Screen1Question;
    }

    public void setScreen1Question(ArrayList<QuestionsByScreen> screen1Question) {
        Screen1Question = screen1Question;
    }

    public ArrayList<QuestionsByScreen> getScreen2Question() {
        return Screen2Question;
    }

    public void setScreen2Question(ArrayList<QuestionsByScreen> screen2Question) {
        Screen2Question = screen2Question;
    }

    public ArrayList<QuestionsByScreen> getScreen3Question() {
        return Screen3Question;
    }

    public void setScreen3Question(ArrayList<QuestionsByScreen> screen3Question) {
        Screen3Question = screen3Question;
    }

    public ArrayList<QuestionsByScreen> getScreen4Question() {
        return Screen4Question;
    }

    public void setScreen4Question(ArrayList<QuestionsByScreen> screen4Question) {
        Screen4Question = screen4Question;
    }

    public ArrayList<QuestionsByScreen> getScreen6Question() {
        return Screen6Question;
    }

    public void setScreen6Question(ArrayList<QuestionsByScreen> screen6Question) {
        Screen6Question = screen6Question;
    }
}
