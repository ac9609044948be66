/*
 * Holds the display data for one vote entry: first name, last name, a number kept as text, an
 * image URL and an integer list number. Each value has a plain getter and setter, and the setters
 * do no checks.
 */
package com.valnovo.reddevils.custommodels;

public class VoteDialogModel {
	
	private String firstName;
	private String lastName;
	private String number;
	private String imgUrl;
	private int listNumber;
	
	/**
	 * Strings start as empty rather than null, so the getters return "" until a setter stores
	 * something else.
	 */
	public VoteDialogModel(){
	
		this.firstName = "";
		this.lastName = "";
		this.number = "";
		this.imgUrl = "";
		this.listNumber = 0;
	
	}
	
	//Setters
	public void setfirstName(String modFirstName){
		this.firstName = modFirstName;
	}
	public void setlastName(String modLastName){
		this.lastName = modLastName;
	}
	public void setnumber(String modNumber){
		this.number = modNumber;
	}
	public void setimgUrl(String modImgUrl){
		this.imgUrl = modImgUrl;
	}
	public void setListNumber(int modListNumber){
		this.listNumber = modListNumber;
	}
	
	//Getters
	public String getfirstName(){
		return firstName;
	}
	public String getlastName(){
		return lastName;
	}
	public String getnumber(){
		return number;
	}
	public String getimgUrl(){
		return imgUrl;
	}
	public int getListNumber(){
		return listNumber;
	}
	
	
	
}
