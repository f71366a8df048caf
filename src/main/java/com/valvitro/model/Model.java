/*
 * Holds one device-model entry as filled by Gson, where each @SerializedName key names the JSON
 * field that maps onto a string field. Plain getters and setters expose the fields.
 */
package com.valvitro.model;

import com.google.gson.annotations.SerializedName;

public class Model {
    @SerializedName("BrandName")
    private String BrandName;

    @SerializedName("ModelName")
    private String ModelName;

    @SerializedName("SubModelName")
    private String SubModelName;

    @SerializedName("BrandId")
    private String BrandId;

    /**
     * The JSON key is spelled "Modelid" with a lowercase "id", unlike "SubmodelId". Gson matches
     * keys by their exact text, so the annotation must keep this spelling.
     */
    @SerializedName("Modelid")
    private String Modelid;

    @SerializedName("SubmodelId")
    private String SubmodelId;


    /**
     * Filled from the JSON key "Image", while the field and its accessors use the name img.
     */
    @SerializedName("Image")
    private String img;


    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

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

    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String brandId) {
        BrandId = brandId;
    }

    public String getModelid() {
        return Modelid;
    }

    public void setModelid(String modelid) {
        Modelid = modelid;
    }

    public String getSubmodelId() {
        return SubmodelId;
    }

    public void setSubmodelId(String submodelId) {
        SubmodelId = submodelId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
