/*
 * Starts the activity under Robolectric on a landscape screen and creates the GL surface with a
 * stub. It then swaps the pack singleton, through reflection, for a subclass that records each art
 * file whose getData returns null. check runs every screen's init, then a battle set-up for each
 * of three class values, and expects no misses. The original pack is put back afterwards so later
 * tests read it.
 */
package com.drateno.battlecats;

import static org.junit.Assert.assertEquals;

import com.drateno.gl.StubGL10;
import com.drateno.library.basic.io.aPackFile;

import java.lang.reflect.Field;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Every screen's set-up finds its textures, cut files, models and animations in the data pack.
@RunWith(RobolectricTestRunner.class)
public class ArtTest {

	TreeSet<String> m_sMisses = new TreeSet<>();

	@Test
	public void everyScreenFindsItsArt() throws Exception {
		RuntimeEnvironment.setQualifiers("w1136dp-h640dp-land");
		MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
		activity.glview.renderer.onSurfaceCreated(StubGL10.create(), null);
		MyApplication app = SaveData.getInstance();
		aPackFile pack = aPackFile.getInstance();
		Field instance = spyOnPack();
		try {
			check(app);
		} finally {
			// Runs even when check's assertion fails, so the spy never leaks into other tests.
			instance.set(null, pack);
		}
	}

	void check(MyApplication app) {
		Runnable[] screens = { () -> app.setScene(98), app::Titleinit, app::MainMenuinit, app::Mapinit,
				app::UnitAdoptioninit, app::PowerUpinit, app::Treasureinit, app::EnemyPictureBookinit,
				app::ItemShopinit, app::Stampinit, app::Giftinit, app::SpecialPresentinit, app::Nyankogatyainit,
				app::Storageinit, () -> app.setScene(99) };
		for (Runnable screen : screens) screen.run();
		// battle with cats 0..4 in each class (normal, first and second class change)
		for (int c = 0; c < 3; c++) {
			for (int i = 0; i < 5; i++) {
				// Slots 0..4 get ids 2..6, so cats 0..4 are each loaded in every class.
				app.m_iFriendSelectSave[app.friendSelectTypeSave][i] = i + 2;
				app.m_iClassChangeSave[i] = c;
			}
			app.Stage_init();
		}
		// Comparing against "[]" prints the missing names when this fails.
		assertEquals("[]", m_sMisses.toString());
	}

	// Puts a pack reader in place that notes every art file the pack does not hold.
	Field spyOnPack() throws Exception {
		Field instance = aPackFile.class.getDeclaredField("mInstance");
		Field list = aPackFile.class.getDeclaredField("mPackList");
		instance.setAccessible(true);
		list.setAccessible(true);
		aPackFile spy = new aPackFile() {
			@Override
			public byte[] getData(String name) {
				byte[] data = super.getData(name);
				// String.matches needs the whole name to match, so the extension must end the
				// name.
				if (data == null && name.matches(".*\\.(png|imgcut|mamodel|maanim)")) m_sMisses.add(name);
				return data;
			}
		};
		// Copies the live pack list into the spy so that super.getData reads the same packs.
		list.set(spy, list.get(instance.get(null)));
		instance.set(null, spy);
		return instance;
	}

}
