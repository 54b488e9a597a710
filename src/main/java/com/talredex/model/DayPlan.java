/*
 * A plain holder of one itinerary day's nine strings. TourDayAdapter reads them as follows,
 * whatever their names: name is the day number, phone follows it in the heading, email is the HTML
 * detail, and avatar, note and birthday are breakfast, lunch and dinner. company is the lodging
 * code, position is the lodging note, and address is the image list.
 */
package com.talredex.model;

public class DayPlan {

    private String name;
    private String phone;
    private String email;
    private String address;
    /**
     * TourDayAdapter compares this with "1" to "6", so it must be non-null whenever the row is
     * shown.
     */
    private String company;
    private String position;
    private String avatar;
    private String note;
    private String birthday;
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getPhone() {
        return phone;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getEmail() {
        return email;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    public String getAddress() {
        return address;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public String getCompany() {
        return company;
    }
    public void setCompany(String company) {
        this.company = company;
    }
    public String getPosition() {
        return position;
    }
    public void setPosition(String position) {
        this.position = position;
    }
    public String getAvatar() {
        return avatar;
    }
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
    public String getNote() {
        return note;
    }
    public void setNote(String note) {
        this.note = note;
    }
    public String getBirthday() {
        return birthday;
    }
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
    
    
    
    
}
