package com.valvitro.brand;

import com.google.gson.annotations.SerializedName;

/**
 * One model of a brand, mapped by Gson from the GetModel answer.
 */
public class Brand {
    @SerializedName("ModelName")
    private String name;

    /**
     * The model's id; BrandAdapter hands it on as "brand_id".
     */
    @SerializedName("Modelid")
    private String pos;

    /**
     * The id of the brand the model belongs to; BrandAdapter hands it on as "cmp_id".
     */
    @SerializedName("BrandId")
    private String cmpId;

    @SerializedName("Image")
    private String img;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getCmpId() {
        return cmpId;
    }

    public String getPos() {
        return pos;
    }
}
