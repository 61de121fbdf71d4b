/*
 * Robolectric tests that drive the main GameAct screen as a user would. They pick a name through
 * the list screen, choose stardust and power-up from dialogs, type a CP and press query. They
 * check the computed stats, the disclaimer images and names for each locale, the validation toasts
 * and the quit dialog. They also check the rating prompt, whose counters live in UserApp's shared
 * preferences.
 */
package com.bravobex.pokemongo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weltaria.common.UserApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameActTest {
	private GameAct game;

	@Before
	public void setUp() {
		// The current selection is static in PokemongoData, so it is reset before each test to
		// keep one test's picks out of the next.
		PokemongoData.setCurrent_id(null);
		PokemongoData.setCurrent_name(null);
		PokemongoData.setCurrent_stardust(null);
		PokemongoData.setCurrent_powerup(null);
		PokemongoData.setCurrent_cp(null);
		game = start();
	}

	/** Starts the main screen; Robolectric reports the focused view only once it is told. */
	static GameAct start() {
		GameAct game = Robolectric.buildActivity(GameAct.class).setup().get();
		shadowOf(game).setCurrentFocus(game.findViewById(R.id.edt_cp));
		return game;
	}

	private void tap(int id) {
		View view = game.findViewById(id);
		// A raw down/up pair reaches touch listeners, which performClick would skip.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	private String text(int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	/** Picks the name at this row through the name list screen, as a tap on the name field does. */
	private void pickName(int row) {
		tap(R.id.edt_name);
		// The name field opens the list for a result, and that same intent is used to build the
		// list so it gets the same extras.
		Intent started = shadowOf(game).getNextStartedActivityForResult().intent;
		PokemongoNameListAct list = Robolectric.buildActivity(PokemongoNameListAct.class, started).setup().get();
		// The list screen's ListView is the first child of the content frame.
		ListView listView = (ListView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
		shadowOf(listView).performItemClick(row);
		assertTrue(list.isFinishing());
		// The list's result code and intent are handed back to the main screen by hand, which
		// completes the round trip.
		shadowOf(game).receiveResult(started, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
	}

	private void choose(int id, int item) {
		tap(id);
		// Both fields open an item dialog, and clicking an index picks that row.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	private void query(String cp) {
		((EditText) game.findViewById(R.id.edt_cp)).setText(cp);
		game.findViewById(R.id.btn_query).performClick();
	}

	@Test
	public void startsWithTheMainScreenAndTheEnglishDisclaimerButton() {
		// Launching the activity created the application class, which set the static instance.
		assertTrue(UserApp.curApp() instanceof GameApp);
		// The default test locale is English, so the English drawable is the button background and
		// no name is preset.
		assertEquals(R.drawable.btn_declare_en, shadowOf(game.findViewById(R.id.btn_declare).getBackground()).getCreatedFromResId());
		assertEquals("", text(R.id.edt_name));
	}

	@Test
	@Config(qualifiers = "zh-rHK")
	public void chineseLocaleGetsTheChineseDisclaimerAndTraditionalNames() {
		// The disclaimer screen opened from here also shows the Chinese image.
		assertEquals(R.drawable.btn_declare, shadowOf(game.findViewById(R.id.btn_declare).getBackground()).getCreatedFromResId());
		pickName(0);
		assertEquals("1 妙蛙種子", text(R.id.edt_name));
		game.findViewById(R.id.btn_declare).performClick();
		DeclareAct declare = Robolectric.buildActivity(DeclareAct.class, shadowOf(game).getNextStartedActivity()).setup().get();
		ImageView image = (ImageView) declare.findViewById(R.id.declare);
		assertEquals(R.drawable.declare, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	@Test
	@Config(qualifiers = "ja-rJP")
	public void japaneseLocaleListsJapaneseNames() {
		// Row 2 is the third entry, so it is shown with its number 3.
		pickName(2);
		assertEquals("3 フシギバナ", text(R.id.edt_name));
	}

	@Test
	public void queryShowsStatsLevelRangeAndPercentage() {
		pickName(0);
		// Row 0 is entry number 1, and index 0 in both dialogs gives stardust 200 and one
		// power-up.
		assertEquals("1 Bulbasaur", text(R.id.edt_name));
		choose(R.id.edt_stardust, 0);
		choose(R.id.edt_powerup, 0);
		assertEquals("200", text(R.id.edt_stardust));
		assertEquals("1", text(R.id.edt_powerup));
		query("13");
		// CP 13 with these choices gives the three stats, level 1, a CP range of 12 to 15 at that
		// level and a percentage.
		assertEquals("118/111/128", text(R.id.tv_data_parame));
		assertEquals("1", text(R.id.tv_data_real_level));
		assertEquals("15", text(R.id.tv_data_current_level_max_cp));
		assertEquals("12", text(R.id.tv_data_current_level_min_cp));
		assertEquals("Better than 33.33% of this level", text(R.id.tv_data_defeat_count));

		// The last stardust cost and power-up read the last row of the table.
		choose(R.id.edt_stardust, 19);
		choose(R.id.edt_powerup, 3);
		// A blank CP still computes the level and shows the CP range as the field's hint, but it
		// hides the percentage line.
		query("");
		assertEquals("40.5", text(R.id.tv_data_real_level));
		assertEquals("CP range: 884-1122", ((EditText) game.findViewById(R.id.edt_cp)).getHint().toString());
		assertEquals(View.GONE, game.findViewById(R.id.tv_data_defeat_count).getVisibility());

		query("5000");
		// A CP outside every range is rejected with a toast, and the field is cleared.
		assertEquals("This CP is outside the possible range", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(R.id.edt_cp));
	}

	@Test
	public void emptyFieldsGiveTheirOwnToast() {
		// Checks run in the order name, stardust, power-up; each missing field gives its own
		// toast, and nothing is calculated.
		query("100");
		assertEquals("Please choose a name", ShadowToast.getTextOfLatestToast());
		pickName(0);
		query("100");
		assertEquals("Please choose the stardust", ShadowToast.getTextOfLatestToast());
		choose(R.id.edt_stardust, 0);
		query("100");
		assertEquals("Please choose the power-up", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(R.id.tv_data_parame));
	}

	@Test
	public void disclaimerOpensAndItsBackButtonReturns() {
		game.findViewById(R.id.btn_declare).performClick();
		// The disclaimer is a plain start, not a start for a result.
		Intent started = shadowOf(game).getNextStartedActivity();
		assertEquals(DeclareAct.class.getName(), started.getComponent().getClassName());
		DeclareAct declare = Robolectric.buildActivity(DeclareAct.class, started).setup().get();
		// The English locale shows the English image, and the back button finishes the disclaimer
		// screen.
		assertEquals(R.drawable.declare_en, shadowOf(((ImageView) declare.findViewById(R.id.declare)).getDrawable()).getCreatedFromResId());
		declare.findViewById(R.id.btn_back).performClick();
		assertTrue(declare.isFinishing());
	}

	@Test
	public void backAsksBeforeQuitting() {
		// Both halves of the key are sent so the activity sees a complete back press.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		quit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling runs whatever the button click posted before the finishing state is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(game.isFinishing());
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
	}

	@Test
	public void aShownPromptCountsOnceTheRatingIsDone() {
		// With done_comments preset to "1", three queries are expected to leave reputation_times
		// at "1".
		UserApp.setSharePrefParamValue(game, "done_comments", "1");
		pickName(0);
		choose(R.id.edt_stardust, 0);
		choose(R.id.edt_powerup, 0);
		for (int i = 0; i < 3; i++) {
			query("");
		}
		assertEquals("1", UserApp.getSharePrefParamValue(game, "reputation_times", "0"));
	}

	@Test
	public void thirdQueryPromptsForARatingThatIsRewardedTenMinutesLater() {
		pickName(0);
		choose(R.id.edt_stardust, 0);
		choose(R.id.edt_powerup, 0);
		query("");
		query("");
		// The first two queries show no rating prompt; the third one does.
		assertFalse(ShadowDialog.getLatestDialog() instanceof CustomDialog);
		query("");
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt instanceof CustomDialog);
		prompt.findViewById(R.id.positiveButton).performClick();
		// The prompt's positive button opens the app's store page for a result, and any result,
		// even code 0 with no data, sets done_comments to "1".
		Intent store = shadowOf(game).getNextStartedActivityForResult().intent;
		assertEquals("market://details?id=com.bravobex.pokemongo", store.getDataString());
		shadowOf(game).receiveResult(store, 0, null);
		assertEquals("1", UserApp.getSharePrefParamValue(game, "done_comments", "0"));

		// Ten minutes after the prompt, a start stores the reward and the prompt does not come again.
		UserApp.setSharePrefParamValue(game, "reputation_time", Long.toString(System.currentTimeMillis() - 600001L));
		game = start();
		// A fresh start sees the elapsed time and stores is_get_reward as "true".
		assertEquals("true", UserApp.getSharePrefParamValue(game, "is_get_reward", "false"));
		Dialog last = ShadowDialog.getLatestDialog();
		pickName(0);
		for (int i = 0; i < 3; i++) {
			query("");
		}
		// The same dialog object is still the latest after three more queries, so no prompt was
		// shown again.
		assertTrue(last == ShadowDialog.getLatestDialog());
	}
}
