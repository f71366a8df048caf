/*
 * Models one question on a screen: its text and options come from JSON, while selectPosition,
 * selectPrices and isSelect hold the choice made on the device.
 */
package com.valvitro.questionCheck;

import com.google.gson.annotations.SerializedName;
import com.valvitro.question1.Question1copy1;

import java.io.Serializable;
import java.util.ArrayList;

public class QuestionsByScreen implements Serializable {
    @SerializedName("QuestionText")
    String QuestionText;

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    /**
     * selectPosition starts at 1000 until setSelectPosition is called; Question25 sets it to 3.
     */
    int selectPosition = 1000;
    String selectPrices;

    public String getSelectPrices() {
        return selectPrices;
    }

    public void setSelectPrices(String selectPrices) {
        this.selectPrices = selectPrices;
    }

    public String getQuestionText() {
        return QuestionText;
    }

    public void setQuestionText(String questionText) {
        QuestionText = questionText;
    }

    public ArrayList<QuestionOption> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<QuestionOption> options) {
        this.options = options;
    }

    /**
     * options is left null when the JSON has no options key.
     */
    @SerializedName("options")
    ArrayList<QuestionOption> options;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * transient keeps isSelect out of both Java serialization and Gson's default mapping, so a
     * restored or parsed object has it false.
     */
    transient boolean isSelect=false;

    public Question1copy1.OptionAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(Question1copy1.OptionAdapter adapter) {
        this.adapter = adapter;
    }

    Question1copy1.OptionAdapter adapter;
}
