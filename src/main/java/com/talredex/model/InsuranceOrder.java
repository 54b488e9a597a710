/*
 * Gathers the fields of an insurance order through setters and flattens them into an ordered
 * parameter list for submission. The class has only setters, so buildOrderParams is the only way
 * these values leave it. Any field not set before that call is sent as "null".
 */
package com.talredex.model;

import com.talredex.base.MyActivity;

import java.util.LinkedList;

import org.apache.http.message.BasicNameValuePair;

public class InsuranceOrder {

    private String gid;
    private String tid;
    private String num;
    private String name;
    private String phone;
    private String date;
    private String numc;
    private String numd;
    private String insurance;
    private String insuranceData;


    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
    
    /**
     * The pairs follow field order, with insuranceData sent under the lowercase key
     * "insurancedata" and a fixed port_type of "1" added last. The token is read from MyActivity
     * when the method runs, so it reflects whatever token is current at that moment.
     */
    public LinkedList buildOrderParams() {
        LinkedList<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("token", MyActivity.token));
        params.add(new BasicNameValuePair("gid", gid + ""));
        params.add(new BasicNameValuePair("tid", tid + ""));
        params.add(new BasicNameValuePair("num", num + ""));
       params.add(new BasicNameValuePair("name", name + ""));
       params.add(new BasicNameValuePair("phone", phone + ""));
       params.add(new BasicNameValuePair("date", date + ""));
       params.add(new BasicNameValuePair("numc", numc + ""));
       params.add(new BasicNameValuePair("numd", numd + ""));
       params.add(new BasicNameValuePair("insurance", insurance + ""));
       params.add(new BasicNameValuePair("insurancedata", insuranceData + ""));
        params.add(new BasicNameValuePair("port_type", "1"));
        return params;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setNumc(String numc) {
        this.numc = numc;
    }

    public void setNumd(String numd) {
        this.numd = numd;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public void setInsuranceData(String insuranceData) {
        this.insuranceData = insuranceData;
    }

}
