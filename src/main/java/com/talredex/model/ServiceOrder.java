/*
 * Stores a service order's many string fields and its item list, and produces two parameter lists
 * from them. buildOrderParams sends just the token with gid and tid, while buildFullOrderParams
 * adds num, name, phone and date and a fixed port_type. The remaining fields are only set or read
 * as data and go into neither list. Adding a field to a request therefore means editing a builder.
 */
package com.talredex.model;

import com.talredex.base.MyActivity;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class ServiceOrder {

    /**
     * tid and gid are the only fields that are both readable here and sent by both builders.
     */
    private String tid;
    private String serviceName;
    private String gid;
    private String ticketType;
    private String serviceCode;
    private String serviceType;
    private String serviceStatus;
    private String remark;
    private String price;
    private String creator;
    private String createdBy;
    private String updatedAt;
    private String memo;
    private String extra;
    private String category;
    private String tag;
    private String source;
    private String channel;
    private String area;
    private String region;
    /**
     * quantity and num are separate fields. Only num is sent, by buildFullOrderParams, while
     * quantity is only set and read.
     */
    private String quantity;
    private String num;
    private String name;
    private String phone;
    private String date;

    /**
     * The item list is untyped and stored by reference. getItems returns that same object, so a
     * change made by either side is seen by the other.
     */
    private List items;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setItems(List items) {
        this.items = items;
    }
    
    public String getGid() {
        return gid;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
    
    public String getTicketType() {
        return ticketType;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }
    
    public String getServiceCode() {
        return serviceCode;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    
    public String getServiceType() {
        return serviceType;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    
    public String getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getPrice() {
        return price;
    }

    public void setServiceStatus(String serviceStatus) {
        this.serviceStatus = serviceStatus;
    }
    
    public String getArea() {
        return area;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
    
    public String getQuantity() {
        return quantity;
    }

    public void setPrice(String price) {
        this.price = price;
    }

  
    public List getItems() {
        return items;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }
    
    /**
     * Short form that identifies an order by gid and tid alone. Both values go through + "", so a
     * missing one is sent as "null" rather than dropped.
     */
    public LinkedList buildOrderParams() {
        LinkedList<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("token", MyActivity.token));
        params.add(new BasicNameValuePair("gid", gid + ""));
        params.add(new BasicNameValuePair("tid", tid + ""));
        return params;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }
    
    /**
     * Starts with the same three pairs as buildOrderParams, then adds num, name, phone and date,
     * and finally port_type. For example, with gid "7" and tid "3" and nothing else set, the list
     * holds token, gid=7, tid=3, num=null, name=null, phone=null, date=null, port_type=1.
     */
    public LinkedList buildFullOrderParams() {
        LinkedList<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("token", MyActivity.token));
        params.add(new BasicNameValuePair("gid", gid + ""));
        params.add(new BasicNameValuePair("tid", tid + ""));
        params.add(new BasicNameValuePair("num", num + ""));
       params.add(new BasicNameValuePair("name", name + ""));
       params.add(new BasicNameValuePair("phone", phone + ""));
       params.add(new BasicNameValuePair("date", date + ""));
        // port_type is the constant "1" here and in InsuranceOrder's builder, not a value taken
        // from any field.
        params.add(new BasicNameValuePair("port_type", "1"));
        return params;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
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

}
