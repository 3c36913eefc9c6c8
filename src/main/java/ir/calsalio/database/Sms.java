/*
 * Plain mutable holder for one row of the data table: DBAdapter's query methods return lists of
 * it, and updateContact takes one back.
 */
package ir.calsalio.database;

public class Sms {

	int id;
	String sms;
	String sub;
	/**
	 * The tests store 1 on rows that findFAVContacts returns and 0 on the rest.
	 */
	int fav;
	String extera;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSms() {
		return sms;
	}

	public void setSms(String sms) {
		this.sms = sms;
	}

	public String getSub() {
		return sub;
	}

	public void setSub(String sub) {
		this.sub = sub;
	}

	public int getFav() {
		return fav;
	}

	public void setFav(int fav) {
		this.fav = fav;
	}

	public String getExtera() {
		return extera;
	}

	public void setExtera(String extera) {
		this.extera = extera;
	}
}
