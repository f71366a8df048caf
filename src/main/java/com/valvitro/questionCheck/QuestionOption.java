package com.valvitro.questionCheck;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One option of a question with the price it takes off the quote. The select flag is not
 * transient: it travels with the model to Question5, the server and ReportDetail.
 */
public class QuestionOption implements Serializable {
    @SerializedName("Name")
    String Name;

    @SerializedName("Price")
    String Price;

    boolean isSelect = false;

    public String getName() {
        return Name;
    }

    public String getPrice() {
        return Price;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
