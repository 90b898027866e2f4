/*
 * Public-field record of topic code, title, detail and image string, with plain getters and
 * setters. The no-argument constructor sets every field to "", which is the state isEmpty tests
 * for.
 */
package com.selsavik.wisdom.models;

public class Item {
    public String topicCode;
    public String title;
    public String detail;
    public String img;

    public Item() {
        topicCode = "";
        title = "";
        detail = "";
        img = "";
    }

    public Item(String topicCode, String title, String detail, String img) {
        this.topicCode = topicCode;
        this.title = title;
        this.detail = detail;
        this.img = img;
    }

    public String getDetail() {
        return detail;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getTopicCode() {
        return topicCode;
    }

    /**
     * True only when all four fields are "". Setting any one of them, for example just a title,
     * makes it false, and so does a null field.
     */
    public boolean isEmpty(){
        return ("".equals(topicCode) && "".equals(title) && "".equals(detail) && "".equals(img)) ? true : false;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicCode(String topicCode) {
        this.topicCode = topicCode;
    }

    @Override
    public String toString() {
        // String fields are quoted, and a null field prints as null.
        final StringBuilder sb = new StringBuilder("Item{");
        sb.append("topicCode='").append(topicCode).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append(", detail='").append(detail).append('\'');
        sb.append(", img='").append(img).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
