/*
 * Holds one order image value as a string, mapped to and from JSON under the key Image.
 */
package com.valvitro.questionCheck;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeviceImages implements Serializable {
    @SerializedName("Image")
    String Image;

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }
}
