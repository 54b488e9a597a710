/*
 * Holds one group's descriptive fields as strings, plus lists of members and admins, and turns the
 * group id into request parameters alongside the current token. The same id feeds two builders
 * that differ only in the parameter name, "id" or "gid", so the caller picks the one the endpoint
 * reads. Some fields, such as createTime, notice, extra and level, can be set but are not returned
 * by any getter here.
 */
package com.talredex.model;

import com.talredex.base.MyActivity;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class GroupInfo {

    private String id;
    private String groupName;
    private String title;
    private String ownerName;
    private String groupType;
    private String createTime;
    private String updateTime;
    private String description;
    private String avatar;
    private String notice;
    private String extra;
    private String level;
    private String tag;
    private String status;
    private String remark;
    /**
     * Both lists are raw types, so callers cast the elements themselves. The setters store the
     * reference they are given, so later changes to that list show through getMembers and
     * getAdmins.
     */
    private List members;
    private List admins;

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }
    
    public void setMembers(List members) {
        this.members = members;
    }


    
    public String getGroupName() {
        return groupName;
    }

    public void setAdmins(List admins) {
        this.admins = admins;
    }
    
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
    
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    
    public String getOwnerName() {
        return ownerName;
    }


    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }
    
    public String getGroupType() {
        return groupType;
    }


    
    public String getUpdateTime() {
        return updateTime;
    }
    
    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }
    
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

  
    
    public String getDescription() {
        return description;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
 
    
    public String getAvatar() {
        return avatar;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    
    
    
    public String getStatus() {
        return status;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
    
    public String getRemark() {
        return remark;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
    
    public List getMembers() {
        return members;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
    
    public List getAdmins() {
        return admins;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Sends the group id under the key "id", together with MyActivity.token read at call time. An
     * unset id becomes the text "null" through the + "" concatenation.
     */
    public LinkedList buildIdParams() {
        LinkedList<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("token", MyActivity.token));
        params.add(new BasicNameValuePair("id", id + ""));
        return params;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
    
    /**
     * Gives the same pairs as buildIdParams, except that the id goes under "gid". For an id of
     * "42", the list is the token followed by gid=42.
     */
    public LinkedList buildGidParams() {
        LinkedList<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("token", MyActivity.token));
        params.add(new BasicNameValuePair("gid", id + ""));
        return params;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    
    public void setRemark(String remark) {
        this.remark = remark;
    }

    
    
    public String getTag() {
        return tag;
    }
}
