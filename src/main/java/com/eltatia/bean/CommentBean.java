/*
 * Holds one feed comment as three strings: the commenter's image reference, the commenter's name
 * and the message text. Each has its own getter and setter, and none is checked.
 */
package com.eltatia.bean;

/**
 * One comment on a company feed post.
 */
public class CommentBean {

    private String image;
    private String name;
    private String message;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
