/*
 * Prints what each DBAdapter call returns on a three-row table instead of asserting it, as a
 * runnable walk-through.
 */
package ir.calsalio.database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs DBAdapter's calls once and prints what they return: mvn -q test -Dtest=Example */
@RunWith(RobolectricTestRunner.class)
public class Example {

	/**
	 * Writes one line per row with id, text, sub and fav; extera is left out.
	 */
	static void print(String title, java.util.List<Sms> list) {
		System.out.println(title);
		for (Sms s : list)
			System.out.println("  " + s.getId() + " | " + s.getSms() + " | " + s.getSub() + " | fav " + s.getFav());
	}

	@Test
	public void run() {
		DBAdapter adapter = new DBAdapter(RuntimeEnvironment.getApplication()).open();
		// Row 1 has no sub, so it prints with the column default.
		adapter.db.execSQL("INSERT INTO data (id, sms) VALUES (1, 'Happy birthday!')");
		adapter.db.execSQL("INSERT INTO data (id, sms, sub) VALUES (2, 'Good night, sleep well', 'night')");
		adapter.db.execSQL("INSERT INTO data (id, sms, sub) VALUES (3, 'Good morning', 'morning')");

		print("getAllContacts():", adapter.getAllContacts());
		System.out.println("getContact(2): " + adapter.getContact(2).getSms());
		// Wildcards on both sides match rows 2 and 3, whose text contains Good.
		print("findContacts(\"%Good%\", KEY_SMS):", adapter.findContacts("%Good%", DBAdapter.KEY_SMS));

		// The row is read, changed and written back, so updateContact finds it again by id 3.
		Sms sms = adapter.getContact(3);
		sms.setFav(1);
		System.out.println("updateContact(3 as favourite): " + adapter.updateContact(sms));
		// Row 3 is the only favourite, so it is the only row printed.
		print("findFAVContacts():", adapter.findFAVContacts());
		adapter.close();
	}
}
