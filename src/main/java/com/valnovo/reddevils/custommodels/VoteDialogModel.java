package com.valnovo.reddevils.custommodels;

/**
 * Plain holder for one voting entry shown in a dialog; each field is read and written only through
 * the matching getter and setter.
 */
public class VoteDialogModel {
	
	private String firstName;
	private String lastName;
	private String number;
	private String imgUrl;
	private int listNumber;
	
	/**
	 * Fields start as empty strings and 0, so getters return null only after a setter is passed
	 * null.
	 */
	public VoteDialogModel(){
	
		this.firstName = "";
		this.lastName = "";
		this.number = "";
		this.imgUrl = "";
		this.listNumber = 0;
	
	}
	
	//Setters
	public void setfirstName(String modName){
		// Each setter stores its argument in the field the method name gives, whatever the
		// parameter is called.
		this.firstName = modName;
	}
	public void setlastName(String modRuntime){
		this.lastName = modRuntime;
	}
	public void setnumber(String modImgUrl){
		this.number = modImgUrl;
	}
	public void setimgUrl(String modDate){
		this.imgUrl = modDate;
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
