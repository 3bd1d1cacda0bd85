/*
 * Drives every screen through Robolectric, starting each one from the intent that the previous
 * screen started. Each test seeds rows directly through the two accessors. It opens a screen, acts
 * on it with the row, tap, long-press and typing helpers, and then checks the stored data, the
 * toasts and the next intent. next() pops the started intent off the shadow queue and opens the
 * following screen from it, so the extras travel exactly as the app passes them. A media info
 * provider records every data source the screens play, so that playback can be checked without
 * real audio.
 */
package com.fennorex.personalnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Every screen and its actions, each started from the screen a user starts it from.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	CategoryDataAccessor cats;
	NotesDataAccessor notes;
	List<DataSource> played = new ArrayList<DataSource>();

	@Before
	public void setUp() {
		// These accessors use the same application context as the screens, so rows seeded here are
		// what the screens list. The count assertions assume the store holds only the rows that
		// each test creates.
		cats = new CategoryDataAccessor(RuntimeEnvironment.getApplication());
		cats.Open();
		notes = new NotesDataAccessor(RuntimeEnvironment.getApplication());
		notes.Open();
		// ShadowMediaPlayer can only prepare a data source that has media info. This provider
		// accepts any source, records it in played, and reports a duration of 1000 ms with no
		// preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> {
			played.add(ds);
			return new ShadowMediaPlayer.MediaInfo(1000, 0);
		});
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup() runs the activity through onCreate, onStart and onResume, so the list screens
		// have already built their adapters when this returns.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static View row(Activity screen, int position) {
		// The ListView lays out its child rows only when the main looper runs. getChildAt counts
		// visible children, which matches list positions because the list starts at the top.
		shadowOf(Looper.getMainLooper()).idle();
		return ((ListView) screen.findViewById(R.id.list)).getChildAt(position);
	}

	static void tap(Activity screen, int position) {
		ListView list = (ListView) screen.findViewById(R.id.list);
		// The row view is passed so that the listener can read the id from its tag.
		list.performItemClick(row(screen, position), position, 0);
	}

	/** Long-presses a row and picks Edit (0) or Delete (1) from the menu that opens. */
	static void longPress(Activity screen, int position, int choice) {
		ListView list = (ListView) screen.findViewById(R.id.list);
		// The listener is called directly because it builds and shows the dialog itself. The
		// latest shown dialog is then the one whose item gets clicked.
		list.getOnItemLongClickListener().onItemLongClick(list, row(screen, position), position, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
	}

	static Intent next(Activity screen, Class<?> expected) {
		// Pops the intent from the shadow's queue, so a second call checks the next activity
		// started, not the same one.
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static void type(Activity screen, int id, String value) {
		((TextView) screen.findViewById(id)).setText(value);
	}

	static int background(View view) {
		// The resource id the background drawable was inflated from, which tells the play, stop,
		// rec and srec drawables apart.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/**
	 * Reads a private static field by reflection so that tests can check the shared player state
	 * inside AudioManager and NotesArrayAdapter.
	 */
	static Object staticField(Class<?> owner, String name) throws Exception {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(null);
	}

	File audio(String name) throws Exception {
		// An empty file in the cache directory is enough, because the tests check only whether it
		// still exists after a delete.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		file.createNewFile();
		return file;
	}

	Intent category(Category cat) {
		// Passes the id as a string, the same form MainActivity puts in the extra.
		return new Intent().putExtra("cat_id", String.valueOf(cat.getId()));
	}

	@Test
	public void mainActivityListsEveryCategory() {
		cats.CreateCategory("Work", "Office things", 1);
		cats.CreateCategory("Home", "Chores", 1);

		MainActivity main = open(MainActivity.class, null);

		assertEquals(2, ((ListView) main.findViewById(R.id.list)).getAdapter().getCount());
		assertEquals("Work", text(row(main, 0), R.id.catname));
		assertEquals("Office things", text(row(main, 0), R.id.catinfo));
		assertEquals("Home", text(row(main, 1), R.id.catname));
	}

	@Test
	public void addCategoryStoresItAndAnEmptyNameIsReported() {
		MainActivity main = open(MainActivity.class, null);
		shadowOf(main).clickMenuItem(R.id.action_add);
		Category_Add add = open(Category_Add.class, next(main, Category_Add.class));

		type(add, R.id.Cat_Name, "Work");
		type(add, R.id.Cat_Info, "Office things");
		add.findViewById(R.id.create).performClick();

		assertEquals("Data Inserted", ShadowToast.getTextOfLatestToast());
		assertEquals("Work", cats.getAllCategories().get(0).getCategoryName());
		// After a successful insert, Category_Add starts MainActivity. Opening the screen from
		// that intent shows the new row.
		assertEquals("Work", text(row(open(MainActivity.class, next(add, MainActivity.class)), 0), R.id.catname));

		// A repeat click on the same screen must fail with the toast and leave the single stored
		// row.
		add.findViewById(R.id.create).performClick();
		assertEquals("Could not Insert", ShadowToast.getTextOfLatestToast());
		assertEquals(1, cats.getAllCategories().size());
	}

	@Test
	public void editCategoryShowsAndUpdatesIt() {
		Category cat = cats.CreateCategory("Work", "Office things", 1);
		MainActivity main = open(MainActivity.class, null);
		// Choice 0 picks Edit, so the next started activity is EditCategory with this row's id.
		longPress(main, 0, 0);
		EditCategory edit = open(EditCategory.class, next(main, EditCategory.class));

		assertEquals("Work", text(edit.getWindow().getDecorView(), R.id.Cat_Name));
		assertEquals("Office things", text(edit.getWindow().getDecorView(), R.id.Cat_Info));
		type(edit, R.id.Cat_Name, "Job");
		edit.findViewById(R.id.update).performClick();

		assertEquals("Data Updated", ShadowToast.getTextOfLatestToast());
		assertEquals("Job", cats.getCategory(cat.getId()).getCategoryName());
	}

	@Test
	public void deleteCategoryRemovesItsNotesAndTheirAudioOnly() throws Exception {
		Category work = cats.CreateCategory("Work", "Office things", 1);
		Category home = cats.CreateCategory("Home", "Chores", 1);
		File workAudio = audio("work.3gp");
		File homeAudio = audio("home.3gp");
		notes.CreateNotes("Meeting", "Bring slides", "Monday", workAudio.getPath(), work.getId());
		notes.CreateNotes("Call", "No memo", "Tuesday", null, work.getId());
		notes.CreateNotes("Shopping", "Milk", "Friday", homeAudio.getPath(), home.getId());
		MainActivity main = open(MainActivity.class, null);

		// Row 0 is Work, the first category created, and choice 1 deletes it.
		longPress(main, 0, 1);

		assertEquals(1, cats.getAllCategories().size());
		assertTrue(notes.getNotesByCategory(work.getId()).isEmpty());
		// The audio file of Work's note is removed. Work's note with a null audio path must not
		// stop the delete, and Home's note and file stay.
		assertFalse(workAudio.exists());
		assertEquals(1, notes.getNotesByCategory(home.getId()).size());
		assertTrue(homeAudio.exists());
		assertEquals(1, ((ListView) main.findViewById(R.id.list)).getAdapter().getCount());
		assertEquals("Home", text(row(main, 0), R.id.catname));
	}

	@Test
	public void tappingACategoryListsOnlyItsNotes() {
		Category work = cats.CreateCategory("Work", "Office things", 1);
		Category home = cats.CreateCategory("Home", "Chores", 1);
		notes.CreateNotes("Meeting", "Bring slides", "Monday", "w.3gp", work.getId());
		notes.CreateNotes("Shopping", "Milk", "Friday", "h.3gp", home.getId());
		MainActivity main = open(MainActivity.class, null);

		// Position 1 is Home, so only its single note should be listed.
		tap(main, 1);
		Notes_List list = open(Notes_List.class, next(main, Notes_List.class));

		assertEquals(1, ((ListView) list.findViewById(R.id.list)).getAdapter().getCount());
		assertEquals("Shopping", text(row(list, 0), R.id.notename));
		assertEquals("Friday", text(row(list, 0), R.id.notedate));
		assertEquals("Milk", text(row(list, 0), R.id.notetext));
	}

	@Test
	public void addNoteStoresItUnderItsCategoryWithTheScreensAudio() throws Exception {
		Category work = cats.CreateCategory("Work", "Office things", 1);
		Category home = cats.CreateCategory("Home", "Chores", 1);
		Notes_List list = open(Notes_List.class, category(work));
		shadowOf(list).clickMenuItem(R.id.action_add);
		Add_Note add = open(Add_Note.class, next(list, Add_Note.class));
		// add.filename is the screen's recording path. The file is created so that the test can
		// see what the insert does to it.
		File file = new File(add.filename);
		file.createNewFile();

		type(add, R.id.datepicker, "Monday");
		type(add, R.id.NoteTopic, "Meeting");
		type(add, R.id.Note, "Bring slides");
		add.findViewById(R.id.create).performClick();

		assertEquals("Data Inserted", ShadowToast.getTextOfLatestToast());
		Notes note = notes.getNotesByCategory(work.getId()).get(0);
		assertEquals("Meeting", note.getNoteTitle());
		assertEquals(add.filename, note.getNoteAudio());
		assertTrue(notes.getNotesByCategory(home.getId()).isEmpty());
		assertFalse(file.exists());
		// Pops the MainActivity start that follows a successful insert, so no started intent is
		// left unchecked before the repeat click.
		next(add, MainActivity.class);

		add.findViewById(R.id.create).performClick();
		assertEquals("Could not Insert", ShadowToast.getTextOfLatestToast());
		assertEquals(1, notes.getNotesByCategory(work.getId()).size());
	}

	@Test
	public void backOnAddNoteStopsTheAudioAndDeletesIt() throws Exception {
		Add_Note add = open(Add_Note.class, category(cats.CreateCategory("Work", "Office things", 1)));
		File file = new File(add.filename);
		file.createNewFile();
		// Starts recording and then playback, so that Back has both a recorder and a player to
		// stop.
		add.mRecordButton.performClick();
		add.mPlayButton.performClick();

		add.onBackPressed();

		assertEquals("Note note Saved", ShadowToast.getTextOfLatestToast());
		assertFalse(file.exists());
		// Both static fields in AudioManager must be cleared, so no recorder or player is left
		// alive after leaving the screen.
		assertNull(staticField(AudioManager.class, "mRecorder"));
		assertNull(staticField(AudioManager.class, "mPlayer"));
	}

	@Test
	public void recordAndPlayButtonsToggleOnTheScreensFile() {
		Add_Note add = open(Add_Note.class, category(cats.CreateCategory("Work", "Office things", 1)));
		Button rec = add.mRecordButton;
		Button play = add.mPlayButton;

		rec.performClick();
		assertEquals("Recording Started", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.srec, background(rec));
		// Each click flips the state: a second click stops recording and restores the rec
		// drawable.
		rec.performClick();
		assertEquals("Recording Stopped", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.rec, background(rec));

		play.performClick();
		// Playback must use the same file that the screen records to.
		assertEquals(DataSource.toDataSource(add.filename), played.get(0));
		assertEquals(R.drawable.stop, background(play));
		play.performClick();
		assertEquals(R.drawable.play, background(play));
	}

	@Test
	public void editNoteSavesAndReturnsToItsCategory() {
		Category work = cats.CreateCategory("Work", "Office things", 1);
		Notes note = notes.CreateNotes("Meeting", "Bring slides", "Monday", "w.3gp", work.getId());
		Notes_List list = open(Notes_List.class, category(work));
		longPress(list, 0, 0);
		Intent intent = next(list, EditNote.class);
		EditNote edit = open(EditNote.class, intent);

		assertEquals("Meeting", text(edit.getWindow().getDecorView(), R.id.NoteTopic));
		assertEquals("Bring slides", text(edit.getWindow().getDecorView(), R.id.Note));
		type(edit, R.id.NoteTopic, "Review");
		edit.findViewById(R.id.edit).performClick();

		assertEquals("Data Updated", ShadowToast.getTextOfLatestToast());
		assertEquals("Review", notes.GetNote(note.getNoteId()).getNoteTitle());
		// After saving, EditNote returns to Notes_List with the category extra it was given.
		assertEquals(String.valueOf(work.getId()), next(edit, Notes_List.class).getStringExtra("cat_id"));

		// A fresh EditNote opened from the same intent and left with Back saves nothing and
		// reports it.
		open(EditNote.class, intent).onBackPressed();
		assertEquals("Note did not Update", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tappingANoteShowsIt() {
		Category work = cats.CreateCategory("Work", "Office things", 1);
		notes.CreateNotes("Meeting", "Bring slides", "Monday", "w.3gp", work.getId());
		Notes_List list = open(Notes_List.class, category(work));

		tap(list, 0);
		NoteView view = open(NoteView.class, next(list, NoteView.class));

		assertEquals("Meeting", text(view.getWindow().getDecorView(), R.id.txttopic));
		assertEquals("Bring slides", text(view.getWindow().getDecorView(), R.id.txtcontent));
	}

	@Test
	public void deleteNoteRemovesItsRowAndAudio() throws Exception {
		Category work = cats.CreateCategory("Work", "Office things", 1);
		File file = audio("w.3gp");
		notes.CreateNotes("Meeting", "Bring slides", "Monday", file.getPath(), work.getId());
		notes.CreateNotes("Call", "No memo", "Tuesday", null, work.getId());
		Notes_List list = open(Notes_List.class, category(work));

		// Row 1 is deleted first. Deleting row 0 first would shift the second note up to position
		// 0, and position 1 would then have no row. Row 1 is the note with a null audio path, so
		// that case is covered too.
		longPress(list, 1, 1);
		longPress(list, 0, 1);

		assertTrue(notes.getNotesByCategory(work.getId()).isEmpty());
		assertFalse(file.exists());
		assertEquals(0, ((ListView) list.findViewById(R.id.list)).getAdapter().getCount());
	}

	@Test
	public void playButtonOfANoteRowTogglesItsAudio() throws Exception {
		Category work = cats.CreateCategory("Work", "Office things", 1);
		File file = audio("w.3gp");
		notes.CreateNotes("Meeting", "Bring slides", "Monday", file.getPath(), work.getId());
		// Each note row has its own play button bound to that note's audio path.
		Button play = (Button) row(open(Notes_List.class, category(work)), 0).findViewById(R.id.playme);

		play.performClick();
		assertEquals(DataSource.toDataSource(file.getPath()), played.get(0));
		assertEquals(R.drawable.stop, background(play));
		play.performClick();
		assertEquals(R.drawable.play, background(play));
		// After the second click, the adapter's shared static player must have been released,
		// which leaves the shadow in the END state.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf((MediaPlayer) staticField(NotesArrayAdapter.class, "mp")).getState());
	}
}
