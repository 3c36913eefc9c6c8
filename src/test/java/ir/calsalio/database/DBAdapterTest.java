/*
 * Robolectric tests run DBAdapter against an SQLite file in the test application's context. Before
 * each test, setUp opens a fresh adapter and seeds three rows through raw SQL on its db field, and
 * tearDown closes it afterwards. The assertions expect exactly those three rows. Row 1 gives only
 * id and sms, so column defaults show up. Row 2 is a favourite with every column set. Row 3 is a
 * non-favourite that shares row 2's sub.
 */
package ir.calsalio.database;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBAdapterTest {

	/**
	 * Checked against the sub of row 1, which is inserted without a sub, so it has to mirror the
	 * table's column default.
	 */
	static final String DEFAULT_SUB = "\u0645\u062a\u0641\u0631\u0642\u0647";

	Context context;
	DBAdapter adapter;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		adapter = new DBAdapter(context).open();
		adapter.db.execSQL("INSERT INTO data (id, sms) VALUES (1, 'hello world')");
		// The doubled quote escapes the apostrophe in SQL, and the positional VALUES list depends
		// on the column order id, sms, sub, fav, extera.
		adapter.db.execSQL("INSERT INTO data VALUES (2, 'it''s late', 'night', 1, 'x')");
		adapter.db.execSQL("INSERT INTO data VALUES (3, 'good night', 'night', 0, null)");
	}

	@After
	public void tearDown() {
		adapter.close();
	}

	@Test
	public void newInstallDefaultsAndListsAllRows() {
		List<Sms> all = adapter.getAllContacts();
		assertEquals(3, all.size());
		assertEquals(DEFAULT_SUB, all.get(0).getSub());
		assertEquals(0, all.get(0).getFav());
		Sms second = all.get(1);
		assertEquals(2, second.getId());
		assertEquals("it's late", second.getSms());
		assertEquals("night", second.getSub());
		assertEquals(1, second.getFav());
		assertEquals("x", second.getExtera());
	}

	@Test
	public void getContactByIdOrThrows() {
		assertEquals("good night", adapter.getContact(3).getSms());
		// A missing id makes getContact throw rather than return null.
		assertThrows(IndexOutOfBoundsException.class, () -> adapter.getContact(9));
	}

	@Test
	public void findContactsMatchesOnTheNamedColumn() {
		// Only row 3's text contains night; row 2 has night only in its sub, so searching KEY_SMS
		// finds one row.
		List<Sms> found = adapter.findContacts("%night%", DBAdapter.KEY_SMS);
		assertEquals(1, found.size());
		assertEquals(3, found.get(0).getId());
		// A pattern without wildcards still finds both rows whose sub is exactly night.
		assertEquals(2, adapter.findContacts("night", DBAdapter.KEY_SUB).size());
		// The apostrophe in the search text has to reach the query intact and match row 2.
		assertEquals(2, adapter.findContacts("it's%", DBAdapter.KEY_SMS).get(0).getId());
	}

	@Test
	public void updateContactOverwritesAnExistingRowOnly() {
		Sms sms = adapter.getContact(1);
		sms.setSms("changed");
		sms.setSub("work");
		sms.setFav(1);
		sms.setExtera("e");
		assertTrue(adapter.updateContact(sms));
		Sms read = adapter.getContact(1);
		assertEquals("changed", read.getSms());
		assertEquals("work", read.getSub());
		assertEquals(1, read.getFav());
		assertEquals("e", read.getExtera());

		// Id 9 matches no row, so updateContact reports false and must not insert a row, which
		// keeps the count at 3.
		sms.setId(9);
		assertFalse(adapter.updateContact(sms));
		assertEquals(3, adapter.getAllContacts().size());
	}

	@Test
	public void findFAVContactsReturnsFavouritesOnly() {
		List<Sms> favs = adapter.findFAVContacts();
		assertEquals(1, favs.size());
		assertEquals(2, favs.get(0).getId());
	}

	@Test
	public void rowsSurviveReopenButNotAnUpgrade() {
		// A plain close and reopen keeps the file, so all three rows remain.
		adapter.close();
		adapter.open();
		assertEquals(3, adapter.getAllContacts().size());
		adapter.close();

		// Setting the stored version one below DATABASE_VERSION makes the next open take the
		// upgrade path, which is expected to leave the table empty.
		SQLiteDatabase old = SQLiteDatabase.openDatabase(
				context.getDatabasePath(DBAdapter.DATABASE_NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		old.setVersion(DBAdapter.DATABASE_VERSION - 1);
		old.close();
		adapter.open();
		assertTrue(adapter.getAllContacts().isEmpty());
	}
}
