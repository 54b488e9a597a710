/*
 * A serializable record of an article's text fields, all stored as strings with no parsing or
 * checks; each getter and setter reads or writes one field directly.
 */
package com.talredex.model;

import java.io.Serializable;

/**
 * Every field is a String, which is itself serializable, so the whole object can be written out
 * without custom serialization code.
 */
public class Article implements Serializable {

	/**
	 * Every field is null until its setter runs, and setters assign without any checks.
	 */
	private String id;
	private String title;
	private String cover;
	private String author;
	/**
	 * Timestamps are kept as raw strings, so their format is whatever the caller stored.
	 */
	private String createdAt;
	private String updatedAt;
	private String description;
	private String content;
	private String tags;
	private String url;
	private String source;
	private String category;
	/**
	 * Rating and count are strings too, so any numeric comparison needs parsing by the caller.
	 */
	private String rating;
	private String count;
	private String note;
	private String extra;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public String getUpdatedAt() {
		return updatedAt;
	}

	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSource() {
		return source;
	}

	public void setTags(String val) {
		tags = val;
	}

	public String getCategory() {
		return category;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getRating() {
		return rating;
	}

	public void setSource(String val) {
		source = val;
	}

	public String getCount() {
		return count;
	}

	public void setCategory(String val) {
		category = val;
	}

	public String getNote() {
		return note;
	}

	public void setRating(String val) {
		rating = val;
	}

	public String getExtra() {
		return extra;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

}
