package com.valvitro.company;

import com.google.gson.annotations.SerializedName;

/**
 * One brand of the catalogue, mapped by Gson from the GetBrand answer.
 */
public class Company {
    @SerializedName("BrandName")
    private String name;

    /**
     * The brand's id; MyAdapter hands it on as "cmp_id".
     */
    @SerializedName("BrandId")
    private String pos;

    @SerializedName("Image")
    private String img;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getPos() {
        return pos;
    }
}
