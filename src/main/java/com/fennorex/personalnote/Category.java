/*
 * Mutable bean with no checks of its own: the id stays zero and the name and info stay null until
 * a setter is called.
 */
package com.fennorex.personalnote;

/**
 * Holder for one Category row: its id, name and info.
 */
public class Category {
	private long Id;
	private String CategoryName;
	private String CategoryInfo;

	public long getId() {
		return Id;
	}
	public void setId(long id) {
		Id = id;
	}
	public String getCategoryName() {
		return CategoryName;
	}
	public void setCategoryName(String categoryName) {
		CategoryName = categoryName;
	}
	public String getCategoryInfo() {
		return CategoryInfo;
	}
	public void setCategoryInfo(String categoryInfo) {
		CategoryInfo = categoryInfo;
	}
	
}
